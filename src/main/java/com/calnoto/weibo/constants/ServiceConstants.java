/*
 * Declares integer codes named after the app's service calls, in two families whose ranges never
 * meet. The SERVICE_KEY_ constants (three of them spelled SERVCIE_KEY_) take every value from
 * 10000 to 10202 once each. The SERVICE_TYPE_ constants take every value from 0 to 60 once each.
 * All members are public static final int fields with literal initialisers, so they need no setup
 * and have no call order. Javac copies each value into every class that reads it, so a changed
 * value takes effect there only after recompiling.
 */
package com.calnoto.weibo.constants;

/**
 * Contains only constants and declares no constructor, so Java supplies a public no-argument
 * constructor and an instance would hold no data. Within each family no two values are equal. That
 * lets any mix of them serve as case labels in one switch statement, where two labels with the
 * same constant value would be a compile error.
 */
public class ServiceConstants {
			/**
			 * Key values start at 10000 and rise by exactly one per line through 10043. Beyond
			 * that point declaration order stops matching value order, so the last line written is
			 * no guide to the highest value in use.
			 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TEST = 10000;
			public static final int SERVICE_KEY_GET_USER_MESSAGE = 10001;
			public static final int SERVICE_KEY_GET_ARRAY_OF_ADVERT_LIST = 10002;
			public static final int SERVICE_KEY_GET_VIDEO_TAG_LIST = 10003;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_TEST = 10004;
			public static final int SERVICE_KEY_UPDATA_SOFT_VERSION = 10005;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_HOME = 10006;
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP = 10007;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_HOME_MY_WB = 10008;
			public static final int SERVICE_KEY_GET_UPDATE_VERSION = 10009;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VIDEOTAG_LIST = 10010;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_HOME_HOT = 10011;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_HOME_OLD = 10012;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_CLEAR = 10013;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_CLEAR_AT_MY = 10014;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_CLEAR_COMMENT = 10015;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_CLEAR_PRIMSG = 10016;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_CLEAR_NOTIFICATION = 10017;
			public static final int SERVICE_KEY_GET_USER_MESSAGE_FANS_CLEAR = 10018;
			public static final int SERVICE_KEY_PROFILE_MY = 10019;
			public static final int SERVICE_KEY_PROFILE_OTHER = 10020;
			public static final int SERVICE_KEY_ATTENTION_DEL = 10021;
			public static final int SERVICE_KEY_ATTENTION_ADD = 10022;
			public static final int SERVICE_KEY_FRIENDSHIPS_CREATE_EX = 10023;
			public static final int SERVICE_KEY_FRIENDSHIPS_DESTROY_EX = 10024;
			public static final int SERVICE_KEY_EDIT_PROFILE = 10025;
			public static final int SERVICE_KEY_ATTENTION_MY_PROFILE = 10026;
			public static final int SERVICE_KEY_ATTENTION_OTHER_PROFILE = 10027;
			public static final int SERVICE_KEY_FANS_MY_PROFILE = 10028;
			public static final int SERVICE_KEY_FANS_OTHER_PROFILE = 10029;
			public static final int SERVICE_KEY_WEIBO_MY_PROFILE = 10030;
			public static final int SERVICE_KEY_WEIBO_OTHER_PROFILE = 10031;
			public static final int SERVICE_KEY_WEIBO_COLLECT_MY_PROFILE = 10032;
			public static final int SERVICE_KEY_WEIBO_COLLECT_OTHER_PROFILE = 10033;
			public static final int SERVICE_KEY_HOT_ZHUANFA = 10034;
			public static final int SERVICE_KEY_HOT_COMMENT = 10035;
			public static final int SERVICE_KEY_LOOK_AROUND = 10036;
			public static final int SERVICE_KEY_SHARE_VIDEOS = 10037;
			public static final int SERVICE_KEY_TUYA = 10038;
			public static final int SERVICE_KEY_SEARCH_SQUARE_WEIBO = 10039;
			public static final int SERVICE_KEY_ADVANCED_SEARCH_SQUARE_WEIBO = 10040;
			public static final int SERVICE_KEY_HOT_TOPIC = 10041;
			public static final int SERVICE_KEY_CHOOSE_TOPIC = 10042;
			public static final int SERVICE_KEY_NINE_SHOOT_CHOOSE_TOPIC = 10043;
			/**
			 * The jump from 10043 to 10047 is not free space. The keys declared just after
			 * SERVICE_KEY_USER_ATTENTION_LIST_INSERT_AT fill it:
			 * SERVICE_KEY_GET_WEIBO_COMMENT_LIST holds 10044, SERVICE_KEY_GET_VIDEO_PLAY_COUNT
			 * holds 10045 and SERVICE_KEY_GET_VIDEO_SINGLE holds 10046.
			 */
			public static final int SERVICE_KEY_ADD_MICROBLOG_FAVOURITE_WEIBODETAIL = 10047;
			public static final int SERVICE_KEY_CHECK_MICROBLOG_IS_FAV_WEIBODETAIL = 10048;
			/**
			 * The jump from 10048 to 10055 leaves 10049 to the favourite-delete key, 10050 and
			 * 10051 to the favourite create and destroy keys, and 10052 to 10054 to the detail
			 * keys, all declared later. From here on, values rise by one up to 10102.
			 */
			public static final int SERVICE_KEY_USER_LIST_SQUARE_GUESS_LIKE = 10055;
			public static final int SERVICE_KEY_USER_LIST_SQUARE_HUO_YUE = 10056;
			public static final int SERVICE_KEY_USER_LIST_GAOXIAO = 10057;
			public static final int SERVICE_KEY_USER_LIST_SQUARE_SCHOOLFELLOW = 10058;
			public static final int SERVICE_KEY_USER_LIST_SQUARE_SCHOOLTV = 10059;
			public static final int SERVICE_KEY_USER_LIST_SQUARE_USER_SEARCH = 10060;
			public static final int SERVICE_KEY_USER_LIST_SQUARE_USER_RANK = 10061;
			public static final int SERVICE_KEY_SHARE_VIDEO_ADAPTER = 10062;
			public static final int SERVICE_KEY_SHARE_VIDEO_BIGPIC_ADAPTER = 10063;
			public static final int SERVICE_KEY_VIDEO_OR_LIVE_DESTROY = 10064;
			public static final int SERVICE_KEY_SHARE_VIDEO_VIDEODETAIL = 10065;
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOGCOMMENT_LIST = 10066;
			public static final int SERVICE_KEY_VIDEO_COMMENT_LIST = 10067;
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_AT_MY_WEIBO = 10068;
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_AT_MY_COMMENT = 10069;
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_COMMENT_RECEIVE = 10070;
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_COMMENT_SEND = 10071;
			public static final int SERVICE_KEY_GET_PRIVATE_MESSAGE = 10072;
			public static final int SERVICE_KEY_GET_PRIVATE_MESSAGE_LIST = 10073;
			public static final int SERVICE_KEY_GET_PRIVATE_MESSAGE_SEND = 10074;
			public static final int SERVICE_KEY_GET_PRIVATE_MESSAGE_DELETE = 10075;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VIDEO_TAG_LIST_VIDEOLIST = 10076;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_VIDEOLIST_NEW = 10077;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_VIDEOLIST_HOT = 10078;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_VIDEOLIST_DUO = 10079;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VREPOSITORYLIST_BYTAG = 10080;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VIDEO_TAG_LIST_HOME = 10081;
			public static final int SERVICE_KEY_MY_LIVE = 10082;
			public static final int SERVICE_KEY_MY_VIDEO = 10083;
			public static final int SERVICE_KEY__GET_ARRAY_OF_VREPOSITORYLIST_SHOWYOURSELF = 10084;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC = 10085;
			/**
			 * The eight numbered topic keys are consecutive, so each value is 10086 plus its
			 * two-digit suffix. For example, TOPIC05 gives 10086 + 5 = 10091, and TOPIC07 gives
			 * 10093, the last of the run.
			 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC00 = 10086;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC01 = 10087;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC02 = 10088;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC03 = 10089;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC04 = 10090;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC05 = 10091;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC06 = 10092;
			public static final int SERVICE_KEY_GET_ARRAY_OF_VMICROBLOGLIST_TOPIC07 = 10093;
			public static final int SERVICE_KEY_IS_TOPICFOLLOWER_TOPIC = 10094;
			public static final int SERVICE_KEY_ADD_MICROBLOGTOPIC_FOLLOWER = 10095;
			public static final int SERVICE_KEY_DEL_MICROBLOGTOPIC_FOLLOWER = 10096;
			public static final int SERVICE_KEY_REGISTER = 10097;
			public static final int SERVICE_KEY_LOGIN_LOGIN = 10098;
			public static final int SERVICE_KEY_LOGIN_LOGIN_THIRD_PART = 10099;
			public static final int SERVICE_KEY_LOGIN_ACCOUNTMANAGER = 10100;
			public static final int SERVICE_KEY_COMMENT_LIST = 10101;
			public static final int SERVICE_KEY_UPDATE = 10102;
			/**
			 * 10103 is missing between 10102 and 10104 because SERVICE_KEY_SEND_VIDEO_COMMENT,
			 * declared further down among the send keys, already holds it. Reusing it here would
			 * give two keys the same value.
			 */
			public static final int SERVICE_KEY_SEARCH_USER_LIST = 10104;
			public static final int SERVICE_KEY_USER_ATTENTION_LIST = 10105;
			public static final int SERVICE_KEY_USER_ATTENTION_LIST_PRIMSG = 10106;
			public static final int SERVICE_KEY_USER_ATTENTION_LIST_INSERT_AT = 10107;

