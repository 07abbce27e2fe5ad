/*
 * Shows a filterable list of users from the local database and lets the operator open the
 * registration screen for one of them. In non-demo mode, loading first runs a background thread
 * that fetches the server user list and reconciles the local user table with it. That thread then
 * posts a reload of the list back to the main thread. Typing in the name field runs a debounced
 * in-memory filter. A timeout thread started in onResume and stopped in onPause finishes the
 * screen with a logout result once no touch has been seen for the screen saver period. The back
 * button's result code tells the caller whether user data changed.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.object.CUser;
import com.calvafen.attendancev2.object.CUtil;
import com.calvafen.attendancev2.xml.CBase64;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public class CActivitySelectUser extends Activity implements View.OnClickListener {


	/**
	 * Backs the list view and holds only the rows currently shown, which may be a filtered subset
	 * of m_UserList.
	 */
	private CAdapterUserList	m_AdapterUserList = null;


	private Button  m_ButtonBack = null;
	private Button  m_ButtonSearch = null;

	private CDBManager				m_DBManager = null;

	/**
	 * The full set of users as last read from the database; the filter searches this list, so it
	 * only finds users after showUserListFromDB has filled it.
	 */
	private Vector<CUser>			m_UserList = null;

	private EditText 				m_EditTextFilterName = null;

	/**
	 * Static, so it is shared across instances of this activity; onResume and onPause interrupt
	 * any running thread before replacing or dropping it.
	 */
	private static Thread m_TimoutThread = null;
	/**
	 * Milliseconds of the last touch, read by the timeout thread and reset by onResume and
	 * onTouchEvent.
	 */
	private Long m_LastTouchTime = null;
	private static Context m_This = null;

	/**
	 * Set when user data changed, either by the adapter's clear button or by a new registration;
	 * the back button turns it into the REQUEST_CODE_REGISTER_NEW_USER result and then resets it.
	 */
	private static boolean m_IsNeedRefreshUser = false;

	private TextView 				m_TextViewTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_DBManager = CDBManager.getInstance();
		m_This = this;

		setContentView(R.layout.activity_select_user);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Kept so registerUser can forward it to the registration screen.
			m_AdminLoginUserNo = b.getString("AdminUserNo");
		}


		m_EditTextFilterName = (EditText) this.findViewById(R.id.SelectUser_EditText_FilterStaffName);

		ListView listViewUserList = (ListView) this.findViewById(R.id.SelectUser_ListView_StaffList);
		m_AdapterUserList = new CAdapterUserList(m_This,R.layout.adapter_user_list,new ArrayList<CUser>());
		listViewUserList.setAdapter(m_AdapterUserList);
		
		m_TextViewTitle = (TextView) this.findViewById(R.id.SelectUser_TextView_Title);
		m_TextViewTitle.setText(CDBUtil.getDBTitle());

		
		m_ButtonBack = (Button) findViewById(R.id.SelectUser_Button_Back);
		m_ButtonSearch = (Button) findViewById(R.id.SelectUser_Button_FilterStaffName);

		m_ButtonBack.setOnClickListener(this);
		m_ButtonSearch.setOnClickListener(this);

		m_EditTextFilterName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence filterText, int start, int before, int count) {

				// Debounce: filter one second after the last keystroke
				m_Handler.removeCallbacks(m_FilterRunnable);
				// Removing the pending callback before posting means a quick burst of keys such as
				// "ann" runs the filter once, one second after the final "n".
				m_Handler.postDelayed(m_FilterRunnable, 1000);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Initial load; outside demo mode this also starts the server sync.
		showUserList();
	}


	private Handler	m_Handler = new Handler();

	private String m_AdminLoginUserNo = null;
	/**
	 * Runs on the main thread through m_Handler. Non-empty text filters m_UserList in memory by a
	 * case-insensitive substring match on "first last". Empty text reloads the full list from the
	 * database.
	 */
	private Runnable m_FilterRunnable = new Runnable() {
		@Override
		public void run() {

			if(m_EditTextFilterName.getText() != null)
			{
				Integer textlength = m_EditTextFilterName.getText().length();

				if(textlength>0)
				{

					m_AdapterUserList.clear();
					if(m_UserList!=null)
					{
						for (int i=0; i<m_UserList.size(); i++)
						{
							CUser user =m_UserList.get(i);
							String userName = user.getUserFirstName() + " " + user.getUserLastName();

							// The length check uses the untrimmed text while the match trims it.
							// For example, typing "ann" (length 3) keeps "Joanne Lee" (length 10,
							// contains "ann") and drops any name shorter than 3 characters.
							if (textlength <= userName.length() && userName.toLowerCase().contains(m_EditTextFilterName.getText().toString().toLowerCase().trim()))
							{
								m_AdapterUserList.add(user);
							}
						}
						
					}
					m_AdapterUserList.notifyDataSetChanged();

				}else
				{
					// Restores the full list by re-reading the database rather than copying
					// m_UserList back.
					showUserListFromDB();
				}
			}

		}
	};


	/**
	 * Rebuilds both the adapter rows and m_UserList from the rows returned by retrieveUser with
	 * every criterion null. It touches the adapter, so callers run it on the main thread.
	 */
	private void showUserListFromDB()
	{
		m_AdapterUserList.clear();
		
		if(m_UserList==null)
		{
			m_UserList = new Vector<>();
		}else
		{
			m_UserList.clear();
		}


		Vector<HashMap<String, String>> userTable = m_DBManager.retrieveUser(null, null, null, null, null, null, null);

		if(userTable!=null)
		{
			for(int i=0; i<userTable.size(); i++)
			{
				CUser user = new CUser(userTable.get(i));
				m_AdapterUserList.add(user);

				m_UserList.add(user);
			}	
		}
		m_AdapterUserList.notifyDataSetChanged();

	}
	
	/**
	 * Called by the adapter's clear button so that going back reports the refresh result.
	 */
	public void setIsNeedRefreshUser(boolean isNeedRefreshUser)
	{
		m_IsNeedRefreshUser = isNeedRefreshUser;
	}

	/**
	 * Demo mode reads the local table directly. Otherwise a modal progress dialog is shown while
	 * the sync runs off the main thread.
	 */
	public void showUserList() {

		if(CUtil.getDemoMode())
		{
			showUserListFromDB();
		}else 
		{
			final Dialog f_Dialog = ProgressDialog.show(this, "Loading", "Loading...", true);

			Thread checkUpdate = new Thread() {
				// Created in the thread's field initializer, which runs on the calling main
				// thread, so the dialog dismissal in handleMessage happens on that thread.
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						f_Dialog.dismiss();
					}
				};

				@Override
				public void run() {

					Vector<CUser> userListDB = new Vector<CUser>();
					// The server list counts as failed when it is null or empty, so an empty
					// response leaves the local table untouched.
					boolean isFailToRetrieveFromServer = true;
					Vector<CUser> userListServer = CIntegration.getUserList();

					Vector<HashMap<String, String>> userTable = m_DBManager.retrieveUser(null, null, null, null, null, null, null);
					if(userTable!=null)
					{
						for(int i=0; i<userTable.size(); i++)
						{
							userListDB.add(new CUser(userTable.get(i)));
						}
					}

					if(userListServer != null && userListServer.size() > 0)
					{
						isFailToRetrieveFromServer = false;
					}

					// Sync the local user table with the server list
					if(!isFailToRetrieveFromServer)
					{
						// First pass: deletes each local user whose number, compared
						// case-insensitively, matches no server user.
						if(userListDB != null)
						{
							for(int i=0; i<userListDB.size(); i++)
							{
								CUser userDB = userListDB.get(i);
								boolean isFound = false;

								if(userListServer != null)
								{
									for (int k = 0; k < userListServer.size(); k++) {
										CUser userServer = userListServer.get(k);

										if(userDB != null && userServer != null)
										{
											if(userDB.getUserNo().equalsIgnoreCase(userServer.getUserNo()))
											{
												isFound = true;
												break;
											}
										}
									}
								}

								if(!isFound)
								{
									m_DBManager.deleteUser(userDB.getUserNo(), null, null, null, null);
								}

							}
						}

						// Second pass: each server user is updated when its number already exists
						// locally and inserted otherwise. The update passes null for its last four
						// arguments and the insert passes null for its last two.
						if(userListServer != null)
						{
							for (int k = 0; k < userListServer.size(); k++) {
								boolean isFound = false;
								CUser userServer = userListServer.get(k);

								if(userListDB != null)
								{
									for(int i=0; i<userListDB.size(); i++)
									{
										CUser userDB = userListDB.get(i);

										if(userDB != null && userServer != null)
										{
											if(userDB.getUserNo().equalsIgnoreCase(userServer.getUserNo()))
											{
												isFound = true;
												break;
											}
										}
									}
								}

								if(userServer.getPhoto() != null)
								{
									CBase64.encode(userServer.getPhoto());
								}

								if(isFound)
								{
									m_DBManager.updateUserByUserNo(userServer.getUserNo(), userServer.getUserFirstName(), userServer.getUserLastName(), userServer.getUserPassword(), userServer.getUserGroupCode(), null, null, null, null);
								}else
								{
									m_DBManager.insertUser(userServer.getUserNo(), userServer.getUserFirstName(), userServer.getUserLastName(), userServer.getUserPassword(), userServer.getUserGroupCode(),null,null);
								}

							}
						}
					}

					// The reload is posted to the main thread because it changes the adapter. It
					// runs even when the server fetch failed, so the local data is still shown.
					m_Handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							showUserListFromDB();
						}
					});

					// Dismisses the progress dialog once the reload has been posted.
					handler.sendEmptyMessage(0);
				}
			};
			checkUpdate.start();
		}
	}


	/**
	 * The registration screen's result comes back through onActivityResult with
	 * REQUEST_CODE_REGISTER.
	 */
	public void registerUser(String userNo)
	{
		Intent intent = new Intent(CActivitySelectUser.this, CActivityRegister.class);
		
		Bundle b = new Bundle();
		b.putString("AdminUserNo", m_AdminLoginUserNo);
		b.putString("UserNo", userNo);

		intent.putExtras(b);
		startActivityForResult(intent, CActivityMain.REQUEST_CODE_REGISTER);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	       // Check which request we're responding to 
	       if (requestCode == CActivityMain.REQUEST_CODE_REGISTER) 
	       { 
	          // Make sure the request was successful 
	          if (resultCode == RESULT_OK) 
	          { 
	        	  // A successful registration reloads the list, including another server sync
	        	  // outside demo mode.
	        	  showUserList();
	        	  	
	          }else if(resultCode == CActivityMain.RESULT_CODE_LOGOUT)
	          { 
	  			  // Passes the logout on to this screen's caller and closes it.
	  			  setResult(CActivityMain.RESULT_CODE_LOGOUT);
	  			  finish();
	          }else if(resultCode == CActivityMain.REQUEST_CODE_REGISTER_NEW_USER)
	          {
	        	  // Marks that users changed so the back button reports it, then reloads.
	        	  m_IsNeedRefreshUser = true;
	        	  showUserList();
	          }
	       } 
	   }


	@Override
	protected void onResume() {

		super.onResume();
		// Stops any leftover timer so only one polling thread runs.
		if (m_TimoutThread != null){
			m_TimoutThread.interrupt();
			m_TimoutThread = null;
		}
		// Resetting here keeps time spent away from the screen from counting toward the timeout.
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();

		if (m_TimoutThread == null){
			// Logs out once no touch has happened within the screen saver timer
			m_TimoutThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while(true)
					{
						Long now = Calendar.getInstance().getTimeInMillis();
						// Checked once per second. If GLOBAL_SCREEN_SAVER_TIMER were 60000, a
						// touch at time T would trigger logout at the first check after T+60000,
						// up to one second late.
						if (now - m_LastTouchTime > CActivityMain.GLOBAL_SCREEN_SAVER_TIMER)
						{
							((Activity)m_This).runOnUiThread(new Runnable() {
								@Override
								public void run() {

									setResult(CActivityMain.RESULT_CODE_LOGOUT);
									finish();
								}
							});

							// Leaves the loop so finish is posted only once.
							break;
						}

						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							// An interrupt from onPause or onResume wakes the sleep with an
							// exception and ends the thread.
							break;
						}
					}
				}
			});
			m_TimoutThread.start();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (m_TimoutThread != null){
			m_TimoutThread.interrupt();
			m_TimoutThread = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch delivered to the activity restarts the countdown.
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {

		if (v == m_ButtonBack) {
			if(m_IsNeedRefreshUser)
			{
				// Tells the caller to refresh its user data, and clears the flag for the next
				// visit.
				setResult(CActivityMain.REQUEST_CODE_REGISTER_NEW_USER);
				m_IsNeedRefreshUser = false;
			}else
			{
				setResult(RESULT_OK);
			}
			
			finish();
		} else if ( v == m_ButtonSearch ){

			// The search button only hides the keyboard; filtering already happens through the
			// text watcher.
			InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(m_EditTextFilterName.getWindowToken(), 0);
		}
	}

	public void onClickBackground( View v )
	{
		// Hides the soft keyboard attached to the filter field's window.
		InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(m_EditTextFilterName.getWindowToken(), 0);
	}
}
