/*
 * Sends the stored run-log rows to the server at most once an hour. checkUploadData compares the
 * saved time of the last upload with the clock and takes every row from RunLogService. It saves
 * the new time only when there was something to send, joins the rows into one JSON array string
 * and posts it with the account's uid and token through VolleyTools; the two listeners receive the
 * outcome.
 */
package com.calnoto.weibo.service;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.List;

import unnamed.UploadErrorListener;
import unnamed.UploadResponseListener;

/**
 * 定时上传客户端运行日志（RunLogService写下的行）。BackstageService每分钟调用一次
 * checkUploadData，距上次上传不足一小时则什么都不做。
 */
public class UploadDataService {

	private static final long UPLOAD_INTERVAL = 60 * 60 * 1000;
	private static final String KEY_LAST_UPLOAD = "runlog_last_upload";

	public void checkUploadData(PreferencesUtils preferencesUtils) {
		long now = System.currentTimeMillis();
		// With no saved time the default of 0 lets the first call through.
		if (now - preferencesUtils.getLong(KEY_LAST_UPLOAD, 0) < UPLOAD_INTERVAL) {
			return;
		}
		// The rows leave the file as they are sent, so a failed upload drops them rather than
		// sending them twice.
		List rows = RunLogService.takeLogs();
		if (rows == null || rows.isEmpty()) {
			return;
		}
		// Saved only after rows were found, so an empty log does not push the next attempt back by
		// an hour.
		preferencesUtils.putLong(KEY_LAST_UPLOAD, now);
		StringBuilder logs = new StringBuilder("[");
		// Each row is already a JSON array, so joining them with commas gives an array of arrays,
		// e.g. [["a"],["b"]].
		for (int i = 0; i < rows.size(); i++) {
			if (i > 0) {
				logs.append(",");
			}
			logs.append(rows.get(i));
		}
		logs.append("]");
		LogUtil.i("UploadDataService upload " + rows.size() + " rows");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("logs", logs.toString());
		params.put("uid", "" + MainConstants.getAccount().getUserId());
		// The access_token parameter is left out entirely when the account has no token.
		if (MainConstants.getAccount().getAccess_token() != null) {
			params.put("access_token", MainConstants.getAccount().getAccess_token());
		}
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_CLIENT_UPLOAD_USER_ACTIVITY, params, new UploadResponseListener(this), new UploadErrorListener(this));
	}
}
