/*
 * Callbacks an uploader reports through: progress, completion with server file name, and failure.
 */
package com.calnoto.weibo.upload;

public interface UploadListener {
	void uploadProgress(UploadBean bean, String progress);

	// 返回上传到服务器上视频名
	String onUploadOver(UploadBean bean, String videoName);

	// 上传出错
	void onUploadError(UploadBean bean);


}
