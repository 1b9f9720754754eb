/*
 * Presents a Set of SoundBean entries as a list and handles downloading and playing each sound's
 * file. Elements are reached by position by iterating the set in its own order. The selection is
 * tracked as selectedPosition together with selectedView. pendingPosition names a row to mark as
 * selected when getView next binds it, and showing any selection mark resets it to -1. Downloads
 * go through VolleyTools, with listeners that are handed this adapter and the row view.
 * downloadMusicUpdateProgress and the static helpers hideProgress, showDownload and markSelected
 * are exposed so that other classes can toggle the views held in a row's SoundAdapter$SoundHolder
 * tag.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.medialib.util.mp3decoder.Mp3Player;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.SoundBean;
import com.calnoto.weibo.bean.SoundBean.SOUNDTYPES;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.CircleProgress;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import unnamed.SoundDownloadListener;
import unnamed.SoundErrorListener;
import unnamed.SoundProgressListener;

public class SoundAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private Set sounds;
	/**
	 * Position whose row was last given the selection through downloadAndPlayMusic with a player,
	 * or through the pending path in getView.
	 */
	private int selectedPosition;
	/**
	 * Row to mark as selected when it is bound, or -1 once a mark has been shown. With the
	 * two-argument constructor it stays at its default of 0, so row 0 is marked the first time it
	 * is bound.
	 */
	private int pendingPosition;
	private View selectedView;

	public SoundAdapter(Context context, Set list) {
		this.context = context;
		this.sounds = list;
		this.inflater = LayoutInflater.from(context);
	}

	public SoundAdapter(Context context, Set list, int id) {
		this.context = context;
		this.sounds = list;
		this.inflater = LayoutInflater.from(context);
		// An id that is not in the set gives -1, which matches no row, so nothing is marked
		// pending.
		this.pendingPosition = idToPosition(id);
	}

	@Override
	public int getCount() {
		return sounds.size();
	}

	@Override
	public SoundBean getItem(int position) {
		// Walks the set from the start on every call, so a lookup costs as many steps as the
		// position and depends on the iteration order staying the same. A position past the end,
		// or a negative one, returns null.
		Iterator i = sounds.iterator();
		int ii = 0;
		while (i.hasNext()) {
			Object obj = i.next();
			if (ii == position) {
				return (SoundBean) obj;
			}
			ii++;
		}
		return null;
	}

	public SoundBean getItemById(int id) {
		// An unknown id gives position -1, for which getItem returns null.
		int position = idToPosition(id);
		return getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built on every call, but it is kept only for a newly inflated row; for a
		// recycled row it is replaced by the one in the tag.
		SoundAdapter$SoundHolder holder = new SoundAdapter$SoundHolder(this);
		SoundBean sound = getItem(position);

		if (sound == null)
			return null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_music, null);

			holder.musicItemFLayout = (FrameLayout) convertView
					.findViewById(R.id.rl_music);
			holder.appName = (TextView) convertView
					.findViewById(R.id.listview_item_text);
			holder.appIcon = (ImageView) convertView
					.findViewById(R.id.iv_distributor_misic);
			holder.musicDownload = (ImageView) convertView
					.findViewById(R.id.iv_music_download);
			holder.musicHot = (ImageView) convertView
					.findViewById(R.id.iv_music_hot);
			holder.musicNew = (ImageView) convertView
					.findViewById(R.id.iv_music_new);
			holder.musicSelected = (ImageView) convertView
					.findViewById(R.id.listview_item_select_icon);

			holder.circleProgress = new CircleProgress(context, true, 10, -1,
					0, false);
			// The progress ring is placed as a 28dp square with a 20dp top margin inside the row's
			// FrameLayout.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					MiscUtils.dp_to_px(28, context),
					MiscUtils.dp_to_px(28, context), 1);
			layoutParams.topMargin = MiscUtils.dp_to_px(20, context);
			// Starts invisible; setProgressVisible shows it when downloadAndPlayMusic begins a
			// download for this row.
			holder.circleProgress.setVisibility(View.INVISIBLE);
			holder.musicItemFLayout.addView(holder.circleProgress, layoutParams);
			convertView.setTag(holder);

			// 自动下载前5个音乐
			if (position <= 4)
				downloadAndPlayMusic(position, convertView);
		} else {
			holder = (SoundAdapter$SoundHolder) convertView.getTag();
			// Only the view that holds the selection is refreshed. When the list recycles it for
			// another position its mark is hidden, and when it comes back to selectedPosition the
			// mark is shown again.
			if (selectedView == convertView) {
				if (position == selectedPosition)
					this.setSelectedVisible(convertView, true);
				else
					this.setSelectedVisible(convertView, false);
			}
		}

		// 如果延迟加载的position与当前的position相同，则演示选中，并设置当前selectedPosition和selectedView
		if (pendingPosition == position) {
			this.setSelectedVisible(convertView, true);
			this.selectedPosition = position;
			this.selectedView = convertView;
		}

		holder.appName.setText(sound.getName());

		// The HOT and NEW badges are matched against SOUNDTYPES ordinals, so a bean's type must
		// use the enum's ordinal numbering.
		holder.musicHot.setVisibility(sound.getType() == SoundBean.SOUNDTYPES.HOT.ordinal() ? View.VISIBLE
				: View.GONE);
		holder.musicNew.setVisibility(sound.getType() == SoundBean.SOUNDTYPES.NEW.ordinal() ? View.VISIBLE
				: View.GONE);

		// A positive local drawable id takes priority; otherwise the icon is loaded from
		// getImgUrl.
		if (sound.getImgID() > 0) {
			holder.appIcon.setImageResource(sound.getImgID());
		} else {
			GlideUtils.displayImage(sound.getImgUrl(), holder.appIcon);
		}

		// The download badge is shown whenever no local copy exists at the path that
		// receiveLocalMusic derives from the sound URL.
		if (FileUtils.openExistsFile(receiveLocalMusic(sound
				.getSoundUrl())) == null) {
			holder.musicDownload.setVisibility(View.VISIBLE);
		} else {
			holder.musicDownload.setVisibility(View.GONE);
		}

		return convertView;
	}

	public int positionToId(int position) {
		// Out-of-range positions give -1 without calling getItem.
		return position < 0 || position >= this.getCount() ? -1 : this
				.getItem(position).getId();
	}

	/**
	 * Returns the first position whose bean id equals id, counting in set iteration order, or -1
	 * if there is none. For example, ids in the order 7, 3, 9 give idToPosition(9) = 2.
	 */
	public int idToPosition(int id) {
		int position = 0;
		Iterator i = sounds.iterator();
		while (i.hasNext()) {
			Object obj = i.next();
			if (id == ((SoundBean) obj).getId()) {
				return position;
			}
			position++;
		}

		return -1;
	}

	/**
	 * Builds the local path from the audio directory constant and the name that
	 * StringUtils.extractUrlLastName takes from the URL, so two URLs with the same last name map
	 * to one file.
	 */
	public static final String receiveLocalMusic(String url) {

		return MainConstants.URL_PRI_AUDIO + "/"
				+ StringUtils.extractUrlLastName(url);
	}

	public void downloadAndPlayMusicById(int id, View holderReference,
			Mp3Player player) {
		int position = this.idToPosition(id);
		downloadAndPlayMusic(position, holderReference, player);
	}

	public void downloadAndPlayMusicById(int id, Mp3Player player) {
		int position = this.idToPosition(id);
		downloadAndPlayMusic(position, null, player);
	}

	public void downloadAndPlayMusic(int position, Mp3Player player) {
		downloadAndPlayMusic(position, null, player);
	}

	public void downloadAndPlayMusic(int position, View holderReference) {
		downloadAndPlayMusic(position, holderReference, null);
	}

	/**
	 * holderReference is the row view whose tagged holder is updated, and either argument may be
	 * null. The shorter overloads pass null for whichever one they lack.
	 */
	public void downloadAndPlayMusic(int position, View holderReference,
			Mp3Player player) {

		// holderReference和player都不为空时，更新选中状态
		if (holderReference != null && player != null) {
			// The previously selected row's mark is hidden. The new row is marked at once only for
			// position 0; other positions are marked only in the already-downloaded branch below,
			// when a player is present.
			this.setSelectedVisible(selectedView, false);
			if (position == 0)
				this.setSelectedVisible(holderReference, true);
			this.selectedPosition = position;
			this.selectedView = holderReference;
			this.pendingPosition = -1;
		}

		// Position 0 and out-of-range positions, including -1 from an unknown id, neither download
		// nor play.
		if (0 < position && position < this.getCount()) {
			// The download badge is hidden before the file is looked up, whether the file is
			// played or fetched.
			this.setDownloadVisible(holderReference, false);
			SoundBean sound = this.getItem(position);

			String url = sound.getSoundUrl();

			if (url != null && !"".equals(url)) {
				String path = SoundAdapter.receiveLocalMusic(url);

				// 已经下载过，直接开始播放
				if (new File(path).exists()) {
					if (player != null) {
						this.setSelectedVisible(holderReference, true);
						player.play(path);
					}

				} else {
					// The progress ring is shown first. All three listeners are handed this
					// adapter and the row view, and the download listener also gets the player,
					// the position and the target path.
					this.setProgressVisible(holderReference, true);
					VolleyTools.downloadFile(url, path,
							new SoundDownloadListener(this, player,
									holderReference, position, path),
							new SoundProgressListener(this, holderReference, position),
							new SoundErrorListener(this, holderReference));
				}
			}
		}
	}

	public void downloadMusicUpdateProgress(View holderReference,
			int position, int incoming, int total) {
		if (holderReference != null) {
			SoundAdapter$SoundHolder holder = (SoundAdapter$SoundHolder) holderReference.getTag();
			if (holder != null) {
				// Adds the chunk to the row's running total and scales it to the ring's maximum.
				// For example, 40,000 of 100,000 bytes with a maximum of 100 gives p = 40.
				holder.downloadedBytes += incoming;
				int p = (int) (holder.downloadedBytes * 1f / total * holder.circleProgress
						.getMaxProgress());
				LogUtil.d(String
						.format("downloadMusicUpdateProgress position:%d incoming:%d currentDownloadCount:%d total:%d progress:%d maxP:%d",
								position, incoming, holder.downloadedBytes,
								total, p, holder.circleProgress
										.getMaxProgress()));
				// The ring is updated only when p is a multiple of 5. A chunk that jumps from 38
				// to 42 leaves the ring at its earlier value until a later multiple is reached.
				// postInvalidate allows the redraw request to come from a thread other than the UI
				// thread.
				if (p % 5 == 0) {
					holder.circleProgress.setMainProgress(p);
					holder.circleProgress.postInvalidate();
				}
			}
		}
	}

	/**
	 * These static members give other classes access to the private selection state and visibility
	 * helpers.
	 */
	public static int getSelectedPosition(SoundAdapter adapter) {
		return adapter.selectedPosition;
	}

	public static void hideProgress(View holderReference) {
		SoundAdapter.setProgressVisible(holderReference, false);
	}

	public static void showDownload(View holderReference) {
		SoundAdapter.setDownloadVisible(holderReference, true);
	}

	public static void markSelected(SoundAdapter adapter, View holderReference) {
		adapter.setSelectedVisible(holderReference, true);
	}

	/**
	 * Each of these visibility helpers does nothing when the view is null, has no holder in its
	 * tag, or lacks the target child view.
	 */
	private static void setProgressVisible(View holderReference, boolean isVisible) {
		if (holderReference != null) {
			SoundAdapter$SoundHolder holder = (SoundAdapter$SoundHolder) holderReference.getTag();
			if (holder != null) {
				if (holder.circleProgress != null) {
					holder.circleProgress.setVisibility(isVisible ? View.VISIBLE
							: View.INVISIBLE);
				}
			}
		}
	}

	private static void setDownloadVisible(View holderReference, boolean isVisible) {
		if (holderReference != null) {
			SoundAdapter$SoundHolder holder = (SoundAdapter$SoundHolder) holderReference.getTag();
			if (holder != null) {
				if (holder.musicDownload != null) {
					holder.musicDownload.setVisibility(isVisible ? View.VISIBLE
							: View.GONE);
				}
			}
		}
	}

	/**
	 * 设置指定的View选中标识是否显示
	 */
	private void setSelectedVisible(View holderReference, boolean isVisible) {
		if (holderReference != null) {
			SoundAdapter$SoundHolder holder = (SoundAdapter$SoundHolder) holderReference.getTag();
			if (holder != null) {
				if (holder.musicSelected != null) {
					// The selection mark uses INVISIBLE rather than GONE, so it keeps its space in
					// the row while hidden, unlike the download badge.
					holder.musicSelected.setVisibility(isVisible ? View.VISIBLE
							: View.INVISIBLE);
					if (isVisible) {
						// 如果设为显示则将延迟设置的position更改为无效
						this.pendingPosition = -1;
					}
				}
			}
		}
	}

	
}
