/*
 * Shows a user's profile details and, in edit mode, lets the user change them and send them to the
 * server. onCreate reads the user from the intent, restores saved wheel positions from preferences
 * and fills read-only text views. enterEditMode swaps those views for editable controls and
 * attaches row listeners. The region, school, birthday and entry-year dialogs start their wheels
 * from the index fields and hand the wheels to listener objects, which reach this activity through
 * the static accessors at the end. An avatar change goes from camera or album to crop, then
 * onActivityResult checks the cropped file; saveUserInfo queues the upload, stores the wheel
 * indexes and posts the form.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.calnoto.weibo.adapter.AssetAdapter;
import com.calnoto.weibo.adapter.DateArrayAdapter;
import com.calnoto.weibo.adapter.DateNumericAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.AssetBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.image.BitmapUtilities;
import com.calnoto.weibo.myview.LineEditText;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;
import com.calnoto.weibo.xml.ParseXml;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.OpenExtraProfileListener;
import unnamed.ConfirmEditClickListener;
import unnamed.MediaPickClickListener;
import unnamed.OpenSignatureEditorListener;
import unnamed.ProvinceWheelChangedListener;
import unnamed.WheelScrollStateListener;
import unnamed.NoopDialogClickListener;
import unnamed.AssetPickConfirmListener;
import unnamed.YearWheelChangedListener;
import unnamed.CollegeYearScrollListener;
import unnamed.CollegeYearCancelClickListener;
import unnamed.TouchHideKeyboardListener;
import unnamed.CollegeYearConfirmListener;
import unnamed.RegionWheelChangedListener;
import unnamed.BirthYearScrollListener;
import unnamed.MonthWheelScrollListener;
import unnamed.DayWheelScrollListener;
import unnamed.BirthdayCancelClickListener;
import unnamed.BirthdayConfirmListener;
import unnamed.SchoolWheelChangedListener;
import unnamed.SchoolWheelScrollListener;
import unnamed.SchoolCancelClickListener;
import unnamed.RefreshClickListener;
import unnamed.SchoolConfirmListener;
import unnamed.UserUpdateListener;
import unnamed.EditorUserBackClickListener;
import unnamed.SaveClickListener;
import unnamed.IdentityClickListener;
import unnamed.CityClickListener;
import unnamed.PreferenceClickListener;
import unnamed.UniversityClickListener;

/**
 * 编辑用户资料页
 */
public class EditorUserActivity extends BaseActivity implements View.OnFocusChangeListener{

	/**
	 * The profile being shown, taken from the intent's "user" extra and changed in place before
	 * saving; both the text views and the request map in saveUserInfo read from it.
	 */
	private ArrayOfVUser user;
	private ProgressBar progressBar;
	/**
	 * Only written and read through setPhotoChanged and isPhotoChanged; no method in this class
	 * reads it directly.
	 */
	private boolean photoChanged = false;

	private RelativeLayout avatarEditLayout, cityLayout,
			birthdayLayout,workLayout,enterYearLayout,schoolLayout;
	private RoundedImageView avatarView;
	private TextView editButton, nameText, introductionText,collegeYearText,
			birthdayText, schoolText,provinceText;
	private TextView titleText,workText,eduSpecialText,genderText;
	private ImageView cameraIcon, addAvatarIcon,arrowIcon1,arrowIcon2,arrowIcon3,arrowIcon4,arrowIcon5,arrowIcon6;
	private ImageButton backButton;
	private LineEditText eduSpecialEdit,workEdit;		
	private RadioButton maleRadio, femaleRadio;
	/**
	 * Kept so onDestroy can cancel the profile update if it is still pending.
	 */
	private Request  updateRequest;
	private RelativeLayout avatarContainer ;
	
	private Context context;
	private Uri imageUri ;
	
	private TextView  saveButton;
	
	
	/**
	 * Wheel positions for the region, school, birthday and entry-year pickers. They start at zero,
	 * are loaded in onCreate only when the matching saved flag is true, and saveUserInfo writes
	 * all of them back as strings.
	 */
	private int provinceIndex;
	private int cityIndex;
	private int collageProvinceIndex;
	private int collageIndex;
	private int yearIndex;
	private int monthIndex;
	private int dayIndex;
	private int enterYearIndex;

	/**
	 * province and city are the values sent as the "province" and "city" fields; onCreate starts
	 * them from the user and setProvince and setCity replace them.
	 */
	private String province;
	private String city;
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	private String collegeDraft;
	private String collageName;	

	/**
	 * Each flag mirrors the preference boolean of the same name; true means the matching index
	 * preferences hold positions from an earlier save.
	 */
	private boolean entertimeSaved;
	private boolean addressSaved;
	private boolean collageSaved;
	private boolean birthdaySaved;	
	/**
	 * Read from "userBgIndex"; saveUserInfo writes it back only when it differs from the stored
	 * value.
	 */
	private int bgIndex;
	
	private PreferencesUtils preferences;
	private TextView genderLabel;
	
