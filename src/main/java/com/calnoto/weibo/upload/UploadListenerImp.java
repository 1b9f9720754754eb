/*
 * Handles upload events for one bean. Progress on nine-shoot or video drafts becomes start and
 * progress broadcasts. On completion it does a step chosen by type: publish a status, update the
 * profile image or background, build image URL variants, or broadcast a private message
 * attachment. Results and errors go to Handlers whose callbacks are given this instance. The
 * static accessors let them reach its private state. Any broadcasting path needs the two-argument
 * constructor, because the others leave context null. The nine-video path also needs fileUtils and
 * runLogService, which the no-argument constructor leaves null.
 */
package com.calnoto.weibo.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.service.RunLogService;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;

import unnamed.LoginInfoCallback;
import unnamed.ShareSuccessCallback;
import unnamed.UploadResultCallback;
import unnamed.OAuthResponseListener;
import unnamed.UserUploadResponseListener;
import unnamed.BackgroundUploadResponseListener;
import unnamed.UploadBlogResponseListener;

/**上传操作回调监听器*/
public class UploadListenerImp implements UploadListener {
	private DraftBean draftBean;
	private Context context;
	private FileUtils fileUtils;
	private RunLogService runLogService;
	public boolean isUploading = false;
	/**
	 * Holds the bean last passed to onUploadError or onUploadOver; buildImageVariants reads and
	 * writes this field, not its argument.
	 */
	public UploadBean uploadBean;
	private UserLoginInfo userLoginInfo;
	
	/**
	 * Handler(Callback) binds to the Looper of the thread that builds this object and throws if
	 * that thread has none, so construct it on a Looper thread.
	 */
	private Handler uploadHandler = new Handler(new LoginInfoCallback(this));
	private Handler replyHandler = new Handler(new ShareSuccessCallback(this));
	
	public UploadListenerImp() {
	}
	public UploadListenerImp(DraftBean draftBean, Context context) {
		super();
		this.draftBean = draftBean;
		this.context = context;
		fileUtils = new FileUtils();
		runLogService = new RunLogService();
		runLogService.setStartTime();
	}
	public UploadListenerImp(DraftBean draftBean) {
		super();
		this.draftBean = draftBean;
		fileUtils = new FileUtils();
		runLogService = new RunLogService();
		runLogService.setStartTime();
	}

