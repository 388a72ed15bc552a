/*
 * Robolectric tests that build MainActivity, put a fresh LedPanel in the LedProject singleton,
 * then drive DrawDate and DrawText directly. The first test sweeps combinations of line type,
 * date, week and time style. For each it checks the bitmap width, whether anything is lit, and
 * each element table's byte count against a one-channel packing formula. The second test checks
 * that DrawText packs column bytes for input type 3 and row bytes for type 1, and that a
 * mixed-script line gives the same length in either order.
 */
package com.dalraro.control;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DrawDate's area and element bytes, and DrawText's packing, on a one-colour panel. */
@RunWith(RobolectricTestRunner.class)
public class DrawDateTest {
	private MainActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		LedProject.getInstance().setPanel(new LedPanel());
	}

	private static int lit(Bitmap b) {
		// Counts pixels whose red component is 128 or more as lit.
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.red(b.getPixel(x, y)) >= 128) n++;
		return n;
	}

	/** Bytes of n images of the size given, one channel, rows packed 8 pixels a byte. */
	private static int bytes(int n, List<Integer> size) {
		// The size list is width then height, and each row is rounded up to whole bytes. For
		// example, 3 images 13 wide and 16 high take 3 * 16 * ((13 + 7) / 8) = 96 bytes.
		return n * size.get(1) * ((size.get(0) + 7) / 8);
	}

	private static int bits(List<Byte> bytes) {
		int n = 0;
		for (byte b : bytes)
			n += Integer.bitCount(b & 0xFF);
		return n;
	}

	@Test
	public void everyOfferedClockStyleDrawsItsAreaAndElements() {
		for (int line = 0; line < 2; line++)
			for (int date : new int[] {0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13})
				for (int week : new int[] {0, 4, 5})
					for (int time = 0; time < 2; time++) {
						DrawDate d = new DrawDate(a);
						d.setmType(line);
						d.setmDate(date);
						d.setmWeek(week);
						d.setmTimeStyle(time);
						// Line type 1 is given width 100 and its area is expected 98 wide; the
						// other types use their own minimum width.
						d.setWidth(line == 1 ? 100 : d.getMinWidth());
						d.setHeight(32);
						String at = line + "/" + date + "/" + week + "/" + time;
						Bitmap area = d.finalBitmap();
						assertEquals(at, line == 1 ? 98 : (int) d.getWidth(), area.getWidth());
						// Only the all-zero style, with no date, week or time, may draw an empty
						// area.
						assertEquals(at, date + week + time > 0, lit(area) > 0);
						Bitmap back = d.drawDateBackground();
						assertEquals(at, bytes(1, Arrays.asList(back.getWidth(), back.getHeight())), d.getBackground().size());
						assertEquals(at, bytes(10, d.getNumberSize()), d.getNumberElementByte().size());
						assertEquals(at, date == 0 ? 0 : bytes(12, d.getMonthSize()), d.getMonthElementByte().size());
						// With no week the table still holds one byte; otherwise it holds seven
						// day images plus one byte.
						assertEquals(at, week == 0 ? 1 : bytes(7, d.getWeekSize()) + 1, d.getWeekElementByte().size());
						// The expected count is looked up by date present (+1), week present (+2)
						// and time style (+4). For example, date and week with time style 1 gives
						// index 7, which expects 8 elements.
						assertEquals(at, new int[] {0, 4, 2, 5, 4, 7, 5, 8}[(date > 0 ? 1 : 0) + (week > 0 ? 2 : 0) + time * 4],
								d.getElementCount());
					}
	}

	@Test
	public void drawTextPacksColumnsForScrollingAndRowsOtherwise() {
		DrawText t = new DrawText(a);
		t.setText("I.");
		t.setFontSize(10);
		t.setWidth(20);
		t.setHeight(12);
		t.setInType(3);
		Bitmap b = t.getBitmap();
		int x = -1, y = 0;
		// Scans row by row and stops at the first lit pixel.
		for (int i = 0; i < 20 * 12 && x < 0; i++)
			if (Color.red(b.getPixel(i % 20, i / 20)) >= 128) {
				x = i % 20;
				y = i / 20;
			}
		assertTrue(x >= 0);
		List<Byte> columns = t.getToByteArray();
		// Scrolling layout: 20 columns of two bytes each, because 12 rows need two 8-bit bytes.
		assertEquals(20 * 2, columns.size());
		// The pixel at (x, y) is bit y % 8 of byte y / 8 within column x.
		assertEquals(1, columns.get(x * 2 + y / 8) >> (y % 8) & 1);
		// The equal lit count shows the packing neither drops nor adds pixels.
		assertEquals(lit(b), bits(columns));

		t.setInType(1);
		List<Byte> rows = t.getToByteArray();
		b = t.getBitmap();
		// Row layout: 12 rows of three bytes each, because 20 pixels need three bytes.
		assertEquals(12 * 3, rows.size());
		assertEquals(rows, LedControl.getInstance().getBitmapByte(b));

		// A Gurmukhi letter after a Latin one is shaped with the whole line, as when it comes first.
		t.setInType(5);
		t.setText("\u0A15A");
		t.getToByteArray();
		// efficientLengt is read as a field after getToByteArray has run for each text.
		int scriptFirst = t.efficientLengt;
		t.setText("A\u0A15");
		t.getToByteArray();
		assertEquals(scriptFirst, t.efficientLengt);
	}
}
