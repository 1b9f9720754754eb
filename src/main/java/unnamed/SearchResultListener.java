/*
 * Parses a status search reply into the activity's user list data and then either handles an error
 * or shows the results. The first item's error info separates a failed call from real results. An
 * empty reply and an error both close the weibo list's gesture: the refresh header on page 1, or
 * load-more with false on later pages.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

//微博搜索结果处理
public final class SearchResultListener implements Response.Listener<Object> {
	public SearchResultListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onResponse(Object response, Request request) 
	{
		try {
			// On a JSONException the setter is skipped, so the checks below see the list left by
			// an earlier reply.
			NewSearchActivity.setUserListData(activity, ParserJson.parseArrayOfVMicroBlogs(response.toString(), "statuses"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null or empty list means no statuses to show, so only the list gesture is closed.
		if (NewSearchActivity.getUserListData(activity)!=null&&NewSearchActivity.getUserListData(activity).size()>0) 
		{   
        	if (NewSearchActivity.getUserListData(activity) != null && NewSearchActivity.getUserListData(activity).size() > 0) 
        	{     
                 if (NewSearchActivity.getUserListData(activity)
                         .isEmpty() == false) 
                 {
                	     // An error in the first item closes the gesture first. dealError then
                	     // decides whether a new access token is requested.
                	     if(NewSearchActivity.getUserListData(activity).get(0).getErrorInfo() != null)
     					{
     						if (NewSearchActivity.getWeiboPage(activity) == 1) {
     							NewSearchActivity.getWeiboListView(activity).onRefreshComplete(true);
     						} else {
     							NewSearchActivity.getWeiboListView(activity).onMoreComplete(false);
     						}
     						if(NewSearchActivity.getUserListData(activity).get(0).getErrorInfo().dealError(activity))  
     						{
     							activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
     						}             
     						
     					}         	        
     				    else
     				    {             				      
     				       // The count label takes status_total from the first item, so a total of
     				       // 37 shows as (37). appendWeiboResults then adds the whole page.
     				       NewSearchActivity.getWeiboCountText(activity).setText("("+NewSearchActivity.getUserListData(activity).get(0).getStatus_total()+")");
     				       NewSearchActivity.appendWeiboResults(activity, NewSearchActivity.getUserListData(activity));                                             				         
     				    }                		  	      				   
                 }
             }
	    } else {
			if (NewSearchActivity.getWeiboPage(activity) == 1) { 
				NewSearchActivity.getWeiboListView(activity).onRefreshComplete(true);
			} else {
				NewSearchActivity.getWeiboListView(activity).onMoreComplete(false);
			}
		}
	}

}
