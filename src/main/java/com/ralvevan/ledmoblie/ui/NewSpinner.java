/*
 * Compound view of a Spinner between left and right image buttons that step the selection by one
 * position, stopping at either end. Its contents come either from a string array through an
 * ArrayAdapter or from image ids through a PictureAdapter, and each setter replaces the spinner's
 * adapter.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ralvevan.ledmoblie.R;

public class NewSpinner extends LinearLayout {
	private Spinner spinner;
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private ArrayAdapter<String> strAdapter;
	private PictureAdapter pictureAdapter;
	
	public Spinner getSpinner() {
		return spinner;
	}
	
	public NewSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);	
		View view = LayoutInflater.from(context).inflate(R.layout.news_pinner, this, true);
		btnLeft = (ImageButton)view.findViewById(R.id.btn_left);
		btnRight = (ImageButton)view.findViewById(R.id.btn_right);
		spinner = (Spinner)view.findViewById(R.id.spinner);
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// At position 0 the left button does nothing; otherwise it selects the previous
				// position with animation.
				long currentItem = spinner.getSelectedItemPosition();				
				if(currentItem != 0)
					spinner.setSelection((int) (currentItem-1),true);					
			}
		});
		
	 btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				long currentItem = spinner.getSelectedItemPosition();				
				// At the last position the right button does nothing; e.g. with 5 entries,
				// position 4 stays put.
				if(currentItem != spinner.getCount() - 1)
					spinner.setSelection((int) (currentItem+1),true);					
			}
		});
	}
	/**
	 * Counts only the string adapter, so after setSpinnerImageList it still reports the last
	 * string list's size, or 0 if none was set.
	 */
	public int getSpinnerSize(){
		int size = 0;
		if(null != strAdapter){
			size  = strAdapter.getCount();
		}
		
		return size;
	}
	public void setSpinnerstrList(String[] strList){
		strAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_item,
				R.id.txt_spinner_item,
                strList);
		spinner.setAdapter(strAdapter);
		strAdapter.notifyDataSetChanged();
	}

	public void setSpinnerImageList(int[] imageList){
		// The PictureAdapter gets the no string along with the image ids and the context.
		pictureAdapter=new PictureAdapter(getResources().getString(R.string.no), imageList, getContext());
		spinner.setAdapter(pictureAdapter);
		pictureAdapter.notifyDataSetChanged();
	}
	public void setSpinnerImageList(int[] imageList,boolean flag){
		pictureAdapter=new PictureAdapter(getResources().getString(R.string.no), imageList, getContext());
		// Same as the one-argument form, except the flag is passed to setBoard before the adapter
		// is attached.
		pictureAdapter.setBoard(flag);
		spinner.setAdapter(pictureAdapter);
		pictureAdapter.notifyDataSetChanged();
	}
	
	//noButton
	public void noButton(){
		// Hides both step buttons, leaving only the spinner.
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
	}
}
