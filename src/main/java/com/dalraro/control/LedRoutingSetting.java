/*
 * Builds and parses the 93-byte routing block from a fixed table of 1/4-scan routings. Choosing a
 * table index regenerates the unit size and the chain order. GetData and SetData move the block to
 * and from bytes, and the string pair does the same in hex for the project file.
 * getAllRoutingSelectIndex maps data back to an index by regenerating every table entry and
 * comparing.
 */
package com.dalraro.control;

import java.util.Arrays;

/**
 * The wiring of the sign's modules: the routing block of the parameter frame. GetData gives the
 * 93 bytes laid out as
 * <pre>
 *  0      scan type (4 for 1/4 scan)
 *  1      unit height
 *  2      unit width
 *  3      routing index
 *  4      dots per group of the shift chain
 *  5..87  the chain order: (row block, group) pairs, unused bytes 0
 *  88     OE polarity   (fifth-to-last)
 *  89     data polarity (fourth-to-last)
 *  90..92 reserved, 0
 * </pre>
 */
public class LedRoutingSetting {

	public static final int DATA_LENGTH = 93;
	/**
	 * unitData starts at block byte 4, the dots-per-group byte, and runs 84 bytes through byte 87.
	 */
	private static final int UNIT_START = 4;
	private static final int UNIT_LENGTH = 84;

	// 四扫走线表，每个名称对应 R.array.v3_Routing_Scan_4 的一项：
	// 单元高度, 单元宽度, 每组点数, 四个行块的走线顺序
	private static final int[][] ALL_ROUTING = {
		{ 16, 32, 8, 0, 1, 2, 3 },
		{ 16, 32, 8, 3, 2, 1, 0 },
		{ 16, 32, 16, 0, 1, 2, 3 },
		{ 16, 32, 16, 3, 2, 1, 0 },
		{ 16, 32, 4, 0, 1, 2, 3 },
		{ 16, 32, 4, 3, 2, 1, 0 },
		{ 16, 64, 8, 0, 1, 2, 3 },
		{ 16, 16, 8, 0, 1, 2, 3 },
	};

	public byte scanType = 4;		// 扫描方式
	public int routingIndex = 0;	// 该扫描方式下的走线索引
	private int unitHeight;			// 单元高度
	private int unitWidth;			// 单元宽度
	/**
	 * The dots-per-group byte, then the (row block, group) pairs, then zeros.
	 */
	private byte[] unitData = new byte[UNIT_LENGTH];	// 走线数据
	/**
	 * The polarities start at 1 and survive DefaultSetting and setAllRoutingIndex.
	 */
	private byte oePolarity = 1;	// OE 极性
	private byte dataPolarity = 1;	// 数据极性

	public LedRoutingSetting() {
		DefaultSetting();
	}

	/**
	 * The unit size and chain order of the table's routing at index.
	 */
	private static byte[] makeUnitData(int index) {
		int[] r = ALL_ROUTING[index];
		byte[] d = new byte[UNIT_LENGTH];
		int n = 0;
		d[n++] = (byte) r[2];
		// Groups are unit width over dots per group. Entry 0 gives 32 / 8 = 4 groups and 33 bytes
		// in all; entries 4 and 6 give 8 groups and 65 bytes, within the 84.
		for (int group = 0; group < r[1] / r[2]; group++) {
			for (int block = 0; block < 4; block++) {
				d[n++] = (byte) r[3 + block];
				d[n++] = (byte) group;
			}
		}
		return d;
	}

	/**
	 * Sets the routing data of the table's routing at routingIndex (the first one for an index
	 * outside the table). The polarities are kept.
	 */
	public void DefaultSetting() {
		int index = routingIndex;
		// The field keeps an out-of-range routingIndex as it is; only the data falls back to entry
		// 0.
		if (index < 0 || index >= ALL_ROUTING.length) {
			index = 0;
		}
		unitHeight = ALL_ROUTING[index][0];
		unitWidth = ALL_ROUTING[index][1];
		unitData = makeUnitData(index);
	}

	/**
	 * Picks routing index of the table (one per name in R.array.v3_Routing_Scan_4).
	 */
	public void setAllRoutingIndex(int index) {
		scanType = 4;
		routingIndex = index;
		DefaultSetting();
	}

	/**
	 * The table routing the current data matches, or 0 when it matches none.
	 */
	public int getAllRoutingSelectIndex() {
		// Data with any other scan type maps to 0.
		if (scanType != 4) {
			return 0;
		}
		for (int i = 0; i < ALL_ROUTING.length; i++) {
			if (unitHeight == ALL_ROUTING[i][0] && unitWidth == ALL_ROUTING[i][1]
					&& Arrays.equals(unitData, makeUnitData(i))) {
				return i;
			}
		}
		return 0;
	}

	public byte[] GetData() {
		byte[] d = new byte[DATA_LENGTH];
		d[0] = scanType;
		d[1] = (byte) unitHeight;
		d[2] = (byte) unitWidth;
		d[3] = (byte) routingIndex;
		System.arraycopy(unitData, 0, d, UNIT_START, UNIT_LENGTH);
		// Polarities land at bytes 88 and 89, and 90 to 92 stay 0.
		d[DATA_LENGTH - 5] = oePolarity;
		d[DATA_LENGTH - 4] = dataPolarity;
		return d;
	}

	/**
	 * Takes a routing block laid out as GetData gives it (from a device reply or the project
	 * file).
	 */
	public void SetData(byte[] d) {
		scanType = d[0];
		// Masked so that unit sizes read 0 to 255.
		unitHeight = d[1] & 0xFF;
		unitWidth = d[2] & 0xFF;
		// routingIndex is taken as sent and can differ from what getAllRoutingSelectIndex finds.
		routingIndex = d[3];
		System.arraycopy(d, UNIT_START, unitData, 0, UNIT_LENGTH);
		// Counted from the end of d, so a block longer than 93 bytes gives polarities from its own
		// last bytes. d needs at least 88 bytes for the copy.
		oePolarity = d[d.length - 5];
		dataPolarity = d[d.length - 4];
	}

	/**
	 * The routing block as hex text, two digits a byte, for the project file.
	 */
	public String GetUnitDataString() {
		byte[] d = GetData();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < d.length; i++) {
			// Uppercase and zero-padded: byte -1 gives "FF" and 10 gives "0A", so 93 bytes make
			// 186 characters.
			sb.append(String.format("%02X", d[i] & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * Reads what GetUnitDataString wrote. A string of another length (such as "" for a missing
	 * attribute) leaves the routing as it is.
	 */
	public void SetStringData(String s) {
		if (s == null || s.length() != DATA_LENGTH * 2) {
			return;
		}
		byte[] d = new byte[DATA_LENGTH];
		for (int i = 0; i < DATA_LENGTH; i++) {
			// A pair that is not hex throws NumberFormatException before SetData runs, leaving the
			// routing unchanged.
			d[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		SetData(d);
	}

	public void setScanType(byte scanType) {
		this.scanType = scanType;
	}

	public byte getOePolarity() {
		return oePolarity;
	}

	public void setOePolarity(byte oePolarity) {
		this.oePolarity = oePolarity;
	}

	public byte getDataPolarity() {
		return dataPolarity;
	}

	public void setDataPolarity(byte dataPolarity) {
		this.dataPolarity = dataPolarity;
	}
}
