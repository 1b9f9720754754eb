/*
 * Defines the SQLite vocabulary for the weibo client: the database file name and version, table
 * names, column names per table, and helpers that turn beans into rows and rows back into beans.
 * Insert helpers come in pairs. A builder returns a positional INSERT string with ? placeholders,
 * and a matching Args method returns an Object[] whose order must equal that string's column
 * order. Users go through ContentValues on the way in and a name-based Cursor reader on the way
 * out. Some helpers read the logged-in account from MainConstants.getAccount(), so they need an
 * account to be present.
 */
package com.calnoto.weibo.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;

/**
 * Implementing BaseColumns brings in Android's _ID and _COUNT column names, so tables built on
 * these constants can use _ID next to the custom columns; every member here is static.
 */
public class DBConfig implements BaseColumns {
	public static final String DATABASE = "calnoto_wb.db";
	public static final int DB_VERSION = 170;
	/*********************** 以下是表名 ***********************************/
	public static final String TABLE_DRAFT = "blogdraft";
	/**
	 * Table names are pasted into the SQL strings below without quoting, so they must stay valid
	 * bare SQLite identifiers.
	 */
	public static final String TABLE_HOT_RECOMMENT = "hotrecomment";
	public static final String TABLE_SEARCH_HISTORY = "searchhistory";
	/**
	 * User rows are written with contentValuesUser and read back with getArrayOfVUser, both keyed
	 * by the USER_* column names.
	 */
	public static final String TABLE_USER = "user";
	/**
	 * sqlInsertBlog spells this table as the literal "blog" instead of using this constant, so
	 * renaming the table means changing that string too.
	 */
	public static final String TABLE_BLOG = "blog";
	public static final String TABLE_ACCOUNT = "account";
	/**
	 * Follower group rows are written with the two-column statement from sqlInsertFollowerGroup.
	 */
	public static final String TABLE_FOLLOWERGROUP = "followergroup";
	
	/**
	 * The all-messages table receives rows from sqlInsertSingleMsgTalk. sqlInsertPrivateMsg takes
	 * its table name as a parameter, so any table carrying the MSGTALK_* columns can be its
	 * target.
	 */
	public static final String TABLE_ALL_MSG_TALK = "allmsgtalk";
	public static final String TABLE_SINGLE_MSG_TALK = "singlemsgtalk";
	/**
	 * The detail table uses the three TALK_* columns, not the MSGTALK_* ones, and is written by
	 * sqlInsertDetailMsgTalk.
	 */
	public static final String TABLE_DETAIL_MSG_TALK = "detailmsgtalk";
	
	/**
	 * Upload rows are written with sqlInsertUploadBean. CLEAR_TABLES lists this table with the
	 * blog, group, message and search tables, while the draft, hot recommendation, user and
	 * account tables are not in that list.
	 */
	public static final String TABLE_UPLOAD_FILE = "uploadfile";

	/*********************** 以下是表字段字段boke ***********************************/
	//表字段：博客
	
	public static final String [] CLEAR_TABLES={
		TABLE_FOLLOWERGROUP,
		TABLE_BLOG,
		TABLE_ALL_MSG_TALK,
		TABLE_SINGLE_MSG_TALK,
		TABLE_DETAIL_MSG_TALK,
		TABLE_UPLOAD_FILE,
		TABLE_SEARCH_HISTORY,
	};
	

	// 用于区分不同的账户
	public static final String BLOG_ACCOUNT_ID = "blogaccountid";

	// 分类的id
	public static final String BLOG_CLASSIFIED_ID = "blogclassifiedid";

	// 博客id
	public static final String BLOG_ID = "blogid";

	// 博客文本
	public static final String BLOG_CONTENT = "blogcontent";

	// 发表人ID
	public static final String BLOG_USER_ID = "bloguserid";

	// 发表时间
	public static final String BLOG_CREATED_DATE = "blogcreateddate";

	// 博客类型
	public static final String BLOG_TYPE = "blogtype";
	
	// 附件类型
	public static final String BLOG_ATTACH_TYPE = "blogattachtype";

	// attachTitle:附件标题
	public static final String BLOG_ATTACH_TITLE = "blogattachtitle";
	
	// AttachLink:附件链接
	public static final String BLOG_ATTACH_LINK = "blogattachlink";
	
	// AttachVideo:视频
	public static final String BLOG_ATTACH_VIDEO = "blogattachvideo";
	
	// AttachBImg:大图
	public static final String BLOG_ATTACH_BIMG = "blogattachbimg";

	// AttachSImg:小图
	public static final String BLOG_ATTACH_SIMG = "blogattachsimg";
	
	// Attach定义的
	public static final String BLOG_ATTACH_DEFINEDIMG = "blogattachdefinedimg";

	// fromid:来自
	public static final String BLOG_FROM_ID = "blogfromid";

	// Source:来源
	public static final String BLOG_SOURCE = "blogsource";

	// BrodCount:转播数
	public static final String BLOG_BROADCOUNT = "blogbroudcount";

	// favCount:喜欢的个数
	public static final String BLOG_FAV_COUNT = "blogfavcount";
	//播放次数
	public static final String BLOG_PLAY_COUNT="blogplaycount";

	// CommentCount:评论个数
	public static final String BLOG_COMMENT_COUNT = "blogcommentcount";
	

	
	// userName:用户名
	public static final String BLOG_USER_NAME = "blogusername";

	// userPic:用户头像
	public static final String BLOG_USER_PIC = "bloguserpic";

	// usercert:用户是否是加V用户
	public static final String BLOG_USER_CERT = "blogusercert";

	// currentblogid:转的blogid
	public static final String BLOG_CURRENT_BLOG_ID = "blogcurrentblogid";

	// latitude:纬度
	public static final String BLOG_LATITUDE = "bloglatitude";

	// longitude:经度
	public static final String BLOG_LONGITUDE = "bloglongitude";

	// 分组id
	public static final String BLOG_GROUP_ID = "bloggroupid";

	// videoplayers:播放的视频路径
	public static final String BLOG_VIDEO_PLAYER_S = "blogvideoplayers";
	//视频直播地址
	public static final String BLOG_RTSP_LIVE_URL="blogrtspLiveUrl";
	//视频回看地址
	public static final String BLOG_LIVE_PLAY_URL="blogliveplayurl";

	// videoplayer：播放的第二个视频连接
	public static final String BLOG_VIDEO_PLAYER = "blogvideoplayer";
	//被转发的原状态值
	public static final String BLOG_STATUS="blogstatus";
	//标明发布的源XX。类似北京、网页等等
	public static final String BLOG_FROM_STATUS="blogfromstatus";
	//发布的 视频的时间长度
	public static final String BLOG_TIME_LENGTH="blogtimelength";
	//转播目标用户ID
	public static final String BLOG_TO_UID="blogtouid";
	//发布位置
	public static final String BLOG_POSITION="blogposition";
	//微博标签
	public static final String BLOG_TAGS="blogtags";
	//是否置顶微博
	public static final String BLOG_IS_TOP="blogistop";
	
