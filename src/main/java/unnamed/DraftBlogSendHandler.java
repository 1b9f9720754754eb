/*
 * Reacts to message 1111 by opening SendBlogActivity for a repost draft. It uses the blog that
 * DraftActivity holds, which DraftBlogResponseListener stores, together with the selected draft.
 * If the blog's type is not 1 and its reposted blog has a null or empty user name, it only shows a
 * long toast with the str_weibo_deleted text. Other message codes are ignored.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.DraftBlog;

public final class DraftBlogSendHandler extends Handler
{

    public DraftBlogSendHandler(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 1111)
        {
            if(DraftActivity.getMicroBlogs(activity).getBlogType() != 1 && DraftActivity.getMicroBlogs(activity).getReBlog() != null && (DraftActivity.getMicroBlogs(activity).getReBlog().getUserName() == null || "".equals(DraftActivity.getMicroBlogs(activity).getReBlog().getUserName())))
            {
                Toast.makeText(DraftActivity.getContext(activity), DraftActivity.getContext(activity).getString(R.string.str_weibo_deleted), Toast.LENGTH_LONG).show();
            } else
            {
                // The selected draft is cast to DraftBlog, so this path assumes a blog draft was
                // chosen; it travels with the intent under "blogDraft".
                DraftBlog draftblog = (DraftBlog)DraftActivity.getSelectedDraft(activity);
                Intent intent = new Intent(activity, SendBlogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("blogType", 2);
                bundle.putInt("fromID", DraftActivity.getMicroBlogs(activity).getFromID());
                bundle.putInt("blogID", DraftActivity.getMicroBlogs(activity).getId());
                bundle.putBoolean("isReBlog", false);
                bundle.putInt("ReAttachType", DraftActivity.getMicroBlogs(activity).getAttachType());
                bundle.putString("userName", DraftActivity.getMicroBlogs(activity).getUserName());
                bundle.putString("reUserName", DraftActivity.getMicroBlogs(activity).getReBlog() != null ? DraftActivity.getMicroBlogs(activity).getReBlog().getUserName() : null);
                bundle.putSerializable("blog", DraftActivity.getMicroBlogs(activity));
                // Text is prefilled only when fromID is positive, built as "//@" + user name + ":"
                // + content; for example, user name "u1" and content "hi" give "//@u1:hi".
                if(DraftActivity.getMicroBlogs(activity).getFromID() > 0)
                    bundle.putString("blogContent", (new StringBuilder()).append("//@").append(DraftActivity.getMicroBlogs(activity).getUserName()).append(":").append(DraftActivity.getMicroBlogs(activity).getContent()).toString());
                intent.putExtras(bundle);
                intent.putExtra("from", "CaoGaoActivity");
                intent.putExtra("blogDraft", draftblog);
                // Request code 106 is the same one DraftItemClickListener uses when it opens a
                // draft for editing.
                activity.startActivityForResult(intent, 106);
            }
        }
    }

    final DraftActivity activity;
}
