/*
 * Holder for one ProfileGridAdapter cell: a container layout, cover and overlay images, and title
 * and subtitle texts; it keeps the owning adapter but has no behavior.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.ProfileGridAdapter;

public final class ProfileGridHolder
{
  public LinearLayout container;
  public ImageView coverImage;
  public ImageView overlayImage;
  public TextView subtitleText;
  public TextView titleText;
  final ProfileGridAdapter adapter;

  public ProfileGridHolder(ProfileGridAdapter paramProfileGridAdapter)
  {
    this.adapter = paramProfileGridAdapter;
  }
}