	//赞的数量
	public static final String BLOG_LIKE_COUNT="bloglikecount";
	//当前用户是否已经赞过该微博
	public static final String BLOG_CURRENT_LIKE="blogcurrentlike";
	//是否收藏了微博
	public static final String BLOG_IS_COLLECT="blogiscollect";
	//图片列表
	public static final String BLOG_IMAGE_LIST="blogimagelist";

	// 转播的博客id
	public static final String BLOG_RE_ID = "blogreid";

	// 转播博客文本
	public static final String BLOG_RE_CONTENT = "blogrecontent";

	// 转播发表人ID
	public static final String BLOG_RE_USER_ID = "blogreuserid";

	// 转播发表时间
	public static final String BLOG_RE_CREATED_DATE = "blogrecreateddate";

	// 转播博客类型
	public static final String BLOG_RE_TYPE = "blogretype";

	// 转播附件类型
	public static final String BLOG_RE_ATTACH_TYPE = "blogreattachtype";

	// reAttachTitle:附件标题
	public static final String BLOG_RE_ATTACH_TITLE = "blogreattachtitle";
	
	// reAttachLink:附件链接
	public static final String BLOG_RE_ATTACH_LINK = "blogreattachlink";

	// reAttachVideo:视频
	public static final String BLOG_RE_ATTACH_VIDEO = "blogreattachvideo";
	
	// reAttachBImg:大图
	public static final String BLOG_RE_ATTACH_BIMG = "blogreattachbimg";
	
	// reAttachSImg:小图
	public static final String BLOG_RE_ATTACH_SIMG = "blogreattachsimg";
	
	// 转播的Attach定义的
	public static final String BLOG_RE_ATTACH_DEFINEDIMG = "blogreattachdefinedimg";
	
	//转播的视频播放路径
	public static final String BLOG_RE_VIDEO_PLAYER_S = "blogrevideoplayers";
	/**
	 * Second video link of the forwarded blog, bound from reBlog.getVideoplayer() in the forwarded
	 * half of sqlInsertBlogArgs.
	 */
	public static final String BLOG_RE_VIDEO_PLAYER = "blogrevideoplayer";
	
	
	// reFromid:来自
	public static final String BLOG_RE_FROM_ID = "blogrefromid";

	// Source:来源
	public static final String BLOG_RE_SOURCE = "blogresource";

	// ReBrodCount:转播数
	public static final String BLOG_RE_BROADCOUNT = "blogrebroudcount";

	// reFavCount:喜欢的个数
	public static final String BLOG_RE_FAV_COUNT = "blogrefavcount";

	// reCommentCount:评论个数
	public static final String BLOG_RE_COMMENT_COUNT = "blogrecommentcount";

	// reUserName:用户名
	public static final String BLOG_RE_USER_NAME = "blogreusername";

	// reUserPic:用户头像
	public static final String BLOG_RE_USER_PIC = "blogreuserpic";

	// reUsercert:用户是否是加V用户
	public static final String BLOG_RE_USER_CERT = "blogreusercert";

	// recurrentblogid:转的blogid
	public static final String BLOG_RE_CURRENT_BLOG_ID = "blogrecurrentblogid";

	// re： latitude:纬度
	public static final String BLOG_RE_LATITUDE = "blogrelatitude";

	// reLongitude:经度
	public static final String BLOG_RE_LONGITUDE = "blogrelongitude";

	// re分组id
	public static final String BLOG_RE_GROUP_ID = "blogregroupid";
	//视频直播地址
	public static final String BLOG_RE_RTSP_LIVE_URL="blogrertspLiveUrl";
	//视频回看地址
	public static final String BLOG_RE_LIVE_PLAY_URL="blogreliveplayurl";
	//被转发的原状态值
	public static final String BLOG_RE_STATUS="blogrestatus";
	//标明发布的源XX。类似北京、网页等等
	public static final String BLOG_RE_FROM_STATUS="blogrefromstatus";
	//发布的 视频的时间长度
	public static final String BLOG_RE_TIME_LENGTH="blogretimelength";
	//转播目标用户ID
	public static final String BLOG_RE_TO_UID="blogretouid";
	//发布位置
	public static final String BLOG_RE_POSITION="blogreposition";

	//微博标签
	public static final String BLOG_RE_TAGS="blogretags";
	//是否置顶微博
	public static final String BLOG_RE_IS_TOP="blogreistop";
	
	//赞的数量
	public static final String BLOG_RE_LIKE_COUNT="blogrelikecount";
	//当前用户是否已经赞过该微博
	public static final String BLOG_RE_CURRENT_LIKE="blogrecurrentlike";
	//是否收藏了微博
	public static final String BLOG_RE_IS_COLLECT="blogreiscollect";
	//图片列表
	public static final String BLOG_RE_IMAGE_LIST="blogreimagelist";

	//播放视频的次数
	public static final String BLOG_RE_PLAY_COUNT="blogreplaycount";
	/*********************** 以下是表字段字段user ***********************************/
	
	//用户id
	public static final String USER_ID="userid";
	//用户名
	public static final String USER_NAME="username";
	//用户邮箱
	public static final String USER_EMAIL="useremail";
    //用户头像url
	public static final String USER_PICURL="userpicurl";
    //用户是否是加V的
	public static final String USER_CERT="usercert";
	//加V的用户类型
	public static final String USER_CERT_TYPE="usercerttype";
	//用户手机
	public static final String USER_MOBILE="usermobile";
	//最后一次的消息id
	public static final String USER_LAST_SYS_MESSAGE="userlastsysmessage";
	//用户手机是否已经验证过
	public static final String USER_MOBILE_IS_VALIDATE="usermobileIsvalidate";
	   //最后发布的视频数
	public static final String USER_VIDEO_COUNT="uservideocount";
	
	//发布 的微博的个数
	public static final String USER_BLOG_COUNT="userblogcount";
	//关注的人数
	public static final String USER_FOLLOWER_COUNT="userfollowercount";
	
	//粉丝数
	public static final String USER_FANS_COUNT="userfanscount";
	//喜欢人数
	public static final String USER_FAVARITE_COUNT="userfavaritecount";

	//最后发布的直播个数
	public static final String USER_LIVE_COUNT="userlivecount";
	//用户性别
	public static final String USER_GENDER="usergender";
	//用户加V简介
	public static final String USER_VALIDATEINTRODUCTION="uservalidateintroduction";
	
	//用户简介
	public static final String USER_INTRODUCTION="userintroduction";
	//用户所在省
	public static final String USER_PROVINCE="userprovince";
	//用户所在城市
	public static final String USER_CITY="usercity";
	//用户所在地学校
	public static final String USER_SCHOOL="userschool";

    //来源
	public static final String USER_SOURCE="usersource";

	//最后更新的微拍的个数
	public static final String USER_SCRAWL_COUNT="userscrawlcount";
	//最后发布的照片数
	public static final String USER_PIC_COUNT="userpiccount";
	//推荐的 类型
	public static final String USER_RECTYPE="userrectype";
	//标签
	public static final String USER_TAGS="usertags";
	//用户职位
	public static final String USER_WORK="userwork";
	
