/*
 * Builds and checks the byte frames exchanged with the LED controller. A single shared instance
 * holds the panel to read and the last program frames. A caller picks the panel with ChangePanel,
 * then calls GetPanelParamData_ForLoad or GetAllData. GetAllData encodes the Program singleton
 * element by element through GetElementData and leaves the frames in dataList. A reply is checked
 * with VerityCRC against the frame that was sent, and only then does GetPanelFromFindDeviceData
 * read it into a panel.
 */
package com.dalraro.control;

import android.graphics.Color;

import com.dalraro.control.comm.LedControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames exchanged with the controller.
 * <pre>
 * request   0      0x78
 *           1      0x31
 *           2      address (1)
 *           3      0
 *           4      command
 *           5..6   frame index, low byte first (program frames; 0 otherwise)
 *           7..8   frame count, low byte first (program frames; 0 otherwise)
 *           9..10  data length n, low byte first
 *           11..   n data bytes
 *           then   CRC-16 low, high (LedControl.calcCrc16 over everything before), 0xA5
 * reply     the same, with 0x79 in byte 0 and the command of the request in byte 4
 * </pre>
 * Commands: 0x01 read version (LedCmdType.Read_Version, no data; the reply holds the model in
 * 11..18, padded with spaces, and the version in 19..23), 0x02 parameter load (155 bytes, see
 * GetPanelParamData_ForLoad; acknowledged), 0x03 program data (GetAllData; each frame
 * acknowledged), 0x12 find (GetParamData; the reply is 157 bytes with the parameters laid out as
 * in the load frame from byte 11, and 2 zero bytes after them). An acknowledgement carries one
 * data byte, 0.
 * <p>
 * Parameter layout: model 11..18, version 19..23 (major; minor low, high; patch low, high in a
 * find reply), colour count 24, width 25..26 and height 27..28 low byte first, routing block
 * 29..121, 0x01, eight 0xFF, scan frequency 131, disappear time 132, then the fixed tail.
 */
public class LedProtocol {
	public static final int CMD_LOAD_PARAM = 0x02;
	public static final int CMD_PROGRAM = 0x03;
	public static final int CMD_FIND = 0x12;
	/**
	 * Program bytes carried by one frame at most; the last frame takes what is left.
	 */
	public static final int MAX_FRAME_DATA = 1024;

	private static LedProtocol instance;
	/**
	 * GetPanelParamData_ForLoad reads it, so ChangePanel has to be called first.
	 */
	private LedPanel panel;
	/**
	 * The program frames of the last GetAllData, a new list on each call.
	 */
	public List<byte[]> dataList = new ArrayList<byte[]>();
	/**
	 * The program's length in bytes, without the frames' own 14 bytes.
	 */
	public int allDataLength = 0;

	public static synchronized LedProtocol getInstance() {
		if (instance == null) {
			// Created on first use under the class lock, so concurrent first calls share one
			// instance.
			instance = new LedProtocol();
		}
		return instance;
	}

	/**
	 * A whole frame with its CRC.
	 */
	private static byte[] MakeFrame(int cmd, byte[] data, int index, int count) {
		// 14 bytes of framing: 11 header bytes, 2 CRC bytes and the end byte. A find request with
		// 1 data byte is 15 bytes.
		byte[] frame = new byte[data.length + 14];
		frame[0] = 0x78;
		frame[1] = 0x31;
		// Address 1. Byte 3 stays 0 as allocated.
		frame[2] = 1;
		frame[4] = (byte) cmd;
		frame[5] = (byte) (index & 0xFF);
		frame[6] = (byte) ((index >> 8) & 0xFF);
		frame[7] = (byte) (count & 0xFF);
		frame[8] = (byte) ((count >> 8) & 0xFF);
		frame[9] = (byte) (data.length & 0xFF);
		frame[10] = (byte) ((data.length >> 8) & 0xFF);
		System.arraycopy(data, 0, frame, 11, data.length);
		// The end byte is set, and the CRC slots are still 0, when calcCrc16 is handed the whole
		// frame.
		frame[frame.length - 1] = (byte) 0xA5;
		int crc = LedControl.calcCrc16(frame);
		frame[frame.length - 3] = (byte) (crc & 0xFF);
		frame[frame.length - 2] = (byte) ((crc >> 8) & 0xFF);
		return frame;
	}

	/**
	 * The find frame: asks for parameter block index (0, the panel's parameters).
	 */
	public static byte[] GetParamData(int index) {
		// Index and count are 0, and the single data byte is the block index.
		return MakeFrame(CMD_FIND, new byte[] { (byte) index }, 0, 0);
	}

