/*
 * Robolectric tests of the LedProject singleton. Each test starts MainActivity, installs a fresh
 * LedPanel and clears the send history, so the tests share the singleton but not its items. They
 * check that a saved project reloads with its panel settings, item settings, clock and dial items
 * and history, and how the send history is built, capped and restored. They also check the
 * per-model size and storage limits, and loading with no file or with a file that lacks optional
 * attributes. The save file is at LedProject.getSavePath(), so tests that write or delete it
 * affect later loads.
 */
package com.dalraro.control;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Typeface;

import com.dalraro.control.define.StringToBmpSetting;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LedProject as MainActivity uses it: the project file in the files directory, history, limits. */
@RunWith(RobolectricTestRunner.class)
public class LedProjectTest {
	private LedProject project;
	private LedPanel panel;

	@Before
	public void setUp() {
		Robolectric.buildActivity(MainActivity.class).setup();
		project = LedProject.getInstance();
		panel = new LedPanel();
		project.setPanel(panel);
		// The history lives on the singleton from test to test, so it is cleared here.
		project.getSendHistory().clear();
	}

	/**
	 * Appends an item after those already on the panel and returns it for further settings.
	 */
	private LedItem add(String text) {
		LedItem item = new LedItem();
		item.setText(text);
		panel.AddItem(item);
		return item;
	}

	@Test
	public void saveThenLoadGivesTheItemsBack() {
		panel.setWidth(160);
		panel.setHeight(32);
		panel.colorList.add(Color.GREEN);
		panel.getRoutingSetting().setAllRoutingIndex(3);
		panel.getRoutingSetting().setOePolarity((byte) 0);
		LedItem a = panel.getItem();
		// Markup characters, quotes and a newline in the text check that they come back unchanged
		// after save and load.
		a.setText("Line <1> & \"2\"\nLine 2");
		a.setSize(24);
		a.setContentFont(Typeface.SERIF, "Serif", 3);
		a.setEntryModel(2);
		a.setTurn90(true);
		a.setDown();
		a.setEdgeData(null, 2);
		a.setEdgeModel(1);
		a.getContentSetting().setColor(Color.GREEN);
		a.getContentSetting().setBold(true);
		LedItem dial = add("dial");
		assertTrue(dial.setDial());
		LedItem date = add("date");
		assertTrue(date.setClock());
		// Once the item has become a clock, setDial reports false.
		assertFalse(date.setDial());
		project.addHistory();
		project.saveProject();

		// A fresh panel and an empty history ensure that everything asserted next came from the
		// file.
		project.setPanel(new LedPanel());
		project.getSendHistory().clear();
		project.loadProject();
		LedPanel p = project.getPanel();
		assertEquals(160, p.getWidth());
		// Two colours: the one the panel started with, plus green.
		assertEquals(2, p.colorList.size());
		assertEquals(3, p.getRoutingSetting().getAllRoutingSelectIndex());
		assertEquals(0, p.getRoutingSetting().getOePolarity());
		assertEquals(3, p.itemList.size());
		LedItem r = p.itemList.get(0);
		assertEquals(a.getId(), r.getId());
		assertEquals(a.getText(), r.getText());
		assertEquals(24, (int) r.getContentSetting().getFontSize());
		assertEquals(3, r.getContentSetting().getFontIndex());
		assertEquals(2, r.getEntryEffect());
		assertTrue(r.getContentSetting().isTrans90());
		assertEquals(1, r.getContentSetting().getOffset());
		assertEquals(2, r.getEdgeIndex());
		assertEquals(1, r.getEdgeModel());
		assertEquals(Color.GREEN, r.getContentSetting().getColor());
		assertTrue(r.getContentSetting().isBold());
		// The dial keeps a 4-character subarea type string; the clock keeps 5 types and 4
		// positions.
		assertEquals(4, p.itemList.get(1).TimeSubareaType.length());
		assertEquals(5, p.itemList.get(2).TimeSubareaType.length());
		assertEquals(4, p.itemList.get(2).TimeSubareaPosition.length());
		assertEquals("dial", p.itemList.get(1).getText());
		// After loading, the current item is the last one in the list.
		assertSame(p.itemList.get(2), p.getItem());
		List<StringToBmpSetting> history = project.getSendHistory();
		// The history is newest first: the clock item's text leads and the first item, size 24,
		// comes last.
		assertEquals(3, history.size());
		assertEquals("date", history.get(0).getContent());
		assertEquals(24, (int) history.get(2).getFontSize());
	}

