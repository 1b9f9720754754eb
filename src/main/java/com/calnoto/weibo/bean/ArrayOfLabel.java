/*
 * Mirrors one label element of an XML reply, as the sample above the fields shows: an id, a
 * picture file name, a title, a link, a target id, a date string and a type, plus an ErrorInfo for
 * the reply's error message. Setters store values as given, with no parsing or validation, so the
 * date stays text such as the one in the sample.
 */
package com.calnoto.weibo.bean;

@SuppressWarnings("serial")
public class ArrayOfLabel {
//    <label> 
//      <id>5</id>
//      <adpic>1335926159145h.jpg</adpic>
//      <adtitle>青春</adtitle>
//      <adurl />
//      <adtargetid>0</adtargetid>
//      <addate>2008-12-16 12:29:08</addate>
//      <type>picture</type>
//    </label>
//	<id>7</id>
	private int  id;
//	<adpic>1335926123279_h.jpg</adpic>
	private String adpic;
//	<adtitle>情侣</adtitle>
	private String adtitle;
//	<adurl />
	private String adurl;
//	<adtargetid>0</adtargetid>
	private int adtargetid;
//	<addate>2010-01-12 16:26:44</addate>
	private String addate;
//	<type>picture</type>
	private String type;
//	<errormsg />
	private ErrorInfo errorInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAdpic() {
		return adpic;
	}

	public void setAdpic(String adpic) {
		this.adpic = adpic;
	}

	public String getAdtitle() {
		return adtitle;
	}

	public void setAdtitle(String adtitle) {
		this.adtitle = adtitle;
	}

	/**
	 * The sample shows an empty adurl element, so this value can be empty for a label with no
	 * link.
	 */
	public String getAdurl() {
		return adurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	/**
	 * adtargetid is an int, so the text from the XML has to be converted to a number before
	 * setAdtargetid is called.
	 */
	public int getAdtargetid() {
		return adtargetid;
	}

	public void setAdtargetid(int adtargetid) {
		this.adtargetid = adtargetid;
	}

	public String getAddate() {
		return addate;
	}

	public void setAddate(String addate) {
		this.addate = addate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
