/*
 * Receives upload callbacks for a draft post and turns them into broadcasts or the final publish
 * request. Progress and failures go out as broadcasts carrying the draft id; on failure the task
 * is also dropped from the shared UploadManager and the draft is marked failed. When an upload
 * ends, multi-image uploads (attachType 2) are collected per listener until every file of the task
 * has a URL. Then one status-update request is sent with Volley, and its reply goes to
 * SendBlogSuccessListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.bean.GridImageBean.ForUploadImgPropertyNamingStrategy;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListener;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.JsonUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UploadUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public final class BlogUploadListener implements UploadListener {
    Context context;
    private WeiboAdapter adapter;
    
    public BlogUploadListener(Context context, WeiboAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

	@Override
	public final void uploadProgress(UploadBean bean, String progress) {
		LogUtil.d(UploadUtils.getLogTag(), "uploadProgress bean:" + bean + " progress:" + progress);
		Intent intent = new Intent("com.calnoto.draft.uploading");
		intent.putExtra("beanid", bean.draftBean.getId());
		// The extra carries the bean's own progress field; the progress string passed in is only
		// logged.
		intent.putExtra("progress", bean.progress);
        context.sendBroadcast(intent);
	}

	@Override
	public final void onUploadError(UploadBean bean) {
		LogUtil.d(UploadUtils.getLogTag(), "onUploadError bean:" + bean + " upload size:" + UploadManager.getInstance().getUploadTaskBeans().size());
		UploadManager.getInstance().removeUploadTaskByDraftBean(bean.draftBean);
		
		// The status is stored as the enum's ordinal, so reordering DRAFTSTATUS changes the stored
		// values.
		bean.draftBean.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
		Intent mintent = new Intent("com.calnoto.homefragment");
		mintent.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDFAILED.ordinal());
		mintent.putExtra(FILTER_ACTION_TYPE.SENDFAILED.name(), bean.draftBean.getId());
		context.sendBroadcast(mintent);
	}

	/**
	 * Maps each uploaded file path to its returned URL across calls for multi-image tasks; it is
	 * created on first use with room for nine entries.
	 */
	private Hashtable uploadResults = null;
	@Override
	public final String onUploadOver(UploadBean bean, String result) { //视频修改成视频+缩略图的形式
		// result 返回视频文件地址，如果是相册上传，返回上传图片地址
		LogUtil.d(UploadUtils.getLogTag(), "onUploadOver bean:" + bean + " result:" + result + " upload size:" + UploadManager.getInstance().getUploadTaskBeans().size());
		//微博自带相册多图上传
		String images = null;
		if(bean.attachType == 2) {
			if(uploadResults == null) uploadResults = new Hashtable(9);
			uploadResults.put(bean.filePath, result);
			UploadTask task = bean.getUploadTask();
			// Once the task has failed, later image results are returned without publishing.
			if(task != null && task.isFailed())
				return result;
			// Publishing waits until the map holds one URL per bean of the task. For example, with
			// three images the first two calls return early, and the third builds the list in the
			// task's bean order.
			if (uploadResults.size() == task.uploadBeanes.size()){
				List<GridImageBean> list = new ArrayList<GridImageBean>();
				for (UploadBean bean1 : task.uploadBeanes) {
					String url = (String) uploadResults.get(bean1.filePath);
					GridImageBean gridImageBean = new GridImageBean();
					//封装上传后的图片地址
					gridImageBean.setGridImageUrl(url);
					//封装图片的高
					gridImageBean.setHeight(bean1.srcHeight);
					//封装图片的宽
					gridImageBean.setWidth(bean1.srcWidth);
					list.add(gridImageBean);
				}
				images = JsonUtils.writeToString(list, new ForUploadImgPropertyNamingStrategy());
			}else {
				return result;
			}
		}
		//封面图URL由视频地址替换扩展名得到
		bean.attachVideo = result; //能播放的视频地址
		// A result such as .../a.mp4 gives the cover .../a.jpg; a result without .mp4 is kept
		// unchanged.
		bean.attachLink = result.replace(".mp4", ".jpg"); //封面图片地址
		bean.draftBean.setUpLoadOver(true);
		String image_url = bean.attachLink == null ? "" : bean.attachLink;
		// Missing location fields default to "0" so parseDouble below never gets null, and missing
		// text fields default to empty so the request map holds no nulls.
		if(bean.latitude == null)bean.latitude = "0";
		if(bean.longitude == null)bean.longitude = "0";
		if(bean.posstr == null)bean.posstr = "";
		if(bean.tag == null)bean.tag = "";
		final HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("status", bean.blogContent); // 微博内容
		// A completed image set sends its JSON list with an empty image_url; every other case
		// sends the cover, the video URL and isnine.
		if(bean.attachType == 2 && images != null) {
			postParams.put("image_url", "");
			postParams.put("images", images);
		}else {
			postParams.put("image_url", image_url);
			postParams.put("isnine", "true");
			postParams.put("video_playurl", bean.attachVideo);			
		}
		// Coordinates pass through double parsing, so "0" is sent as "0.0".
		double latitude = Double.parseDouble(bean.latitude);
		double longitude = Double.parseDouble(bean.longitude);
		postParams.put("latitude", latitude+"");
		postParams.put("longitude", longitude+"");
		postParams.put("posstr", bean.posstr);
		postParams.put("tags", bean.tag);
		postParams.put("access_token", MainConstants.getAccount().getAccess_token());
		postParams.put("api_key", "YOUR_API_KEY");
		// 日志中不输出凭据
		HashMap<String, String> loggedParams = new HashMap<String, String>(postParams);
		loggedParams.remove("access_token");
		loggedParams.remove("api_key");
		LogUtil.d(UploadUtils.getLogTag(), "sendBlogNineOrPic send request url:" + UrlConstants.URL_STATUSES_UPDATE + " param:" + loggedParams);
		VolleyTools.requestString(UrlConstants.URL_STATUSES_UPDATE, postParams, new SendBlogSuccessListener(BlogUploadListener.this, bean), new BlogUploadSendErrorListener(BlogUploadListener.this, bean));
		return result;
	}
	
}
