/*
 * Plain holder with public fields for the avatar, icons, texts and container of one friend list
 * row; it has no behavior.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FriendItemHolder
{
  public ImageView avatar;
  public ImageView attentionIcon;
  public TextView nameText;
  public TextView contentText;
  public TextView timeText;
  public ImageView vipIcon;
  public RelativeLayout container;
}
