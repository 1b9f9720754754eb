/*
 * Orders followers by their index letter, with the "#" group handled apart from the plain string
 * order.
 */
package unnamed;

import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;

import java.util.Comparator;

public final class FollowerLetterComparator
  implements Comparator
{
  final FollowAdapter followAdapter;

  public FollowerLetterComparator(FollowAdapter paramFollowAdapter)
  {
    this.followAdapter = paramFollowAdapter;
  }

  // followers under "#" sort after all letters
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    Follower localFollower1 = (Follower)paramObject1;
    Follower localFollower2 = (Follower)paramObject2;
    // For example compare(A, #) gives -1, compare(#, A) gives 1 and compare(#, #) gives 0; other
    // pairs fall through to String.compareTo, so B comes before C.
    if (localFollower2.getLetter().equals("#"))
      return localFollower1.getLetter().equals("#") ? 0 : -1;
    if (localFollower1.getLetter().equals("#"))
      return 1;
    return localFollower1.getLetter().compareTo(localFollower2.getLetter());
  }
}
