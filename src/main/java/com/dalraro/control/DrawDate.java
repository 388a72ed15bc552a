package com.dalraro.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Draws the date/time area. drawDate renders the current date in red on black into a bitmap 13
 * pixels high, using one of several layouts. It saves the result as a PNG and returns it.
 *
 * drawWeek renders the current day of the week into a small bitmap, using an image set or text
 * chosen by the week type. Every non-fallback result is 13 pixels high on an opaque black
 * background.
 *
 * drawDateBackground lays out the date, week and time images on one background bitmap and stores
 * the top-left pixel position of each field in the public xxxX and xxxY fields. Those positions
 * are relative to the bitmap returned by drawDateBackground and describe only the last call.
 */
public class DrawDate {
	/**
	 * Static, so one value serves every DrawDate: the constructor overwrites it, and drawBitmap
	 * and getEdgeDataByIndex in all instances then load resources through the activity passed to
	 * the most recent constructor. Before any constructor runs, it holds whatever
	 * MainActivity.getInstance() returned when the class was loaded.
	 */
	static MainActivity mActivity = MainActivity.getInstance();
	/**
	 * Layout selector read through getmType: 0 places the parts in one row and 1 stacks them. Any
	 * other value leaves drawSubarea's first black bitmap as the result and gives
	 * drawDateBackground a plain black background with all x positions at 0. The field starts at
	 * 1, the stacked layout.
	 */
	private int mType = 1;
	/**
	 * Date style: 0 turns the date off and 1 to 13 select the layouts coded in drawDate,
	 * drawDateBack and drawDateBackground. It starts at 2, which draws year text, the xie
	 * separator, a month3Int image and the day.
	 */
	private int mDate = 2;
	/**
	 * Week style: 0 turns the weekday off and 1 to 5 select the layouts in drawWeek and
	 * drawWeekBack. It starts at 4, which draws from week2Int into the widest week bitmap.
	 */
	private int mWeek = 4;
	/**
	 * Time style: 0 turns the time off and 1 to 3 select the layouts in drawTime and drawTimeBack.
	 * It starts at 1, where hours, minutes and seconds are split by two mao images.
	 */
	private int mTimeStyle = 1;

	/**
	 * Area size in pixels. The setters round it and keep it at 2 or more, and drawSubarea and
	 * drawDateBackground take their bitmap sizes from these two values.
	 */
	private float width = 3;
	private float height = 3;

	/**
	 * Copy of getmDate() taken at the start of drawDate; drawDate is the only reader, so changing
	 * it elsewhere has no effect on the next draw.
	 */
	private int mDateType = 0;
	//星期相关变量
	private int mWeekType = 0;
	/**
	 * Copy of getmTimeStyle() made by drawTime before its switch; no other method reads it.
	 */
	private int mTimeType = 0;
	/**
	 * Border style: 0 means none. A nonzero value makes drawDateBackground and finalBitmap lose 2
	 * pixels in each direction, and the values 1 to 13 also pick the runborder image that drawEdge
	 * samples.
	 */
	private int mEdgeStyle = 0;
	/**
	 * Stored and returned through its accessors; no drawing method in this class reads it.
	 */
	private int fontMultiple = 0;

	/**
	 * Passed through unchanged apart from the cast to byte, as the seventh byte of
	 * getborderParmeter.
	 */
	private int mEdgeMode = 0;

	/**
	 * Written only through setX and setY, which round and keep the values at 0 or more; no drawing
	 * method here reads them.
	 */
	private float X = 0, Y = 0;
	/**
	 * Kept for its accessors; drawEdge and getborderParmeter read mEdgeStyle and mEdgeMode, not
	 * this field.
	 */
	private int mBorder;

	/**
	 * drawDateBackground first sets all fourteen of these to 0, then fills the ones its branch
	 * covers, then raises any negative value to 0. An x field belonging to a part that is switched
	 * off therefore reads 0 after a call.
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
	 * Ten digit images, index equal to the digit value. getNumberElementByte passes them in this
	 * order, and getNumberSize measures index 0 alone.
	 */
	private int[] numberInt = new int[] {
			// 数字
			R.drawable.number00, R.drawable.number01, R.drawable.number02, R.drawable.number03, R.drawable.number04,
			R.drawable.number05, R.drawable.number06, R.drawable.number07, R.drawable.number08, R.drawable.number09, };

	/**
	 * Month set for date styles 11, 12 and 13, indexed by Calendar.MONTH like the other month
	 * arrays.
	 */
	private int[] month1Int = new int[] {
			R.drawable.bit_month_e00, R.drawable.bit_month_e01, R.drawable.bit_month_e02, R.drawable.bit_month_e03,
			R.drawable.bit_month_e04, R.drawable.bit_month_e05, R.drawable.bit_month_e06, R.drawable.bit_month_e07,
			R.drawable.bit_month_e08, R.drawable.bit_month_e09, R.drawable.bit_month_e10, R.drawable.bit_month_e11, };

	/**
	 * Month set for date styles 5, 6 and 7.
	 */
	private int[] month2Int = new int[] {
			R.drawable.bit_month_g00, R.drawable.bit_month_g01, R.drawable.bit_month_g02, R.drawable.bit_month_g03,
			R.drawable.bit_month_g04, R.drawable.bit_month_g05, R.drawable.bit_month_g06, R.drawable.bit_month_g07,
			R.drawable.bit_month_g08, R.drawable.bit_month_g09, R.drawable.bit_month_g10, R.drawable.bit_month_g11, };

	/**
	 * Month set for date styles 2, 3 and 4.
	 */
	private int[] month3Int = new int[] {
			R.drawable.bit_month_n00, R.drawable.bit_month_n01, R.drawable.bit_month_n02, R.drawable.bit_month_n03,
			R.drawable.bit_month_n04, R.drawable.bit_month_n05, R.drawable.bit_month_n06, R.drawable.bit_month_n07,
			R.drawable.bit_month_n08, R.drawable.bit_month_n09, R.drawable.bit_month_n10, R.drawable.bit_month_n11, };
	/**
	 * Month set for date styles 8, 9 and 10, which draw no separator between fields.
	 */
	private int[] month4Int = new int[] {
			R.drawable.bit_month_none00, R.drawable.bit_month_none01, R.drawable.bit_month_none02,
			R.drawable.bit_month_none03, R.drawable.bit_month_none04, R.drawable.bit_month_none05,
			R.drawable.bit_month_none06, R.drawable.bit_month_none07, R.drawable.bit_month_none08,
			R.drawable.bit_month_none09, R.drawable.bit_month_none10, R.drawable.bit_month_none11, };

	private int[] month5Int = new int[] {
			// 月份英文
			R.drawable.month_en00, R.drawable.month_en01, R.drawable.month_en02, R.drawable.month_en03,
			R.drawable.month_en04, R.drawable.month_en05, R.drawable.month_en06, R.drawable.month_en07,
			R.drawable.month_en08, R.drawable.month_en09, R.drawable.month_en10, R.drawable.month_en11, };

	/**
	 * Holds twelve drawable ids indexed by Calendar.MONTH, which is zero-based, so index 0 holds
	 * January's image.
	 *
	 * drawDateBackground reads only entry 0 of month6Int and dateInt, and entries 0 and 1 of
	 * timeSInt and timeCInt. They are used only to measure widths through drawBitmap, never drawn
	 * here.
	 */
	private int[] month6Int = new int[] {
			R.drawable.month00, R.drawable.month01, R.drawable.month02, R.drawable.month03, R.drawable.month04,
			R.drawable.month05, R.drawable.month06, R.drawable.month07, R.drawable.month08, R.drawable.month09,
			R.drawable.month10, R.drawable.month11, };

	/**
	 * Each week table holds seven images indexed 0 to 6, and the element bytes take them in that
	 * order.
	 *
	 * Each week array is indexed by Calendar.DAY_OF_WEEK minus one, so index 0 must be the Sunday
	 * image and index 6 the Saturday image. All four arrays need exactly seven entries in that
	 * order. This array is used by week type 5, which has a 28-pixel-wide bitmap.
	 */
	private int[] week1Int = new int[] {
			// 星期英文缩写
			R.drawable.week_en_abb00, R.drawable.week_en_abb01, R.drawable.week_en_abb02, R.drawable.week_en_abb03,
			R.drawable.week_en_abb04, R.drawable.week_en_abb05, R.drawable.week_en_abb06, };

	/**
	 * Weekday set for week type 4, drawn by drawWeek into a 68-pixel-wide bitmap.
	 */
	private int[] week2Int = new int[] {
			// 星期英文全称
			R.drawable.week_en_full00, R.drawable.week_en_full01, R.drawable.week_en_full02, R.drawable.week_en_full03,
			R.drawable.week_en_full04, R.drawable.week_en_full05, R.drawable.week_en_full06, };
	/**
	 * Weekday set for week type 1, drawn into a 40-pixel-wide bitmap.
	 */
	private int[] week3Int = new int[] {
			// 星期中文
			R.drawable.week00, R.drawable.week01, R.drawable.week02, R.drawable.week03, R.drawable.week04,
			R.drawable.week05, R.drawable.week06, };
	/**
	 * Weekday set for week type 3, drawn into a 25-pixel-wide bitmap.
	 */
	private int[] week4Int = new int[] {
			R.drawable.bit_weektra00, R.drawable.bit_weektra01, R.drawable.bit_weektra02, R.drawable.bit_weektra03,
			R.drawable.bit_weektra04, R.drawable.bit_weektra05, R.drawable.bit_weektra06, };
	/**
	 * Indexes 0, 1 and 2 hold the year, month and day unit images. The layouts below read only
	 * indexes 0 and 2.
	 *
	 * Entries are read by index in drawDateBack and drawTimeBack, so reordering an array changes
	 * which image lands at which x offset.
	 */
	private int[] dateInt = new int[] {
			// 年月日
			R.drawable.unit_year, R.drawable.unit_month, R.drawable.unit_day, };
	/**
	 * Units for time style 2: drawTime places them at x 16, 44 and 73, and drawTimeBack at 14, 41
	 * and 68, one pixel below the top.
	 */
	private int[] timeSInt = new int[] {
			// 时分秒
			R.drawable.unit_hour, R.drawable.unit_minute, R.drawable.unit_second, };

	/**
	 * This is used by style 3. timeCInt shares its minute and second entries with timeSInt and
	 * differs in its first entry. In the one-row layout, time style 3 is measured with it; in the
	 * stacked layout it is not.
	 */
	private int[] timeCInt = new int[] {
			R.drawable.bit_weektra07, R.drawable.unit_minute, R.drawable.unit_second, };

	/**
	 * drawDateBackground reads gang, mao and xie only for their widths. Each must be non-null
	 * before drawDateBackground runs with a date or time style that reaches it, or getWidth()
	 * throws NullPointerException.
	 */
	private Bitmap gang;// separator image

	/**
	 * Separator for time style 1, drawn twice between hours, minutes and seconds; its width is the
	 * step drawDateBackground adds after each of those fields.
	 */
	private Bitmap mao;

	/**
	 * Drawn between date fields in styles 2, 3 and 4; gang fills the same place in styles 5, 6 and
	 * 7.
	 */
	private Bitmap xie;// separator image