			/**
			 * Fills the holes left above in no fixed order: 10045, 10046, 10049 and 10044, then
			 * 10054 down to 10052. Only the value matters to the compiler, so the order of these
			 * lines has no effect.
			 */
			public static final int SERVICE_KEY_GET_VIDEO_PLAY_COUNT = 10045;
			public static final int SERVICE_KEY_GET_VIDEO_SINGLE = 10046;
			public static final int SERVICE_KEY_DEL_WEIBO_FAV_WEIBODETAIL = 10049;
			public static final int SERVICE_KEY_GET_WEIBO_COMMENT_LIST = 10044;
			public static final int SERVICE_KEY_GET_WEIBO_WEIBODETAIL = 10054;
			public static final int SERVICE_KEY_GET_WEIBO_SINGLE_WEIBODETAIL = 10053;
			public static final int SERVICE_KEY_DEL_WEIBO_WEIBODETAIL = 10052;
			/**
			 * 10110 to 10112 are taken here, two of them in reversed order, while 10108, 10109 and
			 * 10113 are declared in the next group. Values on both sides of this point therefore
			 * interleave.
			 */
			public static final int SERVICE_KEY_GET_VIDEO_COMMENT_NUM = 10110;
			public static final int SERVICE_KEY_DEL_VIDEO_COMMENT_WEIBODETAIL = 10112;
			public static final int SERVICE_KEY_DEL_WEIBO_COMMENT_WEIBODETAIL = 10111;

