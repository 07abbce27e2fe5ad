/*
 * Runs a fingerprint attendance kiosk screen: it keeps the sensor scanning, turns each match into
 * a clock-in, clock-out or break record, and shows the result before scanning again.
 * AsyncFingerprint works on the application's handler thread and reports back through m_Handler. A
 * found user goes to foundUser, which picks a SCAN_MODE on a worker thread, using demo flags or
 * CIntegration server calls. That mode then goes to the clock-out/break popup or to
 * processResponseScanMode, and dismissing either dialog calls startFingerPrintThread again. A
 * once-a-second clock thread updates the date and time and opens the screen saver after an idle
 * timeout. Admin login, logout, registration and settings entries are shown or hidden by whether
 * m_LoginUser is set.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android_serialport_api.SerialPortManager;

import com.calvafen.attendancev2.asynctask.AsyncFingerprint;
import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.object.CUser;
import com.calvafen.attendancev2.object.CUtil;
import com.calvafen.attendancev2.utils.ToastUtil;
import com.calvafen.attendancev2.xml.CXmlAttendanceResp;
import com.calvafen.attendancev2.xml.CXmlUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class CActivityMain extends Activity implements View.OnClickListener
{	
	private	TextView							m_TextViewDate						= null;
	private	TextView							m_TextViewTime						= null;
	private	TextView							m_TextViewTitle						= null;
	private	TextView							m_TextViewVersion					= null;
	private	LinearLayout						m_LinearLogin;
	private Button								m_ButtonLogout;
	private	LinearLayout						m_LinearScanOut;
	private	LinearLayout						m_LinearScanIn;
	private	LinearLayout						m_LinearRegister;
	private	LinearLayout						m_LinearRegisterRefresh;
	private	LinearLayout						m_LinearManagerSetting;
	private	LinearLayout						m_LinearManualScanout;

	private CDBManager							m_DBManager							= null;
	/**
	 * Static, so the logged-in admin outlives this activity instance; null means logged out, and
	 * every visibility block keys the admin buttons off it.
	 */
	private	static CUser						m_LoginUser							= null;

	/**
	 * Static, so onPause and processOnResume can interrupt a clock thread started by an earlier
	 * pass before starting a new one.
	 */
	private	static Thread						m_ClockThread						= null;
	private ProgressDialog						m_ProgressDialog;
	private	static boolean						m_StartFingerPrint 					= true;
	/**
	 * Static and cleared after the first reload, so fingerprint templates are reloaded into sensor
	 * memory once per process unless the refresh button forces it again.
	 */
	private static boolean						m_IsReloadFingerToMemory			= true;
	private CDialogLogin						m_DialogLogin						= null;
	private CDialogSetting						m_DialogSetting						= null;
	
	
	/**
	 * Result of one attendance attempt: SHOW_POPUP means the user is clocked in and not on break
	 * and must choose clock-out or break; the others pick the message in processResponseScanMode.
	 */
	public		enum 							SCAN_MODE 							{SCAN_IN, SCAN_OUT, BREAK_IN, BREAK_OUT, NO_REPONSE, USER_DEACTIVATE, SHOW_POPUP};
	
	/**
	 * Shared between worker threads and the UI thread: each worker assigns it, then posts a
	 * runnable that reads it back.
	 */
	private static SCAN_MODE					m_ScanMode							= SCAN_MODE.SCAN_IN;
	/**
	 * Only the demo branches read or change these two flags; they stand in for the server's
	 * clocked-in and on-break state.
	 */
	private static boolean						m_IsScanIn							= false;
	private static boolean						m_IsBreakIn							= false;
	
	private	ImageView							m_ImageViewFinger					= null;
	
	private	Vector<CUser>						m_UserList							= new Vector<CUser>();
	
	/**
	 * Time of the last user activity in milliseconds; the clock thread compares it against
	 * GLOBAL_SCREEN_SAVER_TIMER, and touches, progress dialogs and finger images refresh it.
	 */
	private Long								m_LastTouchTime;
	/**
	 * 180 * 1000 = 180000 ms, so the screen saver starts after three minutes without activity.
	 */
	public	static  int GLOBAL_SCREEN_SAVER_TIMER		= (180 * 1000);			// In millisecond  (1 minute = 60 seconds)
	public	static  int SETTING_LONG_PRESS_TIMER		= (1000);				// 1 second
	/**
	 * How long a captured finger image stays on screen before m_RunnableClearFingerImage blanks
	 * it.
	 */
	public	static  int CLEAR_FINGER_TIMER				= (10  * 1000);			// 10 seconds
	
	public	static  int REQUEST_CODE_SELECT_USER		= 1;
	public	static  int REQUEST_CODE_REGISTER			= 2;
	public	static  int REQUEST_CODE_SCREEN_SAVER		= 3;
	public static  int REQUEST_CODE_REGISTER_NEW_USER	= 4;
	public static  int RESULT_CODE_LOGOUT				= 100;
	
	/**
	 * Set in onCreate and used by worker threads and dialogs to reach this activity, mostly to
	 * call runOnUiThread.
	 */
	public static Context m_This							= null;
	
	/**
	 * Built in initData; all sensor work goes through it and its results come back as messages to
	 * m_Handler.
	 */
	private				AsyncFingerprint m_AsyncFingerprint;
    private				MyApplication m_Application;
   
    
    /**
     * Called before any dialog or background request, so that a second finger cannot start a new
     * match while one is being handled.
     */
    private void stopFingerPrintThread()
    {
    	System.out.println("XXXXXXXXXXXXXX STOP!");
    	m_AsyncFingerprint.stopScanning();
		m_StartFingerPrint = false;
    }
    
    //Homapage fingerprint start
    private void startFingerPrintThread()
    {
		// Opening the serial port is tried only when it is not already open; a failed open shows a
		// toast but the reload and scan calls below still run.
		try
		{
			if (!SerialPortManager.getInstance().isOpen() && !SerialPortManager.getInstance().openSerialPort())
			{
				ToastUtil.showToast(this, R.string.open_serial_fail);
			}
			// The progress dialog shown here stays up until a later handler message cancels it or
			// replaces it.
			if( m_IsReloadFingerToMemory == true )
			{
				showProgressDialog("Initialize fingerprint ...");
				m_AsyncFingerprint.reloadToMemory();
				m_IsReloadFingerToMemory = false;
			}
			// Starts the match loop whose outcomes arrive as handler messages 5 (no match) and 11
			// (matched CUser).
			m_AsyncFingerprint.scanWithValidate();
		} catch (InvalidParameterException e)
		{
			e.printStackTrace();
			Log.i("whw", "InvalidParameterException");
		} catch (SecurityException e)
		{
			e.printStackTrace();
			Log.i("whw", "SecurityException");
		} catch (IOException e)
		{
			e.printStackTrace();
			Log.i("whw", "IOException");
		}  finally {
			if (!SerialPortManager.getInstance().isOpen())
			{
				Log.i("whw", "finally");
			}
		}
		System.out.println("XXXXXXXXXXXXXX START!");
		m_StartFingerPrint = true;
		
    }
	
	
	/**
	 * Posted by the title's touch listener on ACTION_DOWN and removed on ACTION_UP, so it runs
	 * only when the title is held for SETTING_LONG_PRESS_TIMER (1000 ms).
	 */
	Runnable mLongPressed = new Runnable() {
	    public void run() 
        {
				//Login -> Setting
			m_DialogLogin = new CDialogLogin(m_This, "PASSWORD", false, true);
			m_DialogLogin.addListener(new CIDialogLoginListener()
			{
				public void actionPressedOk(Dialog f_Dialog, String f_EmployeeNo, String f_Password)
				{
					String adminPW = CDBUtil.getDBAdminPassword();
					// The admin password typed twice in a row opens the system settings screen
					// instead; for example, an admin password "abc" gives "abcabc".
					String emergencyPW = adminPW + adminPW;

					if (f_Password.equals(emergencyPW))
					{
						m_This.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
						return;
					}
					// On a wrong password the login dialog stays open behind the message, and
					// scanning restarts.
					if (!f_Password.equals(adminPW))
					{
						CDialogMessage f_DialogMessage = new CDialogMessage(m_This, "Wrong Password", true, null, false, false, null);
						f_DialogMessage.show();
						startFingerPrintThread();
						return;
					}
					//Login Sucess
					f_Dialog.dismiss();
					// Both save and cancel on the settings dialog resume scanning, because
					// scanning was stopped when the login dialog opened.
					m_DialogSetting = new CDialogSetting(m_This);
					m_DialogSetting.addListener(new CIDialogSettingListener()
					{
						@Override
						public void actionSave()
						{
							startFingerPrintThread();
						}
						@Override
						public void actionCancel()
						{
							startFingerPrintThread();
						}
					});
					m_DialogSetting.show();
				}
				
				public void actionCancel()
				{
					startFingerPrintThread();
				}
			});
			m_DialogLogin.show();
			// Scanning is stopped only after the dialog is shown; each exit path of the dialog
			// restarts it.
			stopFingerPrintThread();
	    }
	};
	
	/**
	 * Handles message 6; the finger type is accepted but only the boolean picks which toast
	 * appears.
	 */
	private	void	showValidateResult(int f_FingerType, boolean f_IsVerify)
	{
		if( f_IsVerify )
		{
			ToastUtil.showToast(this, R.string.verifying_through);
		} else {
			ToastUtil.showToast(this, R.string.verifying_fail);
		}
	}
	
	/**
	 * Handles message 2: it decodes the raw image bytes from the sensor into a bitmap and counts
	 * the capture as user activity for the idle timer.
	 */
	private	void	showFingerImage(int f_FingerType, byte[] f_Image)
	{
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		Bitmap f_Bitmap = BitmapFactory.decodeByteArray(f_Image, 0, f_Image.length);
		
		f_Bitmap.getHeight();
		
		// Removing the pending clear first means a new image always gets a full CLEAR_FINGER_TIMER
		// on screen, instead of being blanked by the previous image's timer.
		m_Handler.removeCallbacks(m_RunnableClearFingerImage);
		m_ImageViewFinger.setBackgroundDrawable(new BitmapDrawable(f_Bitmap));
		m_Handler.postDelayed(m_RunnableClearFingerImage, CLEAR_FINGER_TIMER);
	}
	
	/**
	 * Entry point for a matched finger, reached from handler message 11 or onClickTST. The UI
	 * thread shows progress and stops scanning; a worker thread then decides m_ScanMode, and the
	 * result goes back to the UI thread.
	 */
	private	void	foundUser(CUser user)
	{
		final CUser f_User = user;
		((Activity)m_This).runOnUiThread(new Runnable()
		{
			public void run()
			{
				showProgressDialog("Verifying Fingerprint...");
				stopFingerPrintThread();
				
				Thread checkUpdate = new Thread()
				{
					@Override
					public void run()
					{
						// Demo state machine, traced: first scan with m_IsScanIn false gives
						// SCAN_IN and sets it true; the next scan gives SHOW_POPUP; picking break
						// sets m_IsBreakIn; the next scan gives BREAK_OUT and clears it.
						if(CUtil.getDemoMode())
						{
							if(m_IsScanIn)
							{
								if(m_IsBreakIn)
								{
									m_ScanMode = SCAN_MODE.BREAK_OUT;
									m_IsBreakIn = false;
								}
								else
								{
									m_ScanMode = SCAN_MODE.SHOW_POPUP;
								}
							}
							else
							{
								m_ScanMode = SCAN_MODE.SCAN_IN;
								m_IsScanIn = true;
							}
						}
						else
						{
							//get UserGroupList, if f_UserGroup null then "Server error"
							Vector<String>	f_UserGroup = CIntegration.getUserGroupList(CDBUtil.getDBServerUrl());
							// A null group list counts as the server not answering; the user
							// lookup below runs only when the list came back.
							if( f_UserGroup == null )
							{
								m_ScanMode = SCAN_MODE.NO_REPONSE;
							}
							if( f_UserGroup != null )
							{
								//Scan Mode In/Out/Break/End
								Vector<CUser> f_UserList = CIntegration.getUserList();
								boolean f_IsFound = false;
								// The matched user counts as active only if the server user list
								// holds the same user number, compared without regard to case; an
								// empty or null list marks the user deactivated.
								if (f_UserList != null && f_UserList.size() > 0)
								{
									int k = 0;
									while ( k < f_UserList.size() )
									{
										if (f_UserList.get(k) != null && f_UserList.get(k).getUserNo() != null && f_UserList.get(k).getUserNo().equalsIgnoreCase(f_User.getUserNo()))
										{
											f_IsFound = true;
											break;
										}
										k++;
									}
								}
								if( !f_IsFound )
								{
									m_ScanMode = SCAN_MODE.USER_DEACTIVATE;
								}
								else
								{
									//AttendanceStatus
									CXmlAttendanceResp f_Resp = CIntegration.getAttendanceStatus(f_User.getUserNo());
									// All three parts of the status must be present; otherwise the
									// result is NO_REPONSE. Clocked in and on break ends the
									// break; clocked in and not on break asks the user; not
									// clocked in records a clock-in.
									if( f_Resp != null && f_Resp.getIsClockIn() != null && f_Resp.getIsBreakIn() != null )
									{
										if( f_Resp.getIsClockIn() )
										{
											//In break then scan break end, else show popup clock out and break 
											if( f_Resp.getIsBreakIn() )
											{
												m_ScanMode = CIntegration.updateAttendanceLogBreak(f_User.getUserNo());
											} else {
												m_ScanMode = SCAN_MODE.SHOW_POPUP;
											}
										} else {
											//out -> clock in
											m_ScanMode = CIntegration.updateAttendanceLogClock(f_User.getUserNo());
										}
									} else {
										m_ScanMode = SCAN_MODE.NO_REPONSE;
									}
								}
							}
						}
						
						((Activity)CActivityMain.m_This).runOnUiThread(new Runnable() {
				            @Override
				            public void run()
				            {
				                // The progress dialog is closed before either follow-up dialog
				                // opens; each follow-up dialog restarts scanning when it is
				                // dismissed.
				                cancelProgressDialog();
				            	if( m_ScanMode == SCAN_MODE.SHOW_POPUP)
				            	{
				            		showPopupClockOutBreakIn(f_User);
				            	}
				            	else
				            	{
				            		processResponseScanMode(m_ScanMode, f_User);
				            	}
				                
				            }
				        });
					}
				};
				checkUpdate.start();
			}
		});
	}
	
	/**
	 * Lets a clocked-in user choose between clocking out and starting a break. Dismissing the
	 * dialog by any path restarts scanning through the dismiss listener.
	 */
	private void showPopupClockOutBreakIn(final CUser f_User)
	{
		CDialogSelectClockOutBreakIn select = new CDialogSelectClockOutBreakIn(m_This);
    	
    	select.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface arg0) {
            	startFingerPrintThread();
            }

        });
		
		select.addListener(new CIDialogSelectClockOutBreakInListener()
		{
			@Override
			public void actionPressedClockOut(Dialog dialog)
			{
				// Dismissing here fires the dismiss listener first, so scanning restarts while the
				// clock-out request is still running on its worker thread.
				dialog.dismiss();
				processClockOut(f_User);
			}
			
			@Override
			public void actionPressedBreakIn(Dialog dialog)
			{
				dialog.dismiss();
				processBreakIn(f_User);
			}

			@Override
			public void actionCancel()
			{
				
			}
		});
		
		select.show();
	}
	
	/**
	 * Records a clock-out for the user on a worker thread: in demo mode it only sets SCAN_OUT and
	 * clears m_IsScanIn. It then shows the result on the UI thread.
	 */
	private void processClockOut(final CUser f_User)
	{
		showProgressDialog("");
		Thread f_Thread = new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				if(CUtil.getDemoMode())
				{
					m_ScanMode = SCAN_MODE.SCAN_OUT;
					m_IsScanIn = false;
				}
				else
				{
					m_ScanMode = CIntegration.updateAttendanceLogClock(f_User.getUserNo());
				}
				
				((Activity)CActivityMain.m_This).runOnUiThread(new Runnable() {
		            @Override
		            public void run()
		            {
		               cancelProgressDialog();
		               
		               processResponseScanMode(m_ScanMode, f_User);
		            }
		        });
				
			}
		});
		f_Thread.start();
	}
	
	/**
	 * Starts a break for the user. It works like processClockOut, except demo mode sets BREAK_IN
	 * and m_IsBreakIn so the next scan ends the break.
	 */
	private void processBreakIn(final CUser f_User)
	{
		showProgressDialog("");
		Thread f_Thread = new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				if(CUtil.getDemoMode())
				{
					m_ScanMode = SCAN_MODE.BREAK_IN;
					m_IsBreakIn = true;
				}
				else
				{
					m_ScanMode = CIntegration.updateAttendanceLogBreak(f_User.getUserNo());
				}
				
				((Activity)CActivityMain.m_This).runOnUiThread(new Runnable() {
		            @Override
		            public void run()
		            {
		               cancelProgressDialog();
		               
		               processResponseScanMode(m_ScanMode, f_User);
		            }
		        });
			}
		});
		f_Thread.start();
	}
	
	/**
	 * Shows a result dialog for the mode; its dismissal restarts scanning, which completes the
	 * cycle started in foundUser.
	 */
	private void processResponseScanMode(SCAN_MODE scanMode, CUser f_User)
	{
		String msgString = "";
		boolean isGreen = false, isRed = false;
		// Branches on the shared m_ScanMode, which every caller has just assigned and passes in as
		// scanMode. For NO_REPONSE, msgString stays empty and both colour flags stay false.
		if( m_ScanMode == SCAN_MODE.SCAN_IN )
		{
			msgString = "<html>Scan In<br></br>" + f_User.getUserFirstName() + " " + f_User.getUserLastName() + "</html>";
			isGreen = true;
		}
		else if( m_ScanMode == SCAN_MODE.SCAN_OUT )
		{
			msgString = "<html>Scan Out<br></br>" + f_User.getUserFirstName() + " " + f_User.getUserLastName() + "</html>";
			isRed = true;
		}
		else if( m_ScanMode == SCAN_MODE.BREAK_IN )
		{
			msgString = "<html>Start Break<br></br>" + f_User.getUserFirstName() + " " + f_User.getUserLastName() + "</html>";
			isGreen = true;
		}
		else if( m_ScanMode == SCAN_MODE.BREAK_OUT )
		{
			msgString = "<html>End Break<br></br>" + f_User.getUserFirstName() + " " + f_User.getUserLastName() + "</html>";
			isGreen = true;
		}
		else if( m_ScanMode == SCAN_MODE.USER_DEACTIVATE )
		{
			msgString = "<html>User deactivated<br></br>" + f_User.getUserFirstName() + " " + f_User.getUserLastName() + "</html>";
		}

		CDialogMessage f_DialogMessage = new CDialogMessage(m_This, msgString, false, 2000, isGreen, isRed ,m_ScanMode);
		// Restarting scanning on dismiss, not right after show, keeps the sensor idle while the
		// result is on screen.
		f_DialogMessage.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface arg0) {
            	startFingerPrintThread();
            }

        });
		f_DialogMessage.show();
	}

	// Handles the messages posted by AsyncFingerprint
	private Handler m_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			super.handleMessage(message);
			// Message codes sent by AsyncFingerprint: 1 and 9 replace the progress text, 2 carries
			// a finger image, 3 reports a stored page, 5 is no match, 6 is a validate result, 8 is
			// a string resource to toast, 10 ends progress, and 11 carries the matched user.
			switch(message.what)
			{
				case 1:
				{
					// Cancelling first keeps m_ProgressDialog pointing at the only dialog on
					// screen when the text is replaced.
					cancelProgressDialog();
					showProgressDialog((String) message.obj);
				}
				break;
				case 2:
				{
					final int f_FingerType = message.arg1;
					byte[] f_Image = (byte[]) message.obj;
					showFingerImage(f_FingerType, f_Image);
				}
				break;
				case 3:
				{
					// arg1 and arg2 are shown as they are in a toast, with no further handling.
					final int pageId = message.arg1;
					final int store = message.arg2;
					cancelProgressDialog();
			        ToastUtil.showToast(CActivityMain.this, "pageId=" + pageId + "  store=" + store);
				}
				break;
				case 5:
				{
					cancelProgressDialog();
					// No match: the "Not Found" dialog restarts scanning when dismissed.
					notFoundUser();
				}
				break;
				case 6:
				{
					cancelProgressDialog();
					int type = message.arg1;
					boolean result = (Boolean)message.obj;
					showValidateResult(type, result);
				}
				break;
				case 8:
				{
					cancelProgressDialog();
					// obj is an Integer resource id, and ToastUtil resolves it to text.
					int f_Result = ((Integer) message.obj).intValue();
					ToastUtil.showToast(CActivityMain.this, f_Result);
				}
				break;
				case 9:
				{
					cancelProgressDialog();
					// Progress update from the memory reload that startFingerPrintThread or the
					// refresh button starts.
					showProgressDialog("Initialize fingerprint " + message.obj);
				}
				break;
				case 10:
				{
					cancelProgressDialog();
				}
				break;
				case 11:
				{
					cancelProgressDialog();
					// The type check skips a payload that is not a CUser, so only a real match
					// reaches foundUser.
					if (message.obj instanceof CUser)
					{
						final CUser f_User = (CUser) message.obj;
						foundUser(f_User);
					}
				}
				break;
				default:
				break;
			}
		}
	};
	
	/**
	 * Shows "Not Found" and restarts scanning once the message is dismissed.
	 */
	private	void	notFoundUser()
	{
		((Activity)m_This).runOnUiThread(new Runnable()
		{
			public void run()
			{
				CDialogMessage f_DialogMessage = new CDialogMessage(m_This, "Not Found", false, 2000, false, false, null);
				f_DialogMessage.setOnDismissListener(new DialogInterface.OnDismissListener()
		        {
		            @Override
		            public void onDismiss(DialogInterface arg0) {
		            	startFingerPrintThread();
		            }

		        });
				f_DialogMessage.show();
			}
		});
	}
	
	/**
	 * Every request code, including REQUEST_CODE_SELECT_USER, returns with no action taken here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if( requestCode == REQUEST_CODE_SELECT_USER )
		{
			
		}
	}

	/**
	 * m_This must be set before initView, which reads the package info through it, and before any
	 * worker thread refers to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		m_This = this;
		m_DBManager = CDBManager.getInstance();
		initView();
		initData();
	}
	
	/**
	 * Nothing else runs until a license key is stored and valid; on success the key dialog calls
	 * processOnResume itself.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The key must be non-null, non-empty and pass validation against this device.
		if (CDBUtil.getDBLicenseKey() != null && !CDBUtil.getDBLicenseKey().equalsIgnoreCase("") && CUtil.validateLicenseKey(m_This, CDBUtil.getDBLicenseKey()))
		{
			//Do nothing
		} else {
			// The prompt shows this device's MAC address with the colons removed; the key is read
			// from the dialog's password field.
			CDialogLogin dialog = new CDialogLogin(m_This, "Your Key :  " + CUtil.getMacAddress(m_This).replace(":", "")
					+ "<br></br>License Key", false, false);
			dialog.addListener(new CIDialogLoginListener()
			{
				@Override
				public void actionPressedOk(Dialog dialog1, String licenseKey, String password)
				{
					if( CUtil.validateLicenseKey(m_This, password) )
					{
						CDBUtil.setDBLicenseKey(password);
						dialog1.dismiss();
						//continue to use
						processOnResume();
					} else {
						CDialogMessage msg = new CDialogMessage(m_This, "Wrong Key", true, null, false, false, null);
						msg.show();
					}
				}

				@Override
				public void actionCancel()
				{
					// Cancelling the key prompt ends the whole process, so the kiosk cannot be
					// used without a valid key.
					System.exit(0);
				}
			});
			dialog.show();
			return;
		}
		//continue to use
		processOnResume();
	}
	
	/**
	 * Sets up the running kiosk in order: serial speed, system bar, a fresh clock thread, button
	 * visibility, the local user cache, the background service, then scanning.
	 */
	private void	processOnResume()
	{
		SerialPortManager.getInstance().setBaudrate(460800);
		CUtil.hideSystemBar();
		CUtil.requestAndroidSetTimePermission();
		// Any clock thread left from an earlier pass is interrupted so only one updates the clock
		// and checks for idle time.
		if( m_ClockThread != null )
		{
			m_ClockThread.interrupt();
			m_ClockThread = null;
		}
		// The idle timer is reset before the clock thread starts, so returning from the screen
		// saver does not trigger it again at once.
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		if( m_ClockThread == null )
		{
			startClockThread();
		}
		if( m_LoginUser == null )
		{
			m_LinearLogin.setVisibility(View.VISIBLE);
			m_ButtonLogout.setVisibility(View.GONE);
			m_LinearRegister.setVisibility(View.GONE);
			m_LinearRegisterRefresh.setVisibility(View.GONE);
			m_LinearManagerSetting.setVisibility(View.GONE);
			m_LinearManualScanout.setVisibility(View.GONE);
		} else {
			m_LinearLogin.setVisibility(View.GONE);
			m_ButtonLogout.setVisibility(View.VISIBLE);
			m_LinearRegister.setVisibility(View.VISIBLE);
			m_LinearRegisterRefresh.setVisibility(View.VISIBLE);
			m_LinearManagerSetting.setVisibility(View.VISIBLE);
			m_LinearManualScanout.setVisibility(View.VISIBLE);
		}
		// m_UserList is rebuilt from the local database on each resume; a null result leaves it
		// empty.
		m_UserList.clear();
		Vector< HashMap<String, String> > f_DBList = m_DBManager.retrieveUser(null, null, null, null, null, null, null);
		if( f_DBList != null )
		{
			for (int i = 0; i < f_DBList.size(); i++)
			{
				m_UserList.add(new CUser(f_DBList.get(i)));
			}
		}
		//start service
		if( !CService.isRunning() )
		{
			// The service is started only when it reports it is not running, so resuming does not
			// start it twice.
			startService( (new Intent( this, CService.class )) );
		}
		startFingerPrintThread();
	}
	
	/**
	 * Logs out the admin locally, without a server call, and closes any open login or settings
	 * dialog before opening the screen saver activity.
	 */
	private	void	showScreenSaver()
	{
		stopFingerPrintThread();
		m_LoginUser = null;
		m_ButtonLogout.setVisibility(View.GONE);
		m_LinearLogin.setVisibility(View.VISIBLE);
		m_LinearRegister.setVisibility(View.GONE);
		m_LinearRegisterRefresh.setVisibility(View.GONE);
		m_LinearManagerSetting.setVisibility(View.GONE);
		m_LinearManualScanout.setVisibility(View.GONE);
		
		if( m_DialogLogin != null )
		{
			m_DialogLogin.dismiss();
		}
		if( m_DialogSetting != null )
		{
			m_DialogSetting.dismiss();
		}
		Intent intent = new Intent(this, CActivityScreenSaver.class);
		// Opening the screen saver pauses this activity, and onPause stops the clock thread;
		// processOnResume later starts a fresh one.
		startActivityForResult(intent, REQUEST_CODE_SCREEN_SAVER);
	}
	
	/**
	 * Once a second it checks for idle time and pushes the formatted date and time to the UI
	 * thread; views are touched only inside runOnUiThread.
	 */
	private	void	startClockThread()
	{
		m_ClockThread = new Thread(new Runnable()
		{
			public void run()
			{
				while (true)
				{
					Long f_Now = Calendar.getInstance().getTimeInMillis();
					// While idle time stays over the limit this posts showScreenSaver on every
					// pass until the thread is stopped.
					if( (f_Now - m_LastTouchTime) > GLOBAL_SCREEN_SAVER_TIMER )
					{
						((Activity)m_This).runOnUiThread(new Runnable()
						{
							public void run()
							{
								showScreenSaver();
							}
						});
					}
					Date now = Calendar.getInstance().getTime(); 
					SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy (EEEE)", Locale.US);
					// "hh" with "a" gives 12-hour time with an AM/PM marker; Locale.US keeps
					// month, weekday and marker names in English on any device locale.
					SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
					final String f_DateStr = sdfDate.format(now);
					final String f_TimeStr = sdfTime.format(now);
					((Activity)m_This).runOnUiThread(new Runnable()
					{
						public void run()
						{
							if( m_TextViewDate != null )
							{
								m_TextViewDate.setText(f_DateStr);
							}
							if( m_TextViewTime != null )
							{
								m_TextViewTime.setText(f_TimeStr);
							}
						}
					});

					// An interrupt from onPause or processOnResume makes sleep throw, and the
					// break ends the loop and the thread.
					try
					{
						Thread.sleep(1000);
					} catch (Exception e)
					{
						break;
					}
				} // end while
			} // end run
		});
		m_ClockThread.start();
	}
	
	/**
	 * Only the login, logout, register, refresh, manager and manual scan-out views get this
	 * activity as their click listener.
	 */
	private void initView()
	{
		m_ImageViewFinger = (ImageView) findViewById(R.id.Main_ImageView_Finger);
		m_TextViewDate = (TextView) findViewById(R.id.Main_TextView_Date);
		m_TextViewTime = (TextView) findViewById(R.id.Main_TextView_Time);
		
		m_LinearLogin = (LinearLayout) findViewById(R.id.Main_Linear_Login);
		m_ButtonLogout = (Button) findViewById(R.id.Main_Button_Logout);
		m_LinearScanIn = (LinearLayout) findViewById(R.id.Main_Linear_ScanIn);
		m_LinearScanOut = (LinearLayout) findViewById(R.id.Main_Linear_ScanOut);
		m_LinearRegister = (LinearLayout) findViewById(R.id.Main_Linear_Register);
		m_LinearRegisterRefresh = (LinearLayout) findViewById(R.id.Main_Linear_Register_Refresh);
		m_LinearManagerSetting = (LinearLayout) findViewById(R.id.Main_Linear_ManagerSetting);
		m_LinearManualScanout = (LinearLayout) findViewById(R.id.Main_Linear_Manual_Scan);
		
		m_LinearManagerSetting.setOnClickListener(this);
		m_LinearManualScanout.setOnClickListener(this);
		m_LinearRegister.setOnClickListener(this);
		m_LinearRegisterRefresh.setOnClickListener(this);
		m_ButtonLogout.setOnClickListener(this);
		m_LinearLogin.setOnClickListener(this);
		m_LinearScanIn.setVisibility(View.GONE);
		m_LinearScanOut.setVisibility(View.GONE);
		m_ScanMode = SCAN_MODE.SCAN_IN;
		
		String versionName = "";
		try
		{
			// If the package lookup fails, the version label shows "Version  " with no version
			// after it.
			PackageInfo pInfo = m_This.getPackageManager().getPackageInfo(m_This.getPackageName(), 0);
			versionName = pInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {}
		
		m_TextViewVersion = (TextView) findViewById(R.id.Main_TextView_Version);
		m_TextViewVersion.setText("Version  " + versionName);
		m_TextViewTitle = (TextView) findViewById(R.id.Main_TextView_Attendance);
		// Returning true consumes every touch on the title so the long-press timing is not cut
		// short by other handling.
		m_TextViewTitle.setOnTouchListener(new View.OnTouchListener() 
		{
	        @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	            if (event.getAction() == MotionEvent.ACTION_DOWN) 
	            {
	            	m_Handler.postDelayed(mLongPressed, SETTING_LONG_PRESS_TIMER);
	            }
	            if ((event.getAction() == MotionEvent.ACTION_UP)) 
	            {
	                m_Handler.removeCallbacks(mLongPressed);
	            }
	            return true;
	        }
	        
	    });
	}
	
	private void initData()
    {
        m_Application = (MyApplication) getApplicationContext();
        // Giving AsyncFingerprint the application's handler-thread looper keeps sensor work off
        // the UI thread; m_Handler brings its results back to the UI thread.
        m_AsyncFingerprint = new AsyncFingerprint(m_Application.getHandlerThread().getLooper(), m_Handler);
        m_AsyncFingerprint.setFingerprintType(40044);
        // Calibration and flash-empty results are reported only as a log line and a toast.
        m_AsyncFingerprint.setOnCalibrationListener(new AsyncFingerprint.OnCalibrationListener() 
        {
			@Override
			public void onCalibrationSuccess() {
				Log.i("whw", "onCalibrationSuccess");
				ToastUtil.showToast(CActivityMain.this, R.string.calibration_success);
			}
			
			@Override
			public void onCalibrationFail() {
				Log.i("whw", "onCalibrationFail");
				ToastUtil.showToast(CActivityMain.this, R.string.calibration_fail);
			}
		});
        m_AsyncFingerprint.setOnEmptyListener(new AsyncFingerprint.OnEmptyListener() {

			@Override
			public void onEmptySuccess() {
				ToastUtil.showToast(CActivityMain.this, R.string.clear_flash_success);				
			}

			@Override
			public void onEmptyFail() {
				ToastUtil.showToast(CActivityMain.this, R.string.clear_flash_fail);				
			}
		});
}
	
	@Override
	public void onClick(View v)
	{
		// Any tap on these views counts as activity and postpones the screen saver.
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		if( v == m_LinearLogin )
		{
			m_DialogLogin = new CDialogLogin(m_This, "LOGIN", true, true);
			m_DialogLogin.addListener(new CIDialogLoginListener()
			{
				public void actionPressedOk(Dialog f_Dialog, String f_EmployeeNo, String f_Password)
				{
					//demo flag
					if(CUtil.getDemoMode())
					{
						// Demo login needs no server: any entry logs in as an empty CUser and
						// shows the admin buttons.
						f_Dialog.dismiss();
						m_LoginUser = new CUser(new CXmlUser());
						m_ButtonLogout.setVisibility(View.VISIBLE);
						m_LinearLogin.setVisibility(View.GONE);
						m_LinearRegister.setVisibility(View.VISIBLE);
						m_LinearRegisterRefresh.setVisibility(View.VISIBLE);
						m_LinearManagerSetting.setVisibility(View.VISIBLE);
						m_LinearManualScanout.setVisibility(View.VISIBLE);
						startFingerPrintThread();
					}
					else
					{
						// The dialog and inputs are copied into final locals so the worker thread
						// and UI runnable below can capture them.
						final Dialog f_Dialog1 = f_Dialog;
						final String f_Password1 = f_Password;
						final String f_StaffId1 = f_EmployeeNo;
						showProgressDialog("Logging In...");
						Thread checkUpdate = new Thread()
						{
							@Override
							public void run()
							{
								final String f_Result = CIntegration.loginUser(f_StaffId1, f_Password1);
								// The login user is reset before the lookup, so a success code
								// without a matching user leaves it null and the "Failed to get
								// user information" branch runs.
								m_LoginUser = null;
								// Result codes from loginUser: "0" means success, "1" means a
								// first-time login that needs a new password, and any other string
								// is shown to the user as the error text.
								if (f_Result.equalsIgnoreCase("0"))
								{
									//success, get user object
									Vector<CUser> f_UserList = CIntegration.getUserList();
									if (f_UserList != null)
									{
										for (int i = 0; i < f_UserList.size(); i++)
										{
											CUser f_User = f_UserList.get(i);
											// User numbers are trimmed and compared without regard
											// to case, so " 1000" matches "1000".
											if (f_User.getUserNo().trim().equalsIgnoreCase(f_StaffId1.trim()))
											{
												m_LoginUser = f_User;
												break;
											}
										}
									}
								}
								((Activity) m_This).runOnUiThread(new Runnable()
								{
									public void run()
									{
										if (f_Result.equalsIgnoreCase("0"))
										{
											if (m_LoginUser != null)
											{
												m_ButtonLogout.setVisibility(View.VISIBLE);
												m_LinearLogin.setVisibility(View.GONE);
												m_LinearRegister.setVisibility(View.VISIBLE);
												m_LinearRegisterRefresh.setVisibility(View.VISIBLE);
												m_LinearManagerSetting.setVisibility(View.VISIBLE);
												m_LinearManualScanout.setVisibility(View.VISIBLE);
												f_Dialog1.dismiss();
												startFingerPrintThread();
											}
											else
											{
												CDialogMessage dialogMsg = new CDialogMessage(m_This, "Failed to get user information",
														false, 2000, false, false, null);
												dialogMsg.show();
											}
										}
										else if (f_Result.equalsIgnoreCase("1"))
										{
											// Show update new password screen
											f_Dialog1.dismiss();
											// The login dialog is closed first and no user is
											// stored; after a successful password change the user
											// must log in again.
											showUpdateNewPassword(f_StaffId1);
										}
										else
										{
											CDialogMessage dialogMsg = new CDialogMessage(m_This, f_Result, false, 2000, false, false, null);
											dialogMsg.show();
										}
										// The progress dialog closes on every branch; on failure
										// the login dialog stays open for another try.
										cancelProgressDialog();
									}
								});
							}
						};
						checkUpdate.start();
					}
				}
				
				// Cancel only resumes scanning, since no login state has changed.
				public void actionCancel()
				{
					startFingerPrintThread();
				}
			});
			m_DialogLogin.show();
			// Scanning is stopped while the login dialog is open; every exit path of the dialog
			// restarts it.
			stopFingerPrintThread();
		}
		else if( v == m_ButtonLogout )
		{
			// Demo logout clears the state directly; the server path stops scanning, waits for
			// logoutUser on a worker thread, then does the same reset on the UI thread.
			if(CUtil.getDemoMode())
			{
				m_LoginUser = null;
				m_ButtonLogout.setVisibility(View.GONE);
				m_LinearLogin.setVisibility(View.VISIBLE);
				m_LinearRegister.setVisibility(View.GONE);
				m_LinearRegisterRefresh.setVisibility(View.GONE);
				m_LinearManagerSetting.setVisibility(View.GONE);
				m_LinearManualScanout.setVisibility(View.GONE);
				
				startFingerPrintThread();
			}
			else
			{
				showProgressDialog("Logging Out...");
				stopFingerPrintThread();
				Thread checkUpdate = new Thread()
				{
					@Override
					public void run()
					{					
						CIntegration.logoutUser(m_LoginUser);
						((Activity) m_This).runOnUiThread(new Runnable()
						{
							public void run()
							{
								m_LoginUser = null;
								m_ButtonLogout.setVisibility(View.GONE);
								m_LinearLogin.setVisibility(View.VISIBLE);
								m_LinearRegister.setVisibility(View.GONE);
								m_LinearRegisterRefresh.setVisibility(View.GONE);
								m_LinearManagerSetting.setVisibility(View.GONE);
								m_LinearManualScanout.setVisibility(View.GONE);
								
								cancelProgressDialog();
								startFingerPrintThread();
							}
						});
					}
				};
				checkUpdate.start();
			}
		}
		else if( v == m_LinearRegister )
		{
			if(CUtil.getDemoMode())
			{
				Intent intent = new Intent(this, CActivitySelectUser.class);
				Bundle b = new Bundle();
				// Demo mode passes a fixed admin number; the server path passes the logged-in
				// admin's number and does nothing when there is none.
				b.putString("AdminUserNo", "1234");
				intent.putExtras(b);
				startActivityForResult(intent, REQUEST_CODE_SELECT_USER);
			}
			else
			{
				if( m_LoginUser != null && m_LoginUser.getUserNo() != null )
				{
					Intent intent = new Intent(this, CActivitySelectUser.class);
					Bundle b = new Bundle();
					b.putString("AdminUserNo", m_LoginUser.getUserNo());
					intent.putExtras(b);
					startActivityForResult(intent, REQUEST_CODE_SELECT_USER);
				}
			}
		}
		else if( v == m_LinearRegisterRefresh )
		{
			// Forces a reload of fingerprint templates into sensor memory, for example after new
			// registrations; the flag stays cleared so startFingerPrintThread does not reload
			// again.
			showProgressDialog("Initialize fingerprint ...");
			m_AsyncFingerprint.reloadToMemory();
			m_IsReloadFingerToMemory = false;
		}
		else if (v == m_LinearManagerSetting)
		{
			// The request codes used here have no branch in onActivityResult.
			Intent intent = new Intent(this, CActivityManagerSetting.class);
			startActivityForResult(intent, 12345);
		}
		else if (v == m_LinearManualScanout)
		{
			Intent intent = new Intent(this, CActivityManualScanout.class);
			startActivityForResult(intent, 45678);
		}
		else if( v == m_LinearScanIn )
		{
			m_LinearScanIn.setVisibility(View.GONE);
			m_LinearScanOut.setVisibility(View.VISIBLE);
			m_ScanMode = SCAN_MODE.SCAN_OUT;
		}
		else if( v == m_LinearScanOut )
		{
			m_LinearScanIn.setVisibility(View.VISIBLE); 
			m_LinearScanOut.setVisibility(View.GONE);
			m_ScanMode = SCAN_MODE.SCAN_IN;
		}
	}
	
	/**
	 * Asks a first-time user for a new password, sends it to the server on a worker thread, and
	 * shows the outcome; the user then returns to the normal login.
	 */
	private void showUpdateNewPassword(final String f_UserNo)
	{
		CDialogLogin dialog = new CDialogLogin(m_This, "First Time Login - Please Keyin New Password", false, false);
		dialog.addListener(new CIDialogLoginListener()
		{
			@Override
			public void actionPressedOk(Dialog dialog1, String staffId, String password)
			{
				dialog1.dismiss();
				final String f_Password = password;
				showProgressDialog("Updating password ...");
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// The dialog's staff id field is ignored; the number passed in from the
						// login attempt is used.
						final boolean f_Success = CIntegration.updateLoginPIN(f_UserNo, f_Password);
						((Activity) m_This).runOnUiThread(new Runnable()
						{
							public void run()
							{
								cancelProgressDialog();
								if(f_Success)
								{
									CDialogMessage msg = new CDialogMessage(m_This, "Update successful. Please login again", false, 2500, true, false, null);
									msg.show();
								}
								else // Fail to update new pin
								{
									CDialogMessage msg = new CDialogMessage(m_This, "Failed to update. Please try again", false, 2500, false, true, null);
									msg.show();
								}
							}
						});
					}
				}).start();
			}
			
			@Override
			public void actionCancel()
			{

			}
		});
		dialog.show();
	}

	//path
	private String path = Environment.getExternalStorageDirectory() + File.separator + "fingerprint_image";
	
	private void saveImage(byte[] image)
	{
		FileOutputStream fos = null;

		File filePath = new File(path);
		if (!filePath.exists())
		{
			filePath.mkdir();
		}

		File file = new File(path + File.separator + System.currentTimeMillis() + ".bmp");
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		try
		{
			fos = new FileOutputStream(file);
			fos.write(image);
			fos.flush();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Resets the idle timer so a long-running request does not drop into the screen saver. It
	 * builds a new non-cancellable dialog on each call and keeps it in m_ProgressDialog.
	 */
	private void showProgressDialog(String m_Message)
	{
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage(m_Message);
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		m_ProgressDialog.setCancelable(false);
		if( !m_ProgressDialog.isShowing() )
		{
			m_ProgressDialog.show();
		}
	}
	
	private void showProgressDialog(int m_Message)
	{
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage(getResources().getString(m_Message));
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		m_ProgressDialog.setCancelable(false);
		m_ProgressDialog.show();
	}
	
	/**
	 * Counts as activity too; it cancels only a showing dialog and then clears the reference.
	 */
	private void cancelProgressDialog()
	{
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		
		if (m_ProgressDialog != null && m_ProgressDialog.isShowing())
		{
			m_ProgressDialog.cancel();
			m_ProgressDialog = null;
		}
	}
	
	/**
	 * Back closes this activity, and the key event is still passed to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Posted with CLEAR_FINGER_TIMER by showFingerImage, and removed again when a newer image
	 * arrives first.
	 */
	Runnable m_RunnableClearFingerImage = new Runnable()
    {
		public void run()
		{
			m_ImageViewFinger.setBackgroundResource(R.drawable.blank);
		}
	};
	
	@Override
	protected void onDestroy()
	{
		cancelProgressDialog();	
        super.onDestroy();

	}
	/**
	 * Stops both background activities when the screen leaves the foreground; processOnResume
	 * starts them again.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if( m_ClockThread != null )
		{
			m_ClockThread.interrupt();
			m_ClockThread = null;
		}
		stopFingerPrintThread();
	}
	
	/**
	 * In demo mode only, it runs foundUser with a fixed sample employee, going through the full
	 * attendance flow without the sensor.
	 */
	public void onClickTST(View v)
	{
		if(CUtil.getDemoMode())
		{
			CXmlUser xmlUser = new CXmlUser();
			xmlUser.setUserNo("1000");
			xmlUser.setUserFirstName("Sample");
			xmlUser.setUserLastName("Employee");
			CUser user = new CUser(xmlUser);
			
			foundUser(user);
		}
	}
	
	
}