	/**
	 * A frame of command cmd without data.
	 */
	public byte[] GetSingleCmdDataList(int cmd) {
		// With no data the frame is exactly 14 bytes and its length field is 0.
		return MakeFrame(cmd, new byte[0], 0, 0);
	}

	/**
	 * True when reply is a whole reply frame (0x79 0x31, its length as its length bytes say, 0xA5
	 * last) to the command of sent, and its CRC matches.
	 */
	public static boolean VerityCRC(byte[] reply, byte[] sent) {
		// 14 bytes is the shortest possible frame. sent must be non-null and hold at least 5
		// bytes.
		if (reply == null || reply.length < 14) {
			return false;
		}
		if (reply[0] != 0x79 || reply[1] != 0x31 || reply[4] != sent[4]
				|| reply[reply.length - 1] != (byte) 0xA5) {
			return false;
		}
		// The length is read low byte first: 0x9D 0x00 gives 157, so a find reply must be 171
		// bytes long.
		int length = (reply[9] & 0xFF) | ((reply[10] & 0xFF) << 8);
		if (length + 14 != reply.length) {
			return false;
		}
		// The CRC is recomputed over the received frame in the same way MakeFrame computed it,
		// then compared with the two stored bytes.
		int crc = LedControl.calcCrc16(reply);
		return reply[reply.length - 3] == (byte) (crc & 0xFF)
				&& reply[reply.length - 2] == (byte) ((crc >> 8) & 0xFF);
	}

	/**
	 * Sets panel from a find reply: model, version "a.b.c", colours, size, routing with the OE and
	 * data polarity, scan frequency and disappear time. The panel's items stay, and the same panel
	 * is returned.
	 */
	public static LedPanel GetPanelFromFindDeviceData(byte[] data, LedPanel panel) {
		String model = "";
		for (int i = 11; i < 19; i++) {
			// Spaces and zero bytes are dropped wherever they appear, not only as padding at the
			// end.
			if (data[i] != 0x20 && data[i] != 0) {
				model += (char) data[i];
			}
		}
		panel.LedModel = model;
		// Example: bytes 2, 0x0A 0x00, 0x03 0x00 give "2.10.3".
		panel.LedVersion = (data[19] & 0xFF) + "." + ((data[20] & 0xFF) | ((data[21] & 0xFF) << 8))
				+ "." + ((data[22] & 0xFF) | ((data[23] & 0xFF) << 8));
		panel.colorList.clear();
		panel.colorList.add(Color.RED);
		// data[24] is a signed byte, so a count of 0, 1 or above 127 leaves red only.
		if (data[24] >= 2) {
			panel.colorList.add(Color.GREEN);
		}
		if (data[24] >= 3) {
			panel.colorList.add(Color.BLUE);
		}
		panel.setWidth((data[25] & 0xFF) | ((data[26] & 0xFF) << 8));
		panel.setHeight((data[27] & 0xFF) | ((data[28] & 0xFF) << 8));
		byte[] routing = new byte[LedRoutingSetting.DATA_LENGTH];
		// Bytes 29 to 121 hold the 93-byte routing block.
		System.arraycopy(data, 29, routing, 0, routing.length);
		panel.getRoutingSetting().SetData(routing);
		// The polarities are copied onto the panel itself as well as into its routing setting.
		panel.setOe(routing[routing.length - 5]);
		panel.setData(routing[routing.length - 4]);
		panel.setScanfquency(data[131]);
		// Masked so the disappear time reads 0 to 255; the scan frequency is passed as a signed
		// byte.
		panel.setDisappearTime(data[132] & 0xFF);
		return panel;
	}

	/**
	 * The panel that GetAllData and GetPanelParamData_ForLoad read.
	 */
	public void ChangePanel(LedPanel panel) {
		this.panel = panel;
	}

