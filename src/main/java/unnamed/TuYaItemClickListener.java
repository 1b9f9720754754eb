/*
 * Marks the tapped row with a fixed opaque background colour and passes the view and its position
 * to the drawing activity's onClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calnoto.weibo.TuYaActivity;

public final class TuYaItemClickListener implements OnItemClickListener {

	final TuYaActivity activity;

	public TuYaItemClickListener(TuYaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The top byte FF makes the colour fully opaque; nothing here resets it later.
		v.setBackgroundColor(0xFFFFFACD);
		activity.onClick(v, position);

	}

}
