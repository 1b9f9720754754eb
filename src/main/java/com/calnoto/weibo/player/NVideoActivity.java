/*
 * Plays a recorded video in a loop through FFmpegPlayer, with an optional background track from
 * Mp3Player. One seek bar splits the volume between the video's own sound and the music. initData
 * picks the video from a draft, an intent extra or saved preferences, then loads the music list
 * from the network or the Volley cache. initPlayer then opens the .flv file, and playback starts
 * in onFFDataSourceLoaded. destroyPlayback sets finishOnStop before stopping, and onFFStop
 * releases both players and finishes the screen when that flag is set. The static accessors let
 * listener classes in another package reach private state.
 */
package com.calnoto.weibo.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegSurfaceView;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.medialib.util.mp3decoder.IPlayer;
import com.calnoto.medialib.util.mp3decoder.Mp3Player;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.SoundAdapter;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.NVideoBean;
import com.calnoto.weibo.bean.SoundBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.myview.HorizontalListView;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NVideoActivityDialogCancelListener;
import unnamed.NVideoActivityDialogClickListener;
import unnamed.NVideoActivityErrorListener;
import unnamed.NVideoActivityMessageCallback;
import unnamed.NVideoActivityMixThread;
import unnamed.NVideoActivityMusicItemClickListener;
import unnamed.NVideoActivityResponseListener;
import unnamed.NVideoActivitySoundComparator;
import unnamed.NVideoDialogCancelListener;
import unnamed.NVideoDialogClickListener;
import unnamed.NVideoSeekBarListener;

/**
 * 9视频播放Activity
 */
public class NVideoActivity extends BaseActivity implements FFmpegListener, IPlayer {

    /**
     * Tracks whether the video is playing. resumePause toggles it, and the player's onFFResume and
     * onFFPause callbacks overwrite it with the actual state.
     */
    protected boolean mPlay = false;
    private FFmpegSurfaceView surfaceView;
    private ProgressBar progressBar;
    private FFmpegPlayer player;
    private Button exitButton;
    private Button saveDraftButton;
    private Button playButton;
    private HorizontalListView soundListView;
    /**
     * Sorted by NVideoActivitySoundComparator, so entries the comparator ranks as equal are kept
     * only once. Rebuilt on each initSounds call.
     */
    private Set soundSet;
    private TextView originalVolumeText;
    private TextView musicVolumeText;
    private SeekBar volumeSeekBar;
    private NVideoBean videoBean;
    private DraftNine draft;
    private SoundAdapter soundAdapter;
    private Mp3Player musicPlayer;

    /**
     * Read by onFFStop to decide whether stopping the player also finishes the activity.
     */
    private boolean finishOnStop;
    private boolean isDraftAct = false;
    /**
     * Loaded lazily under the name "nine_share_pre". Holds the fallback video description when the
     * intent carries neither a video nor a draft.
     */
    private SharedPreferences sharedPreferences;

    // Accessors used by the listener classes in the unnamed package
    public static void deleteDraftAndExit(NVideoActivity activity) {
        // Only a draft opened from the drafts list is deleted. Otherwise the call does nothing and
        // the screen stays open.
        if (activity.draft != null && activity.fromWhere == FROMWHERE.FROM_DRAFT) {
            DB.getInstance(activity).deleteDraft(activity.draft);
            Intent intent = new Intent();
            intent.putExtra("operate", "delete");
            intent.setAction("com.calnoto.weibo.draft");
            // Result code 106 and the broadcast carry the same intent, with operate=delete and the
            // draft action.
            activity.setResult(106, intent);
            activity.sendBroadcast(intent);
            // Passing true makes onFFStop finish the activity once the player stops.
            activity.destroyPlayback(true);
            LogUtil.e("deleteDraft");
        }
    }

    public static void updateMusicVolumeProgress(NVideoActivity activity, int musicProgress) {
        activity.setMusicVolumeProgress(musicProgress);
    }

    public static void loadSounds(NVideoActivity activity, JSONObject jsonObject) {
        activity.initSounds(jsonObject);
    }

    public static NVideoBean getVideoBean(NVideoActivity activity) {
        return activity.videoBean;
    }

