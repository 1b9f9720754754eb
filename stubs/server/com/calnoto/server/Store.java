// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): the state they
// keep, in memory, and the JSON views of it that the app's parsers read (ParserJson and listeners).
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

	static final long TOKEN_SECONDS = 7 * 24 * 3600;

	static final class Token {
		String access, refresh;
		int uid;
		long expires;
		boolean revoked;
	}

	static final class Code {
		String code, purpose;
		int uid;
	}

	static final class Live {
		String code, title, subTitle, topic, typeid, status, image;
		long start;
		/** "" free; else the price of the one product that opens it (LiveApi) */
		String price = "";
		/** users whose viewing heartbeat runs */
		final Set<Integer> viewers = new HashSet<Integer>();
		final Set<Integer> favourers = new HashSet<Integer>();
	}

	/** A live order (LiveApi): status 10 unpaid, 20 paid. */
	static final class Order {
		String oidCode, tradeNo, prepayId = "", report = "";
		int uid, tpp, status = 10;
		Live live;
		long created;
	}

	static final class Advert {
		int id, type;
		String title, subtitle, description, image, liveCode;
		long created;
	}

	static final class Push {
		int id, uid, type;
		String content, o;
		long created;
	}

	/** A topic (#name#); created when followed or when a blog names it. */
	static final class Topic {
		int id;
		String name, desc = "";
		long created;
		final Set<Integer> followers = new HashSet<Integer>();
	}

	/** An activity ("feature"): its blogs are those of the topic of its name. */
	static final class Feature {
		int id;
		String name, desc, image;
		long start, end;
	}

	/** A follow group of owner: ids of followed users in it. */
	static final class Group {
		int id, owner, sequence;
		String name;
		final Set<Integer> members = new HashSet<Integer>();
	}

	static final class Blob {
		String type;
		byte[] data;
	}

	final String base;
	final Random random = new Random();
	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	/** By access token and by refresh token. */
	final Map<String, Token> tokens = new HashMap<String, Token>();
	/** Last code sent, by mobile number. */
	final Map<String, Code> codes = new HashMap<String, Code>();
	/** Mobiles whose password-reset code was confirmed and not yet used. */
	final Set<String> resetMobiles = new HashSet<String>();
	/** "app:openuid" to user id. */
	final Map<String, Integer> thirdParty = new HashMap<String, Integer>();
	final List<Live> lives = new ArrayList<Live>();
	final List<Advert> adverts = new ArrayList<Advert>();
	final List<Push> pushes = new ArrayList<Push>();
	/** Topics by name, in creation order. */
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final List<Feature> features = new ArrayList<Feature>();
	final List<Order> orders = new ArrayList<Order>();
	/** Follow groups by owner id. */
	final Map<Integer, List<Group>> groups = new HashMap<Integer, List<Group>>();
	/** Uploaded phone contacts by user id: mobile to name. */
	final Map<Integer, Map<String, String>> contacts = new HashMap<Integer, Map<String, String>>();
	int nextGroupId = 1;
	/** Files by "host/path", e.g. "img/cover/start.png". */
	final Map<String, Blob> files = new HashMap<String, Blob>();
	String coverPath = "cover/start.png";
	int startupReports;
	int nextUserId = 10001, nextPushId = 1, nextAdvertId = 1, nextLiveCode = 1001, nextTopicId = 1, nextFeatureId = 1, nextOrderId = 1;

	Store(String base) {
		this.base = base;
		putFile("img", coverPath, "image/png", Png.gradient(480, 800, 0x2a6fdb, 0x0b1f3a));
		putFile("img", User.DEFAULT_AVATAR, "image/png", Png.gradient(120, 120, 0xb0b8c4, 0x7a8494));
		long now = now();
		addLive("校园音乐节现场", "周五晚上的露天演出", "音乐节", "1", "1", now - 3600);
		addLive("新品发布会", "品牌直播间", "发布会", "2", "0", now + 86400);
		addLive("篮球联赛决赛", "精彩回看", "篮球联赛", "1", "2", now - 3 * 86400);
		addAdvert(1, "音乐节直播中", "校园音乐节现场", lives.get(0).code);
		addAdvert(0, "新学期活动", "参加活动赢取好礼", "");
		addFeature("校园音乐节", "晒出你的音乐节视频", now - 86400, now + 7 * 86400);
		addFeature("篮球联赛", "为你的球队加油", now - 3 * 86400, now + 3 * 86400);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	String url(String host, String path) {
		return base + host + ".videoweibo.example/" + path;
	}

	void putFile(String host, String path, String type, byte[] data) {
		Blob b = new Blob();
		b.type = type;
		b.data = data;
		files.put(host + "/" + path, b);
	}

	Live addLive(String title, String subTitle, String topic, String typeid, String status, long start) {
		Live l = new Live();
		l.code = "nl" + nextLiveCode++;
		l.title = title;
		l.subTitle = subTitle;
		l.topic = topic;
		l.typeid = typeid;
		l.status = status;
		l.start = start;
		l.image = "netlive/" + l.code + ".png";
		putFile("img", l.image, "image/png", Png.gradient(320, 180, 0xe0603a + lives.size() * 0x2010, 0x30140c));
		lives.add(l);
		return l;
	}

	Advert addAdvert(int type, String title, String subtitle, String liveCode) {
		Advert a = new Advert();
		a.id = nextAdvertId++;
		a.type = type;
		a.title = title;
		a.subtitle = subtitle;
		a.description = subtitle;
		a.liveCode = liveCode;
		a.created = now();
		a.image = "advert/" + a.id + ".png";
		putFile("img", a.image, "image/png", Png.gradient(640, 300, 0x3ab37a - a.id * 0x1020, 0x0c3020));
		adverts.add(a);
		return a;
	}

	Feature addFeature(String name, String desc, long start, long end) {
		Feature f = new Feature();
		f.id = nextFeatureId++;
		f.name = name;
		f.desc = desc;
		f.start = start;
		f.end = end;
		f.image = "feature/" + f.id + ".png";
		putFile("img", f.image, "image/png", Png.gradient(640, 300, 0x8a3ab3 + f.id * 0x2010, 0x200c30));
		topic(name);
		features.add(f);
		return f;
	}

	/** The topic of that name, created when new. */
	Topic topic(String name) {
		Topic t = topics.get(name);
		if (t == null) {
			t = new Topic();
			t.id = nextTopicId++;
			t.name = name;
			t.created = now();
			topics.put(name, t);
		}
		return t;
	}

	/** The topics a text names as #name#. */
	static List<String> topicNames(String text) {
		List<String> names = new ArrayList<String>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("#([^#]+)#").matcher(text);
		while (m.find())
			if (!names.contains(m.group(1).trim()))
				names.add(m.group(1).trim());
		return names;
	}

	// --- users and tokens

	User newUser(String name, String password) {
		User u = new User(nextUserId++, name, password);
		users.put(u.id, u);
		return u;
	}

	User byName(String name) {
		for (User u : users.values())
			if (u.name.equals(name))
				return u;
		return null;
	}

	/** The user whose confirmed mobile this is. */
	User byMobile(String mobile) {
		for (User u : users.values())
			if (u.mobileValid == 1 && u.mobile.equals(mobile))
				return u;
		return null;
	}

	/** A login name may be the user name, the confirmed mobile or the e-mail. */
	User byLogin(String login) {
		User u = byName(login);
		if (u == null && login.length() > 0)
			u = byMobile(login);
		for (User e : users.values())
			if (u == null && login.length() > 0 && e.email.equalsIgnoreCase(login))
				u = e;
		return u;
	}

	String newSecret() {
		return Long.toHexString(random.nextLong() | 1L << 63) + Long.toHexString(random.nextLong() | 1L << 63);
	}

	/** The token answer ParserJson.parseOauth2Access_token reads. */
	Map<String, Object> issue(User u, int flag) {
		Token t = new Token();
		t.access = newSecret();
		t.refresh = newSecret();
		t.uid = u.id;
		t.expires = now() + TOKEN_SECONDS;
		tokens.put(t.access, t);
		tokens.put(t.refresh, t);
		return obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", TOKEN_SECONDS, "flag", flag,
				"uid", u.id, "user", userJson(u, u));
	}

	/** True while the user holds a session that was not ended (its refresh token still works). */
	boolean hasSession(User u) {
		for (Token t : tokens.values())
			if (t.uid == u.id && !t.revoked)
				return true;
		return false;
	}

	Token token(String access) {
		Token t = tokens.get(access);
		return t != null && access.equals(t.access) ? t : null;
	}

	/** The user the request's access_token belongs to. */
	User auth(Req r) {
		Token t = token(r.p("access_token"));
		if (t == null || t.revoked)
			throw new ApiError(ApiError.INVALID_TOKEN, "invalid_access_token", "登录信息无效，请重新登录");
		if (t.expires <= now())
			throw new ApiError(ApiError.EXPIRED_TOKEN, "expired_token", "登录信息已过期");
		return users.get(t.uid);
	}

	// --- follow groups and contacts

	List<Group> groupsOf(User u) {
		return groups.computeIfAbsent(u.id, k -> new ArrayList<Group>());
	}

	/** The owner's group with this id, or null (0 is every follow). */
	Group group(User u, int id) {
		for (Group g : groupsOf(u))
			if (g.id == id)
				return g;
		return null;
	}

	Group addGroup(User u, String name) {
		Group g = new Group();
		g.id = nextGroupId++;
		g.owner = u.id;
		g.name = name;
		g.sequence = groupsOf(u).size() + 1;
		groupsOf(u).add(g);
		return g;
	}

	Map<String, String> contactsOf(User u) {
		return contacts.computeIfAbsent(u.id, k -> new LinkedHashMap<String, String>());
	}

	// --- verification codes

	String sendCode(String mobile, int uid, String purpose) {
		Code c = new Code();
		c.code = String.valueOf(100000 + random.nextInt(900000));
		c.uid = uid;
		c.purpose = purpose;
		codes.put(mobile, c);
		return c.code;
	}

	/** True when code is the last one sent to mobile for purpose; a matched code is used up. */
	boolean useCode(String mobile, String purpose, String code) {
		Code c = codes.get(mobile);
		if (c == null || !c.purpose.equals(purpose) || !c.code.equals(code))
			return false;
		codes.remove(mobile);
		return true;
	}

	// --- JSON views

	int fansCount(User u) {
		int n = 0;
		for (User o : users.values())
			if (o.follows.contains(u.id))
				n++;
		return n;
	}

	/** The user object ParserJson.putUserData / putUserDataNew read; viewer may be null. */
	Map<String, Object> userJson(User u, User viewer) {
		boolean follow = viewer != null && viewer.follows.contains(u.id);
		boolean mutual = follow && u.follows.contains(viewer.id);
		return obj("id", u.id, "name", u.name, "imageurl", url("img", u.avatar), "email", u.email,
				"province", u.province, "city", u.city, "school", u.school, "source", u.source,
				"followCount", u.follows.size(), "fansCount", fansCount(u), "statusCount", 0, "favCount", 0,
				"videoCount", 0, "liveCount", 0, "usercert", 0, "mobileIsValidate", u.mobileValid, "mobile", u.mobile,
				"lastSysMessage", "", "userCertType", "", "introduction", u.introduction, "gender", u.gender,
				"validateIntroduction", "", "scrawlCount", 0, "picCount", 0, "recType", 0, "tags", "", "work", u.work,
				"birthday", u.birthday, "edu_special", u.eduSpecial, "paiCount", 0, "topicCount", 0, "collegeYear", u.collegeYear,
				"status", 0, "background", u.background.length() > 0 ? url("img", u.background) : "",
				"mutualIdol", mutual, "isFollow", follow, "related", false);
	}

	/** One "lives" entry as NetLiveListResponseListener(2) and CollegesLiveResponseListener read it. */
	Map<String, Object> liveJson(Live l) {
		return obj("nlid_code", l.code, "title", l.title, "sub_title", l.subTitle, "smallimg", url("img", l.image),
				"topic_name", l.topic, "url", url("ltcc", "netlive/" + l.code + ".m3u8"), "status", l.status,
				"starttime", String.valueOf(l.start), "typeid", l.typeid);
	}

	/** One "recommends" entry as ParserJson.getHotRecommendAdverts reads it. */
	Map<String, Object> advertJson(Advert a) {
		return obj("id", a.id, "uid", 0, "flag", "0", "catid", "0", "posid", "0", "thumb", url("img", a.image),
				"expand", "", "listorder", String.valueOf(a.id), "islink", "0", "createtime", String.valueOf(a.created),
				"title", a.title, "subtitle", a.subtitle, "imgurl", url("img", a.image), "description", a.description,
				"type", a.type, "headimage", url("img", a.image), "nlid_code", a.liveCode);
	}

	/** The "messages" object ParserJson.putPushMsg reads. */
	Map<String, Object> pushJson(Push p) {
		return obj("id", p.id, "type", p.type, "contentid", "0", "looptime", "0", "content", p.content, "bak", "",
				"badge", "1", "sound", "default", "o", p.o, "createtime", p.created);
	}

	/** The "userMsg" counters ParserJson.parseUserMsg reads. */
	Map<String, Object> unreadJson(User u) {
		Map<String, Object> m = obj("id", u.id);
		for (String k : new String[] { "blogNum", "fansNum", "forMeNum", "qForMeNum", "commentNum", "mailNum",
				"noteNum", "liveNum", "likeNum", "newContactNum", "atme_commentNum" }) {
			Integer n = u.unread.get(k);
			m.put(k, n == null ? 0 : n);
		}
		return m;
	}
}
