/*
 * Toggles the camera flash between off and torch on each click and swaps the flash button icon to
 * match. It reads the camera parameters, changes the flash mode and writes them back; when the
 * activity has no camera, nothing happens.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;

public final class FlashToggleListener implements View.OnClickListener {
    final MediaVideoActivity activity;

    public FlashToggleListener(final MediaVideoActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(final View v) {
        if (null != MediaVideoActivity.getCamera(this.activity)) {
            Camera.Parameters localParameters = MediaVideoActivity.getCamera(this.activity).getParameters();
            String str = "off";
            // Any mode other than "off", including null when the device reports no flash mode,
            // switches to off, so only an off flash turns into the torch.
            if (str.equals(localParameters.getFlashMode())) {
                str = "torch";
                localParameters.setFlashMode(str);
                MediaVideoActivity.getFlashButton(this.activity).setImageResource(R.drawable.record_flash_on);
            } else {
                str = "off";
                localParameters.setFlashMode(str);
                MediaVideoActivity.getFlashButton(this.activity).setImageResource(R.drawable.record_flash_off);
            }
            // Changes to the Parameters object take effect only once they are passed back through
            // setParameters.
            MediaVideoActivity.getCamera(this.activity).setParameters(localParameters);
        }
    }
}
