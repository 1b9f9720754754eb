/*
 * Mirrors one square entry of an XML reply, per the sample above: an id, a name, an image file
 * name, a data type, a link, a creation time and a show type, plus an ErrorInfo. The sample's
 * city, liveteacherid, lat and lng elements have no field here, so those values are not kept.
 * Accessors only store and return values.
 */
package com.calnoto.weibo.bean;

@SuppressWarnings("serial")
public class ArrayOfSquare {
//    <square> 
//        <squareid>107</squareid>
//        <name>iPad/2</name>
//        <imageurl>1335578551082_h.jpg</imageurl>
//        <datatype>3</datatype>
//        <city />
//        <httpurl />
//        <liveteacherid />
//        <lat />
//        <lng />
//        <createtime>2012-03-12 18:17:27</createtime>
//        <showtype>1</showtype>
//    </square>
	private int squareid;
	private String name;
	private String imageurl;
	private int datatype;//1 video, 2 singelimg,3 tags
	private String httpurl;
	/**
	 * The creation time is kept as text, such as "2012-03-12 18:17:27", and is not parsed.
	 */
	private String createtime;
	private int showtype;
	/**
	 * Set when the reply carries an error message instead of normal data.
	 */
	private ErrorInfo errorInfo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSquareid() {
		return squareid;
	}

	public void setSquareid(int squareid) {
		this.squareid = squareid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public int getDatatype() {
		return datatype;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	public String getHttpurl() {
		return httpurl;
	}

	public void setHttpurl(String httpurl) {
		this.httpurl = httpurl;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getShowtype() {
		return showtype;
	}

	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
