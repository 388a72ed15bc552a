package com.ralvevan.ledmoblie.thread;

import com.dalraro.control.comm.LedCommWifi;

public interface IsLoadSendListener {
	void loadComplete(LedCommWifi mLedCommWifi);
}
