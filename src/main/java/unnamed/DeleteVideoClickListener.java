/*
 * On tap, asks the user to confirm deleting a video entry. The cancel button has a null listener
 * and only closes the dialog. The confirm button hands off to DeleteVideoConfirmListener, which
 * reads this listener's adapter and repository.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;

public final class DeleteVideoClickListener implements View.OnClickListener {
    final BigpicVideoAdapter bigpicAdapter;
    /**
     * The entry whose item ID is sent as the id parameter of the delete request.
     */
    final ArrayOfVRepository repository;

    public DeleteVideoClickListener(final BigpicVideoAdapter bigpicVideoAdapter, final ArrayOfVRepository pRepository) {
        this.bigpicAdapter = bigpicVideoAdapter;
        this.repository = pRepository;
    }

    @Override
    public void onClick(final View pV) {
        new AlertDialog.Builder(BigpicVideoAdapter.getContext(bigpicAdapter)).setMessage(BigpicVideoAdapter.getContext(bigpicAdapter).getString(R.string.delete_video_notice))
                .setNegativeButton(R.string.profile_notification_delete_cancle, null)
                .setPositiveButton(R.string.profile_notification_delete_confirm, new DeleteVideoConfirmListener(this)).create().show();
    }
}
