/*
 * Screen that fetches records from CIntegration.getNoScanoutList for a chosen period and shows
 * them in a ListView through CAdapterNoScanoutList. The period starts at 1 and is changed with a
 * number picker limited to 1–7. Search or refresh runs the fetch on a background thread behind a
 * progress dialog, then posts the result to the main thread to refill the adapter. m_NoScanOutList
 * holds the last fetched list and is the source both for that refill and for the name filter
 * runnable.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.xml.CXmlGetNoScanOutListResp;
import com.calvafen.attendancev2.xml.CXmlNoScanOut;

import java.util.ArrayList;
import java.util.Vector;

public class CActivityManualScanout extends Activity{
	private static Context m_This = null;

	private TextView						m_TextViewTitle;
	private Button							m_ButtonSearch;
	private Button 							m_ButtonPeriod;
	private EditText						m_EditTextFilterName;
	private CAdapterNoScanoutList 			m_AdapterNoScanoutList;
	private Vector<CXmlNoScanOut>			m_NoScanOutList;
	/**
	 * Passed to the fetch and shown as the period button's text; the picker keeps it within 1 to
	 * 7.
	 */
	private Integer				 			m_Period = 1;
	
	private Long 								m_LastTouchTime;
    private Handler 							m_Handler 	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		    
		m_This				= this;
        setContentView(R.layout.activity_manual_scanout);

        m_ButtonPeriod 	= (Button)findViewById(R.id.Manual_Scanout_Button_Period); 
        m_ButtonPeriod.setText(Integer.toString(m_Period));
        
        ListView listViewNoScanoutList = (ListView)findViewById(R.id.Manual_Scanout_ListView);
		m_AdapterNoScanoutList = new CAdapterNoScanoutList (m_This, R.layout.adapter_scanout_list, new ArrayList<CXmlNoScanOut>());
		listViewNoScanoutList.setAdapter(m_AdapterNoScanoutList);

	}
    /**
     * The network call runs off the main thread; m_Handler, created with the activity, carries the
     * adapter update back to the main thread.
     */
    public void retrieveNoScanoutList(Integer f_Period){
    	Dialog f_Dialog = ProgressDialog.show(this, "Loading", "Loading...", true);
		Thread checkUpdate = new Thread() {
			public void run() {
				CXmlGetNoScanOutListResp resp = CIntegration.getNoScanoutList(f_Period);
				// If the response or its list is null, m_NoScanOutList keeps the previous fetch,
				// so the adapter is refilled with the old rows.
				if (resp != null){
					if (resp.getNoScanOutList() != null){
						m_NoScanOutList = resp.getNoScanOutList().getList();
					}
				}
				m_Handler.post( new Runnable(){
					public void run(){
						if (m_NoScanOutList != null){
							m_AdapterNoScanoutList.clear();
							if (m_NoScanOutList != null){
								for(int i= 0; i< m_NoScanOutList.size(); i++){
									CXmlNoScanOut xmlNoScanout = m_NoScanOutList.get(i); 
									m_AdapterNoScanoutList.add(xmlNoScanout);
								}
							}
							m_AdapterNoScanoutList.notifyDataSetChanged();
						}
						// Dismissed on every path, including a failed fetch.
						f_Dialog.dismiss();
					}
				});
			}
		};
		checkUpdate.start();

    }
    public void refreshData(){
    	if (m_Period != null)
    		retrieveNoScanoutList(m_Period);
    }
    public void onClickSeach(View v){
    	if (m_Period != null)
    		retrieveNoScanoutList(m_Period);
    }

    public void onClickBack(View v){
    	setResult(RESULT_OK);
    	finish();
    }
    public void onClickSelectPeriod(View v){
    	// The picker opens on the current period. Cancel leaves the period unchanged, and a new
    	// value only takes effect on the next search.
    	final CDialogNumberPicker picker = new CDialogNumberPicker(m_This, 1, 7, m_Period);
    	picker.addListener(new CIDialogNumberPickerListener(){

			@Override
			public void actionPicker(Integer value) {
				m_Period = value;
				m_ButtonPeriod.setText(Integer.toString(m_Period));
			}

			@Override
			public void actionCancel() {
				
			}
    		
    	});
    	picker.show();
    }	 
    
    /**
     * Non-empty text keeps entries whose "first last" name contains the trimmed, lowercased text;
     * for example, "ann" matches "Joanne Smith". Names shorter than the untrimmed text length are
     * skipped. Empty text restores the full list.
     */
    private Runnable m_FilterRunnable 			= new Runnable(){
    	public void run(){
    		if (m_EditTextFilterName.getText() != null){
    			Integer textlength = m_EditTextFilterName.getText().length();
				if (textlength > 0){
					m_AdapterNoScanoutList.clear();
					if (m_NoScanOutList != null){
						for(int i= 0; i< m_NoScanOutList.size(); i++){
							CXmlNoScanOut xmlNoScanout = m_NoScanOutList.get(i); 
							String userName = xmlNoScanout.getFirstName() + " " + xmlNoScanout.getLastName(); 
							if (textlength <= userName.length()){
								if (userName.toLowerCase().contains(m_EditTextFilterName.getText().toString().toLowerCase().trim())){
									m_AdapterNoScanoutList.add(xmlNoScanout);
								}
							}
						}
					}
					m_AdapterNoScanoutList.notifyDataSetChanged();
				}else{
					m_AdapterNoScanoutList.clear();
					if (m_NoScanOutList != null){
						for(int i= 0; i< m_NoScanOutList.size(); i++){
							CXmlNoScanOut xmlNoScanout = m_NoScanOutList.get(i); 
							m_AdapterNoScanoutList.add(xmlNoScanout);
						}
					}
					m_AdapterNoScanoutList.notifyDataSetChanged();
				}
			}
		}
    };


}