	private AssetAdapter assetAdapter;
	/**
	 * Both lists are parsed from assets the first time their picker opens and reused for later
	 * dialogs.
	 */
	private List provinceList;
	private List universityList;
	private ProgressDialog loadingDialog;
	private MediaUtils mediaUtils;
	/**
	 * Absolute path of the last cropped picture, null until a crop returns; when avatarValid is
	 * false, saveUserInfo skips the upload even if a path is set.
	 */
	private String avatarPath =null;
	private boolean avatarValid = true;
	/**
	 * Display mode taken from the "flag" extra; stays null when the extra is missing or empty.
	 */
	private String flag;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.editor_user);

		preferences = new PreferencesUtils(this);
		// Each flag gates the index reads below, so on a first visit every index stays zero and no
		// stored string is parsed.
		collageSaved = preferences.getBoolean("collageSaved", false);
		addressSaved = preferences.getBoolean("addressSaved", false);
		birthdaySaved = preferences.getBoolean("birthdaySaved", false);
		entertimeSaved = preferences.getBoolean("entertimeSaved", false);

		bgIndex = preferences.getInt("userBgIndex", 0);
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.save_data));
		// With cancelable false, a back press does not dismiss the dialog.
		loadingDialog.setCancelable(false);
		
		if (collageSaved) {
			collageProvinceIndex = Integer.parseInt(preferences.getString("collage_pro",
					"0"));
			collageIndex = Integer.parseInt(preferences.getString("collage", "0"));
		}
		if (addressSaved) {
			provinceIndex = Integer.parseInt(preferences.getString("pro_index", "0"));
			cityIndex = Integer.parseInt(preferences.getString("cty_index", "0"));
		}
		if (birthdaySaved) {
			// These defaults apply only if the flag is true but a key is missing: year 100 is the
			// last entry of a wheel that runs from a hundred years back to the current year, month
			// 6 is "7月" and day 12 is the 13th.
			yearIndex = Integer.parseInt(preferences.getString("yearIndex", "100"));
			monthIndex = Integer.parseInt(preferences.getString("monthIndex", "6"));
			dayIndex = Integer.parseInt(preferences.getString("dayIndex", "12"));
		}
		if (entertimeSaved) {
			enterYearIndex = Integer.parseInt(preferences.getString("enteryearIndex", "100"));
		}
		
		if(getIntent()!=null){
			user  = (ArrayOfVUser) getIntent().getSerializableExtra("user");
			// The flag is kept only when the extra is present and non-empty, so an empty string
			// behaves like no flag at all.
			if(!(getIntent().getStringExtra("flag")==null||"".equals(getIntent().getStringExtra("flag")))){
				flag = getIntent().getStringExtra("flag");
			}
		}
		
		avatarEditLayout = (RelativeLayout) findViewById(R.id.rl_view_avatar_edit);
		cameraIcon = (ImageView) findViewById(R.id.camera_icon);
		progressBar = (ProgressBar) findViewById(R.id.pb_view_edit_user_progress);
		maleRadio = (RadioButton) findViewById(R.id.rb_view_male);
		femaleRadio = (RadioButton) findViewById(R.id.rb_view_female);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_view_city);
		schoolLayout = (RelativeLayout) findViewById(R.id.rl_view_school);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_view_birthday);
		workLayout = (RelativeLayout) findViewById(R.id.rl_edit_user_work);
		enterYearLayout = (RelativeLayout) findViewById(R.id.rl_view_enteryear);
		provinceText = (TextView)  findViewById(R.id.tv_tv_view_province);
		genderLabel = (TextView) findViewById(R.id.tv_tv_view_gender);
		birthdayText = (TextView) findViewById(R.id.tv_tv_view_birthday);
		schoolText = (TextView) findViewById(R.id.tv_tv_view_school);
		introductionText = (TextView) findViewById(R.id.tv_tv_edit_user_theme);
		collegeYearText = (TextView)findViewById(R.id.tv_tv_view_enteryear);
		eduSpecialEdit = (LineEditText) findViewById(R.id.et_tv_edit_edu_special);
		saveButton = (TextView) findViewById(R.id.btn_view_save);
		workEdit = (LineEditText) findViewById(R.id.et_edit_user_work);
		backButton = (ImageButton) findViewById(R.id.ib_top_bar_back);
		
		avatarView = (RoundedImageView) findViewById(R.id.iv_view_avatar);
		nameText = (TextView) findViewById(R.id.tv_content);
		arrowIcon1 = (ImageView) findViewById(R.id.cityicon);
		arrowIcon3 = (ImageView) findViewById(R.id.birthdayicon);
		arrowIcon2 = (ImageView) findViewById(R.id.workicon);
		arrowIcon4 = (ImageView) findViewById(R.id.schoolicon);
		arrowIcon5 = (ImageView) findViewById(R.id.enterschoolyeaticon);
		arrowIcon6 = (ImageView) findViewById(R.id.themeicon);
		editButton = (TextView) findViewById(R.id.btn_top_bar_save);
		addAvatarIcon = (ImageView) findViewById(R.id.iv_view_add_avatar_icon);
		eduSpecialText = (TextView) findViewById(R.id.tv_tv_view_edu_special);
		workText = (TextView) findViewById(R.id.tv_user_edit_work);
		genderText = (TextView) findViewById(R.id.tv_tv_view_user_gender);
		titleText = (TextView) findViewById(R.id.title);
		avatarContainer  = (RelativeLayout) findViewById(R.id.rl_view_avatar);
		// The listener is attached here, but the container is made unclickable below until
		// enterEditMode enables clicking again.
		avatarContainer.setOnClickListener(new OpenExtraProfileListener(this));
		getWindow().getDecorView().setOnTouchListener(new TouchHideKeyboardListener(EditorUserActivity.this));
		editButton.setOnClickListener(new RefreshClickListener(this));
		/**
		 * 返回
		 */
		backButton.setOnClickListener(new EditorUserBackClickListener(this));
		/***
		 * 初始化详细个人资料
		 */
		avatarEditLayout.setVisibility(View.GONE);
		// Start in read-only mode: edit controls and row arrows are hidden, and plain text views
		// show the values; enterEditMode reverses these settings.
		cameraIcon.setVisibility(View.GONE);
		workEdit.setVisibility(View.GONE);
		eduSpecialEdit.setVisibility(View.GONE);
		titleText.setText("详细资料");
		arrowIcon1.setVisibility(View.INVISIBLE);
		arrowIcon3.setVisibility(View.INVISIBLE);
		arrowIcon2.setVisibility(View.INVISIBLE);
		arrowIcon4.setVisibility(View.INVISIBLE);
		arrowIcon5.setVisibility(View.INVISIBLE);
		arrowIcon6.setVisibility(View.INVISIBLE);
		eduSpecialEdit.setHint("");
		maleRadio.setVisibility(View.GONE);
		femaleRadio.setVisibility(View.GONE);
		nameText.setVisibility(View.VISIBLE);
		addAvatarIcon.setVisibility(View.GONE);
		avatarContainer.setClickable(false);
		genderLabel.setVisibility(View.VISIBLE);
		eduSpecialText.setVisibility(View.VISIBLE);
		workText.setVisibility(View.VISIBLE);
		// Both the work text and the work edit box get an empty string when the user's work is
		// null or empty.
		workText.setText((user.getWork()==null||user.getWork().equals(""))?"":user.getWork());
		workEdit.setText((user.getWork()==null||user.getWork().equals(""))?"":user.getWork());
		// Gender accepts either the codes "1" and "2" or the localized male and female strings,
		// the same values enterEditMode checks; any other value, or null, shows "未知".
		if(user!=null&&user.getGender()!=null){
		   if(user.getGender().equals("1") || user.getGender().equals(getString(R.string.userinfo_male))){
			   genderText.setText("男");
		   }else if(user.getGender().equals("2")||user.getGender().equals(getString(R.string.userinfo_female))){
			   genderText.setText("女");
		   }else{
			   genderText.setText("未知");
		   }
		}else{
			  genderText.setText("未知");
		}
		
	    // A null province or city becomes an empty string, so the comparison below and the request
	    // map never see null.
	    province = (user.getProvince()==null?"":user.getProvince());
		city = (user.getCity()==null?"":user.getCity());
		// When the city equals the select_city string, only the province is shown; otherwise both
		// are joined with two spaces, so province "A" and city "B" show as "A  B".
		if(city.equals(getString(R.string.select_city))){
			provinceText.setText(province);
		}else{
			provinceText.setText(province+"  "+city);
		}
		
		// The literal text "null" counts as missing here, the same way for the birthday, school,
		// introduction and speciality values below.
		birthdayText.setText((user.getBirthday()==null||user.getBirthday().equals("null"))?"":user.getBirthday());
		schoolText.setText((user.getSchool()==null||user.getSchool().equals("null"))?"":user.getSchool());
		introductionText.setText((user.getIntroduction()==null||user.getIntroduction().equals("null"))?"":user.getIntroduction());
		// A college year of zero or less is left blank rather than shown as a number.
		collegeYearText.setText((user.getCollegeYear()>0)?""+user.getCollegeYear():"");
		eduSpecialEdit.setText((user.getEdu_special()==null||user.getEdu_special().equals("null"))?"":user.getEdu_special());
		eduSpecialText.setText((user.getEdu_special()==null||user.getEdu_special().equals("null"))?"":user.getEdu_special());
		GlideUtils.displayImage(user.getUserPicUrl(100, 100),avatarView);
		
		nameText.setText(user.getUserName());

		context = this;
		// Flag "1" hides both top buttons for a view-only page; flag "2" opens straight into edit
		// mode with only editButton visible; any other flag, null included, leaves both buttons as
		// the layout declares them.
		if("1".equals(flag)){
			saveButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		}else if("2".equals(flag)){
			enterEditMode();
			saveButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
		}
		
		/****
		 * 保存用户信息
		 */
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/**
	 * 请求焦点并获取输入法服务
	 * @param view
	 */
	private void focusAndShowKeyboard(View view) {
		// Moves focus to the given view; onClick and requestFocusOn both route here.
		view.requestFocus();
		getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	
	/**
	 * Request code for the crop result, kept apart from 1 and 2, which onActivityResult uses for
	 * the camera and the album.
	 */
	private int cropRequestCode = 3;
	/**
	 * Starts the system crop action on the image with a 1:1 aspect ratio and output scaled to the
	 * screen-size constants. mediaUtils must already be set, because the output file name is
	 * stored in it before the crop starts.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", MainConstants.SCREEN_WIDTH);
		intent.putExtra("outputY", MainConstants.SCREEN_HEIGHT);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);//去黑边
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		// No bitmap is asked for in the returned Intent: the crop is written to a new file, which
		// the crop result branch in onActivityResult reads through mediaUtils.
		intent.putExtra("return-data", false);
		// The photo folder must exist before the crop can write into it; the file is named with
		// the current millisecond count, so each crop gets its own file.
		MiscUtils.bIfExistFolder(MainConstants.URL_PHOTO);
		mediaUtils.setOriginalUri(MainConstants.URL_PHOTO + "/" + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUtils.getOriginalUri());
		startActivityForResult(intent, cropRequestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // For 104, 105 and 134 the text comes back in the "content" extra; for 104 the
        // introduction is copied into the user even when data is null, so the user keeps whatever
        // the text view already holds.
        if(requestCode == 104){
        	if(data != null){
        		introductionText.setText(data.getStringExtra("content"));
        	}
        	user.setIntroduction(introductionText.getText().toString());
        }else if(requestCode == 105){
        	if(data != null){
        		provinceText.setText(data.getStringExtra("content"));
        	}
        }else if(requestCode == 134){
        	if(data != null){
        		nameText.setText(data.getStringExtra("content"));
        		user.setUserName(data.getStringExtra("content"));
        	}
        }else if(requestCode == cropRequestCode){//裁剪回來
        	// A cancelled crop leaves the avatar view, avatarPath and avatarValid unchanged.
        	if(resultCode == RESULT_CANCELED){
        		return;
        	}
   		 
	        // The crop result is the file cropImage asked the crop to write, recorded in
	        // mediaUtils, after a camera shot and after an album pick alike.
	        imageUri = mediaUtils.getOriginalUri();
	        if(data==null && imageUri==null )return;
	        
	        // A new MediaUtils built from the context resolves the absolute path; the field
	        // mediaUtils keeps the crop target.
	        MediaUtils mediaUtils = new MediaUtils(context) ;
	        avatarPath = mediaUtils.getAbsoluteImagePath(imageUri);
            // A missing path or a non-image file stops here. avatarValid becomes false, and
            // saveUserInfo then skips the upload until a good picture is picked.
            if(avatarPath == null || MediaUtils.getFileType(avatarPath,1)==-1){
            	Toast.makeText(context, R.string.cant_select_image, Toast.LENGTH_SHORT).show();
            	avatarValid = false;
            	return;
            }
            
            // A path that resolves but points at a file that is gone also marks the avatar
            // invalid, with its own message.
            File file = new File(avatarPath);
            if(!file.exists() ){
            	Toast.makeText(context, R.string.cant_select_image_2, Toast.LENGTH_SHORT).show();
            	avatarValid = false;
            	return;
            }
            
            avatarValid = true;
            
	        // The preview is a 100 by 100 thumbnail from getBitmapFromUrl; saveUserInfo uploads
	        // the full file at avatarPath.
	        Bitmap bitmap = getBitmapFromUrl(avatarPath);
	        
	        avatarView.setImageBitmap(bitmap);
		}else{
			 // Camera result (1) crops the file already recorded in mediaUtils; album result (2)
			 // crops the URI returned in data and does nothing when data is null; any other code
			 // does nothing beyond reading imageUri.
			 imageUri = mediaUtils.getOriginalUri();
		     if(data==null && imageUri==null )return;
             
		      switch (requestCode) {
			   case 1://相机
				  cropImage(imageUri);
				break;
			   case 2://相册
			      if(data != null){
				     imageUri = data.getData();
				     cropImage(imageUri);
			       }
	        	break;
				default:
				 break;
		   }
		} 
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		LogUtil.e("onSaveInstanceState"+mediaUtils+":");
		
		// The pending file path is saved so that, if the activity is recreated while the camera or
		// crop is open, onRestoreInstanceState can rebuild mediaUtils and the result can still
		// find its file.
		if(mediaUtils!=null && mediaUtils.getOriginalUri()!=null){
			outState.putInt("type", 2);
			outState.putString("uri", mediaUtils.getOriginalUri().getPath());
		}
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.e("onRestoreInstanceState");
		// Because of short-circuiting, the "uri" string is read only when no mediaUtils exists and
		// type is 2; the rebuild also requires the file to exist.
		if((mediaUtils == null && savedInstanceState.getInt("type")==2) && (new File(savedInstanceState.getString("uri"))).exists()){
			mediaUtils = new MediaUtils(this, 2);
			mediaUtils.setOriginalUri(savedInstanceState.getString("uri"));
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		// Every click routed to this method only moves focus to the clicked view.
		focusAndShowKeyboard(view);
	}

	/**
	 * 进入编辑模式
	 */
	private void enterEditMode() {
		// Turns the read-only page into a form: hides the plain text views, shows the radio
		// buttons and edit boxes, makes the avatar clickable and attaches the row listeners.
		// onCreate calls it for flag "2", and switchToEditMode calls it from outside.
		titleText.setText("编辑资料");
		saveButton.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
		avatarEditLayout.setVisibility(View.VISIBLE);
		cameraIcon.setVisibility(View.VISIBLE);
		maleRadio.setVisibility(View.VISIBLE);
		femaleRadio.setVisibility(View.VISIBLE);
		eduSpecialEdit.setVisibility(View.VISIBLE);
		workEdit.setVisibility(View.VISIBLE);
		genderLabel.setText("性别");
		addAvatarIcon.setVisibility(View.VISIBLE);
		workText.setVisibility(View.GONE);
		eduSpecialText.setVisibility(View.GONE);
		genderText.setVisibility(View.GONE);
		provinceText.setVisibility(View.VISIBLE);
		cityLayout.setVisibility(View.VISIBLE);
		schoolLayout.setVisibility(View.VISIBLE);
		avatarContainer.setClickable(true);
		workEdit.setText(user.getWork()==null?"":user.getWork());
		/**
		 * 设置性别
		 */
    	if(user.getGender().equals("1") || user.getGender().equals(getString(R.string.userinfo_male))){
    		maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
	    }else if(user.getGender().equals("2")||user.getGender().equals(getString(R.string.userinfo_female))){
	    	maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
	    }else{
	    	maleRadio.setChecked(false);
			femaleRadio.setChecked(false);
	    }

    	/**
    	 * 只有本人且未认证时可编辑头像区域
    	 */
    	if(!(user.getUserId() == MainConstants.getAccount().getUserId() && user.getUserCert()!=1)){
    		avatarEditLayout.setVisibility(View.GONE);
    	}else{
    		avatarEditLayout.setOnClickListener(new IdentityClickListener(this));
    	}
		/**
		 * 选择所在城市
		 */
		cityLayout.setOnClickListener(new CityClickListener(this));

		// Each row listener receives this activity and works on it through the static accessors;
		// every call replaces any listener set earlier.
		schoolLayout.setOnClickListener(new PreferenceClickListener(this));

		birthdayLayout.setOnClickListener(new UniversityClickListener(this));
		
		enterYearLayout.setOnClickListener(new ConfirmEditClickListener(this));
		
		/**
		 * 选择头像
		 */
		avatarView.setOnClickListener(new MediaPickClickListener(this));
		
		workLayout.setOnClickListener(new OpenSignatureEditorListener(this));
	}

	/**
	 * 所在城市选择器
	 */
	public void citySelecotr() {

		// Province data is parsed from provinces.xml once and then kept; if parsing returns null,
		// no dialog opens.
		if (provinceList == null) {
			provinceList = ParseXml.parserAssetSrouce(context, "provinces.xml");
			if (provinceList == null) {
				return;
			}
		}

		View view = LayoutInflater.from(this).inflate(
				R.layout.asset_select_item, null);
		final WheelView provinceWheel = (WheelView) view
				.findViewById(R.id.asset_spinner1);
		provinceWheel.setVisibleItems(5);

		final WheelView cityWheel = (WheelView) view
				.findViewById(R.id.asset_spinner2);
		cityWheel.setVisibleItems(5);

		// assetAdapter is shared by the region and school pickers, so it holds the adapter of
		// whichever picker opened last.
		assetAdapter = new AssetAdapter(EditorUserActivity.this,
				provinceList);
		provinceWheel.setViewAdapter(assetAdapter);
		provinceWheel.setCurrentItem(provinceIndex);

		// bindSubAdapter resets the city wheel to its first item, so the saved cityIndex has to be
		// applied after it, not before.
		bindSubAdapter(cityWheel, provinceList, provinceIndex);
		cityWheel.setCurrentItem(cityIndex);

		// 添加change事件
		provinceWheel.addChangingListener(new ProvinceWheelChangedListener(this, cityWheel));

		// The province wheel's change listener gets the city wheel and its scroll listener gets
		// both wheels; the confirm listener also receives both wheels, so reading the final choice
		// is left to those objects.
		provinceWheel.addScrollingListener(new WheelScrollStateListener(this, cityWheel, provinceWheel));
		
		new AlertDialog.Builder(EditorUserActivity.this)
				.setTitle(R.string.asset_select)
				.setView(view)
				.setPositiveButton(R.string.opimeslimit_ok,
						new AssetPickConfirmListener(this, provinceWheel, cityWheel))
				.setNegativeButton(R.string.opimeslimit_cancel, new NoopDialogClickListener(this)).create()
				.show();
	}

	/**
	 * fill the sub wheel with the nodes of the selected parent item
	 */
	private void bindSubAdapter(WheelView cityWheel, List list, int provinceIndex) {
		// The list entry at the given index must be an AssetBean and the index must be in range;
		// its getNodes2 entries fill the second column at text size 18.
		ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(EditorUserActivity.this, ((AssetBean) list.get(provinceIndex)).getNodes2());
		cityAdapter.setTextSize(18);
		cityWheel.setViewAdapter(cityAdapter);
		// The second column always starts at its first entry, which is why callers set their saved
		// child index afterwards.
		cityWheel.setCurrentItem(0);
	}

	/**
	 * 大学列表
	 */
	public void universitySelector() {
		// Works like the region picker, with university.xml parsed once; a null parse result means
		// no dialog.
		if (universityList == null) {
			universityList = ParseXml.parserAssetSrouce(context,
					"university.xml");
			if (universityList == null) {
				return;
			}
		}

		View view = LayoutInflater.from(this).inflate(
				R.layout.asset_select_item, null);
		final WheelView collageProvinceWheel = (WheelView) view.findViewById(R.id.asset_spinner1);

		final WheelView collageWheel = (WheelView) view.findViewById(R.id.asset_spinner2);
		
		collageProvinceWheel.setVisibleItems(5);
		assetAdapter = new AssetAdapter(EditorUserActivity.this,
				universityList);
		collageProvinceWheel.setViewAdapter(assetAdapter);
		collageProvinceWheel.setCurrentItem(collageProvinceIndex);

		collageWheel.setVisibleItems(5);
		// As in citySelecotr, the saved collageIndex is applied only after bindSubAdapter has
		// reset the wheel to zero.
		bindSubAdapter(collageWheel, universityList, collageProvinceIndex);
		collageWheel.setCurrentItem(collageIndex);

		collageProvinceWheel.addChangingListener(new SchoolWheelChangedListener(this, collageWheel));
		collageProvinceWheel.addScrollingListener(new SchoolWheelScrollListener(this, collageWheel, collageProvinceWheel));

		new AlertDialog.Builder(EditorUserActivity.this)
				.setTitle(R.string.asset_select).setView(view)
				.setPositiveButton(R.string.opimeslimit_ok,
						new SchoolConfirmListener(this, collageProvinceWheel, collageWheel))
				.setNegativeButton(R.string.opimeslimit_cancel, new SchoolCancelClickListener(this))
				.create().show();
	}

	
	/**
	 * 生日选择器
	 */
	public static void showBirthdayPicker(EditorUserActivity activity) {
		// The year wheel spans 101 entries, from a hundred years back to the current year, and
		// always opens at index 100, the current year, whatever yearIndex holds; the month and day
		// wheels open at monthIndex and dayIndex.
		Calendar calendar = Calendar.getInstance();

		View view = LayoutInflater.from(activity).inflate(R.layout.wheel_date_picker, null);
		final WheelView yearWheel = (WheelView) view.findViewById(R.id.year);
		final WheelView monyWheel = (WheelView) view.findViewById(R.id.month);
		final WheelView dayWheel = (WheelView) view.findViewById(R.id.day);
		// One change listener is shared by all three wheels, so a change on any of them reaches
		// the same object.
		RegionWheelChangedListener listener = new RegionWheelChangedListener(activity, yearWheel, monyWheel, dayWheel);

		// year

		int curYear = calendar.get(Calendar.YEAR);
		yearWheel.setViewAdapter(new DateNumericAdapter(activity.context, curYear - 100, curYear, "%d" + activity.getString(R.string.year_)));
		yearWheel.setCurrentItem(100);
		yearWheel.addChangingListener(listener);

		// month
		int curMonth = calendar.get(Calendar.MONTH);
		List<String> months = new ArrayList<String>();
		months.add("1月");
		months.add("2月");
		months.add("3月");
		months.add("4月");
		months.add("5月");
		months.add("6月");
		months.add("7月");
		months.add("8月");
		months.add("9月");
		months.add("10月");
		months.add("11月");
		months.add("12月");
		// Calendar.MONTH is zero-based, so curMonth lines up directly with the positions in the
		// months list.
		monyWheel.setViewAdapter(new DateArrayAdapter(activity.context, months, curMonth));
		monyWheel.setCurrentItem(activity.monthIndex);
		monyWheel.addChangingListener(listener);

		// day
		activity.refreshDayWheel(yearWheel, monyWheel, dayWheel);
		// refreshDayWheel has just sized the day column for the shown year and month, so the saved
		// dayIndex is applied to the day wheel only after that.
		dayWheel.setCurrentItem(activity.dayIndex);

		// Until a wheel moves, the picked date is today; the month gets 1 added because
		// Calendar.MONTH is zero-based, so index 0 is stored as "1".
		activity.birthYear = "" + curYear;
		activity.birthMonth = "" + (curMonth + 1);
		activity.birthDay = "" + calendar.get(Calendar.DAY_OF_MONTH);

		/*** 添加监听事件 ****/
		yearWheel.addScrollingListener(new BirthYearScrollListener(activity, curYear, yearWheel));

		monyWheel.addScrollingListener(new MonthWheelScrollListener(activity, monyWheel));

		dayWheel.addScrollingListener(new DayWheelScrollListener(activity, dayWheel));

		new AlertDialog.Builder(activity)
				.setTitle(R.string.select_birthday)
				.setView(view)
				.setPositiveButton(R.string.opimeslimit_ok,
						new BirthdayConfirmListener(activity, yearWheel, monyWheel, dayWheel, curYear))
				.setNegativeButton(R.string.opimeslimit_cancel,
						new BirthdayCancelClickListener(activity)).create().show();
	}

	/**
	 * 更新天数的值
	 */
	public final void refreshDayWheel(WheelView yearWheel, WheelView monyWheel, WheelView dayWheel) {
		// Rebuilds the day column for the chosen year and month. Year index i maps to the current
		// year minus 100 plus i, so index 96 is four years back. Day 1 is set first so that
		// changing the month cannot roll the date into the next month.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 100 + yearWheel.getCurrentItem());
		c.set(Calendar.MONTH, monyWheel.getCurrentItem());
		// In a leap year, month index 1 (February) gives maxNum 29; if the day wheel sat at index
		// 30 (the 31st), curDate is 31 and min(29, 31) - 1 = 28, which selects the 29th.
		int maxNum = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setViewAdapter(new DateNumericAdapter(this, 1, maxNum, "%d" + getString(R.string.day_)));
		int curDate = dayWheel.getCurrentItem() + 1;
		dayWheel.setCurrentItem(Math.min(maxNum, curDate) - 1, true);
	}

	
	/*****入学时间*****/
	public static void showEnterYearPicker(EditorUserActivity activity) {
		// Uses a single wheel with the same hundred-year span as the birthday picker, opening at
		// index 100, the current year.
		Calendar calendar = Calendar.getInstance();

		View view = LayoutInflater.from(activity).inflate(R.layout.wheel_year_picker, null);
		final WheelView yearWheel = (WheelView) view.findViewById(R.id.year);
		YearWheelChangedListener listener = new YearWheelChangedListener(activity, yearWheel);
		int curYear = calendar.get(Calendar.YEAR);
		yearWheel.setViewAdapter(new DateNumericAdapter(activity.context, curYear - 100, curYear, "%d" + activity.getString(R.string.year_)));
		yearWheel.setCurrentItem(100);
		yearWheel.addChangingListener(listener);
		yearWheel.addScrollingListener(new CollegeYearScrollListener(activity, curYear, yearWheel));

		new AlertDialog.Builder(activity)
				.setTitle(R.string.enter_year).setView(view)
				.setPositiveButton(R.string.opimeslimit_ok,
						new CollegeYearConfirmListener(activity, yearWheel, curYear))
				.setNegativeButton(R.string.opimeslimit_cancel, new CollegeYearCancelClickListener(activity)).create().show();
	}

	/**
	 * 保存用户信息：上传新头像、记录选择器位置并提交资料
	 */
	public static void saveUserInfo(EditorUserActivity activity) {
		// The upload runs only when a crop produced a checked file. It is queued in UploadManager
		// with a random id and the account's user id and runs apart from the profile request
		// below; isUploading is set before the task is queued.
		if (activity.avatarPath != null && activity.avatarValid) {
			String path = activity.avatarPath;
			activity.uploadListener.isUploading = true;
			UploadBean bean = new UploadBean(UUID.randomUUID().toString(), MainConstants.getAccount().getUserId(), 21,
					path);
			bean.title = activity.getString(R.string.head_upload);
			UploadTask task = new UploadTask(bean, activity.uploadListener);
			UploadManager.getInstance().addUploadTask(task);
			Toast.makeText(activity.context, activity.context.getString(R.string.add_upload_task_info), Toast.LENGTH_SHORT).show();
		}
		if (activity.bgIndex != activity.preferences.getInt("userBgIndex", 0)) {
			activity.preferences.putInt("userBgIndex", activity.bgIndex);
		}
		// Every index is stored as a string, which matches the Integer.parseInt reads in onCreate.
		activity.preferences.putString("pro_index", "" + activity.provinceIndex);
		activity.preferences.putString("cty_index", "" + activity.cityIndex);
		activity.preferences.putString("collage_pro", "" + activity.collageProvinceIndex);
		activity.preferences.putString("collage", "" + activity.collageIndex);
		activity.preferences.putString("yearIndex", "" + activity.yearIndex);
		activity.preferences.putString("monthIndex", "" + activity.monthIndex);
		activity.preferences.putString("dayIndex", "" + activity.dayIndex);
		activity.preferences.putString("enteryearIndex", "" + activity.enterYearIndex);
		// Setting the saved flags to true makes the next onCreate restore these indexes instead of
		// starting at zero.
		activity.collageSaved = true;
		activity.addressSaved = true;
		activity.birthdaySaved = true;
		activity.entertimeSaved = true;
		activity.preferences.putBoolean("collageSaved", activity.collageSaved);
		activity.preferences.putBoolean("addressSaved", activity.addressSaved);
		activity.preferences.putBoolean("birthdaySaved", activity.birthdaySaved);
		activity.preferences.putBoolean("entertimeSaved", activity.entertimeSaved);
		activity.progressBar.setVisibility(View.VISIBLE);
		// The save button stops taking clicks while the update request is out, and the progress
		// bar shows it is running.
		activity.saveButton.setClickable(false);
		// Gender code from the radios: male gives "1", female gives "2", and neither checked gives
		// "0".
		activity.user.setGender(activity.maleRadio.isChecked() ? "1" : (activity.femaleRadio.isChecked() ? "2" : "0"));
		activity.user.setSchool(activity.schoolText.getText().toString());
		activity.user.setEdu_special(activity.eduSpecialEdit.getText().toString());
		activity.user.setWork(activity.workEdit.getText().toString());
		// A null birthday becomes "", so the map never carries a null birthday.
		if (activity.user.getBirthday() == null) {
			activity.user.setBirthday("");
		}
		// The form is sent as string parameters; the region comes from the province and city
		// fields, not from the user object, and the college year is sent as decimal text.
		HashMap map = new HashMap();
		map.put("province", activity.province);
		map.put("city", activity.city);
		map.put("school", activity.user.getSchool());
		map.put("introduction", activity.user.getIntroduction());
		map.put("gender", "" + activity.user.getGender());
		map.put("birthday", activity.user.getBirthday());
		map.put("school_ex", activity.user.getEdu_special());
		map.put("school_year", "" + activity.user.getCollegeYear());
		map.put("work_name", activity.user.getWork());
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		map.put("api_key", "YOUR_API_KEY");
		// The returned request is stored so onDestroy can cancel it; UserUpdateListener receives
		// the response.
		activity.updateRequest = VolleyTools.requestString(UrlConstants.URL_USER_UPDATE_DATA, map, new UserUpdateListener(activity), null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling keeps a late update response from reaching its listener once the activity is
		// destroyed.
		if(updateRequest != null)
			updateRequest.cancel();
		super.onDestroy();
	}
	
	/**
	 * Checks the shared AlbumActivity.bitmapCaches first; on a miss it decodes a 100 by 100
	 * thumbnail and caches it under the same path, so repeated picks of one file decode it only
	 * once.
	 */
	public Bitmap getBitmapFromUrl(String path) {
		Bitmap mBitmap = (Bitmap) AlbumActivity.bitmapCaches.get(path);
		if(mBitmap == null){
			mBitmap = BitmapUtilities.getBitmapThumbnail(path,100,100);	
			AlbumActivity.bitmapCaches.put(path, mBitmap);
		}
		return mBitmap;
	}

	/**
	 * The static accessors from here down let the listener classes, which hold the activity, read
	 * and change its private fields. Setters return the value they stored; the clear methods reset
	 * one saved flag and always return false.
	 */
	public static boolean clearBirthdaySaved(EditorUserActivity activity) {
		activity.birthdaySaved = false;
		return false;
	}

	public static int getYearIndex(EditorUserActivity activity) {
		return activity.yearIndex;
	}

	public static int getMonthIndex(EditorUserActivity activity) {
		return activity.monthIndex;
	}

	public static int getDayIndex(EditorUserActivity activity) {
		return activity.dayIndex;
	}

	public static TextView getBirthdayText(EditorUserActivity activity) {
		return activity.birthdayText;
	}

	/**
	 * Null until universitySelector has parsed the university asset at least once.
	 */
	public static List<AssetBean> getUniversityList(EditorUserActivity activity) {
		return activity.universityList;
	}

	public static boolean clearCollageSaved(EditorUserActivity activity) {
		activity.collageSaved = false;
		return false;
	}

	public static int getCollageProvinceIndex(EditorUserActivity activity) {
		return activity.collageProvinceIndex;
	}

	public static int getCollageIndex(EditorUserActivity activity) {
		return activity.collageIndex;
	}

	public static String getCollageName(EditorUserActivity activity) {
		return activity.collageName;
	}

	public static TextView getSchoolText(EditorUserActivity activity) {
		return activity.schoolText;
	}

	public static int setProvinceIndex(EditorUserActivity activity, int index) {
		activity.provinceIndex = index;
		return index;
	}

	public static TextView getIntroductionText(EditorUserActivity activity) {
		return activity.introductionText;
	}

	public static ArrayOfVUser setUser(EditorUserActivity activity, ArrayOfVUser user) {
		activity.user = user;
		return user;
	}

	/**
	 * cropImage and onActivityResult both read mediaUtils, so it has to be set through this method
	 * before a camera or album pick starts.
	 */
	public static MediaUtils setMediaUtils(EditorUserActivity activity, MediaUtils mediaUtils) {
		activity.mediaUtils = mediaUtils;
		return mediaUtils;
	}

	public static String setProvince(EditorUserActivity activity, String province) {
		activity.province = province;
		return province;
	}

	/**
	 * Lets listeners move focus to a view through the private focusAndShowKeyboard.
	 */
	public static void requestFocusOn(EditorUserActivity activity, View view) {
		activity.focusAndShowKeyboard(view);
	}

	/**
	 * Refills the given wheel from the chosen parent entry and resets it to its first item, just
	 * as the pickers do when they open.
	 */
	public static void updateSubWheel(EditorUserActivity activity, WheelView wheel, List list, int index) {
		activity.bindSubAdapter(wheel, list, index);
	}

	public static boolean setPhotoChanged(EditorUserActivity activity, boolean changed) {
		activity.photoChanged = changed;
		return changed;
	}

	public static int setCityIndex(EditorUserActivity activity, int index) {
		activity.cityIndex = index;
		return index;
	}

	public static TextView getEditButton(EditorUserActivity activity) {
		return activity.editButton;
	}

	public static String setCity(EditorUserActivity activity, String city) {
		activity.city = city;
		return city;
	}

	public static int setEnterYearIndex(EditorUserActivity activity, int index) {
		activity.enterYearIndex = index;
		return index;
	}

	public static String setBirthYear(EditorUserActivity activity, String year) {
		activity.birthYear = year;
		return year;
	}

	public static int setYearIndex(EditorUserActivity activity, int index) {
		activity.yearIndex = index;
		return index;
	}

	public static String setBirthMonth(EditorUserActivity activity, String month) {
		activity.birthMonth = month;
		return month;
	}

	/**
	 * Each call reattaches all row listeners and resets the radio buttons from the user's gender.
	 */
	public static void switchToEditMode(EditorUserActivity activity) {
		activity.enterEditMode();
	}

	public static int setMonthIndex(EditorUserActivity activity, int index) {
		activity.monthIndex = index;
		return index;
	}

	public static RelativeLayout getAvatarEditLayout(EditorUserActivity activity) {
		return activity.avatarEditLayout;
	}

	public static String setBirthDay(EditorUserActivity activity, String day) {
		activity.birthDay = day;
		return day;
	}

	public static int setDayIndex(EditorUserActivity activity, int index) {
		activity.dayIndex = index;
		return index;
	}

	public static Context getContext(EditorUserActivity activity) {
		return activity.context;
	}

	public static String setCollegeDraft(EditorUserActivity activity, String value) {
		activity.collegeDraft = value;
		return value;
	}

	public static int setCollageProvinceIndex(EditorUserActivity activity, int index) {
		activity.collageProvinceIndex = index;
		return index;
	}

	public static RelativeLayout getCityLayout(EditorUserActivity activity) {
		return activity.cityLayout;
	}

	public static String setCollageName(EditorUserActivity activity, String name) {
		activity.collageName = name;
		return name;
	}

	public static int setCollageIndex(EditorUserActivity activity, int index) {
		activity.collageIndex = index;
		return index;
	}

	public static RelativeLayout getSchoolLayout(EditorUserActivity activity) {
		return activity.schoolLayout;
	}

	public static RelativeLayout getBirthdayLayout(EditorUserActivity activity) {
		return activity.birthdayLayout;
	}

	public static RelativeLayout getEnterYearLayout(EditorUserActivity activity) {
		return activity.enterYearLayout;
	}

	public static RoundedImageView getAvatarView(EditorUserActivity activity) {
		return activity.avatarView;
	}

	public static MediaUtils getMediaUtils(EditorUserActivity activity) {
		return activity.mediaUtils;
	}

	public static TextView getNameText(EditorUserActivity activity) {
		return activity.nameText;
	}

	public static boolean isPhotoChanged(EditorUserActivity activity) {
		return activity.photoChanged;
	}

	/**
	 * Null until citySelecotr has parsed provinces.xml successfully.
	 */
	public static List<AssetBean> getProvinceList(EditorUserActivity activity) {
		return activity.provinceList;
	}

	public static boolean clearAddressSaved(EditorUserActivity activity) {
		activity.addressSaved = false;
		return false;
	}

	public static int getProvinceIndex(EditorUserActivity activity) {
		return activity.provinceIndex;
	}

	public static int getCityIndex(EditorUserActivity activity) {
		return activity.cityIndex;
	}

	public static TextView getProvinceText(EditorUserActivity activity) {
		return activity.provinceText;
	}

	public static boolean clearEntertimeSaved(EditorUserActivity activity) {
		activity.entertimeSaved = false;
		return false;
	}

	public static int getEnterYearIndex(EditorUserActivity activity) {
		return activity.enterYearIndex;
	}

	public static String getBirthYear(EditorUserActivity activity) {
		return activity.birthYear;
	}

	public static TextView getCollegeYearText(EditorUserActivity activity) {
		return activity.collegeYearText;
	}

	public static ArrayOfVUser getUser(EditorUserActivity activity) {
		return activity.user;
	}
	
	
	/**
	 * A single listener shared by every avatar upload this activity queues; saveUserInfo sets its
	 * isUploading flag before adding each task.
	 */
	public UploadListenerImp uploadListener  = new UploadListenerImp();

}