	//用户出生日期
	public static final String USER_BIRTHDAY="userbirthday";
	//用户大学专业
	public static final String USER_EDU_SPECIAL="usereduspecial";
	//最后发布的微拍个数
	public static final String USER_PAI_COUNT="userpaicount";
	//最后发布的帖子个数
	public static final String USER_TOPIC_COUNT="usertopiccount";
	//大学入学的年份
	public static final String USER_COLLEGE_YEAR="usercollegeyear";
	//是否已关注
	public static final String USER_IS_FOLLOW="userisfollow";
	
	
	
	
	/*********************** 以下是表字段字段 初始化账户***********************************/
	
//	表字段：账户
	
//	用户id
	public static final String ACCOUNT_USER_ID = "accountuserid";
	
//	用户密码
	public static final String ACCOUNT_PASSWORD = "accountpassword";
	
//	用户token
	public static final String ACCOUNT_ACCESS_TOKEN = "accountaccesstoken";
	/**
	 * Refresh token column of the account table, kept next to the access token.
	 */
	public static final String ACCOUNT_REFRESH_TOKEN = "accountrefreshtoken";
	/**
	 * Expiry column for the account's token; only the name is defined here.
	 */
	public static final String ACCOUNT_EXPIRES_IN = "accountexpiresin";
	
//	用户名
	public static final String ACCOUNT_USERNAME = "accountusername";
	
//	默认登录
	public static final String ACCOUNT_DEFAULT_LOGIN = "accountdefaultlogin";
	
//	账户所属
	public static final String ACCOUNT_FROM = "accountfrom";
	
	/*********************** 以下是关注分组 ***********************************/
//	表字段：关注分组
	
//	分组id
	public static final String FOLLOWERGROUP_ID = "followergroupid";	
	
//	分组名
	public static final String FOLLOWERGROUP_NAME = "followergroupname";
	
	/*********************** 以下是首页热点推荐 ***********************************/
//	表字段：热门推荐列表
	
//	热点id
	public static final String HOT_RECOMMEND_ID = "recommend_id";
	
//	热点类型
	public static final String HOT_RECOMMEND_TYPE = "recommend_type";
	
//	文本内容
	public static final String HOT_RECOMMEND_CONTENT = "commend_content";
	
//	图片地址
	public static final String HOT_RECOMMEND_IMG = "commend_img";
	
	
	
	/*********************** 以下是搜索历史************************************/
//	表字段：搜索历史
	public static final String SEARCHHISTORY_CONTENT = "searchhistorycontent";
	
	/**
	 * User id column of the search history table, stored with each SEARCHHISTORY_CONTENT entry.
	 */
	public static final String SEARCHHISTORY_USERID = "searchhistoryuserid";
	
	
	/*********************** 以下是个人信息关注列表 ***********************************/
//	表字段：关注列表
	
//	用户id
	public static final String FOLLOW_USERID = "followuserid";	
	
//	用户名
	public static final String FOLLOW_NAME = "username";
	
//	简介
	public static final String FOLLOW_INFO = "info";
	
//	头像
	public static final String FOLLOW_IMG = "userimg";
	
	/**
	 * FOLLOW_NAME above reuses the string "username", the same value as USER_NAME and
	 * PRAISE_USER_NAME, so a query over more than one of these tables needs aliases to tell those
	 * columns apart by name.
	 */
	public static final String FOLLOW_LETTER = "letter";

	
	
	/*********************** 以下是赞列表字段***********************************/
	public static final String PRAISE_BLOGID = "blogid";
	
	/**
	 * The praise columns use short generic names. PRAISE_BLOGID has the same value "blogid" as
	 * BLOG_ID, so getColumnIndex alone cannot separate them in a joined cursor.
	 */
	public static final String PRAISE_CONTENT = "content";
	
	public static final String PRAISE_CREATE_TIME = "time";
	
	public static final String PRAISE_FROM_SOURCE = "source";
	
	public static final String PRAISE_TYPE = "type";
	
	public static final String PRAISE_USER_NAME = "username";
	
	public static final String PRAISE_USER_PIC = "userpic";
	
	public static final String PRAISE_USER_UID = "uid";
	
	
	
	/*********************** 以下是草稿箱字段***********************************/
	//表字段：草稿箱
	
	
	//用于区分当前用户
	public static final String DRAFT_USERID = "draftuserid";
	//草稿状态
	public static final String DRAFT_STATUS = "draftstatus";
	//草稿标题
	public static final String DRAFT_TEXT = "drafttext";
	//草稿地址
	public static final String DRAFT_URL = "drafturl";
	//地址名
	public static final String DRAFT_ADDRESS_NAME = "draftaddressname";
	//草稿图片
	public static final String DRAFT_IMG = "draftimg";
	//草稿类型
	public static final String DRAFT_TYPE = "drafttype";
	//草稿时长
	public static final String DRAFT_LENGTH = "draftlength";
	//草稿经度
	public static final String DRAFT_LONGITUDE = "draftlongitude";
	//草稿纬度
	public static final String DRAFT_LATITUDE = "draftlatitude";
	//草稿创建时间
	public static final String DRAFT_CREATE_TIME = "draftcreatetime";
	//草稿址址
	public static final String DRAFT_ADDRESS = "draftaddress";
	//草稿音乐id
	public static final String DRAFT_MUSIC_ID = "draftmusicid";
	//草稿音乐进度
	public static final String DRAFT_MUSIC_VOLUME_PROGRESS = "draftmusicvolumeprogress";
	//草稿相机id
	public static final String DRAFT_CAMERA_ID = "draftcameraid";
	//视频目录标签（json数组）
	public static final String DRAFT_VIDEOCATEGORYTITLE = "draftvideocategorytitle";
	//视频目录id号（json数组）
	public static final String DRAFT_VIDEOCATEGORYID = "draftvideocategoryid";
	//视频简介
	public static final String DRAFT_VIDEODES = "draftvideodes";
	//视频标签（json数组）
	public static final String DRAFT_VIDEOTAG = "draftvideotag";
	//视频地址
	public static final String DRAFT_VIDEOPATH = "draftvideopath";
	//视频标题
	public static final String DRAFT_VIDEOTITLE = "draftvideotitle";
	//转码地址
	public static final String DRAFT_TRANSCODEURL = "drafttranscodeurl";
	
	//附加类型
	public static final String DRAFT_ATTACH_TYPE = "draftattachtype";
	//选择好友
	public static final String DRAFT_CHOICE_FRIEND = "choice_friend";
	//草稿选择的话题
	public static final String DRAFT_CHOICE_TOPIC = "choicetopic";
	//转播id
	public static final String DRAFT_SOURCESTATUSID= "draftsourcestatusid";
	//转播类型
	public static final String DRAFT_STATUSTYPE= "draftstatustype";
	//额外字段 
	public static final String DRAFT_EXTRA_PARAM= "draftextraparam";
	
	
	/*********************** 以下是新的消息对话***********************************/
	
//	消息id
	public static final String MSGTALK_MSGID = "msgtalkid";

	/**
	 * Second column of every MSGTALK insert, bound from PriMessage.getUserid().
	 */
	public static final String MSGTALK_USERID = "msgtalkuserid";
	
