/*
 * Groups one gallery folder's name with the list of its pictures. filePaths is a raw List, so
 * callers must know the element type they stored and cast it on read.
 */
package com.calnoto.weibo.bean;

import java.util.List;

/**
 * An album folder of the phone gallery and its pictures (PicAttachment).
 */
public class PhotoFolder {
	private String folderName;
	private List filePaths;

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public List getFilePaths() {
		return filePaths;
	}

	public void setFilePaths(List filePaths) {
		this.filePaths = filePaths;
	}
}
