// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): accounts, log-in
// tokens, the mobile binding and the password reset by SMS code.
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

final class AccountApi {

	private AccountApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		s.on("graph", "/oauth2/access_token.json", r -> accessToken(st, r));
		s.on("graph", "/oauth2/user_quick_create2.json", r -> quickCreate(st, r));
		s.on("graph", "/oauth2/end_session.json", r -> {
			// an expired token may still end its session
			Store.Token t = st.token(r.p("access_token"));
			if (t == null || t.revoked)
				throw new ApiError(ApiError.INVALID_TOKEN, "invalid_access_token", "登录信息无效");
			t.revoked = true;
			return obj("result", true);
		});
		s.on("api", "/user/4/1/2/thirdparty_login.json", r -> thirdParty(st, r));
		s.on("api", "/user/show.json", r -> {
			User viewer = st.auth(r);
			User u = r.p("uid").length() > 0 ? st.users.get(r.num("uid", 0)) : st.byName(r.need("username"));
			if (u == null)
				throw noUser();
			return obj("users", st.userJson(u, viewer));
		});
		s.on("api", "/user/mobile_isvalidate.json", r -> {
			User viewer = st.auth(r);
			User u = st.users.get(r.num("uid", viewer.id));
			if (u == null)
				throw noUser();
			return obj("result", st.userJson(u, viewer));
		});
		// bind: the number is kept pending (mobileIsValidate 0) until validate_mobile gets its code
		s.on("api", "/user/send_mobilecode.json", r -> {
			User u = st.auth(r);
			String mobile = r.p("mobile").trim();
			User holder = st.byMobile(mobile);
			if (!isMobile(mobile) || (holder != null && holder != u))
				return obj("result", false);
			u.mobile = mobile;
			u.mobileValid = 0;
			st.sendCode(mobile, u.id, "bind");
			return obj("result", true);
		});
		s.on("api", "/user/validate_mobile.json", r -> {
			User u = st.auth(r);
			if (u.mobile.length() > 0 && st.useCode(u.mobile, "bind", r.p("code").trim()))
				u.mobileValid = 1;
			return obj("users", st.userJson(u, u));
		});
		s.on("api", "/user/update_mobile.json", r -> {
			User u = st.auth(r);
			String mobile = r.need("newmobile").trim();
			if (!u.mobile.equals(r.p("mobile").trim()))
				throw new ApiError(ApiError.WRONG_MOBILE, "wrong_mobile", "原手机号不正确");
			if (!isMobile(mobile))
				throw new ApiError(ApiError.MISSING_PARAM, "bad_mobile", "手机号格式不正确");
			User holder = st.byMobile(mobile);
			if (holder != null && holder != u)
				return obj("result", -1);
			u.mobile = mobile;
			u.mobileValid = 0;
			st.sendCode(mobile, u.id, "bind");
			return obj("result", 1);
		});
		s.on("api", "/user/unbind_mobile.json", r -> {
			User u = st.auth(r);
			if (u.mobile.length() == 0 || !u.mobile.equals(r.p("mobile").trim()))
				return obj("result", 0);
			u.mobile = "";
			u.mobileValid = 0;
			return obj("result", 1);
		});
		// password reset: code to the confirmed mobile, confirm it, then edit_password with that mobile
		s.on("api", "/user/4/1/send_mobilecode_for_password.json", r -> {
			String mobile = r.need("mobile").trim();
			User u = st.byMobile(mobile);
			if (u == null)
				return obj("result", false);
			st.sendCode(mobile, u.id, "password");
			return obj("result", true);
		});
		s.on("api", "/user/4/1/validate_mobile_for_password.json", r -> {
			String mobile = r.need("mobile").trim();
			boolean ok = st.useCode(mobile, "password", r.p("code").trim());
			if (ok)
				st.resetMobiles.add(mobile);
			return obj("result", ok);
		});
		s.on("api", "/user/4/1/edit_password.json", r -> {
			String password = r.p("password").length() > 0 ? r.p("password") : r.need("newpassword");
			String mobile = r.p("mobile").trim();
			User u;
			if (mobile.length() > 0) {
				if (!st.resetMobiles.remove(mobile) || (u = st.byMobile(mobile)) == null)
					return obj("result", false);
			} else {
				u = st.auth(r);
				if (!u.password.equals(r.p("oldpassword")))
					throw wrongPassword();
			}
			u.password = password;
			return obj("result", true);
		});
	}

	private static Object accessToken(Store st, Req r) {
		String grant = r.p("grant_type");
		User u;
		if (grant.equals("refresh_token")) {
			Store.Token t = st.tokens.get(r.need("refresh_token"));
			if (t == null || t.revoked || !t.refresh.equals(r.p("refresh_token")))
				throw invalidGrant();
			t.revoked = true;
			u = st.users.get(t.uid);
		} else if (grant.equals("password") || grant.equals("userid")) {
			u = r.p("uid").length() > 0 ? st.users.get(r.num("uid", 0)) : st.byLogin(r.need("username").trim());
			if (u == null)
				throw noUser();
			if (grant.equals("userid") && r.p("password").length() == 0) {
				// the app renews a session by uid alone; only a session not ended may be renewed
				if (!st.hasSession(u))
					throw invalidGrant();
			} else if (!u.password.equals(r.p("password"))) {
				throw wrongPassword();
			}
		} else {
			throw new ApiError(ApiError.BAD_GRANT_TYPE, "unsupported_grant_type", "不支持的授权方式");
		}
		return st.issue(u, 0);
	}

	private static Object quickCreate(Store st, Req r) {
		String name = r.need("username").trim();
		String password = r.need("password");
		String bind = r.p("bindinfo").trim();
		String mobile = bind.length() > 0 && !bind.contains("@") ? bind : r.p("mobile").trim();
		String email = bind.contains("@") ? bind : r.p("email").trim();
		if (st.byName(name) != null)
			throw new ApiError(ApiError.TAKEN, "name_taken", "用户名已存在");
		if (mobile.length() > 0 && st.byMobile(mobile) != null)
			throw new ApiError(ApiError.TAKEN, "mobile_taken", "手机号已被使用");
		for (User o : st.users.values())
			if (email.length() > 0 && o.email.equalsIgnoreCase(email))
				throw new ApiError(ApiError.TAKEN, "email_taken", "邮箱已被使用");
		User u = st.newUser(name, password);
		u.mobile = mobile;
		u.email = email;
		u.gender = r.p("sex");
		u.province = r.p("province");
		u.city = r.p("city");
		u.school = r.p("school");
		return st.issue(u, 1);
	}

	/** The first log-in with an app's openuid creates an account bound to it. */
	private static Object thirdParty(Store st, Req r) {
		String app = r.need("app").trim();
		String openuid = r.need("openuid").trim();
		r.need("access_token_ex");
		Integer id = st.thirdParty.get(app + ":" + openuid);
		if (id != null)
			return st.issue(st.users.get(id), 0);
		String name = app + "_" + openuid;
		for (int i = 2; st.byName(name) != null; i++)
			name = app + "_" + openuid + "_" + i;
		User u = st.newUser(name, st.newSecret());
		u.source = app;
		st.thirdParty.put(app + ":" + openuid, u.id);
		return st.issue(u, 1);
	}

	static boolean isMobile(String s) {
		return s.matches("1\\d{10}");
	}

	static ApiError noUser() {
		return new ApiError(ApiError.NO_USER, "user_not_exist", "用户不存在");
	}

	static ApiError wrongPassword() {
		return new ApiError(ApiError.WRONG_PASSWORD, "wrong_password", "密码错误");
	}

	static ApiError invalidGrant() {
		return new ApiError(ApiError.INVALID_GRANT, "invalid_grant", "登录信息已失效，请重新登录");
	}
}
