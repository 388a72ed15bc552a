/*
 * Edits and sends the content of a display board whose panel and items live in the LedProject
 * singleton. The user types text for the current item, tunes it through two fragments and sees a
 * preview drawn at four times panel size. On Send, synchronizationProgram turns each panel item
 * into a Subarea of DrawText, DrawDial or DrawDate objects in the Program singleton, and the data
 * goes out over Wi-Fi through LedControl.Send or through the LedCommWifi path in startSend.
 * Finding a board sends a parameter query and replaces the project panel with the one parsed from
 * the reply. onCreate must run first, because it sets the static instance, the temp path, the font
 * list and the date bitmaps that the other methods and static helpers read.
 */
package com.ralvevan.ledmoblie.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.DrawDate;
import com.dalraro.control.DrawDial;
import com.dalraro.control.DrawProgramBit;
import com.dalraro.control.DrawText;
import com.dalraro.control.Draw_Time;
import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.Program;
import com.dalraro.control.Subarea;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.comm.LedWifiManager;
import com.dalraro.control.define.LedCmdType;
import com.dalraro.control.define.RtfToBmpTool;
import com.dalraro.control.define.StringToBmpSetting;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.Wifi.WifiConnectionCheck;
import com.ralvevan.ledmoblie.shere.DefineWifiSelate;
import com.ralvevan.ledmoblie.shere.MenuFindIndex;
import com.ralvevan.ledmoblie.shere.ShereDefine;
import com.ralvevan.ledmoblie.shere.WiFiSendTypeDefine;
import com.ralvevan.ledmoblie.thread.IsLoadDataListener;
import com.ralvevan.ledmoblie.thread.IsLoadSendListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MainActivity extends FragmentActivity{
	/**
	 * Holds the activity most recently created. onCreate sets it before anything else runs, and
	 * getInstance and the static getEdgeDataByIndex need it to be non-null.
	 */
	static private MainActivity _instance;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast, which onKeyDown
	 * compares the next press against. Because it starts at 0, the first press always shows the
	 * toast.
	 */
	long firstTime = 0;
	private Context mContext;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private LinearLayout linearSet;
	/**
	 * Public and static, so it can be reached without an instance. It is assigned near the end of
	 * onCreate, after the listeners that call setWorkState are attached, and those listeners only
	 * use it when they run later.
	 */
	public static SlideLayout slideLayout;
	private FragmentSet fragmentSet;
	private FragmentOldSet fragmentOldSet;
	private LinearLayout layoutImage;
	/**
	 * Display size in pixels, read once in onCreate from the default display and passed on to
	 * fragmentSet and slideLayout. onConfigurationChanged does not update it after a rotation.
	 */
	private int screenWidth;
	private int screenHeight;
	private ImageView imageView;
	private EditText editText;
	private Button btnFragmentSet;
	private Button btnFragmentOldSet;
	private Button btnShrinkage;
	private ImageButton imbtnReturn;
	private ImageButton imbtnMenu;
	private ImageButton imbtnColok;
	private ImageButton imbtnUp;
	private ImageButton imbtnDown;
	private Button btnTime;
	public Button btnSend;
	private Button btnFind;
	private View viewFragmentSet;
	private View viewFragmentOldSet;
	/**
	 * Both handlers are created on the main thread in onCreate, so they post to its looper.
	 * handler runs runnableHideKeyboard after the current click has finished, and handlerSend runs
	 * runnableSend.
	 */
	private Handler handler;
	private Handler handlerSend;
	private InputMethodManager imm;
	/**
	 * Border drawable table filled in onCreate. Index 0 holds 0 for no border and index k holds
	 * runborder(k-1), so index 5 gives runborder4. For indexes 1 to 13 it gives the same drawables
	 * as getEdgeDataByIndex.
	 */
	public static int[] bprderImageId;
	private LinearLayout layoutFind;
	/**
	 * Completion callbacks handed to LedCommWifi. The find callback parses the board reply into
	 * the panel, the send callback checks the model reply before sending, and the send-over
	 * callback starts a new find once a send ends.
	 */
	private IsLoadSendListener isLoadSendListenerFind;
	private WifiConnectionCheck wifiCon;
	private IsLoadSendListener isLoadSendListenerSend;
	private IsLoadSendListener isLoadSendListenerSendOver;
	/**
	 * fragmentOldSet calls this when it finishes loading. It swaps the view back to the set
	 * fragment and reloads the controls from the current item.
	 */
	private IsLoadDataListener isloadDataListener;
	public TextView txtSsidVesion;
	public ImageView iv_program_bit;
	
	private TextView itemDescription;
	private ItemEditeProgram itemEditeProgram;

	
	
	private int findAndsendState=0;
	/**
	 * Name of the private preferences file whose FIRST flag marks the first launch after install.
	 */
	private static final String SHARE_PREFS = "SHARE_APP_TAG";

	/**
	 * Hides the soft keyboard for whichever view has focus. It returns without action when no view
	 * is focused or the view has no window token, which happens when it is not attached to a
	 * window.
	 */
	Runnable runnableHideKeyboard = new Runnable(){
	    public void run() {
			View view = getCurrentFocus();
			if (view == null) return;
			IBinder token = view.getWindowToken();
			if (token != null) {
				imm.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
	    }
	};
	

	/**
	 * Hides and then shows the set fragment in one transaction, so the fragment ends up visible.
	 * It reuses the shared ft field, which replaces any transaction reference held there.
	 */
	void reatchFragment(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.hide(fm.findFragmentById(R.id.fragment_set));
		ft.show(fm.findFragmentById(R.id.fragment_set));
		ft.commit();
	}
	
    /**
     * When the font scale is not 1.0, the getResources call runs the override below, and that
     * override resets the configuration before the base class handles the change. The return value
     * is not needed.
     */
    public void onConfigurationChanged(Configuration arg0) {
            if (arg0.fontScale != 1.0f)
           {
                getResources();
            }
            super.onConfigurationChanged(arg0);
            
        }

        // Keeps the system font scale from affecting the layout.
        public Resources getResources() {
            Resources res = super.getResources();
            if (res.getConfiguration().fontScale != 1.0f) {
                // setToDefaults clears every field, not only fontScale, so the whole resource
                // configuration is replaced with defaults. For example, a fontScale of 1.3 reads
                // as 1.0 on the next call.
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
            return res;
        }


	
	
	/**
	 * Wraps startSend so that both the model-check callback and onActivityResult can post it to
	 * handlerSend.
	 */
	Runnable runnableSend = new Runnable () {
		public void run() {
			startSend();
		}
	};
	
	
	
	/**
	 * Builds the screen in a fixed order. First come the static tables and the instance, then the
	 * font folder, the save and temp paths, the stored project and the saved language. All of
	 * these run before super.onCreate and setContentView, so the first inflated layout already
	 * uses the chosen locale. After that it wires views and fragments, runs first-launch cleanup,
	 * loads the current item into the controls, attaches all listeners, draws the preview and asks
	 * for permissions.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		bprderImageId = new int[]{
				0x00000000,
				R.drawable.runborder0,
				R.drawable.runborder1,
				R.drawable.runborder2,
				R.drawable.runborder3,
				R.drawable.runborder4,
				R.drawable.runborder5,
				R.drawable.runborder6,
				R.drawable.runborder7,
				R.drawable.runborder8,
				R.drawable.runborder9,
				R.drawable.runborder10,
				R.drawable.runborder11,
				R.drawable.runborder12
				};
		
		mContext = this;
		_instance = this;
		InitAppConfig();
		
		Context context = getApplicationContext();
		// setSavePath is called before initLedProject, which calls loadProject. The temp path then
		// becomes RtfToBmpTool.StoragePath.
		LedProject.getInstance().setSavePath(context.getFilesDir().getAbsolutePath());
		setTempPath(context.getFilesDir().getAbsolutePath());
		this.initLedProject();
		// editText is still null at this point, so initLanguage changes only the locale and the
		// static hint string. The hint is put on the view further down, after setContentView.
		this.initLanguage();
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, because the platform refuses
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		fm = getSupportFragmentManager();
		// Starting state: both fragments are hidden and then the set fragment is shown with a
		// fade, all in one transaction.
		ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in,
				android.R.anim.fade_out);
		ft.hide(fm.findFragmentById(R.id.fragment_set));
		ft.hide(fm.findFragmentById(R.id.fragment_old_set));
		ft.show(fm.findFragmentById(R.id.fragment_set));
		ft.commit();
		layoutImage = (LinearLayout) findViewById(R.id.layout_image);
		
		// Loads the bitmaps that Draw_Time reads statically. This has to happen before any date or
		// time drawing.
		this.initDateStaticBitmap();
		imageView = (ImageView) findViewById(R.id.imageView);
		btnFragmentSet = (Button) findViewById(R.id.btnFragment_set);
		btnFragmentOldSet = (Button) findViewById(R.id.btnFragment_old_set);
		imbtnReturn = (ImageButton) findViewById(R.id.imbtn_return);
		imbtnMenu = (ImageButton) findViewById(R.id.imbtn_menum);
		btnShrinkage = (Button) findViewById(R.id.btnShrinkage);
		linearSet = (LinearLayout) findViewById(R.id.linearSet);
		imbtnColok = (ImageButton) findViewById(R.id.btnClock);
		btnTime = (Button) findViewById(R.id.btnTime);
		imbtnUp = (ImageButton) findViewById(R.id.btnUp);
		imbtnDown = (ImageButton) findViewById(R.id.btnDown);
		btnFind = (Button) findViewById(R.id.btnFind);
		btnSend = (Button) findViewById(R.id.btnSend);
		editText = (EditText) findViewById(R.id.editText1);
		// StringToBmpSetting.staticContent was filled from resources by initLedProject and
		// initLanguage, so the hint follows the chosen language.
		editText.setHint(StringToBmpSetting.staticContent); 
		txtSsidVesion = (TextView) findViewById(R.id.txt_ssid_vesion);
		fragmentSet = (FragmentSet) fm.findFragmentById(R.id.fragment_set);
		fragmentOldSet = (FragmentOldSet) fm.findFragmentById(R.id.fragment_old_set);
		layoutFind = (LinearLayout) findViewById(R.id.linear_find);
		// The set fragment gets the preview image view and this activity before updateParam pushes
		// values into it further down.
		fragmentSet.setImageView(imageView);
		fragmentSet.setMainActivity(this);
		viewFragmentSet = findViewById(R.id.viewFragment_set);
		viewFragmentOldSet = findViewById(R.id.viewFragment_old_set);
		itemDescription = (TextView)this.findViewById(R.id.item_description);
		iv_program_bit = (ImageView) this.findViewById(R.id.iv_program_bit);
		// wifiCon is kept in a field because onActivityResult reads its Wi-Fi state.
		this.wifiCon = new WifiConnectionCheck(this); 
		wifiCon.chackAndOpenWifi();
		
		handler = new Handler();
		handlerSend = new Handler();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		SharedPreferences sp = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
		// First-launch cleanup. The FIRST flag is switched off with apply before the work starts,
		// so the block runs once per install even if a deletion fails partway. On that run, each
		// entry of the zhXML folder on external storage whose path contains .xml is deleted. If
		// the folder is missing, it is created instead.
		if (sp.getBoolean("FIRST", true)) {
			sp.edit().putBoolean("FIRST", false).apply();
			File file=new File(Environment.getExternalStorageDirectory() + "/zhXML/");
			if(file.exists()){
				File[] files=file.listFiles();
				if(files!=null){
					for(File file1:files){
						if(file1.toString().contains(".xml")){
							file1.delete();
						}
					}
				}
			} else {
				file.mkdirs();
			}
		}
		
		
		// updateParam fills editText through setText. The TextWatcher is attached further down, so
		// this first fill does not write the text back into the item.
		this.updateParam();
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layoutImage
				.getLayoutParams();
		// The preview area takes a quarter of the screen height, for example 480 px on a 1920 px
		// screen. The params object is handed to the fragment together with the screen size.
		params.height = screenHeight / 4;
		fragmentSet.setLayoutImage(params);
		fragmentSet.setScreenWidth(screenWidth);
		fragmentSet.setScreenHeight(screenHeight);
		
		// Two lines is the collapsed editor height. Every expand path raises it to 100, and every
		// collapse path sets it back to 2.
		editText.setMaxLines(2);
		
		// Adds an analog dial to the current item. A panel under 48 wide, or one not wider than it
		// is tall, is turned away with a toast. If setDial returns false, a toast is shown;
		// otherwise the preview is redrawn.
		imbtnColok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if(LedProject.getInstance().getPanel().getWidth() < 48){
					Toast.makeText(mContext, mContext.getString(R.string.width_too_small_toaddial), Toast.LENGTH_SHORT).show();   
					return;
				}
				
				if(LedProject.getInstance().getPanel().getWidth() <= LedProject.getInstance().getPanel().getHeight()){
					Toast.makeText(mContext, mContext.getString(R.string.heighoverwidth), Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(LedProject.getInstance().getPanel().getItem().setDial()){
					drawDisplay();
				} else {
					 
					Toast.makeText(mContext, mContext.getString(R.string.add_one_clock), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		// Adds a clock or date to the current item. A DrawDate is configured from the panel's four
		// date styles only to measure its minimum width. A panel narrower than 127 is rejected,
		// and so is a date wider than the panel minus 32. On a 160-wide panel a date of 130 fails,
		// since 130 > 128, while a date of 128 passes.
		btnTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int dateWidth = 0; 
				final DrawDate date = new DrawDate(MainActivity.this);
				date.setmType(LedProject.getInstance().getPanel().dateLineStyle);
				date.setmDate(LedProject.getInstance().getPanel().dateDateStyle);
				date.setmWeek(LedProject.getInstance().getPanel().dateWeekStyle);
				date.setmTimeStyle(LedProject.getInstance().getPanel().dateTimeStyle);
				dateWidth = date.getMinWidth();
				 
				Log.e("dateWidth", ""+dateWidth);  
				
				
				if(LedProject.getInstance().getPanel().getWidth() < 127){
					Toast.makeText(mContext, mContext.getString(R.string.width_too_small_toadclock), Toast.LENGTH_SHORT).show(); 
					return;
				}
					
				if(dateWidth > LedProject.getInstance().getPanel().getWidth()-32)
				{
					Toast.makeText(mContext, mContext.getString(R.string.width_too_small_toadclock), Toast.LENGTH_SHORT).show(); 
					return;
				}
					
				
				
				if(LedProject.getInstance().getPanel().getItem().setClock()){
					drawDisplay();
				} else { 
					Toast.makeText(mContext, mContext.getString(R.string.add_one_clock), Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		
		// Moves the current item up or down and redraws. Nothing here checks bounds, so setUp and
		// setDown decide what happens at the ends of the list.
		imbtnUp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().getItem().setUp();
				drawDisplay();
			}
		});
		
		imbtnDown.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().getItem().setDown();
				drawDisplay();
			}
		});
		
		// Tapping or focusing the editor expands it in five steps: the settings row is hidden, the
		// return button shown, the shrink button relabelled, the slide layout set to work state 0
		// and up to 100 lines allowed. The collapse paths (return button, shrink button, item
		// title, back key) undo the same five steps, so change them together.
		editText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				linearSet.setVisibility(View.GONE);
				imbtnReturn.setVisibility(View.VISIBLE);
				btnShrinkage.setText(R.string.pack_down);
				slideLayout.setWorkState(0);
				editText.setMaxLines(100);
			}
		});
		
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					linearSet.setVisibility(View.GONE);
					imbtnReturn.setVisibility(View.VISIBLE);
					btnShrinkage.setText(R.string.pack_down);
					editText.setMaxLines(100);
					slideLayout.setWorkState(0);
				}
			}
		});
		
		// Every keystroke writes the full text into the current item, and afterTextChanged then
		// redraws the preview. Once this watcher is attached, updateParam's setText also passes
		// through here, so loading an item writes its text back into that item.
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				LedProject.getInstance().getPanel().getItem().setText(s.toString());

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				drawDisplay();
			}
		});
		
		// white2 marks the active tab and white1 the inactive one. The set tab starts as the
		// active tab.
		btnFragmentSet.setBackgroundColor(mContext.getResources().getColor(R.color.white2));
		// Shows the set fragment with a slide animation and makes the find row visible. The find
		// row is only visible while this tab is active.
		btnFragmentSet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				ft.hide(fm.findFragmentById(R.id.fragment_set));
				ft.hide(fm.findFragmentById(R.id.fragment_old_set));
				ft.show(fm.findFragmentById(R.id.fragment_set));
				ft.commit();
				
				btnFragmentSet.setBackgroundColor(MainActivity.this.mContext.getResources().getColor(R.color.white2));
				btnFragmentOldSet.setBackgroundColor(MainActivity.this.mContext.getResources().getColor(R.color.white1));
				
				layoutFind.setVisibility(View.VISIBLE);
			}
		});
		
		// Shows the old-set fragment, tells it to restart its view and hides the find row.
		btnFragmentOldSet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				ft.hide(fm.findFragmentById(R.id.fragment_set));
				ft.hide(fm.findFragmentById(R.id.fragment_old_set));
				ft.show(fm.findFragmentById(R.id.fragment_old_set));
				ft.commit();
				
				
				btnFragmentSet.setBackgroundColor(MainActivity.this.mContext.getResources().getColor(R.color.white1));
				btnFragmentOldSet.setBackgroundColor(MainActivity.this.mContext.getResources().getColor(R.color.white2));
				
				fragmentOldSet.reStartView();
				
				layoutFind.setVisibility(View.GONE);
			}
		});
		
		// Opens MenuActivity for a result. onActivityResult exits the app if it returns APP_EXIT.
		imbtnMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						MenuActivity.class);
				startActivityForResult(intent, MenuFindIndex.MENU_SHOW);
			}
		});
		
		
		
		// Collapses the editor. The keyboard hide is posted rather than run inline, so it happens
		// after this click handler returns. setSelection(0) puts the cursor back at the start of
		// the text.
		imbtnReturn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
												
				handler.post(runnableHideKeyboard);
				
				editText.setSelection(0);
				
				
				linearSet.setVisibility(View.VISIBLE);
				btnShrinkage.setText(R.string.pack_up);
				imbtnReturn.setVisibility(View.INVISIBLE);
				slideLayout.setWorkState(1);
				editText.setMaxLines(2);
				
			}
		});

		// Toggles based on the settings row's visibility: when the row is shown the editor
		// expands, otherwise it collapses. The keyboard is hidden in both cases.
		btnShrinkage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handler.post(runnableHideKeyboard);
				if (linearSet.isShown()) { 
					linearSet.setVisibility(View.GONE);
					imbtnReturn.setVisibility(View.VISIBLE);
					btnShrinkage.setText(R.string.pack_down);
					slideLayout.setWorkState(0);
					editText.setMaxLines(100);
				} else {
					
					editText.setSelection(0);
							
					
					linearSet.setVisibility(View.VISIBLE);
					imbtnReturn.setVisibility(View.INVISIBLE);
					btnShrinkage.setText(R.string.pack_up);
					slideLayout.setWorkState(1);
					editText.setMaxLines(2);
					
				}
			}
		});
	
		
		// Find makes three checks in order: Wi-Fi connected, location on, and a board network
		// according to isLedWifi. The first failure shows the matching settings dialog and stops.
		// After startFind, fragmentSet.onResume is called 1.5 s later through a new main-thread
		// handler.
		btnFind.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!LedWifiManager.isWifiConnected(MainActivity.this)) {
					setNetWork(MainActivity.this);
					return;
				}
				
				if(!LedWifiManager.isOpenLocation(MainActivity.this)) {
					setGPS(MainActivity.this);
					return;
				}
				
				if(!LedWifiManager.isLedWifi(MainActivity.this)) {
					setNetWork(MainActivity.this);
					return;
				}
								
				startFind(false);               
				 new Handler().postDelayed(new Runnable(){

						public void run() {
							fragmentSet.onResume();
						}
			            
			        }, 1500);
			}
		});
		
		
		// Send first rebuilds the Program from the panel and stops with a toast if hasNoEmptyItem
		// finds an empty text. It then makes the same three network checks as Find.
		btnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				synchronizationProgram();
				if(!hasNoEmptyItem()) {
					Toast.makeText(MainActivity.this, R.string.empty_program, Toast.LENGTH_SHORT).show();
					return;
				}
								
				if(!LedWifiManager.isWifiConnected(MainActivity.this)) {
					setNetWork(MainActivity.this);
					return;
				}
				
				if(!LedWifiManager.isOpenLocation(MainActivity.this)) {
					setGPS(MainActivity.this);
					return;
				}
								
				if(!LedWifiManager.isLedWifi(MainActivity.this)) {
					setNetWork(MainActivity.this);
					return;
				}
				// When the panel's LedVersion equals V3.0.1, only a find is run, and nothing is
				// sent. For any other version the Program is rebuilt a second time and its empty
				// flag checked. The button is then disabled, history added and the project saved,
				// and only after that do the loading view and the LedControl.Send task start.
				if ("V3.0.1".equals(LedProject.getInstance().getPanel().LedVersion)) {
					startFind(false);
				}else{
					if(synchronizationProgram()) {
						Toast.makeText(MainActivity.this, R.string.empty_program, Toast.LENGTH_SHORT).show();
						return;
					}
					
					btnSend.setEnabled(false);
					
					// addHistory runs before saveProject, so the saved project already includes
					// this entry.
					LedProject.getInstance().addHistory();
					LedProject.getInstance().saveProject();
					
					Loading.getLoading(MainActivity.this).showLoading();
					(new LedControl.Send()).execute();
				}
			}
		});
		
		
		// Ignores the width and height it receives. It restores the set fragment with a fade,
		// shows the find row and reloads all controls from the current item.
		isloadDataListener = new IsLoadDataListener (){
			@Override
			public void loadComplete(int width, int height) {
				 
				ft = getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(android.R.anim.fade_in,
						android.R.anim.fade_out);
				ft.hide(fm.findFragmentById(R.id.fragment_set));
				ft.hide(fm.findFragmentById(R.id.fragment_old_set));
				ft.show(fm.findFragmentById(R.id.fragment_set));
				ft.commit();
				layoutFind.setVisibility(View.VISIBLE);				
				updateParam();
			}
		};
		
		fragmentOldSet.setIsloadDataListener(isloadDataListener);
		
		
		isLoadSendListenerFind = new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi mLedCommWifi) {
				
				
				// Only the first reply is parsed. The current panel is passed in, the result
				// replaces the project panel, and the fragment then redraws its image. If no reply
				// arrived, the failure toast is shown.
				if (mLedCommWifi.reciveDataList.size() > 0) {
					LedPanel panel = LedProtocol.GetPanelFromFindDeviceData(mLedCommWifi.reciveDataList.get(0), LedProject.getInstance().getPanel());
					LedProject.getInstance().setPanel(panel);
					fragmentSet.upDateImageView();
				} else {
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.looking_to_failure), Toast.LENGTH_SHORT)
							.show();
				}
			}
		};
		isLoadSendListenerSend = new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi mLedCommWifi) {
				// Compares the model stored on the panel with the one the board reports. The reply
				// must be at least 19 bytes long. Spaces are skipped wherever they fall, so a
				// field reading AB C followed by four spaces gives ABC.
				String LedModel = LedProject.getInstance().getPanel().LedModel;
				String recLedModel = "";
				if (mLedCommWifi.reciveDataList.size() > 0) {
					byte[] result = mLedCommWifi.reciveDataList.get(0);
					// The model name is in bytes 11..18 of the reply, padded with spaces.
					for(int i = 0; i < 8; i++){
						int value = 11 + i;
						if (result[value] != 0x20) {
							recLedModel += (char)result[value];
						}
					}
					if (recLedModel.equals(LedModel)) {
						// startSend is posted to handlerSend, so it runs as a separate step on the
						// handler's thread after this callback returns.
						handlerSend.post(runnableSend);
					} else {
						// A model mismatch, or an empty reply in the else branch below, ends here
						// with a toast, so nothing is sent.
						Toast.makeText(MainActivity.this,
								getResources().getString(R.string.model_does_not_match), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT)
							.show();
				}
			}
		};
		
		// Once a send finishes, a new find reads the panel back from the board.
		isLoadSendListenerSendOver = new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi mLedCommWifi) {
				MainActivity.this.startFind(false);
			}
		};
		
		
		// Tapping the item title collapses the editor the same way the return button does. It then
		// sets the list mode to 0, calls snapToScreen(1, 0) on the slide layout and resets
		// ProgramManage to its first screen and first selection.
		itemDescription.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				handler.post(runnableHideKeyboard);
				editText.setSelection(0);
				linearSet.setVisibility(View.VISIBLE);
				btnShrinkage.setText(R.string.pack_up);
				imbtnReturn.setVisibility(View.INVISIBLE);
				slideLayout.setWorkState(1);
				editText.setMaxLines(2);
				
				ItemEditeProgram.listMode = 0;
				slideLayout.snapToScreen(1, 0);
				ProgramManage.slideLayout.setcurrectScreen(0);
				ProgramManage.setCurrectSelect(0);
				
			}
		});
		
		// slideLayout is only assigned here, after all the listeners above are attached. Those
		// listeners only use it when they run later.
		slideLayout = (SlideLayout) this.findViewById(R.id.slidelayout);
		slideLayout.setScreenWidth(screenWidth);
		slideLayout.setmMainActivity(this);
		
		// First preview draw, so the stored item shows before any input.
		this.drawDisplay();
		
		// Asks for storage read and write and both location permissions, using request code 22.
		// Activity.requestPermissions exists from API 23 on.
		String[] mPermissionList = new String[]{"android.permission.READ_EXTERNAL_STORAGE"
				,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.ACCESS_FINE_LOCATION"
				,"android.permission.ACCESS_COARSE_LOCATION"};
		requestPermissions(mPermissionList,22);
	}
	
	
	/**
	 * Renders the current program to a bitmap and sizes the preview at four times the panel, so a
	 * 64x16 panel gets a 256x64 view. The params object returned by getLayoutParams is changed in
	 * place and then set back, which requests a new layout.
	 */
	public void drawDisplay()
	{
		DrawProgramBit mDrawProgramBit = new DrawProgramBit();
		iv_program_bit.setImageBitmap(mDrawProgramBit.drawCurrentProgram());		

		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv_program_bit.getLayoutParams();
		params.height = LedProject.getInstance().getPanel().getHeight() * 4;
		params.width = LedProject.getInstance().getPanel().getWidth() * 4;
		iv_program_bit.setLayoutParams(params);
		
	}
	
	 
	
	
	/**
	 * Redraws on every start, so changes made in other activities appear when the user returns.
	 */
	protected void onStart() {
		
		super.onStart();	
		this.drawDisplay();
	}
	/**
	 * Decodes a new border bitmap from MainActivity's resources on every call, so onCreate must
	 * have run first. Index n from 2 to 12 gives runborder(n-1), both 0 and 1 give runborder0, and
	 * anything else (13 or more, or negative) gives runborder12. For example, 7 gives runborder6.
	 */
	public static Bitmap getEdgeDataByIndex(final int flagNum) {
		Bitmap b = null;
		if (flagNum == 0) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder0);
		} else if (flagNum == 1) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder0);
		} else if (flagNum == 2) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder1);
		} else if (flagNum == 3) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder2);
		} else if (flagNum == 4) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder3);
		} else if (flagNum == 5) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder4);
		} else if (flagNum == 6) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder5);
		} else if (flagNum == 7) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder6);
		} else if (flagNum == 8) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder7);
		} else if (flagNum == 9) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder8);
		} else if (flagNum == 10) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder9);
		} else if (flagNum == 11) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder10);
		} else if (flagNum == 12) {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder11);
		} else {
			b = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),R.drawable.runborder12);
		}
		return b;
	}


	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// fragmentSet.alert must be non-null here, since cancel is called on it without a check.
		fragmentSet.alert.cancel();
	}




	protected boolean hasNoEmptyItem() {
		// This reads the Program list as the last synchronizationProgram call left it. btnSend
		// rebuilds that list just before calling this.
		for (int i = 0; i < Program.getInstance().getProgramList().size(); i++) {
			Subarea subarea = Program.getInstance().getProgramList().get(i);
			
			// Subareas with exactly two parts are skipped, and every other subarea must start with
			// a DrawText. That text fails the check only when it is empty or exactly one space, so
			// two spaces still pass. An empty program list returns true.
			if(subarea.getSubareaList().size()!=2){
				String txt = ((DrawText)subarea.getSubareaList().get(0)).getText();
				if(" ".equals(txt) || "".equals(txt) || txt.length() == 0 ) {
					return false;
				}
			}
			
		}
		return true;
	}
	
	
	
	
	/**
	 * Shows the network dialog. Its set button opens the platform Wi-Fi picker through an action
	 * string, and its confirm button only closes the dialog. The dialog uses the passed context,
	 * while the picker is started from this activity.
	 */
	public void setNetWork(Context context){
		final Dialog dialog = new Dialog(context, R.style.dialog);
		Window window = dialog.getWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.network_dialog, null);
		window.setContentView(view);
		
		Button setButton = (Button)view.findViewById(R.id.btn_set);
		Button confirmButton = (Button)view.findViewById(R.id.btn_confirm);
		
		confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		setButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// PICK_WIFI_NETWORK is given as a raw action string rather than a constant, and
				// the dialog closes right after the picker starts.
				intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
				startActivity(intent);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Follows the same dialog pattern for location. The set button opens the location source
	 * settings screen with FLAG_ACTIVITY_NEW_TASK.
	 */
	public void setGPS(Context context){
		final Dialog dialog = new Dialog(context, R.style.dialog);
		Window window = dialog.getWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.location_dialog, null);
		window.setContentView(view);
		
		Button setButton = (Button)view.findViewById(R.id.btn_set);
		Button confirmButton = (Button)view.findViewById(R.id.btn_confirm);
		
		confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		setButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Points RtfToBmpTool.StoragePath at a temp folder. When external storage is mounted it uses
	 * the fixed /sdcard path; otherwise it uses TempData under strPath, which onCreate passes as
	 * the app's files directory. AppExit deletes this folder again.
	 */
	@SuppressLint("SdCardPath")
	private void setTempPath(String strPath)
	{
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			RtfToBmpTool.StoragePath = "/sdcard/LedMobile/TempData/";
			File tempdir = new File("/sdcard/LedMobile/TempData/" + "temp.txt");
			if (!tempdir.exists()) {
				tempdir.mkdirs();
			}

		} else {
			RtfToBmpTool.StoragePath = strPath + "/TempData/";
			File tempdir = new File(strPath + "/TempData/" + "temp.txt");
			if (!tempdir.exists()) {
				tempdir.mkdirs();
			}
		}
	}
	
	/**
	 * Sets the static hint string from resources in the current locale and loads the saved project
	 * into LedProject. initLanguage sets the string again after it applies the chosen locale.
	 */
	private void initLedProject(){
		StringToBmpSetting.staticContent= mContext.getString(R.string.click_on_the_input);
		LedProject.getInstance().loadProject();
	}
	
	
	/**
	 * Applies the language stored in the project. A value of -1 keeps the device locale, and 0 to
	 * 25 each pick one locale: 0 English, 21 and 22 simplified and traditional Chinese, 25 Khmer
	 * for Cambodia. Any other number falls back to English.
	 */
	private void initLanguage(){
		int language = LedProject.getInstance().getLanguage();
		if (language == -1) {
			return ;
		}
		Resources resources = this.getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Locale[] locales = Locale.getAvailableLocales();
		
		switch (language) {
		case 0:
			config.locale = Locale.ENGLISH;
			break;
		case 1:
			config.locale = new Locale("ru");
			break;
		case 2:
			config.locale = new Locale("ja");
			break;
		case 3:
			config.locale = new Locale("ko");
			break;
		case 4:
			config.locale = new Locale("th");
			break;
		case 5:
			config.locale = new Locale("iw");
			break;
		case 6:
			config.locale = new Locale("ar");
			break;
		case 7:
			config.locale = new Locale("el");
			break;
		case 8:
			config.locale = new Locale("de");
			break;
		case 9:
			config.locale = new Locale("pl");
			break;
		case 10:
			config.locale = new Locale("ES");
			break;
		case 11:
			config.locale = new Locale("bn");
			break;
		case 12:
			config.locale = new Locale("pa");
			break;
		case 13:
			config.locale = new Locale("kn");
			break;
		case 14:
			config.locale = new Locale("gu");
			break;
		case 15:
			config.locale = new Locale("ml");
			break;
		case 16:
			config.locale = new Locale("te");
			break;
		case 17:
			config.locale = new Locale("in");
			break;
		case 18:
			config.locale = new Locale("hi");
			break;
		case 19:
			config.locale = new Locale("mr");
			break;
		case 20:
			config.locale = new Locale("pt");
			break;
		case 21:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 22:
			config.locale = Locale.TRADITIONAL_CHINESE;
			break;
		case 23:
			config.locale = Locale.ITALIAN;
			break;
		case 24:
			config.locale = new Locale("vi");
			break;
		case 25:
			config.locale = new Locale("km", "KH");
			break;
		default:
			config.locale = Locale.ENGLISH;
			break;
		}
		

		// The configuration object from getConfiguration is changed and pushed back with
		// updateConfiguration, which changes the locale for this Resources object from now on.
		resources.updateConfiguration(config, dm); 
		// The hint string is read again after the locale switch, so it is in the new language. It
		// is set on editText only once that view exists.
		StringToBmpSetting.staticContent= mContext.getString(R.string.click_on_the_input);
		if(editText!=null){
			editText.setHint(StringToBmpSetting.staticContent);
		}
	}
		
	/**
	 * Returns the activity that onCreate stored last, or null before the first onCreate.
	 */
	public static MainActivity getInstance() {
		return _instance;
	}
	
	/**
	 * Fills Draw_Time's static tables: 12 month images at indexes 0 to 11, 10 digit images at 0 to
	 * 9, 7 weekday images at 0 to 6, and five unit images. Each call decodes all of them again and
	 * replaces the previous ones.
	 */
	public void initDateStaticBitmap(){
		Draw_Time.static_bit_Month = new Bitmap[12];
		 
		Draw_Time.static_bit_Month[0]=  BitmapFactory.decodeResource (getResources(), R.drawable.month00);
		Draw_Time.static_bit_Month[1]=  BitmapFactory.decodeResource (getResources(), R.drawable.month01);		
		Draw_Time.static_bit_Month[2]=  BitmapFactory.decodeResource (getResources(), R.drawable.month02);		
		Draw_Time.static_bit_Month[3]=  BitmapFactory.decodeResource (getResources(), R.drawable.month03);		
		Draw_Time.static_bit_Month[4]=  BitmapFactory.decodeResource (getResources(), R.drawable.month04);		
		Draw_Time.static_bit_Month[5]=  BitmapFactory.decodeResource (getResources(), R.drawable.month05);		
		Draw_Time.static_bit_Month[6]=  BitmapFactory.decodeResource (getResources(), R.drawable.month06);		
		Draw_Time.static_bit_Month[7]=  BitmapFactory.decodeResource (getResources(), R.drawable.month07);		
		Draw_Time.static_bit_Month[8]=  BitmapFactory.decodeResource (getResources(), R.drawable.month08);		
		Draw_Time.static_bit_Month[9]=  BitmapFactory.decodeResource (getResources(), R.drawable.month09);		
		Draw_Time.static_bit_Month[10]= BitmapFactory.decodeResource (getResources(), R.drawable.month10);		
		Draw_Time.static_bit_Month[11]= BitmapFactory.decodeResource (getResources(), R.drawable.month11);
		
		
		Draw_Time.static_bit_Number = new Bitmap[10];
		Draw_Time.static_bit_Number[0] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number00);
		Draw_Time.static_bit_Number[1] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number01);
		Draw_Time.static_bit_Number[2] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number02);
		Draw_Time.static_bit_Number[3] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number03);
		Draw_Time.static_bit_Number[4] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number04);
		Draw_Time.static_bit_Number[5] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number05);
		Draw_Time.static_bit_Number[6] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number06);
		Draw_Time.static_bit_Number[7] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number07);
		Draw_Time.static_bit_Number[8] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number08);
		Draw_Time.static_bit_Number[9] = BitmapFactory.decodeResource
			(getResources(), R.drawable.number09);

		
		Draw_Time.static_bit_Week = new Bitmap[7];
		Draw_Time.static_bit_Week[0] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week00);
		Draw_Time.static_bit_Week[1] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week01);
		Draw_Time.static_bit_Week[2] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week02);
		Draw_Time.static_bit_Week[3] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week03);
		Draw_Time.static_bit_Week[4] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week04);
		Draw_Time.static_bit_Week[5] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week05);
		Draw_Time.static_bit_Week[6] = BitmapFactory.decodeResource
			(getResources(), R.drawable.week06);

		Draw_Time.static_dayUnit = BitmapFactory.decodeResource
			(getResources(), R.drawable.unit_day);
		Draw_Time.static_hourUnit = BitmapFactory.decodeResource
			(getResources(), R.drawable.unit_hour);
		Draw_Time.static_minuteUnit = BitmapFactory.decodeResource
			(getResources(), R.drawable.unit_minute);
		Draw_Time.static_secondUnit = BitmapFactory.decodeResource
			(getResources(), R.drawable.unit_second);
		Draw_Time.static_yearUnit = BitmapFactory.decodeResource
			(getResources(), R.drawable.unit_year);
		
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	/**
	 * Pushes the current item's settings into the editor and the fragmentSet controls: item name
	 * and text, font size, font, color, entry effect and speed, stay time, row and character
	 * spacing, border index and mode, and the bold and rotation flags.
	 */
	@SuppressWarnings("deprecation") 
	public void updateParam() {

		String temp = LedProject.getInstance().getPanel().getItem().getText();

		itemDescription.setText(getResources().getString(R.string.led_name_item) +
								LedProject.getInstance().getPanel().getItem().getItemName()	+ " ▼");
		editText.setText(temp);
		
		
		
		// The stored font size is cast to int, so 16.5 becomes 16, both for setFontSize and for
		// the size text field.
		int fontSize = (int) LedProject.getInstance().getPanel().getItem()
				.getContentSetting().getFontSize();
		fragmentSet.setFontSize(fontSize);
		
		fragmentSet.txtFontSize.setText((int)LedProject.getInstance().getPanel().getItem().getContentSetting().getFontSize()+"");

		fragmentSet.setNewSpinnerFont(LedProject.getInstance().getPanel()
				.getItem().getContentSetting().getFontIndex());

		// Colors map to spinner positions: red 0, yellow 1, green 2, blue 3, magenta rgb(255, 0,
		// 255) 4, cyan 5, white 6. Any other color leaves the spinner where it was.
		if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.RED) {
			fragmentSet.setNewSpinnerColor(0);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.YELLOW) {
			fragmentSet.setNewSpinnerColor(1);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.GREEN) {
			fragmentSet.setNewSpinnerColor(2);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.BLUE) {
			fragmentSet.setNewSpinnerColor(3);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.rgb(255, 0, 255)) {
			fragmentSet.setNewSpinnerColor(4);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.CYAN) {
			fragmentSet.setNewSpinnerColor(5);
		} else if(LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.WHITE) {
			fragmentSet.setNewSpinnerColor(6);
		}
		fragmentSet.setNewSpinnerInType(LedProject.getInstance().getPanel()
				.getItem().getEntryEffect());

		fragmentSet.setNewSpinnerSpeed(LedProject.getInstance().getPanel()
				.getItem().getEntrySpeed());

		fragmentSet.setNewSpinnerStopTime(LedProject.getInstance().getPanel()
				.getItem().getContentSetting().getStayIndex());
		fragmentSet.setNewSpinnerRowSpace(LedProject.getInstance().getPanel()
				.getItem().getContentSetting().getRowspace());
		fragmentSet.setNewSpinnerCharacterSpace(LedProject.getInstance().getPanel()
				.getItem().getContentSetting().getCharacterspace());
		fragmentSet.setNewSpinnerBorder(LedProject.getInstance().getPanel()
				.getItem().getEdgeIndex());
		
		fragmentSet.setBorderState(LedProject.getInstance().getPanel().getItem().getEdgeModel());
		
		fragmentSet.setFontBState(LedProject.getInstance().getPanel().getItem().getContentSetting().isBold());
		fragmentSet.setFontTState(LedProject.getInstance().getPanel().getItem().getContentSetting().isTrans90());

	}
	
	
	
	

	/**
	 * Builds and sends the whole program. The panel is redrawn and handed to LedProtocol, whose
	 * GetAllData fills dataList and allDataLength. If that length exceeds the storage limit for
	 * the panel's model, a toast with fixed text is shown and nothing is sent. Otherwise a
	 * LedCommWifi in SEND mode sends dataList, and isLoadSendListenerSendOver runs a find when the
	 * send completes.
	 */
	private void startSend() {
		LedProject.getInstance().getPanel().Redraw();
		LedProtocol.getInstance().ChangePanel(
				LedProject.getInstance().getPanel());
		LedProtocol.getInstance().GetAllData();
		if (LedProtocol.getInstance().allDataLength > LedProject.getInstance()
				.getMaxStorgeLength(
						LedProject.getInstance().getPanel().LedModel)) {
			Toast.makeText(this, "内容过多,已超出存储器大小", Toast.LENGTH_SHORT).show();
			return;
		}
		LedCommWifi mWifiSet = new LedCommWifi(this);
		mWifiSet.setSendType(WiFiSendTypeDefine.SEND);
		mWifiSet.sendDataList = LedProtocol.getInstance().dataList;
		// A new receive list is created for each send, so replies from earlier exchanges are not
		// mixed in.
		mWifiSet.reciveDataList = new ArrayList<byte[]>();
		mWifiSet.setIsLoadSendListenerOver(isLoadSendListenerSendOver);
		mWifiSet.Send();
	}
	
	/**
	 * Reads the board's version by sending a single Read_Version command. isLoadSendListenerSend
	 * then compares the model in the reply with the panel's model before posting startSend. Unlike
	 * startFind and startSend, it does not set a send type.
	 */
	public void checkLedModel() {
		byte[] sendData = LedProtocol.getInstance().GetSingleCmdDataList(
				LedCmdType.Read_Version);
		LedCommWifi mWifiSet = new LedCommWifi(mContext);
		mWifiSet.sendDataList = new ArrayList<byte[]>();
		mWifiSet.reciveDataList = new ArrayList<byte[]>();
		mWifiSet.sendDataList.add(sendData);
		mWifiSet.setIsLoadSendListener(isLoadSendListenerSend);
		mWifiSet.Send();
	}

	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// MAIN_FIND with WIFISUCCEED runs a find, and MAIN_SEND with WIFISUCCEED records history
		// and sends; both require Wi-Fi state 1. MENU_SHOW comes from MenuActivity, where APP_EXIT
		// exits the app.
		if (requestCode == DefineWifiSelate.MAIN_FIND) {
			if(resultCode == DefineWifiSelate.WIFISUCCEED){
				
				if (wifiCon.getCurrectWifiState()==1) {
					startFind(false);
				} else {					
					Toast.makeText(this,getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (requestCode == DefineWifiSelate.MAIN_SEND) {
			if(resultCode == DefineWifiSelate.WIFISUCCEED){
				
				if (wifiCon.getCurrectWifiState()==1) {
					// This path adds history and posts runnableSend directly. It skips both the
					// model check that checkLedModel does and the project save that btnSend does.
					LedProject.getInstance().addHistory();
					handlerSend.post(runnableSend); 
				}
				else
				{					
					Toast.makeText(this,getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (requestCode == MenuFindIndex.MENU_SHOW) {
			if(resultCode == MenuFindIndex.APP_EXIT){
				AppExit();
			}
		}
	}
	/**
	 * Refreshes the font spinner, redraws the preview and hides the keyboard inline rather than
	 * through the handler. All of this happens before super.onRestart.
	 */
	@Override
	protected void onRestart() {
		if (fragmentSet != null) {
			fragmentSet.upDateFontSpinner();
		}
		this.drawDisplay();
		
		View view = getCurrentFocus();
		if (view != null) {
			IBinder token = view.getWindowToken();
			if (token != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		super.onRestart();
	}
	
	
	
	/**
	 * Rebuilds the Program singleton from the panel's items, one Subarea per item in order. It
	 * returns true when any item has empty text, or has a date whose date, time and week styles
	 * are all 0. The length of TimeSubareaType picks the kind: 0 for plain text, 4 for text with a
	 * dial, 5 for text with a date. Only an exactly empty string counts as empty here, while
	 * hasNoEmptyItem also rejects a single space.
	 */
	public boolean synchronizationProgram() {
		// The old program is removed first, so the list holds only what this call builds.
		Program.getInstance().removeProgram();
		boolean hasEmpty = false;
		for (int i = 0; i < LedProject.getInstance().getPanel().itemList.size(); i++) {
			Subarea mSubarea = new Subarea();
			// Plain text covers the whole panel starting at 0,0.
			if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaType.length()==0){
				DrawText text = new DrawText(MainActivity.this);
				text.setText(LedProject.getInstance().getPanel().itemList.get(i)
						.getText());
				if(text.getText().length() == 0 || "".equals( text.getText())) {
					hasEmpty = true;
				}
				text.setWidth(LedProject.getInstance().getPanel().getWidth());
				text.setHeight(LedProject.getInstance().getPanel().getHeight());
				text.setFontSize((int) LedProject.getInstance().getPanel()
						.itemList.get(i).getContentSetting().getFontSize());
				text.setColor(LedProject.getInstance().getPanel().itemList
						.get(i).getContentSetting().getColor());
				text.setSpeed(LedProject.getInstance().getPanel().itemList
						.get(i).getContentSetting().getEntrySpeed());
				// The stay index selects a value from the stop_time_int_list resource array. An
				// index past its end throws ArrayIndexOutOfBoundsException.
				text.setStopTime(getResources().getIntArray(R.array.stop_time_int_list)[LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().getStayIndex()]);
				text.setX(0);
				text.setY(0);
				text.setInType(LedProject.getInstance().getPanel().itemList.get(
						i).getEntryEffect());
				text.setCharacterSpace(LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().getCharacterspace());
				text.setFakeBoldText(LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().isBold());
				text.setRowSpace(LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().getRowspace());
				text.setBasePoint(LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().getOffset());
				text.setTurn(LedProject.getInstance().getPanel().itemList.get(i)
						.getContentSetting().isTrans90());
				text.setmEdgeStyle(LedProject.getInstance().getPanel().itemList.get(i).getEdgeIndex());
				text.setmEdgeMode(LedProject.getInstance().getPanel().itemList.get(i).getEdgeModel());
				
				// Font choice: indexes 0 to 3 use the system typefaces (default, default bold,
				// sans serif, serif), 4 to 12 load a bundled font from assets, and the default
				// case uses the default typeface, which only a negative index reaches.
				if (LedProject.getInstance().getPanel()
						.itemList.get(i).getContentSetting().getFontIndex() <= 12) {
					
					Typeface typeface_Deafult = Typeface.DEFAULT;
					Typeface typeface_DeafultBold = Typeface.DEFAULT_BOLD;
					Typeface typeface_Sans_Serif = Typeface.SANS_SERIF;
					Typeface typeface_Serif_Serif = Typeface.SERIF;
					Typeface typeface_ex;
					
					switch (LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getFontIndex()) {
						case 0:
							typeface_ex = typeface_Deafult;
							break;
						case 1:
							typeface_ex = typeface_DeafultBold;
							break;
						case 2:
							typeface_ex = typeface_Sans_Serif;
							break;
						case 3:
							typeface_ex = typeface_Serif_Serif;
							break;
						
						case 4:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
							break;
						case 5:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/aparajita.ttf");
							break;
						case 6:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
							break;
						case 7:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kartika.ttf");
							break;
						case 8:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kokila.ttf");
							break;
						case 9:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shonar.ttf");
							break;
						case 10:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
							break;
						case 11:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/utsaah.ttf");
							break;
						case 12:
							typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/vani.ttf");
							break;
						default:
							typeface_ex = typeface_Deafult;
							break;
					}
					
				
					text.setTypeface(typeface_ex);
				} else {
					
					// Built-in font names come first, followed by user-installed fonts.
					ArrayList<String> fontNameList = new ArrayList<String>();
					fontNameList.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));
					ArrayList<String> fontNameList_ex = ShereDefine.getFontNameList();
					if(fontNameList_ex!= null){
						fontNameList.addAll(fontNameList_ex);
					}
					// The index counts across the combined list, so with N built-in names, index N
					// picks the first user font. The chosen name is turned into a file path by
					// ShereDefine.getFontPath and loaded from that file.
					String[] fontNameList_eX_array = new String[fontNameList.size()];
					
					for(int j =0; j<fontNameList.size();j++){
						fontNameList_eX_array[j] = fontNameList.get(j);
					}
					String fontNameStr = fontNameList_eX_array
							[LedProject.getInstance().getPanel().itemList
							 .get(i).getContentSetting().getFontIndex()];
					String fontVpath = ShereDefine.getFontPath(fontNameStr);
					
					File fontFile = new File(fontVpath);
					Typeface typeface_ex = Typeface.createFromFile(fontFile);
					text.setTypeface(typeface_ex);
					
				}
				
				mSubarea.addSubarea(text);
				
			} else if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaType.length() == 4){
				// The dial is a square as tall as the panel. On a 128x32 panel with position
				// length 4, the dial covers x 0 to 31 and the text starts at x 32, 96 wide. With
				// length 5, the text starts at 0 and the dial at x 96.
				DrawDial dial = new DrawDial(MainActivity.this);
				DrawText text = new DrawText(MainActivity.this);
				
				if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaPosition.length() == 4){
					
					
					
					text.setText(
							LedProject.getInstance().getPanel().itemList.get(i)
									.getText());
					if (text.getText().length() == 0
							|| "".equals(text.getText())) {
						hasEmpty = true;
					}

					text.setWidth(LedProject.getInstance().getPanel()
							.getWidth() -
							LedProject.getInstance().getPanel().getHeight());
					text.setHeight(LedProject.getInstance().getPanel()
							.getHeight());
					text.setFontSize((int) LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getFontSize());
					text.setColor(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getColor());
					 
					// The text starts right after the dial, at an x equal to the panel height,
					// because the dial's width equals that height.
					text.setX(LedProject.getInstance().getPanel().getHeight());
					text.setY(0);
					text.setSpeed(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getEntrySpeed());
					text.setStopTime(getResources().getIntArray(R.array.stop_time_int_list)[LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getStayIndex()]);
					text.setInType(LedProject.getInstance().getPanel()
							.itemList.get(i).getEntryEffect());
					
					text.setCharacterSpace(LedProject.getInstance()
							.getPanel().itemList.get(i).getContentSetting()
							.getCharacterspace());
					
					text.setFakeBoldText(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isBold());
					
					text.setRowSpace(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getRowspace());
					
					text.setBasePoint(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getOffset());
					text.setTurn(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isTrans90());
					
					text.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					text.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					
					if (LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getFontIndex() <= 12) {
						
						Typeface typeface_Deafult = Typeface.DEFAULT;
						Typeface typeface_DeafultBold = Typeface.DEFAULT_BOLD;
						Typeface typeface_Sans_Serif = Typeface.SANS_SERIF;
						Typeface typeface_Serif_Serif = Typeface.SERIF;
						Typeface typeface_ex;
						
						switch (LedProject.getInstance().getPanel()
								.itemList.get(i).getContentSetting().getFontIndex()) {
							case 0:
								typeface_ex = typeface_Deafult;
								break;
							case 1:
								typeface_ex = typeface_DeafultBold;
								break;
							case 2:
								typeface_ex = typeface_Sans_Serif;
								break;
							case 3:
								typeface_ex = typeface_Serif_Serif;
								break;
							
							case 4:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
								break;
							case 5:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/aparajita.ttf");
								break;
							case 6:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
								break;
							case 7:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kartika.ttf");
								break;
							case 8:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kokila.ttf");
								break;
							case 9:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shonar.ttf");
								break;
							case 10:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
								break;
							case 11:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/utsaah.ttf");
								break;
							case 12:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/vani.ttf");
								break;
							default:
								typeface_ex = typeface_Deafult;
								break;
						}
						
					
						text.setTypeface(typeface_ex);
					} else {
						
						ArrayList<String> fontNameList = new ArrayList<String>();
						fontNameList.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));
						ArrayList<String> fontNameList_ex = ShereDefine.getFontNameList();
						if(fontNameList_ex!= null){
							fontNameList.addAll(fontNameList_ex);
						}
						String[] fontNameList_eX_array = new String[fontNameList.size()];
						
						for(int j =0; j<fontNameList.size();j++){
							fontNameList_eX_array[j] = fontNameList.get(j);
						}
						String fontNameStr = fontNameList_eX_array
								[LedProject.getInstance().getPanel().itemList
								 .get(i).getContentSetting().getFontIndex()];
						String fontVpath = ShereDefine.getFontPath(fontNameStr);
						
						File fontFile = new File(fontVpath);
						Typeface typeface_ex = Typeface.createFromFile(fontFile);
						text.setTypeface(typeface_ex);
						
					}
					dial.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					dial.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());

					dial.setX(0);
					dial.setY(0);
					dial.setWidth(LedProject.getInstance().getPanel()
							.getHeight());
					dial.setHeight(LedProject.getInstance().getPanel()
							.getHeight());
					// The dial style is the panel's stored style plus one.
					dial.setDialStyle(LedProject.getInstance().getPanel()
							.dateDialStyle + 1);
					
				} else if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaPosition.length() == 5){
					
					text.setText(
							LedProject.getInstance().getPanel().itemList.get(i)
									.getText());
					if (text.getText().length() == 0
							|| "".equals(text.getText())) {
						hasEmpty = true;
					}
					text.setWidth(LedProject.getInstance().getPanel()
							.getWidth() -
							LedProject.getInstance().getPanel().getHeight());
					text.setHeight(LedProject.getInstance().getPanel()
							.getHeight());
					text.setFontSize((int) LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getFontSize());
					text.setColor(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getColor());
					
					text.setX(0);
					text.setY(0);
					text.setSpeed(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getEntrySpeed());
					text.setStopTime(getResources().getIntArray(R.array.stop_time_int_list)[LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getStayIndex()]);
					text.setInType(LedProject.getInstance().getPanel()
							.itemList.get(i).getEntryEffect());
					text.setCharacterSpace(LedProject.getInstance()
							.getPanel().itemList.get(i).getContentSetting()
							.getCharacterspace());
					
					text.setFakeBoldText(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isBold());
					
					text.setRowSpace(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getRowspace());
					
					text.setBasePoint(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getOffset());
					text.setTurn(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isTrans90());
					
					text.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					text.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					
					
					if (LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getFontIndex() <= 12) {
						
						Typeface typeface_Deafult = Typeface.DEFAULT;
						Typeface typeface_DeafultBold = Typeface.DEFAULT_BOLD;
						Typeface typeface_Sans_Serif = Typeface.SANS_SERIF;
						Typeface typeface_Serif_Serif = Typeface.SERIF;
						Typeface typeface_ex;
						
						switch (LedProject.getInstance().getPanel()
								.itemList.get(i).getContentSetting().getFontIndex()) {
							case 0:
								typeface_ex = typeface_Deafult;
								break;
							case 1:
								typeface_ex = typeface_DeafultBold;
								break;
							case 2:
								typeface_ex = typeface_Sans_Serif;
								break;
							case 3:
								typeface_ex = typeface_Serif_Serif;
								break;
							
							case 4:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
								break;
							case 5:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/aparajita.ttf");
								break;
							case 6:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
								break;
							case 7:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kartika.ttf");
								break;
							case 8:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kokila.ttf");
								break;
							case 9:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shonar.ttf");
								break;
							case 10:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
								break;
							case 11:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/utsaah.ttf");
								break;
							case 12:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/vani.ttf");
								break;
							default:
								typeface_ex = typeface_Deafult;
								break;
						}
						
					
						text.setTypeface(typeface_ex);
					} else {
						
						ArrayList<String> fontNameList = new ArrayList<String>();
						fontNameList.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));
						ArrayList<String> fontNameList_ex = ShereDefine.getFontNameList();
						if(fontNameList_ex!= null){
							fontNameList.addAll(fontNameList_ex);
						}
						String[] fontNameList_eX_array = new String[fontNameList.size()];
						
						for(int j =0; j<fontNameList.size();j++){
							fontNameList_eX_array[j] = fontNameList.get(j);
						}
						String fontNameStr = fontNameList_eX_array
								[LedProject.getInstance().getPanel().itemList
								 .get(i).getContentSetting().getFontIndex()];
						String fontVpath = ShereDefine.getFontPath(fontNameStr);
						
						File fontFile = new File(fontVpath);
						Typeface typeface_ex = Typeface.createFromFile(fontFile);
						text.setTypeface(typeface_ex);
						
					}
					
					dial.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					dial.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					
					
					
					// The dial starts at panel width minus height, so its right edge meets the
					// panel's right edge.
					dial.setX(LedProject.getInstance().getPanel()
							.getWidth()
							- LedProject.getInstance().getPanel()
									.getHeight());
					dial.setY(0);
					dial.setWidth(LedProject.getInstance().getPanel()
							.getHeight());
					dial.setHeight(LedProject.getInstance().getPanel()
							.getHeight());
					dial.setDialStyle(LedProject.getInstance().getPanel()
							.dateDialStyle + 1);
					
				}
				// The text is added even when neither position branch ran. The dial is added only
				// for panels wider than 48 that are also wider than they are tall.
				mSubarea.addSubarea(text);
				if(LedProject.getInstance().getPanel().getWidth() > 48 &&
						LedProject.getInstance().getPanel().getWidth() > LedProject.getInstance().getPanel().getHeight()){
					mSubarea.addSubarea(dial);
				}
			}else if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaType.length()==5){
				// The DrawDate gets the panel's four date styles before its minimum width is read,
				// as in btnTime. When the date, time and week styles are all 0, the item counts as
				// empty.
				DrawDate date = new DrawDate(MainActivity.this);
				DrawText text = new DrawText(MainActivity.this);
				date.setmType(LedProject.getInstance().getPanel().dateLineStyle);
				date.setmDate(LedProject.getInstance().getPanel().dateDateStyle);
				date.setmWeek(LedProject.getInstance().getPanel().dateWeekStyle);
				date.setmTimeStyle(LedProject.getInstance().getPanel().dateTimeStyle);
				if(date.getmTimeStyle() == 0
						&& date.getmDate() == 0
						&& date.getmWeek() == 0)
				{
					hasEmpty = true;
				}
				if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaPosition.length()==4) {
					text.setText(LedProject.getInstance().getPanel().itemList.get(i)
							.getText());
					
					if(text.getText().length() == 0 || "".equals(text.getText())) {
						hasEmpty = true;
					}
					text.setHeight(LedProject.getInstance().getPanel().getHeight());
					text.setFontSize((int) LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getFontSize());
					
					text.setColor(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getColor());
					
					text.setY(0);
					// Line style 1 fixes the date at 100 wide, and the text starts at x 101,
					// leaving one gap pixel. Style 0 uses the date's minimum width m, so on a
					// 192-wide panel with m = 70 the text starts at 71 and is 121 wide. Other line
					// styles leave the text's x and width unset.
					if(LedProject.getInstance().getPanel().dateLineStyle == 1) {
						text.setX(101);
						text.setWidth(LedProject.getInstance().getPanel().getWidth() - 101);
					} else if (LedProject.getInstance().getPanel().dateLineStyle == 0) {
						text.setX(date.getMinWidth() + 1);
						text.setWidth(LedProject.getInstance().getPanel().getWidth() - date.getMinWidth() - 1);
					}
					
					text.setStopTime(getResources().getIntArray(R.array.stop_time_int_list)[LedProject.getInstance().getPanel().itemList.get(i).getContentSetting().getStayIndex()]);
					text.setSpeed(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getEntrySpeed());
					text.setInType(LedProject.getInstance().getPanel()
							.itemList.get(i).getEntryEffect());
					text.setCharacterSpace(LedProject.getInstance()
							.getPanel().itemList.get(i).getContentSetting()
							.getCharacterspace());
					
					text.setFakeBoldText(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isBold());
					
					
					text.setRowSpace(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getRowspace());
					
					text.setBasePoint(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getOffset());
					text.setTurn(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isTrans90());
					text.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					text.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					if (LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getFontIndex() <= 12) {
						
						Typeface typeface_Deafult = Typeface.DEFAULT;
						Typeface typeface_DeafultBold = Typeface.DEFAULT_BOLD;
						Typeface typeface_Sans_Serif = Typeface.SANS_SERIF;
						Typeface typeface_Serif_Serif = Typeface.SERIF;
						Typeface typeface_ex;
						
						switch (LedProject.getInstance().getPanel()
								.itemList.get(i).getContentSetting().getFontIndex()) {
							case 0:
								typeface_ex = typeface_Deafult;
								break;
							case 1:
								typeface_ex = typeface_DeafultBold;
								break;
							case 2:
								typeface_ex = typeface_Sans_Serif;
								break;
							case 3:
								typeface_ex = typeface_Serif_Serif;
								break;
							
							case 4:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
								break;
							case 5:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/aparajita.ttf");
								break;
							case 6:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
								break;
							case 7:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kartika.ttf");
								break;
							case 8:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kokila.ttf");
								break;
							case 9:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shonar.ttf");
								break;
							case 10:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
								break;
							case 11:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/utsaah.ttf");
								break;
							case 12:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/vani.ttf");
								break;
							default:
								typeface_ex = typeface_Deafult;
								break;
						}
					
						text.setTypeface(typeface_ex);
					} else {
						
						ArrayList<String> fontNameList = new ArrayList<String>();
						fontNameList.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));
						ArrayList<String> fontNameList_ex = ShereDefine.getFontNameList();
						if(fontNameList_ex!= null){
							fontNameList.addAll(fontNameList_ex);
						}
						String[] fontNameList_eX_array = new String[fontNameList.size()];
						
						for(int j =0; j<fontNameList.size();j++){
							fontNameList_eX_array[j] = fontNameList.get(j);
						}
						String fontNameStr = fontNameList_eX_array
								[LedProject.getInstance().getPanel().itemList
								 .get(i).getContentSetting().getFontIndex()];
						String fontVpath = ShereDefine.getFontPath(fontNameStr);
						
						File fontFile = new File(fontVpath);
						Typeface typeface_ex = Typeface.createFromFile(fontFile);
						text.setTypeface(typeface_ex);
						
					}
					
					// The date's width follows the same two line styles as the text above: 100 for
					// style 1, the minimum width for style 0.
					if(LedProject.getInstance().getPanel().dateLineStyle == 1) {
						date.setWidth(100);
					} else if (LedProject.getInstance().getPanel().dateLineStyle == 0) {
						date.setWidth(date.getMinWidth());
					}
					
					
					date.setHeight(LedProject.getInstance().getPanel().getHeight());
					date.setX(0);
					date.setY(0);
					date.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					date.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
				} else if(LedProject.getInstance().getPanel().itemList.get(i).TimeSubareaPosition.length()==5){
					
					text.setText(LedProject.getInstance().getPanel().itemList.get(i)
							.getText());
					
					if(text.getText().length() == 0 || "".equals(text.getText())) {
						hasEmpty = true;
					}
					
					text.setHeight(LedProject.getInstance().getPanel().getHeight());
					// For a right-hand date, style 1 gives the text the panel width minus 100 and
					// places the date at width minus 100. Style 0 gives the text the width minus m
					// minus 1 and starts the date at width minus m, leaving one unused pixel
					// between them.
					if(LedProject.getInstance().getPanel().dateLineStyle == 1) {
						text.setWidth(LedProject.getInstance().getPanel().getWidth() - 100);
					} else if (LedProject.getInstance().getPanel().dateLineStyle == 0) {
						text.setWidth(LedProject.getInstance().getPanel().getWidth() - date.getMinWidth() - 1);
					}
					text.setFontSize((int) LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getFontSize());
					text.setColor(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getColor());
					
					
					text.setX(0);
					text.setY(0);
					text.setSpeed(LedProject.getInstance().getPanel().itemList
							.get(i).getContentSetting().getEntrySpeed());
					text.setStopTime(getResources().getIntArray(R.array.stop_time_int_list)[LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getStayIndex()]);
					text.setInType(LedProject.getInstance().getPanel()
							.itemList.get(i).getEntryEffect());
					text.setCharacterSpace(LedProject.getInstance()
							.getPanel().itemList.get(i).getContentSetting()
							.getCharacterspace());
					
					text.setFakeBoldText(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isBold());
					
					
					text.setRowSpace(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getRowspace());
					
					text.setBasePoint(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().getOffset());
					text.setTurn(LedProject.getInstance().getPanel()
							.itemList.get(i).getContentSetting().isTrans90());
					
					text.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					text.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
					
					if (LedProject.getInstance().getPanel().itemList.get(i)
							.getContentSetting().getFontIndex() <= 12) {
						
						Typeface typeface_Deafult = Typeface.DEFAULT;
						Typeface typeface_DeafultBold = Typeface.DEFAULT_BOLD;
						Typeface typeface_Sans_Serif = Typeface.SANS_SERIF;
						Typeface typeface_Serif_Serif = Typeface.SERIF;
						Typeface typeface_ex;
						
						switch (LedProject.getInstance().getPanel()
								.itemList.get(i).getContentSetting().getFontIndex()) {
							case 0:
								typeface_ex = typeface_Deafult;
								break;
							case 1:
								typeface_ex = typeface_DeafultBold;
								break;
							case 2:
								typeface_ex = typeface_Sans_Serif; 
								break;
							case 3:
								typeface_ex = typeface_Serif_Serif;
								break;
							
							case 4:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
								break;
							case 5:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/aparajita.ttf");
								break;
							case 6:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
								break;
							case 7:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kartika.ttf");
								break;
							case 8:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/kokila.ttf");
								break;
							case 9:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shonar.ttf");
								break;
							case 10:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
								break;
							case 11:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/utsaah.ttf");
								break;
							case 12:
								typeface_ex = Typeface.createFromAsset(getAssets(), "fonts/vani.ttf");
								break;
							default:
								typeface_ex = typeface_Deafult;
								break;
						}
					
						text.setTypeface(typeface_ex);
					} else {
						
						ArrayList<String> fontNameList = new ArrayList<String>();
						fontNameList.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));
						ArrayList<String> fontNameList_ex = ShereDefine.getFontNameList();
						if(fontNameList_ex!= null){
							fontNameList.addAll(fontNameList_ex);
						}
						String[] fontNameList_eX_array = new String[fontNameList.size()];
						
						for(int j =0; j<fontNameList.size();j++){
							fontNameList_eX_array[j] = fontNameList.get(j);
						}
						String fontNameStr = fontNameList_eX_array
								[LedProject.getInstance().getPanel().itemList
								 .get(i).getContentSetting().getFontIndex()];
						String fontVpath = ShereDefine.getFontPath(fontNameStr);
						
						File fontFile = new File(fontVpath);
						Typeface typeface_ex = Typeface.createFromFile(fontFile);
						text.setTypeface(typeface_ex);
						
					}
					
					if(LedProject.getInstance().getPanel().dateLineStyle == 1) {
						date.setWidth(100);
						date.setX(LedProject.getInstance().getPanel().getWidth() - 100);
					} else if (LedProject.getInstance().getPanel().dateLineStyle == 0) {
						date.setX(LedProject.getInstance().getPanel().getWidth() - date.getMinWidth());
						date.setWidth(date.getMinWidth());
					}
					date.setHeight(LedProject.getInstance().getPanel().getHeight());
					date.setY(0);
					date.setmEdgeStyle(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeIndex());
					date.setmEdgeMode(LedProject.getInstance().getPanel().itemList
							.get(i).getEdgeModel());
				}
				mSubarea.addSubarea(text);
				// The date is added only for panels wider than 127.
				if(LedProject.getInstance().getPanel().getWidth() > 127) {
					mSubarea.addSubarea(date);
				}
			}
			// Every item adds one Subarea, even an empty one, so Program indexes match itemList
			// indexes.
			Program.getInstance().addProgram(mSubarea);
		}
		return hasEmpty;
	}
	
	
	@Override
	protected boolean onPrepareOptionsPanel(View view, Menu menu) {
		return super.onPrepareOptionsPanel(view, menu);
	}

	/**
	 * Returns true without adding items, so no options menu content comes from here. The menu key
	 * is handled in onKeyDown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		return true;
	}
	
	/**
	 * Handles the back key in three stages and always consumes it: collapse an expanded editor,
	 * otherwise leave slide screen 0 through snapToScreen(0, 1), otherwise run the double-press
	 * exit. The menu key opens MenuActivity only on slide screen 1 and is consumed either way.
	 * Other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press collapses an expanded editor back to two lines.
			if(!linearSet.isShown()){
				editText.setSelection(0);
				linearSet.setVisibility(View.VISIBLE);
				imbtnReturn.setVisibility(View.INVISIBLE);
				btnShrinkage.setText(R.string.pack_up);
				slideLayout.setWorkState(1);
				editText.setMaxLines(2);
				return true;
			}



			if(slideLayout.getmCurrentScreen() == 0) { 

				slideLayout.snapToScreen(0, 1);
				return true;
			}
			// A second back press within one second exits the app.
			long secondTime = System.currentTimeMillis();
			// For example, a press at 5000 ms stores that time. A second press at 5600 exits,
			// since 600 is within 1000, while a press at 6200 shows the toast again and becomes
			// the new reference.
			if (secondTime - firstTime > 1000) {
				Toast.makeText(this, getResources().getString(R.string.again_according_to_exit_the_app),
						Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
				return true;
			} else {
				AppExit();
				return true;
			}
		} else if(keyCode == KeyEvent.KEYCODE_MENU) {
			if(slideLayout.getmCurrentScreen() == 1) {
				Intent intent = new Intent(this, MenuActivity.class);
				startActivityForResult(intent, MenuFindIndex.MENU_SHOW);
			}
			

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	/**
	 * Creates the font folder if it is missing, one level only since it uses mkdir, and reloads
	 * ShereDefine's font list. synchronizationProgram later reads that list for user fonts.
	 */
	private void InitAppConfig()
    {
		File fontDireFile = new File(ShereDefine.strFontPath);
		if (fontDireFile.exists() == false) {
			fontDireFile.mkdir();
		}
		ShereDefine.UpDateFontList();
    }
	
	
	
	
	
	/**
	 * Saves the project, deletes the temp folder tree and finishes the activity. It then ends the
	 * whole process with System.exit(0), so no code after the call in a caller runs.
	 */
	public void AppExit() {
		LedProject.getInstance().saveProject();
		deleteTempFile(new File(RtfToBmpTool.StoragePath));
		this.finish();
		System.exit(0);
	}

	public void sendError() {
		Toast.makeText(this, R.string.send_a_erroe, Toast.LENGTH_SHORT).show();
	}

	public void sendOK() {
		Toast.makeText(this, R.string.send_a_success, Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * Deletes depth first. A file is deleted directly, while a directory has each child removed by
	 * recursion and is then deleted itself. A path that is neither, such as one that does not
	 * exist, is left alone, and delete results are ignored.
	 */
	public static void deleteTempFile(File srcFile) {
		if (srcFile.isFile()) {
			srcFile.delete();
		} else if (srcFile.isDirectory()) {
			File[] files = srcFile.listFiles();
			if (files == null || files.length == 0) {
				srcFile.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteTempFile(files[i]);
				}
				srcFile.delete();
			}
		}
	}

	/**
	 * Queries the board's parameters with one GetParamData(0) packet in FIND mode, and
	 * isLoadSendListenerFind applies the reply to the panel. Right after Send returns, the label
	 * and the routing bytes are updated from the panel as it is at that moment.
	 */
	public void startFind(boolean islooping) {
		byte[] sendData = LedProtocol.GetParamData(0);
		LedCommWifi mWifiSet = new LedCommWifi(this);
		mWifiSet.setSendType(WiFiSendTypeDefine.FIND);
		mWifiSet.sendDataList = new ArrayList<byte[]>();
		mWifiSet.sendDataList.add(sendData);
		mWifiSet.reciveDataList = new ArrayList<byte[]>();
		mWifiSet.setIsLoadSendListener(isLoadSendListenerFind);
		mWifiSet.Send();
		
		WifiManager wifi = (WifiManager) MainActivity.this.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo();	
    	
		// A null model hides the SSID and version label. A model containing the marker string
		// below shows it, and any other model leaves it unchanged.
		if (LedProject.getInstance().getPanel().LedModel == null)
		{
			txtSsidVesion.setVisibility(View.INVISIBLE);
		}
		else if (LedProject.getInstance().getPanel().LedModel.contains("ZH-5W"))
		{
			txtSsidVesion.setVisibility(View.VISIBLE);
			// For version V3.0.1, only the error toast is shown, and the routing bytes and label
			// text stay as they were.
			if ("V3.0.1".equals(LedProject.getInstance().getPanel().LedVersion)) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.looking_to_erroe), Toast.LENGTH_SHORT).show();
			}else{
				this.drawDisplay();
				byte[] routeData = LedProject.getInstance().getPanel().getRoutingSetting().GetData();
				
				// The polarity bytes sit fifth and fourth from the end of the routing data, so
				// with 20 bytes they are at indexes 15 and 16. Each one is stored both in the
				// routing setting and on the panel.
				byte oe = routeData[routeData.length - 5];
				LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity(oe);
				
				byte data = routeData[routeData.length - 4];
				LedProject.getInstance().getPanel().getRoutingSetting()
						.setDataPolarity(data);
				LedProject.getInstance().getPanel().setOe(oe);
				LedProject.getInstance().getPanel().setData(data);
			
				// The label shows the connected network's SSID as WifiInfo reports it, with the
				// board version on a second line.
				txtSsidVesion.setText(wifiInfo.getSSID()+"\n"+LedProject.getInstance().getPanel().LedVersion);
			}
		}
		
	}

	

}
