/*
 * Runs a background Android service that polls for push messages on a Timer and raises status-bar
 * notifications. onCreate sets up the preferences, notification manager and UploadDataService,
 * then starts a BackstagePushTask. The static accessors and the static readPushMessage and
 * loadWeiboById let that task and its response listeners read and change this instance's state,
 * such as lastTid and lastShowTime. All of that state is set in onCreate, so none of the static
 * helpers may run before it.
 */
package com.calnoto.weibo.service;

import com.calnoto.weibo.R;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.StartActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BackstagePushTask;
import unnamed.BackstagePushResponseListener;
import unnamed.PushResponseListener;
import unnamed.PushErrorListener;


public class BackstageService extends Service {

	/**
	 * Period between poll runs: 60 * 1000 = 60000 ms, one minute.
	 */
	private int pollIntervalMillis = 60 * 1000;

	/**
	 * Starts at service creation time; show treats -1 as unset and resets it to the current time.
	 */
	private long lastShowTime = System.currentTimeMillis();

	private int lastMessageId = -1;
	private String lastTid = "";
	private Context context;
	private Timer timer;
	private TimerTask timerTask;

	private NotificationManager notificationManager;

	private PreferencesUtils preferencesUtils;
	private SharedPreferences sharedPreferences;

	private UploadDataService uploadDataService;

	// Accessors used by the push task and its response listeners.
	public static long setLastShowTime(BackstageService service, long lastShowTime) {
		service.lastShowTime = lastShowTime;
		return lastShowTime;
	}

	public static PreferencesUtils getPreferencesUtils(BackstageService service) {
		return service.preferencesUtils;
	}

	public static String setLastTid(BackstageService service, String lastTid) {
		service.lastTid = lastTid;
		return lastTid;
	}

	public static UploadDataService getUploadDataService(BackstageService service) {
		return service.uploadDataService;
	}

	public static Context getServiceContext(BackstageService service) {
		return service.context;
	}

	public static SharedPreferences getPreferences(BackstageService service) {
		return service.sharedPreferences;
	}

	public static String getLastTid(BackstageService service) {
		return service.lastTid;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		context = this;
		preferencesUtils = new PreferencesUtils(context);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The "last_id" file holds, under key "tid", the id that readPushMessage sends as from_id.
		sharedPreferences = getSharedPreferences("last_id", MODE_PRIVATE);

		uploadDataService = new UploadDataService();

		// Cancels any earlier timer so that a single polling schedule runs.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timerTask = new BackstagePushTask(this);
		// The first run comes after 10 ms, then one every 60000 ms, on the Timer's own thread
		// rather than the main thread.
		timer.schedule(timerTask, 10, pollIntervalMillis);
	}

	@Override
	public void onDestroy() {
		// The polling thread ends with the service.
		timer.cancel();
		super.onDestroy();
	}

	public static void readPushMessage(BackstageService service) {
		// Defaults to 0 when no id is stored; a stored non-numeric value makes parseInt throw
		// NumberFormatException.
		int from_id = Integer.parseInt(service.sharedPreferences.getString("tid", "0"));
		String url = UrlConstants.URL_PUSH_MESSAGE
				+ "?"
				+ UrlConstants.userPushMessage(from_id, MainConstants
						.getAccount().getAccess_token());
		LogUtil.i("pushMessage readPushMessage url = " + url);
		// Successful replies go to PushResponseListener and failures to PushErrorListener, both
		// bound to this service.
		VolleyTools.requestString(url, new PushResponseListener(
				service), new PushErrorListener(
				service));
	}

