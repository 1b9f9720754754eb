/*
 * Clears cached data for the settings screen off the UI thread. The progress dialog is shown
 * first, the background step wipes the database and deletes the cache directories, and the result
 * code picks the toast shown after the dialog closes. Only the success code resets the cache size
 * label.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

public final class ClearCacheTask extends AsyncTask<String, String, Integer> {

	final SettingActivity activity;

	public ClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		SettingActivity.getProgressDialog(activity).setMessage(
				activity.getString(R.string.clear_cacheing));
		SettingActivity.getProgressDialog(activity).show();
		super.onPreExecute();
	}

	// 0: no SD card, 1: no cache directory, 2: deleting failed, 3: success
	@Override
	protected final Integer doInBackground(String... params) {
		// The database is cleared before the SD card check, so it is emptied even when the task
		// returns 0.
		DB.getInstance(CalnotoApp.getInstance()).clearDB();
		boolean clearSuccessed;
		if (!MiscUtils.checkSDCard()) {
			return 0;
		}

		File tempDir = new File(MainConstants.URL_LOCAL);

		// 删除项目录音目录
		File priAudioFile = new File(MainConstants.URL_PRI_AUDIO);
		// The recording directory is deleted when present, but that outcome does not affect the
		// result code.
		if (priAudioFile.exists()) {
			SettingActivity.deleteRecursiveFor(activity, priAudioFile);
		}

		// Only deleting the URL_LOCAL directory decides between codes 2 and 3; if that directory
		// is missing, the task returns 1.
		if (tempDir.exists()) {
			clearSuccessed = SettingActivity.deleteRecursiveFor(activity, tempDir);
		} else {
			return 1;
		}

		if (!clearSuccessed) {
			return 2;
		} else {
			return 3;
		}
	}

	@Override
	protected final void onPostExecute(Integer result) {
		SettingActivity.getProgressDialog(activity).dismiss();
		switch (result) {
		case 0:
			Toast.makeText(activity, activity.getString(R.string.clear_cache_nosdfailed),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, activity.getString(R.string.clear_cache_nofailed),
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.clear_cache_failed),
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, activity.getString(R.string.clear_cache_success),
					Toast.LENGTH_SHORT).show();
			// On success the label is set directly rather than recomputed by CacheSizeCalculator.
			SettingActivity.getCacheSizeView(activity).setText("0.00k");
			break;
		default:
			break;
		}
		super.onPostExecute(result);
	}
}
