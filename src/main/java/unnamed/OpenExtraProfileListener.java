/*
 * Opens ExtraProfileActivity to edit the introduction, passing the current introduction text as
 * content.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.ExtraProfileActivity;

public final class OpenExtraProfileListener implements View.OnClickListener {

	final EditorUserActivity activity;

	public OpenExtraProfileListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent(activity, ExtraProfileActivity.class);
		Bundle args = new Bundle();
		args.putString("content", EditorUserActivity.getIntroductionText(activity).getText().toString());
		// The same value 104 is passed as the flags extra and as the request code. The activity's
		// result callback therefore receives it as requestCode.
		args.putInt("flags", 104);
		intent.putExtras(args);
		activity.startActivityForResult(intent,
				104);
	}
}
