/*
 * Shows a popup for one staff record that has a scan-in but no scan-out: the name and scan-in time
 * are fixed, while the scan-out date and time are chosen through picker dialogs. OK checks that
 * the scan-out is not before the scan-in and sends it via CIntegration on a background thread. On
 * success it calls actionSuccessfulProcess on listeners and closes; on failure it shows a toast
 * and stays open. The Cancel button and the back key call actionCancel.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvafen.attendancev2.R;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.xml.CXmlNoScanOut;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

public class CDialogUpdateScanout extends Dialog{
	private Vector<CIDialogUpdateScanoutListener> m_Listener;
	/**
	 * Day, abbreviated month name and four-digit year; times use a 24-hour clock with seconds.
	 */
	private SimpleDateFormat m_sdfDate = new SimpleDateFormat("dd-MMM-yyyy");
	private SimpleDateFormat m_sdfTime = new SimpleDateFormat("HH:mm:ss");
	private CXmlNoScanOut m_NoScanOutXml;
	private Calendar m_ScaninDateTime;
	private Calendar m_ScanoutDateTime;
	private Context m_This;
	/**
	 * Held so the UI-thread callback in processOk closes this dialog rather than the progress
	 * dialog.
	 */
	private Dialog m_ThisDialog;
	private TextView m_TextViewName;
	private TextView m_TextViewDate;
	private TextView m_TextViewTime;
	private Button m_ButtonOk;
	private Button m_ButtonCancel;
	private Button m_ButtonScanoutDate;
	private Button m_ButtonScanoutTime;
	
	public CDialogUpdateScanout(Context context, CXmlNoScanOut noScanoutXml) {
		super(context);
		m_This = context;
		m_ThisDialog = this;
		m_NoScanOutXml = noScanoutXml;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside taps do nothing; only the back key or Cancel ends the dialog without sending.
		setCanceledOnTouchOutside(false);
		
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		setContentView(R.layout.popup_update_scanout);
		
		getWindow().setLayout(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setOnCancelListener(new DialogInterface.OnCancelListener() {
	        public void onCancel(DialogInterface dialog) {
	        	processListenerCancel();
	        	dismiss();
	        }
	    });
		
		// First and last names are joined with a space, so a missing last name leaves a trailing
		// space, and a missing record or both names gives an empty label.
		String name = "";
		m_TextViewName = (TextView) findViewById(R.id.Popup_Update_Scanout_TextView_StaffName);
		if(m_NoScanOutXml!=null && m_NoScanOutXml.getFirstName()!=null){
			name += m_NoScanOutXml.getFirstName() + " ";
		}
		if(m_NoScanOutXml!=null && m_NoScanOutXml.getLastName()!=null){
			name += m_NoScanOutXml.getLastName();
		}
		m_TextViewName.setText(name);
		
		// Falls back to the current time when the record or its clock-on time is null.
		m_ScaninDateTime = Calendar.getInstance();
		m_TextViewDate = (TextView) findViewById(R.id.Popup_Update_Scanout_TextView_ScanIn_Date);
		m_TextViewTime = (TextView) findViewById(R.id.Popup_Update_Scanout_TextView_ScanIn_Time);
		if(m_NoScanOutXml!=null && m_NoScanOutXml.getClockOnDateTime()!=null){
			m_ScaninDateTime = m_NoScanOutXml.getClockOnDateTime();
		}
		m_TextViewDate.setText(m_sdfDate.format(m_ScaninDateTime.getTime()));
		m_TextViewTime.setText(m_sdfTime.format(m_ScaninDateTime.getTime()));
		
		m_ButtonOk = (Button) findViewById(R.id.Popup_Update_Scanout_Button_Ok);
		m_ButtonOk.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				processOk();
			}
		});
		
		m_ButtonCancel = (Button) findViewById(R.id.Popup_Update_Scanout_Button_Cancel);
		m_ButtonCancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				processListenerCancel();
				dismiss();
			}
		});
		
		// Starts from the record's shown clock-off time, falling back to now; both pickers edit
		// this object in place.
		m_ScanoutDateTime = Calendar.getInstance();
		m_ButtonScanoutDate = (Button) findViewById(R.id.Popup_Update_Scanout_Button_ScanOut_Date);
		m_ButtonScanoutTime = (Button) findViewById(R.id.Popup_Update_Scanout_Button_ScanOut_Time);
		if(m_NoScanOutXml!=null && m_NoScanOutXml.getShowClockOffDateTime()!=null){
			m_ScanoutDateTime = m_NoScanOutXml.getShowClockOffDateTime();
		}
		m_ButtonScanoutDate.setText(m_sdfDate.format(m_ScanoutDateTime.getTime()));
		m_ButtonScanoutTime.setText(m_sdfTime.format(m_ScanoutDateTime.getTime()));
		m_ButtonScanoutDate.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialog dateDialog = new DatePickerDialog(m_This, new DatePickerDialog.OnDateSetListener() {
					// monthOfYear is zero-based like Calendar.MONTH, so it is set without
					// adjustment, and the time of day is left unchanged.
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						m_ScanoutDateTime.set(Calendar.YEAR, year);
						m_ScanoutDateTime.set(Calendar.MONTH, monthOfYear);
						m_ScanoutDateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						m_ButtonScanoutDate.setText(m_sdfDate.format(m_ScanoutDateTime.getTime()));
					}
				}, m_ScanoutDateTime.get(Calendar.YEAR), m_ScanoutDateTime.get(Calendar.MONTH), m_ScanoutDateTime.get(Calendar.DAY_OF_MONTH));
				dateDialog.show();
			}
		});
		
		m_ButtonScanoutTime.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				TimePickerDialog timeDialog = new TimePickerDialog(m_This, new TimePickerDialog.OnTimeSetListener() {
					// Only hour and minute change; the seconds shown stay those of the starting
					// value.
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						m_ScanoutDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
						m_ScanoutDateTime.set(Calendar.MINUTE, minute);
						m_ButtonScanoutTime.setText(m_sdfTime.format(m_ScanoutDateTime.getTime()));
					}
				}, m_ScanoutDateTime.get(Calendar.HOUR_OF_DAY), m_ScanoutDateTime.get(Calendar.MINUTE), true);
				timeDialog.show();
			}
		});
	}
	
	/**
	 * Equal times pass the check. A scan-in at 09:00 and a chosen scan-out at 08:30 the same day
	 * shows the toast and sends nothing. Sending calls getStaffTimeId on the record, so a non-null
	 * record is required here.
	 */
	private void processOk(){
		if(m_ScaninDateTime.getTimeInMillis()>m_ScanoutDateTime.getTimeInMillis()){
			Toast.makeText(m_This, "Scan-out Time is earlier than scan-in time", Toast.LENGTH_LONG).show();
		}else{
			final Dialog f_Dialog = ProgressDialog.show(m_This, "Loading", "Loading...",true);
			Thread t =new Thread(new Runnable() {
				public void run() {
					// Runs off the UI thread; the context must be an Activity so the result can be
					// posted back.
					final boolean f_Success = CIntegration.updateScanoutDateTime(m_NoScanOutXml.getStaffTimeId(), m_ScanoutDateTime);
					((Activity) m_This).runOnUiThread(new Runnable() {
						public void run() {
							f_Dialog.dismiss();
							if(f_Success){
								processListenerSuccessfulProcess();
								m_ThisDialog.dismiss();
							}else{
								Toast.makeText(m_This, "Failed to update", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			});
			t.start();
		}
	}
	
	/**
	 * Listeners are kept and called in the order added; one added twice is called twice.
	 */
	public void addListener(CIDialogUpdateScanoutListener listener){
		if(m_Listener==null){
			m_Listener = new Vector<CIDialogUpdateScanoutListener>();
		}
		
		m_Listener.add(listener);
	}
	
	public void removeListener(CIDialogUpdateScanoutListener listener){
		if(m_Listener==null || m_Listener.size()<1){
			return;
		}
		
		if(m_Listener.contains(listener)){
			m_Listener.remove(listener);
		}
	}
	
	private void processListenerCancel(){
		if(m_Listener!=null){
			for(int i=0; i<m_Listener.size(); i++){
				CIDialogUpdateScanoutListener listener = m_Listener.get(i);
				listener.actionCancel();
			}
			
			return;
		}
	}
	
	private void processListenerSuccessfulProcess(){
		if(m_Listener!=null){
			for(int i=0; i<m_Listener.size(); i++){
				CIDialogUpdateScanoutListener listener = m_Listener.get(i);
				listener.actionSuccessfulProcess();
			}
			
			return;
		}
	}
}
