package com.dalraro.control.define;

import android.graphics.Color;

import java.io.IOException;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

/**
 * The text of one program item with the settings it is drawn with. The send history keeps
 * copies of these; in the project file each one is a set of attributes (a history entry on its
 * own Tobmpsetting element, an item's own on its Iteminfo element).
 */
public class StringToBmpSetting {

	// 输入框的提示文字，随语言更新
	public static String staticContent = "";

	private String content = "";	// 内容
	private float fontSize = 16;	// 字体大小
	private int fontIndex = 0;		// 字体索引
	private int color = Color.RED;	// 字体颜色
	private int stay = 0;			// 停留时间
	private int stayIndex = 0;		// 停留时间索引
	private int rowspace = 0;		// 行间距
	private int characterspace = 0;	// 字间距
	private boolean bold = false;	// 加粗
	private boolean trans90 = false;	// 旋转90度
	private int entrySpeed = 0;		// 进场速度
	private int offset = 0;			// 上下偏移（绘制基点）

	/**
	 * Takes the content and every setting of s.
	 */
	public void copyFrom(StringToBmpSetting s) {
		content = s.content;
		fontSize = s.fontSize;
		fontIndex = s.fontIndex;
		color = s.color;
		stay = s.stay;
		stayIndex = s.stayIndex;
		rowspace = s.rowspace;
		characterspace = s.characterspace;
		bold = s.bold;
		trans90 = s.trans90;
		entrySpeed = s.entrySpeed;
		offset = s.offset;
	}

	/**
	 * Writes the attributes on the element the caller has just opened.
	 */
	public void SaveToXml(XmlSerializer s) throws IOException {
		s.attribute("", "Content", content);
		s.attribute("", "FontSize", String.valueOf(fontSize));
		s.attribute("", "FontIndex", String.valueOf(fontIndex));
		s.attribute("", "Color", String.valueOf(color));
		s.attribute("", "Stay", String.valueOf(stay));
		s.attribute("", "StayIndex", String.valueOf(stayIndex));
		s.attribute("", "Rowspace", String.valueOf(rowspace));
		s.attribute("", "Characterspace", String.valueOf(characterspace));
		s.attribute("", "Bold", String.valueOf(bold));
		s.attribute("", "Trans90", String.valueOf(trans90));
		s.attribute("", "EntrySpeed", String.valueOf(entrySpeed));
		s.attribute("", "Offset", String.valueOf(offset));
	}

	/**
	 * Reads what SaveToXml wrote. A missing attribute keeps its current value.
	 */
	public void loadXml(Element e) {
		if (e.hasAttribute("Content")) {
			content = e.getAttribute("Content");
		}
		if (e.hasAttribute("FontSize")) {
			fontSize = Float.parseFloat(e.getAttribute("FontSize"));
		}
		fontIndex = readInt(e, "FontIndex", fontIndex);
		color = readInt(e, "Color", color);
		stay = readInt(e, "Stay", stay);
		stayIndex = readInt(e, "StayIndex", stayIndex);
		rowspace = readInt(e, "Rowspace", rowspace);
		characterspace = readInt(e, "Characterspace", characterspace);
		if (e.hasAttribute("Bold")) {
			bold = Boolean.parseBoolean(e.getAttribute("Bold"));
		}
		if (e.hasAttribute("Trans90")) {
			trans90 = Boolean.parseBoolean(e.getAttribute("Trans90"));
		}
		entrySpeed = readInt(e, "EntrySpeed", entrySpeed);
		offset = readInt(e, "Offset", offset);
	}

	private static int readInt(Element e, String name, int value) {
		if (e.hasAttribute(name)) {
			return Integer.parseInt(e.getAttribute(name));
		}
		return value;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(int fontIndex) {
		this.fontIndex = fontIndex;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getStay() {
		return stay;
	}

	public void setStay(int stay) {
		this.stay = stay;
	}

	public int getStayIndex() {
		return stayIndex;
	}

	public void setStayIndex(int stayIndex) {
		this.stayIndex = stayIndex;
	}

	public int getRowspace() {
		return rowspace;
	}

	public void setRowspace(int rowspace) {
		this.rowspace = rowspace;
	}

	public int getCharacterspace() {
		return characterspace;
	}

	public void setCharacterspace(int characterspace) {
		this.characterspace = characterspace;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isTrans90() {
		return trans90;
	}

	public void setTrans90(boolean trans90) {
		this.trans90 = trans90;
	}

	public int getEntrySpeed() {
		return entrySpeed;
	}

	public void setEntrySpeed(int entrySpeed) {
		this.entrySpeed = entrySpeed;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
