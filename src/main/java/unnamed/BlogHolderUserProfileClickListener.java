/*
 * Handles a tap meant to open a blog item's author profile. userName screens out two screen names
 * and is passed to the login prompt, and useUserName picks which extra OtherProfileActivity
 * receives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

/**
 * Opens OtherProfileActivity from an item. userName is also compared against screen names.
 */
public final class BlogHolderUserProfileClickListener implements View.OnClickListener {
    final BlogHolder holder;
    final String userName;
    final boolean useUserName;
    final ArrayOfVMicroBlog blog;

    public BlogHolderUserProfileClickListener(BlogHolder holder, String userName, boolean useUserName, ArrayOfVMicroBlog blog) {
        this.holder = holder;
        this.userName = userName;
        this.useUserName = useUserName;
        this.blog = blog;
    }

    /**
     * The nested if has no braces, so both the login check and the intent block sit inside the
     * screen-name test.
     */
    @Override
    public final void onClick(View v) {
        // Clicks do nothing when userName is "MyProfileActivity" or "OtherProfileActivity"; null
        // passes. A user id of 0 gets a login prompt.
        if (userName == null ||
                !userName.equals("MyProfileActivity") &&
                        !userName.equals("OtherProfileActivity"))
            if (MainConstants.getAccount().getUserId() == 0)
                UIUtils.loginAttention(BlogHolder.getContext(holder), userName);
            else {
                // The userName field itself is never sent. The extra comes from blog.getUserName,
                // so the field only affects the filter and the login prompt.
                Intent intent = new Intent(BlogHolder.getContext(holder), OtherProfileActivity.class);
                // useUserName decides whether the profile gets the item's user name or its user
                // object.
                if (useUserName)
                    intent.putExtra("userName", blog.getUserName());
                else
                    intent.putExtra("user", blog.getUser());
                BlogHolder.getContext(holder).startActivity(intent);
            }
    }
}
