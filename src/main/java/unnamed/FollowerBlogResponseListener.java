/*
 * Handles a follower-blog response by parsing its "statuses" array and updating the fragment's
 * list, cache and new-post tip. A null result, an error on the first item, or a JSON failure ends
 * the active refresh or load-more indicator. Good data is marked as followed and appended to the
 * blog list, and a first-page refresh also stores it in the database, replaces the adapter and
 * counts newer posts. The page number then advances, so later calls on the same fragment fetch the
 * following page.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.ShowMedia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 朋友微博网络请求监听
 * 
 */
public final class FollowerBlogResponseListener implements Listener {

	final CircleFragment fragment;
	
	public FollowerBlogResponseListener(CircleFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(Object o, Request request) {
		JSONObject response = (JSONObject) o;
		LogUtil.e("addGetFollowerBlogService = " + response.toString());
			try {
				List<ArrayOfVMicroBlog> result = ParserJson.parseArrayOfVMicroBlogs(response
						.toString(), "statuses");
			// A null parse result is treated like a failed load, so only the indicator is closed
			// and the page number does not advance.
			if (result == null) {
						  if(CircleFragment.isLoadingMore(fragment)) {
								CircleFragment.getListView(fragment).onMoreComplete(true);
						  }else {
								CircleFragment.getListView(fragment).onRefreshComplete(true);
						  }
			} else {
					// An error object on the first item marks the whole response as an error
					// reply.
					if (!result.isEmpty()
							&& result.get(0).getErrorInfo() != null) {
							if (!result.get(0)
									.getErrorInfo().dealError(fragment)) {
									// Only errors that dealError did not handle lead to a token
									// request with a retry message, followed by closing the
									// indicator.
									fragment
											.addGetAccesstokenService(fragment.getString(R.string.MallActivity_loader_fail_try_again));
										  if(CircleFragment.isLoadingMore(fragment)) {
												CircleFragment.getListView(fragment).onMoreComplete(true);
										  }else {
												CircleFragment.getListView(fragment).onRefreshComplete(true);
										  }
							}
					} else {
					       // The broadcast is sent before the list is updated, once for each
					       // non-error response, including an empty one.
					       fragment.sendBroadcast(new Intent("com.calnoto.blogNum"));
							for(int i=0; i<result.size(); i++){
								// Every user in a follower feed is marked as followed before the
								// posts are shown or stored.
								result.get(i).getUser().setFollow(true)	;
							}
							CircleFragment.getBlogList(fragment).addAll(result);			
						// Only refreshes are written to the database for this account and group;
						// load-more pages are not cached.
						if (!CircleFragment.isLoadingMore(fragment)) {
							DB.getInstance(fragment).insertBlog(
									result,
									MainConstants.getAccount().getUserId(),
									fragment.groupID);
						}

						// Page one rebuilds the adapter over the whole blog list, while later
						// pages only notify the existing adapter.
						if (CircleFragment.getPageNumber(fragment) == 1) {
								fragment.onPuaseNineshoot();
								CircleFragment.setWeiboAdapter(fragment, null);						
								CircleFragment.setWeiboAdapter(fragment, new WeiboAdapter(
										fragment, CircleFragment.getBlogList(fragment),
										"HomeActivity"));
								CircleFragment.getListView(fragment)
										.setAdapter(
											CircleFragment.getWeiboAdapter(fragment));
								CircleFragment.getListView(fragment)
										.setMainVisibleItemListener(
										CircleFragment.getWeiboAdapter(fragment));
								// Selecting position 1 scrolls past the first row after the
								// adapter is replaced.
								CircleFragment.getListView(fragment).setSelection(1);
								
									// Passing whether anything arrived tells the list if more data
									// may exist: an empty page passes false.
									CircleFragment.getListView(fragment).onRefreshComplete(
											result != null
													&& !result.isEmpty());
						} else {
							CircleFragment.getWeiboAdapter(fragment)
									.notifyDataSetChanged();
								CircleFragment.getListView(fragment).onMoreComplete(
										result != null
												&& !result.isEmpty());
						}
						// New-post counting runs only for group 0, on page one, with at least one
						// result.
						if (fragment.groupID == 0
								&& CircleFragment.getPageNumber(fragment) == 1
								&& !result.isEmpty()) {
								for (int j = 0; j < result.size(); j++) {
										// Example: if the stored newest id is 100 and the ids are
										// 105, 103 and 99, the count rises by 2 and the tip reads
										// 2 followed by blog_suf_update.
										if (result.get(j).getId() > CircleFragment.getNewestBlogId(fragment)) {
												CircleFragment.incrementFlipCount(fragment);
										}
								}
								// The first item is stored as the newest id, for this account,
								// which assumes the list is ordered newest first.
								CircleFragment.setNewestBlogId(fragment, result.get(0).getId());
											CircleFragment.getPreferences(fragment).putLong(
													"newestBlogId"
													+ MainConstants.getAccount().getUserId(),
													CircleFragment.getNewestBlogId(fragment));
								// The tip and sound are shown once per time the flag is set,
								// because it is cleared immediately.
								if (CircleFragment.isMoreAvailable(fragment)) {
									CircleFragment.setMoreAvailable(fragment, false);
									if (CircleFragment.getFlipCount(fragment) > 0) {
												// The sound preference is stored for each account
												// and defaults to on.
												if(CircleFragment.getPreferences(fragment).getBoolean("isVoiceOpen"+MainConstants.getAccount().getUserId(),true)){
													new ShowMedia(fragment)
															.getCucRing();
												}										
										// Counts at or above the page size show a capped message,
										// since one page cannot reveal how many more exist.
										if (CircleFragment.getFlipCount(fragment) >= MainConstants.REQUEST_PAGE_SIZE) {
											CircleFragment.getNewBlogTip(fragment)
													.setText(
															fragment.getString(R.string.newfirst)
																	+ MainConstants.REQUEST_PAGE_SIZE
																+ fragment.getString(R.string.blog_suf_exceed));
										} else {
											CircleFragment.getNewBlogTip(fragment)
													.setText(
															CircleFragment.getFlipCount(fragment)
																	+ fragment.getString(R.string.blog_suf_update));
										}
									} else {
										CircleFragment.getNewBlogTip(fragment)
												.setText(
														R.string.new_blog_empty);
									}
									if (CircleFragment.getPageNumber(fragment) == 1) {
											CircleFragment.getSortLayout(fragment).startAnimation(CircleFragment.getFadeInAnimation(fragment));
									}
									// The count is cleared after the tip is built, so the next
									// refresh counts from zero.
									CircleFragment.resetFlipCount(fragment);
								}
						}
						// The page number advances for every non-error response, including an
						// empty one.
						CircleFragment.nextPageNumber(fragment);
						}
			}
			} catch (JSONException e) {
				// A malformed response closes the active indicator the same way as a null result,
				// and the page number does not advance.
				e.printStackTrace();
				if(CircleFragment.isLoadingMore(fragment)) {
					CircleFragment.getListView(fragment).onMoreComplete(true);
				}else {
					CircleFragment.getListView(fragment).onRefreshComplete(true);
				}
			}
	}

}
