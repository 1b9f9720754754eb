// Stands in for the app's own servers (api./download.videoweibo.example): a live's detail, the
// viewing heartbeat, live favourites, paid lives' orders (the payment itself is never confirmed:
// no payment service reaches this server, so an order stays unpaid whatever the app reports) and
// the companion live app's download.
//
// Endpoints (UrlConstants name: host path -> answer):
//   NET_LIVE_URL                  api /4/live/1/shownetlive.json        {"lives":detail} by nlid_code
//   NET_LIVE_HEART_URL,
//   NET_LIVE_STOPHEART_URL        api /netlive/4/1/play_heartbeat.json, stop_heartbeat.json {"result":true}
//   URL_FAVORITES_NET_LIVE, URL_DELNETLIVEFAVORITE_NET_LIVE,
//   URL_FAVORITES_IS_NET_LIVE     api /4/live/1/netlivefavorite.json, delnetlivefavorite.json,
//                                     isfavoritenetlive.json {"result":"true"|"false"} by nlid
//   NET_LIVE_SEND_COMMEND,
//   URL_COMMENT_LIVE_CREATE       api /4/live/1/create_netlivecomment.json {"statuses":blog} posted under
//                                     the live's #topic#; lid (nlid_code), content
//   URL_PAY_COMMIT                api /pay/commit.json   {"result":1|204,"data":{"order":...}}, 203 paid,
//                                     201 no such product, 403 not signed in; pid, tpp, check_unique
//   URL_PAY_GET_WEIXIN_PREPAY_ID  api /pay/get_weixin_prepay_id.json    {"result":prepay id} by oid
//   URL_PAY_SUBMIT_REPORT         api /pay/submit_report.json           {"result":1}, keeps trade_status
//   URL_PAY_ORDER_LIST            api /pay/get_user_order_list.json     {"result":{"list":[order]}}
//                                     status 0 all, 1 unpaid, 2 paid; page, count
//   URL_PAY_DEL_ORDER             api /pay/del_order.json               {"result":1|0} unpaid oids
//   getWeiZhiBoLoadUrl()          download /Android/zhibo_client.apk    the package file
// A live's product id is its nlid (the number in its nlid_code).
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LiveApi {

	private LiveApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		st.putFile("download", "Android/zhibo_client.apk", "application/vnd.android.package-archive",
				"PK\u0003\u0004 calnoto live client".getBytes());
		s.on("api", "/4/live/1/shownetlive.json", r -> {
			Store.Live l = live(st, r.need("nlid_code"));
			return obj("lives", detailJson(st, l, viewer(st, r)));
		});
		s.on("api", "/netlive/4/1/play_heartbeat.json", r -> {
			live(st, r.need("nlid")).viewers.add(st.auth(r).id);
			return obj("result", true);
		});
		s.on("api", "/netlive/4/1/stop_heartbeat.json", r -> obj("result", live(st, r.need("nlid")).viewers.remove(st.auth(r).id)));
		s.on("api", "/4/live/1/netlivefavorite.json", r -> obj("result", String.valueOf(live(st, r.need("nlid")).favourers.add(st.auth(r).id))));
		s.on("api", "/4/live/1/delnetlivefavorite.json", r -> obj("result", String.valueOf(live(st, r.need("nlid")).favourers.remove(st.auth(r).id))));
		s.on("api", "/4/live/1/isfavoritenetlive.json", r -> obj("result", String.valueOf(live(st, r.need("nlid")).favourers.contains(st.auth(r).id))));
		// a live's chat is the blogs of its topic (statuses/trends.json)
		s.on("api", "/4/live/1/create_netlivecomment.json", r -> {
			User u = st.auth(r);
			String tag = "#" + live(st, r.need("lid")).topic + "#", content = r.need("content");
			return obj("statuses", st.blogJson(st.addBlog(u, content.contains(tag) ? content : tag + content, 0), u));
		});
		s.on("api", "/pay/commit.json", r -> commit(st, r));
		s.on("api", "/pay/get_weixin_prepay_id.json", r -> {
			Store.Order o = order(st, r, r.need("oid"));
			if (o.prepayId.length() == 0)
				o.prepayId = "wx" + st.newSecret();
			o.tpp = 2;
			return obj("result", o.prepayId);
		});
		s.on("api", "/pay/submit_report.json", r -> {
			order(st, r, r.need("oid")).report = r.need("trade_status");
			return obj("result", 1);
		});
		s.on("api", "/pay/get_user_order_list.json", r -> {
			User u = st.auth(r);
			int tab = r.num("status", 0), count = Math.max(1, r.num("count", 10));
			int from = (Math.max(1, r.num("page", 1)) - 1) * count;
			List<Object> list = new ArrayList<Object>();
			int n = 0;
			for (int i = st.orders.size() - 1; i >= 0; i--) {
				Store.Order o = st.orders.get(i);
				if (o.uid == u.id && (tab == 0 || (tab == 1) == (o.status != 20)) && n++ >= from && list.size() < count)
					list.add(orderJson(st, o));
			}
			return obj("result", obj("list", list));
		});
		s.on("api", "/pay/del_order.json", r -> {
			User u = st.auth(r);
			int deleted = 0;
			for (String code : r.need("oids").split(","))
				for (Iterator<Store.Order> it = st.orders.iterator(); it.hasNext();) {
					Store.Order o = it.next();
					if (o.uid == u.id && o.status != 20 && o.oidCode.equals(code.trim())) {
						it.remove();
						deleted++;
					}
				}
			return obj("result", deleted > 0 ? 1 : 0);
		});
	}

	private static User viewer(Store st, Req r) {
		Store.Token t = st.token(r.p("access_token"));
		return t == null || t.revoked || t.expires <= Store.now() ? null : st.users.get(t.uid);
	}

	static String nlid(Store.Live l) {
		return l.code.substring(2);
	}

	/** By nlid_code or by nlid. */
	private static Store.Live live(Store st, String id) {
		for (Store.Live l : st.lives)
			if (l.code.equals(id) || nlid(l).equals(id))
				return l;
		throw new ApiError(ApiError.NOT_FOUND, "no_live", "直播不存在");
	}

	private static Store.Order paidOrder(Store st, Store.Live l, User u) {
		for (Store.Order o : st.orders)
			if (u != null && o.uid == u.id && o.live == l && o.status == 20)
				return o;
		return null;
	}

	private static Object commit(Store st, Req r) {
		User u = viewer(st, r);
		if (u == null)
			return obj("result", 403);
		Store.Live l = null;
		for (Store.Live e : st.lives)
			if (nlid(e).equals(r.p("pid").trim()) && e.price.length() > 0)
				l = e;
		if (l == null)
			return obj("result", 201);
		if (paidOrder(st, l, u) != null)
			return obj("result", 203);
		if (r.p("check_unique").equals("true"))
			for (Store.Order o : st.orders)
				if (o.uid == u.id && o.live == l)
					return obj("result", 204, "data", obj("order", orderJson(st, o)));
		Store.Order o = new Store.Order();
		int n = st.nextOrderId++;
		o.oidCode = "od" + n;
		o.tradeNo = String.valueOf(20150000000L + n);
		o.uid = u.id;
		o.tpp = r.num("tpp", 1);
		o.live = l;
		o.created = Store.now();
		st.orders.add(o);
		return obj("result", 1, "data", obj("order", orderJson(st, o)));
	}

	/** The user's order by trade_no. */
	private static Store.Order order(Store st, Req r, String tradeNo) {
		User u = st.auth(r);
		for (Store.Order o : st.orders)
			if (o.uid == u.id && o.tradeNo.equals(tradeNo))
				return o;
		throw new ApiError(ApiError.NOT_FOUND, "no_order", "订单不存在");
	}

	/** One order as PayOrderResponseListener and LiveOrderListResponseListener read it. */
	private static Map<String, Object> orderJson(Store st, Store.Order o) {
		return obj("title", o.live.title, "imgurl", st.url("img", o.live.image), "total_fee", o.live.price,
				"product_categoryid", 1, "product_status", 1, "oid_code", o.oidCode,
				"createtime", String.valueOf(o.created), "nlid_code", o.live.code, "status", o.status,
				"trade_no", o.tradeNo, "body", o.live.title + " 观看券", "notify_url", st.url("api", "pay/notify.json"),
				"tpp", o.tpp, "pay_prepay_id", o.prepayId, "pay_sign", "", "pid", nlid(o.live));
	}

	/** The "lives" object ParserJson.parseNetLiveDetails reads; pay as the viewer sees it. */
	private static Map<String, Object> detailJson(Store st, Store.Live l, User viewer) {
		String stream = st.url("ltcc", "netlive/" + l.code + ".m3u8");
		List<Object> videos = new ArrayList<Object>();
		// a finished live's recorded parts
		if (l.status.equals("2") || l.status.equals("3"))
			for (int i = 1; i <= 2; i++)
				videos.add(obj("title", l.title + " 第" + i + "段", "duration", "1800", "status", "3", "aspectratio", "16:9",
						"playurl", st.url("ltcc", "vod/" + l.code + "_" + i + ".m3u8"), "imgurl", st.url("img", l.image),
						"imgnum", "1", "hits", "0", "vid_code", l.code + "_" + i, "starttime",
						String.valueOf(l.start + (i - 1) * 1800), "order", String.valueOf(i)));
		Map<String, Object> pay;
		Store.Order paid = paidOrder(st, l, viewer);
		if (l.price.length() == 0)
			pay = obj("charge", 0, "category", 0, "pay_tip", "");
		else if (paid != null)
			pay = obj("charge", 2, "category", 1, "pay_tip", "已购买", "psn", paid.oidCode);
		else
			pay = obj("charge", 1, "category", 1, "pay_tip", "本直播需购买后观看，票价" + l.price + "元", "products",
					java.util.Collections.singletonList(obj("pid", Integer.parseInt(nlid(l)), "categoryid", 1, "name",
							l.title + " 观看券", "description", l.subTitle, "url", "", "return_url", "", "price", l.price,
							"member_price", l.price, "status", 1, "createtime", String.valueOf(l.start), "updatetime",
							String.valueOf(l.start))));
		return obj("guide_categoryid", 1, "guide_contact", "4008000000", "guide_title", "联系主办方", "title", l.title,
				"sub_title", l.subTitle, "smallimg", st.url("img", l.image), "nlid_code", l.code, "nlid", nlid(l),
				"topic_name", l.topic, "url", stream, "imgurl", st.url("img", l.image), "m3u8_sd_url", stream,
				"m3u8_hd_url", stream, "des", "<p>" + l.subTitle + "</p>", "starttime", Store.date(l.start * 1000),
				"isauto", "0", "istop", "0", "categoryid", l.typeid, "status", l.status, "play_full_m3u8", stream,
				"organizer", "校园电视台", "location", "", "industry", "", "notice", "", "videos", videos,
				"ad_video", new ArrayList<Object>(), "pic", new ArrayList<Object>(), "pay", pay);
	}

	// --- state for tests

	/** The nlid_code of the live with this title, or null. */
	public static String live(CalnotoServer s, String title) {
		synchronized (s.store) {
			for (Store.Live l : s.store.lives)
				if (l.title.equals(title))
					return l.code;
			return null;
		}
	}

	/** Makes the live paid ("" makes it free again). */
	public static void setPrice(CalnotoServer s, String code, String price) {
		synchronized (s.store) {
			live(s.store, code).price = price;
		}
	}

	/** How many users' viewing heartbeat runs for the live. */
	public static int viewers(CalnotoServer s, String code) {
		synchronized (s.store) {
			return live(s.store, code).viewers.size();
		}
	}

	public static boolean isFavourite(CalnotoServer s, String code, User u) {
		synchronized (s.store) {
			return live(s.store, code).favourers.contains(u.id);
		}
	}

	/** The user's orders of the live, each as "status/reported trade_status" (e.g. "10/3"). */
	public static List<String> orders(CalnotoServer s, String code, User u) {
		synchronized (s.store) {
			List<String> list = new ArrayList<String>();
			for (Store.Order o : s.store.orders)
				if (o.uid == u.id && o.live.code.equals(code))
					list.add(o.status + "/" + o.report);
			return list;
		}
	}

	/** Signs the user in (creating the account if new) and returns an access token. */
	public static String signIn(CalnotoServer s, String name) {
		synchronized (s.store) {
			User u = s.store.byName(name);
			return (String) s.store.issue(u != null ? u : s.store.newUser(name, "secret"), 0).get("access_token");
		}
	}
}
