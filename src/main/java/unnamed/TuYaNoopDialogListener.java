/*
 * Handles a dialog button by running no code of its own; the activity is kept in a field.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.calnoto.weibo.TuYaActivity;

public final class TuYaNoopDialogListener implements OnClickListener {

	final TuYaActivity activity;

	public TuYaNoopDialogListener(TuYaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
