/*
 * Reads a single ArrayOfTUser from XML rather than a list. Each tUser start creates a fresh
 * object, and later field elements fill it from the trimmed text buffered since their own start.
 * With several tUser elements the getter returns the last one; with none it returns null.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.ArrayOfTUser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ArrayOfTUserXmlHandler extends DefaultHandler {  
    private StringBuffer buffer = new StringBuffer();
    /**
     * Replaced at every tUser start, so a field element that comes before the first tUser hits a
     * null reference.
     */
    private ArrayOfTUser arrayoftuser;
    
    public ArrayOfTUserXmlHandler(){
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
		if (localName.equals("tUser")){
			arrayoftuser = new ArrayOfTUser();
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
		if (localName.equals("UserID")){
			// UserID is kept as text, unlike the numeric flags below.
			arrayoftuser.setUserID(data);
		} else if (localName.equals("UserName")){
			arrayoftuser.setUserName(data);
		} else if (localName.equals("Email")){
			arrayoftuser.setEmail(data);
		} else if (localName.equals("Mobile")){
			arrayoftuser.setMobile(data);
		} else if (localName.equals("Password")){
			arrayoftuser.setPassword(data);
		} else if (localName.equals("CreateDate")){
			arrayoftuser.setCreateDate(data);
		} else if (localName.equals("UserType")){
			// The five type and flag fields are parsed as int, so "1" becomes 1, while empty text
			// throws NumberFormatException and ends the parse.
			arrayoftuser.setUserType(Integer.parseInt(data));
		} else if (localName.equals("UserCert")){
			arrayoftuser.setUserCert(Integer.parseInt(data));
		} else if (localName.equals("EmailIsValidate")){
			arrayoftuser.setEmailIsValidate(Integer.parseInt(data));
		} else if (localName.equals("IdIsValidate")){
			arrayoftuser.setIdIsValidate(Integer.parseInt(data));
		} else if (localName.equals("UserPicUrl")){
			arrayoftuser.setUserPicUrl(data);
		} else if (localName.equals("MobileIsValidate")){
			arrayoftuser.setMobileIsValidate(Integer.parseInt(data));
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public ArrayOfTUser getArrayOfTUser() {
		return arrayoftuser;
	}
}
