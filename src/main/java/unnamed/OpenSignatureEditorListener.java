/*
 * Opens ExtraProfileActivity to edit the name, passing the trimmed name text as content.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.ExtraProfileActivity;

public final class OpenSignatureEditorListener implements View.OnClickListener {

	final EditorUserActivity activity;

	public OpenSignatureEditorListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent(activity, ExtraProfileActivity.class);
		Bundle args = new Bundle();
		// The value 134 serves as both the flags extra and the request code for
		// startActivityForResult. This content is trimmed, unlike the introduction editor's.
		args.putInt("flags", 134);
		args.putString("content", EditorUserActivity.getNameText(activity).getText().toString().trim());
		intent.putExtras(args);
		activity.startActivityForResult(intent,
				134);
	}
}
