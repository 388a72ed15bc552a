/*
 * Lists the languages from the language_list string array. Tapping one stores the tapped position
 * as the project language, starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP and then
 * calls MainActivity's AppExit; the return button just finishes this screen.
 */
package com.ralvevan.ledmoblie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

public class LanguageActivity extends Activity {
	private ImageButton imbtnReturn;
	private ListView languageList;
	private String[] strLanguageList;
	private Context mContext;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_language);
		imbtnReturn = (ImageButton) findViewById(R.id.imbtn_return);
		languageList = (ListView) findViewById(R.id.list_language);
		strLanguageList  = getResources().getStringArray(R.array.language_list);			
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, strLanguageList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languageList.setAdapter(adapter);
		imbtnReturn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position itself is stored, so reordering the string array changes which
				// value each entry saves.
				LedProject.getInstance().setLanguage(arg2);
				restartApplication();
				MainActivity.getInstance().AppExit();
			
			}
			
		});
	}

	private void restartApplication(){
	    // The launch intent for this app's own package, so the app's entry screen opens again with
	    // the new language.
	    final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());     
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    this.startActivity(intent);

	}
}
