/*
 * Robolectric tests of the files under ShereDefine.strFontPath, which clean() empties before each
 * test. Files are written with FontXmlFileReadOrWite.Write. They are then read back through
 * ShereDefine's font list, writeToXml's index updates, the download list parser and the app
 * version parser. Each reader is also checked against a missing file.
 */
package com.ralvevan.ledmoblie.shere;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The font index, font download list and app version files, read and written as the app does. */
@RunWith(RobolectricTestRunner.class)
public class FontFilesTest {

	@Before
	public void clean() {
		File dir = new File(ShereDefine.strFontPath);
		dir.mkdirs();
		// Deletes the files directly inside the font folder.
		for (File f : dir.listFiles())
			f.delete();
	}

	private static String write(String name, String text) {
		String path = ShereDefine.strFontPath + name;
		// Write reports success as a boolean; the helper returns the full path for the readers.
		assertTrue(FontXmlFileReadOrWite.Write(path, text));
		return path;
	}

	@Test
	public void fontIndexListsFontsWhoseFileExists() {
		// Only a.ttf exists, so the index entry for b.ttf is left out of the font list.
		write("a.ttf", "font");
		write(ShereDefine.strFontIndexName, "<Root><Fonts><FontItem FontName=\"A\" FontPath=\"a.ttf\"/>"
				+ "<FontItem FontName=\"B\" FontPath=\"b.ttf\"/></Fonts></Root>");
		ShereDefine.UpDateFontList();
		assertEquals(Arrays.asList("A"), ShereDefine.getFontNameList());
		assertEquals(ShereDefine.strFontPath + "a.ttf", ShereDefine.getFontPath("A"));
		assertNull(ShereDefine.getFontPath("B"));
		// A path in another folder still matches on its file name a.ttf and gives index 0; c.ttf
		// matches nothing and gives -1.
		assertEquals(0, ShereDefine.getCurrectFont("A", "/elsewhere/a.ttf"));
		assertEquals(-1, ShereDefine.getCurrectFont("A", "/elsewhere/c.ttf"));

		// With the index file gone, updating again empties the list.
		new File(ShereDefine.strFontIndexPath).delete();
		ShereDefine.UpDateFontList();
		assertTrue(ShereDefine.getFontNameList().isEmpty());
	}

	@Test
	public void writeToXmlAddsFontsToTheIndex() {
		write("a.ttf", "font");
		write("c.ttf", "font");
		// writeToXml takes the index file's name, not its path, and appends. The second font lands
		// at index 1, with its path made full under strFontPath.
		FontXmlFileReadOrWite.writeToXml(ShereDefine.strFontIndexName, "A", "a.ttf");
		FontXmlFileReadOrWite.writeToXml(ShereDefine.strFontIndexName, "C", "c.ttf");
		List<FontInfo> fonts = FontXmlFileReadOrWite.getFontListFromXml(ShereDefine.strFontIndexPath);
		assertEquals(2, fonts.size());
		assertEquals("C", fonts.get(1).getFontName());
		assertEquals(ShereDefine.strFontPath + "c.ttf", fonts.get(1).getFontPath());
	}

	@Test
	public void downloadListReadsBothAttributeLayouts() {
		// The second item carries an extra Id attribute; both layouts must give the same fields,
		// and the en child gives the English name.
		String path = write("list.xml", "<Fonts><FontItem Name=\"N3\" U1=\"http://a/1\" U2=\"http://a/2\"><en>Three</en></FontItem>"
				+ "<FontItem Id=\"7\" Name=\"N4\" U1=\"http://b/1\" U2=\"http://b/2\"><en>Four</en></FontItem></Fonts>");
		List<FontDownUrl> list = FontXmlFileReadOrWite.getFontDownUrlsFromXml(path);
		assertEquals(2, list.size());
		assertEquals("N3", list.get(0).getName());
		assertEquals("http://a/2", list.get(0).getUrl2());
		assertEquals("Three", list.get(0).getEn());
		assertEquals("N4", list.get(1).getName());
		assertEquals("http://b/1", list.get(1).getUrl1());
		assertEquals("Four", list.get(1).getEn());
		// A missing file gives an empty list here, whereas the app version reader below returns
		// null.
		assertTrue(FontXmlFileReadOrWite.getFontDownUrlsFromXml(path + ".missing").isEmpty());
	}

	@Test
	public void appVersionFileGivesTheLatestVersion() {
		String path = write("app.xml", "<Root><VersionInfo LastVersion=\"V5.1\" RealseDate=\"2026-01-02\""
				+ " VersionDescription=\"fixes\" DownloadUrl=\"http://x/app.apk\"/></Root>");
		// The four attributes map to version, time, log and url.
		AppDownUrl app = FontXmlFileReadOrWite.getAppUrlFromXml(path);
		assertEquals("V5.1", app.getVesion());
		assertEquals("2026-01-02", app.getTime());
		assertEquals("fixes", app.getLog());
		assertEquals("http://x/app.apk", app.getUrl());
		assertNull(FontXmlFileReadOrWite.getAppUrlFromXml(path + ".missing"));
	}
}
