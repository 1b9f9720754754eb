/*
 * Backs a follower list that is sorted with a comparator and grouped by letter, with a header row
 * at the start of each letter group. The constructor and notifyChanged both copy the incoming list
 * into an array, sort it with FollowerLetterComparator, and record in letterMap the first index of
 * each letter. getView binds each row from that array, with the type flag deciding whether the
 * message button and the selection mark appear, and attaches fresh click listeners built with this
 * adapter. onScroll drives the pinned header of a TitledListView from the first two visible rows,
 * and static accessors expose the adapter's fields to other classes.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.myview.TitledListView;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FollowerLetterComparator;
import unnamed.FollowerMessageClickListener;
import unnamed.FollowerSelectClickListener;

public class FollowAdapter extends BaseAdapter implements OnScrollListener,
		SectionIndexer {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Only set by setFollowList and read by getFollowList; the rows are drawn from follows, not
	 * from this list.
	 */
	private List followList;
	/**
	 * Sorted array behind every row, position and click; notifyChanged replaces it as a whole.
	 */
	private Follower[] follows;
	/**
	 * Maps each letter to the index of its first follower in the sorted array; the first
	 * occurrence wins because existing keys are never overwritten.
	 */
	private Map letterMap;
	/**
	 * Display mode: 2, 3 and 6 hide the message button, and only 6 shows the selected-contact
	 * mark.
	 */
	private int type;
	private ChoiceFriendInterface choiceFriendInterface;
	
	/**
	 * Returns the live array itself, so changing a Follower in it changes what the rows show after
	 * the next redraw.
	 */
	public Follower[] getFollows() {
		return follows;
	}

	public FollowAdapter(Context context, List followList, int type) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.type = type;
		// The array is sized once from the list, and every element must be a Follower or the cast
		// throws ClassCastException.
		follows = new Follower[followList.size()];
		for (int i = 0; i < followList.size(); i++) {
			follows[i] = (Follower) followList.get(i);
		}
		// 排序（Arrays.sort调用的是Comparator中的compare()方法）
		Arrays.sort(follows, getCompator());

		letterMap = new HashMap();
		// Example: sorted letters A, A, B give {A=0, B=2}; these are group starts only if the
		// comparator keeps equal letters next to each other.
		for (int i = 0; i < follows.length; i++) {
			String letter = follows[i].getLetter();
			if (!letterMap.containsKey(letter)) {
				letterMap.put(letter, i);// 存入字典中
			}
		}
	}

	public Comparator getCompator() {
		// Builds a new comparator on each call and hands it this adapter.
		return new FollowerLetterComparator(this);
	}

	@Override
	public int getCount() {
		return follows.length;
	}

	@Override
	public Object getItem(int position) {
		return follows[position];

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setFollowList(List f) {
		this.followList = f;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WeiBoHolder holder = null;
		final Follower follower = follows[position];

		// A new row inflates its views once and caches them in a holder stored as the view's tag;
		// a recycled row reads them back from the tag.
		if (convertView == null) {
			holder = new WeiBoHolder();
			convertView = inflater.inflate(R.layout.follow_listitem, null);

			holder.userImg = (ImageView) convertView.findViewById(R.id.iv_li_friend);
			holder.txtMsg = (ImageView) convertView.findViewById(R.id.btn_li_select);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_li_username);
			holder.titled_text = (TextView) convertView.findViewById(R.id.titled_text);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
			holder.dividerTextView = (TextView) convertView.findViewById(R.id.item_divider);
			holder.firstLine = (TextView) convertView.findViewById(R.id.firstline);
			holder.choice_friend_iv =(ImageView) convertView.findViewById(R.id.choice_friend_iv);
			convertView.setTag(holder);
		} else {
			holder = (WeiBoHolder) convertView.getTag();
		}

		if (this.type == 2 || this.type == 3 || this.type == 6) {// 多选与上传
			holder.txtMsg.setVisibility(View.GONE);
		}

		holder.titled_text.setText(follower.getLetter());
		String headImagUrl = "";

		// getPic must not be null because equals is called on it; an empty string falls back to
		// the fixed placeholder URL.
		if (follower.getPic().equals("")) {
			headImagUrl = "http://img.photos.example/uphoto/000/000/000/undefine_43X43.jpg";
		} else {
			headImagUrl = follower.getPic();
		}
		GlideUtils.displayImage(headImagUrl, holder.userImg);
		
		holder.userName.setMaxEms(8);
		holder.userName.setText(follower.getName());

		//初始化后 隐藏当前item
		holder.choice_friend_iv.setVisibility(View.GONE);
		
		//如果是选择联系人页面，那么显示当前item
		if(this.type==6 &&follows[position].isSelected()){
			// The mark was set to GONE just above, so a recycled row never keeps another
			// follower's mark; it is shown again only in mode 6 for a selected follower.
			holder.choice_friend_iv.setVisibility(View.VISIBLE);
		}
		
		// 设置首字母栏
		if (position == 0) {
			// Header rule: row 0 always shows its letter, and any other row shows it only when its
			// letter differs from the row before. With letters A, A, B, rows 0 and 2 get headers
			// and row 1 does not.
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.firstLine.setVisibility(View.GONE);
		} else if (position < getCount()
				&& !follower.getLetter().equals(
						follows[position - 1].getLetter())) {

			holder.titleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.titleLayout.setVisibility(View.GONE);
		}
		// The divider shows on the last row or when the next row has the same letter; with A, A,
		// B, rows 0 and 2 show it and row 1, the last A before B, hides it.
		if (position + 1 >= getCount()
				|| follower.getLetter().equals(
						follows[position + 1].getLetter())) {

			holder.dividerTextView.setVisibility(View.VISIBLE);
			holder.firstLine.setVisibility(View.VISIBLE);
		} else {
			holder.dividerTextView.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on each bind so they hold the current follower, position and
		// holder, not the ones the recycled view first showed.
		final WeiBoHolder finalHolder = holder;
		FollowerMessageClickListener msgListener = new FollowerMessageClickListener(
				this, follower, finalHolder);
		
		FollowerSelectClickListener selectListener = new FollowerSelectClickListener(
				this, follower, position, finalHolder);
		convertView.setOnClickListener(selectListener);
		holder.txtMsg.setOnClickListener(msgListener);

		return convertView;
	}

	public void setChoiceFriendInfer(ChoiceFriendInterface f) {
		this.choiceFriendInterface = f;
	}

	/**
	 * Static accessors that expose the adapter's private fields to other classes.
	 */
	public static Context getContext(FollowAdapter showGroupListAdapter) {
		return showGroupListAdapter.context;
	}

	public static int getType(FollowAdapter showGroupListAdapter) {
		return showGroupListAdapter.type;
	}

	public static List getFollowList(FollowAdapter showGroupListAdapter) {
		return showGroupListAdapter.followList;
	}

	public static ChoiceFriendInterface getChoiceFriendInterface(FollowAdapter showGroupListAdapter) {
		return showGroupListAdapter.choiceFriendInterface;
	} 
	
	public static Follower[] getFollowArray(FollowAdapter showGroupListAdapter) {
		return showGroupListAdapter.follows;
	} 

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Needs at least two items because it reads the row after the first visible one. When the
		// two letters differ the next group is reached and the header is moved; otherwise the
		// header text is set to the next row's letter. The view must be a TitledListView for the
		// cast to succeed.
		if (follows.length >= 2) {
			 
			if (!follows[firstVisibleItem].getLetter().equals(
					follows[firstVisibleItem + 1].getLetter())) {
				((TitledListView) view).moveTitle();
			} else
				((TitledListView) view).updateTitle(
						follows[firstVisibleItem + 1].getLetter());
		}

	}

	@Override
	public Object[] getSections() {
		// Section indexing gives no data here; getLetterMap is the letter-to-position lookup this
		// adapter offers.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	// 根据position得到对应分组的索引比如：A，B，C
	@Override
	public int getSectionForPosition(int position) {
		return 0;// 暂返回固定值
	}

	public Map getLetterMap() {
		// notifyChanged builds a new map, so a reference taken earlier keeps the old positions.
		return letterMap;
	}

	/**
	 * Rebuilds the array and letter map exactly as the constructor does, leaves followList
	 * untouched, then redraws the list.
	 */
	public void notifyChanged(List list) {
		this.follows = null;
		this.letterMap = null;
		this.follows = new Follower[list.size()];
		for (int i = 0; i < list.size(); i++) {
			this.follows[i] = (Follower) list.get(i);
		}
		Arrays.sort(this.follows, getCompator());
		this.letterMap = new HashMap();
		for (int i = 0; i < this.follows.length; i++) {
			String letter = this.follows[i].getLetter();
			if (!this.letterMap.containsKey(letter)) {
				this.letterMap.put(letter, Integer.valueOf(i));
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Callback stored by setChoiceFriendInfer and handed out by getChoiceFriendInterface.
	 */
	public interface ChoiceFriendInterface {
		public void choice(Follower f,int type);
	}

	/**
	 * Cached child views of one row, stored as the row view's tag.
	 */
	public class WeiBoHolder {
		public ImageView userImg;

		public ImageView txtMsg;

		public TextView userName;

		public TextView titled_text;

		public LinearLayout titleLayout;

		public TextView dividerTextView;

		public TextView firstLine;
		
		public ImageView choice_friend_iv;// 已选联系人标志
	}

}
