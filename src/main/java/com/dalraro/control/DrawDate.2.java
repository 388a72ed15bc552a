package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import com.ralvevan.ledmoblie.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Renders the current date in red on black into a bitmap 13 pixels high, using one of several
 * layouts. It saves the result as a PNG and returns it.
 */
public class DrawDate {
	/**
	 * Holds twelve drawable ids indexed by Calendar.MONTH, which is zero-based, so index 0 holds
	 * January's image.
	 */
	private int[] month6Int = { R.drawable.month00, R.drawable.month01,
			R.drawable.month02, R.drawable.month03, R.drawable.month04,
			R.drawable.month05, R.drawable.month06, R.drawable.month07,
			R.drawable.month08, R.drawable.month09, R.drawable.month10,
			R.drawable.month11 };

	/**
	 * Indexes 0, 1 and 2 hold the year, month and day unit images. The layouts below read only
	 * indexes 0 and 2.
	 */
	private int[] dateInt = { R.drawable.unit_year, R.drawable.unit_month,
			R.drawable.unit_day };

	private Bitmap gang;// separator image
	private Bitmap xie;// separator image
	private Bitmap mao;
	/**
	 * Selects the layout. It is refreshed from getmDate() on every drawDate() call.
	 */
	private int mDateType = 0;

	/**
	 * Each case sizes its own bitmap to fit its parts, so moving one x offset means checking every
	 * later offset and the bitmap width. A type that no case handles, such as 0, leaves the 1x1
	 * black bitmap from below. That bitmap is still written to the file and returned.
	 */
	private Bitmap drawDate() {
		gang = drawBitmap(R.drawable.unit_gang);
		xie = drawBitmap(R.drawable.unit_xie);
		mao = drawBitmap(R.drawable.unit_mao);
		mDateType = getmDate();
		gang = drawBitmap(R.drawable.unit_gang);

		// The calendar is read once and every field comes from it, so year, month and day describe
		// one instant even if the call runs across midnight.
		long time = System.currentTimeMillis();
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(time);
		int year = calendar1.get(Calendar.YEAR);
		// This is the result for any mDateType value that no case handles.
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setColor(Color.RED);// 画笔颜色
		paint.setTextSize(12);// 画笔字体大小
		paint.setAntiAlias(true);// 设置抗锯齿
		paint.setFakeBoldText(true);// 设置粗体

		Bitmap image;
		Matrix m = new Matrix();
		Bitmap bmp;

		// mDateType selects the order and separators of year, month and day
		switch (mDateType) {
		// Four-digit year at x 0, year unit at 28, month image at 41, two-digit day at 68, day
		// unit at 81. The bitmap is 93 pixels wide.
		case 1:
			bitmap = Bitmap.createBitmap(93, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			// The y argument is the text baseline, not its top. A baseline of 11 in a 13-pixel
			// bitmap keeps 12-pixel digits inside and leaves two rows below for descent.
			canvas.drawText(year + "", 0, 11, paint);

			bmp = drawBitmap(dateInt[0]);
			// An identity matrix gives a same-size copy, so the filter flag has no visible effect
			// without scaling.
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 28, 0, paint);

			// MONTH runs from 0 to 11, so each case uses the array entry with the same index.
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
			// Padding keeps the day two digits wide, so anything drawn after it can sit at a fixed
			// x. Day 7 is drawn as "07".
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

		// Year at 0, xie at 27, month image at 33, day at 54. The bitmap is 70 pixels wide.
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

		// year - 2000 turns 2024 into "24". This is why xie moves in from 27 to 14 and the bitmap
		// shrinks to 55.
		case 3:
			bitmap = Bitmap.createBitmap(55, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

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

		// Month comes first at 0, then day at 21, xie at 36 and the four-digit year at 43. The
		// bitmap is 71 pixels wide.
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
			bmp = xie;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
			canvas.drawBitmap(bmp, 36.0f, 0.0f, paint);

			canvas.drawText((year) + "", 43, 11, paint);

			break;

		// Same order as case 2, but with gang as the separator at 29, a month2Int image at 35 and
		// the day at 56.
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

		// Month at 0, day at 21, gang at 36, year at 42. The bitmap is 70 pixels wide.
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

		case 7:
			bitmap = Bitmap.createBitmap(58, 13, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);

			paint = new Paint();
			paint.setColor(Color.RED);// 画笔颜色
			paint.setTextSize(12);// 画笔字体大小
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setFakeBoldText(true);// 设置粗体

			// Here gang is drawn before the year text. The order does not matter as long as the
			// two-digit year stays left of x 15.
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
			
		// Switch cases need not be in numeric order, which is why 12 and 13 sit between 7 and 8.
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
		
		// Day comes first at 0, then the month at 20 and the four-digit year at 45. The bitmap is
		// 76 pixels wide.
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
		
		// No separators here: year at 0, month4Int image at 28, day at 43. The bitmap is 56 pixels
		// wide.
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
			
		// This is case 8 with a two-digit year, which pulls the month to 15, the day to 30 and the
		// width to 43.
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
			
		// Month at 0, day at 15, four-digit year at 29. The bitmap is 57 pixels wide.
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
			
		// Same positions as case 12 but with the four-digit year, so the bitmap is 70 pixels wide
		// instead of 57.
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

		// Every call writes to the same file name in the external storage root.
		File f = new File(Environment.getExternalStorageDirectory(), "aa.png");
        if(f.exists()){
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the compressor ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return bitmap;
	}

}
