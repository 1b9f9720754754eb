/*
 * Builds the server addresses and the key=value&key=value parameter strings that the app sends to
 * them, with one static builder per request type. When the class loads, netMode() fixes NET_MODE,
 * which selects the host prefix in IP_TITLE_HTTP unless the calnoto.server system property
 * replaces it. The URL constants are then concatenated in textual order from IP, IP_USER and the
 * other prefixes. Builders pass free text through encode(), append numbers and tokens as they are,
 * and most add an api_key field. Several builders read the current user id or token straight from
 * MainConstants.getAccount(). No network I/O happens here; each builder returns a plain String for
 * the caller to send.
 */
package com.calnoto.weibo.constants;

import android.net.Uri;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static fields and static methods. The static fields initialise top to bottom on first
 * use of the class, so a field may read only fields declared above it. Calling the static method
 * netMode() from the first field is allowed because methods do not depend on declaration order.
 */
public class UrlConstants {

	/**
	 * Evaluated once during class initialisation. IP_TITLE_HTTP, IP, DEFAULT_HEAD and
	 * IP_ACCOUNTSERVICE are all derived from this value at that moment, so assigning NET_MODE
	 * later changes none of them or any constant built on them.
	 */
	public static boolean NET_MODE = netMode();
	public static String IP_TITLE_HTTP = System.getProperty("calnoto.server", NET_MODE ? "http://" : "http://test.");
	/**
	 * Both branches concatenate the same host, so the mode shows only through IP_TITLE_HTTP. The
	 * trailing slash lets the constants below append paths such as "statuses/show.json" directly.
	 */
	public static String IP = NET_MODE ? (IP_TITLE_HTTP + "api.videoweibo.example/") : (IP_TITLE_HTTP + "api.videoweibo.example/");
	/**
	 * Upload initialisation address on port 8080, built from the same prefix as IP. It ends with
	 * "?", so a query string can be appended to it directly with no separator.
	 */
	public static String IP_UPLOAD = IP_TITLE_HTTP + "utcc.videoweibo.example:8080/upload_init?";
	/**
	 * Fallback avatar image address. As with IP, both branches produce the same path, and only the
	 * prefix taken from IP_TITLE_HTTP varies between modes.
	 */
	public static String DEFAULT_HEAD = NET_MODE ? IP_TITLE_HTTP + "img.videoweibo.example/uphoto/000/000/000/undefine.jpg" : IP_TITLE_HTTP + "img.videoweibo.example/uphoto/000/000/000/undefine.jpg";

	/**
	 * Body for the username and password grant. Only the password goes through encode();
	 * grantType, refreshToken and username are appended raw, so they must not contain '&', '=' or
	 * spaces. StringBuffer.append writes a null String as the four letters "null", so a missing
	 * refresh token is sent as refresh_token=null rather than an empty field.
	 */
	public final static String Oauth2AccessToken(String username, String password, String grantType, String refreshToken) {
		StringBuffer params = new StringBuffer();
		params.append("grant_type=").append(grantType);
		params.append("&refresh_token=").append(refreshToken);
		params.append("&username=").append(username);
		params.append("&password=").append(encode(password));
		params.append("&api_key=YOUR_API_KEY");
		params.append("&secret_key=YOUR_SECRET_KEY");
		return params.toString();
	}

