/*
 * Shows one private-message conversation with another user and lets the user send text, picture,
 * voice and video messages to them. On start it reads the cached conversation from the local
 * database, then asks the server for messages newer than the highest positive id. A background
 * thread repeats that request every ten seconds while isPageActive is true. Outgoing text, picture
 * and video messages are first added to messageList with a non-positive temporary id; one of the
 * two changeMsgState methods later swaps in the server id, or sendMsgFailed marks the entry as
 * failed. Listener classes reach the private state through the static accessors, and leaving by
 * back saves at most 100 entries to the cache.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.mobileencoder.jni.Record;
import com.calnoto.mobileencoder.jni.RecordListener;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.emotion.Emotion;
import com.calnoto.weibo.emotion.EmotionView;
import com.calnoto.weibo.emotion.EmotionView.OnEmotionSelectedListener;
import com.calnoto.weibo.myview.PullToMoreListView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListener;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.BitmapUtil;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DetailPriMsgEditorListener;
import unnamed.DetailPriMsgLoadMoreListener;
import unnamed.DeleteTalkListener;
import unnamed.HideViewHandler;
import unnamed.SaveTalkThread;
import unnamed.RecordHandler;
import unnamed.SpeechUploadListener;
import unnamed.VoiceRecordTouchListener;
import unnamed.InputTextWatcher;
import unnamed.KeyboardTouchListener;
import unnamed.PanelLongClickListener;
import unnamed.MessagesLoadListener;
import unnamed.RefreshMessagesListener;
import unnamed.LoadErrorListener;
import unnamed.SendMessageListener;
import unnamed.SendErrorListener;
import unnamed.DetailPriMsgReceiver;

/**
 * 私信详情类
 * 
 */
public class DetailPriMsgActivity extends BaseActivity implements RecordListener, OnEmotionSelectedListener {

    /**
     * The conversation partner; initData fills it from the intent, and its other-user id keys
     * every request, upload and cache read. When it stays null, onCreate returns before starting
     * the polling thread.
     */
    private PriMessage sessionMessage;
    /**
     * Its message list is reassigned to messageList whenever a pending message is added, and it is
     * the object written to and read from the database cache.
     */
    private DetailPriMessage detailMessage; // 接口返回时的返回对象 网络加载
    private ImageButton backButton;// 返回
    private EditText inputEditText;// 文本输入框
    private TextView titleView;// 内容标题
    private Button sendButton; // 提交
    private LinearLayout optionsPanel;// 扩展按钮面板
    private PullToMoreListView messageListView;
    /**
     * Messages shown by the adapter. New entries are inserted at index 0, so index 0 holds the
     * newest and saveLocalCache keeps indices 0 to 99. Entries with a negative msgid are local
     * messages not yet confirmed by the server. A null value tells loadLocalCache that the cache
     * still has to be read.
     */
    private List messageList = null;
    private ProgressBar loadingProgress;
    private DetailPriMsgAdapter messageAdapter = null;
    private DetailPriMsgReceiver uploadReceiver; // 上传状态通知
    private EmotionView emotionView; // 表情视图
    private RelativeLayout bottomLayout; // 底部布局
    // 录音
    public Record recorder;
    public Thread recordThread;
    private FrameLayout recordingOverlay;
    private TextView voiceButton;
    private ImageButton menuButton;
    private ImageView moreOptionsButton;
    private LinearLayout emotionLayout;
    private LinearLayout cameraLayout;
    private LinearLayout albumLayout;
    private LinearLayout videoLayout;
    private ImageView keyboardSwitch;
    private ImageView emotionSwitch;
    private ImageView recordWaveIcon;
    private ImageView recordHintIcon;
    private TextView recordHintText;

    private Vibrator vibrator; // 震动处理
    /**
     * These values match the state codes handled by updateRecordingState, whose switch uses the
     * literal numbers: 1 shows the recording hint, 3 falls to the default branch and 4 hides the
     * overlay.
     */
    private final int stateRelease = 0; // 松开取消
    private final int stateSlideUp = 1; // 上滑取消
    private final int stateTooShort = 2; // 说话时间太短
    private final int stateIdle = 3;
    private final int stateHidden = 4;
    /**
     * List position of this conversation in the calling screen, read from the "position" extra,
     * with -1 when the extra is absent.
     */
    private int sourcePosition = -1;
    /**
     * Page index for loading older messages; refreshData and an empty cache reset it to 1, and
     * incrementPageNumber advances it.
     */
    private int pageNumber = 1;
    /**
     * Cleared only in onDestroy; that ends the MessageThread loop and makes changeMsgState write
     * confirmed messages straight to the database.
     */
    boolean isPageActive = true;
    /**
     * Guard against overlapping newer-message requests: loadNewerMessages returns at once while
     * this is true.
     */
    private boolean isFetchingNewer = false; // 最新条记录获取
    /**
     * loadLocalCache reads the database only while this is true and sets it back to true at its
     * end, so setting it false before opening another screen suppresses at most one reload.
     */
    public boolean isLocalCache = true; // 是否需要取本地数据缓存
    private String audioFilePath;
    private boolean voiceRecordingFlag = false; // 语音录制状态
    private boolean recordCancelledFlag; // 取消发送语音
    private boolean isVideoPending;
    /**
     * Set through markDataChanged; when true, leaving by back reports RESULT_OK to the caller.
     */
    private boolean hasDataChanged;
    /**
     * Set just before the final save on leaving; listeners read it through isExiting.
     */
    private boolean isExiting = false;
    private int defaultChatType = 0;
    public boolean isResending = false;
    private int totalMessageNumber;
    private DisplayMetrics displayMetrics = null; // 屏幕尺寸
    private int pendingMessageCount = 0;
    private boolean hasPendingSpeech = false;

    String lastInputText;
    /**
     * Unique tag for the latest text send, built from the current time. createUnSendPriMessage
     * stores it in the pending message's reAttachURL, and sendMsgFailed finds the message to mark
     * by comparing against it.
     */
    public String textSendFlag; // 发送文本消息标记
    /**
     * Latest send request, tagged with the temporary id of its pending message; saveLocalCache
     * cancels it when leaving.
     */
    private Request sendRequest;

    /**
     * Both codes are negative, so the max-id scans such as getLatestMessageid skip them like any
     * temporary id.
     */
    public static final int MSG_SENDFAILED = -3; // -3 表示私信发送失败
    public static final int MSG_SEND_ONLY_URL_SUCCESS = -4; // -4 表示私信图（视频）片url成功发送到服务器，等待服务器转码

    String otherUserName;

    /**
     * Highest server id known when the cache was read. loadNewerMessages asks only for messages
     * after it and skips the request while it is 0 or below; listeners update it through
     * setLatestPrimsgId.
     */
    private int latestPrimsgId = 0;
    /**
     * Runs RecordHandler on the thread that created the activity; onFFEnd posts what 0, and
     * onFragmentEnd posts what 1 with a finished audio file path.
     */
    private Handler uiHandler = new Handler(new RecordHandler(this));

    // ---------------- 供外部监听器访问 -----------------

    public static RelativeLayout getBottomLayout(DetailPriMsgActivity activity) {
        // The static accessors below give the listener classes access to private state; the setter
        // variants return the value they store so callers can use them inside expressions.
        return activity.bottomLayout;
    }

    public static DisplayMetrics getDisplayMetrics(DetailPriMsgActivity activity) {
        return activity.displayMetrics;
    }

    public static boolean isRecordCancelled(DetailPriMsgActivity activity) {
        return activity.recordCancelledFlag;
    }