	/**
	 * Bound from PriMessage.getOtheruserid(). The stored name starts with "msg" rather than
	 * "msgtalk", so always use this constant instead of writing the string from the prefix.
	 */
	public static final String MSGTALK_OTHER_USERID = "msgotheruserid";
	
	/**
	 * Declared here but bound ninth, after MSGTALK_SEND_NAME, in both message inserts, not next to
	 * MSGTALK_RECIPIENTID.
	 */
	public static final String MSGTALK_RECIPIENT_NAME = "msgtalkrecipientname";
	
//	原始发送方id
	public static final String MSGTALK_SENDERID = "msgtalksenderid";
//	原始接收方id
	public static final String MSGTALK_RECIPIENTID = "msgtalkrecipientid";
//	消息内容
	public static final String MSGTALK_CONTENT = "msgtalkcontent";
//	消息发送时间
	public static final String MSGTALK_SEND_TIME = "msgtalksendtime";
//	消息发件人名称
	public static final String MSGTALK_SEND_NAME = "msgtalksendeName";
//	原始消息id
	public static final String MSGTALK_OMSGID = "msgtalkomsgid";
//	原始的回复时间
	public static final String MSGTALK_ORIGINAL_SENDER_TIME = "msgtalkoriginalsendertime";
//	是否有附件
	public static final String MSGTALK_IS_ATTACH = "msgtalkisattach";
//	转发附件链接
	public static final String MSGTALK_REATTACH_URL = "msgtalkreattachurl";
//	附件链接
	public static final String MSGTALK_ATTACH_URL = "msgtalkattachurl";
//	附件的视频链接
	public static final String MSGTALK_ATTACH_VIDEO_URL = "msgtalkattachvideourl";
//	附件类型
	public static final String MSGTALK_ATTACH_TYPE = "msgtalkattachtype";
//	附件id
	public static final String MSGTALK_ATTACH_ID = "msgtalkattachid";
//	消息视频的长度
	public static final String MSGTALK_TIMELENGTH = "msgtalktimelength";
	
	
	/*********************** 以下是私信对话 ***********************************/
//	表字段：私信对话
	
//	粉丝私聊用户id
	public static final String TALK_USERID = "talkuserid";
	
//	私聊私聊总条数
	public static final String TALK_TOTALNUMBER = "talktotalnumber";
	
//	私聊所有发送者Id
	public static final String TALK_OTHER_USERID = "talkotherid";
	
	
	/*********************** 以下是上传图片的bean ***********************************/
	public static final String UPLOADFIEL_ID = "uploadfileid";
	
	/**
	 * Second column of the upload insert, right after UPLOADFIEL_ID. The ID and PATH constants are
	 * spelled UPLOADFIEL_ and must be referenced exactly so.
	 */
	public static final String UPLOADFILE_TYPE = "uploadfiletype";
	
//	path
	public static final String UPLOADFIEL_PATH = "uploadfilepath";
	
//	title
	public static final String UPLOADFILE_TITLE = "uploadfiletitle";
	
//	description
	public static final String UPLOADFILE_DESCRIPTION = "uploadfiledescription";
	
//	tag
	public static final String UPLOADFILE_TAG = "uploadfiletag";
	
//	上传的位置
	public static final String UPLOADFILE_POSITION = "uploadfileposition";
	
	/**
	 * Progress column, eighth in the upload insert order, after UPLOADFILE_POSITION.
	 */
	public static final String UPLOADFILE_PROGRESS = "uploadfileprogress";
	
	//	附加类型
	public static final String UPLOADFILE_ATTACH_TYPE = "uploadfileattachtype";
	//	微博内容
	public static final String UPLOADFILE_BLOG_CONTENT = "uploadfileblogcontent";
	//用户ID
	public static final String UPLOADFILE_USER_ID = "uploadfileuserid";
	//	附加title
	public static final String UPLOADFILE_ATTACH_TITLE = "uploadfileattachtitle";
	
	//	微博超链接
	public static final String UPLOADFILE_ATTACH_LINK = "uploadfileattachlink";
	
	//	附件的视频链接
	public static final String UPLOADFILE_ATTACH_VIDEO = "uploadfileattachvideo";
	
	//	附件大图
	public static final String UPLOADFILE_ATTACH_BIG = "uploadfileattachbig";
	
	//	附件小图
	public static final String UPLOADFILE_ATTACH_SIMG = "uploadfileattachsimg";
	
	/**
	 * Seventeenth column in sqlInsertUploadBean, between the small image and the blog id.
	 */
	public static final String UPLOADFILE_FROM_ID = "uploadfilefromid";
	
	//	微薄id
	public static final String UPLOADFILE_CURRENT_BLOG_ID = "uploadfileblogid";
	
	//	微薄类型
	public static final String UPLOADFILE_BLOG_TYPE = "uploadfileblogtype";
	
//	上传状态
	public static final String UPLOADFILE_STATE = "uploadfilestate";
	
//	上传location
	public static final String UPLOADFILE_LATITUDE = "uploadlatitude";
	
//	上传location
	public static final String UPLOADFILE_LONGITUDE = "uploadlongitude";
	
	/**
	 * Declared before UPLOADFILE_POSSTR but bound 25th of 26 in sqlInsertUploadBean, after
	 * UPLOADFILE_TAGS. Declaration order here is not the bind order.
	 */
	public static final String UPLOADFILE_ISSAVE = "uploadissave";
	
//	上传location
	public static final String UPLOADFILE_POSSTR = "uploadposstr";
	
	/**
	 * Value "uploadtags", a separate column from UPLOADFILE_TAG ("uploadfiletag"). Both are in the
	 * upload insert, 6th and 24th.
	 */
	public static final String UPLOADFILE_TAGS = "uploadtags";
	
//	额外字段
	public static final String UPLOADFILE_PARAM = "uploadparam";
	

