package com.ralvevan.ledmoblie.Wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Android's WifiManager as WifiConnectionCheck uses it. States are 1 for on or connected and 0
 * otherwise, and SSIDs are given without the quotes Android puts around them.
 */
public class WifiAdmin {
	private WifiManager mWifiManager;
	private ConnectivityManager mConnectivityManager;
	private android.net.wifi.WifiInfo mWifiInfo;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		mWifiInfo = mWifiManager.getConnectionInfo();
	}

	/**
	 * 1 when Wi-Fi is on.
	 */
	public int chackWifi() {
		return mWifiManager.isWifiEnabled() ? 1 : 0;
	}

	/**
	 * Turns Wi-Fi on when it is off; 1 when it is on afterwards.
	 */
	public int chackAndOpenWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
		return chackWifi();
	}

	public void closeWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}

	public void startScan() {
		mWifiManager.startScan();
	}

	public List<ScanResult> getWifiList() {
		return mWifiManager.getScanResults();
	}

	/**
	 * Reads the connection again, for getSSID.
	 */
	public void reatchWifiInfo() {
		mWifiInfo = mWifiManager.getConnectionInfo();
	}

	/**
	 * The SSID of the connection as last read, or null when there is none.
	 */
	public String getSSID() {
		if (mWifiInfo == null || mWifiInfo.getSSID() == null) {
			return null;
		}
		String ssid = mWifiInfo.getSSID();
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	/**
	 * 1 while a Wi-Fi network is connected.
	 */
	public int checkNetworkConnection() {
		NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info != null && info.isConnected()) ? 1 : 0;
	}

	/**
	 * The saved network with this SSID, or null.
	 */
	private WifiConfiguration isExsits(String ssid) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs == null) {
			return null;
		}
		for (WifiConfiguration config : configs) {
			if (("\"" + ssid + "\"").equals(config.SSID)) {
				return config;
			}
		}
		return null;
	}

	/**
	 * Saves a WPA network with this SSID and password and connects to it.
	 */
	public int connectConfiguration(String ssid, String pwd) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		config.preSharedKey = "\"" + pwd + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		int netId = mWifiManager.addNetwork(config);
		return mWifiManager.enableNetwork(netId, true) ? 1 : 0;
	}

	/**
	 * Connects to the saved network with this SSID, or saves it with the password first; 1 when
	 * the connection was started.
	 */
	public int connectSelectConfiguration(String ssid, String pwd) {
		WifiConfiguration config = isExsits(ssid);
		if (config == null) {
			return connectConfiguration(ssid, pwd);
		}
		return mWifiManager.enableNetwork(config.networkId, true) ? 1 : 0;
	}

	/**
	 * Leaves the saved network with this SSID.
	 */
	public void disconnectWifi(String ssid) {
		WifiConfiguration config = isExsits(ssid);
		if (config != null) {
			mWifiManager.disableNetwork(config.networkId);
		}
		mWifiManager.disconnect();
	}
}
