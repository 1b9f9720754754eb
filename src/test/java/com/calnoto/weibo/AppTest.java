/*
 * Helpers shared by the Robolectric tests reach one shared CalnotoServer, put a signed-in account
 * into MainConstants, and drive the main looper so answers posted from network worker threads get
 * delivered. waitFor and settle both poll against a 10-second deadline, idling the looper for 20
 * ms and sleeping 10 ms each round. nextStarted builds on waitFor, and open turns the intent it
 * returns into a resumed activity. QueryProvider leaves only query for a test to supply.
 */
package com.calnoto.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calnoto.server.CalnotoServer;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the backend stand-in, waiting for the network, and following started activities. */
public final class AppTest {

	public static CalnotoServer server() {
		return CalnotoServer.startShared();
	}

	/** Signs the user in (an account made when new) as a login would; returns the uid. */
	static int signIn(String name) {
		// An account with this name is reused, so two calls with one name give the same uid; the
		// password is set only when the account is created.
		CalnotoServer s = server();
		if (s.user(name) == null)
			s.addUser(name, "secret");
		UserLoginInfo account = new UserLoginInfo();
		account.setUserId(s.user(name).id);
		account.setUserName(name);
		account.setAccess_token(s.logIn(name));
		// Unlike BlogTests.logIn, the user bean here is left empty, with no id or name set.
		account.setUser(new ArrayOfVUser());
		MainConstants.setAccount(account);
		return s.user(name).id;
	}

	/** Runs the main looper until the condition holds (network answers arrive from worker threads). */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is fixed before the first check, so a condition that already holds returns
		// without running the looper at all.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// The check comes before idling, so once 10 000 ms pass without the condition holding,
			// the test fails with "timed out" and no extra round runs.
			Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			// idleFor advances the paused main looper's clock by 20 ms and runs tasks due in that
			// window, including delayed ones. The real sleep then gives worker threads time to
			// post more.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Interruption becomes an unchecked exception, so callers and their lambdas need
				// no throws clause.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Runs the main looper until every request asked so far is answered (10 s at most), so that no
	 * late answer reaches the next test's account or screens.
	 */
	public static void settle() {
		// The requests in flight are read by reflection from the queue's private field mCurrent.
		// If that field is missing, the test fails with an AssertionError.
		com.android.volley.RequestQueue queue = com.calnoto.weibo.volleyutils.VolleyTools.getRequestQueue();
		long end = System.currentTimeMillis() + 10000;
		try {
			java.lang.reflect.Field current = queue.getClass().getDeclaredField("mCurrent");
			current.setAccessible(true);
			while (System.currentTimeMillis() < end) {
				// The set is read while holding the queue's monitor, so code that also locks the
				// queue cannot change it mid-read.
				synchronized (queue) {
					// An empty set returns at once. Unlike waitFor, running out of the 10 s
					// returns quietly instead of failing.
					if (((java.util.Set<?>) current.get(queue)).isEmpty())
						return;
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				Thread.sleep(10);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the activity to start another one and returns that intent. */
	public static Intent nextStarted(Activity activity) {
		// A one-element array lets the lambda hand back the intent it found, since a lambda can
		// only capture effectively final locals.
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns from the shadow's queue. Each call
		// therefore yields the next start, and an intent taken here is not seen again.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's explicit component. An intent without one fails here
		// with a NullPointerException, and an unknown class name with ClassNotFoundException.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so the returned activity is
		// resumed and its views are attached.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** A content provider that only answers queries (the system's media store or contacts, as a test fills them). */
	public abstract static class QueryProvider extends ContentProvider {
		/**
		 * Creation always reports success, so the provider can be registered and queried.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are ignored: insert returns no Uri, and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
