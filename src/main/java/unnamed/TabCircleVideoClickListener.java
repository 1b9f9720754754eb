/*
 * Closes the button popup and opens MediaVideoActivity only when MiscUtils.getCPUInfo() returns
 * more than 6. Otherwise a short device_not_support toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.MiscUtils;

public final class TabCircleVideoClickListener implements View.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleVideoClickListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeBtnPopupWindow();
        Intent intent;
        if (MiscUtils.getCPUInfo() > 6) {
            intent = new Intent(fragment.getActivity(),
                    MediaVideoActivity.class);
            // Passes "fromWhere" with the value 1 as an extra to MediaVideoActivity.
            intent.putExtra("fromWhere", 1);
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.device_not_support,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