	/*********************** 以上是表字段 ***********************************/
	
	
	/**
	 * 博客表插入语句
	 * 
	 * @param flag 是否包含转播博客字段
	 */
	public static String sqlInsertBlog(boolean flag) {

		String sql = null;

		// The base list names 42 columns: the account and classification ids supplied by the
		// caller, then the blog's own fields ending with the image list. sqlInsertBlogArgs emits
		// values in exactly this order, so adding a column means editing the list, the placeholder
		// string and the argument arrays together.
		StringBuilder insertValeues = new StringBuilder(
				"insert into blog ("
						+ DBConfig.BLOG_ACCOUNT_ID + "," + DBConfig.BLOG_CLASSIFIED_ID
						+ "," + DBConfig.BLOG_ID + "," + DBConfig.BLOG_CONTENT
						+ "," + DBConfig.BLOG_USER_ID
						+ "," + DBConfig.BLOG_CREATED_DATE
						+ "," + DBConfig.BLOG_TYPE
						+ "," + DBConfig.BLOG_ATTACH_TYPE
						+ "," + DBConfig.BLOG_ATTACH_TITLE
						+ "," + DBConfig.BLOG_ATTACH_LINK
						+ "," + DBConfig.BLOG_ATTACH_VIDEO
						+ "," + DBConfig.BLOG_ATTACH_BIMG
						+ "," + DBConfig.BLOG_ATTACH_SIMG
						+ "," + DBConfig.BLOG_FROM_ID
						+ "," + DBConfig.BLOG_ATTACH_DEFINEDIMG
						+ "," + DBConfig.BLOG_SOURCE
						+ "," + DBConfig.BLOG_BROADCOUNT
						+ "," + DBConfig.BLOG_FAV_COUNT
						+ "," + DBConfig.BLOG_COMMENT_COUNT 
						+ "," + DBConfig.BLOG_USER_NAME
						+ "," + DBConfig.BLOG_USER_PIC
						+ "," + DBConfig.BLOG_USER_CERT 
						+ "," + DBConfig.BLOG_CURRENT_BLOG_ID
						+ "," + DBConfig.BLOG_LATITUDE 
						+ "," + DBConfig.BLOG_LONGITUDE 
						+ "," + DBConfig.BLOG_GROUP_ID 
						+ "," + DBConfig.BLOG_VIDEO_PLAYER_S
						+ "," + DBConfig.BLOG_RTSP_LIVE_URL 
						+ "," + DBConfig.BLOG_LIVE_PLAY_URL 
						+ "," + DBConfig.BLOG_VIDEO_PLAYER 
						+ "," + DBConfig.BLOG_STATUS 
						+ "," + DBConfig.BLOG_FROM_STATUS
						+ "," + DBConfig.BLOG_PLAY_COUNT
						+ "," + DBConfig.BLOG_TIME_LENGTH 
						+ "," + DBConfig.BLOG_TO_UID 
						+ "," + DBConfig.BLOG_POSITION
						+ "," + DBConfig.BLOG_TAGS 
						+ "," + DBConfig.BLOG_IS_TOP
						+ "," + DBConfig.BLOG_LIKE_COUNT 
						+ "," + DBConfig.BLOG_CURRENT_LIKE
						+ "," + DBConfig.BLOG_IS_COLLECT
						+ "," + DBConfig.BLOG_IMAGE_LIST
						);

		// The 40 forwarded-blog columns mirror the base list without the two leading ids, in the
		// same relative order. Both branches append ") values (" so the statement stays well
		// formed either way.
		if (flag) {
			// 转播博客的字段
			insertValeues.append("," + DBConfig.BLOG_RE_ID + ","
					+ DBConfig.BLOG_RE_CONTENT + "," + DBConfig.BLOG_RE_USER_ID
					+ "," + DBConfig.BLOG_RE_CREATED_DATE + ","
					+ DBConfig.BLOG_RE_TYPE + "," + DBConfig.BLOG_RE_ATTACH_TYPE
					+ "," + DBConfig.BLOG_RE_ATTACH_TITLE + ","
					+ DBConfig.BLOG_RE_ATTACH_LINK + "," + DBConfig.BLOG_RE_ATTACH_VIDEO
					+ "," + DBConfig.BLOG_RE_ATTACH_BIMG + "," + DBConfig.BLOG_RE_ATTACH_SIMG
					+ "," + DBConfig.BLOG_RE_FROM_ID + ","
					+ DBConfig.BLOG_RE_ATTACH_DEFINEDIMG + "," + DBConfig.BLOG_RE_SOURCE
					+ "," + DBConfig.BLOG_RE_BROADCOUNT + "," + DBConfig.BLOG_RE_FAV_COUNT
					+ "," + DBConfig.BLOG_RE_COMMENT_COUNT + "," + DBConfig.BLOG_RE_USER_NAME
					+ "," + DBConfig.BLOG_RE_USER_PIC + "," + DBConfig.BLOG_RE_USER_CERT
					+ "," + DBConfig.BLOG_RE_CURRENT_BLOG_ID 
					+ "," + DBConfig.BLOG_RE_LATITUDE + "," + DBConfig.BLOG_RE_LONGITUDE
					+ "," + DBConfig.BLOG_RE_GROUP_ID 
					+ "," + DBConfig.BLOG_RE_VIDEO_PLAYER_S
					+ "," + DBConfig.BLOG_RE_RTSP_LIVE_URL 
					+ "," + DBConfig.BLOG_RE_LIVE_PLAY_URL
					+ "," + DBConfig.BLOG_RE_VIDEO_PLAYER 
					+ "," + DBConfig.BLOG_RE_STATUS 
					+ "," + DBConfig.BLOG_RE_FROM_STATUS 
					+ "," + DBConfig.BLOG_RE_PLAY_COUNT 
					+ "," + DBConfig.BLOG_RE_TIME_LENGTH
					+ "," + DBConfig.BLOG_RE_TO_UID 
					+ "," + DBConfig.BLOG_RE_POSITION 
					+ "," + DBConfig.BLOG_RE_TAGS
					+ "," + DBConfig.BLOG_RE_IS_TOP
					+ "," + DBConfig.BLOG_RE_LIKE_COUNT 
					+ "," + DBConfig.BLOG_RE_CURRENT_LIKE
					+ "," + DBConfig.BLOG_RE_IS_COLLECT
					+ "," + DBConfig.BLOG_RE_IMAGE_LIST
					+ ") values (");
		} else {
			// 不含转播博客
			insertValeues.append(") values (");
		}

		// Binding is positional, so the number of ? here must equal the 42 base column names;
		// otherwise SQLite rejects the statement for a values/columns count mismatch.
		String insert = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

		// flag must be true exactly when bean.getReBlog() is non-null. That is the condition
		// sqlInsertBlogArgs uses to choose its 82-value array over the 42-value one, and a
		// mismatch pairs the wrong array with the statement.
		if (flag) {
			insert += ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
		}

		// Example: flag false yields "insert into blog (blogaccountid,...,blogimagelist) values
		// (...)". flag true inserts blogreid through blogreimagelist before the closing
		// parenthesis and extends the placeholders to match.
		insertValeues.append(insert + ")");

		sql = insertValeues.toString();

		return sql;
	}

