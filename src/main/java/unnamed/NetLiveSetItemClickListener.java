/*
 * Forwards a tap on a list item to the fragment's adapter, which receives the tapped view and
 * position for selectToPlay.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.fragments.NetLiveSetFragment;

public final class NetLiveSetItemClickListener implements AdapterView.OnItemClickListener {

    final NetLiveSetFragment fragment;

    public NetLiveSetItemClickListener(NetLiveSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(
            final AdapterView<?> parent, final View view, final int position, final long id) {
        NetLiveSetFragment.getAdapter(fragment).selectToPlay(view, position);
    }
}
