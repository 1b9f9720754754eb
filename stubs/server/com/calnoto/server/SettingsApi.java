// Stands in for the app's own servers (api./img.videoweibo.example): client updates with their
// package file, the recommended apps, the run-log upload and the device statistics that the
// start-up report carries (its stat parameter, XXTEA as the app's net/XXTEA encrypts it).
// Feedback is a private message to the feedback account (MessageApi's messages create).
//
// Endpoints (UrlConstants name: host path -> answer):
//   URL_CLIENT_UPDATE               api /client/update.json       {"result":{isUpdate,mustUpdate,updateURL,updateInfo}}
//                                       isUpdate 1 when a published version is above cv
//   URL_APP_STORE                   api /system/4/1/hotapp.json   {"apps":[{name,imageurl,downurl,info,size}]}
//   URL_CLIENT_UPLOAD_USER_ACTIVITY api /client/upload_user_activity.json {"result":true}, keeps the
//                                       rows of logs (a JSON array of run-log rows)
//   URL_CLIENT_UPLOAD               (StartApi) also keeps the decrypted stat as a device report
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsApi {

	/** The account FeedBackActivity writes to (its ouid). */
	static final int FEEDBACK_UID = 8658955;
	private static final String STAT_KEY = "calnoto.stat.key";

	private SettingsApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		st.users.put(FEEDBACK_UID, new User(FEEDBACK_UID, "意见反馈", st.newSecret()));
		addApp(st, "微直播", "校园直播，随时开播", 0xd04a2a);
		addApp(st, "九秒拍", "九秒短视频", 0x2a8ad0);
		s.on("api", "/client/update.json", r -> {
			int cv = r.num("cv", 0);
			Store.Client c = st.clients.isEmpty() ? null : st.clients.get(st.clients.size() - 1);
			boolean newer = c != null && c.version > cv;
			return obj("result", obj("isUpdate", newer ? 1 : 0, "mustUpdate", 0,
					"updateURL", newer ? st.url("img", c.path) : "", "updateInfo", newer ? c.info : ""));
		});
		s.on("api", "/system/4/1/hotapp.json", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Store.App a : st.apps)
				list.add(obj("name", a.name, "imageurl", st.url("img", a.icon), "downurl", st.url("img", a.path),
						"info", a.info, "size", a.size));
			return obj("apps", list);
		});
		s.on("api", "/client/upload_user_activity.json", r -> {
			st.runLogs.addAll(rows(r.need("logs")));
			return obj("result", true);
		});
	}

	private static void addApp(Store st, String name, String info, int colour) {
		Store.App a = new Store.App();
		a.name = name;
		a.info = info;
		a.icon = "app/" + (st.apps.size() + 1) + ".png";
		a.path = "app/" + (st.apps.size() + 1) + ".apk";
		byte[] apk = ("PK\u0003\u0004 " + name).getBytes();
		a.size = apk.length + "B";
		st.putFile("img", a.icon, "image/png", Png.gradient(72, 72, colour, 0x101010));
		st.putFile("img", a.path, "application/vnd.android.package-archive", apk);
		st.apps.add(a);
	}

	/** The rows (inner arrays, as sent) of a JSON array of arrays. */
	static List<String> rows(String logs) {
		List<String> rows = new ArrayList<String>();
		int depth = 0, start = 0;
		boolean text = false;
		for (int i = 0; i < logs.length(); i++) {
			char c = logs.charAt(i);
			if (text) {
				if (c == '\\')
					i++;
				else if (c == '"')
					text = false;
			} else if (c == '"') {
				text = true;
			} else if (c == '[' && ++depth == 2) {
				start = i;
			} else if (c == ']' && depth-- == 2) {
				rows.add(logs.substring(start, i + 1));
			}
		}
		return rows;
	}

	/** Keeps the device report that the stat parameter carries (start-up report). */
	static void stat(Store st, CalnotoServer.Req r) {
		if (r.p("stat").length() == 0)
			return;
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : decrypt(r.p("stat")).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		st.stats.add(fields);
	}

	/** XXTEA decryption of the app's lowercase hex; the last word of the plain text holds its length. */
	static String decrypt(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		int[] v = ints(data), k = ints(java.util.Arrays.copyOf(STAT_KEY.getBytes(), 16));
		int n = v.length - 1, delta = 0x9E3779B9, y = v[0], z, e, p;
		int sum = (6 + 52 / (n + 1)) * delta;
		while (sum != 0) {
			e = sum >>> 2 & 3;
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= mx(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mx(sum, y, z, 0, e, k);
			sum -= delta;
		}
		byte[] plain = new byte[v[n]];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		return new String(plain, java.nio.charset.StandardCharsets.UTF_8);
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}

	private static int[] ints(byte[] data) {
		int[] v = new int[data.length >>> 2];
		for (int i = 0; i < v.length << 2; i++)
			v[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
		return v;
	}

	// --- state for tests

	/** Publishes a client version whose package holds these bytes; returns its download address. */
	public static String publishClient(CalnotoServer s, int version, String info, byte[] apk) {
		synchronized (s.store) {
			Store.Client c = new Store.Client();
			c.version = version;
			c.info = info;
			c.path = "client/calnoto_" + version + ".apk";
			s.store.putFile("img", c.path, "application/vnd.android.package-archive", apk);
			s.store.clients.add(c);
			return s.store.url("img", c.path);
		}
	}

	/** The run-log rows uploaded so far, each a JSON array text. */
	public static List<String> runLogs(CalnotoServer s) {
		synchronized (s.store) {
			return new ArrayList<String>(s.store.runLogs);
		}
	}

	/** The device reports (decrypted stat fields: _did, _from, _uid, _requesttime, ...) so far. */
	public static List<Map<String, String>> stats(CalnotoServer s) {
		synchronized (s.store) {
			return new ArrayList<Map<String, String>>(s.store.stats);
		}
	}
}
