/*
 * Holds one title string, set in the constructor and read through getTitle.
 */
package com.ralvevan.ledmoblie.ui;

/**
 * One row of LineTypeAdapter: the line type's name.
 */
public class PictureType {
	private String title;

	public PictureType(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
