/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.garreria.pizuoye.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class Md5Util {

	public static String md5(String value) {
		// Null, empty or whitespace-only input returns null, not the hash of an empty string.
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		byte[] bytes;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return digestToHex(bytes);
	}

	private static String digestToHex(byte[] bytes) {
		MessageDigest digest;
		StringBuffer sb = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			sb = new StringBuffer();
			for (byte b : digest.digest(bytes)) {
				// Writes the high nibble and then the low nibble, so each byte always gives two
				// characters; for example, 0x0A gives "0a". The mask strips sign extension from
				// negative bytes.
				sb.append(Integer.toHexString((b & 0xF0) >>> 4));
				sb.append(Integer.toHexString(b & 0xF));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returns an empty string if the digest cannot be obtained, which differs from the
			// null returned for blank input.
			return "";
		}
		return sb.toString();
	}
}
