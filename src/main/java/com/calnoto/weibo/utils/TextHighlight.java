/*
 * Turns plain text already shown in a TextView into tappable or illustrated text: each highlight
 * method reads the view's text, finds URLs, @-mentions, delimited topics or live-stream markers,
 * or emotion keys, attaches spans, and writes the spanned copy back with setText. Clickable spans
 * are IntentSpan instances that carry a Bundle and an action code and start an Activity on click.
 * The methods can be chained on the same view, since each one wraps the current spanned text and
 * keeps earlier spans. Clicks for URLs and live streams read the shared title and nlidCode fields
 * when the click happens, not when the span was made.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.emotion.EmotionManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighlight {

	private final String tag = "TextHighlight";
	
	private Activity activity;
	
	private String cachedText = null;

	private static final Pattern urlPattern = Pattern
			.compile("((http|https)://([\\w-]+\\.)+[\\w-]+(/[\\w\u4e00-\u9fa5-./?%&=]*)?)");
	
	private static final Pattern mentionPattern = Pattern
	.compile("(?<=@)[^\\(\\)\uff08\uff09\\$\\?\\=\\/@\uff1a:#\\s\\[\\]<>&\u3000]{1,32}");
	
	public TextHighlight(Context context) {
		// The cast throws ClassCastException unless the context is an Activity, which the spans
		// then use to start other screens.
		this.activity = (Activity) context;
	}

	
	/**
	 * Read by action 4 clicks at click time, so the last value set on this instance applies to
	 * every live-stream span it created.
	 */
	String nlidCode = null;
	
	public void setNlid_code(String nlid_code) {
		this.nlidCode = nlid_code;
	}

	
	public void textHighlightUrl(TextView textView, String str, String str1,boolean showHighIcon) {
		CharSequence text = textView.getText();
		SpannableString spannable = new SpannableString(text);
		String textStr = textView.getText().toString();
		
		Matcher matcher = urlPattern.matcher(textStr);
		
		// Each search starts where the previous URL ended, so a repeated URL maps to the
		// occurrence the matcher just found rather than the first one; indexOf treats the initial
		// -1 as 0.
		int offset = -1;
		while (matcher.find()) {
			String url = matcher.group(0);
			
			int start = textStr.indexOf(url,offset);
			int end = start + url.length();
			offset = end;
			
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			
			// When showHighIcon is false the URL characters are drawn as a fixed icon, while the
			// click span over the same range still opens the link.
			if(!showHighIcon){
				spannable.setSpan(new ImageSpan(activity,
						R.drawable.weibo_menu45_icon), start, end,
						android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// 3: 打开网页
			spannable.setSpan(new IntentSpan(activity, bundle,
					3), start, end,
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannable);
	}
	
	
	//不是公有方法
	String title;
	public void textHighlightDwonLoadUrl(TextView textView,boolean showHighIcon) {
		CharSequence text = textView.getText();
		SpannableString spannable = new SpannableString(text);
		String textStr = textView.getText().toString();
		
		Matcher matcher = urlPattern.matcher(textStr);
		// Stored on the instance because action 3 clicks read title when tapped; a later call on
		// this instance replaces the title for earlier links too.
		title = StringUtils.extractTitle(textStr);
		LogUtil.i("textHighlightDwonLoadUrl_title:"+title);
		
		
		int offset = -1;
		while (matcher.find()) {
			String url = matcher.group(0);
			
			int start = textStr.indexOf(url,offset);
			int end = start + url.length();
			
			offset = end;
			
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			
			if(!showHighIcon){
				spannable.setSpan(new ImageSpan(activity,
						R.drawable.weibo_menu45_icon), start, end,
						android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// 3: 打开网页
			spannable.setSpan(new IntentSpan(activity, bundle,
					3), start, end,
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannable);
	}

	/**
	 * @param textView
	 * 
	 *            高亮@
	 */
	public void textHighlightAt(TextView textView) {
		CharSequence text = textView.getText();
		String textStr = text.toString();
		SpannableString spannable = new SpannableString(text);
		
		Matcher matcher = mentionPattern.matcher(textStr);
		
		// The lookbehind leaves the @ out of the match but guarantees it precedes it, so
		// matcher.start() - 1 is never negative and the span covers "@name".
		while (matcher.find()) {
			String userName = matcher.group(0);
			
			Bundle bundle = new Bundle();
			bundle.putString("userName", userName);
			// 1: 用户主页, 范围包含前面的 @
			spannable.setSpan(new IntentSpan(activity, bundle,
					1), matcher.start() - 1, matcher.end(),
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		textView.setText(spannable);
	}

	/**
	 * 高亮微话题
	 * 
	 * @param textView
	 * @param fontStart
	 * @param fontEnd
	 */
	public void textHighlightMicroBlog(TextView textView, String fontStart,
			String fontEnd) {
		CharSequence text = textView.getText();
		SpannableString spannable = new SpannableString(text);
		// get contentStr
		String textStr = textView.getText().toString();

		int start = 0;
		int end = 0;
		// The loop index jumps to end after each marker; setting end to the text length when no
		// start or closing delimiter is found is what stops the loop.
		for (int i = 0; i < textStr.length(); i = end) {

			start = textStr.indexOf(fontStart, i);
			if (start != -1) {

				end = textStr.indexOf(fontEnd, start + fontStart.length());

				if (end != -1) {
					end = end + fontEnd.length();
					try {
						// Stripping one character from each side assumes one-character delimiters:
						// for "#abc#" with "#" and "#", start is 0, end becomes 5 and the title is
						// "abc". Out-of-range substrings are caught and that marker is skipped.
						String topicTitle = textStr.substring(start + 1,
								end - 1);

						Bundle bundle = new Bundle();
						bundle.putString("topicTitle", topicTitle);

						// 2: 话题详情
						spannable.setSpan(new IntentSpan(activity, bundle,
								2), start, end,
								android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} catch (Exception e) {
					}
				} else {
					end = textStr.length();
				}
			} else {
				end = textStr.length();
			}
		}
		textView.setText(spannable);
	}
	
	
	/**
	 * 高亮网络直播
	 * 
	 * @param textView
	 * @param fontStart
	 * @param fontEnd
	 * @param nlid_code
	 */
	public void textHighlightLive(TextView textView, String fontStart,
			String fontEnd,String nlid_code) {
		setNlid_code(nlid_code);
		CharSequence text = textView.getText();
		SpannableString spannable = new SpannableString(text);
		// get contentStr
		String textStr = textView.getText().toString();

		int start = 0;
		int end = 0;
		for (int i = 0; i < textStr.length(); i = end) {

			start = textStr.indexOf(fontStart, i);
			if (start != -1) {

				end = textStr.indexOf(fontEnd, start + fontStart.length());

				if (end != -1) {
					end = end + fontEnd.length();
					try {
						// Same extraction as topics, but the click handler ignores this bundle
						// value and uses nlidCode instead.
						String netLive = textStr.substring(start + 1,
								end - 1);

						Bundle bundle = new Bundle();
						bundle.putString("netLive", netLive);

						// 4: 网络直播详情
						spannable.setSpan(new IntentSpan(activity, bundle,
								4), start, end,
								android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} catch (Exception e) {
					}
				} else {
					end = textStr.length();
				}
			} else {
				end = textStr.length();
			}
		}
		textView.setText(spannable);
	}

	/**
	 * 高亮表情
	 * 
	 * @param textView
	 * @param fontStart
	 * @param fontEnd
	 */
	public void textHighlightFace(TextView textView, String fontStart,
			String fontEnd) {
		CharSequence text = textView.getText();
		// A builder is used here, unlike the other methods, for the image spans that replace each
		// key.
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		// get contentStr
		String textStr = textView.getText().toString();

		int textSize = (int) textView.getTextSize();
		int start = 0;
		int end = 0;
		for (int i = 0; i < textStr.length(); i = end) {

			start = textStr.indexOf(fontStart, i);
			if (start != -1) {

				end = textStr.indexOf(fontEnd, start + fontStart.length());

				if (end != -1) {
					end = end + fontEnd.length();
					try {
						// The lookup key keeps both delimiters; keys with no matching drawable
						// stay as plain text.
						String key = textStr.substring(start, end);

						Drawable d = EmotionManager.getInstance(activity)
								.getDrawableEmotionByName(key);

						if (d != null) {
							// Images are sized to 1.5 times the text size, so a 40 px font gives a
							// 60 px right and bottom edge, with the top at 5.
							d.setBounds(0, 5, textSize * 3 / 2, textSize * 3 / 2);

							// 设置图片
							spannable.setSpan(new ImageSpan(d,
									ImageSpan.ALIGN_BASELINE), start, end,
									android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
					} catch (Exception e) {
					}
				} else {
					end = textStr.length();
				}
			} else {
				end = textStr.length();
			}
		}

		textView.setText(spannable);
	}

	/**
	 * Non-static so onClick can read the outer title and nlidCode fields; context, bundle and
	 * action are fixed in the constructor.
	 */
	class IntentSpan extends ClickableSpan implements ParcelableSpan {
		@Override
		public int describeContents() {
			return 0;
		}

		// Constructor
		public IntentSpan(Context ctx, Bundle bdl, int action) {
			context = ctx;
			bundle = bdl;
			this.action = action;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Every clickable range gets the same opaque color and no underline, whichever action
			// it carries.
			ds.setColor(Color.argb(0xFF, 0x1A, 0x57, 0x98));
			ds.setUnderlineText(false); // 去掉下划线
		}

		/**
		 * Action 1 opens a profile and 2 a topic with the whole bundle as extras; 3 passes only
		 * url plus the shared title; 4 opens the live screen only when nlidCode is non-empty and
		 * not the text "null", else shows a toast; other codes do nothing.
		 */
		public void onClick(View widget) {
			Intent intent = null;
			switch (action) {
			case 1:
				intent = new Intent(context, OtherProfileActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			case 2:
				intent = new Intent(context, TopicActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			case 3:
				intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", bundle.getString("url"));
				intent.putExtra("title", title);
				LogUtil.i("WebActivity_titleText : "+title+"/url:"+ bundle.getString("url"));
				context.startActivity(intent);
				break;
				// 网络直播
			case 4:
				LogUtil.i("WebActivity_titleText_NetLive_4 : "+nlidCode);
				if(nlidCode!=null&&!"".equals(nlidCode)&&!"null".equals(nlidCode)){
				intent = new Intent(context, NetLiveDetailsAct.class);
				intent.putExtra("nlid_code",nlidCode);
				context.startActivity(intent);
				}else{
					LogUtil.i("WebActivity_titleText_NetLive_4_nlid_code : null or kong ");
					Toast.makeText(context, "数据有误暂不用播放", Toast.LENGTH_LONG).show();
					
				}
				break;
			default:
				break;
			}

		}

		public void writeToParcel(Parcel dest, int flags) {
		}

		/**
		 * A fixed type id returned for this span type; writeToParcel writes nothing, so no click
		 * data is stored with it.
		 */
		public int getSpanTypeId() {
			return 100;
		}

		public int getSpanTypeIdInternal() {
			return getSpanTypeId();
		}

		public void writeToParcelInternal(Parcel dest, int flags) {
			writeToParcel(dest, flags);
		}

		/********************* private stuff *******************/
		private Context context;
		private Bundle bundle;
		private int action;
	}
}
