/*
 * Covers MainActivity's start from a saved project, its collapse button, its back and menu keys,
 * the wifi check helpers and two small library calls. Every test goes through the LedProject
 * singleton, so language changes are set back to -1 before the test ends. lit tells whether a
 * preview bitmap has any pixel that is not black.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Arrays;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.Wifi.WifiConnectionCheck;
import com.ralvevan.ledmoblie.Wifi.WifiInfo;

/** The main screen's start, its editor keys, and the small library calls it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Masks off alpha, so a transparent or opaque black bitmap counts as unlit.
	 */
	private static boolean lit(ImageView view) {
		Bitmap bit = ((BitmapDrawable) view.getDrawable()).getBitmap();
		for (int x = 0; x < bit.getWidth(); x++)
			for (int y = 0; y < bit.getHeight(); y++)
				if ((bit.getPixel(x, y) & 0xFFFFFF) != 0)
					return true;
		return false;
	}

	@Test
	public void startLoadsTheSavedProjectLanguageEditorAndPreview() {
		// A first activity must exist before LedProject is used, and this one holds the project
		// that is saved.
		Robolectric.buildActivity(MainActivity.class).setup();
		LedProject.getInstance().getPanel().getItem().setText("HELLO");
		LedProject.getInstance().setLanguage(1);
		LedProject.getInstance().saveProject();
		// Clears the panel and language in memory, so the second activity can only get them from
		// the saved file.
		LedProject.getInstance().setPanel(new LedPanel());
		LedProject.getInstance().setLanguage(-1);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("HELLO", ((EditText) main.findViewById(R.id.editText1)).getText().toString());
		// Language index 1 loads the "ru" locale.
		assertEquals("ru", main.getResources().getConfiguration().locale.getLanguage());
		assertTrue(lit((ImageView) main.findViewById(R.id.iv_program_bit)));
		// Resets the singleton's language so later tests start from the default.
		LedProject.getInstance().setLanguage(-1);
	}

	@Test
	public void shrinkExpandAndTheBackAndMenuKeys() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Button shrink = (Button) main.findViewById(R.id.btnShrinkage);
		View settings = main.findViewById(R.id.linearSet);
		// The first click hides the settings and changes the label to pack_down; the second click
		// restores both.
		shrink.performClick();
		assertEquals(View.GONE, settings.getVisibility());
		assertEquals(main.getString(R.string.pack_down), shrink.getText().toString());
		shrink.performClick();
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals(main.getString(R.string.pack_up), shrink.getText().toString());

		// Collapsed again: back expands the settings and reports the key as handled instead of
		// leaving.
		shrink.performClick();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals(main.getString(R.string.pack_up), shrink.getText().toString());

		SlideLayout slide = (SlideLayout) main.findViewById(R.id.slidelayout);
		// On slide screen 1 the menu key is consumed without starting MenuActivity.
		slide.snapToScreen(1, 0);
		shadowOf(main).clearNextStartedActivities();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, null));
		assertNull(shadowOf(main).getNextStartedActivity());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Back here leaves the slide on screen 1.
		assertEquals(1, slide.getmCurrentScreen());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// The next back only shows the press-again toast and does not finish the screen.
		assertEquals(main.getString(R.string.again_according_to_exit_the_app), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		ShadowActivity.IntentForResult menu = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MenuActivity.class.getName(), menu.intent.getComponent().getClassName());
		// The menu key now starts MenuActivity for a result with request code 65.
		assertEquals(65, menu.requestCode);
	}

	@Test
	public void wifiCheckListsAndKnowsOnlyLedNetworks() {
		Context app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Two results share one SSID, and one does not look like the device's network name.
		ScanResult a = new ScanResult(), b = new ScanResult(), c = new ScanResult();
		a.SSID = "ZH-A";
		b.SSID = "Home";
		c.SSID = "ZH-A";
		shadowOf(wifi).setScanResults(Arrays.asList(a, b, c));
		android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("ZH-A");
		shadowOf(wifi).setConnectionInfo(info);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, true));
		new WifiConnectionCheck(app);
		// The list keeps ZH-A once and leaves out Home.
		assertEquals(Arrays.asList("ZH-A"), WifiConnectionCheck.getWifiList());
		// 1 for the connected SSID and 0 for any other.
		assertEquals(1, WifiConnectionCheck.getCurrectWifiState("ZH-A"));
		assertEquals(0, WifiConnectionCheck.getCurrectWifiState("ZH-B"));

		// Replaces the saved list; findSaveSSIDPwd then gives the saved password, or "" for a
		// network that is not in the list.
		WifiConnectionCheck.setWifiList(Arrays.asList(new WifiInfo("ZH-A", "secret")));
		assertEquals("secret", WifiConnectionCheck.findSaveSSIDPwd("ZH-A"));
		assertEquals("", WifiConnectionCheck.findSaveSSIDPwd("Home"));
	}

	@Test
	public void ipToLongAndTheLoadingDialog() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// One byte per octet, most significant first: 172 is 0xAC, 16 is 0x10, 5 is 0x05 and 9 is
		// 0x09.
		assertEquals(0xAC100509L, LedPanel.ipToLong("172.16.5.9"));
		// The top value fits in a long without going negative.
		assertEquals(0xFFFFFFFFL, LedPanel.ipToLong("255.255.255.255"));
		// Clears the single instance so it binds to this activity, and clears it again at the end
		// for later tests.
		Loading.instance = null;
		Loading loading = Loading.getLoading(main);
		loading.showLoading();
		assertTrue(Loading.dialog.isShowing());
		assertNotNull(Loading.tv);
		loading.hideLoading();
		assertFalse(Loading.dialog.isShowing());
		Loading.instance = null;
	}
}
