/*
 * Keeps one LED sign project in memory: the current panel, a short history of sent text settings,
 * and a table of controller model limits. saveProject writes the panel, its items and the history
 * into one XML file, and loadProject parses that file back into a fresh panel and history, falling
 * back to a default panel when the read fails. The size helpers find a model by its enum name with
 * underscores turned into hyphens and derive width, height and storage caps from it. The static
 * savePath is shared by save and load; when it is null or empty, both use a fixed file in the
 * app's files directory.
 */
package com.dalraro.control;

import android.graphics.Color;

import com.dalraro.control.define.LedModel;
import com.dalraro.control.define.LedModelInfo;
import com.dalraro.control.define.StringToBmpSetting;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LedProject {

	// 应用上下文对象
	static MainActivity mainActivity = MainActivity.getInstance();
	// 单例对象
	static LedProject instance;

	/**
	 * Full path of the project file; null or empty means the default file in the files directory.
	 */
	private static String savePath;
	private static String savePath2;
	private static String InitContent = "";
	/**
	 * Stays -1 until setLanguage or loadProject sets it; saveProject writes it as the root
	 * "language" attribute.
	 */
	private int language = -1;
	// 每个显示模块信息的统计
	private List<LedModelInfo> modelInfor = new ArrayList<LedModelInfo>();
	// 发送图片编辑的历史记录
	List<StringToBmpSetting> sendHistory = new ArrayList<StringToBmpSetting>();

	public int getLanguage() {
		return language;
	}

	public static String getSavePath() {
		return savePath;
	}

	/**
	 * Null and "" both give the default path; any other value is treated as a directory, so
	 * "/sdcard/x" becomes "/sdcard/x/ZHLedProjectV3.xml", and only that branch also sets savePath2
	 * to the default path.
	 */
	public static void setSavePath(String s) {

		if (s == null) {
			savePath = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
		} else if(s.equals("")){
			savePath = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
		}else {
			savePath = s + "/ZHLedProjectV3.xml";
			savePath2 = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
		}
	}

	public static String getInitContent() {
		return InitContent;
	}

	public static void setInitContent(String s) {
		InitContent = s;
	}

	public void setLanguage(int value) {
		language = value;
	}

	/**
	 * Creates the project on first call, which also builds the model table through the
	 * constructor.
	 */
	public static LedProject getInstance() {

		if (instance == null) {
			instance = new LedProject();

		}

		return instance;

	}

	/**
	 * Current panel used by every other method; setPanel and loadProject replace only this field,
	 * so panelList keeps the panel made in the constructor.
	 */
	private LedPanel panel;

	private List<LedPanel> panelList = new ArrayList<LedPanel>();

	public LedProject() {
		panel = new LedPanel();
		panelList.add(panel);

		// 初始化机型信息
		initModelInfo();
	}

	/**
	 * For each item on the current panel, prepends the item's history setting unless an entry
	 * already has the item's text as its content. Before each check a full list of 10 drops index
	 * 9, so the list never exceeds 10. Example: with 10 entries and one new text, the entry at
	 * index 9 goes and the new one lands at index 0.
	 */
	public void addHistory() {

		for (int i = 0; i < getPanel().itemList.size(); i++) {
			if (sendHistory.size() == 10) {
				sendHistory.remove(9);
			}

			boolean isAdd = true;
			for (int j = 0; j < sendHistory.size(); j++) {
				if (sendHistory.get(j).getContent().equals(getPanel().itemList.get(i).getText())) {
					isAdd = false;
				}
			}
			if (isAdd) {
				sendHistory.add(0, getPanel().itemList.get(i).getHistory());
			}
		}
	}

	/**
	 * Passes the index straight to List.remove, so an index outside the list throws.
	 */
	public void removeHistory(int index) {
		sendHistory.remove(index);

	}

	/**
	 * Indexes at or beyond the end are ignored; the chosen setting is applied to the panel's
	 * current item.
	 */
	public void getContentFromHistory(int index) {
		if (index >= sendHistory.size()) {
			return;
		}
		final StringToBmpSetting historyItem = sendHistory.get(index);
		getPanel().getItem().getContentAndSettingFromHistory(historyItem);
	}

	/**
	 * Fills the table with seven models; the maxArea, maxWidth, maxHeight and flash size read by
	 * the helpers below all come from these entries.
	 */
	private void initModelInfo() {
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W1, 16, 8192, 5120, 8, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W2, 32, 8192, 20480, 16, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W2L, 32, 8192, 10240, 16, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W3, 48, 8192, 30720, 16, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W4, 64, 8192, 40960, 32, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W8, 128, 8192, 81920, 32, true, false, false, 1, 0));
		modelInfor.add(new LedModelInfo(LedModel.ZH_5W16, 256, 8192, 163840, 64, true, false, false, 1, 0));
	}

	/**
	 * Divides the model's maxArea by height times the colour count and rounds down to a multiple
	 * of 16. Example: a maxArea of 8192, height 32 and two colours gives 8192 / 64 = 128, then 128
	 * / 16 * 16 = 128. Only a single-colour panel is capped at maxWidth. Any colour count other
	 * than 1 or 2 is treated as three colours, and a height of 0 throws ArithmeticException.
	 */
	public int getMaxWidth(String model, int height) {

		// 单帧内存大小（取整）
		for (int i = 0; i < modelInfor.size(); i++) {
			// Enum names use underscores while callers pass hyphenated names, so ZH_5W1 matches
			// "ZH-5W1".
			if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {

				if (getPanel().colorList.size() == 1) {
					if (modelInfor.get(i).maxArea / height / 16 * 16 > modelInfor.get(i).maxWidth) {
						return modelInfor.get(i).maxWidth;
					}
					else {
						return modelInfor.get(i).maxArea / height / 16 * 16;
					}
				}
				else if (getPanel().colorList.size() == 2) {

					return modelInfor.get(i).maxArea / (height * 2) / 16 * 16;
				}
				else {

					return modelInfor.get(i).maxArea / (height * 3) / 16 * 16;
				}
			}
		}
		// An unknown model name gives a width of 0.
		return 0;

	}

	/**
	 * Divides maxArea by width, rounds down to a multiple of 8 and caps the result at maxHeight;
	 * the colour count is not considered. Example: a maxArea of 8192 and width 96 give 85, which
	 * rounds down to 80.
	 */
	public int getMaxHeightByWidth(String model, int width) {
		// 单帧内存大小（取整）
		for (int i = 0; i < modelInfor.size(); i++) {
			if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
				int temp = modelInfor.get(i).maxArea / width / 8 * 8;
				if (temp > modelInfor.get(i).maxHeight) {
					return modelInfor.get(i).maxHeight;
				}
				else {
					return temp;
				}
			}
		}
		return 0;

	}

	public int getMaxHeight(String model) {
		// 模组最大高度
		for (int i = 0; i < modelInfor.size(); i++) {
			if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
				return modelInfor.get(i).maxHeight;
			}
		}
		// An unknown model name falls back to a height of 16.
		return 16;
	}

	public int getMaxArea(String model) {
		// 模组最大面积
		for (int i = 0; i < modelInfor.size(); i++) {
			if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
				return modelInfor.get(i).maxArea;
			}
		}
		// An unknown model name falls back to an area of 128.
		return 128;
	}

	public int getMaxStorgeLength(String model) {
		// 可用存储长度，单位为byte
		for (int i = 0; i < modelInfor.size(); i++) {
			if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
				// Flash size times 128 KiB, minus 3 KiB; a flash size of 1 gives 131072 - 3072 =
				// 128000 bytes.
				return 1024 * modelInfor.get(i).getFlashSize() * 128 - 3 * 1024;
			}
		}
		// An unknown model name gives 1021 KiB, 1045504 bytes.
		return 1021 * 1024;
	}

	public List<LedModelInfo> getModelInfor() {
		return modelInfor;
	}

	public void setModelInfor(List<LedModelInfo> modelInfor) {
		this.modelInfor = modelInfor;
	}

	public List<StringToBmpSetting> getSendHistory() {
		return sendHistory;
	}

	public void setSendHistory(List<StringToBmpSetting> sendHistory) {
		this.sendHistory = sendHistory;
	}

	public void addPanel(LedPanel p) {

	}

	public void removePanel(int index) {

	}

	public void removePanel(LedPanel p) {

	}

	/**
	 * Builds the whole document in a StringWriter first, so a serializer error stops the save
	 * before the file is opened and truncated. The layout is a Panels root holding one Panel with
	 * its Iteminfo children, then one Tobmpsetting per history entry as siblings of Panel. Errors
	 * are printed, not thrown.
	 */
	public void saveProject() {

		StringWriter stringWriter = new StringWriter();
		XmlSerializer s;
		try {
			s = XmlPullParserFactory.newInstance().newSerializer();
			s.setOutput(stringWriter);

			s.startDocument("UTF-8", true);
			// Reads the singleton's panel rather than this.panel; the two are the same object when
			// this is the singleton.
			LedPanel panel = LedProject.getInstance().getPanel();

			s.startTag("", "Panels");
			s.attribute("", "number", "1");
			s.attribute("", "language", String.valueOf(getLanguage()));

			s.startTag("", "Panel");
			s.attribute("", "Address", "1");
			s.attribute("", "Width", String.valueOf(panel.getWidth()));
			s.attribute("", "Height", String.valueOf(panel.getHeight()));
			// Writes the colour count, not a colour; loadProject turns the count back into red,
			// green and blue entries.
			s.attribute("", "Color", String.valueOf(panel.getColorList().size()));
			s.attribute("", "OE", String.valueOf(panel.getRoutingSetting().getOePolarity()));
			s.attribute("", "OEIndex", String.valueOf(panel.getOe()));
			s.attribute("", "Data", String.valueOf(panel.getRoutingSetting().getDataPolarity()));
			s.attribute("", "DataIndex", String.valueOf(panel.getData()));
			s.attribute("", "Brightness", String.valueOf(panel.getBrightness()));
			s.attribute("", "RoutingScanType", String.valueOf(panel.getRoutingSetting().scanType));
			s.attribute("", "RoutingIndex", String.valueOf(panel.getRoutingSetting().routingIndex));
			s.attribute("", "Model", panel.LedModel);
			s.attribute("", "RoutingUnitData", panel.getRoutingSetting().GetUnitDataString());
			s.attribute("", "PanelColor", String.valueOf(panel.baseColorID));
			// 自由走线的选择的走线信息索
			s.attribute("", "AllRoutingIndex", String.valueOf(panel.getRoutingSetting().getAllRoutingSelectIndex()));
			s.attribute("", "AutoColseAndStart", panel.getCloseandopen().GetUnitDataString());
			s.attribute("", "DisappearTime", "" + panel.getDisappearTime());
			s.attribute("", "lineTypeIndex", "" + panel.getLineTypeIndex());
			s.attribute("", "DateLineStyle", String.valueOf(panel.dateLineStyle));// 时间显示模板--折线图的数据类型索
			s.attribute("", "DateDateStyle", String.valueOf(panel.dateDateStyle));// 时间显示模板日期样式索
			s.attribute("", "DateWeekStyle", String.valueOf(panel.dateWeekStyle));// 时间显示模板周样式索
			s.attribute("", "DateTimeStyle", String.valueOf(panel.dateTimeStyle));// 时间显示模板时间样式索
			s.attribute("", "DateDialStyle", String.valueOf(panel.dateDialStyle));// 时间显示模板--仪表盘样式索
			s.attribute("", "ScanFrequency", String.valueOf(panel.getScanfquency()));// 扫描频率
			// Adds the panel's current item when the list is empty, so the file always has at
			// least one Iteminfo to rebuild on load; this changes the panel itself.
			if (panel.itemList.size()==0) {
				panel.itemList.add(panel.getItem());
			}
			for (int i = 0; i < panel.itemList.size(); i++) {
				s.startTag("", "Iteminfo");

				// loadProject also parses EdgeIndex and EdgeModel from this element, so they have
				// to come from the item's saveToXml; if either is missing, that parse fails and
				// the rest of the panel's load is dropped.
				s.attribute("", "TimeSubareaType", panel.itemList.get(i).getTimeSubareaType());// 时间分区模块类型索
				s.attribute("", "TimeSubareaPosition", panel.itemList.get(i).getTimeSubareaPosition());// 的时间分模块位置信息
				s.attribute("", "Background", "null");// 时间分区模块背景图片信息
				s.attribute("", "ItemID", panel.itemList.get(i).getId());// 模块id
				getPanel().itemList.get(i).saveToXml(s);
				s.endTag("", "Iteminfo");
			}
			s.endTag("", "Panel");

			for (int i = 0; i < sendHistory.size(); i++) {

				s.startTag("", "Tobmpsetting");
				sendHistory.get(i).SaveToXml(s);
				s.endTag("", "Tobmpsetting");

			}

			s.endTag("", "Panels");

			s.endDocument();

			// Resolves the path with the same null and empty defaults as setSavePath.
			String path;
			if (savePath == null) {
				path = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
			} else {
				if(savePath.equals("")){
					path = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
				}else{
					path = savePath;
				}
			}
			File file = new File(path);
			// OutputStreamWriter uses the platform default charset, which is UTF-8 on Android and
			// matches the declared encoding.
			try (OutputStream output = new FileOutputStream(file);
					OutputStreamWriter writer = new OutputStreamWriter(output)) {
				writer.write(stringWriter.toString());
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the file in 1444-byte chunks and prints the running byte count after each chunk. A
	 * missing source does nothing, an existing target is overwritten, and any exception is printed
	 * and swallowed.
	 */
	public void copyFile(String sp, String dp) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(sp);
			if (oldfile.exists()) { // 文件存在时
				try (InputStream inStream = new FileInputStream(sp); // 读入原文件
						FileOutputStream fs = new FileOutputStream(dp)) {
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
			}
		}

		catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}
	}

	public void loadProject() {
		InputStream input = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			String path;
			if (savePath == null) {
				path = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
			} else {
				if(savePath.equals("")){
					path = mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV3.xml";
				}else{
					path = savePath;
				}
			}
			
			File file = new File(path);
			// Copies the project file to a second file in the files directory before parsing; if
			// the source is missing, copyFile quietly skips it.
			copyFile(path,mainActivity.getFilesDir().getAbsolutePath() + "/ZHLedProjectV31111.xml");
			// A missing file throws FileNotFoundException here, which the outer catch turns into
			// the default panel.
			input = new FileInputStream(file);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(input);
			Element rootNode = doc.getDocumentElement();
			// A missing language attribute reads as "" and fails to parse, which sends the whole
			// load to the outer catch before the history is touched; the catch sets the default
			// panel.
			setLanguage(Integer.valueOf(rootNode.getAttribute("language")));
			final NodeList panelAttributes = rootNode.getElementsByTagName("Panel");// 获取Panel节点集
			// Assigns the field directly, so if a later attribute fails to parse, this partly
			// filled panel stays current and the per-panel catch swallows the error.
			panel = new LedPanel();
			for (int i = 0; i < panelAttributes.getLength(); i++) {

				try {
					// 遍历各个节点，项的数量
					final Element node = (Element) panelAttributes.item(i);
					panel.LedModel = node.getAttribute("Model");
					panel.setWidth(Integer.valueOf(node.getAttribute("Width")));
					panel.setHeight(Integer.valueOf(node.getAttribute("Height")));
					panel.setDisappearTime(Integer.parseInt(node.getAttribute("DisappearTime")));
					panel.setLineTypeIndex(Integer.parseInt(node.getAttribute("lineTypeIndex")));// 接口线设置
					panel.setBrightness(Integer.parseInt(node.getAttribute("Brightness")));
					panel.getRoutingSetting().SetStringData(node.getAttribute("RoutingUnitData"));
					panel.getRoutingSetting().setOePolarity(Byte.parseByte(node.getAttribute("OE")));
					int oeIndex = Integer.parseInt(node.getAttribute("OEIndex"));
					panel.setOe(oeIndex);

					panel.getRoutingSetting().setDataPolarity(Byte.valueOf(node.getAttribute("Data")));

					int dataIndex = Integer.parseInt(node.getAttribute("DataIndex"));
					panel.setData(dataIndex);

					panel.setBaseColorID(Integer.valueOf(node.getAttribute("PanelColor")));
					try {
						// ScanFrequency is optional; if it is absent or unparsable, the panel
						// keeps its constructor value.
						panel.setScanfquency(Byte.parseByte(node.getAttribute("ScanFrequency")));
					} catch (Exception Ex) {

					}

					// Maps the saved count to colours: 1 gives red, 2 gives red and green, 3 gives
					// red, green and blue, and anything else gives red. Example: a count of 2
					// makes getMaxWidth divide by height * 2.
					int color = Integer.valueOf(node.getAttribute("Color"));
					panel.colorList.clear();
					panel.getCloseandopen().SetStringData(node.getAttribute("AutoColseAndStart"));
					if (color == 1) {
						panel.colorList.add(Color.RED);
					}
					else if (color == 2) {
						panel.colorList.add(Color.RED);
						panel.colorList.add(Color.GREEN);
					}
					else if (color == 3) {
						panel.colorList.add(Color.RED);
						panel.colorList.add(Color.GREEN);
						panel.colorList.add(Color.BLUE);
					}
					else {
						panel.colorList.add(Color.RED);
					}

					// One try covers all five styles, so the first one that fails stops the rest
					// while the earlier ones keep their parsed values.
					try {
						panel.dateLineStyle = Integer.valueOf(node.getAttribute("DateLineStyle"));
						panel.dateDateStyle = Integer.valueOf(node.getAttribute("DateDateStyle"));
						panel.dateWeekStyle = Integer.valueOf(node.getAttribute("DateWeekStyle"));
						panel.dateTimeStyle = Integer.valueOf(node.getAttribute("DateTimeStyle"));
						panel.dateDialStyle = Integer.valueOf(node.getAttribute("DateDialStyle"));
					} catch (Exception Ex) {

					}

					// saveProject writes no text between tags, so every child here is an Element;
					// a whitespace text node would make the cast below throw and end this panel's
					// load through the outer catch.
					final NodeList itemAttributes = node.getChildNodes();// 获取Iteminfo节点集

					// 删除所有时间分区模块通过读取本地文件加上去
					panel.itemList.clear();
					for (int j = 0; j < itemAttributes.getLength(); j++) { // 遍历各个节点，项的数量
						LedItem item = new LedItem();
						Element ele = (Element) itemAttributes.item(j);

						// 获取id属性
						try {
							item.setId(ele.getAttribute("ItemID"));
						} catch (Exception Ex) {

						}
						// An item without an ID gets a date-time string, so every loaded item has
						// a non-empty ID.
						if (item.getId().length() < 1) {
							item.setId(LedItem.getDateTimeString());
						}
						item.setTimeSubareaType(ele.getAttribute("TimeSubareaType"));
						item.setTimeSubareaPosition(ele.getAttribute("TimeSubareaPosition"));

						item.setEdgeIndex(Integer.valueOf(ele.getAttribute("EdgeIndex")));
						item.setEdgeModel(Integer.valueOf(ele.getAttribute("EdgeModel")));
						item.loadXml(ele);

						// Names items by their 1-based position before renameItem runs over the
						// whole list.
						item.setItemName(j + 1);
						panel.AddItem(item);
					}
					panel.renameItem();

					setPanel(panel);

				} catch (Exception e) {

				}
			}

			final NodeList bmpSettingNode = rootNode.getElementsByTagName("Tobmpsetting");// 获取Tobmpsetting节点集
			// Clears the history even when the file has no Tobmpsetting nodes, so the loaded file
			// fully replaces it.
			sendHistory.clear();
			if (bmpSettingNode.getLength() > 0) {
				for (int i = 0; i < bmpSettingNode.getLength(); i++) {
					final Element bmpSettingNode1 = (Element) bmpSettingNode.item(i);
					final StringToBmpSetting item = new StringToBmpSetting();
					item.loadXml(bmpSettingNode1);
					sendHistory.add(item);
				}
			}
			// Closing here and again in finally is harmless for a FileInputStream.
			input.close();

		} catch (Exception e) {
			LedPanel p = new LedPanel();
			p.LedModel = "ZH-5W1";
			p.setWidth(96);
			p.setHeight(16);
			p.getRoutingSetting().setScanType((byte) 4);
			p.getRoutingSetting().routingIndex = 0;
			p.getRoutingSetting().DefaultSetting();
			p.setBaseColorID(0);
			setPanel(p);
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
			}
		}

	}

	public LedPanel getPanel() {
		return panel;
	}

	public void setPanel(LedPanel panel) {
		this.panel = panel;
	}

	/**
	 * Reads panelList, which in the shown code only ever holds the panel created in the
	 * constructor, not one set by setPanel or loadProject.
	 */
	public LedPanel getPanel(int index) {
		return panelList.get(index);
	}

	public List<LedPanel> getPanelList() {
		return panelList;
	}

	public void setPanelList(List<LedPanel> panelList) {
		this.panelList = panelList;
	}

}
