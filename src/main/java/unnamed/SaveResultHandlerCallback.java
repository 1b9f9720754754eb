/*
 * Shows a toast for the result codes sent by SaveBitmapRunnable. Code 3 reads a Boolean from obj
 * and names the save folder on success; code 4 shows a fixed failure text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class SaveResultHandlerCallback implements Handler.Callback {
    final MultipleScrollPicture picture;
	
	public SaveResultHandlerCallback(MultipleScrollPicture multipleScrollPicture) {
	    this.picture = multipleScrollPicture;
	}
	
	@Override
    public final boolean handleMessage(Message msg) {
		String notification = null;
		switch (msg.what) {
		case 3: // Handler获取到的是保存完成的通知,提示用户保存结果
			// obj must be a Boolean here, or the cast throws.
			boolean issave = (Boolean) msg.obj;
			if (issave) {
				notification = picture.getString(R.string.toast_my_save_suc)
						+ MainConstants.URL_PHOTO + "下";
			} else {
				notification = picture.getString(R.string.toast_my_save_failed);
			}
			Toast.makeText(picture, notification, Toast.LENGTH_SHORT).show();
			break;
		case 4: // Handler获取到的是保存失败的通知,提示用户保存失败
			notification = "图片未加载完成，保存失败";
			Toast.makeText(picture, notification, Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning true marks every message as handled, unknown codes included, so the Handler's
		// own handleMessage is not called.
		return true;
	}
}
