/*
 * Writes the picture's current snapshot bitmap to a JPEG under the photo folder, then reports to
 * the picture's handler, which SaveResultHandlerCallback reads.
 */
package unnamed;

import android.os.Message;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BitmapUtil;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

import java.io.File;

public final class SaveBitmapRunnable implements Runnable {
    final MultipleScrollPicture picture;
    final String url;
    
    public SaveBitmapRunnable(MultipleScrollPicture multipleScrollPicture, 
    		String url) {
    	this.picture = multipleScrollPicture;
    	this.url = url;
	}

	@Override
    public final void run() {
        // The file name is the URL's hash code, so the same URL always saves to the same file; a
        // hash of -123 gives -123.jpg.
        String path = String.valueOf(url.hashCode())
        		+ "";
        File savePhotoFile = new File(MainConstants.URL_PHOTO);
        if (!savePhotoFile.exists()) {
            savePhotoFile.mkdirs();
        }
        Message msg = new Message();
        msg.obj = true;
        msg.what = 3;
        try {
            BitmapUtil.createFileByBitmap(MultipleScrollPicture.getDrawingCache(picture), 
            		MainConstants.URL_PHOTO + "/" + path + ".jpg");
        } catch (Exception e) {
            // Any exception while writing switches the message to code 4; code 3 with true means
            // the file was saved.
            msg.what = 4;
        }
        (MultipleScrollPicture.getHandler(picture)).sendMessage(msg);
    }
}