			/** 发送视频 */
			public static final int SERVICE_KEY_SEND_BLOG_PICTURE = 10109;
			/** 发送一条博客 */
			public static final int SERVICE_KEY_SEND_BLOG = 10108;
			/** 发送视频评论 */
			public static final int SERVICE_KEY_SEND_VIDEO_COMMENT = 10103;
			/** 收藏视频或直播 */
			public static final int SERVICE_KEY_CREATE_FAV_WEIBO_EX = 10050;
			/** 取消收藏视频或直播 */
			public static final int SERVICE_KEY_DESTROY_FAV_WEIBO_EX = 10051;
			/** 获取视频播放次数 */
			public static final int SERVICE_KEY_PLAYCOUNT = 10113;
			//小视频播放次数
			public static final int SERVICE_KEY_GET_VIDEO_PLAY_ADD = 10151;

			/** 是否已经绑定过手机号 */
			public static final int SERVICE_KEY_IS_MOBILEPHONE_BAND = 10114;
			/** 获取绑定手机验证码 */
			public static final int SERVICE_KEY_GET_MOBILE_CODE = 10115;
			/** 获取手机验证码 */
			public static final int SERVICE_KEY_GET_MOBILE_RECODE = 10116;
			/** 获取修改密码手机验证码 */
			public static final int SERVICE_KEY_GET_VERVIFY = 10117;
			/** 获取修改密码手机验证码 */
			public static final int SERVICE_KEY_GET_MOBILE_RECODE2 = 10118;
			/** 获取注册手机号 */
			public static final int SERVICE_KEY_GET_REGISTER_MOBILE = 10119;
			/** 注册时获取验证码 */
			public static final int SERVICE_KEY_GET_MOBILE_CODE_REGISTER = 10120;
			/** 获取修改密码验证码 */
			public static final int SERVICE_KEY_GET_MOBILE_RECODE3 = 10121;
			/** 获取access_token */
			public static final int SERVICE_KEY_GET_ACCESS_TOKEN = 10123;

