/*
 * SAX handler that collects a list of UserMsg objects. A new one starts at each
 * UserMessageService1 element, and every element's trimmed text is passed to
 * UserMsgXmlHandler.setCounter. The text buffer is emptied at every start tag, so at an end tag it
 * holds only the text that followed the most recent start.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.UserMsg;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One UserMsg per UserMessageService1 element, filled like UserMsgXmlHandler.
 */
public class UserMessageService1XmlHandler extends DefaultHandler {
	private StringBuffer buffer = new StringBuffer();
	private List userMessageService1s;
	private UserMsg current;

	public UserMessageService1XmlHandler() {
	}

	@Override
	public void startDocument() {
		userMessageService1s = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("UserMessageService1")) {
			current = new UserMsg();
			// Added at once, so it appears in the list even if none of its counters parse.
			userMessageService1s.add(current);
		}
		buffer.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Elements before the first UserMessageService1 are dropped, because current is still
		// null.
		if (current != null)
			UserMsgXmlHandler.setCounter(current, localName, buffer.toString().trim());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	/**
	 * Null until startDocument has run.
	 */
	public List getUserMessageService1s() {
		return userMessageService1s;
	}
}
