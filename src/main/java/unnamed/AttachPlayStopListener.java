/*
 * Handles the menu shown on a long press of a sent non-text message. Only item 0 acts: if the
 * attachment is the one the adapter is currently playing, playback is stopped first, and then the
 * message at size - position - 1 is removed through destroyMessage.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

final class AttachPlayStopListener implements DialogInterface.OnClickListener {
    final AttachLongClickListener longClick;

    AttachPlayStopListener(final AttachLongClickListener pLongClick) {
        this.longClick = pLongClick;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        switch (pWhich) {
            case 0:
                // 判断是否在停止的录音是正在播放的 如果是 停止播放
                if (longClick.adapter.getPlayingPosition() == longClick.attachPosition) {
                    // Runs only when the adapter's playing position matches this attachment; the
                    // delete below runs either way.
                    longClick.adapter.destoryPlay();
                }
                // 执行删除
                DetailPriMsgAdapter.destroyMessage(longClick.adapter, DetailPriMsgAdapter.getMessages(longClick.adapter).get(DetailPriMsgAdapter.getMessages(longClick.adapter).size() -
                        longClick.position - 1));
                break;
            default:
                break;
        }
    }
}
