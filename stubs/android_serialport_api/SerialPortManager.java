package android_serialport_api;

import java.io.IOException;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * Stand-in for the fingerprint reader on the serial port (a device, so not rebuilt here). It keeps
 * templates in numbered pages and finds the page whose template matches an image by comparing the
 * two. It has a finger only when a test or a try lays one on it with layFinger; the finger is read
 * once, as if lifted after the capture.
 */
public class SerialPortManager {

	private static SerialPortManager m_Instance = null;

	private boolean m_IsOpen = false;
	private byte[] m_Finger = null;
	private final TreeMap<Integer, byte[]> m_Pages = new TreeMap<Integer, byte[]>();

	public static synchronized SerialPortManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new SerialPortManager();
		}
		return m_Instance;
	}

	public boolean isOpen() {
		return m_IsOpen;
	}

	public boolean openSerialPort() throws IOException {
		m_IsOpen = true;
		return m_IsOpen;
	}

	/**
	 * The stand-in has no line speed to set.
	 */
	public void setBaudrate(int baudrate) {
	}

	public synchronized void layFinger(byte[] image) {
		m_Finger = image;
	}

	/**
	 * The image of the finger lying on the reader, or null when there is none.
	 */
	public synchronized byte[] getImage() {
		byte[] image = m_Finger;
		m_Finger = null;
		return image;
	}

	/**
	 * Stores the template in the lowest free page and returns that page.
	 */
	public synchronized int storeTemplate(byte[] template) {
		int pageId = 0;
		while (m_Pages.containsKey(pageId)) {
			pageId++;
		}
		m_Pages.put(pageId, template);
		return pageId;
	}

	/**
	 * The page whose template matches the image, or -1.
	 */
	public synchronized int searchTemplate(byte[] image) {
		for (Integer pageId : m_Pages.keySet()) {
			if (Arrays.equals(m_Pages.get(pageId), image)) {
				return pageId;
			}
		}
		return -1;
	}

	public synchronized boolean emptyTemplates() {
		m_Pages.clear();
		return true;
	}
}
