/*
 * Lets the user pick up to nine images from the device's photo folders. Tapping a folder swaps the
 * folder list for a four-column grid, and each accepted tap toggles a photo, adding or removing a
 * thumbnail in a strip and updating the count on the confirm button. Selection is kept in static
 * maps: selected maps each chosen PicAttachment to its thumbnail in pick order, and tempMap
 * records grid picks from this visit so that cancel or back can undo them. Because these maps are
 * static, they outlive the activity instance. Confirm returns the selection as photo_path, plus
 * isDraftChanged when the screen was opened from a draft.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.adapter.FolderAdapter;
import com.calnoto.weibo.adapter.GridViewHolder;
import com.calnoto.weibo.adapter.PhotoAdapter;
import com.calnoto.weibo.bean.PhotoFolder;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.image.AlbumHelper;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FolderSwitchListener;
import unnamed.ThumbClickListener;
import unnamed.AlbumTagAnimationReset;

public class AlbumActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Cap shared by the selection check and the count text on the confirm button.
	 */
	public static final int MAX_PHOTO_COUNT = 9;

	// 各种内存缓存
	public static Map bitmapCaches = new HashMap();
	/**
	 * Grid picks made during this visit, each mapped to its grid cell; cleared on confirm and
	 * undone by clearTempSelection on cancel or back.
	 */
	public static Map tempMap = new HashMap(9);
	/**
	 * Insertion order is kept, so the returned photo_path list follows the order the user picked;
	 * values are the thumbnail views in the strip.
	 */
	public static Map selected = new LinkedHashMap(9);

	AlbumHelper albumHelper;
	// 文件夹列表
	private ListView folderListView;
	public FolderAdapter adapter = null;
	// 当前选中文件夹的照片列表
	private GridView photoGrid;
	// 标题
	private TextView titleText;
	// 相册文件夹按钮、取消按钮
	private Button folderButton, cancelButton;
	// 选中照片容器
	private LinearLayout selectedContainer;
	// 确认按钮
	private Button confirmButton;
	// 当前正显示的照片列表
	private List photoList;
	private PhotoAdapter photoAdapter;
	// 文件夹列表
	private List folderList;
	// 选中动画
	private Animation selectAnimation;
	// 限制选择动画
	private Animation limitAnimation;
	private boolean fromDraft;
	//从草稿箱进来时,已经选定好的图片 
	private List originalSelected;
	
	/**
	 * One shared listener for every thumbnail; each thumbnail carries its PicAttachment as its
	 * tag.
	 */
	private View.OnClickListener thumbClickListener = new ThumbClickListener(this);

	public static Button getConfirmButton(AlbumActivity activity) {
		return activity.confirmButton;
	}

	/**
	 * Exposes the private removePhoto, which drops the strip view and the map entry but leaves the
	 * attachment's selected flag alone.
	 */
	public static void removeSelectedPhoto(AlbumActivity activity, PicAttachment pa) {
		activity.removePhoto(pa);
	}

	public static PhotoAdapter getPhotoAdapter(AlbumActivity activity) {
		return activity.photoAdapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo);

		titleText = (TextView) findViewById(R.id.title_bar_title);
		
		photoGrid = (GridView) findViewById(R.id.photo);
		photoGrid.setNumColumns(4);
		folderListView = (ListView) findViewById(R.id.albumlist);
		folderButton = (Button) findViewById(R.id.album_button);
		// 选中照片列表
		selectedContainer = (LinearLayout) findViewById(R.id.album_linear_selected_container);
		
		((RelativeLayout) findViewById(R.id.rl_return_album))
				.setOnClickListener(new FolderSwitchListener(this));

		confirmButton = (Button) findViewById(R.id.album_confirm_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		// 按钮先隐藏
		folderButton.setVisibility(View.GONE);
		// 点击事件
		folderButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		folderListView.setOnItemClickListener(this);
		photoGrid.setOnItemClickListener(this);

		// 限制动画
		limitAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		// 点击提交照片
		confirmButton.setOnClickListener(this);

		// 图片选中小球loading
		selectAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Scales from 90% to 110% around the view's centre over 200 ms; fill-after off returns the
		// view to normal size when it ends.
		selectAnimation.setDuration(200);
		selectAnimation.setFillAfter(false);
		
		albumHelper = AlbumHelper.getHelper();
        // The helper is a shared instance, initialised with the application context before the
        // folder list is read below.
        albumHelper.init(getApplicationContext());
		
		if(getIntent() != null) {
			fromDraft = getIntent().getBooleanExtra("isFromDraft", false);
			// Photos already chosen by the caller are put into the strip and selected first; a
			// missing or empty extra skips this step.
			ArrayList<PicAttachment> preAttachs = (ArrayList<PicAttachment>) getIntent().getSerializableExtra("prePic");
			if(preAttachs != null && preAttachs.size() > 0) {
				for(PicAttachment attach : preAttachs) {
					addPhoto(attach);
				}
				confirmButton.setText("确认\n" + selected.size()+"/" + MAX_PHOTO_COUNT);
			}
		}
		
		if(fromDraft) {
			// Snapshot of the selection right after prePic is loaded, for isDraftChanged to
			// compare on confirm.
			originalSelected = new ArrayList(selected.size());
			Set<PicAttachment> keys = selected.keySet();
			for(PicAttachment key : keys) {
				originalSelected.add(key);
			}
		}
		LogUtil.i("AlbumActivity_isFromDraft : " + fromDraft);
		folderList = AlbumHelper.getHelper().getImagesBucketList(true);
		adapter = new FolderAdapter(this,folderList);
		folderListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		// Taps on the folder list open that folder's grid; taps on the grid toggle one photo.
		if (parent == folderListView) {
			titleText.setText(((PhotoFolder) folderList.get(position)).getFolderName());
			
			folderListView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
			folderButton.setVisibility(View.VISIBLE);
			// 点击相册列表后,直接调用相应的相册图片资源地址创建GridView
			photoList = null;
			photoAdapter = null;
			// Each folder opened gets a new adapter over that folder's PicAttachment list,
			// replacing the previous one.
			photoList = ((PhotoFolder) folderList.get(position)).getFilePaths();
			photoAdapter = new PhotoAdapter(this, photoList, true, false, 0);
			photoGrid.setAdapter(photoAdapter);
		} else if (parent == photoGrid) {
			PicAttachment image = (PicAttachment) photoList.get(position);
			// 当照片已经为9张时点击后提示
			if (selected.size() >= MAX_PHOTO_COUNT && !image.isSelected()) {
				confirmButton.startAnimation(limitAnimation);
			} else if (view.getTag() instanceof GridViewHolder) {
				GridViewHolder holder = (GridViewHolder) view.getTag();
				// 只允许jpg、png、gif、jpeg格式
				if(image.getPath().endsWith(".jpg") || image.getPath().endsWith(".JPG")
						|| image.getPath().endsWith(".PNG") || image.getPath().endsWith(".png")
						|| image.getPath().endsWith(".gif") || image.getPath().endsWith(".GIF")
						|| image.getPath().endsWith(".jpeg") || image.getPath().endsWith(".JPEG")) {
					image.setSelected(image.isSelected() ? false : true);
					holder.selecteTag
							.setBackgroundResource(image.isSelected() ? R.drawable.heart_field_no_colorurl : 0);
					if (image.isSelected()) {
						// add to selected
						// 小球放大
						holder.selecteTag.startAnimation(selectAnimation);
						// Posts AlbumTagAnimationReset for this holder 600 ms later, after the 200
						// ms scale has finished.
						holder.selecteTag.postDelayed(new AlbumTagAnimationReset(this,this,holder), 600);
						addPhoto(image);
						// Recorded here so cancel or back can undo this pick.
						tempMap.put(image, view);
					} else {
						// remove from selected
						removePhoto(image);
						tempMap.remove(image);
					}
					// With nothing selected the button shows a plain label; otherwise it shows a
					// two-line count, e.g. three picks show 确认 over 3/9.
					confirmButton.setText(selected.size() == 0 ? " 确认 " : "确认\n"
							+ selected.size() + "/" + MAX_PHOTO_COUNT );
				} else {
					Toast.makeText(this, "抱歉,暂不支持此种格式图片上传", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_button:
			folderButton.setVisibility(View.GONE);
			titleText.setText("相册");
			folderListView.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.GONE);
			break;
		// 取消点击
		case R.id.cancel_button:
			// Undoes this visit's grid picks before closing; no result is set, so the caller gets
			// the default cancelled result.
			clearTempSelection();
			finish();
			break;
		// 提交选择
		case R.id.album_confirm_button:
			ArrayList<PicAttachment> picList = new ArrayList(selected.size());
			boolean isChanged = false;
			//如果是草稿,则判断是否更改了图片.
			if(fromDraft) {
				// Stays false unless the screen was opened from a draft.
				isChanged = isDraftChanged();
			}
			originalSelected = null;
			for (Object attach : selected.keySet()) {
				picList.add((PicAttachment) attach);
			}
			// Confirmed picks stay in selected; only the undo record is cleared.
			tempMap.clear();
			Intent data = new Intent();
			data.putExtra("photo_path", picList);
			data.putExtra("isDraftChanged", isChanged);
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While a grid is showing, back returns to the folder list and returns false without
			// calling the base class; from the folder list it undoes this visit's picks, then
			// passes the key to the base class.
			if (photoGrid.getVisibility() == View.VISIBLE) {
				folderListView.setVisibility(View.VISIBLE);
				photoGrid.setVisibility(View.GONE);
				return false;
			} else {
				clearTempSelection();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 添加照片到容器选中
	 */
	private void addPhoto(PicAttachment attach) {
		// Builds an 88 by 88 pixel, centre-cropped thumbnail with 5-pixel padding; the sizes are
		// raw pixels, not dp.
		ImageView item = new ImageView(this);
		item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.setLayoutParams(new LinearLayout.LayoutParams(88, 88));
		item.setPadding(5, 5, 5, 5);
		
		item.setOnClickListener(thumbClickListener);
		item.setTag(attach);
		// photoAdapter is null when prePic photos are added in onCreate before any folder is
		// opened, so a plain adapter is made just to load the bitmap.
		if (photoAdapter == null) {
			photoAdapter = new PhotoAdapter(this);
		}
		photoAdapter.showImageBitmap(attach.getPath(), item);
		selectedContainer.addView(item);
		// 记录选中图片
		selected.put(attach, item);
	}

	/**
	 * 从选中容器移除照片
	 */
	private void removePhoto(PicAttachment pa) {
		// Finds the thumbnail by attachment, using PicAttachment's equals and hashCode to match
		// the entry.
		ImageView original = (ImageView) selected.get(pa);
		selectedContainer.removeView(original);
		selected.remove(pa);
	}

	/**
	 * Deselects every attachment picked from the grid in this visit and drops it from selected;
	 * prePic entries were added without tempMap, so they stay.
	 */
	private static void clearTempSelection() {
		for (Object o : tempMap.keySet()) {
			((PicAttachment) o).setSelected(false);
			if (selected.containsKey(o)) {
				selected.remove(o);
			}
		}
		tempMap.clear();
	}
	
	private boolean isDraftChanged() {
		boolean changed = false;
		// Different sizes mean a change. With equal sizes, any current pick missing from the
		// snapshot means a change: {a,b} against {a,c} is changed, while the same two picks in
		// another order are not.
		if(originalSelected.size() != selected.size()) {
			changed = true;
		} else {
			for(PicAttachment key : (Set<PicAttachment>)selected.keySet()) {
				if(!originalSelected.contains(key)) {
					changed = true;
					break;
				} 
			}
		}
		return changed;
	}
}