			/** 获取我的关注数据 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP2 = 10122; // CalnotoList<TMicroblogFollowerGroup>
			/** 获取我的关注数据 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP3 = 10124; // CalnotoList<TMicroblogFollowerGroup>
			/** 获取我的粉丝数据 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP4 = 10125; // CalnotoList<TMicroblogFollowerGroup>
			/** 请求是否关注过此微博用户的返回结果 */
			public static final int SERVICE_KEY_IS_FOLLOW = 10126; // Integer(1关注过。非1，未关注过)
			/** 关注微博用户 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_CREATE = 10127; // CalnotoList<TMicroblogFollowerGroup>
			/** 取消关注微博用户 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_DESTROY = 10128; // CalnotoList<TMicroblogFollowerGroup>
			/**
			 * 10129 continues the follower-group run. That run starts at 10122 and 10124 to 10128
			 * above, with 10123 taken by the access-token key between them. It then goes on
			 * through 10130 and 10131 to 10135.
			 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_UPDATE = 10129;
			/** 获取用户自定义分组 */
			public static final int SERVICE_KEY_GET_SETTING_GROUPS = 10130; // CalnotoList<FriendGroup>
			/** 关注微博用户 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_MODIFIED = 10131; // CalnotoList<TMicroblogFollowerGroup>
			/** 关注微博用户 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_CREATE2 = 10132; // CalnotoList<TMicroblogFollowerGroup>
			/**
			 * 10133 sits inside the batch run of 10132 to 10135. The run then goes on out of
			 * order: 10137 is declared before 10136.
			 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_UPDATE_BATCH = 10133;
			/** 批量关注微博用户 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_CREATE_BATCH = 10134; // CalnotoList<TMicroblogFollowerGroup>

			/** 批量取消关注 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_DESTROY_BATCH = 10135; // CalnotoList<TMicroblogFollowerGroup>
			/** 关注会员列表 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_CARE = 10137; // CalnotoList<TMicroblogFollowerGroup>
			/** 微博资源搜索 */
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_MY_BLOG_SEARCH = 10136; // CalnotoList<ViewMicroBlogRespontory>
			/** 视频直播评论 */
			public static final int SERVICE_KEY_SEND_COMMENT_BLOG = 10138;
			/** 开始直播 */
			public static final int SERVICE_KEY_LIVE_CREATE = 10143;
			/** 结束直播 */
			public static final int SERVICE_KEY_LIVE_STOP = 10142;

			/** 获取微博最新信息（v外部include内部） */
			public static final int SERVICE_KEY_GET_ARRAY_OF_MICROBLOG_SINGLE = 10141;
			/** 关注新用户 */
			public static final int SERVICE_KEY_GET_FRIENDSHIPS_CREATE_BATCH = 10140;
			/** 推荐关注列表 */
			public static final int SERVICE_KEY_GET_RECOMMEND_USERS = 10139;

			
			
			/**
			 * 10144 and 10145 continue from SERVICE_KEY_LIVE_CREATE at 10143. That is the highest
			 * value in the group just above, which is declared in falling order from 10143 down to
			 * 10139.
			 */
			public static final int SERVICE_KEY_GET_USER_CERT = 10144;
			public static final int SERVICE_KEY_GET_USER_STATIST = 10145;
			/** 获取我的消息提醒 */
			public static final int SERVICE_KEY_GET_MESSAGE_NOTIFICATION = 10146;
			/** 解除手机号绑定 */
			public static final int SERVICE_KEY_USER_UNBIND_MOBILE = 10147;
			/** 绑定邮箱 */
			public static final int SERVICE_KEY_GET_REGISTER_EMAIL = 10148;
			/** 小视频发送评论回复评论 */
			public static final int SERVICE_KEY_VEDIO_SEND_COMM_REPLY = 10149;
			/** 获取系统用户列表 */
			public static final int SERVICE_KEY_GET_USER_SYSTEM_USERS = 10150;
				
				
				