    public static EditText getInputEditText(DetailPriMsgActivity activity) {
        return activity.inputEditText;
    }

    public static DetailPriMsgAdapter setMessageAdapter(DetailPriMsgActivity activity, DetailPriMsgAdapter adapter) {
        activity.messageAdapter = adapter;
        return adapter;
    }

    public static DetailPriMessage setDetailMessage(DetailPriMsgActivity activity, DetailPriMessage message) {
        activity.detailMessage = message;
        return message;
    }

    public static String setAudioFilePath(DetailPriMsgActivity activity, String path) {
        activity.audioFilePath = path;
        return path;
    }

    /**
     * 加载较早的私信
     */
    public static void loadOlderMessages(DetailPriMsgActivity activity, int otherUserId) {
        // Asks for the page before the smallest positive id in messageList, using pageNumber and
        // the configured page size. RefreshMessagesListener handles the reply and
        // LoadErrorListener a failure; getOldestMessageid returns 0 while no confirmed message
        // exists.
        VolleyTools.requestString(UrlConstants.URL_MESSAGES_USER_TIMELINE_ZIP + "?"
                + UrlConstants.messagesUserTimeline(activity.getOldestMessageid(), otherUserId,
                        activity.pageNumber, MainConstants.REQUEST_PAGE_SIZE,
                        MainConstants.getAccount().getAccess_token()),
                new RefreshMessagesListener(activity), new LoadErrorListener(activity));
    }

    /**
     * 切换发送按钮与扩展按钮
     */
    public static void toggleSendButton(DetailPriMsgActivity activity, boolean showSend) {
        // Shows the send button while true and the more-options button otherwise, playing the
        // scale animation on whichever becomes visible and clearing it on the hidden one.
        if (showSend) {
            activity.moreOptionsButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendButton.setAnimation(activity.actionAnim());
            activity.moreOptionsButton.setAnimation(null);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.sendButton.setAnimation(null);
            activity.moreOptionsButton.setVisibility(View.VISIBLE);
            activity.moreOptionsButton.setAnimation(activity.actionAnim());
        }
    }

    public static void triggerSendText(DetailPriMsgActivity activity) {
        activity.sendTextMessage();
    }

    public static void loadNewerMessages(DetailPriMsgActivity activity, int otherUserId) {
        // Routes to the private loadNewerMessages, which shares the isFetchingNewer guard with the
        // polling thread.
        activity.loadNewerMessages(otherUserId);
    }

    public static boolean setVoiceRecording(DetailPriMsgActivity activity, boolean flag) {
        activity.voiceRecordingFlag = flag;
        return flag;
    }

    public static int setLatestPrimsgId(DetailPriMsgActivity activity, int id) {
        activity.latestPrimsgId = id;
        return id;
    }

    public static EmotionView getEmotionView(DetailPriMsgActivity activity) {
        return activity.emotionView;
    }

    public static boolean setRecordCancelled(DetailPriMsgActivity activity, boolean flag) {
        activity.recordCancelledFlag = flag;
        return flag;
    }

    public static void hideEmotionPanel(DetailPriMsgActivity activity) {
        activity.setEmotionPanelVisible(false);
    }

    /**
     * 根据录音状态更新录音提示界面
     */
    public static void updateRecordingState(DetailPriMsgActivity activity, int state) {
        // Every state first shows the overlay with its background at alpha 200 of 255 and marks
        // the voice button selected; states 2 and 4 then clear the selection, and state 4 hides
        // the overlay again.
        activity.recordingOverlay.getBackground().setAlpha(200);
        activity.recordingOverlay.setVisibility(View.VISIBLE);
        activity.voiceButton.setSelected(true);
        switch (state) {
        case 0: // 松开取消
            // Cancel-on-release look: a cancel icon, a red hint bar, and the wave animation
            // stopped and hidden. Stopping casts the wave background to AnimationDrawable, which
            // is what state 1 installs.
            activity.recordHintIcon.setBackgroundResource(R.drawable.rcd_cancel_icon);
            activity.recordHintText.setText("松开手指，取消发送");
            activity.recordHintText.setBackgroundColor(Color.parseColor("#9e3735"));
            ((AnimationDrawable) activity.recordWaveIcon.getBackground()).stop();
            activity.recordWaveIcon.setVisibility(View.GONE);
            break;
        case 1: // 录音中
            // Recording look: the wave background is replaced by the animation resource and
            // started, with a transparent hint bar.
            activity.recordWaveIcon.setBackgroundResource(R.anim.record);
            ((AnimationDrawable) activity.recordWaveIcon.getBackground()).start();
            activity.recordHintIcon.setBackgroundResource(R.drawable.voice_rcd_hint);
            activity.recordHintText.setText("手指上滑，取消发送");
            activity.recordHintText.setBackgroundColor(Color.parseColor("#01000000"));
            activity.recordWaveIcon.setVisibility(View.VISIBLE);
            break;
        case 2: { // 说话时间太短
            activity.voiceButton.setSelected(false);
            activity.recordHintIcon.setBackgroundResource(R.drawable.voice_to_short);
            activity.recordHintText.setText("说话时间太短");
            ((AnimationDrawable) activity.recordWaveIcon.getBackground()).stop();
            activity.recordWaveIcon.setVisibility(View.GONE);
            // After 1000 ms an empty message 0 reaches HideViewHandler on this thread's looper, so
            // the too-short hint stays up for one second.
            new Handler(new HideViewHandler(activity)).sendEmptyMessageDelayed(0, 1000L);
            break;
        }
        case 4: // 隐藏
            // Resets the hint to the recording look before hiding, so the next recording opens
            // with it.
            activity.voiceButton.setSelected(false);
            activity.recordWaveIcon.setVisibility(View.VISIBLE);
            activity.recordHintIcon.setBackgroundResource(R.drawable.voice_rcd_hint);
            activity.recordHintText.setText("手指上滑，取消发送");
            activity.recordHintText.setBackgroundColor(Color.parseColor("#01000000"));
            activity.recordingOverlay.setVisibility(View.GONE);
            break;
        // Any other value, including 3, leaves the overlay visible with whatever hint it showed
        // last.
        default:
            break;
        }
    }

    public static ImageView getEmotionSwitch(DetailPriMsgActivity activity) {
        return activity.emotionSwitch;
    }

    public static LinearLayout getOptionsPanel(DetailPriMsgActivity activity) {
        return activity.optionsPanel;
    }

    public static DetailPriMsgAdapter getMessageAdapter(DetailPriMsgActivity activity) {
        return activity.messageAdapter;
    }

    public static PriMessage getSessionMessage(DetailPriMsgActivity activity) {
        return activity.sessionMessage;
    }

    public static ProgressBar getLoadingProgress(DetailPriMsgActivity activity) {
        return activity.loadingProgress;
    }

    public static ImageButton getMenuButton(DetailPriMsgActivity activity) {
        return activity.menuButton;
    }

    public static DetailPriMessage getDetailMessage(DetailPriMsgActivity activity) {
        return activity.detailMessage;
    }

    public static PullToMoreListView getMessageListView(DetailPriMsgActivity activity) {
        return activity.messageListView;
    }

    public static List<PriMessage> getMessageList(DetailPriMsgActivity activity) {
        return activity.messageList;
    }

    public static int getPageNumber(DetailPriMsgActivity activity) {
        return activity.pageNumber;
    }

    public static int getTotalMessageNumber(DetailPriMsgActivity activity) {
        return activity.totalMessageNumber;
    }

    public static int incrementPageNumber(DetailPriMsgActivity activity) {
        // Post-increment: returns the page number in use and then advances it, so a call at page 1
        // returns 1 and leaves 2.
        return activity.pageNumber++;
    }

