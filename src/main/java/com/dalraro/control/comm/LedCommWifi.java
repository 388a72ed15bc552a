/*
 * Sends each queued frame in sendDataList to a fixed WiFi address over one TCP connection, on an
 * AsyncTask background thread. For each frame it waits for a reply that passes
 * LedProtocol.VerityCRC, stores that reply in reciveDataList and resends the frame when the wait
 * runs out. Send shows the Loading overlay and publishes a percentage while frames go out.
 * sendType and the listeners must be set before Send, because onPostExecute reads them to pick the
 * toast and which callbacks run. The inherited State is set to Normal at the start and to Error on
 * failure.
 */
package com.dalraro.control.comm;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.define.CommState;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.shere.ShereState;
import com.ralvevan.ledmoblie.shere.WiFiSendTypeDefine;
import com.ralvevan.ledmoblie.thread.IsLoadDataListener;
import com.ralvevan.ledmoblie.thread.IsLoadSendListener;
import com.ralvevan.ledmoblie.ui.Loading;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class LedCommWifi extends LedCommBase {
	/**
	 * Static and public, so a change affects every instance; the address is read when each
	 * background task starts.
	 */
	public static String ServerIP = "10.10.100.1";
	public static int ServerPort = 8899;
	/**
	 * Compared against WiFiSendTypeDefine constants in onPostExecute to choose messages and
	 * callbacks; it defaults to 0.
	 */
	private int sendType ;

	/**
	 * Called once after every send, whatever the result, before any toast.
	 */
	private IsLoadSendListener isLoadSendListener = null; //下发
	/**
	 * Called only after a successful SEND.
	 */
	private IsLoadSendListener isLoadSendListenerOver =null;//完成
	
	/**
	 * Told the outcome of WIFIPWD, WIFINAME and LOAD sends.
	 */
	private IsLoadDataListener isLoadDataListener =null;//读取数据
	private Context mContext;
	
	private String sendPcPath=null;
	
	
	public String getSendPcPath() {
		return sendPcPath;
	}

	public void setSendPcPath(String sendPcPath) {
		this.sendPcPath = sendPcPath;
	}

	public void setIsLoadSendListener(IsLoadSendListener isLoadSendListener) {
		this.isLoadSendListener = isLoadSendListener;
	}
	
	public void setIsLoadSendListenerOver(IsLoadSendListener isLoadSendListener) {
		this.isLoadSendListenerOver = isLoadSendListener;
	}

	public void setIsLoadDataListener(IsLoadDataListener isLoadDataListener) {
		this.isLoadDataListener = isLoadDataListener;
	}
	
	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public LedCommWifi(Context mContext){
		this.mContext = mContext;
	}

	@Override
	public void Send(){
    	// Inside the anonymous AsyncTask, this would mean the task, so the outer object is
    	// captured here to pass to the listeners.
    	LedCommWifi thisWifi=this;
    	CommState oldState = State;
		State = CommState.Normal;
		// Shown on the calling thread before the task starts; whether it is hidden depends on
		// sendType in onPostExecute.
		Loading.getLoading(MainActivity.getInstance()).showLoading(); 
		new AsyncTask<String, Integer, Integer>() {
			@Override
			protected Integer doInBackground(String... params) {
				OutputStream ops = null;
				InputStream ips = null;
				// Created unconnected outside the try so the catch and finally blocks can close it
				// on any path.
				Socket socket = new Socket();
				InetSocketAddress address = new InetSocketAddress(ServerIP,
						ServerPort);
				publishProgress(0);
				try {
					// A connect that takes longer than 1000 ms throws and ends in the catch block
					// with ERROR.
					socket.connect(address, 1000);
					ops = socket.getOutputStream();
					ips = socket.getInputStream();
					int repeatCount = 0;
					// The count is taken once for the percentage. With 4 frames the overlay shows
					// 0, 25, 50 and 75, and never 100 from this loop. An empty list skips the
					// loop, so there is no division by zero, and returns SUCCESS.
					int dataListCount=sendDataList.size();
					for (int i = 0; i < sendDataList.size(); i++) {
						ops.write(sendDataList.get(i));
						ops.flush();
						publishProgress(i*100/dataListCount);
						int receiveTry=0;
						// Declared inside the for body, so a resend of the same frame starts with
						// an empty buffer and bytes from the timed-out attempt are dropped.
						byte[] reply = new byte[0];
						// Polls every 50 ms for up to 2000 ms, about 40 polls per attempt. Bytes
						// that do not yet pass the CRC check are kept, and later bytes are added
						// to them, so a reply that arrives in parts is still taken.
						while (true) {
							Thread.sleep(50);
							receiveTry+=50;
							// available() is checked first so read() does not block past the poll
							// interval.
							int bytesAvailable = ips.available();
							if (bytesAvailable > 0) {
								byte[] buff = new byte[bytesAvailable];
								int n = ips.read(buff);
								// Grows the buffer by the n bytes actually read and appends them.
								// For example, 3 bytes then 5 bytes leave an 8-byte reply.
								reply = Arrays.copyOf(reply, reply.length + n);
								System.arraycopy(buff, 0, reply, reply.length - n, n);
								buff = reply;
								if (LedProtocol.VerityCRC(buff,
										sendDataList.get(i))) {
									reciveDataList.add(buff);
									// Reset only on a good reply, so the retry limit counts
									// timeouts in a row for the frame being sent.
									repeatCount = 0;
									// A 157-byte find reply (CMD_FIND at byte 4) carries the scan
									// frequency at byte 131. It is copied to the project's current
									// panel.
									if (buff[4] == LedProtocol.CMD_FIND &&(buff.length==157)){
										LedProject.getInstance().getPanel().setScanfquency(buff[131]);//读取扫描频率
									}
									
									break;
								}
							}
							if (receiveTry < 2000)
							continue;// 继续等待应答
							// The for loop's i++ brings i back to the same index, so the same
							// frame is written and its progress published again.
							i--;// 超时，重发当前数据
							repeatCount ++;
							// The sixth timeout in a row fails the send: one first write plus five
							// resends, about 12 seconds of waiting.
							if(repeatCount > 5){
								// 连续重发超过5次，退出
								State = CommState.Error;
								socket.close();
								return ShereState.ERROR;
							}
							
							break;
						}
					}
					return ShereState.SUCCESS;// 发送成功
				} catch (Exception e) {
					State = CommState.Error;
					try {
						if (socket.isConnected()) {
							socket.close();
						}
					} catch (IOException e1) {

					}
					return ShereState.ERROR;// 发送失败
				}finally {
					try {
						if (ips!= null) {
							ips.close();
						}
						if (ops != null) {
							ops.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (!socket.isClosed()) {
						try {
							socket.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
			 int value = values[0];
			 Loading.getLoading(MainActivity.getInstance());
			// Loading.tv is a static field, so the progress text is only set when that view
			// exists.
			if(Loading.tv != null)
				Loading.tv.setText(value+"%");
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Runs before the check for a missing MainActivity and for every sendType; any
				// exception it throws is swallowed so the toasts still run.
				if (isLoadSendListener != null) {
					try {
						isLoadSendListener.loadComplete(thisWifi);
					} catch (Exception e) {
						// 忽略回调中的异常
					}

				}

				// A sendType of 0 skips this hide, so the overlay stays unless a case below hides
				// it.
				if(sendType != 0){
					Loading.getLoading(MainActivity.getInstance()).hideLoading();
				}
				// With no activity, only isLoadSendListener has been told; the later listener
				// calls are skipped too.
				if (MainActivity.getInstance() == null) {
					return;
				}
				// On CHANGECHANNEL success the overlay was already hidden above; the error path
				// hides it again before its toast.
				if (sendType == WiFiSendTypeDefine.CHANGECHANNEL) {
					switch (result) {
					case ShereState.SUCCESS:
						Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.set_channel_success), Toast.LENGTH_SHORT).show();
						break;
					case ShereState.ERROR:
						Loading.getLoading(MainActivity.getInstance()).hideLoading();
						Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.set_channel_failed), Toast.LENGTH_SHORT).show();
						break;
					}
				} else if (sendType != WiFiSendTypeDefine.READCHANNEL) { // 类型34不提示
					switch (result) {
					case ShereState.SUCCESS:
						// A sendType with no matching case here shows no toast on success.
						switch (sendType) {
						case WiFiSendTypeDefine.FIND:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.looking_to_success), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.OPEN:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.boot_up_successfully), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.CLOSE:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.shutdown_success), Toast.LENGTH_SHORT).show();
						    break;
						// This case relies on the hide at the top for any nonzero sendType; its
						// callback runs without the try/catch used for isLoadSendListener.
						case WiFiSendTypeDefine.SEND:
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_a_success), Toast.LENGTH_SHORT).show();
							if(isLoadSendListenerOver != null)
							{
								isLoadSendListenerOver.loadComplete(thisWifi);
							}
							break;
						case WiFiSendTypeDefine.UPDATETIME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.when_the_school_success), Toast.LENGTH_SHORT).show();
							break;
						case WiFiSendTypeDefine.WIFIPWD:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.change_the_password_successfully), Toast.LENGTH_SHORT).show();

							// WIFIPWD and WIFINAME report success to the data listener. LOAD
							// reports both success and error.
							if(isLoadDataListener != null)
							{
								isLoadDataListener.loadComplete(WiFiSendTypeDefine.WIFIPWD, ShereState.SUCCESS);
							}
							break;
						case WiFiSendTypeDefine.WIFINAME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.modify_the_name_success), Toast.LENGTH_SHORT).show();
							
							if(isLoadDataListener != null)
							{
								isLoadDataListener.loadComplete(WiFiSendTypeDefine.WIFINAME, ShereState.SUCCESS);
							}
							break;
						case WiFiSendTypeDefine.SENDPCDATA:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_computer_data_successfully), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.LOAD:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.load_the_success), Toast.LENGTH_SHORT).show();
							//设置下项目
							if(isLoadDataListener != null)
							{
								isLoadDataListener.loadComplete(WiFiSendTypeDefine.LOAD, ShereState.SUCCESS);
							}
							break;
						case WiFiSendTypeDefine.UPDATEFRAME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.to_upgrade_the_firmware_successfully), Toast.LENGTH_SHORT).show();
							break;
						}
						break;
					// Unlike success, an error with an unmatched sendType still gets the generic
					// send-error toast from the default case.
					case ShereState.ERROR:
						switch (sendType) {
						case WiFiSendTypeDefine.FIND:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.looking_to_erroe), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.SEND:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_a_erroe), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.SENDPCDATA:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_computer_data_erroe), Toast.LENGTH_SHORT).show();
						    break;
						case WiFiSendTypeDefine.LOAD: 
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.load_the_erroe), Toast.LENGTH_SHORT).show();
							// LOAD is the only type whose data listener also hears of failure;
							// WIFIPWD and WIFINAME errors only show a toast.
							if(isLoadDataListener != null)
							{
								isLoadDataListener.loadComplete(WiFiSendTypeDefine.LOAD, ShereState.ERROR);
							}
							
						    break;
						case WiFiSendTypeDefine.UPDATEFRAME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.to_upgrade_the_firmware_erroe), Toast.LENGTH_SHORT).show();
					        break;
						case WiFiSendTypeDefine.WIFINAME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.modify_the_name_erroe), Toast.LENGTH_SHORT).show();
					        break;
						case WiFiSendTypeDefine.WIFIPWD:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.change_the_password_erroe), Toast.LENGTH_SHORT).show();
					        break;
						case WiFiSendTypeDefine.UPDATETIME:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.when_the_school_erroe), Toast.LENGTH_SHORT).show();
					        break;
						case WiFiSendTypeDefine.CLOSE:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.shutdown_erroe), Toast.LENGTH_SHORT).show();
						 break;
						case WiFiSendTypeDefine.OPEN:
							Loading.getLoading(MainActivity.getInstance()).hideLoading();
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.boot_up_erroe), Toast.LENGTH_SHORT).show();
						 break;
						default:
							Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getString(R.string.send_a_erroe), Toast.LENGTH_SHORT).show();
							break;
						}
						break;
					}
				}
			}
		}.execute();
    }	
}
