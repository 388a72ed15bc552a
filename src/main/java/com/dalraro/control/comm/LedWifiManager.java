package com.dalraro.control.comm;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The checks made before talking to the controller, read from Android's own services.
 */
public class LedWifiManager {

	/**
	 * True while a Wi-Fi network is connected.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/**
	 * True when location is on by GPS or by network. Android reports the Wi-Fi SSID only then.
	 */
	public static boolean isOpenLocation(Context context) {
		LocationManager locationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * True when the connected Wi-Fi is a controller's own, whose SSID holds "ZH-".
	 */
	public static boolean isLedWifi(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().contains("ZH-");
	}
}
