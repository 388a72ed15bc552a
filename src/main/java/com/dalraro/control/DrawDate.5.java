package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;

public class DrawDate {
	/**
	 * Taken once when the class is first initialized; every resource decode goes through this
	 * activity.
	 */
	static MainActivity mActivity = MainActivity.getInstance();
	private Bitmap gang;
	private Bitmap mao;
	private Bitmap xie;
	/**
	 * Entries are read by index in drawDateBack and drawTimeBack, so reordering an array changes
	 * which image lands at which x offset.
	 */
	private int[] dateInt = { R.drawable.unit_year, R.drawable.unit_month,
			R.drawable.unit_day },
			timeSInt = { R.drawable.unit_hour, R.drawable.unit_minute,
					R.drawable.unit_second },
					timeCInt = { R.drawable.bit_weektra07,
					R.drawable.unit_minute, R.drawable.unit_second };
	private float multiple = 1f;
	private int minWidth = 0;

	/**
	 * Decodes a drawable resource into a bitmap.
	 * 
	 * @param id drawable resource id
	 * @return the decoded bitmap
	 */
	private Bitmap drawBitmap(int id) {
		return BitmapFactory.decodeResource(mActivity.getResources(), id);
	}
	public float getMultiple() {
		// Only an exact zero is replaced with 1, so callers that scale by this value never get
		// zero from this getter; negative values pass through unchanged.
		if (multiple == 0) {
			multiple = 1f;
		}
		return multiple;
	}

	
	
	/**
	 * Every style is 14 pixels high and differs only in width and overlay. Style 0 gives a 1x1
	 * placeholder, styles 8 to 13 are plain black fills, and any other value returns null, so
	 * callers must handle null.
	 */
	public Bitmap drawDateBack() {
		// These three images are decoded again on every call and overwrite the shared fields.
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		switch (getmDate()) {
		case 0:
			bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			break;
		case 1: {
			bitmap = Bitmap.createBitmap(95, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			paint.setTextSize(12f);
			paint.setColor(Color.RED);
			// Year and day images sit at x 28 and 82 on the 95-pixel canvas.
			canvas.drawBitmap(drawBitmap(dateInt[0]), 28f, 0f, paint);
			canvas.drawBitmap(drawBitmap(dateInt[2]), 82f, 0f, paint);
			break;
		}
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
			bitmap = null;
			break;
		}
		return bitmap;
	};

	/**
	 * Builds one label bitmap for each day of the week.
	 * 
	 * @return the seven day bitmaps
	 */
	private Bitmap[] drawWeekStyle() {
		// Slots 0 to 6 are each filled by their own branch, so every element is a 24x14 bitmap.
		// Text of size 12 is drawn on baseline 12 so it stays within the 14-pixel height.
		Bitmap[] weekBit = new Bitmap[7];
		for (int i = 0; i < 7; i++) {
			if (i == 0) {
				Bitmap bitmap = Bitmap.createBitmap(24, 14, Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				canvas.drawColor(Color.BLACK);
				paint.setColor(Color.RED);
				paint.setTextSize(12f);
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
		return weekBit;
	}

	/**
	 * Creates the empty background for the selected week style.
	 * 
	 * @return the background bitmap, or null for an unknown style
	 */
	private Bitmap drawWeekBack() {
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		// None of these canvases is filled, so new bitmaps stay fully transparent, unlike the
		// black date and time backgrounds. Style 0 is a 1x1 placeholder; unknown styles return
		// null.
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

		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);

		Bitmap bitmap;
		switch (getmTimeStyle()) {
		case 0:
			bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			break;
		case 1: {
			bitmap = Bitmap.createBitmap(56, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			// Both images are drawn 21 pixels apart (x 14 and 35) on a 56-pixel canvas.
			canvas.drawBitmap(mao, 14f, 0f, paint);
			canvas.drawBitmap(mao, 35f, 0f, paint);
			break;
		}
		case 2: {
			bitmap = Bitmap.createBitmap(81, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			// Hour, minute and second images sit 27 pixels apart (14, 41, 68) on an 81-pixel
			// canvas, one pixel below the top, unlike the date images drawn at y 0.
			canvas.drawBitmap(drawBitmap(timeSInt[0]), 14f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeSInt[1]), 41f, 1f, paint);
			canvas.drawBitmap(drawBitmap(timeSInt[2]), 68f, 1f, paint);
			break;
		}
		case 3: {
			bitmap = Bitmap.createBitmap(81, 14, Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.BLACK);
			// timeCInt differs from timeSInt only in its first entry, so styles 2 and 3 share the
			// same layout and offsets.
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
		// The value returned is whatever minWidth holds after this call; the field starts at 0.
		drawDateBackground();
		return minWidth;
	}

}
