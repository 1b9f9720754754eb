/*
 * Android compose screen that sends a new post, a comment, a reply, a repost or a live-stream
 * comment, optionally with pictures, graffiti, a video, a place, emoticons and @mentions. onCreate
 * reads the intent extras and sets blogType, attachType, flag and the draft, and setLayoutForType
 * picks the matching toolbar. On send, onClick either queues picture uploads through
 * createUploadTasks or issues one Volley request chosen by blogType; the external listener classes
 * then reach back in through the public static helpers. photoList is mirrored entry by entry in
 * the static AlbumActivity.selected map, and draftBlog, when set, is deleted or re-saved as the
 * send ends.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnoto.weibo.adapter.PhotoAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.bean.Poi;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.emotion.AutoSpanEditText;
import com.calnoto.weibo.emotion.Emotion;
import com.calnoto.weibo.emotion.EmotionView;
import com.calnoto.weibo.emotion.EmotionView.OnEmotionSelectedListener;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.frame.DraftControlActivity;
import com.calnoto.weibo.location.Location;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.myview.DialogSingleChoice;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListener;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.BitmapUtil;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BlogTextCounter;
import unnamed.ClearAlbumDialogListener;
import unnamed.ConfirmDiscardListener;
import unnamed.ImagePickerDialogListener;
import unnamed.MediaPickerDialogListener;
import unnamed.BlogPublishClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.FinishOnDismissListener;
import unnamed.SendBlogStatusResponseListener;
import unnamed.SendBlogStatusErrorListener;
import unnamed.LiveCommentResponseListener;
import unnamed.InputToggleTouchListener;
import unnamed.SendBlogLiveCommentErrorListener;
import unnamed.SendBlogCommentResponseListener;
import unnamed.SendBlogErrorListenerAlt;
import unnamed.SendBlogResponseListenerAlt;
import unnamed.SendBlogErrorListenerExtra;
import unnamed.SendBlogResponseListenerExtra;
import unnamed.SendBlogDraftErrorListener;
import unnamed.SendBlogUploadListener;
import unnamed.SendBlogUploadSuccessListener;
import unnamed.SendBlogUploadErrorListener;
import unnamed.SendBlogReblogLogListener;
import unnamed.SendBlogUploadSuccessListenerAlt;
import unnamed.SendBlogUploadErrorListenerAlt;
import unnamed.SendBlogReblogCheckListener;
import unnamed.SendBlogItemClickListener;
import unnamed.SendBlogPoiHandlerCallback;
import unnamed.SendBlogLocationDialogListener;
import unnamed.SendBlogEmptyDialogListener;
import unnamed.SendBlogExitDialogListener;
import unnamed.SendBlogThumbnailRequestListener;

/**
 * 发布weibo
 */ 
public class SendBlogActivity extends DraftControlActivity implements OnEmotionSelectedListener 
{
	protected static final String TAG = "SendBlogActivity";

	/**
	 * Fetched once in onCreate and used by every keyboard show, hide and toggle that goes with
	 * opening or closing an emoticon chooser.
	 */
	private InputMethodManager inputMethodManager;
	
	/**
	 * Top emoticon chooser; it starts hidden and is shown or hidden together with
	 * bottomEmotionView by toggleFacePanel.
	 */
	private EmotionView emotionView;
	
	private ProgressBar sendProgress;
	private TextView wordCountView;
	
	private AutoSpanEditText contentEditText;
	/**
	 * Candidate places from the location picker (request 119) or from setPoiList; whether it is
	 * null decides, on a location tap, between offering to delete the place and opening the
	 * picker.
	 */
	private ArrayList poiList;
	/**
	 * Chosen place: Y holds latitude and X longitude, as the draft and request code map them.
	 * updateLocation treats a place whose coordinates are both 0 as no fix.
	 */
	private Poi poi;
	private ProgressBar locationProgress;
	private TextView locationView;
	private RelativeLayout locationLayout;
	
	/**
	 * Exactly one of these two toolbars is visible, as set by setLayoutForType: types 2 and 4 get
	 * the live toolbar and all other types get the normal one.
	 */
	private LinearLayout liveToolbar;
	private RelativeLayout normalToolbar;
	private ImageView faceToggleButton;
	private TextView bottomLocationView;
	private ProgressBar bottomLocationProgress;
	private EmotionView bottomEmotionView;
	private ImageView tipButton;
	private ImageView friendsButton;
	private RelativeLayout bottomRow;
	private FrameLayout pictureFrame;
	private ImageView pictureIcon;
	
	private TextView replyUserView;
	private LinearLayout reblogLayout;
	private ImageView reblogAvatar;
	private TextView reblogNameView;
	private TextView reblogContentView;
	private TextView reUserView;
	private TextView titleView;
	private GridView photoGrid;
	private ImageView mediaButton;
	private ImageView clearButton;
	private ImageView moreButton;
	private ImageView tipIconButton;
	private ImageView friendsIconButton;
	private ImageView faceButton;
	
	private CheckBox forwardCheck;
	private CheckBox commentCheck;
	private LinearLayout forwardLayout;
	private LinearLayout forwardRow;
	private LinearLayout commentRow;
	
	private ImageButton backButton;
	private ImageButton sendButton;
	
	/**
	 * Text being sent; onClick reloads it from the editor and may prefix hintContent and
	 * originalContent before it goes into a request map.
	 */
	private String content = " ";
	/**
	 * Taken from the "blogContent" extra and put in front of the text only for a type 4 send with
	 * flag 44.
	 */
	private String originalContent = "";
	private String userName;
	/**
	 * These five attachment strings go unchanged into every UploadBean built by createUploadTasks;
	 * postGraffiti later sends attachLink as "image_url".
	 */
	private String attachTitle = "";
	private String attachLink = " ";
	private String attachVideo = " ";
	private String attachBig = " ";
	private String attachSimg = " ";
	private String reUserName;
	private String fromSource = "";
	private String hintContent = "";
	/**
	 * Live-stream id sent as "lid"; it is set only when the "topic_net_live_activities_name" extra
	 * is present.
	 */
	private String nlidCode;
	
	/**
	 * Selects both the layout and the send path: 2 reposts, 4 comments, 6 sends a live comment,
	 * and any other value (1 by default) posts a new status.
	 */
	private int blogType = 1;
	/**
	 * A value of 3 can be set through setAttachTypeThree; onClick uploads only for 2 or 4, so 3
	 * takes the path without pictures.
	 */
	private int attachType = 0;	//发送的附件类型，如：0：空；2：图片,4:涂鸦;根据此值来判断是否有附件需要上传

	/**
	 * From the "fromID" extra; when it is nonzero onCreate also reads currentBlogId, and
	 * saveTempDraft stores it as the draft's source id when it is positive.
	 */
	private int fromId = 0;
	/**
	 * Sent as "tid" by comment and repost requests and as "cid" by postCommentReply.
	 */
	private int blogId = 0;// 博客id
	/**
	 * 44 switches types 4 and 6 into reply mode: the text is prefixed with hintContent and
	 * postCommentReply is used.
	 */
	private int flag = 0;
	
	/**
	 * Copied into every picture UploadBean; it is read from "blogID" only when "fromID" is
	 * nonzero.
	 */
	private int currentBlogId = 0;
	/**
	 * Stored and read only through setTempFile and getTempFile.
	 */
	private File tempFile = null;
    /**
     * Post being reposted; it is read by loadReblogSource, checked in onClick for a broken repost
     * chain, and gives the source id in saveDraftAndExit.
     */
    private ArrayOfVMicroBlog sourceBlog;
	
	/**
	 * setLayoutForType reads this for types 2 and 4, which are only ever set from these extras, so
	 * it is non-null whenever it is read there.
	 */
	private Bundle extras;
	/**
	 * Draft being edited, from the "blogDraft" extra or created by fillDraftFromInputs; when
	 * non-null, a successful send deletes it from the database and exit compares against its text.
	 */
	private DraftBlog draftBlog;
	/**
	 * Last line count that adjustTopMargin applied; it keeps the repost box from being re-laid out
	 * while the count is unchanged.
	 */
	private int lastLineCount = 0;//上次记录的输入框行数
	
	/**
	 * Attached pictures in display order, created lazily by checkPhotoLimit with room for 9; each
	 * entry is also a key in AlbumActivity.selected, and the clear button sets the list back to
	 * null.
	 */
	private ArrayList photoList = null;
	/**
	 * Recreated with capacity 9 on every picture send and set to null after a successful picture
	 * upload; other code reaches it through getUploadTable.
	 */
	private Hashtable uploadTable = null;
	private PhotoAdapter photoAdapter;

	/**
	 * File the camera writes to; it is saved in onSaveInstanceState so the result can still be
	 * found after the activity is recreated, and it is moved into pendingUri and cleared once
	 * used.
	 */
	private Uri cameraUri;
	private Uri pendingUri;
	/**
	 * Set when the pictures of an existing draft change; exit uses it together with a text
	 * comparison to decide whether to ask about saving.
	 */
	private boolean draftChanged;
	/**
	 * Written to Preferences in onPause and read back in onResume; it is also kept in the saved
	 * instance state.
	 */
	private boolean faceShowing;

	/**
	 * Created only by updateLocation when no usable place exists; it is destroyed before the
	 * location picker opens.
	 */
	private Location locationHelper;
	/**
	 * Copied from the picker result; when true, the chosen place is dropped and the no-location
	 * text is shown.
	 */
	private boolean clearLocation;

