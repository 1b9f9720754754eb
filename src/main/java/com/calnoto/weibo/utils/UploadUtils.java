/*
 * Resends a failed blog from the draft attached to it. The draft and the blog are first marked as
 * uploading and the adapter is refreshed, then one of four paths is chosen. A nine-second video
 * draft, or a blog draft with picture paths, becomes an UploadTask handed to UploadManager, and
 * its BlogUploadListener continues after the files are sent. A repost (status type 2) or any other
 * draft posts form parameters straight to the repost or update endpoint, with listeners that
 * receive the blog.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.BlogUploadListener;
import unnamed.ForwardBlogErrorListener;
import unnamed.ForwardBlogResponseListener;
import unnamed.SendBlogErrorListener;
import unnamed.SendBlogResponseListener;

/**
 * 重新发送发送失败的微博
 */
public class UploadUtils {

	/** 上传过程的日志标签 */
	private static final String LOG_TAG = "UploadUtils";
	/** 发送微博请求的日志标签 */
	private static final String TAG = "UploadUtils.send";

	public static String getLogTag() {
		return LOG_TAG;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * 按微博所带的草稿重新发送：九秒拍视频与图片先上传文件(上传完由 BlogUploadListener 发微博)，
	 * 转发与纯文字直接请求接口。没有草稿的微博不处理
	 */
	public static void uploadArrayOfVMicroBlog(Context context, ArrayOfVMicroBlog blog, WeiboAdapter adapter) {
		// Blogs without a draft are left untouched, status included.
		DraftBean draft = blog.getDraftBean();
		if (draft == null) {
			return;
		}
		// Both statuses are set before branching, so the list shows uploading while the upload or
		// request runs.
		draft.setStatus(DraftBean.DRAFTSTATUS.DRAFT_UPLOADING.ordinal());
		blog.setStatus(DraftBean.DRAFTSTATUS.DRAFT_UPLOADING.ordinal());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		int userId = MainConstants.getAccount().getUserId();
		if (draft instanceof DraftNine) {
			// The draft stores its video path without an extension, so ".flv" is appended here.
			String path = ((DraftNine) draft).getPublishUrl() + ".flv";
			UploadBean bean = new UploadBean(UUID.randomUUID().toString(), userId, UploadBean.UPLOAD_TYPE_NINE_VIDEO, path);
			// In this method video drafts get attach type 7, while picture and graffiti drafts get
			// 2.
			fillBean(bean, draft, 7);
			startTask(new UploadTask(bean, new BlogUploadListener(context, adapter)), draft);
		} else if (draft instanceof DraftBlog && !TextUtils.isEmpty(((DraftBlog) draft).getPaths())) {
			DraftBlog draftBlog = (DraftBlog) draft;
			// Graffiti (attachType 4) goes up as a graffiti file but is posted like pictures.
			int uploadType = draftBlog.getAttachType() == 4 ? UploadBean.UPLOAD_TYPE_BLOG_GRAFFITI
					: UploadBean.UPLOAD_TYPE_BLOG_PICTURE;
			// One task holds one bean per picture, so all pictures go up together and share a
			// single listener.
			UploadTask task = new UploadTask(new BlogUploadListener(context, adapter));
			for (String path : draftBlog.getPaths().split(",")) {
				// Empty pieces, such as one left by a trailing comma, are skipped; if every piece
				// is empty the task starts with no beans.
				if (TextUtils.isEmpty(path)) continue;
				// The width and height read from the local file are sent as strings with each
				// bean.
				int[] size = BitmapUtil.extractImgWidthHeight(path);
				UploadBean bean = new UploadBean(UUID.randomUUID().toString(), userId, uploadType, path,
						String.valueOf(size[0]), String.valueOf(size[1]));
				fillBean(bean, draft, 2);
				task.addUploadBean(bean);
			}
			startTask(task, draft);
		} else if (draft.getStatusType() == 2) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("tid", String.valueOf(draft.getSourceStatusId()));
			params.put("status", draft.getText() == null ? "" : draft.getText());
			params.put("is_comment", "0");
			putAuth(params);
			LogUtil.d(TAG, "zhuanfaBlogRequest draft:" + draft.getId());
			VolleyTools.requestString(UrlConstants.URL_STATUSES_REPOST, params,
					new ForwardBlogResponseListener(context, blog), new ForwardBlogErrorListener(blog, context));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("status", draft.getText() == null ? "" : draft.getText());
			// Missing coordinates are sent as "0", so these parameters are never empty.
			params.put("latitude", orZero(draft.getLatitude()));
			params.put("longitude", orZero(draft.getLongitude()));
			params.put("posstr", draft.getAddressName() == null ? "" : draft.getAddressName());
			putAuth(params);
			LogUtil.d(TAG, "sendBlogRequest draft:" + draft.getId());
			VolleyTools.requestString(UrlConstants.URL_STATUSES_UPDATE, params,
					new SendBlogResponseListener(context, blog), new SendBlogErrorListener(blog, context));
		}
	}

	private static void fillBean(UploadBean bean, DraftBean draft, int attachType) {
		bean.draftBean = draft;
		bean.blogContent = draft.getText() == null ? "" : draft.getText();
		bean.blogType = 1;
		bean.attachType = attachType;
		bean.latitude = orZero(draft.getLatitude());
		bean.longitude = orZero(draft.getLongitude());
		bean.posstr = draft.getAddressName() == null ? "" : draft.getAddressName();
		bean.tag = "";
	}

	private static void startTask(UploadTask task, DraftBean draft) {
		// The task id is stored on the draft before the manager receives the task, linking the
		// two.
		draft.setTaskId(task.getId());
		LogUtil.d(LOG_TAG, "resend draft:" + draft.getId() + " task:" + task.getId());
		UploadManager.getInstance().addUploadTask(task);
	}

	private static void putAuth(Map<String, String> params) {
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
	}

	/**
	 * Both null and empty give "0".
	 */
	private static String orZero(String value) {
		return TextUtils.isEmpty(value) ? "0" : value;
	}
}
