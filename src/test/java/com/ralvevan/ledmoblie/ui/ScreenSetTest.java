/*
 * Drives ScreenSetActivity's selection dialogs against a 64 by 16 panel and checks both the row
 * label and the panel field each pick writes. MainActivity is built first so that LedProject has
 * it before the panel is set. pick opens a row's dialog, clicks an entry, runs the main looper,
 * checks that the dialog closed and returns the label text.
 */
package com.ralvevan.ledmoblie.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs of ScreenSetActivity, opened from the menu over MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSetTest {
	private ScreenSetActivity s;
	private LedPanel panel;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		panel = new LedPanel();
		panel.setWidth(64);
		panel.setHeight(16);
		LedProject.getInstance().setPanel(panel);
		s = Robolectric.buildActivity(ScreenSetActivity.class).setup().get();
	}

	/** Opens the dialog of row and picks entry which (-1: the last); gives the row's label. */
	private String pick(int row, int which, int label) {
		s.findViewById(row).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// With -1, the last entry is picked, the largest that the current model allows.
		if (which < 0) which = d.getListView().getCount() - 1;
		shadowOf(d).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		return ((TextView) s.findViewById(label)).getText().toString();
	}

	@Test
	public void lineTypeWidthAndHeightCappedByTheModel() {
		assertEquals("Routing 3", pick(R.id.layout_line_type, 2, R.id.tv_line_type));
		// Entry 2 writes both the panel's line type and the routing setting's selection.
		assertEquals(2, panel.getLineTypeIndex());
		assertEquals(2, panel.getRoutingSetting().getAllRoutingSelectIndex());
		// ZH-5W1 holds 5120 pixels: 320 wide at height 16, then 16 high at width 320.
		assertEquals("320", pick(R.id.layout_width, -1, R.id.tv_width));
		assertEquals(320, panel.getWidth());
		assertEquals("16", pick(R.id.layout_height, -1, R.id.tv_height));
		assertEquals(16, panel.getHeight());
	}

	@Test
	public void oeAndDataPolarity() {
		assertEquals("Low active", pick(R.id.layout_oe_type, 1, R.id.tv_oe_type));
		// Entry 1, Low active, is stored as 0 and entry 0, High active, as 1, so stored value = 1
		// - entry for both polarities.
		assertEquals(0, panel.getOe());
		assertEquals(0, panel.getRoutingSetting().getOePolarity());
		assertEquals("High active", pick(R.id.layout_data_type, 0, R.id.tv_data_type));
		assertEquals(1, panel.getData());
		assertEquals(1, panel.getRoutingSetting().getDataPolarity());
	}

	@Test
	public void scanFrequencyColourAndDisappearTime() {
		assertEquals("Level 6", pick(R.id.layout_scan_frequency, 5, R.id.tv_scan_frequency));
		// The stored scan frequency is the entry index, while the label counts from 1.
		assertEquals(5, panel.getScanfquency());

		s.findViewById(R.id.layout_color).performClick();
		ListView colours = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_colorListView);
		// Three colour choices; entry 1 stores red and green in the panel's colour list and shows
		// the matching icon.
		assertEquals(3, colours.getCount());
		colours.performItemClick(colours.getAdapter().getView(1, null, colours), 1, 1);
		assertEquals(java.util.Arrays.asList(Color.RED, Color.GREEN), panel.colorList);
		ImageView colour = (ImageView) s.findViewById(R.id.iv_color);
		assertEquals(R.drawable.color_rg, shadowOf(colour.getDrawable()).getCreatedFromResId());

		assertEquals("Short", pick(R.id.layout_disappearTime, 1, R.id.tv_disappearTime));
		// Entry 1, Short, is stored as 64.
		assertEquals(64, panel.getDisappearTime());
		s.findViewById(R.id.layout_disappearTime).performClick();
		// Reopening the dialog marks the stored choice as checked.
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}
}
