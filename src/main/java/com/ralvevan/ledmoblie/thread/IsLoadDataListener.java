package com.ralvevan.ledmoblie.thread;

public interface IsLoadDataListener {
	void loadComplete(int sendType, int state);
}
