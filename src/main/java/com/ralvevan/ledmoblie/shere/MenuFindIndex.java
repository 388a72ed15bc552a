/*
 * Integer codes for menu actions: settings 49 to 60 and a few control messages.
 */
package com.ralvevan.ledmoblie.shere;

public class MenuFindIndex {
	public static final int SCREEN_SET = 49;
	public static final int BRIGHTNESS_SET = 50;
	public static final int OPEN_SET = 51;
	public static final int CLOSE_SET = 52;
	public static final int UPDATE_TIME_SET = 53;
	public static final int WIFIPWD_SET = 54;
	public static final int WIFINAME_SET = 55;
	
	public static final int SEND_PC_DATA_SET = 56;
	public static final int UPDATE_FIRMWARE = 57;
	public static final int ADD_FONT_SET = 58;
	public static final int CHANGE_UPDATE = 59;
	public static final int ABOUT = 60;
	
	public static final int MENUFINDSUCCEED = 17 ;
	
	public static final int OPENUPDATE= 66;
	public static final int OPENSENDPC = 65;
	
	/**
	 * Shares 66 with OPENUPDATE, just as MENU_SHOW shares 65 with OPENSENDPC, so these pairs
	 * cannot be told apart by value.
	 */
	public static final int APP_EXIT = 66;
	public static final int MENU_SHOW = 65;
	public static final int WIFI_CHANNEL = 81;
}
