/*
 * Rebuilds a Poi from a Parcel by reading addr, dis, x, y, name, tel and ischecked in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnoto.weibo.bean.Poi;

public final class PoiCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel source) {
		// Parcel values carry no names, so this read order must match the order they were written.
		Poi p = new Poi();
		Poi.setAddr(p, source.readString());
		Poi.setDis(p, source.readDouble());
		Poi.setX(p, source.readDouble());
		Poi.setY(p, source.readDouble());
		Poi.setName(p, source.readString());
		Poi.setTel(p, source.readString());
		Poi.setIschecked(p, source.readInt());
		return p;
	}

	public final Object[] newArray(int size) {
		return new Poi[size];
	}
}
