/*
 * A list adapter for records of users with no scan-out that shows each user's name and the time
 * and date of the last scan-in. Each row's update button opens CDialogUpdateScanout for that
 * record. On success, it asks the hosting CActivityManualScanout to refresh. The same list is
 * passed to ArrayAdapter and kept here, so both read the same items.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvafen.attendancev2.xml.CXmlNoScanOut;

import java.text.SimpleDateFormat;
import java.util.List;

public class CAdapterNoScanoutList extends ArrayAdapter<CXmlNoScanOut> {

	/**
	 * Shared with the superclass, so getCount and getView read the same list ArrayAdapter changes.
	 */
	private List<CXmlNoScanOut> 	m_NoScanoutList = null;
	private Activity 				m_MainActiviy = null;

	@Override
	public int getCount() {

		return m_NoScanoutList.size();
	}

	/**
	 * Returns null only when the list is null; an out-of-range position throws from List.get.
	 */
	public CXmlNoScanOut getUser(int position)
	{
		CXmlNoScanOut noscanout = null;
		if(m_NoScanoutList!=null)
			noscanout = m_NoScanoutList.get(position);

		return noscanout;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public CAdapterNoScanoutList(Context context, int resource, List<CXmlNoScanOut> items) {
		super(context, resource, items);		
		// The context must be an Activity or the cast throws; the update dialog is built with it.
		m_MainActiviy = (Activity) context;
		m_NoScanoutList = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Reuses a recycled row and inflates a new one only when none is given.
		if(v==null)
		{
			LayoutInflater vi;
			vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.adapter_scanout_list, null);
		}

		final CXmlNoScanOut f_NoScanoutXml = m_NoScanoutList.get(position);

		if (f_NoScanoutXml != null) 
		{
			TextView txtUserName = (TextView) v.findViewById(R.id.Adapter_Scanout_List_TextView_UserName);
			TextView txtLastScanInTime = (TextView) v.findViewById(R.id.Adapter_Scanout_List_TextView_LastScanIn_Time);
			TextView txtLastScanInDate = (TextView) v.findViewById(R.id.Adapter_Scanout_List_TextView_LastScanIn_Date);
			Button btnUpdate = (Button) v.findViewById(R.id.Adapter_Scanout_List_Button_Update);

			if(btnUpdate != null)
			{
				// The listener is reattached on each bind, so a recycled row's button acts on the
				// record captured for its current position.
				btnUpdate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						CDialogUpdateScanout dialog = new CDialogUpdateScanout(m_MainActiviy, f_NoScanoutXml);
						dialog.addListener(new CIDialogUpdateScanoutListener() {

							@Override
							public void actionSuccessfulProcess() {
								// Only a CActivityManualScanout host is refreshed; any other host
								// gets no refresh.
								if(m_MainActiviy != null && m_MainActiviy instanceof CActivityManualScanout)
								{
									((CActivityManualScanout)m_MainActiviy).refreshData();
								}
							}

							@Override
							public void actionCancel() {

							}
						});
						dialog.show();
					}
				});
			}
			
			if (txtUserName != null) {
				txtUserName.setText(f_NoScanoutXml.getFirstName()+ " "+f_NoScanoutXml.getLastName());
			}

			if(txtLastScanInTime != null) {
				if(f_NoScanoutXml.getClockOnDateTime() != null) {
					// A 24-hour clock with seconds, such as 14:05:09.
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
					txtLastScanInTime.setText(sdf.format(f_NoScanoutXml.getClockOnDateTime().getTime()));

				} else {
					txtLastScanInTime.setText("No Scanin time");
				}
			}

			if (txtLastScanInDate != null) {
				if(f_NoScanoutXml.getClockOnDateTime() != null) {
					// Day, short month name in the default locale, and four-digit year.
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
					txtLastScanInDate.setText(sdf.format(f_NoScanoutXml.getClockOnDateTime().getTime()));

				} else {
					txtLastScanInDate.setText("No Scanin date");
				}
			}
		}

		return v;
	} 
}
