/*
 * Result codes shared across the app for success and error.
 */
package com.ralvevan.ledmoblie.shere;

public class ShereState {
	public static final int SUCCESS = 1;
	public static final int ERROR = 0;
}
