/*
 * Adapts platform pinch gestures to the owning detector's listener, passing each valid scale
 * factor together with the gesture's focus point.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.calnoto.weibo.viewpic.FroyoGestureDetector;

public final class FroyoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final FroyoGestureDetector detector;
    
    public FroyoScaleListener(FroyoGestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
    
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is not passed on. Returning false tells ScaleGestureDetector
        // the step was not consumed, so it keeps accumulating into the next factor.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;
        this.detector.mListener.onScale(scaleFactor, 
        		detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    	
    }
}