    public static boolean resetFetchingNewer(DetailPriMsgActivity activity) {
        // Clearing this is what lets the next loadNewerMessages call go out; the only other place
        // it is cleared is the no-baseline case inside loadNewerMessages.
        activity.isFetchingNewer = false;
        return false;
    }

    public static boolean markDataChanged(DetailPriMsgActivity activity) {
        activity.hasDataChanged = true;
        return true;
    }

    public static int getSourcePosition(DetailPriMsgActivity activity) {
        return activity.sourcePosition;
    }

    public static FrameLayout getRecordingOverlay(DetailPriMsgActivity activity) {
        return activity.recordingOverlay;
    }

    public static boolean isExiting(DetailPriMsgActivity activity) {
        return activity.isExiting;
    }

    public static boolean isVoiceRecording(DetailPriMsgActivity activity) {
        return activity.voiceRecordingFlag;
    }

    public static String getAudioFilePath(DetailPriMsgActivity activity) {
        return activity.audioFilePath;
    }

    public static Vibrator getVibrator(DetailPriMsgActivity activity) {
        return activity.vibrator;
    }

    public static TextView getVoiceButton(DetailPriMsgActivity activity) {
        return activity.voiceButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailprimsg);

        // Screen size is captured once here; listeners read it through getDisplayMetrics.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        titleView = (TextView) this.findViewById(R.id.detail__title);// 私信对象
        loadingProgress = (ProgressBar) this.findViewById(R.id.detail_title_progress);
        backButton = (ImageButton) this.findViewById(R.id.detail__back);// 返回
        inputEditText = (EditText) this.findViewById(R.id.input_text);// 文本输入框
        bottomLayout = (RelativeLayout) this.findViewById(R.id.detailprimsg_bottom); // 底部布局
        emotionView = (EmotionView) this.findViewById(R.id.detailprimsg_emotions);
        // 录音部分
        recordingOverlay = (FrameLayout) this.findViewById(R.id.record_overlay);
        voiceButton = (TextView) this.findViewById(R.id.input_voice);
        recordWaveIcon = (ImageView) this.findViewById(R.id.sound_volume);
        recordHintIcon = (ImageView) this.findViewById(R.id.sound_hint_iv);
        recordHintText = (TextView) this.findViewById(R.id.record_hint_tv);
        menuButton = (ImageButton) this.findViewById(R.id.rb_means);

        moreOptionsButton = (ImageView) findViewById(R.id.input_options);
        optionsPanel = (LinearLayout) findViewById(R.id.options_panel);
        emotionLayout = (LinearLayout) findViewById(R.id.layout_emotion);
        cameraLayout = (LinearLayout) findViewById(R.id.layout_camera);
        albumLayout = (LinearLayout) findViewById(R.id.layout_album);
        videoLayout = (LinearLayout) findViewById(R.id.layout_video);

        emotionSwitch = (ImageView) findViewById(R.id.input_emotion);
        // The activity itself handles clicks on the switches, panel items, input, send, back and
        // menu buttons through onClick.
        emotionSwitch.setOnClickListener(this);
        emotionView.setOnEmotionSelected(this);
        // 表情view
        emotionView.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        // Editor action, text changes, touch and long click on the input go to separate listener
        // classes that reach back through the static accessors.
        inputEditText.setOnEditorActionListener(new DetailPriMsgEditorListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setOnTouchListener(new KeyboardTouchListener(this));
        inputEditText.setOnLongClickListener(new PanelLongClickListener(this));
        moreOptionsButton.setOnClickListener(this);
        emotionLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);

        // Start with no focus in the input and with the options panel and recording overlay
        // hidden.
        inputEditText.clearFocus();
        optionsPanel.setVisibility(View.GONE);
        recordingOverlay.setVisibility(View.GONE);
        keyboardSwitch = (ImageView) findViewById(R.id.input_keyboard);
        keyboardSwitch.setOnClickListener(this);

