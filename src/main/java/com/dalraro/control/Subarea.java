package com.dalraro.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of one program item: a DrawText first, then maybe a DrawDial or a DrawDate.
 */
public class Subarea {
	private List<Object> subareaList = new ArrayList<Object>();

	public void addSubarea(Object element) {
		subareaList.add(element);
	}

	public List<Object> getSubareaList() {
		return subareaList;
	}
}
