package com.dalraro.control.comm;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.define.CommState;
import com.ralvevan.ledmoblie.shere.WiFiSendTypeDefine;
import com.ralvevan.ledmoblie.thread.IsLoadSendListener;
import com.ralvevan.ledmoblie.ui.Loading;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The CRC and the image packing shared by the protocol and the drawing classes, and the send of
 * the whole program that btnSend starts.
 */
public class LedControl {
	private static LedControl instance;

	public static synchronized LedControl getInstance() {
		if (instance == null) {
			instance = new LedControl();
		}
		return instance;
	}

	/**
	 * CRC-16 (polynomial 0xA001 reflected, start 0xFFFF) over a whole frame except its last three
	 * bytes (CRC low, CRC high, 0xA5). A frame being built passes with its CRC bytes still 0; a
	 * reply is checked by comparing the result with its own CRC bytes.
	 */
	public static int calcCrc16(byte[] frame) {
		int crc = 0xFFFF;
		for (int i = 0; i < frame.length - 3; i++) {
			crc ^= frame[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				if ((crc & 1) != 0) {
					crc = (crc >> 1) ^ 0xA001;
				} else {
					crc >>= 1;
				}
			}
		}
		return crc & 0xFFFF;
	}

	/**
	 * Packs the images row by row, the counterpart of DrawText's column packing: each row from the
	 * top is cut into groups of 8 pixels from the left, one byte per group with the leftmost pixel
	 * as the lowest bit, so a row takes ceil(width / 8) bytes and a partial last group is padded
	 * with zeros in its high bits. A channel counts as lit at 128 or more. The size of the panel's
	 * colorList selects the channels (1 red, 2 red and green, 3 red, green and blue), and each
	 * image gives its red block, then its green, then its blue before the next image. Empty
	 * (null) slots give nothing.
	 */
	public List<Byte> getBitmapByte(Bitmap[] bitmaps) {
		List<Byte> result = new ArrayList<Byte>();
		int colorCount = LedProject.getInstance().getPanel().colorList.size();
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] == null) {
				continue;
			}
			int width = bitmaps[i].getWidth();
			int height = bitmaps[i].getHeight();
			int[] pixels = new int[width * height];
			bitmaps[i].getPixels(pixels, 0, width, 0, 0, width, height);
			for (int channel = 0; channel < colorCount; channel++) {
				for (int y = 0; y < height; y++) {
					int value = 0;
					for (int x = 0; x < width; x++) {
						int color = pixels[y * width + x];
						int level = channel == 0 ? Color.red(color) : channel == 1 ? Color.green(color) : Color.blue(color);
						if (level >= 128) {
							value |= 1 << (x % 8);
						}
						if (x % 8 == 7 || x == width - 1) {
							result.add((byte) value);
							value = 0;
						}
					}
				}
			}
		}
		return result;
	}

	public List<Byte> getBitmapByte(Bitmap bitmap) {
		return getBitmapByte(new Bitmap[] { bitmap });
	}

	/**
	 * Sends the program that MainActivity.synchronizationProgram has just built. The frames are
	 * made off the main thread from the project's panel, then LedCommWifi writes them. Its type 34
	 * shows no toast of its own, so the one result toast comes from sendOK or sendError, after
	 * which btnSend is enabled again.
	 */
	public static class Send extends AsyncTask<Void, Integer, List<byte[]>> {

		@Override
		protected List<byte[]> doInBackground(Void... params) {
			LedProtocol.getInstance().ChangePanel(LedProject.getInstance().getPanel());
			LedProtocol.getInstance().GetAllData();
			return LedProtocol.getInstance().dataList;
		}

		@Override
		protected void onPostExecute(List<byte[]> dataList) {
			MainActivity activity = MainActivity.getInstance();
			LedCommWifi mWifiSet = new LedCommWifi(activity);
			mWifiSet.setSendType(WiFiSendTypeDefine.READCHANNEL);
			mWifiSet.sendDataList = dataList;
			mWifiSet.reciveDataList = new ArrayList<byte[]>();
			mWifiSet.setIsLoadSendListener(new IsLoadSendListener() {
				@Override
				public void loadComplete(LedCommWifi mLedCommWifi) {
					MainActivity activity = MainActivity.getInstance();
					Loading.getLoading(activity).hideLoading();
					activity.btnSend.setEnabled(true);
					if (mLedCommWifi.State == CommState.Error) {
						activity.sendError();
					} else {
						activity.sendOK();
					}
				}
			});
			mWifiSet.Send();
		}
	}
}
