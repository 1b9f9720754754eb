/*
 * Each instance is tied to one Context, which must be an Activity for the capture, album and
 * group-edit actions, because their results come back through startActivityForResult. For a
 * capture, showDialog first sets originalUri so the caller can find the file once the result
 * arrives. Both popup builders create their content in code and share the popupWindow field
 * through showPopup, which closes any earlier popup first. Static getters give outside code the
 * context and the current popup of an instance.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArrowResetDismissListener;
import unnamed.CommentTabFollowingListener;
import unnamed.CommentTabSentListener;

/**
 * 媒体相关界面工具：拍照/相册选择、图片路径、分组与评论类型的弹出菜单
 */
public class MediaUtils {

	/** 分组弹出菜单中选中分组的回调 */
	public interface OnGroupItemSelected {
		void onGroupSelected(ArrayOfTMicroBlogFollowerGroup group);
	}

	/** 媒体类型：图片(拍照/相册)；其他值为视频 */
	public static final int TYPE_IMAGE = 2;
	/** 拍照、相册的请求码 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	/** getFileType 各类别可接受的扩展名：1 头像图片，2 可编辑图片 */
	private static final String[][] FILE_TYPES = { {}, { "jpg", "jpeg", "png", "bmp", "gif" },
			{ "jpg", "jpeg", "png", "bmp" } };

	private Context context;
	private int type;
	/**
	 * Set just before a capture starts. It is null until then and replaced by every new capture.
	 */
	private Uri originalUri;
	/**
	 * The single popup this instance owns. A new popup replaces it after the old one is dismissed.
	 */
	private PopupWindow popupWindow;
	/**
	 * May be null, in which case choosing a group only closes the popup.
	 */
	private OnGroupItemSelected groupSelectListener;

	public MediaUtils(Context context) {
		// The one-argument constructor defaults to images.
		this(context, TYPE_IMAGE);
	}

	public MediaUtils(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public static Context getContext(MediaUtils mediaUtils) {
		return mediaUtils.context;
	}

	public static PopupWindow getPopupWindow(MediaUtils mediaUtils) {
		return mediaUtils.popupWindow;
	}

	/**
	 * @return 扩展名在该类别中的序号；不属于该类别为 -1
	 */
	public static int getFileType(String path, int kind) {
		// Kind 0 is an empty placeholder so that kinds index FILE_TYPES directly. Kind 0 and any
		// out-of-range kind return -1.
		if (path == null || kind <= 0 || kind >= FILE_TYPES.length) return -1;
		// Takes the extension after the last dot and lower-cases it; with no dot, the whole path
		// is compared. For example, "a/B.PNG" with kind 2 gives "png", which is index 2.
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		String[] types = FILE_TYPES[kind];
		for (int i = 0; i < types.length; i++) {
			if (types[i].equals(ext)) return i;
		}
		return -1;
	}

	/** 拍摄时保存文件的地址 */
	public Uri getOriginalUri() {
		return originalUri;
	}

	public void setOriginalUri(String path) {
		// Uri.fromFile gives a file Uri, which getAbsoluteImagePath turns straight back into the
		// path.
		originalUri = path == null ? null : Uri.fromFile(new File(path));
	}

	/** 图片的本地路径：file 地址直接取路径，content 地址查媒体库；查不到为 null */
	public String getAbsoluteImagePath(Uri uri) {
		if (uri == null) return null;
		// File Uris skip the provider query, and any other Uri is looked up through the DATA
		// column.
		if ("file".equals(uri.getScheme())) return uri.getPath();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first row is used.
				return cursor.getString(0);
			}
		} catch (Exception e) {
			LogUtil.e("MediaUtils", "getAbsoluteImagePath: " + e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}

	/**
	 * 选择来源：拍摄(结果请求码 1，文件在 getOriginalUri)或相册(请求码 2)
	 */
	public void showDialog() {
		final boolean image = type == TYPE_IMAGE;
		new AlertDialog.Builder(context)
				.setItems(new String[] { context.getString(R.string.take_photo), context.getString(R.string.photo_album) },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent;
								int requestCode;
								// Item 0 is capture. The target folder is ensured and a
								// timestamped .jpg or .mp4 path is chosen before the intent is
								// built, because EXTRA_OUTPUT must carry that Uri.
								if (which == 0) {
									MiscUtils.bIfExistFolder(MainConstants.URL_PHOTO);
									setOriginalUri(MainConstants.URL_PHOTO + "/" + System.currentTimeMillis()
											+ (image ? ".jpg" : ".mp4"));
									intent = new Intent(image ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
									intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
									requestCode = REQUEST_CAMERA;
								} else {
									// Item 1 picks an existing item filtered by MIME type, and
									// getAbsoluteImagePath can resolve its Uri to a path.
									intent = new Intent(Intent.ACTION_PICK);
									intent.setType(image ? "image/*" : "video/*");
									requestCode = REQUEST_ALBUM;
								}
								((Activity) context).startActivityForResult(intent, requestCode);
							}
						}).show();
	}

