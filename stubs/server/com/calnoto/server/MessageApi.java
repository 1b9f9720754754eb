// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): private messages
// (inbox, conversation, send, delete), the notices of the system account (uid 1) and of other
// official accounts, what reaches a user from the blogs (@mentions, comments, likes; BlogApi keeps
// them), and the unread counters of all these (user/unread_count.json, StartApi).
//
// Endpoints served (UrlConstants name: host path -> answer):
//   URL_MESSAGES                   api /messages.json                       {"messages":[the last message of each conversation]}
//   URL_MESSAGES_USER_TIMELINE_ZIP api /messages/4/2/user_timeline_zip.json {"messages":[..],"ouser","total_number"} before messageid
//   URL_MESSAGES_AFTER_ID_ZIP      api /messages/4/2/user_timeline/after_id_zip.json the same, after messageid
//   URL_MESSAGES_CREATE            api /messages/4/1/create.json            {"messages":message}
//   URL_MESSAGES_DESTROY(_SESSION) api /messages/destroy.json, destroy_session.json {"result":bool}, on the user's side
//   URL_SYSTEM_SYS_MSG             api /system/sys_msg.json                 {"messages":[notice]} of account uid
//   URL_STATUSES_MENTIONS          api /statuses/mentions.json              {"statuses":[blog naming the user]}
//   URL_COMMENT_MENTIONS_ME, URL_COMMENT_TO_ME, URL_COMMENT_BY_ME
//                                  api /comments/mentions_me.json, to_me.json, by_me.json {"comments":[comment]}
//   URL_USERLIKE_PRAISED           api /userlike/tome.json                  {"userlikes":[like with its blog in fromStatus]}
//   URL_GET_WEIBOBYID              api /statuses/gets.json                  {"statuses":[blog]} of tids
// Lists are newest first, paged by page and count.
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.Req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class MessageApi {

	/** The account that sends the system notices (NewNotifyActivity asks for uid 1). */
	static final int SYSTEM_UID = 1;

	private MessageApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		s.on("api", "/messages.json", r -> {
			User u = st.auth(r);
			Map<Integer, Store.Msg> last = new LinkedHashMap<Integer, Store.Msg>();
			for (Store.Msg m : visible(st, u, 0))
				if (!m.sys && !last.containsKey(other(m, u)))
					last.put(other(m, u), m);
			List<Store.Msg> list = new ArrayList<Store.Msg>(last.values());
			return obj("messages", out(st, u, page(list, r), false, true), "total_number", list.size());
		});
		// older history: the page before messageid, or (no id) the page counted from the newest
		s.on("api", "/messages/4/2/user_timeline_zip.json", r -> {
			User u = st.auth(r);
			User o = party(st, r.num("ouid", 0));
			int before = r.num("messageid", 0);
			List<Store.Msg> all = visible(st, u, o.id), list = new ArrayList<Store.Msg>();
			for (Store.Msg m : all)
				if (before <= 0 || m.id < before)
					list.add(m);
			list = before > 0 ? list.subList(0, Math.min(list.size(), r.num("count", 20))) : page(list, r);
			return obj("ouser", st.userJson(o, u), "total_number", all.size(), "messages", out(st, u, list, true, true));
		});
		s.on("api", "/messages/4/2/user_timeline/after_id_zip.json", r -> {
			User u = st.auth(r);
			User o = party(st, r.num("ouid", 0));
			List<Store.Msg> list = new ArrayList<Store.Msg>();
			for (Store.Msg m : visible(st, u, o.id))
				if (m.id > r.num("messageid", 0))
					list.add(m);
			return obj("ouser", st.userJson(o, u), "messages", out(st, u, list, true, true));
		});
		s.on("api", "/messages/4/1/create.json", r -> {
			User u = st.auth(r);
			int type = r.num("attachtype", 1);
			Store.Msg m = add(st, u.id, party(st, r.num("ouid", 0)).id, type == 1 ? r.need("message") : r.p("message"), false);
			m.attachType = type;
			// a video comes as its .mp4 and its .jpg picture
			m.attachUrl = type == 7 ? r.p("image_url") : r.p("att_url");
			m.videoUrl = type == 7 ? r.p("att_url") : "";
			m.timeLength = r.p("timelength");
			m.width = r.num("width", 0);
			m.height = r.num("height", 0);
			return obj("messages", json(st, m, u, true));
		});
		s.on("api", "/messages/destroy.json", r -> {
			User u = st.auth(r);
			for (Store.Msg m : visible(st, u, 0))
				if (m.id == r.num("messageid", 0))
					return obj("result", m.gone.add(u.id));
			return obj("result", false);
		});
		s.on("api", "/messages/destroy_session.json", r -> {
			User u = st.auth(r);
			for (Store.Msg m : visible(st, u, party(st, r.num("ouid", 0)).id))
				m.gone.add(u.id);
			return obj("result", true);
		});
		// the notices of one account (and the replies to it)
		s.on("api", "/system/sys_msg.json", r -> {
			User u = st.auth(r);
			return obj("messages", out(st, u, page(visible(st, u, r.num("uid", SYSTEM_UID)), r), true, false));
		});
		// @me: blogs naming the user (isfollower 1: by followed users only)
		s.on("api", "/statuses/mentions.json", r -> {
			User u = st.auth(r);
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : mentions(st, u))
				if (r.num("isfollower", 0) == 0 || u.follows.contains(b.uid))
					list.add(b);
			if (r.num("page", 1) == 1)
				u.unread.put("seen.mention", st.nextBlogId - 1);
			return obj("statuses", blogs(st, u, page(list, r)), "status_total", list.size());
		});
		s.on("api", "/comments/mentions_me.json", r -> comments(st, r, 0));
		s.on("api", "/comments/to_me.json", r -> comments(st, r, 1));
		s.on("api", "/comments/by_me.json", r -> comments(st, r, 2));
		// likes on the user's blogs, each with its blog in fromStatus
		s.on("api", "/userlike/tome.json", r -> {
			User u = st.auth(r);
			List<Object> list = new ArrayList<Object>();
			for (Object[] like : page(likes(st, u), r)) {
				Store.Blog b = (Store.Blog) like[0];
				User by = (User) like[1];
				list.add(obj("createdDate", Store.date(b.created), "uid", by.id, "tid", b.id, "content", "赞了这条微博",
						"source", "", "fromUserName", by.name, "headFace", st.url("img", by.avatar), "fromUser",
						st.userJson(by, u), "fromStatus", st.blogJson(b, u)));
			}
			u.unread.put("seen.like", likes(st, u).size());
			return obj("userlikes", list);
		});
		// the blogs of a push (BackstageService)
		s.on("api", "/statuses/gets.json", r -> {
			User u = st.auth(r);
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (String tid : r.need("tids").split(","))
				if (st.blog(Integer.parseInt(tid.trim())) != null)
					list.add(st.blog(Integer.parseInt(tid.trim())));
			return obj("statuses", blogs(st, u, list));
		});
	}

	/** Adds a message or (sys) a notice; the system account comes with its first notice. */
	static Store.Msg add(Store st, int from, int to, String content, boolean sys) {
		if (from == SYSTEM_UID && !st.users.containsKey(from))
			st.users.put(from, new User(from, "系统通知", st.newSecret()));
		Store.Msg m = new Store.Msg();
		m.id = st.nextMsgId++;
		m.from = from;
		m.to = to;
		m.content = content;
		m.attachType = 1;
		m.sys = sys;
		m.created = System.currentTimeMillis();
		st.msgs.add(0, m);
		return m;
	}

	/** The user's messages not deleted on his side, newest first; with ouid, only that conversation. */
	static List<Store.Msg> visible(Store st, User u, int ouid) {
		List<Store.Msg> list = new ArrayList<Store.Msg>();
		for (Store.Msg m : st.msgs)
			if ((m.from == u.id || m.to == u.id) && !m.gone.contains(u.id) && (ouid == 0 || other(m, u) == ouid))
				list.add(m);
		return list;
	}

	static int other(Store.Msg m, User u) {
		return m.from == u.id ? m.to : m.from;
	}

	static User party(Store st, int uid) {
		User o = st.users.get(uid);
		if (o == null)
			throw AccountApi.noUser();
		return o;
	}

	static <T> List<T> page(List<T> list, Req r) {
		int count = Math.max(1, r.num("count", 20));
		int from = Math.min(list.size(), (Math.max(1, r.num("page", 1)) - 1) * count);
		return list.subList(from, Math.min(list.size(), from + count));
	}

	/** The messages as JSON for u; read marks those u received as read. */
	static List<Object> out(Store st, User u, List<Store.Msg> list, boolean read, boolean encode) {
		List<Object> out = new ArrayList<Object>();
		for (Store.Msg m : list) {
			m.read |= read && m.to == u.id;
			out.add(json(st, m, u, encode));
		}
		return out;
	}

	/**
	 * A message as ParserJson.putPriMessageData (encode: its content URL-encoded) and
	 * putSystemMessageData read it, for the viewer u; "user" is the other party.
	 */
	static Map<String, Object> json(Store st, Store.Msg m, User u, boolean encode) {
		User from = st.users.get(m.from), to = st.users.get(m.to);
		String content;
		try {
			content = encode ? URLEncoder.encode(m.content, "UTF-8") : m.content;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		Map<String, Object> j = obj("msgId", m.id, "userId", u.id, "senderID", m.from, "recipientID", m.to, "content",
				content, "sendTime", Store.date(m.created), "sendeName", from.name, "recipientName", to.name, "oMsgId", 0,
				"isAttach", m.attachType == 1 ? 0 : 1, "attachURL", m.attachUrl, "attachVideoUrl", m.videoUrl,
				"attachType", m.attachType, "attachId", 0, "timeLength", m.timeLength, "width", m.width, "height",
				m.height, "title", "", "user", st.userJson(st.users.get(other(m, u)), u));
		// a voice message brings its sound, which the app keeps as a file
		Store.Blob b = m.attachType == 6 ? file(st, m.attachUrl) : null;
		if (b != null) {
			List<Integer> bytes = new ArrayList<Integer>();
			for (byte x : b.data)
				bytes.add((int) x);
			j.put("bytes", bytes);
		}
		return j;
	}

	/** The stored file that a URL of this server names, or null. */
	static Store.Blob file(Store st, String url) {
		String rest = url.startsWith(st.base) ? url.substring(st.base.length()) : "";
		int slash = rest.indexOf('/');
		return slash < 0 ? null : st.files.get(rest.substring(0, slash).replaceAll("[.:].*", "") + rest.substring(slash));
	}

	/** The blogs naming u, newest first. */
	static List<Store.Blog> mentions(Store st, User u) {
		List<Store.Blog> list = new ArrayList<Store.Blog>();
		for (int i = st.blogs.size() - 1; i >= 0; i--)
			if (st.blogs.get(i).uid != u.id && names(st.blogs.get(i).content, u))
				list.add(st.blogs.get(i));
		return list;
	}

	static boolean names(String text, User u) {
		return Pattern.compile("@" + Pattern.quote(u.name) + "(?![\\w\\u4e00-\\u9fa5])").matcher(text).find();
	}

	/** 0: others' comments naming u, 1: on his blogs or replying to his comments, 2: his own; newest first. */
	static List<Store.Comment> comments(Store st, User u, int kind) {
		List<Store.Comment> list = new ArrayList<Store.Comment>();
		for (int i = st.comments.size() - 1; i >= 0; i--) {
			Store.Comment c = st.comments.get(i);
			boolean toMe = st.blog(c.tid) != null && st.blog(c.tid).uid == u.id;
			for (Store.Comment o : st.comments)
				toMe |= o.id == c.cid && o.uid == u.id;
			if (kind == 2 ? c.uid == u.id : c.uid != u.id && (kind == 0 ? names(c.content, u) : toMe))
				list.add(c);
		}
		return list;
	}

	/** A comments list (see comments above); isfollower 1: by followed users only. */
	private static Object comments(Store st, Req r, int kind) {
		User u = st.auth(r);
		List<Object> out = new ArrayList<Object>();
		for (Store.Comment c : comments(st, u, kind))
			if (kind == 2 || r.num("isfollower", 0) == 0 || u.follows.contains(c.uid))
				out.add(st.commentJson(c, u));
		if (kind < 2 && r.num("page", 1) == 1)
			u.unread.put(kind == 0 ? "seen.atcomment" : "seen.comment", st.nextCommentId - 1);
		return obj("comments", page(out, r));
	}

	/** The likes of others on u's blogs, as {blog, liker}, newest blog first. */
	static List<Object[]> likes(Store st, User u) {
		List<Object[]> list = new ArrayList<Object[]>();
		for (int i = st.blogs.size() - 1; i >= 0; i--)
			for (int by : st.blogs.get(i).likers)
				if (st.blogs.get(i).uid == u.id && by != u.id)
					list.add(new Object[] { st.blogs.get(i), st.users.get(by) });
		return list;
	}

	static List<Object> blogs(Store st, User u, List<Store.Blog> list) {
		List<Object> out = new ArrayList<Object>();
		for (Store.Blog b : list)
			out.add(st.blogJson(b, u));
		return out;
	}

	/**
	 * Counts what u has not read yet: messages (mailNum), notices (noteNum), and what came since he
	 * last opened those lists: mentions (forMeNum), comments naming him (atme_commentNum), comments
	 * to him (commentNum) and likes (likeNum).
	 */
	static void count(Store st, User u) {
		int mail = 0, note = 0, at = 0, atComment = 0, comment = 0;
		for (Store.Msg m : visible(st, u, 0))
			if (m.to == u.id && !m.read) {
				note += m.sys ? 1 : 0;
				mail += m.sys ? 0 : 1;
			}
		for (Store.Blog b : mentions(st, u))
			at += b.id > seen(u, "mention") ? 1 : 0;
		for (Store.Comment c : comments(st, u, 0))
			atComment += c.id > seen(u, "atcomment") ? 1 : 0;
		for (Store.Comment c : comments(st, u, 1))
			comment += c.id > seen(u, "comment") ? 1 : 0;
		u.unread.put("mailNum", mail);
		u.unread.put("noteNum", note);
		u.unread.put("forMeNum", at);
		u.unread.put("atme_commentNum", atComment);
		u.unread.put("commentNum", comment);
		u.unread.put("likeNum", Math.max(0, likes(st, u).size() - seen(u, "like")));
	}

	private static int seen(User u, String list) {
		Integer n = u.unread.get("seen." + list);
		return n == null ? 0 : n;
	}

	// --- state for tests

	/** A private message, or (notice) a notice of an official account (uid 1: the system); returns its id. */
	public static int send(CalnotoServer s, int fromUid, int toUid, String content, boolean notice) {
		synchronized (s.store) {
			return add(s.store, fromUid, toUid, content, notice).id;
		}
	}

	/** A voice message whose sound is the file at path on img (none stored there: a sound gone); returns its id. */
	public static int sendVoice(CalnotoServer s, int fromUid, int toUid, String path) {
		synchronized (s.store) {
			Store.Msg m = add(s.store, fromUid, toUid, "", false);
			m.attachType = 6;
			m.attachUrl = s.store.url("img", path);
			m.timeLength = "2";
			return m.id;
		}
	}

	/** The contents of the conversation with ouid that uid still sees, newest first. */
	public static List<String> conversation(CalnotoServer s, int uid, int ouid) {
		synchronized (s.store) {
			List<String> list = new ArrayList<String>();
			for (Store.Msg m : visible(s.store, s.store.users.get(uid), ouid))
				list.add(m.content);
			return list;
		}
	}
}
