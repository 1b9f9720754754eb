/*
 * Media helpers that mix an MP3 into a video's audio through the native encoder and choose a
 * camera preview size for a requested width and height. Choosing the size works in layers. The
 * four-argument form may lower the target to 640x480 on slower CPUs, using CpuUtils. The
 * five-argument form then sorts the sizes with comparators and picks an exact match, an
 * aspect-ratio match, or the closest size by a weighted score.
 */
package com.calnoto.medialib.util;

import android.hardware.Camera;
import android.hardware.Camera.Size;

import com.calnoto.medialib.live.ffmpeg.NativeEncoder;
import com.calnoto.medialib.util.mp3decoder.Mp3Decoder;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import unnamed.CameraSizeComparator;
import unnamed.PreviewSizeComparator;

public class MediaUtils {
	
	/**
	 * 功能描述：合成视频
	 * 
	 * @param video
	 * @param audio
	 * @param path
	 * @param hasVolume
	 * @param nOriVoiceVol
	 * @return
	 */
	public static int mixAudioToFile(String video,String audio,String path,int hasVolume,int nOriVoiceVol){
		int ret=0;
		
		// Error codes stay apart by range: a non-positive duration d returns d - 200 (0 gives
		// -200, -1 gives -201), a failed decode returns -300, and otherwise the native mix result
		// is returned.
		int videoDurationSec = NativeEncoder.native_utils_get_duration(video);
		String videoDuration = "videoDurationSec:" + videoDurationSec;
		if(videoDurationSec <= 0) {
			return videoDurationSec - 200;
		}
		// The decoder receives the duration times 1000 plus 1000, e.g. 30 gives 31000.
		byte[] dest=Mp3Decoder.decode(audio,videoDurationSec*1000+1000);
		if (dest==null) {
			return -300;
		}
		ret= NativeEncoder.native_utils_mix_audio(video,path, dest, dest.length, hasVolume, nOriVoiceVol);
		return ret;
	}
	
	/**
	 * 功能描述：合成视频
	 * 
	 * @param video
	 * @param audio
	 * @param path
	 * @param hasVolume
	 * @param nOriVoiceVol
	 * @return
	 */
	public static int mixAudioToFile(String video,InputStream audio,String path,int hasVolume,int nOriVoiceVol){
		// Same steps and return codes as the path overload, but the MP3 is decoded from the given
		// stream.
		int ret=0;
		
		int videoDurationSec = NativeEncoder.native_utils_get_duration(video);
		String videoDuration = "videoDurationSec:" + videoDurationSec;
		if(videoDurationSec <= 0) {
			return videoDurationSec - 200;
		}
		byte[] dest=Mp3Decoder.decode(audio,videoDurationSec*1000+1000);
		if (dest==null) {
			return -300;
		}
		ret= NativeEncoder.native_utils_mix_audio(video,path, dest, dest.length, hasVolume, nOriVoiceVol);
		return ret;
	}
	
	public static final Size getOptimalPreviewSize(List<Size> sizes, int width, int height,int cores, boolean didMatchAll) {
		double targetRatio = (double) width / height;
		
		CameraSizeComparator comparator = new CameraSizeComparator();
		//分辨率比例匹配
		TreeSet<Camera.Size> filterSizeRatio = new TreeSet<Camera.Size>(comparator);
		//分辨率比例匹配同时，又要求分辨率完全匹配
		TreeSet<Camera.Size> filterSize = new TreeSet<Camera.Size>(comparator);
		
		Size optimalSize = null;

		if (sizes == null)
			return null;

		// Both sets start empty and are handed to the comparator. After sorting they are checked
		// in order: the exact-size set first, then the ratio set, then a weighted scan over all
		// sizes.
		Collections.sort(sizes, new PreviewSizeComparator(targetRatio,width * height,filterSizeRatio,filterSize));

		String tmpStr = "targetRatio:" + targetRatio + " ";
		//决定最佳的分辨率(wxh)大小
		if (filterSize.size() > 0) {
			// 决定是否完全匹配
			if (didMatchAll) {
				// With didMatchAll, the first size in sorted order whose height or width equals
				// the target is chosen over the set's first element.
				for (Size size : sizes) {
					if (size.height == height || size.width == width) {
						optimalSize = size;
						break;
					}
				}
			} else {
				optimalSize = filterSize.first();
			}
			tmpStr += "  optimalSize_w = " + optimalSize.width + "   optimalSize_h = " + optimalSize.height;
			
		} else if (filterSizeRatio.size() > 0) {
			optimalSize = filterSizeRatio.first();
			tmpStr += "  optimalSize_w = " + optimalSize.width + "   optimalSize_h = " + optimalSize.height;
			
		} else {
			// Cannot find the one match the aspect ratio, ignore the
			// requirement
			double minDiffWeighting = -1;
			for (Size size : sizes) {
				// 决定是否完全匹配
				if (didMatchAll) {
					if (size.height == height || size.width == width) {
						optimalSize = size;
						break;
					}
				}
				// The weighting is the size's aspect ratio minus its width and height distance
				// from the target divided by 15000; the size whose weighting is nearest the target
				// ratio wins. Example for a 640x480 target (ratio 1.3333): 720x480 has ratio 1.5,
				// offset 80, weighting 1.4947 and difference 0.1613.
				double currentWeighting = (double) size.width / size.height;
				int currentOffset = Math.abs(width - size.width) + Math.abs(height - size.height);
				currentWeighting -= (currentOffset / 15000d);
				
				double currentDiffWeighting = Math.abs(targetRatio - currentWeighting);
				if (minDiffWeighting == -1) {
					minDiffWeighting = currentDiffWeighting;
				}
				// Because the test is <=, a later size with an equal difference replaces an
				// earlier one.
				if (currentDiffWeighting <= minDiffWeighting) {
					minDiffWeighting = currentDiffWeighting;
					optimalSize = size;
				}   
                tmpStr += String.format("",size.width,size.height,width,height,currentOffset);
                tmpStr += "currentWeighting:"+currentWeighting+" currentDiffWeighting:"+currentDiffWeighting+" minDiffWeighting:"+minDiffWeighting+" ratio:"+ (double)size.width / size.height;
			}
			tmpStr += "  optimalSize_w = " + optimalSize.width + "   optimalSize_h = " + optimalSize.height;
			
		}
		return optimalSize;
	}
	
	public static final Size getOptimalPreviewSize(List<Size> sizes, int width, int height){
		// Passes didMatchAll as false, so the CPU check in the four-argument overload may lower
		// the target.
		return getOptimalPreviewSize(sizes, width, height, false);
	}

	/**
	 * 获取最佳分辨率方法
	 * 
	 * @param sizes
	 * @param width
	 * @param height
	 * @return
	 */
	public static final Size getOptimalPreviewSize(List<Size> sizes, int width, int height,boolean didMatchAll) {
		int maxCpuFreq = CpuUtils.getMaxCpuFreq();
		String maxHz = "getMaxCpuFreq:" + maxCpuFreq;
		// Without didMatchAll, a maximum cpu0 frequency below 2,400,000 kHz makes the target
		// 640x480; a failed frequency read returns 0 and so also forces 640x480.
		if (!didMatchAll && maxCpuFreq < (2400 * 1000)) {
			width = 640;
			height = 480;
		}
		return getOptimalPreviewSize(sizes,width,height,CpuUtils.getNumCores(),didMatchAll);
	}
	
}
