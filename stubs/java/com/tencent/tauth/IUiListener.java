// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener): the result listener of login,
// share and invite. Tencent calls onComplete on the main looper.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject values);

	void onError(UiError error);

	void onCancel();
}
