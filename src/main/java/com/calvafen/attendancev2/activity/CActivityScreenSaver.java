/*
 * Shows a full-screen date and time display that a background thread refreshes once a second. The
 * thread starts in onResume and is interrupted in onPause, and any touch on the activity closes it
 * with RESULT_OK.
 */
package com.calvafen.attendancev2.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvafen.attendancev2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CActivityScreenSaver extends Activity {

	private static Context m_This = null;
	/**
	 * Static, so a leftover thread from an earlier instance can be interrupted in onResume before
	 * a new one starts.
	 */
	private static Thread m_ClockThread = null;
	private TextView m_TextViewScreenSaverDate = null;
	private TextView m_TextViewScreenSaverTime = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		m_This = this;

		setContentView(R.layout.activity_screensaver);

		m_TextViewScreenSaverDate = (TextView) findViewById(R.id.View_ScreenSaver_TextView_Date);
		m_TextViewScreenSaverTime = (TextView) findViewById(R.id.View_ScreenSaver_TextView_Time);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Interrupting breaks the old loop at its sleep, so only one clock thread updates the
		// views.
		if (m_ClockThread != null) {
			m_ClockThread.interrupt();
			m_ClockThread = null;
		}
		if (m_ClockThread == null) {
			startClockThread();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (m_ClockThread != null) {
			m_ClockThread.interrupt();
			m_ClockThread = null;
		}
	}

	private void startClockThread() {
		m_ClockThread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (;;) {

					Date f_Date = Calendar.getInstance().getTime();
					// Locale.US keeps month names, weekday names and the AM/PM marker in English,
					// whatever the device locale is.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"dd MMM yyyy (EEEE)", Locale.US);
					SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(
							"hh:mm:ss a", Locale.US);
					final String f_DateStr = simpleDateFormat.format(f_Date);
					final String f_TimeStr = simpleTimeFormat.format(f_Date);

					((Activity) m_This).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (m_TextViewScreenSaverDate != null) {
								m_TextViewScreenSaverDate.setText(f_DateStr);
							}

							if (m_TextViewScreenSaverTime != null) {
								m_TextViewScreenSaverTime.setText(f_TimeStr);
							}
						}
					});

					// An interrupt during the sleep ends the loop; one arriving while formatting
					// is still seen at the next sleep.
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						break;
					}
				}
			}
		});
		m_ClockThread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Set result and close
		setResult(RESULT_OK);
		finish();
		return super.onTouchEvent(event);
	}
}
