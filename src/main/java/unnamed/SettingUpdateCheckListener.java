/*
 * Handles the version check reply. The progress dialog is closed first, then the JSON is parsed
 * into an UpdateClientBean. Either UIUtils starts an update or a toast says none is needed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingUpdateCheckListener implements Response.Listener {

	final SettingActivity activity;

	public SettingUpdateCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		JSONObject response = (JSONObject) o;
		SettingActivity.getProgressDialog(activity).dismiss();
		if (response != null) {
			UpdateClientBean updateClientBean = null;
			try {
				updateClientBean = ParserJson.parseClientUpdate(
						response.toString(), "result");
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure returns with no toast; the dialog is already dismissed by then.
				return;
			}
			if (updateClientBean.getErrorInfo() != null) {
				// A token error (dealError false) starts the token service.
				if (!updateClientBean.getErrorInfo().dealError(activity)) {
					activity.addGetAccesstokenService(null);
				}
			}

			// This check runs even after error info has been handled above.
			if (UIUtils.needUpdateNewVersion(updateClientBean)) {
				UIUtils uiUtils = new UIUtils(activity);
				uiUtils.updateVersion(updateClientBean);
			} else {
				Toast.makeText(activity, R.string.update_notice,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
