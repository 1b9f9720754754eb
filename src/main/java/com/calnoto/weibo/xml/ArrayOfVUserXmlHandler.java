/*
 * Builds a list of ArrayOfVUser records from XML, where either a vUserFollower or a vUser element
 * marks one record, so both response shapes go through this handler. A record opens when that
 * element starts and its fields fill from the trimmed text of child elements. It is logged and
 * appended when the element closes.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ArrayOfVUserXmlHandler extends DefaultHandler {  
	
	private ArrayOfVUser users;
    private StringBuffer buffer = new StringBuffer();
    private List arrayofvusers;
    
    public ArrayOfVUserXmlHandler(){
    }	
    
    @Override
    public void startDocument() {
	    //开始解析Xml文件  
    	arrayofvusers = new ArrayList();
    }
	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("vUserFollower") || localName.equals("vUser")){
			users = new ArrayOfVUser();
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
		if (localName.equals("UserID")){
			// UserID and UserCert are parsed as int, so empty or non-numeric text throws and ends
			// the parse.
			users.setUserID(Integer.parseInt(data));
		} else if (localName.equals("UserName")){
			users.setUserName(data);
		} else if (localName.equals("UserPicUrl")){
			users.setUserPicUrl(data);
		} else if (localName.equals("Email")){
			users.setEmail(data);
		} else if (localName.equals("UserCert")){
			users.setUserCert(Integer.parseInt(data));
		} else if (localName.equals("vUserFollower") || localName.equals("vUser")){
			// Logs each record's UserCert through LogUtil.e before adding the record.
			LogUtil.e("vUser UserCert "+ users.getUserCert());
			arrayofvusers.add(users);
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public List getArrayOfVUsers(){
		return arrayofvusers;
	}
}
