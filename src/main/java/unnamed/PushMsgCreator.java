/*
 * Parcelable creator for PushMsg: reading is delegated to PushMsg's parcel constructor, and
 * newArray allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnoto.weibo.bean.PushMsg;

public final  class PushMsgCreator  implements Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		return new PushMsg(parcel, (byte) 0);
	}

	public final Object[] newArray(int i) {
		return new PushMsg[i];
	}

}