	/**
	 * Factor kept for getMultiple and setMultiple; no drawing method reads it, and getMultiple
	 * turns a stored 0 into 1.
	 */
	private float multiple = 1;// 基数

	/**
	 * Written by drawDateBackground for layouts 0 and 1 and returned by getMinWidth; under any
	 * other layout it keeps the value left by the last call that set it.
	 */
	private int minWidth = 0;
	/**
	 * Creation time in milliseconds cast to int. The cast keeps the low 32 bits of the long, so
	 * the stored number can be negative; getTag returns it unchanged.
	 */
	private int time;

	/**
	 * Only records the activity and a creation stamp. Styles and size keep their field defaults
	 * (date 2, week 4, time 1, layout 1, 3 by 3 pixels) until the setters run.
	 */
	public DrawDate(MainActivity mActivity) {
		super();
		// Assigning the static field changes resource loading for every existing instance, not
		// just this one.
		DrawDate.mActivity = mActivity;
		time = (int) System.currentTimeMillis();
	}

	public int getFontMultiple() {
		return fontMultiple;
	}

	/**
	 * Only stored; nothing in this class reads it back except getFontMultiple.
	 */
	public void setFontMultiple(int fontMultiple) {
		this.fontMultiple = fontMultiple;
	}

	public int getmEdgeStyle() {
		return mEdgeStyle;
	}

	/**
	 * Takes effect on the next call of drawDateBackground, finalBitmap, drawEdge or
	 * getborderParmeter's callers, since each reads getmEdgeStyle() when it runs.
	 */
	public void setmEdgeStyle(int mEdgeStyle) {
		this.mEdgeStyle = mEdgeStyle;
	}

	public int getmEdgeMode() {
		return mEdgeMode;
	}

	public void setmEdgeMode(int mEdgeMode) {
		this.mEdgeMode = mEdgeMode;
	}

	public float getX() {
		return X;
	}

	/**
	 * Math.round rounds halves up and returns a whole number, so 2.5 becomes 3 and -3.7 becomes
	 * -4, which the next line stores as 0.
	 */
	public void setX(float x) {
		float f = Math.round(x);
		this.X = f < 0 ? 0 : f;
	}

	public float getY() {
		return Y;
	}

	/**
	 * Same rounding and floor at 0 as setX, so 7.5 becomes 8 and any negative input becomes 0.
	 */
	public void setY(float y) {
		float f = Math.round(y);
		this.Y = f < 0 ? 0 : f;
	}

	public int getTag() {
		return time;
	}

	/**
	 * Private; drawSubarea is the caller. It reloads the three separator images, copies the date
	 * style into mDateType and reads the clock once, then draws the year as text, the month as an
	 * image from the set the style selects and the day as two-digit text at fixed x offsets. A
	 * style with no case, including 0, falls through the switch and keeps the 1 by 1 black bitmap
	 * made before it, which is still written to the file and returned.
	 */
	private Bitmap drawDate() {
		// Decoded fresh on every call even when the chosen style uses none of them; cases 2 to 7
		// read xie or gang from these fields.
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);
		// The copy is what the switch reads, so the style is fixed for the whole call even if a
		// setter runs meanwhile on another thread.
		mDateType = getmDate();

		// One clock reading feeds year, month and day, so the three values cannot come from
		// different days if the call runs across midnight.
		long time = System.currentTimeMillis();
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(time);
		int year = calendar1.get(Calendar.YEAR);
		// Fallback result: 1 by 1 and black, kept when mDateType matches no case. Every case
		// replaces the bitmap, the canvas and the paint before drawing.
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setColor(Color.RED);// 画笔颜色
		// Text at size 12 drawn with its baseline at y 11 sits inside the 13-pixel height the
		// cases use; each case repeats these settings on a fresh Paint.
		paint.setTextSize(12);// 画笔字体大小
		paint.setAntiAlias(true);// 设置抗锯齿
		paint.setFakeBoldText(true);// 设置粗体

		Bitmap image;
		// Identity matrix: the createBitmap calls that pass it keep each image's natural size and
		// orientation, which the fixed x offsets in the cases rely on.
		Matrix m = new Matrix();
		Bitmap bmp;

		// mDateType selects the order and separators of year, month and day
		switch (mDateType) {
		// Style 1, 93 pixels wide: year text at 0, year unit image at 28, month6Int image at 41,
		// padded day at 68 and day unit image at 81.
		case 1:
			bitmap = Bitmap.createBitmap(93, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			// Plain decimal year, four digits for current years, placed left of the unit image at
			// 28.
			canvas.drawText(year + "", 0, 11, paint);

			// The unit image goes through createBitmap with the identity matrix before drawing, so
			// it is drawn unscaled at x 28.
			bmp = drawBitmap(dateInt[0]);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 28, 0, paint);

			// Equivalent to month6Int[calendar1.get(Calendar.MONTH)]; because Calendar.MONTH
			// starts at 0, June (5) picks month6Int[5].
			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month6Int[0]);
				break;
			case 1:
				image = drawBitmap(month6Int[1]);
				break;
			case 2:
				image = drawBitmap(month6Int[2]);
				break;
			case 3:
				image = drawBitmap(month6Int[3]);
				break;
			case 4:
				image = drawBitmap(month6Int[4]);
				break;
			case 5:
				image = drawBitmap(month6Int[5]);
				break;
			case 6:
				image = drawBitmap(month6Int[6]);
				break;
			case 7:
				image = drawBitmap(month6Int[7]);
				break;
			case 8:
				image = drawBitmap(month6Int[8]);
				break;
			case 9:
				image = drawBitmap(month6Int[9]);
				break;
			case 10:
				image = drawBitmap(month6Int[10]);
				break;
			case 11:
				image = drawBitmap(month6Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 41.0f, 0.0f, paint);

			int day = calendar1.get(Calendar.DATE);
			// Days 1 to 9 get a leading 0, so the 7th draws as 07 and the field keeps two digits,
			// which the day unit image at x 81 depends on.
			if(day < 10 )
			{
				canvas.drawText("0" + day , 68, 11, paint);
			}
			else
			{
				canvas.drawText(day + "" , 68, 11, paint);
			}
			
