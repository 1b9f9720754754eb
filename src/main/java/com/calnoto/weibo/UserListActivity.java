/*
 * Shows a paged list of users whose source is chosen by the integer service_key extra, with the
 * tag extra as the title. addService builds the URL and parameters for the current key and page
 * and sends them through VolleyTools, using listener objects built from this activity.
 * onUserListResult parses each user list response, appends it to userList, completes the
 * pull-to-refresh header or footer, and chooses between the list and the empty views. Listener
 * classes outside this type reach its private fields through the static accessors. For the user's
 * own list, a group header loads follower groups and offers them in a popup, and requestFriends
 * sends a friends request filtered by the selected group.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import unnamed.UserListErrorListener;
import unnamed.UserListFriendsErrorListener;
import unnamed.UserListGroupSelectListener;
import unnamed.UserListHandler;
import unnamed.UserListMoreListener;
import unnamed.UserListRawResponseListener;
import unnamed.UserListRefreshListener;
import unnamed.UserListServiceResponseListener;
import unnamed.FollowerGroupsResponseListener;

public class UserListActivity extends BaseActivity {
    private ListView listView;
    private View emptyContainer;
    private TextView emptyView, emptyText, nameView;
    static int pageStatusFlag = 0;
    /**
     * Static like pageStatusFlag, so every instance adds to the same counter in onKeyDown, and
     * nothing shown resets it.
     */
    static int backPressCount = 0;
    private ImageView emptyIcon, groupArrow;
    /**
     * page starts at 1 and is advanced by onUserListResult after any successful parse that leaves
     * userList non-empty; the accessors below can also reset or advance it.
     */
    private int pageSize = 19, serviceKey = -1, page = 1, userId, selectedGroup = 0;
    private Uri photoUri;
    private UserAdapter userAdapter;
    private ImageButton backButton;
    private TextView titleView;
    private TextView sexView;
    private TextView addressView;
    private TextView introView;
    /**
     * searchKey is filled only for the search service keys; requestUrl holds the URL chosen by the
     * last addService call.
     */
    private String tag = "", url, searchKey = "", requestUrl;
    private List userList;
    private Handler handler = new UserListHandler(this);
    boolean hasPendingTask = false;
    private MediaUtils mediaUtils;
    private boolean isYourself;
    /**
     * Rebuilt on every addService call, so parameters from an earlier key or page never carry
     * over.
     */
    private HashMap requestParams;
    /**
     * Follower groups for the popup, stored through setGroups; null until something stores them.
     */
    private List groups;
    private RelativeLayout groupLayout;
    /**
     * Holds only the latest groups request, so onDestroy can cancel just that one.
     */
    private Request request;

    // Parses a user list response and updates the list, footer state and empty tip
    public static void onUserListResult(UserListActivity activity, String response) {
        // Every outcome starts with the plain empty text hidden and the list shown; the branches
        // below may hide the list again.
        activity.emptyView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        if (response != null && !"".equals(response)) {
            List list;
            // A JSONException is logged and then handled exactly like a null parse result.
            try {
                list = ParserJson.parseUserList(response);
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
            // Only the follow and fans titles get the icon tip here; for other titles the list
            // stays shown.
            if (list == null) {
                if (activity.tag.equals(activity.getString(R.string.page_follow_title))
                        || activity.tag.equals(activity.getString(R.string.page_fans_title))) {
                    activity.showEmptyTip(activity.tag);
                }
            } else if (!list.isEmpty() && ((ArrayOfVUser) list.get(0)).getErrorInfo() != null) {
                if (((ArrayOfVUser) list.get(0)).getErrorInfo().dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.token_failed_user_list));
                }
                // With page equal to 2 the header refresh is completed, and with any other page
                // the load-more footer; page is not advanced on this path.
                if (activity.page == 2) {
                    ((PullToRefreshListView) activity.listView).onRefreshComplete(true);
                } else {
                    ((PullToRefreshListView) activity.listView).onMoreComplete(true);
                }
                if (activity.tag.equals(activity.getString(R.string.page_follow_title))
                        || activity.tag.equals(activity.getString(R.string.page_fans_title))) {
                    activity.showEmptyTip(activity.tag);
                }
            } else {
                // New users are appended, so the size test below looks at all pages loaded so far,
                // not at this response alone.
                activity.userList.addAll(list);
                if (activity.userList.size() == 0) {
                    if (!activity.tag.equals(activity.getString(R.string.page_follow_title))
                            && !activity.tag.equals(activity.getString(R.string.page_fans_title))) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    } else {
                        activity.showEmptyTip(activity.tag);
                    }
                } else {
                    // The first non-empty result creates the adapter and ends a refresh; later
                    // results only notify it and end a load-more. The flag passed is false when
                    // this response added nothing.
                    if (activity.userAdapter == null) {
                        activity.userAdapter = new UserAdapter(activity, activity.userList, activity.serviceKey);
                        activity.listView.setAdapter(activity.userAdapter);
                        ((PullToRefreshListView) activity.listView).onRefreshComplete(!list.isEmpty());
                    } else {
                        activity.userAdapter.notifyDataSetChanged();
                        ((PullToRefreshListView) activity.listView).onMoreComplete(!list.isEmpty());
                    }
                    // Service key 10055 requests a fixed count of 50 with no page parameter, and
                    // its footer is hidden after every load.
                    if (activity.serviceKey == 10055) {
                        ((PullToRefreshListView) activity.listView).footerVisible(false);
                    }
                    // Advanced even when this response was empty but earlier pages filled the
                    // list; for example, page 3 returning nothing moves page to 4.
                    activity.page++;
                }
            }
        } else {
            // A null or empty response completes the header or footer with the same page-2 test,
            // and follow and fans titles show the icon tip.
            if (activity.page == 2) {
                ((PullToRefreshListView) activity.listView).onRefreshComplete(true);
            } else {
                ((PullToRefreshListView) activity.listView).onMoreComplete(true);
            }
            if (activity.tag.equals(activity.getString(R.string.page_follow_title))
                    || activity.tag.equals(activity.getString(R.string.page_fans_title))) {
                activity.showEmptyTip(activity.tag);
            }
        }
    }

    public static List<ArrayOfTMicroBlogFollowerGroup> getGroups(UserListActivity activity) {
        return activity.groups;
    }

    public static List setGroups(UserListActivity activity, List groups) {
        activity.groups = groups;
        return groups;
    }

    public static TextView getEmptyView(UserListActivity activity) {
        return activity.emptyView;
    }

    public static int getServiceKey(UserListActivity activity) {
        return activity.serviceKey;
    }

    public static UserAdapter getUserAdapter(UserListActivity activity) {
        return activity.userAdapter;
    }

    public static List getUserList(UserListActivity activity) {
        return activity.userList;
    }

    public static ListView getListView(UserListActivity activity) {
        return activity.listView;
    }

    public static TextView getNameView(UserListActivity activity) {
        return activity.nameView;
    }

    public static int getPage(UserListActivity activity) {
        return activity.page;
    }

    /**
     * Always sets page back to 1 and returns 1.
     */
    public static int resetPage(UserListActivity activity) {
        activity.page = 1;
        return 1;
    }

    /**
     * Post-increment: returns the page before advancing, so a page of 3 returns 3 and leaves page
     * at 4.
     */
    public static int nextPage(UserListActivity activity) {
        return activity.page++;
    }

    public static int getSelectedGroup(UserListActivity activity) {
        return activity.selectedGroup;
    }

    public static int setSelectedGroup(UserListActivity activity, int group) {
        activity.selectedGroup = group;
        return group;
    }

    public static UserAdapter setUserAdapter(UserListActivity activity, UserAdapter adapter) {
        activity.userAdapter = adapter;
        return adapter;
    }

    public static List setUserList(UserListActivity activity, List list) {
        activity.userList = list;
        return list;
    }

    /**
     * Uses the same friends URL as service keys 10026 and 10027, plus a group parameter from
     * selectedGroup, and has its own listener pair instead of the one in addService.
     */
    public static void requestFriends(UserListActivity activity) {
        HashMap requestParams = new HashMap();
        requestParams.put("uid", "" + activity.userId);
        requestParams.put("group", "" + activity.selectedGroup);
        requestParams.put("page", "" + activity.page);
        requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
        requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
        requestParams.put("api_key", "YOUR_API_KEY");
        VolleyTools.requestString(UrlConstants.URL_FRIENDS, requestParams, new UserListRawResponseListener(activity), new UserListFriendsErrorListener(activity));
    }

    /**
     * Runs after onCreate as well, so on the first display of the follow list the groups request
     * is also sent from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.page_follow_title).equals(tag)) {
            requestGroups();
        }
    }
    /**
     * Extras are read only when present; without any extras serviceKey stays -1 and tag stays
     * empty, while Bundle.getInt yields 0 for a key missing from a present bundle.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.user_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceKey = bundle.getInt("service_key");
            userId = bundle.getInt("userID");
            tag = bundle.getString("tag");
            url = bundle.getString("url");
            isYourself = bundle.getBoolean("isYourself");
            // These three keys are the ones addService routes to user search, which sends
            // searchKey as q.
            if (serviceKey == 10060 || serviceKey == 10106 || serviceKey == 10107) {
                searchKey = bundle.getString("search_key");
            }
            // The group header is wired only for the user's own list, and only once, since
            // groupLayout is null until it is found here.
            if (isYourself && groupLayout == null) {
                groupLayout = (RelativeLayout) this.findViewById(R.id.groupLayout);
                groupLayout.setOnClickListener(this);
                groupArrow = (ImageView) this.findViewById(R.id.arrow_idR);
                groupArrow.setVisibility(View.VISIBLE);
                nameView = (TextView) this.findViewById(R.id.titleText);
                nameView.setText(MainConstants.getAccount().getUserName());
                requestGroups();
            }
        }
        emptyView = (TextView) findViewById(R.id.emptyViewR);
        listView = (ListView) findViewById(R.id.listViewR);
        // A fresh list for each activity; onUserListResult appends to it, and addService reads its
        // size for key 10159.
        userList = new ArrayList();
        ((PullToRefreshListView) listView).setOnRefreshListener(new UserListRefreshListener(this));
        ((PullToRefreshListView) listView).setOnMoreListener(new UserListMoreListener(this));
        titleView = (TextView) this.findViewById(R.id.titleText);
        titleView.setText(tag);
        backButton = (ImageButton) this.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        emptyContainer = findViewById(R.id.emptyContainerR);
        emptyIcon = (ImageView) emptyContainer.findViewById(R.id.emptyIcon);
        emptyText = (TextView) emptyContainer.findViewById(R.id.emptyText);
        ((PullToRefreshListView) listView).setRefresh();
        ((PullToRefreshListView) listView).setFooterDividersEnabled(false);
    }
    /**
     * The page sent is whatever page holds at call time. Keys the switch does not match add no
     * parameters and leave requestUrl as it was.
     */
    public void addService() {
		requestParams = new HashMap();
		switch (serviceKey) {

		case 10026:
		case 10027:
			requestUrl = UrlConstants.URL_FRIENDS;
			requestParams.put("uid", "" + userId);
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		case 10028:
		case 10029:
			requestUrl = UrlConstants.URL_FRIENDSHIPS_FOLLOWERS;
			requestParams.put("uid", "" + userId);
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		// Suggestions ask for 50 users at once and send no page, so repeated calls send identical
		// parameters.
		case 10055:
			requestUrl = UrlConstants.URL_USER_SUGGESTIONS_MAYINTERESTED;
			requestParams.put("uid", "" + MainConstants.getAccount().getUserId());
			requestParams.put("count", "50");
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		
		// The four rank keys differ only in usertype; 10057 and 10059 send identical parameters.
		case 10056:
			requestUrl = UrlConstants.URL_USER_RANK;
			requestParams.put("usertype", "1");
			requestParams.put("listtype", "LastMicroBlogList");
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		case 10057:
			requestUrl = UrlConstants.URL_USER_RANK;
			requestParams.put("usertype", "5");
			requestParams.put("listtype", "LastMicroBlogList");
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		case 10059:
			requestUrl = UrlConstants.URL_USER_RANK;
			requestParams.put("usertype", "5");
			requestParams.put("listtype", "LastMicroBlogList");
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		case 10061:
			requestUrl = UrlConstants.URL_USER_RANK;
			requestParams.put("usertype", "0");
			requestParams.put("listtype", "LastMicroBlogList");
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
			
		case 10159:
			// tid is the index of the last loaded user: with 20 users loaded it is 19, and with
			// none it is 0; the URL comes from the url intent extra.
			int tid = 0;
			if(userList != null && !userList.isEmpty()){
				tid = userList.size() - 1;
			}
			requestUrl = url;
			requestParams.put("tid", "" + tid);
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("api_key", "YOUR_API_KEY");
			requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
			break;
			
		case 10060:
		case 10106:
		case 10107:
			// Search sends no access token, only the query, paging, a fixed typeid of 0 and the
			// account's user id.
			requestUrl = UrlConstants.URL_USER_SEARCH;
			requestParams.put("q", searchKey);
			requestParams.put("page", "" + page);
			requestParams.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
			requestParams.put("typeid", "0");
			requestParams.put("uid", "" + MainConstants.getAccount().getUserId());
			requestParams.put("api_key", "YOUR_API_KEY");
			break;
		}

		// Only an empty-string URL skips the request; requestParams was just created and is never
		// null here.
		if (!"".equals(requestUrl) && requestParams != null) {
			VolleyTools.requestString(requestUrl, requestParams, new UserListServiceResponseListener(this), new UserListErrorListener(this));
		}
    }
    
    /**
     * Stores the returned Request so onDestroy can cancel it; each call replaces the previously
     * stored one.
     */
    private void requestGroups(){
        HashMap requestParams = new HashMap();
        requestParams.put("uid", "" + MainConstants.getAccount().getUserId());
        requestParams.put("access_token", MainConstants.getAccount().getAccess_token());
        requestParams.put("api_key", "YOUR_API_KEY");
        request = VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_GROUPS, requestParams, new FollowerGroupsResponseListener(this), null);

    };
    /**
     * Back clears the shared isFromHomeBack flag before finishing.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
        	MainConstants.isFromHomeBack = false;
            finish();
        }else if(v == groupLayout){
            // A new MediaUtils is built on each tap and kept in mediaUtils, which closePopupwindow
            // and onActivityResult use later; the select listener is attached after the popup is
            // shown.
            mediaUtils =  new MediaUtils(UserListActivity.this);
            mediaUtils.showPopupWindowGroup(groups, selectedGroup, groupLayout);
            mediaUtils.setGroupSelectListener(new UserListGroupSelectListener(this));
        }
    }

    /**
     * The icon is set for every tag, but the text changes only for follow and fans; any other tag
     * keeps whatever text the view already has.
     */
    @SuppressLint("NewApi")
	private void showEmptyTip(String tag) {
        emptyIcon.setBackgroundResource(R.drawable.frame_alphart_emptyfollow);
        if (tag.equals(getString(R.string.page_follow_title))) {
            emptyText.setText("暂无关注,去关注更多好友吧");
        } else if (tag.equals(getString(R.string.page_fans_title))) {
            emptyText.setText("暂无粉丝,让朋友们来关注你吧");
        }
        emptyContainer.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 107 refreshes groups only when a result intent came back, and closes the popup
        // either way.
        if(107 == requestCode){
            LogUtil.e("onActivityResult " + data);
            if(data != null){
                requestGroups();
            }
            closePopupwindow();
        }else if(101 == requestCode){
        	// After request 101, if the shared isFromHomeBack flag is set, every activity except
        	// MainNewActivity is popped.
        	if(MainConstants.isFromHomeBack){
        		UIUtils.popAllExcept(MainNewActivity.class);
        	}
        }else if (9 != requestCode && mediaUtils != null){
            // For any other code except 9, and only once a MediaUtils exists, the original URI is
            // copied; photoUri keeps that value for later results.
            photoUri = mediaUtils.getOriginalUri();
        }
        // A stored photoUri lets later calls pass this check even when data is null.
        if (data == null && photoUri == null) {
            return;
        }
        switch (requestCode) {
        // Request 9 copies the addr, jieshao and sex extras into addressView, introView and
        // sexView.
        case 9:
            addressView.setText(data.getStringExtra("addr"));
            introView.setText(data.getStringExtra("jieshao"));
            sexView.setText(data.getStringExtra("sex"));
            break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only counts the press; returning super's result keeps the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressCount++;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void closePopupwindow() {
        // Dismisses only when a MediaUtils exists and getPopMedia reports true.
        if (mediaUtils != null && mediaUtils.getPopMedia()) {
            mediaUtils.dismissPopMedia();
        }
    }
	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy, so a groups response arriving later is not delivered
		// to this activity.
		if(request != null){
			request.cancel();
		}
		super.onDestroy();
	}


}
