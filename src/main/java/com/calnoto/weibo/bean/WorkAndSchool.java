/*
 * Groups a profile's work places and schools as two raw ArrayLists, with BaseErrorInfo error
 * state. Elements come back as Object and need a cast.
 */
package com.calnoto.weibo.bean;

import java.util.ArrayList;

/**
 * Work places (Work) and schools (School) of the user.
 */
public class WorkAndSchool extends BaseErrorInfo {
	private ArrayList works;
	private ArrayList schools;

	public ArrayList getWorks() {
		return works;
	}

	public void setWorks(ArrayList works) {
		this.works = works;
	}

	public ArrayList getSchools() {
		return schools;
	}

	public void setSchools(ArrayList schools) {
		this.schools = schools;
	}
}
