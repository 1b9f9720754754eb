/*
 * Handles the reply to a fetch of newer messages. It parses the reply, drops duplicates and local
 * placeholders, puts the remainder at the front of the activity's shared message list and
 * refreshes the adapter. It shares the message list, adapter, list view and latest-message id with
 * the other listeners on the activity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.ErrorInfo;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class MessagesLoadListener implements Listener {

	final DetailPriMsgActivity activity;

    public MessagesLoadListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onResponse(Object response, Request request) {

		String jsonString = (String) response;

		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);
		
		// Cleared before parsing, so the flag is released even when the reply is malformed or
		// carries an error.
		DetailPriMsgActivity.resetFetchingNewer(activity);

		DetailPriMessage detailMessage;
		List<PriMessage> newList = null;
		try {
			detailMessage = ParserJson.parseDetailMessages(jsonString, "messages");
		} catch (JSONException e) {
			detailMessage = null;
			e.printStackTrace();
		}

		if (detailMessage == null) {

			// 数据读取错误
			DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(true);
			
		} else {

			final ErrorInfo errorInfo = detailMessage.getErrorInfo();
			if (errorInfo != null) {
				if (!errorInfo.dealError(activity)) {
					activity.addGetAccesstokenService(activity.getString(R.string.server_unknown_error));
				}
				return;
			}
			
			if (detailMessage.getPriMessages() == null || detailMessage.getPriMessages().isEmpty()) {
			
				// 无更多数据
				return;
			}
			
			newList = detailMessage.getPriMessages();

			// Without a message list there is nothing to merge into, so the parsed messages are
			// dropped.
			if (DetailPriMsgActivity.getMessageList(activity) == null) {
				return;
			}
			
			// 去除重复的数据
			for (int i = 0; i < DetailPriMsgActivity.getMessageList(activity).size(); i++) {
				PriMessage pMesssage = DetailPriMsgActivity.getMessageList(activity).get(i);
				if (pMesssage == null) {
					continue;
				}
				// A local placeholder (negative id with a non-blank attachment URL) is removed
				// from the shared list, and i-- makes the element shifted into slot i be checked
				// next. Otherwise the first new message with the same id is removed from newList.
				// Example: existing ids [5, 8] and new ids [8, 9] leave newList as [9].
				for (int j = 0; j < newList.size(); j++) {
					if (pMesssage.getMsgid() < 0 && pMesssage.getAttachURL() != null
							&& !pMesssage.getAttachURL().trim().equals("")) {
						DetailPriMsgActivity.getMessageList(activity).remove(i);
						i--;
						break;
					}
					if (pMesssage.getMsgid() == newList.get(j).getMsgid()) {
						newList.remove(j);
						break;
					}
				}
			}
			
			// Index 0 puts the fetched messages ahead of everything already shown.
			DetailPriMsgActivity.getMessageList(activity).addAll(0, newList);

			// A last id of 0 is treated as none, so the stored latest id is kept.
			int latestPrimsgId = activity.getPriMsgLastId(newList);
			if (latestPrimsgId != 0) {
    			DetailPriMsgActivity.setLatestPrimsgId(activity, latestPrimsgId);
    		}
			
			if (DetailPriMsgActivity.getMessageAdapter(activity) == null) {
				DetailPriMsgActivity.setMessageAdapter(activity, new DetailPriMsgAdapter(activity,
						DetailPriMsgActivity.getMessageList(activity), DetailPriMsgActivity.getDetailMessage(activity),
						DetailPriMsgActivity.getMessageListView(activity)));
				DetailPriMsgActivity.getMessageListView(activity).setAdapter(DetailPriMsgActivity.getMessageAdapter(activity));
				// Deduplication may have emptied newList, in which case false is passed.
				DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(newList != null && !newList.isEmpty());
				
			} else {
				DetailPriMsgActivity.getMessageAdapter(activity).notifyDataSetChanged();
				DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(newList != null && !newList.isEmpty());
			}

		}
		
	}

}
