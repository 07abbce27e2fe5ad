/*
 * Builds a settings popup that edits values kept by CDBUtil: server URL, title, email sender
 * details, admin password, demo mode and a chosen set of user groups. Text fields are filled from
 * storage when the dialog is built, while the available groups are fetched from the saved server
 * URL on a background thread each time the dialog is shown. Tapping an available group moves it to
 * the selected panel, and deleting a selected row puts it back. Save writes every field and the
 * selected rows' names back to storage, then calls actionSave on registered listeners; the Cancel
 * button, back key or an outside tap call actionCancel.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.attendancev2.R;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.object.CUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as its own click listener for the fixed buttons, while each group button and each delete
 * button gets its own anonymous listener.
 */
public class CDialogSetting extends Dialog implements android.view.View.OnClickListener{
	private Handler m_Handler = new Handler();
	private Vector<CIDialogSettingListener> m_Listener;
	/**
	 * Maps each available group code to its index in the fetched list, which is also the view id
	 * given to that group's row, so a code can be turned back into its row to hide or show it; a
	 * code listed twice keeps the later index.
	 */
	private Map<String, Integer> m_UserGroupMap;
	/**
	 * The Test Link path casts this to Activity, so it must be one for that button to work.
	 */
	private Context m_This;
	private LayoutInflater m_LayoutInflater;
	private EditText m_EditTextServerLink;
	private EditText m_EditTextTitle;
	private EditText m_EditTextEmailSenderName;
	private EditText m_EditTextEmailAccount;
	private EditText m_EditTextEmailPassword;
	private EditText m_EditTextEmailHost;
	private EditText m_EditTextEmailPort;
	private EditText m_EditTextAdminPassword;
	private LinearLayout m_LinearUserGroupList;
	private LinearLayout m_LinearSelectedUserGroupList;
	private Button m_ButtonWifiSetting;
	private Button m_ButtonDemoMode;
	private Button m_ButtonTestLink;
	private Button m_ButtonCancel;
	private Button m_ButtonSave;
	private Button m_ButtonHideBar;
	private Button m_ButtonShowBar;
	
	public CDialogSetting(Context context) {
		super(context);
		m_This = context;
		
		// Requested before setContentView, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		setContentView(R.layout.popup_setting);
		
		getWindow().setLayout(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().getAttributes().gravity=Gravity.TOP;

		
		// Back and outside taps cancel the dialog and so reach actionCancel here; the Cancel
		// button calls the listeners itself because dismiss() alone does not fire this callback.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
	        public void onCancel(DialogInterface dialog) {
	        	processListenerCancel();
	        }
	    });
		
		m_UserGroupMap = new HashMap<String, Integer>();
		m_LayoutInflater = LayoutInflater.from(context);

		// Each field is read from CDBUtil once, at construction, so values stored after that are
		// not shown until a new dialog is created.
		m_EditTextServerLink = (EditText) findViewById(R.id.Popup_Setting_EditText_ServerLink);
		m_EditTextServerLink.setText(CDBUtil.getDBServerUrl());

		m_EditTextTitle = (EditText) findViewById(R.id.Popup_Setting_EditText_Title);
		m_EditTextTitle.setText(CDBUtil.getDBTitle());

		m_EditTextEmailSenderName = (EditText) findViewById(R.id.Popup_Setting_EditText_EmailSenderName);
		m_EditTextEmailSenderName.setText(CDBUtil.getDBEmailSenderName());
		
		m_EditTextEmailAccount = (EditText) findViewById(R.id.Popup_Setting_EditText_EmailAccount);
		m_EditTextEmailAccount.setText(CDBUtil.getDBEmailAccount());
		
		m_EditTextEmailPassword = (EditText) findViewById(R.id.Popup_Setting_EditText_EmailPassword);
		m_EditTextEmailPassword.setText(CDBUtil.getDBEmailPassword());
		
