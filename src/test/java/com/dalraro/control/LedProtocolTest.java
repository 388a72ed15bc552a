/*
 * Tests LedProtocol's framing with LedControl's CRC. A frame ends with the CRC, low byte then high
 * byte, followed by the 0xA5 end byte; withCrc rewrites that pair in place. One test builds a
 * version request and checks a reply to it. It also checks that the reply is rejected after one
 * byte changes, when matched against a different sent frame, and when the request is fed back as
 * its own reply. The other test fills a find-device reply at fixed offsets and checks the panel
 * fields parsed from it.
 */
package com.dalraro.control;

import static org.junit.Assert.*;

import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.LedCmdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The frame rules of LedProtocol: CRC, reply check and the find reply. */
@RunWith(RobolectricTestRunner.class)
public class LedProtocolTest {

	private static byte[] withCrc(byte[] frame) {
		int crc = LedControl.calcCrc16(frame);
		frame[frame.length - 3] = (byte) crc;
		frame[frame.length - 2] = (byte) (crc >> 8);
		return frame;
	}

	@Test
	public void crcAndReplyCheck() {
		// CRC-16/MODBUS check value, over all but the frame's last three bytes
		assertEquals(0x4B37, LedControl.calcCrc16("123456789---".getBytes(StandardCharsets.US_ASCII)));

		byte[] sent = LedProtocol.getInstance().GetSingleCmdDataList(LedCmdType.Read_Version);
		assertEquals(14, sent.length);
		assertEquals(0x78, sent[0]);
		assertEquals((byte) 0xA5, sent[13]);
		// Recomputing the CRC over a copy changes nothing, so the request already carries a
		// correct CRC.
		assertArrayEquals(sent, withCrc(sent.clone()));

		byte[] reply = new byte[] { 0x79, 0x31, 1, 0, LedCmdType.Read_Version, 0, 0, 0, 0, 2, 0, 'Z', 'H', 0, 0, (byte) 0xA5 };
		withCrc(reply);
		assertTrue(LedProtocol.VerityCRC(reply, sent));
		byte[] changed = reply.clone();
		// Changing one payload byte without updating the CRC must fail the check.
		changed[12]++;
		assertFalse(LedProtocol.VerityCRC(changed, sent));
		// The same valid reply fails when checked against a different sent frame.
		assertFalse(LedProtocol.VerityCRC(reply, LedProtocol.GetParamData(0)));
		byte[] request = sent.clone();
		assertFalse("a request is no reply", LedProtocol.VerityCRC(request, sent));
	}

	@Test
	public void findReplyBuildsPanel() {
		LedRoutingSetting routing = new LedRoutingSetting();
		routing.setAllRoutingIndex(3);
		routing.setOePolarity((byte) 0);
		byte[] reply = new byte[157];
		reply[4] = 0x12;
		// The model name is padded with spaces to 8 bytes and comes back as ZH-5W2.
		System.arraycopy("ZH-5W2  ".getBytes(StandardCharsets.US_ASCII), 0, reply, 11, 8);
		reply[19] = 2;
		reply[20] = 5;
		// The version reads 2.5.263: 2 at offset 19, 5 at offset 20, and 263 from 7 + 1 * 256 at
		// offsets 22 and 23.
		reply[22] = 7;
		reply[23] = 1;
		reply[24] = 3;
		// Three colours at offset 24, width 0xA0 = 160 at offset 25 and height 32 at offset 27.
		reply[25] = (byte) 0xA0;
		reply[27] = 32;
		// The 93-byte routing block at offset 29 is read back as routing index 3 with OE polarity
		// 0.
		System.arraycopy(routing.GetData(), 0, reply, 29, 93);
		// Scan frequency 3 at offset 131 and disappear time 0x40 at offset 132.
		reply[131] = 3;
		reply[132] = 0x40;
		LedPanel panel = new LedPanel();
		LedItem item = panel.getItem();

		// The panel passed in is filled and returned, and it keeps its existing item.
		assertSame(panel, LedProtocol.GetPanelFromFindDeviceData(reply, panel));
		assertEquals("ZH-5W2", panel.LedModel);
		assertEquals("2.5.263", panel.LedVersion);
		assertEquals(3, panel.colorList.size());
		assertEquals(160, panel.getWidth());
		assertEquals(32, panel.getHeight());
		assertEquals(3, panel.getRoutingSetting().getAllRoutingSelectIndex());
		assertEquals(0, panel.getRoutingSetting().getOePolarity());
		assertEquals(3, panel.getScanfquency());
		assertEquals(0x40, panel.getDisappearTime());
		assertSame(item, panel.itemList.get(0));
	}
}
