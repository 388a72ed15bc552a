/*
 * Keeps static Wi-Fi state for joining networks whose SSID contains "ZH-", and wraps a WifiAdmin
 * for scanning, connecting and leaving them. The constructor must run first: it creates the shared
 * wifiAdmin that every static method calls. It also records whether Wi-Fi was on and which SSID
 * was joined, so exitDisConnect can restore that state. setCurrectWifi stores the chosen SSID in
 * currSSID, and getCurrectWifiState and currectConnectWifi then reuse it with currPwd.
 */
package com.ralvevan.ledmoblie.Wifi;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class WifiConnectionCheck
{
	public WifiConnectionCheck(Context context)
	{
		wifiAdmin = new WifiAdmin(context);
		// The present SSID is captured only when chackWifi reports 1. Otherwise oldSSID keeps its
		// initial value, and exitDisConnect switches Wi-Fi off again.
		oldWifiState = wifiAdmin.chackWifi();
		if(oldWifiState == 1) {
			oldSSID = wifiAdmin.getSSID();
		    currSSID = oldSSID;
		}
	}
	
	private static String oldSSID = "";
	private static String currSSID ="";
	private static String defPwd = "12345678";
	private static String currPwd = "12345678";
	public static List<WifiInfo> wifiList = null;
    public static WifiAdmin wifiAdmin;
	private static int oldWifiState = 0;
	public static void setWifiList(List<WifiInfo> wifiList)
	{
		WifiConnectionCheck.wifiList = wifiList;
	}
	/**
	 * Returns the password of the first wifiList entry whose SSID equals the argument. Returns an
	 * empty string when no list was set or nothing matches.
	 */
	public static String findSaveSSIDPwd(String ssiid)
	{
		String strPwd = "";
		if(wifiList == null)
			return strPwd;
		for (WifiInfo WInfo : wifiList) {
			if(WInfo.getSsid().equals(ssiid))
		          return WInfo.getPwd();
		}
		
		return strPwd;
	}
	public static String getCurrectSSID()
	{
		return currSSID;
	}
	public static void setCurrPwd(String pwd)
	{
		currPwd = pwd;
	}
	public static int chackAndOpenWifi()
	{
		return wifiAdmin.chackAndOpenWifi();
	}
	
	/**
	 * Starts a scan only when chackAndOpenWifi reports 1; the result is always 0.
	 */
	public static int chackConnect()
	{
		if(chackAndOpenWifi() == 1)
        {
			wifiAdmin.startScan();	
        }
		return 0;
	}
	/**
	 * Keeps only SSIDs containing "ZH-", each once and in first-seen order: scans of ZH-01, Home
	 * and ZH-01 give [ZH-01]. Returns null, not an empty list, when wifiAdmin has no scan results.
	 */
	public static List<String> getWifiList() {	
		
		List<ScanResult> list = wifiAdmin.getWifiList();
		List<String> listName = new ArrayList<String>();
	    if (list == null) 
	    	return null;
	    for(ScanResult SResult : list) {
	    	if(SResult.SSID.indexOf("ZH-") >= 0 && listName.indexOf(SResult.SSID) < 0) { 	
	    		listName.add(SResult.SSID);
	    	}
	    }
	    return listName;
	}	
	
	public static void setSaveWifi(String SSIDstr,String Pwdstr)
	{
		wifiAdmin.connectConfiguration(SSIDstr, Pwdstr);
	}
	
	public static void setDefoWifi(String SSIDstr)
	{
		wifiAdmin.connectConfiguration(SSIDstr,defPwd);
	}
	
	public static int setCurrectWifi(String SSIDstr)
	{
		currSSID = SSIDstr;
		return wifiAdmin.connectSelectConfiguration(SSIDstr,currPwd);
	}
	
	public static void currectConnectWifi()
	{
		wifiAdmin.connectConfiguration(currSSID,currPwd);
	}
	
	/**
	 * Refreshes the connection info and returns 1 only when the joined SSID contains "ZH-", equals
	 * currSSID and checkNetworkConnection reports 1.
	 */
	public static int getCurrectWifiState()
	{
		wifiAdmin.reatchWifiInfo();
		String WifiSSIDstr = wifiAdmin.getSSID();
		int iRet = wifiAdmin.checkNetworkConnection();
		
		if(WifiSSIDstr == null)
			return 0;
		else if( WifiSSIDstr.contains("ZH-") && WifiSSIDstr.equals(currSSID)
				&& iRet == 1)
		    return 1;
		
		return 0;
	}
	/**
	 * The parameter hides the static currSSID, so this compares against the caller's SSID and
	 * leaves the stored one unchanged.
	 */
	public static int getCurrectWifiState(String currSSID)
	{
		wifiAdmin.reatchWifiInfo();
		String WifiSSIDstr = wifiAdmin.getSSID();
		int iRet = wifiAdmin.checkNetworkConnection();
		
		if(WifiSSIDstr == null)
			return 0;
		else if( WifiSSIDstr.contains("ZH-") && WifiSSIDstr.equals(currSSID)
				&& iRet == 1)
	  	    return 1;
		    
		return 0;
	}
	/**
	 * Accepts any connected "ZH-" network without comparing it to a chosen SSID.
	 */
	public static int getConnectWifiState()
	{
		wifiAdmin.reatchWifiInfo();
		String WifiSSIDstr = wifiAdmin.getSSID();
		int iRet = wifiAdmin.checkNetworkConnection();
		
		if(WifiSSIDstr == null)
			return 0;
		else if(WifiSSIDstr.contains("ZH-")  && iRet == 1)
	        return 1;
		
		return 0;
	}
	
	/*on exit, leave the led wifi and restore the previous wifi state*/
	public static void exitDisConnect()
	{
		 /*if wifi was on before connecting to the led wifi, go back to the old wifi*/
	     if(oldWifiState == 1) {
	         if( oldSSID.equals("") )
	        	 wifiAdmin.disconnectWifi(currSSID); /*no old ssid known, just disconnect current wifi*/
	         else //connect old wifi
	        	 wifiAdmin.connectSelectConfiguration(oldSSID,"");
		 }
	     else  { 
	    	 /*wifi was off before, disconnect and switch it off again*/
	    	 wifiAdmin.disconnectWifi(currSSID);
	         wifiAdmin.closeWifi();
	      }
	}
}
