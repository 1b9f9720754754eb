/*
 * Buffers each element's character data, clearing it at every element start, and returns through
 * getUserLoginInfos the list made at startDocument. endElement takes nothing from the buffer, and
 * no callback adds to the list.
 */
package com.calnoto.weibo.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UserLoginInfoXmlHandler extends DefaultHandler {  
	
    private StringBuffer buffer = new StringBuffer();
    private List userloginInfos;
    public UserLoginInfoXmlHandler(){
    }	
    @Override
    public void startDocument() {
    	// Made per document, so the getter returns null before any parse.
    	userloginInfos = new ArrayList();
	    //开始解析Xml文件  
    }
	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("UserLoginInfo")){
			// the element is recognised but nothing is stored for it
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public List getUserLoginInfos() {
		return userloginInfos;
	}
}
