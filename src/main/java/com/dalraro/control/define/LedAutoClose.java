package com.dalraro.control.define;

/**
 * The automatic switch-off and switch-on times of a panel. In the project file they are one
 * string: "enable,openHour,openMinute,closeHour,closeMinute", e.g. "0,8,0,22,30".
 */
public class LedAutoClose {

	private boolean enable = false;	// 是否启用定时开关机
	private int openHour = 0;		// 开机时
	private int openMinute = 0;		// 开机分
	private int closeHour = 0;		// 关机时
	private int closeMinute = 0;	// 关机分

	public String GetUnitDataString() {
		return (enable ? "1" : "0") + "," + openHour + "," + openMinute + "," + closeHour + "," + closeMinute;
	}

	/**
	 * A string that does not hold the five values (such as "" for a missing attribute) leaves
	 * the times as they are.
	 */
	public void SetStringData(String s) {
		String[] list = s.split(",");
		if (list.length != 5) {
			return;
		}
		enable = Integer.parseInt(list[0].trim()) != 0;
		openHour = Integer.parseInt(list[1].trim());
		openMinute = Integer.parseInt(list[2].trim());
		closeHour = Integer.parseInt(list[3].trim());
		closeMinute = Integer.parseInt(list[4].trim());
	}
}
