/*
 * Binds DraftBean drafts to list rows, showing upload progress or failure, a short title, a
 * relative creation time and a thumbnail chosen by draft type. getView reuses rows through
 * DraftAdapter$DraftHolder and sets status, name, time and picture in that order. Later status
 * checks override earlier visibility, so the error flag has the final say. Blog and nine-shoot
 * pictures load through the adapter's PhotoAdapter, video frames are read straight from the file,
 * and formatCreateTime turns the creation time into text through getHumanCtime.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBean.DRAFTTYPE;
import com.calnoto.weibo.bean.DraftBlog;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.DraftVideo;
import com.calnoto.weibo.emotion.EmotionManager;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DraftAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	public int reloadOrmore = 0;
	/**
	 * Raw list expected to hold DraftBean entries, since getItem and getView cast each element;
	 * clearList empties this same object.
	 */
	private List list = null;
	private List uploadBeans;
	/**
	 * Created once per adapter and used for the blog and nine-shoot thumbnails of every row.
	 */
	private PhotoAdapter photoAdapter;

	public void setUploadBeans(List uploadBeans) {
		this.uploadBeans = uploadBeans;
	}

	public DraftAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		photoAdapter = new PhotoAdapter(context);
	}

	@Override
	public int getCount() {
		return list == null || list.size() <= 0 ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is empty; otherwise the entry cast to DraftBean.
		return list.size() <= 0 ? null : (DraftBean) list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A non-null list is swapped in and the view refreshed; a null one is stored without a
	 * refresh, and getCount then reports zero.
	 */
	public void setList(List blogs) {
		if (blogs != null) {
			this.list = blogs;
			notifyDataSetChanged();
		} else {
			this.list = blogs;
		}
	}

	/**
	 * Clears the shared list object in place, so the caller's reference sees it empty too, and
	 * notifies even when no list is set.
	 */
	public void clearList() {
		if (this.list != null) {
			this.list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DraftAdapter$DraftHolder holder;
		if (convertView == null) {
			holder = new DraftAdapter$DraftHolder(this);
			convertView = inflater.inflate(R.layout.calnoto_draft_list_item, null);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.draft_progressBar);

			holder.draftName = (TextView) convertView
					.findViewById(R.id.draft_item_name);
			holder.draftTime = (TextView) convertView
					.findViewById(R.id.draft_item_time);
			holder.imgView = (ImageView) convertView.findViewById(R.id.draft_itemImg);
			holder.blogNoImgView = (ImageView) convertView.findViewById(R.id.blog_noImg);
			holder.playiconView = (ImageView) convertView
					.findViewById(R.id.draft_playicon);
			holder.imgFrelayout = (FrameLayout) convertView
					.findViewById(R.id.draft_img_frelayout);
			holder.draftType = (TextView) convertView
					.findViewById(R.id.draft_item_type);

			holder.draftFailed = (TextView) convertView
					.findViewById(R.id.draft_upload_failed);
			// Status, failure text and no-image placeholder start hidden; the bind below decides
			// which of them to show.
			holder.draftFailed.setVisibility(View.GONE);
			holder.draftStatus = (TextView) convertView
					.findViewById(R.id.draft_upload_status);
			holder.draftStatus.setVisibility(View.GONE);
			holder.blogNoImgView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (DraftAdapter$DraftHolder) convertView.getTag();
		}
		// Reset on every bind because recycled rows may still show state from a previous draft.
		holder.blogNoImgView.setVisibility(View.GONE);
		holder.imgFrelayout.setVisibility(View.VISIBLE);
		holder.isVisibleImg = false;
		DraftBean draft = (DraftBean) list.get(position);
		if (draft == null) {
			return null;
		}

		// 草稿失败状态
		int draftState = draft.getStatus();
		// Treats the draft progress as a value out of 100 and scales it to the bar's max: with a
		// max of 1000, a progress of 45 gives 45 * 10.0 = 450, and intValue drops any fraction.
		Double tmp = draft.getProgress() * (holder.progressBar.getMax() * 1.0 / 100);
		int progress = tmp.intValue();
		// Any positive progress means an upload is running, so the bar and status show and the
		// failure text hides.
		if (progress > 0) {
			holder.draftFailed.setVisibility(View.GONE);
			holder.draftStatus.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressBar.setProgress((int) progress);
		} else {
			// With no progress, a positive status marks a failure; status 1 picks the not-enough
			// message and any other positive value the general failure text.
			if (draftState > 0) {
				holder.draftStatus.setVisibility(View.GONE);
				holder.draftFailed.setVisibility(View.VISIBLE);
				if (draftState == 1) {
					holder.draftFailed
							.setText(R.string.draft_upload_failed_not_enough);
				} else {
					holder.draftFailed.setText(R.string.draft_upload_failed);
				}
			} else {
				holder.draftStatus.setVisibility(View.GONE);
				holder.draftFailed.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.INVISIBLE);
			}
		}

		// A finished nine-shoot upload overrides the result above with a full bar, whatever its
		// stored progress.
		if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) {
			if (draft.isUpLoadOver()) {

				// 草稿显示状态
				holder.draftFailed.setVisibility(View.GONE);
				holder.draftStatus.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(100);
			}
		}
		// Checked last so the error flag wins over both the progress state and a finished
		// nine-shoot upload.
		if (draft.isHaveError()) {

			// 草稿显示状态
			holder.draftStatus.setVisibility(View.GONE);
			holder.draftFailed.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.INVISIBLE);
		}

		String name = "";
		if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_BLOG.ordinal()) {
			if (draft.getText() == null || "".equals(draft.getText())) {
				DraftBlog blog = (DraftBlog) draft;
				// Attach types 2 and 4 are treated as photo shares here and again when the
				// thumbnail is chosen below; an empty photo draft gets the photo share title.
				if (blog.getAttachType() == 2 || blog.getAttachType() == 4) {
					name = String.valueOf(context.getText(R.string.photo_share_title));
				} else {
					name = "";
				}
			} else {
				name = draft.getText();
				// Texts over 10 characters keep their first 9 plus an ellipsis, so 15 characters
				// become 12; the tag is removed afterwards, so only a tag wholly inside those 9
				// characters is stripped, and a text that was only the tag falls back to the
				// title.
				if (name.length() > 10) {
					name = name.substring(0, 9) + "...";
				}
				name = name.replace("#分享图片#", "");
				if (name.equals("")) {
					name = String.valueOf(context.getText(R.string.photo_share_title));
				}
			}
		} else if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) {
			if (draft.getText() == null || "".equals(draft.getText())) {
				name = String.valueOf(context.getText(R.string.nine_second_share_title));
			} else {
				name = draft.getText();
				// Same truncation and tag stripping as the blog branch, with the nine-second tag
				// and title.
				if (name.length() > 10) {
					name = name.substring(0, 9) + "...";
				}
				name = name.replace("#9秒拍#", "");
				if (name.equals("")) {
					name = String.valueOf(context.getText(R.string.nine_second_share_title));
				}
			}
		} else {
			name = "";
		}
		holder.draftName.setText(name);
		EmotionManager.getInstance(context).textHighlightFace(holder.draftName, "[", "]");

		// 状态时间
		holder.draftTime.setText(formatCreateTime(draft));
		// 草稿类型
		if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_BLOG.ordinal()) {
			holder.playiconView.setVisibility(View.GONE);

			DraftBlog blog = (DraftBlog) draft;
			// Non-photo blogs show the placeholder instead of a thumbnail; attach type 3 is
			// labelled as a video share, anything else as a plain blog share.
			if (!(blog.getAttachType() == 2 || blog.getAttachType() == 4)) {
				if (blog.getAttachType() == 3) {
					holder.draftType.setText(R.string.video_share);
				} else {
					holder.draftType.setText(R.string.blog_share);
				}
				holder.blogNoImgView.setVisibility(View.VISIBLE);

			} else {
				holder.draftType.setText(R.string.photo_share);
				// Paths are stored comma-separated and only the first one is shown.
				String[] pattachPaths = blog.getPaths().split(",");
				// Set once the image is requested; it is reset at the start of every bind.
				if(!holder.isVisibleImg) {
					if (pattachPaths!=null) {
						String pattachPath = pattachPaths[0];
						// When the first path does not open as an existing file, the whole unsplit
						// paths string goes to the loader instead.
						if (FileUtils.openExistsFile(pattachPath) == null) {
							pattachPath = blog.getPaths().toString();
						}
						photoAdapter.showImageBitmap(pattachPath, holder.imgView);
						holder.isVisibleImg = true;
					}else {
						holder.blogNoImgView.setVisibility(View.VISIBLE);
					}
				}
			}
		} else if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal()) {
			DraftNine nine = (DraftNine) draft;
			holder.draftType.setText(R.string.nine_second_share);
			String urlPic;
			// Prefers the picture URL and falls back to the video URL; the chosen value gets .jpg
			// appended before loading, and an empty one hides the image frame.
			if (nine.getUrlPic() != null && !"".equals(nine.getUrlPic())) {
				urlPic = ((DraftNine) nine).getUrlPic();
			} else {
				urlPic = ((DraftNine) nine).getUrl();
			}
			if (urlPic == null || urlPic.equals("")) {
				holder.imgFrelayout.setVisibility(View.GONE);
			} else {
				if(!holder.isVisibleImg) {
					photoAdapter.showImageBitmap(urlPic+".jpg", holder.imgView);
					holder.isVisibleImg = true;
				}
			}
		} else if (draft.getType() == DraftBean.DRAFTTYPE.DRAFT_VIDEO.ordinal()) {
			DraftVideo video = (DraftVideo) draft;
			holder.draftType.setText(R.string.video_share);
			// Replaces the name set above, which is empty for video drafts.
			holder.draftName.setText(video.getTitle());
			if(!holder.isVisibleImg) {
				Bitmap bitmap = null;
				String path;
				path = video.getFilePath();
				if (path!=null) {
					// Any failure, such as an unreadable file or a missing duration that
					// Integer.valueOf rejects, leaves bitmap null.
					try {
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						retriever.setDataSource(path);
						// The duration comes in milliseconds and is cut to whole seconds, so only
						// clips of at least one second get a frame, taken near 1,000,000
						// microseconds; an 800 ms clip gives 0 and no frame.
						Integer length = Integer.valueOf(retriever
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
						Integer time = length / 1000;
						if (time > 0) {
							bitmap = retriever.getFrameAtTime(1000 * 1000,
									MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
						}
					} catch (Exception e2) {
					}
				}
				if (bitmap!=null) {
					holder.imgView.setImageBitmap(bitmap);
					holder.isVisibleImg = true;
				} else {
					// Clears the image so a recycled row does not keep the previous draft's
					// thumbnail.
					holder.imgView.setImageBitmap(null);
				}
			}
		}
		return convertView;
	}
	
	 /**
	  * Compares calendar fields of the timestamp with the current time in the default time zone
	  * rather than elapsed time, checking year, then month, then day, then hour and minute.
	  */
	 public String getHumanCtime(long currentTs) {
	        Calendar curC = Calendar.getInstance();
	        curC.setTimeInMillis(currentTs);
	        int syear = curC.get(Calendar.YEAR);// 如：2009
	        int smonth = curC.get(Calendar.MONTH) + 1;
	        int sday = curC.get(Calendar.DAY_OF_MONTH);// 如：8
	        int shour = curC.get(Calendar.HOUR_OF_DAY);// 如：23
	        int sminute = curC.get(Calendar.MINUTE);// 如：23

	        Calendar curC2 = Calendar.getInstance();
	        int syear2 = curC2.get(Calendar.YEAR);// 如：2009
	        int smonth2 = curC2.get(Calendar.MONTH) + 1;
	        int sday2 = curC2.get(Calendar.DAY_OF_MONTH);// 如：8
	        int shour2 = curC2.get(Calendar.HOUR_OF_DAY);// 如：23
	        int sminute2 = curC2.get(Calendar.MINUTE);// 如：23

	        int dday = sday2 - sday;
	        int dmonth = smonth2 - smonth;
	        int dyear = syear2 - syear;
	        String reStr = null;
	        if (dyear > 0 || dyear < 0) {
	            reStr = String.format("%d年%d月%d日", syear, smonth, sday);
	            return reStr;
	        } else {
	            // Month is checked before day, so the last day of one month seen on the first of
	            // the next shows as a date rather than 昨天.
	            if (dmonth > 0 || dmonth < 0) {
	                reStr = String.format("%d月%d日", smonth, sday);
	                return reStr;
	            } else {
	                // One day back gives 昨天, two gives 前天, more gives the date; a later day in the
	                // same month also gives the date.
	                if (dday > 0) {
	                    if (dday == 1) {
	                        reStr = "昨天";
	                    } else if (dday == 2) {
	                        reStr = "前天";
	                    } else {
	                        reStr = String.format("%d月%d日", smonth, sday);
	                    }
	                    return reStr;
	                } else if (dday < 0) {
	                    reStr = String.format("%d月%d日", smonth, sday);
	                    return reStr;
	                } else {
	                    // Same day: a zero or negative hour difference reports the minute
	                    // difference, with 0 shown as 1, so a draft from this minute reads 1分钟前.
	                    int dhour = shour2 - shour;
	                    if (dhour <= 0) {
	                        int dminute = sminute2 - sminute;
	                        if (dminute == 0) {
	                            dminute = 1;
	                        }
	                        reStr = String.format("%d分钟前", dminute);
	                        return reStr;
	                    } else {
	                        // Created at 10:50 and read at 11:20 gives a minute difference of -30,
	                        // so 60 - 30 = 30 and the text is 30分钟前; created at 10:20 and read at
	                        // 11:50 gives 1小时前.
	                        if (dhour == 1) {
	                            int dminute = sminute2 - sminute;
	                            if (dminute >= 0) {
	                                reStr = "1小时前";
	                                return reStr;
	                            } else {
	                                dminute = 60 + dminute;
	                                reStr = String.format("%d分钟前", dminute);
	                                return reStr;
	                            }
	                        } else {
	                            if (dhour < 0) {
	                                reStr = String.format("%d月%d日", smonth, sday);
	                                return reStr;
	                            } else {
	                                reStr = String.format("%d小时前", dhour);
	                                return reStr;
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    }

	
	/**
	 * Returns an empty string for a null draft or a creation time of zero or less.
	 */
	private String formatCreateTime(DraftBean blog) {
		String timeStr = "";
		if (blog != null) {
			// 状态时间
			long ms = blog.getCreateTimeMs();
			if (ms > 0)
			{
				try {
					timeStr = getHumanCtime(ms);
				} catch (Exception e) {
					// Fallback when getHumanCtime throws: formats with
					// StringUtils.HUMAN_DATETIME_SDF and cuts the first five characters when the
					// text starts with StringUtils.getYear().
					Date ctimeDate = new Date(ms);
					timeStr = StringUtils.HUMAN_DATETIME_SDF.format(ctimeDate);
					String currentYear = StringUtils.getYear();
					if (timeStr.startsWith(currentYear))
						timeStr = timeStr.substring(5);
				}
			}
		}
		return timeStr;
	}

}
