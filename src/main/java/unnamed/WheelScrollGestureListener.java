/*
 * Gesture listener for the wheel scroller that turns a fling into a vertical scroller fling and
 * reports scroll events as handled without acting on them.
 */
package unnamed;

import android.view.MotionEvent;

import com.calnoto.kankan.wheel.widget.WheelScroller;

public final class WheelScrollGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

    final WheelScroller scroller;

    public WheelScrollGestureListener(WheelScroller wheelscroller)
    {
        super();
        scroller = wheelscroller;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        WheelScroller.setLastScrollY(scroller, 0);
        // lastScrollY is reset to 0 just before, so the fling starts at 0. velocityY is negated,
        // and the Y limits of Integer.MIN_VALUE + 1 and Integer.MAX_VALUE leave the fling in
        // effect unbounded.
        WheelScroller.getScroller(scroller).fling(0, WheelScroller.getLastScrollY(scroller), 0, (int)(-f1), 0, 0, 0x80000001, 0x7fffffff);
        WheelScroller.startScrolling(scroller);
        return true;
    }

    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return true;
    }
}
