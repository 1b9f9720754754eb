/*
 * Handles a tap on a private-message attachment by branching on the message's attach type. Type 2
 * opens a single-picture viewer with the URL rewritten by MiscUtils.convertPicURLDimensions3. Type
 * 6 toggles speech playback through the adapter, and type 7 hands the video URL to the adapter's
 * media player. Any other type does nothing. The message is always found at index size - position
 * - 1, so row positions count back from the end of the messages list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class AttachClickListener implements View.OnClickListener {
    /**
     * Supplies the messages, context, speech toggling and media player used on each tap.
     */
    final DetailPriMsgAdapter adapter;
    /**
     * Row position, mapped to list index size - position - 1; with 5 messages, position 0 selects
     * index 4, the last message.
     */
    final int position;
    final DetailPriMsgAdapter.MsgHolder holder;
    /**
     * Passed unchanged, together with itemIndex and the holder, to
     * DetailPriMsgAdapter.toggleSpeech.
     */
    final int playPosition;
    final int itemIndex;

    public AttachClickListener(final DetailPriMsgAdapter adapter, final int pPosition, final DetailPriMsgAdapter.MsgHolder pHolder,
            final int pPlayPosition, final int pItemIndex) {
        this.adapter = adapter;
        this.position = pPosition;
        this.holder = pHolder;
        this.playPosition = pPlayPosition;
        this.itemIndex = pItemIndex;
    }

    @Override
    public void onClick(final View pV) {
        // 单张图片查看
        if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType() == 2) {
            ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isLocalCache = false;
            // The isLocalCache flag is cleared for every type-2 tap, even when there is no URL and
            // no viewer opens. The context must be a DetailPriMsgActivity, or the cast throws
            // ClassCastException.
            if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachURL() != null) {
                final Intent intent = new Intent();
                intent.setClass(DetailPriMsgAdapter.getContext(adapter), MultipleScrollPicture.class);
                intent.putExtra("flag", "single");
                intent.putExtra("imageUrl", MiscUtils.convertPicURLDimensions3(DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachURL()));
                DetailPriMsgAdapter.getContext(adapter).startActivity(intent);
            }
            // 语音点击事件
        } else if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType() == 6) {
            DetailPriMsgAdapter.toggleSpeech(adapter, holder, DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1), playPosition, itemIndex);
        } else if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType() == 7) {
            // Starts playback with the video URL, an empty string, 0 and false; unlike the picture
            // branch, this branch does not check the URL for null.
            DetailPriMsgAdapter.getShowMedia(adapter)
                    .livePlayer(DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachVideoUrl(), "", 0, false);
        }
    }
}
