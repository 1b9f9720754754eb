/*
 * Extends ListView with a pull-down refresh header, a load-more footer, sideways sliding of a
 * pressed row, and a hook that reports the main visible row when scrolling stops. onTouchEvent
 * moves a small state machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING, MORING) by
 * the vertical distance from startY, and changeHeaderViewByState redraws the header for each
 * state. A refresh or load starts through setRefresh, setMore or a release past the threshold, and
 * then calls the listener. The caller must then call onRefreshComplete or onMoreComplete, which
 * set state back to DONE so that later refreshes and loads can start.
 */
package com.calnoto.weibo.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.net.NetUtil.NETWORKTYPE;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Date;

public class SlipDelPullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	@SuppressWarnings("unused")
	private static final String TAG = "SlipDelPullToRefreshListView";

	/**
	 * State values held in state, which the header and footer share, so a running load (MORING)
	 * blocks a refresh and a running refresh blocks a load.
	 */
	private static final int DONE = 3;
	private static final int PULL_To_REFRESH = 0;
	private static final int RELEASE_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int MORING = 4;

	private LinearLayout footView;
	private TextView footTipsTextview;
	private ProgressBar footProgressBar;
	private LinearLayout headView;

	private TextView headTipsTextview;

	private ImageView headArrowImageView;
	private ProgressBar headProgressBar;
	/**
	 * Optional gallery inside the list; on ACTION_UP, if it is mid-drag, the list makes it snap
	 * and finish its gesture.
	 */
	private MyGallery mGallery;
	/**
	 * for video play
	 */
	private View firstVisibleViews;
	/**
	 * The first two child views captured by onScrollCustom; both stay null unless a main-visible
	 * listener is set, the list is past its first position and at most three rows show, and
	 * checkMainVisibleItem picks one of them.
	 */
	private View secondVisibleViews;
	/**
	 * for item lift
	 */
	private ViewGroup itemRoot = null;

	/**
	 * X of the previous touch event, so each move shifts the row by the distance since the last
	 * event.
	 */
	private int mlastX = 0;

	private final int MAX_WIDTH = 100;

	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	/**
	 * True once startY was taken for this gesture while the list was at its top; pull handling
	 * ignores moves until it is set, and ACTION_UP clears it.
	 */
	private boolean isRecored;

	/**
	 * Measured header height: a top padding of minus this hides the header, and a pull of this
	 * plus 20 px arms release-to-refresh.
	 */
	private int headContentHeight;

	private int startY;  //上下移动起始点
	private int startY2; //左右移动起始点，用来判断是左右滑动还是上下滑动
	/**
	 * List position of the first visible row, header included; 0 means the header row is on top,
	 * so a pull may begin.
	 */
	private int firstItemIndex;
	private int currentScrollState;
	private int visibleItemCount;
	private int state;

	/**
	 * Set when a pull crosses into RELEASE_To_REFRESH, so that a later drop back to
	 * PULL_To_REFRESH plays the reverse arrow rotation once.
	 */
	private boolean isBack;

	View.OnTouchListener mGestureListener;

	public OnRefreshListener refreshListener;
	public SlipDelPullToRefreshListView$OnMainVisibleItemListener mainVisibleItemListener;
	public OnMoreListener moreListener;
	/**
	 * Per-gesture flags reset on ACTION_DOWN. isUpdown turns on after more than 10 px of vertical
	 * travel and then stops sideways sliding; isLeftRight records a sideways step of over 10 px
	 * and is read through getIsLeftRight.
	 */
	private boolean isUpdown = false;
	private boolean isLeftRight = false;

	/**
	 * Padding from the inflated layout, restored while refreshing so the header shows in full.
	 */
	private int headContentOriginalTopPadding;
	private LayoutInflater inflater;
	
	private PreferencesUtils preUtils;
	/**
	 * Copy of the pressed row's canMove; sliding and snapping run only while it is true.
	 */
	private boolean allowLeftRight = false;
	
	public boolean getIsLeftRight(){
		return isLeftRight;
	}

	/**
	 * Fading edges are turned off here but not in the three-argument constructor; mContext is
	 * needed by onTouchEvent for the dp conversion.
	 */
	public SlipDelPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preUtils = new PreferencesUtils(context);
		init(context);
		this.setFadingEdgeLength(0);
		mContext = context;
	}

	public void setmGallery(MyGallery g) {
		this.mGallery = g;
	}

	public SlipDelPullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		preUtils = new PreferencesUtils(context);
		init(context);
		mContext = context;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
	}

	/**
	 * The header is measured before it is added, so its height is known, then pushed above the top
	 * by a negative padding equal to that height. The list registers itself as its own scroll
	 * listener, and a footer click routes to setMore.
	 */
	private void init(Context context) {
		// The arrow turns from 0 to -180 degrees about its centre in 100 ms and stays there
		// (fillAfter); reverseAnimation turns it back.
		animation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(100);
		reverseAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(context);

		headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh,
				null);

		headArrowImageView = (ImageView) headView.findViewById(R.id.head_arrow);

		headProgressBar = (ProgressBar) headView
				.findViewById(R.id.head_progressBar);
		headTipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);

		// The padding is read before the negative padding below overwrites it.
		headContentOriginalTopPadding = headView.getPaddingTop();
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();

		headView.setPadding(headView.getPaddingLeft(), headContentHeight * -1,
				headView.getPaddingRight(), headView.getPaddingBottom());
		headView.invalidate();

		addHeaderView(headView);
		super.setOnScrollListener(this);

		footView = (LinearLayout) inflater.inflate(R.layout.pull_to_load_more,
				null);
		footTipsTextview = (TextView) footView
				.findViewById(R.id.tipsTextViewLoadMore);
		footProgressBar = (ProgressBar) footView
				.findViewById(R.id.progressBarLoadMore);
		footView.setOnClickListener(new SlipDelPullToRefreshListView$ClickMoreListener(this));
		addFooterView(footView);
	}

	/**
	 * Tracks only the first visible position; visibleItemCount and the captured row views change
	 * only in onScrollCustom.
	 */
	public void onScroll(AbsListView view, int firstVisiblerItem,
			int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisiblerItem;
	}

	private Context mContext;

	/**
	 * Picks the main row among the two captured views. If more of the first row is scrolled off
	 * the top than remains visible, the second row is reported at position + 1. Otherwise the
	 * first row is offered, and if the listener returns false, the second row is offered. Example:
	 * hit rect top -300, bottom 200 gives 300 > 200, so the second row wins.
	 */
	private void checkMainVisibleItem() {
		LogUtil.d(String
				.format("mainVisibleItemListener:%s visibleItemCount:%d firstVisibleViews:%s",
						mainVisibleItemListener, visibleItemCount,
						firstVisibleViews));
		if (mainVisibleItemListener != null) {
			if (visibleItemCount <= 3 && firstVisibleViews != null) {
				int headerViewCount = getHeaderViewsCount();
				// Converts a list position to a data position; a negative result means the header
				// is still on top, and nothing is reported.
				int position = firstItemIndex - headerViewCount;
				if (position >= 0) {
					Rect hitRect = new Rect();
					firstVisibleViews.getHitRect(hitRect);

					int topHalf = Math.abs(hitRect.top);
					int bottomHalf = hitRect.bottom;

					LogUtil.d("PullToRefreshListView ACTION_UP position:"
							+ position + " visibleItemCount:" + visibleItemCount
							+ " hitRect:" + hitRect + " topHalf:" + topHalf
							+ " bottomHalf:" + bottomHalf + " firstVisibleViews:"
							+ firstVisibleViews + " secondVisibleViews:"
							+ secondVisibleViews);

					if (topHalf > bottomHalf && secondVisibleViews != null) {
						mainVisibleItemListener.onMainVisibleItem(
								secondVisibleViews, position + 1);
					} else if (!mainVisibleItemListener.onMainVisibleItem(
							firstVisibleViews, position) && secondVisibleViews != null) {
						mainVisibleItemListener.onMainVisibleItem(
								secondVisibleViews, position + 1);
					}
				}
			}
		}
	}

	/**
	 * On idle, the main-row check runs only when the play_video preference is not 1 and the
	 * network is Wi-Fi. Separately, reaching the last position, which is the footer, while state
	 * is DONE triggers setMore.
	 */
	public void onScrollStateChangedCustom(AbsListView view, int scrollState) {
		LogUtil.e("onScrollStateChanged:" + scrollState);

		currentScrollState = scrollState;

		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& preUtils.getInt("play_video", 0) != 1
				&& NetUtil.NETWORKTYPE.WIFI.ordinal() == NetUtil
						.getNetworkType(CalnotoApp.getInstance())) {

			checkMainVisibleItem();
		}

		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& state == DONE) {
			LogUtil.e("onScroll to load more...");
			setMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateChangedCustom(view, scrollState);
	}

	/**
	 * Public and not called from this class, so visibleItemCount and the captured views change
	 * only when outside code forwards scroll events here.
	 */
	public void onScrollCustom(AbsListView view, int firstVisiblerItem,
			int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisiblerItem;
		this.visibleItemCount = visibleItemCount;
		LogUtil.d(String.format(
				"scrollcustom firstItemIndex:%d visibleItemCount:%d",
				firstItemIndex, this.visibleItemCount));

		// Clearing both views whenever a condition fails makes checkMainVisibleItem do nothing for
		// that scroll.
		if (mainVisibleItemListener != null && firstItemIndex > 0
				&& visibleItemCount <= 3) {
			firstVisibleViews = view.getChildAt(0);
			secondVisibleViews = view.getChildAt(1);
		} else {
			firstVisibleViews = null;
			secondVisibleViews = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Maximum slide, 100 dp in pixels; at density 2.0 that is (int)(100 * 2.0 + 0.5) = 200 px.
		int MAX_WIDTH = dipToPx(mContext,100);  //最大向左移动距离
		int curX = (int) ev.getX();
		int curY = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture resets the direction flags and records its vertical start; startY is
			// taken only at the list top and only if none is recorded yet.
			isLeftRight = false;
			setItemsCanFocus(true);
			this.setFocusable(true);
			this.setFocusableInTouchMode(true);
			isUpdown = false;
			LogUtil.e("ACTION_DOWN:" + isRecored);
			startY2 = (int) ev.getY();
			if (firstItemIndex == 0 && !isRecored) {
				startY = (int) ev.getY();
				isRecored = true;
			}
			try {
				// pointToPosition gives -1 outside any row; otherwise the row's DataHolder
				// supplies the view to slide and whether sliding is allowed.
				int curSelectPos = pointToPosition(curX, curY);
				if (curSelectPos != -1) {
					SlipDelPullToRefreshListView$DataHolder holder = (SlipDelPullToRefreshListView$DataHolder) getItemAtPosition(curSelectPos);
					itemRoot = holder.rootView;
					allowLeftRight = holder.canMove;
				}
			} catch (Exception e) {

			}

			break;
		case MotionEvent.ACTION_CANCEL:
			LogUtil.e("ACTION_CANCEL");
			break;
		case MotionEvent.ACTION_UP:
			if (mGallery != null && mGallery.isDragging) {
				LogUtil.i("mGallery.isDragging:" + mGallery.isDragging);
				mGallery.processScrollSnap();
				mGallery.processGesture();
			}
			// On release, a short pull (PULL_To_REFRESH) collapses back to DONE, and an armed pull
			// starts the refresh; a refresh already running, or DONE, is left alone.
			if (refreshListener != null) {
				if (state != REFRESHING && state != DONE) {
					if (state == PULL_To_REFRESH) {
						state = DONE;
						changeHeaderViewByState();
					} else if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
			}

			isRecored = false;
			isBack = false;
			// Snaps the row: at or under half the maximum it closes, otherwise it opens fully.
			// With a 200 px maximum, scrollX 120 snaps to 200 and scrollX 100 snaps to 0.
			if (itemRoot != null && allowLeftRight) {
				int move = itemRoot.getScrollX();
				if (move <= MAX_WIDTH / 2) {
					move = 0;
				} else {
					move = MAX_WIDTH;
				}
				itemRoot.scrollTo(move, 0);
			}

			if (isLeftRight) {
			}

			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) ev.getY();
			if (!isRecored && firstItemIndex == 0) {
				isRecored = true;
				startY = tempY;
			}

			if (itemRoot != null && allowLeftRight) {
				// The new offset is the current one plus the leftward distance since the last
				// event, clamped to 0..MAX_WIDTH. Example: scrollX 50, mlastX 300, curX 280 gives
				// 70.
				int how = itemRoot.getScrollX() + mlastX - curX;
				if (how < 0) {
					how = 0;
				} else if (how > MAX_WIDTH) {
					how = MAX_WIDTH;
				}

				// Once vertical travel from startY2 passes 10 px, the gesture counts as vertical
				// for its remainder, and the row holds its offset until release snaps it.
				if (Math.abs(tempY - startY2) > 10) {
					isUpdown = true;
				}
				if (!isUpdown) {
					if (Math.abs(curX - mlastX) > 10) {
						isLeftRight = true;
					}
					itemRoot.scrollTo(how, 0);
				}
			}
			
			// With a known screen height, moves more than a third of it below startY skip pull
			// handling; at 1800 px that limit is 600 px.
			if(MainConstants.SCREEN_HEIGHT>0
					&&(tempY - startY)>MainConstants.SCREEN_HEIGHT*1/3){ //滑动高度超过屏幕1/3后不作处理
				break;
			}
			
			// Pull handling needs a refresh listener, a recorded startY and no refresh in
			// progress.
			if (refreshListener == null || state == REFRESHING || !isRecored) {
				break;
			}

			// 向上滑动者向下滑动
			if (state == RELEASE_To_REFRESH) {
				// From RELEASE_To_REFRESH, moving back under headContentHeight + 20 returns to
				// PULL_To_REFRESH, and moving to or above startY cancels to DONE.
				if ((tempY - startY) < headContentHeight + 20
						&& (tempY - startY) > 0) {
					state = PULL_To_REFRESH;

					changeHeaderViewByState();
				} else if ((tempY - startY) <= 0) {
					state = DONE;
					changeHeaderViewByState();
				}
			}
			// 向下滑动
			else if (state == PULL_To_REFRESH) {
				// With a 120 px header, a pull of 140 px or more arms the release, but only while
				// the header row is still first.
				if ((tempY - startY) >= headContentHeight + 20
						&& firstItemIndex == 0) {
					state = RELEASE_To_REFRESH;
					isBack = true;
					changeHeaderViewByState();
				} else if ((tempY - startY) <= 0) {
					state = DONE;
					changeHeaderViewByState();
				}
			}
			// 初始状态
			else if (state == DONE) {
				// Any downward move from DONE begins a pull; MORING matches no branch, so pulls do
				// nothing while loading more.
				if ((tempY - startY) > 0) {
					state = PULL_To_REFRESH;

					changeHeaderViewByState();
				}
			}

			// The header follows the finger. Its top padding is minus headContentHeight plus the
			// pull, so a 120 px header with a 60 px pull gets -60 and shows half.
			if (state == PULL_To_REFRESH) {
				headView.setPadding(headView.getPaddingLeft(), headContentHeight
						* -1 + (tempY - startY), headView.getPaddingRight(),
						headView.getPaddingBottom());
				headView.invalidate();
			}

			if (state == RELEASE_To_REFRESH) {
				headView.setPadding(headView.getPaddingLeft(), (tempY - startY)
						- headContentHeight, headView.getPaddingRight(),
						headView.getPaddingBottom());
				headView.invalidate();
			}

			break;
		}
		// Stored after every action, including down, so the first move measures from the
		// touch-down point.
		mlastX = curX;

		// Every event still reaches ListView, so normal scrolling and clicks run alongside the
		// pull and slide handling.
		return super.onTouchEvent(ev);
	}

	/**
	 * Redraws the header for the current state, so callers set state first.
	 */
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			headArrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			headTipsTextview.setVisibility(View.VISIBLE);

			headArrowImageView.clearAnimation();
			headArrowImageView.startAnimation(animation);

			headTipsTextview.setText(R.string.pull_to_refresh_release_label);
			break;
		case PULL_To_REFRESH:
			headArrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			headTipsTextview.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();

			if (isBack) {
				isBack = false;
				headArrowImageView.clearAnimation();
				headArrowImageView.startAnimation(reverseAnimation);
			}

			headTipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		case REFRESHING:

			// Restoring the original padding shows the whole header, with a spinner, while
			// refreshing.
			headView.setPadding(headView.getPaddingLeft(),
					headContentOriginalTopPadding, headView.getPaddingRight(),
					headView.getPaddingBottom());
			headView.invalidate();

			headProgressBar.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setVisibility(View.GONE);
			headTipsTextview.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		case DONE:
			// DONE hides the header 1000 px beyond its own height and resets the arrow image.
			headView
					.setPadding(headView.getPaddingLeft(), headContentHeight
							* -1 - 1000, headView.getPaddingRight(),
							headView.getPaddingBottom());
			headView.invalidate();

			headProgressBar.setVisibility(View.GONE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setImageResource(R.drawable.arrow_pull);
			headTipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		}
	}

	/**
	 * Starts a refresh from code, only from DONE or PULL_To_REFRESH, so never during a refresh or
	 * a load; the footer hides and the list jumps to the top before the listener runs.
	 */
	public void setRefresh() {
		if (getAdapter() == null) {
			setAdapter(null);
		}
		if (state == DONE || state == PULL_To_REFRESH) {
			footerVisible(false);
			this.setSelection(0);
			state = REFRESHING;
			changeHeaderViewByState();
			onRefresh();
			LogUtil.e("setRefreshsetRefreshsetRefreshsetRefreshsetRefresh");
		}
	}

	/**
	 * Loads more only when the footer text is not the no-more label, the footer is visible and
	 * neither a load nor a refresh runs. prepareForMore sets MORING before the listener runs, so
	 * repeated end-of-list scrolls or clicks don't start a second load.
	 */
	public void setMore() {
		if (footTipsTextview == null
				|| !footTipsTextview.getText().toString()
						.equals(CalnotoApp.getInstance().getString(R.string.pull_to_load_nomore))) { // 未到达最后一页
			if (footView.getVisibility() == View.VISIBLE) {
				if (state != MORING && state != REFRESHING){
					prepareForMore();
					onMore();
				}
					
			}
		}
	}

	public void setMainVisibleItemListener(
			SlipDelPullToRefreshListView$OnMainVisibleItemListener mainVisibleItemListener) {
		this.mainVisibleItemListener = mainVisibleItemListener;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnMoreListener(OnMoreListener moreListener) {
		this.moreListener = moreListener;
	}	


	/**
	 * Shows the footer again with its hint and returns to DONE, which hides the header; setRefresh
	 * had hidden the footer.
	 */
	public void onRefreshComplete(String lastUpdated) {
		footerVisible(true);
		footTipsTextview.setText(R.string.pull_to_load_more_hint);
		state = DONE;
		changeHeaderViewByState();
	}
	
	/**
	 * 根据是否还有更多，显示不同的文字
	 * @param isHasMore
	 */
	public void onRefreshComplete(boolean isHasMore) {
		// Builds an update-time label, finishes the refresh, then sets the footer text from
		// isHasMore.
		String Datatime = "更新于:" + StringUtils.DEFAULT_SHORT_DATE_SDF.format(new Date());
		onRefreshComplete(Datatime);
		onMoreComplete(isHasMore);
	}
	/**
	 * 根据是否还有更多，显示不同的文字
	 * @param isHasMore
	 */
	public void onRefreshComplete(boolean isHasMore,LinearLayout relatived_listview) {
		String Datatime = "更新于:" + StringUtils.DEFAULT_SHORT_DATE_SDF.format(new Date());
		onRefreshComplete(Datatime);
		onMoreComplete(isHasMore,relatived_listview);
	}

	/**
	 * Switches the footer to its loading look and sets MORING; onMoreComplete or onRefreshComplete
	 * must follow to leave it.
	 */
	public void prepareForMore() {
		footProgressBar.setVisibility(View.VISIBLE);
		footTipsTextview.setText(R.string.pull_to_refresh_refreshing_label);
		state = MORING;
	}

	/**
	 * Ends a load and labels the footer; the no-more label also makes setMore refuse later loads,
	 * because setMore compares the footer text.
	 */
	public void onMoreComplete(boolean hasmore) {
		footProgressBar.setVisibility(View.GONE);
		state = DONE;
		if (hasmore) {
			footTipsTextview.setText(R.string.pull_to_load_more);
		} else {
			footTipsTextview.setText(R.string.pull_to_load_nomore);
		}
	}

	/**
	 * Like onMoreComplete above, but when nothing more exists the footer text is hidden and
	 * relatived_listview is shown.
	 */
	public void onMoreComplete(boolean hasmore,LinearLayout relatived_listview) {
		footProgressBar.setVisibility(View.GONE);
		state = DONE;
		if (hasmore) {
			footTipsTextview.setText(R.string.pull_to_load_more);
			footTipsTextview.setVisibility(View.VISIBLE);
		} else {
			footTipsTextview.setText(R.string.pull_to_load_nomore);
			footTipsTextview.setVisibility(View.GONE);
			relatived_listview.setVisibility(View.VISIBLE);
		}
	}
	

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void onMore() {
		if (moreListener != null) {
			moreListener.onMore();
		}
	}

	/**
	 * A GONE footer also blocks setMore, which needs it visible.
	 */
	public void footerVisible(boolean visiable) {
		if (visiable) {
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}
	}

	/**
	 * INVISIBLE keeps the header's space in the layout, unlike GONE.
	 */
	public void headerVisible(boolean visiable) {
		if (visiable) {
			headView.setVisibility(View.VISIBLE);
		} else {
			headView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Measures a view that is not attached yet. Width comes from its params against a zero-size
	 * unspecified parent. Height is exact only for a positive pixel height and is otherwise
	 * unspecified, so the view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Converts dp to pixels, adding 0.5 so the truncating cast rounds to nearest.
	 */
	private int dipToPx(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int)(px * density + 0.5f);
	}

	/**
	 * state stays REFRESHING, blocking further refreshes and loads, until onRefreshComplete is
	 * called.
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * state stays MORING, blocking refreshes and further loads, until onMoreComplete or
	 * onRefreshComplete is called.
	 */
	public interface OnMoreListener {
		public void onMore();
	}
}
