/*
 * Holds the images and nothing else; nothing here loads or checks them, so they stay null until
 * they are filled.
 */
package com.dalraro.control;

import android.graphics.Bitmap;

/**
 * Date and time images shared by the whole app, filled by MainActivity.initDateStaticBitmap.
 */
public class Draw_Time {
	public static Bitmap[] static_bit_Month;//月份 0-11
	public static Bitmap[] static_bit_Number;//数字 0-9
	public static Bitmap[] static_bit_Week;//星期 0-6
	public static Bitmap static_yearUnit;
	public static Bitmap static_dayUnit;
	public static Bitmap static_hourUnit;
	public static Bitmap static_minuteUnit;
	public static Bitmap static_secondUnit;
}
