/*
 * Keeps the app's local SQLite cache behind one shared instance that holds a writable and a
 * readable handle, both opened from DatabaseHelper. It maps the app's beans to rows and back:
 * cached users, timeline blogs, follower groups, private-message threads, pending uploads, login
 * accounts, search history, drafts and hot recommendations. Most writers build values with
 * DBConfig or ContentValues and try an update before falling back to an insert. Many writers run
 * inside a transaction on writableDb that first deletes the old rows, so a table holds only the
 * latest snapshot. Readers use query on readableDb, walk the cursor and rebuild beans column by
 * column, attaching cached users through getUser. Many methods key rows on
 * MainConstants.getAccount().getUserId(), so an account must be set before they are called.
 */
package com.calnoto.weibo.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBean.DRAFTTYPE;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.DraftVideo;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;

public class DB {

	/**
	 * The one shared instance. getInstance creates it lazily, and close resets it to null so the
	 * next getInstance reopens both handles.
	 */
	private static DB instance = null;
 
	/**
	 * Every insert, update, delete, DDL statement and transaction goes through this handle.
	 */
	private SQLiteDatabase writableDb;

	/**
	 * query and rawQuery read through this handle, so reads stay apart from the transactions run
	 * on writableDb.
	 */
	private SQLiteDatabase readableDb;
 
	/**
	 * Opens two DatabaseHelper objects with the same arguments, one for the writable handle and
	 * one for the readable handle. The constructor is private, so callers must go through
	 * getInstance.
	 */
	private DB(Context context) {
 
		writableDb = new DatabaseHelper(context, (byte) 0).getWritableDatabase();
		readableDb = new DatabaseHelper(context, (byte) 0).getReadableDatabase();

	}
 
	/**
	 * Double-checked lazy creation. The outer null test skips the lock once the instance exists.
	 * The inner test, inside the lock, stops two threads that both saw null from building two
	 * instances. Only the context from the call that actually creates the instance is used; later
	 * contexts are ignored until close resets it.
	 */
	public static final DB getInstance(Context context) {
		if (instance == null) {
			synchronized (DB.class) {
				if (instance == null)
					instance = new DB(context);
			}
		}
		return instance;
	}
 
	/**
	 * Closes both handles and clears the fields. An old DB reference then holds null handles, so
	 * callers must fetch a new one with getInstance before using the database again.
	 */
	public void close() {
		if (writableDb != null)
			writableDb.close();
		if (readableDb != null)
			readableDb.close();
		writableDb = null;
		readableDb = null;
		// Clearing the singleton is what lets the next getInstance open fresh handles instead of
		// returning this closed object.
		instance = null;
	}

	// /////////////////////////////////////////////////////////////////////////////////
	// 表操作
	// /////////////////////////////////////////////////////////////////////////////////
	/*=========USER=========*/
	
	public long insertOrUpdateUser(ArrayOfVUser user,boolean findVpplied) {
		// Upserts one row in the user table, keyed by userid. A null user returns -1 and writes
		// nothing. Otherwise the row is updated first; if no row changed, it is inserted. For
		// example, with user 42 already stored, update returns 1 and so does the method; with no
		// row, update returns 0 and the new row id is returned. findVpplied is passed unchanged to
		// DBConfig.contentValuesUser.
		if(user==null){
			return -1L;
		}
		ContentValues values = DBConfig.contentValuesUser(user,findVpplied);
		long result = update("user", values, "userid=?", new String[] { String.valueOf(user.getUserID()) });
		if (result <= 0) {
			result = insert("user", values);
		}
		return result;
	}
	
	/**
	 * Returns the cached user for this id, built from the first matching row. It returns null when
	 * no row exists or when reading throws; the exception is printed and swallowed.
	 */
	public ArrayOfVUser getUser(int id) {
		ArrayOfVUser user = null;
		Cursor cursor = null;
		try {
			cursor = query("user", null, "userid=?", new String[] { String.valueOf(id) });
			if (cursor != null && cursor.moveToFirst()) {
				user = DBConfig.getArrayOfVUser(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return user;
	}
	
	/**
	 * Reads only the userisfollow column. A stored 1 gives true. Any other value, or a missing
	 * user row, gives false.
	 */
	public boolean isFollow(int uid){
		int isFollow = 0;
		Cursor cursor =null;
		try {
			cursor = query("user" , new String[]{"userisfollow"}, "userid=? ", new String[] { String.valueOf(uid) });
			if(cursor!=null&&cursor.moveToFirst()){
				isFollow = cursor.getInt(cursor.getColumnIndex("userisfollow"));
			}
		} finally{
		  if(cursor!=null){
			  cursor.close();
		  }
		}
	  return isFollow==1?true:false;
	}

	/*=========BLOG=========*/
	
	public void insertBlog(List list,int uid,int type){
		// Defaults isDelete to true, so the cached page for this account and classification is
		// replaced rather than appended to.
		insertBlog(list, uid, type, true);
	}

	/**
	 * Stores a page of timeline blogs and their authors in one transaction, so either every blog
	 * row and user upsert commits or none does. The elapsed time is logged afterwards.
	 */
	public void insertBlog(List list,int uid,int type ,boolean isDelete) {
		long start = System.currentTimeMillis();
		// Because the delete and the inserts share this transaction, an exception partway rolls
		// back the delete too, and the previously cached page survives.
		writableDb.beginTransaction();
		try {
		
		/*在新表中，只存放最新的看到的页面*/
		if(isDelete){
			// Removes only this account's rows (uid) in this classification (type). With isDelete
			// false, the new rows are added next to the old ones.
			writableDb.delete("blog", "blogaccountid=? and blogclassifiedid=?", new String[]{String.valueOf(uid),String.valueOf(type)});
		}
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				LogUtil.i("inserting blog data");
				ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) list.get(i);
				// A null element ends the loop, so every element after it is skipped as well, not
				// just the null one.
				if (blog == null) {
					break;
				}
				// DBConfig chooses the statement by whether the blog has a repost. When it returns
				// null, no blog row is written, but the users below are still upserted.
				String sql = DBConfig.sqlInsertBlog(blog.getReBlog()!=null);
				if (sql != null) {
					writableDb.execSQL(sql, DBConfig.sqlInsertBlogArgs(blog,uid,type));
				}
				// The author, and any repost author, are cached in the user table because
				// getArrayOfVMicroBlog later rebuilds users only through getUser. A null user
				// makes insertOrUpdateUser return -1 without writing.
				insertOrUpdateUser(blog.getUser(),false);
				if (blog.getReBlog()!=null) {
					insertOrUpdateUser(blog.getReBlog().getUser(),false);
				}
				
			}
		}
		// Marks the transaction for commit. If an exception skips this call, endTransaction in
		// finally rolls everything back.
		writableDb.setTransactionSuccessful();
		} finally {
			writableDb.endTransaction();
		}
		
		//测试数据库性能
		long end = System.currentTimeMillis();
		long duration = end - start;
		LogUtil.d("insert blog time=" + duration);
	}
	
