/*
 * Lists one directory's entries in a two-line list and can copy a chosen file to external storage
 * behind a progress dialog. onCreate builds the entry maps that both the list adapter and the
 * click listeners read; other classes reach private state through the static accessors at the end.
 * A copy runs in steps: an index is stored with setSelectedIndex and dialog id 1 asks for
 * confirmation. Then startCopy shows the progress dialog and hands the file to a worker thread,
 * and copyFile reports back through the handler and a toast.
 */
package com.calnoto.exceptionfortest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import unnamed.DownloadProgressHandler;
import unnamed.FileLongClickListener;
import unnamed.FileManagerItemClickListener;
import unnamed.FileWorkerThread;

/**
 * 调试用文件浏览：默认列出应用私有目录(日志库、运行日志、设置)，点目录进入，点文件用其他应用打开，
 * 长按文件可复制到SD卡 calnoto/exceptionfortest 下以便取出查看
 */
public class FileManagerActivity extends ListActivity {

	/** 复制到SD卡的目录 */
	public static final String COPY_DIR = Environment.getExternalStorageDirectory() + "/calnoto/exceptionfortest";

	/**
	 * One map per entry, with keys APath, Name and Info; index order matches the list rows.
	 */
	private ArrayList<TreeMap> entries = new ArrayList<TreeMap>();
	private int selectedIndex;
	private ProgressDialog progressDialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String root = getIntent().getStringExtra("rootpath");
		if (root == null) {
			// Without a rootpath extra, the app's private data directory is listed.
			root = getApplicationInfo().dataDir;
		}
		setTitle(root);
		handler = new DownloadProgressHandler(this);
		// listFiles gives null for an unreadable or missing path, which leaves the list empty.
		// Sorting uses File order, which compares path names.
		File[] files = new File(root).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				TreeMap<String, String> map = new TreeMap<String, String>();
				map.put("APath", f.getAbsolutePath());
				map.put("Name", f.getName());
				map.put("Info", f.isDirectory() ? "目录" : f.length() + "B");
				entries.add(map);
			}
		}
		setListAdapter(new SimpleAdapter(this, (ArrayList) entries, android.R.layout.simple_list_item_2, new String[] {
				"Name", "Info" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		getListView().setOnItemClickListener(new FileManagerItemClickListener(this));
		getListView().setOnItemLongClickListener(new FileLongClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 1) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this).setMessage("复制到SD卡?")
				.setPositiveButton("复制", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startCopy();
					}
				}).setNegativeButton("取消", null).create();
	}

	private void startCopy() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// selectedIndex must already point at the confirmed entry, because both the title and the
		// file come from it.
		progressDialog.setMessage((String) entries.get(selectedIndex).get("Name"));
		progressDialog.show();
		FileWorkerThread worker = new FileWorkerThread(this, (byte) 0);
		worker.file = new File((String) entries.get(selectedIndex).get("APath"));
		worker.start();
	}

	/** 在工作线程中复制，进度(百分比)以消息 1 发出，完成发消息 2 */
	public static void copyFile(final FileManagerActivity a, File file) {
		InputStream in = null;
		OutputStream out = null;
		boolean done = false;
		try {
			new File(COPY_DIR).mkdirs();
			in = new FileInputStream(file);
			out = new FileOutputStream(new File(COPY_DIR, file.getName()));
			// Total is at least 1, so an empty file does not divide by zero. Example: a 20000 byte
			// file reports 8192 * 100 / 20000 = 40 after the first buffer.
			long total = Math.max(1, file.length()), copied = 0;
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream; a return of 0 also ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				copied += n;
				a.handler.sendMessage(Message.obtain(a.handler, 1, (int) (copied * 100 / total), 0));
			}
			done = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
			// Sent from finally, so message 2 arrives after success and failure alike.
			a.handler.sendEmptyMessage(2);
		}
		final String text = done ? "已复制到 " + COPY_DIR : "复制失败";
		// A toast must be shown on the UI thread, so it is posted from the worker.
		a.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(a, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static String getMimeType(File file) {
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		return type != null ? type : "text/plain";
	}

	public static ArrayList<TreeMap> getEntries(FileManagerActivity a) {
		return a.entries;
	}

	public static void setSelectedIndex(FileManagerActivity a, int index) {
		a.selectedIndex = index;
	}

	public static ProgressDialog getProgressDialog(FileManagerActivity a) {
		return a.progressDialog;
	}
}
