/*
 * Runs the screen where a user writes the post for a recorded short video and then queues it for
 * upload or keeps it as a draft. The video comes from one of three places, in this order: the
 * launching intent, a stored DraftNine, or a SharedPreferences cache. The text field collects
 * emotion images, topic tags and @-mentions of friends, and a location can be attached from a
 * background fix or from LocationActivity. Sending builds an UploadBean, wraps it in an UploadTask
 * and hands it to UploadManager. The static helpers near the top expose private state to the
 * listener classes that the dialogs and popups use.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.bean.NVideoBean;
import com.calnoto.weibo.bean.Poi;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.emotion.Emotion;
import com.calnoto.weibo.emotion.EmotionView;
import com.calnoto.weibo.emotion.EmotionView.OnEmotionSelectedListener;
import com.calnoto.weibo.frame.DraftControlActivity;
import com.calnoto.weibo.location.Location;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.StringUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PoiUpdateCallback;
import unnamed.ShareFinishClickListener;
import unnamed.DeleteTvClickListener;
import unnamed.NineShootSharePopupDismissListener;
import unnamed.DraftDialogClickListener;
import unnamed.NineShootShareFinishOnClickListener;
import unnamed.LoginDialogClickListener;
import unnamed.FinishOnCancelListener;
import unnamed.DeleteFilesClickListener;
import unnamed.ShareCancelClickListener;
import unnamed.ImageHandlerCallback;
import unnamed.NineShootShareRenrenLoginListener;
import unnamed.WordCountTextWatcher;
import unnamed.HideOnTouchListener;
import unnamed.ShareSubmitClickListener;
import unnamed.LoginCheckClickListener;

public class NineShootShareActivity extends DraftControlActivity implements
		OnEmotionSelectedListener {
	public static Oauth2AccessToken accessToken;
	/**
	 * Stays null unless a draft arrives through the intent, or until videoBean2Draft creates one;
	 * after a send has started it is always set.
	 */
	private DraftNine draft = null;
	private NVideoBean videoBean;
	private boolean sinaShareEnabled;
	/**
	 * Only the value 1 sets the RenRen flag in the upload parameters; enableRenRenShare writes
	 * that value from outside.
	 */
	private int renRenShareState = -1;

	/**
	 * Read from the intent; after a send it decides between returning RESULT_OK to the caller and
	 * opening MainNewActivity.
	 */
	private boolean isDraftAct;

	/**
	 * Set from the LocationActivity result; when true the chosen place is wiped in
	 * onActivityResult.
	 */
	private boolean clearLocation;

	private RenRenSDK renRenSDK;
	/**
	 * Placed in front of every post, and its length is subtracted from the 280 limit in both the
	 * counter and the send check.
	 */
	private String defaultTag;
	private String topicTitle;// 话题
	/**
	 * Raw list whose elements are cast to Follower wherever they are read; it is filled from the
	 * friend picker result.
	 */
	private List selectedFriends;// 好友

	private ImageButton backButton;
	private TextView sendButton;

	private EditText contentEdit;
	private ImageView emotionButton;
	private TextView clearButton;

	private ImageView sinaButton;
	private ImageView renRenButton;
	private ImageView topicButton;
	private ImageView friendsButton;

	private RelativeLayout locationLayout;
	private ProgressBar progressBar;

	private ImageView coverImage;
	private TextView addressView;
	private Location location;
	private Poi poi;
	/**
	 * Passed to LocationActivity together with poi and replaced by the list that activity returns,
	 * so nearby places need not be looked up again.
	 */
	private ArrayList poiList;
	/**
	 * The three location fields start as "0", "0" and "" to mean no location; getLatitude and
	 * getLongitude parse them with Double.parseDouble.
	 */
	private String latitude = "0";
	private String longitude = "0";
	private String addressName = "";

	/**
	 * Stays null until the cache path in onCreate or saveSharePreferences loads it, and
	 * clearSharePreferences does nothing while it is null.
	 */
	private SharedPreferences sharePreferences;
	private PopupWindow popupWindow;
	private InputMethodManager inputMethodManager;
	private EmotionView emotionView;
	// 登录时用
	private AlertDialog loginDialog;

    /**
     * Writes the typed text and the video fields into the same "nine_share_pre" keys that onCreate
     * reads back when no video or draft is given. The preferences are opened lazily, and commit
     * writes them synchronously. The method reads videoBean, so a video must already be present.
     * The video length is cast to int before being stored under "progress".
     */
    public static void saveSharePreferences(NineShootShareActivity activity) {
        if (activity.sharePreferences == null) {
            activity.sharePreferences = activity.getSharedPreferences("nine_share_pre",
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = activity.sharePreferences.edit();
        editor.putString("shareContent", activity.contentEdit.getText().toString());
        editor.putString("shareVideoUrl", activity.videoBean.url);
        editor.putString("shareTransVideoUrl", activity.videoBean.transcodeUrl);
        editor.putString("shareVideoPicUrl", activity.videoBean.urlPic);
        editor.putInt("progress", (int) activity.videoBean.length);
        editor.putInt("cameraID", activity.videoBean.cameraId);
        editor.putLong("createTime", activity.videoBean.currentMs);
        editor.putInt("musicId", activity.videoBean.musicId);
        editor.putInt("musicVolumeProgress", activity.videoBean.musicVolumeProgress);
        editor.commit();
    }

    // 保存为草稿，位置取当前选择的地点
    public static void saveDraft(NineShootShareActivity activity) {
        activity.videoBean2Draft();
        String latitude = "0";
        String longitude = "0";
        String addressName = "";
        if (activity.poi != null) {
            latitude = Double.toString(activity.poi.getY());
            longitude = Double.toString(activity.poi.getX());
            addressName = activity.poi.getName();
        }
        activity.draft.setAddressName(addressName);
        activity.draft.setLatitude(latitude);
        activity.draft.setLongitude(longitude);
        DB.getInstance(activity).insertDraft(activity.draft);
        activity.showToast(activity.getString(R.string.save_draft_success));
    }

    /**
     * Guards on isShowing so that it can be called whether or not the reply popup was ever
     * created.
     */
    public static void dismissPopupWindow(NineShootShareActivity activity) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

    /**
     * Offers cancel and give up; DraftDialogClickListener handles the button that is pressed.
     */
    public static void showGiveUpDialog(NineShootShareActivity activity) {
        new DialogHint(activity).setMessage(R.string.txt_give_up_video_hint)
                .setButtons(new int[] { R.string.cancel, R.string.action_give_up },
                        new DraftDialogClickListener(activity))
                .show();
    }

    /**
     * Static accessors and mutators that take the activity as an argument, so the listener and
     * callback classes can read and change its private fields; setPoi and setPoiList return the
     * value they store.
     */
    public static ProgressBar getProgressBar(NineShootShareActivity a) { return a.progressBar; }
    public static TextView getAddressView(NineShootShareActivity a) { return a.addressView; }
    public static RelativeLayout getLocationLayout(NineShootShareActivity a) { return a.locationLayout; }
    public static Location getLocation(NineShootShareActivity a) { return a.location; }
    public static Poi getPoi(NineShootShareActivity a) { return a.poi; }
    public static Poi setPoi(NineShootShareActivity a, Poi poi) { return a.poi = poi; }
    public static ArrayList setPoiList(NineShootShareActivity a, ArrayList list) { return a.poiList = list; }
    public static DraftNine getDraft(NineShootShareActivity a) { return a.draft; }
    public static String getAddressName(NineShootShareActivity a) { return a.addressName; }
    public static double getLatitude(NineShootShareActivity a) { return Double.parseDouble(a.latitude); }
    public static double getLongitude(NineShootShareActivity a) { return Double.parseDouble(a.longitude); }
    public static EditText getContentEdit(NineShootShareActivity a) { return a.contentEdit; }
    public static List getSelectedFriends(NineShootShareActivity a) { return a.selectedFriends; }
    public static String getTopicTitle(NineShootShareActivity a) { return a.topicTitle; }
    public static FROMWHERE getFromWhere(NineShootShareActivity a) { return a.fromWhere; }
    public static NVideoBean getVideoBean(NineShootShareActivity a) { return a.videoBean; }
    public static RenRenSDK getRenRenSDK(NineShootShareActivity a) { return a.renRenSDK; }
    public static ImageView getRenRenButton(NineShootShareActivity a) { return a.renRenButton; }
    /**
     * Writes the same state as the RenRen toggle in onClick, but the button image stays as it is.
     */
    public static void enableRenRenShare(NineShootShareActivity a) { a.renRenShareState = 1; }
    public static ImageView getSinaButton(NineShootShareActivity a) { return a.sinaButton; }
    /**
     * Turns the Sina flag on without changing the Sina button image.
     */
    public static void enableSinaShare(NineShootShareActivity a) { a.sinaShareEnabled = true; }
    public static EmotionView getEmotionView(NineShootShareActivity a) { return a.emotionView; }
    public static ImageView getEmotionButton(NineShootShareActivity a) { return a.emotionButton; }
    public static TextView getClearButton(NineShootShareActivity a) { return a.clearButton; }
    public static String getDefaultTag(NineShootShareActivity a) { return a.defaultTag; }
    public static void clearShareCache(NineShootShareActivity a) { a.clearSharePreferences(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nine_shoot_share_layout);

        backButton = (ImageButton) findViewById(R.id.nine_share_back_btn);
        backButton.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.nine_share_text);
        coverImage = (ImageView) findViewById(R.id.nine_share_image);
        addressView = (TextView) findViewById(R.id.nine_address);

        clearButton = (TextView) findViewById(R.id.nine_share_clear);
        clearButton.setOnClickListener(this);

        sendButton = (TextView) findViewById(R.id.nine_share_submit_button);
        locationLayout = (RelativeLayout) findViewById(R.id.nine_location_layout); // 定位栏
        emotionView = (EmotionView) findViewById(R.id.nine_share_emotion);

        emotionView.setOnEmotionSelected(this);
        emotionView.setVisibility(View.GONE);

        emotionButton = (ImageView) findViewById(R.id.nine_emotion_button);
        progressBar = (ProgressBar) findViewById(R.id.nine_location_progressBar);



        sendButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        emotionButton.setOnClickListener(this);

        progressBar.setVisibility(View.INVISIBLE);

        topicButton = (ImageView) findViewById(R.id.nine_share_topic);
        topicButton.setOnClickListener(this);
        friendsButton = (ImageView) findViewById(R.id.nine_share_friend);
        friendsButton.setOnClickListener(this);
        sinaButton = (ImageView) findViewById(R.id.nine_share_sina);
        sinaButton.setOnClickListener(this);
        renRenButton = (ImageView) findViewById(R.id.nine_share_rr);
        renRenButton.setOnClickListener(this);

        defaultTag = "#9秒拍#";
        // The watcher and touch listener get the activity itself, so they can use the static
        // accessors above.
        contentEdit.addTextChangedListener(new WordCountTextWatcher(this));
        contentEdit.setOnTouchListener(new HideOnTouchListener(this));

        inputMethodManager = (InputMethodManager) this
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);

        renRenSDK = new RenRenSDK(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            isDraftAct = intent.getBooleanExtra("isDraftAct", false);
            // The video bean and the draft bean arrive as Serializable extras; either one or both
            // may be missing.
            videoBean = (NVideoBean) intent.getSerializableExtra("videoBean");

            // 草稿
            draft = (DraftNine) intent.getSerializableExtra("draftBean");
            // The fromWhere extra defaults to the FROM_UNLOGIN ordinal and is taken modulo one
            // less than the number of constants. As a result the last constant can never be
            // chosen, and an extra equal to its ordinal wraps to the first one; with five
            // constants, for example, 4 % 4 gives ordinal 0.
            fromWhere = FROMWHERE
                    .values()[intent.getIntExtra("fromWhere",
                    FROMWHERE.FROM_UNLOGIN.ordinal())
                    % (FROMWHERE.values().length - 1)];
            // Restores the saved address label and the coordinate strings from the draft, so a
            // send keeps the draft's location.
            if (draft != null) {
                addressName = draft.getAddressName();
                latitude = draft.getLatitude();
                longitude = draft.getLongitude();
                addressView.setText(addressName);
                if (poi != null) {
                    poi.setName(addressName);
                    poi.setY(Double.valueOf(latitude));
                    poi.setX(Double.valueOf(longitude));
                }

            }

        }

        // Without a video in the intent, the video is rebuilt from the draft when the activity was
        // opened from the draft box, and from the SharedPreferences cache otherwise.
        if (videoBean == null) {

            // 草稿
            if (fromWhere == FROMWHERE.FROM_DRAFT && draft != null) {
                addressName = draft.getAddressName();
                latitude = draft.getLatitude();
                longitude = draft.getLongitude();
                addressView.setText(addressName);
                if (poi != null) {
                    poi.setName(addressName);
                    poi.setY(Double.valueOf(latitude));
                    poi.setX(Double.valueOf(longitude));
                }

                DraftNine draft = this.draft;
                File file = new File(draft.getUrl() + ".flv"); // 视频是否存在
                // The draft is deleted and the screen closed only when the .flv file is missing
                // and the SD card check also fails; a missing file alone still rebuilds the bean.
                if (!file.exists() && !MiscUtils.checkSDCard()) {
                    showToast(getString(R.string.txt_no_find_file_or_exist_sdcard));
                    DB db = DB.getInstance(this);
                    db.deleteDraft(draft);
                    finish();
                } else {
                    videoBean = new NVideoBean();
                    videoBean.url = draft.getUrl();
                    videoBean.transcodeUrl = draft.getTranscodeUrl();
                    videoBean.urlPic = draft.getUrlPic();
                    videoBean.cameraId = draft.getCameraId();
                    videoBean.length = draft.getLength();
                    videoBean.musicId = draft.getMusicId();
                    videoBean.musicVolumeProgress = draft
                            .getMusicVolumeProgress();
                    videoBean.currentMs = draft.getCreateTimeMs();
                    // Drafts that have no valid creation time get the current time instead.
                    if (videoBean.currentMs <= 0)
                        videoBean.currentMs = System.currentTimeMillis();

                    contentEdit.setText(draft.getText());
                    contentEdit.setSelection(contentEdit.getText().toString()
                            .length());
                }
            } else {

                // 读取缓存
                sharePreferences = this.getSharedPreferences("nine_share_pre",
                        Context.MODE_PRIVATE);
                contentEdit.setText(sharePreferences.getString("shareContent",
                        ""));

                String videoUrl = sharePreferences.getString("shareVideoUrl",
                        null);
                // The cached video counts only when its URL is neither null nor empty. The
                // defaults are then a length of 9000, a camera id of -1 and music id and volume 0.
                if (videoUrl != null && !"".equals(videoUrl)) {
                    if (videoBean == null) {
                        videoBean = new NVideoBean();
                    }
                    videoBean.url = videoUrl;
                    videoBean.transcodeUrl = sharePreferences.getString(
                            "shareTransVideoUrl", null);

                    videoBean.urlPic = sharePreferences.getString(
                            "shareVideoPicUrl", null);

                    videoBean.length = sharePreferences.getInt("progress", 9000);

                    videoBean.cameraId = sharePreferences.getInt("cameraID", -1);
                    videoBean.musicId = sharePreferences.getInt("musicId", 0);
                    videoBean.musicVolumeProgress = sharePreferences.getInt("musicVolumeProgress", 0);
                    videoBean.currentMs = sharePreferences.getLong("createTime",
                            0);
                }
            }
            // When no video can be found, this shows a toast and closes the activity.
            if (videoBean == null) {
                Toast.makeText(this, R.string.txt_no_find_video,
                        Toast.LENGTH_SHORT).show();
                finish();
            }

        }
        // An SD card problem only shows a warning here; sending checks it again and refuses.
        if (!MiscUtils.checkSDCard()) {
            Toast.makeText(
                    this,
                    getString(R.string.txt_install_sdcard_not_enough),
                    Toast.LENGTH_SHORT).show();
        }

        // Shows a warning only; the activity stays open even when the .flv at the publish URL is
        // missing.
        if (videoBean != null && !new File(videoBean.getPublishUrl() + ".flv").exists()) {
            logD("xxxxxxxxxxxxx url:"+videoBean.getPublishUrl() + ".flv");
            Toast.makeText(this, R.string.txt_no_find_file_or_exist, Toast.LENGTH_SHORT)
                    .show();
        }

        // A topic name on the video replaces the whole text, including any text restored from a
        // draft or the cache, with "#topic#".
        if (videoBean != null && videoBean.getTopicName() != null && !"".equals(videoBean.getTopicName()))
        {
            contentEdit.setText("#"+videoBean.getTopicName()+"#");
        }
        // Puts the cursor after the last character so that typing continues at the end.
        contentEdit.setSelection(contentEdit.getText().toString().length());

        // Remaining-count label: with a tag length of 8, for example, (280 - 8) / 2 gives 136,
        // which is shown on the clear button.
        int count = (280 - StringUtils.getStrLength(defaultTag)) / 2;
        clearButton.setText(String.valueOf(count));
        if (videoBean != null) {
            // The cover image path is the picture URL with ".jpg" appended; the bitmap is shown
            // only when that file exists and decodes.
            String videoPicPath = videoBean.urlPic + ".jpg";
            if (videoPicPath != null && videoPicPath.length() > 1
                    && coverImage != null) {
                File file = new File(videoPicPath);
                if (file.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bmp != null) {
                        coverImage.setImageBitmap(bmp);
                    }
                }
            }
        }

        // The location bar stays unclickable, with the spinner showing, until PoiUpdateCallback
        // gets the result that the new Location posts to its Handler.
        if (!Location.isDelete()) {
            // 定位
            locationLayout.setClickable(false);
            progressBar.setVisibility(View.VISIBLE);
            location = new Location(new Handler(new PoiUpdateCallback(this)));
        }
    }


    @Override
    protected void onResume() {

        // 登录检测
        if (MainConstants.getAccount().getUserId() <= 0) {
            showLoginDialog(true);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Closes the draft popup so that it is not left open over the paused activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onPause();
    }


    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back behaves differently by origin: not logged in gives a login hint dialog, draft
            // and recording origins give the save/discard popup, and any other origin just
            // finishes.
            if (fromWhere == FROMWHERE.FROM_UNLOGIN) {
                // 未登录直接分享
                new AlertDialog.Builder(this)
                        .setTitle(R.string.soft_name)
                        .setMessage(R.string.txt_login_dialog_hint)
                        .setPositiveButton(R.string.action_ok,
                                new ShareCancelClickListener(this))
                        .setNegativeButton(R.string.action_cancel,
                                new DeleteFilesClickListener(this))
                        .show();
            } else if (fromWhere == FROMWHERE.FROM_DRAFT) {
                inputMethodManager.hideSoftInputFromWindow(this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                showReplyPopu();
            } else if (fromWhere == FROMWHERE.FROM_NINE_SHOOT) {
                inputMethodManager.hideSoftInputFromWindow(this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                showReplyPopu();
            } else {
                finish();
            }
        } else if (v == sendButton) {
            // Sending is refused on an SD card problem and asks for login first; only then is the
            // text checked.
            if (!MiscUtils.checkSDCard()) {
                showToast(getString(R.string.txt_publish_error_10));
            } else if (MainConstants.getAccount().getUserId() <= 0) {
                showLoginDialog(false);
            } else {
                // Every copy of the default tag is removed from the typed text and a single one is
                // put in front, so the tag is never counted twice.
                String content = defaultTag
                        + contentEdit.getText().toString()
                        .replace("#9秒拍#", "");
                // The post must leave at least one unit of the 280 limit free; exactly 280 or more
                // is rejected with the message in the else branch.
                int count = 280 - StringUtils.getStrLength(content);
                if (count > 0) {
                    // A draft with a non-empty address keeps its own coordinates. A poi is used
                    // only when there is no draft at all, so a draft with an empty address keeps
                    // whatever the fields already hold.
                    if (draft != null) {
                        if (!draft.getAddressName().equals("")) {
                            latitude = draft.getLatitude();
                            longitude = draft.getLongitude();
                            addressName = draft.getAddressName();
                        }
                    }
                    else if (poi != null) {
                        latitude = Double.toString(poi.getY());
                        longitude = Double.toString(poi.getX());
                        addressName = poi.getName();

                    }
                    // The post is about to be queued, so the cached unsent text must not be
                    // restored next time.
                    clearSharePreferences();

                    if (draft != null) {
                        sendBroadcast(new Intent(
                                "com.calnoto.draft.startupload").putExtra(
                                "com.calnoto.draft.startupload", draft.getId()));
                    }

                    // Copies the bean and the location values into locals before the draft is
                    // built; these locals feed both the draft and the UploadBean below.
                    NVideoBean registerBean = videoBean;
                    String locationString = latitude;
                    String locationString2 = longitude;
                    String addressNameStr = addressName;
                    // After this call draft is never null, because videoBean2Draft creates one
                    // when it is missing; so the draft is always updated below.
                    this.videoBean2Draft();
                    if (fromWhere == FROMWHERE.FROM_DRAFT) {
                        startSendDraftData(true, draft);
                    } else {
                        startSendDraftData(false, draft);
                    }

                    // The task id is a random UUID, and the same upload type 30 and .flv path are
                    // set again on the fields below.
                    UploadBean bean = new UploadBean(UUID.randomUUID()
                            .toString(), MainConstants.getAccount().getUserId(),
                            30, registerBean.getPublishUrl()
                            + ".flv");
                    if (draft != null) {
                        draft.setText(content);
                        draft.setAddressName(addressNameStr);

                        // Status 1 marks the draft as being sent; the draft is also attached to
                        // the bean and to the upload listener, so the listener can update it.
                        draft.setStatusType(1);
                        draft.setLatitude(locationString);
                        draft.setLongitude(locationString2);
                    }

                    // 属性赋值
                    bean.blogContent = content;
                    bean.blogType = 1;
                    bean.attachType = 7;
                    bean.uploadType = 30;
                    bean.filePath = registerBean.getPublishUrl() + ".flv";
                    bean.title = "";
                    bean.des = "";
                    bean.attachTitle = "";
                    bean.attachLink = "";
                    bean.attachVideo = "";
                    bean.attachBig = "";
                    bean.attachSimg = "";
                    bean.draftBean = draft;
                    bean.fromId = 0;
                    bean.currentBlogId = 0;
                    bean.latitude = locationString;
                    bean.longitude = locationString2;
                    bean.tag = "";
                    bean.posstr = addressNameStr;

                    // The flags are written as the characters '1' in positions 0 and 1 of the
                    // param array, for Sina and for RenRen.
                    if (sinaShareEnabled) {
                        bean.param[0] = '1';
                    }
                    if (renRenShareState == 1) {
                        bean.param[1] = '1';
                    }
                    UploadTask task = new UploadTask(bean,
                            new UploadListenerImp(draft,this));
                    // For a draft send the task id is stored on the draft and broadcast together
                    // with the draft id, so the draft list can follow this task.
                    if (fromWhere == FROMWHERE.FROM_DRAFT) {
                        if (draft != null)
                            draft.setTaskId(task.getId());
                        sendBroadcast(new Intent(
                                "com.calnoto.draft.startuploadtask").putExtra(
                                "com.calnoto.draft.startuploadtask", task.getId())
                                .putExtra("beanid", draft.getId()));
                    }
                    UploadManager uploadManager = UploadManager.getInstance();
                    uploadManager.addUploadTask(task);
                    Toast.makeText(this, getString(R.string.uploading_hint),
                            Toast.LENGTH_SHORT).show();
                    // When the caller used this screen as a draft action it gets RESULT_OK back;
                    // otherwise the main screen opens with the "isNite" flag and this screen
                    // closes.
                    if (!isDraftAct) {
                        Intent i = new Intent(this, MainNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNite", true);
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    // The rejection message shows (280 - tag length - 1) / 2; with a tag length of
                    // 8 that is 271 / 2 = 135.
                    showToast(getString(R.string.publish_less)
                            + ((280 - StringUtils.getStrLength(defaultTag)) - 1)
                            / 2 + getString(R.string.publish_zi));
                }
            }
        } else if (v == locationLayout) {
            // Any running location lookup is stopped before the picker opens. The current place
            // and list are passed only when both exist, and the result comes back under request
            // code 119.
            if (location != null) {
                location.destory();
            }

            Intent i = new Intent(this, LocationActivity.class);
            if (poi != null && poiList != null) {
                i.putExtra("currPoi", (Parcelable) poi);
                i.putExtra("poiList", poiList);
            }
            startActivityForResult(i, 119);
        } else if (v == clearButton) {
            contentEdit.setText("");
        } else if (v == emotionButton) {
            // Switches between the emotion panel and the soft keyboard, and swaps the button
            // between a background style and an image style.
            if (emotionView.getVisibility() == View.VISIBLE) {
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                emotionView.setVisibility(View.GONE);
                emotionButton.setImageResource(0);
                emotionButton
                        .setBackgroundResource(R.drawable.emotion_button_style);

            } else {
                LogUtil.e("inputMethodManager = " + inputMethodManager);
                LogUtil.e("getCurrentFocus()=" + this.getCurrentFocus());

                inputMethodManager.hideSoftInputFromWindow(this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                emotionView.setVisibility(View.VISIBLE);
                emotionButton.setBackgroundColor(Color.TRANSPARENT);
                emotionButton
                        .setImageResource(R.drawable.selecter_emotion_style);
            }

        } else if (v == sinaButton) {
            if (MainConstants.getAccount().getUserId() <= 0) {
                showLoginDialog(false);
            } else {
                // The Sina flag turns on at once when already logged in to Sina. Otherwise a login
                // starts, and its result is handled by ImageHandlerCallback through the Handler.
                if (!sinaShareEnabled) {
                    if (SinaSDK.isLogin()) {
                        sinaButton.setImageResource(R.drawable.selecter_bind_sina_style);
                        sinaShareEnabled = true;
                    } else {
                        SinaSDK.login(this,
                                new Handler(new ImageHandlerCallback(this)), false);
                    }
                } else {
                    sinaButton
                            .setImageResource(R.drawable.selecter_bind_sina_cancel_style);
                    sinaShareEnabled = false;
                }
            }
        } else if (v == topicButton) {
            // The chosen topic comes back in onActivityResult under request code 10.
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (MainConstants.getAccount().getUserId() <= 0) {
                showLoginDialog(false);
            } else {
                Intent intent = new Intent(this,
                        ReleaseTipChoiceActivity.class);
                this.startActivityForResult(intent, 10);
            }
        } else if (v == friendsButton) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (MainConstants.getAccount().getUserId() <= 0) {
                showLoginDialog(false);
            } else {
                Intent intent = new Intent(this,
                        SelectFriendsActivity.class);
                Bundle bundle = new Bundle();
                // Opens the friend picker with these fixed extras; the selection comes back under
                // request code 8.
                bundle.putInt("service_key", 10107);
                bundle.putInt("from", 6);
                intent.putExtras(bundle);
                this.startActivityForResult(intent, 8);
            }
        } else if (v == renRenButton) {
            if (MainConstants.getAccount().getUserId() <= 0) {
                showLoginDialog(false);
            } else {
                // A renRenShareState of 1 means RenRen sharing is on, and -1 means it is off. A
                // RenRen login result arrives through NineShootShareRenrenLoginListener.
                if (renRenShareState == 1) {
                    renRenButton
                            .setImageResource(R.drawable.selecter_bind_rr_cancel_style);
                    renRenShareState = -1;
                } else {
                    // The flag turns on at once when already logged in to RenRen; otherwise
                    // NineShootShareRenrenLoginListener handles the login result.
                    if (renRenSDK.isLogin()) {
                        renRenButton
                                .setImageResource(R.drawable.selecter_bind_rr_style);
                        renRenShareState = 1;
                    } else {
                        renRenSDK.login(this,
                                new NineShootShareRenrenLoginListener(this));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Sina SDK gets every result before the null check, so its authorization finishes even
        // when no data comes back. The resultCode is not checked for the other requests.
        SinaSDK.authorizeCallBack(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 119) {

            // clearLocation is applied first, and a poi that has a name is applied after it, so
            // the label and the fields end up matching the last step that ran.
            clearLocation = data.getBooleanExtra("clearLocation", false);
            poi = data.getParcelableExtra("currPoi");
            poiList = data.getParcelableArrayListExtra("poiList");

            if (clearLocation) {
                poi = null;
                latitude = "0";
                longitude = "0";
                addressName = "";
                addressView.setText("插入位置");
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (poi != null && poi.getName() != null) {
                latitude = Double.toString(poi.getY());
                longitude = Double.toString(poi.getX());
                addressName = poi.getName();
                progressBar.setVisibility(View.INVISIBLE);

                addressView.setVisibility(View.VISIBLE);
                addressView.setText(poi.getName());
            }

        } else if (requestCode == 10) {

            topicTitle = data.getStringExtra("topicTitle");

            // The topic is inserted at the cursor as "#title#", and topicTitle keeps it for the
            // draft.
            String tips = "#" + data.getStringExtra("topicTitle") + "#";
            int index = contentEdit.getSelectionStart();
            Editable editable = contentEdit.getText();
            editable.insert(index, tips);
        } else if (requestCode == 8) {

            // Each friend adds "@name " at the cursor; two friends A and B, for example, insert
            // "@A @B ".
            selectedFriends = (List) data
                    .getSerializableExtra("choice_friend_list");
            if (selectedFriends.size() > 0) {
                String names = "";
                for (int i = 0; i < selectedFriends.size(); i++) {
                    names += "@"
                            + ((Follower) selectedFriends.get(i)).getName()
                            + " ";
                }

                int index = contentEdit.getSelectionStart();
                Editable editable = contentEdit.getText();
                editable.insert(index, names);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the system chooser for a text share made of the video path and the current user name;
     * the intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static void shareMore(final Activity activity, final String videoPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        shareIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        "我分享了一条【视友】"
                                + videoPath
                                + "(分享自@"
                                + MainConstants.getAccount()
                                .getUserName()
                                + ")");

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent,
                activity.getTitle()));
    }

    // 登录
    public void login() {
        showLoginDialog(false);
    }

    /**
     * 保存为草稿
     *
     */
    public void videoBean2Draft() {
        // Creates the draft when missing and copies the video fields and the current text into it,
        // marking the origin as FROM_NINE_SHARE.
        if (draft == null)
            draft = new DraftNine();
        draft.setUrl(videoBean.url);
        draft.setTranscodeUrl(videoBean.transcodeUrl);
        draft.setUrlPic(videoBean.urlPic);
        draft.setCameraId(videoBean.cameraId);
        draft.setText(contentEdit.getText().toString());
        draft.setLength(videoBean.length);
        draft.setMusicId(videoBean.musicId);
        draft.setMusicVolumeProgress(videoBean.musicVolumeProgress);
        // The creation time in milliseconds is stored as a string.
        draft.setCreateTime(String.valueOf(videoBean.currentMs));
        draft.setFromWhere(FROMWHERE.FROM_NINE_SHARE.ordinal());
        // Only the empty string is skipped here, so a null topicTitle is passed on to
        // setChoiceTopic.
        if (!"".equals(topicTitle)) {
            draft.setChoiceTopic(topicTitle);
        }

        // Friends are stored as JSON only when at least one is selected; otherwise the draft's
        // friend field is left as it was.
        if (selectedFriends != null && selectedFriends.size() > 0) {

            draft.setChoiceFriend(toFollowersJson(selectedFriends));

        }
    }

    /**
     * Builds {"users":[...]}, where each entry holds id, name, pic, letter, validateintroduction
     * and isselected. On a JSONException the trace is printed and whatever was built so far is
     * returned.
     */
    private static String toFollowersJson(List selectedFriends) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mjsonObject = new JSONObject();
        try {

            for (int i = 0; i < selectedFriends.size(); i++) {
                Follower follower = new Follower();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", ((Follower) selectedFriends.get(i)).getId());
                jsonObject.put("name",
                        ((Follower) selectedFriends.get(i)).getName());
                jsonObject.put("pic",
                        ((Follower) selectedFriends.get(i)).getPic());
                jsonObject.put("letter",
                        ((Follower) selectedFriends.get(i)).getLetter());
                jsonObject.put("validateintroduction",
                        ((Follower) selectedFriends.get(i))
                                .getValidateIntroduction());
                jsonObject.put("isselected",
                        ((Follower) selectedFriends.get(i)).isSelected());
                jsonArray.put(jsonObject);

            }
            mjsonObject.put("users", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mjsonObject.toString();
    }

    /**
     * Clears every key in the cache file, but only when the preferences were loaded during this
     * activity's life.
     */
    private void clearSharePreferences() {
        if (sharePreferences != null) {
            sharePreferences.edit().clear().commit();
        }
    }

    /**
     * Inflates a four-button sheet: return to editing, save draft, give up the video, and cancel.
     * For a draft the give-up button is hidden and the save button reads as a return to the draft
     * box.
     */
    public void showReplyPopu() {

        // 获取LayoutInflater实例
        LayoutInflater inflater = this.getLayoutInflater();
        View layout = LayoutInflater.from(this).inflate(
                R.layout.dialog_draft_hint_layout, null);

        TextView editTagTxt = (TextView) layout
                .findViewById(R.id.dialog_draft_hint_button_1);
        TextView draftTxt = (TextView) layout
                .findViewById(R.id.dialog_draft_hint_button_2);
        TextView warmTxt = (TextView) layout
                .findViewById(R.id.dialog_draft_hint_button_3);
        TextView canelTxt = (TextView) layout
                .findViewById(R.id.dialog_draft_hint_button_4);

        editTagTxt.setText("返回编辑");
        draftTxt.setText("保存草稿");
        warmTxt.setText("放弃该视频");
        canelTxt.setText("取消");

        if (fromWhere == FROMWHERE.FROM_DRAFT) {
            warmTxt.setVisibility(View.GONE);
            draftTxt.setText("返回草稿箱");
        } else {
            warmTxt.setVisibility(View.VISIBLE);
        }

        editTagTxt.setOnClickListener(new ShareSubmitClickListener(this));
        canelTxt.setOnClickListener(new LoginCheckClickListener(this));
        draftTxt.setOnClickListener(new ShareFinishClickListener(this));
        warmTxt.setOnClickListener(new DeleteTvClickListener(this));

        // 创建PopupWindow实例
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new NineShootSharePopupDismissListener(this));
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
                        0);

        // The animation style is set after showing, and the following update applies it and the
        // touch settings to the window that is already shown.
        popupWindow.setAnimationStyle(R.style.popu_nine_style_ani);

        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean res = false;
        // Back opens the draft popup instead of going to the default handler, and returns false;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showReplyPopu();

        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    @Override
    public boolean deleteFile(String url) {
        if (url != null && !"".equals(url)) {
            File file = new File(url);
            if (file.isFile() && file.exists()) {
                return file.delete();
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // The delete emotion sends a backspace key event to the text field, but only when the
        // cursor is not at the start.
        if (Emotion.DELETE.equals(emotion.getName())) {
            if (contentEdit.getSelectionStart() > 0) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        } else {
            // Inserts the emotion's name as plain text and then covers exactly those characters
            // with an image span, so the stored text still holds the name.
            int index = contentEdit.getSelectionStart(); // 获取光标所在位置
            Editable edit = contentEdit.getText(); // 获取EditText的文字
            edit.insert(index, emotion.getName()); // 添加表情
            Drawable drawable = getResources().getDrawable(emotion.getResId());
            int k = (int) contentEdit.getTextSize();
            // The image is 1.5 times the text size and starts 5 pixels down; a 40-pixel text size,
            // for example, gives bounds of 0, 5, 60, 60.
            drawable.setBounds(0, 5, k * 3 / 2, k * 3 / 2);
            // 用这个drawable构造一个ImageSpan
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // 通过ImageSpan设置替换文字
            edit.setSpan(span, index, emotion.getName().length() + index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void onDelete() {

    }

    private void showLoginDialog(boolean finish) {
        // The dialog is created and shown only on the first call. Later calls, whether it is
        // showing or not, do nothing, so the finish flag given on that first call is the one the
        // listeners keep.
        if (loginDialog != null) {

            if (loginDialog.isShowing()) { // 是否正在显示

            } else {
            }
        } else {
            loginDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.soft_name)
                    .setIcon(R.drawable.soft_launch_icon)
                    .setMessage(R.string.txt_use_this_function_login)
                    .setPositiveButton(R.string.action_login,
                            new LoginDialogClickListener(this))
                    .setNegativeButton(R.string.cancel,
                            new NineShootShareFinishOnClickListener(this, finish))
                    .create();
            loginDialog.setOnCancelListener(new FinishOnCancelListener(this, finish));
            loginDialog.show();
        }
    }

    @Override
    protected void saveTempDraft() {
        // 执行插入数据库
        if (draft.getId() == -1) {
            DB db = DB.getInstance(this);
            long id = db.insertDraft(draft);
            draft.setId((int) id);
        }
        LogUtil.v("drafttesttest", "发送saveTempDraft败草稿ID" + draft.getId());
        // Hands the draft to the superclass field draftBeanC.
        draftBeanC = draft;
    }
}
