/*
 * Three download kinds as enum constants: Font, App and About.
 */
package com.ralvevan.ledmoblie.shere;

public enum DownLoadType {
	Font,
	App,
	About,
}
