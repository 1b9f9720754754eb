/*
 * Holds one blog picture's url and size and turns the url into sized thumbnail urls. The nested
 * naming strategy renames the three fields when the bean is written for an upload. Every size
 * helper goes through getGridImageUrlBySize, which hands only http urls to MiscUtils.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.JsonUtils;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.Serializable;

/**
 * A picture of a blog: url, and width and height as text (json img_url, img_w, img_h).
 */
public class GridImageBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gridImageUrl;
	/**
	 * Width and height stay as text, as in the json, and are never parsed here.
	 */
	private String width;
	private String height;

	/**
	 * Json names of the fields for the upload request's "images" (JsonUtils.writeToString).
	 */
	public static class ForUploadImgPropertyNamingStrategy extends JsonUtils.PropertyNamingStrategy {

		@Override
		public String translate(String propertyName) {
			// Any property other than these three keeps its own Java name.
			if ("gridImageUrl".equals(propertyName))
				return "img_url";
			if ("width".equals(propertyName))
				return "img_w";
			if ("height".equals(propertyName))
				return "img_h";
			return propertyName;
		}
	}

	public String getGridImageUrl() {
		return gridImageUrl;
	}

	public void setGridImageUrl(String gridImageUrl) {
		this.gridImageUrl = gridImageUrl;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Url of a thumbnail of the given size. Null stays null, blank gives "", a local path
	 * (not http) comes back unchanged.
	 */
	public String getGridImageUrlBySize(int width, int height) {
		if (gridImageUrl == null)
			return null;
		// Because of trim(), a url made only of spaces also gives "".
		if (gridImageUrl.trim().equals(""))
			return "";
		if (!gridImageUrl.startsWith("http"))
			return gridImageUrl;
		return MiscUtils.convertPicURLDimension4(gridImageUrl, width, height);
	}

	public String getGridImageUrlByScreen() {
		// Uses the screen width for both sides, giving a square thumbnail as wide as the screen.
		return getGridImageUrlBySize(MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH);
	}

	/**
	 * Same path as the screen variant, but with a fixed square size that does not depend on the
	 * device.
	 */
	public String getGridImageUrlBySizeSmall() {
		return getGridImageUrlBySize(304, 304);
	}
}
