/*
 * Shows a short toast while keeping only the latest toast shown through Util. Any stored toast is
 * cancelled and cleared first; the new one is then stored and shown. Toast.makeText needs a thread
 * with a Looper.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calnoto.weibo.share.Util;

public final class ShowToastRunnable implements Runnable {
    public ShowToastRunnable(Activity activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    final Activity activity;
    final String message;

    @Override
    public final void run() {
        if (Util.getToast() != null) {
            Util.getToast().cancel();
            Util.setToast(null);
        }
        Util.setToast(Toast.makeText(this.activity, this.message,
                Toast.LENGTH_SHORT));
        Util.getToast().show();
    }

}
