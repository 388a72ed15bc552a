package com.ralvevan.ledmoblie.ui;

import android.content.Context;

/**
 * Colour list of ScreenSetActivity: one row per drawable id, showing that picture.
 */
public class FontSelectAdapter extends PictureAdapter {

	public FontSelectAdapter(int[] imageList, Context context) {
		super("", imageList, context);
	}
}
