/*
 * Writes the activity's follow list into the database table the activity names, in chunks, then
 * marks the table as existing so that search can query it.
 */
package unnamed;

import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.sqlite.DB;

import java.util.List;

public final class FriendsSaveRunnable implements Runnable {

	final MyFriendsActivity activity;

	public FriendsSaveRunnable(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void run() {
		DB.getInstance(activity).createTable(MyFriendsActivity.getTableName(activity));
		int count = MyFriendsActivity.getFollowList(activity).size();
		// save in chunks of 3000 rows
		int partitions = count / 3000;
		if (partitions > 0) {
			// Example: 7500 follows give partitions 2 and chunks 0–3000, 3000–6000 and 6000–7500;
			// at exactly 6000 the last chunk is empty, and fewer than 3000 are saved in one call.
			for (int i = 0; i <= partitions; i++) {
				List followParts = MyFriendsActivity.getFollowList(activity).subList(i * 3000,
						i == partitions ? count : (i + 1) * 3000);
				MyFriendsActivity.saveFollows(activity, followParts);
			}
		} else
			MyFriendsActivity.saveFollows(activity, MyFriendsActivity.getFollowList(activity));
		// The table is marked only after every chunk is written, so search does not run against a
		// partly saved list.
		MyFriendsActivity.markTableExist(activity);
	}

}