	/**
	 * The parameter load frame, byte for byte as ScreenSetActivity.Load lays it out.
	 */
	public byte[] GetPanelParamData_ForLoad() {
		// A fresh setting is rebuilt from the panel's table index, so the chain bytes sent are the
		// table's. A panel whose routing matches no entry sends entry 0. Only the polarities are
		// copied from the panel's own data.
		LedRoutingSetting routingSetting = new LedRoutingSetting();
		routingSetting.setAllRoutingIndex(panel.getRoutingSetting().getAllRoutingSelectIndex());
		byte[] routingSettingData = routingSetting.GetData();
		routingSettingData[routingSettingData.length - 5] = panel.getRoutingSetting().getOePolarity();
		routingSettingData[routingSettingData.length - 4] = panel.getRoutingSetting().getDataPolarity();

		byte[] data = new byte[141];
		int n = 0;
		char[] modelList = panel.LedModel.toCharArray();
		for (int i = 0; i < 8; i++) {
			// The model is cut or space-padded to 8 bytes: "ABC" gives A, B, C and five 0x20.
			data[n++] = i < modelList.length ? (byte) modelList[i] : 32;
		}
		String[] verList = panel.LedVersion.split("\\.");
		// LedVersion must hold three dot-separated numbers. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and parts that are not numbers throw
		// NumberFormatException.
		data[n++] = (byte) Integer.parseInt(verList[0]);
		data[n++] = (byte) ((Integer.parseInt(verList[1])) & 0x08);
		data[n++] = (byte) (Integer.parseInt(verList[1]) & 0x10);
		data[n++] = (byte) (Integer.parseInt(verList[2]) & 0x08);
		data[n++] = (byte) (Integer.parseInt(verList[2]) & 0x10);
		data[n++] = (byte) panel.colorList.size();
		data[n++] = (byte) (panel.getWidth() & 0xFF);
		data[n++] = (byte) ((panel.getWidth() >> 8) & 0xFF);
		data[n++] = (byte) (panel.getHeight() & 0xFF);
		data[n++] = (byte) ((panel.getHeight() >> 8) & 0xFF);
		// The 93 routing bytes fill data 18 to 110, which are frame bytes 29 to 121.
		for (int i = 0; i < routingSettingData.length; i++) {
			data[n++] = routingSettingData[i];
		}
		data[n++] = 0x01;
		for (int i = 0; i < 8; i++) {
			data[n++] = (byte) 0xFF;
		}
		data[n++] = panel.getScanfquency();
		data[n++] = (byte) panel.getDisappearTime();
		// Skipped bytes stay 0 as allocated. The tail ends at index 141, filling data exactly.
		n += 5;
		data[n++] = 0x01;
		n += 11;
		data[n++] = 0x0F;
		data[n++] = 0x01;
		return MakeFrame(CMD_LOAD_PARAM, data, 0, 0);
	}

	/**
	 * Encodes the Program (one Subarea per item, as MainActivity.synchronizationProgram builds it)
	 * and cuts it into program frames of at most MAX_FRAME_DATA bytes, into dataList and
	 * allDataLength. Numbers go low byte first.
	 * <pre>
	 * program   item count (1), then per item: its length (4), element count (1), elements
	 * element   kind (1: text, 2: dial, 3: date), x, y, width, height (2 each), edge style (1),
	 *           border parameter (12), edge bytes (12, only with an edge style), then
	 * text      entry type (1), speed (1), stop time (2), pages (2), text length in pixels (4),
	 *           image bytes (4) and the images
	 * dial      image bytes (4) and the image
	 * date      element count (1), background bytes (4) and the background, the positions
	 *           year, month, day, week, hour, minute, second (x, y: 2 each), then the digit,
	 *           month and week images, each set as width, height (2 each), bytes (4) and the
	 *           images (all 0 when the part is off)
	 * </pre>
	 */
	public void GetAllData() {
		List<Byte> all = new ArrayList<Byte>();
		List<Subarea> programList = Program.getInstance().getProgramList();
		// The item count is one byte, so only its low 8 bits are kept.
		all.add((byte) programList.size());
		for (int i = 0; i < programList.size(); i++) {
			List<Object> elements = programList.get(i).getSubareaList();
			List<Byte> item = new ArrayList<Byte>();
			item.add((byte) elements.size());
			for (int j = 0; j < elements.size(); j++) {
				item.addAll(GetElementData(elements.get(j)));
			}
			// The length goes before the item's bytes, so they are built in a separate list first.
			// It counts the element-count byte and the elements, not the 4 length bytes.
			AddNumber(all, item.size(), 4);
			all.addAll(item);
		}
		allDataLength = all.size();

		List<byte[]> frames = new ArrayList<byte[]>();
		// Rounds up: 2500 bytes give frames of 1024, 1024 and 452. The count byte alone guarantees
		// at least one frame.
		int count = (allDataLength + MAX_FRAME_DATA - 1) / MAX_FRAME_DATA;
		for (int i = 0; i < count; i++) {
			int start = i * MAX_FRAME_DATA;
			byte[] data = new byte[Math.min(MAX_FRAME_DATA, allDataLength - start)];
			for (int k = 0; k < data.length; k++) {
				data[k] = all.get(start + k);
			}
			frames.add(MakeFrame(CMD_PROGRAM, data, i, count));
		}
		// The list is swapped in only once every frame is built, so a reader sees either the old
		// list or the new one, whole.
		dataList = frames;
	}

