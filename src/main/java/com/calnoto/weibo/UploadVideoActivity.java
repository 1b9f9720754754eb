/*
 * Collects a title, description, tag and category for a video file, saves them as a video draft
 * and queues the video for upload. initData takes the file path and an optional topic from the
 * intent extras, and the draft base class can refill the form through setDraftData2UI. Tapping the
 * category field opens a picker whose result is kept as the field's text and tag. The submit
 * handler validates the form, writes the draft, broadcasts two start intents and hands an
 * UploadTask to the UploadManager singleton before finishing.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.bean.DraftVideo;
import com.calnoto.weibo.bean.VideoCategoryBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.frame.DraftBaseActivity;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.StringUtils;

import java.util.UUID;

public class UploadVideoActivity extends DraftBaseActivity {
    private ImageButton backButton;
    private TextView submitButton, titleText, desText, tagText, categoryText;
    private VideoCategoryBean selectedCategory;
    /**
     * Both start as empty strings; filePath is replaced by the intent extra or by a loaded draft's
     * path.
     */
    private String filePath = "", topicName = "";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

	@Override
	protected int getContentViewResId() {
		return R.layout.upload_video;
	}

	public void initData() {
        Bundle bundle = getIntent().getExtras();
        filePath = bundle.getString("path");
        // Only an empty path stops here, with a toast and no super.initData(); a missing extra
        // yields null, which fails this equals test and continues into the else branch.
        if("".equals(filePath)){
            Toast.makeText(this, "视频选择有问题，请稍后重试", Toast.LENGTH_SHORT).show();
        }else{
            if (bundle.getString("topic_name") != null && !"".equals(bundle.getString("topic_name"))) {
                topicName = bundle.getString("topic_name");
                tagText.setText("#" + topicName + "#");
            }
            super.initData();
        }
	}
	/**
	 * Casts draftBean to DraftVideo; the loaded draft's file path replaces the one taken from the
	 * intent.
	 */
	protected void setDraftData2UI() {
		DraftVideo v = (DraftVideo)draftBean;
		titleText.setText(v.getTitle());
		desText.setText(v.getDes());
		tagText.setText(v.getTag());
		// The category id travels in the view's tag; onClick parses it back with Integer.parseInt
		// on its string form.
		categoryText.setTag(v.getCategoryId());
		categoryText.setText(v.getCategoryTitle());
		filePath = v.getFilePath();
	}
	@Override
	protected void initUI() {
        backButton = (ImageButton) findViewById(R.id.button_back_id);
        backButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.button_register_id);
        submitButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_id);
        desText = (TextView) findViewById(R.id.des_id);
        tagText = (TextView) findViewById(R.id.tag_id);
        categoryText = (TextView) findViewById(R.id.category_id);
        categoryText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back_id:
			finish();
			break;
		case R.id.button_register_id:
			String title = titleText.getText().toString().trim();
			String des = desText.getText().toString().trim();
			String tag = tagText.getText().toString().trim();
			String cateTitle = categoryText.getText().toString().trim();
			// A missing tag counts as id 0, which the category check below rejects.
			int cateid = categoryText.getTag() == null ? 0 : Integer.parseInt(categoryText.getTag().toString());
			if ("".equals(title)) {
				showToast(getString(R.string.uploadVideoErr1));
				return;
			} else if (StringUtils.getStrLength(title) > 20) {
				showToast(getString(R.string.uploadVideoErr2)+"20"+getString(R.string.uploadVideoErr3));
				return;
			} else if ("".equals(des)) {
				// An empty description is replaced by a default string resource before the 1000
				// length check, and only after both title checks have passed.
				des = getString(R.string.uploadVideoErr4);
			}
			if (StringUtils.getStrLength(des) > 1000) {
				showToast(getString(R.string.uploadVideoErr5)+"1000"+getString(R.string.uploadVideoErr3));
				return;
			}
			// The tag is wrapped in '#' unless it already is, even when the field is empty.
			if (!(tag.length() > 1 && tag.startsWith("#") && tag.endsWith("#"))) {
				// For example "abc" becomes "#abc#", and a lone "#" has length 1, so it becomes
				// "###".
				tag = "#" + tag + "#";
			}
            
			if("".equals(cateTitle)){
			    showToast(getString(R.string.uploadVideoErr6));
	            return;
			}else if(cateid <= 0){
			    showToast(getString(R.string.uploadVideoErr6));
				return;
			}
			String imgPath = filePath;
			UploadBean data = new UploadBean(UUID.randomUUID().toString(), MainConstants.getAccount().getUserId(), 10, imgPath);
			data.title = title;
			data.des = des;
			data.tag = tag;
			data.categoryId = cateid;
			if(!isDraft){
				// A new draft gets its creation time in milliseconds and takes the row id returned
				// by insertDraft, narrowed to int; the broadcasts below read that id.
				draftBean = new DraftVideo();
				DraftVideo v = (DraftVideo)draftBean;
				v.setTitle(title);
				v.setDes(des);
				v.setTag(tag);
				v.setCategoryId(cateid);
				v.setCategoryTitle(cateTitle);
				v.setFilePath(filePath);
				long current = System.currentTimeMillis();
				v.setCreateTime(String.valueOf(current));
				v.setId(Long.valueOf(DB.getInstance(this).insertDraft(draftBean)).intValue());
			}else{
				// An existing draft keeps its id and creation time; insertDraft is called again
				// with the updated fields, and its return value is ignored.
				DraftVideo v = (DraftVideo)draftBean;
				v.setTitle(title);
				v.setDes(des);
				v.setTag(tag);
				v.setCategoryTitle(cateTitle);
				v.setCategoryId(cateid);
				v.setFilePath(filePath);
				DB.getInstance(this).insertDraft(draftBean);
			}
			UploadListenerImp listener = new UploadListenerImp(null, this);
			UploadTask task = new UploadTask(data,listener);
			data.draftBean = draftBean;
			// Two broadcasts go out before the task is queued: the first carries the task id plus
			// the draft id under "beanid", the second carries only the draft id.
			Intent intent = new Intent("com.calnoto.draft.startuploadtask");
			intent.putExtra("com.calnoto.draft.startuploadtask", task.getId());
			intent.putExtra("beanid", draftBean.getId());
			sendBroadcast(intent);
			intent = new Intent("com.calnoto.draft.startupload");
			intent.putExtra("com.calnoto.draft.startupload", draftBean.getId());
			sendBroadcast(intent);
			// Queued last, after the draft is stored and both broadcasts are sent; the activity
			// finishes right after the toast.
			UploadManager.getInstance().addUploadTask(task);
			Toast.makeText(this, getString(R.string.add_task_for_upload), Toast.LENGTH_SHORT).show();
			finish();
			break;
		case R.id.category_id:
            Intent categoryIntent = new Intent(this, SelectVideoCategoryActivity.class);
            startActivityForResult(categoryIntent, 0);
            break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		if (requestCode == 0) {
			// Request code 0 is the category picker started from onClick; a null intent has
			// already returned above, leaving the category unchanged.
			selectedCategory = (VideoCategoryBean) data
					.getSerializableExtra("videoCategoryBean");
			categoryText.setFocusable(true);
			categoryText.setFocusableInTouchMode(true);
			categoryText.requestFocus();

			categoryText.setText(selectedCategory.getTitle());
			// The category id stored as the tag here is the value onClick later parses as cateid.
			categoryText.setTag(selectedCategory.getCategoryid());
		}
	}
}
