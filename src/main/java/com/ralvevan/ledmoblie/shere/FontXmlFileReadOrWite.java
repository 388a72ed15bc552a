/*
 * Reads and writes the XML files that list fonts and download information. In the font index,
 * FontPath is relative to ShereDefine.strFontPath: writeToXml stores it as given, and
 * getFontListFromXml adds the prefix when reading and drops entries whose file is absent.
 * getAppUrlFromXml copies the first VersionInfo element into an AppDownUrl, and
 * getFontDownUrlsFromXml streams FontItem and en tags into FontDownUrl objects. Parse and I/O
 * errors are printed rather than thrown, so callers see null, empty or partial results.
 */
package com.ralvevan.ledmoblie.shere;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class FontXmlFileReadOrWite 
{
	/**
	 * Returns null when the file is missing, but an empty list when parsing fails before any item
	 * is read.
	 */
	public static ArrayList<FontInfo> getFontListFromXml( String FileName)
	{
		ArrayList<FontInfo> fontInfo = new ArrayList<FontInfo>();
        File fileI=new File(FileName);
        
        if(!fileI.exists())
           return null;
        
        DocumentBuilderFactory dbfF = DocumentBuilderFactory.newInstance(); 
        DocumentBuilder dbuilderI;
		try {
			dbuilderI = dbfF.newDocumentBuilder();
			Document docI = dbuilderI.parse(fileI);  
		    Element fileIElementI = docI.getDocumentElement();
		    NodeList nlItemI = fileIElementI.getElementsByTagName("FontItem");
		    
		    for (int iI = 0; iI < nlItemI.getLength(); iI++) {
		    	FontInfo currFontInfo = new FontInfo();
		    	
		       Element elemI = (Element)nlItemI.item(iI);
		       
		       currFontInfo.setFontName(elemI.getAttribute("FontName"));
			   // An attribute of Arial.ttf becomes strFontPath + "Arial.ttf". The existence check
			   // below then keeps only fonts that are present on disk.
			   currFontInfo.setFontPath(ShereDefine.strFontPath + 
					                    elemI.getAttribute("FontPath"));
			   
			   if(new File(currFontInfo.getFontPath()).exists())
			         fontInfo.add(currFontInfo);
		    }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
	    return fontInfo;
	}
	
	/**
	 * Returns null when the file is missing, has no VersionInfo element or cannot be parsed. Only
	 * the first VersionInfo counts.
	 */
	public static AppDownUrl  getAppUrlFromXml(String FileName)
   {
	    AppDownUrl currAppDownUrl = null;
	   
        File fileI=new File(FileName);
        
        if(!fileI.exists())
            return null;

        DocumentBuilderFactory dbfF = DocumentBuilderFactory.newInstance(); 
        try {
        	// reject DOCTYPE declarations so no external entities get loaded
        	dbfF.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
        	// parser does not know the feature, keep its defaults
        }
        DocumentBuilder dbuilderI;
		try {
			dbuilderI = dbfF.newDocumentBuilder();
			Document docI = dbuilderI.parse(fileI);  
		    Element fileIElementI = docI.getDocumentElement();
		    NodeList nlItemI = fileIElementI.getElementsByTagName("VersionInfo");
		    
		    if(nlItemI.getLength() > 0) {
		    	
		    	currAppDownUrl = new AppDownUrl();
		    	
		       Element elemI = (Element)nlItemI.item(0);
		       currAppDownUrl.setVesion(elemI.getAttribute("LastVersion"));
		       currAppDownUrl.setTime(elemI.getAttribute("RealseDate"));
		       currAppDownUrl.setLog(elemI.getAttribute("VersionDescription"));
		       currAppDownUrl.setUrl(elemI.getAttribute("DownloadUrl"));
		    }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

        return currAppDownUrl;
    }
    
	/**
	 * Never returns null. Any exception ends parsing and returns the items collected up to that
	 * point.
	 */
	public static List<FontDownUrl> getFontDownUrlsFromXml(String FileName){ 
		List<FontDownUrl> fontDownUrls = new ArrayList<FontDownUrl>();
		FileInputStream InputStream  = null;
		
		try {
			InputStream = new FileInputStream(FileName);
			XmlPullParser parser = Xml.newPullParser(); 
			parser.setInput(InputStream, "utf-8");
			
			int type = parser.getEventType();
			FontDownUrl currDownUrl = null;
			int iAttCount = 0;

			while(type != XmlPullParser.END_DOCUMENT){ 
				// next() is called before the test, so the initial START_DOCUMENT event is
				// skipped, and the loop stops right after END_DOCUMENT is read.
				type = parser.next();
				if(type != XmlPullParser.START_TAG)
					continue;
				if("FontItem".equals(parser.getName())){ 
					currDownUrl = new FontDownUrl(); 
					fontDownUrls.add(currDownUrl); 
					iAttCount = parser.getAttributeCount();
					// Attributes are taken by position, not by name. With three attributes they
					// are the name, first URL and second URL; with four, the first is skipped. Any
					// other count leaves the fields unset, although the item is already in the
					// list.
					switch(iAttCount) {
					case 3:
						currDownUrl.setName(parser.getAttributeValue(0));
						currDownUrl.setUrl1(parser.getAttributeValue(1));
						currDownUrl.setUrl2(parser.getAttributeValue(2));
						break;
					case 4:
						currDownUrl.setName(parser.getAttributeValue(1));
						currDownUrl.setUrl1(parser.getAttributeValue(2));
						currDownUrl.setUrl2(parser.getAttributeValue(3));
						break;  
					}
					// The FontItem tag is handled, so the en check is skipped.
					continue;
				}
				// An en tag fills the most recent FontItem with its text.
				if("en".equals(parser.getName()))   
					currDownUrl.setEn(parser.nextText());
			}	
		}catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			try {
				if (InputStream != null)
					InputStream.close();
			} catch (IOException e) {
			}
		}
		return fontDownUrls;
	}

	
	/**
	 * Produces the empty skeleton, a Root element holding an empty Fonts element, which seeds a
	 * new index file.
	 */
	private static String writeXml() {    
	    XmlSerializer serializer = Xml.newSerializer();
	    StringWriter writer = new StringWriter(); 

	    try 
	    {
	        serializer.setOutput(writer);      
	        serializer.startDocument("UTF-8", true);    
	        serializer.startTag("", "Root");  	    
	        serializer.startTag("", "Fonts"); 
	        serializer.endTag("", "Fonts"); 
	        serializer.endTag("", "Root"); 
	        serializer.endDocument();
	        return writer.toString(); 
	    }
	    catch (Exception e) 
	    {        
	        throw new RuntimeException(e);        
	    }
	}
	
	/**
	 * Writes the string in the platform default charset and replaces any existing file. Returns
	 * false on any IOException.
	 */
	public static boolean Write(String path,String strContent){ 
		try {
	        FileOutputStream fout = new FileOutputStream(path);
	        OutputStreamWriter osw = new OutputStreamWriter(fout);
	        osw.write(strContent); 
	        osw.close();
	        fout.close();
		} catch (IOException e) {
			return false;
		} 
        return true;
	}	
	
	//写入xml文件  
	public static void writeToXml(String XmlPath,String Fontname,String Fontpath) {
		
		// XmlPath is a name joined to strFontPath, not a full path. The directory is created first
		// so that Write and the transform can create the file.
		File fileI;
		//目录  
		String strFontPath = ShereDefine.strFontPath;
		fileI = new File(strFontPath);  
		if(!fileI.exists())  
		    fileI.mkdirs();  
		//文件  
		String fileName = strFontPath + XmlPath;  
		fileI = new File(fileName); 

		// A missing index is seeded with the skeleton so the parse below finds Root holding Fonts.
		if(!fileI.exists()){
		    Write(fileName,writeXml());
		} 

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		
		try {   
			db = dbf.newDocumentBuilder(); 
			Document doc = db.parse(fileI); 
			// The first child of Root is taken as the Fonts list. If Root has no child, a new
			// Fonts element is appended to it.
			Element elem = (Element) doc.getDocumentElement().getFirstChild();
			if(elem == null)
			     elem = (Element) doc.getDocumentElement().appendChild(doc.createElement("Fonts"));
			    
			Element font = doc.createElement("FontItem");
			font.setAttribute("FontName", Fontname);
			font.setAttribute("FontPath", Fontpath);
			// Entries are only ever appended, so calling this twice with the same font adds a
			// duplicate FontItem.
			elem.appendChild(font);
			
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer t;
			
			try {
				t = tf.newTransformer();
				DOMSource doms = new DOMSource(doc);
				// The whole document is written back over the file it was read from.
				StreamResult sr = new StreamResult(fileI);
				try {
					t.transform(doms, sr);
				} catch (TransformerException e) {
					e.printStackTrace(); 
				}
			} catch (TransformerConfigurationException e) {
				e.printStackTrace();
			} 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
				e.printStackTrace();
		}
	}
}
