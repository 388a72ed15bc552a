/*
 * Holds the settings of one LED display panel, together with the ordered list of LedItem entries
 * it plays. The settings include size, palette, brightness, scan frequency, port and network
 * values and date display styles. The constructor seeds the palette with one color and the list
 * with one item, so a new panel starts with one of each. AddItem, the constructor and Redraw each
 * point an item's parent back at this panel, and the item field holds the item most recently added
 * or set. ipToLong is a static helper that packs a dotted IPv4 string into a long.
 */
package com.dalraro.control;

import com.dalraro.control.define.LedAutoClose;
import com.dalraro.control.define.LedPortType;

import java.util.ArrayList;
import java.util.List;

public class LedPanel {
	/**
	 * This byte is separate from the int frameLenth below; getFrameLength and setFrameLength read
	 * and write only this field.
	 */
	private byte frameLength; //贞长度
	private String id;
	private String name;
	public String ContentText;// 内容简述

	private String gprsDeviceID;
	private int status = 0;// 节目状态
	private int address = 0;// 屏号
	private int addressNeqw = 0;
	/**
	 * Public and replaceable through setColorList, so callers may hold a different list than the
	 * one the constructor filled.
	 */
	public List<Integer> colorList = new ArrayList<Integer>(); // 调色板列表
	private int brightness = 15; // 亮度
	public int baseColorID = 0; // 背景色
	private int baseColor; // 背景颜色
	private int colorListIndex = 0; // 背景色
	private String description = new String();//节目描述
	private int disappearTime = 128; // 停留时间
	private int lineTypeIndex = 0;//换页方式
	private byte scanfquency = 1;// 扫描频率
	private LedPortType portType; // 端口类型

	
	private LedAutoClose closeandopen;//设置开关机

	public LedAutoClose getCloseandopen() {
		// Created on first read, so this getter never returns null, even after
		// setCloseandopen(null).
		if (closeandopen == null) {
			closeandopen = new LedAutoClose();
		}
		return closeandopen;
	}

	public void setCloseandopen(LedAutoClose closeandopen) {
		this.closeandopen = closeandopen;
	}

	private String ServerIPAddress = "0.0.0.0";
	private String ServerGetaway = "0.0.0.0";
	private String ServerSubmask = "0.0.0.0";
	private String DeviceGetaway = "0.0.0.0";
	private String DeviceSubmask = "0.0.0.0";
	private String LocalIPAddress = "0.0.0.0";
	public String LedModel = "ZH-5W1";
	public String LedVersion = "V3.0.1";
	private int ServerSendPort = 0;
	private int ServerReceivePort = 0;
	private int DeviceSendPort = 0;
	private int DeviceReceivePort = 0;

	private int versionHardware; //硬件版本
	private String portName = "COM1";
	private boolean lastAllSend = false;
	private String version = "";
	private float zoon = 1.0f; //默认比例
	private int versionApp = 0; //当前版本
	private boolean oePolarity = false;
	private boolean dataPolarity = false;
	private String panelGroup = ""; //分组

	public int lockItemNum = 0; //锁

	private int oldBaudrate = 38400;
	private int newBaudrate = 38400;
	private int frequency = 1;
	private int frameLenth = 1024;

	private int width = 96; // LED屏宽度
	private int height = 16; // LED屏高度
	private int oe = 1;
	private int data = 1;
	
	/**
	 * Created eagerly, unlike closeandopen, so getRoutingSetting returns non-null unless a caller
	 * sets null.
	 */
	private LedRoutingSetting routingSetting = new LedRoutingSetting(); // 布线设置

	// 项目播放序列
	public List<LedItem> itemList = new ArrayList<LedItem>();
	
	// 日期设置
	public int dateLineStyle = 1;//日期线条样式
	public int dateDateStyle = 2;//日期样式
	public int dateTimeStyle = 1;//时间线条样式
	public int dateWeekStyle = 4;//星期线条样式
	public int dateDialStyle = 0;//表盘样式
	

	/**
	 * The parent is set again before each ReDraw, so items put straight into the public itemList
	 * still draw against this panel.
	 */
	public void Redraw() {
		for (int i = 0; i < itemList.size(); i++) {
			itemList.get(i).setParentPanel(this);
			itemList.get(i).ReDraw();
		}
	}

