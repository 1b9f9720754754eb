/*
 * Tests the picture viewer under Robolectric, with the test server serving every image. The first
 * test builds a grid adapter over three image URLs and clicks the middle cell. The viewer that
 * starts must then show position 2 of 3, and tapping download must save that picture. The second
 * test opens the viewer directly on five pictures, pages once to the right and saves the page it
 * lands on. A saved file is found by polling for a name built from the picture URL's hashCode plus
 * ".jpg" in MainConstants.URL_PHOTO.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.ImageGridAdapter;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** A blog's pictures open full screen from its picture grid, and one is saved to the phone. */
@RunWith(RobolectricTestRunner.class)
public class MediaPictureTest {

	@Test
	public void gridPictureOpensFullScreenAndSaves() throws Exception {
		// Storage must report mounted before the viewer tries to write into the external photo
		// folder.
		MediaVideoListTest.mountSdCard();
		String img = AppTest.server().baseUrl() + "img.videoweibo.example/";
		ArrayList<GridImageBean> images = new ArrayList<GridImageBean>();
		// The first and third URLs are identical and only the middle one differs, so the saved
		// file name proves the clicked picture was the one kept.
		for (String path : new String[] { "cover/start.png", "uphoto/000/000/000/undefine.jpg", "cover/start.png" }) {
			GridImageBean image = new GridImageBean();
			image.setGridImageUrl(img + path);
			images.add(image);
		}
		Activity blog = Robolectric.buildActivity(Activity.class).setup().get();
		ImageGridAdapter grid = new ImageGridAdapter(images, blog);
		// Clicking zero-based position 1 of three items gives a one-based counter of "2" and a
		// total of "3".
		grid.getView(1, null, new GridView(blog)).performClick();
		MultipleScrollPicture pictures = AppTest.open(AppTest.nextStarted(blog));
		assertEquals("2", ((TextView) pictures.findViewById(R.id.counter)).getText().toString());
		assertEquals("3", ((TextView) pictures.findViewById(R.id.total_pic)).getText().toString());
		// the title says "加载中..." until a picture arrives from the server; the one shown is kept to save
		AppTest.waitFor(() -> pictures.findViewById(R.id.activity_title).getVisibility() == View.GONE
				&& MultipleScrollPicture.getDrawingCache(pictures) != null);
		pictures.findViewById(R.id.mutiple_download_art_pic).performClick();
		// The name is String.hashCode of the full middle URL, the same string the grid held at
		// index 1.
		File saved = new File(MainConstants.URL_PHOTO, (img + "uphoto/000/000/000/undefine.jpg").hashCode() + ".jpg");
		AppTest.waitFor(saved::exists);
	}

	@Test
	public void picturePagedToTheFourthSaves() throws Exception {
		MediaVideoListTest.mountSdCard();
		ArrayList<GridImageBean> images = new ArrayList<GridImageBean>();
		for (int i = 0; i < 5; i++) {
			GridImageBean image = new GridImageBean();
			// The "?" plus index suffix makes five distinct URLs, and so five distinct file names,
			// while the server still answers with the same picture.
			image.setGridImageUrl(AppTest.server().baseUrl() + "img.videoweibo.example/cover/start.png?" + i);
			images.add(image);
		}
		MultipleScrollPicture pictures = Robolectric.buildActivity(MultipleScrollPicture.class, new android.content.Intent()
				.putExtra("flag", "multiple").putExtra("imgGridList", images).putExtra("position", 2)).setup().get();
		AppTest.waitFor(() -> MultipleScrollPicture.getDrawingCache(pictures) != null);
		// the next page was loaded beside the shown one; paged to, it is the one saved
		MultipleScrollPicture.getViewPager(pictures).setCurrentItem(3);
		pictures.findViewById(R.id.mutiple_download_art_pic).performClick();
		// Passes on any latest toast except the one asking to wait for the HD image.
		org.junit.Assert.assertNotEquals(pictures.getString(R.string.wait_for_hd_image), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		File saved = new File(MainConstants.URL_PHOTO, images.get(3).getGridImageUrl().hashCode() + ".jpg");
		AppTest.waitFor(saved::exists);
	}
}
