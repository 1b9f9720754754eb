/*
 * Runnable that, when run, clears any animation on the grid holder's selecteTag view; the
 * constructor only stores the activity references and the holder, and sets the animating flag.
 */
package unnamed;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.adapter.GridViewHolder;

public final class AlbumTagAnimationReset implements Runnable {
    final AlbumActivity activity;
    private AlbumActivity albumActivity;
    private GridViewHolder holder;
    private boolean animating;
    
    public AlbumTagAnimationReset(final AlbumActivity activity,
            AlbumActivity albumActivity,GridViewHolder holder){
        this.activity = activity;
        this.albumActivity = albumActivity;
        this.holder = holder;
        animating = true;
    }
    
    @Override
    public final void run() {
        // The holder must be non-null when the runnable executes, because it is dereferenced
        // without a check.
        holder.selecteTag.clearAnimation();
    }
}
