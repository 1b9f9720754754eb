/*
 * Sends one HTTP request with HttpURLConnection and keeps the whole response body in memory.
 * openUrl4Binary does the work. It chooses GET, form POST or multipart POST, encodes the
 * parameters with encodeParams, and calls writeMultipart when a picture file exists. It then reads
 * the body from the input stream or the error stream. openUrl only decodes that body as UTF-8. A
 * status other than 200 becomes a WeiboHttpException, and an I/O failure becomes a WeiboException.
 */
package com.calnoto.weibo.share.sina;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 新浪微博接口的阻塞式HTTP请求，在工作线程中调用。GET把参数拼在地址后；POST提交表单，
 * 带图片文件时改为multipart，图片放在pic字段。
 */
public class HttpManager {

	/**
	 * Separates the multipart parts. Per the multipart standard, it must not occur inside any
	 * field value or inside the file bytes.
	 */
	private static final String BOUNDARY = "---------------------------7da2137580613";
	/**
	 * 20 seconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 20 * 1000;

	/**
	 * Returns the body as UTF-8 text. A status other than 200 throws WeiboHttpException with the
	 * body as its message; a network failure throws WeiboException.
	 */
	public static String openUrl(String url, String method, WeiboParameters params, String file) throws WeiboException {
		try {
			// The UTF-8 decode can only throw UnsupportedEncodingException, which is rewrapped as
			// WeiboException.
			return openUrl4Binary(null, url, method, params, file).toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new WeiboException(e.getMessage());
		}
	}

	public static ByteArrayOutputStream openUrl4Binary(Context context, String url, String method, WeiboParameters params, String file) throws WeiboException {
		HttpURLConnection conn = null;
		try {
			boolean post = "POST".equalsIgnoreCase(method);
			// Multipart is used only for a POST whose file path names an existing file. A missing
			// or empty path falls back to a plain form POST with no picture.
			boolean multipart = post && !TextUtils.isEmpty(file) && new File(file).exists();
			String query = encodeParams(params, multipart ? "pic" : null);
			// Only GET puts the query in the URL, using '?' or '&' depending on whether the URL
			// already has a query. For example, api/x?a=1 plus b=2 becomes api/x?a=1&b=2.
			if (!post && query.length() > 0) {
				url = url + (url.contains("?") ? "&" : "?") + query;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Any method other than POST (compared case-insensitively) is sent as GET.
			conn.setRequestMethod(post ? "POST" : "GET");
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY
						: "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				if (multipart) {
					writeMultipart(out, params, file);
				} else {
					out.write(query.getBytes("UTF-8"));
				}
				// The body must be fully written and closed before getResponseCode sends the
				// request and waits for the answer.
				out.close();
			}
			int status = conn.getResponseCode();
			// For a non-200 status the body is read from the error stream, so the server's error
			// text can go into the exception. getErrorStream may return null, which is why the
			// read below checks for it.
			InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				in.close();
			}
			if (status != HttpURLConnection.HTTP_OK) {
				// The error body text becomes the exception message, with the status code
				// alongside it.
				throw new WeiboHttpException(body.toString("UTF-8"), status);
			}
			return body;
		} catch (IOException e) {
			throw new WeiboException(e.getMessage());
		} finally {
			if (conn != null) {
				// Runs on success and on every exception path, so the connection is always
				// released.
				conn.disconnect();
			}
		}
	}

	/**
	 * key=value pairs joined by '&', URL-encoded; the skipped key (the picture path) is left out.
	 */
	private static String encodeParams(WeiboParameters params, String skip) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		// A null params gives an empty string, so a GET adds nothing to the URL.
		for (int i = 0; params != null && i < params.size(); i++) {
			String key = params.getKey(i);
			String value = params.getValue(i);
			// Null values are dropped rather than sent as the text null. When skip is null,
			// key.equals(skip) is simply false.
			if (key.equals(skip) || value == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			// For example, status="hi you" and access_token=t give status=hi+you&access_token=t,
			// because URLEncoder turns spaces into '+'.
			sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * Writes each text field as its own part, then the picture part named pic, then the closing
	 * boundary. The picture is always labelled image/jpeg, whatever the file holds.
	 */
	private static void writeMultipart(OutputStream out, WeiboParameters params, String file) throws IOException {
		for (int i = 0; i < params.size(); i++) {
			String key = params.getKey(i);
			if (key.equals("pic") || params.getValue(i) == null) {
				continue;
			}
			// Field values are written raw, not URL-encoded, between CRLF-delimited part headers.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + params.getValue(i) + "\r\n")
					.getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"" + new File(file).getName()
				+ "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		FileInputStream in = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// The leading CRLF ends the file bytes, and the trailing "--" marks the last boundary.
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}
}
