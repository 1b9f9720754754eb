/*
 * Pulls out the trimmed text of the element whose local name matches tagName, ignoring case. If
 * several elements match, the last one closed wins; if none match, getBasicData returns null.
 */
package com.calnoto.weibo.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class BasicDataXmlHandler extends DefaultHandler {  
    private StringBuffer buffer = new StringBuffer();
    private String basicdata;
    private String tagName;
    
    public BasicDataXmlHandler(String tagName){
    	this.tagName=tagName;
    }
    
    @Override
    public void startDocument() {
	//开始解析Xml文件  
    }

	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Clearing here keeps only the text of the current element, so for tagName "string", the
		// element <String> ok </String> yields "ok".
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
			if(localName.equalsIgnoreCase(tagName)){
			basicdata = data;
		} 
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
	
	public String getBasicData() {
		return basicdata;
	}
}
