/*
 * Composites a whole program item into one panel-sized bitmap for preview. drawItem first rebuilds
 * the shared Program, then finds the item's Subarea by the item's position in the panel's item
 * list. It draws text, date and dial elements in list order, so later elements cover earlier ones.
 * Any border is then painted pixel by pixel from the edge picture.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ralvevan.ledmoblie.ui.MainActivity;

import java.util.List;

/**
 * Draws a program item as the panel shows it: each element of its Subarea at its x and y on a
 * black bitmap of the panel's size, each framed by the item's border when it has one.
 */
public class DrawProgramBit {

	/**
	 * The panel's current item, the one the editor works on.
	 */
	public Bitmap drawCurrentProgram() {
		return drawItem(LedProject.getInstance().getPanel().getItem());
	}

	/**
	 * The Program is rebuilt first, so the one hasNoEmptyItem checks is the one shown; the item's
	 * Subarea is the one at its index in itemList. An item not in the list draws black.
	 */
	public Bitmap drawItem(LedItem item) {
		LedPanel panel = LedProject.getInstance().getPanel();
		// A new bitmap at the panel's current size on each call; the canvas clips whatever falls
		// outside it.
		Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		List<Object> elements;
		// The preview task of FragmentSet may draw from another thread.
		synchronized (Program.getInstance()) {
			// The rebuild and the lookup share one lock, so no other thread can rebuild the list
			// between the index check and the get.
			MainActivity.getInstance().synchronizationProgram();
			int index = panel.itemList.indexOf(item);
			// The item's place in itemList must line up with the Program's list. An index past its
			// end returns the blank bitmap.
			if (index < 0 || index >= Program.getInstance().getProgramList().size()) {
				return bitmap;
			}
			elements = Program.getInstance().getProgramList().get(index).getSubareaList();
		}
		for (Object element : elements) {
			Bitmap image;
			float x, y, width, height;
			int edgeStyle;
			if (element instanceof DrawText) {
				DrawText text = (DrawText) element;
				image = text.finalBitmap();
				x = text.getX();
				y = text.getY();
				width = text.getWidth();
				height = text.getHeight();
				edgeStyle = text.getmEdgeStyle();
			} else if (element instanceof DrawDate) {
				DrawDate date = (DrawDate) element;
				image = date.finalBitmap();
				x = date.getX();
				y = date.getY();
				width = date.getWidth();
				height = date.getHeight();
				edgeStyle = date.getmEdgeStyle();
			} else if (element instanceof DrawDial) {
				DrawDial dial = (DrawDial) element;
				image = dial.getBitmap();
				x = dial.getX();
				y = dial.getY();
				width = dial.getWidth();
				height = dial.getHeight();
				edgeStyle = dial.getmEdgeStyle();
			} else {
				// Elements of any other class are skipped and leave no trace.
				continue;
			}
			if (edgeStyle == 0) {
				canvas.drawBitmap(image, x, y, null);
			} else {
				// With a border the content, 2 pixels smaller, sits inside it.
				canvas.drawBitmap(image, x + 1, y + 1, null);
				// The casts lose nothing, because the elements' setters keep whole numbers.
				drawBorder(bitmap, MainActivity.getEdgeDataByIndex(edgeStyle), (int) x, (int) y, (int) width, (int) height);
			}
		}
		return bitmap;
	}

	/**
	 * Runs the top row of the edge image around the rectangle's outer pixels, clockwise from its
	 * top-left corner and repeated; transparent edge pixels are drawn black.
	 */
	private void drawBorder(Bitmap bitmap, Bitmap edge, int x, int y, int width, int height) {
		// right and bottom are the last column and row inside both the area and the bitmap. A 32 x
		// 16 area at 0,0 gives right 31 and bottom 15.
		int right = Math.min(x + width, bitmap.getWidth()) - 1;
		int bottom = Math.min(y + height, bitmap.getHeight()) - 1;
		// step keeps counting across all four sides, so the edge pattern runs on unbroken round
		// each corner.
		int step = 0;
		for (int i = x; i <= right; i++) {
			bitmap.setPixel(i, y, 0xFF000000 | edge.getPixel(step++ % edge.getWidth(), 0));
		}
		for (int j = y + 1; j <= bottom; j++) {
			bitmap.setPixel(right, j, 0xFF000000 | edge.getPixel(step++ % edge.getWidth(), 0));
		}
		for (int i = right - 1; i >= x; i--) {
			bitmap.setPixel(i, bottom, 0xFF000000 | edge.getPixel(step++ % edge.getWidth(), 0));
		}
		// Stops above y, because the top row already drew the corner pixel.
		for (int j = bottom - 1; j > y; j--) {
			bitmap.setPixel(x, j, 0xFF000000 | edge.getPixel(step++ % edge.getWidth(), 0));
		}
	}
}
