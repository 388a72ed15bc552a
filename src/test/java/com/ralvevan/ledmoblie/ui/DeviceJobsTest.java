/*
 * Drives the main screen and the screen-settings screen against a LedDeviceStub on a local port,
 * then checks which frames reached it and what the shared LedProject panel holds afterwards. setUp
 * starts the stub on a free port and points LedCommWifi's static address at it. It then fakes a
 * connected wifi network with location on, clears Loading's single instance, builds MainActivity
 * and gives LedProject an empty panel; tearDown stops the stub. Device work finishes off the main
 * thread, so tests poll with waitFor, which also runs queued main-looper tasks so toasts, dialogs
 * and button states catch up. commands turns the received frames into their command bytes for
 * comparing call sequences.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.define.LedModel;
import com.dalraro.control.define.LedModelInfo;
import com.dalraro.stub.LedDeviceStub;
import com.ralvevan.ledmoblie.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Find, send, the model checks and the parameter load, through the app against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	/**
	 * Listens on a local port and records every frame it receives in its frames list; each test
	 * gets a new one.
	 */
	private LedDeviceStub stub;
	/**
	 * The screen most tests click through; it is rebuilt in setUp and again in the restart test.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		stub = new LedDeviceStub("ZH-5W4", "1.2.3");
		LedCommWifi.ServerIP = "127.0.0.1";
		// Port 0 lets the stub bind any free port and return it, and the app's static ServerPort
		// must hold it before any find or send.
		LedCommWifi.ServerPort = stub.start(0);
		network(true, "ZH-5W4-01", true);
		Loading.instance = null; // one loading dialog per app run, as a fresh process has
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh panel with no version or model, so each test sets just the fields its path
		// needs.
		LedProject.getInstance().setPanel(new LedPanel());
	}

	@After
	public void tearDown() throws Exception {
		stub.stop();
	}

	/**
	 * Fakes what the app's checks read: the SSID of the wifi connection, whether TYPE_WIFI is
	 * connected, and location on or off for both the GPS and network providers. Tests call it
	 * again mid-test to make one check fail.
	 */
	private static void network(boolean connected, String ssid, boolean location) {
		Context app = RuntimeEnvironment.getApplication();
		android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
						connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, connected));
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLocationEnabled(location);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, location);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, location);
	}

	/**
	 * Polls every 20 ms for up to 20 seconds and fails with "timed out" after that. Each round
	 * idles the main looper so callbacks posted by worker threads run. A condition already true on
	 * the first call returns without idling.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static LedPanel panel() {
		return LedProject.getInstance().getPanel();
	}

	/** The commands of the frames the device took. */
	private List<Integer> commands() {
		List<Integer> list = new ArrayList<Integer>();
		// Locked because the stub's thread appends to frames while the test reads them.
		synchronized (stub.frames) {
			for (byte[] f : stub.frames) {
				// Byte 4 of each frame is read as its command; for example, a single find leaves
				// one 0x12 entry.
				list.add((int) f[4]);
			}
		}
		return list;
	}

	private boolean toastIs(int id) {
		// False while no toast has been shown, since equals on a null argument gives false.
		return main.getString(id).equals(ShadowToast.getTextOfLatestToast());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private void type(String text) {
		((EditText) main.findViewById(R.id.editText1)).setText(text);
	}

	/**
	 * Compares each frame LedProtocol built in dataList, byte for byte, with the stub's frames
	 * starting at index from. This skips frames sent before the program, such as the model query.
	 * Frames after the program are not checked.
	 */
	private void assertProgramSent(int from) {
		List<byte[]> made = LedProtocol.getInstance().dataList;
		assertTrue(made.size() > 0);
		for (int i = 0; i < made.size(); i++) {
			assertArrayEquals(made.get(i), stub.frames.get(from + i));
		}
	}

	/** A fresh find through the main screen; the panel then holds what the device keeps. */
	private LedPanel findBack() throws Exception {
		// Emptying the panel first means the wait below ends only on the new reply's version and
		// not on a value left over from before.
		LedProject.getInstance().setPanel(new LedPanel());
		main.startFind(false);
		waitFor(() -> "1.2.3".equals(panel().LedVersion));
		return panel();
	}

	@Test
	public void findUpdatesPanelAndLabel() throws Exception {
		// Makes the app join partial reads before it parses a reply.
		stub.splitReplies = 20; // each reply comes in two parts
		click(R.id.btnFind);
		waitFor(() -> "1.2.3".equals(panel().LedVersion));
		assertEquals("ZH-5W4", panel().LedModel);
		assertEquals(64, panel().getWidth());
		assertEquals(16, panel().getHeight());
		assertEquals(2, panel().getScanfquency());
		// A second find, so the label below is read while that find is still running; the wait
		// afterwards covers both.
		click(R.id.btnFind);
		String label = main.txtSsidVesion.getText().toString();
		// The label must hold the connected SSID and end with the device version on its own line.
		assertTrue(label, label.contains("ZH-5W4-01") && label.endsWith("\n1.2.3"));
		waitFor(() -> stub.frames.size() == 2 && !Loading.dialog.isShowing());
		// One find frame per click, and nothing else.
		assertEquals(Arrays.asList(0x12, 0x12), commands());
	}

	@Test
	public void sendWithTextSendsProgram() throws Exception {
		panel().LedVersion = "1.2.3";
		panel().setWidth(640); // over one frame's data
		type("HELLO");
		click(R.id.btnSend);
		// The button is disabled as soon as the send starts and enabled again only when it ends.
		assertFalse(main.btnSend.isEnabled());
		waitFor(() -> main.btnSend.isEnabled());
		assertTrue(toastIs(R.string.send_a_success));
		// At width 640 the program fills two frames, and no find or model query is sent because
		// the version is already set.
		assertEquals(2, stub.frames.size());
		assertProgramSent(0);
	}

	@Test
	public void sendWithEmptyItemSendsNothingUntilItIsDeleted() throws Exception {
		panel().LedVersion = "1.2.3";
		type("");
		click(R.id.btnSend);
		assertTrue(toastIs(R.string.empty_program));
		assertTrue(main.btnSend.isEnabled());
		// Gives a stray send time to reach the stub, so the empty check below means that nothing
		// was sent.
		Thread.sleep(300);
		assertTrue(stub.frames.isEmpty());

		// Adds a second item holding HELLO, then enters delete mode and removes row 0, the empty
		// first item. That leaves one item, which the send then accepts.
		click(R.id.btn_edit_add_new_item);
		type("HELLO");
		click(R.id.btn_edit_delete_all_item);
		ListView list = main.findViewById(R.id.item_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.btnSend);
		waitFor(() -> main.btnSend.isEnabled() && toastIs(R.string.send_a_success));
	}

	@Test
	public void findAfterARestartShowsLoadingOnTheNewScreen() throws Exception {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		// Clears Loading so that the first activity creates the single instance and the destroyed
		// screen owns it.
		Loading.instance = null;
		Loading.getLoading(first.get());
		first.pause().stop().destroy();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(R.id.btnFind);
		// The dialog must now be bound to the new screen; its context is a wrapper whose base is
		// main.
		assertSame(main, ((ContextWrapper) Loading.dialog.getContext()).getBaseContext());
		waitFor(() -> "1.2.3".equals(panel().LedVersion) && !Loading.dialog.isShowing());
	}

	@Test
	public void sendWithOldVersionOnlyFinds() throws Exception {
		// The panel has no version, so the send click only starts a find.
		type("HELLO");
		click(R.id.btnSend);
		assertTrue(toastIs(R.string.looking_to_erroe));
		waitFor(() -> "1.2.3".equals(panel().LedVersion) && !Loading.dialog.isShowing());
		// Exactly one find frame and no program frames.
		assertEquals(Arrays.asList(0x12), commands());
	}

	@Test
	public void checkLedModelSendsWhenModelMatches() throws Exception {
		panel().LedModel = "ZH-5W4";
		panel().LedVersion = "1.2.3";
		type("HELLO");
		// Called directly, so the wifi and location dialogs of the send button are not involved.
		main.checkLedModel();
		// the send's over-listener runs a find at the end
		waitFor(() -> commands().size() > 2 && commands().get(commands().size() - 1) == 0x12);
		// checkLedModel starts with a 0x01 frame, which is all the device gets when the model does
		// not match (see the next test).
		assertEquals(0x01, (int) commands().get(0));
		assertProgramSent(1);
		// The model frame, the program frames and one closing find frame.
		assertEquals(LedProtocol.getInstance().dataList.size() + 2, stub.frames.size());
	}

	@Test
	public void checkLedModelStopsOnOtherModel() throws Exception {
		// Differs from the ZH-5W4 that the stub was started with, so the check stops after its
		// first frame.
		panel().LedModel = "ZH-5W1";
		type("HELLO");
		main.checkLedModel();
		waitFor(() -> toastIs(R.string.model_does_not_match));
		assertEquals(Arrays.asList(0x01), commands());
	}

	@Test
	public void startSendStopsAboveStorageLimit() throws Exception {
		List<LedModelInfo> models = LedProject.getInstance().getModelInfor();
		// Replaces the model table with a single ZH_5W4 entry built from the values shown; against
		// this entry even a HELLO program is too large.
		LedProject.getInstance().setModelInfor(Arrays.asList(
				new LedModelInfo(LedModel.ZH_5W4, 64, 8192, 40960, 0, true, false, false, 1, 0)));
		try {
			panel().LedModel = "ZH-5W4";
			type("HELLO");
			main.checkLedModel();
			// The literal is the toast text of the storage check.
			waitFor(() -> "内容过多,已超出存储器大小".equals(ShadowToast.getTextOfLatestToast()));
			Thread.sleep(300);
			// Only the model query went out, so the check stops the send before any program frame.
			assertEquals(Arrays.asList(0x01), commands());
		} finally {
			// LedProject is a singleton shared by every test, so the original table must come back
			// even if an assertion fails.
			LedProject.getInstance().setModelInfor(models);
		}
	}

	@Test
	public void wifiAndLocationChecksOpenDialogs() throws Exception {
		type("HELLO");
		// Wifi disconnected: the send button opens a dialog whose set button starts the wifi
		// picker.
		network(false, "ZH-5W4-01", true);
		click(R.id.btnSend);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
		assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(main).getNextStartedActivity().getAction());

		// Wifi connected but location off: the find button's dialog opens the location settings
		// instead.
		network(true, "ZH-5W4-01", false);
		click(R.id.btnFind);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

		// Connected to a network other than the device's: the wifi picker again.
		network(true, "HomeNet", true);
		click(R.id.btnFind);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
		assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(main).getNextStartedActivity().getAction());
		Thread.sleep(300);
		// None of the three blocked clicks reached the device.
		assertTrue(stub.frames.isEmpty());
	}

	@Test
	public void sendWithoutDeviceShowsError() throws Exception {
		// Nothing listens on the port anymore, so the connection fails and the send ends with the
		// error toast and the button enabled again.
		stub.stop();
		panel().LedVersion = "1.2.3";
		type("HELLO");
		click(R.id.btnSend);
		waitFor(() -> main.btnSend.isEnabled());
		assertTrue(toastIs(R.string.send_a_erroe));
	}

	/**
	 * Fills the shared panel first and then builds ScreenSetActivity over it, so the new screen
	 * opens on these values.
	 */
	private ScreenSetActivity screenSet(int width, int scan) {
		panel().LedModel = "ZH-5W4";
		panel().LedVersion = "1.2.3";
		panel().setWidth(width);
		panel().setHeight(32);
		panel().setScanfquency((byte) scan);
		return Robolectric.buildActivity(ScreenSetActivity.class).setup().get();
	}

	@Test
	public void screenSetFindShowsTheDevice() throws Exception {
		ScreenSetActivity screen = screenSet(128, 3);
		// Changed after the screen was built, so that waiting for ZH-5W4 to come back detects the
		// find's reply.
		panel().LedModel = "ZH-5W1";
		screen.findViewById(R.id.btnfind).performClick();
		waitFor(() -> "ZH-5W4".equals(panel().LedModel));
		// Lets the screen's delayed updates run, after which the labels show the device's 64 by 16
		// instead of the 128 by 32 set above.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		assertEquals("64", ((TextView) screen.findViewById(R.id.tv_width)).getText().toString());
		assertEquals("16", ((TextView) screen.findViewById(R.id.tv_height)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.txt_type)).getText().toString().endsWith("ZH-5W4"));
	}

	/** Opens the dialog of row on screen and picks entry which. */
	private static void pick(ScreenSetActivity screen, int row, int which) {
		screen.findViewById(row).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	@Test
	public void screenSetLoadChangesDevice() throws Exception {
		ScreenSetActivity screen = screenSet(128, 3);
		// These picks change the panel before the load; findBack then reads back what the device
		// stored.
		pick(screen, R.id.layout_disappearTime, 3); // Long
		pick(screen, R.id.layout_oe_type, 1); // Low active
		pick(screen, R.id.layout_data_type, 1);
		screen.findViewById(R.id.btn_load).performClick();
		// The screen finishes itself once the load succeeds.
		waitFor(() -> screen.isFinishing());
		assertEquals(main.getString(R.string.load_the_success), ShadowToast.getTextOfLatestToast());
		LedPanel found = findBack();
		assertEquals(128, found.getWidth());
		assertEquals(32, found.getHeight());
		assertEquals(3, found.getScanfquency());
		// Disappear-time entry 3 is stored as 192.
		assertEquals(192, found.getDisappearTime());
		// Low active is stored as 0, and data entry 1 is stored as 0 as well; both routing
		// polarities follow.
		assertEquals(0, found.getOe());
		assertEquals(0, found.getData());
		assertEquals(0, found.getRoutingSetting().getOePolarity());
		assertEquals(0, found.getRoutingSetting().getDataPolarity());
	}

	@Test
	public void screenSetLoadWithoutAReplyHidesTheLoading() throws Exception {
		ScreenSetActivity screen = screenSet(128, 3);
		// A backlog of 1 is enough for the single connection the load makes.
		final ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		LedCommWifi.ServerPort = silent.getLocalPort();
		new Thread(() -> {
			try {
				// Accepts that connection and closes it at once, so the load never gets a reply.
				silent.accept().close();
			} catch (IOException e) {
			}
		}).start();
		screen.findViewById(R.id.btn_load).performClick();
		waitFor(() -> !Loading.dialog.isShowing());
		silent.close();
		// Without a reply the loading dialog is still hidden and the screen stays open.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void screenSetCheckModelThenLoadParameter() throws Exception {
		ScreenSetActivity screen = screenSet(160, 4);
		screen.checkLedModel();
		waitFor(() -> screen.isFinishing());
		// The model query and then a single 0x02 load frame.
		assertEquals(Arrays.asList(0x01, 0x02), commands());
		LedPanel found = findBack();
		assertEquals(160, found.getWidth());
		assertEquals(4, found.getScanfquency());
	}
}