	/** 分组弹出菜单是否显示中 */
	public boolean getPopMedia() {
		// False both before any popup has been made and after it has been dismissed.
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismissPopMedia() {
		if (popupWindow != null) popupWindow.dismiss();
	}

	public void setGroupSelectListener(OnGroupItemSelected listener) {
		groupSelectListener = listener;
	}

	/**
	 * 在 anchor 下弹出分组列表，selectedGroupId 为当前分组；选中后关闭并回调 setGroupSelectListener 设置的监听
	 */
	public void showPopupWindowGroup(final List groups, int selectedGroupId, View anchor) {
		// A null list shows nothing, and any earlier popup stays as it is.
		if (groups == null) return;
		List<String> names = new ArrayList<String>();
		int checked = -1;
		for (int i = 0; i < groups.size(); i++) {
			// Every item must be an ArrayOfTMicroBlogFollowerGroup, because the raw List is cast
			// item by item.
			ArrayOfTMicroBlogFollowerGroup group = (ArrayOfTMicroBlogFollowerGroup) groups.get(i);
			names.add(group.getGroupName());
			// If several groups share the id, the last one is checked. If none matches, checked
			// stays -1 and no row is marked.
			if (group.getGroupID() == selectedGroupId) checked = i;
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// 底部进入分组管理, 返回时以 107 通知调用界面
		listView.addFooterView(popupItem("编辑分组", new View.OnClickListener() {
			public void onClick(View v) {
				((Activity) context).startActivityForResult(new Intent(context, EditGroupActivity.class), 107);
			}
		}), null, false);
		// The adapter is set after addFooterView, which older Android versions require. The footer
		// was added as not selectable, so item positions still match indexes in groups.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
		// Shows the radio mark on the current group.
		if (checked >= 0) listView.setItemChecked(checked, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The field is read at click time, when it holds the window showPopup made for
				// this list.
				popupWindow.dismiss();
				if (groupSelectListener != null) {
					groupSelectListener.onGroupSelected((ArrayOfTMicroBlogFollowerGroup) groups.get(position));
				}
			}
		});
		showPopup(listView, anchor);
	}

	/**
	 * 评论界面标题下弹出评论类型：收到的(所有)、收到的(我关注的人)、发出的
	 */
	public void showPopupWindowComment(final TextView title, final CommentActivity activity) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(popupItem("收到的评论(所有)", new View.OnClickListener() {
			public void onClick(View v) {
				title.setText("收到的评论(所有)");
				popupWindow.dismiss();
				// The same type 2 is used for the list reset, the cache lookup and the network
				// request.
				activity.resetListComment(2, true);
				// Cached comments for the current account are shown at once, and the request is
				// made only when the cache is empty.
				List cached = DB.getInstance(context).getBlogList(MainConstants.getAccount().getUserId(), 2);
				if (cached != null && !cached.isEmpty()) {
					activity.showCommentData(cached);
				} else {
					activity.addCommentService(2);
				}
			}
		}));
		layout.addView(popupItem("收到的评论(我关注的人)", new CommentTabFollowingListener(this, title, activity)));
		layout.addView(popupItem("发出的评论(所有)", new CommentTabSentListener(this, title, activity)));
		showPopup(layout, title);
		// showPopup creates a new window, so the dismiss listener must be set after it, on the
		// window just made.
		popupWindow.setOnDismissListener(new ArrowResetDismissListener(this, title));
	}

	private TextView popupItem(String text, View.OnClickListener listener) {
		TextView item = new TextView(context);
		// 12 dp of padding, converted to pixels for the screen density.
		int pad = MiscUtils.dp_to_px(12, context);
		item.setPadding(pad, pad, pad, pad);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(Color.BLACK);
		item.setText(text);
		item.setOnClickListener(listener);
		return item;
	}

	private void showPopup(View content, View anchor) {
		dismissPopMedia();
		// Matches the anchor's width. An anchor not yet laid out (width 0) gets 200 dp instead.
		int width = anchor.getWidth() > 0 ? anchor.getWidth() : MiscUtils.dp_to_px(200, context);
		// The last argument makes the popup focusable, so it receives key events such as back.
		popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets touches outside close the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	/**
	 * 列表滚动时，正在播放的九秒拍滚出可见范围后停止播放
	 */
	public void loadImageOnScroll(AbsListView view, WeiboAdapter adapter, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		int playing = adapter.getPlayingPosition();
		// A negative position means nothing is playing.
		if (playing < 0) return;
		// Adapter positions exclude list headers, so the first visible row is shifted by the
		// header count. For example, with 1 header, firstVisibleItem 5 and 4 visible, adapter rows
		// 4 to 7 are on screen, so a video playing at 8 is stopped.
		int headers = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
		int first = firstVisibleItem - headers;
		if (playing < first || playing >= first + visibleItemCount) {
			adapter.destoryPlay();
		}
	}
}
