/*
 * Modal dialog with a title, an info line and a RoundProgressBar. runStart begins a Handler loop
 * that every 100 ms advances the bar by 3 and wraps it, while hide and dismiss clear runState to
 * stop the loop. The views and handler are assigned in onCreate, which a Dialog runs when it is
 * first created or shown, so runStart and the setters need that first. Touches are consumed and
 * the back key shows the info text as a toast instead of closing the dialog.
 */
package com.ralvevan.ledmoblie.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.ledmoblie.R;

@SuppressLint("Instantiatable")
public class NewProgressBar extends Dialog {
	private TextView txtTite;
	private TextView txtInfo;
	private RoundProgressBar roundProgressBar;
	private Handler handler;
	private int runValue = 0;
	private boolean runState = false;
	private String info;
	public NewProgressBar(Context context, int theme) {
		super(context, theme);
	}
   public NewProgressBar()
   {
	   super(MainActivity.getInstance());
   }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_progress_bar);
		txtTite = (TextView)findViewById(R.id.txt_tite);
		txtInfo = (TextView)findViewById(R.id.txt_info);
		roundProgressBar = (RoundProgressBar)findViewById(R.id.progressBar1);
		handler = new Handler();		
	}
	
	//置空式样 内不能点击
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		// Returning true consumes every touch, so touches never reach the default Dialog handling
		// such as cancel on outside touch.
		return true;
	}
	
	public void runStart(){
		// The first tick runs 100 ms after the call; each tick posts the next one while runState
		// is true.
		handler.postDelayed(runnable, 100);
		runState = true;
		roundProgressBar.setTextIsDisplayable(false);
	}
	
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			// The next tick is posted first; after hide or dismiss clears runState, the current
			// tick is the last.
			if(runState){
				handler.postDelayed(runnable, 100);
			}
			// Shown values are 0, 3, …, 99; the next value, 102, is reset to 0 before being shown,
			// so 100 is never displayed.
			if(runValue>100){
				runValue = 0;
			}			
			roundProgressBar.setProgress(runValue);
			runValue += 3;			
		}
	};
	@Override
	public void hide() {
		runState = false;
		super.hide();
	}

	@Override
	public void dismiss() {
		runState = false;
		super.dismiss();
	}

	public void setProgressBarValue(int value)
	{
		roundProgressBar.setProgress(value);
	}
	public void setNewProgressBarInfo(String title, String info){
		txtTite.setText(title);
		txtInfo.setText(info);
		// Kept for the back-key toast.
		this.info = info;
	}
	

	/**
	 * Back is consumed and only shows the info text, so the user cannot close the dialog with it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    		return true;
    	}    		
		return super.onKeyDown(keyCode, event);
	}

}
