/*
 * Per-row cache of a folder cell's cover, name and count views, tied to the adapter that created
 * it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.FolderAdapter;

public final class FolderViewHolder
{
  public TextView countView;
  public ImageView coverView;
  public TextView nameView;
  final FolderAdapter folderAdapter;

  public FolderViewHolder(FolderAdapter paramFolderAdapter)
  {
    this.folderAdapter = paramFolderAdapter;
  }
}