        // 初始化语音录制
        voiceButton.setLongClickable(true);
        // VoiceRecordTouchListener receives the press-and-hold on the voice button that drives
        // recording.
        voiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));

        sendButton = (Button) this.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        messageListView = (PullToMoreListView) this.findViewById(R.id.detail_primsg_list);
        messageListView.setOnMoreListener(new DetailPriMsgLoadMoreListener(this));
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Created here but only registered between onResume and onPause.
        uploadReceiver = new DetailPriMsgReceiver(this);

        // initData may call finish and leave sessionMessage null; the null check then skips the
        // polling thread.
        initData();
        if (sessionMessage == null) {
            return;
        }
        LogUtil.e("onCreate priMsg.getOtheruserid()=" + sessionMessage.getOtheruserid());
        // Polls for newer messages every ten seconds until onDestroy clears isPageActive.
        MessageThread messageThread = new MessageThread(this);
        messageThread.start();

    }

    public Animation actionAnim() {
        // A new Animation is loaded on each call, so the send and more-options buttons never share
        // one instance.
        return AnimationUtils.loadAnimation(this, R.anim.activity_scale);
    }

    /**
     * 设置键盘是否可见
     * 
     * @param flag
     */
    private void setKeyboardVisible(boolean flag) {
        // Showing uses toggleSoftInput, which flips the current state, so calling it while the
        // keyboard is already up closes it. Hiding needs the decor view's window token; before the
        // decor exists peekDecorView returns null and nothing is hidden.
        InputMethodManager localInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (flag) {// 显示
            localInputMethodManager.toggleSoftInput(0, 2);
        } else {// 不显示
            View localView = this.getWindow().peekDecorView();
            if (null != localView)
                localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
                        2);
        }
    }

    /**
     * 隐藏键盘
     */

    public void hideKeyboard() {
        setKeyboardVisible(false);
    }

    /**
     * 弹出键盘
     */

    public void showKeyboard() {
        setKeyboardVisible(true);
    }

    /**
     * 发送文本内容
     */
    private void sendTextMessage() {
        // The trimmed text decides emptiness, so input of only spaces gets the empty-message
        // toast. The limit is on encoded bytes, not characters: with the platform default UTF-8,
        // 600 ASCII letters pass while 201 Chinese characters take 603 bytes and are refused.
        String text = inputEditText.getText().toString().trim();
        if ("".equals(text)) {
            Toast.makeText(this, R.string.alert_primsg_empty, Toast.LENGTH_SHORT).show();
        } else if (text.getBytes().length > 600) {
            // 超出300字符
            Toast.makeText(
                    this,
                    getString(R.string.primsg_over_max_num) + 300
                            + getString(R.string.circle_over_max_tip), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The flag must be set before createUnSendPriMessage, which copies it into the pending
            // message so sendMsgFailed can match it later.
            textSendFlag = "textSendFlag" + System.currentTimeMillis();
            // The pending entry with its non-positive id enters the list first, so it shows at
            // once; the request then carries that entry for the error listener and for the request
            // tag.
            PriMessage unSendPrimsg = createUnSendPriMessage(sessionMessage.getOtheruserid(),
                    1, text, "");
            System.out.println("----");
            // The body sent is the same trimmed text that the temporary message shows.
            sendPrimsgRequest(1, text, "", "", "", unSendPrimsg);
            inputEditText.setText(""); // 清空编辑框
        }
    }

    /**
     * 处理ui交互
     */
    @Override
    public void onClick(View v) {
        // 语音输入与键盘切换
        if (keyboardSwitch == v) {
            // Switches between text input and the hold-to-talk voice button; entering voice mode
            // also closes the keyboard and both panels, and the switch icon changes with the mode.
            if (inputEditText.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                setEmotionPanelVisible(false);
                optionsPanel.setVisibility(View.GONE);
                inputEditText.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                keyboardSwitch.setImageResource(R.drawable.input_keyboard_switch);
            } else {
                inputEditText.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                keyboardSwitch.setImageResource(R.drawable.input_voice_switch);
            }

        } else if (v == emotionSwitch) {
            // In voice mode this only closes the keyboard and the panels. Otherwise it swaps
            // between the emotion panel and the soft keyboard, changing the icon to match.
            if (voiceButton.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                setEmotionPanelVisible(false);
                optionsPanel.setVisibility(View.GONE);
            } else if (emotionView.getVisibility() == View.VISIBLE) {
                setEmotionPanelVisible(false);
                emotionSwitch.setImageResource(R.drawable.input_emotion);
                showKeyboard();
            } else {
                setEmotionPanelVisible(true);
                emotionSwitch.setImageResource(R.drawable.input_keyboard_switch);
            }
        } else if (v == sendButton) {
            // 提交回复
            lastInputText = inputEditText.getText().toString().trim();
            String content = this.lastInputText;
            sendTextMessage();
        } else if (v == inputEditText) {
            emotionView.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.GONE);
        } else if (v == moreOptionsButton) {
            // In voice mode the panels are just closed. In text mode the options panel toggles
            // while the keyboard and emotion panel are closed, so at most one of the three is
            // open.
            if (voiceButton.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                setEmotionPanelVisible(false);
                optionsPanel.setVisibility(View.GONE);
            } else {
                if (optionsPanel.getVisibility() == View.VISIBLE) {
                    optionsPanel.setVisibility(View.GONE);
                } else {
                    optionsPanel.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
                setEmotionPanelVisible(false);
            }

        } else if (v == emotionLayout) {
            setEmotionPanelVisible(true);
        } else if (v == cameraLayout) {
            // Camera and album both need external storage and open PhotoEditActivity with request
            // code 131, differing only in the flag extra; the chosen file comes back in
            // onActivityResult as primsgPath. Clearing isLocalCache makes the next onStart skip
            // the cache read.
            if (!MiscUtils.checkSDCard()) {
                Toast.makeText(this, getString(R.string.app_name) + " "
                        + getString(R.string.tip_detail_no_sd), Toast.LENGTH_SHORT).show();
            } else {
                isLocalCache = false; // 不需要从本地缓存取数据
                optionsPanel.setVisibility(View.GONE);

                Intent it = new Intent(this, PhotoEditActivity.class);
                it.putExtra("flag", "optionPhotograph");
                startActivityForResult(it, 131);
            }
        } else if (v == albumLayout) {
            if (!MiscUtils.checkSDCard()) {
                this.showToast(getString(R.string.app_name) + " "
                        + getString(R.string.tip_detail_no_sd));
            } else {
                isLocalCache = false; // 不需要从本地缓存取数据

                optionsPanel.setVisibility(View.GONE);
                Intent it = new Intent(this, PhotoEditActivity.class);
                it.putExtra("flag", "optionPictures");
                startActivityForResult(it, 131);
            }

        } else if (v == videoLayout) {
            if (!MiscUtils.checkSDCard()) {
                this.showToast(getString(R.string.app_name) + " "
                        + getString(R.string.tip_detail_no_sd));
            } else {
                // Opens the video screen without a result code, passing FROM_PRI_MSG's ordinal as
                // fromWhere; onNewIntent handles an intent carrying a nineShootURL extra.
                isVideoPending = false;
                isLocalCache = false;
                optionsPanel.setVisibility(View.GONE);

                Intent intent = new Intent(DetailPriMsgActivity.this, MediaVideoActivity.class);
                intent.putExtra("fromWhere", MainConstants.FROMWHERE.FROM_PRI_MSG.ordinal());
                startActivity(intent);
            }
        } else if (v == menuButton) {
            // Request code 135 leads to onActivityResult, where result 10000 deletes the
            // conversation and 10001 opens the partner's profile.
            Intent intent = new Intent(this, DetailPrimsgMenuActivity.class);
            startActivityForResult(intent, 135);// 删除会话requestCode=135
        } else if (v == backButton) {
            // Same exit path as the back key: report changes, mark exiting and save, with
            // saveLocalCache either finishing at once or handing true to SaveTalkThread.
            if (hasDataChanged) {
                setResult(RESULT_OK);
            }
            isExiting = true;
            saveLocalCache(true);
        }
    }

    /**
     * 处理intent参数
     */
    public void initData() {

        // A serialized PriMessage under "primessage" wins. Without it a minimal one is built from
        // userID, userName and userPicUrl; a missing or non-positive userID (default -1) shows an
        // error toast and finishes.
        if (getIntent() != null) {
            sessionMessage = (PriMessage) getIntent().getSerializableExtra("primessage");
            sourcePosition = getIntent().getIntExtra("position", -1);

            if (sessionMessage == null) {

                int otherUserId = getIntent().getIntExtra("userID", -1);

                otherUserName = getIntent().getStringExtra("userName");
                String userPicUrl = getIntent().getStringExtra("userPicUrl");

                if (otherUserId > 0) {

                    sessionMessage = new PriMessage();

                    ArrayOfVUser user = new ArrayOfVUser();
                    user.setUserId(otherUserId);
                    user.setUserPicUrl(userPicUrl);
                    user.setUserName(otherUserName);

                    sessionMessage.setUser(user);
                    sessionMessage.setOtheruserid(otherUserId);
                } else {
                    this.showToast(getString(R.string.run_into_error));
                    finish();
                    return;
                }
            }
            defaultChatType = getIntent().getIntExtra("defaultChatType", 0);
            int chatType = defaultChatType;

            // The title shows the partner's name from whichever source built sessionMessage.
            titleView.setText(sessionMessage.getUser().getUserName());
        } else {
            // Without an intent there is no partner to show, so the screen closes after the error
            // toast.
            this.showToast(getString(R.string.run_into_error));
            finish();
        }
    }

    /**
     * 首次加载网络数据
     */
    public void refreshData() {
        // Starts over from page 1 with an empty list and no adapter, shows the progress bar in
        // place of the menu button, and asks for newer messages; that request only goes out when
        // latestPrimsgId is positive.
        messageList = null;
        messageAdapter = null;
        messageList = new ArrayList();

        loadingProgress.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        pageNumber = 1;

        // 首次加载
        loadNewerMessages(sessionMessage.getOtheruserid());
    }

    /**
     * 刷新界面listview
     */
    public void showData() {
        // Rebuilds messageList as a copy of detailMessage's messages and binds a new adapter, so
        // entries held only in the old list are dropped. detailMessage and its message list must
        // be set before this runs.
        messageList = null;
        messageList = new ArrayList();

        messageList.addAll(detailMessage.getPriMessages());

        messageAdapter = new DetailPriMsgAdapter(DetailPriMsgActivity.this, messageList,
                detailMessage, messageListView);

        messageListView.setAdapter(messageAdapter);
        // onMoreComplete(true) ends the pull-for-more state, and the selection moves to the last
        // row.
        messageListView.onMoreComplete(true);
        messageListView.setSelection(messageList.size() - 1);
    }

    /**
     * 发送回复消息
     */

    public void sendPrimsgRequest(int attachType, String message, String timeLength,
            String attachUrl, String imageUrl, PriMessage unSendPrimessage) {

        // Nothing is sent without a partner id above 0. Video sends (type 7) leave the progress
        // bar alone; every other type shows it in place of the menu button.
        if (sessionMessage != null && sessionMessage.getOtheruserid() > 0) {
            if (attachType != 7) {
                loadingProgress.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.GONE);
            }
            // The form carries the partner id, body, type code, duration, attachment and image
            // URLs, plus the dimensions stored on the pending message.
            Map<String, String> params = new HashMap<String, String>();

            params.put("ouid", "" + sessionMessage.getOtheruserid()); // 他人ouid
            params.put("message", message); // 消息体
            params.put("attachtype", "" + attachType); // 附加数据类型
            params.put("timelength", timeLength); // 时间长度
            params.put("att_url", attachUrl);
            params.put("image_url", imageUrl);
            params.put("width", String.valueOf(unSendPrimessage.getWidth())); // 图片宽度
            params.put("height", String.valueOf(unSendPrimessage.getHeight())); // 图片高度
            params.put("api_key", "YOUR_API_KEY");
            params.put("access_token", MainConstants.getAccount().getAccess_token());

            sendRequest = VolleyTools.requestString(UrlConstants.URL_MESSAGES_CREATE, params,
                    new SendMessageListener(this), new SendErrorListener(this,
                            unSendPrimessage));
            // The tag ties the request to its pending entry by temporary id; only the most recent
            // request is kept in sendRequest for saveLocalCache to cancel.
            sendRequest.setTag(unSendPrimessage.getMsgid()); // 标记请求
        }
    }

    /**
     * 弹出表情视图
     * 
     * @param isVisbility
     *            是否弹出表情视图
     */

    private void setEmotionPanelVisible(boolean isVisbility) {
        // Opening the panel closes the options panel and hides the soft keyboard using the focused
        // view's window token, after moving focus to the input so emotions are inserted at its
        // cursor. Closing only hides the panel.
        if (isVisbility) {
            emotionView.setVisibility(View.VISIBLE); // 显示表情面板
            optionsPanel.setVisibility(View.GONE);
            inputEditText.setFocusable(true);
            inputEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            emotionView.setVisibility(View.GONE);// 隐藏表情面板
        }
    }

    /**
     * 创建未发送成功的私信消息体
     * 
     * @return 返回PriMessage，用于请求是否成功后，更新数据源
     */
    public PriMessage createUnSendPriMessage(int unSendUserId, int unSendAttachType,
            String unSendContent, String unSendTimeLength) {
        // The int cast keeps only the low 32 bits of the clock, which may have either sign; a
        // positive value is negated, so the temporary id is never positive. Example: low bits
        // 1,234,567 give id -1,234,567.
        PriMessage unSendPrimessage = new PriMessage();
        int result = (int) System.currentTimeMillis();
        unSendPrimessage.setMsgid(result > 0 ? -result : result); // 负数作临时msgId，用于与服务器端数据区分
        unSendPrimessage.setAttachType(unSendAttachType);
        unSendPrimessage.setUserid(MainConstants.getAccount().getUserId()); // 主人账户userId
        unSendPrimessage.setOtheruserid(unSendUserId); // 好友userId
        unSendPrimessage.setSendeName(MainConstants.getAccount().getUserName()); // 主人用户名
        unSendPrimessage.setSenderID(MainConstants.getAccount().getUserId()); // 本账号的用户id
        unSendPrimessage.setUser(MainConstants.getAccount().getUser()); // 当前用户信息
        unSendPrimessage.setSendTime(currentTimeString()); // 当前发送时间
        unSendPrimessage.setContent("");
        switch (unSendAttachType) {
        // Text keeps its body and stores textSendFlag in reAttachURL as its lookup key.
        case 1: // 文本消息
            unSendPrimessage.setContent(unSendContent); // 私信消息文本直接使用临时ID唯一标记
            unSendPrimessage.setReAttachURL(textSendFlag);

            break;
        case 6: // 语音消息
            // Voice records its duration and then falls through to the picture case, so its audio
            // path is also stored as reAttachURL and passed to the image size reader.
            unSendPrimessage.setTimeLength(unSendTimeLength);
            // 继续按图片消息处理
        case 2: // 图片消息
            // The local path in reAttachURL is what changeMsgState(String, String) and
            // sendMsgFailed match against.
            unSendPrimessage.setReAttachURL(unSendContent); // 临时保存本地地址
            int[] imgWH = BitmapUtil.extractImgWidthHeight(unSendContent);
            unSendPrimessage.setWidth(imgWH[0]);
            unSendPrimessage.setHeight(imgWH[1]);
            break;
        case 7: // 视频消息
            // The local path plus .flv serves as both attachURL and reAttachURL; onNewIntent
            // uploads that same string, so the upload result can find this entry.
            unSendPrimessage.setAttachURL(unSendContent + ".flv"); // 假视频地址url，使用原图片url.flv作标记
            unSendPrimessage.setReAttachURL(unSendContent + ".flv"); // 假视频地址,用于唯一确定未发送成功私信体
            break;
        default:
            break;
        }

        // 未发送数据添加至列表
        if (detailMessage == null) {
            detailMessage = new DetailPriMessage();
            detailMessage.setUser(sessionMessage.getUser());
        }

        if (messageList == null) {
            messageList = new ArrayList<PriMessage>();
            messageAdapter = new DetailPriMsgAdapter(DetailPriMsgActivity.this, messageList,
                    detailMessage, messageListView);
            messageListView.setAdapter(messageAdapter);
        }
        // Index 0 holds the newest entry; the list is then reattached to detailMessage so a cache
        // save includes the pending message.
        messageList.add(0, unSendPrimessage);

        detailMessage.setPriMessages(messageList);

        if (messageAdapter == null) {
            messageAdapter = new DetailPriMsgAdapter(DetailPriMsgActivity.this, messageList,
                    detailMessage, messageListView);
            messageListView.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
        // Scrolls to the last row after every insert.
        messageListView.setSelection(messageList.size() - 1);

        return unSendPrimessage;
    }

    @SuppressLint("SimpleDateFormat")
    private static String currentTimeString() {
        // A new formatter on each call; the pattern gives year-month-day hour:minute:second in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 添加图片上传任务
     */
    public void addUploadTaskPrimsgPic(String pic) {
        // Queues the picture with the shared UploadManager under a random task id and the account
        // user id, keyed to the partner through identification. Among the three upload methods,
        // only this one shows the progress bar.
        loadingProgress.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        UploadBean uploadBean = new UploadBean(UUID.randomUUID().toString(), MainConstants
                .getAccount().getUserId(), 25, pic);
        uploadBean.attachTitle = getString(R.string.notify_title_uploadprimsg_pic);
        uploadBean.identification = sessionMessage.getOtheruserid();

        UploadTask uploadTask = new UploadTask(uploadBean, new UploadListenerImp());
        UploadManager.getInstance().addUploadTask(uploadTask);
    }

    /**
     * 添加语音上传任务
     */
    public void addUploadTaskPrimsgSpeech(String path, String time) {
        // Same queueing as pictures, with the duration attached, but the progress bar is left
        // unchanged.
        UploadBean uploadBean = new UploadBean(UUID.randomUUID().toString(), MainConstants
                .getAccount().getUserId(), 31, path);
        uploadBean.attachTitle = getString(R.string.notify_title_uploadprimsg_speech);
        uploadBean.identification = sessionMessage.getOtheruserid();

        uploadBean.timelength = time;
        UploadTask uploadTask = new UploadTask(uploadBean, new UploadListenerImp());
        UploadManager.getInstance().addUploadTask(uploadTask);
    }

    /**
     * 添加九宫格视频上传任务
     */
    public void addUploadTaskNineShoot(String path) {
        // Uses the shared uploadListener field instead of a fresh UploadListenerImp, and sets no
        // notification title.
        UploadBean uploadBean = new UploadBean(UUID.randomUUID().toString(), MainConstants
                .getAccount().getUserId(), 30, path);
        uploadBean.identification = sessionMessage.getOtheruserid();

        UploadTask uploadTask = new UploadTask(uploadBean, uploadListener);
        UploadManager.getInstance().addUploadTask(uploadTask);
    }

    /**
     * Field initializers run during construction, so this listener exists before any upload task
     * can use it even though it is declared after the method.
     */
    private UploadListener uploadListener = new SpeechUploadListener(this); // 九宫格视频

    /**
     * 获取本地信息的最大ID
     * 
     * @return
     */

    public int getHistoryLatestMessageid() {
        // Largest positive msgid in detailMessage's list, or 0 when there is none; temporary and
        // failed ids are negative and never count. Example: ids -5, 12, -3, 40, 7 give 40.
        int latestId = 0;
        if (detailMessage == null || detailMessage.getPriMessages() == null) {
            return latestId;
        }

        for (int i = detailMessage.getPriMessages().size() - 1; i >= 0; i--) {

            if (((PriMessage) detailMessage.getPriMessages().get(i)).getMsgid() > 0) {
                if (((PriMessage) detailMessage.getPriMessages().get(i)).getMsgid() > latestId) {
                    latestId = ((PriMessage) detailMessage.getPriMessages().get(i)).getMsgid();
                }
            }
        }
        return latestId;
    }

    public int getLatestMessageid() {
        // The same maximum, taken over messageList instead of detailMessage; returns 0 for a null
        // or empty list.
        int latestId = 0;
        if (messageList == null || messageList.isEmpty()) {
            return latestId;
        }

        for (int i = messageList.size() - 1; i >= 0; i--) {

            if (((PriMessage) messageList.get(i)).getMsgid() > 0) {
                if (((PriMessage) messageList.get(i)).getMsgid() > latestId) {
                    latestId = ((PriMessage) messageList.get(i)).getMsgid();
                }
            }
        }
        return latestId;
    }

    /**
     * 获取当前会话最早条数讯息Id
     * 
     * @return
     */

    public int getOldestMessageid() {
        if (messageList != null) {
            LogUtil.e("totalListPriMsg.size()=" + messageList.size());
        }

        // Smallest positive msgid. While oldestId is still 0, Math.min returns 0 and the next
        // check takes the current id; after that min keeps the smaller one. Example: ids 40, -7,
        // 12, 30 give 40, then 12, then 12. Returns 0 when no positive id exists.
        int oldestId = 0;
        for (int i = 0; i < messageList.size(); i++) {

            if (((PriMessage) messageList.get(i)).getMsgid() > 0) {
                oldestId = Math.min(oldestId, ((PriMessage) messageList.get(i)).getMsgid());
                if (oldestId <= 0) {
                    oldestId = ((PriMessage) messageList.get(i)).getMsgid();
                }
            }
        }

        return oldestId;
    }

    /**
     * 获取私信最后的id
     * 
     * @param priMsgs
     * @return
     */
    public int getPriMsgLastId(List<PriMessage> priMsgs) {
        // The same maximum-positive-id scan for any given list, with 0 for null or empty.
        int lastId = 0;
        if (priMsgs == null || priMsgs.isEmpty()) {
            return lastId;
        }

        for (int i = priMsgs.size() - 1; i >= 0; i--) {

            if (((PriMessage) priMsgs.get(i)).getMsgid() > 0) {
                if (((PriMessage) priMsgs.get(i)).getMsgid() > lastId) {
                    lastId = ((PriMessage) priMsgs.get(i)).getMsgid();
                }
            }
        }
        return lastId;
    }

    /**
     * 更新消息状态值
     * 
     * @param resultMsg
     *            服务器端返回的消息
     * @param unSendMsgId
     *            未发送消息的临时id
     */
    @SuppressLint("SimpleDateFormat")
    public void changeMsgState(PriMessage resultMsg, int unSendMsgId) {
        // Attachment replies match a pending entry by URL; text replies match by the temporary id
        // passed in. The first match gets the server id and the current time, is written to the
        // database when isPageActive is false, moves to index 0 unless it sits at the last index,
        // and refreshes the adapter.
        SimpleDateFormat sdf = StringUtils.DEFAULT_DATETIME_SDF;
        if (!( resultMsg.getAttachType() == 1)) {
            String attachUrl = resultMsg.getAttachURL();
            // 更新PriMessage -> createUnSendPriMessage生成的primsg
            if (attachUrl == null || (attachUrl.equals("")))
                return;
            if (null != messageList) {
                PriMessage mPriMessage;
                for (int i = 0; i < messageList.size(); i++) {
                    mPriMessage = (PriMessage) messageList.get(i);
                    if (null == mPriMessage)
                        continue;
                    // Only entries with a negative id and a stored attachURL are candidates; after
                    // changeMsgState(String, String) that URL is the server URL.
                    if (mPriMessage.getMsgid() < 0 && mPriMessage.getAttachURL() != null) {
                        // 视频地址
                        if (attachUrl.equals(mPriMessage.getAttachURL())
                                || (attachUrl.replace(".jpg", ".mp4")).equals(mPriMessage
                                .getAttachURL())) {
                            // A match is exact, or holds after swapping .jpg for .mp4 in the reply
                            // URL; for example reply x/1.jpg matches a stored x/1.mp4.
                            mPriMessage.setSendTime(currentTimeString());
                            mPriMessage.setMsgid(resultMsg.getMsgid());
                            mPriMessage.setAttachVideoUrl(resultMsg.getAttachVideoUrl());// 视频播放地址
                            // After onDestroy no later save from this screen would record the
                            // confirmed id, so it is written directly.
                            if (!isPageActive) {
                                DB.getInstance(DetailPriMsgActivity.this).insertDetailMsgTalk(
                                        detailMessage);
                            }
                            // 避免重复需要
                            if (i != messageList.size() - 1) {
                                // Moving the entry to index 0 puts the confirmed message at the
                                // newest position; an entry at the last index stays where it is.
                                LogUtil.e("changemsg state success...");
                                LogUtil.e(messageList.remove(mPriMessage) + "");
                                messageList.add(0, mPriMessage);
                                LogUtil.e(((PriMessage) messageList.get(0)).getAttachURL());
                            }
                            if (null != messageAdapter) {
                                messageAdapter.notifyDataSetChanged();
                            }

                            // Stops after the first match, so one reply confirms one entry.
                            break;
                        }
                    }
                }
            }
        } else {
            // 处理文本信息
            PriMessage mPriMessage;
            // Text replies are matched only by the exact temporary id created for them.
            for (int i = 0; i < messageList.size(); i++) {
                mPriMessage = (PriMessage) messageList.get(i);
                if (null == mPriMessage)
                    continue;
                if (mPriMessage.getMsgid() < 0) {
                    if (mPriMessage.getMsgid() == unSendMsgId) {

                        mPriMessage.setSendTime(currentTimeString());
                        mPriMessage.setMsgid(resultMsg.getMsgid());
                        LogUtil.e("替代成功发送后的 id=" + resultMsg.getMsgid());
                        if (!isPageActive)
                            DB.getInstance(DetailPriMsgActivity.this).insertDetailMsgTalk(
                                    detailMessage);
                        if (i != messageList.size() - 1) {
                            messageList.remove(mPriMessage); // 移除该刚添加的消息体
                            messageList.add(0, mPriMessage); // 添加至最前端项
                            LogUtil.e("changeMsgState remove text primsg success");
                        }
                        if (null != messageAdapter) {
                            messageAdapter.notifyDataSetChanged();
                        }
                        break;
                        // 跳出循环
                    }
                }
            }

        }
    }

    /**
     * 发送图片，语音等消息成功之后，更新发送状态以及URL地址信息
     * 
     * @param mUrl
     * @param resultUrl
     */

    public PriMessage changeMsgState(String mUrl, String resultUrl) {
        // Marks the pending entry whose reAttachURL equals the local path mUrl as uploaded and
        // stores the server URL; returns that entry, or null for an empty path or when nothing
        // matches.
        if (mUrl == null || mUrl.equals(""))
            return null;

        for (int i = 0; i < messageList.size(); i++) {
            PriMessage mPriMessage = (PriMessage) messageList.get(i);

            if (mPriMessage.getMsgid() < 0) {
                if (mUrl.equals(mPriMessage.getReAttachURL())) {

                    // The id becomes -4 but stays negative, so the other changeMsgState can still
                    // find this entry later. The server URL stored here is what that method
                    // compares, directly or after turning ".jpg" into ".mp4".
                    mPriMessage.setMsgid(MSG_SEND_ONLY_URL_SUCCESS);
                    // 记录原图地址，用于私信数据更新
                    mPriMessage.setAttachURL(resultUrl); // 图片原地址（私信图）

                    return mPriMessage;
                }
            }

        }

        return null;
    }

    /**
     * 请求失败处理时调用
     *
     * @param unSendAttachType
     * @param unSendContent
     */

    public void sendMsgFailed(int unSendAttachType, String unSendContent) {

        // Marks pending entries as failed, using id -3 and the send-error text in place of the
        // time. Text matches by textSendFlag, so only the entry from the most recent text send can
        // match; pictures and voice match by local path. Every match is marked, not only the
        // first.
        if (messageList == null)
            return;

        PriMessage mPriMessage;
        switch (unSendAttachType) {
        case 1:
            if (textSendFlag == null) {
                return;
            }
            for (int i = 0; i < messageList.size(); i++) {
                mPriMessage = (PriMessage) messageList.get(i);
                if (mPriMessage == null)
                    continue;
                if (mPriMessage.getMsgid() < 0) {
                    if (textSendFlag.equals(mPriMessage.getReAttachURL())) {

                        mPriMessage.setSendTime(getString(R.string.vplayer_send_error));
                        mPriMessage.setMsgid(MSG_SENDFAILED);
                        if (null != messageAdapter) {
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
            break;
        case 2:
        case 6:
            // An empty path could not identify an entry, so nothing is marked.
            if (unSendContent == null || unSendContent.equals("")) {
                return;
            }
            for (int i = 0; i < messageList.size(); i++) {
                mPriMessage = (PriMessage) messageList.get(i);
                if (mPriMessage.getMsgid() < 0) {
                    if (unSendContent.equals(mPriMessage.getReAttachURL())) {
                        mPriMessage.setSendTime(getString(R.string.vplayer_send_error));
                        mPriMessage.setMsgid(MSG_SENDFAILED);

                        LogUtil.e("发送失败图片地址2=" + mPriMessage.getAttachType() + "="
                                + mPriMessage.getReAttachURL());
                        if (null != messageAdapter) {
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, whatever its code, first triggers a newer-message check.
        loadNewerMessages(sessionMessage.getOtheruserid());

        switch (requestCode) {
        case 131: // 调用相机与相册

            if (data != null) {
                String surl = data.getStringExtra("primsgPath");
                if (surl != null) {
                    // With the guard set, later loadNewerMessages calls, including the polling
                    // ones, return early until resetFetchingNewer clears it.
                    isFetchingNewer = true;
                    // The picture shows as pending at once and is then queued for upload from its
                    // local path, the key used to match the upload result.
                    PriMessage unSendPrimsg = createUnSendPriMessage(
                            sessionMessage.getOtheruserid(), 2, surl, "");

                    addUploadTaskPrimsgPic(surl);
                }

            }

            break;

        // ---------------- 私信删除与查看资料 -----------------
        case 135:
            // Result 10000 from the menu screen deletes the whole conversation on the server
            // behind a non-cancelable dialog that DeleteTalkListener receives.
            if (resultCode == 10000) {

                final Dialog dialog = new Dialog(this);
                dialog.setTitle(R.string.delete_talk);
                dialog.setCancelable(false);
                dialog.show();

                Map<String, String> params = new HashMap<String, String>();
                params.put("ouid", "" + sessionMessage.getOtheruserid()); // 他人ouid
                params.put("api_key", "YOUR_API_KEY");
                params.put("access_token", MainConstants.getAccount().getAccess_token()); // 登陆后授权

                // 删除会话
                VolleyTools
                        .requestString(UrlConstants.URL_MESSAGES_DESTROY_SESSION, params,
                                new DeleteTalkListener(DetailPriMsgActivity.this, dialog), null);

            } else if (resultCode == 10001) {

                // Result 10001 opens the partner's profile with the fullest user data available:
                // the session user unless the screen was opened by user name, then the cached
                // detail's user, then only the name.
                Intent intent = new Intent(DetailPriMsgActivity.this, OtherProfileActivity.class);

                if (sessionMessage != null && sessionMessage.getUser() != null
                        && otherUserName == null) // 有私信对象
                    intent.putExtra("user", sessionMessage.getUser());
                else if (detailMessage != null && detailMessage.getUser() != null) { // 无私信对象但有详情对象信息，其只包含用户信息数据
                    intent.putExtra("user", detailMessage.getUser());

                } else if (otherUserName != null) {
                    intent.putExtra("userName", otherUserName);
                }

                intent.putExtra("from", 10);
                // Code 88 has no case here, so its result only triggers the newer-message check.
                startActivityForResult(intent, 88);
            }

            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the emotion panel first, then the options panel, and only with both closed
        // saves and leaves; each press does one of these. The back key never reaches the base
        // class, so leaving happens only through saveLocalCache.
        boolean isStatus = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // RESULT_OK is set on any back press once data has changed, including one that only
            // closes a panel.
            if (hasDataChanged) {
                setResult(RESULT_OK);
            }
            if (emotionView.getVisibility() == View.VISIBLE) {
                setEmotionPanelVisible(false);
            } else if (optionsPanel.getVisibility() == View.VISIBLE) {
                optionsPanel.setVisibility(View.GONE);
            } else {
                isExiting = true; // 退出标志
                isLocalCache = true;
                // 列表视图保存当前所有数据至本地缓存
                saveLocalCache(true);
            }
        } else {
            isStatus = super.onKeyDown(keyCode, event);
        }
        return isStatus;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Must stay paired with the registration in onResume: unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Upload broadcasts for private messages arrive only while this screen is in the
        // foreground.
        filter.addAction("com.calnoto.primsg.upload");
        registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void onStart() {
        // Reads the cache before the base onStart; loadLocalCache does nothing once messageList
        // exists, so later starts keep the list in memory.
        loadLocalCache(sessionMessage.getOtheruserid());
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        if (messageAdapter != null) {
            // Stops any playback the adapter started once the screen is no longer visible.
            messageAdapter.destoryPlay();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clearing this ends the polling loop after its current sleep and switches changeMsgState
        // to direct database writes.
        isPageActive = false;
        super.onDestroy();
    }

    /**
     * 每10秒检查一次新私信
     */
    public static class MessageThread extends Thread {

        /**
         * Held until the loop ends, which can be up to ten seconds after onDestroy.
         */
        final DetailPriMsgActivity activity;

        public MessageThread(DetailPriMsgActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void run() {
            // The flag is checked once per cycle: sleep ten seconds, then ask for newer messages.
            // An interrupt is only logged, and the loop goes on while the flag holds.
            while (activity.isPageActive) {
                try {
                    Thread.sleep(1000 * 10);
                    loadNewerMessages(activity, getSessionMessage(activity).getOtheruserid());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            super.run();
        }
    }

    /**
     * save data
     */

    public void saveLocalCache(boolean whetherFinish) {
        // With nothing loaded the screen finishes without saving. Otherwise at most the 100
        // entries from index 0, the newest, go into detailMessage; with 150 entries, indices 0 to
        // 99 are kept. The pending send is cancelled, and SaveTalkThread writes the cache,
        // receiving whetherFinish.
        if (detailMessage == null || detailMessage.getPriMessages() == null) {
            finish();
            return;
        }

        if (messageList != null) {
            // Below 100 entries the live list itself is stored, not a copy.
            if (messageList.size() < 100) {
                detailMessage.setPriMessages(messageList);
            } else {
                // 仅存储前100条即可
                List _messageList = new ArrayList();
                for (int i = 0; i < 100; i++) {
                    _messageList.add(i, messageList.get(i));
                }
                detailMessage.setPriMessages(_messageList);
            }
        }
        if (sendRequest != null) {
            sendRequest.cancel();
        }
        new SaveTalkThread(this, whetherFinish).start();// 保存本地记录

    }

    /**
     * load data from local cache
     */

    public void loadLocalCache(int ouid) {
        // Reads only when isLocalCache is set and no list is loaded yet.
        if (isLocalCache && messageList == null) {
            messageList = new ArrayList<PriMessage>();

            loadingProgress.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            detailMessage = DB.getInstance(DetailPriMsgActivity.this).getDetailMsgTalk(ouid);
            if (detailMessage != null && detailMessage.getPriMessages() != null) {

                // 总的消息数量
                totalMessageNumber = detailMessage.getTotalNumber();

                if (detailMessage.getPriMessages() != null) {
                    // 未发送完成的消息标记为发送失败
                    int msgSize = detailMessage.getPriMessages().size();
                    for (int i = 0; i < msgSize; i++) {
                        PriMessage item = (PriMessage) detailMessage.getPriMessages().get(i);
                        if (item != null && item.getMsgid() < 0
                                && item.getMsgid() != MSG_SEND_ONLY_URL_SUCCESS
                                && item.getMsgid() != MSG_SENDFAILED) {

                            item.setMsgid(MSG_SENDFAILED);
                            item.setSendTime(getString(R.string.vplayer_send_error));
                        }
                    }

                }
                // 记录上次最后的消息id
                latestPrimsgId = getHistoryLatestMessageid();

                loadingProgress.setVisibility(View.GONE);
                menuButton.setVisibility(View.VISIBLE);

                showData();
                // 加载前同时检查一次私信消息
                loadNewerMessages(ouid);

            } else {
                // No cache: an empty detail with the partner's user, page 1, and the load-more bar
                // on an adapter over the empty list.
                detailMessage = new DetailPriMessage();

                if (sessionMessage != null) {
                    detailMessage.setUser(sessionMessage.getUser());
                }
                this.pageNumber = 1;
                messageListView.setMore(); // 存在“加载更多”提示条
                // 离线消息空值
                messageAdapter = new DetailPriMsgAdapter(DetailPriMsgActivity.this, messageList,
                        detailMessage, messageListView);
                messageListView.setAdapter(messageAdapter);
            }
        }
        // Reset on every call, so a false value suppresses only one read.
        isLocalCache = true; // 保存后本地数据更新，重新加载
    }

    /**
     * 加载新消息的调用方法
     */
    private void loadNewerMessages(int otherUserId) {
        // isFetchingNewer allows one request at a time. It is set before the request and cleared
        // here only when there is no baseline id, otherwise through resetFetchingNewer. With
        // latestPrimsgId at 0 or below nothing is requested, so a conversation without cached
        // confirmed messages does not poll the server.
        if (isFetchingNewer) {
            return;
        } else {
            isFetchingNewer = true;
        }

        // 本地最新的消息id
        int lastestId = latestPrimsgId;

        // 为0时没有可参照的消息id，不发起请求
        if (lastestId <= 0) {
            isFetchingNewer = false;
            LogUtil.e("broken accessing addPriMessageNewest for lastestid =" + lastestId);
        } else {

            // Asks for messages after the baseline id for this partner; MessagesLoadListener
            // handles the reply.
            VolleyTools
                    .requestString(UrlConstants.URL_MESSAGES_AFTER_ID_ZIP
                            + "?"
                            + UrlConstants.messagesAfterID(otherUserId, lastestId,
                                    120,
                                    90, MainConstants.getAccount()
                                            .getAccess_token()), new MessagesLoadListener(DetailPriMsgActivity.this), null);
        }
    }

    @Override
    public void onFFEnd() {

        // Posts message 0 to RecordHandler through the handler on the activity's thread.
        uiHandler.sendEmptyMessage(0);

    }

    @Override
    public void onFragmentEnd() {
        // 发送消息
        Message msg = uiHandler.obtainMessage();
        // The finished fragment's path goes into the message before audioFilePath is replaced, so
        // the handler receives the file that was just closed.
        msg.what = 1;
        msg.obj = audioFilePath;
        uiHandler.sendMessage(msg);
        // 开始下一段录音
        audioFilePath = MainConstants.URL_AUDIO + "/" + System.currentTimeMillis() + ".caf";
        recorder.newFragmentEncHandler(audioFilePath);
    }

    @Override
    public void onNewIntent(Intent intent) {

        if (intent != null) {

            // The new intent replaces the old one first, so initData reads its extras.
            setIntent(intent);
            String videoURL = intent.getStringExtra("nineShootURL");
            if (videoURL != null) {
                // A nineShootURL adds a pending video entry and queues its upload under the same
                // path plus .flv, which the entry stores as reAttachURL.
                createUnSendPriMessage(sessionMessage.getOtheruserid(), 7,
                        videoURL, "");

                addUploadTaskNineShoot(videoURL + ".flv");
            } else {
                // Any other intent reopens the screen for the conversation it names: reread the
                // partner, clear the list and adapter, then load from the cache.
                initData();
                messageList = null;
                messageListView.setAdapter(null);
                loadLocalCache(sessionMessage.getOtheruserid());
            }

            super.onNewIntent(intent);
        }

    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // 响应表情被选择
        if (Emotion.DELETE.equals(emotion.getName())) { // 删除按钮
            // Delete removes one character before the cursor by sending a delete key event, and
            // does nothing at the start of the text.
            if (inputEditText.getSelectionStart() > 0) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        } else {
            int cursoAt = inputEditText.getSelectionStart();
            // The emotion's name is inserted as text and covered by an image span of the same
            // length, so the text that is sent still contains the name.
            Spannable indsertCont = inputEditText.getText().insert(cursoAt, emotion.getName());

            // 通过资源id获取表情图像
            Drawable drawable = this.getResources().getDrawable(emotion.getResId());

            // Image bounds scale with the text size: at 28 px the box runs left 0, top 5, right
            // and bottom 42, since 3 * 28 / 2 = 42.
            int size = (int) inputEditText.getTextSize();
            drawable.setBounds(0, 5, (3 * size / 2), (3 * size / 2));

            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            indsertCont.setSpan(span, cursoAt, cursoAt + emotion.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void showToastS(String msg) {
        // Short toast shown on this activity.
        Toast.makeText(DetailPriMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

}
