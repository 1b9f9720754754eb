// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): the state they
// keep, in memory, and the JSON views of it that the app's parsers read (ParserJson and listeners).
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.nio.charset.StandardCharsets;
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

	/** A private message; sys marks a notice (system/sys_msg.json) kept out of the inbox. */
	static final class Msg {
		int id, from, to, attachType, width, height;
		String content, attachUrl = "", videoUrl = "", timeLength = "";
		long created;
		boolean sys, read;
		/** Users who deleted it on their side. */
		final Set<Integer> gone = new HashSet<Integer>();
	}

	/**
	 * A blog (BlogApi): from is the reposted blog's id (0 for an original); images are
	 * {url, w, h}. A comment is kept as a Comment on its blog (tid); cid is the comment replied to.
	 */
	static final class Blog {
		int id, uid, from, attachType;
		String content, latitude = "0", longitude = "0", position = "";
		/** Play address of its video (attachType 3, 7; VideoApi, BlogApi), "" for none. */
		String video = "";
		final List<String[]> images = new ArrayList<String[]>();
		long created;
		boolean top;
		final Set<Integer> likers = new HashSet<Integer>();
		final Set<Integer> favourers = new HashSet<Integer>();
	}

	static final class Comment {
		int id, uid, tid, cid;
		String content;
		long created;
	}

	/** A video (VideoApi): an uploaded file on the img host, or (live) a user's live recording. */
	static final class Video {
		int id, uid, categoryId, plays, seconds;
		String title, desc = "", tags = "", path, cover;
		boolean live, onAir;
		long size, created;
	}

	/** A comment on a video or live recording (VideoApi); replyTo is the comment answered. */
	static final class VideoComment {
		int id, uid, vid, replyTo;
		String content;
		long created;
	}

	static final class Blob {
		String type;
		byte[] data;
	}

	/** A published client version (SettingsApi) and a recommended app; path is on the img host. */
	static final class Client {
		int version;
		String info, path;
	}

	static final class App {
		String name, info, size, icon, path;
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
	/** Last mail sent (a reset password), by address. */
	final Map<String, String> mails = new HashMap<String, String>();
	/** "app:openuid" to user id. */
	final Map<String, Integer> thirdParty = new HashMap<String, Integer>();
	/** "app:openuid" to the name there, of platform users with no account here (SocialApi lists them to invite). */
	final Map<String, String> outsiders = new LinkedHashMap<String, String>();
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
	final List<Msg> msgs = new ArrayList<Msg>();
	int nextMsgId = 1;
	final List<Client> clients = new ArrayList<Client>();
	final List<App> apps = new ArrayList<App>();
	/** Uploaded run-log rows (JSON array texts) and decrypted stat reports. */
	final List<String> runLogs = new ArrayList<String>();
	final List<Map<String, String>> stats = new ArrayList<Map<String, String>>();
	final List<Video> videos = new ArrayList<Video>();
	final List<VideoComment> videoComments = new ArrayList<VideoComment>();
	int nextVideoId = 1, nextVideoCommentId = 1;
	/** Files by "host/path", e.g. "img/cover/start.png". */
	final Map<String, Blob> files = new HashMap<String, Blob>();
	/** Blogs (newest last) and comments, by id order. */
	final List<Blog> blogs = new ArrayList<Blog>();
	final List<Comment> comments = new ArrayList<Comment>();
	int nextBlogId = 1, nextCommentId = 1;
	/** Uploads not yet whole (BlogApi), by upload id. */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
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

	/** A stored file by "host/path"; a picture is also served under the sized names the app asks for ("a_66X66.jpg"). */
	Blob file(String key) {
		Blob b = files.get(key);
		return b != null ? b : files.get(key.replaceFirst("_\\d+X\\d+(\\.\\w+)$", "$1"));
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
		// the HLS playlists the player opens: the stream while live, the two recorded parts after
		// (only the playlists are served; their segments are the picture a device's codec decodes)
		if (status.equals("1"))
			putFile("ltcc", "netlive/" + l.code + ".m3u8", "application/vnd.apple.mpegurl", playlist(l.code, false));
		for (int i = 1; i <= 2 && (status.equals("2") || status.equals("3")); i++)
			putFile("ltcc", "vod/" + l.code + "_" + i + ".m3u8", "application/vnd.apple.mpegurl", playlist(l.code + "_" + i, true));
		lives.add(l);
		return l;
	}

	private static byte[] playlist(String name, boolean ended) {
		return ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + name + "_0.ts\n" + (ended ? "#EXT-X-ENDLIST\n" : ""))
				.getBytes(StandardCharsets.UTF_8);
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

	Video video(int id) {
		for (Video v : videos)
			if (v.id == id)
				return v;
		return null;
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

	/** The user's blogs; attachType 0 counts all, else those of that kind (7: the 9-second videos). */
	int blogCount(User u, int attachType) {
		int n = 0;
		for (Blog b : blogs)
			if (b.uid == u.id && (attachType == 0 || b.attachType == attachType))
				n++;
		return n;
	}

	/** The user's videos (live: live recordings), as video/ and live/user_timeline.json list them. */
	int videoCount(User u, boolean live) {
		int n = 0;
		for (Video v : videos)
			if (v.uid == u.id && v.live == live)
				n++;
		return n;
	}

	/**
	 * The user object ParserJson.putUserData / putUserDataNew read; viewer may be null. related: an
	 * account here (a platform friend who is a member). The counts that screens show come from the
	 * store; favCount, scrawlCount, picCount and topicCount, which none shows, stay 0.
	 */
	Map<String, Object> userJson(User u, User viewer) {
		boolean follow = viewer != null && viewer.follows.contains(u.id);
		boolean mutual = follow && u.follows.contains(viewer.id);
		return obj("id", u.id, "name", u.name, "imageurl", url("img", u.avatar), "email", u.email,
				"province", u.province, "city", u.city, "school", u.school, "source", u.source,
				"followCount", u.follows.size(), "fansCount", fansCount(u), "statusCount", blogCount(u, 0), "favCount", 0,
				"videoCount", videoCount(u, false), "liveCount", videoCount(u, true), "usercert", 0, "mobileIsValidate", u.mobileValid, "mobile", u.mobile,
				"lastSysMessage", "", "userCertType", "", "introduction", u.introduction, "gender", u.gender,
				"validateIntroduction", "", "scrawlCount", 0, "picCount", 0, "recType", 0, "tags", "", "work", u.work,
				"birthday", u.birthday, "edu_special", u.eduSpecial, "paiCount", blogCount(u, 7), "topicCount", 0, "collegeYear", u.collegeYear,
				"status", 0, "background", u.background.length() > 0 ? url("img", u.background) : "",
				"mutualIdol", mutual, "isFollow", follow, "related", users.get(u.id) == u);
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

	// --- blogs (BlogApi)

	Blog blog(int id) {
		for (Blog b : blogs)
			if (b.id == id)
				return b;
		return null;
	}

	Blog addBlog(User u, String content, int from) {
		Blog b = new Blog();
		b.id = nextBlogId++;
		b.uid = u.id;
		b.content = content;
		b.from = from;
		b.created = System.currentTimeMillis();
		blogs.add(b);
		for (String name : topicNames(content))
			topic(name);
		return b;
	}

	int repostCount(Blog b) {
		int n = 0;
		for (Blog o : blogs)
			if (o.from == b.id)
				n++;
		return n;
	}

	int commentCount(Blog b) {
		int n = 0;
		for (Comment c : comments)
			if (c.tid == b.id)
				n++;
		return n;
	}

	static String date(long millis) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
	}

	/** The blog object ParserJson.putBlogData reads; the reposted blog goes in fromStatus. */
	Map<String, Object> blogJson(Blog b, User viewer) {
		User u = users.get(b.uid);
		Blog from = b.from > 0 ? blog(b.from) : null;
		List<Object> images = new ArrayList<Object>();
		for (String[] i : b.images)
			images.add(obj("img_url", i[0], "img_w", i[1], "img_h", i[2]));
		String first = b.images.isEmpty() ? "" : b.images.get(0)[0];
		return obj("id", b.id, "content", b.content, "userId", b.uid, "createdDate", date(b.created),
				"blogType", b.from > 0 ? 2 : 1, "attachType", b.attachType, "attachTitle", "", "attachLink", first,
				"attachVideo", b.video, "videoplayer", b.video, "videoplayerS", b.video, "attachBImg", first, "attachSImg", first, "fromId", b.from, "source", "",
				"broadCount", repostCount(b), "favCount", b.favourers.size(), "commentCount", commentCount(b),
				"userName", u.name, "userPic", 0, "userCert", 0, "currentBlogID", b.id, "latitude", b.latitude,
				"longitude", b.longitude, "groupId", 0, "user", userJson(u, viewer), "status", 0, "images", images,
				"fromStatus", from == null ? "" : blogJson(from, viewer), "playCount", 0, "timeLength", "",
				"toUid", 0, "position", b.position, "tags", "", "isTop", b.top, "likeCount", b.likers.size(),
				"currentLike", viewer != null && b.likers.contains(viewer.id));
	}

	/** A comment in the same form (comments lists are read as blogs); its blog goes in fromStatus. */
	Map<String, Object> commentJson(Comment c, User viewer) {
		User u = users.get(c.uid);
		Blog b = blog(c.tid);
		return obj("id", c.id, "content", c.content, "userId", c.uid, "createdDate", date(c.created), "blogType", 4,
				"attachType", 0, "fromId", c.tid, "userName", u.name, "user", userJson(u, viewer), "tid", c.tid,
				"cid", c.cid, "fromStatus", b == null ? "" : blogJson(b, viewer));
	}
}
