/*
 * Callbacks for drag, fling and pinch-scale gestures, passing deltas, start points, velocities,
 * and a scale factor with its focus point.
 */
package com.calnoto.weibo.viewpic;

/** 
 * @Description 捏放相关监听器
 */
public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
            float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
