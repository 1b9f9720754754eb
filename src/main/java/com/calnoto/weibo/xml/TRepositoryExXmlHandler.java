/*
 * Fills one TRepositoryEx from XML by writing trimmed element text straight into its public
 * fields, all kept as strings with no number parsing. A new object starts at each tRepositoryEx
 * element, so the getter returns the last one, or null if the document has none.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.TRepositoryEx;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TRepositoryExXmlHandler extends DefaultHandler {  
	
	/**
	 * Null until a tRepositoryEx element starts, so a field element that comes before it throws a
	 * NullPointerException.
	 */
	private TRepositoryEx repositoryEx;
    private StringBuffer buffer = new StringBuffer();
    
    public TRepositoryExXmlHandler(){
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
		if (localName.equals("tRepositoryEx")){
			repositoryEx = new TRepositoryEx();
		}
		buffer.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		String data = buffer.toString().trim();
//		节点值
		if (localName.equals("ItemID")){
			// Text such as " 12 " is stored as "12"; an empty element stores an empty string
			// rather than leaving the field unchanged.
			repositoryEx.ItemID = data;
		} else if (localName.equals("RatingVotes")){
			repositoryEx.RatingVotes = data;
		} else if (localName.equals("RatingTotal")){
			repositoryEx.RatingTotal = data;
		} else if (localName.equals("CommentCount")){
			repositoryEx.CommentCount = data;
		} else if (localName.equals("PlayCount")){
			repositoryEx.PlayCount = data;
		}else if (localName.equals("PlayCountAdd")){
			repositoryEx.PlayCountAdd = data;
		}else if (localName.equals("ShareCount")){
			repositoryEx.ShareCount = data;
		}else if (localName.equals("FavCount")){
			repositoryEx.FavCount = data;
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		String str = new String(ch, start, length);
		buffer.append(str);
	}
    
	public TRepositoryEx getTRepositoryEx() {
		return repositoryEx;
	}
}
