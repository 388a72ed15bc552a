package com.dalraro.control.define;

public class RtfToBmpTool {
	/**
	 * Folder for temporary data; MainActivity sets it at start and deletes it on exit.
	 */
	public static String StoragePath = "";
}
