/*
 * Mirrors one school from an XML list: an id, a name, province and city ids, a user count, an
 * order value and a picture URL. The fields are public and also have getters and setters, so both
 * routes read and write the same storage. The two constants give the wrapper and entry tag names
 * used when parsing.
 */
package com.calnoto.weibo.bean;

@SuppressWarnings("serial")
public class ArrayOfTSchool {
	//    <ArrayOftSchool xmlns=""> 
	//	    <tSchool> 
	//	        <SchoolId>3</SchoolId>
	//	        <SchoolName>中华人民共和国管理大学</SchoolName>
	//	        <ProvinceId>41</ProvinceId>
	//	        <CityId>491</CityId>
	//	        <SchoolUserCount>2</SchoolUserCount>
	//	        <SchoolOrder>5</SchoolOrder>
	//	        <SchoolPicUrl />
	//	    </tSchool>
	//	</ArrayOftSchool>
	public static final String ArrayOfTSchool = "ArrayOfTSchool";
	/**
	 * Entry tag name for one school inside the list.
	 */
	public static final String tSchool = "tSchool";

	/**
	 * Public fields are named like the XML tags, for example SchoolId for the SchoolId element, so
	 * they can be filled by matching tag names directly.
	 */
	public int SchoolId;
	public String SchoolName;
	public int ProvinceId;
	public int CityId;
	public int SchoolUserCount;
	public int SchoolOrder;
	public String SchoolPicUrl;

	public int getSchoolId() {
		return SchoolId;
	}

	/**
	 * The parameter differs from the field only in its first letter's case, so the assignment
	 * needs no this qualifier.
	 */
	public void setSchoolId(int schoolId) {
		SchoolId = schoolId;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public int getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	public int getSchoolUserCount() {
		return SchoolUserCount;
	}

	public void setSchoolUserCount(int schoolUserCount) {
		SchoolUserCount = schoolUserCount;
	}

	/**
	 * The order value is stored as given; no sorting happens here.
	 */
	public int getSchoolOrder() {
		return SchoolOrder;
	}

	public void setSchoolOrder(int schoolOrder) {
		SchoolOrder = schoolOrder;
	}

	public String getSchoolPicUrl() {
		return SchoolPicUrl;
	}

	public void setSchoolPicUrl(String schoolPicUrl) {
		SchoolPicUrl = schoolPicUrl;
	}

}
