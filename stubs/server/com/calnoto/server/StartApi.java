// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): what the start
// path asks for (splash cover, start-up report, logged-out adverts and live list) and the polls.
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartApi {

	private StartApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		// StartActivity reads "url" and shows that picture
		s.on("api", "/system/4/1/cover.json", r -> obj("url", st.url("img", st.coverPath)));
		// StartupResponseListener only logs the answer
		s.on("api", "/client/upload.json", r -> {
			st.startupReports++;
			SettingsApi.stat(st, r);
			return obj("result", true);
		});
		s.on("api", "/system/4/1/headnetlivehotrecommend.json", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Store.Advert a : st.adverts)
				list.add(st.advertJson(a));
			return obj("recommends", list);
		});
		s.on("api", "/netlive/4/1/getnetlivelistbytype.json", r -> {
			String type = r.p("typeid").trim();
			List<Store.Live> found = new ArrayList<Store.Live>();
			for (Store.Live l : st.lives)
				if (type.length() == 0 || type.equals("0") || type.equals(l.typeid))
					found.add(l);
			int count = Math.max(1, r.num("count", 10));
			int from = (Math.max(1, r.num("page", 1)) - 1) * count;
			List<Object> page = new ArrayList<Object>();
			for (int i = from; i < found.size() && i < from + count; i++)
				page.add(st.liveJson(found.get(i)));
			return obj("lives", page, "live_total", found.size());
		});
		// BackstageService sends the last id it showed; the next message for this user follows
		s.on("api", "/system/4/1/push_msg.json", r -> {
			User u = st.auth(r);
			int last = r.num("last_id", 0);
			for (Store.Push p : st.pushes)
				if (p.id > last && (p.uid == 0 || p.uid == u.id))
					return obj("messages", st.pushJson(p));
			return obj();
		});
		s.on("api", "/user/unread_count.json", r -> {
			User u = st.auth(r);
			MessageApi.count(st, u); // messages, notices, @me, comments and likes
			Map<String, Object> counts = st.unreadJson(u);
			return obj("userMsg", counts);
		});
	}
}
