/*
 * Renders an analog clock into a bitmap sized from the element's area, and packs it for the
 * program encoder together with a fixed border parameter block and optional edge bytes. The
 * setters round and clamp the area before getBitmap reads it. getBitmap reads the wall-clock time
 * on every call, so successive calls to getBitmap or getToByteArray can give different images.
 * drawEdge loads the edge picture through the shared static activity, so a DrawDial must have been
 * constructed before it runs.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Draws an analog clock (表盘) at the current time in its square, red face and yellow hands on
 * black, without anti-aliasing so every pixel is fully on or off as the panel shows it.
 * Style 1 is a round face with hour dots, style 2 hour ticks only, style 3 a square face with
 * quarter ticks; any other style draws like 1.
 */
public class DrawDial {
	/**
	 * Shared like DrawText's and DrawDate's: each constructor call replaces it.
	 */
	static MainActivity mActivity = MainActivity.getInstance();
	/**
	 * Top-left corner on the panel in whole pixels. With an edge style the border takes this pixel
	 * and DrawProgramBit places the dial one pixel in.
	 */
	private float X = 0;
	private float Y = 0;
	/**
	 * Size of the whole area, border included. getBitmap takes 2 off each side length when an edge
	 * style is set.
	 */
	private float width = 3;
	private float height = 3;
	private int mDialStyle = 1;//表盘样式 1-3
	private int mEdgeStyle = 0;//边框样式
	/**
	 * Written as the seventh byte of the border parameter block; drawing never reads it.
	 */
	private int mEdgeMode = 0;

	/**
	 * Edge styles 1 to 13 are runborder0 to runborder12.
	 */
	private static final int[] edgeInt = new int[] {
			R.drawable.runborder0, R.drawable.runborder1, R.drawable.runborder2, R.drawable.runborder3,
			R.drawable.runborder4, R.drawable.runborder5, R.drawable.runborder6, R.drawable.runborder7,
			R.drawable.runborder8, R.drawable.runborder9, R.drawable.runborder10, R.drawable.runborder11,
			R.drawable.runborder12, };

	public DrawDial(MainActivity mainActivity) {
		mActivity = mainActivity;
	}

	public float getX() {
		return X;
	}

	/**
	 * Rounded to whole pixels and clamped at 0, as in DrawText.
	 */
	public void setX(float x) {
		// Example: 3.6 becomes 4, -0.4 rounds to 0, and -2 is clamped to 0.
		float f = Math.round(x);
		X = f < 0 ? 0 : f;
	}

	public float getY() {
		return Y;
	}

