/*
 * Robolectric tests of picking and editing photos. Real image files are written under external
 * storage with ImageIO, and the Media provider lists them as the phone's media store. The album,
 * send-blog and photo-edit screens are then driven by taps, with results passed between screens by
 * hand through receiveResult. The editing tests run with native graphics, so the pictures are
 * really decoded, turned and cropped.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnoto.edmodo.cropper.CropImageView;
import com.calnoto.weibo.adapter.PhotoAdapter;
import com.calnoto.weibo.bean.PicAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pick photos from the phone's albums; edit and crop a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class MediaPhotoTest {

	/** A picture file on the phone, w x h. */
	static String photo(String name, int w, int h) throws Exception {
		// Files go under DCIM/Camera in external storage, and the folders are made first so the
		// write has somewhere to go.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		file.getParentFile().mkdirs();
		// A blank RGB image of w by h pixels is encoded as PNG, so the file decodes as a real
		// picture.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	/** The phone's media store: the pictures of the Camera album. */
	public static class Media extends AppTest.QueryProvider {
		/**
		 * Static, so it is shared by every test and the provider; picksPhotosFromAnAlbum clears it
		 * before adding.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// addRow needs one value per requested column, so each row fills exactly three columns
			// in order with the path, "1" and Camera.
			MatrixCursor c = new MatrixCursor(columns);
			for (String path : paths)
				c.addRow(new Object[] { path, "1", "Camera" });
			return c;
		}
	}

	@Test
	public void picksPhotosFromAnAlbum() throws Exception {
		Media.paths.clear();
		Media.paths.add(photo("a.png", 40, 30));
		Media.paths.add(photo("b.png", 40, 30));
		Media.paths.add(photo("c.png", 40, 30));
		// Registered under the media store authority so that the album screen's queries reach
		// Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// selected is static on AlbumActivity and is cleared so that picks from another test don't
		// carry over.
		AlbumActivity.selected.clear();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		ListView folders = (ListView) album.findViewById(R.id.albumlist);
		folders.performItemClick(null, 0, 0);
		GridView grid = (GridView) album.findViewById(R.id.photo);
		PhotoAdapter photos = AlbumActivity.getPhotoAdapter(album);
		// All three photos are selected by tapping their grid cells.
		for (int i = 0; i < 3; i++)
			grid.performItemClick(photos.getView(i, null, grid), i, i);
		// a tap on the second thumbnail of the strip unselects that photo
		LinearLayout strip = (LinearLayout) album.findViewById(R.id.album_linear_selected_container);
		// Removing the middle photo leaves a and c, so the result's two attachments are paths 0
		// and 2 in that order.
		strip.getChildAt(1).performClick();
		assertEquals(2, strip.getChildCount());
		album.findViewById(R.id.album_confirm_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		ArrayList<?> picked = (ArrayList<?>) shadowOf(album).getResultIntent().getSerializableExtra("photo_path");
		assertEquals(Media.paths.get(0), ((PicAttachment) picked.get(0)).getPath());
		assertEquals(Media.paths.get(2), ((PicAttachment) picked.get(1)).getPath());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: pictures are decoded for real
	public void cropsAPickedPhotoToASquareInItsPlace() throws Exception {
		// The SD card is mounted before the send screen is built.
		MediaVideoListTest.mountSdCard();
		SendBlogActivity send = Robolectric.buildActivity(SendBlogActivity.class).setup().get();
		send.findViewById(R.id.fl_mblog_bottom_picture).performClick();
		BlogTests.tapDialog("从相册选择");
		// The album intent is kept only to answer it; the album screen itself never runs.
		android.content.Intent album = AppTest.nextStarted(send);
		ArrayList<PicAttachment> picked = new ArrayList<PicAttachment>();
		// The middle picture is 400 by 200, so a square crop of it must be narrower than its
		// source. The small ones around it check that index 1 is the one edited.
		for (String path : new String[] { photo("a.png", 40, 30), photo("wide.png", 400, 200), photo("c.png", 40, 30) }) {
			PicAttachment p = new PicAttachment();
			p.setPath(path);
			p.setThumnailPath(path);
			picked.add(p);
		}
		shadowOf(send).receiveResult(album, Activity.RESULT_OK, new android.content.Intent().putExtra("photo_path", picked));
		((GridView) send.findViewById(R.id.gv_mblog_photogrid)).performItemClick(null, 1, 1);
		android.content.Intent editing = AppTest.nextStarted(send);
		PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, editing).setup().get();
		edit.findViewById(R.id.photo_edit_rotate).performClick();
		CropImageView crop = (CropImageView) edit.findViewById(R.id.cropImageView);
		// The crop view is drawn once onto an off-screen canvas of its own size before confirm.
		crop.draw(new Canvas(Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888)));
		edit.findViewById(R.id.confirm_photo).performClick();
		AppTest.waitFor(edit::isFinishing);
		// The editor answers with result code 131, the index it edited and the path of the file it
		// wrote.
		assertEquals(131, shadowOf(edit).getResultCode());
		assertEquals(1, shadowOf(edit).getResultIntent().getIntExtra("currentindex", -1));
		String edited = shadowOf(edit).getResultIntent().getStringExtra("primsgPath");
		assertTrue(new File(edited).length() > 0);
		// Handing the result back must replace attachment 1 with the edited path.
		shadowOf(send).receiveResult(editing, 131, shadowOf(edit).getResultIntent());
		assertEquals(edited, ((PicAttachment) SendBlogActivity.getPhotoList(send).get(1)).getPath());
		// The kept bitmap is square and narrower than the shown source, so it was cropped rather
		// than copied.
		assertEquals(edit.bitmap.getWidth(), edit.bitmap.getHeight());
		assertTrue(edit.bitmap.getWidth() < ((android.graphics.drawable.BitmapDrawable) crop.getDrawable()).getBitmap().getWidth());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPhotoShowsAfterTheEditorWasRecreated() throws Exception {
		MediaVideoListTest.mountSdCard();
		org.robolectric.android.controller.ActivityController<PhotoEditActivity> edit = Robolectric.buildActivity(PhotoEditActivity.class,
				new android.content.Intent().putExtra("flag", "optionPhotograph")).setup();
		android.content.Intent camera = AppTest.nextStarted(edit.get());
		// The camera intent names its output file in EXTRA_OUTPUT, and the shot is written there
		// before the result comes back.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
		edit.recreate(); // the system dropped the editor while the camera ran
		// The result carries no data, so the rebuilt editor must find the shot from what it kept
		// across recreate.
		shadowOf(edit.get()).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(((CropImageView) edit.get().findViewById(R.id.cropImageView)).getDrawable() != null);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sidewaysCameraPhotoForGraffitiIsTurnedAtFullSize() throws Exception {
		MediaVideoListTest.mountSdCard();
		SendBlogActivity send = Robolectric.buildActivity(SendBlogActivity.class).setup().get();
		send.findViewById(R.id.iv_mblog_toolbar_more).performClick();
		// The first entry of the more dialog, tag 0, starts the camera.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
		android.content.Intent camera = AppTest.nextStarted(send);
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", shot);
		android.media.ExifInterface exif = new android.media.ExifInterface(shot.getPath());
		// The EXIF orientation asks for a 90 degree turn, so the 400 by 300 shot must come back
		// 300 wide and 400 high.
		exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "" + android.media.ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
		// the photo is turned upright in its file and keeps its size
		java.awt.image.BufferedImage turned = javax.imageio.ImageIO.read(shot);
		assertEquals(300, turned.getWidth());
		assertEquals(400, turned.getHeight());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void brokenPhotoFileShowsTheErrorInTheEditor() throws Exception {
		File broken = new File(photo("broken.png", 40, 30));
		// The file keeps its picture name but is overwritten with plain text, so it can't be
		// decoded.
		java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
		PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class,
				new android.content.Intent().putExtra("path", broken.getPath())).setup().get();
		// The editor gives up during setup: it is already finishing and shows its error toast.
		assertTrue(edit.isFinishing());
		assertEquals("图片地址未获取到,请稍后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
