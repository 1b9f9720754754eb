/*
 * An AsyncTask that downloads an installable package from the URL given to its constructor into
 * URL_LOCAL, keeping the last path segment as the file name. onPreExecute shows a progress dialog
 * on the UI thread, doInBackground streams the file and publishes percent strings that
 * onProgressUpdate writes into that dialog, and onPostExecute opens the saved file with the
 * package-archive viewer or shows a failure toast. The arguments passed to execute are ignored.
 * Cancelling the dialog hands this task to DownloadCancelListener, and stopDownload both stops the
 * copy loop and cancels the task so onCancelled runs in place of onPostExecute.
 */
package com.calnoto.weibo.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.NumberFormat;

import unnamed.DownloadCancelListener;

public class DownloadTask extends AsyncTask<String, String, String>
{

    public DownloadTask()
    {
    }

    public DownloadTask(Context context, String url)
    {
        cancelled = false;
        this.context = context;
        this.url = url;
    }

    public void stopDownload()
    {
        // cancel(true) also interrupts the worker thread and makes AsyncTask call onCancelled
        // rather than onPostExecute.
        cancelled = true;
        cancel(true);
    }

    protected String doInBackground(String params[])
    {
        String apkPathOnSDCard;
        InputStream inputStream;
        HttpURLConnection httpUrlConnection;
        FileOutputStream fileOutputStream;
        apkPathOnSDCard = null;
        httpUrlConnection = null;
        inputStream = null;
        fileOutputStream = null;
        try
        {
        	if(!"".equals(url)&&MiscUtils.checkEnoughInstallApkSpace()){
        		 String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                 File apkFile = new File((new StringBuilder(String.valueOf(MainConstants.URL_LOCAL))).append("/").append(fileName).toString());
                 // An older copy is removed first so the new download starts from an empty file.
                 if(apkFile.exists())
                     apkFile.delete();
                 httpUrlConnection = NetUtil.getConnection("GET", url);
                 // HttpURLConnection returns -1 when the length is unknown, which makes the
                 // published percentages negative.
                 int totalSize = httpUrlConnection.getContentLength();
                 inputStream = httpUrlConnection.getInputStream();
                 if(!bIfExistFolder(MainConstants.URL_LOCAL))
                 {
                 	// A null result leads onPostExecute to show the failure toast.
                 	return apkPathOnSDCard;	                
                 }else{
                     File file = new File(MainConstants.URL_LOCAL, fileName);
                     fileOutputStream = new FileOutputStream(file);
                	 byte[] buffer = new byte[1024];
                     int readFileSize = 0;
                     int downloadedSize = 0;
                     NumberFormat percentFormat = NumberFormat.getPercentInstance();
                     percentFormat.setMinimumFractionDigits(0);
                     while((readFileSize = inputStream.read(buffer)) > 0 && !cancelled)
                     {
                         downloadedSize += readFileSize;
                         fileOutputStream.write(buffer, 0, readFileSize);
                         // E.g. 512000 of 1024000 bytes gives 0.5, formatted as "50%" with no
                         // fraction digits.
                         String percentProcess = percentFormat.format((double)downloadedSize / (double)totalSize);
                         publishProgress(new String[] {
                             percentProcess
                         });
                         LogUtil.i(TAG, percentProcess);
                     }
                	 // The path is set whenever the loop ends, also after a cancel; a stopDownload
                	 // cancel still skips onPostExecute.
                	 apkPathOnSDCard = (new StringBuilder(String.valueOf(MainConstants.URL_LOCAL))).append("/").append(fileName).toString();
                 }
        	}
        }
        catch(Exception e)
        {
            // Any failure, including a missing SD card space check, leaves the result null.
            e.printStackTrace();
        }
        finally
        {
        	try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		return apkPathOnSDCard;

    }

    protected void onCancelled()
    {
        // The dialog is null only if cancellation came before onPreExecute.
        if(progressDialog != null)
            progressDialog.dismiss();
        super.onCancelled();
    }

    protected void onPostExecute(String apkPath)
    {
        if(apkPath != null)
        {
            // Requires context to be an Activity, because it is cast for startActivity below.
            progressDialog.dismiss();
            Uri uri = Uri.fromFile(new File(apkPath));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(0x10000000);
            ((Activity)context).startActivity(intent);
        } else
        {
            if(progressDialog != null)
                progressDialog.dismiss();
            // Shown for every null result: no space, empty URL, folder failure or an exception.
            Toast.makeText(context, "\u672A\u68C0\u6D4B\u5230SD\u5361\u6216\u4E0B\u8F7D\u94FE\u63A5\u9519\u8BEF\uFF0C\u4E0B\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the dialog exists before any progress
        // arrives.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("\u5EFA\u7ACB\u8FDE\u63A5\u4E2D...");
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        progressDialog.show();
    }

    protected void onProgressUpdate(String values[])
    {
        // values[0] is the percent string published from doInBackground.
        if(progressDialog != null)
            progressDialog.setMessage((new StringBuilder("\u4E0B\u8F7D\u8FDB\u5EA6\uFF1A")).append(values[0]).toString());
    }

    /**
     * Returns true when the path already exists or mkdirs could create it with its parents.
     */
    public boolean bIfExistFolder(String str)
    {
        File file = new File(str);
        if(!file.exists())
            return file.mkdirs();
        else
            return true;
    }

    private static String TAG = "DownloadTask";
    /**
     * Written by stopDownload on another thread and read by the copy loop.
     */
    private boolean cancelled;
    private Context context;
    private ProgressDialog progressDialog;
    private String url;

}