	/**
	 * 以 sql 和参数数组返回
	 * 
	 * @param accountid
	 * @param classifiedid
	 * @param bean
	 * @return
	 */
	public static Object[] sqlInsertBlogArgs(ArrayOfVMicroBlog bean,
			int accountid, int classifiedid) {

		// A null bean yields null instead of an array, so callers must check the result before
		// binding it.
		if (bean == null) {

			return null;

		}

		Object[] args = null;

		// Whether a forwarded blog is present decides the array shape, and it must agree with the
		// flag passed to sqlInsertBlog.
		ArrayOfVMicroBlog reBlog = bean.getReBlog();

		if (reBlog != null) {

			// Values follow sqlInsertBlog's column order: accountid and classifiedid, then 40
			// fields of the blog, then the same 40 fields of reBlog. Booleans are stored as 1 or
			// 0, so isTop() true becomes 1. The image list is flattened to one string by
			// getImgListToString().
			args = new Object[] {

					accountid,

					classifiedid,

					bean.getId(),

					bean.getContent(),

					bean.getUserID(),

					bean.getCreatedDate(),

					bean.getBlogType(),

					bean.getAttachType(),

					bean.getAttachTitle(),

					bean.getAttachLink(),

					bean.getAttachVideo(),

					bean.getAttachBImg(),

					bean.getAttachSImg(),

					bean.getFromID(),

					bean.getAttachDefinedImg(),

					bean.getSource(),

					bean.getBroadCount(),

					bean.getFavCount(),

					bean.getCommentCount(),

					bean.getUserName(),

					bean.getUserPic(),

					bean.getUserCert(),

					bean.getCurrentBlogID(),

					bean.getLatitude(),

					bean.getLongitude(),

					bean.getGroupId(),

					bean.getVideoplayerS(),

					bean.getRtspLiveUrl(),

					bean.getLivePlayUrl(),

					bean.getVideoplayer(),

					bean.getStatus(),

					bean.getFromStatus(),

					bean.getPlayCount(),

					bean.getTimeLength(),

					bean.getToUid(),

					bean.getPosition(),

					bean.getTags(),

					bean.isTop() ? 1 : 0,

					bean.getLikeCount(),

					bean.isCurrentLike() ? 1 : 0,

					bean.isCollect() ? 1 : 0,

					bean.getImgListToString(),
					
					reBlog.getId(),

					reBlog.getContent(),

					reBlog.getUserID(),

					reBlog.getCreatedDate(),

					reBlog.getBlogType(),

					reBlog.getAttachType(),

					reBlog.getAttachTitle(),

					reBlog.getAttachLink(),

					reBlog.getAttachVideo(),

					reBlog.getAttachBImg(),

					reBlog.getAttachSImg(),

					reBlog.getFromID(),

					reBlog.getAttachDefinedImg(),

					reBlog.getSource(),

					reBlog.getBroadCount(),

					reBlog.getFavCount(),

					reBlog.getCommentCount(),

					reBlog.getUserName(),

					reBlog.getUserPic(),

					reBlog.getUserCert(),

					reBlog.getCurrentBlogID(),

					reBlog.getLatitude(),

					reBlog.getLongitude(),

					reBlog.getGroupId(),

					reBlog.getVideoplayerS(),

					reBlog.getRtspLiveUrl(),

					reBlog.getLivePlayUrl(),

					reBlog.getVideoplayer(),

					reBlog.getStatus(),

					reBlog.getFromStatus(),

					reBlog.getPlayCount(),

					reBlog.getTimeLength(),

					reBlog.getToUid(),

					reBlog.getPosition(),

					reBlog.getTags(),

					reBlog.isTop() ? 1 : 0,

					reBlog.getLikeCount(),

					reBlog.isCurrentLike() ? 1 : 0,

					reBlog.isCollect() ? 1 : 0,

					reBlog.getImgListToString() };

		} else {

			// The same first 42 values as the forwarded case, ending at the image list, for use
			// with sqlInsertBlog(false).
			args = new Object[] {

			accountid,

			classifiedid,

			bean.getId(),

			bean.getContent(),

			bean.getUserID(),

			bean.getCreatedDate(),

			bean.getBlogType(),

			bean.getAttachType(),

			bean.getAttachTitle(),

			bean.getAttachLink(),

			bean.getAttachVideo(),

			bean.getAttachBImg(),

			bean.getAttachSImg(),

			bean.getFromID(),

			bean.getAttachDefinedImg(),

			bean.getSource(),

			bean.getBroadCount(),

			bean.getFavCount(),

			bean.getCommentCount(),

			bean.getUserName(),

			bean.getUserPic(),

			bean.getUserCert(),

			bean.getCurrentBlogID(),

			bean.getLatitude(),

			bean.getLongitude(),

			bean.getGroupId(),

			bean.getVideoplayerS(),

			bean.getRtspLiveUrl(),

			bean.getLivePlayUrl(),

			bean.getVideoplayer(),

			bean.getStatus(),

			bean.getFromStatus(),

			bean.getPlayCount(),

			bean.getTimeLength(),

			bean.getToUid(),

			bean.getPosition(),

			bean.getTags(),

			bean.isTop() ? 1 : 0,

			bean.getLikeCount(),

			bean.isCurrentLike() ? 1 : 0,

			bean.isCollect() ? 1 : 0,

			bean.getImgListToString()

			};

		}

		return args;

	}

	/**
	 * 分组表插入语句
	 * 
	 * @return
	 */
	public static String sqlInsertFollowerGroup() {

		String sql = null;

		// Builds "insert into followergroup (followergroupid,followergroupname) values (?,?);",
		// one placeholder per column.
		StringBuilder insertValeues = new StringBuilder("insert into "
				+ DBConfig.TABLE_FOLLOWERGROUP + " (");

		insertValeues.append(DBConfig.FOLLOWERGROUP_ID + ","
				+ DBConfig.FOLLOWERGROUP_NAME + ") values (");

		String insert = "?,?";

		insertValeues.append(insert + ");");

		sql = insertValeues.toString();

		return sql;
	}

	/**
	 * Returns group id then group name, the order sqlInsertFollowerGroup declares. There is no
	 * null check here, so a null bean throws NullPointerException.
	 */
	public static Object[] sqlInsertFollowerGroupArgs(
			ArrayOfTMicroBlogFollowerGroup bean) {

		return new Object[] { bean.getGroupID(), bean.getGroupName() };

	}

	/**
	 * 私信表插入语句
	 * 
	 * @param tablename
	 * @return
	 */
	public static String sqlInsertPrivateMsg(String tablename) {

		String sql = null;

		// The table name is concatenated straight into the SQL, so the caller picks the target
		// table. That table must have all 17 MSGTALK columns listed next.
		StringBuilder insertValeues = new StringBuilder("insert into "
				+ tablename + " (");

		insertValeues.append(DBConfig.MSGTALK_MSGID + ","
				+ DBConfig.MSGTALK_USERID + "," + DBConfig.MSGTALK_OTHER_USERID
				+ "," + DBConfig.MSGTALK_SENDERID + ","
				+ DBConfig.MSGTALK_RECIPIENTID + "," + DBConfig.MSGTALK_CONTENT
				+ "," + DBConfig.MSGTALK_SEND_TIME + ","
				+ DBConfig.MSGTALK_SEND_NAME + ","
				+ DBConfig.MSGTALK_RECIPIENT_NAME + ","
				+ DBConfig.MSGTALK_OMSGID + "," + DBConfig.MSGTALK_IS_ATTACH
				+ "," + DBConfig.MSGTALK_REATTACH_URL + ","
				+ DBConfig.MSGTALK_ATTACH_URL + ","
				+ DBConfig.MSGTALK_ATTACH_VIDEO_URL + ","
				+ DBConfig.MSGTALK_ATTACH_TYPE + ","
				+ DBConfig.MSGTALK_ATTACH_ID + "," + DBConfig.MSGTALK_TIMELENGTH
				+ ") values (");

		// The placeholder count must equal the 17 columns above and the 17 entries returned by
		// sqlInsertPrivateMsgArgs.
		String insert = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

		insertValeues.append(insert + ");");

		sql = insertValeues.toString();

		return sql;
	}

