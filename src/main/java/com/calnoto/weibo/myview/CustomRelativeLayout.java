/*
 * Layout that follows vertical drags in its own touch events and reports through MoveInterface
 * whether the finger turned back upward after moving down.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 通过MoveInterface通知竖直方向的拖动方向
 */
public class CustomRelativeLayout extends RelativeLayout {

	private int top = -1;
	private int position = -1;

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float DownY;
	private float MoveY;
	private boolean isDown = false;
	private float saveY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// setMoveInterface must be called before touch events arrive, because UP and MOVE call
		// moveInter directly.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("进入relative_interrupt_down");
			DownY = event.getY();
			isDown = false;
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("进入relative_interrupt_up");
			isDown = false;
			moveInter.onMove(false);
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("进入relative_interrupt_move");
			MoveY = event.getY();
			String l = "y" + MoveY;
			// k is the offset from the down point and saveY is the previous offset, so k - saveY
			// is the step since the last move. Example: a move from 100 to 130 gives a step of 30
			// and sends onMove(false). A move back to 120 gives a step of -10, which sends
			// onMove(true) and consumes the event.
			float k = MoveY - DownY;
			String mmm = k + "";
			if (k - saveY > 0) {
				isDown = true;
				moveInter.onMove(false);
			}
			System.out.println("进入---新的数:" + (k - saveY) + "isDown:" + isDown);
			if (k - saveY < 0 && isDown) {
				moveInter.onMove(true);
				return true;
			}

			saveY = MoveY - DownY;

			break;
		}
		return super.onTouchEvent(event);
	}

	public void getBgTop(int lv_long) {
		top = lv_long;
	}

	public void setMoveInterface(MoveInterface minter) {
		this.moveInter = minter;
	}

	public interface MoveInterface {
		public void onMove(boolean isMove);
	}

	private MoveInterface moveInter;

	public void getListViewPoistion(int pos) {
		position = pos;
	}

}
