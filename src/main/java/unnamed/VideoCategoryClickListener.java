/*
 * Item click handler that records the tapped category on the activity. It returns the category to
 * the caller with RESULT_OK as a Serializable extra under videoCategoryBean, then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.SelectVideoCategoryActivity;
import com.calnoto.weibo.bean.VideoCategoryBean;

/**
 * 视频分类列表项点击事件处理函数，点击后返回至上一个Activity
 */
public final class VideoCategoryClickListener implements AdapterView.OnItemClickListener {
    final SelectVideoCategoryActivity activity;

    public VideoCategoryClickListener(SelectVideoCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's category list directly, so the list must be in the same
        // order as the rows shown.
        SelectVideoCategoryActivity.setSelectedCategory(activity, (VideoCategoryBean) SelectVideoCategoryActivity.getCategoryList(activity).get(position));
        // set the result of this activity;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoCategoryBean", SelectVideoCategoryActivity.getSelectedCategory(activity));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
