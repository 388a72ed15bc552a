/*
 * Inflates a timer-editing panel and binds its controls to the date and time display settings held
 * on the shared LedProject panel object. The constructor first reads the stored codes to set the
 * initial selections, then attaches listeners. Each listener writes a new code straight into the
 * panel and calls MainActivity's drawDisplay to redraw. Four text views act as spinners: a tap
 * opens a single-choice dialog whose labels come from the get*StyleString methods. Those methods
 * render today's date or time in each format. Date and week codes are not plain list indices, so
 * the code converts in both directions.
 */
package com.ralvevan.ledmoblie.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;

import java.util.Calendar;

public class ItemEditTimer extends LinearLayout {
	
	/**
	 * Text views used as spinner-like fields; each shows the label of the current choice and opens
	 * a choice dialog when tapped.
	 */
	private TextView spinnerLineModel = null;
	private TextView spinnerDateModel = null;
	private TextView spinnerWeekModel = null;
	private TextView spinnerTimeModel = null;
	/**
	 * The three dial buttons act as a radio group through their selected state, and img_dial_style
	 * previews the chosen dial.
	 */
	private Button btn_dial_style1 = null;
	private Button btn_dial_style2 = null;
	private Button btn_dial_style3 = null;
	private ImageView img_dial_style = null;
	
	public ItemEditTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View vi = mInflater.inflate(R.layout.activity_item_edit_time, this, true);
		
		spinnerLineModel = (TextView) vi.findViewById(R.id.spinner_line_model);
		spinnerDateModel = (TextView) vi.findViewById(R.id.spinner_date_model);
		spinnerWeekModel = (TextView) vi.findViewById(R.id.spinner_week_model);
		spinnerTimeModel = (TextView) vi.findViewById(R.id.spinner_time_model);
		
