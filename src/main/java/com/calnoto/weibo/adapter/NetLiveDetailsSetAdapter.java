/*
 * Lists the episodes of a live item, each with its title and start time, in either a ListView or a
 * GridView, and tracks which episode is playing. Three pieces of shared state drive the highlight.
 * currentPlayPosition is the playing index. pendingSelectPosition is an index to highlight when
 * its row is next bound, and -1 means none. selectedView is the row view currently drawn
 * highlighted. getView reconciles recycled views with this state. selectToPlay highlights a row,
 * asks the activity to switch to that episode's play URL and records the position. playNextGV and
 * playNextLV advance through the grid or list, which must first be attached with setGridView or
 * setLv.
 */
package com.calnoto.weibo.adapter;

import com.calnoto.weibo.R;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;

import unnamed.NetLiveDetailsViewHolder;

public class NetLiveDetailsSetAdapter extends BaseAdapter {

		private NetLiveDetailsAct activity;
		/**
		 * Must not be null, and every element must be a NetLiveDetailsBean.Videos for getItem and
		 * getView to cast.
		 */
		private ArrayList videos;

		private LayoutInflater inflater;
		/**
		 * The row view last highlighted by setItemSelected or selectedItem. Because views are
		 * recycled, it can later be rebound to a different position.
		 */
		private View selectedView;
		private ListView listView;

		/**
		 * -1 means nothing is pending. A value of 0 or more suppresses the plain highlight of
		 * currentPlayPosition in getView until that position's row is bound.
		 */
		private int pendingSelectPosition = -1; //准备选中position
		/**
		 * Starts at 0, so the first row is highlighted by default when no pending position is
		 * given.
		 */
		private int currentPlayPosition;//当前播放的position
		private GridView gridView;

		public NetLiveDetailsSetAdapter(NetLiveDetailsAct activity, ArrayList videos) {
			super();
			this.activity = activity;
			this.videos = videos;
			inflater = LayoutInflater.from(this.activity);
		}

		/**
		 * 
		 * @param pendingSelectPosition 准备选中项
		 */
		public NetLiveDetailsSetAdapter(NetLiveDetailsAct activity, ArrayList videos,
				int pendingSelectPosition) {
			super();
			this.activity = activity;
			this.videos = videos;
			inflater = LayoutInflater.from(this.activity);
			// Example: with pendingSelectPosition 2, binding row 0 skips the default highlight;
			// binding row 2 highlights it, sets currentPlayPosition to 2 and clears the pending
			// value.
			this.pendingSelectPosition = pendingSelectPosition;
		}

		/**
		 * Must be called before playNextLV or selectPlayingItem, which use the list without a null
		 * check.
		 */
		public void setLv(ListView lv) {
			this.listView = lv;
		}

		/**
		 * Must be called before playNextGV, which uses the grid without a null check.
		 */
		public void setGridView(GridView gv) {
			this.gridView = gv;
		}

		@Override
		public int getCount() {
			LogUtil.i("NetLiveDetailsSetAdapter_videos.size:"+videos.size());
			return videos.size();
		}

