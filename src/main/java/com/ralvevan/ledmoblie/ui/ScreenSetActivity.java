/*
 * Lets the user edit the LED panel settings held in the shared LedProject panel: line type, width,
 * height, OE and data polarity, scan frequency, color count and disappear time. Each choice dialog
 * writes the chosen value straight into the panel and updates its label. Find asks MainActivity to
 * search for the controller and then repaints every label from the panel through UpdateParam. Load
 * runs a background task that packs the panel into one parameter frame, sends it over a TCP socket
 * to LedCommWifi.ServerIP, checks the reply's CRC, and closes the screen on success. A second
 * path, reached from onActivityResult, reads the controller's model and sends the load frame
 * through LedCommWifi only if that model matches the panel's.
 */
package com.ralvevan.ledmoblie.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.LedRoutingSetting;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.comm.LedWifiManager;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.Wifi.WifiConnectionCheck;
import com.ralvevan.ledmoblie.shere.DefineWifiSelate;
import com.ralvevan.ledmoblie.shere.ShereState;
import com.ralvevan.ledmoblie.shere.WiFiSendTypeDefine;
import com.ralvevan.ledmoblie.thread.IsLoadDataListener;
import com.ralvevan.ledmoblie.thread.IsLoadSendListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

public class ScreenSetActivity extends Activity {
    private ImageButton btnReturn;
    private ImageButton btnMenu;
    private RelativeLayout layout_LineType;
    private RelativeLayout layout_Width;
    private RelativeLayout layout_Height;
    private RelativeLayout layout_OEType;
    private RelativeLayout layout_DataType;
    private RelativeLayout layout_ScanFrequency;
    private RelativeLayout layout_Color;
    private RelativeLayout layout_DisappearTime;

    private TextView tv_LineType;
    private TextView tv_Width;
    private TextView tv_Height;
    private TextView tv_OEType;
    private TextView tv_DataType;
    private TextView tv_ScanFrequency;
    private TextView tv_DisappearTime;
    /**
     * Shows the drawable from colorList chosen by the panel's color count, so it must stay in step
     * with panel.colorList.
     */
    private ImageView iv_Color;
    private Button btnFind;
    private Button btnLoad;
    private TextView txtType;
    private TextView txtVesion;
    /**
     * Labels for the routing (line type) choices, indexed by the routing select index.
     */
    private String[] strLineType;
    private String[] strOEType;
    private String[] strDataType;
    /**
     * Drawable ids for 1, 2 and 3 colors, read with index color count minus one (red, red-green,
     * red-green-blue).
     */
    private int[] colorList;
    private String[] scanFrequency;
    /**
     * Display strings for the disappear time; intDisappearTime holds the value stored for the same
     * index, so both arrays must have the same length and order.
     */
    private String[] disappearTime;
    private int[] intDisappearTime;
    /**
     * Allowed widths as multiples of the routing unit width, rebuilt by setWidthAndHeight;
     * strWidthrList holds the same values as text, in the same order.
     */
    ArrayList<Integer> widthList;
    /**
     * Allowed heights as multiples of the routing unit height, rebuilt together with widthList;
     * strHeightList is its text copy.
     */
    ArrayList<Integer> heightList;
    private String[] strWidthrList;
    private String[] strHeightList;

    private Context mContext;
    /**
     * Assigned in onCreate and handed to the model-check send in checkLedModel; it reacts to the
     * controller's version reply.
     */
    private IsLoadSendListener isLoadSendListenerSend = null;
    /**
     * Assigned in onCreate and handed to the LOAD send in loadParameter; it closes the screen when
     * that send succeeds.
     */
    private IsLoadDataListener isLoadDataListener = null;