		btn_dial_style1 = (Button) vi.findViewById(R.id.btn_dial_style1);
		btn_dial_style2 = (Button) vi.findViewById(R.id.btn_dial_style2);
		btn_dial_style3 = (Button) vi.findViewById(R.id.btn_dial_style3);
		img_dial_style = (ImageView) vi.findViewById(R.id.img_dial_style);
		// Stored code 0 selects the first button and code 1 the second; any other value, including
		// an out-of-range one, falls through to the third.
		if(LedProject.getInstance().getPanel().dateDialStyle == 0) {
			btn_dial_style1.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_01));
		} else if(LedProject.getInstance().getPanel().dateDialStyle == 1) {
			btn_dial_style2.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_02));
		} else {
			btn_dial_style3.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_03));
		}
		
		// Every dial listener writes its code (0, 1 or 2), deselects the other two buttons so
		// exactly one stays selected, swaps the preview and redraws.
		btn_dial_style1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 0;
				btn_dial_style1.setSelected(true);
				btn_dial_style2.setSelected(false);
				btn_dial_style3.setSelected(false);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_01));
				MainActivity.getInstance().drawDisplay();
			}
		});
		
		btn_dial_style2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 1;
				btn_dial_style1.setSelected(false);
				btn_dial_style2.setSelected(true);
				btn_dial_style3.setSelected(false);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_02));
				MainActivity.getInstance().drawDisplay();
			}
		});
		
		btn_dial_style3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 2;
				btn_dial_style1.setSelected(false);
				btn_dial_style2.setSelected(false);
				btn_dial_style3.setSelected(true);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_03));
				MainActivity.getInstance().drawDisplay();
			}
		});
		
		// dateLineStyle is used directly as an index into the two-entry array, so it must be 0 or
		// 1.
		spinnerLineModel.setText(getLineStyleString()[LedProject.getInstance().getPanel().dateLineStyle]);
		// Stored date style skips value 1, so list index is style-1
		if(LedProject.getInstance().getPanel().dateDateStyle == 0) {
			spinnerDateModel.setText(getDateStyleString()[0]);
		} else if(LedProject.getInstance().getPanel().dateDateStyle != 0) {
			// For example, stored 2 gives index 1 (yyyy/MM/dd) and stored 13 gives index 12 (dd
			// MMM yyyy).
			spinnerDateModel.setText(getDateStyleString()[LedProject.getInstance().getPanel().dateDateStyle-1]);
		}
		
		// Stored week style is 0, 4 or 5; list index is style-3
		if(LedProject.getInstance().getPanel().dateWeekStyle == 0) {
			spinnerWeekModel.setText(getWeekStyleString()[0]);
		} else if(LedProject.getInstance().getPanel().dateWeekStyle != 0) {
			// Stored 4 gives index 1 (full weekday name) and stored 5 gives index 2 (short name).
			spinnerWeekModel.setText(getWeekStyleString()[LedProject.getInstance().getPanel().dateWeekStyle-3]);
		}
		// dateTimeStyle indexes the two-entry time list directly, so it must be 0 or 1.
		spinnerTimeModel.setText(getTimeStyleString()[LedProject.getInstance().getPanel().dateTimeStyle]);
		
		spinnerLineModel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The dialog and its labels are rebuilt on every tap, so the samples show the
				// clock at that moment.
				AlertDialog.Builder singleBuilder = new AlertDialog.Builder(getContext());
				// The choice takes effect as soon as an item is tapped; the OK button has no
				// listener and only closes the dialog.
				singleBuilder.setSingleChoiceItems(getLineStyleString(), LedProject.getInstance().getPanel().dateLineStyle, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								spinnerLineModel.setText(getLineStyleString()[which]);
								LedProject.getInstance().getPanel().dateLineStyle = which;
								MainActivity.getInstance().drawDisplay();
							}
						});
				singleBuilder.setPositiveButton(R.string.ok, null);
				singleBuilder.show();
			}
		});
		
		spinnerDateModel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AlertDialog.Builder singleBuilder = new AlertDialog.Builder(getContext());
				int checkID = LedProject.getInstance().getPanel().dateDateStyle;
				// This reverses the stored-code mapping so the dialog pre-checks the right row,
				// e.g. stored 4 checks row 3.
				if(checkID != 0) checkID = checkID-1;
				singleBuilder.setSingleChoiceItems(getDateStyleString(), checkID, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								spinnerDateModel.setText(getDateStyleString()[which]);
								// Row 0 stays 0 and any other row is stored one higher, so code 1
								// is never written; e.g. row 3 (MM/dd/yyyy) is stored as 4.
								if(which != 0) {
									LedProject.getInstance().getPanel().dateDateStyle = which+1;
								} else {
									LedProject.getInstance().getPanel().dateDateStyle = which;
								}
								MainActivity.getInstance().drawDisplay();
							}
						});
				singleBuilder.setPositiveButton(R.string.ok, null);
				singleBuilder.show();
			}
		});

		spinnerWeekModel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AlertDialog.Builder singleBuilder = new AlertDialog.Builder(getContext());
				int checkID = LedProject.getInstance().getPanel().dateWeekStyle;
				// Codes 4 and 5 map back to rows 1 and 2; code 0 keeps row 0.
				if(checkID != 0) checkID = LedProject.getInstance().getPanel().dateWeekStyle-3;
				
				singleBuilder.setSingleChoiceItems(getWeekStyleString(), checkID, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								spinnerWeekModel.setText(getWeekStyleString()[which]);
								// Rows map to codes 0, 4 and 5, matching the subtraction of 3 used
								// when reading.
								if(which == 1) {
									LedProject.getInstance().getPanel().dateWeekStyle = 4;
								} else if(which == 2) {
									LedProject.getInstance().getPanel().dateWeekStyle = 5;
								} else if(which == 0) {
									LedProject.getInstance().getPanel().dateWeekStyle = 0;
								}
								MainActivity.getInstance().drawDisplay();
							}
						});
				singleBuilder.setPositiveButton(R.string.ok, null);
				singleBuilder.show();
			}
		});
		
		spinnerTimeModel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AlertDialog.Builder singleBuilder = new AlertDialog.Builder(getContext());
				// Time codes equal row indices, so no conversion is needed in either direction.
				int checkID = LedProject.getInstance().getPanel().dateTimeStyle;
				singleBuilder.setSingleChoiceItems(getTimeStyleString(), checkID, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								spinnerTimeModel.setText(getTimeStyleString()[which]);
								LedProject.getInstance().getPanel().dateTimeStyle = which;
								MainActivity.getInstance().drawDisplay();
							}
						});
				singleBuilder.setPositiveButton(R.string.ok, null);
				singleBuilder.show();
			}
		});
	}
	
	/**
	 * Builds 13 labels: row 0 is the localized "none" string and rows 1–12 show today's date in
	 * each format. Calendar.MONTH is zero-based, hence the +1. The array length fixes the valid
	 * stored date codes at 0 and 2–13.
	 */
	public String[] getDateStyleString() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR); 
	    int month = c.get(Calendar.MONTH) + 1;
	    int day = c.get(Calendar.DAY_OF_MONTH);
	    
		// Fixed positions matter, because the dialog row number is turned into the stored code.
		String[] style = new String[13];
		style[0] = getResources().getString(R.string.none);
		//yyyy/MM/dd
		style[1] = String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day);
		//yy/MM/dd
		style[2] = String.format("%04d", year).substring(2)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day);
		//MM/dd/yyyy
		style[3] = String.format("%02d", month)+"/"+String.format("%02d", day)+"/"+String.format("%04d", year);
		//yyyy-MM-dd
		style[4] = String.format("%04d", year)+"-"+String.format("%02d", month)+"-"+String.format("%02d", day);
		//MM-dd-yyyy
		style[5] = String.format("%02d", month)+"-"+String.format("%02d", day)+"-"+String.format("%04d", year);
		//yy-MM-dd
		style[6] = String.format("%04d", year).substring(2)+"-"+String.format("%02d", month)+"-"+String.format("%02d", day);
		//yyyyMMdd
		style[7] = String.format("%04d", year)+String.format("%02d", month)+String.format("%02d", day);
		//yyMMdd
		style[8] = String.format("%04d", year).substring(2)+String.format("%02d", month)+String.format("%02d", day);
		//MMddyyyy
		style[9] = String.format("%02d", month)+String.format("%02d", day)+String.format("%04d", year);
		//MMM dd yyyy
		String[] mStringMonth = {"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}; 
		// The month-name table has an empty entry at 0, so the 1-based month indexes it directly;
		// e.g. month 3 gives "Mar".
		style[10] = mStringMonth[month]+" "+String.format("%02d", day)+" "+String.format("%04d", year);
		//MMM dd yy
		style[11] = mStringMonth[month]+" "+String.format("%02d", day)+" "+String.format("%04d", year).substring(2);
		//dd MMM yyyy
		style[12] = String.format("%02d", day)+" "+mStringMonth[month]+" "+String.format("%04d", year);
		return style;
	}
	
	/**
	 * Returns "none", then today's full weekday name and its abbreviation. Calendar.DAY_OF_WEEK
	 * runs from 1 for Sunday to 7 for Saturday.
	 */
	public String[] getWeekStyleString() {
		Calendar c = Calendar.getInstance();
		int week = c.get(Calendar.DAY_OF_WEEK);
		String[] style = new String[3];
		style[0] = getResources().getString(R.string.none);
		// The first and second entries are filled only when the weekday is in 1–7; otherwise they
		// stay null.
		if(week == 1) {
			style[1] = "Sunday";
			style[2] = "Sun";
		} else if(week == 2) {
			style[1] = "Monday";
			style[2] = "Mon";
		} else if(week == 3) {
			style[1] = "Tuesday";
			style[2] = "Tue";
		} else if(week == 4) {
			style[1] = "Wednesday";
			style[2] = "Wed";
		} else if(week == 5) {
			style[1] = "Thursday";
			style[2] = "Thurs";
		} else if(week == 6) {
			style[1] = "Friday";
			style[2] = "Fri";
		} else if(week == 7) {
			style[1] = "Saturday";
			style[2] = "Sat";
		}
		return style;
	}
	
	/**
	 * Two fixed localized labels whose positions match dateLineStyle codes 0 and 1.
	 */
	public String[] getLineStyleString() {
		String[] stringArray = new String[2];
		stringArray[0] = getResources().getString(R.string.single_line_display);
		stringArray[1] = getResources().getString(R.string.multi_line_display);
		return stringArray;
	}
	
	/**
	 * Row 0 is "none" and row 1 is the current time as a 24-hour HH:mm:ss sample, e.g. 09:05:07;
	 * the rows match dateTimeStyle codes 0 and 1.
	 */
	public String[] getTimeStyleString() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute =c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		String[] stringArray = new String[2];
		stringArray[0] = getResources().getString(R.string.none);
		stringArray[1] = String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);
		return stringArray;
	}

}
