/*
 * Sends HTTP requests described by a task object and returns a 200 response body as a byte array,
 * and classifies the device's current network. getConnection picks a proxy host from the active
 * network, swaps the URL's host for it and passes the real host in X-Online-Host; sendRequest
 * merges any query in the URL with the parameter string, sends GET or POST through getConnection
 * and buffers the reply unless the task is cancelled. getNetworkType returns an ordinal of
 * NETWORKTYPE, which hasNetWork compares against NONE. proxyHost is static and rewritten by
 * getConnection, so all callers share its last value.
 */
package com.calnoto.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具 包括网络请求
 */
public class NetUtil {

	/** 日志TAG */
	private static String logTag = "NetUtil";
	 /** wap网络的代理服务器 */
	public static String proxyHost = "";

	/**
	 *  获取网络连接对象
	 *  
	 * @param method
	 *            HTTP请求方法代表字符串 (POST/GET)
	 * @param url
	 *            HTTP 请求资源路径
	 */
	public static HttpURLConnection getConnection(String method, String url) throws IOException {

		HttpURLConnection conn = null;
		String serverAdress = url.substring(7, url.indexOf("/", 7));
		//WAP网络判断
	    ConnectivityManager manager = (ConnectivityManager)CalnotoApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = manager.getActiveNetworkInfo();
	    // With no active network proxyHost is not touched and keeps whatever an earlier call left
	    // in it.
	    if(info != null)
	    {
	      if(info.getType() == ConnectivityManager.TYPE_WIFI)
	      {
	    	  proxyHost = getProxyHost(false);
		      // On Wi-Fi a proxy equal to the mobile default host is dropped, so the request goes
		      // straight to the server.
		      if((proxyHost != null) && proxyHost.length() >0 && proxyHost.equalsIgnoreCase(android.net.Proxy.getDefaultHost()))
		    	  proxyHost = null;
	      }
	      else
	    	  proxyHost = getProxyHost(true);
	    }	  
	    if(proxyHost != null)
	    	url = url.replaceFirst(serverAdress, proxyHost);
		URL reqURL = new URL(url);
		conn = (HttpURLConnection) reqURL.openConnection();
		if(proxyHost != null){// 如果使用代理
			conn.setRequestProperty("X-Online-Host", serverAdress);// 代理主机名
		}
		if (conn != null) {
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod(method);
			conn.setDoInput(true);
			// Only POST enables output, so a GET never opens a request body.
			conn.setDoOutput(method.equalsIgnoreCase("POST"));
			// Asks for an uncompressed body, so the bytes sendRequest buffers are the raw payload.
			conn.setRequestProperty("Accept-Encoding", "identity");

			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
		}
		return conn;
	}
	
	/**
	 * 发送网络请求 功能明细描述：
	 * 
	 * @param task
	 *            请求的实体 详细描述参阅：{@link NetTask}
	 */
	public static byte[] sendRequest(NetTask task) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		ByteArrayOutputStream baos = null;

