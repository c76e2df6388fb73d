/*
 * Removes characters outside an allowed set from text and attaches a watcher that does this live
 * in an EditText. stripEmoji runs three passes over the text: a blank check, a check for any
 * allowed character, then a copy of the allowed ones. The static suppressWatcher flag is shared
 * with EmojiWatcher so that the text it writes back is not filtered again.
 */
package com.garreria.pizuoye.util;

import android.app.Activity;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class EmojiFilter {
	/**
	 * Set by EmojiWatcher just before it calls setText, so that the onTextChanged triggered by
	 * that call is skipped and the flag cleared.
	 */
	static boolean suppressWatcher;

	/**
	 * Null and whitespace-only text are returned unchanged. Otherwise only chars passing
	 * isAllowedChar are kept, none at all giving "".
	 */
	public static String stripEmoji(String text) {
		boolean continueCheck = true;
		if (text == null)
			continueCheck = false; //no text = no checks to perform

		boolean isBlank = !continueCheck || text.length() == 0;
		if (!isBlank) {//Only check if the text isn't empty.
			boolean blank = true;
			int length = text.length();
			for (int i = 0; i < length; i++) {
				char character = text.charAt(i);
				if (!Character.isWhitespace(character)) {
					blank = false;
					break;
				}
			}

			isBlank = blank;
		}
		
		// This pass only asks whether any allowed character exists. It could stop at the first
		// one, but it runs to the end.
		boolean hasAllowedChar = !isBlank;
		if (hasAllowedChar) {
			boolean found = false;
			int length = text.length();
			for (int i = 0; i < length; i++) {
				char character = text.charAt(i);
				if (EmojiFilter.isAllowedChar(character)) {
					found = true;
				}
			}
			hasAllowedChar = found;
		}
		
		if (hasAllowedChar) {
			StringBuilder builder = null;
			int length = text.length();
			for (int i = 0; i < length; i++) {
				char character = text.charAt(i);
				if (EmojiFilter.isAllowedChar(character)) {
					if (builder == null) {	
						builder = new StringBuilder(text.length());
					}
					builder.append(character);
				}
			}
			// When no character was dropped the lengths match and the original String object is
			// returned. For example, "ab" stays the same instance, while "a" followed by an emoji
			// becomes "a".
			if (builder != null) {
				if (builder.length() != length) {
					text = builder.toString();
				}
			}
		} else if (!isBlank) {
			text = ""; // not one allowed char: all of it is removed
		}

		return text;
	}

	/**
	 * A char is a 16-bit unit, so surrogate halves (55296–57343) fail here. Emoji stored as
	 * surrogate pairs lose both halves, and so does every other character beyond the basic plane.
	 * Control characters other than 0, tab, newline and carriage return are also rejected.
	 */
	private static boolean isAllowedChar(char character) {
		return character == 0
				|| character == '\t'
				|| character == '\n'
				|| character == '\r'
				|| (character >= 32 && character <= 55295)
				|| (character >= 57344 && character <= 65533)
				|| (character >= 65536 && character <= 1114111);
	}

	/**
	 * Adds the listener without removing earlier ones, so binding the same EditText twice runs the
	 * filter twice per change.
	 */
	public static void bindLimitWatcher(Activity ctx, EditText editText,
			TextView countText) {
		TextWatcher watcher = new EmojiWatcher(editText, ctx, countText);
		editText.addTextChangedListener(watcher);
	}
}