	/**
	 * Returns the cached blogs for one account and classification in the order the cursor yields
	 * them, since no ORDER BY is given. Each row goes through getArrayOfVMicroBlog, which also
	 * looks up its user. The result is an empty list when no rows match, and null only if query
	 * returns null.
	 */
	public List getBlogList(int accountId,int classifiedId){
		Cursor cursor = null;
		List list = null;
		try {
			cursor = query("blog", null, "blogaccountid=? and blogclassifiedid=?", new String[]{String.valueOf(accountId),String.valueOf(classifiedId)});
			if (cursor != null) {
				list = new ArrayList();
				while (cursor.moveToNext()) {
					LogUtil.i("load blog data");
					ArrayOfVMicroBlog blog = getArrayOfVMicroBlog(cursor);
					list.add(blog);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	/*=========FOLLOW=========*/
	
	public void insertFollowerGroup(List list){
		// A null or empty list returns before touching the table, so the existing groups are kept.
		// Otherwise the whole followergroup table, for every account, is cleared and refilled
		// inside one transaction.
		if(list==null||list.isEmpty()){
			return;
		}
		try{
			writableDb.beginTransaction();
			//删除表中所有的数据
			writableDb.delete("followergroup", null, null);
			for(int i=0;i<list.size();i++){
				ArrayOfTMicroBlogFollowerGroup group = (ArrayOfTMicroBlogFollowerGroup) list.get(i);
				// A null group stops the loop, and the groups after it are not inserted.
				if(group==null){
					break;
				}
				writableDb.execSQL(DBConfig.sqlInsertFollowerGroup(), DBConfig.sqlInsertFollowerGroupArgs(group));
			}
			writableDb.setTransactionSuccessful();
		} finally {
			writableDb.endTransaction();
		}
	}
	
	/**
	 * Rebuilds each group from only its id and name columns. Returns an empty list when the table
	 * is empty.
	 */
	public List getFollowerGroup(){
		Cursor cursor = null;
		List list = null;
		try{
			cursor = query("followergroup", null, null, null);
			if(cursor!=null){
				list = new ArrayList();
				while(cursor.moveToNext()){
					LogUtil.i("load followergroup data");
					ArrayOfTMicroBlogFollowerGroup group = new ArrayOfTMicroBlogFollowerGroup();
					group.setGroupID(cursor.getInt(cursor.getColumnIndex("followergroupid")));
					group.setGroupName(cursor.getString(cursor.getColumnIndex("followergroupname")));
					list.add(group);
				}
			}
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list;
	}

	/*=========PRIMSG and DETAILPRIMSG=========*/
	
	public void insertPrivateMSG(List list) {
		// A null list does nothing. An empty list still runs the delete, which clears the current
		// account's conversation list.
		if(list!=null){
		try {
			writableDb.beginTransaction();
			// Only the current account's rows are removed, so cached lists of other accounts stay.
			writableDb.delete("allmsgtalk", "msgtalkuserid=?", new String[]{String.valueOf(MainConstants.getAccount().getUserId())});
			for (int i = 0; i < list.size(); i++) {
				LogUtil.i("inserting privateMSG data");
				PriMessage msg = (PriMessage) list.get(i);
				// A null message ends the loop, and the later messages are not stored.
				if (msg == null) {
					break;
				}
				// The message's user is cached so that getPrivateMSG can attach it again through
				// getUser.
				insertOrUpdateUser(msg.getUser(),false);
				String sql = DBConfig.sqlInsertPrivateMsg("allmsgtalk");
				writableDb.execSQL(sql, DBConfig.sqlInsertPrivateMsgArgs(msg));
			}
			writableDb.setTransactionSuccessful();
		} finally {
			writableDb.endTransaction();
		}
		}
	}
	
	/**
	 * Rebuilds the current account's conversation list from allmsgtalk, one PriMessage per row, in
	 * cursor order.
	 */
	public List getPrivateMSG() {
		Cursor cursor = null;
		List list = null;
		try {
			cursor = query("allmsgtalk", null, "msgtalkuserid=?", new String[] { String.valueOf(MainConstants.getAccount().getUserId())});
			if (cursor != null) {
				list = new ArrayList();
				while (cursor.moveToNext()) {
					LogUtil.d("load comment data");
					PriMessage msg = new PriMessage();
					msg.setMsgid(cursor.getInt(cursor.getColumnIndex("msgtalkid")));
					msg.setUserid(cursor.getInt(cursor.getColumnIndex("msgtalkuserid")));
					msg.setOtheruserid(cursor.getInt(cursor.getColumnIndex("msgotheruserid")));
					msg.setSenderID(cursor.getInt(cursor.getColumnIndex("msgtalksenderid")));
					msg.setRecipientID(cursor.getInt(cursor.getColumnIndex("msgtalkrecipientid")));
					msg.setContent(cursor.getString(cursor.getColumnIndex("msgtalkcontent")));
					msg.setSendTime(cursor.getString(cursor.getColumnIndex("msgtalksendtime")));
					msg.setSendeName(cursor.getString(cursor.getColumnIndex("msgtalksendeName")));
					msg.setRecipientName(cursor.getString(cursor.getColumnIndex("msgtalkrecipientname")));
					
					msg.setoMsgId(cursor.getInt(cursor.getColumnIndex("msgtalkomsgid")));
					msg.setIsAttach(cursor.getInt(cursor.getColumnIndex("msgtalkisattach")));
					msg.setReAttachURL(cursor.getString(cursor.getColumnIndex("msgtalkreattachurl")));
					msg.setAttachURL(cursor.getString(cursor.getColumnIndex("msgtalkattachurl")));
					msg.setAttachVideoUrl(cursor.getString(cursor.getColumnIndex("msgtalkattachvideourl")));
					msg.setAttachType(cursor.getInt(cursor.getColumnIndex("msgtalkattachtype")));
					msg.setAttachId(cursor.getInt(cursor.getColumnIndex("msgtalkattachid")));
					msg.setTimeLength(cursor.getString(cursor.getColumnIndex("msgtalktimelength")));
					
					// The other party is the recipient when the current account sent the message,
					// and the sender otherwise. With the account id 7, sender 7 and recipient 9
					// gives getUser(9), and sender 9 and recipient 7 also gives getUser(9). The
					// user is null when that id is not cached.
					ArrayOfVUser user = getUser(msg.getSenderID()==MainConstants.getAccount().getUserId()?msg.getRecipientID():msg.getSenderID());
					msg.setUser(user);
					list.add(msg);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	/**
	 * Reads one conversation thread from singlemsgtalk for the current account and the given other
	 * user, in cursor order.
	 */
	public List getSingleMsgTalk(int otherUserId){
		Cursor cursor = null;
		List list = null;
		try{
			cursor = instance.query("singlemsgtalk", null, "msgtalkuserid=? and msgotheruserid=?", new String[] { String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(otherUserId) });
			list = new ArrayList();
			while(cursor.moveToNext()){
				LogUtil.d("load single msg talk data");
				PriMessage msg = new PriMessage();
				msg.setMsgid(cursor.getInt(cursor.getColumnIndex("msgtalkid")));
				msg.setUserid(cursor.getInt(cursor.getColumnIndex("msgtalkuserid")));
				// otheruserid comes from the argument rather than from a column; the where clause
				// already guarantees that the two match.
				msg.setOtheruserid(otherUserId);
				msg.setSenderID(cursor.getInt(cursor.getColumnIndex("msgtalksenderid")));
				msg.setRecipientID(cursor.getInt(cursor.getColumnIndex("msgtalkrecipientid")));
				msg.setContent(cursor.getString(cursor.getColumnIndex("msgtalkcontent")));
				msg.setSendTime(cursor.getString(cursor.getColumnIndex("msgtalksendtime")));
				msg.setSendeName(cursor.getString(cursor.getColumnIndex("msgtalksendeName")));
				msg.setRecipientName(cursor.getString(cursor.getColumnIndex("msgtalkrecipientname")));
				
				msg.setoMsgId(cursor.getInt(cursor.getColumnIndex("msgtalkomsgid")));
				msg.setIsAttach(cursor.getInt(cursor.getColumnIndex("msgtalkisattach")));
				msg.setReAttachURL(cursor.getString(cursor.getColumnIndex("msgtalkreattachurl")));
				msg.setAttachURL(cursor.getString(cursor.getColumnIndex("msgtalkattachurl")));
				msg.setAttachVideoUrl(cursor.getString(cursor.getColumnIndex("msgtalkattachvideourl")));
				msg.setAttachType(cursor.getInt(cursor.getColumnIndex("msgtalkattachtype")));
				msg.setAttachId(cursor.getInt(cursor.getColumnIndex("msgtalkattachid")));
				msg.setTimeLength(cursor.getString(cursor.getColumnIndex("msgtalktimelength")));
				
				// Uses the same rule as getPrivateMSG: the user attached is always the party who
				// is not the current account.
				ArrayOfVUser user = getUser(msg.getSenderID()==MainConstants.getAccount().getUserId()?msg.getRecipientID():msg.getSenderID());
				msg.setUser(user);
				list.add(msg);
			}
		}finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	/**
	 * Replaces the cached copy of one conversation in a single transaction. It clears that pair's
	 * thread rows and header row, upserts the users, inserts every message into singlemsgtalk, and
	 * then writes one detailmsgtalk header. detailMsgTalk.getUser() must be non-null, because its
	 * id keys both deletes.
	 */
	public void insertDetailMsgTalk(DetailPriMessage detailMsgTalk){
		if(detailMsgTalk==null){
			return;
		}
		try {
			writableDb.beginTransaction();
			//删除sigleMsgTalk表所有历史数据
			writableDb.delete("singlemsgtalk", "msgtalkuserid=? and msgotheruserid=? ", new String[]{String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(detailMsgTalk.getUser().getUserId())});
			//删除DetailMsgTalk表该特定对话信息Record
			writableDb.delete("detailmsgtalk", "talkuserid=? and talkotherid=? ", new String[]{String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(detailMsgTalk.getUser().getUserId())});
			//更新用户基本信息表
			insertOrUpdateUser(detailMsgTalk.getUser(),false);
			
			// Messages are optional: with a null or empty list, only the header row and the user
			// are written.
			List msgList = detailMsgTalk.getPriMessages();
			if(msgList!=null&&!msgList.isEmpty()){
				//插入私信对话单条数据
				if(msgList.get(0)!=null){
					// Also clears the thread keyed by the first message's otheruserid. When that
					// id equals the header user's id, this delete finds nothing new to remove.
					writableDb.delete("singlemsgtalk", "msgtalkuserid=? and msgotheruserid=?" , new String[]{String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(((PriMessage)msgList.get(0)).getOtheruserid())});
				}
				
				for(int i=0;i<msgList.size();i++){
					LogUtil.d("inserting single msg talk data");
					PriMessage msg = (PriMessage) msgList.get(i);
					// A null message ends the loop, and the rest of the thread is not stored.
					if(msg==null){
						break;
					}
					insertOrUpdateUser(msg.getUser(),false);
					String sql = DBConfig.sqlInsertPrivateMsg("singlemsgtalk");
					// The same insert statement as the conversation list is used, pointed at the
					// singlemsgtalk table.
					writableDb.execSQL(sql, DBConfig.sqlInsertPrivateMsgArgs(msg));
				}
			}
			//插入私信对话表
			writableDb.execSQL(DBConfig.sqlInsertDetailMsgTalk(), DBConfig.sqlInsertDetailMsgTalkArgs(detailMsgTalk));
			// Commits the deletes, the user upserts, the messages and the header together; any
			// exception before this point leaves the old cached conversation in place.
			writableDb.setTransactionSuccessful();
		} finally{
			writableDb.endTransaction();
		}
	}
	
	/**
	 * Returns null when no header row exists for the current account and this user. The total
	 * comes from the header row. The user and the message thread are loaded only when the stored
	 * talkotherid is positive.
	 */
	public DetailPriMessage getDetailMsgTalk(int otherUserId){
		DetailPriMessage detailMsgTalk = null;
		LogUtil.d("getDetailMsgTalk:"+otherUserId);
		Cursor cursor = null; 
		try {
			cursor = query("detailmsgtalk", null, "talkuserid=? and talkotherid=? ", new String[]{String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(otherUserId)});
			if(cursor!=null&&cursor.moveToFirst()){
				detailMsgTalk = new DetailPriMessage();
				detailMsgTalk.setTotalNumber(cursor.getInt(cursor.getColumnIndex("talktotalnumber")));
				int talkOtherId = cursor.getInt(cursor.getColumnIndex("talkotherid"));
				// A non-positive talkotherid leaves the user and the messages unset, so callers
				// get just the total.
				if(talkOtherId>0){
					ArrayOfVUser user = getUser(talkOtherId);
					detailMsgTalk.setUser(user);
					List singlePriMSGList = getSingleMsgTalk(talkOtherId);
					detailMsgTalk.setPriMessages(singlePriMSGList);
				}
			}
		}finally {
			if (cursor != null)
				cursor.close();
		}
		return detailMsgTalk;
	}
	
	/**
	 * 清空对应私信聊天内容
	 * @param otherUserId
	 */
	public long deleteDetailMsgTalk(int otherUserId){
		// Removes only the header row in detailmsgtalk and returns the number of rows deleted.
		// After this, getDetailMsgTalk returns null for this user, although the singlemsgtalk rows
		// remain.
		LogUtil.d("deleteDetailMsgTalk:"+otherUserId);
		long count = delete("detailmsgtalk", "talkuserid=? and talkotherid=? ", new String[]{String.valueOf(MainConstants.getAccount().getUserId()),String.valueOf(otherUserId)});
		return count;
	}
	
	
	/* =====================upload file table===================== */
	
	public long insertOrUpdateUploadBean(UploadTask uploadTask){
		// Stores one uploadfile row per task. Returns -1 when the task is null or has no beans.
		// The metadata comes from the first bean, and the file paths come from all the beans.
		if(uploadTask == null || uploadTask.uploadBeanes.isEmpty()){
			return -1;
		}
		ContentValues value = new ContentValues();
		UploadBean tempBean = uploadTask.uploadBeanes.get(0);
		// Each path is followed by a comma, so paths "a.jpg" and "b.jpg" become "a.jpg,b.jpg,".
		// cursorToUploadBean hands this joined string to the bean unchanged.
		StringBuffer filePaths = new StringBuffer();
		for(UploadBean bean : uploadTask.uploadBeanes){
			filePaths.append(bean.filePath).append(",");
		}
		value.put("uploadfileid", tempBean.Id);
		value.put("uploadfiletype", tempBean.uploadType);
		value.put("uploadfilepath", filePaths.toString());
		value.put("uploadfiletitle", tempBean.title);
		value.put("uploadfiledescription", tempBean.des);
		value.put("uploadfiletag", tempBean.tag);
		value.put("uploadfileposition", tempBean.position);
		value.put("uploadfileprogress", tempBean.progress);
		value.put("uploadfileuserid", tempBean.userId);
		// The state is taken from the task, not from the bean.
		value.put("uploadfilestate", uploadTask.state);
		
		// 微博内容
		value.put("uploadfileblogcontent", tempBean.blogContent);
		value.put("uploadfileblogtype", tempBean.blogType);
		value.put("uploadfileattachtype", tempBean.attachType);
		value.put("uploadfileattachtitle", tempBean.attachTitle);
		value.put("uploadfileattachlink", tempBean.attachLink);
		value.put("uploadfileattachvideo", tempBean.attachVideo);
		value.put("uploadfileattachbig", tempBean.attachBig);
		value.put("uploadfileattachsimg", tempBean.attachSimg);
		value.put("uploadfilefromid", tempBean.fromId);
		value.put("uploadfileblogid", tempBean.currentBlogId);
		value.put("uploadlatitude", tempBean.latitude);
		value.put("uploadlongitude", tempBean.longitude);
		value.put("uploadposstr", tempBean.posstr);
		value.put("uploadtags", tempBean.tags);
		value.put("uploadissave", tempBean.isSave);
		// The char array is stored as a String; cursorToUploadBean turns it back with toCharArray.
		value.put("uploadparam", new String(tempBean.param));

		// Upsert keyed on the first bean's Id: update first, then insert directly on writableDb
		// when no row changed. Returns the update count or the new row id.
		long result = update("uploadfile", value, "uploadfileid=?", new String[] { tempBean.Id +"" });
		if(result <=0 ){
			result = writableDb.insert("uploadfile", null, value);
		}
		return result;
	}

	
	/**
	 * Returns one UploadBean per stored task for this user. Each bean's path is the comma-joined
	 * string of all the task's files.
	 */
	public List getUploadBeans(int userid){
		List uploadBeans = null;
		Cursor c = null;
		try {
			c = instance.query("uploadfile", null, "uploadfileuserid=?", new String[]{ String.valueOf(userid)});
			LogUtil.d("upload bean cursor "+  c);
			if(c != null){
				uploadBeans = new ArrayList<UploadBean>();
				while(c.moveToNext()){
					uploadBeans.add(cursorToUploadBean(c));
				}
			}
		}finally{
			if(c != null){
				c.close();
			}
		}
		return uploadBeans;
	}
	
	/**
	 * Rebuilds an UploadBean from the current cursor row without moving the cursor. The filePath
	 * passed to the constructor is the stored comma-joined list, not a single path.
	 */
	private static UploadBean cursorToUploadBean(Cursor cursor){
		UploadBean uploadBean = new UploadBean(cursor.getString(cursor.getColumnIndex("uploadfileid")),
				 						cursor.getInt(cursor.getColumnIndex("uploadfileuserid")),
				 						cursor.getInt(cursor.getColumnIndex("uploadfiletype")),
				 						cursor.getString(cursor.getColumnIndex("uploadfilepath")));
		uploadBean.title = cursor.getString(cursor.getColumnIndex("uploadfiletitle"));
		uploadBean.des = cursor.getString(cursor.getColumnIndex("uploadfiledescription"));
		uploadBean.tag = cursor.getString(cursor.getColumnIndex("uploadfiletag"));
		uploadBean.position = cursor.getLong(cursor.getColumnIndex("uploadfileposition"));
		uploadBean.progress = cursor.getString(cursor.getColumnIndex("uploadfileprogress"));
		uploadBean.state = cursor.getInt(cursor.getColumnIndex("uploadfilestate"));
		
		uploadBean.blogContent = cursor.getString(cursor.getColumnIndex("uploadfileblogcontent"));
		uploadBean.blogType = cursor.getInt(cursor.getColumnIndex("uploadfileblogtype"));
		uploadBean.attachType = cursor.getInt(cursor.getColumnIndex("uploadfileattachtype"));
		uploadBean.attachTitle = cursor.getString(cursor.getColumnIndex("uploadfileattachtitle"));
		uploadBean.attachLink  = cursor.getString(cursor.getColumnIndex("uploadfileattachlink"));
		uploadBean.attachVideo = cursor.getString(cursor.getColumnIndex("uploadfileattachvideo"));
		uploadBean.attachBig = cursor.getString(cursor.getColumnIndex("uploadfileattachbig"));
		uploadBean.attachSimg = cursor.getString(cursor.getColumnIndex("uploadfileattachsimg"));
		uploadBean.fromId = cursor.getInt(cursor.getColumnIndex("uploadfilefromid"));
		uploadBean.currentBlogId  = cursor.getInt(cursor.getColumnIndex("uploadfileblogid"));
		uploadBean.latitude  = cursor.getString(cursor.getColumnIndex("uploadlatitude"));
		uploadBean.longitude  = cursor.getString(cursor.getColumnIndex("uploadlongitude"));
		uploadBean.posstr  = cursor.getString(cursor.getColumnIndex("uploadposstr"));
		uploadBean.tags  = cursor.getString(cursor.getColumnIndex("uploadtags"));
		uploadBean.isSave = cursor.getInt(cursor.getColumnIndex("uploadissave"));
		// Reverses the String conversion applied when the row was written.
		uploadBean.param = cursor.getString(cursor.getColumnIndex("uploadparam")).toCharArray();
		return uploadBean;
	}

	
	/**
	 * Returns the first row with this id as a bean, or null when none exists or reading throws.
	 */
	public UploadBean getUploadBeanById(String id){
		UploadBean result = null;
		 Cursor c = null;
		 try {
			 c = instance.query("uploadfile", null, "uploadfileid=?", new String[]{ id });
			 if(c != null && c.moveToFirst()){
				 result = cursorToUploadBean(c);
			 }
		 }catch(Exception e){
			 e.printStackTrace();
		 }finally{
			 if(c != null){
				 c.close();
			 }
		 }
		 return result; 
	}
	
	/**
	 * Returns the number of rows deleted, or 0 when the delete throws; the exception is printed.
	 */
	public long delUploadBeanById(String id){
		long result = 0;
		try{
			result = delete("uploadfile", "uploadfileid=?",new String[]{ id });
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Clears every pending upload row for this user and swallows any exception.
	 */
	public void delAllUploadBeans(int userId){
		try{
			delete("uploadfile", "uploadfileuserid=?",new String[]{String.valueOf(userId)});
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	

	/*======== 账户操作 ========*/
	
	public  boolean isExist(int uid){
		// True when at least one account row has this user id. The int is concatenated into the
		// selection, so no selection argument is bound.
		Cursor cursor = null;
		try{
			cursor = query("account",null,"accountuserid=" + uid,null);
			if(cursor.moveToNext()){
			  return true;
			}else{
			  return false;
			}
		}finally{
		  if(cursor!= null){
			  cursor.close();
		  }
		}
	}
	
	/**
	 * Sets accountdefaultlogin and accountpassword on the account rows whose accountuserid equals
	 * the first argument.
	 */
	public void updateLoginUser(String userName,String password,int loginState){
		String[] whereArgs = new String[] { userName};
		ContentValues value = new ContentValues();
		value.put("accountdefaultlogin", loginState);
		value.put("accountpassword", password);
		update("account", value, "accountuserid=?", whereArgs);
	}

	/**
	 * Ensures this user's praise table exists before the account is written; clearDB later empties
	 * that table. For an existing account, it clears every default-login flag, rewrites the row
	 * with state 1 whatever loginState was passed, and returns 0. For a new account, it inserts
	 * with the given state and returns the new row id. The user is cached in both branches.
	 */
	public long insert(UserLoginInfo userInfo, int loginState){
		long insertRow = 0;
		writableDb.execSQL("CREATE TABLE IF NOT EXISTS praise" + userInfo.getUserId() + "(_id integer primary key autoincrement,blogid INTEGER,content TEXT,time TEXT,source TEXT,type INTEGER,username TEXT,userpic TEXT,uid INTEGER);");
		if(isExist(userInfo.getUserId())){
			// Clearing all flags first leaves this account as the only default login once
			// updateByUserId marks it.
			updateLoginUserAll();
			updateByUserId(userInfo, 1);
			insertOrUpdateUser(userInfo.getUser(),true);
		}else{
			ContentValues value = new ContentValues();
			putUserContentValues(value, userInfo, loginState);
			insertRow = insert("account", value);
			insertOrUpdateUser(userInfo.getUser(),true);
		}
		return insertRow;
	}

	/**
	 * 通过用户id删除指定的用户
	 * 
	 * @param userId
	 *            用户id
	 * @return 是否删除成功
	 */
	public boolean deleteAccount(int userId) {
		// True when at least one row was removed.
		long rval = delete("account", "accountuserid=?",new String []{String.valueOf(userId)});
		return rval != 0;
	}

	/**
	 * 删除默认登录的账户
	 * 
	 * @return 删除的行数
	 */
	public long deleteAccountDefault(){
		// Removes every account row marked as default login and returns the number removed.
		long rval = delete("account", "accountdefaultlogin=?", new String[]{"1"});
		return rval;
	}

	/**
	 * Empties the named table; a null where clause deletes every row.
	 */
	public void delete(String tableName) {
		delete(tableName, null, null);
	}

	/**
	 * Changes only the default-login flag of the account whose accountuserid matches the string.
	 */
	public void updateLoginUser(String userId, int loginState) {
		String[] whereArgs = new String[] { userId };
		ContentValues value = new ContentValues();
		value.put("accountdefaultlogin", loginState);
		update("account", value, "accountuserid=?",
				whereArgs);
	}

	/**
	 * 跟新所有的用户设置在不在登陆状态
	 */
	public void updateLoginUserAll() {
		// Sets the flag to 0 on every account row, so that a following update can mark exactly one
		// account as default.
		ContentValues value = new ContentValues();
		value.put("accountdefaultlogin", 0);
		update("account", value, null, null);
	}

	/**
	 * Rewrites every account column of the row keyed by user id, then refreshes the cached user.
	 */
	public void updateByUserId(UserLoginInfo userInfo, int loginState) {
		String[] whereArgs = new String[] { userInfo.getUserId() + "" };
		ContentValues value = new ContentValues();
		putUserContentValues(value, userInfo, loginState);
		update("account", value, "accountuserid=?",
				whereArgs);
		insertOrUpdateUser(userInfo.getUser(), true);
	}
	

	public void updateByUserName(UserLoginInfo userInfo, int loginState) {
		// A null user name is replaced with "" on the caller's object. The empty string then
		// serves as both the match key and the stored name.
		if(userInfo.getUserName()==null){
			userInfo.setUserName("");
		}
		String[] whereArgs = new String[] { userInfo.getUserName() };
		ContentValues value = new ContentValues();
		putUserContentValues(value, userInfo, loginState);
		update("account", value, "accountusername=?", whereArgs);
		insertOrUpdateUser(userInfo.getUser(), true);
	}
	
	/**
	 * Changes only the password of the rows matching this user name.
	 */
	public void updatePwd(String userName, String pwd) {
		String[] whereArgs = new String[] { userName };
		ContentValues value = new ContentValues();
		value.put("accountpassword", pwd);
		update("account", value, "accountusername=?",
				whereArgs);
	}

	/**
	 * Fills the full set of account columns, so the insert and the two update paths always write
	 * the same fields.
	 */
	public void putUserContentValues(ContentValues value,
			UserLoginInfo userInfo, int loginState) {
		value.put("accountuserid", userInfo.getUserId());
		value.put("accountusername", userInfo.getUserName());
		value.put("accountpassword", userInfo.getPassword());
		value.put("accountexpiresin", userInfo.getExpires_in());
		value.put("accountaccesstoken", userInfo.getAccess_token());
		value.put("accountrefreshtoken", userInfo.getRefresh_token());
		value.put("accountdefaultlogin", loginState);
		value.put("accountfrom", userInfo.getFrom());
	}

	/**
	 * Reads columns by fixed position 1 to 8 instead of by name. It depends on the account table's
	 * column order: user id, name, password, default flag, expiry, access token, refresh token,
	 * from. Reordering that schema would silently shift the fields.
	 */
	public List queryUsers() {
		Cursor cursor = null;
		List list = null;
		try {
			cursor = query("account", null, null, null);
			if (cursor != null) {
				list = new ArrayList<UserLoginInfo>();
				while (cursor.moveToNext()) {
					UserLoginInfo userInfo = new UserLoginInfo();
					userInfo.setUserId(cursor.getInt(1));
					userInfo.setUserName(cursor.getString(2));
					userInfo.setPassword(cursor.getString(3));
					userInfo.setDefaultLogin(cursor.getInt(4));
					userInfo.setExpires_in(cursor.getInt(5));
					userInfo.setAccess_token(cursor.getString(6));
					userInfo.setRefresh_token(cursor.getString(7));
					userInfo.setFrom(cursor.getInt(8));
					list.add(userInfo);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * groupBy, having and orderBy are dropped, and only the first four arguments reach the
	 * four-argument query. Any ordering a caller passes here has no effect.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		return query(table, columns, selection, selectionArgs);
	}

	/**
	 * 获取当前用户
	 */
	public UserLoginInfo getCurrentAccount() {
		// Never returns null: with no default-login row, the caller gets an empty UserLoginInfo.
		// Each matching row overwrites the same object, so the last row the cursor yields wins;
		// the " _id desc" order is dropped by the seven-argument query.
		Cursor cursor = null;
		UserLoginInfo tempUserInfo = null;
		try {
			cursor = query("account", null, "accountdefaultlogin =1", null,null,null," _id desc");
			tempUserInfo = new UserLoginInfo();
			while(cursor!=null&&cursor.moveToNext()) {
				tempUserInfo.setUserId(cursor.getInt(cursor.getColumnIndex("accountuserid")));
				tempUserInfo.setUserName(cursor.getString(cursor.getColumnIndex("accountusername")));
				tempUserInfo.setPassword(cursor.getString(cursor.getColumnIndex("accountpassword")));
				tempUserInfo.setDefaultLogin(cursor.getInt(cursor.getColumnIndex("accountdefaultlogin")));
				tempUserInfo.setExpires_in(cursor.getInt(cursor.getColumnIndex("accountexpiresin")));
				tempUserInfo.setAccess_token(cursor.getString(cursor.getColumnIndex("accountaccesstoken")));
				tempUserInfo.setRefresh_token(cursor.getString(cursor.getColumnIndex("accountrefreshtoken")));
				tempUserInfo.setFrom(cursor.getInt(cursor.getColumnIndex("accountfrom")));
				// Attaches the cached user for this account, which may be null if the user was
				// never stored.
				tempUserInfo.setUser(getUser(tempUserInfo.getUserId()));
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return tempUserInfo;
	}

	
	/*  ------------------------------ 搜索 -------------------------------- */
	public long deleteAllSearchHistory(){
		// Clears the current account's search history and returns the number of rows removed.
		long result = delete("searchhistory", "searchhistoryuserid=?", new String[]{ String.valueOf(MainConstants.getAccount().getUserId()) });
		return result;
	}
	public long deleteSearchHistory(String keyword){
		// Removes one keyword for the current account; the match is exact text.
		long result = delete("searchhistory", "searchhistoryuserid=? and searchhistorycontent=? ", new String[]{ String.valueOf(MainConstants.getAccount().getUserId()),keyword });
		return result;
	}
	
	/**
	 * Returns 0 without writing when the keyword is already stored for the current account, so
	 * duplicates are never added and existing entries are not moved. Otherwise it inserts the
	 * keyword and returns the new row id, or -1 if the insert fails. With isAllowHistory false,
	 * one existing row is deleted first, inside the same transaction.
	 */
	public long insertOrUpdateSearchHistory(String searchHistory,boolean isAllowHistory){
		Cursor c = null;
		try {
			c = readableDb.query("searchhistory", null, "searchhistoryuserid=? and searchhistorycontent=? ", new String[]{ String.valueOf(MainConstants.getAccount().getUserId()),searchHistory }, null, null, null);
			if(c!=null && c.moveToFirst()){
				return 0;
			}
		}finally {
		  if(c!=null){
			c.close();
			// c is reset so that the finally block below does not close this cursor a second time.
			c = null;
		  }
		}
		ContentValues value = new ContentValues();
		value.put("searchhistoryuserid", MainConstants.getAccount().getUserId());
		value.put("searchhistorycontent", searchHistory);
		long insertNum = 0;
		try{
			writableDb.beginTransaction();
			if(!isAllowHistory){
				// No ORDER BY is given, so the row deleted is whichever row this query returns
				// first. For example, with rows _id 3 "a" and _id 5 "b" returned in that order,
				// inserting "c" deletes _id 3 and leaves "b" and "c".
				c = writableDb.query("searchhistory", null, "searchhistoryuserid=?", new String[]{ String.valueOf(MainConstants.getAccount().getUserId())}, null,null,null);
				if(c!=null&&c.moveToFirst()){
					int latestIndex = c.getInt(c.getColumnIndex("_id"));
					// Only a positive _id is deleted, so a row whose _id reads as 0 is left alone.
					if(latestIndex>0){
						long deleteNum = (long)writableDb.delete("searchhistory", "_id=?", new String[]{ latestIndex+""});
						LogUtil.d("delete latest history index is "+deleteNum);
					}
				}
			}
			insertNum = writableDb.insert("searchhistory", null, value);
			writableDb.setTransactionSuccessful();
		}finally {
		   if(c!=null){
			  c.close();
			  c = null;
		   }
		   writableDb.endTransaction();
		}
		
		return insertNum;
	}
	
	/**
	 * Returns the current account's keywords as strings in cursor order. The list is empty when
	 * there is no history.
	 */
	public ArrayList selectAllSearchHistory() {
		ArrayList result = null;
		Cursor c = null;
		try {
			c = query("searchhistory", new String []{"searchhistorycontent"}, "searchhistoryuserid=?", new String[]{ String.valueOf(MainConstants.getAccount().getUserId()) });
			if (c != null) {
				result = new ArrayList();
				while(c.moveToNext()){
					String tempHistory = c.getString(c.getColumnIndex("searchhistorycontent"));
					LogUtil.d("load history ... tempHistory is "+tempHistory);
					result.add(tempHistory);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
	
	/*  ------------------------------ 草稿箱 -------------------------------- */
	public long insertDraft(DraftBean draft) {
		// Saves a draft for the current account. The common columns are filled first, then the
		// columns for the draft's type. If a row with the draft's id already exists, it is updated
		// and the row count is returned; otherwise a new row is inserted and its id is returned.
		// Types other than the three handled are always inserted with only the common columns.
		ContentValues values = new ContentValues();
		values.put("drafttype", draft.getType());
		values.put("draftuserid", MainConstants.getAccount().getUserId());
		values.put("draftlatitude", draft.getLatitude());
		values.put("draftlongitude", draft.getLongitude());
		values.put("draftaddressname", draft.getAddressName());
		values.put("draftaddress", draft.getAddress());
		values.put("draftcreatetime", draft.getCreateTime());
		values.put("drafttext", draft.getText());
		values.put("draftstatus", draft.getStatus());
		values.put("draftstatustype",draft.getStatusType());
		values.put("draftsourcestatusid",draft.getSourceStatusId());

		
		// Types are compared by DRAFTTYPE ordinal, so the stored numbers depend on the order of
		// the enum constants.
		if (draft.getType() == DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) { // 速8微博类型
			// The cast requires the object to be a DraftNine whenever its type says nine-shoot.
			DraftNine dn = (DraftNine) draft;
			values.put("drafturl", dn.getUrl());
			values.put("drafttranscodeurl", dn.getTranscodeUrl());
			values.put("draftimg", dn.getUrlPic());
			values.put("draftlength", dn.getLength());
			values.put("draftmusicvolumeprogress", dn.getMusicVolumeProgress());
			values.put("draftmusicid", dn.getMusicId());
			values.put("draftcameraid", dn.getCameraId());
			values.put("draftextraparam", dn.getFromWhere());
			values.put("choicetopic", dn.getChoiceTopic());
			values.put("choice_friend", dn.getChoiceFriend());
		
			//判断8秒微博是否正在编辑
			ArrayList drafts = queryByProperty("_id", String.valueOf(draft.getId()));
			// An existing row with this id means the draft is being edited, so it is updated in
			// place rather than duplicated.
			if (drafts!=null&&!drafts.isEmpty()) {
					 return update("blogdraft", values, "_id = ?", new String[]{String.valueOf(draft.getId())});
			}
		}else if(draft.getType() ==DRAFTTYPE.DRAFT_BLOG.ordinal()){
			values.put("drafttype", draft.getType());
			values.put("drafttext", draft.getText());
			// Blog image paths share the draftimg column with the nine-shoot thumbnail; the
			// readers choose how to interpret it by the draft type.
			values.put("draftimg", ((DraftBlog)draft).getPaths());
			values.put("draftattachtype", ((DraftBlog)draft).getAttachType());
			//判断微博是否正在编辑
			ArrayList drafts = queryByProperty("_id", String.valueOf(draft.getId()));
			if (drafts!=null&&!drafts.isEmpty()) {
					 return update("blogdraft", values, "_id = ?", new String[]{String.valueOf(draft.getId())});
			}
		}else if(draft.getType()==DRAFTTYPE.DRAFT_VIDEO.ordinal()){
			//VOD草稿箱
			DraftVideo draftVideo = (DraftVideo) draft;
			// Video drafts add their own columns; the common columns set above are kept.
			values.put("draftvideodes", draftVideo.getDes());
			values.put("draftvideopath", draftVideo.getFilePath());
			values.put("draftvideocategoryid", draftVideo.getCategoryId());
			values.put("draftvideocategorytitle", draftVideo.getCategoryTitle());
			values.put("draftvideotag", draftVideo.getTag());
			values.put("draftvideotitle", draftVideo.getTitle());
			
			ArrayList drafts = queryByProperty("_id", String.valueOf(draft.getId()));
			if (drafts!=null&&!drafts.isEmpty()) {
					 return update("blogdraft", values, "_id = ?", new String[]{String.valueOf(draft.getId())});
			}
		}
		// Reached for new drafts of every type and for every draft of an unhandled type.
		return insert("blogdraft", values);
	}
	
	/**
	 * Deletes all drafts of the current account and returns the count.
	 */
	public long deleteAllDrafts(){
		long result = delete("blogdraft", "draftuserid=?", new String[]{ String.valueOf(MainConstants.getAccount().getUserId()) });
		return result;
	}
	
	/**
	 * The column name is concatenated into the selection, so proprty must be a real blogdraft
	 * column; only the value is bound. Results are not filtered by account. Each row becomes the
	 * subclass that matches its drafttype.
	 */
	public ArrayList queryByProperty(String proprty,String condition){
		ArrayList resutDrafts = null;
		Cursor cq = null;
		try {
			cq = query("blogdraft", null, proprty + "=?",new String []{condition});
			if (cq != null) {
				resutDrafts = new ArrayList();
				DraftBean draftBean = null;
				while (cq.moveToNext()){
					int type = cq.getInt(cq.getColumnIndex("drafttype"));
					// Picks the bean class from the stored type and fills only that type's
					// columns. An unknown type becomes a plain DraftBean carrying only the common
					// fields.
					if (type == DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) { // 速8微博
						draftBean = new DraftNine();
						((DraftNine) draftBean).setUrl(cq.getString(cq.getColumnIndex("drafturl")));
						((DraftNine) draftBean).setUrlPic(cq.getString(cq.getColumnIndex("draftimg")));
						((DraftNine) draftBean).setLength(cq.getFloat(cq.getColumnIndex("draftlength")));
						((DraftNine) draftBean).setMusicVolumeProgress(cq.getInt(cq.getColumnIndex("draftmusicvolumeprogress")));
						((DraftNine) draftBean).setMusicId(cq.getInt(cq.getColumnIndex("draftmusicid")));
						((DraftNine) draftBean).setCameraId(cq.getInt(cq.getColumnIndex("draftcameraid")));
						((DraftNine) draftBean).setFromWhere(cq.getInt(cq.getColumnIndex("draftextraparam")));
						((DraftNine) draftBean).setChoiceTopic(cq.getString(cq.getColumnIndex("choicetopic")));
						((DraftNine) draftBean).setChoiceFriend(cq.getString(cq.getColumnIndex("choice_friend")));
					} else if (type == DRAFTTYPE.DRAFT_BLOG.ordinal()) { // 微博
						draftBean = new DraftBlog();
						((DraftBlog) draftBean).setPaths(cq.getString(cq.getColumnIndex("draftimg")));
						((DraftBlog) draftBean).setAttachType(cq.getInt(cq.getColumnIndex("draftattachtype")));
					}else if(type == DRAFTTYPE.DRAFT_VIDEO.ordinal()) {
						draftBean = new DraftVideo();
						((DraftVideo)draftBean).setFilePath(cq.getString(cq.getColumnIndex("draftvideopath")));
						((DraftVideo)draftBean).setDes(cq.getString(cq.getColumnIndex("draftvideodes")));
						((DraftVideo)draftBean).setTitle(cq.getString(cq.getColumnIndex("draftvideotitle")));
						((DraftVideo)draftBean).setTag(cq.getString(cq.getColumnIndex("draftvideotag")));
						((DraftVideo)draftBean).setCategoryId(cq.getInt(cq.getColumnIndex("draftvideocategoryid")));
						((DraftVideo)draftBean).setCategoryTitle(cq.getString(cq.getColumnIndex("draftvideocategorytitle")));
					}else {
						draftBean = new DraftBean();
					}
					// The common fields are set after the branch so that every subclass receives
					// them.
					draftBean.setType(type);
					draftBean.setId(cq.getInt(cq.getColumnIndex("_id")));
					draftBean.setText(cq.getString(cq.getColumnIndex("drafttext")));
					draftBean.setCreateTime(cq.getString(cq.getColumnIndex("draftcreatetime")));
					draftBean.setLatitude(cq.getString(cq.getColumnIndex("draftlatitude")));
					draftBean.setLongitude(cq.getString(cq.getColumnIndex("draftlongitude")));
					draftBean.setAddressName(cq.getString(cq.getColumnIndex("draftaddressname")));
					draftBean.setAddress(cq.getString(cq.getColumnIndex("draftaddress")));
					draftBean.setStatus(cq.getInt(cq.getColumnIndex("draftstatus")));
					draftBean.setStatusType(cq.getInt(cq.getColumnIndex("draftstatustype")));
					draftBean.setSourceStatusId(cq.getInt(cq.getColumnIndex("draftsourcestatusid")));
					resutDrafts.add(draftBean);
				}
			}
		} finally {
			if (cq != null) {
				cq.close();
			}
		}
		return resutDrafts;
	}
	
	/**
	 * Counts the current account's drafts with count(1) as the only column. Returns 0 when the
	 * cursor has no row.
	 */
	public int querySelfDraftsSize(){
		Cursor cq = null;
		int size = 0;

		try {
			cq = query("blogdraft", new String[]{"count(1)"}, "draftuserid=?",new String []{String.valueOf(MainConstants.getAccount().getUserId())});
			if (cq != null&&cq.moveToFirst()) {
				size = cq.getInt(0);
			}
		} finally {
			if (cq != null) {
				cq.close();
			}
		}
		return size;
	}
	
	/**
	 * Returns the current account's drafts ordered by draftcreatetime, descending as SQLite
	 * compares the stored values. Each draft is rebuilt as the subclass that matches its type.
	 */
	public ArrayList selectAllDrafts() {
		ArrayList resutDrafts = null;
		Cursor cq = null;
		try {
			cq = readableDb.query("blogdraft", null, "draftuserid=?",new String []{String.valueOf(MainConstants.getAccount().getUserId())}, null,null,"draftcreatetime desc");
			if (cq != null) {
				resutDrafts = new ArrayList();
				DraftBean draftBean = null;
				while (cq.moveToNext()){
					int type = cq.getInt(cq.getColumnIndex("drafttype"));
					// Besides the nine-shoot fields read in queryByProperty, this branch also
					// restores the transcode URL.
					if (type == DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) { // 速8类型
						draftBean = new DraftNine();
						((DraftNine) draftBean).setUrl(cq.getString(cq.getColumnIndex("drafturl")));
						((DraftNine) draftBean).setTranscodeUrl(cq.getString(cq.getColumnIndex("drafttranscodeurl")));
						((DraftNine) draftBean).setUrlPic(cq.getString(cq.getColumnIndex("draftimg")));
						((DraftNine) draftBean).setLength(cq.getFloat(cq.getColumnIndex("draftlength")));
						((DraftNine) draftBean).setMusicVolumeProgress(cq.getInt(cq.getColumnIndex("draftmusicvolumeprogress")));
						((DraftNine) draftBean).setMusicId(cq.getInt(cq.getColumnIndex("draftmusicid")));
						((DraftNine) draftBean).setCameraId(cq.getInt(cq.getColumnIndex("draftcameraid")));
						((DraftNine) draftBean).setFromWhere(cq.getInt(cq.getColumnIndex("draftextraparam")));
						((DraftNine) draftBean).setChoiceTopic(cq.getString(cq.getColumnIndex("choicetopic")));
						((DraftNine) draftBean).setChoiceFriend(cq.getString(cq.getColumnIndex("choice_friend")));
					} else if (type == DRAFTTYPE.DRAFT_BLOG.ordinal()) { // 传图+微博
						draftBean = new DraftBlog();
						((DraftBlog) draftBean).setPaths(cq.getString(cq.getColumnIndex("draftimg")));
						((DraftBlog) draftBean).setAttachType(cq.getInt(cq.getColumnIndex("draftattachtype")));
					} else if(type == DRAFTTYPE.DRAFT_VIDEO.ordinal()){
						draftBean =new DraftVideo();
						((DraftVideo)draftBean).setFilePath(cq.getString(cq.getColumnIndex("draftvideopath")));
						((DraftVideo)draftBean).setDes(cq.getString(cq.getColumnIndex("draftvideodes")));
						((DraftVideo)draftBean).setTitle(cq.getString(cq.getColumnIndex("draftvideotitle")));
						((DraftVideo)draftBean).setCategoryTitle(cq.getString(cq.getColumnIndex("draftvideocategorytitle")));
						((DraftVideo)draftBean).setTag(cq.getString(cq.getColumnIndex("draftvideotag")));
						((DraftVideo)draftBean).setCategoryId(cq.getInt(cq.getColumnIndex("draftvideocategoryid")));
					}else {
						draftBean = new DraftBean();
					}
					draftBean.setType(type);
					draftBean.setId(cq.getInt(cq.getColumnIndex("_id")));
					draftBean.setText(cq.getString(cq.getColumnIndex("drafttext")));
					draftBean.setCreateTime(cq.getString(cq.getColumnIndex("draftcreatetime")));
					draftBean.setLatitude(cq.getString(cq.getColumnIndex("draftlatitude")));
					draftBean.setLongitude(cq.getString(cq.getColumnIndex("draftlongitude")));
					draftBean.setAddressName(cq.getString(cq.getColumnIndex("draftaddressname")));
					draftBean.setAddress(cq.getString(cq.getColumnIndex("draftaddress")));
					draftBean.setStatus(cq.getInt(cq.getColumnIndex("draftstatus")));
					draftBean.setStatusType(cq.getInt(cq.getColumnIndex("draftstatustype")));
					draftBean.setSourceStatusId(cq.getInt(cq.getColumnIndex("draftsourcestatusid")));
					resutDrafts.add(draftBean);
				}
			}
		} finally {
			if (cq != null) {
				cq.close();
			}
		}
		return resutDrafts;
	}

	/**
	 * Returns -1 for a null draft. A draft with a positive id is deleted by id alone. Otherwise
	 * the rows are matched by content: a nine-shoot draft by URL and length, any other type as a
	 * DraftBlog, by text alone when its attach type is 0 and by text and image paths otherwise.
	 */
	public long deleteDraft(DraftBean draftBean) {
		long result = -1;
		if (draftBean == null)
			return result;
		if(draftBean.getId()>0){
			return delete("blogdraft", "_id=?", new String []{String.valueOf(draftBean.getId())});
		}
		if (draftBean.getType() == DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) {
			DraftNine nine = (DraftNine) draftBean;
			// The length is bound as its String.valueOf form, so 8.0f is passed as "8.0".
			result = delete("blogdraft", "drafturl=? and draftlength=?", new String[]{nine.getUrl(),String.valueOf(nine.getLength())});
		} else {
			DraftBlog ct = (DraftBlog) draftBean;
			if (ct.getAttachType() == 0) {
				result = delete("blogdraft", "drafttext=? ",new String[] { draftBean.getText() });
			} else {
				result = delete("blogdraft", "drafttext=? and draftimg=?", new String[]{draftBean.getText(),ct.getPaths() });
			}
		}
		return result;
	}
	
	
 /*  ------------------------------ 微博删除 -------------------------------- */
	public long deleteMyWeiBo(int myWeiboId){
		// Deletes the cached blog with this id from every account and classification page.
		long result = delete("blog", "blogid =? ", new String[]{String.valueOf(myWeiboId)});
		return result;
	}
	

	// /////////////////////////////////////////////////////////////////////////////////
	// 基本操作
	// /////////////////////////////////////////////////////////////////////////////////

	public long insert(String table, ContentValues value) {
		// Passes through to SQLiteDatabase.insert, which returns the new row id or -1.
		return writableDb.insert(table, null, value);
	}

	/**
	 * Runs raw statements in order inside one transaction. Any exception is printed and swallowed;
	 * because setTransactionSuccessful is then never reached, every statement rolls back, and the
	 * caller gets no signal of this.
	 */
	public void insertByTransaction(List sqls) {
		try {
			writableDb.beginTransaction();
			for (Object sql : sqls) {
				writableDb.execSQL((String) sql);
			}
			writableDb.setTransactionSuccessful();// 必须调用(才能提交),否则清空所有事务的内容
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			writableDb.endTransaction();// 事务提交或回滚都要关闭
		}
	}

	public void dropTable(String tableName) {
		// The table name is concatenated into the statement, and a missing table is not an error.
		writableDb.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/**
	 * Closes both handles but keeps the references and the singleton, unlike close. Afterwards
	 * isWriteOpened and isreadOpened report false.
	 */
	public void closeDatabase(String tableName) {
		writableDb.close();
		readableDb.close();
	}
	
	/**
	 * Creates a table with this name holding follow-list rows (user id, initial letter, name,
	 * info, image); it is left alone if it already exists.
	 */
	public void createTable(String tableName) {
		String sql = "CREATE TABLE IF NOT EXISTS "
				+ tableName
				+ "(_id integer primary key autoincrement,followuserid INTEGER,letter CHAR(1),username TEXT,info TEXT,userimg TEXT);";
		writableDb.execSQL(sql);
	}

	public void execSQL(String sql) {
		writableDb.execSQL(sql);
	}

	public void execSQL(String sql, Object[] args) {
		writableDb.execSQL(sql, args);
	}

	public long update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		return writableDb.update(table, values, whereClause, whereArgs);
	}

	public long delete(String table, String whereClause, String[] whereArgs) {
		return writableDb.delete(table, whereClause, whereArgs);
	}

	public Cursor rawQuery(String sql, String[] args) {
		return readableDb.rawQuery(sql, args);
	}

	/**
	 * orWhere is bound as the selection arguments for the where clause. No grouping or ordering is
	 * applied.
	 */
	public Cursor query(String table, String[] columns, String where,
			String[] orWhere) {
		return readableDb.query(table, columns, where, orWhere, null, null,
				null);
	}

	/**
	 * 是否Writable数据库可用
	 */
	public boolean isWriteOpened() {
		// A null handle counts as closed.
		return writableDb == null ? false : writableDb.isOpen();
	}

	/**
	 * 是否Readable数据库可用
	 */
	public boolean isreadOpened() {
		return readableDb == null ? false : readableDb.isOpen();
	}

	/**
	 * 清空所有数据
	 */
	public boolean clearDB() {
		// Inside one transaction, drops the current account's FOLLOW table, empties every table in
		// DBConfig.CLEAR_TABLES and empties the account's praise table. Any exception, for example
		// from a missing table, rolls all of it back, including the drop, and returns false.
		// Returns false as well when writableDb is null.
		if (writableDb != null) {
			try {
				writableDb.beginTransaction();
				dropTable("FOLLOW" + MainConstants.getAccount().getUserId());
				for (String tableName : DBConfig.CLEAR_TABLES) {
					writableDb.delete(tableName, null, null);
				}
				String praiseTableName = "praise" + MainConstants.getAccount().getUserId();
				writableDb.delete(praiseTableName, null, null);

				writableDb.setTransactionSuccessful();// 必须调用
				// The return runs finally, so endTransaction commits after the success mark before
				// the method returns true.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				writableDb.endTransaction();// 事务提交或回滚都要关闭
			}
		}
		return false;
	}
	
	/**
	 * 判断某张数据库表是否存在
	 * @param TABLE_NAME
	 */
	public boolean tabbleIsExist(String TABLE_NAME){
		// Counts sqlite_master entries of type "table" with the trimmed name, so " praise7 " is
		// looked up as "praise7". A null or empty name, or any error, gives false.
		boolean result = false;
        	if(TABLE_NAME == null || "".equals(TABLE_NAME)){
        	     return false;
        	}
		Cursor cursor = null;
		try {
		   String sql = "select count(*) as c from Sqlite_master  where type=? and name=?" ;
			cursor = rawQuery(sql , new String[]{"table" ,TABLE_NAME.trim()} );
			if(cursor.moveToNext()){
			       int count = cursor.getInt(0);
			       if(count > 0){
			              result = true;
			    	}
			 }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		    if(cursor != null){
		        cursor.close();
		    }
		}        
		return result;
  }
	
	/**
	 * 将以"|"分隔的图片地址拆分为GridImageBean列表
	 */
	private static ArrayList splitToGridImages(String imgList){
		// Splits on the pipe character, so "a|b" gives two beans. A null or blank string gives
		// null, not an empty list. String.split keeps inner empty parts but drops trailing ones:
		// "a||b" gives three beans with an empty middle URL, and "a|" gives one.
		ArrayList result = null;
		if(imgList!=null&&!imgList.trim().equals("")){
		 String [] splitImgs = imgList.split("\\|");
		 if(splitImgs!=null&&splitImgs.length>0){
			 result = new ArrayList();
			 for(int i=0;i<splitImgs.length;i++){
				 GridImageBean bean = new GridImageBean();
				 bean.setGridImageUrl(splitImgs[i]);
				 result.add(bean);
			 }
		  }
		}
		return result;
	}
	
	
	/**
	 * Rebuilds one blog from the cursor's current row without moving the cursor. A repost object
	 * and its user placeholder are always created, so getReBlog is never null on blogs read back.
	 * Repost columns are read only when fromID is positive.
	 */
	public ArrayOfVMicroBlog getArrayOfVMicroBlog(Cursor cursor){
		 ArrayOfVMicroBlog blog = new ArrayOfVMicroBlog();
		 blog.setUser(new ArrayOfVUser());
		 blog.setReBlog(new ArrayOfVMicroBlog());
		 blog.getReBlog().setUser(new ArrayOfVUser());
		 blog.setId(cursor.getInt(cursor.getColumnIndex("blogid")));
		 blog.setContent(cursor.getString(cursor.getColumnIndex("blogcontent")));
		 blog.setUserID(cursor.getInt(cursor.getColumnIndex("bloguserid")));
		 blog.setCreatedDate(cursor.getString(cursor.getColumnIndex("blogcreateddate")));
		 blog.setBlogType(cursor.getInt(cursor.getColumnIndex("blogtype")));
		 blog.setAttachType(cursor.getInt(cursor.getColumnIndex("blogattachtype")));
		 blog.setAttachTitle(cursor.getString(cursor.getColumnIndex("blogattachtitle")));
         blog.setAttachLink(cursor.getString(cursor.getColumnIndex("blogattachlink")));
         blog.setAttachVideo(cursor.getString(cursor.getColumnIndex("blogattachvideo")));
         blog.setAttachBImg(cursor.getString(cursor.getColumnIndex("blogattachbimg")));
         blog.setAttachSImg(cursor.getString(cursor.getColumnIndex("blogattachsimg")));
         blog.setFromID(cursor.getInt(cursor.getColumnIndex("blogfromid")));
         blog.setAttachDefinedImg(cursor.getString(cursor.getColumnIndex("blogattachdefinedimg")));
         blog.setSource(cursor.getString(cursor.getColumnIndex("blogsource")));
         blog.setBroadCount(cursor.getInt(cursor.getColumnIndex("blogbroudcount")));
         blog.setFavCount(cursor.getInt(cursor.getColumnIndex("blogfavcount")));
         blog.setCommentCount(cursor.getInt(cursor.getColumnIndex("blogcommentcount")));
         blog.setUserName(cursor.getString(cursor.getColumnIndex("blogusername")));
         blog.setUserPic(cursor.getInt(cursor.getColumnIndex("bloguserpic")));
         blog.setUserCert(cursor.getInt(cursor.getColumnIndex("blogusercert")));
         blog.setCurrentBlogID(cursor.getInt(cursor.getColumnIndex("blogcurrentblogid")));
         blog.setLatitude(cursor.getString(cursor.getColumnIndex("bloglatitude")));
         blog.setLongitude(cursor.getString(cursor.getColumnIndex("bloglongitude")));
         blog.setGroupId(cursor.getInt(cursor.getColumnIndex("bloggroupid")));
         blog.setVideoplayerS(cursor.getString(cursor.getColumnIndex("blogvideoplayers")));
         blog.setRtspLiveUrl(cursor.getString(cursor.getColumnIndex("blogrtspLiveUrl")));
         blog.setLivePlayUrl(cursor.getString(cursor.getColumnIndex("blogliveplayurl")));
         blog.setVideoplayer(cursor.getString(cursor.getColumnIndex("blogvideoplayer")));
         blog.setStatus(cursor.getInt(cursor.getColumnIndex("blogstatus")));
         blog.setFromStatus(cursor.getString(cursor.getColumnIndex("blogfromstatus")));
         blog.setPlayCount(cursor.getInt(cursor.getColumnIndex("blogplaycount")));
         blog.setTimeLength(cursor.getString(cursor.getColumnIndex("blogtimelength")));
         blog.setToUid(cursor.getInt(cursor.getColumnIndex("blogtouid")));
         blog.setPosition(cursor.getString(cursor.getColumnIndex("blogposition")));
         blog.setTags(cursor.getString(cursor.getColumnIndex("blogtags")));
         // Flags are stored as integers; only 1 sets the flag, and any other value leaves the
         // bean's default.
         if(cursor.getInt(cursor.getColumnIndex("blogistop"))==1){
        	 blog.setTop(true);
         }
         blog.setLikeCount(cursor.getInt(cursor.getColumnIndex("bloglikecount")));
         if(cursor.getInt(cursor.getColumnIndex("blogcurrentlike"))==1){
        	 blog.setCurrentLike(true);
         }
         if(cursor.getInt(cursor.getColumnIndex("blogiscollect"))==1){
        	 blog.setCollect(true);
         }
    	 // Replaces the placeholder user with the cached one, which is null when the user was
    	 // never stored.
    	 blog.setUser(getUser(blog.getUserID()));
         blog.setImgList(splitToGridImages(cursor.getString(cursor.getColumnIndex("blogimagelist"))));
         
         // With fromID 0 or below, the repost stays an empty object whose fields keep their
         // defaults.
         if(blog.getFromID()>0){
        	 ArrayOfVMicroBlog reBlog = blog.getReBlog();
        	 reBlog.setId(cursor.getInt(cursor.getColumnIndex("blogreid")));
			 reBlog.setContent(cursor.getString(cursor.getColumnIndex("blogrecontent")));
			 reBlog.setUserID(cursor.getInt(cursor.getColumnIndex("blogreuserid")));
			 reBlog.setCreatedDate(cursor.getString(cursor.getColumnIndex("blogrecreateddate")));
			 reBlog.setBlogType(cursor.getInt(cursor.getColumnIndex("blogretype")));
			 reBlog.setAttachType(cursor.getInt(cursor.getColumnIndex("blogreattachtype")));
			 reBlog.setAttachTitle(cursor.getString(cursor.getColumnIndex("blogreattachtitle")));
	         reBlog.setAttachLink(cursor.getString(cursor.getColumnIndex("blogreattachlink")));
	         reBlog.setAttachVideo(cursor.getString(cursor.getColumnIndex("blogreattachvideo")));
	         reBlog.setAttachBImg(cursor.getString(cursor.getColumnIndex("blogreattachbimg")));
	         reBlog.setAttachSImg(cursor.getString(cursor.getColumnIndex("blogreattachsimg")));
	         reBlog.setFromID(cursor.getInt(cursor.getColumnIndex("blogrefromid")));
	         reBlog.setAttachDefinedImg(cursor.getString(cursor.getColumnIndex("blogreattachdefinedimg")));
	         reBlog.setSource(cursor.getString(cursor.getColumnIndex("blogresource")));
	         reBlog.setBroadCount(cursor.getInt(cursor.getColumnIndex("blogrebroudcount")));
	         reBlog.setFavCount(cursor.getInt(cursor.getColumnIndex("blogrefavcount")));
	         reBlog.setCommentCount(cursor.getInt(cursor.getColumnIndex("blogrecommentcount")));
	         reBlog.setUserName(cursor.getString(cursor.getColumnIndex("blogreusername")));
	         reBlog.setUserPic(cursor.getInt(cursor.getColumnIndex("blogreuserpic")));
	         reBlog.setUserCert(cursor.getInt(cursor.getColumnIndex("blogreusercert")));
	         reBlog.setCurrentBlogID(cursor.getInt(cursor.getColumnIndex("blogrecurrentblogid")));
	         reBlog.setLatitude(cursor.getString(cursor.getColumnIndex("blogrelatitude")));
	         reBlog.setLongitude(cursor.getString(cursor.getColumnIndex("blogrelongitude")));
	         reBlog.setGroupId(cursor.getInt(cursor.getColumnIndex("blogregroupid")));
	         reBlog.setVideoplayerS(cursor.getString(cursor.getColumnIndex("blogrevideoplayers")));
	         reBlog.setRtspLiveUrl(cursor.getString(cursor.getColumnIndex("blogrertspLiveUrl")));
	         reBlog.setLivePlayUrl(cursor.getString(cursor.getColumnIndex("blogreliveplayurl")));
	         reBlog.setVideoplayer(cursor.getString(cursor.getColumnIndex("blogrevideoplayer")));
	         reBlog.setStatus(cursor.getInt(cursor.getColumnIndex("blogrestatus")));
	         reBlog.setFromStatus(cursor.getString(cursor.getColumnIndex("blogrefromstatus")));
	         reBlog.setPlayCount(cursor.getInt(cursor.getColumnIndex("blogreplaycount")));
	         reBlog.setTimeLength(cursor.getString(cursor.getColumnIndex("blogretimelength")));
	         reBlog.setToUid(cursor.getInt(cursor.getColumnIndex("blogretouid")));
	         reBlog.setPosition(cursor.getString(cursor.getColumnIndex("blogreposition")));
	         reBlog.setTags(cursor.getString(cursor.getColumnIndex("blogretags")));
	         if(cursor.getInt(cursor.getColumnIndex("blogreistop"))==1){
	        	 reBlog.setTop(true);
	         }
	         reBlog.setLikeCount(cursor.getInt(cursor.getColumnIndex("blogrelikecount")));
	         if(cursor.getInt(cursor.getColumnIndex("blogrecurrentlike"))==1){
	        	 reBlog.setCurrentLike(true);
	         }
	         if(cursor.getInt(cursor.getColumnIndex("blogreiscollect"))==1){
	        	 reBlog.setCollect(true);
	         }
	    	 // The repost author is looked up the same way, so it depends on insertBlog having
	    	 // cached that user.
	    	 reBlog.setUser(getUser(reBlog.getUserID()));
	         reBlog.setImgList(splitToGridImages(cursor.getString(cursor.getColumnIndex("blogreimagelist"))));
         }
         return blog;
	}
	
	/*---------------- 
	 * 热门活动操作
	 * -------------------- */
	
  public void insertTableHotRecommendAdvert(List list){
		
		// A null or empty list returns before anything changes, so the old recommendations stay.
		// Otherwise the table is emptied and refilled inside one transaction, and an exception
		// rolls back both steps.
		Cursor c = null;
		if(list==null||list.isEmpty()){
			return;
		}
		try {
			writableDb.beginTransaction();
			//如果该表原有数据，先删除原有数据
			c = writableDb.rawQuery("select * from hotrecomment", null);
			// The delete is issued only when the count query shows rows present.
			if(c!=null&&c.getCount()>0){
				writableDb.execSQL("delete from hotrecomment");
			}
			//插入新数据
			for(int i=0;i<list.size();i++){
				HotRecommendAdvertBean recommend = (HotRecommendAdvertBean) list.get(i);
				ContentValues values = new ContentValues();
				values.put("commend_img", recommend.getImgurl());
				values.put("commend_content", recommend.getSubtitle());
				values.put("recommend_id", recommend.getId());
				values.put("recommend_type", recommend.getType());
				writableDb.insert("hotrecomment", null, values);
			}
			writableDb.setTransactionSuccessful();
		} finally {
			if(c!=null){
				c.close();
			}
			writableDb.endTransaction();
		}
	}
	
	/**
	 * Rebuilds every stored recommendation in cursor order. Returns an empty list when the table
	 * is empty.
	 */
	public List getTabHotRecommendList(){
		
		List<HotRecommendAdvertBean> list=null;
		HotRecommendAdvertBean tabRecommend = null;
		Cursor c=null;
		try {
			c=query("hotrecomment", null, null, null);
			if(c!=null){
				list=new ArrayList<HotRecommendAdvertBean>();
				while(c.moveToNext()){
					tabRecommend = new HotRecommendAdvertBean();
					tabRecommend.setSubtitle(c.getString(c.getColumnIndex("commend_content")));
					tabRecommend.setImgurl(c.getString(c.getColumnIndex("commend_img")));
					tabRecommend.setId(c.getInt(c.getColumnIndex("recommend_id")));
					tabRecommend.setType(c.getInt(c.getColumnIndex("recommend_type")));
					list.add(tabRecommend);
				}
			}
		} finally {
			if(c!=null){
				c.close();
			}
		}

		return list;
	}
	
}
