// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): users, profile
// edits, a user's blogs, follow and unfollow, follow and fan lists, follow groups, search and rankings, schools and
// work places, phone contacts, friends on third-party platforms and new friends.
//
// The stand-in knows no platform's friend graph: on a platform (type_ex 1 sina, 2 qq, 3 renren)
// every other account bound to it through thirdparty_login counts as a friend there (a member,
// related), and so does each of its users with no account here (not related: to invite).
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SocialApi {

	private static final String[] PLATFORMS = { "", "sina", "qq", "renren" };

	private SocialApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		// --- profile edits
		s.on("api", "/user/update_data.json", r -> {
			User u = st.auth(r); // only the fields sent: the avatar upload sends imageURL alone
			u.province = sent(r, "province", u.province);
			u.city = sent(r, "city", u.city);
			u.school = sent(r, "school", u.school);
			u.introduction = sent(r, "introduction", u.introduction);
			u.gender = sent(r, "gender", u.gender);
			u.birthday = sent(r, "birthday", u.birthday);
			u.eduSpecial = sent(r, "school_ex", u.eduSpecial);
			u.collegeYear = sent(r, "school_year", u.collegeYear).equals("0") ? "" : sent(r, "school_year", u.collegeYear);
			u.work = sent(r, "work_name", u.work);
			u.avatar = sent(r, "imageURL", u.avatar).replace(st.url("img", ""), "");
			return obj("users", st.userJson(u, u));
		});
		// the profile cover: url is the picture uploaded to img
		s.on("api", "/user/4/1/modifybackground.json", r -> {
			User u = st.auth(r);
			u.background = r.need("url").replace(st.url("img", ""), "");
			return obj("result", true, "users", st.userJson(u, u));
		});
		s.on("api", "/user/4/1/edit_name.json", r -> {
			User u = st.auth(r);
			String name = r.need("name").trim();
			User holder = st.byName(name);
			if (holder != null && holder != u)
				throw new ApiError(ApiError.TAKEN, "name_taken", "用户名已存在");
			u.name = name;
			return obj("result", true);
		});

		// a user's blogs (BlogApi keeps them), newest first; attachtype 7 keeps the 9-second videos
		s.on("api", "/statuses/user_timeline.json", r -> {
			User viewer = st.auth(r);
			int uid = r.num("uid", viewer.id), type = r.num("attachtype", 0);
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (b.uid == uid && (type == 0 || b.attachType == type))
					list.add(0, b);
			List<Object> out = new ArrayList<Object>();
			for (Store.Blog b : page(list, r))
				out.add(st.blogJson(b, viewer));
			return obj("statuses", out, "status_total", list.size());
		});

		// --- follow state; isfollow 1 none, 2 following, 3 mutual
		s.on("api", "/friendships/show.json", r -> {
			User me = st.auth(r);
			return obj("isfollow", isFollow(me, other(st, r)));
		});
		CalnotoServer.Api follow = r -> {
			User me = st.auth(r);
			User o = other(st, r);
			if (o == me)
				throw new ApiError(ApiError.MISSING_PARAM, "follow_self", "不能关注自己");
			if (me.follows.add(o.id))
				o.unread.merge("fansNum", 1, Integer::sum);
			return obj("result", true, "isfollow", isFollow(me, o), "users", st.userJson(o, me));
		};
		CalnotoServer.Api unfollow = r -> {
			User me = st.auth(r);
			User o = other(st, r);
			me.follows.remove(o.id);
			for (Store.Group g : st.groupsOf(me))
				g.members.remove(o.id);
			return obj("result", true, "isfollow", isFollow(me, o), "users", st.userJson(o, me));
		};
		s.on("api", "/friendships/create.json", follow);
		s.on("api", "/friendships/create_ex.json", follow);
		s.on("api", "/friendships/destroy.json", unfollow);
		s.on("api", "/friendships/destroy_ex.json", unfollow);

		// --- lists of users; newest follow first
		s.on("api", "/friendships/friends.json", r -> {
			User me = st.auth(r);
			User u = user(st, r.num("uid", me.id));
			List<User> list = new ArrayList<User>();
			Store.Group g = st.group(u, r.num("group", 0));
			for (Integer id : u.follows)
				if (g == null || g.members.contains(id))
					list.add(0, st.users.get(id));
			return users(st, list, me, r);
		});
		s.on("api", "/friendships/followers.json", r -> {
			User me = st.auth(r);
			User u = user(st, r.num("uid", me.id));
			if (u == me)
				me.unread.remove("fansNum");
			List<User> list = new ArrayList<User>();
			for (User o : st.users.values())
				if (o.follows.contains(u.id))
					list.add(0, o);
			return users(st, list, me, r);
		});
		// all follows in one answer, for the local A-Z table
		s.on("api", "/friendships/friends_zip.json", r -> {
			User me = st.auth(r);
			List<Object> list = new ArrayList<Object>();
			for (Integer id : me.follows) {
				User o = st.users.get(id);
				list.add(obj("id", o.id, "name", o.name, "imageurl", st.url("img", o.avatar),
						"validateIntroduction", ""));
			}
			return obj("users", list);
		});
		// typeid 0 searches names; otherwise q is a school (2, or the school's own type) or, for 1,
		// a work place, and the answer is the others who share it
		s.on("api", "/user/4/1/search.json", r -> {
			User me = st.users.get(r.num("uid", 0));
			String q = r.p("q").trim();
			int type = r.num("typeid", 0);
			List<User> list = new ArrayList<User>();
			for (User o : st.users.values()) {
				String field = type == 0 ? o.name : type == 1 ? o.work : o.school;
				if (q.length() > 0 && (type == 0 ? field.contains(q) : field.equals(q)) && (type == 0 || o != me))
					list.add(o);
			}
			return users(st, list, me, r);
		});
		// rank: most fans first; may_interested: not yet followed, followed by my follows first
		s.on("api", "/user/rank.json", r -> {
			User me = st.auth(r);
			List<User> list = new ArrayList<User>(st.users.values());
			list.sort(Comparator.comparingInt(o -> -st.fansCount(o)));
			return users(st, list, me, r);
		});
		s.on("api", "/user/suggestions/may_interested.json", r -> {
			User me = st.auth(r);
			List<User> list = new ArrayList<User>();
			for (User o : st.users.values())
				if (o != me && !me.follows.contains(o.id))
					list.add(o);
			list.sort(Comparator.comparingInt(o -> -viaFollows(st, me, o)));
			return users(st, list, me, r);
		});
		s.on("api", "/user/4/1/show_exinfo.json", r -> {
			st.auth(r);
			User u = user(st, r.num("uid", 0));
			List<Object> work = new ArrayList<Object>(), school = new ArrayList<Object>();
			if (u.work.length() > 0)
				work.add(obj("name", u.work, "type", 1, "title", u.work));
			if (u.school.length() > 0)
				school.add(obj("name", u.school, "type", 2, "title", u.school, "year", u.collegeYear, "_class",
						u.eduSpecial));
			return obj("work", work, "school", school);
		});

		// --- groups
		// the fixed group "my blogs" (-1) comes first, as the app's group screens expect
		s.on("api", "/friendships/groups.json", r -> {
			User me = st.auth(r);
			List<Object> list = new ArrayList<Object>();
			list.add(obj("userID", me.id, "groupID", -1, "groupName", "我的微博", "sequence", 0, "groupAuthority", 0));
			for (Store.Group g : st.groupsOf(me))
				list.add(groupJson(g));
			return obj("result", list);
		});
		s.on("api", "/friendships/groups/create.json", r -> {
			User me = st.auth(r);
			return obj("result", groupJson(st.addGroup(me, r.need("groupname").trim())));
		});
		s.on("api", "/friendships/groups/members/position.json", r -> {
			User me = st.auth(r);
			int ouid = r.num("ouid", 0);
			List<Object> list = new ArrayList<Object>();
			for (Store.Group g : st.groupsOf(me))
				if (g.members.contains(ouid))
					list.add(groupJson(g));
			return obj("groups", list);
		});
		s.on("api", "/friendships/groups/members/update.json", r -> {
			User me = st.auth(r);
			int ouid = other(st, r).id;
			List<String> ids = List.of(r.p("groupids").split(","));
			for (Store.Group g : st.groupsOf(me))
				if (ids.contains("" + g.id))
					g.members.add(ouid);
				else
					g.members.remove(ouid);
			return obj("result", true);
		});
		// groupids: deleted; groupnames: new; ugroupids with ugroupnames: renamed
		s.on("api", "/friendships/groups/create_destroy_update_batch.json", r -> {
			User me = st.auth(r);
			List<String> deleted = List.of(r.p("groupids").split(","));
			st.groupsOf(me).removeIf(g -> deleted.contains("" + g.id));
			String[] ids = r.p("ugroupids").split(","), names = r.p("ugroupnames").split(",");
			for (int i = 0; i < ids.length && i < names.length; i++)
				for (Store.Group g : st.groupsOf(me))
					if (ids[i].equals("" + g.id) && names[i].trim().length() > 0)
						g.name = names[i].trim();
			for (String name : r.p("groupnames").split(","))
				if (name.trim().length() > 0)
					st.addGroup(me, name.trim());
			return obj("result", true);
		});

		// --- phone contacts: mobile and name are comma lists of the same length
		s.on("api", "/user/4/1/upload.json", r -> {
			User me = st.auth(r);
			String[] mobiles = r.p("mobile").split(","), names = r.p("name").split(",", -1);
			Map<String, String> book = st.contactsOf(me);
			for (int i = 0; i < mobiles.length; i++)
				if (mobiles[i].trim().length() > 0)
					book.put(mobiles[i].trim(), i < names.length ? names[i] : "");
			return obj("result", true);
		});
		// one answer per number, in order; unregistered numbers answer id 0
		s.on("api", "/user/4/1/check_mobile.json", r -> {
			User me = st.auth(r);
			List<Object> list = new ArrayList<Object>();
			for (String m : r.p("mobile").split(",")) {
				User o = st.byMobile(m.trim());
				list.add(o != null ? st.userJson(o, me) : obj("id", 0, "name", "", "mobile", m.trim()));
			}
			return obj("users", list, "user_total", list.size());
		});
		s.on("api", "/user/4/1/usercontactsfollows.json", r -> {
			User me = st.auth(r);
			List<User> list = new ArrayList<User>();
			for (String m : st.contactsOf(me).keySet()) {
				User o = st.byMobile(m);
				if (o != null && o != me)
					list.add(o);
			}
			List<Object> page = new ArrayList<Object>();
			for (User o : page(list, r)) {
				Map<String, Object> c = st.userJson(o, me);
				c.put("uid", o.id);
				c.put("headface", st.url("img", o.avatar));
				c.put("follow", isFollow(me, o));
				page.add(c);
			}
			return obj("users", page, "user_total", list.size());
		});

		// --- friends on a platform, and new friends found through contacts and platforms
		s.on("api", "/user/4/1/follow_ex.json", r -> {
			User me = st.auth(r);
			int type = r.num("type_ex", 0);
			r.need("access_token_ex");
			if (type < 1 || type >= PLATFORMS.length)
				throw new ApiError(ApiError.MISSING_PARAM, "bad_type_ex", "不支持的平台");
			List<User> list = platformFriends(st, me, PLATFORMS[type]);
			for (Map.Entry<String, String> e : st.outsiders.entrySet())
				if (e.getKey().startsWith(PLATFORMS[type] + ":") && !st.thirdParty.containsKey(e.getKey()))
					list.add(new User(0, e.getValue(), ""));
			return users(st, list, me, r);
		});
		s.on("api", "/friendships/4/1/2/5/newfriendscount.json",
				r -> obj("total_number", newFriends(st, st.auth(r)).size()));
		s.on("api", "/friendships/4/1/2/5/newfriends.json", r -> {
			User me = st.auth(r);
			List<Object> page = new ArrayList<Object>();
			for (Object[] f : page(newFriends(st, me), r)) {
				User o = (User) f[0];
				page.add(obj("auid", o.id, "name", o.name, "headface", st.url("img", o.avatar), "follow",
						isFollow(me, o), "source", "" + f[1], "sourcename", f[2]));
			}
			return obj("users", page);
		});
	}

	static int isFollow(User me, User o) {
		return !me.follows.contains(o.id) ? 1 : o.follows.contains(me.id) ? 3 : 2;
	}

	private static User user(Store st, int id) {
		User u = st.users.get(id);
		if (u == null)
			throw AccountApi.noUser();
		return u;
	}

	/** The user named by ouid (or uid). */
	private static User other(Store st, Req r) {
		return user(st, r.num("ouid", r.num("uid", 0)));
	}

	private static int viaFollows(Store st, User me, User o) {
		int n = 0;
		for (Integer id : me.follows)
			if (st.users.get(id).follows.contains(o.id))
				n++;
		return n;
	}

	private static <T> List<T> page(List<T> list, Req r) {
		int count = Math.max(1, r.num("count", 20));
		int from = (Math.max(1, r.num("page", 1)) - 1) * count;
		return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + count));
	}

	private static Object users(Store st, List<User> list, User viewer, Req r) {
		List<Object> page = new ArrayList<Object>();
		for (User o : page(list, r))
			page.add(st.userJson(o, viewer));
		return obj("users", page, "user_total", list.size());
	}

	private static Object groupJson(Store.Group g) {
		return obj("userID", g.owner, "groupID", g.id, "groupName", g.name, "sequence", g.sequence,
				"groupAuthority", 0);
	}

	private static List<User> platformFriends(Store st, User me, String app) {
		List<User> list = new ArrayList<User>();
		for (Map.Entry<String, Integer> e : st.thirdParty.entrySet())
			if (e.getKey().startsWith(app + ":") && e.getValue() != me.id)
				list.add(st.users.get(e.getValue()));
		return list;
	}

	/** Not yet followed: {user, source (0 contacts, 1-3 platform), name there}. */
	private static List<Object[]> newFriends(Store st, User me) {
		List<Object[]> list = new ArrayList<Object[]>();
		for (Map.Entry<String, String> c : st.contactsOf(me).entrySet()) {
			User o = st.byMobile(c.getKey());
			if (o != null && o != me && !me.follows.contains(o.id))
				list.add(new Object[] { o, 0, c.getValue() });
		}
		for (int type = 1; type < PLATFORMS.length; type++)
			if (me.source.equals(PLATFORMS[type]))
				for (User o : platformFriends(st, me, PLATFORMS[type]))
					if (!me.follows.contains(o.id))
						list.add(new Object[] { o, type, o.name });
		return list;
	}

	/** The parameter when the request sends it, else the value kept. */
	private static String sent(Req r, String name, String kept) {
		return r.params.containsKey(name) ? r.p(name) : kept;
	}
}
