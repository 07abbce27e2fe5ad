/*
 * A list adapter for the user rows of CActivitySelectUser. Tapping a row opens registration for
 * that user through the activity. The clear button blanks the user's stored fields in the
 * database, flags a refresh and reloads the list. The status text and clear button appear only
 * when the user has a second photo.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CUser;

import java.text.DecimalFormat;
import java.util.List;

public class CAdapterUserList extends ArrayAdapter<CUser> {

	/**
	 * Same list the superclass holds, so the activity's clear and add calls on the adapter change
	 * what getCount and getView read.
	 */
	private List<CUser> 			m_UserList = null;

	private Activity 				m_MainActiviy = null;

	@Override
	public int getCount() {

		return m_UserList.size();
	}

	public CUser getUser(int position)
	{
		CUser user = null;
		if(m_UserList!=null)
			user = m_UserList.get(position);

		return user;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public CAdapterUserList(Context context, int resource, List<CUser> items) {
		super(context, resource, items);		
		// The context must be an Activity; the click handlers check whether it is a
		// CActivitySelectUser.
		m_MainActiviy = (Activity) context;
		m_UserList = items;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		final DecimalFormat df = new DecimalFormat();
		df.setMinimumFractionDigits(2);

		// Inflates a row only when no recycled view is given.
		if(v==null)
		{
			LayoutInflater vi;
			vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.adapter_user_list, null);
		}

		final CUser f_User = m_UserList.get(position);

		if (f_User != null) 
		{

			final LinearLayout linearUser = (LinearLayout) v.findViewById(R.id.Adapter_User_List_Linear);
			TextView txtUserName = (TextView) v.findViewById(R.id.Adapter_User_List_TextView_UserName);
			TextView txtStatus = (TextView) v.findViewById(R.id.Adapter_User_List_TextView_Status);
			Button btnClear = (Button) v.findViewById(R.id.Adapter_User_List_Button_ClearData);

			if(btnClear != null)
			{
				btnClear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Clear the user's stored registration data
						CDBManager dbMan = CDBManager.getInstance();
						// Writes empty strings into the four trailing fields and passes null for
						// the name, password and group arguments.
						dbMan.updateUserByUserNo(f_User.getUserNo(), null, null, null, null, "", "", "", "");

						// The flag is set first so the back button reports the change, then
						// showUserList reloads and, outside demo mode, syncs with the server.
						if(m_MainActiviy instanceof CActivitySelectUser)
						{
							((CActivitySelectUser)m_MainActiviy).setIsNeedRefreshUser(true);
							((CActivitySelectUser)m_MainActiviy).showUserList();
						}
					}
				});
			}

			if(linearUser != null)
			{
				// Reattached on each bind so a recycled row opens registration for its current
				// user.
				linearUser.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(m_MainActiviy instanceof CActivitySelectUser)
						{
							((CActivitySelectUser)m_MainActiviy).registerUser(f_User.getUserNo());
						}
					}
				});
			}


			if (txtUserName != null) {
				txtUserName.setText(f_User.getUserFirstName()+ " "+f_User.getUserLastName());

			}

			if (txtStatus != null) {

				// Both branches set visibility because a recycled row may still show the previous
				// user's state.
				if(f_User.getPhoto2() != null)
				{
					txtStatus.setVisibility(View.VISIBLE);
					btnClear.setVisibility(View.VISIBLE);
				}else
				{
					txtStatus.setVisibility(View.GONE);
					btnClear.setVisibility(View.GONE);
				}

			}

		}

		return v;
	} 
}
