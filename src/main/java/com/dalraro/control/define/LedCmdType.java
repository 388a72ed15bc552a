package com.dalraro.control.define;

/**
 * Commands sent as a frame without data through LedProtocol.GetSingleCmdDataList. The number goes
 * into byte 4 of the frame, and the controller's reply carries the same number.
 */
public class LedCmdType {
	/**
	 * Asks the controller for its model (reply bytes 11..18, padded with spaces) and version
	 * (bytes 19..23).
	 */
	public static final int Read_Version = 0x01;
}
