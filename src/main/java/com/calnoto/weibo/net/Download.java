/*
 * A worker thread that fetches a URL into a local file named by the URL's hash code and reports
 * the result to a Handler in a Bundle under "url". A complete local file is reused without
 * touching the network. Otherwise data goes into a ".tmp" file that is renamed only after a full,
 * uncancelled read, so an existing final name always holds a whole download. On any failure the
 * original URL is sent instead of a path. stopDownload sets a flag that the copy loop checks
 * between 1 KB reads, and a cancelled download deletes its temp file and sends nothing.
 */
package com.calnoto.weibo.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class Download extends Thread
{

    public Download(Context context, String url)
    {
        setup(context, url, false, 0, null);
    }

    public Download(Context context, String url, int videotype)
    {
        setup(context, url, false, videotype, null);
    }

    /**
     * Every constructor goes through here; notifyEnabled is first cleared, then overwritten by the
     * argument.
     */
    private void setup(Context context, String url, boolean notifyEnabled, int videotype, Handler handler)
    {
        cancelled = false;
        this.notifyEnabled = false;
        saveDir = MainConstants.URL_LOCAL;
        this.context = context;
        this.url = url;
        this.notifyEnabled = notifyEnabled;
        videoType = videotype;
        this.handler = handler;
        // Only videotype 1, the value of DOWNLOAD_NINE_VIDEO, switches the target to the video
        // folder; any other value keeps URL_LOCAL.
        if(videoType == 1)
            saveDir = MainConstants.URL_VIDEO_NINE;
    }

    public Download(Context context, String url, boolean b, int videotype, Handler h)
    {
        setup(context, url, b, videotype, h);
    }

    public void stopDownload()
    {
        cancelled = true;
    }

    public boolean hasInterupted()
    {
        return cancelled;
    }

    public void run()
    {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try{
			int totalSize = 0;
			
			if(!"".equals(url)&&MiscUtils.checkSDCard()){
				// The name is the decimal hashCode of the URL, so it can carry a leading minus
				// sign, e.g. "-123456".
				fileName = String.valueOf(url.hashCode());
				File videoFile = new File(saveDir+"/"+fileName);
				if (videoFile.exists()){
					if(handler!=null){
						sendUrlMessage(saveDir+"/"+fileName);
						LogUtil.e("load 9 video from native");
					}
				}else{
					HttpURLConnection	conn = NetUtil.getConnection("GET", url);
					LogUtil.e("totalsize = "+conn.getContentLength());
					inputStream = conn.getInputStream();
		
					// If the folder can't be made, the caller gets the network URL back in place
					// of a local path.
					if (!bIfExistFolder(saveDir)) {
						// 非法文件夹
						sendUrlMessage(url);
						LogUtil.e("create file folder failed.");
					}else{
						File file = new File(saveDir, fileName + ".tmp");
						fileOutputStream = new FileOutputStream(file);
						int readFileSize = 0;
						byte[] buffer = new byte[1024];
		
						// Ends at end of stream (read returns -1) or as soon as stopDownload has
						// been called.
						while ((readFileSize = inputStream.read(buffer)) > 0 && !cancelled) {
							totalSize += readFileSize;
							fileOutputStream.write(buffer, 0, readFileSize);
							LogUtil.e("readFileSize = " + totalSize);
						}
						// The stream is closed before the rename so the bytes are flushed, and
						// nulled so finally doesn't close it twice.
						if (!cancelled) {
							fileOutputStream.close();
							fileOutputStream = null;
							if (!file.renameTo(new File(saveDir, fileName))) {
								throw new IOException("rename failed");
							}
							sendUrlMessage(saveDir+"/"+fileName);
							LogUtil.e("load 9 video after download from net");
						}else{
							// A cancelled run sends no message, only removes the partial temp
							// file.
							if (fileName!=null && !fileName.equals("")) {
								MiscUtils.deleteFile(file.getPath());
							}
						}
					}
				}
			}else{
				sendUrlMessage(url);
				LogUtil.e("get 9 video from network for sdcard not find ");
			}

        	}catch (Exception e) {
			e.printStackTrace();
			sendUrlMessage(url);
			if (fileName!=null && !fileName.equals("")) {
				MiscUtils.deleteFile(saveDir + "/" + fileName + ".tmp");
			}
			LogUtil.e("download 9 video failed");
		} finally {

             // A close failure also reports the original URL and deletes the file under its final
             // name.
             try
             {
                if (fileOutputStream != null)
                   fileOutputStream.close();
                if(inputStream != null)
                    inputStream.close();
             }
             catch (IOException e)
             {
             	sendUrlMessage(url);
     			if (fileName!=null && !fileName.equals("")) {
     				MiscUtils.deleteFile(saveDir + "/" + fileName);
     			}
     			e.printStackTrace();
             
             }
        }
    }
  /**
   * Returns true when the path already exists or mkdirs could create it with its parents.
   */
  public boolean bIfExistFolder(String str)
	{
		File file = new File(str);
		if(!file.exists())
			return file.mkdirs();
		return true;
	}
  /*********   将文件路径或下载地址回调给handler      *******/
	private void sendUrlMessage(String url){
		// Without a handler this does nothing; the message carries what 0 and the path or URL as
		// "url".
		if(handler!=null){
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

    public static final int DOWNLOAD_NINE_VIDEO = 1;
    private static String TAG = "DownloadTask";
    private boolean cancelled;
    private Context context;
    private int videoType;
    private boolean notifyEnabled;
    private String url;
    /**
     * Set only inside run, so it stays null until a download starts.
     */
    private String fileName;
    private String saveDir;
    private Handler handler;

}