	/**
	 * Puts api_key first, so it is the only field here without a leading '&'. The query passes
	 * through encode(), so "cat video" goes out as q=cat+video. page and pagesize are printed in
	 * decimal as given, so a negative page is sent as page=-1.
	 */
	public static String getSearchTopic(String q, int page, int pagesize) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=YOUR_API_KEY");
		stringBuffer.append("&q=").append(encode(q));
		stringBuffer.append("&page=").append(page);
		stringBuffer.append("&count=").append(pagesize);
		return stringBuffer.toString();
	}

	/**
	 * Registration body. username, password and email are encoded, while province, city and school
	 * are appended raw and must already be URL-safe. No access token is sent, and the field order
	 * matches the parameter order.
	 */
	public final static String oauth2UserCreate(String username, String password, String email, String province, String city, String school) {
		StringBuffer params = new StringBuffer();
		params.append("username=").append(encode(username));
		params.append("&password=").append(encode(password));
		params.append("&email=").append(encode(email));
		params.append("&province=").append(province);
		params.append("&city=").append(city);
		params.append("&school=").append(school);
		params.append("&api_key=YOUR_API_KEY");

		return params.toString();
	}

	// uid登录地址
	public final static String oauth2Accesstoken(long uid, String password, String grantType, String refreshToken) {
		// Same fields and order as Oauth2AccessToken, except that the numeric uid replaces
		// username. A long prints in plain decimal, so uid needs no encoding, and password is
		// again the only encoded value.
		StringBuffer params = new StringBuffer();
		params.append("grant_type=").append(grantType);
		params.append("&refresh_token=").append(refreshToken);
		params.append("&uid=").append(uid);
		params.append("&password=").append(encode(password));
		params.append("&api_key=YOUR_API_KEY");
		params.append("&secret_key=YOUR_SECRET_KEY");

		return params.toString();
	}

	// 快速创建用户
	public final static String oauth2UserQuickCreate(String username, String password, String mobile, String sex) {
		// Only username and password are encoded; mobile and sex go in raw. The fields and their
		// order match userMobileCreate exactly, so both builders return the same string for the
		// same arguments.
		StringBuffer params = new StringBuffer();
		params.append("username=").append(encode(username));
		params.append("&password=").append(encode(password));
		params.append("&mobile=").append(mobile);
		params.append("&sex=").append(sex);
		params.append("&api_key=YOUR_API_KEY");

		return params.toString();
	}

	/**
	 * cuid is looked up from the logged-in account at call time and falls back to 0 when
	 * getAccount() returns null, so this builder also works before login. The thumbnail size is
	 * fixed at 160 by 120.
	 */
	public final static String statusesShow(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("tid=").append(tid).append("&cuid=").append(ii);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Differs from the six-argument overload only by the tid field, which sits between group and
	 * page. Both overloads fix width=160 and height=120 and append every numeric argument
	 * unencoded.
	 */
	public final static String follower(int uid, int attachtype, int group, int page, int tid, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&attachtype=").append(attachtype);
		params.append("&group=").append(group);
		params.append("&tid=").append(tid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Overload without tid. The request then carries no tid field at all, which is not the same
	 * string as sending tid=0.
	 */
	public final static String follower(int uid, int attachtype, int group, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&attachtype=").append(attachtype);
		params.append("&group=").append(group);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Minimal body of post id plus token. Every field that follows the first needs its leading
	 * '&'; the first field must not have one.
	 */
	public final static String statusesDestroy(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same fields as statusesDestroy, but api_key comes before access_token. Field order after the
	 * first field does not matter to a standard query-string parser, so only the leading field's
	 * missing '&' must be kept when rearranging.
	 */
	public final static String statusesOntop(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);

		return params.toString();
	}

	/**
	 * Fixes attachtype=0 and sends no blogtype field; the six-argument overload lets the caller
	 * choose both. cuid comes from the current account, or 0 when no one is logged in.
	 */
	public final static String userTimeline(int uid, int page, int page_size, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&cuid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(page_size);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&attachtype=0");
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Full form of userTimeline. attachtype and blogtype are appended after the fixed 160 by 120
	 * size, exactly as the caller passes them, with no range check.
	 */
	public final static String userTimeline(int uid, int page, int page_size, int attachtype, int blogtype, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&cuid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(page_size);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&attachtype=").append(attachtype);
		params.append("&blogtype=").append(blogtype);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Unlike the other feed builders, this one takes cuid from the caller rather than from
	 * MainConstants.getAccount(). A caller that wants the logged-in user must look the id up
	 * itself.
	 */
	public final static String statusesPublicTimeline(int tid, int cuid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&cuid=").append(cuid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Sends no width or height. cuid uses the same rule as statusesShow: the logged-in user's id,
	 * or 0 when getAccount() returns null.
	 */
	public final static String statusesShareVideo(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&cuid=").append(ii);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Authenticated variant, where the caller supplies both cuid and the token. api_key is placed
	 * ahead of access_token.
	 */
	public final static String statusesTop(int cuid, int page, int pagesize, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("cuid=").append(cuid);
		params.append("&page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * Anonymous variant. It sends only paging and api_key, with no cuid and no token, so it needs
	 * no logged-in account.
	 */
	public final static String statusesTop(int page, int pagesize) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * cuid is the first field here and falls back to 0 without an account. Paging and the fixed
	 * 160 by 120 size follow it.
	 */
	public final static String statusesRepostTop(int page, int pagesize, String access_token) {
		StringBuffer params = new StringBuffer();
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("cuid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Delegates with attachtype and blogtype both set to 0. For example, statusesTrends(t, 1, 20,
	 * tok) returns exactly the same string as statusesTrends(t, 1, 20, 0, 0, tok).
	 */
	public final static String statusesTrends(String trends, int page, int page_size, String access_token) {
		return statusesTrends(trends, page, page_size, 0, 0, access_token);
	}

	/**
	 * The current user's id is sent under the name uid here, not cuid as in the other feed
	 * builders, and it falls back to 0 without an account. trends is encoded, so "#a b" goes out
	 * as %23a+b and neither the '#' nor the space breaks the query.
	 */
	public final static String statusesTrends(String trends, int page, int page_size, int attachtype, int blogtype, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("trends=").append(encode(trends));
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&uid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(page_size);
		params.append("&attachtype=").append(attachtype);
		params.append("&blogtype=").append(blogtype);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid is a String appended raw, so a null uid is sent as uid=null. cuid comes from the
	 * account, with the same fallback to 0.
	 */
	public final static String statusesSearch(String q, String uid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("q=").append(encode(q));
		params.append("&uid=").append(uid);
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&cuid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same leading fields as statusesSearch, but it sends no cuid and asks for width=1 and
	 * height=1 instead of 160 by 120.
	 */
	public final static String statusesSearchNew(String q, String uid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("q=").append(encode(q));
		params.append("&uid=").append(uid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(1);
		params.append("&height=").append(1);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uids is encoded as a single value, so a comma-separated list such as "1,2" goes out as
	 * 1%2C2. A null list becomes an empty field, because encode() maps null to "".
	 */
	public final static String statusesAdvancedSearch(String q, String uids, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("q=").append(encode(q));
		params.append("&uids=").append(encode(uids));
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * isfollower is sent as the integer given. cuid comes from the account or 0, followed by
	 * paging and the fixed 160 by 120 size.
	 */
	public final static String statuesMentions(int isfollower, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("isfollower=").append(isfollower);
		int ii = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.append("&cuid=").append(ii);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Text-only post. status is encoded, but latitude, longitude and posstr are appended raw, so
	 * posstr must not contain '&' or spaces. This overload carries the fixed 160 by 120 size,
	 * which the seven-argument overload does not send.
	 */
	public final static String statuesUpdate(String status, String latitude, String longitude, String posstr, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("status=").append(encode(status));
		params.append("&latitude=").append(latitude);
		params.append("&longitude=").append(longitude);
		params.append("&posstr=").append(posstr);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Post with pictures. image_url and images both pass through encode(), so a null value becomes
	 * an empty field rather than the text null, and an address's ':' and '/' are percent-escaped.
	 */
	public final static String statuesUpdate(String status, String latitude, String longitude, String posstr, String image_url, String images, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("status=").append(encode(status));
		params.append("&latitude=").append(latitude);
		params.append("&longitude=").append(longitude);
		params.append("&posstr=").append(posstr);
		params.append("&image_url=").append(encode(image_url));
		params.append("&images=").append(encode(images));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Logs every input first, then builds the post body with isnine=true. Apart from the
	 * coordinates, the text fields go through encode() and the token is appended raw.
	 */
	public final static String statuesUpdateNineShoot(String status, String latitude, String longitude, String image_url, int width, int height, String video_playurl, String posstr,
			String tags, String access_token) {

		LogUtil.e("status:" + status + ":image_url:" + image_url + ":video_playurl:" + video_playurl + ":posstr:" + posstr + ":tags:" + tags + ":longitude:" + longitude + ":latitude:"
				+ latitude);
		// Uses trim(), so a string made only of spaces counts as blank too and is replaced by "0".
		// The longitude check below applies the same rule.
		if (latitude == null || latitude.trim().equals("")) {
			latitude = "0";
		}
		if (longitude == null || longitude.trim().equals("")) {
			longitude = "0";
		}
		// Any non-blank coordinate must parse as a double; otherwise Double.parseDouble throws
		// NumberFormatException before any string is built. Appending the parsed values reformats
		// them, so "0" goes out as 0.0 and "39.90" as 39.9.
		Double d = Double.parseDouble(latitude);
		double d2 = Double.parseDouble(longitude);
		StringBuffer params = new StringBuffer();
		params.append("status=").append(encode(status));
		params.append("&latitude=").append(d);
		params.append("&longitude=").append(d2);
		// image_url goes through android.net.Uri.encode instead of encode(). Spaces therefore
		// become %20 rather than '+'. A null value is replaced by an empty string before encoding,
		// so the field is still sent, just empty.
		params.append("&image_url=").append(Uri.encode(image_url != null ? image_url : ""));
		params.append("&isnine=true");
		params.append("&video_playurl=").append(encode(video_playurl));
		params.append("&posstr=").append(encode(posstr));
		params.append("&tags=").append(encode(tags));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * isComment is sent as a plain integer under is_comment. status is encoded, so an empty or
	 * null repost text gives status= with nothing after it.
	 */
	public final static String statusesRepost(int tid, String status, int isComment, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&status=").append(encode(status));
		params.append("&is_comment=").append(isComment);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * When cuid is 0 the cuid field is left out entirely, and page becomes the first field without
	 * a leading '&'; otherwise cuid leads. For example, (0, 2, 10) yields
	 * "page=2&count=10&width=160&height=120" plus the api_key field, while (7, 2, 10) starts
	 * "cuid=7&page=2". The api_key append after the branch begins with '&', so each branch must
	 * put at least one field first.
	 */
	public final static String statusesRecommendPai(int cuid, int page, int pagesize) {
		StringBuffer params = new StringBuffer();
		if (cuid == 0) {
			params.append("page=").append(page);
			params.append("&count=").append(pagesize);
			params.append("&width=").append(160);
			params.append("&height=").append(120);
		} else {
			params.append("cuid=").append(cuid);
			params.append("&page=").append(page);
			params.append("&count=").append(pagesize);
			params.append("&width=").append(160);
			params.append("&height=").append(120);
		}
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Unlike most builders, the image size comes from the caller, and api_key is the leading
	 * field. Paging follows the size fields.
	 */
	public final static String getHotRecommentNewPaI(int imageWidth, int imageHeight, int page, int count) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&width=").append(imageWidth);
		head.append("&height=").append(imageHeight);
		head.append("&page=").append(page);
		head.append("&count=").append(count);
		return head.toString();
	}

	/**
	 * Returns the api_key field alone. getHotRecomment, userRecommendHot, topicRecommendPai and
	 * shop build exactly the same string, so these builders differ only in which URL their result
	 * is sent to.
	 */
	public final static String getHotRecommentAdvert() {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		return head.toString();
	}

	/**
	 * Takes the token from the logged-in account instead of from an argument. getAccount() is
	 * dereferenced without a null check, so calling this before login throws NullPointerException.
	 * fids is appended raw.
	 */
	public final static String getActivitiesInfo(String fids) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&access_token=").append(MainConstants.getAccount().getAccess_token());
		head.append("&fids=").append(fids);
		return head.toString();
	}

	/**
	 * Has the same account requirement as getActivitiesInfo. Its output is identical to
	 * makeApiTokenArgs.
	 */
	public static final String getNewFriendsCount() {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&access_token=").append(MainConstants.getAccount().getAccess_token());
		return head.toString();
	}

	/**
	 * Same body shape as statusesOntop: post id, api_key, then token.
	 */
	public final static String statusesPraise(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * Pages through one post's list with the fixed 160 by 120 size. pagesize is sent under the
	 * wire name count.
	 */
	public final static String statusesReport(int tid, int page, int pagesize, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Needs no post id: paging, the fixed 160 by 120 size, api_key and token.
	 */
	public final static String userLikePraised(int page, int pagesize, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * Adds tid after paging and sends no image size, unlike userLikePraised.
	 */
	public final static String userlikePraises(int page, int pagesize, int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(pagesize);
		params.append("&tid=").append(tid);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * mobile and sex are appended raw, so mobile must already be a URL-safe string such as plain
	 * digits. Only username and password are encoded.
	 */
	public final static String userMobileCreate(String username, String password, String mobile, String sex) {
		StringBuffer params = new StringBuffer();
		params.append("username=").append(encode(username));
		params.append("&password=").append(encode(password));
		params.append("&mobile=").append(mobile);
		params.append("&sex=").append(sex);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Returns null instead of a parameter string when username is null, so callers must check the
	 * result before sending. Any other value, including "", produces a full string.
	 */
	public final static String userShow(String username, String access_token) {
		if (null == username) {
			return null;
		}
		StringBuffer params = new StringBuffer();
		params.append("username=").append(encode(username));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Wire names differ from the parameter names: du is sent as school, stu_class as school_ex,
	 * user_name as introduction, sex as gender, brith as birthday and department as work_name.
	 * year is converted to text before encoding, so 2012 becomes "2012". Every string passes
	 * through encode(), so null values become empty fields.
	 */
	public final static String userUpdateData(String province, String city, String du, String stu_class, int year, String department, String user_name, String sex, String brith,
			String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("province=").append(encode(province));
		params.append("&city=").append(encode(city));
		params.append("&school=").append(encode(du));
		params.append("&introduction=").append(encode(user_name));
		params.append("&gender=").append(encode(sex));
		params.append("&birthday=").append(encode(brith));
		params.append("&school_ex=").append(encode(stu_class));
		params.append("&school_year=").append(encode(year + ""));
		params.append("&work_name=").append(encode(department));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * imageURL is appended without encoding, so it must already be URL-safe; a '&' inside it would
	 * start a new field. This overload shares its name with the profile overload above but sends
	 * only the image field, the token and api_key.
	 */
	public final static String userUpdateData(String imageURL, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("imageURL=").append(imageURL);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * listtype is always the literal LastMicroBlogList; only usertype and paging vary between
	 * calls.
	 */
	public final static String userRank(int usertype, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("usertype=").append(usertype);
		params.append("&listtype=" + "LastMicroBlogList");
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Three caller values plus api_key, all numeric or token, so nothing here is encoded.
	 */
	public final static String userSuggestionMayInterested(int uid, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid is read from the logged-in account without a null check, so this builder needs a login.
	 * typeid is a String appended raw after the encoded query.
	 */
	public final static String userSearch(String q, int page, int count, String typeid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(MainConstants.getAccount().getUserId());
		params.append("&q=").append(encode(q));
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&typeid=").append(typeid);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The token is the second parameter in the signature but the fourth field in the output. Only
	 * q is encoded.
	 */
	public final static String userSearchFollow(String q, String access_token, int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("q=").append(encode(q));
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid comes from the caller, not from the account.
	 */
	public final static String userUnreadCount(int uid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * last_id is an int here, while get_push_msg_param takes it as a String; both put api_key
	 * first.
	 */
	public final static String userPushMessage(int last_id, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&access_token=").append(accessToken);
		params.append("&last_id=").append(last_id);
		return params.toString();
	}

	/**
	 * tids is appended raw, so an id list must not contain characters that need escaping.
	 */
	public final static String getWeiboByID(String tids, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&access_token=").append(accessToken);
		params.append("&tids=").append(tids);
		return params.toString();
	}

	public final static String userRecommendHot() {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * msgtype is fixed to bind. Both mobile numbers are appended raw.
	 */
	public final static String userUpdateMobile(String mobile, String newmobile, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("mobile=").append(mobile);
		params.append("&newmobile=").append(newmobile);
		params.append("&msgtype=bind");
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	// 发送验证码 未登录
	public final static String userSendMobileCode(String mobile) {
		// Sends only the raw mobile number and api_key. userSendMobilecode below adds a
		// caller-chosen msgtype and the token.
		StringBuffer params = new StringBuffer();
		params.append("mobile=").append(mobile);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	// 发送验证码 已登录
	public final static String userSendMobilecode(String mobile, String msgtype, String accessToken) {
		// msgtype comes from the caller here, whereas userUpdateMobile fixes it to bind.
		StringBuffer params = new StringBuffer();
		params.append("mobile=").append(mobile);
		params.append("&msgtype=").append(msgtype);
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Verifies a code for the user identified by the token; code is appended raw.
	 */
	public final static String userValidateMobile(String code, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("code=").append(code);
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Identifies the user by mobile number instead of a token. code is the second argument but
	 * becomes the first field.
	 */
	public final static String userValidateMobile2(String mobile, String code) {
		StringBuffer params = new StringBuffer();
		params.append("code=").append(code);
		params.append("&mobile=").append(mobile);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Both values are appended raw.
	 */
	public final static String userUnbindMobile(String mobile, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("mobile=").append(mobile);
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Plain paging with a token.
	 */
	public final static String userSystemUsers(int page, int count, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid comes from the caller.
	 */
	public final static String userMobileIsvalidate(int uid, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&access_token=").append(accessToken);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Puts api_key ahead of the token; only uid identifies whose details are asked for.
	 */
	public final static String getWorkAndSchool(int uid, String accessToken) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(accessToken);
		return params.toString();
	}

	/**
	 * uid is a long, so ids beyond the int range print in full. q is encoded and typeid is sent as
	 * an integer.
	 */
	public final static String getRelateUser(long uid, String q, int typeid, int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&q=").append(encode(q));
		params.append("&typeid=").append(typeid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Cuts the list off at its last comma, so "a,b," is sent as a,b and "a,b" as a. The argument
	 * must contain a comma: with none, lastIndexOf returns -1 and substring(0, -1) throws
	 * StringIndexOutOfBoundsException, and a null argument throws NullPointerException. The kept
	 * part is appended unencoded.
	 */
	public final static String getMobileUserByLocal(String accessToken, String mobile) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&access_token=").append(accessToken);
		params.append("&mobile=").append(mobile.substring(0, mobile.lastIndexOf(",")));
		return params.toString();
	}

	/**
	 * api_key first, then the token and paging.
	 */
	public final static String getUserContactsFollows(String accessToken, int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&access_token=").append(accessToken);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		return params.toString();
	}

	/**
	 * None of the three values is encoded, including the external token, so each must already be
	 * URL-safe.
	 */
	public final static String thirdPartLogin(String openuid, String access_token_ex, String app) {
		StringBuffer params = new StringBuffer();
		params.append("openuid=").append(openuid);
		params.append("&access_token_ex=").append(access_token_ex);
		params.append("&app=").append(app);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Anonymous paging only.
	 */
	public final static String paiRank(int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Paging for a given uid with a token.
	 */
	public final static String friends(int uid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Both ids are numeric, so nothing needs encoding.
	 */
	public final static String friendshipShow(int uid, int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * friendshipCreate, friendshipsCreateEx, friendshipsDestroyEx and friendshipDestroy all build
	 * ouid, token and api_key in the same order, so their strings are identical; only the URL they
	 * are sent to decides the action.
	 */
	public final static String friendshipCreate(int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String friendshipsCreateEx(int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String friendshipsDestroyEx(int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * ouids is encoded as one value, so separators inside the list are escaped (a comma becomes
	 * %2C).
	 */
	public final static String friendshipsCreateBatch(String ouids, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouids=").append(encode(ouids));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String friendshipDestroy(int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same field layout as friends.
	 */
	public final static String friendshipFollowers(int uid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid plus token; groups are chosen by the URL, not by a field.
	 */
	public final static String FollowerGroup(int uid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * ouid, token and api_key, the same shape as friendshipCreate.
	 */
	public final static String friendshipsGroupsMemebersPosition(int ouid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Each of the four lists is encoded on its own. A null list becomes an empty field rather than
	 * being left out.
	 */
	public final static String friendshipsGroupsModified(String groupids, String groupnames, String ugroupids, String ugroupnames, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("groupids=").append(encode(groupids));
		params.append("&groupnames=").append(encode(groupnames));
		params.append("&ugroupids=").append(encode(ugroupids));
		params.append("&ugroupnames=").append(encode(ugroupnames));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * groupauthority goes in as an integer, while the name and description are encoded.
	 */
	public final static String friendshipsGroupsCreate(String groupname, int groupauthority, String groupdescription, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("groupname=").append(encode(groupname));
		params.append("&groupauthority=").append(groupauthority);
		params.append("&groupdescription=").append(encode(groupdescription));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * groupids is encoded as a single value.
	 */
	public final static String friendshipsGroupsMembersUpdate(int ouid, String groupids, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&groupids=").append(encode(groupids));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * groupid is numeric; paging follows it.
	 */
	public final static String friendshipsGroupsMembers(int groupid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("groupid=").append(groupid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * group sits between uid and paging, followed by the fixed 160 by 120 size.
	 */
	public final static String favoriteUserTimeline(int uid, int group, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&group=").append(group);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * favoritesIsFavorited, favoritesCreate and favoritesDestroy build the same string; the URL
	 * chooses the action.
	 */
	public final static String favoritesIsFavorited(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String favoritesCreate(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String favoritesDestroy(int tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Takes a long tid, so ids above the int range fit; otherwise it matches favoritesCreate.
	 */
	public final static String favoritesCreateEx(long tid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The token is the first field here, with api_key after it.
	 */
	public final static String videoCategory(String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The caller supplies width and height, which come before paging in the output.
	 */
	public final static String videoUserTimeline(int uid, int page, int count, int width, int height, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Anonymous: only the size and api_key.
	 */
	public final static String videoRecommendHot(int width, int height) {
		StringBuffer params = new StringBuffer();
		params.append("width=").append(width);
		params.append("&height=").append(height);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * videoNew, videoHot and videoMostComment build identical strings for the same arguments; the
	 * chosen URL decides which list is returned.
	 */
	public final static String videoNew(int page, int count, int width, int height) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String videoHot(int page, int count, int width, int height) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String videoMostComment(int page, int count, int width, int height) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * video_tag is encoded; the size and paging come from the caller.
	 */
	public final static String videoSearchTag(String video_tag, int width, int height, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("video_tag=").append(encode(video_tag));
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Anonymous; the size comes before paging.
	 */
	public final static String videoSearchCategory(int width, int height, int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("width=").append(width);
		params.append("&height=").append(height);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The query and both id lists are encoded separately.
	 */
	public final static String videoAdvancedSearch(String q, String uids, String cids, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("q=").append(encode(q));
		params.append("&uids=").append(encode(uids));
		params.append("&cids=").append(encode(cids));
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * vid and token only.
	 */
	public final static String videoShare(int vid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * vid is a String appended raw here, while videoReplyComment takes an int. content is encoded.
	 */
	public final static String videoCreateComment(String vid, String content, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&content=").append(encode(content));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Carries both the comment's tid and the video's vid, then the encoded content.
	 */
	public final static String videoReplyComment(int tid, int vid, String content, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&vid=").append(vid);
		params.append("&content=").append(encode(content));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * No token, so no login is needed.
	 */
	public final static String videoCount(int vid) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * vid plus token.
	 */
	public final static String videoDestroy(int vid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * video_url is appended without encoding, so an address containing '&' or '?' must be escaped
	 * by the caller first.
	 */
	public final static String videoShowByVideoUrl(String video_url, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("video_url=").append(video_url);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same raw video_url rule as videoShowByVideoUrl; no token is sent.
	 */
	public final static String videoPlayCount(String video_url) {
		StringBuffer params = new StringBuffer();
		params.append("video_url=").append(video_url);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * vid plus token.
	 */
	public final static String videoPlayAdd(int vid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Always sends an empty content field and istopic=true alongside the vid.
	 */
	public final static String liveShare(int vid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&content=&istopic=true");
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same layout as videoUserTimeline.
	 */
	public final static String liveUserTimeline(int uid, int page, int count, int width, int height, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Page size comes from MainConstants.REQUEST_PAGE_SIZE, and the token comes from the logged-in
	 * account without a null check, so this builder needs a login.
	 */
	public final static String videoLiveNowList(int lid, int page) {
		StringBuffer params = new StringBuffer();
		params.append("lid=").append(lid);
		params.append("&page=").append(page);
		params.append("&count=").append(MainConstants.REQUEST_PAGE_SIZE);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(MainConstants.getAccount().getAccess_token());
		return params.toString();
	}

	/**
	 * lid plus encoded content.
	 */
	public final static String videoLiveComment(int lid, String content, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("lid=").append(lid);
		params.append("&content=").append(encode(content));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * tid, lid, then encoded content.
	 */
	public final static String videoLiveReComment(int tid, int lid, String content, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&lid=").append(lid);
		params.append("&content=").append(encode(content));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * lid plus token.
	 */
	public final static String liveDestroy(int lid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("lid=").append(lid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Paging for one post's comments.
	 */
	public final static String commentBlog(int tid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid is read from the logged-in account without a null check. commentToMe produces an
	 * identical string, so the URL decides which comments come back.
	 */
	public final static String commentMentionsMe(int isfollower, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(MainConstants.getAccount().getUserId());
		params.append("&isfollower=").append(isfollower);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String commentToMe(int isfollower, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(MainConstants.getAccount().getUserId());
		params.append("&isfollower=").append(isfollower);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same account requirement as commentMentionsMe, with no isfollower field.
	 */
	public final static String commentByMe(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(MainConstants.getAccount().getUserId());
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Plain paging with a token.
	 */
	public final static String commentTop(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * commentToVideo and commentToLive differ only in the id field's name, vid or lid.
	 */
	public final static String commentToVideo(int vid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("vid=").append(vid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String commentToLive(int lid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("lid=").append(lid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Both the post id and the comment id are sent.
	 */
	public final static String commentDestroy(int tid, int cid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&cid=").append(cid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Only the comment id is sent.
	 */
	public final static String videoCommentDestroy(int cid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("cid=").append(cid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * contents is encoded, and isRepost goes in as a plain integer under is_repost.
	 */
	public final static String commentCreate(int tid, String contents, int isRepost, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("tid=").append(tid);
		params.append("&contents=").append(encode(contents));
		params.append("&is_repost=").append(isRepost);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Same as commentCreate, but keyed by the comment id cid instead of tid.
	 */
	public final static String commentReply(int cid, String contents, int isRepost, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("cid=").append(cid);
		params.append("&contents=").append(encode(contents));
		params.append("&is_repost=").append(isRepost);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Overload without a user; the long-uid overload below prepends uid.
	 */
	public final static String topicHot(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * uid is a long and leads the string.
	 */
	public final static String topicHot(long uid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * api_key alone, identical to getHotRecommentAdvert.
	 */
	public final static String getHotRecomment() {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		return head.toString();
	}

	/**
	 * Sends a fixed thumbnail size of 120 by 90 as one literal, after the encoded query and
	 * paging.
	 */
	public final static String getTotalSearch(String q, int page, int count) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&q=").append(encode(q));
		head.append("&page=").append(page);
		head.append("&count=").append(count);
		head.append("&width=120&height=90");
		return head.toString();
	}

	/**
	 * uid plus token.
	 */
	public final static String topicFollow(int uid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * topicFollowCreate and topicFollowDestroy build identical strings with the encoded topic
	 * name.
	 */
	public final static String topicFollowCreate(String topic_name, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("topic_name=").append(encode(topic_name));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	public final static String topicFollowDestroy(String topic_name, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("topic_name=").append(encode(topic_name));
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * api_key alone.
	 */
	public final static String topicRecommendPai() {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * cuid is read from the account without the null fallback that statusesShow uses, so this
	 * builder needs a login.
	 */
	public final static String graffitiTimeline(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&cuid=").append(MainConstants.getAccount().getUserId());
		params.append("&width=").append(160);
		params.append("&height=").append(120);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * image_url is appended raw while images is encoded. The coordinates, posstr and the
	 * caller-given size are appended as passed.
	 */
	public final static String graffitiCreate(String status, String image_url, String images, String latitude, String longitude, String posstr, int width, int height,
			String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("status=").append(encode(status));
		params.append("&image_url=").append(image_url);
		params.append("&images=").append(encode(images));
		params.append("&latitude=").append(latitude);
		params.append("&longitude=").append(longitude);
		params.append("&posstr=").append(posstr);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * Plain paging with a token.
	 */
	public final static String messages(int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * messageid leads, then the other user's id and paging.
	 */
	public final static String messagesUserTimeline(int messageid, int ouid, int page, int count, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("messageid=").append(messageid);
		params.append("&ouid=").append(ouid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The caller supplies the size, placed after both ids.
	 */
	public final static String messagesAfterID(int ouid, int messageid, int width, int height, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&messageid=").append(messageid);
		params.append("&width=").append(width);
		params.append("&height=").append(height);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Logs its name first. message is encoded, but timelength, att_url and image_url are appended
	 * raw and must be URL-safe.
	 */
	public final static String messageCreate(int ouid, String message, int attachtype, String timelength, String att_url, String image_url, String access_token) {
		LogUtil.e("messageCreate");
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&message=").append(encode(message));
		params.append("&attachtype=").append(attachtype);
		params.append("&timelength=").append(timelength);
		params.append("&att_url=").append(att_url);
		params.append("&image_url=").append(image_url);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * messageid plus token.
	 */
	public final static String messagesDestroy(int messageid, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("messageid=").append(messageid);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	// the token of the logged-in account is sent, not the passed one
	public final static String messagesDestroySession(int ouid, String access_token) {
		// Dereferences getAccount() without a null check, so this builder needs a login.
		StringBuffer params = new StringBuffer();
		params.append("ouid=").append(ouid);
		params.append("&access_token=").append(MainConstants.getAccount().getAccess_token());
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Anonymous; typeid is numeric.
	 */
	public final static String adTimeline(int typeid, int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("typeid=").append(typeid);
		params.append("&page=").append(page);
		params.append("&count=").append(count);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Anonymous paging.
	 */
	public final static String adAppTimeline(int page, int count) {
		StringBuffer params = new StringBuffer();
		params.append("page=").append(page);
		params.append("&count=").append(count);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Sends no api_key and uses camelCase field names; pageSize comes before pageNo.
	 */
	public static String GetAdvise(int typeId, int pageSize, int pageNo) {
		StringBuffer params = new StringBuffer();
		params.append("typeId=").append(typeId);
		params.append("&pageSize=").append(pageSize);
		params.append("&pageNo=").append(pageNo);
		return params.toString();
	}

	/**
	 * count comes before page here, the reverse of most builders.
	 */
	public final static String systemSysmsg(int uid, int count, int page, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("uid=").append(uid);
		params.append("&count=").append(count);
		params.append("&page=").append(page);
		params.append("&access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * Token first, then api_key.
	 */
	public final static String userRecommand(String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("access_token=").append(access_token);
		params.append("&api_key=YOUR_API_KEY");
		return params.toString();
	}

	/**
	 * The api key is a parameter here rather than fixed. externalId is a long printed in decimal,
	 * and externalToken is appended raw.
	 */
	public static String thirdPartParams(String apiKey, String accesstoken, String externalToken, long externalId, int page, int externalType) {
		StringBuffer paiParam = new StringBuffer();
		paiParam.append("api_key=").append(apiKey);
		paiParam.append("&access_token=").append(accesstoken);
		paiParam.append("&access_token_ex=").append(externalToken);
		paiParam.append("&uid_ex=").append(externalId);
		paiParam.append("&type_ex=").append(externalType);
		paiParam.append("&page=").append(page);
		return paiParam.toString();
	}

	/**
	 * Same as thirdPartParams, but the external id is a String and count is always 25.
	 */
	public static String thirdPartParams2(String apiKey, String accesstoken, String externalToken, String externalId, int page, int externalType) {
		StringBuffer paiParam = new StringBuffer();
		paiParam.append("api_key=").append(apiKey);
		paiParam.append("&access_token=").append(accesstoken);
		paiParam.append("&access_token_ex=").append(externalToken);
		paiParam.append("&uid_ex=").append(externalId);
		paiParam.append("&type_ex=").append(externalType);
		paiParam.append("&page=").append(page);
		paiParam.append("&count=25");
		return paiParam.toString();
	}

	/**
	 * Returns a complete URL with its own query string, not just parameters. The host is built
	 * from IP_TITLE_HTTP, so test mode and calnoto.server change it too. uid comes from the
	 * account without a null check, and client is always 2.
	 */
	public static final String get_Live_init() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(IP_TITLE_HTTP + "ltcc.videoweibo.example:80/").append("live_init");
		stringBuffer.append("?uid=").append(MainConstants.getAccount().getUserId());
		stringBuffer.append("&client=2");
		return stringBuffer.toString();
	}

	/**
	 * cv is sent as an integer beside api_key.
	 */
	public final static String clientUpdate(int cv) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&cv=").append(cv);
		return params.toString();
	}

	/**
	 * last_id is a String appended raw, unlike the int form in userPushMessage.
	 */
	public final static String get_push_msg_param(String last_id, String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&last_id=").append(last_id);
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	/**
	 * Same string as makeApiTokenArgs, except that the token is passed in.
	 */
	public final static String square(String access_token) {
		StringBuffer params = new StringBuffer();
		params.append("api_key=YOUR_API_KEY");
		params.append("&access_token=").append(access_token);
		return params.toString();
	}

	public static final String IP_ACCOUNTSERVICE = System.getProperty("calnoto.server", NET_MODE ? "https://" : "http://test.") + "graph.videoweibo.example/oauth2/";

	/**
	 * URL_OAUTH2_ACCESS_TOKEN and URL_OAUTH2_ACCESSTOKEN, declared below, resolve to the same
	 * address.
	 */
	public static final String URL_OAUTH2_ACCESS_TOKEN = IP_ACCOUNTSERVICE + "access_token.json";
	public static final String URL_LOGOUT = IP_ACCOUNTSERVICE + "end_session.json";

	public static final String URL_OAUTH2_USER_CREATE = IP_ACCOUNTSERVICE + "user_create.json";

	public static final String URL_OAUTH2_USER_QUICK_CREATE = IP_ACCOUNTSERVICE + "user_quick_create2.json";

	public static final String URL_OAUTH2_ACCESSTOKEN = IP_ACCOUNTSERVICE + "access_token.json";

	/**
	 * The statuses constants that follow spell out IP + "statuses/" themselves, so changing this
	 * prefix alone does not move them.
	 */
	public static final String IP_BLOGSERVICE = IP + "statuses/";

	public static final String URL_STATUSES_SHOW = IP + "statuses/show.json";

	public static final String URL_FOLLOWER = IP + "statuses/follower.json";

	public static final String URL_STATUSES_DESTROY = IP + "statuses/destroy.json";
	public static final String URL_STATUSES_ONTOP = IP + "statuses/settop.json";

	public static final String URL_STATUSES_USER_TIMELINE = IP + "statuses/user_timeline.json";

	public static final String URL_STATUSES_PUBLIC_TIMELINE = IP + "statuses/public_timeline.json";

	public static final String URL_STATUSES_SHARE_VIDEO = IP + "statuses/share_video.json";

	public static final String URL_STATUSES_TOP = IP + "statuses/4/1/top.json";

	public static final String URL_STATUSES_REPOST_TOP = IP + "statuses/repost/top.json";
	// 话题获取话题

	public static final String URL_SEARCH_TOPIC = IP + "topic/search.json";
	public static final String URL_STATUSES_TRENDS = IP + "statuses/trends.json";

	public static final String URL_STATUSES_SEARCH = IP + "statuses/search.json";

	public static final String URL_STATUSES_ADVANCED_SEARCH = IP + "statuses/4/1/search.json";

	public static final String URL_STATUSES_MENTIONS = IP + "statuses/mentions.json";

	public static final String URL_STATUSES_UPDATE = IP + "statuses/update.json";

	public static final String URL_STATUSES_REPOST = IP + "statuses/repost.json";

	public static final String URL_STATUSES_RECOMMEND_PAI = IP + "statuses/recommend_pai.json";

	public static final String URL_HOT_RECOMMENT_NEW_PAI = IP + "statuses/4/1/recommend_9spai.json";

	public static final String URL_HOT_RECOMMENT_ADVERT = IP + "system/4/1/headnetlivehotrecommend.json";

	public static final String URL_ACTIVITIES_INFO = IP + "feature/getfeatureinfo.json";

	public static final String URL_NEW_FRIENDS_COUNT = IP + "friendships/4/1/2/5/newfriendscount.json";
	public static final String URL_STATUSES_PRAISE = IP + "statuses/setlike.json";
	public static final String URL_STATUSES_PRAISE_CANCEL = IP + "statuses/cancellike.json";

	public static final String URL_STATUSES_REPORT = IP + "statuses/4/1/repostlist.json";

	public static final String IP_USER_LIKE = IP + "userlike/";
	public static final String URL_USERLIKE_PRAISED = IP_USER_LIKE + "tome.json";
	public static final String URL_USERLIKE_PRAISES = IP_USER_LIKE + "tostatus.json";
	/**
	 * Some later user addresses (URL_WORK_AND_SCHOOL, URL_RELATE_USER, URL_CHECK_MOBLE)
	 * concatenate IP + "user/" directly, which produces the same text as this prefix.
	 */
	public static final String IP_USER = IP + "user/";
	public static final String URL_USER_MOBILE_CREATE = IP_USER + "4/1/mobile_create.json";

	public static final String URL_USER_SHOW = IP_USER + "show.json";

	public static final String URL_USER_UPDATE_DATA = IP_USER + "update_data.json";

	public static final String URL_CHANGE_BACKGROUND = IP_USER + "4/1/modifybackground.json";

	public static final String URL_USER_RANK = IP_USER + "rank.json";

	public static final String URL_USER_SUGGESTIONS_MAYINTERESTED = IP_USER + "suggestions/may_interested.json";

	public static final String URL_USER_SEARCH = IP_USER + "4/1/search.json";

	public static final String URL_USER_SEARCH_ALLFOLLOW = IP_USER + "4/1/searchfollow.json";

	public static final String URL_USER_GET_ALLFOLLOW = IP + "friendships/friends_zip.json";

	public static final String URL_USER_GET_THIRD_PART = IP_USER + "4/1/follow_ex.json";

	public static final String URL_USER_UNREAD_COUNT = IP_USER + "unread_count.json";

	public static final String URL_PUSH_MESSAGE = IP + "system/4/1/push_msg.json";

	public static final String URL_GET_WEIBOBYID = IP + "statuses/gets.json";

	public static final String URL_USER_RECOMMEND_HOT = IP_USER + "recommend_hot.json";

	public static final String URL_USER_FIND_PSW_BY_PHONE = IP_USER + "4/1/send_mobilecode_for_password.json";

	public static final String URL_USER_VERIFY_CODE = IP_USER + "4/1/validate_mobile_for_password.json";

	public static final String URL_USER_FIND_PSW_BY_EMAIL = IP_USER + "4/1/findpassword_by_email.json";

	public static final String URL_USER_CHANGE_PSW = IP_USER + "4/1/edit_password.json";

	public static final String URL_USER_UPDATE_MOBILE = IP_USER + "update_mobile.json";

	public static final String URL_USER_UPDATE_UNAME = IP_USER + "4/1/edit_name.json";

	/**
	 * URL_USER_SEND_MOBILE_CODE and URL_USER_SEND_MOBILECODE differ only by the 4/1 segment in the
	 * path, so they are distinct endpoints.
	 */
	public static final String URL_USER_SEND_MOBILE_CODE = IP_USER + "4/1/send_mobilecode.json";

	public static final String URL_USER_SEND_MOBILECODE = IP_USER + "send_mobilecode.json";
	public static final String URL_USER_VALIDATE_MOBILE = IP_USER + "validate_mobile.json";

	public static final String URL_USER_VALIDATE_MOBILE2 = IP_USER + "4/1/validate_mobile.json";

	public static final String URL_USER_UNBIND_MOBILE = IP_USER + "unbind_mobile.json";

	public static final String URL_USER_SYSTEM_USERS = IP_USER + "system_users.json";

	public static final String URL_USER_MOBILE_ISVALIDATE = IP_USER + "mobile_isvalidate.json";

	public static final String URL_USER_EMAIL_ISVALIDATE = IP_USER + "email_exist.json";

	public static final String URL_WORK_AND_SCHOOL = IP + "user/4/1/show_exinfo.json";

	/**
	 * Resolves to exactly the same text as URL_USER_SEARCH.
	 */
	public static final String URL_RELATE_USER = IP + "user/4/1/search.json";

	public static final String URL_CHECK_MOBLE = IP + "user/4/1/check_mobile.json";

	public static final String URL_USERCONTACTSFOLLOWS = IP + "user/4/1/usercontactsfollows.json";

	public static final String URL_THIRDPART_LOGIN = IP_USER + "4/1/2/thirdparty_login.json";

	/**
	 * Absolute address that ignores NET_MODE and calnoto.server.
	 */
	public static final String URL_RENREN_FRIEND = "https://api.renren.com/restserver.do";

	public static final String URL_PAI_RANK = IP_USER + "4/1/pai_rank.json";

	/**
	 * Ends with a slash, so names appended to it need no leading separator.
	 */
	public static final String IP_FRIENDSERVICE = IP + "friendships/";

	public static final String URL_FRIENDS = IP_FRIENDSERVICE + "friends.json";

	public static final String URL_FRIENDSHIPS_SHOW = IP_FRIENDSERVICE + "show.json";

	public static final String URL_FRIENDSHIPS_CREATE = IP_FRIENDSERVICE + "create.json";

	public static final String URL_FRIENDSHIPS_CREATE_EX = IP_FRIENDSERVICE + "create_ex.json";

	public static final String URL_FRIENDSHIPS_DESTROY_EX = IP_FRIENDSERVICE + "destroy_ex.json";

	public static final String URL_FRIENDSHIPS_CREATE_BATCH = IP_FRIENDSERVICE + "create_batch.json";

	public static final String URL_FRIENDSHIPS_DESTROY = IP_FRIENDSERVICE + "destroy.json";

	public static final String URL_FRIENDSHIPS_FOLLOWERS = IP_FRIENDSERVICE + "followers.json";

	public static final String URL_FRIENDSHIPS_GROUPS = IP_FRIENDSERVICE + "/groups.json";

	public static final String URL_FRIENDSHIPS_GROUPS_MEMBERS_POSITION = IP_FRIENDSERVICE + "/groups/members/position.json";

	public static final String URL_FRIENDSHIPS_GROUPS_MODIFIED = IP_FRIENDSERVICE + "groups/create_destroy_update_batch.json";

	public static final String URL_FRIENDSHIPS_GROUPS_CREATE = IP_FRIENDSERVICE + "groups/create.json";

	public static final String URL_FRIENDSHIPS_GROUPS_MEMBERS_UPDATE = IP_FRIENDSERVICE + "groups/members/update.json";

	public static final String URL_FRIENDSHIPS_GROUPS_MEMBBERS = IP_FRIENDSERVICE + "groups/members.json";

	public static final String IP_FAVORITES = IP + "favorites/";

	public static final String URL_FAVORITE_USER_TIMELINE = IP_FAVORITES + "user_timeline.json";

	public static final String URL_FAVORITES_IS_FAVORITED = IP_FAVORITES + "is_favorited.json";

	public static final String URL_FAVORITES_CREATE = IP_FAVORITES + "create.json";

	public static final String URL_FAVORITES_DESTROY = IP_FAVORITES + "destroy.json";

	public static final String URL_FAVORITES_CREATE_EX = IP_FAVORITES + "create_ex.json";

	/**
	 * Also reused as IP_COMMENT_LIVE, so changing it moves the live comment address too.
	 */
	public static final String IP_FAVORITES_NET_LIVE = IP + "4/live/1/";

	public static final String URL_FAVORITES_NET_LIVE = IP_FAVORITES_NET_LIVE + "netlivefavorite.json";

	public static final String URL_FAVORITES_IS_NET_LIVE = IP_FAVORITES_NET_LIVE + "isfavoritenetlive.json";

	public static final String URL_DELNETLIVEFAVORITE_NET_LIVE = IP_FAVORITES_NET_LIVE + "delnetlivefavorite.json";
	public static final String URL_FAVORITES_NET_LIVE_LIST = IP_FAVORITES_NET_LIVE + "favoritenetlivelist.json";

	public static final String IP_VIDEO = IP + "video/";

	public static final String URL_VIDEO_CATEGORY = IP_VIDEO + "4/1/2/5/user_category.json";
	public static final String URL_VIDEO_USER_TIMELINE = IP_VIDEO + "user_timeline.json";

	public static final String URL_VIDEO_RECOMMEND_HOT = IP_VIDEO + "recommend_hot.json";

	public static final String URL_VIDEO_NEW = IP_VIDEO + "new.json";
	public static final String URL_VIDEO_HOT = IP_VIDEO + "hot.json";
	public static final String URL_VIDEO_MOST_COMMENT = IP_VIDEO + "most_comment.json";
	public static final String URL_VIDEO_SEARCH_TAG = IP_VIDEO + "search_tag.json";
	public static final String URL_VIDEO_SEARCH_CATEGORY = IP_VIDEO + "search_category.json";
	/**
	 * Built from IP with its own path rather than from IP_VIDEO.
	 */
	public static final String URL_VIDEO_ADVANCED_SEARCH = IP + "4/video/1/search.json";
	public static final String URL_VIDEO_SHARE = IP_VIDEO + "share.json";
	public static final String URL_VIDEO_CREATE_COMMENT = IP_VIDEO + "create_comment.json";
	public static final String URL_VIDEO_REPLY_COMMENT = IP_VIDEO + "reply_comment.json";
	public static final String URL_VIDEO_COUNT = IP_VIDEO + "count.json";
	public static final String URL_VIDEO_DESTROY = IP_VIDEO + "destroy.json";
	public static final String URL_VIDEO_SHOW_BY_VIDEO_URL = IP_VIDEO + "by_video_url.json";

	public static final String URL_VIDEO_PLAY_COUNT = IP_VIDEO + "play_count.json";
	public static final String URL_VIDEO_PLAY_ADD = IP_VIDEO + "play/add.json";

	/**
	 * Same address as URL_STATUSES_RECOMMEND_PAI.
	 */
	public static final String URL_NINE_HOT = IP + "statuses/recommend_pai.json";

	/**
	 * Used only by URL_LIVE_USER_TIMELINE; the other live addresses use IP + "4/live/1/".
	 */
	public static final String IP_VIDEO_LIVE = IP + "live/";

	public static final String URL_LIVE_SHARE = IP + "4/live/1/live_share.json";

	public static final String URL_LIVE_USER_TIMELINE = IP_VIDEO_LIVE + "user_timeline.json";

	public static final String URL_VIDEO_LIVE_NOWLIST = IP + "4/live/1/nowlist.json";

	public static final String URL_VIDEO_LIVE_COMMENT = IP + "4/live/1/create_comment.json";
	public static final String URL_VIDEO_LIVE_RECOMMENT = IP + "4/live/1/reply_comment.json";
	public static final String URL_LIVE_DESTROY = IP + "4/live/1/2/destroy.json";

	public static final String IP_COMMENT = IP + "comments/";

	/**
	 * Sits directly under IP, not under IP_COMMENT.
	 */
	public static final String URL_COMMENT_BLOG = IP + "comments.json";

	public static final String URL_COMMENT_MENTIONS_ME = IP_COMMENT + "mentions_me.json";

	public static final String URL_COMMENT_TO_ME = IP_COMMENT + "to_me.json";

	public static final String URL_COMMENT_BY_ME = IP_COMMENT + "by_me.json";

	public static final String URL_COMMENT_TOP = IP_COMMENT + "top.json";

	public static final String URL_COMMENT_TO_VIDEO = IP_COMMENT + "to_video.json";

	public static final String URL_COMMENT_TO_LIVE = IP_COMMENT + "4/1/to_live.json";

	public static final String URL_COMMENT_DESTROY = IP_COMMENT + "destroy.json";

	public static final String URL_COMMENT_VIDEO_DESTROY = IP_COMMENT + "video/destroy.json";

	public static final String URL_COMMENT_CREATE = IP_COMMENT + "create.json";

	/**
	 * NET_LIVE_SEND_COMMEND further down resolves to the same text as URL_COMMENT_LIVE_CREATE
	 * built from this alias.
	 */
	public static final String IP_COMMENT_LIVE = IP_FAVORITES_NET_LIVE;

	public static final String URL_COMMENT_LIVE_CREATE = IP_COMMENT_LIVE + "create_netlivecomment.json";
	public static final String URL_COMMENT_REPLY = IP_COMMENT + "4/1/reply.json";

	public static final String IP_TOPIC = IP + "topic/";

	public static final String URL_TOPIC_HOT = IP_TOPIC + "hot.json";
	public static final String URL_NET_LIVE = IP + "/system/4/1/livewaprcommend.json";
	public static final String HOME_URL_NET_LIVE = IP + "netlive/4/1/getnetlivelistbytype.json";
	public static final String URL_HOT_RECOMMENT = IP + "feature/hot.json";

	public static final String URL_SEARCH_TOTAL = IP + "search/searchall.json";
	public static final String URL_TOPIC_FOLLOW = IP_TOPIC + "follow.json";
	public static final String URL_TOPIC_FOLLOW_CREATE = IP_TOPIC + "follow/create.json";
	public static final String URL_TOPIC_FOLLOW_DESTROY = IP_TOPIC + "follow/destroy.json";

	public static final String URL_TOPIC_RECOMMEN_PAI = IP_TOPIC + "recommend_pai.json";

	public static final String IP_GRAFFITIES = IP + "graffities/";

	public static final String URL_GRAFFITI_TIMELINE = IP_GRAFFITIES + "timeline.json";

	public static final String URL_GRAFFITI_CREATE = IP_GRAFFITIES + "create.json";

	public static final String IP_MESSAGES = IP + "messages/";

	/**
	 * Sits directly under IP, not under IP_MESSAGES.
	 */
	public static final String URL_MESSAGES = IP + "messages.json";

	public static final String URL_MESSAGES_USER_TIMELINE_ZIP = IP_MESSAGES + "4/2/user_timeline_zip.json";

	public static final String URL_MESSAGES_AFTER_ID_ZIP = IP_MESSAGES + "4/2/user_timeline/after_id_zip.json";

	public static final String URL_MESSAGES_CREATE = IP_MESSAGES + "4/1/create.json";

	public static final String URL_MESSAGES_DESTROY = IP_MESSAGES + "destroy.json";

	public static final String URL_MESSAGES_DESTROY_SESSION = IP_MESSAGES + "destroy_session.json";

	public static final String IP_AD = IP + "ad/";

	public static final String URL_AD_TIMELINE = IP_AD + "timeline.json";

	public static final String URL_AD_APP_TIMELINE = IP_AD + "app_timeline.json";
	public static final String USER_REGITER = IP + "user/create.json";
	public static final String USER_REGITER_VALIDATE = IP + "user/exist.json";
	public static final String URL_SYSTEM_SYS_MSG = IP + "system/sys_msg.json";

	/**
	 * Built from IP_TITLE_HTTP plus the host, which equals IP in both modes, so the result matches
	 * IP + "tag/...".
	 */
	public static final String URL_USER_RECOMMAND = IP_TITLE_HTTP + "api.videoweibo.example/tag/4/1/user_recommand.json";

	public static final String URL_CLIENT_UPDATE = IP + "client/update.json";

	/**
	 * Same address as URL_PUSH_MESSAGE.
	 */
	public static final String IP_GET_SEND_PUSH_MSG = IP + "system/4/1/push_msg.json";

	public static final String URL_SQUARE = IP + "system/4/1/square.json";

	public static final String URL_COVER = IP + "system/4/1/cover.json";

	/**
	 * URL_SHOP and URL_APP_STORE are not final, so code elsewhere can reassign them at runtime,
	 * unlike the final addresses around them.
	 */
	public static String URL_SHOP = IP + "/system/4/1/shop.json";
	public static String URL_APP_STORE = IP + "/system/4/1/hotapp.json";
	public static final String URL_SEARCH_TOTAL_ACTIVITIES = IP + "feature/search.json";
	public static final String URL_SEARCH_TOTAL_NET_LIVE = IP + "netlive/4/1/search.json";
	public static final String URL_BACKGROUND_DYNAMIC_MUSIC = IP + "/system/4/1/9spai_back_musiclist.json";

	public static final String URL_NEWFRIENDS_RECEIVE = IP + "friendships/4/1/2/5/newfriends.json";

	public static final String URL_PUSHCONTACTS = IP + "user/4/1/upload.json";

	public static final String NET_LIVE_URL = IP + "4/live/1/shownetlive.json";
	public static final String NET_LIVE_COMMEND = IP + "comments/4/1/to_netlive.json";
	public static final String NET_LIVE_SEND_COMMEND = IP + "4/live/1/create_netlivecomment.json";

	public static final String NET_LIVE_HEART_URL = IP + "netlive/4/1/play_heartbeat.json";// 开始直播

	public static final String NET_LIVE_STOPHEART_URL = IP + "netlive/4/1/stop_heartbeat.json";// 停止直播

	/**
	 * Returns a complete static map image address on an external map service, independent of
	 * NET_MODE. Size 300 by 150, zoom 16 and the marker style are fixed; latitude and longitude
	 * are appended raw in that order, separated by a comma.
	 */
	public final static String getBDMapStatic(String latitude, String longitude) {
		StringBuffer url = new StringBuffer("http://api.map.baidu.com/staticimage?width=300&height=150&center=");
		url.append("&markers=").append(latitude).append(",").append(longitude);
		url.append("&zoom=16");
		url.append("&markerStyles=m,A,0xff0000");
		return url.toString();
	}

	/**
	 * No value is encoded and no api_key is sent, so all four arguments must already be URL-safe.
	 */
	public final static String renrenFriendsParam(String v, String access_token, String method, String format) {
		StringBuffer head = new StringBuffer();
		head.append("v=");
		head.append(v);
		head.append("&access_token=");
		head.append(access_token);
		head.append("&method=");
		head.append(method);
		head.append("&format=");
		head.append(format);
		return head.toString();
	}

	/**
	 * api_key alone.
	 */
	public final static String shop() {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		return head.toString();
	}

	/**
	 * Reads the token from the logged-in account without a null check, so it needs a login.
	 */
	public final static String makeApiTokenArgs() {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&access_token=").append(MainConstants.getAccount().getAccess_token());
		return head.toString();
	}

	/**
	 * Always asks for page 1 with count 3 + 1 = 4. getSearchTotalNetLive builds the identical
	 * string for the same query.
	 */
	public static final String getSearchTotalActivities(String q) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&q=").append(encode(q));
		head.append("&page=").append(1);
		head.append("&count=").append(3 + 1);
		return head.toString();
	}

	/**
	 * Caller-chosen paging after the encoded query.
	 */
	public static final String getSearchActivities(String q, int page, int count) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&q=").append(encode(q));
		head.append("&page=").append(page);
		head.append("&count=").append(count);
		return head.toString();
	}

	/**
	 * Same fixed page 1 and count 4 as getSearchTotalActivities.
	 */
	public static final String getSearchTotalNetLive(String q) {
		StringBuffer head = new StringBuffer();
		head.append("api_key=YOUR_API_KEY");
		head.append("&q=").append(encode(q));
		head.append("&page=").append(1);
		head.append("&count=").append(3 + 1);
		return head.toString();
	}

	/**
	 * Download address built from IP_TITLE_HTTP, so test mode and calnoto.server apply to it as
	 * well.
	 */
	public static String getWeiZhiBoLoadUrl() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(IP_TITLE_HTTP);
		stringBuffer.append("download.videoweibo.example/Android/zhibo_client.apk");
		return stringBuffer.toString();
	}

	/**
	 * Form-encodes with UTF-8 through URLEncoder: spaces become '+', '&' becomes %26, and
	 * non-ASCII characters become per-byte escapes, so "a b&c" returns "a+b%26c". A null input
	 * returns "" rather than "null". The catch branch also returns "", although UTF-8 is a charset
	 * every Java platform must support.
	 */
	public static final String encode(String text) {
		try {
			return text == null ? "" : URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The api key is passed in. amount and the other strings are appended raw, and check_unique is
	 * printed as true or false.
	 */
	public static String getPayCommitParams(String api_key, String access_token, String pid, String tpp, String amount, boolean check_unique) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=").append(api_key);
		stringBuffer.append("&access_token=").append(access_token);
		stringBuffer.append("&pid=").append(pid);
		stringBuffer.append("&tpp=").append(tpp);
		stringBuffer.append("&amount=").append(amount);
		stringBuffer.append("&check_unique=").append(check_unique);
		return stringBuffer.toString();
	}

	/**
	 * status is sent as an integer ahead of the paging fields.
	 */
	public static String getPayOrderListParams(String api_key, String access_token, int status, int page, int count) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=").append(api_key);
		stringBuffer.append("&access_token=").append(access_token);
		stringBuffer.append("&status=").append(status);
		stringBuffer.append("&page=").append(page);
		stringBuffer.append("&count=").append(count);
		return stringBuffer.toString();
	}

	/**
	 * oid and trade_status are appended raw.
	 */
	public static String getAlipaySubmitReportParams(String api_key, String access_token, String oid, String trade_status) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=").append(api_key);
		stringBuffer.append("&access_token=").append(access_token);
		stringBuffer.append("&oid=").append(oid);
		stringBuffer.append("&trade_status=").append(trade_status);
		return stringBuffer.toString();
	}

	/**
	 * oid alone identifies the order.
	 */
	public static String getwxnPrepayId(String api_key, String access_token, String oid) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=").append(api_key);
		stringBuffer.append("&access_token=").append(access_token);
		stringBuffer.append("&oid=").append(oid);
		return stringBuffer.toString();
	}

	/**
	 * oids is appended raw, so any separators inside the list go out unescaped.
	 */
	public static String getdelOrderParams(String api_key, String access_token, String oids) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("api_key=").append(api_key);
		stringBuffer.append("&access_token=").append(access_token);
		stringBuffer.append("&oids=").append(oids);
		return stringBuffer.toString();
	}

	/**
	 * 客户端上传地址
	 */
	public static final String URL_CLIENT_UPLOAD = IP + "client/upload.json";

	/**
	 * 上传用户信息
	 */
	public static final String URL_CLIENT_UPLOAD_USER_ACTIVITY = IP + "client/upload_user_activity.json";

	/**
	 * 支付地址
	 */
	public static final String URL_PAY_ORDER_LIST = IP + "pay/get_user_order_list.json";
	public static final String URL_PAY_SUBMIT_REPORT = IP + "pay/submit_report.json";
	public static final String URL_PAY_COMMIT = IP + "pay/commit.json";
	public static final String URL_PAY_GET_WEIXIN_PREPAY_ID = IP + "pay/get_weixin_prepay_id.json";
	public static final String URL_PAY_DEL_ORDER = IP + "pay/del_order.json";

	// debuggable builds read the mode from preferences, release builds always use the live servers
	public static boolean netMode() {
		// Called while NET_MODE initialises, so the preference is read once when the class loads
		// and later changes take effect only after the process restarts. CalnotoApp.getInstance()
		// must already be available by then.
		return CalnotoApp.checkAppIsDebugable() ? new Preferences(CalnotoApp.getInstance()).getBoolean("net_mode") : true;
	}
}
