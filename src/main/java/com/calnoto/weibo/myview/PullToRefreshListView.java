/*
 * A ListView with a pull-down header that triggers a refresh and a footer that loads more items,
 * both driven by one shared state value. While the list is at its top, touch events measure how
 * far the finger has dragged from startY. That distance moves the header through the pull, release
 * and refreshing states, and changing the header's top padding slides it into view; releasing past
 * the threshold calls the refresh listener. The caller ends each cycle with onRefreshComplete or
 * onMoreComplete, which set the state back to DONE; until then, further refresh and load-more
 * requests are ignored. Tapping the footer, or the list coming to rest on its last position, calls
 * setMore, which asks the more listener for items.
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
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Date;

/**
 * 
 * @category 下拉查看最新信息
 * @desc 继承ListView，带下拉刷新头部和加载更多尾部
 * 完成了：
 * 滑动手势监听（下拉）
 * 点击更多监听
 * 状态转换包括：正常、下拉刷新、刷新中、完成刷新
 * 设置监听器，以设置相应的动画、调用界面的加载逻辑
 *
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private final static String TAG = "PullToRefreshListView";
	/**
	 * States shared by the header and the footer. The int field starts at 0, so a new list is in
	 * PULL_To_REFRESH until a touch or a completion call changes it.
	 */
	private final static int RELEASE_To_REFRESH = 1;//释放刷新
	private final static int PULL_To_REFRESH = 0;//下拉刷新
	private final static int REFRESHING = 2;//正在刷新
	private final static int DONE = 3;//刷新完毕
	/**
	 * Set by prepareForMore while a load-more request is pending; onMoreComplete returns the state
	 * to DONE.
	 */
	private final static int MORING = 4;//加载更多

	//刷新头部控件
	private LinearLayout headView;
	//刷新时所见区域的文字
	private TextView headTipsTextview;
	/**刷新头部控件的进度条*/ 
	private ProgressBar headProgressBar;
	/**刷新头部控件的图标*/
	private ImageView headArrowImageView;
	/**头部控件原始的上边距*/
	private int headContentOriginalTopPadding;
	/**刷新头部控件的高度，刷新时所见区域的头部控件的高度*/
	private int headContentHeight;
	
	//加载区域的尾部控件
	private LinearLayout footView;
	/**加载更多文本描述*/
	private TextView footTipsTextview;
	/**加载更多进度条*/
	private ProgressBar footProgressBar;

	//滑动时第一个条目的索引，手指按下时手指所在纵坐标，
	private int firstItemIndex;
	/**
	 * Finger Y at the point where the list was first seen at its top; every drag distance below is
	 * tempY - startY.
	 */
	private int startY;
	//当前的下拉刷新/加载状态
	private int state;
	/**
	 * Set when a drag reaches RELEASE_To_REFRESH, so that dropping back to PULL_To_REFRESH plays
	 * the reverse arrow rotation once and then clears the flag.
	 */
	private boolean isBack;
	/**是否已记录下拉的起始纵坐标*/
	private boolean isRecored;
	
	/**旋转动画*/
	private RotateAnimation animation;
	/**
	 * Turns the arrow back from -180 to 0 degrees when a drag falls below the release threshold
	 * again.
	 */
	private RotateAnimation reverseAnimation;
	private int currentScrollState;

	/**实际上就是layoutInflater，用于获得控件*/
	private LayoutInflater inflater;
	/**
	 * Item count from the last onScrollCustom call; checkMainVisibleItem acts only when it is 3 or
	 * fewer.
	 */
	private int visibleItemCount;
	/**第一个可见条目的布局*/
	private View firstVisibleViews;
	/**第二个可见条目的布局*/
	private View secondVisibleViews;
	
	
	/**
	 * When set and still being dragged as a touch ends, it gets the release before the list runs
	 * its own state handling.
	 */
	private MyGallery mGallery;//内嵌的广告图

	public void setmGallery(MyGallery mGallery) {
		this.mGallery = mGallery;
	}

	/**
	 * Read on each idle scroll for the play_video setting.
	 */
	private PreferencesUtils preUtils;
	
	/**
	 * 两个参数的构造函数，可以通过xml文件来使用
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preUtils = new PreferencesUtils(context);
		init(context);
		setFadingEdgeLength(0);//失去褪色的边缘的长度,表示滑动的时候每一项不会出现边界褪色效果
	}

	/**
	 * 三个参数的构造函数，带默认样式
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		preUtils = new PreferencesUtils(context);
		init(context);
	}
	
	/**
	 * Passes straight to the base class, which keeps a single scroll listener. A caller's listener
	 * therefore replaces the one registered in init, and onScroll and onScrollStateChanged here
	 * stop running.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
	}
	
	/**
	 * 初始化刷新的listview,获得各部分对象，布局
	 */
	private void init(Context context) {
		// Flips the arrow a half turn about its centre in 100 ms; fill-after keeps it flipped
		// until the animation is cleared.
		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());//添加插值器
		animation.setDuration(100);//指定该动画播放的时间
		animation.setFillAfter(true);//停留在动画结束时的样式

		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(100);
		reverseAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(context);
		
		//获得顶部下拉刷新区域的view，进度条view，箭头view
		headView = (LinearLayout) inflater.inflate(R.layout.weibo_listview_head, null);
		headArrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		headTipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		
		//记录头部控件原始的上边距
		headContentOriginalTopPadding = headView.getPaddingTop();
		
		//测量头部控件
		measureView(headView);
		
		// Measured before the padding is changed, so it holds the full content height. The pull
		// threshold and the hidden offset are both derived from it.
		headContentHeight = headView.getMeasuredHeight();
		
		//先一把成-1倍高度藏到屏幕上面
		headView.setPadding(headView.getPaddingLeft(), -1 * headContentHeight, headView.getPaddingRight(), headView.getPaddingBottom());
		headView.invalidate();//对控件重新布局
		
		// Header and footer are added in the constructor, ahead of any adapter the caller sets, so
		// they take list positions outside the adapter's items; checkMainVisibleItem later
		// subtracts the header count.
		addHeaderView(headView);//将这个view装入其中（此处针对ListView）
		// Registers this view through the base class so that onScroll and onScrollStateChanged
		// below receive the scroll callbacks.
		super.setOnScrollListener(this);//添加滑动监听

		//获得底部加载更多区域View
		footView = (LinearLayout) inflater.inflate(R.layout.weibo_listview_foot, null);
		//获得底部加载更多区域的文本描述控件
		footTipsTextview = (TextView) footView.findViewById(R.id.foot_tipsTextView);
		//获得底部加载更多区域的加载进度提示控件
		footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
		//设置onclick
		footView.setOnClickListener(new ClickMoreListener(this));
		//加载到底部listview加载更多区域
		addFooterView(footView);
	}

	/**
	 * listview滑动的时候，记录第一个可见条目的索引
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalCount) {
		//当滑动屏幕的时候，firstItemIndex值就会被修改
		firstItemIndex = firstVisibleItem;
	}
	
	/**
	 * 根据前两个可见条目的位置，通知监听器哪个条目是主要可见条目
	 * 协同gallery用（当listview滑动停止后播放视频）
	 */
	private void checkMainVisibleItem() {
		LogUtil.d(String.format("mainVisibleItemListener:%s visibleItemCount:%d firstVisibleViews:%s",mainVisibleItemListener, visibleItemCount, firstVisibleViews));
		// Acts only when a listener is set, at most three items are visible and onScrollCustom has
		// kept a first row view.
		if (null != mainVisibleItemListener && visibleItemCount <= 3 && null != firstVisibleViews) {
			int headerViews = getHeaderViewsCount();
			// Turns the list position into an adapter position by removing headers. A negative
			// result means the pull header itself is on top, so nothing is reported.
			int position = firstItemIndex - headerViews;
			if (position < 0) {
				return;
			}

			// The hit rect is in list coordinates, so a row scrolled partly above the top has a
			// negative top. For example, top -300 and bottom 200 means 300 px are hidden and 200
			// px are shown, so the second row at position + 1 is chosen.
			Rect hitRect = new Rect();
			firstVisibleViews.getHitRect(hitRect);
			int topRectLength = Math.abs(hitRect.top);
			int bottomRectLength = hitRect.bottom;

			LogUtil.d("PullToRefreshListView ACTION_UP position:" + position + " visibleItemCount:" + visibleItemCount +" hitRect:" + hitRect.toString() + " topHalf:" + topRectLength + " bottomHalf:" + bottomRectLength+ " firstVisibleViews:" + firstVisibleViews	+ " secondVisibleViews:" + secondVisibleViews);

			// 第一个条目大半已滑出时取第二个条目
			if (topRectLength > bottomRectLength && secondVisibleViews != null) {
				mainVisibleItemListener.onMainVisibleItem(secondVisibleViews, position + 1);
			} else {
				// If the listener declines the first row by returning false, the second row is
				// offered instead.
				if (!mainVisibleItemListener.onMainVisibleItem(firstVisibleViews, position)) {
					if (null != secondVisibleViews) {
						mainVisibleItemListener.onMainVisibleItem(secondVisibleViews, position + 1);
					}
				}
			}
		}
	}

	/**
	 * Runs on every scroll state change. The main-item check happens only when idle, when the
	 * play_video preference is not 1 and the network type is Wi-Fi.
	 */
	public void onScrollStateChangedCustom(AbsListView view, int scrollState) {
		LogUtil.e("onScrollStateChanged:" + scrollState);
		currentScrollState = scrollState;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int play_video_type = preUtils.getInt("play_video",0);
			if(play_video_type != 1){
				int netType = NetUtil.getNetworkType(CalnotoApp.getInstance());
				if (netType == NetUtil.NETWORKTYPE.WIFI.ordinal()) {
					checkMainVisibleItem();
				}
			}
		}
		// Automatic load-more needs the list at rest, the last position (the footer, which
		// getCount includes) visible, and the state DONE. setMore applies its own checks as well.
		if(currentScrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1 && state == DONE){
			LogUtil.e("onScroll to load more...");
			setMore();
		}
	}
	
	/**
	 * 滑动状态改变，监听器会根据其状态的发生的改变，相应执行动作
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateChangedCustom(view, scrollState);
	}
	
	/**
	 * Records the first visible position and the count. The top two row views are kept only while
	 * a main-item listener is set, the list has scrolled past position 0 and no more than three
	 * items show; otherwise they are cleared, so checkMainVisibleItem does nothing.
	 */
	public void onScrollCustom(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstItemIndex = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		LogUtil.d(String.format("scrollcustom firstItemIndex:%d visibleItemCount:%d",firstItemIndex, this.visibleItemCount));
		if (null != mainVisibleItemListener && (firstVisibleItem > 0) && visibleItemCount <= 3) {
			//获得最上面和其下面的条目，需要时
			firstVisibleViews = view.getChildAt(0);
			secondVisibleViews = view.getChildAt(1);
		} else {
			firstVisibleViews = null;
			secondVisibleViews = null;
		}
	}
	
	/**
	 * 拦截触摸事件，交由父类处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}
	
	View.OnTouchListener mGestureListener;
	/**
	 * 下拉刷新的机制  下拉刷新动画的变化时候的机制
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touch handling only changes header state and padding; every event still reaches the base
		// class at the end, so normal scrolling goes on.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN://点击屏幕
			LogUtil.e("ACTION_DOWN:"+isRecored);
			// A drag record starts only when the header row is the first visible position, so
			// pulls made mid-list are ignored.
			if (firstItemIndex == 0 && !isRecored) {//记录 手指按下时的纵坐标
				startY = (int) ev.getY();
				isRecored = true;
			}
			
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			//点击屏幕后松开（包括单击）
			
			//广告图正在拖动时，松手后让其完成滚动
			if(mGallery != null && mGallery.isDragging){
				LogUtil.i("mGallery.isDragging:" + mGallery.isDragging);
				// Lets the gallery finish its own snap and gesture before the list acts on the
				// release.
				mGallery.processScrollSnap();
				mGallery.processGesture();
			}
			
			// Without a refresh listener, a release never changes the header state; only the
			// record flags below are reset.
			if (refreshListener == null) ;
			else if (state != REFRESHING && state != DONE) {
				// A release below the threshold hides the header again; a release past it starts
				// the refresh and notifies the listener.
				if (state == PULL_To_REFRESH) {
					state = DONE;//如果只是刚刚开始滑动，这时候就放手了，则变成空闲的下拉刷新状态
					changeHeaderViewByState();
					
				} else if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;//释放后为正在刷新
					changeHeaderViewByState();
					onRefresh();
				}
			}
			// Cleared on every release so that the next gesture records a fresh startY.
			isRecored = false;
			isBack = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// Drags longer than a third of MainConstants.SCREEN_HEIGHT are ignored, which freezes
			// the header at its last padding; with a height of 1800, updates stop after 600 px.
			// The check is skipped while SCREEN_HEIGHT is 0 or less.
			int tempY = (int) ev.getY();

			//在觉察到手指移动时候，且第一个条目的索引为0，修改标记并记录纵坐标
			if (!isRecored && firstItemIndex == 0) {
				// Covers drags that start mid-list and reach the top while moving: startY becomes
				// the current point, so the distance counts from there.
				isRecored = true;
				startY = tempY;
			}

			//下拉距离超过屏幕高度的1/3时不处理
			if (MainConstants.SCREEN_HEIGHT > 0
					&& tempY - startY > MainConstants.SCREEN_HEIGHT * 1 / 3) {
				
			} else if (refreshListener != null) {
				//进入刷新动画状态的条件
				//不在刷新状态 && 记录了初始坐标
				if (state != REFRESHING && isRecored) {
					//现在是松开后的状态
					if (state == RELEASE_To_REFRESH) {
						//下拉高度比头部刷新区域高度小，且距离初始值大于0
						if ((tempY - startY) < (headContentHeight + 20)	&& (tempY - startY) > 0) {
							//当前转换为空闲下拉刷新状态
							state = PULL_To_REFRESH;
							// With headContentHeight 100 the threshold is 120 px, so dragging back
							// to 80 px returns to pulling. isBack is still set at that point, so
							// the arrow turns back.
							changeHeaderViewByState();
						// 一下子推到顶
						} else if ((tempY - startY) <= 0) {
							//当前转换为逐渐缩小到0的过程
							state = DONE;
							// Dragging back to or above the start point hides the header entirely.
							changeHeaderViewByState();
						} 
						
					//现在是 下拉刷新前的状态
					} else if (state == PULL_To_REFRESH) {
						//下拉高度超过头部刷新区域高度
						if ((tempY - startY) >= (headContentHeight + 20)&& firstItemIndex == 0) {
							// The list must still be at its top; the threshold is the header
							// height plus 20 px.
							state = RELEASE_To_REFRESH;
							isBack = true;
							changeHeaderViewByState();
						//一下子推到顶
						} else if ((tempY - startY) <= 0) {
							state = DONE;
							changeHeaderViewByState();
						} 
					//现在是 刷新完毕的状态，少量下拉时转为下拉刷新
					} else if (state == DONE) {
						//出现空余区域
						if ((tempY - startY) > 0) {
							// From DONE any downward movement re-enters pulling, so a refresh can
							// start again after an earlier one has finished.
							state = PULL_To_REFRESH;
							changeHeaderViewByState();

						}
					}

					//手指下滑的距离设置上面的垫距
					//手指没离开屏幕，正在拖的过程中
					if (state == PULL_To_REFRESH) {
						//	headContentHeight取负值，加上下拉距离
						int paddingTop = -1 * headContentHeight	+(tempY - startY) ;
						// With headContentHeight 100, a 50 px drag gives padding -50, so half the
						// header shows; at 100 px it sits flush with the top.
						headView.setPadding(headView.getPaddingLeft(),paddingTop, headView.getPaddingRight(),headView.getPaddingBottom());
						headView.invalidate();//重新布局
					}
					//已达到释放刷新的高度，继续拖动
					if (state == RELEASE_To_REFRESH) {
						// Past the threshold the padding turns positive: a 150 px drag with height
						// 100 gives 50 px of space above the header content.
						int paddingTop = (tempY - startY) - headContentHeight ;
						headView.setPadding(headView.getPaddingLeft(),paddingTop, headView.getPaddingRight(),headView.getPaddingBottom());
						headView.invalidate();//重新布局
					}
				}
			}
			break;
		}
		
		return super.onTouchEvent(ev);
	}

	/**
	 * 改变刷新view状态
	 */
	private void changeHeaderViewByState() {
		// Applies the view side of the current state; callers set the state field first and then
		// call this.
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
			headProgressBar.setVisibility(View.GONE);
			headTipsTextview.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setVisibility(View.VISIBLE);
			//从释放刷新状态退回时，箭头反向旋转
			if (isBack) {
				isBack = false;
				headArrowImageView.clearAnimation();
				headArrowImageView.startAnimation(reverseAnimation);
			}
			headTipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		case REFRESHING:
			//头部恢复原始上边距，显示进度条
			headView.setPadding(headView.getPaddingLeft(),headContentOriginalTopPadding,
					headView.getPaddingRight(), headView.getPaddingBottom());
			// Restoring the original top padding shows the whole header while the refresh runs,
			// whatever padding the drag left behind.
			headView.invalidate();
			headProgressBar.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setVisibility(View.GONE);
			headTipsTextview.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		case DONE:
			// Pushes the header 1000 px past its own height above the top, so none of it stays
			// visible.
			headView.setPadding(headView.getPaddingLeft(), -1 * headContentHeight - 1000,headView.getPaddingRight(), headView.getPaddingBottom());
			headView.invalidate();

			headProgressBar.setVisibility(View.GONE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setImageResource(R.drawable.arrow);
			headTipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		}
	}

	public void setRefresh() {
		if (getAdapter() == null) {
			setAdapter(null);
		}
		// Programmatic refresh, allowed only from an idle or pulling header; while refreshing or
		// loading more it does nothing. The footer stays hidden until onRefreshComplete shows it
		// again.
		if (state == DONE || state == PULL_To_REFRESH) {
			footerVisible(false);
			setSelection(0);
			state = REFRESHING;
			changeHeaderViewByState();
			onRefresh();

			LogUtil.e("setRefreshsetRefreshsetRefreshsetRefreshsetRefresh");
		}
	}


	/**
	 * 主要可见条目的监听器
	 */
	public interface OnMainVisibleItemListener {
		/**
		 * Returns whether the view was taken; false for the first row makes checkMainVisibleItem
		 * try the second.
		 */
		public boolean onMainVisibleItem(View view, int position);
	}
	
	/**
	 * 刷新的监听器
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
	
	/**
	 * 加载更多的监听器
	 */
	public interface OnMoreListener {
		public void onMore();
	}
	
	/** 通过setMainVisibleItemListener设置的监听器*/
	public OnMainVisibleItemListener mainVisibleItemListener;
	/** 通过setOnRefreshListener设置的监听器 */
	public OnRefreshListener refreshListener;
	/** 通过setOnMoreListener设置的监听器 */
	public OnMoreListener moreListener;
	
	
	/**
	 * 设置MainVisibleItemListener（决定滑动暂停后哪个条目播放视频）
	 * @param mainVisibleItemListener
	 */
	public void setMainVisibleItemListener(
			OnMainVisibleItemListener mainVisibleItemListener) {
		this.mainVisibleItemListener = mainVisibleItemListener;
	}

	/**
	 * 设置OnRefreshListener（头部顶部）
	 * @param refreshListener
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 设置OnMoreListener
	 * @param onMoreListener
	 */
	public void setOnMoreListener(OnMoreListener onMoreListener) {
		this.moreListener = onMoreListener;
	}
	
	/**
	 * 刷新完成，这时在上滑刷新区域变成全部收起过程
	 * @param lastRefreshTime	最近刷新的时间
	 */
	public void onRefreshComplete(String lastRefreshTime) {
		// Shows the footer again after setRefresh hid it, and resets its text to load_more, which
		// lets setMore run again after a no-more result.
		footerVisible(true);//显示底部刷新区域
		footTipsTextview.setText(R.string.load_more);//设置底部区域的提示文字
		state = DONE;
		changeHeaderViewByState();//改变刷新头部
	}
	
	/** 刷新完成/结束刷新	 这个方法一定是在UI线程中被调用！ */
	@SuppressWarnings("deprecation")
	public void onRefreshComplete(boolean has_more) {
		// The dated label is passed as lastRefreshTime. The footer text set by the String overload
		// is then replaced by onMoreComplete.
		onRefreshComplete("更新于:" + StringUtils.DEFAULT_SHORT_DATE_SDF.format(new Date()));
		onMoreComplete(has_more);
	}

	/** 刷新完成/结束刷新	 这个方法一定是在UI线程中被调用！ */
	@SuppressWarnings("deprecation")
	public void onRefreshComplete(boolean has_more,LinearLayout layout) {
		// Same as the one-argument form, except that a no-more result shows the given layout in
		// place of the footer text.
		onRefreshComplete("更新于:" + StringUtils.DEFAULT_SHORT_DATE_SDF.format(new Date()));
		onMoreComplete(has_more,layout);
	}
	
	/**
	 * 准备加载更多
	 */
	public void prepareForMore() {
		//显示加载区域页面进度条
		footProgressBar.setVisibility(View.VISIBLE);
		//显示加载区域页面文本，显示的文本为正在刷新
		footTipsTextview.setText(R.string.pull_to_refresh_refreshing_label);
		//设置加载标志
		state = MORING;
	}

	/**
	 * 加载更多完成
	 */
	@SuppressWarnings("deprecation")
	public void onMoreComplete(boolean has_more) {
		//进度条不显示
		footProgressBar.setVisibility(View.GONE);

		//改变抬头处
		state = DONE;

		// The footer text also gates setMore: load_more_no blocks further load-more requests until
		// onRefreshComplete resets it.
		if (has_more) {
			footTipsTextview.setText(R.string.load_more_complete);
		} else {
			footTipsTextview.setText(R.string.load_more_no);
		}

	}
	/**
	 * 加载更多完成，没有更多时显示传入的布局
	 */
	@SuppressWarnings("deprecation")
	public void onMoreComplete(boolean has_more,LinearLayout layout) {
		//进度条不显示
		footProgressBar.setVisibility(View.GONE);

		//改变抬头处
		state = DONE;

		// layout is used only when has_more is false, and it must be non-null in that case.
		if (has_more) {
			footTipsTextview.setVisibility(View.VISIBLE);
			footTipsTextview.setText(R.string.load_more_complete);
		} else {
			footTipsTextview.setText(R.string.load_more_no);
			footTipsTextview.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		}

	}

	/** 将刷新工作转交给refreshListener */
	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 将工作转交给moreListener
	 */
	public void onMore() {
		// Public, so a caller can ask for more directly; this path skips the footer and state
		// checks in setMore.
		if (moreListener != null) {
			moreListener.onMore();
		}
	}

	/**
	 * 控制底部加载更多区域是否显示
	 */
	public void footerVisible(boolean visible) {

		if (visible) {
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 顶部下拉刷新的布局显示控制（影响）
	 */
	public void headerVisible(boolean visible){
		// INVISIBLE hides the header's content but keeps its space in the layout.
		if(visible){
			headView.setVisibility(View.VISIBLE);
		}else{
			headView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Measures a view that has not been laid out yet, so its height is known in init. A view
	 * inflated without a parent has no layout params, so match-parent width and wrap-content
	 * height are assumed.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;

		// A fixed positive height is measured exactly; wrap or match height gives an unspecified
		// spec, so the content sets the height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Footer click handler that keeps the list and routes each tap to setMore.
	 */
	public class ClickMoreListener implements OnClickListener{
		final PullToRefreshListView listView;
		public ClickMoreListener(PullToRefreshListView listView) {
			this.listView = listView;
		}
	
		@Override
		public void onClick(View v) {
			listView.setMore();
		}
		
	}
	
	/**
	 * 点击更多的方法：
	 * 准备并调用接口中的onMore方法做些操作。
	 */
	public void setMore() {
		// Load-more runs only when the footer does not show the no-more text, the footer is
		// visible, and neither a load nor a refresh is pending. prepareForMore sets MORING, so
		// repeated taps or idle scrolls trigger one request until onMoreComplete.
		if ((footTipsTextview == null
				|| !footTipsTextview.getText().toString().equals(CalnotoApp.getInstance().getString(R.string.load_more_no)))
				&& footView.getVisibility() == View.VISIBLE
				&& state != MORING && state != REFRESHING) {
			prepareForMore();
			onMore();
		}
	}
}
