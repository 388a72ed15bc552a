/*
 * Inflates program_manage and wires its two tab TextViews to the inner SlideLayout: a tap scrolls
 * the pager to that tab's page and recolours the tabs. The pager and the tab array are static, so
 * setCurrectSelect and any other static user reach whichever instance was constructed last.
 * setCurrectSelect needs a constructor to have filled tabs first.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;

/**
 * Screen 0 of the main pager: the program list (ItemEditeProgram) and the clock settings
 * (ItemEditTimer) as two tabs over a pager of their own. The tabs switch the pages, so the inner
 * pager takes no drags.
 */
public class ProgramManage extends LinearLayout {

	public static SlideLayout slideLayout;
	private static TextView[] tabs;

	public ProgramManage(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.program_manage, this, true);
		slideLayout = (SlideLayout) view.findViewById(R.id.pm_slidelayout);
		// Work state 0 makes the pager ignore touches, so only tab taps change its page.
		slideLayout.setWorkState(0);
		tabs = new TextView[] {
				(TextView) view.findViewById(R.id.pm_tab_program),
				(TextView) view.findViewById(R.id.pm_tab_timer) };
		for (int i = 0; i < tabs.length; i++) {
			// A final copy of i that the listener can capture.
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The animation starts from the pager's current page, so a tap on the tab
					// already shown scrolls nowhere.
					slideLayout.snapToScreen(slideLayout.getmCurrentScreen(), index);
					setCurrectSelect(index);
				}
			});
		}
		// Starts with the first tab marked, matching the pager's screen 0.
		setCurrectSelect(0);
	}

	/**
	 * Marks tab i with white2 and the other with white1, as MainActivity marks its own tabs.
	 */
	public static void setCurrectSelect(int i) {
		for (int j = 0; j < tabs.length; j++) {
			tabs[j].setBackgroundColor(tabs[j].getResources().getColor(j == i ? R.color.white2 : R.color.white1));
			tabs[j].setSelected(j == i);
		}
	}
}
