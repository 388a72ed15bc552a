/*
 * Builds and runs a settings panel for the current text item of an LED project. Each spinner,
 * button, seek bar and dialog writes a setting into the item returned by
 * LedProject.getInstance().getPanel().getItem(), then asks MainActivity to redraw. The public
 * setters and onResume go the other way, moving the controls to match values already stored on the
 * item. The font size list is built in onCreateView, and the seek bar, the size dialog and
 * setFontSize all share it through its indexes. A background task renders the latest drawing of
 * the item into the preview ImageView; upImageCount tells it how many refreshes are still pending.
 */
package com.ralvevan.ledmoblie.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.shere.ShereDefine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FragmentSet extends Fragment {
	private Context						mContext;
	private NewSpinner					newSpinnerFont, newSpinnerInType, newSpinnerCharacterSpace, newSpinnerRowSpace;
	public NewSpinner					newSpinnerColor;
	private NewSpinner					newSpinnerSpeed, newSpinnerStopTime, newSpinnerBackground, newSpinnerBorder;
	private ImageView					imageView;
	private ImageButton					imbtnBoard, imbtnFontB, imbtnFontT, imbtnDown, imbtnUp;
	public TextView						txtFontSize;
	private SeekBar						seekBar;
	private String[]					items;
	private int							screenWidth, screenHeight;
	private LinearLayout.LayoutParams	layoutImage;
	private View						viewFontColor;
	/**
	 * Set in onCreateView, so getInstance returns null until this fragment has built its view at
	 * least once.
	 */
	private static FragmentSet			thisInstance;
	/**
	 * Colour swatch drawables for newSpinnerColor; the position of each swatch matches the colour
	 * mapping in the colour listener and in onResume.
	 */
	public int[]						colorImageId;
	/**
	 * The first entry is 0, so background position 0 shows no swatch.
	 */
	public int[]						backgroundImageId;
	private String[]					strSpeed;
	private String[]					strInType;
	private String[]					strSpace;
	private String[]					strStopTime;
	private ArrayList<String>			strFontList;
	private LinearLayout				linearFontColor;
	/**
	 * Built in onCreateView from the same size list as the size dialog; it is only created there.
	 */
	AlertDialog							alert;

	public static FragmentSet getInstance() {
		return thisInstance;
	}

	public void disalert() {

	}

	/**
	 * Last border mode shown on imbtnBoard, 0 to 3; the border button's click handler reads it to
	 * choose the next mode.
	 */
	private int	nowEdgeModel;

	/**
	 * Any code outside 0 to 3 shows the same icon as 0, but the raw code is still stored in
	 * nowEdgeModel.
	 */
	public void setBorderState(int ModelCode) {
		this.nowEdgeModel = ModelCode;
		switch (ModelCode) {
		case 0:
			this.imbtnBoard.setImageDrawable(this.getResources().getDrawable(R.drawable.button_border_o));
			break;
		case 1:
			this.imbtnBoard.setImageDrawable(this.getResources().getDrawable(R.drawable.button_border_r));
			break;
		case 2:
			this.imbtnBoard.setImageDrawable(this.getResources().getDrawable(R.drawable.button_border_l));
			break;
		case 3:
			this.imbtnBoard.setImageDrawable(this.getResources().getDrawable(R.drawable.button_border_s));
			break;
		default:
			this.imbtnBoard.setImageDrawable(this.getResources().getDrawable(R.drawable.button_border_o));
			break;
		}
	}

	/**
	 * Only changes the icon; the bold flag on the item is toggled by the imbtnFontB click handler.
	 */
	public void setFontBState(boolean isFTB) {
		if (!isFTB) {
			this.imbtnFontB.setImageDrawable(this.getResources().getDrawable(R.drawable.button_font_b1));
		} else {
			this.imbtnFontB.setImageDrawable(this.getResources().getDrawable(R.drawable.button_font_b2));
		}
	}

	public void setFontTState(boolean isFTT) {
		if (!isFTT) {
			this.imbtnFontT.setImageDrawable(this.getResources().getDrawable(R.drawable.button_font_t1));
		} else {
			this.imbtnFontT.setImageDrawable(this.getResources().getDrawable(R.drawable.button_font_t2));
		}
	}

	/**
	 * Entries from the typeface resource array come first and the scanned font names follow, so
	 * the indexes of the built-in fonts never move; the font listener depends on this.
	 */
	public void upDateFontSpinner() {
		ArrayList<String> fonts = new ArrayList<String>();

		fonts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.typeface)));

		// The font list is refreshed before it is read, so fonts added since the last call also
		// show up.
		ShereDefine.UpDateFontList();
		ArrayList<String> strFontlist = ShereDefine.getFontNameList();

		// With a null list the spinner keeps whatever entries it already has, and the resource
		// fonts are not applied on their own.
		if (strFontlist != null) {
			fonts.addAll(strFontlist);
			// The list is only replaced when its names change.
			boolean same = fonts.size() == this.newSpinnerFont.getSpinnerSize();
			for (int i = 0; same && i < fonts.size(); i++)
				same = fonts.get(i).equals(this.newSpinnerFont.getSpinner().getItemAtPosition(i));
			if (!same) {
				String[] string = fonts.toArray(new String[fonts.size()]);
				this.newSpinnerFont.setSpinnerstrList(string);
			}
		}

	}

	private MainActivity	mainActivity;

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setLayoutImage(android.widget.LinearLayout.LayoutParams layoutImage) {
		this.layoutImage = layoutImage;
	}

	/**
	 * Like the other setNewSpinner setters, this only moves the selection; storing the value and
	 * redrawing happen when the spinner calls its item-selected listener.
	 */
	public void setNewSpinnerFont(int Select) {
		this.newSpinnerFont.getSpinner().setSelection(Select);
	}

	public void setNewSpinnerColor(int Select) {
		this.newSpinnerColor.getSpinner().setSelection(Select);
	}

	public void setNewSpinnerRowSpace(int Select) {
		this.newSpinnerRowSpace.getSpinner().setSelection(Select);
	}

	public void setNewSpinnerCharacterSpace(int Select) {
		this.newSpinnerCharacterSpace.getSpinner().setSelection(Select);
	}

	/**
	 * In-type positions 3 to 6 turn off the stop-time spinner, which matches the in-type listener
	 * and the stop-time touch check.
	 */
	public void setNewSpinnerInType(int Select) {
		this.newSpinnerInType.getSpinner().setSelection(Select);
		if ((Select == 3) || (Select == 4) || (Select == 5) || (Select == 6)) {
			this.newSpinnerStopTime.getSpinner().setEnabled(false);
		} else {
			this.newSpinnerStopTime.getSpinner().setEnabled(true);
		}
	}

	/**
	 * Speeds above 31 are clamped, so 40 selects position 31. Any exception from setSelection is
	 * swallowed and leaves the selection as it was.
	 */
	public void setNewSpinnerSpeed(int Select) {
		try {
			if (Select > 31) {
				Select = 31;
			}
			this.newSpinnerSpeed.getSpinner().setSelection(Select);
		} catch (Exception e) {

		}
	}

	public void setNewSpinnerStopTime(int Select) {
		this.newSpinnerStopTime.getSpinner().setSelection(Select);
	}

	public void setNewSpinnerBackground(int Select) {
		this.newSpinnerBackground.getSpinner().setSelection(Select);
	}

	public void setNewSpinnerBorder(int Select) {
		this.newSpinnerBorder.getSpinner().setSelection(Select);
	}

	/**
	 * Moves the seek bar to the index whose size equals Select. If Select is outside 8 to 200, the
	 * progress is left as it was. fontSizeIndex is set separately from the item's current font
	 * size, and it later marks the checked row in the size dialog.
	 */
	public void setFontSize(int Select) {
		// items holds "8" to "200", so the loop runs 193 times and looks at each size once.
		int font[] = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			font[i] = Integer.parseInt(items[i]);
			if (font[i] == Select) {
				seekBar.setProgress(i);
			}
			// fontSizeIndex follows the font size stored on the item, not Select; for example, a
			// stored size of 24 sets it to 16, because 24 - 8 = 16.
			if (Integer.parseInt(items[i]) == LedProject.getInstance().getPanel().getItem().getContentSetting().getFontSize()) {
				fontSizeIndex = i;
			}
		}
	}

	/**
	 * Index into items of the size marked as checked when the size dialog opens.
	 */
	int			fontSizeIndex	= 0;

	@Override
	public void onResume() {
		super.onResume();
		// The number of panel colours sets how many swatches are offered: one colour gives 1
		// swatch, two give 3 and three give 7. Any other count keeps the array already held, which
		// onCreateView fills with all 7.
		if (LedProject.getInstance().getPanel().getColorList().size() == 1) {
			this.colorImageId = new int[] { R.drawable.color_red };
		} else if (LedProject.getInstance().getPanel().getColorList().size() == 2) {
			this.colorImageId = new int[] { R.drawable.color_red, R.drawable.color_yellow, R.drawable.color_green };
		} else if (LedProject.getInstance().getPanel().getColorList().size() == 3) {
			this.colorImageId = new int[] { R.drawable.color_red, R.drawable.color_yellow, R.drawable.color_green, R.drawable.color_blue,
					R.drawable.color_purple, R.drawable.color_cyan, R.drawable.color_white };
		}
		// Selection is synced from the item colour with the same position mapping the colour
		// listener uses. A colour that is none of the seven leaves the selection unchanged.
		this.newSpinnerColor.setSpinnerImageList(this.colorImageId);
		// 根據目前的字體顏色同步顏色選項
		if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.RED) {
			this.setNewSpinnerColor(0);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.YELLOW) {
			this.setNewSpinnerColor(1);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.GREEN) {
			this.setNewSpinnerColor(2);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.BLUE) {
			this.setNewSpinnerColor(3);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.rgb(255, 0, 255)) {
			this.setNewSpinnerColor(4);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.rgb(0, 255, 255)) {
			this.setNewSpinnerColor(5);
		} else if (LedProject.getInstance().getPanel().getItem().getContentSetting().getColor() == Color.WHITE) {
			this.setNewSpinnerColor(6);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views and listeners are created fresh on each call, so references held from an earlier
		// view are replaced.
		FragmentSet.thisInstance = this;
		this.mContext = inflater.getContext();
		// //////////////////////////////////////////////////////////////////////////////
		this.colorImageId = new int[] {
				R.drawable.color_red,
				R.drawable.color_yellow,
				R.drawable.color_green,
				R.drawable.color_blue,
				R.drawable.color_purple,
				R.drawable.color_cyan,
				R.drawable.color_white
		};

		// Same order as colorImageId but shifted by one, so background position n shows colour
		// swatch n - 1.
		this.backgroundImageId = new int[] {
				0,
				R.drawable.color_red,
				R.drawable.color_yellow,
				R.drawable.color_green,
				R.drawable.color_blue,
				R.drawable.color_purple,
				R.drawable.color_cyan,
				R.drawable.color_white
		};

		this.strFontList = new ArrayList<String>();

		// 字體大小 自行調整範圍
		String fst = "";
		// The loop adds "8," through "199,", and "200" is added after it, so the split gives 193
		// entries and index i holds size i + 8.
		for (int i = 8; i < 200; i++) {
			fst = fst + String.valueOf(i) + ",";
		}
		fst = fst + String.valueOf(200);
		this.items = fst.split(",");

		final AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
		builder.setTitle("");
		// Choosing a size here stores it on the item, shows it in the label and moves the seek bar
		// to a matching slot in the font_size resource array.
		builder.setItems(items, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				int size = Integer.valueOf(items[which]);//將選中的大小值取出
				LedProject.getInstance().getPanel().getItem().setSize(size);//改變字體大小
				txtFontSize.setText(items[which]);//設置字體大小顯示
				int[] fontSize = getResources().getIntArray(R.array.font_size);//如果改變了字體大小，就要把seekBar給重新變更
				// Progress goes to the first font_size entry that is at least the chosen size. If
				// every entry is smaller, the last pass sets progress to length - 2 instead.
				for (int i = 0; i < fontSize.length; i++) {
					if (fontSize[i] >= size) {
						seekBar.setProgress(i);//改變seekBar對應的數值
						break;
					} else if (i == fontSize.length - 1) {
						seekBar.setProgress(i - 1);
					}
				}
				MainActivity.getInstance().drawDisplay();
			}
		});

		// The dialog is built once per view, and a tap outside it closes it.
		this.alert = builder.create();
		this.alert.setCanceledOnTouchOutside(true);
		// //////////////////////////////////////////////////////////////////////////////
		View view = inflater.inflate(R.layout.fragment_set, container, false);
		this.newSpinnerFont = (NewSpinner) view.findViewById(R.id.spinner_font);
		this.newSpinnerColor = (NewSpinner) view.findViewById(R.id.spinner_color);
		this.newSpinnerInType = (NewSpinner) view.findViewById(R.id.spinner_in_type);
		this.newSpinnerCharacterSpace = (NewSpinner) view.findViewById(R.id.spinner_character_space);
		this.newSpinnerRowSpace = (NewSpinner) view.findViewById(R.id.spinner_row_space);

		this.newSpinnerSpeed = (NewSpinner) view.findViewById(R.id.spinner_speed);
		this.newSpinnerStopTime = (NewSpinner) view.findViewById(R.id.spinner_stop_time);
		this.newSpinnerBackground = (NewSpinner) view.findViewById(R.id.spinner_background);
		this.newSpinnerBorder = (NewSpinner) view.findViewById(R.id.spinner_Border);

		this.seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
		this.txtFontSize = (TextView) view.findViewById(R.id.txt_font_size);

		this.imbtnBoard = (ImageButton) view.findViewById(R.id.imbtn_border);
		this.imbtnFontB = (ImageButton) view.findViewById(R.id.imbtn_font_b);
		this.imbtnFontT = (ImageButton) view.findViewById(R.id.imbtn_font_t);

		this.linearFontColor = (LinearLayout) view.findViewById(R.id.linear_layout_fontcolor);
		this.viewFontColor = view.findViewById(R.id.view_fontcolor);

		this.strSpeed = this.getResources().getStringArray(R.array.speed_list);
		this.strStopTime = this.getResources().getStringArray(R.array.stop_time_list);
		this.strInType = this.getResources().getStringArray(R.array.in_type_list);
		this.strSpace = this.getResources().getStringArray(R.array.space_list);

		// The maximum of 192 matches the last index of items, so progress p always maps to size p
		// + 8: 0 gives 8 and 192 gives 200.
		this.seekBar.setMax(192);

		// 给newSpinnerSpeed和newSpinnerStopTime各自設置Spinner選項文字
		this.newSpinnerSpeed.setSpinnerstrList(this.strSpeed);
		// Speed and stop time get text lists only; noButton is applied to the speed, stop-time,
		// background and border spinners.
		this.newSpinnerStopTime.setSpinnerstrList(this.strStopTime);
		this.newSpinnerSpeed.noButton();
		this.newSpinnerStopTime.noButton();

		this.newSpinnerInType.setSpinnerstrList(this.strInType);
		this.newSpinnerCharacterSpace.setSpinnerstrList(this.strSpace);
		this.newSpinnerRowSpace.setSpinnerstrList(this.strSpace);
		this.upDateFontSpinner();

		this.newSpinnerBackground.setSpinnerImageList(this.backgroundImageId);
		this.newSpinnerBackground.noButton();
		this.newSpinnerBorder.noButton();
		// The border spinner takes its images from MainActivity.bprderImageId, and the border
		// listener indexes the same array by position.
		this.newSpinnerBorder.setSpinnerImageList(MainActivity.bprderImageId, true);

		// 零值確認
		this.newSpinnerFont.getSpinner().setSelection(0, false);
		// Each of these spinners starts at position 0 with animation turned off; the colour,
		// character-space and row-space spinners are not reset here.
		this.newSpinnerSpeed.getSpinner().setSelection(0, false);
		this.newSpinnerStopTime.getSpinner().setSelection(0, false);
		this.newSpinnerBackground.getSpinner().setSelection(0, false);
		this.newSpinnerBorder.getSpinner().setSelection(0, false);
		this.newSpinnerInType.getSpinner().setSelection(0, false);
		// ////////////////////////////////////////////////////////////////////////////////////////////////
		// 設置listener
		// 為字體Spinner設置事件
		this.newSpinnerFont.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// The item stores the typeface together with the display name and the position, so the
			// selection can be restored later.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				String font = parent.getSelectedItem().toString();
				Typeface typeface = Typeface.DEFAULT;
				// Positions 0 to 12 must match the first 13 names in the typeface resource array.
				// Positions 4 to 12 load fonts bundled under assets/fonts, and later positions are
				// looked up by name through ShereDefine.getFontPath.
				if (position < 13) {// 字體選單從sys font跳到local font 如果將array.xml更改字型選項，此處也要做修正
					switch (position) {
					case 0:
						typeface = Typeface.DEFAULT;
						break;
					case 1:
						typeface = Typeface.DEFAULT_BOLD;
						break;
					case 2:
						typeface = Typeface.SANS_SERIF;
						break;
					case 3:
						typeface = Typeface.SERIF;
						break;
					case 4:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/mangal.ttf");
						break;
					case 5:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/aparajita.ttf");
						break;
					case 6:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/gautami.ttf");
						break;
					case 7:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/kartika.ttf");
						break;
					case 8:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/kokila.ttf");
						break;
					case 9:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/shonar.ttf");
						break;
					case 10:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/shruti.ttf");
						break;
					case 11:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/utsaah.ttf");
						break;
					case 12:
						typeface = Typeface.createFromAsset(FragmentSet.this.mainActivity.getAssets(), "fonts/vani.ttf");
						break;
					default:
						typeface = Typeface.DEFAULT;
						break;
					}
				} else {
					String strPath = ShereDefine.getFontPath(font);
					File fontFile = new File(strPath);
					typeface = Typeface.createFromFile(fontFile);
				}

				// 載入字體
				LedProject.getInstance().getPanel().getItem().setContentFont(typeface, font, position);
				MainActivity.getInstance().drawDisplay();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Returning false leaves the touch unconsumed, so the spinner still opens its list; on
		// ACTION_UP the fragment is reattached through MainActivity. The other spinners' touch
		// listeners follow the same pattern.
		this.newSpinnerFont.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置字元間距
		this.newSpinnerCharacterSpace.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The spinner position is stored as the spacing value itself, so position 2 means
				// a spacing of 2.
				LedProject.getInstance().getPanel().getItem().getContentSetting().setCharacterspace(position);
				MainActivity.getInstance().drawDisplay();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerCharacterSpace.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置行間距
		this.newSpinnerRowSpace.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				LedProject.getInstance().getPanel().getItem().getContentSetting().setRowspace(position);
				MainActivity.getInstance().drawDisplay();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerRowSpace.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置顏色
		this.newSpinnerColor.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 6 map to red, yellow, green, blue, magenta, cyan and white, the
				// same order onResume checks. Any other position only triggers a redraw.
				switch (position) {
				case 0:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.RED);
					break;
				case 1:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.YELLOW);
					break;
				case 2:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.GREEN);
					break;
				case 3:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.BLUE);
					break;
				case 4:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.rgb(255, 0, 255));
					break;
				case 5:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.rgb(0, 255, 255));
					break;
				case 6:
					LedProject.getInstance().getPanel().getItem().getContentSetting().setColor(Color.WHITE);
					break;
				}

				MainActivity.getInstance().drawDisplay();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerColor.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置出身方式
		this.newSpinnerInType.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The entry mode is stored as the raw position, and positions 3 to 6 also disable
				// stop-time selection.
				LedProject.getInstance().getPanel().getItem().setEntryModel(position);
				if ((position == 3) || (position == 4) || (position == 5) || (position == 6)) {
					FragmentSet.this.newSpinnerStopTime.getSpinner().setEnabled(false);
				} else {
					FragmentSet.this.newSpinnerStopTime.getSpinner().setEnabled(true);
				}
				MainActivity.getInstance().drawDisplay();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerInType.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置速度
		this.newSpinnerSpeed.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Speed is stored as the raw position, and the fragment is reattached here rather
				// than calling drawDisplay.
				LedProject.getInstance().getPanel().getItem().getContentSetting().setEntrySpeed(position);
				FragmentSet.this.mainActivity.reatchFragment();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerSpeed.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			// 點擊後馬上更新圖片
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置停留時間
		this.newSpinnerStopTime.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes into the stop_time_int_list resource array, so that array
				// needs at least as many entries as stop_time_list. Both the value and the
				// position are stored on the item.
				int stayTime = FragmentSet.this.getResources().getIntArray(R.array.stop_time_int_list)[position];

				LedProject.getInstance().getPanel().getItem().getContentSetting().setStay(stayTime);
				LedProject.getInstance().getPanel().getItem().getContentSetting().setStayIndex(position);

				FragmentSet.this.mainActivity.reatchFragment();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.newSpinnerStopTime.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Reattaching is skipped while the in-type selection is 3 to 6, the same range in
				// which this spinner is disabled.
				int i = FragmentSet.this.newSpinnerInType.getSpinner().getSelectedItemPosition();
				boolean onAndOff = true;
				if ((i == 3) || (i == 4) || (i == 5) || (i == 6)) {
					onAndOff = false;
				}
				if ((arg1.getAction() == MotionEvent.ACTION_UP) && (onAndOff == true)) {
					FragmentSet.this.mainActivity.reatchFragment();
				}
				return false;
			}
		});
		// 設置背景
		this.newSpinnerBackground.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Selecting a background changes nothing on the item; only the touch listener below
			// reacts.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		this.newSpinnerBackground.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();

				}
				return false;
			}
		});
		// 設置邊框
		this.newSpinnerBorder.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// 获取选中的边框图片
				if (position >= 1) {
					// Positions from 1 up load the matching border drawable as a bitmap, which
					// assumes it is a BitmapDrawable. Position 0 turns the edge off.
					Bitmap imgDraw = ((BitmapDrawable) FragmentSet.this.getResources().getDrawable(MainActivity.bprderImageId[position])).getBitmap();
					LedProject.getInstance().getPanel().getItem().setEdge(true);
					LedProject.getInstance().getPanel().getItem().setEdgeData(imgDraw, position);
					MainActivity.getInstance().drawDisplay();
				} else {
					LedProject.getInstance().getPanel().getItem().setEdge(false);
					MainActivity.getInstance().drawDisplay();
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		this.newSpinnerBorder.getSpinner().setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					FragmentSet.this.mainActivity.reatchFragment();
					MainActivity.getInstance().drawDisplay();

				}
				return false;
			}
		});

		// 拉動圖示改變字型大小
		this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress is an index into items, so releasing at 16 sets size 24. Setting
				// upImageCount to 3 asks for up to three preview refreshes, and a new task starts
				// only when none is running.
				int size = Integer.parseInt(FragmentSet.this.items[seekBar.getProgress()]);
				FragmentSet.this.fontSizeIndex = seekBar.getProgress();
				LedProject.getInstance().getPanel().getItem().setSize(size);
				FragmentSet.this.txtFontSize.setText(String.valueOf(size));
				FragmentSet.this.upImageCount = 3;
				if (FragmentSet.this.upImageTask == null) FragmentSet.this.startUpTask();
				MainActivity.getInstance().drawDisplay();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Size and label follow the bar while it moves; fontSizeIndex and the preview are
				// updated only when the touch ends.
				int size = Integer.parseInt(FragmentSet.this.items[seekBar.getProgress()]);

				LedProject.getInstance().getPanel().getItem().setSize(size);
				FragmentSet.this.txtFontSize.setText(String.valueOf(size));

			}
		});
		// 用戶直接修改字型大小
		this.txtFontSize.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(FragmentSet.this.mContext);

				builder.setTitle(R.string.size);
				// fontSizeIndex marks the currently checked size. It is kept up to date by the
				// seek bar, the dialog and setFontSize.
				builder.setSingleChoiceItems(FragmentSet.this.items, FragmentSet.this.fontSizeIndex, new DialogInterface.OnClickListener() {

					// setProgress fires onProgressChanged when the value changes, and that stores
					// the new size on the item; choosing the size already shown leaves the item
					// untouched.
					public void onClick(DialogInterface dialog, int which) {

						FragmentSet.this.seekBar.setProgress(which);
						FragmentSet.this.txtFontSize.setText(FragmentSet.this.items[which]);
						FragmentSet.this.fontSizeIndex = which;
						MainActivity.getInstance().drawDisplay();
						dialog.dismiss();
					}
				});
				builder.show();

			}
		});
		// 設置框選邊框
		this.imbtnBoard.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Border modes cycle 0 → 1 → 2 → 3 → 0, and any unknown value restarts at 0.
				switch (FragmentSet.this.nowEdgeModel) {
				case 0:
					LedProject.getInstance().getPanel().getItem().setEdgeModel(1);
					break;
				case 1:
					LedProject.getInstance().getPanel().getItem().setEdgeModel(2);
					break;
				case 2:
					LedProject.getInstance().getPanel().getItem().setEdgeModel(3);
					break;
				case 3:
					LedProject.getInstance().getPanel().getItem().setEdgeModel(0);
					break;
				default:
					LedProject.getInstance().getPanel().getItem().setEdgeModel(0);
					break;
				}
				// The icon is set from the mode the item reports back, not from the value computed
				// above.
				FragmentSet.this.setBorderState(LedProject.getInstance().getPanel().getItem().getEdgeModel());
			}
		});
		// 設置字體加粗
		this.imbtnFontB.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The bold flag and its icon are flipped together: b1 means off, b2 means on, the
				// same pairing setFontBState uses.
				if (LedProject.getInstance().getPanel().getItem().getContentSetting().isBold()) {
					LedProject.getInstance().getPanel().getItem().getContentSetting().setBold(false);
					FragmentSet.this.imbtnFontB.setImageDrawable(FragmentSet.this.getResources().getDrawable(R.drawable.button_font_b1));
				} else {
					LedProject.getInstance().getPanel().getItem().getContentSetting().setBold(true);
					FragmentSet.this.imbtnFontB.setImageDrawable(FragmentSet.this.getResources().getDrawable(R.drawable.button_font_b2));
				}
				MainActivity.getInstance().drawDisplay();
			}
		});
		// 設置文字旋轉
		this.imbtnFontT.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The turn flag and its icon are flipped together: t1 means off, t2 means on, the
				// same pairing setFontTState uses.
				if (LedProject.getInstance().getPanel().getItem().getIsTurn90()) {
					FragmentSet.this.imbtnFontT.setImageDrawable(FragmentSet.this.getResources().getDrawable(R.drawable.button_font_t1));
					LedProject.getInstance().getPanel().getItem().setTurn90(false);
				} else {
					FragmentSet.this.imbtnFontT.setImageDrawable(FragmentSet.this.getResources().getDrawable(R.drawable.button_font_t2));
					LedProject.getInstance().getPanel().getItem().setTurn90(true);
				}
				MainActivity.getInstance().drawDisplay();
			}
		});
		return view;
	}

	/**
	 * Each call adds one pending refresh. A running task picks it up in its loop; otherwise a new
	 * task is started.
	 */
	public void upDateImageView() {
		this.upImageCount++;
		if (this.upImageTask == null) this.startUpTask();
	}

	/**
	 * Shows the given bitmap right away, without the scaling and height changes of the background
	 * task.
	 */
	public void upDateImageView(Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
	}

	/**
	 * Pending preview refreshes; the background thread reads and decrements it while the UI thread
	 * adds to it.
	 */
	private int					upImageCount	= 0;
	/**
	 * Non-null while a preview task is running, and cleared in onPostExecute so the next request
	 * can start a new one.
	 */
	private AsyncTask<?, ?, ?>	upImageTask		= null;

	/**
	 * 非同步工作 更新預覽圖片
	 */
	private void startUpTask() {
		// 顯示目前記憶體狀態
		ActivityManager mActivityManager;
		// Logs free memory in whole MiB, for example 2147483648 bytes logs "2048MB"; this has no
		// effect on the task.
		mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		mActivityManager.getMemoryInfo(minfo);
		Log.i("tag", String.valueOf(minfo.availMem / 1048576L) + "MB");
		this.upImageTask = new AsyncTask<Object, Object, Object>() {
			Bitmap	tempImg	= null;
			int		size	= 0;

			@Override
			protected Object doInBackground(Object... params) {

				// Passes run until no refreshes are pending, and each one overwrites tempImg, so
				// only the last result is shown.
				while (FragmentSet.this.upImageCount > 0) {
					// The count is capped at 3 before each pass, so any backlog costs at most
					// three more renders.
					if (FragmentSet.this.upImageCount > 3) {// 最多連續處理三次
						FragmentSet.this.upImageCount = 3;
					}
					FragmentSet.this.upImageCount--;
					try {

						// A failure in the getter or in scaling sets tempImg to null, and
						// onPostExecute then shows the draw_abnormal toast.
						this.tempImg = LedProject.getInstance().getPanel().getItem().getLastDrawing();
						// 放大圖片
						if (this.tempImg.getHeight() >= 16) {
							// Drawings under 16 pixels high stay at their own size. Taller ones
							// are scaled so the height reaches 128, for example 64×16 becomes
							// 512×128.
							this.tempImg = FragmentSet.big(this.tempImg, 128);
						}

					} catch (Exception e) {
						this.tempImg = null;
					}
				}

				return null;
			}

			@Override
			@SuppressLint("ShowToast")
			protected void onPostExecute(Object result) {
				// Runs on the UI thread; big only enlarges images shorter than 128, so a bitmap
				// that is already 128 high is copied with scale 1.
				if (this.tempImg != null) {
					if (this.tempImg.getHeight() >= 16) {
						this.tempImg = FragmentSet.big(this.tempImg, 128);
					}
					FragmentSet.this.imageView.setImageBitmap(this.tempImg);
					// 動態改變層高
					if ((FragmentSet.this.screenHeight / 8) > (this.tempImg.getHeight() + 50)) {
						// Whichever comparison holds, the preview height becomes a quarter of
						// screenHeight, for example 480 for 1920.
						FragmentSet.this.layoutImage.height = FragmentSet.this.screenHeight / 4;
					} else if ((FragmentSet.this.screenHeight / 6) > (this.tempImg.getHeight() + 50)) {
						FragmentSet.this.layoutImage.height = FragmentSet.this.screenHeight / 4;
					} else if ((FragmentSet.this.screenHeight / 5) > (this.tempImg.getHeight() + 50)) {
						FragmentSet.this.layoutImage.height = FragmentSet.this.screenHeight / 4;
					} else {
						FragmentSet.this.layoutImage.height = FragmentSet.this.screenHeight / 4;
					}
				} else {
					// Shown when the last pass failed to produce a bitmap.
					Toast.makeText(FragmentSet.this.getActivity(), FragmentSet.this.getActivity().getString(R.string.draw_abnormal), Toast.LENGTH_SHORT).show();
				}
				// Cleared last, so an upDateImageView call made after this point starts a fresh
				// task.
				FragmentSet.this.upImageTask = null;
			}
		}.execute();
	}

	/**
	 * 放大圖像
	 */
	private static Bitmap big(Bitmap bitmap, int h) {
		// Scale stays 1 for bitmaps at least h high, so this never shrinks an image.
		float scale = 1;
		Matrix matrix = new Matrix();
		// Width and height use the same factor, which keeps the aspect ratio: 20×10 with h 128
		// gives 12.8 and a 256×128 result.
		if (bitmap.getHeight() < h) {
			scale = h * 1.0f / bitmap.getHeight();
		}
		matrix.postScale(scale, scale); // 长和宽放大缩小的比例
		// Filtering is turned on, so enlarged pixels are smoothed rather than copied as hard
		// blocks.
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

}
