/*
 * Parcelable creator for UnReadCount: reading is delegated to UnReadCount's parcel constructor,
 * and newArray allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnoto.weibo.bean.UnReadCount;

public final class UnReadCountCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel source) {
		return new UnReadCount(source, (byte) 0);
	}

	public final Object[] newArray(int size) {
		return new UnReadCount[size];
	}

}
