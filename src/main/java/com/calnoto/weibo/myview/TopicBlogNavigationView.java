/*
 * Builds a table of 12 topic buttons in 4 columns, each with a label and an icon above it, and
 * passes taps to a listener with the button's index. init checks that the label and icon arrays
 * match NAVIGATION_COUNT, then createButtons fills the rows. Each button gets a square size from
 * MainConstants.SCREEN_WIDTH and stores its index as its tag. onClick reads that tag back.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;

public class TopicBlogNavigationView extends TableLayout implements View.OnClickListener {
	private Context						context;
	/**
	 * 12 / 4 gives the 3 rows that the last-row divider test in createButtons compares against.
	 */
	private final int					NAVIGATION_COUNT	= 12;
	private final int					COLUMNS				= 4;
	private OnTopicblogNavigationListener	onTopicblogNavigationListener;

	public TopicBlogNavigationView(Context context) {
		super(context);
		init(context);
	}

	public TopicBlogNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// Paired with iconIDs by index, and the array order sets where each button sits in the
		// grid, row by row.
		int[] textIDs = {R.string.youqingfengxian, R.string.siqizhengchao, R.string.rexuelanru, R.string.mingguirenqi,
				R.string.shaoyepeisi, R.string.tianxiazhenman, R.string.meilihongkong, R.string.youmolingtang,
				R.string.nuren, R.string.junxiaoxinao, R.string.shijiparty, R.string.xingkongshuati};

		int[] iconIDs = {R.drawable.aqingfengxian22, R.drawable.bsiqizhengchao, R.drawable.crexuelanru,
				R.drawable.dmingguirenqi, R.drawable.eshaoyepeisi, R.drawable.ftianxiazhenman,
				R.drawable.gmeilihongkong, R.drawable.hyoumolingtang, R.drawable.inuren, R.drawable.jjunxiaoxinao,
				R.drawable.kshijiparty, R.drawable.lxingkongshuati};


		// Stops construction if either array falls out of step with NAVIGATION_COUNT, which would
		// otherwise cause an index error in createButtons.
		if(textIDs.length != NAVIGATION_COUNT || iconIDs.length != NAVIGATION_COUNT) {
			throw new RuntimeException("textIDs length(" + textIDs.length + ") or iconIDs length(" + iconIDs.length
					+ ") differs from NAVIGATION_COUNT(" + NAVIGATION_COUNT + ")");
		}
		createButtons(textIDs, iconIDs);
	}

	private void createButtons(int[] textIDs, int[] iconIDs) {
		TableRow row = null;
		for(int i = 0; i < NAVIGATION_COUNT; i++) {
			// A new row starts at i = 0, 4 and 8, and the buttons that follow go into it.
			if(i % COLUMNS == 0) {
				row = new TableRow(context);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				row.setGravity(Gravity.CENTER_HORIZONTAL);
				this.addView(row);
			}
			View button = inflate(context, R.layout.topicblognavigationbutton, null);
			LogUtil.e("MainConstants.SCREEN_WIDTH = " + MainConstants.SCREEN_WIDTH);
			// Width and height are equal, so each cell is square; for example, a SCREEN_WIDTH of
			// 720 gives 720 / 4 - 3 = 177 px per side.
			button.setLayoutParams(new TableRow.LayoutParams((MainConstants.SCREEN_WIDTH / COLUMNS) - 3,
					MainConstants.SCREEN_WIDTH / COLUMNS - 3));
			button.setBackgroundResource(R.drawable.blognavigationbutton_selector);
			button.setTag(i);
			button.setOnClickListener(this);
			TextView tv = (TextView) button.findViewById(R.id.blog_text);
			tv.setText(textIDs[i]);
			// The icon goes in the top slot, so it appears above the text.
			tv.setCompoundDrawablesWithIntrinsicBounds(0, iconIDs[i], 0, 0);
			row.addView(button);
			// 隐藏每一行的最后一个右竖线
			if((i + 1) % COLUMNS == 0) {
				button.findViewById(R.id.right_devider).setVisibility(View.GONE);
			}
			// 隐藏最后一行的下横线
			if(i / COLUMNS + 1 == NAVIGATION_COUNT / COLUMNS) {
				button.findViewById(R.id.bottom_devider).setVisibility(View.GONE);
			}
		}
	}

	public void setOnTopicblogNavigationListener(OnTopicblogNavigationListener listener) {
		onTopicblogNavigationListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in createButtons, and the range check passes it on only
		// when a listener is set.
		int tag = (Integer) v.getTag();
		if(tag >= 0 && tag < NAVIGATION_COUNT && onTopicblogNavigationListener != null) {
			onTopicblogNavigationListener.onTopicblogNavigationClick(v, tag);
		}
	}

	public interface OnTopicblogNavigationListener {
		/**
		 * Call back method when the navigation item clicked
		 * @param view the clicked view
		 * @param position the position of clicked view
		 * @return void
		 */
		public abstract void onTopicblogNavigationClick(View view, int position);
	}
}
