/*
 * Full-screen settings screen that loads the auto-report and purge options and the To and Bcc
 * recipient lists from CDBUtil into editable views, and writes them back when Save is pressed.
 * onCreate turns each comma-joined recipient string into one inflated view_email row per address.
 * saveData walks those rows in order, checks each address with CGmailSender and joins them again
 * with commas. Two checkboxes show or hide their option groups, both at load time and when they
 * change. While the screen is resumed, a background thread watches the last touch time and, once
 * CActivityMain.GLOBAL_SCREEN_SAVER_TIMER is passed, finishes the screen with
 * CActivityMain.RESULT_CODE_LOGOUT.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CGmailSender;

import java.util.Calendar;

public class CActivityManagerSetting extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	// Global Variable
    private static Context m_This = null;

	// Class Object
	private CDBManager			m_DBManager;

	// Layout
	private Button 				m_ButtonBack;
	private Button 				m_ButtonSave;
	private Button 				m_ButtonAddToEmail;
	private Button 				m_ButtonAddBccEmail;
	private LinearLayout 		m_LinearToEmail;
	private LinearLayout 		m_LinearBccEmail;
	private EditText			m_EditTextScheduleAutoReportTime;
	private EditText			m_EditTextPurgeDataPeriod;

	private CheckBox 			m_CheckBoxEnablePurgeData;
	private CheckBox 			m_CheckBoxEnableAutoEmail;
	private LinearLayout 		m_LinearAllPurgeData;
	private LinearLayout 		m_LinearAllAutoReport;

	//Screen Saver
	private Long 				m_LastTouchTime;
	/**
	 * Static, so a thread started by one resume is stopped by the next onResume or onPause.
	 */
	private static Thread 		m_TimoutThread = null;

	private LayoutInflater 		m_LayoutInflater;
 	private Handler 			m_Handler 	= new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		    
     	m_DBManager 		= CDBManager.getInstance();
		m_This				= this;

        setContentView(R.layout.activity_manager_setting);
        
        m_LayoutInflater = LayoutInflater.from(m_This);
		m_ButtonBack		= (Button)findViewById(R.id.ManagerSetting_Button_Back); 
		m_ButtonBack.setOnClickListener(this);
		m_ButtonSave		= (Button)findViewById(R.id.ManagerSetting_Button_Save); 
		m_ButtonSave.setOnClickListener(this);
		m_ButtonAddToEmail		= (Button)findViewById(R.id.ManagerSetting_Button_AddToEmail); 
		m_ButtonAddToEmail.setOnClickListener(this);
		m_ButtonAddBccEmail		= (Button)findViewById(R.id.ManagerSetting_Button_AddBccEmail); 
		m_ButtonAddBccEmail.setOnClickListener(this);
		
		m_LinearToEmail		= (LinearLayout)findViewById(R.id.ManagerSetting_Linear_ToEmail);
		m_LinearBccEmail	= (LinearLayout)findViewById(R.id.ManagerSetting_Linear_BccEmail);
		
		m_LinearAllPurgeData		= (LinearLayout)findViewById(R.id.ManagerSetting_Linear_AllEnablePurge);
		m_LinearAllAutoReport		= (LinearLayout)findViewById(R.id.ManagerSetting_Linear_AllEnableAutoReport);
		
		m_CheckBoxEnablePurgeData	= (CheckBox)findViewById(R.id.ManagerSetting_CheckBox_EnablePurge);
		m_CheckBoxEnableAutoEmail	= (CheckBox)findViewById(R.id.ManagerSetting_CheckBox_EnableAutoReport);
		m_CheckBoxEnablePurgeData.setOnCheckedChangeListener(this);
		m_CheckBoxEnableAutoEmail.setOnCheckedChangeListener(this);
		
		m_EditTextScheduleAutoReportTime	= (EditText)findViewById(R.id.ManagerSetting_EditText_ScheduleAutoReportTime);
		// The stored value is shown as plain integer text; saveData parses it back.
		m_EditTextScheduleAutoReportTime.setText(Integer.toString(CDBUtil.getDBAutoReportScheduleTime().intValue()));
		
		m_EditTextPurgeDataPeriod	= (EditText)findViewById(R.id.ManagerSetting_EditText_PurgeDataPeriod);
		m_EditTextPurgeDataPeriod.setText(Integer.toString(CDBUtil.getDBPurgeDataPeriod().intValue()));
		
		
		// The listener is already attached, but it fires only when the checked state changes, so
		// visibility is also set explicitly for the unchanged case.
		m_CheckBoxEnablePurgeData.setChecked(CDBUtil.getDBEnablePurgeData());
		if (CDBUtil.getDBEnablePurgeData()){
			m_LinearAllPurgeData.setVisibility(View.VISIBLE);
		}else{
			m_LinearAllPurgeData.setVisibility(View.GONE);
		}
		
		m_CheckBoxEnableAutoEmail.setChecked(CDBUtil.getDBEnableAutoReport());
		if (CDBUtil.getDBEnableAutoReport()){
			m_LinearAllAutoReport.setVisibility(View.VISIBLE);
		}else{
			m_LinearAllAutoReport.setVisibility(View.GONE);
		}
		
		String toEmail = CDBUtil.getDBAutoEmailTo();
		// A null or empty string means no recipients; "".split(",") would give one empty element
		// and show a blank row.
		if (toEmail != null && !toEmail.equalsIgnoreCase("")){
			String [] toEmailList = toEmail.split(",");
			for(int i = 0; i< toEmailList.length; i++){
				// The final row reference lets this row's delete button remove exactly this row
				// from its list.
				final View f_ViewEmail = m_LayoutInflater.inflate(R.layout.view_email, null);
				EditText editTextEmail = (EditText)f_ViewEmail.findViewById(R.id.View_Email_EditText);
				editTextEmail.setText(toEmailList[i]);
				Button btnRemove = (Button)f_ViewEmail.findViewById(R.id.View_Email_Button_Delete);
				btnRemove.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						m_LinearToEmail.removeView(f_ViewEmail);	
					}
					
				});
				
				m_LinearToEmail.addView(f_ViewEmail) ;
			}
		}
		
		String bccEmail = CDBUtil.getDBAutoEmailBcc();
		if (bccEmail != null && !bccEmail.equalsIgnoreCase("")){
			String [] bccEmailList = bccEmail.split(",");
			for(int i = 0; i< bccEmailList.length; i++){
				final View f_ViewEmail = m_LayoutInflater.inflate(R.layout.view_email, null);
				EditText editTextEmail = (EditText)f_ViewEmail.findViewById(R.id.View_Email_EditText);
				editTextEmail.setText(bccEmailList[i]);
				Button btnRemove = (Button)f_ViewEmail.findViewById(R.id.View_Email_Button_Delete);
				btnRemove.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						m_LinearBccEmail.removeView(f_ViewEmail);	
					}
					
				});
				
				m_LinearBccEmail.addView(f_ViewEmail) ;
			}
		}
		
    }
          
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	   
	//Waitting time to screen saver
	@Override
	protected void onResume() {
		super.onResume();

		// Stop any earlier watcher first, so only one thread counts idle time.
		if (m_TimoutThread!=null){
    		m_TimoutThread.interrupt();
    		m_TimoutThread = null;
    	}
		
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
		if (m_TimoutThread == null){
			m_TimoutThread = new Thread(new Runnable(){
				public void run(){
					Long now ;
					// The loop polls once per second, so logout happens within about a second
					// after the timer is exceeded.
					while(true){
						now = Calendar.getInstance().getTimeInMillis();
						if (now - m_LastTouchTime > CActivityMain.GLOBAL_SCREEN_SAVER_TIMER){

							((Activity) m_This).runOnUiThread(new Runnable(){
								public void run(){
									setResult(CActivityMain.RESULT_CODE_LOGOUT);
									finish();
								}
							});
							break;
						}
						// interrupt() during sleep throws, which breaks the loop; this is how
						// onPause and onResume stop the watcher.
						try {
							Thread.sleep(1000);
						} catch (Exception e) { break;}
					}
				}
			});
			m_TimoutThread.start();
		}
	}
	   
	@Override
	protected void onPause() {
		super.onPause();
		
		// Idle time is counted only while this screen is in the foreground.
		if (m_TimoutThread!=null){
    		m_TimoutThread.interrupt();
    		m_TimoutThread = null;
    	}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		m_LastTouchTime = Calendar.getInstance().getTimeInMillis();
	    return super.onTouchEvent(event);
	}
	
	/**
	 * Checks all To rows, then all Bcc rows. The first invalid address shows a dialog and returns
	 * before anything is stored, so no setting is written on that save.
	 */
	private void saveData(){
		String toEmail = "";
    	if (m_LinearToEmail != null){
    		
    		for(int i = 0; i<m_LinearToEmail.getChildCount(); i++){
    			EditText emailText = (EditText)m_LinearToEmail.getChildAt(i).findViewById(R.id.View_Email_EditText);
    			if (CGmailSender.isValidEmailAddress(emailText.getText().toString()) == false){
    				CDialogMessage msg = new CDialogMessage(m_This, "Email (" + emailText.getText().toString() + ") is not valid", true, null, false, true, null);
    				msg.show();
    				return;
    			}
    			// The comma goes only between entries, so ["a","b"] becomes "a,b", matching the
    			// split in onCreate.
    			if (!toEmail.equalsIgnoreCase("")){
    				toEmail += ",";
    			}
    			toEmail += emailText.getText().toString();
    		}
    	}
    	
    	String bccEmail = "";
    	if (m_LinearBccEmail != null){
    		for(int i = 0; i<m_LinearBccEmail.getChildCount(); i++){
    			EditText emailText = (EditText)m_LinearBccEmail.getChildAt(i).findViewById(R.id.View_Email_EditText);
    			if (CGmailSender.isValidEmailAddress(emailText.getText().toString()) == false){
    				CDialogMessage msg = new CDialogMessage(m_This, "Email (" + emailText.getText().toString() + ") is not valid", true, null, false, true, null);
    				msg.show();
    				return;
    			}
    			if (!bccEmail.equalsIgnoreCase("")){
    				bccEmail += ",";
    			}
    			bccEmail += emailText.getText().toString();
    		}
    	}
    	
    	// An empty list is stored as "", which onCreate reads as no recipients.
    	CDBUtil.setDBAutoEmailTo(toEmail);
    	CDBUtil.setDBAutoEmailBcc(bccEmail);
    	
    	CDBUtil.setDBEnablePurgeData(m_CheckBoxEnablePurgeData.isChecked());
    	CDBUtil.setDBEnableAutoReport(m_CheckBoxEnableAutoEmail.isChecked());
    	// Empty or non-numeric text makes parseInt throw; temp then stays null and the stored
    	// period is left as it was.
    	Integer temp = null;
    	try{
    		temp = Integer.parseInt(m_EditTextPurgeDataPeriod.getText().toString());
    	}catch(Exception e){}
    	if (temp != null){
    		CDBUtil.setDBPurgeDataPeriod(temp);
    	}
    	
    	// Reset so that a failed parse of the schedule time does not reuse the purge period value.
    	temp = null;
    	try{
    		temp = Integer.parseInt(m_EditTextScheduleAutoReportTime.getText().toString());
    	}catch(Exception e){}
    	if (temp != null){
    		CDBUtil.setDBAutoReportScheduleTime(temp);
    	}
    	CDialogMessage msg = new CDialogMessage(m_This, "Data Saved!", false, 1000, false, false, null);
    	msg.show();
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the identity of the clicked view.
		if (v == m_ButtonBack){
			setResult(RESULT_OK);
			finish();
		}else if (v == m_ButtonSave){
			saveData();
		}else if (v == m_ButtonAddToEmail){
			// Adds an empty row; its address is checked only when Save is pressed.
			final View f_ViewEmail = m_LayoutInflater.inflate(R.layout.view_email, null);
			Button btnRemove = (Button)f_ViewEmail.findViewById(R.id.View_Email_Button_Delete);
			btnRemove.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					m_LinearToEmail.removeView(f_ViewEmail);	
				}
				
			});
			
			m_LinearToEmail.addView(f_ViewEmail) ;
		}else if (v == m_ButtonAddBccEmail){
			final View f_ViewEmail = m_LayoutInflater.inflate(R.layout.view_email, null);
			Button btnRemove = (Button)f_ViewEmail.findViewById(R.id.View_Email_Button_Delete);
			btnRemove.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					m_LinearBccEmail.removeView(f_ViewEmail);	
				}
				
			});
			
			m_LinearBccEmail.addView(f_ViewEmail) ;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// GONE removes the group from the layout entirely, not just from view.
		if (buttonView == m_CheckBoxEnablePurgeData){
			if (isChecked){
    			m_LinearAllPurgeData.setVisibility(View.VISIBLE);
    		}else{
    			m_LinearAllPurgeData.setVisibility(View.GONE);
    		}
		}else if (buttonView == m_CheckBoxEnableAutoEmail){
    		if (isChecked){
    			m_LinearAllAutoReport.setVisibility(View.VISIBLE);
    		}else{
    			m_LinearAllAutoReport.setVisibility(View.GONE);
    		}
    	}
	}
}