	/**
	 * @param bean
	 * @return
	 */
	public static Object[] sqlInsertPrivateMsgArgs(PriMessage bean) {
		// Binding is positional. The seventh value, getOriginalSenderTime(), fills
		// MSGTALK_SEND_TIME, followed by getSendeName() and getRecipientName(). This matches the
		// column lists of both sqlInsertPrivateMsg and sqlInsertSingleMsgTalk.
		return new Object[] { bean.getMsgid(), bean.getUserid(),
				bean.getOtheruserid(), bean.getSenderID(),
				bean.getRecipientID(), bean.getContent(),
				bean.getOriginalSenderTime(), bean.getSendeName(),
				bean.getRecipientName(), bean.getoMsgId(), bean.getIsAttach(),
				bean.getReAttachURL(), bean.getAttachURL(),
				bean.getAttachVideoUrl(), bean.getAttachType(),
				bean.getAttachId(), bean.getTimeLength() };
	}

	/**
	 * 粉丝私信表插入语句
	 * 
	 * @return
	 */
	public static String sqlInsertDetailMsgTalk() {

		String sql = null;

		// Writes one summary row into the detail table: owner id, total message count, then the
		// other party's id.
		StringBuilder insertValeues = new StringBuilder("insert into "
				+ DBConfig.TABLE_DETAIL_MSG_TALK + " (");

		insertValeues.append(DBConfig.TALK_USERID + ","
				+ DBConfig.TALK_TOTALNUMBER + "," + DBConfig.TALK_OTHER_USERID
				+ ") values (");

		String insert = "?,?,?";

		insertValeues.append(insert + ");");

		sql = insertValeues.toString();

		return sql;
	}

	public static Object[] sqlInsertDetailMsgTalkArgs(
			DetailPriMessage detailPriMessage) {

		// The owner id comes from the logged-in account, not from detailPriMessage. This therefore
		// needs MainConstants.getAccount() and detailPriMessage.getUser() to be non-null, or a
		// NullPointerException follows.
		return new Object[] { MainConstants.getAccount().getUserId(),
				detailPriMessage.getTotalNumber(),
				detailPriMessage.getUser().getUserId() };

	}

	/**
	 * 所有单独消息
	 * 
	 * @return
	 */
	public static String sqlInsertSingleMsgTalk() {

		// Writes into TABLE_ALL_MSG_TALK with the same 17 columns, in the same order, as
		// sqlInsertPrivateMsg, so sqlInsertPrivateMsgArgs produces matching values for it.
		return "insert into " + DBConfig.TABLE_ALL_MSG_TALK + " ("
				+ DBConfig.MSGTALK_MSGID + "," + DBConfig.MSGTALK_USERID + ","
				+ DBConfig.MSGTALK_OTHER_USERID + "," + DBConfig.MSGTALK_SENDERID
				+ "," + DBConfig.MSGTALK_RECIPIENTID + ","
				+ DBConfig.MSGTALK_CONTENT + "," + DBConfig.MSGTALK_SEND_TIME
				+ "," + DBConfig.MSGTALK_SEND_NAME + ","
				+ DBConfig.MSGTALK_RECIPIENT_NAME + "," + DBConfig.MSGTALK_OMSGID
				+ "," + DBConfig.MSGTALK_IS_ATTACH + ","
				+ DBConfig.MSGTALK_REATTACH_URL + "," + DBConfig.MSGTALK_ATTACH_URL
				+ "," + DBConfig.MSGTALK_ATTACH_VIDEO_URL + ","
				+ DBConfig.MSGTALK_ATTACH_TYPE + "," + DBConfig.MSGTALK_ATTACH_ID
				+ "," + DBConfig.MSGTALK_TIMELENGTH + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	}
	
	/**
	 * 上传图片bean
	 * 
	 * @return
	 */
	public static String sqlInsertUploadBean() {
				
		// The caller binds 26 values positionally in the order listed: id, type, path, title,
		// description, tag, position, progress, user id, blog content, six attachment and blog
		// fields, blog type, state, latitude, longitude, position string, tags, is-save flag and
		// extra param.
		String sql = 	"insert into " + 
						DBConfig.TABLE_UPLOAD_FILE + 
						" (" + 
						DBConfig.UPLOADFIEL_ID + "," + 
						DBConfig.UPLOADFILE_TYPE + "," + 
						DBConfig.UPLOADFIEL_PATH + "," + 
						DBConfig.UPLOADFILE_TITLE + "," + 
						DBConfig.UPLOADFILE_DESCRIPTION + "," + 
						DBConfig.UPLOADFILE_TAG + "," + 
						DBConfig.UPLOADFILE_POSITION + "," +
						DBConfig.UPLOADFILE_PROGRESS + "," +
						DBConfig.UPLOADFILE_USER_ID + "," +
						DBConfig.UPLOADFILE_BLOG_CONTENT + "," +
						DBConfig.UPLOADFILE_ATTACH_TYPE + "," +
						DBConfig.UPLOADFILE_ATTACH_TITLE + "," + 
						DBConfig.UPLOADFILE_ATTACH_LINK + "," + 
						DBConfig.UPLOADFILE_ATTACH_VIDEO + "," + 
						DBConfig.UPLOADFILE_ATTACH_BIG + "," + 
						DBConfig.UPLOADFILE_ATTACH_SIMG + "," + 
						DBConfig.UPLOADFILE_FROM_ID + "," + 
						DBConfig.UPLOADFILE_CURRENT_BLOG_ID + "," + 
						DBConfig.UPLOADFILE_BLOG_TYPE + "," + 
						DBConfig.UPLOADFILE_STATE + "," + 
						DBConfig.UPLOADFILE_LATITUDE + "," + 
						DBConfig.UPLOADFILE_LONGITUDE + "," + 
						DBConfig.UPLOADFILE_POSSTR + "," + 
						DBConfig.UPLOADFILE_TAGS + "," + 
						DBConfig.UPLOADFILE_ISSAVE + "," + 
						DBConfig.UPLOADFILE_PARAM + 
						") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";	
		
		return sql;
	}

