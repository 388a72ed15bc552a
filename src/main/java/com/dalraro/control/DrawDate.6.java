package com.dalraro.control;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.ralvevan.ledmoblie.R;

/**
 * Lays out the date, week and time images on one background bitmap and stores the top-left pixel
 * position of each field in the public xxxX and xxxY fields. Those positions are relative to the
 * bitmap returned by drawDateBackground and describe only the last call.
 */
public class DrawDate {

	/**
	 * gang, mao and xie are read only for their widths in the layout below. Each must be non-null
	 * before drawDateBackground runs with a date or time style that reaches it, or getWidth()
	 * throws NullPointerException.
	 */
	private Bitmap gang;
	private Bitmap mao;
	private Bitmap xie;
	/**
	 * Every call to drawDateBackground first resets these positions to 0. A field that is not
	 * shown, or a style that no branch handles, therefore reports 0 and not a stale value.
	 */
	public int yearX = 0;
	public int monthX = 0;
	public int dayX = 0;
	public int weekX = 0;
	public int hourX = 0;
	public int minuterX = 0;
	public int secondX = 0;
	public int yearY = 0;
	public int monthY = 0;
	public int dayY = 0;
	public int hourY = 0;
	public int minuterY = 0;
	public int secondY = 0;
	public int weekY = 0;
	/**
	 * drawDateBackground reads only entry 0 of month6Int and dateInt, and entries 0 and 1 of
	 * timeSInt and timeCInt. They are used only to measure widths through drawBitmap, never drawn
	 * here.
	 */
	private int[] month6Int = { R.drawable.month00, R.drawable.month01,
			R.drawable.month02, R.drawable.month03, R.drawable.month04,
			R.drawable.month05, R.drawable.month06, R.drawable.month07,
			R.drawable.month08, R.drawable.month09, R.drawable.month10,
			R.drawable.month11 };
	private int[] dateInt = { R.drawable.unit_year, R.drawable.unit_month,
			R.drawable.unit_day };
	private int[] timeSInt = { R.drawable.unit_hour, R.drawable.unit_minute,
			R.drawable.unit_second };
	/**
	 * timeCInt shares its minute and second entries with timeSInt and differs in its first entry.
	 * In the one-row layout, time style 3 is measured with it; in the stacked layout it is not.
	 */
	private int[] timeCInt = { R.drawable.bit_weektra07,
			R.drawable.unit_minute, R.drawable.unit_second };
	/**
	 * Smallest width in pixels that holds the shown parts, counting 2 pixels per part. Example for
	 * the one-row layout with date 80, week 40 and time 60: 80 + 2 + 40 + 2 + 60 + 2 = 186. If
	 * getmType() is neither 0 nor 1 it keeps the value from the previous call.
	 */
	private int minWidth = 0;