	boolean isSending = false;
	/**
	 * The same listener serves both the picture UploadTask and the video UploadTask.
	 */
	private UploadListener uploadListener = new SendBlogUploadListener(this);

	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.send_blog);

    	inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    	// Hidden here; onResume later runs toggleFacePanel when the stored preference says the
    	// chooser was open.
    	emotionView = ((EmotionView) findViewById(R.id.et_mblog_facechooser));
    	emotionView.setOnEmotionSelected(this);
    	emotionView.setVisibility(View.GONE);
    	
    	sendProgress = (ProgressBar) findViewById(R.id.pb_mblog_progress);
    	sendProgress.setVisibility(View.GONE);

    	wordCountView = (TextView) findViewById(R.id.tv_mblog_wordcount_number);
    	wordCountView.setOnClickListener(this);
    	contentEditText = (AutoSpanEditText) findViewById(R.id.et_mblog_content);
    	locationView = (TextView) findViewById(R.id.tv_mblog_location);
    	locationProgress = (ProgressBar) findViewById(R.id.pb_mblog_loc_progress);
    	locationLayout = (RelativeLayout) findViewById(R.id.rl_mblog_location);
    	contentEditText.setOnClickListener(this);
    	locationLayout.setOnClickListener(this);
    	locationView.setVisibility(View.GONE);
    	
    	liveToolbar = (LinearLayout) findViewById(R.id.ll_mblog_bottom_live);
		normalToolbar = (RelativeLayout) findViewById(R.id.rl_mblog_bottom_normal);

		faceToggleButton = (ImageView) findViewById(R.id.iv_mblog_bottom_face_toggle);
		faceToggleButton.setOnClickListener(this);
		bottomLocationView = (TextView) findViewById(R.id.tv_mblog_bottom_location);
		bottomLocationView.setOnClickListener(this);
		bottomLocationProgress = (ProgressBar) findViewById(R.id.pb_mblog_bottom_loc_progress);
		bottomLocationProgress.setVisibility(View.GONE);
		bottomEmotionView = (EmotionView) findViewById(R.id.et_mblog_bottom_facechooser);
		tipButton = (ImageView) findViewById(R.id.iv_mblog_bottom_tip);
		friendsButton = (ImageView) findViewById(R.id.iv_mblog_bottom_friends);
		bottomRow = (RelativeLayout) findViewById(R.id.rl_mblog_bottom_row);
		pictureFrame = (FrameLayout) findViewById(R.id.fl_mblog_bottom_picture);
		pictureIcon = (ImageView) findViewById(R.id.iv_mblog_bottom_picture);

		pictureFrame.setOnClickListener(this);
		tipButton.setOnClickListener(this);
		friendsButton.setOnClickListener(this);
		bottomEmotionView.setOnEmotionSelected(this);

    	contentEditText.addTextChangedListener(new BlogTextCounter(this));
    	contentEditText.setOnTouchListener(new InputToggleTouchListener(this));
    	replyUserView = (TextView) findViewById(R.id.tv_mblog_reply_user);
    	reUserView = (TextView) findViewById(R.id.tv_mblog_reply_reuser);
    	titleView = (TextView) findViewById(R.id.title_text_view);
    	
    	photoGrid = (GridView) findViewById(R.id.gv_mblog_photogrid);
    	photoGrid.setNumColumns(4);
    	// Four columns per row; taps on a picture go to SendBlogItemClickListener.
    	photoGrid.setOnItemClickListener(photoItemClickListener);

    	mediaButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_picture);
    	mediaButton.setOnClickListener(this);
    	clearButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_delete);
    	clearButton.setOnClickListener(this);
    	moreButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_more);
    	moreButton.setOnClickListener(this);
    	tipIconButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_tip);
    	tipIconButton.setOnClickListener(this);
    	friendsIconButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_friends);
    	friendsIconButton.setOnClickListener(this);
    	faceButton = (ImageView) findViewById(R.id.iv_mblog_toolbar_face);
    	faceButton.setOnClickListener(this);

    	forwardCheck = (CheckBox) findViewById(R.id.cb_mblog_reblog_restatus);
    	commentCheck = (CheckBox) findViewById(R.id.cb_mblog_reblog_recomment);
    	forwardCheck.setOnCheckedChangeListener(new SendBlogReblogLogListener(SendBlogActivity.this));
    	commentCheck.setOnCheckedChangeListener(new SendBlogReblogCheckListener(SendBlogActivity.this));
    	forwardLayout = (LinearLayout) findViewById(R.id.ll_mblog_forwardcheck);
    	forwardRow = (LinearLayout) findViewById(R.id.ll_mblog_restatus);
    	commentRow = (LinearLayout) findViewById(R.id.ll_mblog_recomment);
    	forwardRow.setOnClickListener(this);
    	commentRow.setOnClickListener(this);
    	
    	backButton = (ImageButton) findViewById(R.id.back_btn);
    	backButton.setOnClickListener(this);
    	sendButton = (ImageButton) findViewById(R.id.iv_mblog_commit);
    	sendButton.setOnClickListener(this);

    	// The extras and the draft are read once here; both can stay null when the screen is
    	// opened with no extras.
    	Intent intent = getIntent();
    	if (intent != null) 
    	{
    		extras = intent.getExtras();
    		draftBlog = (DraftBlog) intent.getSerializableExtra("blogDraft");
    	}
    	
    	// Cleared by the topic, camera and every extras-based branch, so the automatic location
    	// lookup at the end runs only for a default new post.
    	boolean autoLocate = true;
    	if (extras != null && !extras.isEmpty()) 
    	{
    		// Order of precedence: a topic name wins over everything, then a "from" value of
    		// "MediaUtils_3" opens the camera at once, and otherwise the draft, reply and repost
    		// setup runs.
    		String tempSubjectName = extras.getString("topic_activities_name");
    		if (tempSubjectName != null && !"".equals(tempSubjectName)) 
    		{
    			// Type 0 takes the else branch of setLayoutForType: normal toolbar with the bottom
    			// row visible.
    			setLayoutForType(0);
    			// The topic is wrapped in '#' and the cursor is put after it; topic "abc" gives
    			// "#abc#" with the selection at 5.
    			contentEditText.setText("#" + extras.getString("topic_activities_name") + "#");
    	    	contentEditText.setSelection(contentEditText.getText().toString().length());
    	    	autoLocate = false;
    		} 
    		else 
    		{
    			fromSource = intent.getStringExtra("from");
    			if ("MediaUtils_3".equals(fromSource)) 
    			{
    				// In this camera-launch mode the lookup starts before the camera opens;
    				// onActivityResult case 1 finishes the screen if the capture is cancelled.
    				updateLocation();
    				openCameraCapture();
    				autoLocate = false;
    			} 
    			else 
    			{
    				originalContent = extras.getString("blogContent");
    		    	userName = extras.getString("userName");
    		    	reUserName = extras.getString("reUserName");
    		      
    		    	if(extras.getInt("fromID")!=0){
    		    		currentBlogId = extras.getInt("blogID");
    		    	}
    		    	// A draft saved without a place keeps no coordinates and is located afresh.
    		    	if(fromSource!=null && fromSource.equals("CaoGaoActivity") && draftBlog.getLatitude() != null) //来源草稿箱，设置地址
    		    	{
    		    		// The draft keeps latitude as Y and longitude as X, matching
    		    		// fillDraftFromInputs; with non-zero coordinates, updateLocation shows the
    		    		// saved name instead of locating again.
    		    		poi = new Poi();
    		    		poi.setY(Double.parseDouble(draftBlog.getLatitude()));
    		    		poi.setX(Double.parseDouble(draftBlog.getLongitude()));
    		    		poi.setName(draftBlog.getAddressName());
    		    		poi.setAddr(draftBlog.getAddress());
    		    		updateLocation();
    				}
    		    	
	    			if (draftBlog != null) 
	    			{
	    				// A draft of status type 2 is a repost: the repost fields and the source
	    				// post are restored from the extras first, and the draft text then
	    				// replaces anything prefilled.
	    				if (2 == draftBlog.getStatusType() ) 
	    				{
	    					blogType = extras.getInt("blogType");
	    					attachType = extras.getInt("attachType");
	    					blogId = extras.getInt("blogID");
	    					fromId = extras.getInt("fromID");
	    					content = extras.getString("blogContent");
	    					hintContent = extras.getString("hintContent");
	    					loadReblogSource(intent);

	    					titleView.setText(R.string.forward_text);
	    					mediaButton.setVisibility(View.GONE);
	    					moreButton.setVisibility(View.GONE);
	    					forwardLayout.setVisibility(View.VISIBLE);
	    					forwardRow.setVisibility(View.VISIBLE);
	    					
	    					replyUserView.setText(getString(R.string.reply_text) + userName);
	    					if (reUserName != null && reUserName.length() > 0) 
	    					{
	    						commentRow.setVisibility(View.VISIBLE);
	    						reUserView.setText(getString(R.string.reply_text) + reUserName);
	    					}
	    					setLayoutForType(blogType);
	    				}
	    				contentEditText.setText(draftBlog.getText());
	    				contentEditText.setSelection(draftBlog.getText().length());
	    				contentEditText.textHighlightFace(contentEditText, "[", "]");	
	    				// The draft's attachment type replaces any value read from the extras;
	    				// pictures are rebuilt only for types 2 and 4.
	    				attachType = draftBlog.getAttachType();
	    				if (attachType == 2 || attachType == 4) 
	    				{
	    					loadDraftPictures(draftBlog);
	    					refreshPhotoGrid();
	    				}
	    			} 
	    			else 
	    			{
	    				// With no draft, every setting comes from the extras; missing integer keys
	    				// read as 0 through Bundle.getInt.
	    				blogType = extras.getInt("blogType");
	    				attachType = extras.getInt("attachType");
	    				blogId = extras.getInt("blogID");
	    				fromId = extras.getInt("fromID");
	    				content = extras.getString("blogContent");
	    				hintContent = extras.getString("hintContent");
	    				LogUtil.i(TAG, "-----------blogType:" + blogType);
	    				// Types 4 and 6 share the comment layout; only type 6 can carry the
	    				// live-stream topic that follows.
	    				if (4 == blogType ||
	    						6 == blogType) 
	    				{
	    					titleView.setText(R.string.comment_text);
	    					flag = extras.getInt("flag");
	    		    		// Reply mode shows hintContent as the hint and seeds content with it,
	    		    		// so the counter below counts that text.
	    		    		if(flag == 44)
	    					{
	    		    			titleView.setText(R.string.phraseReply);
	    		    			content=hintContent;
	    						// Counter shown: (280 - StringUtils.getStrLength(text)) / 2 with
	    						// integer division; a length of 40 shows 120, and 41 shows 119
	    						// because 239 / 2 = 119.
	    						wordCountView.setText("" + (280
	    								- StringUtils.getStrLength(content)) / 2);
	    		    			contentEditText.setHint(hintContent);
	    					}
	    					// Live-stream comment: the editor is prefilled with "#name#", the id
	    					// is kept for the "lid" field and the title is changed.
	    					String tempStr = extras.getString("topic_net_live_activities_name");
	    					if (tempStr != null && !"".equals(tempStr)) 
	    					{
	    				    	contentEditText.setText("#" + extras.getString("topic_net_live_activities_name") + "#");
	    				    	contentEditText.setSelection(contentEditText.getText().toString().length());
	    				    	nlidCode = extras.getString("nlid_code");
	    				    	titleView.setText(R.string.netlive);
	    					}
	    					mediaButton.setVisibility(View.GONE);
	    					moreButton.setVisibility(View.GONE);
	    					forwardLayout.setVisibility(View.VISIBLE);
	    					forwardRow.setVisibility(View.VISIBLE);
	    					replyUserView.setText(R.string.repost_and_comment);
	    					setLayoutForType(blogType);
	    				} 
	    				else if (2 == blogType) 
	    				{
	    					loadReblogSource(intent);
	    					titleView.setText(R.string.forward_text);
	    					mediaButton.setVisibility(View.GONE);
	    					moreButton.setVisibility(View.GONE);
	    					forwardLayout.setVisibility(View.VISIBLE);
	    					forwardRow.setVisibility(View.VISIBLE);

	    					replyUserView.setText(getString(R.string.reply_text) + userName);
	    					if (reUserName != null && reUserName.length() > 0) {
	    						commentRow.setVisibility(View.VISIBLE);
	    						reUserView.setText(getString(R.string.reply_text) + reUserName);
	    					}
	    					setLayoutForType(blogType);
	    				} 
	    				else 
	    				{
	    					setLayoutForType(blogType);
	    				}
	    				
	    				// Prefill the editor with the passed text for every type except 4; the
	    				// counter is recomputed from the editor text with the same formula.
	    				if (content != null && !"".equals(content) && 4 != blogType) 
	    				{
	    					contentEditText.setText(content);
	    					contentEditText.requestFocus();
	    					if (blogType != 2)
	    					{// 光标在内容最后
	    						contentEditText.setSelection(content.length());
		            	    } 
	    					else 
	    					{// 转发时光标在第一位
	    						contentEditText.setSelection(0);
	    					}
	    					wordCountView.setText(""
	    							+ (280 - StringUtils.getStrLength(contentEditText.getText().toString())) / 2);
	    				}
	    			}
    			}
    		}
    	}
    
    	// setLayoutForType also runs in some branches above; calling it again with the same type
    	// leaves the same views showing.
    	if (autoLocate && blogType == 1) 
    	{//默认发微博, 自动定位
    		updateLocation();
    		setLayoutForType(blogType);
    	}
    	
		// A share from another app: a stream extra is added as a picture, otherwise a text extra
		// replaces the editor text; a share with neither extra changes nothing.
		Intent shareIntent = getIntent();
		if (shareIntent != null && shareIntent.getAction() != null && shareIntent.getAction().equals(Intent.ACTION_SEND)) 
		{
			Bundle receiveBundle = shareIntent.getExtras();
			if (receiveBundle.containsKey(Intent.EXTRA_STREAM)) 
			{
				Uri fromUri = (Uri) receiveBundle.get(Intent.EXTRA_STREAM);
                String absolutePath = new MediaUtils(this).getAbsoluteImagePath(fromUri);

				PicAttachment image = new PicAttachment();
				image.setPath(absolutePath);
				image.setSelected(true);
				
				// Called for its side effect of creating photoList when it is still null.
				checkPhotoLimit();
				
				photoList.add(image);
				// AlbumActivity.selected is a static map keyed by attachment; every add or remove
				// on photoList in this class is paired with the same change there so the album
				// screen sees the current selection.
				AlbumActivity.selected.put(image, null);
				refreshPhotoGrid();
				attachType = 2;
			} 
			else if (receiveBundle.containsKey(Intent.EXTRA_TEXT)) 
			{
				contentEditText.setText(receiveBundle.getString(Intent.EXTRA_TEXT));
			}
		}
	}

	@Override
	protected void onResume() 
	{
		// When the stored flag is true, toggleFacePanel takes its hide branch, because it tests
		// faceShowing first, which hides both choosers and leaves faceShowing false.
		faceShowing = new Preferences(this).getBoolean("isFaceShowing");
		if (faceShowing) 
		{
			toggleFacePanel();
		}
		super.onResume();
	}

	
	@Override
	protected void onDestroy() 
	{
		// The keyboard is hidden using the window token of the currently focused view.
		inputMethodManager.hideSoftInputFromWindow(
				SendBlogActivity.this.getCurrentFocus().getWindowToken(), 		InputMethodManager.HIDE_NOT_ALWAYS);
		super.onDestroy();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onPause() 
	{
		// Persisted so onResume can act on the chooser state the next time the screen comes back.
		Preferences accessor = new Preferences(this);
		accessor.putBoolean("isFaceShowing", faceShowing);
		super.onPause();
	}

	/**
	 * Shows one toolbar set per send type; type 6 falls into the normal branch but hides the
	 * bottom row and the forward row.
	 */
	private void setLayoutForType(int type) 
	{
		LogUtil.i("SendBlogAct_visiableGoneUi"+type);
		if (4 == type || 2 == type)
		{
			locationLayout.setVisibility(View.VISIBLE);

			liveToolbar.setVisibility(View.VISIBLE);
			normalToolbar.setVisibility(View.GONE);
			bottomRow.setVisibility(View.GONE);
			if (2 ==type && draftBlog != null) 
			{
				locationView.setVisibility(View.GONE);
			}
			// The "liveCommend" extra hides the forward option for types 2 and 4.
			if (extras.getBoolean("liveCommend")) 
			{
				forwardRow.setVisibility(View.GONE);
			}
			if (fromSource!=null && fromSource.equals("CaoGaoActivity")) 
			{
				locationView.setVisibility(View.GONE);
			}
		} 
		else 
		{
			locationLayout.setVisibility(View.GONE);
			liveToolbar.setVisibility(View.GONE);
			normalToolbar.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the location text's space in the layout for live
			// comments.
			if (type == 6) 
			{
				bottomRow.setVisibility(View.GONE);
				forwardRow.setVisibility(View.GONE);
				bottomLocationView.setVisibility(View.INVISIBLE);
			} 
			else 
			{
				bottomRow.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// cameraUri has to survive recreation, because the camera activity may return to a rebuilt
		// instance of this screen.
		outState.putBoolean("isFaceShowing", faceShowing);
		outState.putParcelable("cameraUri", cameraUri);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		faceShowing = savedInstanceState.getBoolean("isFaceShowing");
		cameraUri = savedInstanceState.getParcelable("cameraUri");
		LogUtil.i("tag", "onRestoreInstanceState" + faceShowing);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	
	/**
	 * Returns true when another picture fits, creating the list on first use; with 8 pictures it
	 * returns true, and with 9 it shows a toast and returns false.
	 */
	private boolean checkPhotoLimit() 
	{
		if (photoList == null) 
		{
			photoList = new ArrayList(9);
		} 
		else if (photoList.size() >= 9) 
		{
			showToast("最多可发送9张图片");
			return false;
		}
		return true;
	}
	
	/**
	 * Makes sure each picture has a thumbnail path before the grid is rebound; it expects
	 * photoList to be non-null.
	 */
	private void refreshPhotoGrid() 
	{
		boolean flat = true;
		// Pictures whose file is missing, or whose name has no extension, are skipped and do not
		// hold back the rebind.
		for(PicAttachment image : (ArrayList<PicAttachment>)photoList)
		{
			if(TextUtils.isEmpty(image.getThumnailPath()))
			{
				File f = new File(image.getPath());
				if (f.exists()) 
				{
					// A position greater than 0 rules out names with no dot and names that start
					// with their only dot, such as ".jpg".
					int lastDotPos = f.getName().lastIndexOf(".");
					if (lastDotPos > 0)
					{
						String[] st = {f.getName().substring(0, lastDotPos), f.getName().substring(lastDotPos + 1)};
						if("gif".equalsIgnoreCase(st[1]))
						{
							image.setThumnailPath(image.getPath());
						}
						else
						{
							// Thumbnail file sits next to the source: "IMG_1.jpg" in a folder
							// gives "IMG_1_thumbnail.jpg" in that same folder; a GIF uses its own
							// path instead.
							File endFile = new File(f.getParent(), String.format("%s_thumbnail.%s", st[0], st[1]));
							final SendBlogThumbnailRequestListener ll = new SendBlogThumbnailRequestListener(getBaseContext(), endFile, image, this);
							RequestOptions options = new RequestOptions().fitCenter().downsample(DownsampleStrategy.AT_MOST);
							Glide.with(SendBlogActivity.this)
						         .asBitmap()
						         .load(f)
						         .listener(ll)
						         .apply(options)
						         .into(1080, 1080);
							// While any thumbnail load is pending the method returns early and
							// leaves the grid as it was; a later call rebinds it once every
							// picture has a thumbnail path.
							flat = false;
						}
					}
				}
			}
		}

		if(flat)
		{
			photoGrid.setVisibility(View.VISIBLE);
		}
		else
		{
			return;
		}
		photoAdapter = null;
		// An empty list detaches the adapter and resets attachType to 0, so the next send takes
		// the path without pictures.
		if (photoList.size() == 0) 
		{
			photoGrid.setAdapter(null);
			attachType = 0;
		}
		else
		{
			// The fourth PhotoAdapter argument is true below 9 pictures and false at 9.
			if (photoList.size() < 9) 
			{
				photoAdapter = new PhotoAdapter(this, photoList, false, true, 1);
			} 
			else 
			{
				photoAdapter = new PhotoAdapter(this, photoList, false, false, 1);
			}
			photoGrid.setAdapter(photoAdapter);
		}
    }
    /**
     * Rebuilds photoList from the comma-joined paths that fillDraftFromInputs wrote; it replaces
     * any current list and clears the static selection first.
     */
    private void loadDraftPictures(DraftBlog draftBeannn) 
    {
    	String paths = draftBeannn.getPaths();
    	String[] temp = paths.split(",");
    	photoList = null;
    	photoList = new ArrayList();
		AlbumActivity.selected.clear();
    	for (int i = 0; i < temp.length; i++) 
    	{
    		PicAttachment image = new PicAttachment();
    		image.setPath(temp[i]);
    		image.setSelected(true);
    		
    		FileUtils.getUrlFileName(temp[i]);
    		// A picture is flagged as graffiti when its file name, as returned by
    		// FileUtils.getUrlFileName, starts with "tuya"; allPicturesTuya later reads this flag.
    		image.setTuya(FileUtils.getUrlFileName(temp[i]).startsWith("tuya"));
    		
    		photoList.add(image);
    		AlbumActivity.selected.put(image, null);
    	}
    }
	
    /**
     * 显示被转发微博的内容
     * @param intent
     */
    private void loadReblogSource(Intent intent) 
    {
    	// The repost hint is set even when no source post was passed.
    	sourceBlog = (ArrayOfVMicroBlog) intent.getSerializableExtra("blog");
		contentEditText.setHint(R.string.forwardAndHint);		
		
    	if (sourceBlog != null) {
    		reblogLayout = (LinearLayout) findViewById(R.id.ll_mblog_reblog_layout);
    		reblogLayout.setVisibility(View.VISIBLE);
    		// Initial top margin is 30 plus two editor line heights, so a line height of 40 px
    		// gives 110 px; adjustTopMargin enlarges it as the text grows.
    		int reblogTopMargin = 30 + contentEditText.getLineHeight() * 2;
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) reblogLayout.getLayoutParams();
    		params.topMargin = reblogTopMargin;
    		reblogLayout.setLayoutParams(params);
    		
    		reblogAvatar = (ImageView) findViewById(R.id.iv_mblog_reblog_avatar);
    		reblogContentView = (TextView) findViewById(R.id.tv_mblog_reblog_content);
    		reblogNameView = (TextView) findViewById(R.id.tv_mblog_reblog_name);
			
			String sourceName;
			String sourceContent;
			String sourceUrl;
			
			// When the source is itself a repost with a usable chain, the inner original is shown
			// instead; a fromStatus of the literal text "null" counts as missing.
			if (sourceBlog.getBlogType() == 2 && 
					sourceBlog.getFromStatus() != null && !sourceBlog.getFromStatus().equals("null")) {
				sourceName = "@" + sourceBlog.getReBlog().getUserName();
				sourceContent = sourceBlog.getReBlog().getContent();
				sourceUrl = sourceBlog.getReBlog().getAttachBLink(60, 60);
				// A missing or blank 60x60 attachment link falls back to the author's avatar URL.
				if (sourceUrl == null || sourceUrl.trim().equals("")) {
					sourceUrl = sourceBlog.getReBlog().getUser().getUserPicUrl();
				}
			} else {
				sourceName = "@" + sourceBlog.getUserName();
				sourceContent = sourceBlog.getContent();
				sourceUrl = sourceBlog.getAttachBLink(60, 60);
				if (sourceUrl == null || sourceUrl.trim().equals("")) {
					sourceUrl = sourceBlog.getUser().getUserPicUrl();
				}
			}
			
			reblogNameView.setText(sourceName);
			reblogContentView.setText(sourceContent);

			if (sourceUrl != null) {  
				GlideUtils.displayImage(sourceUrl, reblogAvatar);
			}
    	}
    }
    
    /**
     * Starts a location lookup when none is available, otherwise shows the current place name.
     */
    private void updateLocation() 
    {
    	// Lookup runs when Location.isDelete() is false and there is no place, or the place is at
    	// (0, 0); the handler callback receives the result.
    	if(!Location.isDelete() && (poi == null || (poi != null && poi.getY() == 0 && poi.getX() == 0))){
    		locationHelper = new Location(new Handler(new SendBlogPoiHandlerCallback(this)));
    	}else{

    		// With a saved place, or when Location.isDelete() is true, the location text is shown
    		// and the bottom spinner hidden; for a repost the text is hidden again whenever a name
    		// exists.
    		locationView.setVisibility(View.VISIBLE);
        	bottomLocationProgress.setVisibility(View.GONE);
    		if(poi != null && poi.getName() != null && !poi.getName().trim().equals("") ){
    			
    			if (blogType == 2) {
    				locationView.setVisibility(View.GONE);
    			}
    			locationView.setText(poi.getName());
    			bottomLocationView.setText(poi.getName());
    		}
    	}
	}

	/**
	 * Field initializer runs before onCreate, so the listener already exists when onCreate hands
	 * it to the grid.
	 */
	private AdapterView.OnItemClickListener photoItemClickListener = new SendBlogItemClickListener(this);

	@Override
	public void onClick(View v) 
	{
		if (v == sendButton) 
		{
			// The static album selection is emptied as soon as send is tapped, before any
			// validation.
			if (AlbumActivity.selected != null) 
			{
				AlbumActivity.selected.clear();
			}
			// Without a signed-in account, or with a user id of 0 or less, the screen closes
			// without saving a draft.
			if (MainConstants.getAccount() == null
					|| MainConstants.getAccount().getUserId() <= 0) 
			{
				Toast.makeText(this, R.string.userContentHint,
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			content = contentEditText.getText().toString();

			// Reply mode rejects empty input, then puts hintContent in front of what was typed.
			if (flag == 44) 
			{
				if (content == null || "".equals(content)) 
				{
					Toast.makeText(
							this,
							SendBlogActivity.this
									.getString(R.string.pulsReviewContentHint),
							Toast.LENGTH_SHORT).show();
					return;
				}
				content = hintContent + content;
			}
			
			// A length of 280 or more is refused; a length of 279 passes even though the counter
			// already shows 0, because 1 / 2 is 0.
			if (StringUtils.getStrLength(content) >= 280) 
			{
				Toast.makeText(this, R.string.wordCountLimitHint,Toast.LENGTH_SHORT).show();
			} 
			else 
			{
				// A type 4 reply ends up as originalContent + hintContent + typed text, since
				// hintContent was prefixed just above.
				if (4 == blogType
						&& originalContent != null
						&& !"".equals(originalContent) && 44 == flag) 
				{
					// 拼接原文内容
					content = originalContent + content;
				}
				// 发送带图片的微博
				if (attachType == 2 || attachType == 4) 
				{
					// The attachment type is recomputed here: every picture graffiti gives 4,
					// while one photo mixed with graffiti gives 2.
					uploadTable = new Hashtable(9);
					if(allPicturesTuya())
					{
						attachType = 4;
					}
					else
					{
						attachType = 2;
					}
					// createUploadTasks finishes the screen itself when there is at least one
					// picture; with an empty list it only shows a toast.
					createUploadTasks(content,blogType,attachType,attachTitle,attachLink,attachVideo,attachBig,attachSimg,fromId,currentBlogId);
				} 
				else // 发送不带图片的微博
				{
					// Blank text blocks every type except a repost, which gets a default text
					// instead.
					if (blogType != 2) {
						if ("".equals(content.trim()) == true)
						{
							if (blogType == 4) 
							{
								Toast.makeText(this, this.getString(R.string.wbhint2),Toast.LENGTH_SHORT).show();
							} 
							else 
							{
								Toast.makeText(this, this.getString(R.string.wbhint1),Toast.LENGTH_SHORT).show();
							}
							return;
						}
					} else {
						//转发信息没有内容时 带去默认内容
						if (content == null || "".equals(content.trim())) {
							content = SendBlogActivity.this.getString(R.string.forwardTime);
						}
					}
					// Parent-class draft bookkeeping runs with the current draft, or with none,
					// before any request goes out.
					if (draftBlog != null) 
					{
						startSendDraftData(true, draftBlog);
						updateDraftDataProgress("50");
					} else {
						startSendDraftData(false, null);
						updateDraftDataProgress("50");
					}
					
			    	// The account is dereferenced again in each request map below, so this second
			    	// check guards those reads.
			    	if (MainConstants.getAccount() == null
							|| MainConstants.getAccount().getUserId() <= 0) 
					{
						Toast.makeText(this, R.string.userContentHint,
								Toast.LENGTH_SHORT).show();
					} 
					else 
					{
						isSending = true;
						sendProgress.setVisibility(View.VISIBLE);
						sendButton.setVisibility(View.GONE);
						// The text passes through MiscUtils.getBlogContent_140 before it is put
						// into any request map.
						content = MiscUtils.getBlogContent_140(content);
						// Type 6 sends a reply when flag is 44 and a live comment otherwise.
						if (blogType == 6) {
							if (flag == 44) {

								// The forward box decides "is_repost": 1 when checked, 0 when not.
								int isStatus = forwardCheck.isChecked() ? 1 : 0;
								
								postCommentReply(isStatus);
							} else {
								
								// A live comment that is only the prefilled "#name#" tag is
								// refused, and the send button is shown again because the screen
								// stays open.
								if (content.equals("#"+extras.getString("topic_net_live_activities_name") + "#"))
								{
									Toast.makeText(this, "您未填写内容", Toast.LENGTH_LONG).show();
									sendProgress.setVisibility(View.GONE);
					        		sendButton.setVisibility(View.VISIBLE);
									return;
								}
						    	LogUtil.i("sendCommenNetLiveRequest_blogContent : " + content);
						    	
								Map<String, String> map = new HashMap<String, String>();
							    map.put("lid",nlidCode); // 网络直播 lid
								map.put("content", content);
								// "is_status" is sent as the literal text "true", not as 1 or 0.
								map.put("is_status", true+"");
								map.put("api_key", "YOUR_API_KEY");
								map.put("access_token", MainConstants.getAccount().getAccess_token());
								LogUtil.i("sendCommenNetLiveRequest_URL_COMMENT_LIVE_CREATE : " + UrlConstants.URL_COMMENT_LIVE_CREATE);
								VolleyTools.requestString(UrlConstants.URL_COMMENT_LIVE_CREATE,
										map,
										new LiveCommentResponseListener(SendBlogActivity.this),
										new SendBlogLiveCommentErrorListener(SendBlogActivity.this));
								
							}
						}
						else if (blogType == 4) 
						{
							if (flag == 44) 
							{
								int isStatus = (forwardCheck.isChecked() == true) ? 1: 0;

								postCommentReply(isStatus);
								
							} 
							else
							{
								// 评论微博
								int isStatus = (forwardCheck.isChecked() == true) ? 1: 0;// 如果checkbox被选中就是参数是1
								Map<String, String> map = new HashMap<String, String>();
								map.put("tid", blogId + "");
								map.put("contents", content);
								map.put("is_repost",isStatus + "");
								map.put("api_key", "YOUR_API_KEY");
								map.put("access_token", MainConstants.getAccount().getAccess_token());
								
								VolleyTools.requestString(UrlConstants.URL_COMMENT_CREATE,
										map,
										new SendBlogCommentResponseListener(SendBlogActivity.this),
										new SendBlogErrorListenerAlt(SendBlogActivity.this));
							}
						} 
						else if (blogType == 2) //转发
						{
							// 转发断开的心事：sourceBlog.getBlogType()==2并且sourceBlog.getFromStatus()为null
							if (sourceBlog.getBlogType() == 2 && 
									(sourceBlog.getFromStatus() == null || 
											sourceBlog.getFromStatus().equals("null"))) 
							{
								// Reached when the source is a repost whose fromStatus is null or
								// "null": the repost is refused and the send button restored.
								Toast.makeText(SendBlogActivity.this,
										SendBlogActivity.this.getString(R.string.forwardError),
										Toast.LENGTH_SHORT).show();
								sendProgress.setVisibility(View.GONE);
								sendButton.setVisibility(View.VISIBLE);
								return;
							}
							    // "is_comment": both boxes give 3; forward only gives 2 when the
							    // "isReBlog" extra is true and 1 otherwise; comment only gives 2;
							    // neither gives 0.
							    if (forwardCheck.isChecked() && commentCheck.isChecked()) 
								{
									// 转发并评论
									postRepost(3);
								} 
								else if(forwardCheck.isChecked())
								{
									if(extras.getBoolean("isReBlog"))
									{
										postRepost(2);
									}
									else
									{
										postRepost(1);
									}
								}
								else if(commentCheck.isChecked())
								{
									postRepost(2);
								}
								else 
								{
									postRepost(0);
								}
						}
						else 
						{
							// 发送微博
							String latitude = "0";
							// Without a place the request sends "0" for both coordinates and an
							// empty place name; a name of literally "null" is also sent empty.
							String longitude = "0";
							String posName = "";
							if (poi != null) 
							{
								latitude = Double.toString(poi.getY());
								longitude = Double.toString(poi.getX());
								posName = poi.getName();
								if (posName == null || posName.equals("null")) 
								{
									posName = "";
								}
							}
							Map<String,String> map = new HashMap<String,String>();
							map.put("status", content);
							map.put("latitude", latitude);
							map.put("longitude", longitude);
							map.put("posstr", posName);
							// The image size fields are fixed at 160 by 120 for a post without
							// pictures.
							map.put("width", "160");
							map.put("height", "120");
							map.put("api_key", "YOUR_API_KEY");
							map.put("access_token", MainConstants.getAccount().getAccess_token());
							
							VolleyTools.requestString(UrlConstants.URL_STATUSES_UPDATE,
									map,
									new SendBlogStatusResponseListener(SendBlogActivity.this),
									new SendBlogStatusErrorListener(SendBlogActivity.this));
						}
					}
				// The screen finishes right after the request is issued; the response is handled
				// later by the listener objects. The early returns above skip this and keep the
				// screen open.
				finish();
				}
			}
		} 
		else if (v == moreButton) 
		{
			// "More" opens the media tool list, and MediaPickerDialogListener handles the choice.
			DialogSingleChoice choice = new DialogSingleChoice(this);
			choice.setItems(R.array.choice_media_tool, new MediaPickerDialogListener(SendBlogActivity.this));
			choice.show();
		} 
		else if (v == mediaButton || v == pictureFrame || v == pictureIcon) 
		{
			// All three picture buttons open the same media type list, handled by
			// ImagePickerDialogListener.
			DialogSingleChoice choice = new DialogSingleChoice(this);
			choice.setItems(R.array.choice_media_type, new ImagePickerDialogListener(SendBlogActivity.this));
			choice.show();
		} 
		else if (v == faceButton) 
		{
			toggleFacePanel();
		} 
		else if (v == faceToggleButton) 
		{
			// This bottom toggle switches only the bottom chooser and the keyboard, unlike
			// toggleFacePanel, which moves both choosers.
			if (faceShowing) 
			{
				// When the chooser closes, toggleSoftInput brings the keyboard back for typing.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				bottomEmotionView.setVisibility(View.GONE);
				faceToggleButton.setImageResource(0);
				faceToggleButton.setBackgroundResource(R.drawable.skin_selector_common_topbar_btn);
				faceShowing = false;
			} 
			else 
			{
				inputMethodManager.hideSoftInputFromWindow(SendBlogActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				bottomEmotionView.setVisibility(View.VISIBLE);
				faceToggleButton.setBackgroundColor(0);
				faceToggleButton.setImageResource(R.drawable.skin_selector_common_share_bg);
				faceShowing = true;
			}
		} else if (v == contentEditText) {
			// Tapping the editor hides only the top chooser; the bottom chooser keeps whatever
			// state it had.
			emotionView.setVisibility(View.GONE);
			faceButton.setImageResource(R.drawable.skin_selector_common_edit_face_btn);
			faceShowing = false;
		} 
		else if (v == tipIconButton || v == tipButton) 
		{
			// Request 10: the chosen topic is put in front of the text in onActivityResult.
			Intent intent = new Intent(this, ReleaseTipChoiceActivity.class);
			startActivityForResult(intent, 10);
		} 
		else if (v == forwardRow) 
		{
			// Tapping anywhere on the row flips its checkbox, so the whole row acts as the switch.
			forwardCheck.setChecked(!forwardCheck.isChecked());
		} 
		else if (v == commentRow) 
		{
			commentCheck.setChecked(!commentCheck.isChecked());
		} 
		else if (v == wordCountView) 
		{
			// Tapping the word counter clears the whole text.
			contentEditText.setText("");
		} 
		else if (v == clearButton) 
		{
			// Clear drops every picture and the text but leaves AlbumActivity.selected as it is.
			photoList = null;
			photoGrid.setAdapter(null);
			attachType = 0;
			contentEditText.setText("");
		} 
		else if (v == friendsIconButton || v == friendsButton) 
		{
			// Request 8: the chosen friends come back as @mentions inserted at the cursor.
			Intent intent = new Intent(SendBlogActivity.this,SelectFriendsActivity.class);
			Bundle build = new Bundle();
			build.putInt("service_key",10107);
			build.putInt("from", 6);
			intent.putExtras(build);
			startActivityForResult(intent, 8);
		} 
		else if (v == locationLayout || v == bottomLocationView) 
		{ //点击地址，跳地址选择页面
			// A place held without a candidate list, as when it was restored from a draft, gets a
			// delete confirmation; otherwise the running lookup is stopped and the picker opens
			// with the current place and list (request 119).
			if(poi != null && poiList == null){ //地址是已有的，而不是新加载的
	    		new AlertDialog.Builder(this)
						.setMessage(R.string.DeleteLocationHint)
						.setNegativeButton(
								R.string.cancleBtn,new SendBlogEmptyDialogListener(this))
						.setPositiveButton(
								R.string.DeleteButtonHint, new SendBlogLocationDialogListener(this))
						.create().show();
			}else{
	    		if(locationHelper != null){
	    			locationHelper.destory();
	    		}
				Intent intent = new Intent(this,LocationActivity.class);
				if(poi != null && poiList != null){ 
					intent.putExtra("currPoi", poi);
					intent.putExtra("poiList", poiList);
				}
				startActivityForResult(intent, 119);
			}
			
		} 
		else if (v == backButton) 
		{
	   	    // The keyboard is hidden through the decor view's token, which exists even when no
	   	    // view has focus.
	   	    View view = this.getWindow().peekDecorView();
		   	if (view != null) 
		   	{
		   		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		   		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		   	}
		   	exit();
		}
	}

	
	public void exit() 
	{
		// Nothing to keep when the text is blank and there are no pictures, so the screen closes
		// without asking.
		if ("".equals(contentEditText.getText().toString().trim())
				&& (photoList == null || photoList.size() <= 0)) {
			// 有内容和图片的情况下才能保存草稿
			AlbumActivity.selected.clear();
			finish();
		} 
		else 
		{ // 否则询问保存草稿
			// A new post asks save or skip; SendBlogExitDialogListener handles the answer.
			if (draftBlog == null) 
			{
				new DialogHint(this)
					.setMessage(R.string.unSendTisCaoGao)
					.setButtons(new int[] { R.string.saveBtn,R.string.skipBtn},new SendBlogExitDialogListener(this)).show();
			} 
			else 
			{
				// An existing draft closes quietly only when its text is unchanged and no picture
				// change set draftChanged.
				if (draftBlog.getText().equals(
						contentEditText.getText().toString())
						&& !draftChanged) 
				{ // 草稿内容没修改直接退出
					AlbumActivity.selected.clear();
					finish();
				} 
				else 
				{ // 内容或图片修改过都提示是否保存
					new AlertDialog.Builder(this)
					.setTitle(R.string.hint)
					.setMessage(R.string.unsaveTisCaoGao)
					.setPositiveButton(R.string.saveDraftBtn,new ConfirmDiscardListener(this))
					.setNegativeButton(R.string.cancleBtn,new ClearAlbumDialogListener(this)).show();
				}
			}
		}
	}

	/**
	 * Copies the editor state into draftBlog, creating it when absent; callers then save it to the
	 * database.
	 */
	private void fillDraftFromInputs() 
	{
		if (draftBlog == null) 
		{
			draftBlog = new DraftBlog();
			// Creation time is stored as the current epoch milliseconds in text form.
			draftBlog.setCreateTime(String.valueOf(System.currentTimeMillis()));
		}

		draftBlog.setText(contentEditText.getText().toString());
		draftBlog.setAttachType(attachType);
		// With no place, the draft keeps any coordinates it already had.
		if (poi != null) 
		{
			draftBlog.setLatitude(Double.toString(poi.getY()));
			draftBlog.setLongitude(Double.toString(poi.getX()));
			draftBlog.setAddressName(poi.getName());
			draftBlog.setAddress(poi.getAddr());
		}

		// Paths are joined with commas in list order, as loadDraftPictures expects: three pictures
		// a, b and c give "a,b,c".
		String paths = null;
		if (photoList != null && !photoList.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			int len = photoList.size();
			for (int i = 0; i < len; i++) 
			{
				if (i + 1 != len) 
				{
					sb.append(((PicAttachment)photoList.get(i)).getGoodPath()).append(",");
				} 
				else 
				{
					sb.append(((PicAttachment) photoList.get(i)).getGoodPath());
				}
			}
			paths = sb.toString();
		}
		// With no pictures the stored paths are left as they were and the attachment type is
		// forced to 0, so loadDraftPictures is not reached on reopen.
		if (paths != null) 
		{
			draftBlog.setPaths(paths);
		} 
		else 
		{
			draftBlog.setAttachType(0);
		}
	}

	/**
	 * Moves both choosers and both face buttons as one unit, and flips faceShowing.
	 */
	private void toggleFacePanel() 
	{
		if (faceShowing) 
		{
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			emotionView.setVisibility(View.GONE);
			bottomEmotionView.setVisibility(View.GONE);
			faceButton.setImageResource(0);
			faceButton.setBackgroundResource(R.drawable.skin_selector_common_topbar_btn);
			faceToggleButton.setImageResource(R.drawable.skin_selector_common_edit_face_btn);
			faceShowing = false;
		} 
		else 
		{
			// The keyboard is hidden first so the chooser takes its place on screen.
			inputMethodManager.hideSoftInputFromWindow(SendBlogActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			emotionView.setVisibility(View.VISIBLE);
			bottomEmotionView.setVisibility(View.VISIBLE);
			faceButton.setBackgroundColor(0);
			faceButton.setImageResource(R.drawable.skin_selector_common_share_bg);
			faceToggleButton.setImageResource(R.drawable.skin_selector_common_share_bg);
			faceShowing = true;
		}
	}
	
	/**
	 * Opens the camera with request 1 when external storage is available.
	 */
	private void openCameraCapture() 
	{
		if (!MiscUtils.checkSDCard()) 
		{
			Toast.makeText(this, R.string.noSDText, Toast.LENGTH_SHORT).show();
			return;
		}
		try 
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Output file is DCIM/<current millis>.jpg on external storage; cameraUri keeps it for
			// the result.
			cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/", System.currentTimeMillis() + ".jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, 1);
		} 
		catch (Exception e) 
		{
			
		}
	}

	/**
	 * Results are told apart by result code first (131 edit, 1001 delete), then by request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A video pick (request 3) that returns no data closes the screen.
		if (data == null && requestCode == 3) 
		{
			finish();
		} 
		else if(resultCode == 131 && data != null)
		{
			String imgPath = data.getStringExtra("primsgPath");
			int index = data.getIntExtra("currentindex", 0);
			// The edited picture replaces the one at "currentindex" and keeps its graffiti flag.
			boolean isTuya = ((PicAttachment)photoList.get(index)).isTuya();
			// The old attachment is removed from the static selection before it leaves the list,
			// so both stay in step.
			AlbumActivity.selected.remove(photoList.get(index));
			photoList.remove(index);
			
			PicAttachment image = new PicAttachment();
			image.setPath(imgPath);
			image.setSelected(true);
			image.setTuya(isTuya);
			
			// The new picture is inserted at the same index, so the grid order does not change.
			photoList.add(index, image);
			AlbumActivity.selected.put(image, null);
			refreshPhotoGrid();
			
		}
		else 
		{
			// Result 1001 deletes the picture at "currentindex" (default 0); the request-code
			// handling below still runs afterwards.
			if(resultCode == 1001)
			{
				int index = data.getIntExtra("currentindex", 0);
				AlbumActivity.selected.remove(photoList.get(index));
				photoList.remove(index);
				refreshPhotoGrid();
				draftChanged = true;
			}
			// Location picker result: clearLocation wins over a returned place, and otherwise a
			// named place updates both location texts.
			if(requestCode == 119 && data != null)
			{ //地址选择回传
				clearLocation = data.getBooleanExtra("clearLocation", false);
				poi = data.getParcelableExtra("currPoi");
				poiList = data.<Poi>getParcelableArrayListExtra("poiList"); 
		    	// Clearing also sets poi to null, so the draft and the requests that follow carry
		    	// no place.
		    	if(clearLocation){
		    		poi = null;
					locationView.setText(R.string.noLocationText);
					bottomLocationView.setText(R.string.noLocationText);
					locationProgress.setVisibility(View.GONE);
		        	bottomLocationProgress.setVisibility(View.GONE);
					locationView.setVisibility(View.VISIBLE);
		    	}
				if(poi != null  && poi.getName() != null){
					locationProgress.setVisibility(View.GONE);
		        	bottomLocationProgress.setVisibility(View.GONE);
					locationView.setVisibility(View.VISIBLE);
					locationView.setText(poi.getName());
					bottomLocationView.setText(poi.getName());
				}
				
				//返回发微博页时弹出输入法
				if(contentEditText!=null){
					// The keyboard is forced open and then toggled after coming back from the
					// picker.
					inputMethodManager.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
		    		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}			
			}
			else
			{
				// Request codes: 1 camera, 2 album, 3 and 4 video, 5 camera for graffiti, 6
				// gallery for graffiti, 7 graffiti editor, 8 friends, 10 topic.
				switch (requestCode) 
				{
			    case 1:
			    {			        
			        // A cancelled capture does nothing in normal mode but closes the screen in
			        // camera-launch mode; a lost cameraUri in that mode also closes it.
			        if ((cameraUri != null && resultCode != Activity.RESULT_CANCELED) || !"MediaUtils_3".equals(this.fromSource))
			        {
			        	if (resultCode != Activity.RESULT_CANCELED)
			        	{
				            // The URI is cleared once used, so a repeated result cannot add the
				            // same photo twice.
				            pendingUri = cameraUri;
				            cameraUri = null;
				            attachType = 2;
				            String absolutePath = new MediaUtils(this).getAbsoluteImagePath(pendingUri);
				            
				            if (checkPhotoLimit()) 
				            {
					            PicAttachment image = new PicAttachment();
					            image.setPath(absolutePath);
					            image.setSelected(true);
					            
					            photoList.add(image);
					            AlbumActivity.selected.put(image, null);
					            
								if(draftBlog != null){
									draftChanged = true;
								}
					            refreshPhotoGrid();
				            }
			        	}
			        }
			        else
			        {
			        	finish();
			        }
			        
			        break;
			    }
			    // The album hands back its whole list, which replaces photoList, and draftChanged
			    // is taken from the result rather than set here.
			    case 2: 			    
			    {
			    	if(data!=null)
			    	{
				        attachType = 2;
				        // attachType is set to 2 even when the list holds graffiti; onClick
				        // recomputes 2 or 4 at send time.
				        photoList = (ArrayList) data.getSerializableExtra("photo_path");
				        draftChanged = data.getBooleanExtra("isDraftChanged", false);
				        refreshPhotoGrid();
			    	}
			        break;
			    }
				// A video pick still goes on when the result is cancelled, provided data came
				// back.
				case 3 :
				case 4 :
				{
					if (data == null) 
					{
						LogUtil.i("tag", "xiaoshi data == null CLICK_MEDIA_VIDEO");
						
					}
					else
					{
						if (resultCode == RESULT_CANCELED)
						{
							LogUtil.i("tag", "xiaoshi RESULT_CANCELED CLICK_MEDIA_VIDEO");
						}
						
						// A path that cannot be resolved ends here without showing the dialog.
						pendingUri = data.getData();
						String path = new MediaUtils(this).getAbsoluteImagePath(pendingUri);
						
						if (path != null) 
						{
							LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View VideoBlogView = inflater.inflate(R.layout.popup_window_video_blog, null);
		
							EditText titleEdit = (EditText) VideoBlogView.findViewById(R.id.et_video_blog_title);
							EditText describeEdit = (EditText) VideoBlogView.findViewById(R.id.et_video_blog_describe);
							EditText tagEdit = (EditText) VideoBlogView.findViewById(R.id.et_video_blog_tag);
		
							Button releaseButton = (Button) VideoBlogView.findViewById(R.id.btn_video_release);
							Button cancelButton = (Button) VideoBlogView.findViewById(R.id.btn_video_cancel);
		
							// The dialog collects title, description and tag; the release listener
							// gets those fields plus the path, and the cancel listener just
							// dismisses.
							AlertDialog BlogDialog = new AlertDialog.Builder(this).setTitle(R.string.videoTitle).create();
		
							BlogDialog.setView(VideoBlogView);
		
							releaseButton.setOnClickListener(new BlogPublishClickListener(this, titleEdit, describeEdit, tagEdit, path,BlogDialog));
		
							cancelButton.setOnClickListener(new DialogDismissClickListener(this, BlogDialog));
		
							BlogDialog.show();
		
							// Dismissing the dialog by any means finishes the screen.
							BlogDialog.setOnDismissListener(new FinishOnDismissListener(this));
		
						}
					}
					break;
				}
			    // Request 5 reads the photo from cameraUri, not from the returned data.
			    case 5:
			    {
					// This returns only when both data and cameraUri are null.
					if(data == null && cameraUri == null)
						return;
					pendingUri = cameraUri;
					cameraUri = null;
					String path = pendingUri.getPath();
					// BitmapUtil.restoreBitmap runs on the file before the existence check; a
					// missing file clears pendingUri and stops.
					BitmapUtil.restoreBitmap(path);
					File f = new File(path);
					if(!f.exists())
					{
						pendingUri = null;
						return;
					}
					// The graffiti editor gets the path with status 0 and answers as request 7.
					Intent intent = new Intent(this, TuYaActivity.class);
					Bundle build = new Bundle();
					build.putString("pathName", path);
					build.putInt("status", 0);
					intent.putExtras(build);
					startActivityForResult(intent, 7);
					break;
			    }
				// Gallery image for graffiti; it goes on only when MediaUtils.getFileType(path, 2)
				// does not return -1.
				case 6:
				{
					if (data != null) 
					{
						pendingUri = data.getData();
						String absolutePath = null;
						absolutePath = new MediaUtils(this).getAbsoluteImagePath(pendingUri);
						if (absolutePath != null && MediaUtils.getFileType(absolutePath, 2) != -1) 
						{
							File f = new File(absolutePath);
							if(!f.exists())
							{
								return;
							}
							Intent intent = new Intent(this, TuYaActivity.class);
							Bundle build = new Bundle();
							build.putString("pathName", absolutePath);
							build.putInt("status", 0);
							intent.putExtras(build);

							startActivityForResult(intent, 7);
						}
						else
						{
							Toast.makeText(this, R.string.tuyazoutai, Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
				// Graffiti result: the picture is added as graffiti and attachType becomes 4.
				case 7:
				{
					if (data != null) 
					{
						// attachType is set before the limit check, so it changes even when the
						// ninth slot is already taken.
						attachType = 4;
						String tuyaPath = data.getStringExtra("tuyaPath");
						if(checkPhotoLimit())
						{
							PicAttachment image = new PicAttachment();
				            image.setPath(tuyaPath);
				            image.setSelected(true);
				            image.setTuya(true);
				            
				            photoList.add(image);
							AlbumActivity.selected.put(image, null);
							if(draftBlog != null)
							{
								draftChanged = true;
							}
							refreshPhotoGrid();
						}
						inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					}
					break;
				}
				// Expects a non-null list under "choice_friend_list" when data is present.
				case 8:
				{
					if(data != null)
					{
			    		List<Follower> follower = (List<Follower>) data.getSerializableExtra("choice_friend_list");
			    		if(follower.size() > 0){
			    			String inputText = "";
			    			// Each friend becomes "@name " at the cursor; friends A and B insert
			    			// "@A @B ".
			    			for (int i = 0; i < follower.size(); i++) {
			    				inputText += "@"+ follower.get(i).getName() + " ";
			    			}
			    			int size = contentEditText.getSelectionStart();
			    			Editable editable = contentEditText.getText();
			    			editable.insert(size, inputText); 
			    			
			    		}
					}
					break;
				}
					
				// Topic result: a fixed default tag is removed from the text and "#title#" is
				// inserted at the start.
				case 10:
				{
					if (data != null) {
						String topicTitle = data.getStringExtra("topicTitle");
						String temp_topicTitle = "#" + data.getStringExtra("topicTitle")+ "#";

						// setText replaces the editor contents, so the cursor position is not
						// kept.
						contentEditText.setText(contentEditText.getText()
								.toString().replace("#9秒拍#", "")); // 添加主题时,删除默认标签

						contentEditText.getText().insert(0, temp_topicTitle);
					}
					
					break;
				}
				default:
					break;
				}
			}
		}
	}
	  

	/**
	 * Reply request: "cid" is blogId and "is_repost" is 1 or 0 from the forward box.
	 */
	private void postCommentReply(int isStatus) 
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("cid", blogId + "");
		map.put("contents", content);
		map.put("is_repost", isStatus + "");
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		
		VolleyTools.requestString(UrlConstants.URL_COMMENT_REPLY,
				map,
				new SendBlogResponseListenerAlt(SendBlogActivity.this),
				new SendBlogErrorListenerExtra(SendBlogActivity.this));
	}

    /**
     * Repost request: type is the 0 to 3 value that onClick chose from the two checkboxes.
     */
    private void postRepost(int type) 
    {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tid", blogId + "");
		map.put("status", content);
		map.put("is_comment", type+"");
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		
		VolleyTools.requestString(UrlConstants.URL_STATUSES_REPOST,
				map,
				new SendBlogResponseListenerExtra(SendBlogActivity.this),
				new SendBlogDraftErrorListener(SendBlogActivity.this));
	}

	/**
	 * Queues one background upload task holding every picture and then closes the screen; the post
	 * itself is published later by the upload callbacks.
	 */
	private void createUploadTasks(String blogContent,int blogType,int attachType,String attachTitle,String attachLink,String attachVideo,String attachBig,
			String attachSimg,int fromId,int currentBlogId) 
	{

    	// With no pictures only a toast is shown and the screen stays open.
    	if (photoList.size() == 0) 
		{
			showToast("请输入微博内容");
		} else 
		{
			sendButton.setEnabled(false);
			if (draftBlog != null) 
			{
				startSendDraftData(true, draftBlog);
			} else {
				startSendDraftData(false, null);
			}
			// A single UploadTask carries one UploadBean per picture, all sharing uploadListener.
			UploadTask task = new UploadTask(uploadListener);
			for (int i = 0; i < photoList.size(); i++) 
			{
				int[] widthhigh = BitmapUtil.extractImgWidthHeight(((PicAttachment) photoList.get(i)).getGoodPath());
				UploadBean bean = new UploadBean((UUID.randomUUID().toString()), MainConstants.getAccount().getUserId(),
						22, ((PicAttachment) photoList.get(i)).getGoodPath(),
						String.valueOf(widthhigh[0]), String.valueOf(widthhigh[1]));
				bean.setUploadTask(task);
				// draftBeanC is the parent-class field that saveTempDraft in this class sets to
				// the inserted draft.
				bean.draftBean = draftBeanC;
				bean.blogContent = blogContent;
				bean.blogType = blogType;
				bean.attachType = attachType;

				// Graffiti beans use upload type 23 and photo beans 22; an empty text is replaced
				// with a default share text for that kind.
				if(attachType == 4)
				{
					bean.uploadType = 23;
					if(bean.blogContent.equals(""))
					{
						bean.blogContent = getString(R.string.fenxiangtuya);
					}
				}
				else if(attachType == 2)
				{
					bean.uploadType = 22;
					if(bean.blogContent.equals(""))
					{
						bean.blogContent = getString(R.string.fenxiangtupian);
					}
				}
				bean.attachTitle = attachTitle;
				bean.attachLink = attachLink;
				bean.attachVideo = attachVideo;
				bean.attachBig = attachBig;
				bean.attachSimg = attachSimg;
				bean.fromId = fromId;
				bean.currentBlogId = currentBlogId;

				// String.valueOf of a double is never empty, so only poi decides whether real
				// coordinates are sent.
				if (poi != null && !String.valueOf(poi.getY()).trim().equals("") && !String.valueOf(poi.getX()).trim().equals("")) {
					bean.latitude = String.valueOf(poi.getY());
					bean.longitude = String.valueOf(poi.getX());
					bean.posstr = (poi.getName() == null) ? "" : poi.getName();
				} else {
					bean.latitude = "0";
					bean.longitude = "0";
					bean.posstr = "";
				}
				task.addUploadBean(bean);
			}

			// UploadManager's shared instance runs the task after the screen has finished; result
			// 106 with "success" goes back to the caller.
			UploadManager.getInstance().addUploadTask(task);
			Toast.makeText(this, this.getString(R.string.uploadfromback), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("operate", "success");
			setResult(106, intent);
			finish();
		}
	}

	/**
	 * Back goes through exit, which decides whether to finish; super is not called, so the base
	 * activity's key handling is bypassed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			exit();
		}
		// Returns false for every key, including back.
		return false;					
	}
	
	public void onDelete() 
	{
	}

	/**
	 * The DELETE entry removes one character through a simulated key press; any other entry
	 * inserts its name and draws its image over it.
	 */
	@Override
	public void onEmotionSelected(Emotion emotion) 
	{
		if (Emotion.DELETE.equals(emotion.getName())) 
		{
			LogUtil.e("----"+contentEditText.getSelectionStart());
			// At cursor 0 there is nothing to delete, so no key event is sent.
			if(contentEditText.getSelectionStart()>0){//防止执行删除事件时无正文内容
				KeyEvent event= new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				contentEditText.onKeyDown(KeyEvent.KEYCODE_DEL,event);
			}
		} 
		else 
		{
			// The name text is inserted first, so the span below can cover exactly those
			// characters.
			int index = contentEditText.getSelectionStart();
			Editable editable = contentEditText.getText();
			editable.insert(index, emotion.getName());
			Drawable d = getResources().getDrawable(emotion.getResId());

			int size = (int) contentEditText.getTextSize();

			// Image size comes from the editor text size: a size of 40 px gives bounds (0, 5, 60,
			// 60).
			d.setBounds(0, 5, size * 3 / 2, size * 3 / 2);
			editable.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), index,
					index + emotion.getName().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Does nothing when the bean or its draft is null; otherwise stops the draft's upload, deletes
	 * the draft, and reports success both as result 106 and as a broadcast.
	 */
	private void removeDraftBroadcast(UploadBean bean) //停止草稿箱对应的上传并删除相应草稿数据
	{
		if (bean != null && bean.draftBean != null) 
		{
			sendBroadcast(new Intent("com.calnoto.draft.stopupload").putExtra("com.calnoto.draft.stopupload",bean.draftBean.getId()));

			DB.getInstance(CalnotoApp.getInstance()).deleteDraft(bean.draftBean);
			Intent intent = new Intent();
			intent.putExtra("operate", "success");
			intent.setAction("com.calnoto.weibo.draft");
			setResult(106, intent);
			sendBroadcast(intent);
		}
	}

	/**
	 * Returns true for an empty list, because no entry fails the test.
	 */
	private boolean allPicturesTuya() 
	{
		for(int i = 0;i<photoList.size();i++)
		{
			if(!((PicAttachment)photoList.get(i)).isTuya())
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Saves the current input as a new database draft and records it in draftBeanC for the upload
	 * beans.
	 */
	@Override
	protected void saveTempDraft()
	{
		fillDraftFromInputs();
		draftBlog.setStatusType(blogType);
		if (fromId > 0) 
		{
			draftBlog.setSourceStatusId(fromId);
		}
		// The row id is a long and is narrowed to int when stored on the draft.
		long id = DB.getInstance(this).insertDraft(draftBlog);
		
		draftBlog.setId((int) id);
		LogUtil.v("drafttesttest","发送saveTempDraft草稿ID"+draftBlog.getId());
		draftBeanC = draftBlog;
	}

	// 以下方法供外部监听器类访问本页面状态

	public static int setAttachTypeThree(SendBlogActivity activity)
	{
		// After this, onClick treats the post as having no pictures, because only 2 and 4 trigger
		// uploads.
		activity.attachType = 3;
		return 3;
	}

	public static ProgressBar getSendProgressBar(SendBlogActivity activity)
	{
		return activity.sendProgress;
	}

	public static ImageButton getSendButton(SendBlogActivity activity)
	{
		return activity.sendButton;
	}

	public static void triggerRefreshPhotoGrid(SendBlogActivity activity)
	{
		activity.refreshPhotoGrid();
	}

	public static Hashtable getUploadTable(SendBlogActivity activity)
	{
		return activity.uploadTable;
	}

	public static int getAttachType(SendBlogActivity activity)
	{
		return activity.attachType;
	}

	public static Uri setCameraUri(SendBlogActivity activity, Uri uri)
	{
		activity.cameraUri = uri;
		return uri;
	}

	public static TextView getWordCountView(SendBlogActivity activity)
	{
		return activity.wordCountView;
	}

	public static Poi setPoi(SendBlogActivity activity, Poi poi)
	{
		activity.poi = poi;
		return poi;
	}

	public static File setTempFile(SendBlogActivity activity, File file)
	{
		activity.tempFile = file;
		return file;
	}

	public static ArrayList setPoiList(SendBlogActivity activity, ArrayList poiList)
	{
		activity.poiList = poiList;
		return poiList;
	}

	/**
	 * 根据输入框行数调整被转发内容区域的上边距
	 */
	public static void adjustTopMargin(SendBlogActivity activity, int textLength)
	{
		// Runs only when a repost box was shown by loadReblogSource.
		if (activity.reblogLayout != null)
		{
			int lineCount = activity.contentEditText.getLineCount();
			// Before layout the editor reports 0 lines, so the count is estimated: 30 characters
			// at 40 px on a 1080 px screen with 48 px padding gives 30*40/1032 + 1 = 2.16,
			// truncated to 2.
			if (lineCount == 0 && textLength != 0)
			{
				lineCount = (int) (textLength * activity.contentEditText.getTextSize()
						/ (MainConstants.SCREEN_WIDTH - MiscUtils.dp_to_px(16, activity)) + 1.0F);
			}
			// Below two lines the margin set in loadReblogSource already fits, so nothing changes.
			if (lineCount >= 2 && activity.lastLineCount != lineCount)
			{
				activity.lastLineCount = lineCount;
				// Same rule as the initial margin: lines times line height plus 30; 3 lines of 40
				// px give 150.
				int topMargin = activity.lastLineCount * activity.contentEditText.getLineHeight() + 30;
				LogUtil.e("et_mblog.getLineHeight()=" + activity.contentEditText.getLineHeight() + "---count=" + lineCount);
				LogUtil.e("marginTop = " + topMargin);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.reblogLayout.getLayoutParams();
				params.topMargin = topMargin;
				activity.reblogLayout.setLayoutParams(params);
			}
		}
	}

	public static void triggerDraftRemoval(SendBlogActivity activity, UploadBean bean)
	{
		activity.removeDraftBroadcast(bean);
	}

	/**
	 * 图片上传完成后发布微博
	 */
	public static void postStatusWithImages(SendBlogActivity activity, UploadBean bean, String images)
	{
		// Picture post on the same endpoint as a plain post; "images" is a caller-built string,
		// and appendImageJson produces entries with url, w and h.
		bean.blogContent = MiscUtils.getBlogContent_140(bean.blogContent);
		Map<String, String> map = new HashMap<String, String>();
		map.put("status", bean.blogContent);
		map.put("latitude", bean.latitude);
		map.put("longitude", bean.longitude);
		map.put("posstr", bean.posstr);
		map.put("image_url", "");
		map.put("images", images);
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		VolleyTools.requestString(UrlConstants.URL_STATUSES_UPDATE,
				map,
				new SendBlogUploadSuccessListener(activity, bean),
				new SendBlogUploadErrorListener(activity, bean));
	}

	/**
	 * 处理发送微博、评论的返回结果
	 */
	public static void handleSendResult(SendBlogActivity activity, String response)
	{
		// The spinner is hidden first, whatever the outcome.
		activity.sendProgress.setVisibility(View.GONE);
		if (response != null)
		{
			// Comments (type 4) are parsed under "comments" and every other type under "statuses".
			String key = activity.blogType == 4 ? "comments" : "statuses";
			ArrayOfVMicroBlog blog;
			try
			{
				blog = ParserJson.parseArrayOfVMicroBlogSingle(response, key);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				activity.showToast(activity.getString(R.string.sendFail));
				activity.sendButton.setVisibility(View.VISIBLE);
				return;
			}
			// When ErrorInfo.dealError returns false, a token refresh service is started.
			if (blog.getErrorInfo() != null)
			{
				if (!blog.getErrorInfo().dealError(activity))
				{
					activity.addGetAccesstokenService(activity.getString(R.string.tokenErrorHint));
				}
				activity.sendButton.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.showToast(activity.getString(R.string.sendSuccess));
				Intent intent = new Intent();
				// A sent draft is stopped, deleted, and for status types 1 and 2 announced to the
				// home screen with the draft id and the new post id.
				if (activity.draftBlog != null)
				{
					activity.sendBroadcast(new Intent("com.calnoto.draft.stopupload")
							.putExtra("com.calnoto.draft.stopupload", activity.draftBlog.getId()));
					DB.getInstance(CalnotoApp.getInstance()).deleteDraft(activity.draftBlog);
					if (activity.draftBlog.getStatusType() == 1 || activity.draftBlog.getStatusType() == 2)
					{
						activity.sendBroadcast(new Intent("com.calnoto.homefragment")
								.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDSUCCESSED.ordinal())
								.putExtra(FILTER_ACTION_TYPE.SENDSUCCESSED.name(), activity.draftBlog.getId())
								.putExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID", blog.getId()));
					}
					intent.putExtra("operate", "success");
					intent.setAction("com.calnoto.weibo.draft");
					activity.setResult(106, intent);
					activity.sendBroadcast(intent);
				}
				else if (activity.blogType != 1 && activity.blogType != 4 && activity.blogType != 2)
				{
					// Among types other than 1, 2 and 4, only 6 sets a result (222), with no data.
					if (activity.blogType == 6)
					{
						activity.setResult(222, null);
					}
				}
				else
				{
					// Types 1, 2 and 4 without a draft hand the new post back under "newblog" with
					// result 11111.
					Bundle bundle = new Bundle();
					bundle.putSerializable("newblog", blog);
					intent.putExtras(bundle);
					activity.setResult(11111, intent);
				}
			}
		}
		else
		{
			activity.showToast(activity.getString(R.string.sendFail));
			activity.sendButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 处理带图片微博发布的返回结果
	 */
	public static void handleUploadResult(SendBlogActivity activity, String response, UploadBean bean)
	{
		// Parse failure shows a toast and leaves the draft and lists as they are.
		ArrayOfVMicroBlog blog;
		try
		{
			blog = ParserJson.parseArrayOfVMicroBlogSingle(response, "statuses");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			Toast.makeText(activity, activity.getString(R.string.sendFail), Toast.LENGTH_SHORT).show();
			return;
		}
		// The error check passes the application context, not the activity, to dealError.
		if (blog.getErrorInfo() != null)
		{
			if (!blog.getErrorInfo().dealError(CalnotoApp.getInstance()))
			{
				activity.addGetAccesstokenService(activity.getResources().getString(R.string.sendFail));
			}
		}
		else
		{
			// On success the draft is removed first; the broadcast below reads bean.draftBean,
			// which must be non-null.
			activity.removeDraftBroadcast(bean);
			Intent intent = new Intent();
			intent.setAction("com.calnoto.homefragment");
			intent.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDSUCCESSED.ordinal());
			intent.putExtra(FILTER_ACTION_TYPE.SENDSUCCESSED.name(), bean.draftBean.getId());
			intent.putExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID", blog.getId());
			activity.sendBroadcast(intent);
			activity.photoList = null;
			activity.uploadTable = null;
			AlbumActivity.selected.clear();
			Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 添加视频上传任务
	 */
	public static void startUploadTask(SendBlogActivity activity, String path, String title, String des, String tag)
	{
		// The draft is filled but not saved here; it only travels with the video bean.
		activity.fillDraftFromInputs();
		// Video beans use upload type 10 and the four-argument UploadBean constructor.
		UploadBean bean = new UploadBean(UUID.randomUUID().toString(), MainConstants.getAccount().getUserId(), 10, path);
		bean.title = title;
		bean.des = des;
		bean.tag = tag;
		// The task holds this single bean and shares uploadListener with picture uploads.
		bean.draftBean = activity.draftBlog;
		UploadTask task = new UploadTask(bean, activity.uploadListener);
		UploadManager.getInstance().addUploadTask(task);
		Toast.makeText(activity, activity.getString(R.string.uploadVideoFromBack), Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	/**
	 * 上传失败时把微博保存到草稿箱
	 */
	public static void markDraftUploadFailed(UploadBean bean)
	{
		// Keeps a failed post: marks its draft as failed, removes the queued task and the stored
		// bean, then saves the draft again.
		if (bean != null && bean.draftBean != null)
		{
			// The status is stored as the ordinal of DRAFTSTATUS.DRAFT_UPLOADFAIL.
			bean.draftBean.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
			UploadManager.getInstance().removeUploadTaskByDraftBean(bean.draftBean);
			DB.getInstance(CalnotoApp.getInstance()).delUploadBeanById(bean.Id);
			LogUtil.v("drafttesttest", "发送失败草稿ID" + bean.draftBean.getId() + " uploading size:"
					+ UploadManager.getInstance().getUploadTaskBeans().size());
			// The draft is inserted after its task has left UploadManager.
			DB.getInstance(CalnotoApp.getInstance()).insertDraft(bean.draftBean);
			Toast.makeText(CalnotoApp.getInstance(), "微博上传失败，已保存到草稿箱。", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Appends one {"url", "w", "h"} object of strings; on a JSONException the stack trace is
	 * printed and nothing is appended.
	 */
	public static void appendImageJson(JSONArray array, String url, String width, String height)
	{
		try
		{
			JSONObject object = new JSONObject();
			object.put("url", url);
			object.put("w", width);
			object.put("h", height);
			array.put(object);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static int getFlag(SendBlogActivity activity)
	{
		return activity.flag;
	}

	/**
	 * 涂鸦上传完成后发布涂鸦微博
	 */
	public static void postGraffiti(SendBlogActivity activity, UploadBean bean, String images)
	{
		// Graffiti post on its own endpoint; unlike postStatusWithImages the text does not pass
		// through getBlogContent_140.
		Map<String, String> map = new HashMap<String, String>();
		map.put("status", bean.blogContent);
		map.put("latitude", bean.latitude);
		map.put("longitude", bean.longitude);
		map.put("posstr", bean.posstr);
		// attachLink goes out as "image_url", and the size fields are sent as "0".
		map.put("image_url", bean.attachLink);
		map.put("images", images);
		map.put("width", "0");
		map.put("height", "0");
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		VolleyTools.requestString(UrlConstants.URL_GRAFFITI_CREATE,
				map,
				new SendBlogUploadSuccessListenerAlt(activity, bean),
				new SendBlogUploadErrorListenerAlt(activity, bean));
	}

	public static String getHintContent(SendBlogActivity activity)
	{
		return activity.hintContent;
	}

	public static boolean isFaceShowing(SendBlogActivity activity)
	{
		return activity.faceShowing;
	}

	public static InputMethodManager getInputMethodManager(SendBlogActivity activity)
	{
		return activity.inputMethodManager;
	}

	public static EmotionView getEmotionView(SendBlogActivity activity)
	{
		return activity.emotionView;
	}

	public static ImageView getFaceButton(SendBlogActivity activity)
	{
		return activity.faceButton;
	}

	public static boolean clearFaceShowing(SendBlogActivity activity)
	{
		activity.faceShowing = false;
		return false;
	}

	public static int getBlogId(SendBlogActivity activity)
	{
		return activity.blogId;
	}

	public static int getFromId(SendBlogActivity activity)
	{
		return activity.fromId;
	}

	public static int getBlogType(SendBlogActivity activity)
	{
		return activity.blogType;
	}

	public static CheckBox getForwardCheck(SendBlogActivity activity)
	{
		return activity.forwardCheck;
	}

	public static CheckBox getCommentCheck(SendBlogActivity activity)
	{
		return activity.commentCheck;
	}

	public static ArrayList getPhotoList(SendBlogActivity activity)
	{
		return activity.photoList;
	}

	public static DraftBlog getDraftBlog(SendBlogActivity activity)
	{
		return activity.draftBlog;
	}

	public static ProgressBar getLocationProgress(SendBlogActivity activity)
	{
		return activity.locationProgress;
	}

	public static TextView getLocationView(SendBlogActivity activity)
	{
		return activity.locationView;
	}

	public static ProgressBar getBottomLocationProgress(SendBlogActivity activity)
	{
		return activity.bottomLocationProgress;
	}

	public static TextView getBottomLocationView(SendBlogActivity activity)
	{
		return activity.bottomLocationView;
	}

	public static Location getLocation(SendBlogActivity activity)
	{
		return activity.locationHelper;
	}

	public static Poi getPoi(SendBlogActivity activity)
	{
		return activity.poi;
	}

	public static ArrayList getPoiListOf(SendBlogActivity activity)
	{
		return activity.poiList;
	}

	/**
	 * 保存草稿并退出
	 */
	public static void saveDraftAndExit(SendBlogActivity activity)
	{
		// Saves the draft with the current send type and closes the screen with result 106 and a
		// "save" broadcast.
		activity.fillDraftFromInputs();
		activity.draftBlog.setStatusType(activity.blogType);
		if (activity.sourceBlog != null)
		{
			// The source id here comes from the repost source, whereas saveTempDraft uses fromId.
			activity.draftBlog.setSourceStatusId(activity.sourceBlog.getId());
		}
		DB.getInstance(activity).insertDraft(activity.draftBlog);
		Intent intent = new Intent();
		intent.putExtra("operate", "save");
		intent.setAction("com.calnoto.weibo.draft");
		activity.setResult(106, intent);
		activity.sendBroadcast(intent);
		AlbumActivity.selected.clear();
		activity.finish();
	}

	public static void openCamera(SendBlogActivity activity)
	{
		activity.openCameraCapture();
	}

	public static File getTempFile(SendBlogActivity activity)
	{
		return activity.tempFile;
	}

	public static Uri getCameraUri(SendBlogActivity activity)
	{
		return activity.cameraUri;
	}
}
