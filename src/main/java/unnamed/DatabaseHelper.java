/*
 * Creates and versions the app's local SQLite database through SQLiteOpenHelper. On first open,
 * createTables builds every table; when the stored version is older, onUpgrade drops all of those
 * tables and builds them again, so old rows are discarded rather than migrated. The tables hold
 * accounts with their tokens, user profiles, follower groups, posts together with the fields of
 * the post they repost, two private-message lists and per-conversation counts, queued uploads,
 * search history, drafts and hot recommendations. Each table has an autoincrement _id key. Columns
 * are typed loosely as TEXT or INTEGER, plus one FLOAT, which SQLite accepts.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The byte argument is never read; this constructor only delegates to the private one, which
	 * is the only way code elsewhere can build the helper.
	 */
	public DatabaseHelper(Context context, byte b) {
		this(context);
	}

	/**
	 * Passing a null CursorFactory means default cursors are used. The file is not opened here:
	 * the first getReadableDatabase or getWritableDatabase call opens it and triggers onCreate or
	 * onUpgrade as the stored version requires.
	 */
	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * SQLiteOpenHelper calls this only when the database has no version yet, and it runs inside a
	 * transaction. A failing CREATE therefore leaves no half-built schema and the next open tries
	 * again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表，设置相关字段
		createTables(db);
	}

	/**
	 * onCreate and onUpgrade both use this method, so both paths end with the same schema. To
	 * change the schema safely, edit the statement here, make sure onUpgrade drops any new table,
	 * and raise DATABASE_VERSION. Without the version bump, existing installs never see the
	 * change, because onCreate does not run again on them. The statements use plain CREATE TABLE
	 * without IF NOT EXISTS, so calling this while any of these tables exists throws. That is why
	 * onUpgrade must drop every table first. The column names here are the contract for all
	 * queries elsewhere; renaming one breaks those queries without any compile error.
	 */
	private static void createTables(SQLiteDatabase db) {
		// 帐号
		db.execSQL("CREATE TABLE account(_id integer primary key autoincrement,"
				+ "accountuserid INTEGER," + "accountusername TEXT,"
				+ "accountpassword TEXT," + "accountdefaultlogin INTEGER,"
				+ "accountexpiresin TEXT," + "accountaccesstoken TEXT,"
				+ "accountrefreshtoken TEXT," + "accountfrom INTEGER);");
		// 账户信息
		db.execSQL("CREATE TABLE user(_id integer primary key autoincrement,"
				+ "userid INTEGER," + "username TEXT," + "useremail TEXT,"
				+ "userpicurl TEXT," + "usercert INTEGER,"
				+ "usercerttype TEXT," + "usermobile TEXT,"
				+ "usermobileIsvalidate INTEGER,"
				+ "userlastsysmessage TEXT," + "uservideocount INTEGER,"
				+ "userblogcount INTEGER," + "userfollowercount INTEGER,"
				+ "userfanscount INTEGER," + "userfavaritecount INTEGER,"
				+ "userlivecount INTEGER," + "usergender TEXT,"
				+ "uservalidateintroduction TEXT," + "userintroduction TEXT,"
				+ "userprovince TEXT," + "usercity TEXT,"
				+ "userschool TEXT," + "usersource TEXT,"
				+ "userscrawlcount INTEGER," + "userpiccount INTEGER,"
				+ "userrectype INTEGER," + "usertags TEXT," + "userwork TEXT,"
				+ "userbirthday TEXT," + "usereduspecial TEXT,"
				+ "userpaicount INTEGER," + "usertopiccount INTEGER,"
				+ "usercollegeyear INTEGER,"  + "userisfollow INTEGER);");
		// 关注组
		db.execSQL("CREATE TABLE followergroup(_id integer primary key autoincrement,"
				+ "followergroupid INTEGER," + "followergroupname TEXT);");
		// 微博
		db.execSQL("CREATE TABLE blog(_id integer primary key autoincrement,"
				+ "blogaccountid INTEGER," + "blogclassifiedid INTEGER,"
				+ "blogid INTEGER," + "blogcontent TEXT," + "bloguserid INTEGER,"
				+ "blogcreateddate TEXT," + "blogtype INTEGER,"
				+ "blogattachtype INTEGER," + "blogattachtitle TEXT,"
				+ "blogattachlink TEXT," + "blogattachvideo TEXT,"
				+ "blogattachbimg TEXT," + "blogattachsimg TEXT,"
				+ "blogfromid INTEGER," + "blogattachdefinedimg TEXT,"
				+ "blogsource TEXT," + "blogbroudcount INTEGER,"
				+ "blogfavcount INTEGER," + "blogcommentcount INTEGER,"
				+ "blogusername TEXT," + "bloguserpic INTEGER,"
				+ "blogusercert INTEGER," + "blogcurrentblogid INTEGER,"
				+ "bloglatitude TEXT," + "bloglongitude TEXT,"
				+ "bloggroupid INTEGER," + "blogvideoplayers TEXT,"
				+ "blogrtspLiveUrl TEXT," + "blogliveplayurl TEXT,"
				+ "blogvideoplayer TEXT," + "blogstatus INTEGER,"
				+ "blogfromstatus TEXT," + "blogplaycount INTEGER,"
				+ "blogtimelength TEXT," + "blogtouid INTEGER,"
				+ "blogposition TEXT," + "blogtags TEXT,"
				+ "blogistop INTEGER," + "bloglikecount INTEGER,"
				+ "blogcurrentlike INTEGER," + "blogiscollect INTEGER,"
				+ "blogimagelist TEXT," + "blogreid INTEGER,"
				+ "blogrecontent TEXT," + "blogreuserid INTEGER,"
				+ "blogrecreateddate TEXT," + "blogretype INTEGER,"
				+ "blogreattachtype INTEGER," + "blogreattachtitle TEXT,"
				+ "blogreattachlink TEXT," + "blogreattachvideo TEXT,"
				+ "blogreattachbimg TEXT," + "blogreattachsimg TEXT,"
				+ "blogrefromid INTEGER,"+ "blogreattachdefinedimg TEXT," 
				+ "blogresource TEXT," + "blogrebroudcount INTEGER,"
				+ "blogrefavcount INTEGER," + "blogrecommentcount INTEGER,"
				+ "blogreusername TEXT," + "blogreuserpic INTEGER,"
				+ "blogreusercert INTEGER," + "blogrecurrentblogid INTEGER,"
				+ "blogrelatitude TEXT," + "blogrelongitude TEXT,"
				+ "blogregroupid INTEGER," + "blogrevideoplayers TEXT,"
				+ "blogrertspLiveUrl TEXT," + "blogreliveplayurl TEXT,"
				+ "blogrevideoplayer TEXT," + "blogrestatus INTEGER,"
				+ "blogrefromstatus TEXT," + "blogreplaycount INTEGER,"
				+ "blogretimelength TEXT," + "blogretouid INTEGER,"
				+ "blogreposition TEXT," + "blogretags TEXT,"
				+ "blogreistop INTEGER," + "blogrelikecount INTEGER,"
				+ "blogrecurrentlike INTEGER," + "blogreiscollect INTEGER,"
				+ "blogreimagelist TEXT);");
		// 全部私信列表
		db.execSQL("CREATE TABLE allmsgtalk(_id integer primary key autoincrement,"
				+ "msgtalkid INTEGER," + "msgtalkuserid INTEGER,"
				+ "msgotheruserid INTEGER," + "msgtalksenderid INTEGER,"
				+ "msgtalkrecipientid INTEGER," + "msgtalkcontent TEXT,"
				+ "msgtalksendtime TEXT," + "msgtalksendeName TEXT,"
				+ "msgtalkrecipientname TEXT," + "msgtalkomsgid INTEGER,"
				+ "msgtalkisattach INTEGER," + "msgtalkreattachurl TEXT,"
				+ "msgtalkattachurl TEXT," + "msgtalkattachvideourl TEXT,"
				+ "msgtalkattachtype INTEGER," + "msgtalkattachid INTEGER,"
				+ "msgtalktimelength TEXT);");
		// 单人私信列表
		db.execSQL("CREATE TABLE singlemsgtalk(_id integer primary key autoincrement,"
				+ "msgtalkid INTEGER," + "msgtalkuserid INTEGER,"
				+ "msgotheruserid INTEGER," + "msgtalksenderid INTEGER,"
				+ "msgtalkrecipientid INTEGER," + "msgtalkcontent TEXT,"
				+ "msgtalksendtime TEXT," + "msgtalksendeName TEXT,"
				+ "msgtalkrecipientname TEXT," + "msgtalkomsgid INTEGER,"
				+ "msgtalkisattach INTEGER," + "msgtalkreattachurl TEXT,"
				+ "msgtalkattachurl TEXT," + "msgtalkattachvideourl TEXT,"
				+ "msgtalkattachtype INTEGER," + "msgtalkattachid INTEGER,"
				+ "msgtalktimelength TEXT);");
		// 私信会话
		db.execSQL("CREATE TABLE detailmsgtalk(_id integer primary key autoincrement,"
				+ "talkuserid INTEGER," + "talkotherid INTEGER,"
				+ "talktotalnumber INTEGER);");
		// 上传
		db.execSQL("CREATE TABLE uploadfile(_id integer primary key autoincrement,"
				+ "uploadfileid TEXT," + "uploadfilepath TEXT,"
				+ "uploadfiletype INTEGER," + "uploadfiletitle TEXT,"
				+ "uploadfiledescription TEXT," + "uploadfiletag TEXT,"
				+ "uploadfileposition INTEGER," + "uploadfileprogress TEXT,"
				+ "uploadfileuserid INTEGER," + "uploadfileblogcontent TEXT,"
				+ "uploadfileattachtype INTEGER,"
				+ "uploadfileattachtitle TEXT," + "uploadfileattachlink TEXT,"
				+ "uploadfileattachvideo TEXT," + "uploadfileattachbig TEXT,"
				+ "uploadfileattachsimg TEXT," + "uploadfilefromid INTEGER,"
				+ "uploadfileblogid INTEGER," + "uploadfileblogtype INTEGER,"
				+ "uploadfilestate INTEGER," + "uploadlatitude TEXT,"
				+ "uploadlongitude TEXT," + "uploadposstr TEXT,"
				+ "uploadtags TEXT," + "uploadissave INTEGER,"
				+ "uploadparam TEXT);");
		// 搜索历史
		db.execSQL("CREATE TABLE searchhistory(_id integer primary key autoincrement,"
				+ "searchhistoryuserid INTEGER,"
				+ "searchhistorycontent TEXT);");

		// 草稿箱
		db.execSQL("CREATE TABLE blogdraft(_id integer primary key autoincrement,"
				+ "draftuserid INTEGER," + "drafttype INTEGER,"
				+ "drafttext TEXT," + "draftimg TEXT," + "draftcreatetime TEXT,"
				+ "draftattachtype INTEGER," + "draftlatitude TEXT,"
				+ "draftlongitude TEXT," + "draftaddressname TEXT,"
				+ "draftaddress TEXT," + "draftextraparam TEXT,"
				+ "drafturl TEXT," + "drafttranscodeurl TEXT,"
				+ "draftlength INTEGER," + "draftmusicvolumeprogress FLOAT,"
				+ "draftmusicid INTEGER," + "draftcameraid INTEGER,"		
				+ "choicetopic TEXT," 	
				+ "choice_friend TEXT,"	
				+ "draftstatustype INTEGER,"
				+ "draftsourcestatusid INTEGER,"
				+ "draftvideocategoryid INTEGER,"
				+ "draftvideocategorytitle TEXT,"
				+ "draftvideodes TEXT,"
				+ "draftvideopath TEXT,"
				+ "draftvideotag TEXT,"
				+ "draftvideotitle TEXT,"
				+ "draftstatus INTEGER);");
		
		//热门推荐
		
		db.execSQL("CREATE TABLE hotrecomment(_id integer primary key autoincrement,commend_content TEXT,commend_img TEXT,recommend_type INTEGER,recommend_id INTEGER);");
	}

	/**
	 * Called when the version stored in the file is older than DATABASE_VERSION, for example 169
	 * opened by a build declaring 170. oldVersion and newVersion are ignored, so every upgrade,
	 * however small, wipes stored accounts, tokens, drafts, pending uploads and search history and
	 * starts from empty tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除表，重新创建
		db.execSQL("DROP TABLE IF EXISTS account");
		// DROP TABLE IF EXISTS does not fail when a table is already absent, so an older file that
		// lacked one of these tables still upgrades.
		db.execSQL("DROP TABLE IF EXISTS user");
		db.execSQL("DROP TABLE IF EXISTS blog");
		db.execSQL("DROP TABLE IF EXISTS followergroup");
		db.execSQL("DROP TABLE IF EXISTS allmsgtalk");
		db.execSQL("DROP TABLE IF EXISTS singlemsgtalk");
		db.execSQL("DROP TABLE IF EXISTS detailmsgtalk");
		db.execSQL("DROP TABLE IF EXISTS uploadfile");
		db.execSQL("DROP TABLE IF EXISTS searchhistory");
		db.execSQL("DROP TABLE IF EXISTS blogdraft");
		// Each of the eleven tables that createTables builds is dropped in this list. A table
		// created there but left out here would survive, and the CREATE below would then throw and
		// abort the upgrade.
		db.execSQL("DROP TABLE IF EXISTS hotrecomment");
		// Runs in the same transaction as the drops, so either the whole new schema is in place or
		// the old tables and old version remain.
		createTables(db);
	}

	/** 数据库版本 */
	private static final int DATABASE_VERSION = 170;
	/** 数据库名称 */
	private static final String DATABASE_NAME = "calnoto_wb.db";
}