		byte[] datas = null;
		String reqURL = null;
		try {
			// A null or blank task.a returns null without any network access.
			if (task.a == null || task.a.trim().equals(""))
				return datas;

			if (task.a.contains("?")) {
				String url = task.a;
				String param = task.b;
				String param_1 = url.substring(url.lastIndexOf("?") + 1,
						url.length());
				param = param_1 + "&" + param;
				url = url.substring(0, url.lastIndexOf("?"));
				task.a = url;
				task.b = param;
			}

			reqURL = task.a + "?" + task.b;

			if (task.d.equalsIgnoreCase("POST")) {
				task.a = new String(task.a.getBytes("UTF-8"));
				conn = getConnection("POST", task.a);
				if (conn == null)
					return datas;
				if (task.b != null && !task.b.equals("")) {
					// Content-Length counts UTF-8 bytes, not characters: "q=中" is 3 characters but
					// 5 bytes.
					byte[] paramData = task.b.getBytes("UTF-8");
					conn.setRequestProperty("Content-Length",
							String.valueOf(paramData.length));
					// Opening the output stream starts the request, so every header must be set
					// before this line.
					out = conn.getOutputStream();
					out.write(paramData);
				}
			} else if (task.d.equalsIgnoreCase("GET")) {

				String url = task.a;
				if (task.b != null && !task.b.equals("")) {
					String param = task.b;
					url += "?" + param;
				}
				url = new String(url.getBytes("UTF-8"));
				conn = getConnection("GET", url);
				if (conn == null)
					return datas;

			}

			// Any status other than 200, including other 2xx codes, gives null.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] byteArray = new byte[512];
				int len = 0;
				if (task.cancelled)
					LogUtil.i(logTag, "" + task.cancelled);
				try {
					// task.cancelled is checked after every 512-byte read, so cancelling stops the
					// download and leaves datas null.
					while ((len = in.read(byteArray)) != -1 && !task.cancelled) {
						baos.write(byteArray, 0, len);
					}
				} catch (EOFException e2) {
					// 读到流末尾，结束读取
				}

				if (task.cancelled)
					LogUtil.i(logTag, "" + task.cancelled);

				if (!task.cancelled) {
					datas = baos.toByteArray();
				} else {
					LogUtil.e("iacanceliacanceliacanceliacanceliacanceliacancel");
				}

			} else {
				return datas;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The failure toast is posted to the UI thread only for a live task whose task.f is
			// set; task.f is cast to Activity, so it must be one.
			if (!task.cancelled && task.f != null) {
				((Activity) task.f).runOnUiThread(new RequestFailRunnable());
			}
		} finally {
			// The finally block also runs after the early returns above, so the connection and
			// streams are released on every path.
			if (conn != null) {
				conn.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return datas;
	}
	
	/**
	 * 获得代理网络的Host
	 * @param isDefault 是否取默认代理
	 * @return 代理主机
	 */
	private static String getProxyHost(boolean isDefault)
	{
	  // false reads the proxy for the application's current network; true reads the default mobile
	  // proxy.
	  if(!isDefault)
		  return android.net.Proxy.getHost(CalnotoApp.getInstance());
	  else
		  return android.net.Proxy.getDefaultHost();
	}
	/**
	 * 判断网络是否有网络连接状态
	 * 
	 * @param mContext
	 * @return 有网络连接时为true
	 */
	public static boolean hasNetWork(Context mContext) {
		// NONE has ordinal 0, so any detected type, WAP and 2G included, counts as connected.
		if (getNetworkType(mContext) > NETWORKTYPE.NONE.ordinal()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断网络连接类型
	 * 
	 * @param mContext
	 **/
	public static int getNetworkType(Context mContext) {
		int netType = NETWORKTYPE.NONE.ordinal();
		ConnectivityManager connectManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectManager != null) {
			NetworkInfo[] info = connectManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// The first connected entry in array order decides the result; Wi-Fi returns
					// at once.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo netWorkInfo = info[i];
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							return NETWORKTYPE.WIFI.ordinal();
						} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							int unitype = netWorkInfo.getSubtype();
							String proxy = netWorkInfo.getExtraInfo();
							// A mobile link whose extra info names one of these APNs is reported
							// as WAP before its speed is checked.
							if ("cmwap".equalsIgnoreCase(proxy)
									|| "cmwap:gsm".equalsIgnoreCase(proxy)
									|| "uniwap".equalsIgnoreCase(proxy)) {
								return NETWORKTYPE.WAP.ordinal();
							} else {
                          
								int subType = ((TelephonyManager) mContext
										.getSystemService(Context.TELEPHONY_SERVICE))
										.getNetworkType();
								boolean is3G = false;
								// Cases have no break, so any listed subtype falls through and
								// sets is3G; an unlisted one, such as EDGE, leaves it false and
								// gives TowG.
								switch (subType) {
								case TelephonyManager.NETWORK_TYPE_EHRPD:
								case TelephonyManager.NETWORK_TYPE_EVDO_B:
								case TelephonyManager.NETWORK_TYPE_HSPAP:
								case TelephonyManager.NETWORK_TYPE_LTE:
								case TelephonyManager.NETWORK_TYPE_EVDO_0:
									is3G = true;
								case TelephonyManager.NETWORK_TYPE_EVDO_A:
									is3G = true;
								case TelephonyManager.NETWORK_TYPE_HSDPA:
									is3G = true;
								case TelephonyManager.NETWORK_TYPE_HSPA:
									is3G = true;
								case TelephonyManager.NETWORK_TYPE_HSUPA:
									is3G = true;
								case TelephonyManager.NETWORK_TYPE_UMTS:
									is3G = true;
								default:
								}
								
							if(is3G)
								return NETWORKTYPE.THREEG.ordinal();							
							else
							  return NETWORKTYPE.TowG.ordinal();
						 }
					 }
				 }
			 }//end for
			}
		}
		// Reached only when no network is connected or the connected ones are neither Wi-Fi nor
		// mobile.
		return netType;
	}

	/**
	 * 请求失败时在界面线程提示网络错误
	 */
	public static class RequestFailRunnable implements Runnable {
		@Override
		public void run() {
			// Uses the application context, so the toast does not depend on the activity that
			// posted it.
			Toast.makeText(CalnotoApp.getInstance(), R.string.net_network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 网络类型
	 */
	public enum NETWORKTYPE {
		/** 未曾联网 */
		NONE,
		/** WIFI连接 */
		WIFI,
		/** 3G网 */
		THREEG,
		/** WAP网 */
		WAP,
		/** 2G网*/
		TowG;
	}
}//end class
