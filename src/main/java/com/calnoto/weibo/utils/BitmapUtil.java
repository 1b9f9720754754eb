/*
 * Decodes, scales, crops, rotates, compresses and saves Android bitmaps, and reads streams or HTTP
 * responses into byte arrays. Most decoders use two passes: first a decode with inJustDecodeBounds
 * to learn outWidth and outHeight without allocating pixels, then a computed inSampleSize, then
 * the real decode with an optional rescale. The JPEG compressors lower the quality in steps until
 * a size budget is met. restoreBitmap chains getPictureDegree, rotateBitmap and createFileByBitmap
 * to rewrite a photo upright on disk. All methods are static and keep no state, and callers own
 * the bitmaps they get back.
 */
package com.calnoto.weibo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil {

	/**
	 * Encodes to JPEG, first at quality 100, then steps the quality down by 10 while the result is
	 * over 30 KB. Integer division means anything below 31744 bytes passes. The source is recycled
	 * only when needRecycle is true.
	 */
	public static byte[] bmpToByteArray(final Bitmap bitmap,
			final boolean needRecycle) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

		if ((output.toByteArray().length) / 1024 > 30) {
			int options = 100;

			// The loop runs at most ten times, at qualities 90, 80 and so on down to 0. It stops
			// at 0 even if the output is still larger than 30 KB, so the budget is a target rather
			// than a bound.
			while (((output.toByteArray().length) / 1024 > 30)
					&& (options > 0)) { // 循环判断如果压缩后图片是否大于30kb,大于继续压缩
				options -= 10;// 每次都减少10
				output.reset(); // 重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到baos中
			}
		}

		// Recycling must come after every compress call, because a recycled bitmap can no longer
		// be encoded.
		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * PNG is lossless and ignores the quality argument, so there is no size loop. bitmap must be
	 * non-null here.
	 */
	public static byte[] bmpToByteArray2(final Bitmap bitmap,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 把大于100kb的图片进行质量压缩后重新返回bitmap
	 * 
	 * @param bitmap
	 * @return bitmap
	 */
	public static Bitmap bmpToByteArrayNew(final Bitmap bitmap) {
		// Uses the same quality stepping as bmpToByteArray but with a 100 KB budget (below 103424
		// bytes), then decodes the bytes back into a new Bitmap. The input bitmap is not recycled.
		if (bitmap == null) {
			return null;
		}
		int options = 100;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
		while ((bos.toByteArray().length) / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			options -= 10;// 每次都减少10
			bos.reset(); // 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);// 这里压缩options%，把压缩后的数据存放到baos中
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// The result carries JPEG artifacts and no alpha, and it is null if decoding fails.
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		try {
			bos.close();
			isBm.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newBitmap;
	}

	/**
	 * Downsamples by the larger of the width and height ratios, truncated to an int, then
	 * stretches to exactly w by h without keeping the aspect ratio. For example, 4000x3000 into
	 * 800x800 gives ratios 5 and 3.75, so inSampleSize is 5, which the decoder may round down to a
	 * power of two. When the image already fits, the scale stays 0, and BitmapFactory treats
	 * values below 1 as no subsampling.
	 */
	public static Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 设置为ture只获取图片大小
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// 返回为空
		WeakReference<Bitmap> weak;
		// With inJustDecodeBounds set, this call returns null and only fills outWidth and
		// outHeight. Both are -1 if the file cannot be decoded.
		BitmapFactory.decodeFile(path, opts);
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (width > w || height > h) {
			// 缩放
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int) scale;
		Bitmap decoded = BitmapFactory.decodeFile(path, opts);
		weak = new WeakReference<Bitmap>(decoded);
		if (decoded == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(decoded, w, h, true);

	}

	/**
	 * The whole stream is buffered first because it is decoded twice, once for bounds and once for
	 * pixels, and a stream can only be read once. A maxNumOfPixels of -1 means no pixel limit.
	 */
	public static Bitmap getBitmapStream(InputStream is, int maxNumOfPixels) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		byte[] data = readStreamToBytes(is);
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = computeSampleSize(options, maxNumOfPixels);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * Turns a pixel budget into a sample size: the square root of area divided by budget, rounded
	 * up. Values up to 8 are raised to the next power of two, and larger values are rounded up to
	 * a multiple of 8. For example, 4000x3000 with a budget of 1,000,000 gives sqrt(12) = 3.46,
	 * ceil 4, result 4. With a budget of 100,000 it gives sqrt(120) = 10.95, ceil 11, result 16. A
	 * budget of -1 gives 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		double sqrtRatio = Math.sqrt(w * h / maxNumOfPixels);
		int initialSize;
		if (maxNumOfPixels == -1) {
			initialSize = 1;
		} else {
			initialSize = (int) Math.ceil(sqrtRatio);
		}

		if (initialSize <= 128 && maxNumOfPixels == -1) {
			initialSize = 1;
		} else if (initialSize <= 8) {
			int power;
			// Doubles power until it reaches initialSize: 3 becomes 4, and 5 to 8 become 8.
			for (power = 1; power < initialSize; power <<= 1) {
				;
			}
			return power;
		} else {
			return (initialSize + 7) / 8 * 8;
		}

		return initialSize;
	}

	/**
	 * Copies in 2048-byte chunks until read returns -1. An IOException ends the copy and returns
	 * what was read so far. The stream is not closed here.
	 */
	private static byte[] readStreamToBytes(InputStream is) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] bytes = new byte[2048];
		try {
			while (true) {
				int i = is.read(bytes, 0, 2048);
				if (i == -1)
					break;
				os.write(bytes, 0, i);
				os.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return os.toByteArray();
	}

	/**
	 * 获取一个网络地址转换为字节数组
	 * 
	 * @param url
	 *            url
	 * @return 返回字节数组 byte[]
	 */
	public static byte[] getHtmlByteArray(String url) {
		InputStream inputStream = null;
		HttpURLConnection httpURLConnection = null;
		try {
			URL urlPath = new URL(url);
			httpURLConnection = (HttpURLConnection) urlPath.openConnection();
			// Only a 200 response supplies a stream. Any other code or an I/O error leaves
			// inputStream null, and inputStreamToByte then returns null.
			if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpURLConnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStreamToByte(inputStream);
	}

	/**
	 * 
	 * @param is
	 *            Inputstream
	 * @return byte[]
	 */
	public static byte[] inputStreamToByte(InputStream is) {
		byte[] imgdata = null;
		try {
			// 将InputStream转换成字节数组
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();// 内存流
			int len = -1;
			// Reads one byte per call. Any exception, including one from a null stream, is caught
			// and the method returns null. The caller still owns the stream and must close it.
			while ((len = is.read()) != -1) {
				outstream.write(len);
			}
			imgdata = outstream.toByteArray();
			outstream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgdata;
	}

	/**
	 * 高效加载本地文件，防止OOM
	 * 
	 * @param imagePath
	 *            图片的路径
	 * @param crop
	 *            是否根据缩略图的宽高做裁剪
	 * @return
	 */
	public static Bitmap extractThumbNail(final String imagePath,
			final int width, final int height, final boolean crop) {
		// Rejects null or empty paths and non-positive sizes, which would otherwise divide by zero
		// in the ratios below.
		if (imagePath == null || "".equals(imagePath) || width <= 0
				|| height <= 0) {
			return null;
		}

		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeFile(imagePath, options);// 防止错误，回收之
			if (bitmap != null) {
				bitmap.recycle();
			}
			// beY and beX are the source-to-target ratios. Crop mode picks the smaller one so the
			// image still covers the box before the center cut; fit mode picks the larger so the
			// image fits inside. For example, 4000x3000 to 200x200 gives beY 15 and beX 20, so
			// crop samples by 15 and fit by 20.
			final double beY = options.outHeight * 1.0 / height; // 计算缩放比例
			final double beX = options.outWidth * 1.0 / width;
			options.inSampleSize = (int) (crop ? (beY > beX ? beX : beY)
					: (beY < beX ? beX : beY)); // 设置了缩放比例
			if (options.inSampleSize <= 1) {
				options.inSampleSize = 1;
			}

			// NOTE: out of memory error
			while (options.outHeight * options.outWidth / options.inSampleSize > 2764800) {
				options.inSampleSize++;
			}

			// 剪裁
			int desWidth = 0;
			int desHeight = 0;
			// Crop mode scales so the relatively shorter side matches the target and the other
			// side overflows, so 4000x3000 to 200x200 gives 266x200. Fit mode scales so the longer
			// side matches, giving 200x150.
			if (crop) {// 裁减居中
				if (beY > beX) {
					desHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);// 按比例缩放成大图再裁剪
					desWidth = width;
				} else {
					desWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);// 按比例缩放成大图再裁剪
					desHeight = height;
				}
			} else {// 等比
				if (beY < beX) {
					desHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
					desWidth = width;
				} else {
					desWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
					desHeight = height;
				}
			}

			options.inJustDecodeBounds = false;
			Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
			if (bm == null) {
				return null;
			}
			bitmap = Bitmap.createScaledBitmap(bm, desWidth, desHeight, true);
			if (bitmap != null) {// 回收未被压缩的图片
				bm.recycle();
			} else {
				bitmap = bm;
			}

			if (crop) {
				Bitmap tempBitmap = bitmap;
				// The cut is centered by taking half the overflow on each axis. For example, a
				// 266x200 image cut to 200x200 gets x = (266-200)>>1 = 33 and y = 0.
				bitmap = Bitmap
						.createBitmap(tempBitmap, (tempBitmap.getWidth() - width) >> 1,
								(tempBitmap.getHeight() - height) >> 1, width,
								height);
				if (bitmap == null) {
					return tempBitmap;
				} else {
					tempBitmap.recycle(); // 回收压缩后的图片
				}
			}
		} catch (OutOfMemoryError ex) {
			// An OutOfMemoryError while decoding or scaling is reported as a null result.
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 主要是处理图片加载之后的旋转问题。
	 * 
	 * @param imagePath
	 */
	public static void restoreBitmap(final String imagePath) {
		// Only photos whose EXIF orientation maps to 90, 180 or 270 degrees are changed. The
		// rotated pixels are written back to the same path as JPEG at quality 100, and the decoded
		// bitmap carries no EXIF data into the new file.
		final int degree = getPictureDegree(imagePath);
		if (degree != 0) {
			// 下面的方法主要是解决照片旋转的问题; the photo is written back over itself, so it is
			// read at full size.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			bitmap = rotateBitmap(degree, bitmap);
			createFileByBitmap(bitmap, imagePath);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}

	}

	/**
	 * 旋转图片
	 * 
	 * @param degress
	 *            角度
	 * @param bm
	 *            生成图片的Bitmap对象 传入
	 * @return 返回bitmap
	 */
	public static Bitmap rotateBitmap(int degress, Bitmap bm) {
		// A zero angle returns bm unchanged. Otherwise createBitmap with the matrix returns a
		// rotated copy, with width and height swapped for 90 and 270, and the input is not
		// recycled here.
		if (degress != 0) {
			// 旋转照片角度
			Matrix m = new Matrix();
			m.setRotate(degress);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		}
		return bm;

	}

	/**
	 * 
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int getPictureDegree(final String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to angles. Flipped or transposed orientations
			// and read errors all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 提取图片的宽和高
	 * 
	 * @param imagePath
	 *            图片的路径
	 * @return 一个长度为2的一个数组
	 */
	public static final int[] extractImgWidthHeight(String imagePath) {
		// A null or empty path gives {0, 0}. An unreadable file gives the -1 values that
		// BitmapFactory leaves in outWidth and outHeight.
		int[] wh;
		if (imagePath == null || "".equals(imagePath)) { // 不存在
			wh = new int[] { 0, 0 };
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			wh = new int[] { opts.outWidth, opts.outHeight }; // width = [0];
																// height = [1]
		}
		return wh;
	}

	/**
	 * 获取图片的Bitmap对象
	 * 
	 * @param path
	 *            需要创建Bitmap对象的图片路径
	 * @return 返回bitmap 对象
	 */
	public static Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		File file = new File(path);
		// Decodes with a fixed inSampleSize of 5, which the decoder may round down to a power of
		// two. Returns null when the file does not exist.
		if (file.exists()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 5;
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
		}
		return bitmap;
	}


	/**
	 * 描述：高效的加载图片，防止OOM产生
	 * 
	 * 参数 path 图片路径
	 * 参数 width 缩略图的宽
	 * 参数 height 缩略图的高
	 * 
	 * 返回 参数类型 Bitmap 参数的描述：返回一个压缩的Bitmap的图片高效使用
	 */
	public static Bitmap getBitmap(String path, int width, int height) {
		// Works out a target box that keeps the aspect ratio, decodes with a power-of-two sample
		// that stays at or above that box, then scales down if the decode is still larger.
		if (path == null || "".equals(path)) {
			return null;
		}

		Bitmap bitmap;
		BitmapFactory.Options opt = new BitmapFactory.Options();

		if (width == 0 && height == 0) {
			opt.inSampleSize = 5;
			bitmap = BitmapFactory.decodeFile(path);
		} else {
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opt);

			// The two calls give the target width and height, with the second call swapping the
			// arguments. For example, 4000x3000 into 400x400 gives 400 and 300.
			int wRatio = computeScaledWidth(width, height, opt.outWidth,
					opt.outHeight);
			int hRatio = computeScaledWidth(height, width, opt.outHeight,
					opt.outWidth);

			opt.inJustDecodeBounds = false;
			// Continuing the example, min(10, 10) gives a sample of 8, a 500x375 decode, and then
			// a scale to 400x300.
			opt.inSampleSize = computePowerOfTwoSize(opt.outWidth,
					opt.outHeight, wRatio, hRatio);
			Bitmap tempBitmap = BitmapFactory.decodeFile(path, opt);
			if (tempBitmap != null
					&& (tempBitmap.getWidth() > wRatio || tempBitmap
							.getHeight() > hRatio)) {
				bitmap = Bitmap.createScaledBitmap(tempBitmap, wRatio, hRatio,
						true);
				tempBitmap.recycle();
			} else {
				bitmap = tempBitmap;
			}
		}
		return bitmap;
	}

	/**
	 * 根据源图像的宽高获得所需的尺寸
	 * 
	 * @param wPrefer
	 *            优先尺寸
	 * @param hPrefer
	 *            次级尺寸
	 * @param wOrig
	 *            原始宽度
	 * @param hOrig
	 *            原始高度
	 * @return
	 */
	private static int computeScaledWidth(int wPrefer, int hPrefer, int wOrig,
			int hOrig) {
		// Returns a width that fits the source aspect ratio inside wPrefer by hPrefer. A zero
		// wPrefer derives the width from hPrefer, a zero hPrefer keeps wPrefer, and both zero keep
		// the original width. When both are set, the width shrinks only if the matching height
		// would exceed hPrefer.
		int wRatio = wPrefer;
		if (wPrefer == 0 && hPrefer == 0) {
			wRatio = wOrig;
		} else if (wPrefer == 0) {
			wRatio = (int) ((double) hPrefer / hOrig * wOrig);
		} else if (hPrefer != 0) {
			double ratio = (double) hOrig / wOrig;
			if (wPrefer * ratio > hPrefer) {
				wRatio = (int) (hPrefer / ratio);
			}
		}
		return wRatio;
	}

	/**
	 * 求取目标尺寸为原尺寸的2次方倍数
	 * 
	 * @param wOrig
	 *            原始宽度
	 * @param hOrig
	 *            原始高度
	 * @param wPrefer
	 *            优先尺寸
	 * @param hPrefer
	 *            次级尺寸
	 */
	private static int computePowerOfTwoSize(int wOrig, int hOrig, int wPrefer,
			int hPrefer) {
		// The smaller ratio is used so the decoded image does not fall below the target on either
		// side. The result is the largest power of two not above it, and at least 1.
		double sizeRatio = Math.min((double) wOrig / wPrefer, (double) hOrig
				/ hPrefer);
		double powerOfTwo = 1;
		while (powerOfTwo * 2 <= sizeRatio) {
			powerOfTwo *= 2;
		}
		return (int) powerOfTwo;
	}

	/**
	 * 将Bitmap导出为文件
	 */
	public static void createFileByBitmap(Bitmap bitmap,String path) {
		// Writes JPEG at quality 100 and leaves the bitmap alive on success. If the file cannot be
		// opened, or any later exception occurs, the bitmap is recycled, so the caller must not
		// use it after a failure.
		try {
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(path));
			} catch (FileNotFoundException e) {
				if (bitmap != null) {
					bitmap.recycle();
				}
				e.printStackTrace();
			}

			if (bitmap != null && bos != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();
			}
		} catch (Exception e) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * 描述： 获取图片的缩略图《压缩方式》
	 * 
	 * 参数  String imagePath = 图片的路径
	 * 参数 width =缩略图的宽
	 * 参数 height =缩略图的高
	 * 
	 * 返回 参数类型 Bitmap
	 * 参数的描述： 返回一个等比例压缩的图片Bitmap
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width,
			int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 获取这个图片的宽和高，注意此处的bitmap为null
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false; // 设为 false
		// 计算缩放比
		int h = options.outHeight;
		int w = options.outWidth;
		// width and height must be positive, or these integer divisions throw. The smaller ratio
		// is taken, so 4000x3000 to 200x200 samples by min(20, 15) = 15. ThumbnailUtils then
		// center-crops to exactly width by height and recycles the intermediate bitmap.
		int beY = h / height;
		int beX = w / width;
		int be = (beX < beY ? beX : beY);
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为false
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * 描述： 获取视频缩略图
	 * 
	 * 参数 videoPath =路径 
	 * 参数 width =宽 
	 * 参数 height =高 
	 * 参数 kind =类型:有两种分别是方形的缩略图跟原型的缩略图
	 * 
	 * 返回 参数类型 Bitmap 
	 * 
	 * 参数的描述：返回视频的缩略图
	 */
	public static Bitmap getVideoThumbnail(String videoPath, int width,
			int height, int kind) {
		// kind is passed through to ThumbnailUtils, for example
		// MediaStore.Images.Thumbnails.MINI_KIND. The frame is then center-cropped to width by
		// height, and the full-size frame is recycled.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap == null) {
			return null;
		}
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;
	}

}
