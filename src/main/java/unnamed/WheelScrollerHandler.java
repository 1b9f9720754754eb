/*
 * Drives one step of the wheel's scroll animation per message: it advances the scroller, reports
 * the change in Y to the wheel's listener, and resends the same message until the animation ends.
 * When it ends, a message whose what is 0 finishes with justify, and any other value finishes with
 * finishScrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.kankan.wheel.widget.WheelScroller;

public final class WheelScrollerHandler extends Handler {
        final WheelScroller scroller;

        public WheelScrollerHandler(WheelScroller scroller) {
                this.scroller = scroller;
        }


        @Override
        public void handleMessage(Message msg) {
                // 动画绘制偏移值
                WheelScroller.getScroller(this.scroller).computeScrollOffset();

                // 动画绘制当前偏移
                int currY = WheelScroller.getScroller(this.scroller).getCurrY();

                // 拖拽偏移
                int delta = WheelScroller.getLastScrollY(this.scroller) - currY;
                // Saving currY makes the next message's delta relative to this step; for example,
                // a last value of 120 and a current value of 100 give a delta of 20.
                WheelScroller.setLastScrollY(this.scroller, currY);
                if (delta != 0) {
                        // 如果拖拽偏移量不为0
                        WheelScroller.getListener(this.scroller).onScroll(delta);
                }


                // Once the current Y equals the final Y, the scroller is forced to finish, so the
                // check below stops the resending.
                if (Math.abs(currY - WheelScroller.getScroller(this.scroller).getFinalY()) <= 0) {
                        // 如果动画结束
                        WheelScroller.getScroller(this.scroller).getFinalY();
                        WheelScroller.getScroller(this.scroller).forceFinished(true);
                }

                if (!WheelScroller.getScroller(this.scroller).isFinished()) {
                        // 如果动画没有结束 , 重新发送绘制消息
                        WheelScroller.getAnimationHandler(this.scroller).sendEmptyMessage(msg.what);
                }
                else if (msg.what == 0) {
                        // 如果是拖拽过来的消息，结束拖拽
                        WheelScroller.justify(this.scroller);
                }
                else {
                        // 结束Fling
                        this.scroller.finishScrolling();
                }
        }
}