	// Places the date, week and time images on the background and records
	// where each field starts.
	public Bitmap drawDateBackground() {
		Bitmap dateBitmap = null;
		Bitmap weekBitmap = null;
		Bitmap timeBitmap = null;
		int topHeight = 0;
		int middleWidth = 0;
		int bgWidth = 0;
		int bgHeight = 0;
		// The reset must come before any branch. Each branch sets only the fields it shows, and
		// the final clamping assumes every field starts at 0.
		yearY = 0;
		monthY = 0;
		dayY = 0;
		hourY = 0;
		minuterY = 0;
		secondY = 0;
		weekY = 0;
		yearX = 0;
		monthX = 0;
		dayX = 0;
		weekX = 0;
		hourX = 0;
		minuterX = 0;
		secondX = 0;

		// All three parts are built even when their style is 0. Both layouts read their width and
		// height unconditionally (minWidth, the Y offsets), so drawTimeBack, drawWeekBack and
		// drawDateBack must each return a bitmap, never null.
		timeBitmap = drawTimeBack();
		weekBitmap = drawWeekBack();
		dateBitmap = drawDateBack();

		// The two conditions are exclusive, so exactly one size is chosen. The (int) casts
		// truncate, so a width of 64.9 becomes 64.
		if (getmEdgeStyle() == 0) {

			bgWidth = (int) getWidth();
			bgHeight = (int) getHeight();
			
		}
		if (getmEdgeStyle() != 0) {

			// A non-zero edge style makes the background 2 pixels narrower and 2 pixels shorter
			// than getWidth() and getHeight().
			bgWidth = (int) (getWidth() - 2);
			bgHeight = (int) (getHeight() - 2);
		}
		// Bitmap.createBitmap throws IllegalArgumentException for a zero or negative size. The
		// sizes above must therefore be at least 1, which means greater than 2 before the
		// subtraction when the edge style is non-zero.
		Bitmap backgroundBitmap =   Bitmap.createBitmap(bgWidth, bgHeight,
				Config.ARGB_8888);
		Canvas canvas = new Canvas(backgroundBitmap);
		// Every pixel not covered by a part image stays black. The images are drawn with a default
		// Paint.
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();

		// 组合
		if (getmType() == 0) {
			// One-row layout: the shown parts sit side by side, each centred vertically on
			// bgHeight / 2. This minWidth covers all three parts. Each branch below replaces it
			// when only some parts are shown; when none is shown it keeps this full sum.
			minWidth = dateBitmap.getWidth() + 2 + weekBitmap.getWidth() + 2
					+ timeBitmap.getWidth() + 2;
			// Vertical offset is topHeight minus half the part height. Example: bgHeight 32 and
			// date height 16 give topHeight 16 and yearY 8. Integer division rounds odd heights
			// down, so a height of 15 also gives 9.
			topHeight = bgHeight / 2;
			yearY = topHeight - dateBitmap.getHeight() / 2;
			monthY = topHeight - dateBitmap.getHeight() / 2;
			dayY = topHeight - dateBitmap.getHeight() / 2;
			hourY = topHeight - timeBitmap.getHeight() / 2;
			minuterY = topHeight - timeBitmap.getHeight() / 2;
			secondY = topHeight - timeBitmap.getHeight() / 2;
			weekY = topHeight - weekBitmap.getHeight() / 2;

			// All three parts shown. The row is centred as one block: left = middleWidth - (dateW
			// + weekW + timeW) / 2, and each later part starts 1 pixel after the previous one
			// ends. Example: bgWidth 192 and widths 80, 40, 60 give left = 96 - 90 = 6, the week
			// image at 87 and the time image at 128.
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
								.getWidth()) / 2, topHeight
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(weekBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
								.getWidth()) / 2 + dateBitmap.getWidth() + 1,
						topHeight - weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap,
						middleWidth
								- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
										.getWidth()) / 2
								+ dateBitmap.getWidth() + 1
								+ weekBitmap.getWidth() + 1,
						topHeight - timeBitmap.getHeight() / 2, paint);

				// Places year, month and day inside the date image for each date style. Cases 4,
				// 6, 11 and 12 start with the month, cases 10 and 13 start with the day, and the
				// rest start with the year. Later fields are pushed right by a fixed 28, 14 or 16
				// pixel step plus the widths of the images measured here. A date style outside
				// 1–13 leaves year, month and day at 0.
				switch (getmDate()) {
				case 1:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				case 2:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 3:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 4:

					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ xie.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth())
							/ 2
							+ 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 5:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28 + gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				case 6:

					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ gang.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth())
							/ 2
							+ 14
							+ gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 7:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				case 8:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 28
							+ drawBitmap(month4Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 9:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14
							+ drawBitmap(month4Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				case 10:

					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14;
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth())
							/ 2
							+ 14
							+ drawBitmap(month4Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				case 11:

					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ drawBitmap(month1Int[0]).getWidth()
							+ 14
							+ 2;

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 12:

					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ drawBitmap(month1Int[0]).getWidth()
							+ 14
							+ 2;

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;

				case 13:

					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14 + 2;
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ 14 + 2 + drawBitmap(month1Int[0]).getWidth();

					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				default:
					break;
				}
				// Minute and second follow the hour: hour start + 14 + first separator width, then
				// + 14 + second separator width again. Style 1 uses mao for both separators, style
				// 2 uses the timeSInt pair, and style 3 uses the timeCInt pair. Example: time
				// starting at 128 with mao 4 wide puts the minute at 146 and the second at 164.
				if (getmTimeStyle() == 1) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth()
							+ 1
							+ weekBitmap.getWidth()
							+ 1
							+ 14
							+ mao.getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth()
							+ 1
							+ weekBitmap.getWidth()
							+ 1
							+ 14
							+ mao.getWidth()
							+ 14
							+ mao.getWidth();
				} else if (getmTimeStyle() == 2) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2 + 14 + drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				} else if (getmTimeStyle() == 3) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2 + 14 + drawBitmap(timeCInt[0]).getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2 + 14 + drawBitmap(timeCInt[0]).getWidth() + 14
							+ drawBitmap(timeCInt[1]).getWidth();
				}
				// Only these five fields move 2 pixels left; minuterX and secondX keep the values
				// set just above. Any result below 0 is clamped at the end of the method.
				yearX = yearX - 2;
				monthX = monthX - 2;
				dayX = dayX - 2;
				weekX = weekX - 2;
				hourX = hourX - 2;
			}
			// Date and week shown, no time. The pair is centred as one block, and the week image
			// is drawn straight after the date with no gap.
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2,
						topHeight - dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(weekBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2
						+ dateBitmap.getWidth(), topHeight
						- weekBitmap.getHeight() / 2, paint);
				// Width covers date and week with 2 pixels each. Example: 80 and 40 give 124.
				minWidth = dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
						+ 2;
				switch (getmDate()) {
				case 1:

					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 4:
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + xie.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;

				case 5:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + gang.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					break;
				case 7:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					break;

				case 8:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 28 + drawBitmap(month4Int[0]).getWidth();

					break;
				case 9:
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + drawBitmap(month4Int[0]).getWidth();

					break;
				case 10:
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14;
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + drawBitmap(month4Int[0]).getWidth();

					break;

				case 11:
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 12:
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + 2;
					yearX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth())
							/ 2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

				// weekX is set after the switch, so it gets a value even when the date style falls
				// to default.
				weekX = middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2
						+ dateBitmap.getWidth() + 1;

			}
			// Date and time shown, no week. The time image is drawn 2 pixels after the date image.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2,
						topHeight - dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2
						+ dateBitmap.getWidth() + 2, topHeight
						- timeBitmap.getHeight() / 2, paint);
				minWidth = dateBitmap.getWidth() + 2 + timeBitmap.getWidth()
						+ 2;
				// hourX is set inside each case here. A date style outside 1–13 therefore leaves
				// hourX at 0, while the minute and second below are still placed.
				switch (getmDate()) {
				case 1:

					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				case 2:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				case 3:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + xie.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				case 4:
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + xie.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 5:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				case 6:
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + gang.getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 7:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + gang.getWidth();
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + gang.getWidth()
							+ drawBitmap(month2Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 8:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 28 + drawBitmap(month4Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;
					break;
				case 9:
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + drawBitmap(month4Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				case 10:
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14;
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + drawBitmap(month4Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 11:
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 12:
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;

				case 13:
					dayX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2;
					monthX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + 2;
					yearX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();

					hourX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2;

					break;
				default:
					break;
				}

				// The minute and second positions repeat the one-row rule above, measured from the
				// time image's left edge, date end + 2.
				if (getmTimeStyle() == 1) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ mao.getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				} else if (getmTimeStyle() == 2) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				} else if (getmTimeStyle() == 3) {

					minuterX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth();
					secondX = middleWidth
							- (dateBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + dateBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth() + 14
							+ drawBitmap(timeCInt[1]).getWidth();
				}
				// Only the time fields move 1 pixel left in this branch; the date fields keep
				// their values.
				hourX = hourX - 1;

				minuterX = minuterX - 1;

				secondX = secondX - 1;

			}

			// Week and time shown, no date. The week image is at the block's left edge and the
			// time image starts 2 pixels after it. Example: bgWidth 128 with week 40 and time 60
			// gives left 14 and time at 56.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2,
						topHeight - weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2
						+ weekBitmap.getWidth() + 2, topHeight
						- timeBitmap.getHeight() / 2, paint);
				minWidth = weekBitmap.getWidth() + 2 + timeBitmap.getWidth()
						+ 2;

				weekX = middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2;
				hourX = middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2
						+ weekBitmap.getWidth() + 2;
				if (getmTimeStyle() == 1) {

					minuterX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ mao.getWidth();
					secondX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				} else if (getmTimeStyle() == 2) {

					minuterX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				} else if (getmTimeStyle() == 3) {

					minuterX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth();
					secondX = middleWidth
							- (weekBitmap.getWidth() + timeBitmap.getWidth())
							/ 2 + weekBitmap.getWidth() + 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth() + 14
							+ drawBitmap(timeCInt[1]).getWidth();
				}
				// weekX moves 2 pixels left, minute and second move 1, and hourX keeps its value.
				weekX = weekX - 2;

				minuterX = minuterX - 1;

				secondX = secondX - 1;

			}

			// Date only. The date image is centred on middleWidth, and the field offsets follow
			// the same per-style steps as above, measured from middleWidth - dateW / 2.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
				middleWidth = bgWidth / 2;

				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth()) / 2,
						topHeight - dateBitmap.getHeight() / 2, paint);
				// Example: a date 80 wide gives minWidth 82.
				minWidth = dateBitmap.getWidth() + 2;
				switch (getmDate()) {
				case 1:

					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 4:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 5:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;

				case 7:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 8:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(month4Int[0]).getWidth();
					break;

				case 9:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;

				case 10:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;

				case 11:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 12:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2
							+ drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

			}

			// Week only, centred on the row. Only weekX and minWidth change; the date and time
			// fields stay 0.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, topHeight
						- weekBitmap.getHeight() / 2, paint);
				minWidth = weekBitmap.getWidth() + 2;

				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Time only. The hour starts at the image's left edge, and the minute and second are
			// stepped from it as in the other time branches.
			if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, topHeight
						- timeBitmap.getHeight() / 2, paint);
				minWidth = timeBitmap.getWidth() + 2;

				hourX = middleWidth - timeBitmap.getWidth() / 2;
				if (getmTimeStyle() == 1) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				} else if (getmTimeStyle() == 2) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				} else if (getmTimeStyle() == 3) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeCInt[0]).getWidth() + 14
							+ drawBitmap(timeCInt[1]).getWidth();
				}

			}

		}

		// 上下显示
		if (getmType() == 1) {
			// Stacked layout: each shown part is centred horizontally on its own row, so minWidth
			// is the widest part + 2. Each comparison uses the running minWidth, which already
			// includes the 2. Example: date 80 gives 82, and a week 90 wide then gives 92. The
			// widths of all three parts are read here even when their style is 0.
			minWidth = dateBitmap.getWidth() + 2;

			if (weekBitmap.getWidth() > minWidth) {
				minWidth = weekBitmap.getWidth() + 2;
			}

			if (timeBitmap.getWidth() > minWidth) {
				minWidth = timeBitmap.getWidth() + 2;
			}

			// 上下显示
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				// Three rows, centred at bgHeight / 6, bgHeight / 2 and bgHeight / 3 + bgHeight /
				// 2. Example: bgHeight 48 gives centres 8, 24 and 40; parts 16 tall then get tops
				// 0, 16 and 32. Each division truncates separately, so bgHeight 50 gives 50 / 3 /
				// 2 = 8.
				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 3 / 2
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2
						- weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 3 + bgHeight
						/ 2 - timeBitmap.getHeight() / 2, paint);

				yearY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;
				monthY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;
				dayY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;

				weekY = bgHeight / 2 - weekBitmap.getHeight() / 2;

				hourY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;
				minuterY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;
				secondY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;

				// In this layout the date fields are measured from the centred date image alone,
				// not from a block shared with the other parts.
				switch (getmDate()) {
				case 1:

					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				// Month first, then day after the month image width, then year after a further 14
				// plus the width of xie.
				case 4:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth() + 14
							+ xie.getWidth();

					break;

				case 5:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth()
							+ gang.getWidth() + 14;

					break;
				case 7:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;

				case 8:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 9:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 10:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth() + 14;

					break;

				case 11:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 12:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2
							+ drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

				// Week and hour start at the left edge of their own centred images, so they do not
				// depend on the date style.
				weekX = middleWidth - weekBitmap.getWidth() / 2;

				hourX = middleWidth - timeBitmap.getWidth() / 2;

				if (getmTimeStyle() == 1) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				}
				// In the stacked layout, styles 2 and 3 are both measured with the timeSInt
				// images.
				if (getmTimeStyle() == 2 || getmTimeStyle() == 3) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				}
			}
			// Two rows, with the upper centre at bgHeight / 4 and the lower at bgHeight / 2 +
			// bgHeight / 4. Example: bgHeight 32 gives centres 8 and 24; parts 12 tall then get
			// tops 2 and 18.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2 / 2
						- weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2 + bgHeight
						/ 2 / 2 - timeBitmap.getHeight() / 2, paint);

				weekY = bgHeight / 2 / 2 - weekBitmap.getHeight() / 2;
				hourY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				minuterY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				secondY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;

				weekX = middleWidth - weekBitmap.getWidth() / 2;
				hourX = middleWidth - timeBitmap.getWidth() / 2;

				if (getmTimeStyle() == 1) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				}
				if (getmTimeStyle() == 2 || getmTimeStyle() == 3) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				}

			}

			// Date on the upper row and time on the lower, using the same two row centres as
			// above.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 2 / 2
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2 + bgHeight
						/ 2 / 2 - timeBitmap.getHeight() / 2, paint);

				yearY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;
				monthY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;
				dayY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;

				hourY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				minuterY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				secondY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;

				switch (getmDate()) {
				case 1:

					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 4:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth() + 14
							+ xie.getWidth();

					break;
				case 5:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth()
							+ gang.getWidth() + 14;

					break;
				case 7:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;

				case 8:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 9:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 10:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth() + 14;

					break;

				case 11:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 12:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2
							+ drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

				hourX = middleWidth - timeBitmap.getWidth() / 2;

				if (getmTimeStyle() == 1) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				}
				if (getmTimeStyle() == 2 || getmTimeStyle() == 3) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				}
			}

			// Date on the upper row and week on the lower. The time fields stay 0.
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 2 / 2
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2 + bgHeight
						/ 2 / 2 - weekBitmap.getHeight() / 2, paint);

				yearY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;
				monthY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;
				dayY = bgHeight / 2 / 2 - dateBitmap.getHeight() / 2;

				weekY = bgHeight / 2 + bgHeight / 2 / 2
						- weekBitmap.getHeight() / 2;

				switch (getmDate()) {
				case 1:

					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 4:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth() + 14
							+ xie.getWidth();

					break;

				case 5:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth()
							+ gang.getWidth() + 14;

					break;
				case 7:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;

				case 8:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 9:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 10:

					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth() + 14;

					break;

				case 11:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 12:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2
							+ drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Date only, centred vertically on bgHeight / 2. minWidth keeps the stacked value
			// computed above.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 2
						- dateBitmap.getHeight() / 2, paint);

				yearY = bgHeight / 2 - dateBitmap.getHeight() / 2;
				monthY = bgHeight / 2 - dateBitmap.getHeight() / 2;
				dayY = bgHeight / 2 - dateBitmap.getHeight() / 2;

				switch (getmDate()) {
				case 1:

					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(dateInt[0]).getWidth()
							+ drawBitmap(month6Int[0]).getWidth();

					break;
				case 2:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ xie.getWidth()
							+ drawBitmap(month3Int[0]).getWidth();

					break;
				case 3:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ xie.getWidth();

					// Same position as in the other branches, written relative to monthX: middle -
					// dateW / 2 + 14 + xie width + month image width.
					dayX = monthX + drawBitmap(month3Int[0]).getWidth();

					break;
				case 4:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month3Int[0]).getWidth() + 14
							+ xie.getWidth();

					break;

				case 5:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth();
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 6:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month2Int[0]).getWidth()
							+ gang.getWidth() + 14;

					break;

				case 7:
					yearX = middleWidth - dateBitmap.getWidth() / 2;

					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth();

					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ gang.getWidth() + drawBitmap(month2Int[0]).getWidth();

					break;
				case 8:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 28;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 28
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 9:
					yearX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14;
					dayX = middleWidth - dateBitmap.getWidth() / 2 + 14
							+ drawBitmap(month4Int[0]).getWidth();

					break;
				case 10:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month4Int[0]).getWidth() + 14;

					break;

				case 11:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;
				case 12:
					monthX = middleWidth - dateBitmap.getWidth() / 2;
					dayX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth();
					yearX = middleWidth - dateBitmap.getWidth() / 2
							+ drawBitmap(month1Int[0]).getWidth() + 14 + 2;

					break;

				case 13:
					dayX = middleWidth - dateBitmap.getWidth() / 2;
					monthX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2;
					yearX = middleWidth - dateBitmap.getWidth() / 2 + 14 + 2
							+ drawBitmap(month1Int[0]).getWidth();

					break;
				default:
					break;
				}

			}

			// Week only, centred on both axes.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2
						- weekBitmap.getHeight() / 2, paint);

				weekY = bgHeight / 2 - weekBitmap.getHeight() / 2;
				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Time only, centred on both axes. The minute and second are stepped from hourX as in
			// the other stacked branches.
			if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2
						- timeBitmap.getHeight() / 2, paint);

				hourY = bgHeight / 2 - timeBitmap.getHeight() / 2;
				minuterY = bgHeight / 2 - timeBitmap.getHeight() / 2;
				secondY = bgHeight / 2 - timeBitmap.getHeight() / 2;

				hourX = middleWidth - timeBitmap.getWidth() / 2;
				if (getmTimeStyle() == 1) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ mao.getWidth() + 14
							+ mao.getWidth();
				}
				if (getmTimeStyle() == 2 || getmTimeStyle() == 3) {

					minuterX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth();
					secondX = middleWidth - timeBitmap.getWidth() / 2 + 14
							+ drawBitmap(timeSInt[0]).getWidth() + 14
							+ drawBitmap(timeSInt[1]).getWidth();
				}

			}

		}
		// 边界
		if (yearX < 0) {
			// A part wider than the background gets a negative centred offset. Example: bgWidth 64
			// and a date 80 wide give 32 - 40 = -8, recorded here as 0. Only the recorded
			// positions are clamped. Images already drawn keep their offsets, and Canvas cuts them
			// at the bitmap edge.
			yearX = 0;
		}
		if (monthX < 0) {
			monthX = 0;
		}
		if (dayX < 0) {
			dayX = 0;
		}
		if (weekX < 0) {
			weekX = 0;
		}
		if (hourX < 0) {
			hourX = 0;
		}
		if (minuterX < 0) {
			minuterX = 0;
		}
		if (secondX < 0) {
			secondX = 0;
		}

		// y坐标边界
		if (yearY < 0) {
			// A part taller than its row gives a negative top in the same way. Example: a row
			// centre of 8 and a part 20 tall give -2, recorded as 0.
			yearY = 0;
		}
		if (monthY < 0) {
			monthY = 0;
		}
		if (dayY < 0) {
			dayY = 0;
		}
		if (hourY < 0) {
			hourY = 0;
		}
		if (minuterY < 0) {
			minuterY = 0;
		}
		if (secondY < 0) {
			secondY = 0;
		}
		if (weekY < 0) {
			weekY = 0;
		}

		// A new bitmap is created on every call. If getmType() is neither 0 nor 1 it is plain
		// black and every position is 0.
		return backgroundBitmap;
	}

}