	public static void loadWeiboById(BackstageService service, String weibo_id) {
		String url = UrlConstants.URL_GET_WEIBOBYID
				+ "?"
				+ UrlConstants.getWeiboByID(weibo_id, MainConstants.getAccount()
						.getAccess_token());
		LogUtil.i("pushMessage getWeiboById url = " + url);
		// Fetches one post as JSON for BackstagePushResponseListener, with no error listener.
		VolleyTools.loadJsonObject(url,
				new BackstagePushResponseListener(service), null);
	}
	/**
	 * Notifies with id 11 and opens DetailBlogActivity on the given post with from_type 1. Because
	 * id 11 differs from show's id 10, both notifications can be visible at once.
	 */
	public void showPushMsg(ArrayOfVMicroBlog blog,String txt,int toWhere){
	    Intent intent = new Intent(this, DetailBlogActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("toWhere", toWhere);
        intent.putExtra("from_type", 1);
        intent.putExtras(new Bundle());
        intent.putExtra("blog", blog);
        LogUtil.e("adapter blog="+blog);

        notify(11, intent, txt);
	}

	/** Posts txt under id, opening intent when tapped; dismissed when tapped. */
	private void notify(int id, Intent intent, String txt) {
        // Request code 188 is shared by both notifications; FLAG_CANCEL_CURRENT drops any earlier
        // matching PendingIntent so the new extras take effect.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 188, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(txt).setContentTitle(getString(R.string.app_name)).setContentText(txt)
                        .setContentIntent(contentIntent).setAutoCancel(true).build();
        notificationManager.notify(id, notification);
	}
	   /**
	    * Turns an epoch-millisecond time into a relative label by comparing its calendar fields
	    * with now, checking from the largest unit down: year, month, day, then hour.
	    */
	   public String getHumanCtime(long ctime){
	        Calendar c=Calendar.getInstance();
	        c.setTimeInMillis(ctime);
	        int yearCtime=c.get(Calendar.YEAR);
	        int month=c.get(Calendar.MONTH)+1;;
	        int day=c.get(Calendar.DAY_OF_MONTH);;
	        int hour=c.get(Calendar.HOUR_OF_DAY);
	        int minue=c.get(Calendar.MINUTE);
	        String tSubStr=String.format("%d点%d分", hour,minue)+"//"+Long.toString(ctime);
	        String result=null;
	        
	        c=Calendar.getInstance();
	        int yearNow=c.get(Calendar.YEAR);
	        int monthNow=c.get(Calendar.MONTH)+1;;
	        int dayNow=c.get(Calendar.DAY_OF_MONTH);;
	        int hourNow=c.get(Calendar.HOUR_OF_DAY);
	        int minueNow=c.get(Calendar.MINUTE);
	       
	        // Any year difference returns the full year-month-day date. Checking it first means a
	        // date in December of last year is never compared with January only by month.
	        int yearMinute=yearNow-yearCtime;
	        if(yearMinute>0||yearMinute<0){
	            result=String.format("%d年%d月%d日",yearCtime,month,day);
	            return result;
	        }
	        // Same year but a different month gives the month and day.
	        int monthMinute=monthNow-month;
	        if(monthMinute>0||monthMinute<0){
	            result=String.format("%d月%d日",month,day);
	            return result;
	        }
	        int minuteDayNow=dayNow-day;
	        
	        // One day back gives the yesterday label and two days back the day-before label; more
	        // gives the date.
	        if(minuteDayNow>0){
	            if(minuteDayNow==1){
	                result="昨天";
	            }
	            else if(minuteDayNow==2){
	                result="前天";
	            }
	            else{
	                result=String.format("%d月%d日",month,day);
	            }
	            return result;
	        }
	        // A day later in the month than today gives the date.
	        if(minuteDayNow<0){
	            result=String.format("%d月%d日",month,day);
	            return result;
	        }
	        int minuteHour=hourNow-hour;
	        // Same day with an hour difference of zero or less gives the minute count, with 0
	        // shown as 1. For example, 14:05 against now 14:20 gives 15.
	        if(minuteHour<=0){
	            int m=minueNow-minue;
	            if(m==0)m=1;
	            result=String.format("%d分钟前",m);
	            return result;
	        }
	        // For 13:50 against 14:10, m = -40, so the label is -40 + 60 = 20 minutes; for 13:10
	        // against 14:20, m = 10 >= 0 gives the one-hour label.
	        if(minuteHour==1){
	            int m=minueNow-minue;
	            if(m>=0){
	                result="1小时前";
	                return result;
	            }
	            else{
	                result=String.format("%d分钟前",m+60);
	                return result;
	            }
	        }
	        else {
	            if(minuteHour<0){
	                result=String.format("%d月%d日",month,day);
	                return result;
	            }else{
	                // An hour difference of two or more gives the hour count, for example 3 for
	                // 11:00 against 14:30.
	                result=String.format("%d小时前",minuteHour);
	                return result;
	            }
	            
	        }
	    }
	/**
	 * Prepends the relative time of lastShowTime to txt and notifies with id 10, opening
	 * StartActivity with the toWhere extra.
	 */
	public void show(String txt,int toWhere){
		  if(lastShowTime==-1){
              lastShowTime = System.currentTimeMillis();
          }
        
          String timeStr=this.getHumanCtime(lastShowTime);
          txt=""+timeStr+txt;
      
        Intent intent = new Intent(this, StartActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("toWhere", toWhere);

        notify(10, intent, txt);
	}

	/**
	 * True when the most recent running task's top activity belongs to package com.calnoto.weibo.
	 */
	public static boolean isTopActivity(Context context) {
		boolean isTop = false;

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// getRunningTasks(1) returns at most the most recent task. Despite its name,
		// shortClassName holds the package name of that task's top activity.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list.size() > 0) {
			ComponentName cn = list.get(0).topActivity;
			String shortClassName = cn.getPackageName();

			if ("com.calnoto.weibo".equals(shortClassName)) {
				isTop = true;
			}
		}

		return isTop;
	}
}
