/*
 * Parcelable creator that rebuilds a follower group from a parcel by reading its ID and then its
 * name. It also allocates typed arrays of groups.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

public final class FollowerGroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayOfTMicroBlogFollowerGroup group = new ArrayOfTMicroBlogFollowerGroup();
        // The reads must follow the order in which the group was written: an int first, then a
        // string.
        ArrayOfTMicroBlogFollowerGroup.assignGroupID(group, parcel.readInt());
        ArrayOfTMicroBlogFollowerGroup.assignGroupName(group, parcel.readString());
        return group;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ArrayOfTMicroBlogFollowerGroup[size];
    }
}
