/*
 * Deletes a video file and its matching .jpg image on its own thread, logging the result of each
 * deletion that is attempted.
 */
package unnamed;

import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

public final class VideoFileDeleteThread extends Thread {
	final String s;

	public VideoFileDeleteThread(String s2) {
		this.s=s2;
	}

	@Override
	public final void run() {
		File file = new File(s);
		
		if (file.exists()) {
			LogUtil.e("视频删除" + MiscUtils.deleteFile(file));
		}
		// Every ".flv" in the path is replaced, so a/b.flv becomes a/b.jpg; a path with no ".flv"
		// maps to itself and is checked again.
		File jpgfile = new File(s.replace(".flv", ".jpg"));
		LogUtil.e("file图片："+jpgfile.toString()+":"+jpgfile.exists());
		if (jpgfile.exists()) {
			LogUtil.e("图片删除" + MiscUtils.deleteFile(jpgfile));
		}
	}
	
}