	private static void AddNumber(List<Byte> list, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			// Low byte first: 0x01020304 over 4 bytes gives 04 03 02 01, and over 2 bytes only the
			// low 16 bits are kept.
			list.add((byte) ((value >> (8 * i)) & 0xFF));
		}
	}

	/**
	 * Kind, place, edge and the kind's own bytes of one element.
	 */
	private static List<Byte> GetElementData(Object element) {
		List<Byte> out = new ArrayList<Byte>();
		if (element instanceof DrawText) {
			DrawText text = (DrawText) element;
			// getToByteArray sets page and efficientLengt, so it comes first.
			List<Byte> image = text.getToByteArray();
			AddPlace(out, 1, text.getX(), text.getY(), text.getWidth(), text.getHeight());
			out.add((byte) text.getmEdgeStyle());
			out.addAll(text.getborderParmeter());
			// Edge bytes follow only when there is an edge style, so a reader must test the style
			// byte before taking 12 more.
			if (text.getmEdgeStyle() != 0) {
				out.addAll(text.drawEdge());
			}
			out.add((byte) text.getInType());
			out.add((byte) text.getSpeed());
			AddNumber(out, text.getStopTime(), 2);
			AddNumber(out, text.getPage(), 2);
			AddNumber(out, text.efficientLengt, 4);
			AddNumber(out, image.size(), 4);
			out.addAll(image);
		} else if (element instanceof DrawDial) {
			DrawDial dial = (DrawDial) element;
			List<Byte> image = dial.getToByteArray();
			AddPlace(out, 2, dial.getX(), dial.getY(), dial.getWidth(), dial.getHeight());
			out.add((byte) dial.getmEdgeStyle());
			out.addAll(dial.getborderParmeter());
			if (dial.getmEdgeStyle() != 0) {
				out.addAll(dial.drawEdge());
			}
			AddNumber(out, image.size(), 4);
			out.addAll(image);
		} else if (element instanceof DrawDate) {
			DrawDate date = (DrawDate) element;
			// getBackground lays the parts out and sets the positions read below.
			List<Byte> background = date.getBackground();
			AddPlace(out, 3, date.getX(), date.getY(), date.getWidth(), date.getHeight());
			out.add((byte) date.getmEdgeStyle());
			out.addAll(date.getborderParmeter());
			if (date.getmEdgeStyle() != 0) {
				out.addAll(date.drawEdge());
			}
			out.add((byte) date.getElementCount());
			AddNumber(out, background.size(), 4);
			out.addAll(background);
			// 14 positions of 2 bytes each make 28 bytes, from year to second.
			int[] positions = { date.yearX, date.yearY, date.monthX, date.monthY, date.dayX, date.dayY,
					date.weekX, date.weekY, date.hourX, date.hourY, date.minuterX, date.minuterY,
					date.secondX, date.secondY };
			for (int i = 0; i < positions.length; i++) {
				AddNumber(out, positions[i], 2);
			}
			boolean dateOn = date.getmDate() != 0;
			boolean weekOn = date.getmWeek() != 0;
			// Digit images serve both the date and the time, so they are sent when either is on.
			boolean numberOn = dateOn || date.getmTimeStyle() != 0;
			AddImageSet(out, numberOn ? date.getNumberSize() : null, numberOn ? date.getNumberElementByte() : null);
			AddImageSet(out, dateOn ? date.getMonthSize() : null, dateOn ? date.getMonthElementByte() : null);
			AddImageSet(out, weekOn ? date.getWeekSize() : null, weekOn ? date.getWeekElementByte() : null);
		}
		return out;
	}

	private static void AddPlace(List<Byte> out, int kind, float x, float y, float width, float height) {
		out.add((byte) kind);
		AddNumber(out, (int) x, 2);
		AddNumber(out, (int) y, 2);
		AddNumber(out, (int) width, 2);
		AddNumber(out, (int) height, 2);
	}

	private static void AddImageSet(List<Byte> out, List<Integer> size, List<Byte> images) {
		// A part that is off writes 8 zero bytes (width, height and byte count) and no images.
		AddNumber(out, size == null ? 0 : size.get(0), 2);
		AddNumber(out, size == null ? 0 : size.get(1), 2);
		AddNumber(out, images == null ? 0 : images.size(), 4);
		if (images != null) {
			out.addAll(images);
		}
	}
}