	@Test
	public void sendHistory() {
		panel.getItem().setText("x");
		add("y");
		add("x");
		// Each item goes to the front unless its text is already listed, so x, y, x gives y then
		// x.
		project.addHistory();
		assertEquals(2, project.getSendHistory().size());
		assertEquals("y", project.getSendHistory().get(0).getContent());

		panel.itemList.clear();
		for (int i = 0; i < 12; i++)
			add("t" + i).setSize(10 + i);
		project.getSendHistory().clear();
		project.addHistory();
		// Twelve items under a cap of ten keep t11 down to t2; t0 and t1 are dropped.
		assertEquals(10, project.getSendHistory().size());
		assertEquals("t11", project.getSendHistory().get(0).getContent());
		assertEquals("t2", project.getSendHistory().get(9).getContent());

		LedItem current = panel.getItem();
		// Copies entry 9, t2, into the current item; its size 12 comes from 10 + 2.
		project.getContentFromHistory(9);
		assertEquals("t2", current.getText());
		assertEquals(12, (int) current.getContentSetting().getFontSize());
		current.setText("changed");
		// Editing the item afterwards leaves the history entry as it was.
		assertEquals("t2", project.getSendHistory().get(9).getContent());
		// Index 10 is past the last entry and leaves the item unchanged.
		project.getContentFromHistory(10);
		assertEquals("changed", current.getText());

		// Removing entry 0 moves t10 to the front.
		project.removeHistory(0);
		assertEquals(9, project.getSendHistory().size());
		assertEquals("t10", project.getSendHistory().get(0).getContent());
	}

	@Test
	public void modelLimits() {
		// The maximum width for a model shrinks as colours are added: 320 with one colour, 160
		// with two and 96 with three.
		assertEquals(320, project.getMaxWidth("ZH-5W1", 16));
		panel.colorList.add(Color.GREEN);
		assertEquals(160, project.getMaxWidth("ZH-5W1", 16));
		panel.colorList.add(Color.BLUE);
		assertEquals(96, project.getMaxWidth("ZH-5W1", 16));
		// An unknown model gives 0 here and in getMaxHeightByWidth, but 16 from getMaxHeight.
		assertEquals(0, project.getMaxWidth("ZH-9", 16));
		assertEquals(16, project.getMaxHeightByWidth("ZH-5W2", 1024));
		assertEquals(16, project.getMaxHeightByWidth("ZH-5W1", 96));
		assertEquals(0, project.getMaxHeightByWidth("ZH-9", 96));
		assertEquals(32, project.getMaxHeight("ZH-5W2L"));
		assertEquals(16, project.getMaxHeight("ZH-9"));
		assertEquals(1045504, project.getMaxStorgeLength("ZH-5W1"));
		assertEquals(64 * 128 * 1024 - 3072, project.getMaxStorgeLength("ZH-5W16"));
		assertEquals(1021 * 1024, project.getMaxStorgeLength("ZH-9"));
	}

	@Test
	public void missingFileGivesTheDefaultPanel() {
		// With the save file deleted, loadProject replaces the changed panel with a new default
		// one.
		new java.io.File(LedProject.getSavePath()).delete();
		panel.setWidth(200);
		project.loadProject();
		assertNotSame(panel, project.getPanel());
		assertEquals("ZH-5W1", project.getPanel().LedModel);
		assertEquals(96, project.getPanel().getWidth());
	}

	@Test
	public void fileWithoutOptionalAttributesLoads() throws Exception {
		// Writes a minimal project file: the item has no Id and no font size, and the Tobmpsetting
		// entry has only Content.
		FileOutputStream out = new FileOutputStream(LedProject.getSavePath());
		out.write(("<?xml version='1.0' encoding='UTF-8' ?><Panels number=\"1\" language=\"2\">"
				+ "<Panel Address=\"1\" Width=\"128\" Height=\"32\" Color=\"1\" OE=\"0\" OEIndex=\"0\" Data=\"1\""
				+ " DataIndex=\"1\" Brightness=\"15\" PanelColor=\"0\" Model=\"ZH-5W2\" DisappearTime=\"64\" lineTypeIndex=\"0\">"
				+ "<Iteminfo TimeSubareaType=\"\" TimeSubareaPosition=\"\" EdgeIndex=\"0\" EdgeModel=\"0\" Content=\"old\"/>"
				+ "</Panel><Tobmpsetting Content=\"h\"/></Panels>").getBytes("UTF-8"));
		out.close();
		project.loadProject();
		LedPanel p = project.getPanel();
		assertEquals("ZH-5W2", p.LedModel);
		assertEquals(128, p.getWidth());
		assertEquals(64, p.getDisappearTime());
		// Missing attributes fall back to defaults: scan frequency 1, date style 2, font size 16
		// and a generated non-empty item id.
		assertEquals(1, p.getScanfquency());
		assertEquals(2, p.dateDateStyle);
		assertEquals(2, project.getLanguage());
		assertEquals(1, p.itemList.size());
		assertEquals("old", p.getItem().getText());
		assertTrue(p.getItem().getId().length() > 0);
		assertEquals(16, (int) p.getItem().getContentSetting().getFontSize());
		assertEquals("h", project.getSendHistory().get(0).getContent());
	}
}
