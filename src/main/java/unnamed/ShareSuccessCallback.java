/*
 * Handler callback that reacts only to message code 2, by showing a toast reporting that the Weibo
 * share succeeded. Every other code is ignored. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.upload.UploadListenerImp;

public class ShareSuccessCallback implements Handler.Callback{

	final UploadListenerImp listener;
	
	public ShareSuccessCallback(UploadListenerImp listener){
		this.listener = listener;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:// 新浪分享成功
			Toast.makeText(CalnotoApp.getInstance(),
					"新浪分享成功", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		return false;
	}

}