	public void setY(float y) {
		float f = Math.round(y);
		Y = f < 0 ? 0 : f;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * Rounded and floored at 2, as in DrawText.
	 */
	public void setWidth(float width) {
		float f = Math.round(width);
		// Example: 1.4 rounds to 1 and is raised to 2, while 15.5 rounds to 16.
		this.width = f <= 2 ? 2 : f;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		float f = Math.round(height);
		this.height = f <= 2 ? 2 : f;
	}

	public int getDialStyle() {
		return mDialStyle;
	}

	public void setDialStyle(int dialStyle) {
		mDialStyle = dialStyle;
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

	/**
	 * The dial at the current time. With an edge style it is 2 pixels narrower and shorter than
	 * the area, the size the border leaves inside, like DrawDate's background.
	 */
	public Bitmap getBitmap() {
		// The casts lose nothing, because the setters only store whole numbers.
		int w = (int) getWidth();
		int h = (int) getHeight();
		// The caller draws the border one pixel around this bitmap, so a 32 x 16 area with an edge
		// gives a 30 x 14 dial.
		if (getmEdgeStyle() != 0) {
			w -= 2;
			h -= 2;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		// The centre is the middle of the pixel grid; a 32-pixel square gives 16 and a face of
		// radius 14.5, which lights pixels 1 to 30.
		float cx = w / 2f;
		float cy = h / 2f;
		// The shorter side sets the radius. A 64 x 32 area gets radius 14.5 centred at x 32, with
		// black on either side.
		float size = Math.min(w, h);
		float r = size / 2f - 1.5f;
		Paint paint = new Paint();
		paint.setAntiAlias(false);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		// Width 0 draws hairlines exactly one pixel wide.
		paint.setStrokeWidth(0);
		switch (getDialStyle()) {
			case 2://刻度
				for (int i = 0; i < 12; i++) {
					// Ticks at 12, 3, 6 and 9 start at three quarters of the radius and the rest
					// at seven eighths. With r = 14.5 the quarter ticks run from 10.875 to 14.5.
					drawRay(canvas, paint, cx, cy, i * 30, i % 3 == 0 ? r * 3 / 4 : r * 7 / 8, r);
				}
				break;
			case 3://方形
				// The square has side 2r, so its outline meets the tick ends at 12, 3, 6 and 9.
				canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
				// i takes 0, 3, 6 and 9, which gives angles of 0, 90, 180 and 270 degrees.
				for (int i = 0; i < 12; i += 3) {
					drawRay(canvas, paint, cx, cy, i * 30, r * 3 / 4, r);
				}
				break;
			default://圆形
				canvas.drawCircle(cx, cy, r, paint);
				paint.setStyle(Paint.Style.FILL);
				for (int i = 0; i < 12; i++) {
					double a = Math.toRadians(i * 30);
					// Dots sit 3 pixels inside the rim on dials of 32 or more and 2 inside on
					// smaller ones. For r = 14.5 the 12 o'clock dot is centred at (16, 4.5).
					float px = cx + (float) Math.sin(a) * (size >= 32 ? r - 3 : r - 2);
					float py = cy - (float) Math.cos(a) * (size >= 32 ? r - 3 : r - 2);
					// On dials of 32 pixels or more the quarter marks are 2 x 2 pixels, the others 1.
					float d = i % 3 == 0 && size >= 32 ? 1 : 0.5f;
					canvas.drawRect(px - d, py - d, px + d, py + d, paint);
				}
				paint.setStyle(Paint.Style.STROKE);
				break;
		}
		Calendar calendar = Calendar.getInstance();
		// Fractional minutes and hours let the hands move between marks. At 3:30:00 the hour value
		// is 3.5, so the hour hand points at 105 degrees.
		float second = calendar.get(Calendar.SECOND);
		float minute = calendar.get(Calendar.MINUTE) + second / 60;
		// Calendar.HOUR runs 0 to 11, so both noon and midnight give 0 and the hand points
		// straight up.
		float hour = calendar.get(Calendar.HOUR) + minute / 60;
		paint.setColor(Color.YELLOW);
		// The hour hand is 2 pixels wide on dials of 32 pixels or more.
		paint.setStrokeWidth(size >= 32 ? 2 : 0);
		// Every hand starts at the centre. The hour hand reaches half the radius, the minute hand
		// four fifths and the second hand nine tenths.
		drawRay(canvas, paint, cx, cy, hour * 30, 0, r / 2);
		paint.setStrokeWidth(0);
		drawRay(canvas, paint, cx, cy, minute * 6, 0, r * 4 / 5);
		// The second hand is drawn last, so where the hands cross it lies on top.
		paint.setColor(Color.RED);
		drawRay(canvas, paint, cx, cy, second * 6, 0, r * 9 / 10);
		return bitmap;
	}

	/**
	 * A line along the angle (degrees clockwise from 12 o'clock) from radius from to radius to.
	 */
	private static void drawRay(Canvas canvas, Paint paint, float cx, float cy, float angle, float from, float to) {
		// Screen y grows downward, so cy minus cos puts 0 degrees at 12 o'clock and cx plus sin
		// turns clockwise; 90 degrees gives a point right of the centre.
		double a = Math.toRadians(angle);
		float sin = (float) Math.sin(a);
		float cos = (float) Math.cos(a);
		canvas.drawLine(cx + sin * from, cy - cos * from, cx + sin * to, cy - cos * to, paint);
	}

	/**
	 * The dial image, one frame, packed by LedControl.
	 */
	public List<Byte> getToByteArray() {
		// Each call redraws the dial at the time of the call.
		return LedControl.getInstance().getBitmapByte(new Bitmap[] { getBitmap() });
	}

	/**
	 * The same fixed 12-byte block as DrawText's, the seventh byte carrying the edge mode.
	 */
	public List<Byte> getborderParmeter() {
		// GetElementData writes this block right after the edge style byte, whatever the style is.
		List<Byte> byteList = new ArrayList<Byte>();
		byteList.add((byte) 12);
		byteList.add((byte) 1);
		byteList.add((byte) 1);
		byteList.add((byte) 32);
		byteList.add((byte) 0);
		byteList.add((byte) 1);
		byteList.add((byte) getmEdgeMode());
		byteList.add((byte) 5);
		byteList.add((byte) 0);
		byteList.add((byte) 0);
		byteList.add((byte) 0);
		byteList.add((byte) 0);
		return byteList;
	}

	/**
	 * The 12 edge bytes as DrawText builds them: the first 32 pixels of the top row of the edge
	 * image, 8 to a byte with the leftmost pixel highest, 4 red, then 4 green, then 4 blue bytes.
	 * Needs an edge style from 1 to 13.
	 */
	public List<Byte> drawEdge() {
		List<Byte> byteList = new ArrayList<Byte>();
		// Drawing the decoded picture at 0,0 onto a 32 x 1 strip keeps only the first 32 pixels of
		// its top row. Pixels the picture does not cover stay transparent and read 0 in every
		// channel.
		Bitmap bitmap_edit = Bitmap.createBitmap(32, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas_edit = new Canvas(bitmap_edit);
		// GetElementData calls this only when the edge style is nonzero. Style 1 reads edgeInt[0].
		canvas_edit.drawBitmap(BitmapFactory.decodeResource(mActivity.getResources(), edgeInt[getmEdgeStyle() - 1]), 0, 0, null);
		for (int channel = 0; channel < 3; channel++) {
			for (int group = 0; group < 4; group++) {
				int value = 0;
				for (int j = group * 8; j < group * 8 + 8; j++) {
					int color = bitmap_edit.getPixel(j, 0);
					int level = channel == 0 ? Color.red(color) : channel == 1 ? Color.green(color) : Color.blue(color);
					// Each channel is thresholded at half level, leftmost pixel first. Red levels
					// of 255, 0, 0, 0, 0, 0, 0, 255 give 0x81.
					value = (value << 1) | (level >= 128 ? 1 : 0);
				}
				byteList.add((byte) value);
			}
		}
		return byteList;
	}

	/**
	 * Same string as LedItem.TIME_TYPE_DIAL.
	 */
	public String classMode() {
		return "dial";
	}
}
