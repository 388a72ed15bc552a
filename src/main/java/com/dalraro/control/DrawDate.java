package com.dalraro.control;

import android.graphics.Bitmap;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;

public class DrawDate {
	/**
	 * Shared by every instance and set when the class loads; each constructor call replaces it, so
	 * the most recently built DrawDate decides the activity for all of them.
	 */
	static MainActivity mActivity = MainActivity.getInstance();
	private int mType = 1;
	private int mDate = 2;
	private int mWeek = 4;
	private int mTimeStyle = 1;

	private float width = 3;
	private float height = 3;

	private int mDateType = 0;
	private int mWeekType = 0;
	private int mTimeType = 0;
	private int mEdgeStyle = 0;
	private int fontMultiple = 0;

	private int mEdgeMode = 0;

	private float X = 0, Y = 0;
	private int mBorder;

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
	 * Indexed by digit value, 0 to 9.
	 */
	private int[] numberInt = new int[] {
			// 数字
			R.drawable.number00, R.drawable.number01, R.drawable.number02, R.drawable.number03, R.drawable.number04,
			R.drawable.number05, R.drawable.number06, R.drawable.number07, R.drawable.number08, R.drawable.number09, };

	/**
	 * Each month table has 12 entries, so its index must be 0 to 11.
	 */
	private int[] month1Int = new int[] {
			R.drawable.bit_month_e00, R.drawable.bit_month_e01, R.drawable.bit_month_e02, R.drawable.bit_month_e03,
			R.drawable.bit_month_e04, R.drawable.bit_month_e05, R.drawable.bit_month_e06, R.drawable.bit_month_e07,
			R.drawable.bit_month_e08, R.drawable.bit_month_e09, R.drawable.bit_month_e10, R.drawable.bit_month_e11, };

	private int[] month2Int = new int[] {
			R.drawable.bit_month_g00, R.drawable.bit_month_g01, R.drawable.bit_month_g02, R.drawable.bit_month_g03,
			R.drawable.bit_month_g04, R.drawable.bit_month_g05, R.drawable.bit_month_g06, R.drawable.bit_month_g07,
			R.drawable.bit_month_g08, R.drawable.bit_month_g09, R.drawable.bit_month_g10, R.drawable.bit_month_g11, };

	private int[] month3Int = new int[] {
			R.drawable.bit_month_n00, R.drawable.bit_month_n01, R.drawable.bit_month_n02, R.drawable.bit_month_n03,
			R.drawable.bit_month_n04, R.drawable.bit_month_n05, R.drawable.bit_month_n06, R.drawable.bit_month_n07,
			R.drawable.bit_month_n08, R.drawable.bit_month_n09, R.drawable.bit_month_n10, R.drawable.bit_month_n11, };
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

	private int[] month6Int = new int[] {
			R.drawable.month00, R.drawable.month01, R.drawable.month02, R.drawable.month03, R.drawable.month04,
			R.drawable.month05, R.drawable.month06, R.drawable.month07, R.drawable.month08, R.drawable.month09,
			R.drawable.month10, R.drawable.month11, };

	/**
	 * Each week table has 7 entries, so its index must be 0 to 6.
	 */
	private int[] week1Int = new int[] {
			// 星期英文缩写
			R.drawable.week_en_abb00, R.drawable.week_en_abb01, R.drawable.week_en_abb02, R.drawable.week_en_abb03,
			R.drawable.week_en_abb04, R.drawable.week_en_abb05, R.drawable.week_en_abb06, };

	private int[] week2Int = new int[] {
			// 星期英文全称
			R.drawable.week_en_full00, R.drawable.week_en_full01, R.drawable.week_en_full02, R.drawable.week_en_full03,
			R.drawable.week_en_full04, R.drawable.week_en_full05, R.drawable.week_en_full06, };
	private int[] week3Int = new int[] {
			// 星期中文
			R.drawable.week00, R.drawable.week01, R.drawable.week02, R.drawable.week03, R.drawable.week04,
			R.drawable.week05, R.drawable.week06, };
	private int[] week4Int = new int[] {
			R.drawable.bit_weektra00, R.drawable.bit_weektra01, R.drawable.bit_weektra02, R.drawable.bit_weektra03,
			R.drawable.bit_weektra04, R.drawable.bit_weektra05, R.drawable.bit_weektra06, };
	/**
	 * Order is year, month, day.
	 */
	private int[] dateInt = new int[] {
			// 年月日
			R.drawable.unit_year, R.drawable.unit_month, R.drawable.unit_day, };
	private int[] timeSInt = new int[] {
			// 时分秒
			R.drawable.unit_hour, R.drawable.unit_minute, R.drawable.unit_second, };

	/**
	 * Same as timeSInt except for the first entry.
	 */
	private int[] timeCInt = new int[] {
			R.drawable.bit_weektra07, R.drawable.unit_minute, R.drawable.unit_second, };

	private Bitmap gang;

	private Bitmap mao;

	private Bitmap xie;

	private float multiple = 1;// 基数

	private int minWidth = 0;
	private int time;

	/**
	 * Also overwrites the static activity used by all existing instances.
	 */
	public DrawDate(MainActivity mActivity) {
		super();
		DrawDate.mActivity = mActivity;
		// Casting the long millisecond clock to int keeps only the low 32 bits, so the tag can be
		// negative. Two objects built in the same millisecond get the same tag.
		time = (int) System.currentTimeMillis();
	}

	public int getFontMultiple() {
		return fontMultiple;
	}

	/**
	 * Writes fontMultiple only; the float field multiple keeps its own value.
	 */
	public void setFontMultiple(int multiple) {
		this.fontMultiple = multiple;
	}

	public int getmEdgeStyle() {
		return mEdgeStyle;
	}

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

	public void setX(float x) {
		// Rounds to a whole pixel and clamps negatives to 0, e.g. 2.5 gives 3, and -2.5 rounds to
		// -2 and is stored as 0.
		float f = Math.round(x);
		this.X = f < 0 ? 0 : f;
	}

	public float getY() {
		return Y;
	}

	public void setY(float y) {
		// Same rounding and clamping as setX.
		float f = Math.round(y);
		this.Y = f < 0 ? 0 : f;
	}

	/**
	 * Returns the creation-time value set in the constructor, not a per-call time.
	 */
	public int getTag() {
		return time;
	}
}
