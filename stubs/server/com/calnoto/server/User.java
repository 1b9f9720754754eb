// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): one account as the
// server keeps it. Public so tests can read what requests changed; the server alone writes it.
package com.calnoto.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class User {

	public final int id;
	public String name;
	public String password;
	/** Bound or pending mobile number, "" for none; mobileValid is 1 once a code confirmed it. */
	public String mobile = "";
	public int mobileValid;
	public String email = "";
	public String gender = "";
	public String province = "";
	public String city = "";
	public String school = "";
	public String introduction = "";
	public String birthday = "";
	/** Work place, school speciality and enrolment year (show_exinfo). */
	public String work = "", eduSpecial = "", collegeYear = "";
	/** "" for an own account, else the third-party app (sina, renren, qq, wx) that created it. */
	public String source = "";
	/** The picture every account starts with, the app's UrlConstants.DEFAULT_HEAD. */
	public static final String DEFAULT_AVATAR = "uphoto/000/000/000/undefine.jpg";
	/** Path on the img host. */
	public String avatar = DEFAULT_AVATAR;
	public String background = "";
	/** Ids of the users this one follows. */
	public final Set<Integer> follows = new LinkedHashSet<Integer>();
	/** Unread counters by their userMsg name (mailNum, commentNum, ...). */
	public final Map<String, Integer> unread = new HashMap<String, Integer>();

	User(int id, String name, String password) {
		this.id = id;
		this.name = name;
		this.password = password;
	}
}
