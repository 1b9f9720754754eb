/*
 * Builds ArrayOfVMicroBlog timeline entries from local content so that unsent posts can be shown
 * like published ones, and checks a send queue for a draft that is already sending.
 * DraftBeanToArrayOfVMicroBlog picks attachment URLs by draft type (nine-shoot, video file or
 * blog), then fills author fields from the logged-in account and zeroes the counters.
 * NVideoBeanToArrayOfVMicroBlog does the same for a freshly recorded short video, using text and
 * location passed in by the caller. Both builders read login state through UIUtils and
 * MainConstants, so the user fields stay unset when no one is logged in.
 */
package com.calnoto.weibo.utils;

import android.text.TextUtils;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.DraftVideo;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.bean.NVideoBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.upload.UploadManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BeansUtils {
	
	/**
	 * 判断一个发送消息队列中含有正在发送的DraftBean
	 */
	public static boolean hasDraftBean(List<ArrayOfVMicroBlog> list,DraftBean draftbean){
		// An id of 0 means a draft that was never saved, so it never matches. Null or empty input
		// also gives false.
		if(list == null || list.isEmpty() || draftbean == null || draftbean.getId() == 0)
			return false;
		for(ArrayOfVMicroBlog weiboBean : list){
			// Only entries that are currently sending count. Because of the short-circuit, only
			// sending entries need a non-null draft bean before getId is called.
			if(weiboBean.isSending() && weiboBean.getDraftBean().getId() == draftbean.getId())
				return true;
		}
		return false;
	}
	
	
	/**
	 * 获取本地草稿信息实体的微博实体类
	 */
	public static ArrayOfVMicroBlog DraftBeanToArrayOfVMicroBlog(
			DraftBean draftBean) {
		ArrayOfVMicroBlog vmicroBlog = new ArrayOfVMicroBlog();

		vmicroBlog.setDraftBean(draftBean);
		// When UploadManager.hasDraftBean reports this draft, the entry shows the DRAFT_UPLOADING
		// ordinal instead of the draft's stored status.
		if(UploadManager.getInstance().hasDraftBean(draftBean)){
			vmicroBlog.setStatus(DraftBean.DRAFTSTATUS.DRAFT_UPLOADING.ordinal());
		}else{
			vmicroBlog.setStatus(draftBean.getStatus());
		}
		// Blog type 1 is the default. It becomes 2 below when the draft is a rebroadcast.
		vmicroBlog.setBlogType(1);
		// strP1 becomes both the big and small image URL, strP2 the link, video and player URL,
		// and strParam the tags. All three stay empty for a draft type not matched below.
		String strP1 = "";// 微博picUrl参数
		String strP2 = "";// 微博flvUrl参数
		String strParam = "";

		// 判断草稿的类型
		if (draftBean.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) {// 视频短消息
			vmicroBlog.setAttachType(7); // set 草稿短消息微博类型
			// The cast relies on the type code matching the concrete subclass. A mismatch throws
			// ClassCastException.
			DraftNine draftNineBean = (DraftNine) draftBean;
			// Extensions are appended to the stored publish URLs: a base of "a/b" gives "a/b.flv"
			// for the video and "a/b.jpg" for the picture.
			strP2 = draftNineBean.getPublishUrl() + ".flv";
			strP1 = draftNineBean.getPublishPicUrl() + ".jpg";

		} else if (draftBean.getType() == DraftBean.DRAFTTYPE.DRAFT_VIDEO.ordinal()) {// 视频文件
			vmicroBlog.setAttachType(3); // set 草稿视频文件微博类型
			DraftVideo draftVideoBean = (DraftVideo) draftBean;
			strP2 = draftVideoBean.getFilePath();
			// Video-file drafts carry no picture URL, so the image field gets the fixed value
			// "automake" and the local file path is used as the video URL.
			strP1 = "automake";
			strParam = draftVideoBean.getTag();
		} else if (draftBean.getType() == DraftBean.DRAFTTYPE.DRAFT_BLOG
				.ordinal()) {// 草稿微博
			DraftBlog draftBlogBean = (DraftBlog) draftBean;
			// Blog drafts keep their own attach type and set no video URL, so strP2 stays empty
			// for them.
			vmicroBlog.setAttachType(draftBlogBean.getAttachType());

			String paths = draftBlogBean.getPaths();
			if (!TextUtils.isEmpty(paths)) {
				ArrayList<GridImageBean> imgList = new ArrayList<GridImageBean>();
				if (!TextUtils.isEmpty(paths)) {
					// paths is a comma-separated list, and the first non-empty entry becomes the
					// cover image. For example, "x.jpg,y.jpg" gives strP1 "x.jpg" and two
					// GridImageBean items.
					String[] p = paths.split(",");
					for (int i = 0; i < p.length; i++) {
						String path = p[i];
						if(TextUtils.isEmpty(strP1)){
							strP1 = path;
						}
						
						GridImageBean bean = new GridImageBean();
						bean.setGridImageUrl(path);
						imgList.add(bean);
						
					}
					
				}
				vmicroBlog.setImgList(imgList);
			}
		}
		// 判断草稿的发送类型
		//转播发送
		if (draftBean.getStatusType() == 2) {
			// A status type of 2 marks a rebroadcast: the source status id goes into fromID and
			// the blog type becomes 2.
			vmicroBlog.setFromID(draftBean.getSourceStatusId()); // set
																	// 草稿微博fromid字段
			vmicroBlog.setBlogType(2);
		}
		
		
		vmicroBlog.setContent(draftBean.getText());
		// 登录用户信息
		if (UIUtils.isLoginOrNot()) {
			// Author fields are copied from the shared account only when someone is logged in.
			// Otherwise userID keeps its default, and that default is what the player URL below
			// formats.
			vmicroBlog.setUserID(MainConstants.getAccount().getUserId()); // set
																		// 用户ID
			vmicroBlog.setUserName(MainConstants.getAccount().getUserName()); // set
																				// 用户名
			vmicroBlog.setUser(MainConstants.getAccount().getUser()); // set
																		// 用户实名
			vmicroBlog.setUserPic(1);
			vmicroBlog.setUserCert(1);
		}
		// createTime must be a decimal millisecond timestamp string. Long.parseLong throws
		// NumberFormatException on null or non-numeric text.
		vmicroBlog
				.setCreatedDate(StringUtils.DEFAULT_DATETIME_SDF
						.format(new Date(Long.parseLong(draftBean
								.getCreateTime())))); // set
														// created_at时间
		vmicroBlog.setAttachTitle(draftBean.getText()); // set 附件标题
		vmicroBlog.setAttachLink(strP2); // set 附件链接 url
		vmicroBlog.setAttachVideo(strP2); // set 附件视频 url
		vmicroBlog.setNlid_code("");
		vmicroBlog.setVideoplayerS(strP2); // 短视频地址
		vmicroBlog.setRtspLiveUrl(""); // 视频直播地址

		// The user id is read back and formatted into the player page URL with %d, so this must
		// run after the login block above.
		vmicroBlog.setLivePlayUrl(String.format(
			"http://v.videoportal.example/video/player_9pai_%d.html",
			vmicroBlog.getUserID()));
		vmicroBlog.setAttachBImg(strP1); // set 附件大图 url
		vmicroBlog.setAttachSImg(strP1); // set 附件小图 url
		vmicroBlog.setSource("视友Android客户端"); // set 微博来源
		vmicroBlog.setBroadCount(0); // set 转播数
		vmicroBlog.setFavCount(0); // set 收藏数
		vmicroBlog.setCommentCount(0); // set 评论数
		vmicroBlog.setPlayCount(0);
		vmicroBlog.setLikeCount(0);
		vmicroBlog.setCurrentBlogID(0);

		vmicroBlog.setLatitude(draftBean.getLatitude()); // set 纬度
		vmicroBlog.setLongitude(draftBean.getLongitude()); // set 经度
		vmicroBlog.setGroupId(0);
		vmicroBlog.setVideoplayer(strP2);
		vmicroBlog.setFromStatus(null);
		vmicroBlog.setTimeLength("");
		vmicroBlog.setToUid(0);
		vmicroBlog.setPosition(draftBean.getAddressName());
		vmicroBlog.setTags(strParam);
		vmicroBlog.setTop(false);
		vmicroBlog.setCurrentLike(false);
		return vmicroBlog;
	}
	
	/**
	 * 获取视频短信草稿箱实体转换说视频短信微博实体
	 */
	public static ArrayOfVMicroBlog NVideoBeanToArrayOfVMicroBlog(NVideoBean nVideobean,String strContent,String strLatitude,String strLongitude,String strPosition){
		// Unlike the draft path, this always uses attach type 7 and status 0, and stamps the
		// creation time as the current moment.
		ArrayOfVMicroBlog vmicroBlog = new ArrayOfVMicroBlog();
		vmicroBlog.setBlogType(1);
		vmicroBlog.setAttachType(7); // set 草稿短消息微博类型
		vmicroBlog.setContent(strContent);
		// 登录用户信息
		if (UIUtils.isLoginOrNot()) {
			vmicroBlog.setUserID(MainConstants.getAccount().getUserId()); // set 用户ID
			vmicroBlog.setUserName(MainConstants.getAccount().getUserName()); // set 用户名
			vmicroBlog.setUser(MainConstants.getAccount().getUser()); // set 用户实名
			vmicroBlog.setUserPic(1);
			vmicroBlog.setUserCert(1);
		}
		vmicroBlog
				.setCreatedDate(StringUtils.DEFAULT_DATETIME_SDF
						.format(new Date())); // set created_at时间
		vmicroBlog.setAttachTitle(strContent); // set 附件标题
		// Same suffix rule as nine-shoot drafts: the publish URL plus ".flv" for the video and the
		// public urlPic plus ".jpg" for the image. A null base gives "null.flv" through string
		// concatenation.
		String strP2 = nVideobean.getPublishUrl() + ".flv";
		String strP1 = nVideobean.urlPic + ".jpg";
		vmicroBlog.setAttachLink(strP2); // set 附件链接 url
		vmicroBlog.setAttachVideo(strP2); // set 附件视频 url
		vmicroBlog.setNlid_code("");
		vmicroBlog.setVideoplayerS(strP2); // 短视频地址
		vmicroBlog.setRtspLiveUrl(""); // 视频直播地址
		vmicroBlog.setLivePlayUrl(String.format(
				"http://v.videoportal.example/video/player_9pai_%d.html",
				vmicroBlog.getUserID()));
		vmicroBlog.setAttachBImg(strP1); // set 附件大图 url
		vmicroBlog.setAttachSImg(strP1); // set 附件小图 url
		vmicroBlog.setSource("视友Android客户端"); // set 微博来源
		vmicroBlog.setBroadCount(0); // set 转播数
		vmicroBlog.setFavCount(0); // set 收藏数
		vmicroBlog.setCommentCount(0); // set 评论数
		vmicroBlog.setPlayCount(0);
		vmicroBlog.setLikeCount(0);
		vmicroBlog.setCurrentBlogID(0);

		vmicroBlog.setLatitude(strLatitude); // set 纬度
		vmicroBlog.setLongitude(strLongitude); // set 经度
		vmicroBlog.setGroupId(0);
		vmicroBlog.setVideoplayer(strP2);
		vmicroBlog.setStatus(0);
		vmicroBlog.setFromStatus(null);
		vmicroBlog.setTimeLength("");
		vmicroBlog.setToUid(0);
		vmicroBlog.setPosition(strPosition);
		vmicroBlog.setTags("");
		vmicroBlog.setTop(false);
		vmicroBlog.setCurrentLike(false);
		return vmicroBlog;
	}

}
