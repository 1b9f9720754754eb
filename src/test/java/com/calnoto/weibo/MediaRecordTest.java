package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.calnoto.medialib.util.mp3decoder.Mp3Player;
import com.calnoto.server.VideoApi;
import com.calnoto.weibo.adapter.SoundAdapter;
import com.calnoto.weibo.bean.NVideoBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.HorizontalListView;
import com.calnoto.weibo.myview.ProgressRecord;
import com.calnoto.weibo.player.NVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Record a 9-second video, preview it with music, publish it. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecordTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
	}

	/** Holds the record button for 3 s of camera frames and confirms; returns the preview's intent. */
	static Intent record(String user) {
		AppTest.signIn(user);
		return record(new Intent().putExtra("fromWhere", 1));
	}

	/** Records as above in the recorder that this intent opens. */
	static Intent record(Intent recorder) {
		MediaVideoActivity rec = recorder(recorder);
		hold(rec, 3000);
		rec.findViewById(R.id.confirm_button).performClick();
		return AppTest.nextStarted(rec);
	}

	/** The recording screen, signed in as user, with a back camera. */
	static MediaVideoActivity recorder(String user) {
		AppTest.signIn(user);
		return recorder(new Intent().putExtra("fromWhere", 1));
	}

	/** The recording screen that this intent opens, with a back camera. */
	static MediaVideoActivity recorder(Intent recorder) {
		MediaVideoListTest.mountSdCard();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		FeatureInfo flash = new FeatureInfo();
		flash.name = PackageManager.FEATURE_CAMERA_FLASH;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		MediaVideoActivity rec = Robolectric.buildActivity(MediaVideoActivity.class, recorder).setup().get();
		SurfaceView preview = (SurfaceView) rec.findViewById(R.id.record_preview); // its surface appears, as on a device
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(preview.getHolder());
		return rec;
	}

	/** Holds the record button, feeding camera frames, until the progress bar shows this length (ms). */
	static void hold(MediaVideoActivity rec, float length) {
		View button = rec.findViewById(R.id.record_button);
		touch(button, MotionEvent.ACTION_DOWN);
		Camera camera = MediaVideoActivity.getCamera(rec);
		ProgressRecord bar = MediaVideoActivity.getProgressRecord(rec);
		AppTest.waitFor(() -> {
			shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
			return bar.getProgress() >= length;
		});
		touch(button, MotionEvent.ACTION_UP);
		AppTest.waitFor(() -> bar.getProgress() == MediaVideoActivity.getVideo(rec).length);
	}

	/** The tags of an FLV file: {type, time in ms, data size} each. */
	static List<int[]> tags(String flv) throws IOException {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get(flv)));
		List<int[]> tags = new ArrayList<int[]>();
		for (int p = 13; p + 11 <= b.limit(); p += 15 + (b.getInt(p) & 0xffffff))
			tags.add(new int[] { b.get(p), b.getInt(p + 4) >>> 8 | (b.get(p + 7) & 0xff) << 24, b.getInt(p) & 0xffffff });
		return tags;
	}

	@Test
	public void recordsFromTheCameraThroughTheEncoder() {
		Intent preview = record("g1shooter");
		assertEquals(NVideoActivity.class.getName(), preview.getComponent().getClassName());
		NVideoBean video = (NVideoBean) preview.getSerializableExtra("nvideo");
		assertTrue(video.length >= 3000);
		assertTrue(new File(video.url + ".flv").length() > 13);
	}

	@Test
	public void undoCutsTheLastSegmentOffTheFile() throws Exception {
		MediaVideoActivity rec = recorder("g1undo");
		hold(rec, 3000);
		hold(rec, 4500);
		touch(rec.findViewById(R.id.undo_button), MotionEvent.ACTION_UP); // marks the last segment
		touch(rec.findViewById(R.id.undo_button), MotionEvent.ACTION_UP); // and cuts it
		rec.findViewById(R.id.confirm_button).performClick();
		NVideoBean video = (NVideoBean) AppTest.nextStarted(rec).getSerializableExtra("nvideo");
		List<int[]> tags = tags(video.url + ".flv");
		assertTrue(video.length < 4000); // back to the first segment, and so is the file
		assertEquals(video.length, tags.get(tags.size() - 1)[1], 300);
	}

	/** The preview of a take by user, with the music list loaded. */
	static NVideoActivity preview(String user) throws Exception {
		NVideoActivity preview = AppTest.open(record(user));
		AppTest.waitFor(() -> NVideoActivity.getSoundAdapter(preview) != null);
		return preview;
	}

	/** Taps the music of this id in the preview's list. */
	static void pickMusic(NVideoActivity preview, int id) {
		SoundAdapter sounds = NVideoActivity.getSoundAdapter(preview);
		HorizontalListView list = (HorizontalListView) preview.findViewById(R.id.nvideo_listview);
		int position = sounds.idToPosition(id);
		list.performItemClick(sounds.getView(position, null, list), position, position);
	}

	@Test
	public void previewMixesTheChosenMusicIntoTheTake() throws Exception {
		NVideoActivity preview = preview("g2shooter");
		pickMusic(preview, 2);
		preview.findViewById(R.id.nine_shoot_play_btn).performClick();
		Intent share = AppTest.nextStarted(preview);
		NVideoActivity.releaseMusicPlayer(preview);
		assertEquals(NineShootShareActivity.class.getName(), share.getComponent().getClassName());
		NVideoBean video = (NVideoBean) share.getSerializableExtra("videoBean");
		assertEquals(2, video.musicId);
		int audioEnd = 0; // the music's PCM in audio tags, over the whole take
		for (int[] tag : tags(video.getPublishUrl() + ".flv"))
			if (tag[0] == 8 && tag[2] > 1)
				audioEnd = tag[1];
		assertTrue(audioEnd >= video.length);
	}

	@Test
	public void musicPlaysThroughTheMp3Decoder() throws Exception {
		AtomicInteger bytes = new AtomicInteger();
		ShadowAudioTrack.OnAudioDataWrittenListener sink = (track, data, format) -> bytes.addAndGet(data.length);
		ShadowAudioTrack.addAudioDataListener(sink);
		NVideoActivity preview = preview("g11listener");
		pickMusic(preview, 1);
		AppTest.waitFor(() -> bytes.get() > 44100);
		NVideoActivity.releaseMusicPlayer(preview);
		ShadowAudioTrack.removeAudioDataListener(sink);
	}

	static boolean stopped(Mp3Player music) {
		return Mp3Player.getStatus(music) == Mp3Player.PlayerStatus.DOCLOSE
				|| Mp3Player.getStatus(music) == Mp3Player.PlayerStatus.CLOSED;
	}

	/** The music stops when another take opens over the preview, and when the preview goes. */
	@Test
	public void musicStopsForANewTakeAndWhenThePreviewGoes() throws Exception {
		Intent take = record("g13listener");
		ActivityController<NVideoActivity> controller = Robolectric.buildActivity(NVideoActivity.class, take).setup();
		NVideoActivity preview = controller.get();
		AppTest.waitFor(() -> NVideoActivity.getSoundAdapter(preview) != null);
		pickMusic(preview, 1);
		Mp3Player first = NVideoActivity.getMusicPlayer(preview);
		AppTest.waitFor(() -> Mp3Player.getStatus(first) == Mp3Player.PlayerStatus.PLAYING);
		controller.newIntent(take);
		assertTrue(stopped(first));
		Mp3Player second = NVideoActivity.getMusicPlayer(preview);
		controller.pause().stop().destroy();
		assertTrue(stopped(second));
	}

	@Test
	public void publishedTakeShowsInTheHomeTimeline() throws Exception {
		int uid = AppTest.signIn("g3shooter");
		NVideoActivity preview = preview("g3shooter");
		preview.findViewById(R.id.nine_shoot_play_btn).performClick();
		NineShootShareActivity share = AppTest.open(AppTest.nextStarted(preview));
		assertNotNull(((ImageView) share.findViewById(R.id.nine_share_image)).getDrawable()); // the cover taken from the take
		((android.widget.EditText) share.findViewById(R.id.nine_share_text)).setText("操场上的晚霞");
		share.findViewById(R.id.nine_share_submit_button).performClick();
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(share).getComponent().getClassName());
		AppTest.waitFor(() -> VideoApi.videoBlogs(AppTest.server(), uid).size() == 1);
		assertTrue(VideoApi.videoBlogs(AppTest.server(), uid).get(0).startsWith("7 #9秒拍#操场上的晚霞 http"));
	}

	@Test
	public void previewWithNothingToPlayCloses() {
		AppTest.signIn("g12shooter");
		// nothing passed and no take stored: the preview just closes
		assertTrue(Robolectric.buildActivity(NVideoActivity.class, new Intent()).setup().get().isFinishing());
		// a draft whose take is gone closes it too, rather than playing the last stored take
		RuntimeEnvironment.getApplication().getSharedPreferences("nine_share_pre", 0).edit().putString("shareVideoUrl", "/sdcard/last").commit();
		com.calnoto.weibo.bean.DraftNine draft = new com.calnoto.weibo.bean.DraftNine();
		draft.setUrl("/sdcard/gone");
		NVideoActivity preview = Robolectric.buildActivity(NVideoActivity.class, new Intent().putExtra("draftBean", draft)).setup().get();
		assertTrue(preview.isFinishing());
		assertEquals(null, NVideoActivity.getVideoBean(preview));
	}
}
