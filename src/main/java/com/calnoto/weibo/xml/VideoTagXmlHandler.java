/*
 * SAX handler that builds a list of ArrayOfLabel objects. Each VideoTag start adds a new one, and
 * the ID and Title end tags fill the latest. The buffer is emptied at every start tag, so an end
 * tag sees only its own trimmed text.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.ArrayOfLabel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One ArrayOfLabel per VideoTag element (its ID and Title), as VidoeTagAdapter shows them.
 */
public class VideoTagXmlHandler extends DefaultHandler {
	private StringBuffer buffer = new StringBuffer();
	private List videoTags;
	private ArrayOfLabel tag;

	public VideoTagXmlHandler() {
	}

	@Override
	public void startDocument() {
		videoTags = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("VideoTag")) {
			tag = new ArrayOfLabel();
			// Added before its fields are read, so a tag with no ID or Title still appears in the
			// list.
			videoTags.add(tag);
		}
		buffer.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Elements before the first VideoTag have no target and are skipped.
		if (tag == null)
			return;
		String data = buffer.toString().trim();
		if (localName.equals("ID")) {
			try {
				tag.setId(Integer.parseInt(data));
			} catch (NumberFormatException e) {
				// keeps 0
			}
		} else if (localName.equals("Title")) {
			tag.setAdtitle(data);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	/**
	 * Null until startDocument has run.
	 */
	public List getVideoTags() {
		return videoTags;
	}
}
