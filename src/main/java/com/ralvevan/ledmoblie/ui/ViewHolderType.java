/*
 * Holds one public TextView reference for a row's title.
 */
package com.ralvevan.ledmoblie.ui;

import android.widget.TextView;

/**
 * Row views of LineTypeAdapter, kept in the row's tag.
 */
public class ViewHolderType {
	public TextView title;
}
