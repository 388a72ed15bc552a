package com.dalraro.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The program being shown and sent: one Subarea per panel item, in item order.
 * MainActivity.synchronizationProgram rebuilds it from the panel.
 */
public class Program {
	private static Program instance;
	private List<Subarea> programList = new ArrayList<Subarea>();

	public static synchronized Program getInstance() {
		if (instance == null) {
			instance = new Program();
		}
		return instance;
	}

	public List<Subarea> getProgramList() {
		return programList;
	}

	/**
	 * Empties the program; the list object stays the same.
	 */
	public void removeProgram() {
		programList.clear();
	}

	public void addProgram(Subarea subarea) {
		programList.add(subarea);
	}
}