			/** 获取热门标签 */
			public static final int SERVICE_KEY_GET_HOT_FLAGS = 10152; // List<String>
			/** 获取广场 */
			public static final int SERVICE_KEY_GET_SQUARES = 10154;
			/** 发送九宫秀 */
			public static final int SERVICE_KEY_SEND_BLOG_NINE_SHOOT = 10153;
			/** 分类广场视频信息接口 */
			public static final int SERVICE_KEY_SQUARE_VIDEO = 10155;
			/** 高级搜索 --- 视频 */
			public static final int SERVICE_KEY_SQUARE_ADVANCED_SEARCH_VIDEO = 10156;
			/** 高级搜索 --- 直播 */
			public static final int SERVICE_KEY_SQUARE_LIVE = 10157;
			/** 高级搜索 --- 微博 */
			public static final int SERVICE_KEY_SQUARE_BLOG = 10158;
			/** 高级搜索 --- 用户 */
			public static final int SERVICE_KEY_SQUARE_USER = 10159;
			/** 高级搜索 --- 话题 */
			public static final int SERVICE_KEY_SQUARE_TOPIC = 10160;

			/** 获取早教内容 */
			public static final int SERVICE_KEY_GET_WORK_AND_SCHOOL = 10161;
			/** 获取小喇叭内容 */
			public static final int SERVICE_KEY_GET_GOODS = 10162;

			
			/** 启动APP */
			public static final int SERVCIE_KEY_START_APP = 10163;
			/** 详情，赞 */
			public static final int SERVICE_KEY_DETAIL_BLOG_PRAISES = 10164;
			/** 详情-赞列表 */
			public static final int SERVICE_KEY_STATUSES_PRAISED_BLOG_LIST = 10165;
			/** 详情-微博赞操作 */
			public static final int SERVICE_KEY_STATUSES_PRAISE = 10166;
			/**
			 * 10167 is followed directly by 10169. The 10168 between them belongs to
			 * SERVCIE_KEY_COVER_PICTURE, declared after SERVICE_KEY_HOT_COMMENT_BLOG_SQUARE, so
			 * the numbering has no real gap here.
			 */
			public static final int SERVCIE_KEY_DETAIL_BLOG_ON_TOP = 10167;
			
			/**
			 * 10169 leads into the two topic keys at 10170 and 10171. Those are followed by 10172,
			 * 10173 and then the out-of-order 10168.
			 */
			public static final int SERVICE_KEY_SEND_BLOG_GRAFFITI = 10169;
			
			/** 三级按钮点击话题后的获取数据 */
			 public static final int SERVICE_KEY_CHOOSE_TOPIC_MYPROFILE = 10170; 
			 /** 三级按钮点击话题后的获取数据 */
			 public static final int SERVICE_KEY_CHOOSE_TOPIC_OTHERPROFILE = 10171;
			 
			/**
			 * The trailing note records APIFeedback as the result paired with this key, as the
			 * note on SERVICE_KEY_GET_USER_EXTRA_OTHER_PROFILE at 10187 does. Such notes are plain
			 * text, and the field itself is just an int.
			 */
			public static final int SERVICE_KEY_GET_USER_EXTRA = 10172; // 	APIFeedback 
			/** 话题热评/热评博客广场数据 */
			public static final int SERVICE_KEY_HOT_COMMENT_BLOG_SQUARE = 10173; // 	List<BlogComment>/List<BlogCommentSquare>
			/**
			 * Declared after 10173, 10168 closes the hole left between
			 * SERVCIE_KEY_DETAIL_BLOG_ON_TOP at 10167 and SERVICE_KEY_SEND_BLOG_GRAFFITI at 10169.
			 */
			public static final int SERVCIE_KEY_COVER_PICTURE = 10168; // APIReturn
			/** 游客热门博客页*/
			public static final int SERVICE_KEY_TOURISTS_HOT_BLOG = 10174; // CalnotoList<VMicroBlogList>