		m_EditTextEmailHost = (EditText) findViewById(R.id.Popup_Setting_EditText_EmailHost);
		m_EditTextEmailHost.setText(CDBUtil.getDBEmailHost());

		m_EditTextEmailPort = (EditText) findViewById(R.id.Popup_Setting_EditText_EmailPort);
		m_EditTextEmailPort.setText(CDBUtil.getDBEmailPort());

		m_EditTextAdminPassword = (EditText) findViewById(R.id.Popup_Setting_EditText_AdminPassword);
		m_EditTextAdminPassword.setText(CDBUtil.getDBAdminPassword());

		m_LinearUserGroupList = (LinearLayout) findViewById(R.id.Popup_Setting_Linear_UserGroupList);
		m_LinearSelectedUserGroupList = (LinearLayout) findViewById(R.id.Popup_Setting_Linear_SelectedUserGroupList);

		m_ButtonWifiSetting = (Button) findViewById(R.id.Popup_Setting_Button_WifiSetting);
		m_ButtonWifiSetting.setOnClickListener(this);

		m_ButtonDemoMode = (Button) findViewById(R.id.Popup_Setting_Button_DemoMode);
		m_ButtonDemoMode.setOnClickListener(this);

		m_ButtonTestLink = (Button) findViewById(R.id.Popup_Setting_Button_TestLink);
		m_ButtonTestLink.setOnClickListener(this);

		m_ButtonCancel = (Button) findViewById(R.id.Popup_Setting_Button_Cancel);
		m_ButtonCancel.setOnClickListener(this);

		m_ButtonSave = (Button) findViewById(R.id.Popup_Setting_Button_Save);
		m_ButtonSave.setOnClickListener(this);

		m_ButtonHideBar = (Button) findViewById(R.id.Popup_Setting_Button_HideSystemBar);
		m_ButtonHideBar.setOnClickListener(this);

		m_ButtonShowBar = (Button) findViewById(R.id.Popup_Setting_Button_ShowSystemBar);
		m_ButtonShowBar.setOnClickListener(this);
		
		if(CUtil.getDemoMode()){
			m_ButtonDemoMode.setText("Demo Mode : On");
		}else{
			m_ButtonDemoMode.setText("Demo Mode : Off");
		}
		
