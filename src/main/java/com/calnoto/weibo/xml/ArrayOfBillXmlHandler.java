/*
 * Builds a list of ArrayOfLabel records from XML, one per adList element. startElement clears the
 * text buffer and opens a record at each adList, and characters appends text. endElement copies
 * the trimmed text into the field named by the closing tag, and adds the record when adList
 * closes.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.ArrayOfLabel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ArrayOfBillXmlHandler extends DefaultHandler {  
  
    private StringBuffer buffer = new StringBuffer();
    private List bills; 
    /**
     * Null until the first adList starts, so a field tag that comes before any adList throws a
     * NullPointerException.
     */
    private ArrayOfLabel tag;

    public ArrayOfBillXmlHandler(){

    }  
    
    @Override
    public void startDocument() {
	    //开始解析Xml文件  
    	bills = new ArrayList();
    }
	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("adList")){
//			标签为 adList开始
			tag = new ArrayOfLabel();
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
		if (localName.equals("AdId")){
			// Non-numeric or empty text makes parseInt throw, which ends the parse; for example "
			// 7 " trims to "7" and is stored as 7.
			tag.setId(Integer.parseInt(data));
		} else if (localName.equals("TypeId")){
			tag.setType(data);
		} else if (localName.equals("AdPic")){
			tag.setAdpic(data);
		} else if (localName.equals("AdTitle")){
			tag.setAdtitle(data);
		} else if (localName.equals("AdUrl")){
			tag.setAdurl(data);
		} else if (localName.equals("AdTargetId")){
			tag.setAdtargetid(Integer.parseInt(data));
		} else if (localName.equals("AdDate")){
			tag.setAddate(data);
		} else if (localName.equals("adList")){
			bills.add(tag);
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public List getArrayOfBills() {
		return bills;
	}

}
