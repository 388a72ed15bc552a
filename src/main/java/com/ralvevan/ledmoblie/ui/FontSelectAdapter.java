package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvevan.ledmoblie.R;

/**
 * Colour list of ScreenSetActivity: one row per drawable id, showing that picture.
 */
public class FontSelectAdapter extends BaseAdapter {
	private int[] imageList;
	private Context mContext;

	public FontSelectAdapter(int[] imageList, Context context) {
		this.imageList = imageList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return imageList.length;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
			convertView.findViewById(R.id.txt_picture_item).setVisibility(View.GONE);
		}
		((ImageView) convertView.findViewById(R.id.img_picture_item)).setImageResource(imageList[position]);
		return convertView;
	}
}
