/*
 * Describes one picture chosen for a post: its source path, an optional smaller copy, a selection
 * flag and a drawing flag, serializable with a fixed version id.
 */
package com.calnoto.weibo.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A picture picked for a blog. Equal by path, so a picture picked again matches the first one.
 */
public class PicAttachment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String path;
	private String thumnailPath; // smaller copy made for sending
	private boolean selected;
	private boolean tuya; // a drawing (graffiti)

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumnailPath() {
		return thumnailPath;
	}

	public void setThumnailPath(String thumnailPath) {
		this.thumnailPath = thumnailPath;
	}

	/**
	 * The file to show and send: the smaller copy when there is one.
	 */
	public String getGoodPath() {
		// TextUtils.isEmpty treats null and "" alike. So with thumnailPath "" and path "/a.jpg"
		// the result is "/a.jpg".
		return TextUtils.isEmpty(thumnailPath) ? path : thumnailPath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isTuya() {
		return tuya;
	}

	public void setTuya(boolean tuya) {
		this.tuya = tuya;
	}

	@Override
	public boolean equals(Object o) {
		// Only path is compared; selected, tuya and the thumbnail are ignored. Two attachments
		// whose paths are both null count as equal, because TextUtils.equals(null, null) is true.
		return o instanceof PicAttachment && TextUtils.equals(path, ((PicAttachment) o).path);
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, with null giving 0, so equal
		// attachments always share a hash in sets and maps.
		return path == null ? 0 : path.hashCode();
	}
}