    public static SoundAdapter getSoundAdapter(NVideoActivity activity) {
        return activity.soundAdapter;
    }

    public static void releaseMusicPlayer(NVideoActivity activity) {
        activity.closeMusicPlayer();
    }

    public static Mp3Player getMusicPlayer(NVideoActivity activity) {
        return activity.musicPlayer;
    }

    public static FROMWHERE getFromWhere(NVideoActivity activity) {
        return activity.fromWhere;
    }

    public static boolean isDraftAct(NVideoActivity activity) {
        return activity.isDraftAct;
    }

    public static DraftNine getDraft(NVideoActivity activity) {
        return activity.draft;
    }

    public static void finishPlayback(NVideoActivity activity) {
        activity.destroyPlayback(true);
    }

    public static void enableControls(NVideoActivity activity) {
        activity.setControlsEnabled(true);
    }

    public static Handler getHandler(NVideoActivity activity) {
        return activity.handler;
    }

    public static void clearSharedPreferences(NVideoActivity activity) {
        // Both branches clear the store. The first one also obtains it in private mode. commit
        // writes synchronously before returning.
        if (activity.sharedPreferences == null) {
            activity.sharedPreferences = activity.getSharedPreferences("nine_share_pre", 0);
            activity.sharedPreferences.edit().clear().commit();
        } else {
            activity.sharedPreferences.edit().clear().commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three buttons below send their clicks to this activity's onClick, whose default case
        // throws. Any other view registered this way would crash.
        setContentView(R.layout.activity_nvideo);

        surfaceView = (FFmpegSurfaceView) findViewById(R.id.nine_shoot_view);
        surfaceView.setTransparent(true);
        surfaceView.setZOrderOnTop(true);
        exitButton = (Button) findViewById(R.id.nine_shoot_cancel_btn);
        playButton = (Button) findViewById(R.id.nine_shoot_play_btn);
        saveDraftButton = (Button) findViewById(R.id.nine_shoot_draft);

        saveDraftButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.nvideo_top_rl);
        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.surface_view_rl);
        progressBar = (ProgressBar) findViewById(R.id.nvideo_progress);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) rl1.getLayoutParams();
        int height1 = parames.height = MiscUtils.dp_to_px(45, this);
        rl1.setLayoutParams(parames);
        RelativeLayout.LayoutParams parames2 = (RelativeLayout.LayoutParams) rl2.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        parames2.width = size.x;
        // The lower panel gets the screen height minus the screen width minus the 45dp header. For
        // a 1080x1920 screen at density 3, the header is 135px and the panel is 1920-1080-135 =
        // 705px tall.
        parames2.height = size.y - size.x - height1;
        rl2.setLayoutParams(parames2);

        soundListView = (HorizontalListView) findViewById(R.id.nvideo_listview);
        originalVolumeText = (TextView) findViewById(R.id.original_volume_text);
        musicVolumeText = (TextView) findViewById(R.id.music_volume_text);
        volumeSeekBar = (SeekBar) this.findViewById(R.id.sound_seekbar);
        volumeSeekBar.setOnSeekBarChangeListener(new NVideoSeekBarListener(this));

        // initData may call finish and return without creating a player, so initPlayer runs only
        // while the activity is not finishing.
        initData(getIntent());
        // initData finishes the screen when it finds no video to play.
        if (!isFinishing())
            initPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The video and music playing now are released before the new intent's are set up.
        if (player != null) {
            player.setMpegListener(null);
            destoryPlay();
            player.dealloc();
            player = null;
        }
        closeMusicPlayer();
        initData(intent);
        if (!isFinishing())
            initPlayer();
    }

    @Override
    protected void onRestart() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onStart");
        super.onStart();
    }

    @Override
    protected void onPause() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onPause");
        // Both players are paused here. onResume restarts them only when a video player exists.
        if (player != null) {
            player.pause();
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onResume");
        if (player != null && surfaceView != null) {
            // The surface view is torn down and restarted before the players resume. This runs
            // only when a player exists, so the first onResume after onCreate still reaches this
            // branch once initPlayer has run.
            surfaceView.destroy();
            surfaceView.toThreadOnReStart();
            surfaceView.resume();
            if (player != null) {
                player.resume();
            }
            if (musicPlayer != null) {
                LogUtil.e(NVideoActivity.class.getSimpleName(), "mp3Player.resume2");
                musicPlayer.resume();
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.e(NVideoActivity.class.getSimpleName(), "onDestroy");
        if (player != null) {
            player.setMpegListener(null);
            destoryPlay();
            player.dealloc();
            player = null;
        }
        closeMusicPlayer();
        super.onDestroy();
    }

    private void initData(Intent intent) {
        if (intent != null) {
            progressBar.setVisibility(View.GONE);
            if (intent != null) {
                isDraftAct = intent.getBooleanExtra("isDraftAct", false);
                // Maps the int extra to a FROMWHERE constant by ordinal, reduced modulo one less
                // than the number of constants. A draft in the intent overrides this with
                // FROM_DRAFT.
                fromWhere = FROMWHERE.values()[intent.getIntExtra("fromWhere",
                        FROMWHERE.FROM_NINE_SHOOT.ordinal()) % (FROMWHERE.values().length - 1)];
                logD("NVideoActivity initData fromWhere:" + fromWhere);
                videoBean = (NVideoBean) intent.getSerializableExtra("nvideo");
                draft = (DraftNine) intent.getSerializableExtra("draftBean");
                if (draft != null) {
                    fromWhere = FROMWHERE.FROM_DRAFT;
                    DraftNine draftX = draft;
                    // The draft is deleted and the screen closed only when its .flv file is
                    // missing and MiscUtils.checkSDCard also returns false.
                    if (!new File(draftX.getUrl() + ".flv").exists() && !MiscUtils.checkSDCard()) {
                        showToast(getString(R.string.nvideo_not_find));
                        DB.getInstance(this).deleteDraft(draftX);
                        finish();
                        return;
                    } else {
                        // The draft's fields are copied into a fresh NVideoBean, so the rest of
                        // the screen works only from videoBean.
                        videoBean = new NVideoBean();
                        videoBean.url = draftX.getUrl();
                        videoBean.transcodeUrl = draftX.getTranscodeUrl();
                        videoBean.urlPic = draftX.getUrlPic();
                        videoBean.cameraId = draftX.getCameraId();
                        videoBean.length = draftX.getLength();
                        videoBean.musicId = draftX.getMusicId();
                        videoBean.musicVolumeProgress = draftX.getMusicVolumeProgress();
                        videoBean.currentMs = draftX.getCreateTimeMs();
                        // A missing or non-positive creation time is replaced with the current
                        // time. A saved draft therefore always gets a positive timestamp.
                        if (videoBean.currentMs <= 0) {
                            videoBean.currentMs = System.currentTimeMillis();
                        }
                    }
                }
            }
            if (fromWhere == FROMWHERE.FROM_PRI_MSG) {
                saveDraftButton.setVisibility(View.GONE);
            }
            if (videoBean == null) {
                videoBean = new NVideoBean();
                if (sharedPreferences == null) {
                    sharedPreferences = getSharedPreferences("nine_share_pre", 0);
                }
                // With no stored "shareVideoUrl" there is nothing to play, so the screen finishes
                // before any player or music is set up.
                videoBean.url = sharedPreferences.getString("shareVideoUrl", null);
                logD("NVideoActivity initData sharedPreferences:" + videoBean);
                if (videoBean.url == null) {
                    finish();
                    return;
                }
                videoBean.transcodeUrl = sharedPreferences.getString("shareTransVideoUrl", "");
                videoBean.urlPic = sharedPreferences.getString("shareVideoPicUrl", "");
                videoBean.cameraId = sharedPreferences.getInt("cameraID", 0);
                videoBean.length = sharedPreferences.getInt("progress", 0);
                videoBean.musicId = sharedPreferences.getInt("musicId", 0);
                videoBean.musicVolumeProgress = sharedPreferences.getInt("musicVolumeProgress", 0);
                videoBean.currentMs = sharedPreferences.getLong("createTime", 0);
                if (videoBean.currentMs <= 0) {
                    videoBean.currentMs = System.currentTimeMillis();
                }
            } else {
                logD("NVideoActivity initData nVideo:" + videoBean.url);
            }
            // A new music player is created on every initData, including from onNewIntent, which
            // closes the old one first.
            musicPlayer = Mp3Player.newInstance(this);

            String soundsUrl = String.format("%s?api_key=%s", UrlConstants.URL_BACKGROUND_DYNAMIC_MUSIC, "YOUR_API_KEY");
            if (!NetUtil.hasNetWork(this)) {
                // Offline, the last cached response for the same URL is decoded with the platform
                // default charset. If nothing is cached, no sound list is shown.
                byte[] value = VolleyTools.getCacheValue(soundsUrl);
                if (value != null) {
                    try {
                        String jsonStr = new String(value);
                        LogUtil.d(String.format("initSound not network jsonStr:%s key:%s", jsonStr, UrlConstants.URL_BACKGROUND_DYNAMIC_MUSIC));
                        JSONObject object = new JSONObject(jsonStr);
                        initSounds(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                VolleyTools.loadJsonObject(soundsUrl,
                        new NVideoActivityResponseListener(this), new NVideoActivityErrorListener(this));
            }
            // Accounts with a user id of zero or less cannot save drafts. The button stays in the
            // layout but is invisible.
            if (MainConstants.getAccount().getUserId() <= 0) {
                saveDraftButton.setVisibility(View.INVISIBLE);
            }
            LogUtil.e("nVideo.musicVolumeProgress=" + videoBean.musicVolumeProgress);
            volumeSeekBar.setProgress(videoBean.musicVolumeProgress);
            // A zero progress is applied directly, so the percentage labels and both volumes are
            // set even when the seek bar does not report a change.
            if (videoBean.musicVolumeProgress == 0) {
                setMusicVolumeProgress(0);
            }
        }
    }


    /**
     * Keeps the split at 100 percent. For progress 30, the labels read 30% for music and 70% for
     * the original sound, and the volumes become 0.3 and 0.7.
     */
    private void setMusicVolumeProgress(int musicProgress) {
        LogUtil.d("musicProgress = " + musicProgress);
        videoBean.musicVolumeProgress = musicProgress;
        musicVolumeText.setText(musicProgress + "%");
        originalVolumeText.setText((100 - musicProgress) + "%");
        applyOriginalVolume();
        applyMusicVolume();

    }

    private void applyOriginalVolume() {
        // The cast to float comes before the division. Integer division would give 70/100 = 0 for
        // progress 30.
        float originalVolume = (float) (100 - videoBean.musicVolumeProgress) / 100;
        LogUtil.d("originalVolume = " + originalVolume);
        if (player != null) {
            player.setStereoVolume(originalVolume, originalVolume);
        }
    }

    private void applyMusicVolume() {
        float musicVolume = (float) videoBean.musicVolumeProgress / 100;
        LogUtil.d("musicVolume = " + musicVolume);
        if (musicPlayer != null) {
            musicPlayer.setVol(musicVolume, musicVolume);
        }
    }

    public Spannable getSpannable(String str) {
        Spannable sp = new SpannableString(str);
        // The first two characters are drawn at 14sp and the rest at 8sp. The string must have at
        // least two characters, or setSpan throws.
        sp.setSpan(new AbsoluteSizeSpan(MiscUtils.sp_to_px(14, this)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(MiscUtils.sp_to_px(8, this)), 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    private void initPlayer() {
        HashMap<String, String> configs = new HashMap<String, String>();
        configs.put("ass_default_font_path", new File(Environment.getExternalStorageDirectory(), "Roboto.ttf").getAbsolutePath());

        if (videoBean.url == null) {
            throw new IllegalArgumentException(String.format("\"%s\" did not provided", "nineShootURL"));
        }
        // Playback starts paused. The first resumePause, in onFFDataSourceLoaded, flips this and
        // resumes the player.
        mPlay = false;
        surfaceView.init();
        surfaceView.setAlignParentTop(true);
        player = null;

        player = new FFmpegPlayer(surfaceView, this, false);
        player.setMpegListener(this);
        player.startSurfaceView();
        // Loading runs through the listener set just above. Its result arrives in
        // onFFDataSourceLoaded.
        player.setDataSource(videoBean.url + ".flv", configs);


    }


    // 重载的一些回调
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nine_shoot_cancel_btn:
                showExitDialog();
                break;
            case R.id.nine_shoot_draft:
                // An existing draft object is reused, so saving an opened draft passes the same
                // DraftNine to insertDraft with updated fields.
                if (draft == null) {
                    draft = new DraftNine();
                }
                draft.setTranscodeUrl(videoBean.transcodeUrl);
                draft.setUrl(videoBean.url);
                draft.setUrlPic(videoBean.urlPic);
                draft.setCameraId(videoBean.cameraId);
                draft.setLength(videoBean.length);
                draft.setMusicId(videoBean.musicId);
                draft.setMusicVolumeProgress(videoBean.musicVolumeProgress);
                // The creation time is stored as a decimal string of milliseconds. On reopening,
                // the draft's getCreateTimeMs reads it back.
                draft.setCreateTime(String.valueOf(videoBean.currentMs));
                DB.getInstance(NVideoActivity.this).insertDraft(draft);

                showToast(getString(R.string.save_draft_success));
                // Result code 120 signals a saved draft. Playback is then destroyed with
                // finishOnStop set, so the screen closes when the player stops.
                setResult(120, new Intent());
                destroyPlayback(true);
                break;
            case R.id.nine_shoot_play_btn:
                if (videoBean.url != null && !videoBean.url.equals("")) {

                    // Toggles the video and disables all three buttons while a progress bar shows.
                    // enableControls is the accessor that turns them back on.
                    resumePause();
                    setControlsEnabled(false);
                    if (videoBean.musicId <= 0) {
                        // Without chosen music, the message goes straight to
                        // NVideoActivityMessageCallback. With music, NVideoActivityMixThread runs
                        // first.
                        handler.sendEmptyMessage(0);
                    } else {
                        new NVideoActivityMixThread(this).start();
                    }

                    // 停掉audio
                    musicPlayer.pause();
                } else {
                    Toast.makeText(NVideoActivity.this, R.string.video_file_not_found, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                throw new RuntimeException();
        }
    }

    /**
     * Created during field initialisation, before onCreate, so the callback and the static
     * getHandler accessor can use it at any time.
     */
    private Handler handler = new Handler(new NVideoActivityMessageCallback(this));

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("NVideoActivity", "onActivityResult requestCode:122");

        // On a successful return from request 122, finish is called directly, so finishOnStop is
        // left false to avoid a second finish from onFFStop.
        if (requestCode == 122 && resultCode == RESULT_OK) {
            destroyPlayback(false);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void destroyPlayback(boolean finishOnStop) {
        this.finishOnStop = finishOnStop;
        destoryPlay();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog. Because super.onKeyDown is not called, the default
        // back handling of Activity.onKeyDown does not run for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    @Override
    public void onFFUpdateTime(int arg0, int arg1, boolean playbackCompleted) {
        // When playback completes, seeking to zero restarts the video, so it loops until stopped.
        if (playbackCompleted) {
            // loop the video from the start
            player.seek(0);
        }

    }


    @Override
    public void onFFDataSourceLoaded(FFmpegError arg0, FFmpegStreamInfo[] arg1) {

        // A non-null error means the .flv could not be opened. The dialog's listeners decide what
        // happens next.
        if (arg0 != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.error_occurred_while_init_data_source);
            builder.setPositiveButton(R.string.ok,
                    new NVideoActivityDialogClickListener(this));
            builder.setOnCancelListener(new NVideoActivityDialogCancelListener(this));
            builder.create().show();
        } else {
            surfaceView.setVisibility(View.VISIBLE);

            // The original-sound volume is applied as soon as the player can take it, using the
            // split already read from the draft, intent or preferences.
            applyOriginalVolume();
            resumePause();
            LogUtil.e("onFFDataSourceLoaded ");


        }
    }

    /**
     * Flips between pause and resume based on mPlay. mPlay is inverted even when there is no
     * player, and the player's callbacks may then set it again.
     */
    public void resumePause() {
        if (mPlay) {
            if (player != null) {
                player.pause();
            }
        } else {
            if (player != null) {
                player.resume();
            }
        }
        mPlay = !mPlay;
    }

    @Override
    public void onFFResume(NotPlayingException arg0) {
        mPlay = true;

    }

    @Override
    public void onFFPause(NotPlayingException arg0) {
        mPlay = false;

    }

    @Override
    public void onFFStop() {
        LogUtil.e("onFFStop-----");
        // The listener is detached before dealloc so the released player sends no further
        // callbacks to this activity.
        if (player != null) {
            player.setMpegListener(null);
            player.dealloc();
            player = null;
        }
        closeMusicPlayer();
        // Only destroyPlayback(true) sets this flag. Other stops release the players but leave the
        // screen open.
        if (finishOnStop) {
            finish();
        }
    }

    public void destoryPlay() {
        LogUtil.e("destoryPlay-----");
        if (player != null) {
            // Both calls happen only when a player exists. When the listener is still attached,
            // its onFFStop callback does the release.
            player.destroy();
            player.stop();
        }
    }


    @Override
    public void onFFSeeked(NotPlayingException arg0) {

    }


    private void initSounds(JSONObject jsonObject) {
        try {
            soundSet = new TreeSet(new NVideoActivitySoundComparator(this));
            // The original-sound entry is always added first, with order 0, so the list has it
            // even when the JSON array is empty.
            SoundBean sound0 = new SoundBean();
            sound0.setName("原声");
            sound0.setImgID(R.drawable.original_sound);
            sound0.setOrder(0);
            soundSet.add(sound0);
            // A missing key in any entry throws JSONException. That stops the method before the
            // adapter is built, leaving the list as it was.
            JSONArray jsonArray = jsonObject.getJSONArray("squares");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObj = (JSONObject) jsonArray.get(index);

                int id = jsonObj.getInt("id");
                String imgurl = jsonObj.getString("imageurl");
                String msg = jsonObj.getString("title");
                String durl = jsonObj.getString("downloadurl");
                int type = jsonObj.getInt("type");
                int order = jsonObj.getInt("order");
                SoundBean s = new SoundBean();
                s.setId(id);
                s.setImgUrl(imgurl);
                s.setName(msg);
                s.setSoundUrl(durl);
                s.setType(type);
                s.setOrder(order);
                soundSet.add(s);
            }
            soundAdapter = new SoundAdapter(this, soundSet, videoBean.musicId);
            soundListView.setAdapter(soundAdapter);
            soundListView.setOnItemClickListener(new NVideoActivityMusicItemClickListener(this));
            // The video's stored musicId selects which sound starts playing in the shared
            // musicPlayer.
            soundAdapter.downloadAndPlayMusicById(videoBean.musicId, musicPlayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void closed(boolean interrupted) {
        LogUtil.e("mp3player thread finished id:" + Thread.currentThread().getId());
        // When the mp3 thread ends without interruption, the same track is started again, so the
        // music loops like the video.
        if (!interrupted) {
            soundAdapter.downloadAndPlayMusicById(videoBean.musicId, musicPlayer);
        }
    }

    private void closeMusicPlayer() {
        // Does nothing when no music player was created. Otherwise it calls close on it.
        if (musicPlayer != null) {
            musicPlayer.close();
        }
    }

    private void setControlsEnabled(boolean enabled) {
        exitButton.setEnabled(enabled);
        playButton.setEnabled(enabled);
        saveDraftButton.setEnabled(enabled);
        // While disabled, the play button is removed from layout and the progress bar is shown
        // instead.
        playButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private void showExitDialog() {
        // Both players are paused before the dialog shows. The dialog's listeners decide whether
        // to delete and exit or to resume.
        if (player != null) {
            player.pause();
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        DialogHint alertDialog = new DialogHint(this);
        alertDialog.setMessage(R.string.whether_to_deleted_and_abandoned).setButtons(
                new int[]{R.string.ok, R.string.cancel},
                new NVideoDialogClickListener(this)).show();
        alertDialog.setOnCancelListener(new NVideoDialogCancelListener(this));
    }

    @Override
    public void opened() {
        LogUtil.e("musicVolume = opened " + videoBean.musicId);
        // Reapplies the stored music volume once the mp3 player reports it is open.
        applyMusicVolume();
    }


}
