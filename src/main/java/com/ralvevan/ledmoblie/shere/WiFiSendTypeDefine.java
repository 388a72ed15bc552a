/*
 * Command type codes for Wi-Fi sends: 17 to 26 cover find, send and settings, then 33 and 34
 * change and read the channel.
 */
package com.ralvevan.ledmoblie.shere;

public class WiFiSendTypeDefine {
	public final static int FIND = 17;
	public final static int SEND = 18;
	public final static int LOAD = 19;
	public final static int OPEN = 20; 
	public final static int CLOSE = 21;
	public final static int UPDATETIME = 22;
	public final static int WIFIPWD = 23;
	public final static int WIFINAME = 24;
	public final static int SENDPCDATA = 25;
	public final static int UPDATEFRAME = 26;
	public final static int CHANGECHANNEL = 33;
	public final static int READCHANNEL = 34;
}
