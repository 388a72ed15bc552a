package com.ralvevan.ledmoblie.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.shere.MenuFindIndex;

/**
 * Menu opened by MainActivity with request MENU_SHOW (65): screen settings, language and exit.
 * Exit returns APP_EXIT (66), which MainActivity answers with AppExit.
 */
public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		TextView menuScreenSet = (TextView) findViewById(R.id.menu_screen_set);
		TextView menuLanguage = (TextView) findViewById(R.id.menu_language);
		TextView menuExit = (TextView) findViewById(R.id.menu_exit);

		menuScreenSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, ScreenSetActivity.class));
				finish();
			}
		});

		menuLanguage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, LanguageActivity.class));
				finish();
			}
		});

		menuExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(MenuFindIndex.APP_EXIT);
				finish();
			}
		});
	}
}
