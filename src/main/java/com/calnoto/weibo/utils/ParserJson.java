/*
 * Turns JSON response text from the server into the app's bean objects: users, blogs, comments,
 * private and system messages, videos, live streams, topics and small result wrappers. Most entry
 * points parse the text into a JSONObject, wrap it in Json, and ask parseErrorInfo first; if it
 * finds an error, the result carries only that ErrorInfo. List parsers then walk one named array
 * and fill a fresh bean per element through the shared put helpers. Those helpers nest:
 * putBlogData calls parseUserObject, which calls putUserData; that in turn can call putBlogData
 * for a last status and putRelateUserData for related users, and putBlogData also recurses into a
 * quoted status. Apart from reading the current account in MainConstants and writing voice bytes
 * to a file in putPriMessageData, nothing here keeps or touches outside state.
 */
package com.calnoto.weibo.utils;

import com.calnoto.weibo.bean.AppBean;
import com.calnoto.weibo.bean.ArrayOfLabel;
import com.calnoto.weibo.bean.ArrayOfSquare;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BaseRelateUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.ErrorInfo;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.bean.Goods;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.bean.NetLiveCommendBean;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.bean.NotificationUser;
import com.calnoto.weibo.bean.Praise;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.bean.PushMsg;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.bean.RelateUser;
import com.calnoto.weibo.bean.School;
import com.calnoto.weibo.bean.StringBean;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.bean.UserMsg;
import com.calnoto.weibo.bean.VideoCategoryBean;
import com.calnoto.weibo.bean.Work;
import com.calnoto.weibo.bean.WorkAndSchool;
import com.calnoto.weibo.constants.MainConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so results depend only on the arguments, except for the
 * account lookup and the audio file write noted on those methods.
 */
public class ParserJson {

	/**
	 * 返回错误信息
	 */
	public static ErrorInfo parseErrorInfo(Json js) {
		// Returns null both for a null wrapper and for a response with no error_code, so callers
		// treat a non-null result as the only sign of a server-reported error.
		ErrorInfo errorInfo = null;
		if (js != null) {
			// Integer.MIN_VALUE is the fallback passed to getInt and works as a sentinel for an
			// absent code: {"error_code":400,"error":"x"} builds an ErrorInfo with code 400, while
			// {"flag":1} yields MIN_VALUE and the method returns null.
			int error_code = js.getInt("error_code", Integer.MIN_VALUE);
			if (error_code != Integer.MIN_VALUE) {
				errorInfo = new ErrorInfo();
				errorInfo.setError_code(error_code);
				errorInfo.setRequest(js.getString("request"));
				errorInfo.setError(js.getString("error"));
				errorInfo.setError_description(js.getString("error_description"));
			}
		}
		return errorInfo;
	}
	/**
	 * Unlike the list parsers, this returns the same UserLoginInfo object on error and on success;
	 * on error only its ErrorInfo is set and the token fields keep their defaults.
	 */
	public static UserLoginInfo parseOauth2Access_token(String jsonString) throws JSONException{
		UserLoginInfo userLoginInfo = new UserLoginInfo();
		// org.json throws JSONException here for text that is not a JSON object, and the exception
		// goes straight to the caller.
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		userLoginInfo.setErrorInfo(parseErrorInfo(js));
		if(userLoginInfo.getErrorInfo() == null) {
			userLoginInfo.setFlag(js.getInt("flag"));
			userLoginInfo.setExpires_in( js.getInt("expires_in"));
			userLoginInfo.setRefresh_token(js.getString("refresh_token"));
			userLoginInfo.setAccess_token(js.getString("access_token"));
			// parseUserObject hands back an empty ArrayOfVUser when there is no user object, so
			// getUser on a successful login is not null.
			userLoginInfo.setUser(parseUserObject(js.getJsonByJSONObject("user")));
		}
		return userLoginInfo;
	}
	
