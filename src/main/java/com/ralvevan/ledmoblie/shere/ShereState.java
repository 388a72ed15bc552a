package com.ralvevan.ledmoblie.shere;

public class ShereState {
	public static int SUCCESS = 1;
	public static int ERROR;
}
