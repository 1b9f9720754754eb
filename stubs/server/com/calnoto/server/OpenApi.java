// Stands in for the third-party open APIs that the app calls at fixed addresses: Sina Weibo's
// (api.weibo.com/2), WeChat's OAuth (api.weixin.qq.com/sns) and Renren's (api.renren.com/v2). The
// app builds them as calnoto.server + "<host>/<path>", as it does its own hosts; each host gets a
// context of its own on the loopback server, so its answers come the platform's way (its JSON,
// its HTTP status), apart from the app's own hosts.
//
// The accounts are those the SDK stand-ins in stubs/java sign in as. A Sina or Renren access token
// is the 32 hex digits of a random UUID and its uid the UUID's top 31 bits (SsoHandler,
// RennClient); a WeChat code is such hex digits followed by a count (WXAPIFactory), and its openid
// "o" and those hex digits. An account is made the first time its token or code arrives.
//
// Routes (host path: parameters -> answer):
//   api.weibo.com /2/account/get_uid.json            access_token             {"uid"}
//                 /2/users/show.json                 uid, access_token        user {"id","screen_name",...}
//                 /2/statuses/update.json            POST status              the status posted
//                 /2/statuses/upload_url_text.json   POST status, url         the status, url its picture
//                 errors: HTTP 400/401 {"error","error_code","request"}
//   api.weixin.qq.com /sns/oauth2/access_token       CODE, grant_type (keys as the app sends them)
//                                                    -> {"access_token","expires_in","refresh_token","openid","scope"}; a code serves once
//                 /sns/userinfo                      access_token, openid     {"openid","nickname",...}
//                 errors: HTTP 200 {"errcode","errmsg"}
//   api.renren.com /v2/user/login/get                access_token             {"response":{"id","name","avatar"}}
//                 errors: HTTP 401 {"error":{"code","message"}}
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OpenApi {

	/** A random UUID's hex digits, as the SDK stand-ins make their tokens. */
	private static final Pattern UUID_HEX = Pattern.compile("[0-9a-f]{12}4[0-9a-f]{3}[89ab][0-9a-f]{15}");
	private static final Pattern WX_CODE = Pattern.compile("(" + UUID_HEX.pattern() + ")[0-9]+");
	private static final long WX_TOKEN_SECONDS = 7200;

	/** One route: the path below the host and the parameters; throws Refusal for an error answer. */
	interface Route {
		Object call(String path, Map<String, String> p);
	}

	/** An error answer in the platform's own form and HTTP status. */
	static final class Refusal extends RuntimeException {
		final int status;
		final Object body;

		Refusal(int status, Object body) {
			this.status = status;
			this.body = body;
		}
	}

	/** A Sina or Renren account. */
	static final class Account {
		long uid;
		String name;
		final List<Map<String, Object>> statuses = new ArrayList<Map<String, Object>>();
	}

	static final class WxToken {
		String openid;
		long expires;
	}

	private final Store st;
	private final Map<Long, Account> sina = new HashMap<Long, Account>(), renren = new HashMap<Long, Account>();
	private long nextStatusId = 3400000000000001L;
	private final Set<String> usedWxCodes = new HashSet<String>();
	private final Map<String, WxToken> wxTokens = new HashMap<String, WxToken>();

	OpenApi(HttpServer http, Store st) {
		this.st = st;
		http.createContext("/api.weibo.com/", ex -> serve(ex, this::sina));
		http.createContext("/api.weixin.qq.com/", ex -> serve(ex, this::weixin));
		http.createContext("/api.renren.com/", ex -> serve(ex, this::renren));
	}

	// --- Sina Weibo

	private Object sina(String path, Map<String, String> p) {
		// Any token shaped like a random UUID's hex digits signs in here, and its account is made
		// the first time it arrives; Sina Weibo accepts only tokens it issued, and those expire.
		Account a = account(sina, p.get("access_token"), "新浪用户");
		if (a == null)
			throw sinaError(401, 21332, "invalid_access_token", path);
		if (path.equals("/2/account/get_uid.json"))
			return obj("uid", a.uid);
		if (path.equals("/2/users/show.json")) {
			Account o;
			try {
				// Only uid is read here, though Sina Weibo's users/show also takes screen_name
				// instead; in this stub a missing uid fails to parse and answers error 10017.
				o = sina.get(Long.parseLong(p.get("uid")));
			} catch (NumberFormatException e) {
				throw sinaError(400, 10017, "parameter (uid)'s value invalid", path);
			}
			if (o == null)
				throw sinaError(400, 20003, "User does not exists!", path);
			return sinaUser(o);
		}
		if (path.equals("/2/statuses/update.json") || path.equals("/2/statuses/upload_url_text.json")) {
			String text = p.get("status");
			// Only an empty status is refused here; Sina Weibo also refuses text over its
			// 140-character limit, which this stub posts.
			if (text == null || text.trim().length() == 0)
				throw sinaError(400, 10016, "miss required parameter (status)", path);
			Map<String, Object> status = obj("created_at",
					new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()), "id", nextStatusId,
					"idstr", "" + nextStatusId, "text", text);
			nextStatusId++;
			if (path.endsWith("upload_url_text.json")) {
				String url = p.get("url");
				if (url == null || url.length() == 0)
					throw sinaError(400, 10016, "miss required parameter (url)", path);
				// The picture at url is never fetched here. Sina Weibo downloads it and answers
				// with picture addresses of its own, while this stub sends url back as
				// original_pic.
				status.put("original_pic", url);
			}
			a.statuses.add(status);
			Map<String, Object> answer = new LinkedHashMap<String, Object>(status);
			answer.put("user", sinaUser(a));
			return answer;
		}
		throw sinaError(404, 10020, "Request Api not found!", path);
	}

	private static Map<String, Object> sinaUser(Account a) {
		return obj("id", a.uid, "idstr", "" + a.uid, "screen_name", a.name, "name", a.name, "statuses_count",
				a.statuses.size());
	}

	private static Refusal sinaError(int status, int code, String error, String path) {
		return new Refusal(status, obj("error", error, "error_code", code, "request", path));
	}

	// --- WeChat

	private Object weixin(String path, Map<String, String> p) {
		if (path.equals("/sns/oauth2/access_token")) {
			// appid and secret are never read here, unlike WeChat, which refuses the exchange
			// without the app's valid pair.
			if (!"authorization_code".equals(p.get("grant_type")))
				throw wxError(40002, "invalid grant_type");
			String code = p.get("CODE");
			Matcher m = WX_CODE.matcher(code == null ? "" : code);
			if (!m.matches())
				throw wxError(40029, "invalid code");
			// A code serves once but never lapses here; WeChat codes also expire after five
			// minutes unused.
			if (!usedWxCodes.add(code))
				throw wxError(40163, "code been used");
			WxToken t = new WxToken();
			t.openid = "o" + m.group(1);
			t.expires = Store.now() + WX_TOKEN_SECONDS;
			String token = st.newSecret();
			wxTokens.put(token, t);
			// No route here accepts this refresh_token. WeChat's /sns/oauth2/refresh_token, which
			// trades it for a new access token, answers 404 in this stub.
			return obj("access_token", token, "expires_in", WX_TOKEN_SECONDS, "refresh_token", st.newSecret(), "openid",
					t.openid, "scope", "snsapi_userinfo");
		}
		if (path.equals("/sns/userinfo")) {
			WxToken t = wxTokens.get(p.get("access_token"));
			if (t == null)
				throw wxError(40001, "invalid credential, access_token is invalid or not latest");
			if (t.expires <= Store.now())
				throw wxError(42001, "access_token expired");
			if (!t.openid.equals(p.get("openid")))
				throw wxError(40003, "invalid openid");
			return obj("openid", t.openid, "nickname", wxName(t.openid), "sex", 0, "province", "", "city", "",
					"country", "", "headimgurl", st.url("img", User.DEFAULT_AVATAR), "privilege", new ArrayList<Object>());
		}
		throw new Refusal(404, obj("errcode", 404, "errmsg", "not found"));
	}

	private static String wxName(String openid) {
		return "微信用户" + openid.substring(openid.length() - 6);
	}

	private static Refusal wxError(int code, String message) {
		return new Refusal(200, obj("errcode", code, "errmsg", message));
	}

	// --- Renren

	private Object renren(String path, Map<String, String> p) {
		Account a = account(renren, p.get("access_token"), "人人用户");
		if (a == null)
			throw renrenError("invalid_authorization.INVALID-TOKEN", "无效的令牌");
		if (path.equals("/v2/user/login/get")) {
			String head = st.url("img", User.DEFAULT_AVATAR);
			List<Object> avatar = new ArrayList<Object>();
			for (String size : new String[] { "TINY", "HEAD", "MAIN", "LARGE" })
				avatar.add(obj("size", size, "url", head));
			return obj("response", obj("id", a.uid, "name", a.name, "avatar", avatar));
		}
		throw new Refusal(404, obj("error", obj("code", "invalid_request.API-NOT-FOUND", "message", "接口不存在")));
	}

	private static Refusal renrenError(String code, String message) {
		return new Refusal(401, obj("error", obj("code", code, "message", message)));
	}

	/** The uid of an SDK stand-in's token, -1 for another token. */
	private static long uid(String token) {
		if (token == null || !UUID_HEX.matcher(token).matches())
			return -1;
		return Long.parseUnsignedLong(token.substring(0, 16), 16) >>> 33;
	}

	/** The account of an SDK stand-in's token (made the first time it comes), or null for another token. */
	private static Account account(Map<Long, Account> accounts, String token, String namePrefix) {
		long uid = uid(token);
		if (uid < 0)
			return null;
		Account a = accounts.get(uid);
		if (a == null) {
			a = new Account();
			a.uid = uid;
			a.name = namePrefix + uid;
			accounts.put(uid, a);
		}
		return a;
	}

	// --- HTTP

	private void serve(HttpExchange ex, Route route) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		byte[] body = CalnotoServer.readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		CalnotoServer.parseForm(params, ex.getRequestURI().getRawQuery());
		if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded")))
			CalnotoServer.parseForm(params, new String(body, "UTF-8"));
		String path = ex.getRequestURI().getPath();
		path = path.substring(path.indexOf('/', 1));
		int status = 200;
		Object answer;
		try {
			synchronized (st) {
				answer = route.call(path, params);
			}
		} catch (Refusal e) {
			status = e.status;
			answer = e.body;
		}
		CalnotoServer.send(ex, status, "application/json; charset=utf-8", JsonText.write(answer).getBytes("UTF-8"));
	}

	// --- state for tests

	/** The screen name of the Sina account that the access token signs in, or null. */
	public static String sinaName(CalnotoServer s, String accessToken) {
		synchronized (s.store) {
			Account a = s.openApi.sina.get(uid(accessToken));
			return a == null ? null : a.name;
		}
	}

	/** The texts of the statuses that the token's Sina account posted, oldest first. */
	public static List<String> sinaStatuses(CalnotoServer s, String accessToken) {
		synchronized (s.store) {
			List<String> texts = new ArrayList<String>();
			Account a = s.openApi.sina.get(uid(accessToken));
			for (Map<String, Object> status : a == null ? new ArrayList<Map<String, Object>>() : a.statuses)
				texts.add((String) status.get("text"));
			return texts;
		}
	}

	/** The nickname of the WeChat user that the access token was given for, or null. */
	public static String weixinName(CalnotoServer s, String accessToken) {
		synchronized (s.store) {
			WxToken t = s.openApi.wxTokens.get(accessToken);
			return t == null ? null : wxName(t.openid);
		}
	}

	/** The name of the Renren account that the access token signs in, or null. */
	public static String renrenName(CalnotoServer s, String accessToken) {
		synchronized (s.store) {
			Account a = s.openApi.renren.get(uid(accessToken));
			return a == null ? null : a.name;
		}
	}
}
