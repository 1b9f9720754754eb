/*
 * Mixes the chosen background music into the recorded video on a worker thread and writes the
 * result to a new timestamp-named file. It then posts the mix result code to the video screen's
 * handler, which chooses the next screen.
 */
package unnamed;

import com.calnoto.medialib.util.MediaUtils;
import com.calnoto.weibo.adapter.SoundAdapter;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * 将背景音乐混入视频文件
 *
 */
public final class NVideoActivityMixThread extends Thread {
	final NVideoActivity activity;

	public NVideoActivityMixThread(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String nineShootTranscodeURLStr=MiscUtils.newTimemillisFile();
		// The music file is looked up in the adapter by the music id already stored on the video
		// bean.
		String musicFilePathStr = NVideoActivity.getSoundAdapter(activity).getItemById(NVideoActivity.getVideoBean(activity).musicId).getSoundUrl();
		LogUtil.e("nineShootURLStr = " + NVideoActivity.getVideoBean(activity).url + "   nineShootTranscodeURLStr=" + nineShootTranscodeURLStr);
		// 音乐音量
		int musicMixVolume = 255 * NVideoActivity.getVideoBean(activity).musicVolumeProgress / 100;
		// mix两个音道
		int fileFinished = MediaUtils.mixAudioToFile(NVideoActivity.getVideoBean(activity).url + ".flv", SoundAdapter.receiveLocalMusic(musicFilePathStr), nineShootTranscodeURLStr + ".flv", 255 - musicMixVolume, musicMixVolume);
		// Above, the 0–100 progress is scaled to 0–255 and split between the two tracks: at 40 the
		// music weight is 255*40/100 = 102 and the video's own audio gets 153.
		LogUtil.e("mixAudioToFile finished flag=" + fileFinished);
		// Only a non-negative result records the new file as the transcode URL; the code is sent
		// to the handler either way, so failures still reach the toast.
		if (fileFinished >= 0) {
			NVideoActivity.getVideoBean(activity).transcodeUrl = nineShootTranscodeURLStr;
		}
		NVideoActivity.getHandler(activity).sendEmptyMessage(fileFinished);
	}
}