			bmp = drawBitmap(dateInt[2]);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 81, 0, paint);

			break;

		// Style 2, 70 pixels wide: full year at 0, xie at 27, month3Int image at 33 and padded day
		// at 54, with no unit images.
		case 2:
			bitmap = Bitmap.createBitmap(70, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			canvas.drawText(year + "", 0, 11, paint);

			// The separator is the xie field loaded at the top of drawDate, copied through the
			// identity matrix like the unit images.
			bmp = xie;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 27.0f, 0.0f, paint);

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month3Int[0]);
				break;
			case 1:
				image = drawBitmap(month3Int[1]);
				break;
			case 2:
				image = drawBitmap(month3Int[2]);
				break;
			case 3:
				image = drawBitmap(month3Int[3]);
				break;
			case 4:
				image = drawBitmap(month3Int[4]);
				break;
			case 5:
				image = drawBitmap(month3Int[5]);
				break;
			case 6:
				image = drawBitmap(month3Int[6]);
				break;
			case 7:
				image = drawBitmap(month3Int[7]);
				break;
			case 8:
				image = drawBitmap(month3Int[8]);
				break;
			case 9:
				image = drawBitmap(month3Int[9]);
				break;
			case 10:
				image = drawBitmap(month3Int[10]);
				break;
			case 11:
				image = drawBitmap(month3Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 33.0f, 0.0f, paint);

			int day2 = calendar1.get(Calendar.DATE);
			if(day2 < 10 )
			{
				canvas.drawText("0" + day2 , 54, 11, paint);
			}
			else
			{
				canvas.drawText(day2 + "" , 54, 11, paint);
			}
			
			break;

		// Style 3, 55 pixels wide: year - 2000 at 0, xie at 14, month3Int image at 20 and day at
		// 40.
		case 3:
			bitmap = Bitmap.createBitmap(55, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			// The short year is not padded: 2024 draws 24, while years 2000 to 2009 would draw a
			// single digit.
			canvas.drawText((year - 2000) + "", 0, 11, paint);

			bmp = xie;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 14.0f, 0.0f, paint);

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month3Int[0]);
				break;
			case 1:
				image = drawBitmap(month3Int[1]);
				break;
			case 2:
				image = drawBitmap(month3Int[2]);
				break;
			case 3:
				image = drawBitmap(month3Int[3]);
				break;
			case 4:
				image = drawBitmap(month3Int[4]);
				break;
			case 5:
				image = drawBitmap(month3Int[5]);
				break;
			case 6:
				image = drawBitmap(month3Int[6]);
				break;
			case 7:
				image = drawBitmap(month3Int[7]);
				break;
			case 8:
				image = drawBitmap(month3Int[8]);
				break;
			case 9:
				image = drawBitmap(month3Int[9]);
				break;
			case 10:
				image = drawBitmap(month3Int[10]);
				break;
			case 11:
				image = drawBitmap(month3Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 20.0f, 0.0f, paint);

			int day3 = calendar1.get(Calendar.DATE);
			if(day3 < 10 )
			{
				canvas.drawText("0" + day3 , 40, 11, paint);
			}
			else
			{
				canvas.drawText(day3 + "" , 40, 11, paint);
			}
			
			break;

		// Style 4, 71 pixels wide and month first: month3Int image at 0, day at 21, xie at 36 and
		// full year at 43.
		case 4:
			bitmap = Bitmap.createBitmap(71, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month3Int[0]);
				break;
			case 1:
				image = drawBitmap(month3Int[1]);
				break;
			case 2:
				image = drawBitmap(month3Int[2]);
				break;
			case 3:
				image = drawBitmap(month3Int[3]);
				break;
			case 4:
				image = drawBitmap(month3Int[4]);
				break;
			case 5:
				image = drawBitmap(month3Int[5]);
				break;
			case 6:
				image = drawBitmap(month3Int[6]);
				break;
			case 7:
				image = drawBitmap(month3Int[7]);
				break;
			case 8:
				image = drawBitmap(month3Int[8]);
				break;
			case 9:
				image = drawBitmap(month3Int[9]);
				break;
			case 10:
				image = drawBitmap(month3Int[10]);
				break;
			case 11:
				image = drawBitmap(month3Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

			int day4 = calendar1.get(Calendar.DATE);
			if(day4 < 10 )
			{
				canvas.drawText("0" + day4 , 21, 11, paint);
			}
			else
			{
				canvas.drawText(day4 + "" , 21, 11, paint);
			}
			// Here the separator follows the day instead of the year, so the year text starts at
			// 43, after it.
			bmp = xie;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 36.0f, 0.0f, paint);

			canvas.drawText(year + "", 43, 11, paint);

			break;

		// Style 5, 70 pixels wide: year at 0, gang at 29, month2Int image at 35 and day at 56; the
		// same order as style 2 with gang and month2Int.
		case 5:
			bitmap = Bitmap.createBitmap(70, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			canvas.drawText(year + "", 0, 11, paint);

			bmp = gang;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 29.0f, 0.0f, paint);

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month2Int[0]);
				break;
			case 1:
				image = drawBitmap(month2Int[1]);
				break;
			case 2:
				image = drawBitmap(month2Int[2]);
				break;
			case 3:
				image = drawBitmap(month2Int[3]);
				break;
			case 4:
				image = drawBitmap(month2Int[4]);
				break;
			case 5:
				image = drawBitmap(month2Int[5]);
				break;
			case 6:
				image = drawBitmap(month2Int[6]);
				break;
			case 7:
				image = drawBitmap(month2Int[7]);
				break;
			case 8:
				image = drawBitmap(month2Int[8]);
				break;
			case 9:
				image = drawBitmap(month2Int[9]);
				break;
			case 10:
				image = drawBitmap(month2Int[10]);
				break;
			case 11:
				image = drawBitmap(month2Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 35.0f, 0.0f, paint);

			int day5 = calendar1.get(Calendar.DATE);
			if(day5 < 10 )
			{
				canvas.drawText("0" + day5 , 56, 11, paint);
			}
			else
			{
				canvas.drawText(day5 + "" , 56, 11, paint);
			}
			
			break;

		// Style 6, 70 pixels wide: month2Int image at 0, day at 21, gang at 36 and year at 42.
		case 6:
			bitmap = Bitmap.createBitmap(70, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month2Int[0]);
				break;
			case 1:
				image = drawBitmap(month2Int[1]);
				break;
			case 2:
				image = drawBitmap(month2Int[2]);
				break;
			case 3:
				image = drawBitmap(month2Int[3]);
				break;
			case 4:
				image = drawBitmap(month2Int[4]);
				break;
			case 5:
				image = drawBitmap(month2Int[5]);
				break;
			case 6:
				image = drawBitmap(month2Int[6]);
				break;
			case 7:
				image = drawBitmap(month2Int[7]);
				break;
			case 8:
				image = drawBitmap(month2Int[8]);
				break;
			case 9:
				image = drawBitmap(month2Int[9]);
				break;
			case 10:
				image = drawBitmap(month2Int[10]);
				break;
			case 11:
				image = drawBitmap(month2Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

			int d5 = calendar1.get(Calendar.DATE);
			if(d5 < 10 )
			{
				canvas.drawText("0" + d5 , 21, 11, paint);
			}
			else
			{
				canvas.drawText(d5 + "" , 21, 11, paint);
			}
			bmp = gang;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 36.0f, 0.0f, paint);

			canvas.drawText(year + "", 42, 11, paint);

			break;

		// Style 7, 58 pixels wide: two-digit year at 0, gang at 15, month2Int image at 23 and day
		// at 45.
		case 7:
			bitmap = Bitmap.createBitmap(58, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			// gang is drawn before the year text, so where the two overlap the text is on top.
			bmp = gang;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 15.0f, 0.0f, paint);
			canvas.drawText((year - 2000) + "", 0, 11, paint);

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month2Int[0]);
				break;
			case 1:
				image = drawBitmap(month2Int[1]);
				break;
			case 2:
				image = drawBitmap(month2Int[2]);
				break;
			case 3:
				image = drawBitmap(month2Int[3]);
				break;
			case 4:
				image = drawBitmap(month2Int[4]);
				break;
			case 5:
				image = drawBitmap(month2Int[5]);
				break;
			case 6:
				image = drawBitmap(month2Int[6]);
				break;
			case 7:
				image = drawBitmap(month2Int[7]);
				break;
			case 8:
				image = drawBitmap(month2Int[8]);
				break;
			case 9:
				image = drawBitmap(month2Int[9]);
				break;
			case 10:
				image = drawBitmap(month2Int[10]);
				break;
			case 11:
				image = drawBitmap(month2Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 23.0f, 0.0f, paint);

			int day6 = calendar1.get(Calendar.DATE);
			if(day6 < 10 )
			{
				canvas.drawText("0" + day6 , 45, 11, paint);
			}
			else
			{
				canvas.drawText(day6 + "" , 45, 11, paint);
			}
			
			break;
			
		// Month at 0, day at 25, two-digit year at 43. At 57 pixels wide, this is the short form
		// of case 11.
		case 12:
			bitmap = Bitmap.createBitmap(57, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month1Int[0]);
				break;
			case 1:
				image = drawBitmap(month1Int[1]);
				break;
			case 2:
				image = drawBitmap(month1Int[2]);
				break;
			case 3:
				image = drawBitmap(month1Int[3]);
				break;
			case 4:
				image = drawBitmap(month1Int[4]);
				break;
			case 5:
				image = drawBitmap(month1Int[5]);
				break;
			case 6:
				image = drawBitmap(month1Int[6]);
				break;
			case 7:
				image = drawBitmap(month1Int[7]);
				break;
			case 8:
				image = drawBitmap(month1Int[8]);
				break;
			case 9:
				image = drawBitmap(month1Int[9]);
				break;
			case 10:
				image = drawBitmap(month1Int[10]);
				break;
			case 11:
				image = drawBitmap(month1Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

			int day7 = calendar1.get(Calendar.DATE);
			if(day7 < 10 )
			{
				canvas.drawText("0" + day7 , 25, 11, paint);
			}
			else
			{
				canvas.drawText(day7 + "" , 25, 11, paint);
			}
			
			canvas.drawText((year - 2000) + "", 43, 11, paint);

			break;
		
		// Style 13, 76 pixels wide and day first: padded day at 0, month1Int image at 20 and full
		// year at 45.
		case 13:
			bitmap = Bitmap.createBitmap(76, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			int day8 = calendar1.get(Calendar.DATE);
			if(day8 < 10 )
			{
				canvas.drawText("0" + day8 , 0, 11, paint);
			}
			else
			{
				canvas.drawText(day8 + "" , 0, 11, paint);
			}
			
			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month1Int[0]);
				break;
			case 1:
				image = drawBitmap(month1Int[1]);
				break;
			case 2:
				image = drawBitmap(month1Int[2]);
				break;
			case 3:
				image = drawBitmap(month1Int[3]);
				break;
			case 4:
				image = drawBitmap(month1Int[4]);
				break;
			case 5:
				image = drawBitmap(month1Int[5]);
				break;
			case 6:
				image = drawBitmap(month1Int[6]);
				break;
			case 7:
				image = drawBitmap(month1Int[7]);
				break;
			case 8:
				image = drawBitmap(month1Int[8]);
				break;
			case 9:
				image = drawBitmap(month1Int[9]);
				break;
			case 10:
				image = drawBitmap(month1Int[10]);
				break;
			case 11:
				image = drawBitmap(month1Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 20.0f, 0.0f, paint);

			canvas.drawText( year + "", 45, 11, paint);

			break;
		
		// Style 8, 56 pixels wide with no separator: year at 0, month4Int image at 28 and day at
		// 43.
		case 8:
			bitmap = Bitmap.createBitmap(56, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			canvas.drawText(year + "", 0, 11, paint);
			
			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month4Int[0]);
				break;
			case 1:
				image = drawBitmap(month4Int[1]);
				break;
			case 2:
				image = drawBitmap(month4Int[2]);
				break;
			case 3:
				image = drawBitmap(month4Int[3]);
				break;
			case 4:
				image = drawBitmap(month4Int[4]);
				break;
			case 5:
				image = drawBitmap(month4Int[5]);
				break;
			case 6:
				image = drawBitmap(month4Int[6]);
				break;
			case 7:
				image = drawBitmap(month4Int[7]);
				break;
			case 8:
				image = drawBitmap(month4Int[8]);
				break;
			case 9:
				image = drawBitmap(month4Int[9]);
				break;
			case 10:
				image = drawBitmap(month4Int[10]);
				break;
			case 11:
				image = drawBitmap(month4Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 28.0f, 0.0f, paint);

			int d1 = calendar1.get(Calendar.DATE);
			if(d1 < 10 )
			{
				canvas.drawText("0" + d1 , 43, 11, paint);
			}
			else
			{
				canvas.drawText(d1 + "" , 43, 11, paint);
			}
			
			break;
			
		// Style 9, 43 pixels wide: two-digit year at 0, month4Int image at 15 and day at 30.
		case 9:
			bitmap = Bitmap.createBitmap(43, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			canvas.drawText((year - 2000) + "", 0, 11, paint);

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month4Int[0]);
				break;
			case 1:
				image = drawBitmap(month4Int[1]);
				break;
			case 2:
				image = drawBitmap(month4Int[2]);
				break;
			case 3:
				image = drawBitmap(month4Int[3]);
				break;
			case 4:
				image = drawBitmap(month4Int[4]);
				break;
			case 5:
				image = drawBitmap(month4Int[5]);
				break;
			case 6:
				image = drawBitmap(month4Int[6]);
				break;
			case 7:
				image = drawBitmap(month4Int[7]);
				break;
			case 8:
				image = drawBitmap(month4Int[8]);
				break;
			case 9:
				image = drawBitmap(month4Int[9]);
				break;
			case 10:
				image = drawBitmap(month4Int[10]);
				break;
			case 11:
				image = drawBitmap(month4Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 15.0f, 0.0f, paint);

			int d2 = calendar1.get(Calendar.DATE);
			if(d2 < 10 )
			{
				canvas.drawText("0" + d2 , 30, 11, paint);
			}
			else
			{
				canvas.drawText(d2 + "" , 30, 11, paint);
			}
			
			break;
			
		// Style 10, 57 pixels wide: month4Int image at 0, day at 15 and full year at 29. The new
		// Matrix is again the identity, so nothing changes from m.
		case 10:
			m = new Matrix();
			bitmap = Bitmap.createBitmap(57, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month4Int[0]);
				break;
			case 1:
				image = drawBitmap(month4Int[1]);
				break;
			case 2:
				image = drawBitmap(month4Int[2]);
				break;
			case 3:
				image = drawBitmap(month4Int[3]);
				break;
			case 4:
				image = drawBitmap(month4Int[4]);
				break;
			case 5:
				image = drawBitmap(month4Int[5]);
				break;
			case 6:
				image = drawBitmap(month4Int[6]);
				break;
			case 7:
				image = drawBitmap(month4Int[7]);
				break;
			case 8:
				image = drawBitmap(month4Int[8]);
				break;
			case 9:
				image = drawBitmap(month4Int[9]);
				break;
			case 10:
				image = drawBitmap(month4Int[10]);
				break;
			case 11:
				image = drawBitmap(month4Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

			int d3 = calendar1.get(Calendar.DATE);
			if(d3 < 10 )
			{
				canvas.drawText("0" + d3 , 15, 11, paint);
			}
			else
			{
				canvas.drawText(d3 + "" , 15, 11, paint);
			}
			
			canvas.drawText(year + "", 29, 11, paint);

			break;
			
		// Style 11, 70 pixels wide: month1Int image at 0, day at 25 and full year at 43; style 12
		// uses the same offsets with a two-digit year in 57 pixels.
		case 11:
			m = new Matrix();
			bitmap = Bitmap.createBitmap(70, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			switch (calendar1.get(Calendar.MONTH)) {
			case 0:
				image = drawBitmap(month1Int[0]);
				break;
			case 1:
				image = drawBitmap(month1Int[1]);
				break;
			case 2:
				image = drawBitmap(month1Int[2]);
				break;
			case 3:
				image = drawBitmap(month1Int[3]);
				break;
			case 4:
				image = drawBitmap(month1Int[4]);
				break;
			case 5:
				image = drawBitmap(month1Int[5]);
				break;
			case 6:
				image = drawBitmap(month1Int[6]);
				break;
			case 7:
				image = drawBitmap(month1Int[7]);
				break;
			case 8:
				image = drawBitmap(month1Int[8]);
				break;
			case 9:
				image = drawBitmap(month1Int[9]);
				break;
			case 10:
				image = drawBitmap(month1Int[10]);
				break;
			case 11:
				image = drawBitmap(month1Int[11]);
				break;
			default:
				image = null;
			}

			bmp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), m, true);
			canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

			int d4 = calendar1.get(Calendar.DATE);
			if(d4 < 10 )
			{
				canvas.drawText("0" + d4 , 25, 11, paint);
			}
			else
			{
				canvas.drawText(d4 + "" , 25, 11, paint);
			}
			
			canvas.drawText(year + "", 43, 11, paint);

			break;
			
		}

		// The PNG goes to aa.png at the external storage root on each call, after an older file is
		// deleted. If the delete fails, FileOutputStream opens the existing file and truncates it,
		// so the write still replaces the content.
		File f = new File(Environment.getExternalStorageDirectory(), "aa.png");
        if(f.exists()){
            f.delete();
        }
        // try-with-resources closes the stream even when compress or flush throws. Errors are
        // printed and swallowed, so the bitmap is returned whether or not it was saved, and PNG is
        // lossless, so the quality argument 90 changes nothing.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // The result is what drawSubarea places as the date part; its width decides where the week
        // and time start in the row layout.
        return bitmap;
	}


    /**
    * 说明: 画星期
    */
    private Bitmap drawWeek() {
        //每次获取bmp时重新读取星期类型
        this.mWeekType = getmWeek();

        //获取系统时间，并化为Calendar类型
        long currentTime = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTime);
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7); in the if chains
        // below Wednesday, value 4, picks index 3.
        int mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
        // 1 by 1 black fallback, returned for week type 0 and for a type with no case, since the
        // switch has no default that replaces it.
        Bitmap bmp = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
        Bitmap bmpTemp = null;
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.BLACK);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setTextSize(12);
        mPaint.setAntiAlias(true);

        // Each image case makes a 13-pixel-high black bitmap of its own width and draws the
        // weekday image at the top-left; an image larger than that bitmap is clipped at its edges.
        switch (mWeekType) {
            // Type 1: 40 by 13, image from week3Int.
            case 1:
                bmp = Bitmap.createBitmap(40, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                Bitmap bmpToDataRotate = null;

                //以下显示图片
                // An identity matrix makes createBitmap return an unscaled, unrotated image the
                // size of the source. Putting a transform here changes both the orientation and
                // the size of what is drawn at the top-left corner.
                Matrix mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week3Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week3Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week3Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week3Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week3Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week3Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week3Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            // Type 2 draws text instead of an image, bold at size 12 with baseline 11 in 26 by 13.
            // drawWeekStyle uses the same strings, not bold, at baseline 12 in 24 by 14 bitmaps
            // for the byte data.
            case 2:
                bmp = Bitmap.createBitmap(26, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);
                mPaint.setFakeBoldText(true);
                // The seven ifs test distinct constants, so one string at most is drawn for a
                // given day.
                if (mWeelTemp == Calendar.MONDAY) {
                    canvas.drawText("\ufffd\ufffd\u04bb", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    canvas.drawText("\ufffd\u0736\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                break;
            // Type 3: 25 by 13, image from week4Int.
            case 3:
                bmp = Bitmap.createBitmap(25, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;
                //以下显示图片
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week4Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week4Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week4Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week4Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week4Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week4Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week4Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            // Type 4: 68 by 13, image from week2Int. drawWeekBack gives this type 63 by 14, so the
            // two sizes are set separately and changing one does not change the other.
            case 4:
                bmp = Bitmap.createBitmap(68, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;

                //以下显示图片
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week2Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week2Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week2Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week2Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week2Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week2Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week2Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            // Type 5: 28 by 13, image from week1Int.
            case 5:
                bmp = Bitmap.createBitmap(28, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;

                //以下显示图片
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week1Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week1Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week1Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week1Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week1Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week1Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week1Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            // No weekday: the 1 by 1 fallback stays as the result.
            case 0:
                break;
        }
        // The returned bitmap's width is where drawSubarea starts the time image when date is off
        // and week and time are on.
        return bmp;

    }

    /**
     * Private; drawSubarea is the caller. It reloads the separators, copies the time style into
     * mTimeType and, for styles 1 to 3, draws the current 24-hour time as two-digit hours, minutes
     * and seconds with separators or unit images at fixed x offsets. Any other style keeps the 1
     * by 1 black bitmap made before the switch.
     */
    private Bitmap drawTime(){
        gang=drawBitmap(R.drawable.unit_gang);
        xie= drawBitmap(R.drawable.unit_xie);

        mao=drawBitmap(R.drawable.unit_mao);
        this.mTimeType=getmTimeStyle();

        // Fallback for style 0 and for values without a case; each case replaces it with its own
        // bitmap and canvas.
        Bitmap be = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvase = new Canvas(be);
        canvase.drawColor(Color.BLACK);
        Paint paint=new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(12);
        paint.setAntiAlias(true);

        Matrix matrix = new Matrix();
        // Each case reads the clock itself, once, so hours, minutes and seconds in one bitmap come
        // from the same instant.
        switch (mTimeType){
            case 1: {
                // The clock is read here, so the value drawn is the time at this point.
                long systemTime3 = System.currentTimeMillis();
                Calendar cd3 = Calendar.getInstance();
                cd3.setTimeInMillis(systemTime3);//将毫秒数转换为Calendar对象
                // HOUR_OF_DAY is 0 to 23, so 9 p.m. draws 21 rather than 09.
                int hours3 = cd3.get(Calendar.HOUR_OF_DAY);
                int minutes3 = cd3.get(Calendar.MINUTE);
                int seconds3  = cd3.get(Calendar.SECOND);

                // Style 1, 56 by 13: hours at 0, mao at 15, minutes at 22, mao at 36 and seconds
                // at 43. One createBitmap result from mao is drawn at both separator positions.
                be = Bitmap.createBitmap(56,13,Bitmap.Config.ARGB_8888);
                Canvas canvase3 = new Canvas(be);
                canvase3.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();

                Bitmap bitmape = Bitmap.createBitmap(mao,0,0,mao.getWidth(),mao.getHeight(),matrix,true);
                // Values below 10 get a leading 0, so 7:05 draws 07 and 05; each field stays two
                // digits wide, which the next fixed x assumes.
                if(hours3<10){
                    canvase3.drawText("0"+hours3,0,11,paint);
                }else{
                    canvase3.drawText(""+hours3,0,11,paint);
                }
                canvase3.drawBitmap(bitmape,15,0,paint);
                if(minutes3<10){
                    canvase3.drawText("0"+minutes3,22,11,paint);
                }else{
                    canvase3.drawText(""+minutes3,22,11,paint);
                }
                canvase3.drawBitmap(bitmape,36,0,paint);
                if(seconds3<10){
                    canvase3.drawText("0"+seconds3,43,11,paint);
                }else{
                    canvase3.drawText(""+seconds3,43,11,paint);
                }
                break;
            }
            case 2: {
                long systemTime2= System.currentTimeMillis();
                Calendar cd2 = Calendar.getInstance();
                cd2.setTimeInMillis(systemTime2);//将毫秒数转换为Calendar对象
                int hour2 = cd2.get(Calendar.HOUR_OF_DAY);
                int minute2 = cd2.get(Calendar.MINUTE);
                int second2 = cd2.get(Calendar.SECOND);

                // Style 2, 87 by 13: hours at 0, unit at 16, minutes at 30, unit at 44, seconds at
                // 57 and unit at 73, the units taken from timeSInt in index order.
                be = Bitmap.createBitmap(87,13,Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(be);
                canvas2.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();
                // Unit images go through createBitmap with the fresh identity matrix, so they are
                // drawn at natural size.
                Bitmap bitmaps = drawBitmap(timeSInt[0]);
                Bitmap bitmapss = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrix, true);
                Bitmap bitmapmin = drawBitmap(timeSInt[1]);
                Bitmap bitmapsmin = Bitmap.createBitmap(bitmapmin, 0, 0, bitmapmin.getWidth(), bitmapmin.getHeight(), matrix, true);
                Bitmap bitmapsec = drawBitmap(timeSInt[2]);
                Bitmap bitmapssec = Bitmap.createBitmap(bitmapsec, 0, 0, bitmapsec.getWidth(), bitmapsec.getHeight(), matrix, true);
                if(hour2<10){
                    canvas2.drawText("0"+hour2,0,11,paint);
                }else{
                    canvas2.drawText(""+hour2,0,11,paint);
                }
                canvas2.drawBitmap(bitmapss, 16, 0, paint);
                if(minute2<10){
                    canvas2.drawText("0"+minute2,30,11,paint);
                }else{
                    canvas2.drawText(""+minute2,30,11,paint);
                }
                canvas2.drawBitmap(bitmapsmin, 44, 0, paint);
                if(second2<10){
                    canvas2.drawText("0"+second2,57,11,paint);
                }else{
                    canvas2.drawText(""+second2,57,11,paint);
                }
                canvas2.drawBitmap(bitmapssec,73,0,paint);
                break;
            }
            case 3: {
                long systemTime1 = System.currentTimeMillis();
                Calendar cd1 = Calendar.getInstance();
                cd1.setTimeInMillis(systemTime1);//将毫秒数转换为Calendar对象
                int hours = cd1.get(Calendar.HOUR_OF_DAY);
                int minutes = cd1.get(Calendar.MINUTE);
                int seconds  = cd1.get(Calendar.SECOND);

                // Style 3 matches style 2 apart from using timeCInt for the units and putting the
                // seconds at x 58 instead of 57.
                be = Bitmap.createBitmap(87,13,Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(be);
                canvas.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();
                Bitmap bitmaps = drawBitmap(timeCInt[0]);
                Bitmap bitmapss = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrix, true);
                Bitmap bitmapmin = drawBitmap(timeCInt[1]);
                Bitmap bitmapsmin = Bitmap.createBitmap(bitmapmin, 0, 0, bitmapmin.getWidth(), bitmapmin.getHeight(), matrix, true);
                Bitmap bitmapsec = drawBitmap(timeCInt[2]);
                Bitmap bitmapssec = Bitmap.createBitmap(bitmapsec, 0, 0, bitmapsec.getWidth(), bitmapsec.getHeight(), matrix, true);
                if(hours<10){
                    canvas.drawText("0"+hours,0,11,paint);
                }else{
                    canvas.drawText(""+hours,0,11,paint);
                }
                canvas.drawBitmap(bitmapss, 16, 0, paint);
                if(minutes<10){
                    canvas.drawText("0"+minutes,30,11,paint);
                }else{
                    canvas.drawText(""+minutes,30,11,paint);
                }
                canvas.drawBitmap(bitmapsmin, 44, 0, paint);
                if(seconds<10){
                    canvas.drawText("0"+seconds,58,11,paint);
                }else{
                    canvas.drawText(""+seconds,58,11,paint);
                }
                canvas.drawBitmap(bitmapssec,73,0,paint);
                break;
            }
        }


        // The width of this bitmap becomes the last offset in drawSubarea's row layout; nothing is
        // drawn after it.
        return be;
    }

    /**
     * Public preview renderer. It calls drawDate, drawWeek and drawTime even for parts whose style
     * is 0, so each call also rewrites aa.png, then places the three results according to
     * getmType(). The part tests check the style numbers, not the bitmaps, so a nonzero style that
     * has no drawing case still gets a slot holding its 1 by 1 fallback.
     */
    public Bitmap drawSubarea(){//绘制区域
        // Kept as the result only when getmType() is neither 0 nor 1; then the area is plain black
        // at width by height, each at least 2.
        Bitmap bitsub = Bitmap.createBitmap(Math.max((int)getWidth(), 2),Math.max((int)getHeight(), 2),Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitsub);
        Paint paint=new Paint();
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.RED);
        // Order of these three calls only matters for the shared gang, xie and mao fields, which
        // drawDate and drawTime both reload.
        Bitmap bitmap1=drawDate();
        Bitmap bitmap2=drawWeek();
        Bitmap bitmap3=drawTime();

        switch (getmType()){
            // Row layout on the full width by height: parts go left to right from x 0 with no
            // gaps, each centered vertically at H/2 - h/2. Example: height 32 and a 13-pixel part
            // give 16 - 6 = 10.
            case 0:
                //水平排列
                int w=(int)getWidth();              //区域宽度
                int hj=(int)getHeight();
                if(w<=2){
                    w=2;
                }
                if(hj<=2){
                    hj=2;
                }

                bitsub = Bitmap.createBitmap(w,hj,Bitmap.Config.ARGB_8888);
                canvas=new Canvas(bitsub);
                canvas.drawColor(Color.BLACK);          //绘制背景色
                paint=new Paint();

                // The seven conditions are mutually exclusive, so one branch at most draws; with
                // all three styles 0 the area stays black.
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap1, 0,bitsub.getHeight() / 2 - bitmap1.getHeight() / 2 , paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap2,0,bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap3,0,bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap1,0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1,0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap2,0,bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap2.getWidth(),bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                // Example: date style 1 (93 wide) and week type 4 (68 wide) put the week at x 93
                // and the time at 161; whatever passes the right edge of the area is clipped.
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1, 0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap1.getWidth()+bitmap2.getWidth(),bitsub.getHeight()/2 - bitmap3.getHeight()/2, paint);
                }
                break;
            // Stacked layout on an area 2 pixels smaller each way, each part centered horizontally
            // at W/2 - w/2. A part wider than the area starts at a negative x and loses pixels on
            // both sides: W 60 and a 93-wide date give 30 - 46 = -16.
            case 1:
                //上下排列,水平居中
                w=(int)getWidth()-2;              //区域宽度
                hj=(int)getHeight()-2;
                // A width or height of zero or below is replaced by 2.
                if(w<=0){
                    w=2;
                }
                if(hj<=0){
                    hj=2;
                }
                // Width 3 gives an area 1 wide; width 2 gives 0, which the check above turned into
                // 2.
                bitsub = Bitmap.createBitmap(w,hj,Bitmap.Config.ARGB_8888);
                canvas=new Canvas(bitsub);
                canvas.drawColor(Color.BLACK);          //绘制背景色
                paint=new Paint();
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap1,(bitsub.getWidth()/2)-bitmap1.getWidth()/2,bitsub.getHeight()/2-bitmap1.getHeight()/2,paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap2,(bitsub.getWidth()/2)-bitmap2.getWidth()/2,bitsub.getHeight()/2-bitmap2.getHeight()/2,paint);
                }
                if(getmDate()==0&&getmWeek()==0&&getmTimeStyle()!=0) {
                    canvas.drawBitmap(bitmap3,(bitsub.getWidth()/2)-bitmap3.getWidth()/2,bitsub.getHeight()/2-bitmap3.getHeight()/2,paint);
                }
                // Two parts: centers at H/4 and H/4 + H/2. Example: H 30 with 13-pixel parts puts
                // them at 7 - 6 = 1 and 7 + 15 - 6 = 16.
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap1, (bitsub.getWidth() / 2) - bitmap1.getWidth() / 2, bitsub.getHeight() /4- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2, (bitsub.getWidth() / 2) - bitmap2.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1, (bitsub.getWidth() / 2) - bitmap1.getWidth() / 2, bitsub.getHeight() /4- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3, (bitsub.getWidth() / 2) - bitmap3.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap2, (bitsub.getWidth() / 2) - bitmap2.getWidth() / 2, bitsub.getHeight() /4- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3, (bitsub.getWidth() / 2) - bitmap3.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap3.getHeight() / 2, paint);
                }
                // Three parts: centers at H/6, H/2 and H/2 + H/3 with integer division. Example: H
                // 62 gives centers 10, 31 and 51, so 13-pixel parts land at y 4, 25 and 45.
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1,(bitsub.getWidth()/2)-bitmap1.getWidth()/2,bitsub.getHeight()/3/2-bitmap1.getHeight()/2,paint);
                    canvas.drawBitmap(bitmap2,(bitsub.getWidth()/2)-bitmap2.getWidth()/2,bitsub.getHeight()/2-bitmap2.getHeight()/2,paint);
                    canvas.drawBitmap(bitmap3,(bitsub.getWidth()/2)-bitmap3.getWidth()/2,bitsub.getHeight()/2+bitsub.getHeight()/3-bitmap3.getHeight()/2,paint);
                }
               break;
        }
        // For layouts 0 and 1 this is the bitmap built inside the case, not the one made on the
        // first line.
        return bitsub;
    }

	/**
	 * Decodes a drawable resource into a bitmap.
	 * 
	 * @param id drawable resource id
	 * @return the decoded bitmap
	 */
	private Bitmap drawBitmap(int id) {
		// Decodes anew on each call with nothing cached, so a method that asks again for the same
		// id, as drawDateBackground does for widths, decodes that image again.
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded.
		return BitmapFactory.decodeResource(mActivity.getResources(), id);
	}
	/**
	 * A stored 0 is replaced by 1 and kept, so the value read back is not 0; negative values are
	 * returned as they are.
	 */
	public float getMultiple() {
		if (multiple == 0) {
			multiple = 1f;
		}
		return multiple;
	}

	
	
	/**
	 * Builds the fixed part of the date area for getmDate(): a 14-pixel-high black bitmap holding
	 * only the unit or separator images, with the year, month and day slots left empty. These
	 * widths are kept apart from drawDate's (style 1 is 95 here and 93 there), so a change to one
	 * is not picked up by the other. Style 0 returns an unfilled 1 by 1 bitmap and an unknown
	 * style returns null, on which drawDateBackground's getWidth() call throws
	 * NullPointerException.
	 */
	public Bitmap drawDateBack() {
		// All three are reloaded, though each case draws one at most; the widths
		// drawDateBackground later reads from xie and gang come from this load.
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		// Each case makes its own canvas and paint; the paint's text size and color have no effect
		// here because only images are drawn.
		switch (getmDate()) {
		case 0:
			bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			break;
		// Style 1: year unit image at 28 and day unit image at 82 in 95 pixels; drawDateBackground
		// puts monthX at the block start + 28 + the year unit's width.
		case 1: {
			bitmap = Bitmap.createBitmap(95, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(drawBitmap(dateInt[0]), 28f, 0f, paint);
			canvas.drawBitmap(drawBitmap(dateInt[2]), 82f, 0f, paint);
			break;
		}
		// Style 2: xie at 28, so monthX in drawDateBackground, start + 28 + xie width, lands just
		// past it.
		case 2: {
			bitmap = Bitmap.createBitmap(70, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(xie, 28f, 0f, paint);
			break;
		}
		// Style 3: xie at 14, matching monthX = start + 14 + xie width in drawDateBackground.
		case 3: {
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(xie, 14f, 0f, paint);
			break;
		}
		// Style 4: xie at 35 in 70 pixels.
		case 4: {
			bitmap = Bitmap.createBitmap(70, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(xie, 35f, 0f, paint);
			break;
		}
		// Style 5: gang at 28; monthX is start + 28 + gang's width.
		case 5: {
			bitmap = Bitmap.createBitmap(70, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(gang, 28f, 0f, paint);
			break;
		}
		// Style 6: gang at 35 in 70 pixels.
		case 6: {
			bitmap = Bitmap.createBitmap(70, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(gang, 35f, 0f, paint);
			break;
		}
		// Style 7: gang at 14, matching monthX = start + 14 + gang width.
		case 7: {
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			canvas.drawBitmap(gang, 14f, 0f, paint);
			break;
		}
		// Styles 8 to 13 have no separator image: the background is plain black and only its width
		// (56, 42, 56, 72, 58 and 72) affects the layout.
		case 8:
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		case 9:
			bitmap = Bitmap.createBitmap(42, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		case 10:
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		case 11:
			bitmap = Bitmap.createBitmap(72, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		case 12:
			bitmap = Bitmap.createBitmap(58, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		case 13:
			bitmap = Bitmap.createBitmap(72, 14, Config.ARGB_8888);
			new Canvas(bitmap).drawColor(Color.BLACK);
			break;
		default:
			// An unknown style yields null rather than a blank bitmap.
			bitmap = null;
			break;
		}
		return bitmap;
	}

	/**
	 * Builds one label bitmap for each day of the week.
	 * 
	 * @return the seven day bitmaps
	 */
	private Bitmap[] drawWeekStyle() {
		// Index i follows the Calendar.DAY_OF_WEEK value minus one, as the week image arrays do,
		// so weekBit[0] holds the string drawWeek draws for Sunday in week type 2.
		Bitmap[] weekBit = new Bitmap[7];
		// Each index has its own branch; a missing branch would leave that slot null in the
		// returned array.
		for (int i = 0; i < 7; i++) {
			if (i == 0) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				// Drawn with a plain paint, not bold, at size 12 and baseline 12 in a 24 by 14
				// black bitmap.
				canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0f, 12f, paint);
				weekBit[0] = bitmap;
			} else if (i == 1) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\ufffd\u04bb", 0f, 12f, paint);
				weekBit[1] = bitmap;
			} else if (i == 2) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\u0736\ufffd", 0f, 12f, paint);
				weekBit[2] = bitmap;
			} else if (i == 3) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0f, 12f, paint);
				weekBit[3] = bitmap;
			} else if (i == 4) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0f, 12f, paint);
				weekBit[4] = bitmap;
			} else if (i == 5) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0f, 12f, paint);
				weekBit[5] = bitmap;
			} else if (i == 6) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
				canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0f, 12f, paint);
				weekBit[6] = bitmap;
			}
		}
		// getWeekSize reads index 0 of this array and getWeekElementByte reads all seven.
		return weekBit;
	}

	/**
	 * Creates the empty background for the selected week style.
	 * 
	 * @return the background bitmap, or null for an unknown style
	 */
	private Bitmap drawWeekBack() {
		// Nothing is drawn: the pixels of a new ARGB_8888 bitmap stay transparent, so on
		// drawDateBackground's black background the week slot shows black and only the size
		// matters. The separators are reloaded here although none is used.
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		// Widths for types 1 to 5 are 39, 26, 26, 63 and 28, all 14 high; type 0 gives 1 by 1 and
		// other values give null.
		switch (getmWeek()) {
		case 0:
			bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			break;
		case 1:
			bitmap = Bitmap.createBitmap(39, 14, Config.ARGB_8888);
			break;
		case 2:
			bitmap = Bitmap.createBitmap(26, 14, Config.ARGB_8888);
			break;
		case 3:
			bitmap = Bitmap.createBitmap(26, 14, Config.ARGB_8888);
			break;
		case 4:
			bitmap = Bitmap.createBitmap(63, 14, Config.ARGB_8888);
			break;
		case 5:
			bitmap = Bitmap.createBitmap(28, 14, Config.ARGB_8888);
			break;
		default:
			bitmap = null;
			break;
		}
		return bitmap;
	}

	/**
	 * Creates the background for the selected time style.
	 * 
	 * @return the background bitmap, or null for an unknown style
	 */
	public Bitmap drawTimeBack() {

		// drawDateBackground calls this first, and drawWeekBack and drawDateBack reload the same
		// three fields after it.
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		// Style 0 returns an unfilled 1 by 1 bitmap and other unknown styles return null, on which
		// drawDateBackground's getWidth() call throws NullPointerException.
		switch (getmTimeStyle()) {
		case 0:
			bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			break;
		// Style 1: two mao separators at 14 and 35 in 56 pixels. drawDateBackground sets minuterX
		// at the time start + 14 + mao width and secondX another 14 + mao width further on.
		case 1: {
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(mao, 14f, 0f, paint);
			canvas.drawBitmap(mao, 35f, 0f, paint);
			break;
		}
		case 2: {
			// Style 2: timeSInt units at 14, 41 and 68, one pixel down, in 81 pixels; drawTime
			// draws this style 87 wide.
			bitmap = Bitmap.createBitmap(81, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(drawBitmap(timeSInt[0]), 14f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeSInt[1]), 41f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeSInt[2]), 68f, 1f, paint);
			break;
		}
		case 3: {
			// Style 3: same positions with timeCInt, whose first image differs from timeSInt's.
			bitmap = Bitmap.createBitmap(81, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(drawBitmap(timeCInt[0]), 14f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeCInt[1]), 41f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeCInt[2]), 68f, 1f, paint);
			break;
		}
		default:
			bitmap = null;
			break;
		}

		return bitmap;
	}

	/**
	 * Redraws the date background and returns the resulting minimum width.
	 * 
	 * @return the minimum width
	 */
	public int getMinWidth() {
		// Side effect: the public position fields are reset and recomputed, so values read before
		// this call may change; the background bitmap built on the way is dropped.
		drawDateBackground();
		// For a layout other than 0 or 1 this returns whatever an earlier call left in minWidth.
		return minWidth;
	}

	// Places the date, week and time images on the background and records
	// where each field starts.
	public Bitmap drawDateBackground() {
		// Builds the background from the three back images and, alongside the drawing, computes
		// the x and y where each field's changing content goes, using the same centering as the
		// draws.
		Bitmap dateBitmap = null;
		Bitmap weekBitmap = null;
		Bitmap timeBitmap = null;
		int middleHeight = 0;
		int middleWidth = 0;
		int bgWidth = 0;
		int bgHeight = 0;
		// Resetting all positions first means a field the chosen branch does not set cannot keep a
		// value from an earlier layout.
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

		// Each back method reloads gang, xie and mao, so the widths read below come from
		// drawDateBack's load, the last one; drawTimeBack's own mao is loaded before it draws.
		timeBitmap = drawTimeBack();
		weekBitmap = drawWeekBack();
		dateBitmap = drawDateBack();

		// Edge style 0 uses the full area; another value leaves 2 pixels, so 64 by 32 becomes 62
		// by 30. With a width or height of 2 and an edge style set, the size is 0 and
		// Bitmap.createBitmap throws IllegalArgumentException.
		if (getmEdgeStyle() == 0) {

			bgWidth = (int) getWidth();
			bgHeight = (int) getHeight();
			
		}
		if (getmEdgeStyle() != 0) {

			bgWidth = (int) (getWidth() - 2);
			bgHeight = (int) (getHeight() - 2);
		}
		// The background is bgWidth by bgHeight and filled black; parts drawn outside it are
		// clipped.
		Bitmap backgroundBitmap =   Bitmap.createBitmap(bgWidth, bgHeight,
				Config.ARGB_8888);
		Canvas canvas = new Canvas(backgroundBitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();

		// 组合
		if (getmType() == 0) {
			// Row layout. This first minWidth counts 2 after each part whether or not it is on; a
			// part that is off has a 1-pixel back, so with all three off the result is 1 + 2 + 1 +
			// 2 + 1 + 2 = 9. The two-part and one-part branches below overwrite it; the three-part
			// branch keeps it.
			minWidth = dateBitmap.getWidth() + 2 + weekBitmap.getWidth() + 2
					+ timeBitmap.getWidth() + 2;
			// Vertical offset is middleHeight minus half the part height. Example: bgHeight 32 and
			// date height 16 give middleHeight 16 and yearY 8. Integer division rounds odd heights
			// down, so a height of 15 also gives 9.
			middleHeight = bgHeight / 2;
			// These y values are set for all three parts before the part branches, so a part that
			// is off still reports middleHeight, since half of its 1-pixel height rounds to 0.
			yearY = middleHeight - dateBitmap.getHeight() / 2;
			monthY = middleHeight - dateBitmap.getHeight() / 2;
			dayY = middleHeight - dateBitmap.getHeight() / 2;
			hourY = middleHeight - timeBitmap.getHeight() / 2;
			minuterY = middleHeight - timeBitmap.getHeight() / 2;
			secondY = middleHeight - timeBitmap.getHeight() / 2;
			weekY = middleHeight - weekBitmap.getHeight() / 2;

			// All three parts: start = W/2 - (dw + ww + tw)/2 centers the row, and the week and
			// time images follow with 1-pixel gaps. Example: W 200 and back widths 70, 63 and 56
			// give start 100 - 94 = 6, the week at 77 and the time at 141.
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				// The three draws share the same start term; each image is centered vertically on
				// middleHeight.
				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
								.getWidth()) / 2, middleHeight
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(weekBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
								.getWidth()) / 2 + dateBitmap.getWidth() + 1,
						middleHeight - weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap,
						middleWidth
								- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
										.getWidth()) / 2
								+ dateBitmap.getWidth() + 1
								+ weekBitmap.getWidth() + 1,
						middleHeight - timeBitmap.getHeight() / 2, paint);

				// Each date case sets the x of its three date fields by the style's field order:
				// the first field sits at the block start and each later one adds 14 or 28 plus
				// the width of the separator, unit or January month image before it.
				switch (getmDate()) {
				// Year first: monthX skips 28 and the year unit image, which drawDateBack places
				// at 28, and dayX also skips January's month6Int image.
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

					// weekX and hourX add 2 per gap here; the shared shift of 2 after the switch
					// brings them back. Example: start 6 and dw 70 give weekX 78 here and 76 after
					// the shift.
					weekX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2 + dateBitmap.getWidth()
							+ 2;
					// After the shift hourX is start + dw + ww + 2, the same x the time image was
					// drawn at above.
					hourX = middleWidth
							- (dateBitmap.getWidth() + weekBitmap.getWidth() + timeBitmap
									.getWidth()) / 2
							+ dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
							+ 2;

					break;
				// Year first with xie: monthX at start + 28 + xie width, dayX after January's
				// month3Int image.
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

				// Two-digit year first: monthX at start + 14 + xie width, dayX after January's
				// month3Int image.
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

				// Month first: monthX is the start, dayX is start + 14 + xie width and yearX adds
				// January's month3Int width on top.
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

				// As style 2 but with gang and month2Int: monthX at start + 28 + gang width.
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
				// Month first with gang: dayX at start + 14 + gang width, yearX after January's
				// month2Int image.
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

				// Two-digit year first with gang: monthX at start + 14 + gang width.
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
				// No separator: monthX is start + 28 and dayX adds January's month4Int width.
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

				// Two-digit year first: monthX at start + 14 and dayX after January's month4Int
				// image.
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
				// Day first in this row layout: dayX at start, monthX at start + 14 and yearX
				// after January's month4Int image; the stacked layout below and drawDate treat
				// style 10 as month first.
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
				// monthX is the start, dayX follows January's month1Int image and yearX adds 14 +
				// 2 more; style 12 uses the same offsets.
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

				// Same offsets as style 11; the two differ only in the year text length in
				// drawDate.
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

				// Day first: monthX at start + 16 and yearX after January's month1Int image.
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
				// Minute and second x for the time style, each step adding 14 and a separator or
				// unit width. Style 1 counts the 1-pixel gaps used in the drawing, so minuterX is
				// the time image's x + 14 + mao width; styles 2 and 3 count 2 per gap, 2 more than
				// that same formula with their unit widths.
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
					// Second field: one more step of 14 plus mao width after minuterX.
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

					// Style 2 measures timeSInt's hour and minute units for the two steps.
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

					// Style 3 measures timeCInt's first and second images instead.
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
				// Year, month, day, week and hour move left by 2; minute and second keep the
				// values set above.
				yearX = yearX - 2;
				monthX = monthX - 2;
				dayX = dayX - 2;
				weekX = weekX - 2;
				hourX = hourX - 2;
			}
			// Date and week without time: start = W/2 - (dw + ww)/2 and the week image follows the
			// date with no gap.
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2,
						middleHeight - dateBitmap.getHeight() / 2, paint);
				// Example: W 200, dw 70 and ww 63 give start 100 - 66 = 34 and the week image at
				// 104.
				canvas.drawBitmap(weekBitmap, middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2
						+ dateBitmap.getWidth(), middleHeight
						- weekBitmap.getHeight() / 2, paint);
				// Counts 2 after each of the two parts, so 70 and 63 give 137.
				minWidth = dateBitmap.getWidth() + 2 + weekBitmap.getWidth()
						+ 2;
				// The date offsets match the three-part branch with dw + ww in place of the full
				// sum; no shift follows in this branch.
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

				// Set after the switch to start + dw + 1, one past the x the week image was drawn
				// at.
				weekX = middleWidth
						- (dateBitmap.getWidth() + weekBitmap.getWidth()) / 2
						+ dateBitmap.getWidth() + 1;

			}
			// Date and time without week: the time image is drawn 2 pixels after the date.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2,
						middleHeight - dateBitmap.getHeight() / 2, paint);
				// Example: W 200, dw 70 and tw 56 give start 100 - 63 = 37 and the time image at
				// 37 + 70 + 2 = 109.
				canvas.drawBitmap(timeBitmap, middleWidth
						- (dateBitmap.getWidth() + timeBitmap.getWidth()) / 2
						+ dateBitmap.getWidth() + 2, middleHeight
						- timeBitmap.getHeight() / 2, paint);
				// Counts 2 after each part, so 70 and 56 give 130.
				minWidth = dateBitmap.getWidth() + 2 + timeBitmap.getWidth()
						+ 2;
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

					// Each date case sets hourX to start + dw + 2, the time image's x, before the
					// shift of 1 below.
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

				// Steps of 14 plus the separator or unit width start from the time image's x, as
				// in the three-part branch.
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
				// Hour, minute and second move left by 1; the date fields keep their values. With
				// start 37 and dw 70, hourX ends at 108.
				hourX = hourX - 1;

				minuterX = minuterX - 1;

				secondX = secondX - 1;

			}

			// Week and time without date: the time image is drawn 2 pixels after the week.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2,
						middleHeight - weekBitmap.getHeight() / 2, paint);
				// Example: W 200, ww 63 and tw 56 give start 100 - 59 = 41 and the time image at
				// 41 + 63 + 2 = 106.
				canvas.drawBitmap(timeBitmap, middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2
						+ weekBitmap.getWidth() + 2, middleHeight
						- timeBitmap.getHeight() / 2, paint);
				// Counts 2 after each part, so 63 and 56 give 123.
				minWidth = weekBitmap.getWidth() + 2 + timeBitmap.getWidth()
						+ 2;

				// weekX starts at the week image's x and is moved 2 left at the end of this
				// branch.
				weekX = middleWidth
						- (weekBitmap.getWidth() + timeBitmap.getWidth()) / 2;
				// hourX equals the time image's x and is not shifted afterwards, unlike minute and
				// second.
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
				// Example: start 41 gives weekX 39, while minute and second each lose 1.
				weekX = weekX - 2;

				minuterX = minuterX - 1;

				secondX = secondX - 1;

			}

			// Date alone, centered at W/2 - dw/2. Example: W 100 and a 70-wide back give x 15.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
				middleWidth = bgWidth / 2;

				canvas.drawBitmap(dateBitmap, middleWidth
						- (dateBitmap.getWidth()) / 2,
						middleHeight - dateBitmap.getHeight() / 2, paint);
				// One part, so minWidth is its width + 2; 70 gives 72.
				minWidth = dateBitmap.getWidth() + 2;
				// Offsets match the other row branches with dw/2 in place of the combined half
				// width.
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

			// Week alone, centered; weekX is the only x field set here.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, middleHeight
						- weekBitmap.getHeight() / 2, paint);
				// The week back's width + 2; type 4 (63 wide) gives 65.
				minWidth = weekBitmap.getWidth() + 2;

				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Time alone: no part precedes it, so the steps start from the time image's x with no
			// gap terms.
			if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, middleHeight
						- timeBitmap.getHeight() / 2, paint);
				minWidth = timeBitmap.getWidth() + 2;

				// Example: W 100 and a 56-wide style 1 back give hourX 50 - 28 = 22.
				hourX = middleWidth - timeBitmap.getWidth() / 2;
				// Unlike the stacked branches, style 3 here measures timeCInt, not timeSInt.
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
			// Stacked layout: minWidth is the date width + 2, replaced by a later width + 2 only
			// when that width exceeds the current minWidth, which already includes the 2. Example:
			// date 70 and week 71 give 72, since 71 is not above 72.
			minWidth = dateBitmap.getWidth() + 2;

			// The test compares a bare width with a value that holds 2 extra, so a width must beat
			// the previous one by more than 2 to replace it.
			if (weekBitmap.getWidth() > minWidth) {
				minWidth = weekBitmap.getWidth() + 2;
			}

			if (timeBitmap.getWidth() > minWidth) {
				minWidth = timeBitmap.getWidth() + 2;
			}

			// 上下显示
			if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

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

				// Year, month and day share the date row's y; the x fields tell them apart.
				yearY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;
				monthY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;
				dayY = bgHeight / 3 / 2 - dateBitmap.getHeight() / 2;

				// The week row's y, centered on H/2; H 62 gives 31 - 7 = 24.
				weekY = bgHeight / 2 - weekBitmap.getHeight() / 2;

				// Hour, minute and second share the time row's y of H/3 + H/2 - th/2; H 62 gives
				// 20 + 31 - 7 = 44.
				hourY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;
				minuterY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;
				secondY = bgHeight / 3 + bgHeight / 2 - timeBitmap.getHeight()
						/ 2;

				// Each part is centered on its own row at W/2 - w/2, so the date offsets start
				// from the date back's own left edge.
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
				// For styles 4, 6 and 10 the stacked offsets put dayX right after the month image,
				// which starts at the block start, and yearX after 14 more plus any separator; the
				// row layout computes these three styles differently.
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
				// Month first: dayX after January's month4Int image and yearX 14 further.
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

				// Each stacked part is centered alone, so weekX and hourX need no gap terms or
				// shifts.
				weekX = middleWidth - weekBitmap.getWidth() / 2;

				hourX = middleWidth - timeBitmap.getWidth() / 2;

				// The minute and second steps start from hourX, the time image's left edge.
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
			// Two rows, week over time: centers at H/4 and H/2 + H/4. Example: H 30 with 14-pixel
			// backs puts the week at y 0 and the time at 15.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;

				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2 / 2
						- weekBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2 + bgHeight
						/ 2 / 2 - timeBitmap.getHeight() / 2, paint);

				// Only week and time y fields change here, so the date y fields keep the 0 set at
				// the start.
				weekY = bgHeight / 2 / 2 - weekBitmap.getHeight() / 2;
				hourY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				minuterY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;
				secondY = bgHeight / 2 + bgHeight / 2 / 2
						- timeBitmap.getHeight() / 2;

				// Both centered alone on their rows at W/2 - w/2.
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

			// Date over time, centered on the same quarter and three-quarter rows as week over
			// time.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 2 / 2
						- dateBitmap.getHeight() / 2, paint);
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2 + bgHeight
						/ 2 / 2 - timeBitmap.getHeight() / 2, paint);

				// Date fields share the upper row's y; with H 30 it is 7 - 7 = 0.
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

				// The time row is centered alone, so hourX is its left edge and the steps start
				// there.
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

			// Date over week, on the quarter and three-quarter rows.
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

				// With H 30 and a 14-high week back the week row's y is 15 + 7 - 7 = 15.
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

				// weekX is the week image's left edge on its own row.
				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Date alone, centered both ways; with week and time off their 1-pixel widths leave
			// minWidth at dw + 2.
			if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(dateBitmap, middleWidth
						- dateBitmap.getWidth() / 2, bgHeight / 2
						- dateBitmap.getHeight() / 2, paint);

				// y is H/2 - dh/2, so H 30 and a 14-high back give 8.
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

					// Same value the other branches compute for style 3: monthX plus January's
					// month3Int width.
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

			// Week alone, centered both ways.
			if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(weekBitmap, middleWidth
						- weekBitmap.getWidth() / 2, bgHeight / 2
						- weekBitmap.getHeight() / 2, paint);

				// With H 30 and a 14-high back the week's y is 8.
				weekY = bgHeight / 2 - weekBitmap.getHeight() / 2;
				weekX = middleWidth - weekBitmap.getWidth() / 2;

			}

			// Time alone, centered both ways; the steps follow the same rules as the other stacked
			// time branches.
			if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {

				middleWidth = bgWidth / 2;
				canvas.drawBitmap(timeBitmap, middleWidth
						- timeBitmap.getWidth() / 2, bgHeight / 2
						- timeBitmap.getHeight() / 2, paint);

				// Hour, minute and second share one y; H 30 and a 14-high back give 8.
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
			// Positions are floored at 0, while the images were drawn at their unclamped, possibly
			// negative, x and y. Example: W 60 and a lone 70-wide date give x 30 - 35 = -5,
			// reported as 0 while the image starts 5 pixels off the left edge.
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
			// Same floor for y: a part taller than the background gets a negative centered y,
			// reported as 0.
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

		// The positions written above describe offsets in this bitmap, which has the size bgWidth
		// by bgHeight.
		return backgroundBitmap;
	}


    /**
     * 获取数字图片的宽和高
     */
    public List<Integer> getNumberSize(){

        // Returns [width, height] of the digit 0 image, in that order.
        List<Integer> result = new ArrayList<>();
        // Measures index 0 of numberInt; the other digits are not decoded.
        Bitmap bitmap = drawBitmap(numberInt[0]);
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    public List<Integer> getMonthSize(){

        // Picks the month set the same way drawDate does for each style and returns [width,
        // height] of its index 0 image, January's.
        List<Integer> result = new ArrayList<>();
        Bitmap bitmap = null;
        // Needs a date style of 1 to 13; for others bitmap stays null and getWidth() throws
        // NullPointerException.
        switch(getmDate()) {

            case 1:
                bitmap = drawBitmap(month6Int[0]);
                break;
            case 2:
            case 3:
            case 4:
                bitmap = drawBitmap(month3Int[0]);
                break;
            case 5:
            case 6:
            case 7:
                bitmap = drawBitmap(month2Int[0]);
                break;
            case 8:
            case 9:
            case 10:
                bitmap = drawBitmap(month4Int[0]);
                break;
            case 11:
            case 12:
            case 13:
                bitmap = drawBitmap(month1Int[0]);
                break;
            default:
                break;
        }
        // Width first, then height, as in getNumberSize.
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    public List<Integer> getWeekSize(){

        // Returns [width, height] of the Sunday entry of the set the week type selects.
        List<Integer> result = new ArrayList<>();
        Bitmap bitmap = null;

        // Types 1 to 5 map to the sets drawWeek uses; other types leave bitmap null and getWidth()
        // throws NullPointerException.
        switch(getmWeek()) {
            case 1:
                bitmap = drawBitmap(week3Int[0]);
                break;
            case 2:
                // Builds all seven text bitmaps and keeps the first, which is 24 by 14.
                bitmap = drawWeekStyle()[0];
                break;
            case 3:
                bitmap = drawBitmap(week4Int[0]);
                break;
            case 4:
                bitmap = drawBitmap(week2Int[0]);
                break;
            case 5:
                bitmap = drawBitmap(week1Int[0]);
                break;
            default:
                break;
        }
        // Width first, then height.
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    /**
     * Turns the first 32 pixels of the top row of the border image for getmEdgeStyle() into 12
     * bytes: four for red, then four for green, then four for blue, one bit per pixel. It needs an
     * edge style of 1 to 13 for getEdgeDataByIndex to return an image.
     */
    public List<Byte> drawEdge(){
        List<Byte> result = new ArrayList<>();
        // The image is decoded again on each call through getEdgeDataByIndex.
        Bitmap bmp = getEdgeDataByIndex(getmEdgeStyle());
        // A 32 by 1 target keeps x 0 to 31 of row 0; a narrower image leaves the rest transparent,
        // which reads as 0 bits.
        Bitmap bitmap = Bitmap.createBitmap(32, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp, 0, 0, null);

        // width is 32 here, the size of the target bitmap, which sets the loop bound and the array
        // sizes.
        int width = bitmap.getWidth();
        String[] rOut = new String[width];
        String[] gOut = new String[width];
        String[] bOut = new String[width];

        // Four 8-bit strings per channel, one per group of eight pixels.
        String[] rOut2 = new String[4];
        String[] gOut2 = new String[4];
        String[] bOut2 = new String[4];

        // The channel arrays fill as the loop moves right, so at i = 7, 15, 23 or 31 the group
        // just completed is ready to join.
        for (int i = 0; i < width; i++) {
            int color = bitmap.getPixel(i, 0);
            // Each channel becomes 1 at 128 or above and 0 below, e.g. red 200 gives 1 and red 100
            // gives 0; alpha is not read.
            if (Color.red(color) >= 128) {
                rOut[i] = "1";
            }
            if (Color.red(color) < 128) {
                rOut[i] = "0";
            }

            if (Color.green(color) >= 128) {
                gOut[i] = "1";
            }
            if (Color.green(color) < 128) {
                gOut[i] = "0";
            }
            if (Color.blue(color) >= 128) {
                bOut[i] = "1";
            }
            if (Color.blue(color) < 128) {
                bOut[i] = "0";
            }

            // At the end of each group of eight pixels the eight bits of each channel are joined
            // with the leftmost pixel first, making it the most significant bit.
            if(i==7 || i==15 || i==23 || i==31){
                if(i==7){
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    // Pixels 0 to 7 form byte 0 of each channel; the later branches take 8 to 15,
                    // 16 to 23 and 24 to 31.
                    for (int j = 0; j < 8; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[0] = temp1;
                    gOut2[0] = temp2;
                    bOut2[0] = temp3;
                }else if(i==15) {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 8; j < 16; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[1] = temp1;
                    gOut2[1] = temp2;
                    bOut2[1] = temp3;
                }else if(i==23) {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 16; j < 24; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[2] = temp1;
                    gOut2[2] = temp2;
                    bOut2[2] = temp3;
                }else {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 24; j < 32; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[3] = temp1;
                    gOut2[3] = temp2;
                    bOut2[3] = temp3;
                }
            }

        }

        // Output order is red bytes 0 to 3, then green 0 to 3, then blue 0 to 3.
        for(int i=0;i<rOut2.length;i++){
            // Integer.parseInt with radix 2 reads the 8-character string and the cast to byte
            // keeps its low 8 bits: 10000001 is 129, stored as -127.
            result.add((byte)Integer.parseInt(rOut2[i], 2));
        }
        for(int i=0;i<gOut2.length;i++){
            result.add((byte)Integer.parseInt(gOut2[i], 2));
        }
        for(int i=0;i<bOut2.length;i++){
            result.add((byte)Integer.parseInt(bOut2[i], 2));
        }
        // The list always holds 12 bytes when the method returns normally.
        return result;
    }

    /**
     * 依据序号selIndex获取边框的数据图片
     */
    public Bitmap  getEdgeDataByIndex(int selIndex) {
        // Selector 1 to 13 maps to runborder0 to runborder12, one below the selector; the image is
        // decoded on each call.
        if(selIndex==1) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder0);
        }else if(selIndex==2) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder1);
        }else if(selIndex==3) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder2);
        }else if(selIndex==4) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder3);
        }else if(selIndex==5) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder4);
        }else if(selIndex==6) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder5);
        }else if(selIndex==7) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder6);
        }else if(selIndex==8) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder7);
        }else if(selIndex==9) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder8);
        }else if(selIndex==10) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder9);
        }else if(selIndex==11) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder10);
        }else if(selIndex==12){
            return BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.runborder11);
        }else if(selIndex==13){
            return BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.runborder12);
        }

        // Selector 0, negatives and values above 13 give null.
        return null;
    }

    public List<Byte> getNumberElementByte() {
        // Decodes the ten digit images in index order, so slot j holds digit j, and passes the
        // array to LedControl.getInstance().getBitmapByte, returning its list as is.
        Bitmap[] bitmaps = new Bitmap[10];
        // The array size of 10 matches numberInt's length; a longer numberInt would overrun it.
        for (int j = 0; j < numberInt.length; j++) {
            bitmaps[j] = drawBitmap(numberInt[j]);
        }
        // The list is returned without a trailing byte, unlike getWeekElementByte.
        return LedControl.getInstance().getBitmapByte(bitmaps);

    }

    public List<Byte> getMonthElementByte() {
        // Twelve slots, index equal to Calendar.MONTH, filled from the month set the date style
        // selects, grouped as in drawDate.
        Bitmap[] bitmaps = new Bitmap[12];
        // For style 0 or above 13 no case fills the array, and twelve null entries are passed on.
        switch(getmDate()) {
            case 1:
                for (int j = 0; j < month6Int.length; j++) {
                    bitmaps[j] = drawBitmap(month6Int[j]);
                }
                break;
            case 2:
            case 3:
            case 4:
                for (int j = 0; j < month3Int.length; j++) {
                    bitmaps[j] = drawBitmap(month3Int[j]);
                }
                break;
            case 5:
            case 6:
            case 7:
                for (int j = 0; j < month2Int.length; j++) {
                    bitmaps[j] = drawBitmap(month2Int[j]);
                }
                break;
            case 8:
            case 9:
            case 10:
                for (int j = 0; j < month4Int.length; j++) {
                    bitmaps[j] = drawBitmap(month4Int[j]);
                }
                break;
            case 11:
            case 12:
            case 13:
                for (int j = 0; j < month1Int.length; j++) {
                    bitmaps[j] = drawBitmap(month1Int[j]);
                }
                break;
            default:
                break;
        }
        // Passes the whole array, in month order, to getBitmapByte.
        return LedControl.getInstance().getBitmapByte(bitmaps);

    }

    public List<Byte> getWeekElementByte() {
        // Seven slots in DAY_OF_WEEK minus one order, from the set drawWeek uses for each type;
        // for an unknown type the slots stay null.
        Bitmap[] bitmaps = new Bitmap[7];
        // Types 1, 3, 4 and 5 read week3Int, week4Int, week2Int and week1Int respectively.
        switch(getmWeek()) {
            case 1:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week3Int[j]);
                }
                break;
            case 2:
                for (int j = 0; j < 7; j++) {
                    // drawWeekStyle() runs inside the loop, building seven bitmaps on each pass
                    // and keeping one, so this branch renders 49 bitmaps to use 7.
                    bitmaps[j] = drawWeekStyle()[j];
                }
                break;
            case 3:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week4Int[j]);
                }
                break;
            case 4:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week2Int[j]);
                }
                break;
            case 5:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week1Int[j]);
                }
                break;
            default:
                break;
        }
        // The bytes come from getBitmapByte with the seven bitmaps in order.
        List<Byte> bitmapByte = LedControl.getInstance().getBitmapByte(bitmaps);
        // One 0 byte is appended after the bitmap bytes; this requires the list from getBitmapByte
        // to accept add.
        bitmapByte.add((byte)0);
        return bitmapByte;

    }

    public List<Byte> getBackground() {
        // Rebuilding the background also resets and recomputes the public position fields and
        // minWidth, so they match the bytes returned here.
        Bitmap background = drawDateBackground();
        // The single background bitmap is passed to getBitmapByte and its list is returned.
        return LedControl.getInstance().getBitmapByte(background);

    }

    public void setMultiple(float multiple) {
        // Stored without checks; a 0 reads back as 1 through getMultiple.
        this.multiple = multiple;
    }

    public int getElementCount() {
        // Presence is tested as zero versus nonzero, so a style number that no drawing method
        // handles still counts as present.
        if(getmDate()!=0 && getmWeek()!=0 && getmTimeStyle()!=0){
            return 8;
        }else if(getmDate()==0 && getmWeek()!=0 && getmTimeStyle()!=0) {
            return 5;
        }else if(getmDate()!=0 && getmWeek()==0 && getmTimeStyle()!=0) {
            return 7;
        }else if(getmDate()!=0 && getmWeek()!=0 && getmTimeStyle()==0) {
            return 5;
        }else if(getmDate()!=0 && getmWeek()==0 && getmTimeStyle()==0){
            return 4;
        }else if(getmDate()==0 && getmWeek()!=0 && getmTimeStyle()==0) {
            return 2;
        }else if(getmDate()==0 && getmWeek()==0 && getmTimeStyle()!=0) {
            return 4;
        }else {
            // Reached only when all three styles are 0.
            return 0;
        }
    }

    public List<Byte> getborderParmeter() {
        // Twelve bytes whose values are fixed except the seventh.
        List<Byte> result = new ArrayList<>();
        result.add((byte) 0x0C);
        result.add((byte) 0x01);
        result.add((byte) 0x01);
        result.add((byte) 0x20);
        result.add((byte) 0x00);
        result.add((byte) 0x01);
        // The cast keeps the low 8 bits of the mode, so 300 becomes 44.
        result.add((byte) getmEdgeMode());
        result.add((byte) 0x05);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        return result;
    }

    public Bitmap finalBitmap() {
        // The 1 by 1 scale is identity, so createBitmap only crops here.
        Matrix matrix = new Matrix();
        // setScale(1, 1) leaves the matrix equal to the identity that new Matrix() already holds.
        matrix.setScale(1, 1);
        Bitmap bitmap = drawSubarea();
        // Edge style 0 keeps the subarea at its full size.
        if(getmEdgeStyle()==0){
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }else {
            // With an edge style set, 2 pixels go from the right and bottom and the top-left
            // stays: a stacked 62 by 30 subarea becomes 60 by 28. A subarea 2 pixels wide or high
            // gives a crop size of 0, which Bitmap.createBitmap rejects with
            // IllegalArgumentException.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()-2, bitmap.getHeight()-2, matrix, true);
        }
        return bitmap;
    }

    public static int dip2px(Context context, float dpValue) {
        // Scales dp by the display density from the context's resources.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        // Rounds to the nearest whole pixel, halves up: 64.4 becomes 64 and 64.5 becomes 65.
        float width1 = Math.round(width);
        // Anything at or below 2 is stored as 2, so 1.6 and -5 both become 2.
        if(width1 <= 2) {
            this.width = 2;
        }else {
            this.width = width1;
        }
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        // Same rounding as setWidth.
        float height1 = Math.round(height);
        // Below 2 becomes 2 and 2 stays 2, so the result matches setWidth's floor.
        if(height1 < 2) {
            this.height = 2;
        }else {
            this.height = height1;
        }
    }

    public int getmType() {
        return mType;
    }

    /**
     * Not range-checked; drawSubarea, drawDateBackground and finalBitmap's caller path read the
     * value through getmType() on their next call.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmDate() {
        return mDate;
    }

    /**
     * Not range-checked: 0 turns the date off, 1 to 13 select a layout, and other values make
     * drawDateBack return null.
     */
    public void setmDate(int mDate) {
        this.mDate = mDate;
    }

    public int getmWeek() {
        return mWeek;
    }

    /**
     * Not range-checked: 0 turns the weekday off, 1 to 5 select a layout, and other values make
     * drawWeekBack return null.
     */
    public void setmWeek(int mWeek) {
        this.mWeek = mWeek;
    }

    public int getmTimeStyle() {
        return mTimeStyle;
    }

    /**
     * Not range-checked: 0 turns the time off, 1 to 3 select a layout, and other values make
     * drawTimeBack return null.
     */
    public void setmTimeStyle(int mTimeStyle) {
        this.mTimeStyle = mTimeStyle;
    }

    public int getmBorder() {
        return mBorder;
    }

    public void setmBorder(int mBorder) {
        this.mBorder = mBorder;
    }
}
