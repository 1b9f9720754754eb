/*
 * Runnable posted by MediaScanListener that passes the scanned file's Uri to the owner's
 * saved-picture listener, which it reads again only when it runs.
 */
package unnamed;

import android.net.Uri;

final class PictureSavedNotifier implements Runnable {
    private final MediaScanListener listener;

    private final Uri uri;

    PictureSavedNotifier(MediaScanListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public final void run() {
        this.listener.owner.pictureSavedListener.onPictureSaved(this.uri);
    }
}
