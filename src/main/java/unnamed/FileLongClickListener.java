/*
 * On a long click, reads the row's entry map and builds a File from its "APath" value. For a
 * regular file it stores the row index and opens dialog 1 of FileManagerActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnoto.exceptionfortest.FileManagerActivity;
import com.calnoto.weibo.utils.LogUtil;

import java.io.File;
import java.util.TreeMap;

/**
 * Opens the file dialog of FileManagerActivity on a long click on a file.
 * 
 */
public final class FileLongClickListener implements AdapterView.OnItemLongClickListener {

	final FileManagerActivity activity;

	public FileLongClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		TreeMap<String, Object> currColl = (TreeMap<String, Object>) FileManagerActivity
				.getEntries(activity).get(position);
		File file = new File((String)currColl.get("APath"));
		if (file.isFile()) {
			FileManagerActivity.setSelectedIndex(activity, position);
			activity.showDialog(1);
			// Returning true consumes the long click; directories and missing paths fall through
			// to false, so no dialog opens and the click is not consumed.
			return true;
		} else
		LogUtil.d("Long click not file");

		return false;
	}

}
