/*
 * Orders sound entries by their order value, lower first, for sorting the music list.
 */
package unnamed;

import com.calnoto.weibo.bean.SoundBean;
import com.calnoto.weibo.player.NVideoActivity;

import java.util.Comparator;

/**
 * 排序声音
 *
 */
public final class NVideoActivitySoundComparator implements Comparator<Object>{
	final NVideoActivity activity;

	public NVideoActivitySoundComparator(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		SoundBean b1 = (SoundBean) obj1;
		SoundBean b2 = (SoundBean) obj2;
		// A null on either side compares as equal; equal orders return 1, so ties never yield 0.
		if(null == b1 || null == b2){
			return 0;
		}else{
			if(b1.getOrder() < b2.getOrder()){
				return -1;
			}else{
				return 1;
			}
		}
	}
}