    /**
     * Fetched once when the activity object is built; used to prompt for network or location and
     * to start a device search.
     */
    MainActivity mainActivity = MainActivity.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_set);
        mContext = this;

        btnReturn = (ImageButton) findViewById(R.id.imbtn_return);
        btnMenu = (ImageButton) findViewById(R.id.imbtn_menu);
        layout_LineType = (RelativeLayout) findViewById(R.id.layout_line_type);
        layout_Width = (RelativeLayout) findViewById(R.id.layout_width);
        layout_Height = (RelativeLayout) findViewById(R.id.layout_height);
        layout_OEType = (RelativeLayout) findViewById(R.id.layout_oe_type);
        layout_DataType = (RelativeLayout) findViewById(R.id.layout_data_type);
        layout_ScanFrequency = (RelativeLayout) findViewById(R.id.layout_scan_frequency);
        layout_Color = (RelativeLayout) findViewById(R.id.layout_color);
        layout_DisappearTime = (RelativeLayout) findViewById(R.id.layout_disappearTime);

        tv_LineType = (TextView) findViewById(R.id.tv_line_type);
        tv_Width = (TextView) findViewById(R.id.tv_width);
        tv_Height = (TextView) findViewById(R.id.tv_height);
        tv_OEType = (TextView) findViewById(R.id.tv_oe_type);
        tv_DataType = (TextView) findViewById(R.id.tv_data_type);
        tv_ScanFrequency = (TextView) findViewById(R.id.tv_scan_frequency);
        tv_DisappearTime = (TextView) findViewById(R.id.tv_disappearTime);
        iv_Color = (ImageView) findViewById(R.id.iv_color);
        btnFind = (Button) findViewById(R.id.btnfind);
        btnLoad = (Button) findViewById(R.id.btn_load);
        txtType = (TextView) findViewById(R.id.txt_type);
        txtVesion = (TextView) findViewById(R.id.txt_vesion);

        // These arrays are read by index from the panel's stored values, so each index the panel
        // can hold must lie inside its array's bounds.
        strLineType = getResources().getStringArray(R.array.v3_Routing_Scan_4);
        strOEType = getResources().getStringArray(R.array.OE_type);
        strDataType = getResources().getStringArray(R.array.date_type);
        colorList = new int[]{
                R.drawable.color_red,
                R.drawable.color_rg,
                R.drawable.color_rgb
        };
        scanFrequency = getResources().getStringArray(R.array.scan_frequency);
        disappearTime = getResources().getStringArray(R.array.str_disappear_time);
        intDisappearTime = getResources().getIntArray(R.array.int_disappear_time);

        // Must run before the width and height dialogs can open, because they read widthList and
        // heightList, which this call builds from the current routing data.
        setWidthAndHeight();

        // Load checks, in order, that WiFi is connected, that location is on and that the network
        // is the LED WiFi. The first check that fails hands off to MainActivity and stops. If all
        // pass, it shows the loading overlay and starts the Load task, whose onPostExecute hides
        // that overlay again.
        btnLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LedWifiManager.isWifiConnected(ScreenSetActivity.this)) {
                    mainActivity.setNetWork(ScreenSetActivity.this);
                    return;
                }
                if (!LedWifiManager.isOpenLocation(ScreenSetActivity.this)) {
                    mainActivity.setGPS(ScreenSetActivity.this);
                    return;
                }
                if (!LedWifiManager.isLedWifi(ScreenSetActivity.this)) {
                    mainActivity.setNetWork(ScreenSetActivity.this);
                    return;
                }
                Loading.getLoading(ScreenSetActivity.this).showLoading();
                new Load().execute();
            }
        });

        layout_ScanFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.scan_frequency);
                // The preselected item is the stored scan frequency byte used as an index; the
                // chosen index is stored back as a byte, so the stored value and the label index
                // always match.
                listDialog.setSingleChoiceItems(scanFrequency, LedProject.getInstance().getPanel().getScanfquency(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LedProject.getInstance().getPanel().setScanfquency((byte) which);

                        tv_ScanFrequency.setText(scanFrequency[which]);
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        layout_DisappearTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.disappear_time);
                // Any stored value other than the five listed codes falls back to preselecting
                // index 2, the same item as 0x80.
                int select = 2;
                switch (LedProject.getInstance().getPanel().getDisappearTime()) {
                    case 0x00:
                        select = 0;
                        break;
                    case 0x40:
                        select = 1;
                        break;
                    case 0x80:
                        select = 2;
                        break;
                    case 0xC0:
                        select = 3;
                        break;
                    case 0xFF:
                        select = 4;
                        break;
                }
                listDialog.setSingleChoiceItems(disappearTime, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the int from the parallel resource array rather than the index
                        // itself. That is why the switch above has to map the stored code back to
                        // an index.
                        LedProject.getInstance().getPanel().setDisappearTime(intDisappearTime[which]);

                        tv_DisappearTime.setText(disappearTime[which]);
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        // Uses the same WiFi, location and LED-network checks as Load, then asks MainActivity to
        // start a find.
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LedWifiManager.isWifiConnected(ScreenSetActivity.this)) {
                    mainActivity.setNetWork(ScreenSetActivity.this);
                    return;
                }
                if (!LedWifiManager.isOpenLocation(ScreenSetActivity.this)) {
                    mainActivity.setGPS(ScreenSetActivity.this);
                    return;
                }
                if (!LedWifiManager.isLedWifi(ScreenSetActivity.this)) {
                    mainActivity.setNetWork(ScreenSetActivity.this);
                    return;
                }
                mainActivity.startFind(true);

                // After a 500 ms delay, UpdateParam(true) clamps and repaints from whatever panel
                // the shared project holds at that moment.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        UpdateParam(true);
                    }
                }, 500);
            }
        });


        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenSetActivity.this.finish();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenSetActivity.this.finish();
            }
        });

        layout_LineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.line_type);
                // The chosen index is written both as the routing index and as the panel's line
                // type index, so the next dialog opens on the same item.
                listDialog.setSingleChoiceItems(strLineType, LedProject.getInstance().getPanel().getLineTypeIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LedProject.getInstance().getPanel().getRoutingSetting().setAllRoutingIndex(which);
                        LedProject.getInstance().getPanel().setLineTypeIndex(which);

                        tv_LineType.setText(strLineType[which]);
                        // Changing the routing index changes the unit width and height in the
                        // routing data, so the size lists and the OE and data labels are rebuilt
                        // here.
                        setWidthAndHeight();
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });
        layout_Width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectIndex = 0;
                // Worked example: with widthList 32, 64, 96 and a stored width of 70, the loop
                // breaks at i = 2 (96 > 70) and preselects index 1, which is 64.
                int width = LedProject.getInstance().getPanel().getWidth();
                // Select the largest entry not above the current width; stays 0 if none is larger
                for (int i = 0; i < widthList.size(); i++) {
                    if (width < widthList.get(i)) {
                        if (i - 1 >= 0) selectIndex = i - 1;
                        break;
                    }
                }
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.width);
                listDialog.setSingleChoiceItems(strWidthrList, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int w = widthList.get(which);
                        // The largest width allowed depends on the model and the current height.
                        // For example, if that limit is 1024 and the user picks 2048, the panel
                        // stores and shows 1024 instead.
                        int maxWidth = LedProject.getInstance().getMaxWidth(LedProject.getInstance().getPanel().LedModel, LedProject.getInstance().getPanel().getHeight());
                        if (maxWidth < w) {
                            LedProject.getInstance().getPanel().setWidth(maxWidth);
                            tv_Width.setText("" + maxWidth);
                        } else {
                            LedProject.getInstance().getPanel().setWidth(w);
                            tv_Width.setText("" + w);
                        }

                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });
        layout_Height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectIndex = 0;
                int height = LedProject.getInstance().getPanel().getHeight();
                // Select the largest entry not above the current height; stays 0 if none is larger
                for (int i = 0; i < heightList.size(); i++) {
                    if (height < heightList.get(i)) {
                        if (i - 1 >= 0) selectIndex = i - 1;
                        break;
                    }
                }
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.height);
                listDialog.setSingleChoiceItems(strHeightList, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int h = heightList.get(which);
                        // Mirrors the width rule: the height limit comes from the model and the
                        // current width, and any larger choice is clamped down to that limit.
                        int maxHeight = LedProject.getInstance().getMaxHeightByWidth(LedProject.getInstance().getPanel().LedModel, LedProject.getInstance().getPanel().getWidth());
                        if (maxHeight < h) {
                            LedProject.getInstance().getPanel().setHeight(maxHeight);
                            tv_Height.setText("" + maxHeight);
                        } else {
                            LedProject.getInstance().getPanel().setHeight(h);
                            tv_Height.setText("" + h);
                        }
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        layout_OEType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.oe_type);
                // The list order is the reverse of the polarity values: polarity 1 is item 0 and
                // polarity 0 is item 1.
                int selectIndex = LedProject.getInstance().getPanel().getRoutingSetting().getOePolarity() == 0 ? 1 : 0;
                listDialog.setSingleChoiceItems(strOEType, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the same value to the routing setting and to the panel's oe
                        // field. The Load frame reads the routing setting, while
                        // UpdateParam(false) reads the panel, so both must be kept equal.
                        if (which == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 1);
                            LedProject.getInstance().getPanel().setOe(1);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0);
                            LedProject.getInstance().getPanel().setOe(0);
                        }

                        tv_OEType.setText(strOEType[which]);
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        layout_DataType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder listDialog = new AlertDialog.Builder(ScreenSetActivity.this);
                listDialog.setTitle(R.string.data_type);
                // Same reversed mapping as the OE dialog: polarity 1 is item 0 and polarity 0 is
                // item 1.
                int selectIndex = LedProject.getInstance().getPanel().getRoutingSetting().getDataPolarity() == 0 ? 1 : 0;
                listDialog.setSingleChoiceItems(strDataType, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As with OE, both the routing setting and the panel field are written so
                        // that later reads from either one agree.
                        if (which == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 1);
                            LedProject.getInstance().getPanel().setData(1);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0);
                            LedProject.getInstance().getPanel().setData(0);
                        }
                        tv_DataType.setText(strDataType[which]);
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        layout_Color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog mDialog = new Dialog(ScreenSetActivity.this);
                mDialog.setTitle(R.string.color);
                mDialog.setContentView(R.layout.layout_color_list);
                ListView listview = (ListView) mDialog.findViewById(R.id.lv_colorListView);
                FontSelectAdapter adapter = new FontSelectAdapter(colorList, ScreenSetActivity.this);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // The list is rebuilt, not appended to, so its size always equals the
                        // chosen color count. That size goes into frame byte 24 and selects the
                        // drawable shown in UpdateParam.
                        LedProject.getInstance().getPanel().colorList.clear();
                        if (position == 0) {
                            LedProject.getInstance().getPanel().colorList.add(Color.RED);
                        }
                        else if (position == 1) {
                            LedProject.getInstance().getPanel().colorList.add(Color.RED);
                            LedProject.getInstance().getPanel().colorList.add(Color.GREEN);
                        }
                        else if (position == 2) {
                            LedProject.getInstance().getPanel().colorList.add(Color.RED);
                            LedProject.getInstance().getPanel().colorList.add(Color.GREEN);
                            LedProject.getInstance().getPanel().colorList.add(Color.BLUE);
                        }
                        else {
                            LedProject.getInstance().getPanel().colorList.add(Color.RED);
                        }
                        iv_Color.setImageResource(colorList[position]);
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        });

        isLoadSendListenerSend = new IsLoadSendListener() {
            @Override
            public void loadComplete(final LedCommWifi commDataObj) {
                // Compares the model in the controller's reply with the panel's model and
                // continues to loadParameter only when they are equal; otherwise it shows a toast.
                // An empty reply list shows the not-connected toast instead.
                String model = LedProject.getInstance().getPanel().LedModel;
                String model_wifi = "";
                if (commDataObj.reciveDataList.size() > 0) {
                    byte[] readData = commDataObj.reciveDataList.get(0);

                    // The model name is padded with spaces in bytes 11..18
                    for (int i = 0; i < 8; i++) {
                        // Skipping every byte with value 32 also drops spaces inside the name, not
                        // just the trailing padding. The Load frame pads the model into the same
                        // bytes with 32.
                        if (readData[11 + i] != 32) {
                            model_wifi += (char) readData[11 + i];
                        }
                    }

                    if (model_wifi.equals(model)) {
                        loadParameter();
                    } else {
                        Toast.makeText(ScreenSetActivity.this, getResources().getString(R.string.model_does_not_match), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ScreenSetActivity.this, getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
                }

            }
        };

        isLoadDataListener = new IsLoadDataListener() {
            @Override
            public void loadComplete(int sendType, int state) {
                // LOAD is the send type set in loadParameter, so only its successful completion
                // closes the screen.
                if (sendType == WiFiSendTypeDefine.LOAD && state == ShereState.SUCCESS) {
                    finish();
                }
            }
        };

        // Passing false treats the stored panel as the source: its oe and data values drive the
        // labels and are copied into the routing setting.
        UpdateParam(false);

        txtType.setTextColor(Color.BLUE);
        txtVesion.setTextColor(Color.BLUE);
    }

    /**
     * ChangePanel runs first so the parameter data built next reflects the panel as edited on this
     * screen.
     */
    private void loadParameter() {
        LedProtocol.getInstance().ChangePanel(LedProject.getInstance().getPanel());
        final LedCommWifi commWifiObj = new LedCommWifi(mContext);
        // Sets the send type to LOAD, which is the value isLoadDataListener tests before it closes
        // the screen.
        commWifiObj.setSendType(WiFiSendTypeDefine.LOAD);
        commWifiObj.sendDataList = new ArrayList<byte[]>();

        commWifiObj.sendDataList.add(LedProtocol.getInstance().GetPanelParamData_ForLoad());

        commWifiObj.reciveDataList = new ArrayList<byte[]>();
        commWifiObj.setIsLoadDataListener(isLoadDataListener);
        commWifiObj.Send();
    }

    /**
     * Sends a single version-read command with isLoadSendListenerSend attached; that listener goes
     * on to loadParameter only when the model in the reply matches. No send type is set here,
     * unlike the find and load sends.
     */
    public void checkLedModel() {
        byte[] dataList = LedProtocol.getInstance().GetSingleCmdDataList(LedCmdType.Read_Version);
        final LedCommWifi commWifiObj = new LedCommWifi(mContext);
        commWifiObj.sendDataList = new ArrayList<byte[]>();
        commWifiObj.reciveDataList = new ArrayList<byte[]>();
        commWifiObj.sendDataList.add(dataList);
        commWifiObj.setIsLoadSendListener(isLoadSendListenerSend);
        commWifiObj.Send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SCREEN_FIND restarts the find and SCREEN_LOAD the model check, each only when the result
        // code is WIFISUCCEED and the WiFi state reads 1.
        if (requestCode == DefineWifiSelate.SCREEN_FIND && resultCode == DefineWifiSelate.WIFISUCCEED) {
            int stateCode = WifiConnectionCheck.getCurrectWifiState();
            if (stateCode == 1) {
                startFind();
            } else {
                Toast.makeText(ScreenSetActivity.this, getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == DefineWifiSelate.SCREEN_LOAD && resultCode == DefineWifiSelate.WIFISUCCEED) {
            int stateCode = WifiConnectionCheck.getCurrectWifiState();
            if (stateCode == 1) {
                checkLedModel();
            } else {
                Toast.makeText(ScreenSetActivity.this, getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the size choices as multiples of the routing unit sizes: d[1] is the unit height and
     * d[2] the unit width. With a unit width of 32, widthList runs 32, 64, ... 4096 (128 entries).
     * With a unit height of 16, heightList runs 16 ... 512 (32 entries).
     */
    private void setWidthAndHeight() {
        widthList = new ArrayList<Integer>();
        heightList = new ArrayList<Integer>();
        byte[] d = LedProject.getInstance().getPanel().getRoutingSetting().GetData();

        int unitHeight = 0;
        int unitWidth = 0;
        unitHeight = d[1];
        unitWidth = d[2];

        int val = 1;
        // The do-while always adds the first multiple before testing the cap, so each list has at
        // least one entry.
        do {
            widthList.add(val * unitWidth);
            val++;
        } while ((val * unitWidth) <= 4096);

        val = 1;
        do {
            heightList.add(val * unitHeight);
            val++;
        } while ((val * unitHeight) <= 512);

        strWidthrList = new String[widthList.size()];
        strHeightList = new String[heightList.size()];

        for (int i = 0; i < widthList.size(); i++) {
            strWidthrList[i] = String.valueOf(widthList.get(i));
        }
        for (int i = 0; i < heightList.size(); i++) {
            strHeightList[i] = String.valueOf(heightList.get(i));
        }

        // The OE and data polarity bytes sit fifth and fourth from the end of the routing data;
        // the Load frame writes them back at the same offsets.
        byte oeType = d[d.length - 5];
        byte dataType = d[d.length - 4];

        // Only the values 1 and 0 update a label; any other byte leaves the current text
        // unchanged.
        if (oeType == 1) {
            tv_OEType.setText(strOEType[0]);
        } else if (oeType == 0) {
            tv_OEType.setText(strOEType[1]);
        }

        if (dataType == 1) {
            tv_DataType.setText(strDataType[0]);
        } else if (dataType == 0) {
            tv_DataType.setText(strDataType[1]);
        }
    }

    /**
     * With isStartFind true, the panel from the last find is clamped to the model's limits and its
     * polarity is taken from the routing data. With false, the panel's stored oe and data values
     * are taken as they are. Both cases then repaint every label.
     */
    private void UpdateParam(boolean isStartFind) {
        if (isStartFind) {
            // Height is clamped first because the largest allowed width depends on the height. For
            // example, if the maximum height is 256, a stored height of 320 becomes 256, and the
            // maximum width is then looked up for 256.
            int maxheight = LedProject.getInstance().getMaxHeight(LedProject.getInstance().getPanel().LedModel);
            if (LedProject.getInstance().getPanel().getHeight() > maxheight) {
                LedProject.getInstance().getPanel().setHeight(maxheight);
            }
            int maxwidth = LedProject.getInstance().getMaxWidth(LedProject.getInstance().getPanel().LedModel, LedProject.getInstance().getPanel().getHeight());
            if (LedProject.getInstance().getPanel().getWidth() > maxwidth) {
                LedProject.getInstance().getPanel().setWidth(maxwidth);
            }
            // Writes the routing data back and re-applies the select index, which refreshes the
            // routing setting's derived state before the polarity bytes are read from the same
            // array.
            byte[] d = LedProject.getInstance().getPanel().getRoutingSetting().GetData();
            LedProject.getInstance().getPanel().getRoutingSetting().SetData(d);
            LedProject.getInstance().getPanel().getRoutingSetting().setAllRoutingIndex(LedProject.getInstance().getPanel().getRoutingSetting().getAllRoutingSelectIndex());
            LedProject.getInstance().getPanel().setLineTypeIndex(LedProject.getInstance().getPanel().getRoutingSetting().getAllRoutingSelectIndex());
            byte oeType = d[d.length - 5];
            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity(oeType);
            byte dataType = d[d.length - 4];
            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity(dataType);
            LedProject.getInstance().getPanel().setOe(oeType);
            LedProject.getInstance().getPanel().setData(dataType);
            if (oeType == 1) {
                tv_OEType.setText(strOEType[0]);
            } else if (oeType == 0) {
                tv_OEType.setText(strOEType[1]);
            }

            if (dataType == 1) {
                tv_DataType.setText(strDataType[0]);
            } else if (dataType == 0) {
                tv_DataType.setText(strDataType[1]);
            }
        } else {
            if (LedProject.getInstance().getPanel().getOe() == 1) {
                tv_OEType.setText(strOEType[0]);
            } else if (LedProject.getInstance().getPanel().getOe() == 0) {
                tv_OEType.setText(strOEType[1]);
            }

            if (LedProject.getInstance().getPanel().getData() == 1) {
                tv_DataType.setText(strDataType[0]);
            } else if (LedProject.getInstance().getPanel().getData() == 0) {
                tv_DataType.setText(strDataType[1]);
            }
            // In this branch the panel is the source, so its oe and data values are copied into
            // the routing setting that the Load frame reads.
            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) LedProject.getInstance().getPanel().getOe());
            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) LedProject.getInstance().getPanel().getData());
        }
        String model = LedProject.getInstance().getPanel().LedModel;

        txtType.setText(getString(R.string.type) + " " + model);
        txtVesion.setText(getString(R.string.vesion) + " " + LedProject.getInstance().getPanel().LedVersion);

        tv_Width.setText("" + LedProject.getInstance().getPanel().getWidth());
        tv_Height.setText("" + LedProject.getInstance().getPanel().getHeight());

        // Index is the color count minus one, so a panel with 1 to 3 colors shows red, red-green
        // or red-green-blue.
        iv_Color.setImageResource(colorList[LedProject.getInstance().getPanel().colorList.size() - 1]);
        tv_LineType.setText(strLineType[LedProject.getInstance().getPanel().getRoutingSetting().getAllRoutingSelectIndex()]);

        // The stored scan frequency is used directly as an index into the label array.
        tv_ScanFrequency.setText(scanFrequency[LedProject.getInstance().getPanel().getScanfquency()]);
        // Uses the same code-to-index mapping as the disappear-time dialog, falling back to index
        // 2 for unlisted codes.
        int timeIdx = 2;
        switch (LedProject.getInstance().getPanel().getDisappearTime()) {
            case 0x00:
                timeIdx = 0;
                break;
            case 0x40:
                timeIdx = 1;
                break;
            case 0x80:
                timeIdx = 2;
                break;
            case 0xC0:
                timeIdx = 3;
                break;
            case 0xFF:
                timeIdx = 4;
                break;
        }
        tv_DisappearTime.setText(disappearTime[timeIdx]);
    }

    /**
     * Sends a find request with send type FIND, then polls its reply list in the background. The
     * object is passed to execute, so the task reads the same list that Send fills.
     */
    private void startFind() {
        byte[] dataList = LedProtocol.GetParamData(0);
        final LedCommWifi commDataObj = new LedCommWifi(this);
        commDataObj.setSendType(WiFiSendTypeDefine.FIND);
        commDataObj.sendDataList = new ArrayList<byte[]>();
        commDataObj.sendDataList.add(dataList);
        commDataObj.reciveDataList = new ArrayList<byte[]>();
        commDataObj.Send();
        new AsyncTask<Object, Object, Object>() {
            protected Object doInBackground(Object... args) {
                try {
                    LedCommWifi commDataObj = (LedCommWifi) args[0];
                    // 5000 ms at 500 ms per step gives at most ten checks. The first reply found
                    // is parsed against the current panel, and the result replaces the project's
                    // panel.
                    int time = 5000;
                    // Poll for the find reply for up to 5 seconds
                    while (time > 0) {
                        Thread.sleep(500);
                        if (commDataObj.reciveDataList.size() > 0) {
                            byte[] readData = commDataObj.reciveDataList.get(0);
                            LedPanel panel = LedProtocol.GetPanelFromFindDeviceData(readData, LedProject.getInstance().getPanel());
                            LedProject.getInstance().setPanel(panel);
                            break;
                        }
                        time -= 500;
                    }
                } catch (Exception e) {
                }
                // Any exception ends polling silently. onPostExecute still runs, and
                // UpdateParam(true) then works on whatever panel is current, whether or not a
                // reply arrived.
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                UpdateParam(true);
            }
        }.execute(commDataObj);
    }

    /**
     * Builds the full 155-byte load frame from the panel, sends it on a fresh socket and returns a
     * Boolean that is true only when a valid reply came back.
     */
    class Load extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {

            // A fresh routing setting with only the current select index applied supplies the base
            // routing bytes. The polarity bytes are overwritten further down from the panel's own
            // routing setting.
            LedRoutingSetting routingSetting = new LedRoutingSetting();
            routingSetting.setAllRoutingIndex(LedProject.getInstance().getPanel().getRoutingSetting().getAllRoutingSelectIndex());
            byte[] routingSettingData = routingSetting.GetData();

            // Build the panel parameter frame and send it straight to the controller
            byte[] mData = new byte[155];
            mData[0] = 0x78;
            mData[1] = 0x31;
            mData[2] = 1;
            mData[3] = 0;
            mData[4] = LedProtocol.CMD_LOAD_PARAM;
            mData[5] = 0;
            mData[6] = 0;
            mData[7] = 0;
            mData[8] = 0;
            mData[9] = (byte) 0x8D;
            mData[10] = 0;
            // The model characters start at byte 11 and any unused bytes up to 18 are filled with
            // spaces (32). A model of 6 characters, for example, fills bytes 11 to 16 and leaves
            // 17 and 18 as spaces.
            char[] modelList = LedProject.getInstance().getPanel().LedModel.toCharArray();
            int dataIndex = 11;
            for (int i = 0; i < modelList.length; i++) {
                mData[dataIndex++] = (byte) modelList[i];
            }
            for (int i = dataIndex; i < 19; i++) mData[i] = 32;

            // LedVersion must contain at least three dot-separated integers; a shorter or
            // non-numeric version makes indexing or parseInt throw here, outside the try block.
            String[] verList = LedProject.getInstance().getPanel().LedVersion.split("\\.");
            mData[19] = (byte) Integer.parseInt(verList[0]);
            mData[20] = (byte) ((Integer.parseInt(verList[1])) & 0x08);
            mData[21] = (byte) (Integer.parseInt(verList[1]) & 0x10);
            mData[22] = (byte) (Integer.parseInt(verList[2]) & 0x08);
            mData[23] = (byte) (Integer.parseInt(verList[2]) & 0x10);
            mData[24] = (byte) LedProject.getInstance().getPanel().colorList.size();

            int width   = LedProject.getInstance().getPanel().getWidth();
            int height  = LedProject.getInstance().getPanel().getHeight();

            // Width and height are stored low byte first. A width of 384 (0x180), for example,
            // becomes 0x80 then 0x01.
            mData[25] = (byte) (width & 0xFF);
            mData[26] = (byte) ((width >> 8) & 0xFF);
            mData[27] = (byte) (height & 0xFF);
            mData[28] = (byte) ((height >> 8) & 0xFF);
            dataIndex = 29;

            // Offsets from the end match those setWidthAndHeight reads, so the polarities chosen
            // on this screen replace the defaults in the fresh routing data.
            routingSettingData[routingSettingData.length - 5] = LedProject.getInstance().getPanel().getRoutingSetting().getOePolarity();
            routingSettingData[routingSettingData.length - 4] = LedProject.getInstance().getPanel().getRoutingSetting().getDataPolarity();
            for (int i = 0; i < routingSettingData.length; i++)
                mData[dataIndex++] = routingSettingData[i];

            mData[dataIndex++] = 0x01;
            for (int i = 0; i < 8; i++) mData[dataIndex++] = (byte) 0xFF;

            // The scan frequency and the disappear time come straight from the panel, one byte
            // each; the disappear time int is truncated to a byte.
            mData[dataIndex++] = LedProject.getInstance().getPanel().getScanfquency();
            mData[dataIndex++] = (byte) LedProject.getInstance().getPanel().getDisappearTime();
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x01;
            mData[dataIndex++] = (byte) 0x00;

            for (int i = 0; i < 10; i++) mData[dataIndex++] = 0;
            mData[dataIndex++] = 0x0F;
            mData[dataIndex++] = (byte) 0x01;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0x00;
            mData[dataIndex++] = (byte) 0xA5;

            // The CRC is computed over the whole array before its two bytes are stored, and it is
            // placed low byte first in the third- and second-to-last positions.
            int crc16 = LedControl.calcCrc16(mData);
            mData[mData.length - 3] = (byte) (crc16 & 0xff);
            mData[mData.length - 2] = (byte) ((crc16 >> 8) & 0xff);

            Socket client = null;
            byte[] bBuffer = new byte[1024];
            byte[] result = null;
            boolean isok = false;
            try {
                client = new Socket();
                InetSocketAddress addr = new InetSocketAddress(LedCommWifi.ServerIP, LedCommWifi.ServerPort);
                // Allows 1 s to connect and 2 s for each read; a timeout throws an IOException
                // subclass, which leaves isok false.
                client.connect(addr, 1 * 1000);
                client.setSoTimeout(2000);

                OutputStream out = client.getOutputStream();
                InputStream in = client.getInputStream();
                out.write(mData);
                out.flush();
                int len = in.available();
                // Only one read is made, so the reply must arrive within that read and within 1024
                // bytes.
                len = in.read(bBuffer);
                // The reply ends at the last 0xA5 byte in the buffer
                for (int k = 0; k < bBuffer.length; k++) {
                    if (bBuffer[k] == (byte) 0xA5) {
                        result = new byte[(k + 1)];
                    }
                }
                // No 0xA5 in the buffer means there is no reply to check; throwing here sends
                // control to the catch, and the result stays false.
                if (result == null) throw new IOException("no reply");
                // Copies the buffer prefix up to and including the last 0xA5, which is the exact
                // length allocated above.
                for (int k = 0, p = 0; k < bBuffer.length; k++) {
                    if (k == result.length) break;
                    result[p++] = bBuffer[k];
                }
                int crc = LedControl.calcCrc16(result);

                // A reply is accepted only if it starts with 0x79, 0x31, has CMD_LOAD_PARAM at
                // byte 4, and the CRC over the trimmed reply matches its third- and second-to-last
                // bytes, low byte first.
                if (result[0] == 0x79 && result[1] == 0x31 && LedProtocol.CMD_LOAD_PARAM == result[4] && result[result.length - 3] == (byte) (crc & 0xff) && result[result.length - 2] == (byte) ((crc >> 8) & 0xff)) {
                    isok = true;
                    client.close();
                } else {
                    out.close();
                    in.close();
                    client.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The socket object is always created before anything that can fail, so this
                    // close runs on success, on a rejected reply and on an exception alike.
                    client.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return isok;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is the Boolean returned by doInBackground; false only hides the overlay
            // and leaves the screen open, while true goes to succeed.
            String s = result.toString();
            Boolean b = Boolean.parseBoolean(s);
            if (!b) {
                Loading.getLoading(ScreenSetActivity.this).hideLoading();
            } else {
                succeed();
            }
        }
    }

    /**
     * Runs on the UI thread after a validated load reply: it hides the overlay shown by the Load
     * button, confirms with a toast and closes the screen.
     */
    private void succeed() {
        Loading.getLoading(this).hideLoading();
        Toast.makeText(this, R.string.load_the_success, Toast.LENGTH_SHORT).show();
        finish();
    }

}
