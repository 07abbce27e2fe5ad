/*
 * Runs a two-step fingerprint enrollment for the user number passed in the intent extras. The
 * first capture is saved as the user's first fingerprint image, and the second is saved as the
 * second image, logged for the admin, and added to the reader. Scanning goes through
 * AsyncFingerprint on the application's handler thread, which reports back to m_Handler by message
 * code; the handler updates dialogs, instructions and the preview, and keeps the captured bytes
 * for the button handlers. onResume starts an idle watchdog thread and the scanner and onPause
 * stops both, while activity touches reset the idle clock.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android_serialport_api.SerialPortManager;

import com.calvafen.attendancev2.R;
import com.calvafen.attendancev2.asynctask.AsyncFingerprint;
import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.object.CUser;
import com.calvafen.attendancev2.utils.ToastUtil;
import com.calvafen.attendancev2.xml.CBase64;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public class CActivityRegister extends Activity implements View.OnClickListener {

	// Declare Variables
	private static Context m_This = null;
	/**
	 * Static, so it is shared by every instance; onResume interrupts any previous watchdog before
	 * starting a new one, and onPause interrupts it.
	 */
	private static Thread m_TimoutThread = null;

	private MyApplication m_Application;

	private CDBManager m_DBManager;

	private TextView m_TextViewTitle = null;
	/**
	 * True while the first (right) thumb is being captured; it decides whether the COMPLETE button
	 * writes the first or the second image column and which instruction a capture shows.
	 */
	private boolean m_IsFirstThumb = true;
	/**
	 * Set by startFingerPrintThread and cleared by stopFingerPrintThread; message 5 checks it to
	 * decide whether to resume scanning.
	 */
	private boolean m_IsScanning = false;

	private String m_UserNo, m_AdminLoginUserNo;
	/**
	 * Epoch milliseconds of the last activity touch, written on the UI thread and compared by the
	 * watchdog thread each second.
	 */
	private Long m_LastTouchTime;

	private ProgressDialog m_ProgressDialog;
	private LinearLayout m_LinearButtons;
	private ImageView m_FingerImage;
	private Button m_ButtonRescan, m_ButtonComplete, m_ButtonBack;
	private TextView m_Instruction;

	/**
	 * Raw bytes of the latest capture from message 3, Base64-encoded and stored when NEXT or
	 * COMPLETE is pressed.
	 */
	private byte[] m_FingerPrintImage;
	private AsyncFingerprint m_AsyncFingerprint;

	/**
	 * Created without a looper argument, so it is bound to the thread that builds the activity and
	 * its callbacks can touch views; message codes are 1 progress text, 8 toast from a string
	 * resource, 2 preview image, 3 capture done, 4 success, 5 duplicate or rescan, 6 not found.
	 */
	private Handler m_Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Show progress dialog
			case 1:
				cancelProgressDialog();
				showProgressDialog((String) msg.obj);
				break;
			// Show toast from a string resource
			case 8:
				cancelProgressDialog();
				ToastUtil.showToast(CActivityRegister.this,
						(Integer) msg.obj);
				break;
			// Show finger image
			case 2:
				showFingerImage(msg.arg1, (byte[]) msg.obj);
				break;
			// Finger captured
			case 3:
				cancelProgressDialog();
				if (m_IsFirstThumb){
					m_Instruction.setText("You may remove your thumb and touch the [NEXT] button");
				}
				else{
					m_Instruction.setText("You may remove your thumb and touch the [COMPLETE] button");
				}
				// Keeps the capture so the NEXT/COMPLETE handler can save it; a later capture
				// replaces it.
				m_FingerPrintImage = (byte[]) msg.obj;
				// The rescan and complete buttons appear only after a capture, so there is always
				// an image to save when they are pressed.
				m_LinearButtons.setVisibility(View.VISIBLE);
				break;
			// Finger found
			case 4:
				cancelProgressDialog();
				ToastUtil.showToast(CActivityRegister.this, R.string.register_success);
				break;
			// Finger already registered with another user
			case 5:
				cancelProgressDialog();
				// A CUser payload means the finger already belongs to that user; any other payload
				// restarts scanning, but only if scanning was not stopped meanwhile.
				if (msg != null && msg.obj != null
				&& (msg.obj instanceof CUser)) {
					foundSameUser((CUser) msg.obj);
				} else if (m_IsScanning) {
					startFingerPrintThread();
				}
				break;
			// Finger not found
			case 6:
				cancelProgressDialog();
				ToastUtil.showToast(CActivityRegister.this,
						"Show Validate Result");
				break;
			default:break;
			}
		}
	};

	private void stopFingerPrintThread() {
		m_AsyncFingerprint.stopScanning();
		m_IsScanning = false;
	}

	/**
	 * Opens the serial port if needed, and a failed open only shows a toast before scanning is
	 * still requested; an exception from the port manager skips both setting m_IsScanning and
	 * calling scan, and is logged and swallowed.
	 */
	private void startFingerPrintThread() {
		try {
			if (!SerialPortManager.getInstance().isOpen()) {
				if (!SerialPortManager.getInstance().openSerialPort()) {
					ToastUtil.showToast(this, R.string.open_serial_fail);
				}
			}
			m_IsScanning = true;
			m_AsyncFingerprint.scan();
		} catch (InvalidParameterException e) {
			e.printStackTrace();
			Log.i("whw", "InvalidParameterException");
		}catch (SecurityException e){
			e.printStackTrace();
			Log.i("whw","SecurityException");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("whw","IOException");
		}finally{
			if(!SerialPortManager.getInstance().isOpen()){
				Log.i("whw", "finally");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		m_This = this;

		setContentView(R.layout.activity_register);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			m_UserNo = b.getString("UserNo");
			m_AdminLoginUserNo = b.getString("AdminUserNo");
		}

		// Back to caller if userno is null
		if (m_UserNo == null) {
			// finish() does not return, so the rest of onCreate still runs with a null user
			// number.
			finish();
		}

		// Get user name info
		String f_UserName = "";
		// Check RDB
		m_DBManager = CDBManager.getInstance();
		// Retrieve user info
		Vector<HashMap<String, String>> f_Parameters = m_DBManager
				.retrieveUser(m_UserNo, null, null, null, null, null, null);
		// The name is built from the first returned row only and stays empty when no row matches.
		if (f_Parameters != null && f_Parameters.size() > 0) {
			HashMap<String, String> f_Item = f_Parameters.get(0);
			if (f_Item != null) {
				CUser f_User = new CUser(f_Item);
				f_UserName = f_User.getUserFirstName() + " "
						+ f_User.getUserLastName();
			}
		}

		// TextView
		TextView f_TextView = (TextView) findViewById(R.id.Register_TextView_UserName);
		f_TextView.setText(f_UserName);
		m_Instruction = (TextView) findViewById(R.id.Register_TextView_Instruction);
		m_TextViewTitle = (TextView) findViewById(R.id.Register_TextView_Title);
		m_TextViewTitle.setText(CDBUtil.getDBTitle());

		// LinearLayout
		m_LinearButtons = (LinearLayout) findViewById(R.id.Register_Linear_Buttons);
		// Hidden until the first capture arrives in message 3.
		m_LinearButtons.setVisibility(LinearLayout.GONE);

		// Finger Image
		m_FingerImage = (ImageView) findViewById(R.id.Register_ImageView_Finger);

		// Button
		m_ButtonRescan = (Button) findViewById(R.id.Register_Button_Rescan);
		m_ButtonRescan.setOnClickListener(this);
		m_ButtonComplete = (Button) findViewById(R.id.Register_Button_Complete);
		m_ButtonComplete.setOnClickListener(this);
		m_ButtonBack = (Button) findViewById(R.id.Register_Button_Back);
		m_ButtonBack.setOnClickListener(this);

		m_ButtonComplete.setText("NEXT");
		m_Instruction.setText("Please place your right thumb on the biometric reader and hold it there");
		m_Application = (MyApplication) this.getApplicationContext();
		// Device work runs on the application's handler thread looper, and results are posted back
		// to m_Handler.
		m_AsyncFingerprint = new AsyncFingerprint(
				m_Application.getHandlerThread().getLooper(), m_Handler);
		m_AsyncFingerprint
				.setFingerprintType(40044);

	}

	// Method will be executed when differing object entered
	@Override
	protected void onResume() {
		super.onResume();

		// Interrupting wakes the old watchdog from its sleep, and its catch block breaks the loop,
		// so only one watchdog runs.
		if (m_TimoutThread != null) {
			m_TimoutThread.interrupt();
			m_TimoutThread = null;
		}

		// Register task
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		if (m_TimoutThread == null) {
			m_TimoutThread = new Thread(new Runnable() {
				@Override
				public void run() {
					for (;;) {
						Long time = Calendar.getInstance().getTimeInMillis();
						// With the last touch at time T, the first check after T plus the timer
						// value stops scanning and ends the activity with a logout result; each
						// touch moves T forward.
						if (time - m_LastTouchTime > CActivityMain.GLOBAL_SCREEN_SAVER_TIMER) {
							// Scanning is stopped on the watchdog thread itself, and the finish is
							// then posted to the UI thread.
							stopFingerPrintThread();
							((Activity)m_This).runOnUiThread(new Runnable() {

								@Override
								public void run() {

									setResult(CActivityMain.RESULT_CODE_LOGOUT);
									finish();

								}
							});
							// The watchdog fires at most once and then exits.
							break;
						}
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							break;
						}
					}
				}
			});
			m_TimoutThread.start();
		}
		// Scanning is restarted on every resume, matching the stop in onPause.
		startFingerPrintThread();
	}

	// Method will be executed when leaving current object
	@Override
	protected void onPause() {
		super.onPause();
		if (m_TimoutThread != null) {
			m_TimoutThread.interrupt();
			m_TimoutThread = null;
		}
		stopFingerPrintThread();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Update last touched time
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Back abandons enrollment with RESULT_OK; an image already saved by NEXT stays in the
		// database.
		if (v == m_ButtonBack) {
			stopFingerPrintThread();
			setResult(RESULT_OK);
			finish();
		} else if (v == m_ButtonRescan) {
			// Rescan returns to the first-thumb step, so the next NEXT overwrites the first image
			// column even if it was already saved.
			m_IsFirstThumb = true;
			m_LinearButtons.setVisibility(LinearLayout.GONE);
			m_Instruction.setText("Please place your right thumb on the biometric reader and hold it there");
			m_ButtonComplete.setText("NEXT");
			m_FingerImage
					.setBackgroundResource(R.drawable.blank);
			startFingerPrintThread();
		} else if (v == m_ButtonComplete) {
			// First step: the image goes to the first image parameter on a worker thread, and the
			// UI then switches to the left thumb and restarts scanning.
			if (m_IsFirstThumb) {
				final Dialog f_Dialog = ProgressDialog.show(this, "Loading",
						"Loading...", true);
				// Scanning is paused during the save and resumed only from the UI callback after
				// the database call returns.
				stopFingerPrintThread();
				Thread checkUpdate = new Thread() {
					@Override
					public void run() {
						// Update fingerprint image
						m_DBManager.updateUserByUserNo(m_UserNo, null, null,
								null, null,
								CBase64.encode(m_FingerPrintImage),
								null, null, null);

						((Activity)m_This).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								f_Dialog.dismiss();
								m_ButtonComplete.setText("COMPLETE");
								m_LinearButtons
										.setVisibility(LinearLayout.GONE);
								m_Instruction.setText("Please place your left thumb on the biometric reader and hold it there");
								m_IsFirstThumb = false;
								m_FingerImage
										.setBackgroundResource(R.drawable.blank);
								startFingerPrintThread();
							}
						});
					}
				};
				checkUpdate.start();
			} else {
				final Dialog f_Dialog = ProgressDialog.show(this, "Loading",
						"Loading...", true);
				stopFingerPrintThread();
				// Second step: save the second image, write the admin log entry, register the
				// finger with the reader under the user number, then close with
				// REQUEST_CODE_REGISTER_NEW_USER as the result.
				Thread checkUpdate = new Thread() {
					@Override
					public void run() {
						// Update second fingerprint image
						m_DBManager.updateUserByUserNo(m_UserNo, null, null,
								null, null, null,
								CBase64.encode(m_FingerPrintImage),
								null, null);
						CIntegration.updateAttendanceAdminLog(m_AdminLoginUserNo,"Registering Finger Print for User number-"+m_UserNo);
						// Register finger with the reader
						m_AsyncFingerprint.addFinger(m_UserNo);

						((Activity)m_This).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								f_Dialog.dismiss();
								setResult(CActivityMain.REQUEST_CODE_REGISTER_NEW_USER);
								finish();
							}
						});

					}
				};
				checkUpdate.start();
			}
		}
	}

	/**
	 * Decodes the bytes as an encoded image with BitmapFactory and shows it as the view
	 * background; the finger type argument is not read.
	 */
	private void showFingerImage(int fingerType, byte[] bImage) {
		Bitmap RawBM = BitmapFactory.decodeByteArray(bImage, 0, bImage.length);
		RawBM.getHeight();
		m_FingerImage.setBackgroundDrawable(new BitmapDrawable(RawBM));
	}

	/**
	 * Each call builds a new non-cancelable dialog; handler case 1 cancels the previous one first
	 * so only one is referenced.
	 */
	private void showProgressDialog(String str) {
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage(str);
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		m_ProgressDialog.setCancelable(false);
		if (!m_ProgressDialog.isShowing()) {
			m_ProgressDialog.show();
		}
	}

	private void showProgressDialog(int id) {
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage(getResources().getString(id));
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		m_ProgressDialog.setCancelable(false);
		m_ProgressDialog.show();
	}

	/**
	 * The reference is cleared only when the dialog was showing.
	 */
	private void cancelProgressDialog() {
		if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
			m_ProgressDialog.cancel();
			m_ProgressDialog = null;
		}
	}

	/**
	 * Shows which user already owns the scanned fingerprint, and restarts scanning when the
	 * message dialog is dismissed so another finger can be tried.
	 */
	private void foundSameUser(CUser user) {
		String strName = user.getUserFirstName() + " "
				+ user.getUserLastName();
		String msg = "Failed to register!<br/>This fingerprint exist with <br/>"
				+ strName;
		CDialogMessage dialog = new CDialogMessage(m_This, msg, false, 3500, false, true, null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				startFingerPrintThread();
			}
		});
		dialog.show();
	}
}
