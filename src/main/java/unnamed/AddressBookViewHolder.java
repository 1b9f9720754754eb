/*
 * Plain holder with public fields and no behaviour. One instance keeps the views of a single row,
 * which its users read and write directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one AddressBookAdapter row. verifiedIcon and contentText show the follow state and
 * are handed to the follow request, which updates them.
 */
public final class AddressBookViewHolder {
	public ImageView avatarImage;
	public ImageView certIcon;
	public TextView nameText;
	public TextView infoText;
	public View itemLayout;
	public View attentionLayout;
	public ImageView verifiedIcon;
	public TextView contentText;
}
