package com.dalraro.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the LED controller: a small TCP server on 127.0.0.1 that speaks the frames of
 * com.dalraro.control.LedProtocol. It reads each frame (0x78 0x31, command in byte 4, data length
 * in bytes 9-10 low byte first, data from byte 11, CRC-16 low and high, 0xA5), drops one whose CRC
 * is wrong, and answers the others from the request and its own parameters:
 * find (0x12) with the 157-byte parameter reply, read version (0x01) with its model and version,
 * parameter load (0x02) by taking the parameters in it (all but model and version, which are the
 * device's own, given at start) and an acknowledgement, program data (0x03) and anything else with
 * an acknowledgement. It prints one line per frame it took.
 * Plain Java, no Android: run it alone with
 * {@code java stubs/com/dalraro/stub/LedDeviceStub.java [port] [model] [version]}.
 */
public class LedDeviceStub {
	public static final int CMD_READ_VERSION = 0x01;
	public static final int CMD_LOAD_PARAM = 0x02;
	public static final int CMD_FIND = 0x12;

	private final String model;
	private final int[] version = new int[3];
	/**
	 * Bytes 24..151 of a parameter frame: colours, size, routing, scan frequency and the tail.
	 */
	private final byte[] params = new byte[128];
	/**
	 * Every frame taken, in order.
	 */
	public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
	private ServerSocket server;
	/**
	 * Above 0: each reply goes out in two parts, this many bytes first and the rest 200 ms later,
	 * as a reply split across network segments.
	 */
	public volatile int splitReplies = 0;

	/**
	 * A device of this model and version ("a.b.c"), 64 x 16, one colour, the first 1/4 scan
	 * routing, scan frequency 2.
	 */
	public LedDeviceStub(String model, String version) {
		this.model = model;
		String[] v = version.split("\\.");
		for (int i = 0; i < 3 && i < v.length; i++) {
			this.version[i] = Integer.parseInt(v[i]);
		}
		params[0] = 1;
		params[1] = 64;
		params[3] = 16;
		// routing block (frame bytes 29..121): 1/4 scan, unit 16 x 32, groups of 8, blocks 0..3
		int r = 5;
		params[r] = 4;
		params[r + 1] = 16;
		params[r + 2] = 32;
		params[r + 4] = 8;
		for (int group = 0, n = r + 5; group < 4; group++) {
			for (int block = 0; block < 4; block++) {
				params[n++] = (byte) block;
				params[n++] = (byte) group;
			}
		}
		params[r + 88] = 1;
		params[r + 89] = 1;
		params[98] = 0x01;
		for (int i = 99; i < 107; i++) {
			params[i] = (byte) 0xFF;
		}
		params[107] = 2;
		params[108] = (byte) 0x80;
		params[114] = 0x01;
		params[126] = 0x0F;
		params[127] = 0x01;
	}

	/**
	 * Listens on 127.0.0.1 (port 0: a free one) and returns the port.
	 */
	public int start(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket socket = server.accept();
						Thread t = new Thread(new Runnable() {
							public void run() {
								serve(socket);
							}
						});
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/**
	 * The same CRC-16 as the app's (polynomial 0xA001 reflected, start 0xFFFF), over a frame but
	 * its last three bytes.
	 */
	static int crc16(byte[] frame) {
		int crc = 0xFFFF;
		for (int i = 0; i < frame.length - 3; i++) {
			crc ^= frame[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
			}
		}
		return crc;
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			while (true) {
				int b = in.read();
				if (b < 0) {
					break;
				}
				if (b != 0x78) {
					continue;
				}
				byte[] head = new byte[11];
				head[0] = 0x78;
				readFully(in, head, 1, 10);
				int length = (head[9] & 0xFF) | ((head[10] & 0xFF) << 8);
				byte[] frame = new byte[length + 14];
				System.arraycopy(head, 0, frame, 0, 11);
				readFully(in, frame, 11, length + 3);
				int crc = crc16(frame);
				if (frame[1] != 0x31 || frame[frame.length - 1] != (byte) 0xA5
						|| frame[frame.length - 3] != (byte) crc || frame[frame.length - 2] != (byte) (crc >> 8)) {
					continue;
				}
				frames.add(frame);
				byte[] reply = answer(frame);
				System.out.println("LedDeviceStub: command 0x" + Integer.toHexString(frame[4] & 0xFF) + ", " + length
						+ " data bytes, frame " + ((frame[5] & 0xFF) | (frame[6] & 0xFF) << 8) + " of "
						+ ((frame[7] & 0xFF) | (frame[8] & 0xFF) << 8) + ", replied " + reply.length + " bytes");
				int first = splitReplies > 0 && splitReplies < reply.length ? splitReplies : reply.length;
				out.write(reply, 0, first);
				out.flush();
				if (first < reply.length) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
					out.write(reply, first, reply.length - first);
					out.flush();
				}
			}
		} catch (IOException e) {
			// the app closed the link
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
		while (length > 0) {
			int n = in.read(buffer, offset, length);
			if (n < 0) {
				throw new IOException("closed");
			}
			offset += n;
			length -= n;
		}
	}

	private synchronized byte[] answer(byte[] frame) {
		byte[] data;
		switch (frame[4]) {
		case CMD_FIND:
			data = new byte[143];
			identity(data);
			System.arraycopy(params, 0, data, 13, params.length);
			break;
		case CMD_READ_VERSION:
			data = new byte[13];
			identity(data);
			break;
		case CMD_LOAD_PARAM:
			if (frame.length == 155) {
				System.arraycopy(frame, 24, params, 0, params.length);
			}
			data = new byte[] { 0 };
			break;
		default:
			data = new byte[] { 0 };
			break;
		}
		byte[] reply = new byte[data.length + 14];
		System.arraycopy(frame, 0, reply, 0, 9);
		reply[0] = 0x79;
		reply[9] = (byte) data.length;
		reply[10] = (byte) (data.length >> 8);
		System.arraycopy(data, 0, reply, 11, data.length);
		reply[reply.length - 1] = (byte) 0xA5;
		int crc = crc16(reply);
		reply[reply.length - 3] = (byte) crc;
		reply[reply.length - 2] = (byte) (crc >> 8);
		return reply;
	}

	/**
	 * Model (8 bytes, padded with spaces) and version (major; minor low, high; patch low, high).
	 */
	private void identity(byte[] data) {
		for (int i = 0; i < 8; i++) {
			data[i] = i < model.length() ? (byte) model.charAt(i) : 0x20;
		}
		data[8] = (byte) version[0];
		data[9] = (byte) version[1];
		data[10] = (byte) (version[1] >> 8);
		data[11] = (byte) version[2];
		data[12] = (byte) (version[2] >> 8);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
		String model = args.length > 1 ? args[1] : "ZH-5W1";
		String version = args.length > 2 ? args[2] : "1.2.3";
		LedDeviceStub stub = new LedDeviceStub(model, version);
		port = stub.start(port);
		System.out.println("LedDeviceStub: " + model + " " + version + " on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
