/*
 * SAX handler that reads counters into a UserMsg. Each start tag empties the text buffer, and each
 * end tag hands the element's trimmed text to setCounter. setCounter is static and
 * package-visible, so UserMessageService1XmlHandler fills its objects the same way.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.UserMsg;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills one UserMsg from its counter elements (same names as the json keys: blogNum, fansNum...).
 * Each UserMsg start replaces the object, so the last one in the document is returned.
 */
public class UserMsgXmlHandler extends DefaultHandler {
	private StringBuffer buffer = new StringBuffer();
	private UserMsg userMsg;

	public UserMsgXmlHandler() {
	}

	@Override
	public void startDocument() {
		// Also created here, so counters in a document without a UserMsg element are still kept.
		userMsg = new UserMsg();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("UserMsg"))
			userMsg = new UserMsg();
		buffer.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Also called for wrapping elements; their names match no counter and change nothing.
		setCounter(userMsg, localName, buffer.toString().trim());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	/**
	 * Stores one counter; unknown names and text that is not a number are skipped.
	 */
	static void setCounter(UserMsg msg, String name, String data) {
		int n;
		try {
			// The value is parsed before the name is checked. A value of 12 in blogNum sets 12,
			// while abc in fansNum leaves the previous fansNum as it was.
			n = Integer.parseInt(data);
		} catch (NumberFormatException e) {
			return;
		}
		// Names are matched exactly and case-sensitively. If an element repeats, the last value
		// wins.
		if (name.equals("id"))
			msg.setId(n);
		else if (name.equals("blogNum"))
			msg.setBlogNum(n);
		else if (name.equals("fansNum"))
			msg.setFansNum(n);
		else if (name.equals("forMeNum"))
			msg.setForMeNum(n);
		else if (name.equals("qForMeNum"))
			msg.setqForMeNum(n);
		else if (name.equals("commentNum"))
			msg.setCommentNum(n);
		else if (name.equals("mailNum"))
			msg.setMailNum(n);
		else if (name.equals("noteNum"))
			msg.setNoteNum(n);
		else if (name.equals("liveNum"))
			msg.setLiveNum(n);
		else if (name.equals("likeNum"))
			msg.setLikeNum(n);
		else if (name.equals("newContactNum"))
			msg.setNewContactNum(n);
		else if (name.equals("atme_commentNum"))
			msg.setAtme_commentNum(n);
	}

	/**
	 * Null until startDocument has run.
	 */
	public UserMsg getUserMsg() {
		return userMsg;
	}
}
