/*
 * Holds app-wide constants and the shared font list. Local paths sit under external storage.
 * UpDateFontList fills fontInfoList from the font index, and the lookup methods read it
 * afterwards.
 */
package com.ralvevan.ledmoblie.shere;

import android.os.Environment;

import java.util.ArrayList;

public class ShereDefine { 
	public final static String strVesion = "V5.00.45";
	public final static String strConfigDownloadUrl = "http://www.ledvendor.example/ZH_WIFI_Config.xml";
	public final static String strAboutUrl = "http://www.ledvendor.example/en/downloadWIFI.asp";
	public final static String strConfigDownLoadPath = "/ZHLED/";
	public final static String strFontDownLoadPath = "/ZHLED/Font/";
	public final static String strAppDownLoadPath = "/ZHLED/Apk/";
	public static String strConfigPath = Environment.getExternalStorageDirectory() + "/ZHLED/" ;
	public static String strFontPath = Environment.getExternalStorageDirectory() + strFontDownLoadPath ;
	public static String strAppPath = Environment.getExternalStorageDirectory() + strAppDownLoadPath;
	public final static String strFontIndexName = "fontIndex.xml";
	/**
	 * Built once at class load from strFontPath, so later changes to strFontPath do not reach it.
	 */
	public static String 	  strFontIndexPath = strFontPath + strFontIndexName;
	public static ArrayList<FontInfo> fontInfoList = new ArrayList<FontInfo>();
	
	public static void UpDateFontList()
	{
		// Can set fontInfoList to null when the index file is missing. getFontNameList handles
		// that case, while getFontPath and getCurrectFont expect a list.
		fontInfoList = FontXmlFileReadOrWite.getFontListFromXml( strFontIndexPath);
	}
		
	public static ArrayList<String> getFontNameList() {
		ArrayList<String> FontNames = new ArrayList<String>();
		
		if(fontInfoList == null) 
			return FontNames;
		
		for(FontInfo currFontInfo : fontInfoList)
		{
			FontNames.add(currFontInfo.getFontName());
		}
		
		return FontNames;
	}
	
	public static String getFontPath(String FName_) {
		for(FontInfo currFontInfo : fontInfoList)
		{
			if(currFontInfo.getFontName().equals(FName_)) 
			{
				return currFontInfo.getFontPath();
			}
		}
		return null;
	}

	/**
	 * Rebuilds the stored path from the file name after the last slash: /sdcard/x/Arial.ttf
	 * becomes strFontPath + "Arial.ttf". Returns the position of the first entry matching both the
	 * name and that path, or -1 if none does.
	 */
	public static int  getCurrectFont(String FName,String FontPath_) {
		int i = 0;
		String FileName = FontPath_.substring( FontPath_.lastIndexOf("/") + 1);
		FileName = strFontPath + FileName;
		for(FontInfo currFontInfo : fontInfoList){
		      if(currFontInfo.getFontName().equals(FName) 
		    		  && currFontInfo.getFontPath().equals(FileName))
			      return i;
		      i++;
		}
		return -1;
	}
}
