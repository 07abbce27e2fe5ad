package com.calvafen.attendancev2.asynctask;

import android.os.Handler;
import android.os.Looper;

import android_serialport_api.SerialPortManager;

import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CUser;

import java.util.HashMap;
import java.util.Vector;

/**
 * Drives the fingerprint reader on the looper it is given and posts each result to the caller's
 * Handler: 2 the finger image (arg1 the fingerprint type), 3 the image of a new finger, 4 a user's
 * fingers added, 5 a finger not found (or, when scanning for registration, already held by the
 * CUser sent), 9 reload progress, 10 reload done, 11 the CUser a finger belongs to.
 */
public class AsyncFingerprint extends Handler {

	public interface OnCalibrationListener {
		void onCalibrationSuccess();
		void onCalibrationFail();
	}

	public interface OnEmptyListener {
		void onEmptySuccess();
		void onEmptyFail();
	}

	private static final int SCAN_INTERVAL = 100;

	private final Handler m_Handler;
	private int m_FingerprintType;
	/**
	 * Volatile, so a stopScanning call from another thread is seen by the scan loop's next check.
	 */
	private volatile boolean m_IsScanning = false;
	private Runnable m_ScanRunnable;
	private OnEmptyListener m_OnEmptyListener;

	public AsyncFingerprint(Looper looper, Handler handler) {
		super(looper);
		m_Handler = handler;
	}

	public void setFingerprintType(int fingerprintType) {
		m_FingerprintType = fingerprintType;
	}

	/**
	 * Nothing here calibrates the reader, so the listener is never called.
	 */
	public void setOnCalibrationListener(OnCalibrationListener listener) {
	}

	public void setOnEmptyListener(OnEmptyListener listener) {
		m_OnEmptyListener = listener;
	}

	/**
	 * Waits for a finger, then posts the user it belongs to (11) or not found (5), and stops.
	 */
	public void scanWithValidate() {
		startScanning(true);
	}

	/**
	 * Waits for a finger to register: posts the user that already holds it (5) and stops, or posts
	 * its image (3) and goes on waiting, so a new finger replaces it until stopScanning.
	 */
	public void scan() {
		startScanning(false);
	}

	public void stopScanning() {
		m_IsScanning = false;
		removeCallbacks(m_ScanRunnable);
	}

	private void startScanning(final boolean isValidate) {
		// Any earlier loop is removed before the new one is queued, so two loops never share one
		// reader.
		stopScanning();
		m_IsScanning = true;
		m_ScanRunnable = new Runnable() {
			@Override
			public void run() {
				// A stop that lands after this runnable was already dequeued ends the loop here,
				// since removeCallbacks can no longer reach it.
				if (!m_IsScanning) {
					return;
				}
				// A null image means no finger yet; the loop polls again after SCAN_INTERVAL, 100
				// ms.
				byte[] image = SerialPortManager.getInstance().getImage();
				if (image != null) {
					m_Handler.obtainMessage(2, m_FingerprintType, 0, image).sendToTarget();
					CUser user = findUser(SerialPortManager.getInstance().searchTemplate(image));
					// Validation stops on any finger. Registration stops only on a finger that
					// already belongs to a user.
					if (isValidate || user != null) {
						m_IsScanning = false;
						// Validation posts 11 with the user or 5 with null. Registration posts 5
						// with the user who holds the finger.
						m_Handler.obtainMessage(isValidate && user != null ? 11 : 5, user).sendToTarget();
						return;
					}
					m_Handler.obtainMessage(3, image).sendToTarget();
				}
				postDelayed(this, SCAN_INTERVAL);
			}
		};
		post(m_ScanRunnable);
	}

	/**
	 * The local user whose first or second finger is on the given reader page.
	 */
	private CUser findUser(int pageId) {
		// A negative page is taken as no match, and no database lookup is made.
		if (pageId < 0) {
			return null;
		}
		Vector<HashMap<String, String>> rows = CDBManager.getInstance().retrieveUser(null, null, null, null, null, Integer.toString(pageId), null);
		// The page is matched against one finger column, then the other, so either of a user's two
		// fingers finds them.
		if (rows.isEmpty()) {
			rows = CDBManager.getInstance().retrieveUser(null, null, null, null, null, null, Integer.toString(pageId));
		}
		// When several rows match, the first row returned wins.
		return rows.isEmpty() ? null : new CUser(rows.get(0));
	}

	/**
	 * Puts both stored images of the user on the reader and records their pages.
	 */
	public void addFinger(final String userNo) {
		post(new Runnable() {
			@Override
			public void run() {
				// When no row has this userNo, nothing is stored, but 4 is still posted.
				for (HashMap<String, String> row : CDBManager.getInstance().retrieveUser(userNo, null, null, null, null, null, null)) {
					storeFingers(new CUser(row));
				}
				m_Handler.sendEmptyMessage(4);
			}
		});
	}

	private void storeFingers(CUser user) {
		// A user lacking either image is skipped, and the pages recorded for them stay as they
		// were.
		if (user.getPhoto() == null || user.getPhoto2() == null) {
			return;
		}
		SerialPortManager reader = SerialPortManager.getInstance();
		// The page storeTemplate returns for each image is saved, so findUser can map a page back
		// to this user.
		CDBManager.getInstance().updateUserByUserNo(user.getUserNo(), null, null, null, null, null, null,
				Integer.toString(reader.storeTemplate(user.getPhoto())), Integer.toString(reader.storeTemplate(user.getPhoto2())));
	}

	/**
	 * Empties the reader, then puts every stored user's images on it again.
	 */
	public void reloadToMemory() {
		post(new Runnable() {
			@Override
			public void run() {
				final boolean isEmpty = SerialPortManager.getInstance().emptyTemplates();
				// The listener runs on the caller's Handler, not on this looper. The reload goes
				// on whether emptying worked or not.
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						if (m_OnEmptyListener == null) {
							return;
						}
						if (isEmpty) {
							m_OnEmptyListener.onEmptySuccess();
						} else {
							m_OnEmptyListener.onEmptyFail();
						}
					}
				});
				Vector<HashMap<String, String>> rows = CDBManager.getInstance().retrieveUser(null, null, null, null, null, null, null);
				for (int i = 0; i < rows.size(); i++) {
					// Progress text is sent before that user is stored; for example, "3/10" for
					// the third of ten users.
					m_Handler.obtainMessage(9, (i + 1) + "/" + rows.size()).sendToTarget();
					storeFingers(new CUser(rows.get(i)));
				}
				m_Handler.sendEmptyMessage(10);
			}
		});
	}
}
