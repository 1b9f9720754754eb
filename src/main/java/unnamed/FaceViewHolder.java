/*
 * Per-cell holder for the face grid: keeps the owning FaceAdapter, fixed at construction, plus a
 * public mutable ImageView field.
 */
package unnamed;

import android.widget.ImageView;

import com.calnoto.weibo.emotion.FaceAdapter;

public final   class FaceViewHolder {

	final FaceAdapter adapter;

	private FaceViewHolder(FaceAdapter adapter) {
		this.adapter = adapter;
	}

	public FaceViewHolder(FaceAdapter adapter, byte marker) {
		this(adapter);
	}

	public ImageView imageView;

}
