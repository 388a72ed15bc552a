package com.ralvevan.ledmoblie.ui;

/**
 * Type of ItemEditeProgram's listItemAdapter field, which is never assigned or read: the list
 * uses ItemEditeProgram.MyAdapter.
 */
public class lvItemAdapter {
}
