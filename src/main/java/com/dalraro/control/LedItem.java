/*
 * Holds one item's editing state and saves part of it. The text and its drawing settings live in a
 * StringToBmpSetting, which the history methods copy in and out. The time-area strings are set by
 * setDial or setClock. ReDraw passes the item to DrawProgramBit, which finds it by its place in
 * its panel's item list. Ids come from a clock shared by the whole class, so no two ids repeat
 * within a run.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.dalraro.control.define.StringToBmpSetting;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

/**
 * One program item of a panel: its text with the settings it is drawn with, its entry effect,
 * its border and, optionally, an analog dial or a date/time area beside the text.
 */
public class LedItem {

	// 时间分区类型："" 只有文字，"dial" 表盘（4个字母），"clock" 日期时间（5个字母）
	public static final String TIME_TYPE_DIAL = "dial";
	public static final String TIME_TYPE_CLOCK = "clock";
	// 时间分区位置："left" 左边（4个字母），"right" 右边（5个字母）
	public static final String TIME_POSITION_LEFT = "left";
	public static final String TIME_POSITION_RIGHT = "right";

	/**
	 * The last millisecond handed out as an id, shared by all items and guarded by the class lock.
	 */
	private static long lastIdTime = 0;

	private String id;
	private int itemName = 1;	// 项目编号
	private LedPanel parentPanel;

	// 时间分区模块类型，长度决定布局
	public String TimeSubareaType = "";
	// 时间分区模块位置，长度决定布局
	public String TimeSubareaPosition = "";

	private int edgeIndex = 0;	// 边框图片索引，0 为无边框
	private int edgeModel = 0;	// 边框运行方式
	private boolean isEdge = false;
	private Bitmap edgeData;
	private int entryEffect = 0;	// 进场方式

	/**
	 * Changed together with its name and the settings' font index by setContentFont.
	 */
	private Typeface contentFont = Typeface.DEFAULT;
	private String contentFontName = "";

	// 内容及其设置
	private StringToBmpSetting contentSetting = new StringToBmpSetting();

	/**
	 * The preview from the last ReDraw; it is null until ReDraw has been called.
	 */
	private Bitmap lastDrawing;

	public LedItem() {
		// Every new item gets a distinct id from the shared clock.
		id = getDateTimeString();
	}

	/**
	 * A fresh id made of the date and time to the millisecond; two ids asked for within the same
	 * millisecond still differ.
	 */
	public static synchronized String getDateTimeString() {
		long time = System.currentTimeMillis();
		// When the clock has not moved on, or has gone back, the next millisecond after the last
		// id is used. Three calls within millisecond T give T, T+1 and T+2.
		if (time <= lastIdTime) {
			time = lastIdTime + 1;
		}
		lastIdTime = time;
		// The pattern yields 17 digits from year to millisecond, and Locale.US keeps them ASCII.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getItemName() {
		return itemName;
	}

	public void setItemName(int itemName) {
		this.itemName = itemName;
	}

	public LedPanel getParentPanel() {
		return parentPanel;
	}

	public void setParentPanel(LedPanel parentPanel) {
		this.parentPanel = parentPanel;
	}

	public String getText() {
		return contentSetting.getContent();
	}

	public void setText(String text) {
		contentSetting.setContent(text);
	}

	public String getTimeSubareaType() {
		return TimeSubareaType;
	}

	public void setTimeSubareaType(String timeSubareaType) {
		TimeSubareaType = timeSubareaType;
	}

	public String getTimeSubareaPosition() {
		return TimeSubareaPosition;
	}

	public void setTimeSubareaPosition(String timeSubareaPosition) {
		TimeSubareaPosition = timeSubareaPosition;
	}

	public int getEdgeIndex() {
		return edgeIndex;
	}

	public void setEdgeIndex(int edgeIndex) {
		this.edgeIndex = edgeIndex;
	}

	public int getEdgeModel() {
		return edgeModel;
	}

	public void setEdgeModel(int edgeModel) {
		this.edgeModel = edgeModel;
	}

	/**
	 * Turning the border off also clears its picture index, so the item draws no border.
	 */
	public void setEdge(boolean isEdge) {
		this.isEdge = isEdge;
		if (!isEdge) {
			edgeIndex = 0;
			edgeData = null;
		}
	}

