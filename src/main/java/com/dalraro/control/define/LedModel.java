package com.dalraro.control.define;

/**
 * Controller models known to the limit table of LedProject. The device reports the model as
 * "ZH-5W1" and so on: the name with "_" replaced by "-".
 */
public enum LedModel {
	ZH_5W1,
	ZH_5W2,
	ZH_5W2L,
	ZH_5W3,
	ZH_5W4,
	ZH_5W8,
	ZH_5W16
}
