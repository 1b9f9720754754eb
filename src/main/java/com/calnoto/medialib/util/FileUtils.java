/*
 * File helpers for the media library: appending bytes to files either directly or on one
 * background thread, creating, copying, moving and reading files, measuring file or folder sizes
 * in a chosen unit, and probing external storage on Android. Most methods report failure by
 * printing the stack trace and returning null, false or 0 rather than throwing. copyFile instead
 * lets IOException through, and cutRename relies on that to keep the source when the copy fails.
 * Only asyncWriteToFile keeps shared state, a lazily created executor.
 */
package com.calnoto.medialib.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FileWriteTask;

/**
 * 类说明：文件管理工具类
 */
public class FileUtils {

	/**
	 * One worker thread, so queued write tasks run one at a time in the order they were submitted;
	 * the pool is created on first use.
	 */
	private static ExecutorService writeExecutor=null;
	/**
	 * 线程异步写文件
	 */
	public static synchronized void asyncWriteToFile(String filepath,byte[] data){
		// The method is synchronized, so concurrent first calls still create only one pool.
		if(writeExecutor==null){
			writeExecutor=Executors.newFixedThreadPool(1);
		}
		writeExecutor.execute(new FileWriteTask(filepath, data));
	}

 
	/**
	 * 把内容添加到文件
	 * 
	 * @param filepath
	 * @param data
	 */
	public static void writeToFile(String filepath, byte[] data) {
		// createFile makes any missing parent folders and the file itself; a null result means
		// that failed, and nothing is written.
		File destFile = createFile(filepath);
		if (destFile != null) {
			FileOutputStream out = null;
			try {
				// Append mode: repeated calls add to the end of the file instead of replacing it.
				out = new FileOutputStream(destFile, true);
				out.write(data, 0, data.length);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						;
					}
				}
			}
		}
	}

 

	/**
	 * Returns null for a null or empty path and for a path that does not exist; otherwise returns
	 * the File.
	 */
	public static File openExistsFile(String path) {
		if (path == null || "".equals(path)) {
			return null;
		}
		File f = new File(path);
		if (!f.exists()) {
			f = null;
		}
		return f;
	}

	/**
	 * An existing file is returned unchanged; otherwise parent folders and then an empty file are
	 * created. Returns null when mkdirs or createNewFile fails, including when createNewFile
	 * reports the file already appeared.
	 */
	public static File createFile(String path) {
		File destFile = new File(path);
		if (!destFile.exists()) {
			if (!destFile.getParentFile().exists()) {
				if (!destFile.getParentFile().mkdirs()) {
					return null;
				}
			}
			try {
				if (!destFile.createNewFile()) {
					destFile = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				destFile = null;
			}
		}
		return destFile;
	}

	/**
	 * Copies one byte per read call and overwrites the target; any IOException propagates to the
	 * caller.
	 */
	public static void copyFile(String src, String target) throws IOException {
		FileInputStream inputStream = new FileInputStream(src);
		FileOutputStream outputSteam = new FileOutputStream(target);
		int c;
		while ((c = inputStream.read()) != -1) {
			outputSteam.write(c);
		}
		inputStream.close();
		outputSteam.close();
	}

	/**
	 * 功能描述：剪切文件
	 * 
	 * @param local
	 * @param target
	 */
	public static void cutRename(String local, String target) {
		String message = "local = " + local + "" + target;
		try {
			// The source is deleted only after copyFile returns, so a failed copy leaves it in
			// place.
			copyFile(local, target);
			File f = new File(local);
			f.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能描述：如果指定路径文件夹不存在，创建此文件夹
	 * 
	 * @param targetFolder
	 * @return boolean true-创建文件夹成功 false-创建文件夹失败
	 */
	public static boolean createIfNoExists(String targetFolder) {
		// Returns false both when the folder already exists and when mkdirs fails, so false on its
		// own does not mean the folder is missing.
		boolean mkSuccess = false;
		File file = new File(targetFolder);
		if (!file.exists()) {
			mkSuccess = file.mkdirs();
		}
		return mkSuccess;
	}

	/**
	 * 外接的扩展卡路径
	 * 
	 * @return
	 */
	public static String getExternalStorageDirectory() {
		String result = null;
		// Android names the removable cards' paths, separated by ':', in SECONDARY_STORAGE.
		String lastKey = System.getenv("SECONDARY_STORAGE");
		if (lastKey != null && lastKey.startsWith("") 
				&& !Environment.getExternalStorageDirectory().getAbsolutePath().equals(lastKey)) {
			// Only the first entry of the colon-separated list is returned, e.g.
			// "/storage/sdcard1:/storage/usbotg" gives "/storage/sdcard1"; the result is null when
			// the variable is unset or equals the primary storage path.
			result = lastKey.split(":")[0];
		}
		return result;
	}

	/**
	 * 获取指定路径指定文件单位的大小
	 * 
	 * @param path
	 * @param unit
	 * @return
	 */
	public double getFileOrFilesSize(String path, int unit) {
		// Unit 1 is bytes, 2 is KB, 3 is MB and 4 is GB, each in powers of 1024; any other unit
		// returns 0, and so does a path whose size cannot be read.
		File file = new File(path);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirectorySize(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			// 捕获异常
			e.printStackTrace();
		}
		double resultSize = 0;
		// US symbols keep '.' as the decimal separator, so Double.valueOf can parse the formatted
		// text whatever the default locale. Example: 1,000,000 bytes in unit 3 is 0.9537,
		// formatted as ".95" and returned as 0.95.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		switch (unit) {
		case 1:
			resultSize = Double.valueOf(df.format((double) blockSize));
			break;
		case 2:
			resultSize = Double.valueOf(df.format(blockSize / 1024d));
			break;
		case 3:
			resultSize = Double.valueOf(df.format(blockSize / (1024d * 1024)));
			break;
		case 4:
			resultSize = Double.valueOf(df.format(blockSize / (1024d * 1024 * 1024)));
			break;
		default:
			break;
		}
		return resultSize;
	}

	// 获取文件大小
	private static long getFileSize(File f) throws IOException {
		// The size comes from available() on a freshly opened stream, which for a file is its
		// length in bytes.
		long size = 0;
		// 不存在的文件大小为 0(不去创建它，否则同名目录以后建不起来)
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = fis.available();
			fis.close();
		}
		return size;
	}

	// 获取文件夹大小
	private long getDirectorySize(File f) throws IOException {
		// Recurses into subfolders and adds up file sizes; a folder that cannot be listed
		// (listFiles returns null) counts as 0.
		long size = 0;
		File flist[] = f.listFiles();
		if (flist != null) {
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getDirectorySize(flist[i]);
				} else {
					size = size + getFileSize(flist[i]);
				}
			}
		}
		return size;
	}
	
	/**
	 * 返回文件内容
	 * @param filepath
	 * @return
	 */
	public static byte[] readFile(String filepath){
		byte[] data=null;
		File file=new File(filepath);
		// Returns null for a missing path or a directory; otherwise returns the whole file, read
		// and closed by readStream.
		if(file.exists() && file.isFile()){
			try {
				data=readStream(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**
	 * 从流中读取数据并将其做为整个缓冲块提供给字节数组。
	 * @param inputStream
	 * @return
	 */
	public static byte[] readStream(InputStream inputStream){
		byte[] b = null;
		if (inputStream == null)
			return b;
		byte[] buf = new byte[1024];
		// 存放生成的字节数组
		ByteArrayOutputStream outputStream = null;
		try {
			int hasRead = 0;
			outputStream = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks. On an IOException the bytes read so far are still
			// returned, because the array is taken after the finally block.
			while ((hasRead = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, hasRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The caller's stream is closed here, so it cannot be reused after this call.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {}
			}
		}
		b = outputStream.toByteArray();
		return b;
	}

	/**
	 * 判断SD卡是否存在
	 * 
	 * @return
	 */
	public static boolean isExitsSD() {
		// True only for MEDIA_MOUNTED; read-only or removed storage gives false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