	public void setEdgeData(Bitmap edgeData, int edgeIndex) {
		// Sets the picture and its index together and leaves isEdge as it is.
		this.edgeData = edgeData;
		this.edgeIndex = edgeIndex;
	}

	public int getEntryEffect() {
		return entryEffect;
	}

	public void setEntryModel(int entryEffect) {
		// Stored in entryEffect, which saveToXml writes as EntryEffect.
		this.entryEffect = entryEffect;
	}

	public int getEntrySpeed() {
		return contentSetting.getEntrySpeed();
	}

	public boolean getIsTurn90() {
		return contentSetting.isTrans90();
	}

	public void setTurn90(boolean turn90) {
		contentSetting.setTrans90(turn90);
	}

	public void setSize(int size) {
		contentSetting.setFontSize(size);
	}

	/**
	 * position is the font's place in the font spinner, kept as the font index.
	 */
	public void setContentFont(Typeface font, String fontName, int position) {
		contentFont = font;
		contentFontName = fontName;
		contentSetting.setFontIndex(position);
	}

	public StringToBmpSetting getContentSetting() {
		return contentSetting;
	}

	/**
	 * A copy of the text and its settings, for the send history.
	 */
	public StringToBmpSetting getHistory() {
		StringToBmpSetting history = new StringToBmpSetting();
		history.copyFrom(contentSetting);
		return history;
	}

	/**
	 * Takes the text and settings of a history entry; the entry itself stays unchanged.
	 */
	public void getContentAndSettingFromHistory(StringToBmpSetting history) {
		contentSetting.copyFrom(history);
	}

	/**
	 * Gives the item a dial on the left of its text. Returns false, changing nothing, when the
	 * item already has a dial or a date/time area.
	 */
	public boolean setDial() {
		// Only an empty string counts as having no time area. Setting the type back to "" through
		// setTimeSubareaType makes room for a new one.
		if (TimeSubareaType.length() != 0) {
			return false;
		}
		// setDial and setClock always choose left; only setTimeSubareaPosition can give right.
		TimeSubareaType = TIME_TYPE_DIAL;
		TimeSubareaPosition = TIME_POSITION_LEFT;
		return true;
	}

	/**
	 * Gives the item a date/time area on the left of its text. Returns false, changing nothing,
	 * when the item already has a dial or a date/time area.
	 */
	public boolean setClock() {
		if (TimeSubareaType.length() != 0) {
			return false;
		}
		TimeSubareaType = TIME_TYPE_CLOCK;
		TimeSubareaPosition = TIME_POSITION_LEFT;
		return true;
	}

	/**
	 * Moves the content one pixel up: the offset is DrawText's base point.
	 */
	public void setUp() {
		// A smaller offset moves the text up: starting from 0, two calls give -2.
		contentSetting.setOffset(contentSetting.getOffset() - 1);
	}

	/**
	 * Moves the content one pixel down.
	 */
	public void setDown() {
		contentSetting.setOffset(contentSetting.getOffset() + 1);
	}

	public void ReDraw() {
		// Waits while another thread holds the Program lock inside drawItem.
		lastDrawing = new DrawProgramBit().drawItem(this);
	}

	public Bitmap getLastDrawing() {
		return lastDrawing;
	}

	/**
	 * Writes the item's attributes on the Iteminfo element the caller has opened: the border and
	 * entry effect, then the text and its settings. Nothing is written between the tags.
	 */
	public void saveToXml(XmlSerializer s) throws IOException {
		// The order is EdgeIndex, EdgeModel, EntryEffect, then whatever the settings write.
		// loadXml reads only EntryEffect back from these three.
		s.attribute("", "EdgeIndex", String.valueOf(edgeIndex));
		s.attribute("", "EdgeModel", String.valueOf(edgeModel));
		s.attribute("", "EntryEffect", String.valueOf(entryEffect));
		contentSetting.SaveToXml(s);
	}

	/**
	 * Reads what saveToXml wrote (EdgeIndex and EdgeModel are read by LedProject). A missing
	 * attribute keeps its current value.
	 */
	public void loadXml(Element e) {
		if (e.hasAttribute("EntryEffect")) {
			// A value that is not a number throws NumberFormatException out of loadXml.
			entryEffect = Integer.parseInt(e.getAttribute("EntryEffect"));
		}
		// The settings are read even when EntryEffect is missing.
		contentSetting.loadXml(e);
	}
}
