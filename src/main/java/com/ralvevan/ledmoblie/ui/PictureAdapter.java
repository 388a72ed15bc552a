/*
 * Adapts an array of drawable resource ids to rows of the picture_item layout. Each row shows
 * either the no-picture text, for id 0, or the picture. In border mode the bitmap is decoded and
 * tiled across the row's background instead of being set as the image. setBoard switches the mode
 * for every row, but it only shows as rows are next bound in getView.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;

/**
 * Spinner adapter of NewSpinner over drawable ids. An id of 0 (no picture) shows the "no" text.
 * For borders (setBoard(true)) the picture is a pattern, repeated across the row.
 */
public class PictureAdapter extends BaseAdapter {
	private String noText;
	private int[] imageList;
	private Context mContext;
	private boolean board = false;

	public PictureAdapter(String noText, int[] imageList, Context context) {
		this.noText = noText;
		this.imageList = imageList;
		this.mContext = context;
	}

	public void setBoard(boolean board) {
		this.board = board;
	}

	@Override
	public int getCount() {
		// A null list counts as an empty list.
		return imageList == null ? 0 : imageList.length;
	}

	@Override
	public Object getItem(int position) {
		return imageList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so a row may come back from either branch below. Each branch
		// therefore sets both views' visibility and clears what the other branch set.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_picture_item);
		TextView txt = (TextView) convertView.findViewById(R.id.txt_picture_item);
		if (imageList[position] == 0) {
			img.setVisibility(View.GONE);
			txt.setVisibility(View.VISIBLE);
			txt.setText(noText);
		} else {
			txt.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
			if (board) {
				BitmapDrawable pattern = new BitmapDrawable(mContext.getResources(),
						BitmapFactory.decodeResource(mContext.getResources(), imageList[position]));
				pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				// Clears an image that a recycled non-border row may still carry, so only the
				// tiled background shows.
				img.setImageDrawable(null);
				img.setBackground(pattern);
			} else {
				// Clears a tiled background left from border mode, so only the picture shows.
				img.setBackground(null);
				img.setImageResource(imageList[position]);
			}
		}
		return convertView;
	}
}
