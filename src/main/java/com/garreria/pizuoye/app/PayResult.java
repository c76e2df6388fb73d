/*
 * Pulls the resultStatus value out of the pay SDK's result string.
 */
package com.garreria.pizuoye.app;

/**
 * The pay SDK's result string: resultStatus={…};memo={…};result={…}.
 */
public final class PayResult {
	/**
	 * Stays null when no part starts with "resultStatus={".
	 */
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={")) {
				// For "resultStatus={42};memo={}", the part "resultStatus={42}" yields "42":
				// everything between the prefix and the part's last '}'.
				resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf('}'));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
