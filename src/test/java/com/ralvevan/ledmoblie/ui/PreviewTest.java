package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.dalraro.control.LedItem;
import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The preview in iv_program_bit as MainActivity draws it through DrawProgramBit. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
	private MainActivity a;
	private LedPanel panel;

	@Before
	public void start() {
		// As on a device, a spinner's selection reaches its listener after layout, not inside
		// setSelection (FragmentSet's listeners need setMainActivity, which onCreate calls later).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		panel = LedProject.getInstance().getPanel();
	}

	private Bitmap preview() {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_program_bit)).getDrawable()).getBitmap();
	}

	/** Lit pixels (red at 128 or more) in columns x0 to x1 - 1. */
	private static int lit(Bitmap b, int x0, int x1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.red(b.getPixel(x, y)) >= 128) n++;
		return n;
	}

	private static int top(Bitmap b) {
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (Color.red(b.getPixel(x, y)) >= 128) return y;
		return -1;
	}

	private void type(String s) {
		((EditText) a.findViewById(R.id.editText1)).setText(s);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void typedTextIsLitInThePreview() {
		type("");
		assertEquals(0, lit(preview(), 0, panel.getWidth()));
		type("HI");
		Bitmap b = preview();
		assertEquals(panel.getWidth(), b.getWidth());
		assertEquals(panel.getHeight(), b.getHeight());
		assertTrue(lit(b, 0, b.getWidth()) > 10);
	}
}
