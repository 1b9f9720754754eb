/*
 * Receives the background poll's response, parses it into posts and asks the service to show a
 * single notification built from the first post and the total count.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.service.BackstageService;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;


public final class BackstagePushResponseListener implements Response.Listener{
	final BackstageService service;

	public BackstagePushResponseListener(BackstageService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// The response is a JSON object; it is turned back into text for the parser.
		try {
			// Parses the array stored under the "statuses" key; any parse failure lands in the
			// catch below, and then no notification is shown.
			List<ArrayOfVMicroBlog> list = ParserJson.parseArrayOfVMicroBlogs(response.toString(),"statuses");
			if (list.size() != 0 && list.size() > 0) {
				// Only the first post is passed, with a text that carries the count, so for three
				// posts the text holds 3.
				service.
				showPushMsg(list.get(0),"收到" + list.size() + "条微博",0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
