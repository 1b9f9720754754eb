/*
 * Sends the app's follow, favourite, post-management and post-lookup requests, each as a string
 * request through VolleyTools with the reply going to the caller's Listener. Every method except
 * apps builds a fresh parameter map holding the target id, the access token of
 * MainConstants.getAccount() and the api_key. Because each of those methods reads the token
 * straight off getAccount(), they need a signed-in account.
 */
package com.calnoto.weibo.service;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

public class AddService {
  
    /**
     * Follows the author of microBlog, sending the author's user id as ouid with no error
     * listener; the appended empty string turns the id into the map's String value.
     */
    public static void followCreate(ArrayOfVMicroBlog microBlog,Listener mListener,Context mContext){
        Map<String, String> n= new HashMap<String, String>();
        n.put("ouid", microBlog.getUserID()+"");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_CREATE_EX, n,
                mListener,null);
    }

    /**
     * Takes the same parameters as followCreate and differs only in endpoint, so any key change
     * here likely belongs in both.
     */
    public static void followDestroy(ArrayOfVMicroBlog microBlog,Listener mListener,Context mContext){
        Map<String, String> n= new HashMap<String, String>();
        n.put("ouid", microBlog.getUserID()+"");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_DESTROY_EX, n,
                mListener,null);
    }
    /**
     * Favourites are keyed by the post id (tid), not by the author's user id as in the follow
     * calls.
     */
    public static void favWeiboCreate(ArrayOfVMicroBlog microBlog,Listener mListener,Context mContext){
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", microBlog.getId()+"");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_FAVORITES_CREATE_EX, n,
                mListener,null);
    }
    /**
     * Mirror of favWeiboCreate with the same tid, token and api_key, posted to the destroy
     * endpoint.
     */
    public static void favWeiboDestroy(ArrayOfVMicroBlog microBlog,Listener mListener,Context mContext){
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", microBlog.getId()+"");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_FAVORITES_DESTROY, n,
                mListener,null);
    }
    /**
     * Unlike the other calls there is no parameter map; the token arguments go into the URL query
     * string and the three-argument requestString is used.
     */
    public static void apps(Listener mListener,Context mContext){
        VolleyTools.requestString(UrlConstants.URL_APP_STORE+"?"+UrlConstants.makeApiTokenArgs(), 
                 mListener,null); 
    }
    
    /**
     * Requests one page of reposts of post tid, with count fixed to
     * MainConstants.REQUEST_PAGE_SIZE and a 160 by 120 width and height sent on every call.
     */
    public static void repostList(int tid,int page,Context context,Listener listener){
        Map<String, String> n= new HashMap<String, String>();
        int w=MainConstants.REQUEST_PAGE_SIZE;
        n.put("tid", ""+tid);
        n.put("page", ""+page);
        n.put("count", ""+w);
        n.put("width", "160");
        n.put("height", "120");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_STATUSES_REPORT, n, listener, null);
    }
    
    /**
     * Same paging scheme as repostList (page number plus REQUEST_PAGE_SIZE), but the post id is
     * read from blogInfo.
     */
    public static void getWeiboCommentListService(ArrayOfVMicroBlog blogInfo, int page, Listener listener,Context context) {
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", ""+blogInfo.getId());
        n.put("page", ""+page);
        n.put("count",""+ MainConstants.REQUEST_PAGE_SIZE);
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_COMMENT_BLOG, n, listener, null);
    }

    /**
     * Sends only tid, api_key and token; the order of puts into a HashMap has no effect on the
     * request.
     */
    public static void blogOntopService(int tid, Context context,Listener getCallBack) {
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", ""+tid);
        n.put("api_key", "YOUR_API_KEY");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        VolleyTools.requestString(UrlConstants.URL_STATUSES_ONTOP, n, getCallBack, null);
    }
    public static void blogDestroyService(int tid, Context context,Listener getCallBack) {
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", ""+tid);
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_STATUSES_DESTROY, n, getCallBack, null);
    }
    
    /**
     * Fetches one post and also sends the current user's id as cuid, which becomes 0 when
     * getAccount() returns null.
     */
    public static void getWeiboById(int tid, Context context, Listener getCallBack){
        int uid=MainConstants.getAccount()==null?0:MainConstants.getAccount().getUserId();
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", ""+tid);
        n.put("cuid", ""+uid);
        n.put("width", "160");
        n.put("height", "120");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        n.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_STATUSES_SHOW, n, getCallBack, null);
    }
    /**
     * Overload that omits cuid and passes the caller's ErrorListener, so failures reach the caller
     * instead of being dropped.
     */
    public static void getWeiboById(int tid, Context context,
            Listener getCallBack,ErrorListener l){
        Map<String, String> n= new HashMap<String, String>();
        n.put("tid", ""+tid);
        n.put("width", "160");
        n.put("height", "120");
        n.put("api_key", "YOUR_API_KEY");
        n.put("access_token",MainConstants.getAccount().getAccess_token());
        VolleyTools.requestString(UrlConstants.URL_STATUSES_SHOW, n, getCallBack, l);
    }
}
