package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.ralvevan.ledmoblie.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TmpDialLook {
	@Test
	public void look() throws Exception {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bitmap out = Bitmap.createBitmap(3 * 36 * 8 + 3 * 20 * 8, 36 * 8, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		int x = 0;
		for (int size : new int[] {32, 16})
			for (int s = 1; s <= 3; s++) {
				DrawDial d = new DrawDial(a);
				d.setDialStyle(s); d.setWidth(size); d.setHeight(size);
				if (s == 3 && size == 32) d.setmEdgeStyle(0);
				Bitmap b = Bitmap.createScaledBitmap(d.getBitmap(), size * 8, size * 8, false);
				c.drawBitmap(b, x, 0, null);
				x += (size + 4) * 8;
			}
		FileOutputStream f = new FileOutputStream("/tmp/dial-look.png");
		out.compress(Bitmap.CompressFormat.PNG, 100, f);
		f.close();
	}
}
