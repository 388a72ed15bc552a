package com.ralvevan.ledmoblie.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;

/**
 * One shared loading dialog for the process. It is built with the context of the first getLoading
 * call; later contexts are ignored until that screen is destroyed, when the next call builds it
 * again on its own context.
 */
public class Loading {

	public ProgressBar progressBar;
	public static Dialog dialog;
	public static TextView tv;
	static Loading instance;
	private static Context owner;

	private Loading(){		
	}
	
	public static Loading getLoading(Context c){
		if(instance == null || (owner instanceof Activity && ((Activity) owner).isDestroyed())){
			
			instance = new Loading();
			owner = c;
			dialog = new Dialog(c, R.style.dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
		}		
		return instance;
	}
	public void showLoading() {
		
		// The layout is set again on each show, so tv always points to the text view in use.
		dialog.setContentView(R.layout.load);
		tv = (TextView)dialog.findViewById(R.id.textView10);

		if (dialog.isShowing() == false) {
			if (dialog != null) {
				dialog.show();
			}						
		}
	}
	
	public void hideLoading() {
		if (dialog.isShowing() == true) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

}
