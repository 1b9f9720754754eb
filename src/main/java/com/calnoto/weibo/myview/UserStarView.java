/*
 * Adds three inflated groups, each with six user cells and a "more" control, and reports taps to a
 * listener by one index. Cells get tags 0 to 17 (group * 6 + slot), and the "more" controls get 18
 * to 20, so all 21 indices stay below BUTTON_COUNT. setStarType fills each group's "more" label
 * from a string resource. The name and head arrays keep references to each cell's views.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.R;

public class UserStarView extends LinearLayout implements View.OnClickListener {

	private Context					context;
	/**
	 * 3 groups of 6 cells plus 3 "more" controls equals 21, the exclusive upper bound that onClick
	 * checks.
	 */
	private final int				BUTTON_COUNT	= 21;
	private View[]					layoutViews		= null;									// 3
	private TextView[]				layoutMoreViews	= null;									// 3

	private TextView[][]			userNameView	= null;									// 3*6
	private ImageView[][]			userHeadView	= null;									// 3*6
	private FrameLayout[][]			userClickView	= null;									// 3*6
	private OnUserStarListener		userStarListener;

	public UserStarView(Context context) {
		super(context);
		init(context);
	}

	public UserStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		createViews();
	}

	private void createViews() {
		layoutViews = new View[3];
		layoutMoreViews = new TextView[3];

		// Indexed [group][slot]; the slot order follows the layout ids 1 to 6.
		userNameView = new TextView[3][6];
		userHeadView = new ImageView[3][6];
		userClickView = new FrameLayout[3][6];

		for(int i = 0; i < layoutViews.length; i++) {
			layoutViews[i] = inflate(context, R.layout.userstargrouplayout, null);
			// 更多
			View v = layoutViews[i].findViewById(R.id.more);
			// Gives groups 0, 1 and 2 the tags 18, 19 and 20, which sit above every cell index so
			// a listener can tell them apart.
			v.setTag(i + 18);
			v.setOnClickListener(this);
			layoutMoreViews[i] = (TextView) layoutViews[i].findViewById(R.id.more_text);

			// 用户名与头像
			userNameView[i][0] = (TextView) layoutViews[i].findViewById(R.id.username1);
			userNameView[i][1] = (TextView) layoutViews[i].findViewById(R.id.username2);
			userNameView[i][2] = (TextView) layoutViews[i].findViewById(R.id.username3);
			userNameView[i][3] = (TextView) layoutViews[i].findViewById(R.id.username4);
			userNameView[i][4] = (TextView) layoutViews[i].findViewById(R.id.username5);
			userNameView[i][5] = (TextView) layoutViews[i].findViewById(R.id.username6);

			userHeadView[i][0] = (ImageView) layoutViews[i].findViewById(R.id.header_image1);
			userHeadView[i][1] = (ImageView) layoutViews[i].findViewById(R.id.header_image2);
			userHeadView[i][2] = (ImageView) layoutViews[i].findViewById(R.id.header_image3);
			userHeadView[i][3] = (ImageView) layoutViews[i].findViewById(R.id.header_image4);
			userHeadView[i][4] = (ImageView) layoutViews[i].findViewById(R.id.header_image5);
			userHeadView[i][5] = (ImageView) layoutViews[i].findViewById(R.id.header_image6);

			// 6个用户
			userClickView[i][0] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout1);
			// Cell tags continue across groups; group 2, slot 3 gets 2 * 6 + 3 = 15.
			userClickView[i][0].setTag(i * 6);
			userClickView[i][0].setOnClickListener(this);
			userClickView[i][1] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout2);
			userClickView[i][1].setTag(i * 6 + 1);
			userClickView[i][1].setOnClickListener(this);
			userClickView[i][2] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout3);
			userClickView[i][2].setTag(i * 6 + 2);
			userClickView[i][2].setOnClickListener(this);
			userClickView[i][3] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout4);
			userClickView[i][3].setTag(i * 6 + 3);
			userClickView[i][3].setOnClickListener(this);
			userClickView[i][4] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout5);
			userClickView[i][4].setTag(i * 6 + 4);
			userClickView[i][4].setOnClickListener(this);
			userClickView[i][5] = (FrameLayout) layoutViews[i].findViewById(R.id.user_layout6);
			userClickView[i][5].setTag(i * 6 + 5);
			userClickView[i][5].setOnClickListener(this);

			// Each group is added in order, so group i is the i-th child of this layout.
			this.addView(layoutViews[i]);
		}
	}

	/**
	 * izs must hold at least three string resource ids, with izs[i] labelling group i; a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public void setStarType(int[] izs) {
		for(int i = 0; i < layoutViews.length; i++) {
			layoutMoreViews[i].setText(getResources().getString(izs[i]));
		}
	}

	public void setOnUserStarListener(OnUserStarListener listener) {
		userStarListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The tag is an Integer set in createViews; tag 19, for example, means the "more" control
		// of the second group.
		int tag = (Integer) v.getTag();
		if(tag >= 0 && tag < BUTTON_COUNT && userStarListener != null) {
			userStarListener.onUserStarClick(v, tag);
		}
	}

	/**
	 * position is 0 to 17 for a user cell and 18 to 20 for a group's "more" control.
	 */
	public interface OnUserStarListener {
		/**
		 * Call back method when the userstar clicked
		 * @param view the clicked view
		 * @param position the position of clicked view
		 * @return void
		 */
		public abstract void onUserStarClick(View view, int position);
	}

}