	/**
	 * Follows the list convention used by most parsers here: on a server error the list holds one
	 * ArrayOfVRepository whose only content is the ErrorInfo; otherwise it holds one filled bean
	 * per array element, and callers tell the cases apart by checking the first element's
	 * ErrorInfo.
	 */
	public static List parseArrayOfVRepository(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVRepository arrayOfVRepository = new ArrayOfVRepository();
		arrayOfVRepository.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVRepository.getErrorInfo() != null) {
			listReturn.add(arrayOfVRepository);
		} else {
			// The same shape arrives under two keys; "videoes" wins when both are present, and if
			// neither is present the result is an empty list rather than null.
			JSONArray jsonArray = js.optJSONArray("videoes");
			if(jsonArray==null){
				jsonArray = js.optJSONArray("lives");
			}
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfVRepository = new ArrayOfVRepository();
				// org.json's getJSONObject throws JSONException for an element that is not an
				// object, so one bad element aborts the whole list instead of being skipped.
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null) {
					// putVideoData converts several numeric fields from strings with
					// Integer.parseInt and Long.parseLong, so a non-numeric value there raises
					// NumberFormatException, which this method does not catch.
					putVideoData(new Json(objData), arrayOfVRepository);
				}
				listReturn.add(arrayOfVRepository);
			}
		}
		return listReturn;
	}

	/**
	 * 视屏列表的分类信息
	 */
	public static List parseVideoCateList(String jsonString) throws JSONException {
		// Returns an empty list when the "videoes" object is missing; on a server error the single
		// element is a VideoCategoryBean holding the ErrorInfo.
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		VideoCategoryBean cate=new VideoCategoryBean();
		cate.setErrorInfo(parseErrorInfo(js));
		if (cate.getErrorInfo() != null) {
			listReturn.add(cate);
		} else {
			// Here "videoes" is read as an object holding category arrays, unlike
			// parseArrayOfVRepository where the same key names an array of videos.
			JSONObject objD = jsonObject.optJSONObject("videoes");
			if (objD == null)
				return listReturn;
			// Categories come from "ugc", and from "calnoto" only when "ugc" is empty. org.json's
			// getJSONArray throws JSONException for a missing key, so "ugc" must always be
			// present, and "calnoto" must be present whenever "ugc" is empty.
			JSONArray jsonArray=	objD.getJSONArray("ugc");
			if(jsonArray.length()<=0)
				jsonArray = objD.getJSONArray("calnoto");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				VideoCategoryBean arrayOfVRepository = new VideoCategoryBean();
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null) {
					// Each category's categoryid arrives as text and is parsed to an int, so
					// {"categoryid":"12","title":"A"} gives categoryid 12; a non-numeric id throws
					// NumberFormatException.
					putVideoCategoryData(new Json(objData), arrayOfVRepository);
				}
				listReturn.add(arrayOfVRepository);
			}
		}
		return listReturn;
	}

	/**
	 * 解析视屏对象
	 */
	public static ArrayOfVRepository parseArrayOfVRepositorySingle(String jsonString, String string1)
			throws JSONException {
		// string1 names the object in the response that holds the single video; the bean is
		// returned on error too, carrying only the ErrorInfo.
		ArrayOfVRepository arrayOfVRepository = new ArrayOfVRepository();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		arrayOfVRepository.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVRepository.getErrorInfo() == null) {
			// The object under string1 is passed to putVideoData without a null check, so a
			// missing object fails inside putVideoData rather than returning an empty bean.
			putVideoData(js.getJsonByJSONObject(string1), arrayOfVRepository);
		}
		return arrayOfVRepository;
	}

	/**
	 * key selects the array to read, so the same method serves any endpoint that returns blogs in
	 * a named array; the error and empty cases follow the convention of parseArrayOfVRepository.
	 */
	public static List parseArrayOfVMicroBlogs(String jsonString, String key) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVMicroBlog arrayOfVMicroBlogs = new ArrayOfVMicroBlog();
		arrayOfVMicroBlogs.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVMicroBlogs.getErrorInfo() != null)
			listReturn.add(arrayOfVMicroBlogs);
		else {
			JSONArray jsonArray = js.optJSONArray(key);
			if (jsonArray == null)
				// 没有时改取 graffities
				jsonArray = js.optJSONArray("graffities");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfVMicroBlogs = new ArrayOfVMicroBlog();
				JSONObject objData = jsonArray.getJSONObject(i);
				// status_total is a root-level total copied onto every blog in the list, so each
				// element carries the same count; it is set before the element is filled.
				arrayOfVMicroBlogs.setStatus_total(js.getInt("status_total"));
				if (objData != null)
					putBlogData(new Json(objData), arrayOfVMicroBlogs);
				listReturn.add(arrayOfVMicroBlogs);
			}
		}
		return listReturn;
	}

	/**
	 * The single blog lives in the object named by key; on error the bean comes back with only
	 * ErrorInfo set.
	 */
	public static ArrayOfVMicroBlog parseArrayOfVMicroBlogSingle(String jsonString, String key)
			throws JSONException {
		ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		arrayOfVMicroBlog.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVMicroBlog.getErrorInfo() != null)
		    return arrayOfVMicroBlog;
		else {
			// putBlogData returns without filling anything when it receives a null wrapper, so a
			// missing key object leaves a blank blog rather than failing.
			putBlogData(js.getJsonByJSONObject(key), arrayOfVMicroBlog);
		}
		return arrayOfVMicroBlog;
	}

	/**
	 * Builds Praise beans from the array named by key through putPraiseData; an absent array gives
	 * an empty list and a server error gives a one-element list carrying the ErrorInfo.
	 */
	public static List parsePraises(String jsonString, String key) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		Praise praise = new Praise();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		praise.setErrorInfo(parseErrorInfo(js));
		if (praise.getErrorInfo() != null)
			listReturn.add(praise);
		else {
			JSONArray jsonArray = js.optJSONArray(key);
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				praise = new Praise();
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null)
					putPraiseData(new Json(objData), praise);
				listReturn.add(praise);
			}
		}

		return listReturn;
	}

	/**
	 * Reads the same kind of praise records as parsePraises but turns each into an
	 * ArrayOfVMicroBlog through putPraiseBlogsData, which also builds the author and any praised
	 * blog.
	 */
	public static List parsePraiseBlogs(String jsonString, String key) throws JSONException {
		List listReturn;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
		arrayOfVMicroBlog.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVMicroBlog.getErrorInfo() != null)
			listReturn.add(arrayOfVMicroBlog);
		else {
			JSONArray jsonArray = js.optJSONArray(key);
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfVMicroBlog = new ArrayOfVMicroBlog();
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null)
					putPraiseBlogsData(new Json(objData), arrayOfVMicroBlog);
				listReturn.add(arrayOfVMicroBlog);
			}
		}

		return listReturn;
	}

	/**
	 * On a server error the returned bean holds only the ErrorInfo; otherwise the group comes from
	 * the "result" object.
	 */
	public static ArrayOfTMicroBlogFollowerGroup parseArrayOfTMicroBlogFollowerGroupSingle(String jsonString)
			throws JSONException {
		ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollowerGroup = new ArrayOfTMicroBlogFollowerGroup();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		arrayOfTMicroBlogFollowerGroup.setErrorInfo(parseErrorInfo(js));
		if (arrayOfTMicroBlogFollowerGroup.getErrorInfo() != null) {
		} else {
			Json jsonBuilder = js.getJsonByJSONObject("result");
			arrayOfTMicroBlogFollowerGroup.setUserID(jsonBuilder.getInt("userID"));
			arrayOfTMicroBlogFollowerGroup.setGroupID(jsonBuilder.getInt("groupID"));
			arrayOfTMicroBlogFollowerGroup.setGroupName(jsonBuilder.getString("groupName"));
			// reGroupName starts as a copy of groupName, so both names are equal right after
			// parsing.
			arrayOfTMicroBlogFollowerGroup.setReGroupName(arrayOfTMicroBlogFollowerGroup.getGroupName());
			arrayOfTMicroBlogFollowerGroup.setSequence(jsonBuilder.getInt("sequence"));
			arrayOfTMicroBlogFollowerGroup.setGroupAuthority(jsonBuilder.getInt("groupAuthority"));
		}
		return arrayOfTMicroBlogFollowerGroup;
	}

	/**
	 * Besides the groups found under key, the list starts with an extra group named "全部" whose id
	 * is 0, so a response with an empty array still yields a list of one.
	 */
	public static List parseArrayOfTMicroBlogFollowerGroupList(String jsonString, String key) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		Json jsonBuilder;
		ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollowerGroup = new ArrayOfTMicroBlogFollowerGroup();
		arrayOfTMicroBlogFollowerGroup.setErrorInfo(parseErrorInfo(js));
		if (arrayOfTMicroBlogFollowerGroup.getErrorInfo() != null)
			listReturn.add(arrayOfTMicroBlogFollowerGroup);
		else {
			JSONArray jsonArray = js.optJSONArray(key);
			if (jsonArray == null) {
				return listReturn;
			} else {
				// The extra group is added only when the array exists; with no array the method
				// returns an empty list before reaching this step.
				arrayOfTMicroBlogFollowerGroup = new ArrayOfTMicroBlogFollowerGroup();
				arrayOfTMicroBlogFollowerGroup.setGroupID(0);
				arrayOfTMicroBlogFollowerGroup.setGroupName("全部");
				// Reads the signed-in account from MainConstants, so this method expects an
				// account to be set before it runs.
				arrayOfTMicroBlogFollowerGroup.setUserID(MainConstants.getAccount().getUserId());
				listReturn.add(arrayOfTMicroBlogFollowerGroup);
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfTMicroBlogFollowerGroup = new ArrayOfTMicroBlogFollowerGroup();
				JSONObject objData = jsonArray.getJSONObject(i);
				jsonBuilder = new Json(objData);
				arrayOfTMicroBlogFollowerGroup.setUserID(jsonBuilder.getInt("userID"));
				arrayOfTMicroBlogFollowerGroup.setGroupID(jsonBuilder.getInt("groupID"));
				arrayOfTMicroBlogFollowerGroup.setGroupName(jsonBuilder.getString("groupName"));
				arrayOfTMicroBlogFollowerGroup.setReGroupName(arrayOfTMicroBlogFollowerGroup.getGroupName());
				arrayOfTMicroBlogFollowerGroup.setSequence(jsonBuilder.getInt("sequence"));
				arrayOfTMicroBlogFollowerGroup.setGroupAuthority(jsonBuilder.getInt("groupAuthority"));
				listReturn.add(arrayOfTMicroBlogFollowerGroup);
			}
		}
		return listReturn;
	}

	/**
	 * If the object under key is missing, the first bean is returned unfilled; on error the bean
	 * carries only the ErrorInfo.
	 */
	public static ArrayOfVUser parseUser(String jsonString, String key) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
		arrayOfVUser.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVUser.getErrorInfo() != null) {
		} else {
			Json jsonBuilder = js.getJsonByJSONObject(key);
			if (jsonBuilder != null) {
				arrayOfVUser = new ArrayOfVUser();
				putUserData(jsonBuilder, arrayOfVUser);
			}
		}
		return arrayOfVUser;
	}

	/**
	 * Always returns a bean, never null: a null wrapper gives an empty ArrayOfVUser, which lets
	 * callers set a user without a null check.
	 */
	private static ArrayOfVUser parseUserObject(Json js)
			throws JSONException {
		ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
		if (js != null) {
			arrayOfVUser = new ArrayOfVUser();
			putUserData(js, arrayOfVUser);
		}
		return arrayOfVUser;
	}

	/**
	 * Reads the fixed "users" array and fills each bean through putUserDataNew, passing the root
	 * so every user also gets the root-level user_total.
	 */
	public static List parseUserList(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
		arrayOfVUser.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVUser.getErrorInfo() != null)
			listReturn.add(arrayOfVUser);
		else {
			JSONArray jsonArray = js.optJSONArray("users");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfVUser = new ArrayOfVUser();
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null)
					ParserJson.putUserDataNew(new Json(objData), arrayOfVUser, js);
				listReturn.add(arrayOfVUser);
			}
		}
		return listReturn;
	}

	/**
	 * Same flow as parseUserList, but each contact goes through putContactsData, which reads "uid"
	 * and "headface" and derives follow state from a numeric "follow" code.
	 */
	public static List parseContactsList(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
		arrayOfVUser.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVUser.getErrorInfo() != null)
			listReturn.add(arrayOfVUser);
		else {
			JSONArray jsonArray = js.optJSONArray("users");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				arrayOfVUser = new ArrayOfVUser();
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null)
					ParserJson.putContactsData(new Json(objData), arrayOfVUser, js);
				listReturn.add(arrayOfVUser);
			}
		}
		return listReturn;
	}

	/**
	 * Has no error check: a response without a "users" array makes getJSONArray throw
	 * JSONException. The initial capacity of 4000 only sizes the backing array and does not limit
	 * the number of followers.
	 */
	public static List parseAllFollow(String jsonString) throws JSONException {
		List listReturn = new ArrayList(4000);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONArray array = jsonObject.getJSONArray("users");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				Follower follower = new Follower();
				jsonObject = array.getJSONObject(i);
				if (jsonObject != null) {
					Json js = new Json(jsonObject);
					String name = js.getString("name");
					follower.setId(js.getInt("id"));
					follower.setName(name);
					follower.setPic(js.getString("imageurl"));
					// The index letter comes from the first character of the name, so an empty
					// name makes charAt(0) throw StringIndexOutOfBoundsException.
					String unit = "" + name.charAt(0);
					if (StringUtils.isChinese(unit)) {
						// pinyin4j returns readings with a tone digit for a Chinese character, so
						// a name starting with 张 gives "zhang1" and the letter "Z"; a null result
						// means no reading and falls back to "#".
						String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
						if (pinyin != null) {
							String first = pinyin[0].substring(0, 1).toUpperCase();
							follower.setLetter(first);
						} else
							follower.setLetter("#");
					} else if (StringUtils.isLetter(name.charAt(0))) {
						String first = ("" + name.charAt(0)).toUpperCase();
						follower.setLetter(first);
					} else {
						// Digits, symbols and anything else rejected by both checks are grouped
						// under "#", so "123abc" goes under "#".
						follower.setLetter("#");
					}
					follower.setValidateIntroduction(js.getString("validateIntroduction"));
					listReturn.add(follower);

				}
			}
		}
		return listReturn;
	}

	/**
	 * Topics come from the fixed "topices" array; the error and empty cases follow the list
	 * convention of parseArrayOfVRepository.
	 */
	public static List parseTopic(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfTMicroBlogTopic arrayOfTMicroBlogTopic = new ArrayOfTMicroBlogTopic();
		arrayOfTMicroBlogTopic.setErrorInfo(parseErrorInfo(js));
		if (arrayOfTMicroBlogTopic.getErrorInfo() != null)
			listReturn.add(arrayOfTMicroBlogTopic);
		else {
			JSONArray jsonArray = js.optJSONArray("topices");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				Json jsonBuilder;
				arrayOfTMicroBlogTopic = new ArrayOfTMicroBlogTopic();
				JSONObject objData = jsonArray.getJSONObject(i);
				jsonBuilder = new Json(objData);
				arrayOfTMicroBlogTopic.setTopicId(jsonBuilder.getInt("topicId"));
				arrayOfTMicroBlogTopic.setTopicName(jsonBuilder.getString("topicName"));
				arrayOfTMicroBlogTopic.setDate(jsonBuilder.getString("date"));
				arrayOfTMicroBlogTopic.setBlogCount(jsonBuilder.getInt("blogCount"));
				arrayOfTMicroBlogTopic.setFollowerCount(jsonBuilder.getInt("followerCount"));
				arrayOfTMicroBlogTopic.setTopicImg(jsonBuilder.getString("topicImg"));
				arrayOfTMicroBlogTopic.setTopicDesc(jsonBuilder.getString("topicDesc"));
				arrayOfTMicroBlogTopic.setTopicKey(jsonBuilder.getString("topicKey"));
				// trend_total is filled from the root-level "topic_total", so every topic in the
				// list carries the same total.
				arrayOfTMicroBlogTopic.setTrend_total(js.getInt("topic_total"));
				listReturn.add(arrayOfTMicroBlogTopic);
			}
		}
		return listReturn;
	}

	/**
	 * Each entry of "features" becomes a new bean built inside putRecommentActivitiesData, which
	 * also copies the root-level feature_total.
	 */
	public static List parseHotActivities(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		RecommentHotActivitiesBean arrayOfTMicroBlogTopic = new RecommentHotActivitiesBean();
		arrayOfTMicroBlogTopic.setErrorInfo(parseErrorInfo(js));
		if (arrayOfTMicroBlogTopic.getErrorInfo() != null)
			listReturn.add(arrayOfTMicroBlogTopic);
		else {
			JSONArray jsonArray = js.optJSONArray("features");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject objData = jsonArray.getJSONObject(i);
				arrayOfTMicroBlogTopic = putRecommentActivitiesData(new Json(objData), js);
				listReturn.add(arrayOfTMicroBlogTopic);
			}
		}
		return listReturn;
	}

	/**
	 * Each field is copied only when its key is present, so absent keys leave the bean's defaults
	 * in place instead of whatever the wrapper would return for a missing key.
	 */
	public static List getHotRecommendAdverts(String jsonString) throws JSONException {
		List<HotRecommendAdvertBean> listReturn = new ArrayList<HotRecommendAdvertBean>();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		HotRecommendAdvertBean arrayOfTMicroBlogTopic = new HotRecommendAdvertBean();
		arrayOfTMicroBlogTopic.setErrorInfo(parseErrorInfo(js));
		if (arrayOfTMicroBlogTopic.getErrorInfo() != null)
			listReturn.add(arrayOfTMicroBlogTopic);
		else {
			JSONArray jsonArray = js.optJSONArray("recommends");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				HotRecommendAdvertBean adv = new HotRecommendAdvertBean();
				JSONObject objData = jsonArray.getJSONObject(i);
				Json jb = new Json(objData);
				if (objData.has("uid"))
					adv.setUid(jb.getInt("uid"));
				if (objData.has("id"))
					adv.setId(jb.getInt("id"));
				if (objData.has("flag"))
					adv.setFlag(jb.getString("flag"));
				if (objData.has("catid"))
					adv.setCatid(jb.getString("catid"));
				if (objData.has("posid"))
					adv.setPosid(jb.getString("posid"));
				if (objData.has("thumb"))
					adv.setThumb(jb.getString("thumb"));
				if (objData.has("expand"))
					adv.setExpand(jb.getString("expand"));
				if (objData.has("listorder"))
					adv.setListorder(jb.getString("listorder"));
				if (objData.has("islink"))
					adv.setIslink(jb.getString("islink"));
				if (objData.has("createtime"))
					adv.setCreatetime(jb.getString("createtime"));
				if (objData.has("title"))
					adv.setTitle(jb.getString("title"));
				if (objData.has("subtitle"))
					adv.setSubtitle(jb.getString("subtitle"));
				if (objData.has("imgurl"))
					adv.setImgurl(jb.getString("imgurl"));
				if (objData.has("description"))
					adv.setDescription(jb.getString("description"));
				if (objData.has("type"))
					adv.setType(jb.getInt("type"));
				if (objData.has("headimage"))
					adv.setHeadimage(jb.getString("headimage"));
				if (objData.has("nlid_code"))
					adv.setNlidcode(jb.getString("nlid_code"));
				listReturn.add(adv);
			}
		}
		return listReturn;
	}

	/**
	 * Creates and returns a new bean instead of filling one passed in. js is one feature and
	 * parent is the response root that holds feature_total.
	 */
	public static RecommentHotActivitiesBean putRecommentActivitiesData(Json js, Json parent) {
		RecommentHotActivitiesBean arrayOfTMicroBlogTopic = new RecommentHotActivitiesBean();
		arrayOfTMicroBlogTopic.setName(js.getString("name"));
		arrayOfTMicroBlogTopic.setId(js.getInt("id"));
		arrayOfTMicroBlogTopic.setUid(js.getInt("uid"));
		arrayOfTMicroBlogTopic.setUsername(js.getString("username"));
		arrayOfTMicroBlogTopic.setMoney(js.getString("money"));
		arrayOfTMicroBlogTopic.setStart_time(js.getInt("start_time"));
		arrayOfTMicroBlogTopic.setEnd_time(js.getInt("end_time"));
		// The university id is read from the key spelled "universtity_id"; the lookup only works
		// if the server uses exactly this spelling.
		arrayOfTMicroBlogTopic.setUniversity_id(js.getInt("universtity_id"));
		arrayOfTMicroBlogTopic.setArea(js.getInt("area"));
		arrayOfTMicroBlogTopic.setType(js.getInt("type"));
		arrayOfTMicroBlogTopic.setDesc(js.getString("desc"));
		arrayOfTMicroBlogTopic.setTruename(js.getString("truename"));
		arrayOfTMicroBlogTopic.setAddress(js.getString("address"));
		arrayOfTMicroBlogTopic.setIdentity(js.getString("identity"));
		arrayOfTMicroBlogTopic.setMobile(js.getString("mobile"));
		arrayOfTMicroBlogTopic.setQq(js.getString("qq"));
		arrayOfTMicroBlogTopic.setThumb(js.getString("thumb"));
		arrayOfTMicroBlogTopic.setStatus(js.getInt("status"));
		arrayOfTMicroBlogTopic.setCreate_ip(js.getInt("create_ip"));
		arrayOfTMicroBlogTopic.setUpdatetime(js.getInt("updatetime"));
		arrayOfTMicroBlogTopic.setCreatetime(js.getInt("createtime"));
		arrayOfTMicroBlogTopic.setBlogid(js.getInt("blogid"));
		arrayOfTMicroBlogTopic.setSpecialid(js.getInt("specialid"));
		arrayOfTMicroBlogTopic.setTopicid(js.getInt("topicid"));
		arrayOfTMicroBlogTopic.setImageurl(js.getString("imageurl"));
		arrayOfTMicroBlogTopic.setFeatureurl(js.getString("featureurl"));
		arrayOfTMicroBlogTopic.setTitleimage(js.getString("titleimage"));
		arrayOfTMicroBlogTopic.setDescimage(js.getString("descimage"));
		arrayOfTMicroBlogTopic.setLocation(js.getString("location"));
		arrayOfTMicroBlogTopic.setSerialnumber(js.getInt("serialnumber"));
		arrayOfTMicroBlogTopic.setNewsid(js.getString("newsid"));
		arrayOfTMicroBlogTopic.setSpoill(js.getString("spoill"));
		arrayOfTMicroBlogTopic.setSo_time(js.getString("so_time"));
		arrayOfTMicroBlogTopic.setTopicname(js.getString("topicname"));
		arrayOfTMicroBlogTopic.setClientimage(js.getString("clientimage"));
		// The same root-level total is copied onto every feature built from one response.
		arrayOfTMicroBlogTopic.setFeature_total(parent.getInt("feature_total"));
		arrayOfTMicroBlogTopic.setHeadimage(js.getString("headimage"));
		return arrayOfTMicroBlogTopic;
	}

	/**
	 * Throws JSONException when "d" or its "wid" string is missing; the log lines trace each step
	 * of that lookup.
	 */
	public static String[] parseO(String string) throws JSONException {
		LogUtil.e("pushMessage parseO content = " + string);
		JSONObject jo = new JSONObject(string);
		LogUtil.e("pushMessage parseO ------------------ 0");
		String str = jo.getJSONObject("d").getString("wid");
		LogUtil.e("pushMessage parseO ------------------ 1 str " + str);
		// Removes every square bracket, and split then breaks on commas: "[12,34]" becomes
		// {"12","34"}. Spaces are kept, so "[1, 2]" gives "1" and " 2", and "[]" gives one empty
		// string rather than an empty array.
		str = str.replaceAll("\\[", "").replaceAll("\\]", "");
		LogUtil.e("pushMessage parseO ------------------ 2 str " + str);
		return str.split(",");
	}

	/**
	 * Returns the TopicBlog as soon as an error is found; when "statuses" is absent the bean keeps
	 * its follow flag but gets no blog list.
	 */
	public static TopicBlog parseTopicWeibo(String jsonString) throws JSONException {
		TopicBlog topicBlog = new TopicBlog();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		topicBlog.setErrorInfo(parseErrorInfo(js));
		if (topicBlog.getErrorInfo() != null)
			return topicBlog;
		// The follow flag is read before the array, so it is set even when the topic has no
		// statuses.
		topicBlog.setFollow(js.getBoolean("isfollow"));
		JSONArray jsonArray = js.optJSONArray("statuses");
		if (jsonArray == null)
			return topicBlog;
		List listReturn = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
			if (objData != null)
				putBlogData(new Json(objData), arrayOfVMicroBlog);
			listReturn.add(arrayOfVMicroBlog);
		}
		topicBlog.setArrayOfVMicroBlogs(listReturn);
		return topicBlog;
	}

	/**
	 * A null or empty key returns null, but key is not used for the lookup: the message always
	 * comes from the "messages" object.
	 */
	public static PriMessage parseMessage(String jsonString, String key) throws JSONException {
		PriMessage priMessage = null;
		if (key == null || key.equals(""))
			return priMessage;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		priMessage = new PriMessage();
		priMessage.setErrorInfo(parseErrorInfo(js));
		if (priMessage.getErrorInfo() != null)
			return priMessage;
		// On success with no "messages" object, the returned PriMessage is empty apart from a null
		// ErrorInfo.
		Json jData = js.getJsonByJSONObject("messages");
		if (jData != null)
			putPriMessageData(jData, priMessage);
		LogUtil.e("message" + priMessage);

		return priMessage;
	}

	/**
	 * A null or empty key returns null, unlike the empty list returned when the array is missing,
	 * so callers must handle both.
	 */
	public static List parseMessages(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		List listReturn = new ArrayList();
		PriMessage priMessage = new PriMessage();
		priMessage.setErrorInfo(parseErrorInfo(js));
		if (priMessage.getErrorInfo() != null) {
			listReturn.add(priMessage);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			priMessage = new PriMessage();
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				putPriMessageData(json, priMessage);
				// org.json's getString throws JSONException when "user" is missing, and a JSON
				// null is skipped by the comparison with the text "null".
				String str = objData.getString("user");
				if (str != null && !str.equals("null"))
					priMessage.setUser(parseUserObject(json.getJsonByJSONObject("user")));
			}
			listReturn.add(priMessage);
		}
		return listReturn;
	}

	/**
	 * Combines the conversation user, an optional total and the list of messages under key; a null
	 * or empty key returns null before any parsing.
	 */
	public static DetailPriMessage parseDetailMessages(String jsonString, String key) throws JSONException {
		DetailPriMessage detailPriMessage = null;
		if (key == null || key.equals(""))
			return detailPriMessage;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		detailPriMessage = new DetailPriMessage();
		detailPriMessage.setErrorInfo(parseErrorInfo(js));
		if (detailPriMessage.getErrorInfo() != null) {
			return detailPriMessage;
		}
		// ouser supplies the user for the conversation.
		Json jData = js;
		if (jData != null)
			if (jData.getString("ouser") != null)
				detailPriMessage.setUser(parseUserObject(jData.getJsonByJSONObject("ouser")));
		// total_number is optional; without it the total keeps the bean's default.
		if (jsonObject.has("total_number"))
			detailPriMessage.setTotalNumber(jsonObject.getInt("total_number"));

		// Uses jsonObject directly rather than the Json wrapper; a missing array returns the bean
		// with user and total set but no message list.
		JSONArray jsonArray = jsonObject.optJSONArray(key);
		if (jsonArray == null)
			return detailPriMessage;
		List listReturn = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			PriMessage priMessage = new PriMessage();
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				putPriMessageData(json, priMessage);
				// Each message keeps its own user; the conversation user stays the one from ouser.
				String str = objData.getString("user");
				if (str != null && !str.equals("null"))
					priMessage.setUser(parseUserObject(json.getJsonByJSONObject("user")));
			}
			listReturn.add(priMessage);
		}
		detailPriMessage.setPriMessages(listReturn);

		return detailPriMessage;
	}

	/**
	 * Same flow as parseMessages, with SystemMessage beans filled by putSystemMessageData and an
	 * optional nested user.
	 */
	public static List parseSystemMessages(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		List listReturn = new ArrayList();
		SystemMessage priMessage = new SystemMessage();
		priMessage.setErrorInfo(parseErrorInfo(js));
		if (priMessage.getErrorInfo() != null) {
			listReturn.add(priMessage);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			priMessage = new SystemMessage();
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				putSystemMessageData(json, priMessage);
				// A missing "user" key makes getString throw JSONException and ends the whole
				// parse.
				String str = objData.getString("user");
				if (str != null && !str.equals("null"))
					priMessage.setUser(parseUserObject(json.getJsonByJSONObject("user")));
			}
			listReturn.add(priMessage);
		}
		return listReturn;
	}

	/**
	 * A null or empty key returns null; otherwise the counts come from the object under key, and a
	 * missing object leaves every count at the bean's default.
	 */
	public static UserMsg parseUserMsg(String jsonString, String key) throws JSONException {
		UserMsg msg = null;
		if (key == null || key.equals(""))
			return msg;
		msg = new UserMsg();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		msg.setErrorInfo(parseErrorInfo(js));
		if (msg.getErrorInfo() != null) {
			return msg;
		}
		// Each count is copied as an int from the same object, so one UserMsg carries the full set
		// of counters for one account.
		Json jData = js.getJsonByJSONObject(key);
		if (jData != null) {
			msg.setId(jData.getInt("id"));
			msg.setBlogNum(jData.getInt("blogNum"));
			msg.setFansNum(jData.getInt("fansNum"));
			msg.setForMeNum(jData.getInt("forMeNum"));
			msg.setqForMeNum(jData.getInt("qForMeNum"));
			msg.setCommentNum(jData.getInt("commentNum"));
			msg.setMailNum(jData.getInt("mailNum"));
			msg.setNoteNum(jData.getInt("noteNum"));
			msg.setLiveNum(jData.getInt("liveNum"));
			msg.setLikeNum(jData.getInt("likeNum"));
			msg.setNewContactNum(jData.getInt("newContactNum"));
			msg.setAtme_commentNum(jData.getInt("atme_commentNum"));
		}
		return msg;
	}

	/**
	 * A null or empty key returns null; a server error returns a bean with only ErrorInfo set.
	 */
	public static ArrayOfVMicroBlogComment parseArrayOfVMicroBlogCommentSingle(String jsonString, String key)
			throws JSONException {
		ArrayOfVMicroBlogComment arrayOfVMicroBlogComment = null;
		if (key == null || key.equals("")) {
			return arrayOfVMicroBlogComment;
		}
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		arrayOfVMicroBlogComment = new ArrayOfVMicroBlogComment();
		arrayOfVMicroBlogComment.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVMicroBlogComment.getErrorInfo() != null) {
			return arrayOfVMicroBlogComment;
		} else {
			Json jData = js.getJsonByJSONObject(key);
			if (jData != null) {
				arrayOfVMicroBlogComment = new ArrayOfVMicroBlogComment();
				putCommentData(jData, arrayOfVMicroBlogComment);
				// The comment's user is parsed only when its string form is neither null nor the
				// text "null".
				String str = jData.getString("user");
				if (str != null && !str.equals("null"))
					arrayOfVMicroBlogComment.setUser(parseUserObject(jData.getJsonByJSONObject("user")));
			}
		}
		return arrayOfVMicroBlogComment;
	}

	/**
	 * Unlike most list parsers here, non-object entries are not added as empty beans; every added
	 * comment has been filled.
	 */
	public static List parseArrayOfVMicroBlogCommentList(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		List listReturn = new ArrayList();
		ArrayOfVMicroBlogComment arrayOfVMicroBlogComment = new ArrayOfVMicroBlogComment();
		arrayOfVMicroBlogComment.setErrorInfo(parseErrorInfo(js));
		if (arrayOfVMicroBlogComment.getErrorInfo() != null) {
			listReturn.add(arrayOfVMicroBlogComment);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				arrayOfVMicroBlogComment = new ArrayOfVMicroBlogComment();
				putCommentData(json, arrayOfVMicroBlogComment);
				String str = json.getString("user");
				if (str != null && !str.equals("null"))
					arrayOfVMicroBlogComment.setUser(parseUserObject(json.getJsonByJSONObject("user")));
				listReturn.add(arrayOfVMicroBlogComment);
			}
		}
		return listReturn;
	}

	/**
	 * Reads the fixed "squares" array; each square's integer and string fields are copied as-is.
	 */
	public static List parseArrayOfSquare(String jsonString) throws JSONException {
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);

		ArrayOfSquare arrayOfSquare = new ArrayOfSquare();
		arrayOfSquare.setErrorInfo(parseErrorInfo(js));
		if (arrayOfSquare.getErrorInfo() != null)
			listReturn.add(arrayOfSquare);
		else {
			JSONArray jsonArray = js.optJSONArray("squares");
			if (jsonArray == null)
				return listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null) {
					Json json = new Json(objData);
					arrayOfSquare = new ArrayOfSquare();
					arrayOfSquare.setName(json.getString("name"));
					arrayOfSquare.setSquareid(json.getInt("squareid"));
					arrayOfSquare.setImageurl(json.getString("imageurl"));
					arrayOfSquare.setDatatype(json.getInt("datatype"));
					arrayOfSquare.setHttpurl(json.getString("httpurl"));
					arrayOfSquare.setCreatetime(json.getString("createtime"));
					arrayOfSquare.setShowtype(json.getInt("showtype"));
				}
				listReturn.add(arrayOfSquare);
			}
		}

		return listReturn;

	}

	/**
	 * Returns the bean early on error; otherwise works and schools are both read from the root
	 * object.
	 */
	public static WorkAndSchool parseWorkAndSchool(String jsonString) throws JSONException {
		WorkAndSchool workAndSchool = new WorkAndSchool();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		workAndSchool.setErrorInfo(ParserJson.parseErrorInfo(js));
		if (workAndSchool.getErrorInfo() != null) {
			return workAndSchool;
		}
		// Either list can be null when its array is absent, so callers need to check for null, not
		// just for empty.
		workAndSchool.setWorks(putWorkData(js));
		workAndSchool.setSchools(putSchoolData(js));
		return workAndSchool;
	}

	/**
	 * A null or empty key returns null; each label copies its id, ad fields and type from one
	 * array element.
	 */
	public static List parseArrayOfLabelList(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		List listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		ArrayOfLabel arrayOfLabel = new ArrayOfLabel();
		arrayOfLabel.setErrorInfo(parseErrorInfo(js));
		if (arrayOfLabel.getErrorInfo() != null) {
			listReturn.add(arrayOfLabel);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				arrayOfLabel = new ArrayOfLabel();
				arrayOfLabel.setId(json.getInt("id"));
				arrayOfLabel.setAdpic(json.getString("adpic"));
				arrayOfLabel.setAdtitle(json.getString("adtitle"));
				arrayOfLabel.setAdurl(json.getString("adurl"));
				arrayOfLabel.setAdtargetid(json.getInt("adtargetid"));
				arrayOfLabel.setAddate(json.getString("addate"));
				arrayOfLabel.setType(json.getString("type"));
			}
			listReturn.add(arrayOfLabel);
		}

		return listReturn;

	}

	/**
	 * Returns null both when the response reports an error and when the key object is missing; the
	 * ErrorInfo is built only for this check and is not returned.
	 */
	public static PushMsg parsePushMsg(String jsonString, String key) throws JSONException {
		PushMsg pushMsg = null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);

		PushMsg errorMsg = new PushMsg();
		errorMsg.setErrorInfo(parseErrorInfo(js));
		if (errorMsg.getErrorInfo() != null) {
			// Callers cannot read the error from the result, because null is all they get here.
			return pushMsg;
		}
		Json jData = js.getJsonByJSONObject(key);
		if (jData != null) {
			pushMsg = new PushMsg();
			putPushMsg(jData, pushMsg);
		}
		return pushMsg;
	}

	/**
	 * Each entry is both a user and an optional last system message, so one NotificationUser pairs
	 * the sender with their newest message.
	 */
	public static List parseNotificationList(String jsonString, String key) throws JSONException {
		List listReturn = null;
		if (key == null || key.equals(""))
			return listReturn;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);

		NotificationUser userMessage = new NotificationUser();
		userMessage.setErrorInfo(parseErrorInfo(js));
		if (userMessage.getErrorInfo() != null) {
			listReturn.add(userMessage);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			JSONObject objMsg = null;
			NotificationUser nuser = new NotificationUser();
			ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
			if (objData != null)
				ParserJson.putUserData(new Json(objData), arrayOfVUser);
			nuser.setUser(arrayOfVUser);
			// Without "lastSysMessage" the entry still gets an empty SystemMessage, so getMessage
			// on a parsed entry does not return null.
			if (objData.has("lastSysMessage"))
				objMsg = objData.getJSONObject("lastSysMessage");
			SystemMessage ms = new SystemMessage();
			if (objMsg != null)
				ParserJson.putSystemMessageData(new Json(objMsg), ms);
			nuser.setMessage(ms);
			listReturn.add(nuser);
		}

		return listReturn;
	}

	/**
	 * A missing object under key leaves the update flags at the bean's defaults, which callers see
	 * as a response without update data.
	 */
	public static UpdateClientBean parseClientUpdate(String jsonString, String key) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		UpdateClientBean up = new UpdateClientBean();
		Json js = new Json(jsonObject);
		up.setErrorInfo(parseErrorInfo(js));
		if (up.getErrorInfo() != null) {
			return up;
		} else {
			Json jsonBuilder = js.getJsonByJSONObject(key);
			if (jsonBuilder != null) {
				up.setIsUpdate(jsonBuilder.getInt("isUpdate"));
				up.setMustUpdate(jsonBuilder.getInt("mustUpdate"));
				up.setUpdateURL(jsonBuilder.getString("updateURL"));
				up.setUpdateInfo(jsonBuilder.getString("updateInfo"));
			}
		}
		return up;

	}

	/**
	 * Only "coverurl" is taken from the object under key; the bean is returned with only ErrorInfo
	 * set on error.
	 */
	public static StringBean parseCover(String jsonString, String key) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		StringBean coverin = new StringBean();
		Json js = new Json(jsonObject);
		coverin.setErrorInfo(parseErrorInfo(js));
		if (coverin.getErrorInfo() != null) {
			return coverin;
		} else {
			Json jsonBuilder = js.getJsonByJSONObject(key);
			if (jsonBuilder != null) {
				coverin.setString(jsonBuilder.getString("coverurl"));
			}
		}
		return coverin;

	}

	/**
	 * Returns null for a null jsonString or an empty key; an absent array gives an empty list.
	 */
	public static List parseGoodses(String jsonString, String key) throws JSONException {
		if (jsonString == null || key == null || key.equals(""))
			return null;
		List listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		Goods good = new Goods();
		good.setErrorInfo(parseErrorInfo(js));
		if (good.getErrorInfo() != null) {
			listReturn.add(good);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				good = new Goods();
				good.setId(json.getInt("id"));
				good.setName(json.getString("name"));
				good.setImg(json.getString("img"));
				// The price is read as a double and narrowed to float, so very precise values lose
				// digits: 19.999999999 becomes about 20.0.
				good.setPrice((float) json.getDouble("price"));
				listReturn.add(good);
			}
		}
		return listReturn;

	}

	/**
	 * Same flow as parseGoodses, but each AppBean gets name, image URL, download URL, info and
	 * size, all as strings.
	 */
	public static List parseApps(String jsonString, String key) throws JSONException {
		if (jsonString == null || key == null || key.equals(""))
			return null;
		List listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		AppBean good = new AppBean();
		good.setErrorInfo(parseErrorInfo(js));
		if (good.getErrorInfo() != null) {
			listReturn.add(good);
			return listReturn;
		}
		JSONArray jsonArray = js.optJSONArray(key);

		if (jsonArray == null)
			return listReturn;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objData = jsonArray.getJSONObject(i);
			if (objData != null) {
				Json json = new Json(objData);
				good = new AppBean();
				good.setName(json.getString("name"));
				good.setImageUrl(json.getString("imageurl"));
				good.setDownUrl(json.getString("downurl"));
				good.setInfo(json.getString("info"));
				good.setSize(json.getString("size"));
				listReturn.add(good);
			}
		}
		return listReturn;

	}

	/**
	 * Reads one top-level string under key; the bean is returned with only ErrorInfo set on error.
	 */
	public static StringBean parseString(String jsonString, String key) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		StringBean string = new StringBean();
		Json js = new Json(jsonObject);
		string.setErrorInfo(parseErrorInfo(js));
		if (string.getErrorInfo() != null)
			return string;
		else {
			string.setString(js.getString(key));
			return string;
		}

	}

	/**
	 * Collects the "name" field of each object in the array under key into StringBean items; on
	 * error the list holds one StringBean with the ErrorInfo.
	 */
	public static ArrayList parseStrings(String jsonString, String key) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		ArrayList string = new ArrayList();
		Json js = new Json(jsonObject);
		StringBean obj = new StringBean();
		obj.setErrorInfo(parseErrorInfo(js));
		if (obj.getErrorInfo() != null) {
			string.add(obj);
			return string;
		} else {
			JSONArray array = js.optJSONArray(key);
			if (array == null)
				return string;
			for (int i = 0; i < array.length(); i++) {
				jsonObject = array.getJSONObject(i);
				if (jsonObject != null) {
					Json json = new Json(jsonObject);
					StringBean ret = new StringBean();
					ret.setString(json.getString("name"));
					string.add(ret);
				}
			}
			return string;
		}

	}

	/**
	 * A null or empty key returns null; on error the bean keeps only ErrorInfo, otherwise the
	 * root-level int under key.
	 */
	public static IntegerBean parseInteger(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		IntegerBean number = new IntegerBean();
		ErrorInfo errorInfo = parseErrorInfo(js);
		if (errorInfo != null) {
			number.setErrorInfo(errorInfo);
		} else {
			// The int is read from the root object under key, not from a nested object.
			int result = js.getInt(key);
			number.setInteger(result);
		}
		return number;
	}

	/**
	 * Returns null for a null or empty key; on success fills both the flag under key and a user
	 * from "users".
	 */
	public static BooleanBean parseBoolean(String jsonString, String key) throws JSONException {
		if (key == null || key.equals(""))
			return null;
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		BooleanBean bool = new BooleanBean();
		ErrorInfo errorInfo = parseErrorInfo(js);
		if (errorInfo != null) {
			bool.setErrorInfo(errorInfo);
		} else {
			// Uses org.json directly, so a missing key or a value that is not a boolean throws
			// JSONException.
			boolean result = jsonObject.getBoolean(key);
			bool.setBolean(result);
			// parseUserObject never returns null, so the user is an empty bean when "users" is
			// absent.
			bool.setUser(parseUserObject(js.getJsonByJSONObject("users")));
		}
		return bool;

	}

	/**
	 * "result" is required and read as a boolean; the isfollow code is copied only when present.
	 */
	public static BooleanBean parseAttentionOrNot(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		BooleanBean bool = new BooleanBean();
		ErrorInfo errorInfo = parseErrorInfo(js);
		if (errorInfo != null) {
			bool.setErrorInfo(errorInfo);
		} else {
			boolean result = jsonObject.getBoolean("result");
			bool.setBolean(result);
			if (jsonObject.has("isfollow")) {
				int isFollow = jsonObject.getInt("isfollow");
				bool.setIsFollow(isFollow);
			}
		}
		return bool;
	}

	/**
	 * Catches JSONException itself: the result is null on any JSON failure and an empty list when
	 * "lives" has no items, so callers can tell a failed parse from an empty one.
	 */
	public static ArrayList getNetLives(String jsonString) {

		ArrayList listReturn=null;
		try {

			JSONObject jsonObject = new JSONObject(jsonString);
			listReturn = new ArrayList();

			// There is no error check here; an error response without "lives" ends up in the catch
			// and gives null.
			JSONArray jsonArray = new Json(jsonObject)
					.getJSONArray("lives");

			for (int i = 0; i < jsonArray.length(); i++) {
				NewFoundNetLive net = new NewFoundNetLive();
				// Every field is read with getString, so one item missing any of these keys throws
				// and discards the items already parsed.
				JSONObject newobj = (JSONObject) jsonArray.get(i);
				String title = newobj.getString("title");
				String subTitle = newobj.getString("sub_title");
				String smallImg = newobj.getString("smallimg");
				String topicName = newobj.getString("topic_name");
				String liveUrl = newobj.getString("url");
				String nlidCode = newobj.getString("nlid_code");
				String status = newobj.getString("status");
				String startTime = newobj.getString("starttime");
				String des = newobj.getString("des");
				net.setTitle(title);
				net.setImgurl(smallImg);
				net.setLiveurl(liveUrl);
				net.setSubTitle(subTitle);
				net.setTopicName(topicName);
				net.setLid(nlidCode);
				net.setStatus(status);
				net.setStartTime(startTime);
				net.setDes(des);
				listReturn.add(net);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Drops any partly built list so a failed parse never looks like a shorter valid
			// result.
			listReturn = null;
		}
		return listReturn;
	}

	/**
	 * On error the bean carries only the ErrorInfo; otherwise it is filled from the "lives"
	 * object, with nested lists for videos, ad videos and pictures and optional pay data.
	 */
	public static NetLiveDetailsBean parseNetLiveDetails(String jsonString)
			throws JSONException {

		NetLiveDetailsBean netLiveDetailsBean = new NetLiveDetailsBean();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		netLiveDetailsBean.setErrorInfo(parseErrorInfo(js));
		if (netLiveDetailsBean.getErrorInfo() != null)
			return netLiveDetailsBean;
		else {
			// The "lives" object is used without a null check, so a success response that lacks it
			// fails on the first field read.
			Json jsonBuilder = js.getJsonByJSONObject("lives");
			netLiveDetailsBean
					.setGuide_categoryid(jsonBuilder.getInt("guide_categoryid"));
			netLiveDetailsBean
					.setGuide_contact(jsonBuilder.getString("guide_contact"));
			netLiveDetailsBean.setGuide_title(jsonBuilder
					.getString("guide_title"));
			netLiveDetailsBean.setTitle(jsonBuilder.getString("title"));
			netLiveDetailsBean.setSub_title(jsonBuilder.getString("sub_title"));
			netLiveDetailsBean.setSmallimg(jsonBuilder.getString("smallimg"));
			netLiveDetailsBean.setNlid_code(jsonBuilder.getString("nlid_code"));
			netLiveDetailsBean.setNlid(jsonBuilder.getString("nlid"));
			netLiveDetailsBean.setTopic_name(jsonBuilder
					.getString("topic_name"));
			netLiveDetailsBean.setUrl(jsonBuilder.getString("url"));
			netLiveDetailsBean.setImgurl(jsonBuilder.getString("imgurl"));
			netLiveDetailsBean.setM3u8_sd_url(jsonBuilder
					.getString("m3u8_sd_url"));
			netLiveDetailsBean.setM3u8_hd_url(jsonBuilder
					.getString("m3u8_hd_url"));
			netLiveDetailsBean.setDes(jsonBuilder.getString("des"));
			netLiveDetailsBean.setStarttime(jsonBuilder.getString("starttime"));
			netLiveDetailsBean.setIsauto(jsonBuilder.getString("isauto"));
			netLiveDetailsBean.setIstop(jsonBuilder.getString("istop"));
			netLiveDetailsBean.setCategoryid(jsonBuilder
					.getString("categoryid"));
			netLiveDetailsBean.setStatus(jsonBuilder.getString("status"));
			netLiveDetailsBean.setPlay_full_m3u8(jsonBuilder
					.getString("play_full_m3u8"));
			netLiveDetailsBean
					.setOrganizer(jsonBuilder.getString("organizer"));
			netLiveDetailsBean.setLocation(jsonBuilder.getString("location"));
			netLiveDetailsBean.setIndustry(jsonBuilder.getString("industry"));
			netLiveDetailsBean.setNotice(jsonBuilder.getString("notice"));

			// 视频
			List<NetLiveDetailsBean.Videos> videos = new ArrayList<NetLiveDetailsBean.Videos>();
			// Each element is cast to JSONObject; opt returns the raw value, so a non-object
			// element fails with a ClassCastException rather than a JSONException.
			JSONArray vArray = jsonBuilder.getJSONArray("videos");
			for (int i = 0; i < vArray.length(); i++) {
				JSONObject obj = (JSONObject) vArray.opt(i);
				NetLiveDetailsBean.Videos v = netLiveDetailsBean.new Videos();
				v.setTitle(obj.getString("title"));
				v.setDuration(obj.getString("duration"));
				v.setStatus(obj.getString("status"));
				v.setAspectratio(obj.getString("aspectratio"));
				v.setPlayurl(obj.getString("playurl"));
				v.setImgurl(obj.getString("imgurl"));
				v.setImgnum(obj.getString("imgnum"));
				v.setHits(obj.getString("hits"));
				v.setVid_code(obj.getString("vid_code"));
				v.setStarttime(obj.getString("starttime"));
				v.setOrder(obj.getString("order"));
				videos.add(v);
			}
			netLiveDetailsBean.setVideos(videos);

			// 广告视频
			List<NetLiveDetailsBean.AdVideo> adVideo = new ArrayList<NetLiveDetailsBean.AdVideo>();
			JSONArray adArray = jsonBuilder.getJSONArray("ad_video");
			for (int i = 0; i < adArray.length(); i++) {
				JSONObject obj = (JSONObject) adArray.opt(i);
				NetLiveDetailsBean.AdVideo a = netLiveDetailsBean.new AdVideo();
				a.setPlayurl(obj.getString("playurl"));
				a.setVid_code(obj.getString("vid_code"));
				a.setTitle(obj.getString("title"));
				a.setDuration(obj.getString("duration"));
				a.setImgurl(obj.getString("imgurl"));
				a.setImgnum(obj.getString("imgnum"));
				a.setStatus(obj.getString("status"));
				a.setAspectratio(obj.getString("aspectratio"));
				adVideo.add(a);
			}
			netLiveDetailsBean.setAdVideos(adVideo);

			// 图片
			List<HotRecommendAdvertBean> pics = new ArrayList<HotRecommendAdvertBean>();
			// Pictures reuse HotRecommendAdvertBean, taking only the "url" as imgurl and "desc" as
			// description.
			JSONArray picArray = jsonBuilder.getJSONArray("pic");
			for (int i = 0; i < picArray.length(); i++) {
				JSONObject obj = (JSONObject) picArray.opt(i);
				HotRecommendAdvertBean picture = new HotRecommendAdvertBean();
				picture.setImgurl(obj.getString("url"));
				picture.setDescription(obj.getString("desc"));
				pics.add(picture);
			}
			netLiveDetailsBean.setPics(pics);

			// 收费
			Json pay = jsonBuilder.getJsonByJSONObject("pay");
			if (pay != null) {
				// Fills the Pay instance the bean already holds through getPay instead of creating
				// a new one, so the bean must supply it.
				NetLiveDetailsBean.Pay f = netLiveDetailsBean.getPay();
				int charge = pay.getInt("charge");
				f.setCharge(charge);
				f.setCategory(pay.getInt("category"));
				f.setPay_tip(pay.getString("pay_tip"));
				// charge picks how much pay data follows: 0 reads nothing more, 1 reads the
				// "products" array, 2 reads one "psn" string, and any other value keeps only
				// charge, category and pay_tip.
				switch (charge) {
				case 0:
					break;
				case 1: {
					List<NetLiveDetailsBean.Product> list = new ArrayList<NetLiveDetailsBean.Product>();
					// Only charge 1 needs a products array; with that charge a missing array stops
					// the parse.
					JSONArray productArray = pay.getJSONArray("products");
					for (int i = 0; i < productArray.length(); i++) {
						JSONObject obj = (JSONObject) productArray.opt(i);
						NetLiveDetailsBean.Product product = netLiveDetailsBean.new Product();
						product.setPid(obj.getInt("pid"));
						product.setCategoryid(obj.getInt("categoryid"));
						product.setName(obj.getString("name"));
						product.setDescription(obj.getString("description"));
						product.setUrl(obj.getString("url"));
						product.setReturn_url(obj.getString("return_url"));
						product.setPrice(obj.getString("price"));
						product.setMember_price(obj.getString("member_price"));
						product.setStatus(obj.getInt("status"));
						product.setCreatetime(obj.getString("createtime"));
						product.setUpdatetime(obj.getString("updatetime"));
						list.add(product);
					}
					f.setProducts(list);
				}
					break;
				case 2:
					f.setPsn(pay.getString("psn"));
					break;
				}
			}
		}
		return netLiveDetailsBean;
	}

	/**
	 * Every comment field, ids and counts included, is kept as a string; error and empty cases
	 * follow the list convention of parseArrayOfVRepository.
	 */
	public static ArrayList getNetLiveCommendBeans(String jsonString)
			throws JSONException {//直播评论
		List listReturn = null;
		listReturn = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		Json js = new Json(jsonObject);
		NetLiveCommendBean netLiveCommendBean = new NetLiveCommendBean();
		netLiveCommendBean.setErrorInfo(parseErrorInfo(js));
		if (netLiveCommendBean.getErrorInfo() != null)
			listReturn.add(netLiveCommendBean);
		else {
			JSONArray jsonArray = js.optJSONArray("comments");
			if (jsonArray == null)
				return (ArrayList) listReturn;
			for (int i = 0; i < jsonArray.length(); i++) {
				Json jsonBuilder;
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null) {
					jsonBuilder = new Json(objData);
					netLiveCommendBean = new NetLiveCommendBean();
					netLiveCommendBean.setCommentID(jsonBuilder
							.getString("commentID"));
					netLiveCommendBean.setObjectId(jsonBuilder
							.getString("objectId"));
					netLiveCommendBean.setId(jsonBuilder.getString("id"));
					netLiveCommendBean.setContent(jsonBuilder
							.getString("content"));
					netLiveCommendBean
							.setUserId(jsonBuilder.getString("userId"));
					netLiveCommendBean.setCreatedDate(jsonBuilder
							.getString("createdDate"));
					netLiveCommendBean.setBlogType(jsonBuilder
							.getString("blogType"));
					netLiveCommendBean.setAttachType(jsonBuilder
							.getString("attachType"));
					netLiveCommendBean.setAttachTitle(jsonBuilder
							.getString("attachTitle"));
					netLiveCommendBean.setAttachLink(jsonBuilder
							.getString("attachLink"));
					netLiveCommendBean.setAttachVideo(jsonBuilder
							.getString("attachVideo"));
					netLiveCommendBean.setAttachBImg(jsonBuilder
							.getString("attachBImg"));
					netLiveCommendBean.setAttachSImg(jsonBuilder
							.getString("attachSImg"));
					netLiveCommendBean.setFromId(jsonBuilder
							.getString("fromId"));
					netLiveCommendBean.setSource(jsonBuilder
							.getString("source"));
					netLiveCommendBean.setBroadCount(jsonBuilder
							.getString("broadCount"));
					netLiveCommendBean.setFavCount(jsonBuilder
							.getString("favCount"));
					netLiveCommendBean.setCommentCount(jsonBuilder
							.getString("commentCount"));
					netLiveCommendBean.setUserName(jsonBuilder
							.getString("userName"));
					netLiveCommendBean.setUserPicUrl(jsonBuilder
							.getString("userPicUrl"));
					netLiveCommendBean
							.setUserPic(jsonBuilder.getString("userPic"));
					netLiveCommendBean.setUserCert(jsonBuilder
							.getString("userCert"));
					netLiveCommendBean.setCurrentBlogID(jsonBuilder
							.getString("currentBlogID"));
					netLiveCommendBean.setLatitude(jsonBuilder
							.getString("latitude"));
					netLiveCommendBean.setLongitude(jsonBuilder
							.getString("longitude"));
					netLiveCommendBean.setGroupId(jsonBuilder
							.getString("groupId"));
					netLiveCommendBean.setVideoplayer(jsonBuilder
							.getString("videoplayer"));
					netLiveCommendBean.setFromStatus(jsonBuilder
							.getString("fromStatus"));
					netLiveCommendBean.setFavorited(jsonBuilder
							.getString("favorited"));
					// The wrapper now points at the nested "user" object, so every user_ field
					// after this step comes from the commenter, not the comment.
					jsonBuilder = jsonBuilder.getJsonByJSONObject("user");
					netLiveCommendBean.setUser_id(jsonBuilder.getString("id"));
					netLiveCommendBean.setUser_idStr(jsonBuilder
							.getString("idStr"));
					netLiveCommendBean
							.setUser_name(jsonBuilder.getString("name"));
					netLiveCommendBean.setUser_imageurl(jsonBuilder
							.getString("imageurl"));
					netLiveCommendBean.setUser_email(jsonBuilder
							.getString("email"));
					netLiveCommendBean.setUser_province(jsonBuilder
							.getString("province"));
					netLiveCommendBean.setUser_city(jsonBuilder
							.getString("city"));
					netLiveCommendBean.setUser_school(jsonBuilder
							.getString("school"));
					netLiveCommendBean.setUser_source(jsonBuilder
							.getString("source"));
					netLiveCommendBean.setUser_followCount(jsonBuilder
							.getString("followCount"));
					netLiveCommendBean.setUser_statusCount(jsonBuilder
							.getString("statusCount"));
					netLiveCommendBean.setUser_favCount(jsonBuilder
							.getString("favCount"));
					netLiveCommendBean.setUser_videoCount(jsonBuilder
							.getString("videoCount"));
					netLiveCommendBean.setUser_liveCount(jsonBuilder
							.getString("liveCount"));
					netLiveCommendBean.setUser_usercert(jsonBuilder
							.getString("usercert"));
					netLiveCommendBean.setUser_userCertType(jsonBuilder
							.getString("userCertType"));
					netLiveCommendBean.setUser_introduction(jsonBuilder
							.getString("introduction"));
					netLiveCommendBean.setUser_gender(jsonBuilder
							.getString("gender"));
					netLiveCommendBean.setUser_validateIntroduction(jsonBuilder
							.getString("validateIntroduction"));
					netLiveCommendBean
							.setUser_mobileIsValidate(jsonBuilder
									.getString("mobileIsValidate"));
					netLiveCommendBean.setUser_emailIsValidate(jsonBuilder
							.getString("emailIsValidate"));
					netLiveCommendBean.setUser_mobile(jsonBuilder
							.getString("mobile"));
					netLiveCommendBean.setUser_lastSysMessage(jsonBuilder
							.getString("lastSysMessage"));
					netLiveCommendBean.setUser_scrawlCount(jsonBuilder
							.getString("scrawlCount"));
					netLiveCommendBean.setUser_picCount(jsonBuilder
							.getString("picCount"));
					netLiveCommendBean.setUser_recType(jsonBuilder
							.getString("recType"));
					netLiveCommendBean.setUser_relateUser(jsonBuilder
							.getString("relateUser"));
					netLiveCommendBean.setUser_tags(jsonBuilder
							.getString("tags"));
					netLiveCommendBean
							.setUser_work(jsonBuilder.getString("work"));
					netLiveCommendBean.setUser_birthday(jsonBuilder
							.getString("birthday"));
					netLiveCommendBean.setUser_edu_special(jsonBuilder
							.getString("edu_special"));
					netLiveCommendBean.setUser_paiCount(jsonBuilder
							.getString("paiCount"));
					netLiveCommendBean.setUser_topicCount(jsonBuilder
							.getString("topicCount"));
					netLiveCommendBean.setUser_collegeYear(jsonBuilder
							.getString("collegeYear"));
					netLiveCommendBean
							.setUser_status(jsonBuilder.getString("status"));
					netLiveCommendBean.setUser_lastStatus(jsonBuilder
							.getString("lastStatus"));
					netLiveCommendBean
							.setUser_works(jsonBuilder.getString("works"));
					netLiveCommendBean.setUser_schools(jsonBuilder
							.getString("schools"));
					netLiveCommendBean.setUser_isFollow(jsonBuilder
							.getString("isFollow"));
					netLiveCommendBean.setUser_isPush(jsonBuilder
							.getString("isPush"));
					netLiveCommendBean.setUser_pushInfo(jsonBuilder
							.getString("pushInfo"));
					netLiveCommendBean.setUser_related(jsonBuilder
							.getString("related"));
					netLiveCommendBean.setUser_banner(jsonBuilder
							.getString("banner"));
					netLiveCommendBean.setUser_sourceName(jsonBuilder
							.getString("sourceName"));
					netLiveCommendBean.setUser_background(jsonBuilder
							.getString("background"));
					netLiveCommendBean.setUser_mutualIdol(jsonBuilder
							.getString("mutualIdol"));
					listReturn.add(netLiveCommendBean);
				}
			}
		}
		return (ArrayList) listReturn;
	}

	/**
	 * Fills a comment from one JSON object with no null check, so callers pass only a wrapper they
	 * have already built; latitude and longitude are read as ints here, unlike putBlogData.
	 */
	static public void putCommentData(Json json, ArrayOfVMicroBlogComment arrayOfVMicroBlogComment) {
		arrayOfVMicroBlogComment.setCommentID(json.getInt("commentID"));
		arrayOfVMicroBlogComment.setId(json.getInt("id"));
		arrayOfVMicroBlogComment.setContent(json.getString("content"));
		arrayOfVMicroBlogComment.setUserId(json.getInt("userId"));
		arrayOfVMicroBlogComment.setCreatedDate(json.getString("createdDate"));
		arrayOfVMicroBlogComment.setBlogType(json.getInt("blogType"));
		arrayOfVMicroBlogComment.setAttachType(json.getInt("attachType"));
		arrayOfVMicroBlogComment.setAttachTitle(json.getString("attachTitle"));
		arrayOfVMicroBlogComment.setAttachLink(json.getString("attachLink"));
		arrayOfVMicroBlogComment.setAttachVideo(json.getString("attachVideo"));
		arrayOfVMicroBlogComment.setAttachBImg(json.getString("attachBImg"));
		arrayOfVMicroBlogComment.setAttachSImg(json.getString("attachSImg"));
		arrayOfVMicroBlogComment.setFromId(json.getInt("fromId"));
		arrayOfVMicroBlogComment.setSource(json.getString("source"));
		arrayOfVMicroBlogComment.setBroadCount(json.getInt("broadCount"));
		arrayOfVMicroBlogComment.setFavCount(json.getInt("favCount"));
		arrayOfVMicroBlogComment.setCommentCount(json.getInt("commentCount"));
		arrayOfVMicroBlogComment.setUserName(json.getString("userName"));
		arrayOfVMicroBlogComment.setUserPicUrl(json.getString("userPicUrl"));
		arrayOfVMicroBlogComment.setUserPic(json.getInt("userPic"));
		arrayOfVMicroBlogComment.setUserCert(json.getInt("userCert"));
		arrayOfVMicroBlogComment.setCurrentBlogID(json.getInt("currentBlogID"));
		arrayOfVMicroBlogComment.setLatitude(json.getInt("latitude"));
		arrayOfVMicroBlogComment.setLongitude(json.getInt("longitude"));
		arrayOfVMicroBlogComment.setGroupId(json.getInt("groupId"));
		arrayOfVMicroBlogComment.setVideoplayerS(json.getString("videoplayerS"));
		arrayOfVMicroBlogComment.setRtspLiveUrl(json.getString("rtspLiveUrl"));
		arrayOfVMicroBlogComment.setVideoplayer(json.getString("videoplayer"));
		arrayOfVMicroBlogComment.setFromStatus(json.getString("fromStatus"));
		arrayOfVMicroBlogComment.setFavorited(json.getBoolean("favorited"));
	}

	/**
	 * Builds a blog from a praise record: the author comes from uid, fromUserName and headFace,
	 * and the praised blog becomes the reblog.
	 */
	static public void putPraiseBlogsData(Json json, ArrayOfVMicroBlog arrayOfVMicroBlogs) throws JSONException {
		ArrayOfVUser arrayOfVUser = new ArrayOfVUser();
		// The user is attached first and filled afterwards, so the blog and its user share the
		// same ArrayOfVUser.
		arrayOfVMicroBlogs.setUser(arrayOfVUser);
		int uid = json.getInt("uid");
		// Only a positive uid sets the ids, so 0 or a negative value leaves both the blog's and
		// the user's ids at their defaults.
		if (uid > 0) {
			arrayOfVMicroBlogs.setUserID(uid);
			arrayOfVUser.setUserId(uid);
		}
		Json jsonBuilder = json.getJsonByOptJSONObject("fromUser");
		// fromUser is optional and supplies only the certification and mobile validation flags.
		if (json.getJsonByOptJSONObject("fromUser") != null && jsonBuilder != null) {
			arrayOfVUser.setUserCert(jsonBuilder.getInt("usercert"));
			arrayOfVUser.setMobileIsValidate(jsonBuilder.getInt("mobileIsValidate"));
		}
		arrayOfVMicroBlogs.setContent(json.getString("content"));
		String fname = json.getString("fromUserName");
		if (fname != null) {
			arrayOfVMicroBlogs.setUserName(fname);
			arrayOfVUser.setUserName(fname);
		}
		arrayOfVMicroBlogs.setCreatedDate(json.getString("createdDate"));
		arrayOfVUser.setUserPicUrl(json.getString("headFace"));
		arrayOfVMicroBlogs.setSource(json.getString("source"));
		ArrayOfVMicroBlog arrayOfVMicroBlog = null;
		// A positive tid records the praised blog's id and creates an empty reblog, even when no
		// fromStatus object follows to fill it.
		int tid = json.getInt("tid");
		if (tid > 0) {
			arrayOfVMicroBlogs.setFromID(tid);
			arrayOfVMicroBlog = new ArrayOfVMicroBlog();
			arrayOfVMicroBlogs.setReBlog(arrayOfVMicroBlog);

		}

		// When fromStatus is present, the reblog is created here if tid did not create it, so
		// putBlogData always gets a non-null target.
		jsonBuilder = json.getJsonByOptJSONObject("fromStatus");
		if (jsonBuilder != null) {
			if (arrayOfVMicroBlogs.getReBlog() == null) {
				arrayOfVMicroBlog = new ArrayOfVMicroBlog();
				arrayOfVMicroBlogs.setReBlog(arrayOfVMicroBlog);
			}
			ParserJson.putBlogData(jsonBuilder, arrayOfVMicroBlog);
		}

	}

	/**
	 * Fills a blog and then its quoted blog: a null wrapper returns at once and leaves the target
	 * untouched, including its reblog.
	 */
	static public void putBlogData(Json json, ArrayOfVMicroBlog arrayOfVMicroBlog) throws JSONException {

		if (json != null) {
			arrayOfVMicroBlog.setId(json.getInt("id"));
			arrayOfVMicroBlog.setContent(json.getString("content"));
			arrayOfVMicroBlog.setUserID(json.getInt("userId"));
			arrayOfVMicroBlog.setCreatedDate(json.getString("createdDate"));
			arrayOfVMicroBlog.setBlogType(json.getInt("blogType"));
			arrayOfVMicroBlog.setAttachType(json.getInt("attachType"));
			arrayOfVMicroBlog.setAttachTitle(json.getString("attachTitle"));
			arrayOfVMicroBlog.setAttachLink(json.getString("attachLink"));
			arrayOfVMicroBlog.setAttachVideo(json.getString("attachVideo"));
			arrayOfVMicroBlog.setNlid_code(json.getString("nlid_code"));
			arrayOfVMicroBlog.setVideoplayerS(json.getString("videoplayerS"));
			arrayOfVMicroBlog.setRtspLiveUrl(json.getString("rtspLiveUrl"));
			arrayOfVMicroBlog.setLivePlayUrl(json.getString("livePlayUrl"));
			arrayOfVMicroBlog.setAttachBImg(json.getString("attachBImg"));
			arrayOfVMicroBlog.setAttachSImg(json.getString("attachSImg"));
			arrayOfVMicroBlog.setFromID(json.getInt("fromId"));
			arrayOfVMicroBlog.setSource(json.getString("source"));
			arrayOfVMicroBlog.setBroadCount(json.getInt("broadCount"));
			arrayOfVMicroBlog.setFavCount(json.getInt("favCount"));
			arrayOfVMicroBlog.setCommentCount(json.getInt("commentCount"));
			arrayOfVMicroBlog.setUserName(json.getString("userName"));
			arrayOfVMicroBlog.setUserPic(json.getInt("userPic"));
			arrayOfVMicroBlog.setUserCert(json.getInt("userCert"));
			arrayOfVMicroBlog.setCurrentBlogID(json.getInt("currentBlogID"));
			arrayOfVMicroBlog.setLatitude(json.getString("latitude"));
			arrayOfVMicroBlog.setLongitude(json.getString("longitude"));
			arrayOfVMicroBlog.setGroupId(json.getInt("groupId"));
			arrayOfVMicroBlog.setVideoplayer(json.getString("videoplayer"));
			// The user is parsed only when the "user" text is not null, blank or the word "null".
			String uString = json.getString("user");
			if (uString != null && !uString.trim().equals("") && !uString.equals("null"))
				arrayOfVMicroBlog.setUser(parseUserObject(json.getJsonByJSONObject("user")));
			arrayOfVMicroBlog.setStatus(json.getInt("status"));
			// Images are optional; an absent or empty "images" array leaves the image list unset
			// rather than empty. Width and height are kept as strings.
			JSONArray jsonArray = json.optJSONArray("images");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<GridImageBean> gridImageList = new ArrayList<GridImageBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objectData = jsonArray.getJSONObject(i);
					GridImageBean gridImageBean = new GridImageBean();
					gridImageBean.setGridImageUrl(objectData.getString("img_url"));
					gridImageBean.setWidth(objectData.getString("img_w"));
					gridImageBean.setHeight(objectData.getString("img_h"));
					gridImageList.add(gridImageBean);
				}
				arrayOfVMicroBlog.setImgList(gridImageList);
			}
			arrayOfVMicroBlog.setFromStatus(json.getString("fromStatus"));
			arrayOfVMicroBlog.setPlayCount(json.getInt("playCount"));
			arrayOfVMicroBlog.setTimeLength(json.getString("timeLength"));
			arrayOfVMicroBlog.setToUid(json.getInt("toUid"));
			arrayOfVMicroBlog.setPosition(json.getString("position"));
			arrayOfVMicroBlog.setTags(json.getString("tags"));
			arrayOfVMicroBlog.setTop(json.getBoolean("isTop"));
			arrayOfVMicroBlog.setLikeCount(json.getInt("likeCount"));
			arrayOfVMicroBlog.setCurrentLike(json.getBoolean("currentLike"));
		} else
			return;
		// fromStatus holds the quoted blog as JSON text, which is parsed again and filled by a
		// recursive call; malformed text throws JSONException.
		String string = arrayOfVMicroBlog.getFromStatus();
		ArrayOfVMicroBlog subArrayOfVMicroBlog = new ArrayOfVMicroBlog();
		if (string != null && !string.trim().equals("") && !string.equals("null")) {
			JSONObject jObject = new JSONObject(string);
			json = new Json(jObject);
			putBlogData(json, subArrayOfVMicroBlog);
		}
		// The reblog is set on every filled blog: a blog quoting B, where B's fromStatus is
		// "null", ends with reblog B, and B ends with an empty reblog.
		arrayOfVMicroBlog.setReBlog(subArrayOfVMicroBlog);
	}

	/**
	 * Copies a praise record's fields one to one without a null check.
	 */
	static public void putPraiseData(Json json, Praise praise) {
		praise.setCreatedDate(json.getString("createdDate"));
		praise.setUid(json.getInt("uid"));
		praise.setTid(json.getInt("tid"));
		praise.setContent(json.getString("content"));
		praise.setSource(json.getString("source"));
		praise.setFromUserName(json.getString("fromUserName"));
		praise.setHeadFace(json.getString("headFace"));
	}

	/**
	 * Fills a video with no null check on the wrapper, so callers check for null first.
	 */
	static public void putVideoData(Json json, ArrayOfVRepository arrayOfVRepository) throws JSONException {
		arrayOfVRepository.setItemID(json.getInt("id"));
		arrayOfVRepository.setUserID(json.getInt("userId"));
		arrayOfVRepository.setUserName(json.getString("userName"));
		arrayOfVRepository.setUserPic(json.getInt("userPic"));
		arrayOfVRepository.setUserCert(json.getInt("userCert"));
		arrayOfVRepository.setTitle(json.getString("title"));
		arrayOfVRepository.setDescription(json.getString("description"));
		arrayOfVRepository.setFileName(json.getString("fileName"));
		arrayOfVRepository.setFileSize(json.getString("fileSize"));
		// Numeric fields arrive as text: "timeLength":"95" gives 95, while an empty or non-numeric
		// string throws NumberFormatException. The creation date is read from "createDate".
		arrayOfVRepository.setTimeLength(Long.parseLong(json.getString("timeLength")));
		arrayOfVRepository.setCreatedDate(json.getString("createDate"));
		arrayOfVRepository.setCommentCount(Integer.parseInt(json.getString("commentCount")));
		arrayOfVRepository.setPlayCount(Integer.parseInt(json.getString("playCount")));
		arrayOfVRepository.setExamineStatus(Integer.parseInt(json.getString("examineStatus")));
		arrayOfVRepository.setEncodingStatus(Integer.parseInt(json.getString("encodingStatus")));
		arrayOfVRepository.setSource(json.getString("source"));
		arrayOfVRepository.setVideopic(json.getString("videopic"));
		arrayOfVRepository.setVideoplayer(json.getString("videoplayer"));
		arrayOfVRepository.setWebplayurl(json.getString("webplayurl"));
		arrayOfVRepository.setFlashPlayUrl(json.getString("flashPlayUrl"));
		arrayOfVRepository.setVideoplayerS(json.getString("videoplayerS"));
		// The video always gets a user bean, empty when "user" is absent.
		arrayOfVRepository.setUser(parseUserObject(json.getJsonByJSONObject("user")));
	}

	/**
	 * Both fields are required; a non-numeric categoryid throws NumberFormatException.
	 */
	static public void putVideoCategoryData(Json json, VideoCategoryBean category) {
		category.setCategoryid(Integer.parseInt(json.getString("categoryid")));
		category.setTitle(json.getString("title"));
	}

	/**
	 * Returns null for a null wrapper, so a user without "relateUser" ends up with a null
	 * related-user value. The users list is set only when a "users" array is present.
	 */
	static public RelateUser putRelateUserData(Json json) throws JSONException {
		if (json == null)
			return null;
		RelateUser relateUser = new RelateUser();
		relateUser.setCount(json.getInt("count"));
		JSONArray jsonArray = json.optJSONArray("users");
		if (jsonArray != null) {
			List<BaseRelateUser> list = new ArrayList<BaseRelateUser>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject objData = jsonArray.getJSONObject(i);
				if (objData != null) {
					BaseRelateUser baseRelateUser = new BaseRelateUser();
					Json baseBuilder = new Json(objData);
					baseRelateUser.setUid(baseBuilder.getInt("uid"));
					baseRelateUser.setName(baseBuilder.getString("name"));
					list.add(baseRelateUser);
				}
			}
			relateUser.setBaseRelateUser(list);
		}
		return relateUser;

	}

	/**
	 * Fills a user from the "id" and "imageurl" keys; a null wrapper leaves the bean unchanged.
	 */
	static public void putUserData(Json json, ArrayOfVUser arrayOfVUser) throws JSONException {
		if (json != null) {
			arrayOfVUser.setUserID(json.getInt("id"));
			arrayOfVUser.setUserName(json.getString("name"));
			arrayOfVUser.setUserPicUrl(json.getString("imageurl"));
			arrayOfVUser.setEmail(json.getString("email"));
			arrayOfVUser.setProvince(json.getString("province"));
			arrayOfVUser.setCity(json.getString("city"));
			arrayOfVUser.setSchool(json.getString("school"));
			arrayOfVUser.setSource(json.getString("source"));
			arrayOfVUser.setFollowerCount(json.getInt("followCount"));
			arrayOfVUser.setFansCount(json.getInt("fansCount"));
			arrayOfVUser.setBlogCount(json.getInt("statusCount"));
			arrayOfVUser.setFavariteCount(json.getInt("favCount"));
			arrayOfVUser.setVideoCount(json.getInt("videoCount"));
			arrayOfVUser.setLiveCount(json.getInt("liveCount"));
			arrayOfVUser.setUserCert(json.getInt("usercert"));
			arrayOfVUser.setMobileIsValidate(json.getInt("mobileIsValidate"));
			arrayOfVUser.setMobile(json.getString("mobile"));
			arrayOfVUser.setLastSysMessage(json.getString("lastSysMessage"));
			arrayOfVUser.setUserCertType(json.getString("userCertType"));
			arrayOfVUser.setIntroduction(json.getString("introduction"));
			arrayOfVUser.setGender(json.getString("gender"));
			arrayOfVUser.setValidateIntroduction(json.getString("validateIntroduction"));
			arrayOfVUser.setScrawlCount(json.getInt("scrawlCount"));
			arrayOfVUser.setPicCount(json.getInt("picCount"));
			arrayOfVUser.setRecType(json.getInt("recType"));
			arrayOfVUser.setTags(json.getString("tags"));
			arrayOfVUser.setWork(json.getString("work"));
			arrayOfVUser.setBirthday(json.getString("birthday"));
			arrayOfVUser.setEdu_special(json.getString("edu_special"));
			arrayOfVUser.setPaiCount(json.getInt("paiCount"));
			arrayOfVUser.setTopicCount(json.getInt("topicCount"));
			// collegeYear is parsed only when non-blank, so "" leaves the default, "2012" gives
			// 2012, and non-numeric text throws NumberFormatException.
			String collegeYear = json.getString("collegeYear");
			arrayOfVUser.setStatus(json.getInt("status"));
			arrayOfVUser.setBackground(json.getString("background"));
			arrayOfVUser.setMutualIdol(json.getBoolean("mutualIdol"));
			if (collegeYear != null && !collegeYear.trim().equals(""))
				arrayOfVUser.setCollegeYear(Integer.parseInt(collegeYear));
			// isFollow and related are compared as text, so only the exact string "true" sets
			// them; anything else, "TRUE" included, gives false.
			String isFollow = json.getString("isFollow");
			if (isFollow != null && isFollow.equals("true"))
				arrayOfVUser.setFollow(true);
			else
				arrayOfVUser.setFollow(false);
			String related = json.getString("related");
			if (related != null && related.equals("true"))
				arrayOfVUser.setRelated(true);
			else
				arrayOfVUser.setRelated(false);
			arrayOfVUser.setRelateUser(putRelateUserData(json.getJsonByOptJSONObject("relateUser")));
			// A user's lastStatus goes through putBlogData, which can itself parse a user and a
			// quoted blog, so this nesting can go several levels deep.
			Json subObjData = json.getJsonByOptJSONObject("lastStatus");
			if (subObjData != null) {
				ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
				ParserJson.putBlogData(subObjData, arrayOfVMicroBlog);
				arrayOfVUser.setLastStatus(arrayOfVMicroBlog);
			}
		}
	}

	/**
	 * Like putUserData but takes its flags through getBoolean defaults, does not read status, and
	 * reads user_total from the parent response object.
	 */
	static public void putUserDataNew(Json json, ArrayOfVUser arrayOfVUser, Json parent) throws JSONException {
		if (json != null) {
			arrayOfVUser.setUserID(json.getInt("id"));
			arrayOfVUser.setUserName(json.getString("name"));
			arrayOfVUser.setUserPicUrl(json.getString("imageurl"));
			arrayOfVUser.setEmail(json.getString("email"));
			arrayOfVUser.setProvince(json.getString("province"));
			arrayOfVUser.setCity(json.getString("city"));
			arrayOfVUser.setSchool(json.getString("school"));
			arrayOfVUser.setSource(json.getString("source"));
			arrayOfVUser.setFollowerCount(json.getInt("followCount"));
			arrayOfVUser.setFansCount(json.getInt("fansCount"));
			arrayOfVUser.setBlogCount(json.getInt("statusCount"));
			arrayOfVUser.setFavariteCount(json.getInt("favCount"));
			arrayOfVUser.setVideoCount(json.getInt("videoCount"));
			arrayOfVUser.setLiveCount(json.getInt("liveCount"));
			arrayOfVUser.setUserCert(json.getInt("usercert"));
			arrayOfVUser.setMobileIsValidate(json.getInt("mobileIsValidate"));
			arrayOfVUser.setMobile(json.getString("mobile"));
			arrayOfVUser.setLastSysMessage(json.getString("lastSysMessage"));
			arrayOfVUser.setUserCertType(json.getString("userCertType"));
			arrayOfVUser.setIntroduction(json.getString("introduction"));
			arrayOfVUser.setGender(json.getString("gender"));
			arrayOfVUser.setValidateIntroduction(json.getString("validateIntroduction"));
			arrayOfVUser.setScrawlCount(json.getInt("scrawlCount"));
			arrayOfVUser.setPicCount(json.getInt("picCount"));
			arrayOfVUser.setRecType(json.getInt("recType"));
			arrayOfVUser.setTags(json.getString("tags"));
			arrayOfVUser.setWork(json.getString("work"));
			arrayOfVUser.setBirthday(json.getString("birthday"));
			arrayOfVUser.setEdu_special(json.getString("edu_special"));
			arrayOfVUser.setPaiCount(json.getInt("paiCount"));
			arrayOfVUser.setTopicCount(json.getInt("topicCount"));
			String collegeYear = json.getString("collegeYear");
			arrayOfVUser.setBackground(json.getString("background"));
			arrayOfVUser.setMutualIdol(json.getBoolean("mutualIdol"));
			if (collegeYear != null && !collegeYear.trim().equals(""))
				arrayOfVUser.setCollegeYear(Integer.parseInt(collegeYear));
			// This second assignment, with a default of false, overwrites the value set a few
			// lines above, so it is the one that stays.
			arrayOfVUser.setMutualIdol(json.getBoolean("mutualIdol", false));
			arrayOfVUser.setFollow(json.getBoolean("isFollow", false));
			arrayOfVUser.setRelated(json.getBoolean("related", false));
			arrayOfVUser.setRelateUser(putRelateUserData(json.getJsonByOptJSONObject("relateUser")));

			// parent is the response root; every user from one response gets the same user_total.
			arrayOfVUser.setUser_total(parent.getInt("user_total"));
			Json subObjData = json.getJsonByOptJSONObject("lastStatus");
			if (subObjData != null) {
				ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
				ParserJson.putBlogData(subObjData, arrayOfVMicroBlog);
				arrayOfVUser.setLastStatus(arrayOfVMicroBlog);
			}
		}
	}

	/**
	 * Fills a contact from "uid" and "headface" instead of "id" and "imageurl", and turns the
	 * numeric "follow" code into flags.
	 */
	static public void putContactsData(Json json, ArrayOfVUser arrayOfVUser, Json parent) throws JSONException {
		if (json != null) {
			arrayOfVUser.setUserID(json.getInt("uid"));
			arrayOfVUser.setUserName(json.getString("name"));
			arrayOfVUser.setUserPicUrl(json.getString("headface"));
			arrayOfVUser.setEmail(json.getString("email"));
			arrayOfVUser.setProvince(json.getString("province"));
			arrayOfVUser.setCity(json.getString("city"));
			arrayOfVUser.setSchool(json.getString("school"));
			arrayOfVUser.setSource(json.getString("source"));
			arrayOfVUser.setFollowerCount(json.getInt("followCount"));
			arrayOfVUser.setFansCount(json.getInt("fansCount"));
			arrayOfVUser.setBlogCount(json.getInt("statusCount"));
			arrayOfVUser.setFavariteCount(json.getInt("favCount"));
			arrayOfVUser.setVideoCount(json.getInt("videoCount"));
			arrayOfVUser.setLiveCount(json.getInt("liveCount"));
			arrayOfVUser.setUserCert(json.getInt("usercert"));
			arrayOfVUser.setMobileIsValidate(json.getInt("mobileIsValidate"));
			arrayOfVUser.setMobile(json.getString("mobile"));
			arrayOfVUser.setLastSysMessage(json.getString("lastSysMessage"));
			arrayOfVUser.setUserCertType(json.getString("userCertType"));
			arrayOfVUser.setIntroduction(json.getString("introduction"));
			arrayOfVUser.setGender(json.getString("gender"));
			arrayOfVUser.setValidateIntroduction(json.getString("validateIntroduction"));
			arrayOfVUser.setScrawlCount(json.getInt("scrawlCount"));
			arrayOfVUser.setPicCount(json.getInt("picCount"));
			arrayOfVUser.setRecType(json.getInt("recType"));
			arrayOfVUser.setTags(json.getString("tags"));
			arrayOfVUser.setWork(json.getString("work"));
			arrayOfVUser.setBirthday(json.getString("birthday"));
			arrayOfVUser.setEdu_special(json.getString("edu_special"));
			arrayOfVUser.setPaiCount(json.getInt("paiCount"));
			arrayOfVUser.setTopicCount(json.getInt("topicCount"));
			String collegeYear = json.getString("collegeYear");
			arrayOfVUser.setBackground(json.getString("background"));
			arrayOfVUser.setMutualIdol(json.getBoolean("mutualIdol"));
			if (collegeYear != null && !collegeYear.trim().equals(""))
				arrayOfVUser.setCollegeYear(Integer.parseInt(collegeYear));
			// follow 2 sets follow to true and 1 sets it to false; both keep mutualIdol from the
			// key above. Code 3 sets mutualIdol to true, and any other code such as 0 sets it to
			// false; both leave the follow flag at the bean's default.
			if(json.getInt("follow")==2){
			arrayOfVUser.setFollow(true);
			}else if(json.getInt("follow")==1){
				arrayOfVUser.setFollow(false);
			}else if(json.getInt("follow")==3){
			arrayOfVUser.setMutualIdol(true);
			}else{
				arrayOfVUser.setMutualIdol(false);
			}
			arrayOfVUser.setRelated(json.getBoolean("related", false));
			arrayOfVUser.setRelateUser(putRelateUserData(json.getJsonByOptJSONObject("relateUser")));

			arrayOfVUser.setUser_total(parent.getInt("user_total"));
			Json subObjData = json.getJsonByOptJSONObject("lastStatus");
			if (subObjData != null) {
				ArrayOfVMicroBlog arrayOfVMicroBlog = new ArrayOfVMicroBlog();
				ParserJson.putBlogData(subObjData, arrayOfVMicroBlog);
				arrayOfVUser.setLastStatus(arrayOfVMicroBlog);
			}
		}
	}
	
	/**
	 * Fills one private message and, for voice attachments, writes the attached bytes to a local
	 * file as a side effect.
	 */
	static public void putPriMessageData(Json json, PriMessage priMessage) throws JSONException {
		priMessage.setMsgid(json.getInt("msgId"));
		priMessage.setUserid(json.getInt("userId"));
		priMessage.setSenderID(json.getInt("senderID"));
		int recipientID = json.getInt("recipientID");
		// otheruserid is the party other than the owner: with userId 5, senderID 5 and recipientID
		// 9 it is 9, and with userId 9 it is 5. A recipientID of 0 or less sets neither field.
		if ((recipientID > 0)) {
			priMessage.setRecipientID(recipientID);
			priMessage
					.setOtheruserid(priMessage.getUserid() == priMessage
							.getSenderID() ? priMessage.getRecipientID()
							: priMessage.getSenderID());

		}
		
		// The content is URL-decoded as UTF-8, so "a+b%21" becomes "a b!"; malformed percent
		// escapes make URLDecoder throw IllegalArgumentException, which is not caught here.
		try {
			priMessage.setContent(URLDecoder.decode(json.getString("content"),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		priMessage.setSendTime(json.getString("sendTime"));
		priMessage.setSendeName(json.getString("sendeName"));
		priMessage.setRecipientName(json.getString("recipientName"));
		priMessage.setoMsgId(json.getInt("oMsgId"));
		priMessage.setIsAttach(json.getInt("isAttach"));
		priMessage.setAttachURL(json.getString("attachURL"));
		priMessage.setAttachVideoUrl(json.getString("attachVideoUrl"));
		priMessage.setAttachType(json.getInt("attachType"));
		priMessage.setAttachId(json.getInt("attachId"));
		priMessage.setTimeLength(json.getString("timeLength"));
		// Only attachment type 6 carries the inline "bytes" array; other types keep just the URL
		// fields.
		if (priMessage.getAttachType() == 6) {
			// 语音附件：把字节写入本地音频文件
			JSONArray jsonArray = json.getJSONArray("bytes");
			if (jsonArray != null && jsonArray.length() > 0) {
				byte[] bby = new byte[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each int is narrowed to a byte, so 200 and -56 both become the same byte; a
					// non-numeric element throws JSONException.
					Integer integer = jsonArray.getInt(i);
					bby[i] = integer.byteValue();
				}
				String amrPath = MainConstants.URL_PRI_AUDIO + FileUtils.getFileNameByUrl(priMessage.getAttachURL());
				// The file name comes from the attachment URL, and an existing file is never
				// rewritten, so the first download of a voice clip is kept.
				if (!new File(amrPath).exists())
					FileUtils.writeToFile(amrPath, bby);
			}
		}
	}

	/**
	 * A null wrapper returns at once; otherwise the recipient id is copied as-is, with no positive
	 * check and no other-user derivation as in putPriMessageData.
	 */
	public static void putSystemMessageData(Json json, SystemMessage systemMessage) {
		if (json == null)
			return;
		systemMessage.setMsgid(json.getInt("msgId"));
		systemMessage.setUserid(json.getInt("userId"));
		systemMessage.setSenderID(json.getInt("senderID"));
		int recipientID = json.getInt("recipientID");

		systemMessage.setRecipientID(recipientID);
		systemMessage.setTitle(json.getString("title"));
		systemMessage.setContent(json.getString("content"));
		systemMessage.setSendTime(json.getString("sendTime"));
		systemMessage.setSendeName(json.getString("sendeName"));
		systemMessage.setRecipientName(json.getString("recipientName"));
	}
	/**
	 * contentid and looptime arrive as text and are parsed to ints, so a non-numeric value throws
	 * NumberFormatException; createtime is read as a long.
	 */
	public static void putPushMsg(Json json, PushMsg pushMsg) {
				pushMsg.setId(json.getInt("id"));
				pushMsg.setType(json.getInt("type"));
				pushMsg.setContentid(Integer.parseInt(json.getString("contentid")));
				pushMsg.setLooptime(Integer.parseInt(json.getString("looptime")));
				pushMsg.setContent(json.getString("content"));
				pushMsg.setBak(json.getString("bak"));
				pushMsg.setBadge(json.getString("badge"));
				pushMsg.setSound(json.getString("sound"));
				pushMsg.setO(json.getString("o"));
				pushMsg.setCreatetime(json.getLong("createtime"));
	}
	/**
	 * Returns null for a null wrapper or a missing "work" array, and a list, possibly empty,
	 * otherwise.
	 */
	static public ArrayList putWorkData(Json json) throws JSONException {
		ArrayList arrayList = null;
		if (json != null) {
			JSONArray jsonArray = json.optJSONArray("work");
			if (jsonArray != null) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objData = jsonArray.getJSONObject(i);
					if (objData != null) {
						Json json2 = new Json(objData);
						String name = objData.getString("name");
						// Entries with a blank name are skipped: [{"name":"
						// "},{"name":"A","type":1}] yields one Work.
						if (name != null && !name.trim().equals("")) {
							Work work = new Work();
							work.setName(name);
							work.setType(json2.getInt("type"));
							work.setTitle(json2.getString("title"));
							arrayList.add(work);
						}
					}

				}
			}
		}

		return arrayList;
	}

	/**
	 * Same rules as putWorkData for the "school" array, with year and class added to each entry.
	 */
	static public ArrayList putSchoolData(Json json) throws JSONException {
		ArrayList arrayList = null;
		if (json != null) {
			JSONArray jsonArray = json.optJSONArray("school");
			if (jsonArray != null) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objData = jsonArray.getJSONObject(i);
					if (objData != null) {
						Json json2 = new Json(objData);
						String name = objData.getString("name");
						if (name != null && !name.trim().equals("")) {
							School school = new School();
							school.setName(json2.getString("name"));
							school.setType(json2.getInt("type"));
							school.setTitle(json2.getString("title"));
							school.setYear(json2.getString("year"));
							school.set_class(json2.getString("_class"));
							arrayList.add(school);
						}
					}

				}
			}
		}

		return arrayList;
	}

	/**
	 * Returns the "result" value, or null when the text is not valid JSON, since the JSONException
	 * is caught and only logged.
	 */
	public static String netLiveCommentResult(String string){
		String result=null;
		try {
			JSONObject jsonObject = new JSONObject(string);
			Json json = new Json(jsonObject);
			result = json.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
