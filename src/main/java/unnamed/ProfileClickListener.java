/*
 * Opens the profile of a blog's author from a blog row and then calls the adapter's destoryPlay.
 * An account id of 0 leads to the login prompt instead. Taps inside the two profile activities do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class ProfileClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;

	public ProfileClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog) {
		this.adapter = adapter;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		if (MainConstants.getAccount().getUserId() != 0) {
			// 在个人主页中点击头像不跳转个人详情界面
			if (WeiboAdapter.getFromWhere(adapter) != null
					&& (WeiboAdapter.getFromWhere(adapter).equals("MyProfileActivity") || WeiboAdapter.getFromWhere(adapter)
							.equals("OtherProfileActivity")))
				return;
			else {
				Intent intent = new Intent(WeiboAdapter.getContext(adapter),
						OtherProfileActivity.class);
				// The adapter's blog praise type decides the extra. True passes only the author's
				// name under "userName", and false passes the whole user under "user", so the
				// profile screen receives one key or the other.
				if (WeiboAdapter.getBlogPraiseType(adapter)) {
					intent.putExtra("userName", blog.getUserName());
				} else {
					intent.putExtra("user", blog.getUser());
				}
				WeiboAdapter.getContext(adapter).startActivity(intent);
				adapter.destoryPlay();
			}
		} else {
			// As in the praise handler, an "unClickable" source suppresses the login prompt.
			if (WeiboAdapter.getFromWhere(adapter) != null
					&& WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
				return;
			}
			UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
		}
	}
}
