/*
 * Links a SurfaceView to the player that draws into it. Drawing starts through the player's
 * attachSurface when the view is resumed, has a player and holds a valid surface, whichever of
 * those comes last. It stops whenever the surface goes away or destroy is called. destroy also
 * unregisters from the holder, so toThreadOnReStart must run before a new surface can start
 * drawing again.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface the native player draws its video frames into. Frames are drawn while the view is
 * resumed and its surface exists; destroy() stops that and toThreadOnReStart() re-arms the view.
 */
public class FFmpegSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private FFmpegPlayer player;
	/**
	 * alignTop is read at attach time, so a change takes effect at the next attach.
	 */
	private boolean resumed, alignTop;

	public FFmpegSurfaceView(Context context) {
		super(context);
	}

	public FFmpegSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Readies the view for a new player. */
	public void init() {
		resumed = false;
		// Clearing resumed means no drawing starts until resume is called again.
		toThreadOnReStart();
	}

	public void setTransparent(boolean transparent) {
		getHolder().setFormat(transparent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);
	}

	/** Video narrower than the view is drawn at its top instead of its middle. */
	public void setAlignParentTop(boolean alignTop) {
		this.alignTop = alignTop;
	}

	void setPlayer(FFmpegPlayer player) {
		this.player = player;
	}

	/** Starts drawing, now or once the surface exists. */
	public void resume() {
		resumed = true;
		attach();
	}

	/** Stops drawing and stops listening to the surface. */
	public void destroy() {
		resumed = false;
		// Once unregistered, a new surface does not start drawing by itself.
		getHolder().removeCallback(this);
		if (player != null)
			player.detachSurface();
	}

	/** Listens to the surface again, after destroy(). */
	public void toThreadOnReStart() {
		// Removing first keeps the view from being registered twice.
		getHolder().removeCallback(this);
		getHolder().addCallback(this);
	}

	private void attach() {
		// no surface at all until the view's window has one
		Surface surface = getHolder().getSurface();
		// getSurface can return null or an invalid surface before the window has one, and
		// surfaceCreated then retries.
		if (resumed && player != null && surface != null && surface.isValid())
			player.attachSurface(surface, alignTop);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		attach();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches even when the view is not resumed; the player ignores this after dealloc.
		if (player != null)
			player.detachSurface();
	}
}
