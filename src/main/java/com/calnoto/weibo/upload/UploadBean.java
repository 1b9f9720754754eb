/*
 * Describes one upload job: the local file, what kind of upload it is, its progress and state, and
 * the post details that go with it. UploadListenerImp reads uploadType to choose what to do after
 * the upload finishes, and fills in the attach URL fields from the server's file name. Two beans
 * count as equal when they have the same filePath, whatever their other fields hold.
 */
package com.calnoto.weibo.upload;

import com.calnoto.weibo.bean.DraftBean;

import java.io.Serializable;

public class UploadBean implements Serializable {
	public long position;

	private static final long serialVersionUID = -7128858777509516143L;

	/**
	 * The default 0 matches none of the type constants below, so onUploadOver runs none of its
	 * type-specific steps for it, and onUploadError reports it with message code 11.
	 */
	public int uploadType = 0;
	
	/**
	 * UploadListenerImp compares against these values: 22 and 23 both lead to building image URL
	 * variants, and 30 publishes a status as soon as the upload ends.
	 */
	public static final int UPLOAD_TYPE_COMMON_VIDEO = 10;

	public static final int UPLOAD_TYPE_HEAD = 21;

	public static final int UPLOAD_TYPE_BLOG_PICTURE = 22;
	
	public static final int UPLOAD_TYPE_BLOG_GRAFFITI = 23;

	public static final int UPLOAD_TYPE_PRIMSG_PICUTRE = 25;

	public static final int UPLOAD_TYPE_NINE_VIDEO = 30;
	
	public static final int UPLOAD_TYPE_PRIMSG_SPEECH = 31;

	// 主键
	public String Id;
	// 上传用户ID
	public int userId;
	// 文件路径
	public String filePath;
	// 上传进度,0.0-100.00
	public String progress = "0.00";
	// 上传状态
	public int state = 0;
	// 上传参数
	public char[] param = { '0', '0' };
	// 任务
	private UploadTask uploadTask;
	// 微博标题
	public String title;
	// 微博标签
	public String tags;
	// 内容
	public String blogContent;
	// 博客ID
	public int currentBlogId;
	// 微博所在的位置
	public String posstr;
	// 标签
	public String tag;
	// 图片/视频的描述
	public String des;
	// 纬度
	public String latitude;
	// 经度
	public String longitude;
	// 上传后视频对于的URL
	public String attachVideo;
	// 视频缩略图地址
	public String attachLink;
	// 小图地址
	public String attachSimg;
	// 大图地址
	public String attachBig;
	// 直播视频地址
	public String livePlayUrl;
	// 来源ID
	public int fromId;
	// 博客的类型(原创、转发、评论、私信、赞)
	public int blogType;
	// 0草稿,1发布
	public int isSave;
	// 上传头像时为1表示修改个人背景
	public int uploadTypeAndSelect = -1;
	//视频总的时长
	public String timelength;
	/**原图片信息,修改头像时初始化，常规微博时可不设置*/
	//图片裁剪前原始宽
	public String srcWidth;
	//图片裁剪前原始高
	public String srcHeight;
	
	// 上传分类id
	public int categoryId;
	//语音、图片私信的唯一标识
	public int identification;
	// 上传分类title
	public String attachTitle;
	/** 上传的类型 */
	public int attachType;
	
	// 暂存草稿对象可以为空
	public DraftBean draftBean;

	/**
	 * Top of the 0.00-100.00 scale that the progress string uses.
	 */
	public static final int MAX_PROGRESS = 100;

	/**
	 * Takes the original image size as well, which the field notes say is set when changing the
	 * head image; every other field keeps its default.
	 */
	public UploadBean(String id, int userId, int uploadType, String filePath,
			String srcWidth, String srcHeight) {
		this.Id = id;
		this.userId = userId;
		this.uploadType = uploadType;
		this.filePath = filePath;
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
	}
	/**
	 * srcWidth and srcHeight stay null with this constructor.
	 */
	public UploadBean(String id, int userId, int uploadType, String filePath) {
		this.Id = id;
		this.userId = userId;
		this.uploadType = uploadType;
		this.filePath = filePath;
	}
	public UploadTask getUploadTask() {
		return uploadTask;
	}
	

	public void setUploadTask(UploadTask task) {
		this.uploadTask = task;
	}

	/**
	 * Hashes only filePath, to match equals; a null path gives 31*1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((filePath == null) ? 0 : filePath.hashCode());
		return result;
	}
	/**
	 * Beans with different Id or state but the same filePath are equal, and two beans with null
	 * paths are equal too.
	 */
	@Override
	public boolean equals(Object obj) {
		 if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        // Uses getClass rather than instanceof, so a subclass instance is never equal to a
	        // plain UploadBean.
	        if (getClass() != obj.getClass())
	            return false;
	        UploadBean task = (UploadBean) obj;
	        if (filePath == null) {
	            if (task.filePath != null)
	                return false;
	        } else if (!filePath.equals(task.filePath))
	            return false;
	        return true;
	}

}
