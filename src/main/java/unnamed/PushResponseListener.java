/*
 * Turns a JSON push response into a notification and saved state. The "messages" entry is parsed
 * into a PushMsg. When it has real content, its creation time is saved on the service, its id is
 * written to preferences under "tid" and its content is shown. Separately, a type 3 message also
 * stores its id and loads the weibo whose id is the first item parsed from its o field.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.bean.PushMsg;
import com.calnoto.weibo.service.BackstageService;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class PushResponseListener implements Response.Listener<String> {
    public PushResponseListener(BackstageService backstageService) {
        this.service = backstageService;
    }

    final BackstageService service;

    @Override
    public final void onResponse(String response, Request req) {
        try {
            //解析json
            PushMsg parsePushMsg = ParserJson.parsePushMsg(new String(
                    response.toString()), "messages");
            // A null parse result skips both branches, so nothing is shown or stored.
            if (parsePushMsg != null) {
                //没有消息内容和消息推送
                if (parsePushMsg.getContent() == null || parsePushMsg.getContent().equals("null")) {//推送消息为空
                } else {
                    // createtime is in seconds; show() labels the time in ms
                    BackstageService.setLastShowTime(this.service, parsePushMsg.getCreatetime() * 1000);
                    SharedPreferences.Editor edit = BackstageService.getPreferences(this.service).edit();
                    edit.putString("tid", parsePushMsg.getId() + "");
                    edit.commit();
                    this.service.show(parsePushMsg.getContent(), 99999);
                }
                // This check does not depend on the content check above, so a type 3 message with
                // no text still records its id and loads its weibo.
                if (parsePushMsg.getType() == 3) {
                    SharedPreferences.Editor edit = BackstageService.getPreferences(this.service).edit();
                    String o = parsePushMsg.getO();
                    edit.putString("tid", parsePushMsg.getId() + "");
                    edit.commit();
                    try {
                        String[] parseO = ParserJson.parseO(o);
                        // Only the first element is used; a null array loads nothing, although
                        // "tid" has already been committed.
                        if (parseO != null) {
                            BackstageService.loadWeiboById(this.service, parseO[0]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
