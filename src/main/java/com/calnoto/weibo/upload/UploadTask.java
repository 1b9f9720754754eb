/*
 * A worker calls run, which walks the beans in order and calls upload for each bean that is not
 * yet done. upload makes the two-step exchange, and each of its HTTP calls goes through request.
 * The volatile state field links the task to whoever pauses it: pause writes it, and the send loop
 * rereads it for every block. The loop also checks isQueued, which asks the manager's queue
 * whether this task is still listed. The uploadfile row is written at the start and on a stop or
 * failure, and deleted once every bean is done.
 */
package com.calnoto.weibo.upload;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.CustomQueueItemInterface;
import com.calnoto.weibo.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 一个上传任务，含一个或多个文件（多图微博每张图一个UploadBean）。由UploadWorkerThread执行，
 * 每个文件传完回调listener.onUploadOver(bean, 服务器上的地址)，出错回调onUploadError。
 *
 * 上传分两步，可断点续传：先请求 IP_UPLOAD（upload_init）得到服务器已收到的字节数
 * {"position":n}，再把文件其余部分POST到同一主机的 upload（application/octet-stream，
 * 参数 id、position），全部收到后服务器返回 {"url":"..."}。
 *
 * state：0等待，1上传中，2完成，3失败。暂停或删除时pause()把state改为0，上传循环看到后停下。
 */
public class UploadTask implements CustomQueueItemInterface {

	/**
	 * Each write is 8 KiB, which is also how often a pause or a removal gets noticed during a
	 * transfer.
	 */
	private static final int BUFFER_SIZE = 8 * 1024;
	/**
	 * 30 seconds for connecting and for each read, on both the init request and the data request.
	 */
	private static final int TIMEOUT = 30 * 1000;

	public String Id;
	/**
	 * volatile so that a write made by pause on another thread is seen by the upload loop.
	 */
	public volatile int state = 0;
	public List<UploadBean> uploadBeanes = new ArrayList<UploadBean>();
	private UploadListener listener;
	private boolean failed = false;
	/** The manager whose worker runs this task, set for the length of run. */
	private UploadManager manager;

	public UploadTask(UploadListener listener) {
		this.listener = listener;
	}

	public UploadTask(UploadBean bean, UploadListener listener) {
		this(listener);
		addUploadBean(bean);
	}

	/**
	 * The task takes the id of its first bean, which is also the key of its uploadfile row.
	 */
	public void addUploadBean(UploadBean bean) {
		// A bean read back from the uploadfile table carries its path with a trailing comma.
		if (bean.filePath != null && bean.filePath.endsWith(",")) {
			// Only one trailing comma is removed. For example, "/sdcard/a.jpg," becomes
			// "/sdcard/a.jpg".
			bean.filePath = bean.filePath.substring(0, bean.filePath.length() - 1);
		}
		bean.setUploadTask(this);
		uploadBeanes.add(bean);
		if (Id == null) {
			Id = bean.Id;
		}
	}

	public String getId() {
		return Id;
	}

	/**
	 * Called by the queue on pause or removal: a running upload stops at its next block.
	 */
	public void pause() {
		// Only a running task goes back to 0. A finished (2) or failed (3) task keeps its state.
		if (state == 1) {
			state = 0;
		}
	}

	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	/**
	 * Uploads every bean not yet done, on the calling worker thread. A pause or a failure leaves
	 * the task saved in the uploadfile table; removal from the manager's queue drops it silently.
	 */
	public void run(UploadManager manager) {
		// Must be set before anything calls isQueued during this run.
		this.manager = manager;
		state = 1;
		failed = false;
		DB db = DB.getInstance(CalnotoApp.getInstance());
		// The task is saved before any transfer, so an interrupted upload can be picked up again
		// from the table.
		db.insertOrUpdateUploadBean(this);
		for (UploadBean bean : uploadBeanes) {
			// Beans finished in an earlier run are skipped, so a resumed task starts at the first
			// bean whose state is not 2.
			if (bean.state == 2) {
				continue;
			}
			String result;
			try {
				result = upload(bean);
			} catch (Exception e) {
				LogUtil.e("UploadTask upload " + bean.filePath + " failed: " + e);
				result = null;
			}
			// This is checked first so that a removed task never touches the table or the
			// listener. Otherwise a deleted upload would be saved again.
			if (!isQueued()) {
				return;
			}
			// If state is no longer 1, the task was paused. Progress is saved and the failure path
			// is not taken.
			if (state != 1) {
				db.insertOrUpdateUploadBean(this);
				return;
			}
			if (result == null) {
				// One failing bean stops the whole task, and later beans are not tried in this
				// run.
				state = 3;
				db.insertOrUpdateUploadBean(this);
				listener.onUploadError(bean);
				return;
			}
			bean.state = 2;
			listener.onUploadOver(bean, result);
		}
		// Reached only after every bean has finished.
		state = 2;
		db.delUploadBeanById(Id);
		manager.removeUploadTaskById(Id);
	}