	/**
	 * The new item becomes both the first list entry and the current item, with an id taken from
	 * LedItem.getDateTimeString.
	 */
	public LedPanel() {
		colorList.add(0xFFFF0000); // 红色

		item = new LedItem();
		item.setId(LedItem.getDateTimeString());
		item.setParentPanel(this);
		itemList.add(item);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public List<Integer> getColorList() {
		return colorList;
	}

	public void setColorList(List<Integer> colorList) {
		this.colorList = colorList;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getBaseColorID() {
		return baseColorID;
	}

	public void setBaseColorID(int baseColorID) {
		this.baseColorID = baseColorID;
	}

	public int getColorListIndex() {
		return colorListIndex;
	}

	public void setColorListIndex(int colorListIndex) {
		this.colorListIndex = colorListIndex;
	}

	public int getDisappearTime() {
		return disappearTime;
	}

	public void setDisappearTime(int disappearTime) {
		this.disappearTime = disappearTime;
	}

	public int getLineTypeIndex() {
		return lineTypeIndex;
	}

	public void setLineTypeIndex(int lineTypeIndex) {
		this.lineTypeIndex = lineTypeIndex;
	}

	public byte getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(byte frameLength) {
		this.frameLength = frameLength;
	}

	public byte getScanfquency() {
		return scanfquency;
	}

	public void setScanfquency(byte scanfquency) {
		this.scanfquency = scanfquency;
	}

	public LedPortType getPortType() {
		return portType;
	}

	public void setPortType(LedPortType portType) {
		this.portType = portType;
	}

	public LedRoutingSetting getRoutingSetting() {
		return routingSetting;
	}

	public void setRoutingSetting(LedRoutingSetting routingSetting) {
		this.routingSetting = routingSetting;
	}

	public int getNewBaudrate() {
		return newBaudrate;
	}

	public void setNewBaudrate(int newBaudrate) {
		this.newBaudrate = newBaudrate;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		// Clamped only on read: after setWidth(8) the field holds 8 but getWidth returns 16.
		if (width < 16)
			return 16;
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		// Same read-only clamp as getWidth: a stored height of 10 is reported as 16.
		if (height < 16)
			return 16;
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public int getOe() {
		return oe;
	}

	public void setOe(int oe) {
		this.oe = oe;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	/**
	 * The list is rebuilt if a caller set the public field to null; the added item also becomes
	 * the current item and gets this panel as parent.
	 */
	public void AddItem(LedItem item) {
		if (itemList == null)
			itemList = new ArrayList<LedItem>();
		this.item = item;
		this.itemList.add(item);
		item.setParentPanel(this);
	}

	/**
	 * setItem only changes this reference and does not add the item to itemList or set its parent.
	 */
	private LedItem item;

	public LedItem getItem() {
		return item;
	}

	public void setItem(LedItem item) {
		this.item = item;
	}

	public void renameItem() {
		for (int i = 0; i < itemList.size(); i++) {
		}
	}

	public void setColorIndex(int item_index) {

	}

	/**
	 * Needs exactly three dots: with none, substring(0, -1) throws, and with an extra segment such
	 * as "1.2.3.4.5" the last part "4.5" fails Long.parseLong. Octets are not range-checked.
	 */
	public static long ipToLong(String strIp) {
		// 把IP拆分成4段
		long[] ip = new long[4];
		int position1 = strIp.indexOf(".");
		int position2 = strIp.indexOf(".", position1 + 1);
		int position3 = strIp.indexOf(".", position2 + 1);
		ip[0] = Long.parseLong(strIp.substring(0, position1));
		ip[1] = Long.parseLong(strIp.substring(position1 + 1, position2));
		ip[2] = Long.parseLong(strIp.substring(position2 + 1, position3));
		ip[3] = Long.parseLong(strIp.substring(position3 + 1));
		return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
	}


	private int getContentNum()
    {
        return 0;
    }
	
	private String getSaveDir()
    {
        return "";
    }
	
	public int getMaxArea() {
		return 0;
	}

	public void changeItemOrder(int rowIndex) {

	}
	
	/**
	 * Returns null rather than an empty array, so callers must check before iterating.
	 */
	public String[] GetHistoryList()
    {
        return null;
    }
	
    public void addHistory(String path)
    {
       
    }

}
