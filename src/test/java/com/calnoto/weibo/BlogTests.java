/*
 * These helpers make uniquely named accounts on the shared server, sign one in as the app's
 * current account, and open the main screen with its home or discover panel. They walk the
 * composer, dialogs and list rows by visible text. row rebuilds views from the adapter on every
 * lookup, and tapDialog searches the latest dialog's view tree, so both see the current state
 * rather than an old view. picture writes a real PNG file for the composer to attach.
 */
package com.calnoto.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calnoto.server.User;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Area B test helpers: accounts, the home timeline, dialogs, pictures. */
final class BlogTests {

	/**
	 * A counter shared by every caller in the JVM; together with the clock digits it keeps account
	 * names from repeating.
	 */
	private static int next;

	/** A new account on the server. */
	static User user(String base) {
		// The name is the base, the counter, an underscore and nanoTime modulo 100000: base "b8",
		// counter 3 and a clock ending in 12345 give "b83_12345".
		return AppTest.server().addUser(base + (++next) + "_" + (System.nanoTime() % 100000), "secret");
	}

	/** A new account, logged in on the server and made the app's current account (on a device with an SD card). */
	static User logIn(String base) {
		// Marks external storage as mounted before signing in, for code that checks for an SD
		// card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return logIn(user(base));
	}

	/** Logs the account in on the server and makes it the app's current account. */
	static User logIn(User u) {
		UserLoginInfo account = new UserLoginInfo();
		account.setUserId(u.id);
		account.setUserName(u.name);
		account.setAccess_token(AppTest.server().logIn(u.name));
		// Unlike AppTest.signIn, the account's user bean carries the id and the name as well.
		ArrayOfVUser user = new ArrayOfVUser();
		user.setUserId(u.id);
		user.setUserName(u.name);
		account.setUser(user);
		MainConstants.setAccount(account);
		return u;
	}

	/** The main screen; its first tab is the home timeline. */
	static TabCircleFragment home() {
		// setup resumes the activity, so its fragments are attached and the home timeline can be
		// found among them.
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof TabCircleFragment)
				return (TabCircleFragment) f;
		// Fails the test when no TabCircleFragment is attached.
		throw new AssertionError("no home timeline");
	}

	/** The main screen with the discover panel, shown by tapping its found tab. */
	static MainNewActivity discover() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.radio_found).performClick();
		return main;
	}

	/** Opens the editor from the timeline's publish menu, writes text and attaches the picture as the album returns it. */
	static SendBlogActivity compose(TabCircleFragment home, String text, String picture) throws Exception {
		home.getView().findViewById(R.id.button_menu).performClick();
		// The publish menu is a popup window, and its llayout_menu_item_two entry starts the
		// editor.
		TabCircleFragment.getPopupWindow(home).getContentView().findViewById(R.id.llayout_menu_item_two).performClick();
		return write(open(AppTest.nextStarted(home.getActivity())), text, picture);
	}

	/** Writes text in the editor and attaches the picture as the album returns it. */
	static SendBlogActivity write(SendBlogActivity send, String text, String picture) {
		((EditText) send.findViewById(R.id.et_mblog_content)).setText(text);
		send.findViewById(R.id.fl_mblog_bottom_picture).performClick();
		// The picture area opens a dialog, and its album row is chosen by the literal text.
		tapDialog("从相册选择");
		// The album activity is never built; its intent is taken only so the result can be matched
		// to it.
		Intent album = AppTest.nextStarted(send);
		PicAttachment chosen = new PicAttachment();
		chosen.setPath(picture);
		chosen.setThumnailPath(picture);
		// The attachment is marked selected and uses the same file for the picture and its
		// thumbnail.
		chosen.setSelected(true);
		ArrayList<PicAttachment> photos = new ArrayList<PicAttachment>();
		photos.add(chosen);
		// receiveResult calls the editor's onActivityResult as if the album had returned RESULT_OK
		// with the photo_path list.
		shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("photo_path", photos));
		return send;
	}

	/** Waits until the timeline shows a blog with this text; returns its row. */
	static View row(TabCircleFragment home, String content) {
		final View[] row = new View[1];
		// Fails with "timed out" after 10 s if no row ever shows the text.
		AppTest.waitFor(() -> (row[0] = row(TabCircleFragment.getAdapter(home), content)) != null);
		return row[0];
	}

	static View row(android.widget.BaseAdapter adapter, String content) {
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Passing no convertView builds a fresh view each time, so the row reflects the
			// adapter's data at that moment.
			View v = adapter.getView(i, null, null);
			// Only the first row whose blog_contextTView text equals content exactly is returned.
			if (v != null && content.equals(text(v, R.id.blog_contextTView)))
				return v;
		}
		return null;
	}

	static String text(View v, int id) {
		// The id must name a TextView inside v; otherwise this throws a ClassCastException or a
		// NullPointerException.
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the row of the latest dialog (built in code) that shows this text. */
	static void tapDialog(String label) {
		// Only the most recent dialog is searched, and the first match in depth-first order is
		// clicked.
		View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
		if (v == null)
			throw new AssertionError("no " + label);
		v.performClick();
	}

	private static View find(View v, String label) {
		// Matching compares the whole text exactly, so a label with extra spaces or a count added
		// to it is not found.
		if (v instanceof android.widget.TextView && label.equals(((android.widget.TextView) v).getText().toString()))
			return v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View f = find(((android.view.ViewGroup) v).getChildAt(i), label);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Starts the activity the intent names, as the app would. */
	static <T extends Activity> T open(Intent intent) throws Exception {
		return AppTest.open(intent);
	}

	/** A small PNG picture in the app's files. */
	static String picture(Activity a, String name) throws Exception {
		// A 64 by 48 RGB image with one pixel of colour 0x2a6fdb per column, at y = x % 48; column
		// 50, for example, sets row 2.
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			img.setRGB(x, x % 48, 0x2a6fdb);
		File f = new File(a.getFilesDir(), name);
		// ImageIO writes the file as PNG in the app's files directory, and the path is returned
		// the way the album would return it.
		ImageIO.write(img, "png", f);
		return f.getPath();
	}
}
