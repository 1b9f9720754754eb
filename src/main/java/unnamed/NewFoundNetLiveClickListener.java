/*
 * Opens the net live details screen for one found live entry, passing its lid as nlid_code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.LogUtil;

public final class NewFoundNetLiveClickListener
  implements View.OnClickListener
{
  final NewFoundNetLiveAdapter adapter;
  final NewFoundNetLive live;

  public NewFoundNetLiveClickListener(NewFoundNetLiveAdapter paramNewFoundNetLiveAdapter, NewFoundNetLive paramNewFoundNetLive)
  {
    this.adapter = paramNewFoundNetLiveAdapter;
    this.live = paramNewFoundNetLive;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The entry's live url is logged before any check runs.
    LogUtil.d(String.format("NewFoundNetLiveAdapter url:%s startActivity", new Object[] { this.live.getLiveurl() }));
    // The context is read directly from the adapter's context field.
    Intent localIntent = new Intent(this.adapter.context, NetLiveDetailsAct.class);
    localIntent.putExtra("nlid_code", this.live.getLid());
    // A null or empty lid shows a long toast and stops here, so the details screen never opens
    // without an id.
    if ((this.live.getLid() == null) || ("".equals(this.live.getLid())))
    {
      Toast.makeText(this.adapter.context, "直播ID不能为null", Toast.LENGTH_LONG).show();
      return;
    }
    this.adapter.context.startActivity(localIntent);
  }
}
