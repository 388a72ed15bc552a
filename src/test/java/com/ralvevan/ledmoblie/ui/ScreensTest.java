/*
 * Exercises the program item list, the clock tab, the history tab, the menu and the language
 * screen as MainActivity opens them. start builds the activity, gives LedProject an empty panel,
 * clears the send history, and refreshes the item list and editor so they show that panel. Helpers
 * click and then run the main looper, and order joins each item's name and text, so three items
 * read "1A2B3C". Tests that exit the app use exits, which turns System.exit into an exception.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalraro.control.LedItem;
import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

import java.io.File;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The program list, clock settings, history tab and menu as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity a;
	private LedPanel panel;
	private ListView list;

	@Before
	public void start() {
		// LedProject keeps the first MainActivity, so it is touched only once one exists.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		panel = new LedPanel();
		LedProject.getInstance().setPanel(panel);
		LedProject.getInstance().getSendHistory().clear();
		ItemEditeProgram.program.showItem();
		// Updates the editor fields from the new panel.
		a.updateParam();
		list = (ListView) a.findViewById(R.id.item_list);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(String s) {
		((EditText) a.findViewById(R.id.editText1)).setText(s);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Three items A, B, C with C current, as three adds leave them. */
	private void threeItems() {
		panel.getItem().setText("A");
		for (String s : new String[] { "B", "C" }) {
			click(R.id.btn_edit_add_new_item);
			panel.getItem().setText(s);
		}
		// Returns to slide screen 0, where the item list is.
		click(R.id.item_description);
	}

	private void tapRow(int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
	}

	private String order() {
		String s = "";
		for (LedItem it : panel.itemList)
			s += it.getItemName() + it.getText();
		return s;
	}

	private static AlertDialog pick(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(which);
		idle();
		return d;
	}

	@Test
	public void addItemBecomesCurrentAndOpensEditor() {
		type("first");
		click(R.id.item_description);
		assertEquals(0, MainActivity.slideLayout.getmCurrentScreen());
		click(R.id.btn_edit_add_new_item);
		assertEquals(2, panel.itemList.size());
		assertSame(panel.itemList.get(1), panel.getItem());
		// The new second item is named "2" and starts with empty text.
		assertEquals("1first2", order());
		// Adding switches to screen 1, where the editor is, with an empty text field.
		assertEquals(1, MainActivity.slideLayout.getmCurrentScreen());
		assertEquals("", text(R.id.editText1));
		assertTrue(text(R.id.item_description).contains("2"));
	}

	@Test
	public void deleteModeRemovesAllButTheLastItem() {
		threeItems();
		click(R.id.btn_edit_delete_all_item);
		assertEquals(1, ItemEditeProgram.listMode);
		// Each confirmed delete removes row 0 and renumbers the rest. The last item cannot be
		// removed, so the final tap leaves "1C" and shows the keep-one toast.
		String[] left = { "1B2C", "1C", "1C" };
		for (String l : left) {
			tapRow(0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(l, order());
			// After each delete the current item is the last one, and the list stays in delete
			// mode.
			assertSame(panel.itemList.get(panel.itemList.size() - 1), panel.getItem());
			assertEquals(1, ItemEditeProgram.listMode);
		}
		assertEquals(a.getString(R.string.manter_programa), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dragMovesAnItemAndMoveOkRenumbers() {
		threeItems();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// A long press switches the list to move mode and shows the move bar.
		assertEquals(2, ItemEditeProgram.listMode);
		assertEquals(View.VISIBLE, a.findViewById(R.id.liner_move).getVisibility());
		// A drag from row 0 to row 2 of the DragListView calls the adapter's update(0, 2).
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		int[] drag = { MotionEvent.ACTION_DOWN, 0, MotionEvent.ACTION_MOVE, 1, MotionEvent.ACTION_UP, 2 };
		for (int i = 0; i < drag.length; i += 2) {
			View row = list.getChildAt(drag[i + 1]);
			// Presses the middle of rows 0, 1 and 2 in turn at x = 5.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, drag[i], 5, row.getTop() + row.getHeight() / 2f, 0));
		}
		// A moved to the end but kept its old name until the move is confirmed.
		assertEquals("2B3C1A", order());
		click(R.id.btn_move_ok);
		// Confirming renumbers by position and leaves move mode.
		assertEquals("1B2C3A", order());
		assertEquals(0, ItemEditeProgram.listMode);
		assertEquals(View.GONE, a.findViewById(R.id.liner_move).getVisibility());
	}

	@Test
	public void tappingAnItemSelectsItInTheEditor() {
		threeItems();
		// Tapping a row outside delete or move mode makes that item current and opens it in the
		// editor.
		tapRow(1);
		assertSame(panel.itemList.get(1), panel.getItem());
		assertEquals(1, MainActivity.slideLayout.getmCurrentScreen());
		assertEquals("B", text(R.id.editText1));
	}

	@Test
	public void clockSettingsWriteThePanelAndRedraw() {
		click(R.id.item_description);
		click(R.id.pm_tab_timer);
		// The timer tab moves ProgramManage's own slide to screen 1.
		assertEquals(1, ProgramManage.slideLayout.getmCurrentScreen());
		ImageView preview = (ImageView) a.findViewById(R.id.iv_program_bit);
		Drawable before = preview.getDrawable();
		click(R.id.btn_dial_style2);
		// Dial style 2 is stored as 1, and each change puts a new drawable in the preview.
		assertEquals(1, panel.dateDialStyle);
		assertNotSame(before, preview.getDrawable());
		int[][] spinners = { { R.id.spinner_line_model, 1 }, { R.id.spinner_date_model, 4 },
				{ R.id.spinner_week_model, 2 }, { R.id.spinner_time_model, 1 } };
		for (int[] s : spinners) {
			click(s[0]);
			before = preview.getDrawable();
			pick(s[1]);
			assertNotSame(before, preview.getDrawable());
		}
		assertEquals(1, panel.dateLineStyle);
		// Date entry 4 is stored as 5 and week entry 2 also as 5, while line and time entries are
		// stored as picked.
		assertEquals(5, panel.dateDateStyle);
		assertEquals(5, panel.dateWeekStyle);
		assertEquals(1, panel.dateTimeStyle);
		assertEquals(a.getString(R.string.multi_line_display), text(R.id.spinner_line_model));
		// The labels show the chosen formats, for example a year-month-day date.
		assertTrue(text(R.id.spinner_date_model).matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(text(R.id.spinner_time_model).matches("\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void historyTabListsSentTextsAndLoadsAPick() {
		type("HELLO");
		// Records the current text, HELLO, in the history; the editor then changes, so loading it
		// back can be seen.
		LedProject.getInstance().addHistory();
		type("other");
		click(R.id.btnFragment_old_set);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_set).isHidden());
		ListView history = (ListView) a.findViewById(R.id.list_old_set);
		View row = history.getAdapter().getView(0, null, history);
		assertEquals("HELLO", ((TextView) row.findViewById(R.id.txt_old_set_content)).getText().toString());
		history.performItemClick(row, 0, 0);
		idle();
		assertEquals("HELLO", panel.getItem().getText());
		assertEquals("HELLO", text(R.id.editText1));
		// Picking a history entry shows the settings fragment again and hides the history one.
		assertFalse(a.getSupportFragmentManager().findFragmentById(R.id.fragment_set).isHidden());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_old_set).isHidden());
		// The row's delete button removes the entry from the project's history.
		row.findViewById(R.id.btn_old_set_delete).performClick();
		assertEquals(0, LedProject.getInstance().getSendHistory().size());
	}

	/** Runs r, whose System.exit is refused; true if it tried to exit. */
	static boolean exits(Runnable r) {
		SecurityManager old = System.getSecurityManager();
		// Allows every permission but throws on exit, so a System.exit call ends r instead of the
		// test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			r.run();
			return false;
		} catch (SecurityException e) {
			// Only an exit with status 0 counts.
			return e.getMessage().equals("exit 0");
		} finally {
			// Restored even when r throws, so later tests can exit normally.
			System.setSecurityManager(old);
		}
	}

	private MenuActivity openMenu() {
		click(R.id.imbtn_menum);
		// The menu is started for a result, and its intent is reused to build the MenuActivity.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MenuActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(MenuActivity.class, i).setup().get();
	}

	@Test
	public void menuOpensScreenSettingsAndLanguageAndExitEndsTheApp() {
		MenuActivity m = openMenu();
		m.findViewById(R.id.menu_screen_set).performClick();
		assertEquals(ScreenSetActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// Choosing screen settings also closes the menu.
		assertTrue(m.isFinishing());
		m = openMenu();
		m.findViewById(R.id.menu_language).performClick();
		assertEquals(LanguageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

		final MenuActivity exit = openMenu();
		final Intent i = new Intent(a, MenuActivity.class);
		exit.findViewById(R.id.menu_exit).performClick();
		// Exit returns result code 66 to the main screen.
		assertEquals(66, shadowOf(exit).getResultCode());
		File saved = new File(LedProject.getSavePath());
		// Deleted first, so its existence afterwards shows that the exit saved the project.
		saved.delete();
		assertTrue(exits(new Runnable() {
			public void run() {
				// Delivering that result makes the main screen save, finish and call
				// System.exit(0).
				shadowOf(a).receiveResult(i, shadowOf(exit).getResultCode(), null);
			}
		}));
		assertTrue(a.isFinishing());
		assertTrue(saved.exists());
	}

	@Test
	public void languagePickIsSavedAndTheAppRestarts() {
		final LanguageActivity l = Robolectric.buildActivity(LanguageActivity.class).setup().get();
		final ListView languages = (ListView) l.findViewById(R.id.list_language);
		File saved = new File(LedProject.getSavePath());
		// Deleted so the check below shows that the language pick saves the project.
		saved.delete();
		assertTrue(exits(new Runnable() {
			public void run() {
				languages.performItemClick(null, 5, 5); // עברית, the old code "iw"
			}
		}));
		// The picked index is stored as the project language, and MainActivity is started again
		// before the exit.
		assertEquals(5, LedProject.getInstance().getLanguage());
		assertTrue(saved.exists());
		assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The new main screen's send button shows the label from the picked language's resources.
		assertEquals("שליחה", ((TextView) restarted.findViewById(R.id.btnSend)).getText().toString());
	}
}
