package com.calvafen.attendancev2.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started by CActivityMain; it reports only whether it is running.
 */
public class CService extends Service {

	/**
	 * Static, so callers can ask without binding; true from onCreate until onDestroy within this
	 * process.
	 */
	private static boolean m_IsRunning = false;

	public static boolean isRunning() {
		return m_IsRunning;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		m_IsRunning = true;
	}

	@Override
	public void onDestroy() {
		m_IsRunning = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
