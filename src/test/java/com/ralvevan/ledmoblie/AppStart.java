/*
 * Starts a LedDeviceStub with model and version taken from system properties and points
 * LedCommWifi's static address and port at it. It then builds MainActivity and runs the main
 * looper until it is idle. It prints the current item and the sizes from the LedProject panel and
 * the preview bitmap, renders the decor view into a PNG, and stops the device.
 */
package com.ralvevan.ledmoblie;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.stub.LedDeviceStub;
import com.ralvevan.ledmoblie.ui.MainActivity;

/**
 * Starts the app: MainActivity under Robolectric (the host), with the LED controller stand-in
 * running on led.host (127.0.0.1) and led.port (0: a free port), LedCommWifi pointed at it.
 * Prints what the main screen shows and writes a screenshot of the window to led.screenshot.
 * Not a test: run it with
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		LedDeviceStub device = new LedDeviceStub(System.getProperty("led.model", "ZH-5W1"),
				System.getProperty("led.version", "5.0.1"));
		LedCommWifi.ServerIP = System.getProperty("led.host", "127.0.0.1");
		// start returns the port it bound, which is stored for LedCommWifi; a requested port of 0
		// becomes the port actually chosen.
		LedCommWifi.ServerPort = device.start(Integer.getInteger("led.port", 0));
		System.out.println("LED controller stand-in on " + LedCommWifi.ServerIP + ":" + LedCommWifi.ServerPort);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the queued main-thread tasks so work posted during setup has finished before the
		// views are read.
		shadowOf(Looper.getMainLooper()).idle();

		LedPanel panel = LedProject.getInstance().getPanel();
		ImageView preview = (ImageView) activity.findViewById(R.id.iv_program_bit);
		// The cast requires the preview to hold a BitmapDrawable; any other drawable throws here.
		Bitmap bit = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		// indexOf plus one gives a 1-based position, and 0 if the current item is not in the list.
		System.out.println("Item: " + (panel.itemList.indexOf(panel.getItem()) + 1) + " of "
				+ panel.itemList.size() + ", text \"" + panel.getItem().getText() + "\"");
		System.out.println("Panel: " + panel.getWidth() + " x " + panel.getHeight());
		System.out.println("Preview: " + bit.getWidth() + " x " + bit.getHeight());

		View root = activity.getWindow().getDecorView();
		// createBitmap needs a non-zero size, so this depends on the decor view having been laid
		// out by setup.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File(System.getProperty("led.screenshot", "target/main-screen.png")).getAbsoluteFile();
		// Creates the output folder if it is missing.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file);
		device.stop();
	}
}