			/** 九宫秀广场*/
			public static final int SERVICE_KEY_NINE_SHOOT_SQUARE = 10175; // CalnotoList<VMicroBlogList>
			/** 九宫秀注册登录*/
			public static final int SERVICE_KEY_NINE_SHOOT_LOGIN_REGISTER = 10176; // APIUser
			/** 九宫秀我的个人中心*/
			public static final int SERVICE_KEY_NINE_SHOOT_MY_PROFILE = 10177; // CalnotoList<VMicroBlogList>
			/** 九宫秀个人中心*/
			public static final int SERVICE_KEY_NINE_SHOOT_OTHER_PROFILE = 10178; // CalnotoList<VMicroBlogList>

			/** 随手拍我的个人中心*/
			public static final int SERVICE_KEY_PICTURE_MY_PROFILE = 10179; // CalnotoList<VMicroBlogList>
			/** 随手拍个人中心*/
			public static final int SERVICE_KEY_PICTURE_OTHER_PROFILE = 10180; // CalnotoList<VMicroBlogList>

			/** 涂鸦我的个人中心*/
			public static final int SERVICE_KEY_SCRAWL_MY_PROFILE = 10181; // CalnotoList<VMicroBlogList>
			/** 涂鸦个人中心*/
			public static final int SERVICE_KEY_SCRAWL_OTHER_PROFILE = 10182; // CalnotoList<VMicroBlogList>

			/** 发送评论回复评论 */
			public static final int SERVICE_KEY_REPLY_COMMENT = 10183; // 	APIFeedback

			/** 获取验证码 */
			public static final int SERVICE_KEY_USER_SEND_MOBILE_CODE = 10184; // 	APIReturn
			/** 忘记密码重设密码 */
			public static final int SERVICE_KEY_USER_SEND_MOBILE_RECODE = 10185; // 	APIReturn
			
			
			/**
			 * 10186 continues straight on from SERVICE_KEY_USER_SEND_MOBILE_RECODE at 10185. From
			 * here the values climb out of order until the run rejoins its sequence at 10194.
			 */
			public static final int SERVICE_KEY_NEW_INTERFACE = 10186;// 新激活接口（获取资费、获取分类等）
			
	       /**
	        * 10187 is followed in the file by 10189 to 10191 and then 10193. 10188 appears only
	        * later as SERVICE_KEY_SEARCH_ALL_FOLLOW, and 10192 as SERVICE_KEY_HOT_NINE.
	        */
	       public static final int SERVICE_KEY_GET_USER_EXTRA_OTHER_PROFILE = 10187;// 	APIFeedback 第三方（其他人主页）
			
			
			/**人人账号登录*/
			public static final int SERVICE_KEY_RENREN = 10189;

			/**
			 * 10190 and 10191 follow SERVICE_KEY_RENREN at 10189. The next values, 10192 and
			 * 10193, come further down in swapped order, with 10193 first.
			 */
			public static final int SERVICE_KEY_THIRD_PART_SINA = 10190; // 新浪登录
			

			/**
			 * 10191 is the highest key so far in this stretch. Do not read it as the end of the
			 * range, since the keys after it reach SERVICE_KEY_GET_WEIBOBYID at 10202, so a new
			 * key takes 10203.
			 */
			public static final int SERVICE_KEY_THIRD_PART_RENREN = 10191; // 	APIUser 人人网登陆
		
