/*
 * Gets one image from the camera, the gallery or a path given in the intent, shows it in a crop
 * view where it can be turned in quarter turns, and hands the cropped result to SaveBitmapTask.
 * onCreate picks the source by the "flag" extra. The camera and gallery routes come back through
 * onActivityResult, and every route ends in showPhoto, which fills source and the view. Rotation
 * and confirm work on source and the crop view, so they have nothing to act on until showPhoto has
 * run.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.calnoto.edmodo.cropper.CropImageView;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BitmapUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

import unnamed.SaveBitmapTask;

/**
 * 图片编辑：拍照（flag=optionPhotograph）、从相册选（optionPictures）或编辑给定图片（optionPath，
 * 带path、index），可旋转、裁剪，确定后存到本地，以结果码131返回"primsgPath"和"currentindex"。
 */
public class PhotoEditActivity extends Activity implements View.OnClickListener {

	/**
	 * Request codes that let onActivityResult tell a camera result from a gallery pick.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICTURE = 2;

	/** 要保存的图片，SaveBitmapTask写出 */
	public Bitmap bitmap;
	private Bitmap source;
	/**
	 * Total rotation applied to source, always one of 0, 90, 180 or 270.
	 */
	private int degrees = 0;
	private int photoIndex = 0;
	/**
	 * Where the camera app writes its photo; onSaveInstanceState keeps it across recreation.
	 */
	private File cameraFile;
	private CropImageView cropImageView;

	/**
	 * Static accessor so helper classes can read the index passed in the "index" extra.
	 */
	public static int getPhotoIndex(PhotoEditActivity activity) {
		return activity.photoIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_edit);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		findViewById(R.id.cancel_photo).setOnClickListener(this);
		findViewById(R.id.confirm_photo).setOnClickListener(this);
		findViewById(R.id.photo_edit_rotate).setOnClickListener(this);

		String flag = getIntent().getStringExtra("flag");
		photoIndex = getIntent().getIntExtra("index", 0);
		if ("optionPhotograph".equals(flag)) {
			// A saved path means the activity was recreated while the camera was open, so the
			// existing photo is awaited instead of starting a second capture.
			String savedCamera = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
			if (savedCamera != null) {
				cameraFile = new File(savedCamera);
			} else {
				MiscUtils.bIfExistFolder(MainConstants.URL_LOCAL);
				// A timestamped name gives each capture its own file under
				// MainConstants.URL_LOCAL, whose folder is made first.
				cameraFile = new File(MainConstants.URL_LOCAL, "camera" + System.currentTimeMillis() + ".jpg");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		} else if ("optionPictures".equals(flag)) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
		} else {
			showPhoto(getIntent().getStringExtra("path"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled or failed capture or pick closes the screen.
		if (resultCode != RESULT_OK) {
			finish();
		} else if (requestCode == REQUEST_CAMERA) {
			showPhoto(cameraFile.getAbsolutePath());
		} else if (requestCode == REQUEST_PICTURE && data != null && data.getData() != null) {
			showPhoto(new MediaUtils(this).getAbsoluteImagePath(data.getData()));
		}
	}

	private void showPhoto(String path) {
		// The image is decoded with 1280 and 1280 as bounds. A null path skips decoding and takes
		// the same failure branch as a failed decode.
		source = path == null ? null : BitmapUtil.convertToBitmap(path, 1280, 1280);
		if (source == null) {
			Toast.makeText(this, "图片地址未获取到,请稍后重试", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// A new image starts unrotated.
		degrees = 0;
		cropImageView.setImageBitmap(source);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_edit_rotate:
			if (source != null) {
				// The angle wraps after a full turn, so 270 plus 90 gives 0. The original source
				// is set again with the total angle each time, so turns never build on an already
				// rotated copy.
				degrees = (degrees + 90) % 360;
				cropImageView.setImageBitmap(source, null, degrees);
			}
			break;
		case R.id.confirm_photo:
			// The crop is kept in the public field because SaveBitmapTask reads it from this
			// activity. A null crop leaves the screen open.
			bitmap = cropImageView.getCroppedImage();
			if (bitmap != null) {
				ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
				new SaveBitmapTask(this, "edit" + System.currentTimeMillis() + ".jpg", dialog).execute();
			}
			break;
		default:
			// Only the cancel button reaches here, because it is the one other view registered.
			finish();
			break;
		}
	}
}