	/**
	 * Reads the row the cursor currently points at. The cursor must be on a row and include every
	 * USER_* column read below, because getColumnIndex returns -1 for an unknown name, which is
	 * not a valid index for the following get call.
	 */
	public static ArrayOfVUser getArrayOfVUser(Cursor cursor) {

		ArrayOfVUser user = new ArrayOfVUser();

		// Ids, counts and flags are read with getInt and text fields with getString, so the stored
		// column types must fit these reads.
		user.setUserID(cursor.getInt(cursor.getColumnIndex(USER_ID)));

		user.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));

		user.setEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL)));

		user.setUserPicUrl(cursor.getString(cursor.getColumnIndex(USER_PICURL)));

		user.setUserCert(cursor.getInt(cursor.getColumnIndex(USER_CERT)));

		user.setUserCertType(cursor.getString(cursor
				.getColumnIndex(USER_CERT_TYPE)));

		user.setMobile(cursor.getString(cursor.getColumnIndex(USER_MOBILE)));

		user.setLastSysMessage(cursor.getString(cursor.getColumnIndex(USER_LAST_SYS_MESSAGE)));
		
		user.setMobileIsValidate(cursor.getInt(cursor
				.getColumnIndex(USER_MOBILE_IS_VALIDATE)));

		user.setVideoCount(cursor.getInt(cursor.getColumnIndex(USER_VIDEO_COUNT)));

		user.setBlogCount(cursor.getInt(cursor
				.getColumnIndex(USER_BLOG_COUNT)));

		user.setFollowerCount(cursor.getInt(cursor
				.getColumnIndex(USER_FOLLOWER_COUNT)));
		
		user.setFansCount(cursor.getInt(cursor.getColumnIndex(USER_FANS_COUNT)));

		user.setFavariteCount(cursor.getInt(cursor
				.getColumnIndex(USER_FAVARITE_COUNT)));
		
		user.setLiveCount(cursor.getInt(cursor
				.getColumnIndex(USER_LIVE_COUNT)));

		user.setGender(cursor.getString(cursor.getColumnIndex(USER_GENDER)));
		
		user.setValidateIntroduction(cursor.getString(cursor.getColumnIndex(USER_VALIDATEINTRODUCTION)));

		user.setIntroduction(cursor.getString(cursor
				.getColumnIndex(USER_INTRODUCTION)));
		
		user.setProvince(cursor.getString(cursor.getColumnIndex(USER_PROVINCE)));

		user.setCity(cursor.getString(cursor.getColumnIndex(USER_CITY)));

		user.setSchool(cursor.getString(cursor.getColumnIndex(USER_SCHOOL)));
		
		user.setSource(cursor.getString(cursor.getColumnIndex(USER_SOURCE)));
		
		user.setScrawlCount(cursor.getInt(cursor
				.getColumnIndex(USER_SCRAWL_COUNT)));
		
		user.setPicCount(cursor.getInt(cursor.getColumnIndex(USER_PIC_COUNT)));

		user.setRecType(cursor.getInt(cursor.getColumnIndex(USER_RECTYPE)));

		user.setTags(cursor.getString(cursor.getColumnIndex(USER_TAGS)));

		user.setWork(cursor.getString(cursor.getColumnIndex(USER_WORK)));

		user.setBirthday(cursor.getString(cursor.getColumnIndex(USER_BIRTHDAY)));
		
		// Birthday, work and speciality are read for every row. contentValuesUser writes them only
		// for the logged-in user's own profile when isAuth is set, so other rows hold whatever an
		// earlier write or the column default left there.
		user.setEdu_special(cursor.getString(cursor.getColumnIndex(USER_EDU_SPECIAL)));
		
		user.setPaiCount(cursor.getInt(cursor.getColumnIndex(USER_PAI_COUNT)));
		
		user.setTopicCount(cursor.getInt(cursor.getColumnIndex(USER_TOPIC_COUNT)));

		// contentValuesUser leaves this column out when the year is 0 or less, so the value read
		// is the last positive year written, if any.
		user.setCollegeYear(cursor.getInt(cursor.getColumnIndex(USER_COLLEGE_YEAR)));
		
		// Only a stored 1 counts as followed; 0 or any other number gives false.
		user.setFollow(cursor.getInt(cursor.getColumnIndex(USER_IS_FOLLOW)) == 1);
		
		return user;

	}

	/**
	 * isAuth decides whether private profile fields may be written. Only columns put into the
	 * result are affected when it is used for an update, so fields skipped by the conditions below
	 * keep their stored values.
	 */
	public static ContentValues contentValuesUser(ArrayOfVUser bean, boolean isAuth) {

		ContentValues values = new ContentValues();

		String userpicurl = bean.getUserPicUrl();

		// A null url becomes empty, so neither the contains check nor the stored value sees null.
		if (userpicurl == null) {
			userpicurl = "";
		}
		// 去掉头像地址中的尺寸后缀
		if (!"".equals(userpicurl) && userpicurl.contains(MainConstants.USERPIC_FLAG)) {
			// When the url carries MainConstants.USERPIC_FLAG, the part from the last underscore
			// up to the last dot is cut out. Example: ".../face_100.jpg" gives postfix ".jpg" and
			// prefix ".../face", stored as ".../face.jpg". The url must then contain an underscore
			// and a dot, or substring throws StringIndexOutOfBoundsException.
			String postfix = userpicurl.substring(userpicurl.lastIndexOf('.'),
					userpicurl.length());
			userpicurl = userpicurl.substring(0, userpicurl.lastIndexOf('_'))
					+ postfix;
		}

		values.put(USER_ID, bean.getUserID());

		values.put(USER_NAME, bean.getUserName());

		values.put(USER_EMAIL, bean.getEmail());
		
		// The trimmed local url is stored; the bean's own picture url is not changed by this
		// method.
		values.put(USER_PICURL, userpicurl);
		
		values.put(USER_CERT, bean.getUserCert());
		
		values.put(USER_CERT_TYPE, bean.getUserCertType());
		
		values.put(USER_MOBILE, bean.getMobile());
		
		values.put(USER_LAST_SYS_MESSAGE, bean.getLastSysMessage());
		
		values.put(USER_MOBILE_IS_VALIDATE, bean.getMobileIsValidate());

		values.put(USER_VIDEO_COUNT, bean.getVideoCount());
		
		values.put(USER_BLOG_COUNT, bean.getBlogCount());
			
		values.put(USER_FOLLOWER_COUNT, bean.getFollowerCount());

		values.put(USER_FANS_COUNT, bean.getFansCount());

		values.put(USER_FAVARITE_COUNT, bean.getFavariteCount());
		
		values.put(USER_LIVE_COUNT, bean.getLiveCount());

		values.put(USER_GENDER, bean.getGender());
		
		values.put(USER_VALIDATEINTRODUCTION, bean.getValidateIntroduction());
		
		values.put(USER_INTRODUCTION, bean.getIntroduction());

		values.put(USER_PROVINCE, bean.getProvince());
		
		values.put(USER_CITY, bean.getCity());

		values.put(USER_SCHOOL, bean.getSchool());
		
		values.put(USER_SOURCE, bean.getSource());
		
		values.put(USER_SCRAWL_COUNT, bean.getScrawlCount());
		
		values.put(USER_PIC_COUNT, bean.getPicCount());
		
		values.put(USER_RECTYPE, bean.getRecType());
		
		values.put(USER_TAGS, bean.getTags());

		values.put(USER_PAI_COUNT, bean.getPaiCount());
		
		values.put(USER_TOPIC_COUNT, bean.getTopicCount());
		
		// Birthday, work and speciality are written only when isAuth is true and the bean is the
		// logged-in account's user. isAuth is tested first, so MainConstants.getAccount() is
		// called only in that case.
		if(isAuth && MainConstants.getAccount().getUserId() == bean.getUserId()) {
			values.put(USER_BIRTHDAY, bean.getBirthday());
			
			values.put(USER_WORK, bean.getWork());
			
			values.put(USER_EDU_SPECIAL, bean.getEdu_special());
		}
		
		// A college year of 0 or less is left out, so it cannot overwrite a year already stored.
		if(bean.getCollegeYear() > 0)
			values.put(USER_COLLEGE_YEAR, bean.getCollegeYear());
		
		// Follow state is stored as 1 or 0, the encoding getArrayOfVUser reads back with == 1.
		values.put(USER_IS_FOLLOW, bean.isFollow() ? 1 : 0);
		
		return values;

	}

}
