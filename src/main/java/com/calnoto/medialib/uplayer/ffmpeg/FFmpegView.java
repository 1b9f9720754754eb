/*
 * Player view for list rows, unlike FFmpegSurfaceView only in its surface stacking.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video view inside list rows: its surface sits above the list's window but below other
 * surfaces.
 */
public class FFmpegView extends FFmpegSurfaceView {

	public FFmpegView(Context context) {
		this(context, null);
	}

	public FFmpegView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This must be set before the view is attached to a window to take effect.
		setZOrderMediaOverlay(true);
	}
}