		@Override
		public NetLiveDetailsBean.Videos getItem(int position) {
			return (NetLiveDetailsBean.Videos) videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they change if the list order changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NetLiveDetailsViewHolder holder = null;
			if (convertView == null) {
				holder = new NetLiveDetailsViewHolder(this);
				convertView = inflater.inflate(R.layout.net_live_set_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.net_live_set_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.net_live_set_live_time);
				holder.layoutView = (LinearLayout) convertView.findViewById(R.id.net_live_set_item_ll);
				convertView.setTag(holder);
			} else {
				holder = (NetLiveDetailsViewHolder) convertView.getTag();
				//恢复颜色
				LogUtil.d("NetLiveDetailsSetAdapter_position:"+position+" currentPlayPosition:"+currentPlayPosition);
				// A recycled view that still carries the highlight is cleared when it is rebound
				// to a row other than the playing one. Otherwise the highlight would follow the
				// view to an unrelated episode.
				if (selectedView == convertView) {
					LogUtil.i("NetLiveDetailsSetAdapter_position_currentPlayPosition_previewSelectedView : "+selectedView+" / "+convertView+" -/ "+position+" / "+currentPlayPosition);
					if (position != currentPlayPosition) {
						LogUtil.i("NetLiveDetailsSetAdapter_position_currentPlayPosition : "+position+" / "+currentPlayPosition);
						setItemSelected(convertView, false);
					}
				}
			}
			// The default highlight for the playing row applies only when no pending selection
			// exists. Without that check, two rows could be highlighted at once.
			if (position == currentPlayPosition && pendingSelectPosition < 0) {
				setItemSelected(convertView, true);
				selectedView = convertView;
			}
			//模拟点击效果
			if (pendingSelectPosition == position) {
				// selectedItem clears the previous highlight before marking this row; the pending
				// index then becomes the playing index and is consumed.
				selectedItem(convertView, position);
				currentPlayPosition = pendingSelectPosition;
				pendingSelectPosition = -1;
			}
			
			LogUtil.i("NetLiveDetailsSetAdapter_position_count:"+position);
			NetLiveDetailsBean.Videos video = (NetLiveDetailsBean.Videos) videos.get(position);
			holder.titleView.setText(video.getTitle());
			// Start times are in seconds, so they are multiplied by 1000 to get milliseconds for
			// Date. A non-numeric value makes Long.valueOf throw.
			holder.timeView.setText("直播时间:"
					+ StringUtils.formatLiveDate(new Date(Long.valueOf(video
							.getStarttime()) * 1000)));
			
			LogUtil.i("NetLiveDetailsSetAdapter_getView:"+position);
			return convertView;
		}

		/**
		 * 改变item选中状态
		 */
		private void setItemSelected(View view, boolean visible) {
			// Null views, tags or layoutView are skipped silently. true paints the highlight
			// background and red text; false restores a transparent background, a black title and
			// the normal time colour.
			if (view != null) {
				NetLiveDetailsViewHolder viewHolder = (NetLiveDetailsViewHolder) view
						.getTag();
				if (viewHolder != null) {
					if (viewHolder.layoutView != null) {
						viewHolder.layoutView
								.setBackgroundResource(visible ? R.color.net_live_set_bg
										: R.color.transparent);
						viewHolder.titleView
								.setTextColor(visible ? activity
										.getResources().getColor(
												R.color.holo_red_dark)
										: Color.BLACK);
						viewHolder.timeView
								.setTextColor(visible ? activity
										.getResources().getColor(
												R.color.holo_red_dark)
												: activity.getResources().getColor(
														R.color.live_act_color));
						// Any highlight also clears a pending selection, so getView will not apply
						// it again later.
						if(visible){
							//重置选择状态
							pendingSelectPosition = -1;
						}
						LogUtil.i("NetLiveDetailsSetAdapter_visible : "+visible);
					}
				}
			}
		}

		/**
		 * 得到当前播放的position
		 * @return
		 */
		public int getCurrentPlayPosition() {
			return currentPlayPosition;
		}

		/**
		 * Always removes the old selectedView colours before painting the new row, so at most one
		 * row looks selected through this path. The previous view's tag must hold a
		 * NetLiveDetailsViewHolder.
		 */
		public void selectedItem(View view, int position) {
			if (view != null) {
				if (selectedView != null) {
					((NetLiveDetailsViewHolder) selectedView.getTag()).titleView
							.setTextColor(Color.BLACK);
					((NetLiveDetailsViewHolder) selectedView.getTag()).timeView
							.setTextColor(activity.getResources().getColor(R.color.live_act_color));
					((NetLiveDetailsViewHolder) selectedView.getTag()).layoutView
							.setBackgroundResource(R.color.transparent);
				}
				((NetLiveDetailsViewHolder) view.getTag()).titleView
						.setTextColor(activity.getResources().getColor(
								R.color.holo_red_dark));
				((NetLiveDetailsViewHolder) view.getTag()).timeView
				.setTextColor(activity.getResources().getColor(
						R.color.holo_red_dark));
				((NetLiveDetailsViewHolder) view.getTag()).layoutView
						.setBackgroundResource(R.color.net_live_set_bg);
				selectedView = view;
			}
		}

