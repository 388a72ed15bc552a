package com.ralvevan.ledmoblie.Wifi;

/**
 * A saved Wi-Fi name and its password, for WifiConnectionCheck.findSaveSSIDPwd.
 */
public class WifiInfo {
	private String ssid;
	private String pwd;

	public WifiInfo(String ssid, String pwd) {
		this.ssid = ssid;
		this.pwd = pwd;
	}

	public String getSsid() {
		return ssid;
	}

	public String getPwd() {
		return pwd;
	}
}