		// The group list is refetched on every show from the stored URL, not from the link
		// currently typed in the field.
		setOnShowListener(new OnShowListener() {
            public void onShow(DialogInterface arg0) {
            	reloadUserGroupList(CDBUtil.getDBServerUrl());
            }
        });
	}
	
	/**
	 * Rebuilds both panels: one button per fetched group, then one row per group code saved in
	 * CDBUtil. Each saved code goes through addToSelectedUserGroup, which hides its button, so
	 * with fetched A, B, C and saved B the buttons A and C stay visible and the selected panel
	 * shows B. A null or empty fetch leaves no buttons, but the saved selection is still listed.
	 */
	private void reloadUserGroupListView(Vector<String> userGroupList){
		Vector<String> selectedUserGroupList = CDBUtil.getDBUserGroupList();

		// The map and the rows must be cleared together, since view ids restart from zero on each
		// rebuild.
		m_UserGroupMap.clear();
		m_LinearUserGroupList.removeAllViews();
		
		if(userGroupList!=null && userGroupList.size()>0){
			for(int i=0; i<userGroupList.size(); i++){
				final String f_UserGroupCode = userGroupList.get(i);
				View v = m_LayoutInflater.inflate(R.layout.view_user_group, null);
				m_UserGroupMap.put(f_UserGroupCode, i);
				v.setId(i);
				Button btnUserGroup = (Button) v.findViewById(R.id.View_User_Group_Button);
				btnUserGroup.setText(f_UserGroupCode);
				btnUserGroup.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						addToSelectedUserGroup(f_UserGroupCode);
					}
				});
				
				m_LinearUserGroupList.addView(v);
			}
		}
		
		m_LinearSelectedUserGroupList.removeAllViews();
		
		if(selectedUserGroupList!=null && selectedUserGroupList.size()>0){
			for(int i=0; i<selectedUserGroupList.size(); i++){
				String userGroupCode = selectedUserGroupList.get(i);
				addToSelectedUserGroup(userGroupCode);
			}
			
			return;
		}
	}
	
	/**
	 * Hides the matching available button if the code is in the current fetched list, then appends
	 * a selected row carrying the code. A saved code the server no longer returns gets a row but
	 * hides nothing. The row's delete button reverses both steps, showing the button again and
	 * removing only this row.
	 */
	private void addToSelectedUserGroup(String userGroupCode){
		final String f_UserGroupCode = userGroupCode;
		if(m_UserGroupMap!=null){
			Integer viewId = m_UserGroupMap.get(f_UserGroupCode);
			if(viewId!=null){
				View selectedView = m_LinearUserGroupList.findViewById(viewId);
				if(selectedView!=null){
					selectedView.setVisibility(View.GONE);
				}
			}
		}
		
		final View f_View = m_LayoutInflater.inflate(R.layout.view_selected_user_group, null);
		TextView textName = (TextView) f_View.findViewById(R.id.View_Selected_User_Group_TextView_UserGroupName);
		Button buttonDelete = (Button) f_View.findViewById(R.id.View_Selected_User_Group_Button_Delete);
		buttonDelete.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				if(m_UserGroupMap!=null){
					Integer viewId = m_UserGroupMap.get(f_UserGroupCode);
					if(viewId!=null){
						View selectedView = m_LinearUserGroupList.findViewById(viewId);
						if(selectedView!=null){
							selectedView.setVisibility(View.VISIBLE);
						}
					}
				}
				
				m_LinearSelectedUserGroupList.removeView(f_View);
			}
		});
		textName.setText(f_UserGroupCode);

		m_LinearSelectedUserGroupList.addView(f_View);
	}
	
	/**
	 * Shows an indeterminate progress dialog and fetches the group list for link on a new thread.
	 * The handler is created while the thread object is constructed, on the calling UI thread, so
	 * the posted rebuild and the dismiss message both run there; queued in that order, the list is
	 * rebuilt before the spinner closes.
	 */
	private void reloadUserGroupList(String link){
		final String f_Link = link;
		final ProgressDialog f_ProgressDialog = ProgressDialog.show(m_This, "Loading", "Loading...", true);

		Thread checkUpdate = new Thread() {
			private Handler handler = new Handler() {
	            public void handleMessage(Message msg) {
	            	f_ProgressDialog.dismiss();
	            }
	        };
	        
		    public void run() {
		    	final Vector<String> f_UserGroupList = CIntegration.getUserGroupList(f_Link);

	            handler.post(new Runnable() {
					public void run() {
						reloadUserGroupListView(f_UserGroupList);
					}
	            });
	            
	            handler.sendEmptyMessage(0);
		    }
		};

		checkUpdate.start();
	}
	
	/**
	 * Listeners are kept and called in the order added; one added twice is called twice.
	 */
	public void addListener(CIDialogSettingListener listener){
		if(m_Listener==null){
			m_Listener = new Vector<CIDialogSettingListener>();
		}
		
		m_Listener.add(listener);
	}
	
	public void removeListener(CIDialogSettingListener listener){
		if(m_Listener==null || m_Listener.size()<1){
			return;
		}
		
		if(m_Listener.contains(listener)){
			m_Listener.remove(listener);
		}
	}
	
	private void processListenerSave(){
		if(m_Listener!=null){
			for(int i=0; i<m_Listener.size(); i++){
				CIDialogSettingListener listener = m_Listener.get(i);
				listener.actionSave();
			}
			
			return;
		}
	}
	
	private void processListenerCancel(){
		if(m_Listener!=null){
			for(int i=0; i<m_Listener.size(); i++){
				CIDialogSettingListener listener = m_Listener.get(i);
				listener.actionCancel();
			}
			
			return;
		}
	}

	public void onClick(View v) {
		if(v==m_ButtonShowBar){
			CUtil.showSystemBar();
		}else if(v==m_ButtonHideBar){
			CUtil.hideSystemBar();
		}else if(v==m_ButtonCancel){
        	processListenerCancel();
			dismiss();
		}else if(v==m_ButtonWifiSetting){
			CUtil.showSystemBar();
			
			Intent dialogIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			m_This.startActivity(dialogIntent);
		}else if(v==m_ButtonDemoMode){
			// Flips the stored flag and writes the label for the new state, so the label keeps
			// matching CUtil.getDemoMode().
			if(CUtil.getDemoMode()){
				m_ButtonDemoMode.setText("Demo Mode : Off");
				CUtil.setDemoMode(false);
			}else{
				m_ButtonDemoMode.setText("Demo Mode : On");
				CUtil.setDemoMode(true);
			}
		}else if(v==m_ButtonSave){
			// Text is stored exactly as typed, with no trimming or validation, and the port is
			// kept as a string.
			CDBUtil.setDBServerUrl(m_EditTextServerLink.getText().toString());
			CDBUtil.setDBTitle(m_EditTextTitle.getText().toString());
			CDBUtil.setDBEmailSenderName(m_EditTextEmailSenderName.getText().toString());
			CDBUtil.setDBEmailAccount(m_EditTextEmailAccount.getText().toString());
			CDBUtil.setDBEmailPassword(m_EditTextEmailPassword.getText().toString());
			CDBUtil.setDBEmailHost(m_EditTextEmailHost.getText().toString());
			CDBUtil.setDBEmailPort(m_EditTextEmailPort.getText().toString());
			CDBUtil.setDBAdminPassword(m_EditTextAdminPassword.getText().toString());
			
			// The saved group list is read back from the selected rows' name views in on-screen
			// order, so rows deleted earlier are excluded; a row without that view is skipped.
			Vector<String> userGroupList = new Vector<String>();
			if(m_LinearSelectedUserGroupList!=null){
				for(int i=0; i<m_LinearSelectedUserGroupList.getChildCount(); i++){
					TextView txtSelectedUserGroup = (TextView) m_LinearSelectedUserGroupList.getChildAt(i).findViewById(R.id.View_Selected_User_Group_TextView_UserGroupName);
					if(txtSelectedUserGroup!=null){
						userGroupList.add(txtSelectedUserGroup.getText().toString());
					}
				}
			}
			CDBUtil.setDBUserGroupList(userGroupList);
			
        	processListenerSave();
			dismiss();
		}else if(v==m_ButtonTestLink){
			// Tests the URL as currently typed, which need not match the saved one, and saves
			// nothing. A null result shows No Connection; any non-null list, even an empty one,
			// counts as working and rebuilds both panels.
			final String f_Link = m_EditTextServerLink.getText().toString();
			final ProgressDialog f_ProgressDialog=ProgressDialog.show(m_This, "Loading", "Loading...",true);
	
			Thread checkUpdate = new Thread() {
			    public void run() {
			    	final Vector<String> f_UserGroupList = CIntegration.getUserGroupList(f_Link);
	
			    	((Activity) m_This).runOnUiThread(new Runnable() {
	
						public void run() {
							f_ProgressDialog.dismiss();
							
							String msgStr;
							if(f_UserGroupList==null){
								msgStr = "No Connection";
							}else{
								msgStr = "It's working";
								reloadUserGroupListView(f_UserGroupList);
							}

							CDialogMessage msg = new CDialogMessage(m_This, msgStr, true, null, false, false, null);
							msg.show();
						}
						
					});
			    }
			};
	
			checkUpdate.start();
		}
	}
}