		/**
		 * 正式选中某一集查看，改变播放状态
		 * @param view
		 * @param position
		 */
		public void selectToPlay(View view, int position) {
			// While the activity is not ready, only a toast is shown, and neither the highlight
			// nor currentPlayPosition changes.
			if(!activity.readToSelectPlayItem){
				Toast.makeText(activity, "视频正在加载中，请稍等！", Toast.LENGTH_LONG).show();
			}else{
				//选中的颜色改变
				selectedItem(view,position);
				
				NetLiveDetailsBean.Videos video = this.getItem(position);

				LogUtil.i("selectToPlay video_playurl:"+video.getPlayurl()+" selectedView:"+view+" position:"+position);
				
				activity.switchVideoUrl(video.getPlayurl());
				
				LogUtil.i("selectToPlay set currentPlayPosition:"+currentPlayPosition+" position:"+position);
				
				// Recorded only after switchVideoUrl, so the position matches the URL requested.
				this.currentPlayPosition = position;
			}
		}

		/**
		 * 播放GridView中的下一集
		 */
		public void playNextGV() {
			// The index is advanced before the bounds check. Past the last episode the activity's
			// end-of-play UI is reset, and the index stays past the end.
			currentPlayPosition++;
			LogUtil.i("NetLiveDetailsSetAdapter_currentPlayPosition : "+currentPlayPosition);
			if (currentPlayPosition >= videos.size()) {
				activity.resetControlEndPlayUI();
				LogUtil.i("NetLiveDetailsSetAdapter_currentPlayPosition_if : "+currentPlayPosition);
			}else{
				// A grid child index is the adapter position minus the first visible position; for
				// example, position 6 with first visible 4 gives child 2. An off-screen row yields
				// null, and then only an error is logged.
				View itemView = gridView.getChildAt(currentPlayPosition - gridView.getFirstVisiblePosition());
				if(itemView==null){
					LogUtil.e("getChildAt null currentPlayPosition:"+currentPlayPosition);
				}else{
					selectToPlay(itemView,currentPlayPosition);
				}
			}
			
		}
		/**
		 * 播放ListView中的下一集
		 */
		public void playNextLV() {
			currentPlayPosition++;
			LogUtil.i("NetLiveDetailsSetAdapter_currentPlayPosition : "+currentPlayPosition);
			if (currentPlayPosition >= videos.size()) {
				// At the end of the list the highlight is removed, the index wraps to 0, the list
				// scrolls to the top, and the activity's end-of-play UI is reset.
				setItemSelected(selectedView, false);
				currentPlayPosition = 0;
				listView.setSelection(0);
				activity.resetControlEndPlayUI();
				LogUtil.i("NetLiveDetailsSetAdapter_currentPlayPosition_if : "+currentPlayPosition);
			}else{
				int lastVisiblePosition = listView.getLastVisiblePosition();
				int childCount = listView.getChildCount();
				// Example: last visible 9 with 4 children gives a first visible position of 6, so
				// playing position 7 is child 1.
				int beginVisiblePosition = lastVisiblePosition-childCount+1;//可见的开始项position
				LogUtil.d("lastVisiblePosition:"+lastVisiblePosition+" childCount:"+childCount+" beginVisiblePosition:"+beginVisiblePosition);
				int childrenItemPosition = currentPlayPosition-beginVisiblePosition;//在当前可见项的childIndex
				View itemView = listView.getChildAt(childrenItemPosition);
				// If the row is off-screen, itemView is null. selectToPlay then still switches the
				// video and records the position, and selectedItem skips only the highlight.
				selectToPlay(itemView,currentPlayPosition);
			}
			
		}
		/**
		 * 只是改变选中状态
		 */
		public void selectPlayingItem(){
			// Uses the same visible-range arithmetic as playNextLV, but only repaints the playing
			// row and never changes playback. Nothing happens when that row is off-screen.
			int lastVisiblePosition = listView.getLastVisiblePosition();
			int childCount = listView.getChildCount();
			int beginVisiblePosition = lastVisiblePosition-childCount+1;//可见的开始项position
			LogUtil.d("selectPlayingItem lastVisiblePosition:"+lastVisiblePosition
					+" childCount:"+childCount
					+" beginVisiblePosition:"+beginVisiblePosition
					+" currentPlayPosition:"+currentPlayPosition);
			int childrenItemPosition = currentPlayPosition-beginVisiblePosition;//在当前可见项的childIndex
			View itemView = listView.getChildAt(childrenItemPosition);
			if(itemView!=null){
				setItemSelected(itemView, true);
				selectedView = itemView;
			}
		}
	}
