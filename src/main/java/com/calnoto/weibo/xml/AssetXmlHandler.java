/*
 * Reads a two-level XML tree from attributes only. Each node1 becomes an AssetBean whose province
 * is its name attribute, and the name attributes of the node2 elements inside it form that bean's
 * list of strings. The bean is finished and added when node1 closes; element text is ignored.
 */
package com.calnoto.weibo.xml;

import com.calnoto.weibo.bean.AssetBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class AssetXmlHandler extends DefaultHandler {  
	  
    private List provinces;  
    private AssetBean currentProvince;
    private List currentCities;
  
    public AssetXmlHandler(){
    	
    }  
    
    @Override
    public void startDocument() {
	    //开始解析Xml文件  
    	provinces = new ArrayList<AssetBean>();
    }
	@Override
	public void endDocument() {
		//结束解析
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		//解析每个节点
		if (localName.equals("node1")){
			currentProvince = new AssetBean();
			currentCities = new ArrayList<String>();
			currentProvince.setProvince(attributes.getValue("name"));
		}
		else if (localName.equals("node2")){
			// A node2 must sit inside a node1 and carry a name attribute; otherwise currentCities
			// or the attribute value is null and this line throws.
			currentCities.add(new String(attributes.getValue("name")));
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("node1")){
			
			currentProvince.setNodes2(currentCities);
			provinces.add(currentProvince);
			currentProvince = null;
			currentCities = null;
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) {
	}
    
	public List getCities() {
		return provinces;
	}
}
