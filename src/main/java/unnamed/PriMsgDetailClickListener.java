/*
 * Opens DetailPriMsgActivity for one private message, passing the message and its list position as
 * extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.adapter.PriMsgAdapter;
import com.calnoto.weibo.bean.PriMessage;

public final class PriMsgDetailClickListener
  implements View.OnClickListener
{
  final PriMsgAdapter adapter;
  final PriMessage message;
  final int position;

  public PriMsgDetailClickListener(PriMsgAdapter paramPriMsgAdapter, PriMessage paramPriMessage, int paramInt)
  {
    this.adapter = paramPriMsgAdapter;
    this.message = paramPriMessage;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(PriMsgAdapter.getContext(this.adapter), DetailPriMsgActivity.class);
    PriMessage localPriMessage = this.message;
    localIntent.putExtra("primessage", localPriMessage);
    localIntent.putExtra("position", this.position);
    ((Activity)PriMsgAdapter.getContext(this.adapter)).startActivityForResult(localIntent, 136);
  }
}
