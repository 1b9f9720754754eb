/*
 * Downloads the file at the URL given to the three-argument constructor into
 * MainConstants.URL_LOCAL on a background thread, then opens the system package installer on the
 * saved file. onPreExecute creates the ProgressDialog that onProgressUpdate, onPostExecute,
 * onCancelled and stopDownload later update or dismiss. doInBackground returns the local path when
 * the copy finishes and null on any failure, and onPostExecute chooses between the install and
 * error branches on that value.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.net.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.NumberFormat;

import unnamed.DownloadApkCancelListener;
import unnamed.DownloadKeyListener;

public class DownloadApkTask extends AsyncTask<String, String, String> {

	private static String logTag = "DownloadTask";
	private ProgressDialog progressDialog;
	private Context context;
	private String url;
	private String title = "";
	/**
	 * Set by stopDownload and checked once per chunk in the copy loop, so a stop ends the copy at
	 * the next read.
	 */
	private boolean cancelled = false;

	public DownloadApkTask() {

	}

	public DownloadApkTask(Context context, String url, String title) {
		this.context = context;
		this.url = url;
		this.title = title;
	}

	/**
	 * cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the installer
	 * never opens for a stopped download; the dialog is also dismissed here directly.
	 */
	public void stopDownload() {
		cancelled = true;
		cancel(true);
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected String doInBackground(String... params) {

		int count = 0;
		FileOutputStream outPut = null;
		InputStream ins = null;

		String strUrl = null;
		try {
			if ("".equals(url) || !MiscUtils.checkSDCard()) {
				Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
			} else {
				// The file name is everything after the last '/', e.g. "a/b/app.apk" gives
				// "app.apk"; with no slash lastIndexOf is -1, so the whole string is used.
				String fileName = url.substring(url.lastIndexOf("/") + 1,
						url.length());
				File apk = new File(MainConstants.URL_LOCAL + "/" + fileName);
				if (apk.exists())
					apk.delete();
				HttpURLConnection urlConnection = NetUtil.getConnection("GET",
						url);
				int fileLength = urlConnection.getContentLength();
				ins = urlConnection.getInputStream();

				if (bIfExistFolder(MainConstants.URL_LOCAL)) {
					File fpath = new File(MainConstants.URL_LOCAL, fileName);
					outPut = new FileOutputStream(fpath);
					byte[] data = new byte[1024];
					int i;
					// Whole-number percent, e.g. 512 of 2048 bytes gives 0.25, formatted as "25%".
					NumberFormat nf = NumberFormat.getPercentInstance();
					nf.setMinimumFractionDigits(0);
					// Copies in 1024-byte chunks until read returns -1; the cancel check comes
					// before the write, so a chunk read after a stop is dropped.
					while ((i = ins.read(data)) > 0) {
						if (cancelled)
							break;
						count += i;

						outPut.write(data, 0, i);
						String outInfo = nf.format((double) count / fileLength);

						publishProgress(outInfo);
						LogUtil.i(logTag, outInfo);
					}
					// Set only after the loop, so an exception before or during the copy leaves
					// the result null and leads to the failure toast.
					strUrl = MainConstants.URL_LOCAL + "/" + fileName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != outPut)
					outPut.close();
				if (null != ins)
					ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return strUrl;
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String url) {
		if (null != url) {
			progressDialog.dismiss();
			Uri uri = Uri.fromFile(new File(url));
			Intent apk = new Intent(Intent.ACTION_VIEW, uri);
			apk.setData(uri);
			apk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			String action = "com.android.packageinstaller.PackageInstallerActivity";
			apk.setClassName("com.android.packageinstaller", action);
			// The startActivityForResult call that follows casts context to Activity, so this
			// branch needs the task to be built with an Activity.
			apk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			((Activity) context).startActivityForResult(apk, 0);
		} else {
			if (null != progressDialog)
				progressDialog.dismiss();
			Toast.makeText(context, "未检测到SD卡或下载链接错误，下载失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(title + " 建立连接中...");
		progressDialog.setOnCancelListener(new DownloadApkCancelListener(this));
		progressDialog.setOnKeyListener(new DownloadKeyListener(this));
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if (progressDialog != null) {
			progressDialog.setMessage(title + " 下载进度：" + values[0]);
		}
	}

	/**
	 * 判断本地文件夹以决定是否新建
	 */
	public boolean bIfExistFolder(String url) {
		// Any existing entry at the path counts as present; otherwise mkdirs also creates missing
		// parent directories and returns false if it cannot.
		File fp = new File(url);
		if (fp.exists()) {
			return true;
		} else {
			return fp.mkdirs();
		}
	}

}