			/** 系统默认关注关注微博用户 */
			public static final int SERVICE_KEY_ALL_FOLLOW = 10193; // APIReturn
			/** 搜索关注微博用户 */
			public static final int SERVICE_KEY_SEARCH_ALL_FOLLOW = 10188; // 	List<User>
			/** 热门九宫秀 */
			public static final int SERVICE_KEY_HOT_NINE = 10192; // Map<String,CalnotoList<VMicroBlogList>>
			/** 获取流量及费用账号信息 */
			public static final int SERVICE_KEY_IS_MOBILEUSER = 10194; // 	Integer(1是电信用户，非1不是电信用户)
			/** 私信界面删除对方（也在私信列表删除） */
			public static final int SERVICE_KEY_DETAIL_PRIMSG_DESTROY_SESSION = 10195; // APIFeedback
			/** 注销 */
			public static final int SERVICE_KEY_LOGOUT = 10196;
			/** 湃值排行榜 */
			public static final int SERVICE_KEY_PAI_RANK = 10197;// 	CalnotoList<User>
			/** 话题规范 */
			public static final int SERVICE_KEY_EXPLORE_HOT_TOPIC = 10198; // List<String>
			/** APP推广接口 */
			public static final int SERVICE_KEY_GET_APPS = 10199; // CalnotoList<App>
			/** 举报 */
			public static final int SERVICE_KEY_GET_REPORT_LIST= 10200;
			/** Android推送接口 */
			public static final int SERVICE_KEY_PUSH_MESSAGE = 10201;
			/** 根据ID获取博客 */
			public static final int SERVICE_KEY_GET_WEIBOBYID = 10202; // VMicroBlogList(获取用户信息微博通知)
			
			
			
			
			/**
			 * Type values restart at 0 and rise by one with no gaps or repeats up to 60, so a new
			 * type takes 61. Types end at 60 and keys begin at 10000, so a given int belongs to at
			 * most one family. For example, 47 can only be SERVICE_TYPE_GET_WORK_AND_SCHOOL and
			 * never a key.
			 */
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOGLIST = 0;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOG_SINGLE = 1;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOG_COMMENT_SINGLE = 2;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_LABEL_LIST_ADS = 3;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VREPOSITORYLIST = 4;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VREPOSITORY_SINGLE_VIDEOES = 5;
			public static final int SERVICE_TYPE_GET_USER_MESSAGE = 6;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_LIST_RESULT = 7;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_LIST_GROUPS = 8;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_TMICROBLOGFOLLOWERGROUP_SINGLE = 9;
			public static final int SERVICE_TYPE_GET_UPDATE_VERSION = 10;
			public static final int SERVICE_TYPE_GET_PROFILE_MY = 11;
			public static final int SERVICE_TYPE_GET_PROFILE_OTHER = 12;

			/**
			 * 13 and 14 follow straight on from SERVICE_TYPE_GET_PROFILE_OTHER at 12. The blank
			 * lines in this block only group names and do not mark skipped numbers.
			 */
			public static final int SERVICE_TYPE_ATTENTION_ADD = 13;
			public static final int SERVICE_TYPE_ATTENTION_DEL = 14;
			/**
			 * Types 15 to 18 are named after Boolean and Integer results. That meaning lives only
			 * in the names, because each field is a bare int and carries no link to a Java class.
			 */
			public static final int SERVICE_TYPE_GET_BOOLEAN = 15;
			public static final int SERVICE_TYPE_GET_BOOLEAN_RESULT = 16;
			public static final int SERVICE_TYPE_GET_INTEGER_RESULT = 17;
			public static final int SERVICE_TYPE_GET_INTEGER_LID = 18;
			public static final int SERVICE_TYPE_USER_LIST = 19;
			public static final int SERVICE_TYPE_USER_USERS = 20;
			public static final int SERVICE_TYPE_USER_RESULT = 21;

			/**
			 * Add new types after the highest value rather than by renumbering. Every class
			 * compiled against a type holds its value inlined, so shifting 22 to 23, for example,
			 * would leave those classes testing the old number until they are rebuilt.
			 */
			public static final int SERVICE_TYPE_GET_ARRAY_OF_MICROBLOGCOMMENT_LIST_COMMENTS = 22;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_MICROBLOGCOMMENT_SINGLE_COMMENTS = 23;
			public static final int SERVICE_TYPE_TOPIC_LIST = 24;
			public static final int SERVICE_TYPE_PRIVATE_MESSAGE = 25;
			public static final int SERVICE_TYPE_PRIVATE_DETAIL_MESSAGE_OUSER = 26;
			public static final int SERVICE_TYPE_PRIVATE_MESSAGE_SEND = 27;

			/**
			 * 28 continues from SERVICE_TYPE_PRIVATE_MESSAGE_SEND at 27, and values run on without
			 * a break to 35 at the end of this block.
			 */
			public static final int SERVICE_TYPE_PRIVATE_MESSAGE_DELETE = 28;
			public static final int SERVICE_TYPE_REGISTER = 29;
			public static final int SERVICE_TYPE_LOGIN = 30;
			public static final int SERVICE_TYPE_COMMENT_LIST = 31;
			public static final int SERVICE_TYPE_UPDATE = 32;
			/**
			 * 33 to 35 are the second group of Integer-named types after 17 and 18. Since the
			 * values differ, each name needs its own case label wherever types are switched on.
			 */
			public static final int SERVICE_TYPE_GET_INTEGER_IS_FOLLOW = 33;
			public static final int SERVICE_TYPE_GET_INTEGER_TOTAL_COMMENTS_NUMBER = 34;
			public static final int SERVICE_TYPE_GET_INTEGER_TOTAL_COMMENTS_RESULT = 35;

