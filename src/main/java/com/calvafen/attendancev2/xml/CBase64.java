package com.calvafen.attendancev2.xml;

import android.util.Base64;

/**
 * Base64 text for the byte values kept in XML and in the database.
 */
public class CBase64
{
	public static String encode(byte[] data)
	{
		// NO_WRAP keeps the text on one line. DEFAULT decoding also accepts wrapped text.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text)
	{
		return Base64.decode(text, Base64.DEFAULT);
	}
}
