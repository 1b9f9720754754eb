/*
 * Backs the graffiti tool bar with arrays owned by TuYaActivity. The label ids give the count and
 * the items, and the prebuilt tool buttons serve as the views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnoto.weibo.TuYaActivity;

/**
 * The graffiti tool bar: one labelled button per tool, in the order of TuYaActivity.onClick.
 */
public final class ToolAdapter extends BaseAdapter {
	final TuYaActivity activity;

	public ToolAdapter(final TuYaActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public int getCount() {
		return TuYaActivity.getLabelIds(activity).length;
	}

	@Override
	public Object getItem(int position) {
		return TuYaActivity.getLabelIds(activity)[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and each position always returns the same prebuilt button. The
		// button array must therefore be at least as long as the label id array.
		return TuYaActivity.getToolButtons(activity)[position];
	}
}