			/**
			 * 36 resumes after 35, and this block runs to 43 with no gap.
			 */
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOGLIST_GRAFFITI = 36;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOGLIST_COMMENT = 37;
			public static final int SERVICE_TYPE_GET_TOPIC_BLOG = 38;
			public static final int SERVICE_TYPE_GET_ARRAY_OF_VMICROBLOGLIST_LIVE = 39;
			public static final int SERVICE_TYPE_GET_STRING = 40;
			public static final int SERVICE_TYPE_GET_STRING_COVERURL = 41;
			public static final int SERVICE_TYPE_GET_STRING_TAGS = 42;
			public static final int SERVICE_TYPE_GET_SYSTEM_MESSAGE = 43;

			/**
			 * 44 to 47 follow from SERVICE_TYPE_GET_SYSTEM_MESSAGE at 43. The multi-line note
			 * after 47 is a plain comment and changes none of the values.
			 */
			public static final int SERVICE_TYPE_PUSH = 44;
			public static final int SERVICE_TYPE_GET_USER_SYSTEM_USERS = 45;
			public static final int SERVICE_TYPE_GET_SQUARES = 46;
			public static final int SERVICE_TYPE_GET_WORK_AND_SCHOOL = 47; // 获取早教内容
																			// 添加url参数：type:
																			// 1：早教，2：广场，3：通知
			
			public static final int SERVICE_TYPE_SEARCH_ALL_FOLLOW = 48;// 搜索微博用户
			/**
			 * 49 and 51 differ in name only by the THIRD_PART_ segment, but they are separate
			 * values. A test against one will never match the other.
			 */
			public static final int SERVICE_TYPE_GET_RENREN_FRIENDS = 49;//  人人
			public static final int SERVICE_TYPE_GET_THIRD_PART_FRIENDS_SINA = 50;//新浪好友
			public static final int SERVICE_TYPE_GET_THIRD_PART_FRIENDS_RENREN = 51;//人人好友
			/**
			 * Many types mirror keys with similar names: SERVICE_TYPE_GET_HOT_NINE is 52 while
			 * SERVICE_KEY_HOT_NINE is 10192, and SERVICE_TYPE_GET_ALL_FOLLOW is 53 while
			 * SERVICE_KEY_ALL_FOLLOW is 10193. The numbers are unrelated, so neither can be
			 * derived from the other.
			 */
			public static final int SERVICE_TYPE_GET_HOT_NINE = 52; // 热门九宫秀
			public static final int SERVICE_TYPE_GET_ALL_FOLLOW = 53; // 系统默认关注微博用户
			public static final int SERVICE_TYPE_GET_PRAISES_USERLIKES = 54; // 内容详情-点赞会员列表
			/**
			 * 55 follows 54 in sequence. Its name matches SERVICE_KEY_IS_MOBILEUSER at 10194,
			 * whose trailing note says a result of 1 means yes and any other value means no.
			 */
			public static final int SERVICE_TYPE_IS_MOBILEUSER = 55; // 获取流量及费用账号信息
			public static final int SERVICE_TYPE_GET_PRAISES_BLOGS = 56; // 内容详情-微博被赞
			public static final int SERVICE_TYPE_GET_GOODS = 57; // 获取小喇叭内容

			/**
			 * 58 to 60 pair by name with SERVICE_KEY_GET_APPS at 10199, SERVICE_KEY_PUSH_MESSAGE
			 * at 10201 and SERVICE_KEY_GET_WEIBOBYID at 10202. Two members, 59 and 10201, come in
			 * between.
			 */
			public static final int SERVICE_TYPE_GET_APPS = 58; // APP推广接口
			public static final int SERVICE_TYPE_PUSH_MESSAGE = 59; // Android推送接口
			/**
			 * 60 is the highest type value in the class and closes the contiguous run that starts
			 * at 0.
			 */
			public static final int SERVICE_TYPE_GET_WEIBOBYID = 60; // 根据ID获取博客
			
			

}
