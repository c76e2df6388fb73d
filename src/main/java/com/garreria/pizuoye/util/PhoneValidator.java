package com.garreria.pizuoye.util;

public final class PhoneValidator {

	/**
	 * A mainland mobile number: 11 digits, starting 13 to 19.
	 */
	public static boolean isValid(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}
}
