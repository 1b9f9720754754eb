/*
 * Opens the matching editor or sender when a draft row is tapped in DraftActivity. It stores the
 * tapped draft as selected, clears its error flag, and shows a toast instead when isDraftChecked
 * reports the draft or the draft is uploading. Blog and nine-shoot drafts with status type 2 first
 * fetch their source weibo through AddService, whose reply goes to the activity's
 * responseListener. Other drafts launch SendBlogActivity, NineShootShareActivity, NVideoActivity
 * or UploadVideoActivity with request code 106. Any exception is caught and ignored, so a failed
 * tap leaves the screen as it was.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.UploadVideoActivity;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.service.AddService;

public final class DraftItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public DraftItemClickListener(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        try
        {
            // The position i indexes the drafts list directly; an out-of-range index throws and is
            // absorbed by the catch at the end.
            if(DraftActivity.getDrafts(activity) != null && !DraftActivity.getDrafts(activity).isEmpty())
            {
                DraftActivity.setSelectedDraft(activity, (DraftBean)DraftActivity.getDrafts(activity).get(i));
                if(DraftActivity.getSelectedDraft(activity) != null)
                {
                    // The error flag is cleared before the busy check, so even a tap that is
                    // refused resets it.
                    DraftActivity.getSelectedDraft(activity).setHaveError(false);
                    if(!DraftActivity.isDraftChecked(activity, DraftActivity.getSelectedDraft(activity)) && !DraftActivity.getSelectedDraft(activity).isUpLoading())
                    {
                        if(DraftActivity.getSelectedDraft(activity).getType() == DraftBean.DRAFTTYPE.DRAFT_BLOG.ordinal())
                        {
                            // A status type 2 draft needs its source status first; a source id of
                            // 0 means nothing is fetched and the tap has no further effect.
                            if(DraftActivity.getSelectedDraft(activity).getStatusType() == 2)
                            {
                                if(DraftActivity.getSelectedDraft(activity).getSourceStatusId() != 0L)
                                {
                                    // Marks the draft by storing its id under the key prefix
                                    // followed by the id in the activity's intent, the same key
                                    // that DraftUploadReceiver writes and resets.
                                    DraftActivity.getIntent(activity).putExtra((new StringBuilder()).append(DraftActivity.getExtraKeyPrefix(activity)).append(DraftActivity.getSelectedDraft(activity).getId()).toString(), DraftActivity.getSelectedDraft(activity).getId());
                                    AddService.getWeiboById(DraftActivity.getSelectedDraft(activity).getSourceStatusId(), DraftActivity.getContext(activity), activity.responseListener);
                                }
                            } else
                            {
                                DraftBlog draftblog = (DraftBlog)DraftActivity.getSelectedDraft(activity);
                                Intent intent = new Intent(activity, SendBlogActivity.class);
                                intent.putExtra("from", "CaoGaoActivity");
                                intent.putExtra("blogDraft", draftblog);
                                activity.startActivityForResult(intent, 106);
                            }
                        } else
                        if(DraftActivity.getSelectedDraft(activity).getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal())
                        {
                            // Unlike the blog branch, the nine-shoot fetch does not write the
                            // draft's marker into the intent.
                            if(DraftActivity.getSelectedDraft(activity).getStatusType() == 2)
                            {
                                if(DraftActivity.getSelectedDraft(activity).getSourceStatusId() != 0L)
                                    AddService.getWeiboById(DraftActivity.getSelectedDraft(activity).getSourceStatusId(), DraftActivity.getContext(activity), activity.responseListener);
                            } else
                            {
                                Intent intent;
                                // Drafts whose fromWhere equals FROM_NINE_SHARE reopen in
                                // NineShootShareActivity, and all other nine-shoot drafts reopen
                                // in NVideoActivity.
                                if(((DraftNine)DraftActivity.getSelectedDraft(activity)).getFromWhere() == MainConstants.FROMWHERE.FROM_NINE_SHARE.ordinal())
                                    intent = new Intent(activity, NineShootShareActivity.class);
                                else
                                    intent = new Intent(activity, NVideoActivity.class);
                                intent.putExtra("isDraftAct", true);
                                intent.putExtra("draftBean", DraftActivity.getSelectedDraft(activity));
                                intent.putExtra("fromWhere", MainConstants.FROMWHERE.FROM_DRAFT.ordinal());
                                activity.startActivityForResult(intent, 106);
                            }
                        } else
                        if(DraftActivity.getSelectedDraft(activity).getType() == DraftBean.DRAFTTYPE.DRAFT_VIDEO.ordinal())
                        {
                            // Video drafts go to UploadVideoActivity whatever their status type.
                            Intent intent = new Intent(activity, UploadVideoActivity.class);
                            intent.putExtra("draftBean", DraftActivity.getSelectedDraft(activity));
                            intent.putExtra("fromWhere", MainConstants.FROMWHERE.FROM_DRAFT.ordinal());
                            activity.startActivityForResult(intent, 106);
                        }
                    } else
                    {
                        String s = (new StringBuilder()).append(DraftActivity.getExtraKeyPrefix(activity)).append(l).append("checkget").append("\u8BF7\u52FF\u91CD\u590D\u53D1\u9001\u540C\u4E00\u8349\u7A3F").toString();
                        // Reached when the draft is checked or still uploading.
                        Toast.makeText(CalnotoApp.getInstance(), "\u8BF7\u52FF\u91CD\u590D\u53D1\u9001\u540C\u4E00\u8349\u7A3F!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        catch(Exception exception) { }
    }

    final DraftActivity activity;
}
