package com.calvafen.attendancev2.activity;

import android.app.Application;
import android.os.HandlerThread;

/**
 * Starts the one background thread on which AsyncFingerprint talks to the reader.
 */
public class MyApplication extends Application {

	private HandlerThread m_HandlerThread;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is started once per process before any activity, so its looper is running when
		// getHandlerThread is called.
		m_HandlerThread = new HandlerThread("Fingerprint");
		m_HandlerThread.start();
	}

	public HandlerThread getHandlerThread() {
		return m_HandlerThread;
	}
}
