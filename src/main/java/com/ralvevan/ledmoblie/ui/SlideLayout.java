/*
 * Lays its visible children side by side, each as wide as the layout, and shows one at a time by
 * scrolling horizontally. Page changes come from snapToScreen, setcurrectScreen or a drag.
 * Animated moves run through a Scroller that computeScroll steps on each frame. mCurrentScreen is
 * the page the scroll is at or heading to; scrollToScreen updates it and, when a MainActivity is
 * attached, refreshes the main screen for the new page.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: each child is one screen as wide as the layout, laid side by side. The main
 * screen's pager holds the program management page (screen 0) and the editor (screen 1);
 * ProgramManage holds one of its own for the item list and the clock settings.
 */
public class SlideLayout extends ViewGroup {

	private Scroller mScroller;
	private int mCurrentScreen = 0;
	/**
	 * Page width used while getWidth() is still 0, before the first layout.
	 */
	private int mScreenWidth = 0;
	/**
	 * While true every layout puts the scroll on the current screen; ItemEditeProgram clears it
	 * before it changes the list so the page stays where it is.
	 */
	private boolean mFirstLayout = true;
	/**
	 * 1 lets a horizontal drag switch screens; 0 (the text editor is expanded) keeps the screen.
	 */
	private int workState = 1;
	private MainActivity mMainActivity;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private float mDownY;
	private boolean mDragging = false;

	public SlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		// The distance a finger must move before a move counts as a drag.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getmCurrentScreen() {
		return mCurrentScreen;
	}

	/**
	 * Shows screen at once, without the animation.
	 */
	public void setcurrectScreen(int screen) {
		// Stops a running animation so computeScroll does not pull the view away from the page set
		// here.
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		mCurrentScreen = screen;
		scrollTo(screen * getPageWidth(), 0);
		invalidate();
	}

	public void setWorkState(int state) {
		workState = state;
	}

	public void setmFirstLayout(boolean firstLayout) {
		mFirstLayout = firstLayout;
	}

	public void setScreenWidth(int width) {
		mScreenWidth = width;
	}

	/**
	 * Set only on the main screen's pager, which opens on the editor (screen 1).
	 */
	public void setmMainActivity(MainActivity mainActivity) {
		mMainActivity = mainActivity;
		setcurrectScreen(1);
	}

	private int getPageWidth() {
		// getWidth() is 0 before layout, so setScreenWidth supplies the width then; if neither is
		// set, every page offset is 0.
		return getWidth() > 0 ? getWidth() : mScreenWidth;
	}

	/**
	 * Scrolls from screen from to screen to. On the main pager, arriving on the editor shows the
	 * current item's text and settings, and arriving on screen 0 rebuilds the item list.
	 */
	public void snapToScreen(int from, int to) {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		// Jumps to from first, so the animation always starts from that page whatever the scroll
		// was.
		scrollTo(from * getPageWidth(), 0);
		scrollToScreen(to, true);
	}

	private void scrollToScreen(int to, boolean refresh) {
		if (to < 0) to = 0;
		// Clamps the target into the child range; with no children only the lower clamp applies.
		if (to > getChildCount() - 1 && getChildCount() > 0) to = getChildCount() - 1;
		int dx = to * getPageWidth() - getScrollX();
		// The duration in milliseconds grows with distance: a 1080-pixel move takes 1080 / 2 + 100
		// = 640.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) / 2 + 100);
		// Refreshes when asked to or when the page really changes. A drag that springs back passes
		// false and so does no refresh.
		refresh |= to != mCurrentScreen;
		mCurrentScreen = to;
		invalidate();
		// Only the main pager has mMainActivity set, so the inner pager never triggers these
		// refreshes.
		if (refresh && mMainActivity != null) {
			if (to == 1) {
				mMainActivity.updateParam();
				mMainActivity.drawDisplay();
			} else if (ItemEditeProgram.program != null) {
				ItemEditeProgram.program.showItem();
			}
		}
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each step scrolls and asks for another frame until the
		// animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Every child gets exactly the pager's width. The pager takes the tallest child's height,
		// resolved against the given spec.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no slot, so the next visible child moves into their place.
			if (child.getVisibility() != View.GONE) {
				child.layout(childLeft, 0, childLeft + width, b - t);
				childLeft += width;
			}
		}
		// Skipped while an animation runs, so a relayout does not cut it short. Once mFirstLayout
		// is cleared, layouts leave the scroll alone.
		if (mFirstLayout && mScroller.isFinished()) {
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With work state 0 the children get every touch and a drag never moves the pager.
		if (workState == 0) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastMotionX = ev.getX();
			mDownY = ev.getY();
			// A touch that lands during an animation is taken at once, so the finger can catch the
			// moving page.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a mainly horizontal move takes the touch from the children.
			float dx = Math.abs(ev.getX() - mDownX);
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
				mLastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (workState == 0) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mDownX = mLastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves left, which scrolls toward higher pages.
			int delta = (int) (mLastMotionX - ev.getX());
			mLastMotionX = ev.getX();
			// Keeps the scroll between the first and last page; for example, three pages of 1080
			// allow 0 to 2160.
			int max = (getChildCount() - 1) * getPageWidth();
			int x = Math.max(0, Math.min(max, getScrollX() + delta));
			scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag over a third of the width turns the page; a shorter one springs back.
			int moved = (int) (mDownX - ev.getX());
			int to = mCurrentScreen;
			// The threshold is a third of the width. At a width of 1080 it is 360: a 400-pixel
			// swipe left goes to the next page, and a 300-pixel one returns to the current page.
			if (moved > getPageWidth() / 3) {
				to = mCurrentScreen + 1;
			} else if (-moved > getPageWidth() / 3) {
				to = mCurrentScreen - 1;
			}
			mDragging = false;
			scrollToScreen(to, false);
			break;
		}
		// Every event is consumed while the pager is enabled, so the gesture stays with the pager.
		return true;
	}
}
