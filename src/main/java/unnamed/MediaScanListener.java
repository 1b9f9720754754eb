/*
 * Posts a PictureSavedNotifier to the controller's handler when a media scan finishes, so the
 * saved-picture callback runs on that handler's thread; nothing is posted if no listener is set.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final CameraController owner;

    MediaScanListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String path, final Uri uri) {
        if (this.owner.pictureSavedListener != null) {
            this.owner.handler.post(new PictureSavedNotifier(this, uri));
        }
    }
}
