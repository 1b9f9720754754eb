/*
 * Turns a ServiceTask into a parsed result object. operate switches on the task's request code and
 * picks a helper and a JSON root key. Each helper builds a NetTask from the task's name, url,
 * requestMode and context with a fixed HTTP method, runs it synchronously through the NetManager
 * singleton, decodes the returned bytes to a String and hands that text to a ParserJson method. A
 * null response or a caught parse failure gives null, except in sendPrivateMessage, which falls
 * back to task.result when no bytes arrive. MainService itself is a lazily created singleton whose
 * helpers keep nothing between calls.
 */
package com.calnoto.weibo.service;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.bean.PushMsg;
import com.calnoto.weibo.bean.StringBean;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.bean.UserMsg;
import com.calnoto.weibo.bean.WorkAndSchool;
import com.calnoto.weibo.net.NetManager;
import com.calnoto.weibo.net.NetTask;
import com.calnoto.weibo.utils.GZipUtil;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainService {

	/**
	 * Shared instance, created by the first getInstance call and then returned to every later
	 * caller.
	 */
	private static MainService instance = null;
	/**
	 * Monitor held only while getInstance checks for and creates the instance.
	 */
	private static Object lock = new Object();

	/**
	 * Checks instance once without the lock and again inside it. Once the object exists, later
	 * calls skip the lock, and two threads racing on the first call still construct only one
	 * MainService, because the second check runs under the lock.
	 */
	public static MainService getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new MainService();
				}
			}

		}
		return instance;

	}

	/**
	 * Dispatches on service.requestCode and returns the helper's result as a plain Object, so the
	 * caller must cast it to the type that its code produces. Several codes share one helper and
	 * differ only in root key: for example, 17 reads "result" and 18 reads "lid", both through
	 * getInt. A code with no case, such as 11 or 12, makes no network call and returns null.
	 */
	protected Object operate(ServiceTask service) {
		Object object = null;
		switch (service.requestCode) {
		// Codes 0 and 52 fall through to the same call, so they behave identically.
		case 0:
		case 52:
			object = getArrayOfVMicroBlogList(service, "statuses");
			break;
		case 1:
			object = getArrayOfVMicroBlogSingle(service, "statuses");
			break;
		case 2:
			object = getArrayOfVMicroBlogSingle(service, "comments");
			break;
		case 3:
			object = getArrayOfLabelList(service, "ads");
			break;
		case 4:
			object = getArrayOfVRepositoryList(service);
			break;
		case 5:
			object = getArrayOfVRepositorySingle(service, "videoes");
			break;
		case 6:
			object = getUserMsg(service, "userMsg");
			break;
		case 7:
			object = getArrayOfTMicroBlogFollowerGroupList(service, "result");
			break;
		case 8:
			object = getArrayOfTMicroBlogFollowerGroupList(service, "groups");
			break;
		case 9:
			object = getArrayOfTMicroBlogFollowerGroupSingle(service);
			break;
		case 10:
			object = getNewSoftwareVersion(service, "result");
			break;
		case 13:
			object = addAttention(service, "result");
			break;
		case 14:
			object = delAttention(service, "result");
			break;
		case 16:
			object = getBooleanBean(service, "result");
			break;
		case 17:
			object = getInt(service, "result");
			break;
		case 18:
			object = getInt(service, "lid");
			break;
		case 19:
			object = getUserList(service);
			break;
		case 20:
			object = getUser(service, "users");
			break;
		case 21:
			object = getUser(service, "result");
			break;
		case 22:
			object = getArrayOfVMicroBlogCommentList(service, "comments");
			break;
		case 23:
			object = getArrayOfVMicroBlogCommentSingle(service, "comments");
			break;
		case 24:
			object = getTopicList(service);
			break;
		// 获取私信列表
		case 25:
			object = getPrivateMessageList(service, "messages");
			break;
		// 获取与某个用户的对话
		case 26:
			object = getDetailPrivateMessage(service, "messages");
			break;
		// 发送私信
		case 27:
			object = sendPrivateMessage(service, "messages");
			break;
		case 30:
			object = login(service);
			break;
		case 33:
			object = getInt(service, "isfollow");
			break;
		case 34:
			object = getInt(service, "total_comments_number");
			break;
		case 35:
			object = getInt(service, "result");
			break;
		case 36:
			object = getArrayOfVMicroBlogList(service, "graffities");
			break;
		case 37:
			object = getArrayOfVMicroBlogList(service, "comments");
			break;
		case 38:
			object = getTopicBlog(service);
			break;
		case 40:
			object = getString(service);
			break;
		case 41:
			object = getCover(service, "cover");
			break;
		case 42:
			object = getString(service, "tags");
			break;
		// 获取系统消息列表
		case 43:
			object = getSystemMessageList(service, "messages");
			break;
		// 获取推送消息
		case 44:
			object = getPushMsg(service);
			break;
		case 45:
			object = getNotificationList(service, "users");
			break;
		case 46:
			object = getSquares(service);
			break;
		case 47:
			object = getWorkAndSchools(service);
			break;
		// 搜索好友
		case 48:
			object = searchAllFollow(service);
			break;
		// Codes 50 and 51 share a label and both go through getThirdPartFriends.
		case 50:
		case 51:
			object = getThirdPartFriends(service);
			break;
		case 53:
			object = getAllFollow(service);
			break;
		case 54:
			object = getPraises(service, "userlikes");
			break;
		case 55:
			// Same helper as code 48, so both codes issue a GET and parse a user list with the
			// gzip retry.
			object = searchAllFollow(service);
			break;
		case 56: {
			object = getPraiseBlogsList(service, "userlikes");
		}
			break;
		case 57: {
			object = getGoodses(service, "shop");
		}
			break;
		case 58: {
			object = getApps(service, "apps");
		}
			break;
		case 59:
			// Same handling as code 44; getPushMsg ignores root keys, so both codes read
			// "messages".
			object = getPushMsg(service);
			break;
		case 60:
			// Gives the same result as codes 0 and 52: same helper, same "statuses" key.
			object = getArrayOfVMicroBlogList(service, "statuses");
			break;
		// Unknown codes leave object null.
		default:
			break;

		}
		return object;
	}

	/**
	 * Used by code 56 with "userlikes". It POSTs the task and parses the body with
	 * parsePraiseBlogs under rootName. The result is null when no bytes come back or when a
	 * JSONException is thrown; in the second case a stack trace is printed. The List is raw, so
	 * the parser alone decides its element type.
	 */
	public List getPraiseBlogsList(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List posts = null;
		if (null != data) {
			// new String(byte[]) decodes with the platform default charset, so the parser sees
			// whatever text that charset yields.
			String json = new String(data);
			try {
				posts = ParserJson.parsePraiseBlogs(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return posts;
	}

	/**
	 * Serves code 36 ("graffities"), code 37 ("comments"), and codes 0, 52 and 60 ("statuses").
	 * Only the root key passed to parseArrayOfVMicroBlogs differs between them; a null body or a
	 * JSONException gives null.
	 */
	public List getArrayOfVMicroBlogList(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parseArrayOfVMicroBlogs(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		return posts;
	}

	/**
	 * Codes 1 ("statuses") and 2 ("comments"). Returns a single ArrayOfVMicroBlog instead of a
	 * list, parsed under rootName.
	 */
	public ArrayOfVMicroBlog getArrayOfVMicroBlogSingle(ServiceTask task,
			String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayOfVMicroBlog posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parseArrayOfVMicroBlogSingle(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return posts;
	}

	/**
	 * 所有赞我的接口
	 */
	public List getPraises(ServiceTask task, String rootName) {
		// Code 54 passes "userlikes", the same key that getPraiseBlogsList uses, but parsePraises
		// builds the list differently, so the two codes return differently shaped results.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parsePraises(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		return posts;
	}

	/**
	 * Code 3 with the "ads" key; the POSTed body is parsed into a label list, and null means no
	 * bytes or a JSONException.
	 */
	public List getArrayOfLabelList(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parseArrayOfLabelList(json, rootName);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return posts;
	}

	/**
	 * Code 4. It takes no root key, so parseArrayOfVRepository must find its data in the JSON on
	 * its own.
	 */
	public List getArrayOfVRepositoryList(ServiceTask task) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parseArrayOfVRepository(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return posts;
	}

	/**
	 * Code 5 passes "videoes", spelled as it stands; the key has to match the response text
	 * exactly, or the parse fails and null is returned.
	 */
	public ArrayOfVRepository getArrayOfVRepositorySingle(ServiceTask task,
			String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayOfVRepository posts = null;
		if (data != null) {
			String json = new String(data);
			try {
				posts = ParserJson.parseArrayOfVRepositorySingle(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return posts;
	}

	/**
	 * Code 10 with "result". This is one of the helpers that send GET instead of POST; the body is
	 * parsed into an UpdateClientBean.
	 */
	public UpdateClientBean getNewSoftwareVersion(ServiceTask task,
			String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		UpdateClientBean bean = null;
		if (data != null) {
			String json = new String(data);
			try {
				bean = ParserJson.parseClientUpdate(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return bean;
	}

	/**
	 * Code 41 with "cover", sent as GET. parseCover wraps the value in a StringBean; a null body
	 * or a JSONException gives null.
	 */
	public StringBean getCover(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		StringBean stringBean = null;
		if (data != null) {
			String json = new String(data);
			try {
				stringBean = ParserJson.parseCover(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return stringBean;
	}

	/**
	 * Code 6 with "userMsg"; the POSTed body becomes one UserMsg.
	 */
	public UserMsg getUserMsg(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		UserMsg userMsg = null;
		if (data != null) {
			String json = new String(data);
			try {
				userMsg = ParserJson.parseUserMsg(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return userMsg;
	}

	/**
	 * Codes 20 ("users") and 21 ("result") both end here and return one ArrayOfVUser.
	 */
	public ArrayOfVUser getUser(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayOfVUser users = null;
		if (data != null) {
			String json = new String(data);
			try {
				users = ParserJson.parseUser(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return users;
	}

	/**
	 * 返回User列表
	 */
	public List getUserList(ServiceTask task) {
		// Code 19. When bytes arrive, the whole raw response is logged through LogUtil.i before
		// parsing, so the bytes are decoded twice: once for the log and once for parseUserList.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		if (data != null) {
			LogUtil.i(new String(data));
		}
		List users = null;
		if (data != null) {
			String json = new String(data);
			try {
				users = ParserJson.parseUserList(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return users;
	}

	/**
	 * Code 24. parseTopic takes no root key, and a JSONException gives null.
	 */
	public List getTopicList(ServiceTask task) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List topicBeans = null;
		if (data != null) {
			String json = new String(data);
			try {
				topicBeans = ParserJson.parseTopic(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return topicBeans;
	}

	/**
	 * Code 38. The POSTed body is parsed by parseTopicWeibo into a single TopicBlog.
	 */
	public TopicBlog getTopicBlog(ServiceTask task) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		TopicBlog topicBlog = null;
		if (data != null) {
			String json = new String(data);
			try {
				topicBlog = ParserJson.parseTopicWeibo(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return topicBlog;
	}

	/**
	 * Code 9. No root key is passed; the parser returns one follower-group wrapper.
	 */
	public ArrayOfTMicroBlogFollowerGroup getArrayOfTMicroBlogFollowerGroupSingle(
			ServiceTask task) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayOfTMicroBlogFollowerGroup arrayOfTMicroBlogFollowerGroup = null;
		if (null != data) {
			String json = new String(data);
			try {
				arrayOfTMicroBlogFollowerGroup = ParserJson
						.parseArrayOfTMicroBlogFollowerGroupSingle(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayOfTMicroBlogFollowerGroup;
	}

	/**
	 * Codes 7 ("result") and 8 ("groups") share this list parser and differ only in the key.
	 */
	public List getArrayOfTMicroBlogFollowerGroupList(ServiceTask task,
			String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List arrayOfTMicroBlogFollowerGroupList = null;
		if (null != data) {
			String json = new String(data);
			try {
				arrayOfTMicroBlogFollowerGroupList = ParserJson
						.parseArrayOfTMicroBlogFollowerGroupList(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayOfTMicroBlogFollowerGroupList;
	}

	/**
	 * Code 23 with "comments"; returns one comment wrapper rather than a list.
	 */
	public ArrayOfVMicroBlogComment getArrayOfVMicroBlogCommentSingle(
			ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayOfVMicroBlogComment arrayOfVMicroBlogComment = null;
		if (null != data) {
			String json = new String(data);
			try {
				arrayOfVMicroBlogComment = ParserJson
						.parseArrayOfVMicroBlogCommentSingle(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayOfVMicroBlogComment;
	}

	/**
	 * Code 22 with "comments"; the same key as code 23, but parsed as a list.
	 */
	public List getArrayOfVMicroBlogCommentList(ServiceTask task,
			String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List arrayOfVMicroBlogCommentList = null;
		if (null != data) {
			String json = new String(data);
			try {
				arrayOfVMicroBlogCommentList = ParserJson
						.parseArrayOfVMicroBlogCommentList(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayOfVMicroBlogCommentList;
	}

	/**
	 * 得到私信息列表
	 */
	public List getPrivateMessageList(ServiceTask task, String rootName) {
		// Code 25 with "messages". parseMessages builds the conversation list, and null covers
		// both missing bytes and a JSONException.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List messages = null;
		if (data != null) {
			String json = new String(data);
			try {
				messages = ParserJson.parseMessages(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return messages;
	}

	/**
	 * 获取与某个用户的对话
	 */
	public DetailPriMessage getDetailPrivateMessage(ServiceTask task,
			String rootName) {
		// Starts as null, so a response with no bytes returns null without any parse attempt.
		DetailPriMessage dMessage = null;
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		if (data != null) {
			String json = new String(data);
			try {
				// The bytes are first parsed as plain text. Only a JSONException from this attempt
				// starts the unzip-and-retry path.
				dMessage = ParserJson.parseDetailMessages(json, rootName);
			} catch (JSONException e) {
				// 响应可能是 gzip 压缩的，解压后再解析一次
				byte[] datas = GZipUtil.unGZip(data);
				// If the unzipped text also fails to parse, the result is set back to null and
				// both stack traces are printed, the inner one first.
				try {
					dMessage = ParserJson
							.parseDetailMessages(new String(datas), rootName);
				} catch (JSONException e1) {
					e1.printStackTrace();
					dMessage = null;
				}
				e.printStackTrace();
			}
		}
		return dMessage;
	}

	/**
	 * 发送私信
	 */
	public PriMessage sendPrivateMessage(ServiceTask task, String rootName) {
		// Code 27. Unlike the other helpers, a null response does not give null: the method
		// returns task.result cast to PriMessage, which the caller can preset. When bytes do
		// arrive but parseMessage throws, the result is null and task.result is not used.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		PriMessage priMessage = null;
		if (data != null) {
			String json = new String(data);
			try {
				priMessage = ParserJson.parseMessage(json, rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// The cast requires task.result to be a PriMessage or null; any other type throws
			// ClassCastException here.
			priMessage = (PriMessage) task.result;
		}
		return priMessage;
	}

	/**
	 * 获取系统消息列表
	 */
	public List getSystemMessageList(ServiceTask task, String rootName) {
		// Code 43 with "messages". parseSystemMessages reads the list, and null means no bytes or
		// a JSONException.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List messages = null;
		if (data != null) {
			String json = new String(data);
			try {
				messages = ParserJson.parseSystemMessages(json, rootName);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return messages;
	}

	/**
	 * 登陆信息
	 */
	public UserLoginInfo login(ServiceTask task) {
		// Code 30. parseOauth2Access_token builds the login info. Only when the parsed info
		// reports no error are the user id and name copied from its nested user onto the top-level
		// fields. An error response is still returned, with its error info set and those fields
		// untouched.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		UserLoginInfo loginInfo = null;
		if (data != null) {
			String json = new String(data);
			try {
				loginInfo = ParserJson.parseOauth2Access_token(json);
				if (loginInfo != null && loginInfo.getErrorInfo() == null) {
					// Requires getUser() to be non-null whenever getErrorInfo() is null; only
					// JSONException is caught around this block.
					loginInfo.setUserId(loginInfo.getUser().getUserID());
					loginInfo.setUserName(loginInfo.getUser().getUserName());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return loginInfo;
	}

	/**
	 * 以字符串形式返回响应内容
	 */
	public String getString(ServiceTask task) {
		// Code 40, sent as GET. The body is returned as raw text with no JSON parsing, and a
		// missing body gives null.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		String uuuid = null;

		try {
			if (data != null) {
				uuuid = new String(data);
			}
		} catch (Exception e) {
		}

		return uuuid;

	}

	/**
	 * 解析字符串列表
	 */
	public ArrayList getString(ServiceTask task, String rootName) {
		// Code 42 with "tags", sent as GET. Every Exception from decoding or parseStrings is
		// swallowed without a trace, and the method returns null.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		ArrayList stringList = null;

		try {
			if (data != null) {
				String json = new String(data);
				stringList = ParserJson.parseStrings(json, rootName);
			}
		} catch (Exception e) {
		}
		return stringList;
	}

	/**
	 * 解析整型结果
	 */
	public IntegerBean getInt(ServiceTask task, String rootName) {
		// Serves codes 17 and 35 ("result"), 18 ("lid"), 33 ("isfollow") and 34
		// ("total_comments_number"). Any exception is swallowed silently, so a missing response
		// and an unparseable one both come back as null with nothing logged.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		IntegerBean integerBean = null;
		try {
			if (data != null) {
				String json = new String(data);
				integerBean = ParserJson.parseInteger(json, rootName);
			}
		} catch (Exception e) {
		}
		return integerBean;
	}

	/**
	 * Code 16 with "result". It parses through parseBoolean; any Exception prints a stack trace
	 * and returns null.
	 */
	public BooleanBean getBooleanBean(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		BooleanBean boolBean = null;
		try {
			if (data != null) {
				String json = new String(data);
				boolBean = ParserJson.parseBoolean(json, rootName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolBean;
	}

	/**
	 * Code 13. The request and parse steps are identical to getBooleanBean; the two differ only in
	 * the task's url and other fields supplied by the caller.
	 */
	public BooleanBean addAttention(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		BooleanBean boolBean = null;
		try {
			if (data != null) {
				String json = new String(data);
				boolBean = ParserJson.parseBoolean(json, rootName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolBean;
	}

	/**
	 * Code 14. Same steps as addAttention and getBooleanBean, reading "result" through
	 * parseBoolean.
	 */
	public BooleanBean delAttention(ServiceTask task, String rootName) {
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		BooleanBean boolBean = null;
		try {
			if (data != null) {
				String json = new String(data);
				boolBean = ParserJson.parseBoolean(json, rootName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolBean;
	}

	/**
	 * 获取推送信息
	 */
	public PushMsg getPushMsg(ServiceTask task) {
		// Codes 44 and 59. It takes no root key and always passes "messages" to parsePushMsg.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		PushMsg pushMsg = null;
		if (data != null) {
			String json = new String(data);
			try {
				pushMsg = ParserJson.parsePushMsg(json, "messages");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pushMsg;
	}

	/**
	 * 所有通知的接口
	 */
	public List getNotificationList(ServiceTask task, String rootName) {
		// Code 45 with "users". parseNotificationList reads that key, and a JSONException gives
		// null.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List notifications = null;
		if (data != null) {
			String json = new String(data);
			try {

				notifications = ParserJson
						.parseNotificationList(json, rootName);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		return notifications;
	}

	/**
	 * 获取广场
	 */
	public List getSquares(ServiceTask task) {
		// Code 46. parseArrayOfSquare takes no root key.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List squares = null;
		if (data != null) {
			String json = new String(data);
			try {
				squares = ParserJson.parseArrayOfSquare(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return squares;
	}

	/**
	 * 获取个人界面的公司、学校等信息
	 */
	public WorkAndSchool getWorkAndSchools(ServiceTask task) {
		// Code 47. The POSTed body is parsed into one WorkAndSchool object.
		NetTask netTask = new NetTask(task.name, task.url, "POST",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		WorkAndSchool workAndSchools = null;
		if (data != null) {
			String json = new String(data);
			try {
				workAndSchools = ParserJson.parseWorkAndSchool(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return workAndSchools;
	}

	/**
	 * 搜索好友
	 */
	public List searchAllFollow(ServiceTask task) {
		// Codes 48 and 55, sent as GET. Like getDetailPrivateMessage, it parses the bytes as text
		// first and unzips them for a second attempt only after a JSONException.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List users = null;
		if (data != null) {
			try {
				users = ParserJson.parseUserList(new String(
						data));
			} catch (JSONException e) {
				// 响应可能是 gzip 压缩的，解压后再解析一次
				byte[] datas = GZipUtil.unGZip(data);
				try {
					users = ParserJson
							.parseUserList(new String(datas));
				} catch (JSONException e1) {
					e1.printStackTrace();
					// Both attempts failed, so null is returned after both traces are printed.
					users = null;
				}
				e.printStackTrace();

			}
		}
		return users;
	}

	/**
	 * 获取第三方好友
	 */
	public List getThirdPartFriends(ServiceTask task) {
		// Codes 50 and 51, sent as GET. It uses the same parseUserList as searchAllFollow but has
		// no gzip retry, so a JSONException here gives null at once.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List users = null;
		if (data != null) {
			try {
				users = ParserJson.parseUserList(new String(
						data));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return users;
	}

	/**
	 * 获取所有关注用户
	 */
	public List getAllFollow(ServiceTask task) {
		// Code 53, sent as GET, parsed with parseAllFollow. On a JSONException, the unzip retry
		// returns its result straight from inside the catch block.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List allFollows = null;
		if (data != null) {
			try {
				allFollows = ParserJson
						.parseAllFollow(new String(data));
			} catch (JSONException e) {
				// 响应可能是 gzip 压缩的，解压后再解析一次
				byte[] datas = GZipUtil.unGZip(data);
				e.printStackTrace();
				try {
					// When unzipping yields null or no bytes, nothing is retried, and control
					// falls through to return allFollows, which is still null.
					if (datas != null && datas.length > 0) {
						return ParserJson
								.parseAllFollow(new String(datas));
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					return null;
				}
			}
		}
		return allFollows;
	}

	/**
	 * 获取商店的商品列表
	 */
	public List getGoodses(ServiceTask task, String rootName) {
		// Code 57 with "shop", sent as GET. parseGoodses builds the list, and a JSONException
		// gives null.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List goodses = null;
		if (data != null) {
			try {
				goodses = ParserJson.parseGoodses(new String(
						data), rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return goodses;
	}

	/**
	 * 获取应用列表
	 */

	public List getApps(ServiceTask task, String rootName) {
		// Code 58 with "apps", sent as GET. parseApps reads that key, and null means no bytes or a
		// JSONException.
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List apps = null;
		if (data != null) {
			try {
				apps = ParserJson.parseApps(new String(data),
						rootName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return apps;
	}

	public List getPushMessage(ServiceTask task) {
		NetTask netTask = new NetTask(task.name, task.url, "GET",
				task.requestMode, task.context);
		byte[] data = NetManager.getInstance().startNetTask(netTask);
		List allFollows = null;
		if (data != null) {
			LogUtil.e("pushMessage getPushMessage appData " + new String(data));

		}
		return allFollows;
	}
}
