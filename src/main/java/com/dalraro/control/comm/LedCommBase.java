package com.dalraro.control.comm;

import com.dalraro.control.define.CommState;

import java.util.List;

/**
 * A link to the controller. The caller fills sendDataList with whole frames and gives an empty
 * reciveDataList; Send writes the frames in order and adds each reply that passes the check.
 */
public abstract class LedCommBase {
	public CommState State = CommState.Normal;
	public List<byte[]> sendDataList;
	public List<byte[]> reciveDataList;

	public abstract void Send();
}
