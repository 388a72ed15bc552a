package com.dalraro.control.define;

public class MyTextView {
	/**
	 * True when the text is not empty and holds only ASCII digits and letters.
	 */
	public static boolean isNumOrLetters(String str) {
		return str.matches("[0-9A-Za-z]+");
	}
}
