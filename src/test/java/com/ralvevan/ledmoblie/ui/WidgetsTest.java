/*
 * Robolectric tests on a freshly set-up MainActivity that drive the NewSpinner at
 * spinner_background through its left and right buttons, and check a NewProgressBar dialog by
 * sampling pixels of its ring while the paused main looper is advanced by hand. The spinner test
 * checks that the selection steps and clamps at both ends, and that adapter row 0 shows text with
 * no image. The progress-bar test checks that the ring changes colour after runStart and that it
 * freezes once dismissed.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NewSpinner as FragmentSet places it, and NewProgressBar. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private MainActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void newSpinnerButtonsStepAndStopAtTheEnds() {
		NewSpinner background = (NewSpinner) a.findViewById(R.id.spinner_background);
		Spinner spinner = background.getSpinner();
		View left = background.findViewById(R.id.btn_left), right = background.findViewById(R.id.btn_right);
		// 0 clicks left and 1 clicks right: the first left at position 0 stays at 0, seven rights
		// reach 7, an eighth right stays at 7, and the last left gives 6.
		int[] steps = { 0, 1, 1, 1, 1, 1, 1, 1, 1, 0 };
		int[] expected = { 0, 1, 2, 3, 4, 5, 6, 7, 7, 6 };
		for (int i = 0; i < steps.length; i++) {
			(steps[i] == 0 ? left : right).performClick();
			assertEquals(expected[i], spinner.getSelectedItemPosition());
		}
		// Entry 0 (id 0) of the picture list is the "no" text.
		View none = spinner.getAdapter().getView(0, null, spinner);
		assertEquals(a.getString(R.string.no), ((TextView) none.findViewById(R.id.txt_picture_item)).getText().toString());
		assertEquals(View.GONE, none.findViewById(R.id.img_picture_item).getVisibility());
		assertEquals(View.VISIBLE, spinner.getAdapter().getView(1, null, spinner).findViewById(R.id.img_picture_item).getVisibility());
	}

	/**
	 * Renders the view into a bitmap of its own size, so the view must already be laid out (a zero
	 * width or height makes createBitmap fail).
	 */
	private static Bitmap drawn(View ring) {
		Bitmap b = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
		ring.draw(new Canvas(b));
		return b;
	}

	/**
	 * Samples a point size/20 inside the top edge of the largest centred square and size/20 right
	 * of centre; for a 100 x 100 view that is pixel (55, 5).
	 */
	private static int ringTop(View ring) {
		Bitmap b = drawn(ring);
		int size = Math.min(b.getWidth(), b.getHeight());
		return b.getPixel(b.getWidth() / 2 + size / 20, b.getHeight() / 2 - size / 2 + size / 20);
	}

	@Test
	public void newProgressBarShowsAndRuns() {
		NewProgressBar bar = new NewProgressBar(a, R.style.dialog);
		bar.show();
		bar.setNewProgressBarInfo("T", "I");
		// Runs the posted work so the dialog is laid out and the ring has a size before it is
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View ring = bar.findViewById(R.id.progressBar1);
		assertTrue(ring.getWidth() > 0);
		assertEquals(Color.LTGRAY, ringTop(ring));
		bar.runStart();
		// One second of looper time lets the running ring repaint the sampled point, which must
		// then be neither light grey nor redder than blue.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int done = ringTop(ring);
		assertNotEquals(Color.LTGRAY, done);
		assertTrue(Color.blue(done) > Color.red(done));
		bar.hide();
		assertFalse(bar.isShowing());

		// Built without a context, and dismissed while it runs: the ring stops.
		bar = new NewProgressBar();
		bar.show();
		shadowOf(Looper.getMainLooper()).idle();
		bar.runStart();
		bar.dismiss();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ring = bar.findViewById(R.id.progressBar1);
		// The snapshot taken 200 ms after dismiss must match one taken a second later, so nothing
		// keeps redrawing the ring.
		Bitmap stopped = drawn(ring);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(stopped.sameAs(drawn(ring)));
	}
}
