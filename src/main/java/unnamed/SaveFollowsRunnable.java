/*
 * Creates the followers table and saves the activity's follower list in slices of up to 3000. It
 * then marks the table as existing.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.sqlite.DB;

import java.util.List;

/**
 * 保存关注列表的线程，每次保存3000条
 */
public final class SaveFollowsRunnable implements Runnable {
    final SelectFriendsActivity activity;

    public SaveFollowsRunnable(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DB.getInstance(activity).createTable(SelectFriendsActivity.getTableName(activity));
        int targetSize = SelectFriendsActivity.getFollowers(activity).size();
        int batch = 3000;
        // cycles counts full batches, and the last pass takes what remains. For example, 7000
        // followers give cycles 2 and slices 0-3000, 3000-6000 and 6000-7000. With 6000 followers
        // the final slice is 6000-6000, which is empty. Fewer than 3000 are saved in one call.
        int cycles = targetSize / batch;
        if (cycles > 0) {
            for (int i = 0; i <= cycles; i++) {
                int toIndex = batch * (i + 1);
                if (i == cycles) {
                    toIndex = targetSize;
                }
                List<Follower> subData = SelectFriendsActivity.getFollowers(activity).subList(i * batch, toIndex);
                SelectFriendsActivity.saveFollowers(activity, subData);
            }
        } else {
            SelectFriendsActivity.saveFollowers(activity, SelectFriendsActivity.getFollowers(activity));
        }

        SelectFriendsActivity.setTableExists(activity);
    }
}
