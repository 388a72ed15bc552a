package com.dalraro.control.define;

/**
 * The port a panel is reached through.
 */
public enum LedPortType {
	COM,	// 串口
	NET,	// 网口
	WIFI,	// 无线
	GPRS	// GPRS
}
