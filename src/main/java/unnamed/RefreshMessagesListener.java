/*
 * Handles the reply for one page of messages. It stores the parsed detail message on the activity,
 * appends its messages to the shared list and attaches or refreshes the adapter. It then positions
 * the list and advances the page counter; on the first page it also records the latest-message id.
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

public final class RefreshMessagesListener implements Listener {

	final DetailPriMsgActivity activity;

    public RefreshMessagesListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public final void onResponse(Object response, Request request) {

		String jsonString = (String) response;

		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);

		DetailPriMessage detailMessage = null;
		try {
			// On a JSON error the stored detail message is kept (the local cache is saved from
			// it), and the read error is reported below.
			detailMessage = ParserJson.parseDetailMessages(jsonString, "messages");
			// A parse that returns null without throwing still overwrites the stored detail
			// message with null.
			DetailPriMsgActivity.setDetailMessage(activity, detailMessage);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (detailMessage == null) {

			// 数据读取错误
			DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(true);
		} else {

			ErrorInfo errorInfo = DetailPriMsgActivity.getDetailMessage(activity).getErrorInfo();
			if (errorInfo != null) {
				if (!errorInfo.dealError(activity)) {
					activity.addGetAccesstokenService(activity.getString(R.string.server_unknown_error));
				}
			} else {
				List<PriMessage> newList = DetailPriMsgActivity.getDetailMessage(activity).getPriMessages();

				if (newList != null && !newList.isEmpty()) {

					if (DetailPriMsgActivity.getMessageList(activity) != null) {
    					// Inserting at size() appends, so each page lands after the ones already
    					// loaded.
    					DetailPriMsgActivity.getMessageList(activity).addAll(DetailPriMsgActivity.getMessageList(activity).size(), newList);
					}

					if (DetailPriMsgActivity.getMessageAdapter(activity) == null) {
						DetailPriMsgActivity.setMessageAdapter(activity, new DetailPriMsgAdapter(activity,
								DetailPriMsgActivity.getMessageList(activity), DetailPriMsgActivity.getDetailMessage(activity),
								DetailPriMsgActivity.getMessageListView(activity)));
						DetailPriMsgActivity.getMessageListView(activity).setAdapter(DetailPriMsgActivity.getMessageAdapter(activity));
					} else {
						DetailPriMsgActivity.getMessageListView(activity).setAdapter(DetailPriMsgActivity.getMessageAdapter(activity));
						DetailPriMsgActivity.getMessageAdapter(activity).notifyDataSetChanged();
					}

					// The list scrolls to its last row only on the first page with a total under
					// 99, otherwise to the top. Example: page 1 with a total of 40 selects index
					// size - 1.
					if (DetailPriMsgActivity.getPageNumber(activity) == 1
							&& DetailPriMsgActivity.getTotalMessageNumber(activity) < 99) {
						DetailPriMsgActivity.getMessageListView(activity).setSelection(DetailPriMsgActivity.getMessageList(activity).size() - 1);
					} else {
						DetailPriMsgActivity.getMessageListView(activity).setSelection(0);
					}

					DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(true);
					// 第一页记录最后的消息id，之后的新消息从它开始加载
					if (DetailPriMsgActivity.getPageNumber(activity) == 1) {
						DetailPriMsgActivity.setLatestPrimsgId(activity, activity.getPriMsgLastId(newList));
					}
					// The page number advances only when a page brought messages; an empty reply
					// leaves it unchanged.
					DetailPriMsgActivity.incrementPageNumber(activity);

				} else {
					// An empty or missing list passes false to the load-more state.
					DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(false);
				}
			}
		}
	}

}