	private boolean isQueued() {
		// contains relies on equals, which this class does not override, so it looks for this
		// exact instance.
		return UploadManager.getTaskQueue(manager).getAll().contains(this);
	}

	/**
	 * Returns the file's address on the server, or null on failure or when stopped.
	 */
	private String upload(UploadBean bean) throws Exception {
		File file = new File(bean.filePath);
		if (!file.isFile()) {
			return null;
		}
		long size = file.length();
		// The same query identifies the file in both steps. size is the full file length, not the
		// remaining part.
		String query = "id=" + encode(bean.Id) + "&uid=" + bean.userId + "&type=" + bean.uploadType + "&filename="
				+ encode(file.getName()) + "&size=" + size + "&access_token=" + encode(MainConstants.getAccount().getAccess_token())
				+ "&api_key=YOUR_API_KEY";
		// 普通视频：服务器据此建立视频
		if (bean.uploadType == UploadBean.UPLOAD_TYPE_COMMON_VIDEO) {
			query += "&title=" + encode(bean.title) + "&des=" + encode(bean.des) + "&tag=" + encode(bean.tag) + "&categoryid=" + bean.categoryId;
		}
		// Step one is a GET with no file, and its answer says how many bytes the server already
		// holds.
		String init = request(UrlConstants.IP_UPLOAD + query, null, 0, 0, bean);
		if (init == null) {
			return null;
		}
		long position = new JSONObject(init).optLong("position", 0);
		// A position outside 0..size restarts the upload from the start. For example, 5000 for a
		// 4000-byte file becomes 0.
		if (position < 0 || position > size) {
			position = 0;
		}
		// The data address comes from replacing upload_init with upload in IP_UPLOAD. A base
		// without that text is used unchanged.
		String dataUrl = UrlConstants.IP_UPLOAD.replace("upload_init", "upload") + query + "&position=" + position;
		String body = request(dataUrl, file, position, size, bean);
		// A stop during the transfer also returns null here. run tells it apart from a real
		// failure by rechecking the queue and the state.
		if (body == null || !isQueued() || state != 1) {
			return null;
		}
		String url = new JSONObject(body).optString("url", "");
		// An answer with a missing or empty url counts as a failure.
		return url.length() == 0 ? null : url;
	}

	/**
	 * GET when file is null, otherwise POSTs the file from position on, reporting progress and
	 * stopping (null) once the task is paused or removed.
	 */
	private String request(String url, File file, long position, long size, UploadBean bean) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (file != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				// The data streams without being buffered in full. The bytes written must equal
				// size - position exactly, for example 6000 for a 10000-byte file resumed at 4000.
				conn.setFixedLengthStreamingMode(size - position);
				OutputStream out = conn.getOutputStream();
				InputStream in = new FileInputStream(file);
				try {
					// Starts reading the file at the position the server reported.
					in.skip(position);
					byte[] buffer = new byte[BUFFER_SIZE];
					long sent = position;
					int lastPercent = -1;
					int len;
					while ((len = in.read(buffer)) != -1) {
						// Checked before every write, so a stop costs at most one 8 KiB block. The
						// finally block below then drops the connection.
						if (state != 1 || !isQueued()) {
							return null;
						}
						out.write(buffer, 0, len);
						sent += len;
						// Progress is reported only when the whole percent changes, so at most
						// about 101 times. For example, 4096 of 10000 bytes gives 40, shown as
						// "40.96". Math.max avoids dividing by zero for an empty file.
						int percent = (int) (sent * 100 / Math.max(size, 1));
						if (percent != lastPercent) {
							lastPercent = percent;
							bean.progress = String.format(Locale.US, "%.2f", sent * 100.0 / Math.max(size, 1));
							listener.uploadProgress(bean, bean.progress);
						}
					}
					out.close();
				} finally {
					in.close();
				}
			}
			// A non-200 answer counts as a failure, and its body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * A null value is sent as an empty value, not as the text null.
	 */
	private static String encode(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