	/**
	 * Sends a password-grant token request built from the current account to the OAuth token URL;
	 * the response goes to OAuthResponseListener, which is given this instance.
	 */
	public void addGetAccesstokenService() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "password");
		params.put("refresh_token", MainConstants.getAccount().getRefresh_token());
		params.put("username", MainConstants.getAccount().getUserName());
		params.put("password", MainConstants.getAccount().getPassword());
		params.put("api_key", "YOUR_API_KEY");
		params.put("secret_key", "YOUR_SECRET_KEY");
		VolleyTools.requestString(UrlConstants.URL_OAUTH2_ACCESS_TOKEN, params, new OAuthResponseListener(this), null);
	}
	
	@Override
	public void uploadProgress(UploadBean bean, String progress) {
		// Only drafts of the nine-shoot or video type cause broadcasts; any other bean, or one
		// with no draft, is ignored. The progress extra carries bean.progress, the bean's own
		// field, not the progress argument.
		if(bean.draftBean != null &&
				(bean.draftBean.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal() 
				|| bean.draftBean.getType() == DraftBean.DRAFTTYPE.DRAFT_VIDEO.ordinal())){
			Intent intent  = new Intent("com.calnoto.draft.uploading");
			intent.putExtra("beanid", bean.draftBean.getId());
			intent.putExtra("progress", bean.progress);
			context.sendBroadcast(intent);
			
			// The started flag makes the start broadcast go out only once per draft, on its first
			// progress report.
			if(!bean.draftBean.isStarted()){
				bean.draftBean.setStarted(true);
				Intent startIntent = new Intent("com.calnoto.draft.startupload").
				putExtra("com.calnoto.draft.startupload", bean.draftBean.getId());
				context.sendBroadcast(startIntent);
			}
		}
	}
	
	/**
	 * Takes the listener so it can reach its private context. It needs uploadBean.draftBean to be
	 * non-null, and it sets the failure flag on the shared DataCache intent as well as
	 * broadcasting it.
	 */
	public static void notifyUploadStopped(UploadListenerImp imp, UploadBean uploadBean){
		Intent stopIntent = new Intent("com.calnoto.draft.stopupload").
		putExtra("com.calnoto.draft.stopupload", uploadBean.draftBean.getId());
		imp.context.sendBroadcast(stopIntent);
		
		imp.context.sendBroadcast(new Intent(
				"com.calnoto.haveuploadninefailed"));
		DataCache.getIntent().putExtra(
				"com.calnoto.haveuploadninefailed", true);
	}

	/**
	 * Message codes sent here: 10 for a finished common video, 25 or 31 for failed private message
	 * uploads, and 11 for any other failure.
	 */
	Handler resultHandler = new Handler(new UploadResultCallback(this));
	
	public static Context getContext(UploadListenerImp imp) {
		return imp.context;
	}

	public static Handler getReplyHandler(UploadListenerImp imp) {
		return imp.replyHandler;
	}
	
	/**
	 * Returns its argument, so a caller can store and use the value in one expression.
	 */
	public static UserLoginInfo setUserLoginInfo(UploadListenerImp imp, UserLoginInfo user){
		imp.userLoginInfo = user;
		return user;
	}
	public static UserLoginInfo getUserLoginInfo(UploadListenerImp imp){
		return imp.userLoginInfo;
	}

	/** 上传失败回调 */
	@Override
	public void onUploadError(UploadBean bean) {
		this.uploadBean = bean;
		// Private message failures pass their upload type (25 or 31) as the code so the callback
		// can tell them apart; every other type shares code 11.
		if (bean.uploadType == UploadBean.UPLOAD_TYPE_PRIMSG_PICUTRE || bean.uploadType ==  UploadBean.UPLOAD_TYPE_PRIMSG_SPEECH) {
			resultHandler.sendEmptyMessage(bean.uploadType);
		} else {
			resultHandler.sendEmptyMessage(11);
		}

	}

	/** 上传成功回调 */
	@Override
	public String onUploadOver(UploadBean bean, String videoName) {
		// Set first, since buildImageVariants below reads this field.
		this.uploadBean = bean;
		LogUtil.i(String.format(
				"UploadTask-------> file:%s id:%s publish blog start ms:%d",
				uploadBean.filePath, uploadBean.Id, System.currentTimeMillis()));
		
		// A server name ending in "caf" moves the local file into the private audio folder, under
		// the file name taken from the server name.
		if (videoName.endsWith("caf")) {
			FileUtils.cutRename(bean.filePath, MainConstants.URL_PRI_AUDIO
					+ FileUtils.getFileNameByUrl(videoName));
		}

		// Not part of the else-if chain below, which has no nine-video branch, so this block is
		// the only extra work for type 30.
		if (uploadBean.uploadType == UploadBean.UPLOAD_TYPE_NINE_VIDEO) {
			/**九秒拍上传完毕后，直接发微博*/
			runLogService.setEndTime();
			// needRecord decides whether this run is logged; the entries go in a fixed order
			// (label, "u", start, end, size, server name) before writeLog.
			if (runLogService.needRecord()) {
				runLogService.getLogList().add("九秒拍-u");
				runLogService.getLogList().add("u");
				runLogService.getLogList().add(runLogService.getStartTimeStr());
				runLogService.getLogList().add(runLogService.getEndTimeStr());
				double size = fileUtils
						.getFileOrFilesSize(uploadBean.filePath,
								1);
				runLogService.getLogList().add(size);
				runLogService.getLogList().add(videoName);
				runLogService.writeLog();
			}
			uploadBean.attachVideo = videoName;
			// The thumbnail name swaps every ".mp4" for ".jpg", e.g. "v/123.mp4" gives
			// "v/123.jpg".
			uploadBean.attachLink = videoName.replace(".mp4", ".jpg");
			bean.draftBean.setUpLoadOver(true);
			context.sendBroadcast(new Intent("com.calnoto.draft.uploadover").putExtra("beanid", bean.draftBean.getId()));
			String imageURL;
			imageURL = bean.attachLink == null?"":bean.attachLink;
			// Missing coordinates become "0" so parseDouble gets a value; "0" is sent as "0.0" and
			// "12.5" as "12.5".
			if (bean.latitude == null)
				bean.latitude = "0";
			if (bean.longitude == null)
				bean.longitude = "0";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("status", bean.blogContent);
			params.put("latitude", "" + Double.parseDouble(bean.latitude));
			params.put("longitude", "" + Double.parseDouble(bean.longitude));
			params.put("image_url", imageURL);
			params.put("isnine", "true");
			params.put("video_playurl", bean.attachVideo);
			params.put("posstr", bean.posstr);
			params.put("tags", bean.tag);
			params.put("access_token", MainConstants.getAccount().getAccess_token());
			params.put("api_key", "YOUR_API_KEY");
			LogUtil.i(String.format(
					"UploadTask-------> file:%s id:%s publish blog ms:%d",
					uploadBean.filePath, uploadBean.Id, System.currentTimeMillis()));
			// The publish result goes to UploadBlogResponseListener, which gets both this listener
			// and the bean.
			VolleyTools.requestString(UrlConstants.URL_STATUSES_UPDATE, params, new UploadBlogResponseListener(this, bean), null);
		}

		if(uploadBean.uploadType == UploadBean.UPLOAD_TYPE_BLOG_PICTURE || uploadBean.uploadType == UploadBean.UPLOAD_TYPE_BLOG_GRAFFITI){
			// An empty name skips the variants; the return value is not used here, as the results
			// land in uploadBean's attach fields.
			if (!"".equals(videoName))
				buildImageVariants(videoName);
		}else if (uploadBean.uploadType ==  UploadBean.UPLOAD_TYPE_COMMON_VIDEO) {
			/**普通视频*/
			resultHandler.sendEmptyMessage(10);
		}else if (uploadBean.uploadType == UploadBean.UPLOAD_TYPE_HEAD) {
			// A value of 1 means a background change; ".jpeg" is added when missing, so "bg/a"
			// becomes "bg/a.jpeg" and "bg/a.jpg" becomes "bg/a.jpg.jpeg".
			if (uploadBean.uploadTypeAndSelect == 1) {
				// 修改个人背景必须加后缀并且为后缀为jpeg
				if (!videoName.contains(".jpeg")) {
					videoName = videoName + ".jpeg";
				}
				if (videoName != null) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("url", videoName);
					params.put("access_token", MainConstants.getAccount().getAccess_token());
					params.put("api_key", "YOUR_API_KEY");
					VolleyTools.requestString(UrlConstants.URL_CHANGE_BACKGROUND, params, new BackgroundUploadResponseListener(this), null);
				}
			} else {
				// For an avatar, videoName becomes the base without its extension, or null if the
				// name is empty or has no dot. The full URL sent as imageURL comes from
				// attachLink: "h/a.png" gives base "h/a" and imageURL "h/a.png".
				videoName = buildImageVariants(videoName);
				if (videoName != null) {
					String imageURL = uploadBean.attachLink;
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("imageURL", imageURL);
					params.put("access_token", MainConstants.getAccount().getAccess_token());
					params.put("api_key", "YOUR_API_KEY");
					VolleyTools.requestString(UrlConstants.URL_USER_UPDATE_DATA, params, new UserUploadResponseListener(this), null);
				}
			}

		} else if (uploadBean.uploadType == UploadBean.UPLOAD_TYPE_PRIMSG_PICUTRE) {
			Intent intent = new Intent();
			intent.setAction("com.calnoto.primsg.upload");
			intent.putExtra("primsgPicturePath", videoName);
			intent.putExtra("srcPath", bean.filePath);
			intent.putExtra("identification", uploadBean.identification);
			// Sent through the application instance rather than this.context; identification lets
			// the receiver match the message it belongs to.
			CalnotoApp.getInstance().sendBroadcast(intent);
		} else if (uploadBean.uploadType == UploadBean.UPLOAD_TYPE_PRIMSG_SPEECH) {
			Intent intent = new Intent();
			intent.setAction("com.calnoto.primsg.upload");
			intent.putExtra("primsgSpeechPath", videoName);
			intent.putExtra("primsgSpeechTimelength", bean.timelength);
			intent.putExtra("identification", uploadBean.identification);
			intent.putExtra("srcPath", bean.filePath);
			CalnotoApp.getInstance().sendBroadcast(intent);
		}
		
		// Can differ from the argument: ".jpeg" is added for backgrounds, and avatars give the
		// base without extension, or null.
		return videoName;
	}
	
	/**
	 * Splits at the last dot and lowercases the extension: "p/a.JPG" gives base "p/a", attachBig
	 * "p/a_400X400.jpg", attachSimg "p/a_90X120.jpg" and attachLink "p/a.jpg", and returns "p/a".
	 * A ".gif" keeps its plain name for attachBig.
	 */
	private String buildImageVariants(String url) {
		String tempUrl = null;
		// For head uploads, a null or empty name returns null before the bean is touched.
		if (uploadBean.uploadType == UploadBean.UPLOAD_TYPE_HEAD && (url == null || url.length() <= 0)) { return tempUrl; }
		int k = url.lastIndexOf(".");
		// With no dot, the bean is left unchanged and null is returned.
		if (k >= 0) {
			String p = url.substring(k, url.length()).toLowerCase();
			tempUrl = url.substring(0, (url.length() - p.length()));
			// GIF不加缩放后缀，使用原图地址
			if (p.equalsIgnoreCase(".gif")) {
				uploadBean.attachBig = tempUrl + p;
			} else {
				uploadBean.attachBig = tempUrl + "_400X400" + p;
			}
			uploadBean.attachSimg = tempUrl + "_90X120" + p;
			uploadBean.attachLink = tempUrl + p;
		}
		return tempUrl;
	}
}
