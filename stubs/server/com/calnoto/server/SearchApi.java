// Stands in for the app's own servers (api.videoweibo.example): search of blogs, topics, activities
// and lives; topic timelines and follows, hot topics, the "pai" ranking, recommended lives and
// activity pages. A topic's blogs are those whose text names it as #topic#; an activity ("feature")
// shows the blogs of the topic of its name. Lists are paged by page/count.
//
// Endpoints served (UrlConstants name: path -> answer):
//   URL_STATUSES_SEARCH, URL_STATUSES_ADVANCED_SEARCH, URL_SEARCH_TOTAL
//                             /statuses/search.json, /statuses/4/1/search.json, /search/searchall.json
//                             {"statuses","status_total"}: text holds every word of q; uids limits the authors
//   URL_STATUSES_TRENDS       /statuses/trends.json        the same for #trends#, with "isfollow"
//   URL_SEARCH_TOPIC          /topic/search.json           {"topices","topic_total"} names containing q
//   URL_TOPIC_HOT, URL_TOPIC_RECOMMEN_PAI /topic/hot.json, /topic/recommend_pai.json  most blogs, then followers first
//   URL_TOPIC_FOLLOW          /topic/follow.json           the topics uid follows
//   URL_TOPIC_FOLLOW_CREATE/_DESTROY /topic/follow/create.json, destroy.json  {"result":bool}
//   URL_PAI_RANK              /user/4/1/pai_rank.json      {"users"} most blogs first
//   URL_HOT_RECOMMENT, URL_SEARCH_TOTAL_ACTIVITIES, URL_ACTIVITIES_INFO
//                             /feature/hot.json, search.json (q), getfeatureinfo.json (fids: ids or names)
//                             {"features","feature_total"}
//   URL_NET_LIVE              /system/4/1/livewaprcommend.json {"live"} lives coming or on air
//   URL_SEARCH_TOTAL_NET_LIVE /netlive/4/1/search.json     {"lives"} title, subtitle or topic containing q
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SearchApi {

	private SearchApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		// --- blogs: q matches the text (every space-separated word), uids limits the authors
		CalnotoServer.Api search = r -> statuses(st, r, matching(st, r.p("q"), r.p("uids")));
		s.on("api", "/statuses/search.json", search);
		s.on("api", "/statuses/4/1/search.json", search);
		s.on("api", "/search/searchall.json", search);
		s.on("api", "/statuses/trends.json", r -> {
			Store.Topic t = st.topic(r.need("trends").trim());
			User me = viewer(st, r);
			Map<String, Object> answer = statuses(st, r, matching(st, "#" + t.name + "#", ""));
			answer.put("isfollow", me != null && t.followers.contains(me.id));
			return answer;
		});

		// --- topics
		s.on("api", "/topic/search.json", r -> {
			String q = r.p("q").trim();
			List<Store.Topic> found = new ArrayList<Store.Topic>();
			for (Store.Topic t : hot(st))
				if (q.length() > 0 && t.name.contains(q))
					found.add(t);
			return topics(st, found, r);
		});
		s.on("api", "/topic/hot.json", r -> topics(st, hot(st), r));
		s.on("api", "/topic/recommend_pai.json", r -> topics(st, hot(st), r));
		// the topics a user follows, newest first
		s.on("api", "/topic/follow.json", r -> {
			List<Store.Topic> found = new ArrayList<Store.Topic>();
			for (Store.Topic t : st.topics.values())
				if (t.followers.contains(r.num("uid", 0)))
					found.add(0, t);
			return topics(st, found, r);
		});
		s.on("api", "/topic/follow/create.json", r -> {
			User me = st.auth(r);
			st.topic(r.need("topic_name").trim()).followers.add(me.id);
			return obj("result", true);
		});
		s.on("api", "/topic/follow/destroy.json", r -> {
			User me = st.auth(r);
			Store.Topic t = st.topics.get(r.need("topic_name").trim());
			return obj("result", t != null && t.followers.remove(me.id));
		});

		// --- "pai" ranking: most blogs first
		s.on("api", "/user/4/1/pai_rank.json", r -> {
			List<User> list = new ArrayList<User>(st.users.values());
			list.sort(Comparator.comparingInt(u -> -blogCount(st, u)));
			List<Object> page = new ArrayList<Object>();
			for (User u : page(list, r))
				page.add(st.userJson(u, null));
			return obj("users", page, "user_total", list.size());
		});

		// --- activities
		s.on("api", "/feature/hot.json", r -> features(st, st.features, r));
		s.on("api", "/feature/search.json", r -> {
			String q = r.p("q").trim();
			List<Store.Feature> found = new ArrayList<Store.Feature>();
			for (Store.Feature f : st.features)
				if (q.length() > 0 && (f.name.contains(q) || f.desc.contains(q)))
					found.add(f);
			return features(st, found, r);
		});
		// fids: ids or names, comma separated
		s.on("api", "/feature/getfeatureinfo.json", r -> {
			List<String> fids = Arrays.asList(r.p("fids").split(","));
			List<Store.Feature> found = new ArrayList<Store.Feature>();
			for (Store.Feature f : st.features)
				if (fids.contains(String.valueOf(f.id)) || fids.contains(f.name))
					found.add(f);
			return features(st, found, r);
		});

		// --- lives: recommended (coming or on air), and search by title, subtitle or topic
		s.on("api", "/system/4/1/livewaprcommend.json", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Store.Live l : st.lives)
				if (l.status.equals("0") || l.status.equals("1"))
					list.add(st.liveJson(l));
			return obj("live", list);
		});
		s.on("api", "/netlive/4/1/search.json", r -> {
			String q = r.p("q").trim();
			List<Store.Live> found = new ArrayList<Store.Live>();
			for (Store.Live l : st.lives)
				if (q.length() > 0 && (l.title.contains(q) || l.subTitle.contains(q) || l.topic.contains(q)))
					found.add(l);
			List<Object> list = new ArrayList<Object>();
			for (Store.Live l : page(found, r)) {
				Map<String, Object> live = st.liveJson(l);
				live.put("des", l.subTitle);
				list.add(live);
			}
			return obj("lives", list, "live_total", found.size());
		});
	}

	/** The account of the access_token, else of uid; null when neither names one. */
	private static User viewer(Store st, Req r) {
		Store.Token t = st.token(r.p("access_token"));
		return t != null && !t.revoked ? st.users.get(t.uid) : st.users.get(r.num("uid", 0));
	}

	/** Topics, most blogs first, then most followers. */
	private static List<Store.Topic> hot(final Store st) {
		for (Store.Blog b : st.blogs)
			for (String name : Store.topicNames(b.content))
				st.topic(name);
		List<Store.Topic> list = new ArrayList<Store.Topic>(st.topics.values());
		list.sort(Comparator.comparingInt((Store.Topic t) -> -topicBlogs(st, t)).thenComparingInt(t -> -t.followers.size()));
		return list;
	}

	private static int topicBlogs(Store st, Store.Topic t) {
		int n = 0;
		for (Store.Blog b : st.blogs)
			if (Store.topicNames(b.content).contains(t.name))
				n++;
		return n;
	}

	private static int blogCount(Store st, User u) {
		int n = 0;
		for (Store.Blog b : st.blogs)
			if (b.uid == u.id)
				n++;
		return n;
	}

	/** Blogs, newest first, whose text holds every word of q and whose author is in uids (when given). */
	private static List<Store.Blog> matching(Store st, String q, String uids) {
		List<String> authors = uids.trim().length() == 0 ? null : Arrays.asList(uids.replace(" ", "").split(","));
		List<Store.Blog> found = new ArrayList<Store.Blog>();
		for (Store.Blog b : st.blogs) {
			boolean match = authors == null || authors.contains(String.valueOf(b.uid));
			for (String word : q.trim().split("\\s+"))
				match &= b.content.contains(word);
			if (match && (authors != null || q.trim().length() > 0))
				found.add(0, b);
		}
		return found;
	}

	private static Map<String, Object> statuses(Store st, Req r, List<Store.Blog> found) {
		User me = viewer(st, r);
		List<Object> list = new ArrayList<Object>();
		for (Store.Blog b : page(found, r))
			list.add(st.blogJson(b, me));
		return obj("statuses", list, "status_total", found.size());
	}

	private static Object topics(Store st, List<Store.Topic> found, Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Topic t : page(found, r))
			list.add(obj("topicId", t.id, "topicName", t.name, "date", String.valueOf(t.created), "blogCount",
					topicBlogs(st, t), "followerCount", t.followers.size(), "topicImg", "", "topicDesc", t.desc,
					"topicKey", t.name));
		return obj("topices", list, "topic_total", found.size());
	}

	/** The "features" ParserJson.parseHotActivities reads. */
	private static Object features(Store st, List<Store.Feature> found, Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Feature f : page(found, r)) {
			String image = st.url("img", f.image);
			list.add(obj("id", f.id, "name", f.name, "desc", f.desc, "topicname", f.name, "topicid", st.topic(f.name).id,
					"start_time", f.start, "end_time", f.end, "status", 1, "imageurl", image, "headimage", image,
					"clientimage", image, "thumb", image, "titleimage", image));
		}
		return obj("features", list, "feature_total", found.size());
	}

	private static <T> List<T> page(List<T> list, Req r) {
		int count = Math.max(1, r.num("count", 20));
		int from = (Math.max(1, r.num("page", 1)) - 1) * count;
		return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + count));
	}
}
