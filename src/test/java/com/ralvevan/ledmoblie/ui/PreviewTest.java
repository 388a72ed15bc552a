/*
 * Checks the bitmap that MainActivity shows in iv_program_bit after each editor change. The
 * AsyncTask executor is replaced by direct calls, so every redraw has finished before the
 * assertion that follows it. Each test starts on a fresh 128 by 32 panel. The helpers count pixels
 * whose red or green channel is at least 128, and find the first row with a red pixel.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The preview in iv_program_bit as MainActivity draws it through DrawProgramBit. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
	private MainActivity a;
	private LedPanel panel;

	@Before
	public void start() {
		// Runs AsyncTasks on the calling thread, so a redraw ends before control returns to the
		// test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		panel = new LedPanel();
		LedProject.getInstance().setPanel(panel);
		panel.setWidth(128);
		panel.setHeight(32);
	}

	private Bitmap preview() {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_program_bit)).getDrawable()).getBitmap();
	}

	/** Pixels in columns x0 to x1 - 1 whose channel at bit shift (16 red, 8 green) is 128 or more. */
	private static int lit(Bitmap b, int x0, int x1, int shift) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < b.getHeight(); y++)
				if ((b.getPixel(x, y) >> shift & 0xFF) >= 128) n++;
		return n;
	}

	private static int top(Bitmap b) {
		for (int y = 0; y < b.getHeight(); y++)
			if (lit(Bitmap.createBitmap(b, 0, y, b.getWidth(), 1), 0, b.getWidth(), 16) > 0) return y;
		return -1;
	}

	private void type(String s) {
		((EditText) a.findViewById(R.id.editText1)).setText(s);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void select(int id, int position) {
		Spinner s = ((NewSpinner) a.findViewById(id)).getSpinner();
		// Calls the spinner's listener directly, with no view and with position used as the id as
		// well.
		s.getOnItemSelectedListener().onItemSelected(s, null, position, position);
	}

	@Test
	public void typedTextIsLitInThePreview() {
		type("");
		// An empty text draws nothing red.
		assertEquals(0, lit(preview(), 0, 128, 16));
		type("HI");
		Bitmap b = preview();
		assertEquals(128, b.getWidth());
		assertEquals(32, b.getHeight());
		assertTrue(lit(b, 0, 128, 16) > 10);
	}

	@Test
	public void eachStyleChangeRedrawsThePreview() {
		type("HI");
		select(R.id.spinner_color, 2);
		Bitmap b = preview();
		// Colour entry 2 leaves the red channel dark and lights the green channel.
		assertEquals(0, lit(b, 0, 128, 16));
		assertTrue(lit(b, 0, 128, 8) > 10);

		click(R.id.imbtn_font_b);
		// Bold lights more green pixels than the plain font did.
		assertTrue(lit(preview(), 0, 128, 8) > lit(b, 0, 128, 8));
		b = preview();
		click(R.id.imbtn_font_t);
		assertFalse(b.sameAs(preview()));

		b = preview();
		// The item is redrawn before the seek bar pass, so its last drawing is current.
		panel.getItem().ReDraw();
		SeekBar bar = a.findViewById(R.id.seekBar1);
		bar.setProgress(20);
		// The redraw runs from onStopTrackingTouch, which the test calls itself after setting the
		// progress.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(b.sameAs(preview()));
		// The seek bar's preview pass ran and showed the item's last drawing, enlarged.
		assertEquals(128, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView)).getDrawable()).getBitmap().getHeight());

		select(R.id.spinner_Border, 1);
		b = preview();
		Bitmap edge = MainActivity.getEdgeDataByIndex(1);
		// Row 0 must be the border bitmap's first row, repeated across the width, with alpha
		// forced to opaque.
		for (int x = 0; x < 128; x++)
			assertEquals(0xFF000000 | edge.getPixel(x % edge.getWidth(), 0), b.getPixel(x, 0));
	}

	@Test
	public void clockAddsADialOnlyToAWidePanel() {
		panel.setWidth(32);
		click(R.id.btnClock);
		// Width 32 is rejected for the dial.
		assertEquals(a.getString(R.string.width_too_small_toaddial), ShadowToast.getTextOfLatestToast());
		panel.setWidth(64);
		panel.setHeight(64);
		click(R.id.btnClock);
		// At 64 by 64 the height is not below the width, so the dial is refused and the item gets
		// no time area.
		assertEquals(a.getString(R.string.heighoverwidth), ShadowToast.getTextOfLatestToast());
		assertEquals("", panel.getItem().TimeSubareaType);

		panel.setWidth(128);
		panel.setHeight(32);
		type("");
		click(R.id.btnClock);
		// At 128 by 32 the dial is added with a four-character area type and drawn in columns 0 to
		// 31 only.
		assertEquals(4, panel.getItem().TimeSubareaType.length());
		Bitmap b = preview();
		assertTrue(lit(b, 0, 32, 16) > 40);
		assertEquals(0, lit(b, 32, 128, 16));
	}

	@Test
	public void timeAddsTheDateAreaFrom127Wide() {
		panel.setWidth(126);
		click(R.id.btnTime);
		// Width 126 is one short of the date area's minimum.
		assertEquals(a.getString(R.string.width_too_small_toadclock), ShadowToast.getTextOfLatestToast());
		assertEquals("", panel.getItem().TimeSubareaType);

		panel.setWidth(127);
		type("");
		click(R.id.btnTime);
		// Width 127 is accepted, and the item gets a five-character area type.
		assertEquals(5, panel.getItem().TimeSubareaType.length());
		// The area is drawn on panels wider than 127, here 100 wide on the left.
		panel.setWidth(160);
		a.drawDisplay();
		Bitmap b = preview();
		assertTrue(lit(b, 0, 100, 16) > 40);
		assertEquals(0, lit(b, 100, 160, 16));
	}

	@Test
	public void upAndDownMoveTheText() {
		type("HI");
		int t = top(preview());
		click(R.id.btnUp);
		// Up moves the first red row higher; two downs then move it below where it started.
		assertTrue(top(preview()) < t);
		click(R.id.btnDown);
		click(R.id.btnDown);
		assertTrue(top(preview()) > t);
	}
}
