/*
 * Integer message codes for the Wi-Fi selection flow. SCREEN_FIND equals MAIN_FIND and SCREEN_LOAD
 * equals MAIN_SEND, so a receiver must know which group a code comes from.
 */
package com.ralvevan.ledmoblie.shere;

public class DefineWifiSelate { 
	public static final int WIFISUCCEED = 17;
	public static final int SCREEN_FIND = 49;
	public static final int SCREEN_LOAD = 50;
	public static final int MAIN_FIND = 49;
	public static final int MAIN_SEND = 50;
	public static final int INPUTPWD =51;
	public static final int WIFISTATE = 36;
	
	public static final int WIFI_SETCHANNEL = 64;
	
	public static final int DEFORTCHACK = 33;
	public static final int INPUTCHACK = 34;
	public static final int PINGCHACK = 39;
}
