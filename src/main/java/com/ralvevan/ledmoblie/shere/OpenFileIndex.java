/*
 * Request codes for opening files, one for PC send data and one for update.
 */
package com.ralvevan.ledmoblie.shere;

public class OpenFileIndex { 
	public final static int OPENPCSENDID = 16;
	public final static int OPENUPDATEID = 17;
}
