/*
 * Builds the list of follower groups from XML, always starting with two fixed groups that are
 * created before any element is read. Each element named by
 * ArrayOfTMicroBlogFollowerGroup.tMicroBlogFollowerGroup opens a new record. Child elements fill
 * its fields from the trimmed buffered text, and the record is appended when that element closes,
 * so parsed groups come after the two fixed ones.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ArrayOfTMicroBlogFollowerGroupXmlHandler extends DefaultHandler {  
	
    private StringBuffer buffer = new StringBuffer();
    private List arrayOfTMicroBlogFollowers;
    private ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollower;
    
    public ArrayOfTMicroBlogFollowerGroupXmlHandler(){
    }	
    @Override
    public void startDocument() {
    	arrayOfTMicroBlogFollowers = new ArrayList();
    	// Group 0 with sequence 0 goes first and group 1 with sequence 1 second, and both belong
    	// to the current account. MainConstants.getAccount() is dereferenced here, so an account
    	// must be set before parsing begins.
    	ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollower = new ArrayOfTMicroBlogFollowerGroup();
    	arrayOfTMicroBlogFollower.setGroupID(0);
    	arrayOfTMicroBlogFollower.setGroupName("全部");
    	arrayOfTMicroBlogFollower.setUserID(MainConstants.getAccount().getUserId());
    	arrayOfTMicroBlogFollower.setSequence(0);
    	arrayOfTMicroBlogFollowers.add(arrayOfTMicroBlogFollower);
    	ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollower1 = new ArrayOfTMicroBlogFollowerGroup();
    	arrayOfTMicroBlogFollower1.setGroupID(1);
    	arrayOfTMicroBlogFollower1.setGroupName("我的微博");
    	arrayOfTMicroBlogFollower1.setUserID(MainConstants.getAccount().getUserId());
    	arrayOfTMicroBlogFollower1.setSequence(1);
    	arrayOfTMicroBlogFollowers.add(arrayOfTMicroBlogFollower1);
	    //开始解析Xml文件  
    }
	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals(ArrayOfTMicroBlogFollowerGroup.tMicroBlogFollowerGroup)){
			arrayOfTMicroBlogFollower = new ArrayOfTMicroBlogFollowerGroup();
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
		if (localName.equals("UserID")){
			// UserID, GroupID and Sequence go through Integer.parseInt, so empty or non-numeric
			// text stops the parse with an exception.
			arrayOfTMicroBlogFollower.setUserID(Integer.parseInt(data));
		} else if (localName.equals("GroupID")){
			arrayOfTMicroBlogFollower.setGroupID(Integer.parseInt(data));
		} else if (localName.equals("GroupName")){
			arrayOfTMicroBlogFollower.setGroupName(data);
		} else if (localName.equals("Sequence")){
			arrayOfTMicroBlogFollower.setSequence(Integer.parseInt(data));
		} else if (localName.equals(ArrayOfTMicroBlogFollowerGroup.tMicroBlogFollowerGroup)){
			// The field still points at this record after it is added, so a child field that
			// appears after its group closes overwrites the record already in the list.
			arrayOfTMicroBlogFollowers.add(arrayOfTMicroBlogFollower);
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public List getArrayOfTMicroBlogFollowerGroups() {
		return arrayOfTMicroBlogFollowers;
	}
}
