/*
 * Lets the user draw with a finger over either a blank white bitmap or a scaled copy of an image
 * whose path comes in the intent, then saves the result as a JPEG and returns its path. MyView
 * owns the drawing logic. It shows the bitmap at an offset with the stroke in progress on top, and
 * when the finger lifts it writes that stroke into the bitmap through the shared canvas. A single
 * Paint is shared by all drawing and is reconfigured by the tool gallery (onClick(View, int)), the
 * options menu, the color picker callback and the stroke-size seek bar. The back key and tool 0
 * both ask for confirmation before leaving. Saving writes the bitmap under
 * MainConstants.URL_LOCAL, sets RESULT_OK with a "tuyaPath" extra and finishes.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.ColorPickerDialog;
import com.calnoto.weibo.myview.MyGalleryOld;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import unnamed.ToolAdapter;
import unnamed.TuYaExitDialogListener;
import unnamed.TuYaItemClickListener;
import unnamed.TuYaNoopDialogListener;
import unnamed.TuYaStrokeSeekBarListener;

/**
 * 涂鸦
 * 
 */
public class TuYaActivity extends BaseActivity implements
		ColorPickerDialog.OnColorChangedListener {

	/**
	 * Bitmap that holds everything committed so far; MyView's constructor replaces it each time a
	 * MyView is created.
	 */
	Bitmap bitmap;// 图片
	/**
	 * Canvas that draws into bitmap, so strokes drawn on it become part of the saved image.
	 */
	Canvas canvas;// 在图片上画画
	private Paint paint;// 画笔
	private MaskFilter embossFilter;// 滤镜
	private MaskFilter blurFilter;// 滤镜
	/**
	 * Last non-eraser color. Tools that restore the pen color read it back from here.
	 */
	int paintColor;// 画笔颜色
	// 玩涂鸦的layout
	private RelativeLayout canvasLayout;
	// 画布
	private MyView drawView;

	Context context = null;
	/**
	 * Any value other than 1 loads the image from fileName instead of creating a blank one.
	 */
	int status = 0; // 1：代表新建;0代表“选择”

	// 当前路径
	String fileName;
	// 底部工具
	private MyGalleryOld gallery;

	/**
	 * Nine tool views, matched by index with labelIds and iconIds and shown through the gallery.
	 */
	private TextView[] toolButtons;
	private TextView hintView;
	private SeekBar sizeBar;

	// 工具标签
	private Integer[] labelIds = { R.string.pen, R.string.base_pen,
			R.string.line_pen, R.string.filter_pen, R.string.blur_pen,
			R.string.color_pick, R.string.eraser, R.string.undo, R.string.save };

	// 工具图标
	private Integer[] iconIds = { R.drawable.ic_paint, R.drawable.ic_draw,
			R.drawable.ic_line_draw, R.drawable.ic_filter,
			R.drawable.ic_blur, R.drawable.ic_eyedropper,
			R.drawable.ic_erase, R.drawable.ic_reset, R.drawable.ic_save };

	public static Integer[] getLabelIds(TuYaActivity activity) {
		return activity.labelIds;
	}

	public static TextView[] getToolButtons(TuYaActivity activity) {
		return activity.toolButtons;
	}

	public static Paint getPaint(TuYaActivity activity) {
		return activity.paint;
	}

	public static TextView getHintView(TuYaActivity activity) {
		return activity.hintView;
	}

	/**
	 * 在画布中的操作
	 * 
	 */
	public class MyView extends View {
		// 画背景图用的画笔，未设置
		private Paint bitmapPaint;
		/**
		 * Stroke in progress, in view coordinates; it is drawn live in onDraw and committed to the
		 * bitmap when the finger lifts.
		 */
		private Path path;
		private float lastX;
		private float lastY;
		boolean drawing = true;
		/**
		 * Position of the bitmap inside the view. It stays 0 for a new blank image and is set to
		 * centre a loaded image.
		 */
		private float offsetX;
		private float offsetY;

		/**
		 * MyView([构造器])：新建图片/选择图片
		 * 
		 * @param c
		 *            [上下文]
		 */
		public MyView(Context c) {

			super(c);

			// Screen size in pixels sets the size of the blank bitmap and the centring offsets.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// A new image is the full screen width by the screen height minus 49 pixels, filled
			// with white.
			if (status == 1) { // 新建图片
				// 白色背景
				bitmap = Bitmap.createBitmap(dm.widthPixels,
						dm.heightPixels - 49, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.WHITE);
			} else { // 选择的图片，固定大小
				// 临时图片
				Bitmap temp = VolleyTools.createLocalBitmap(fileName, 300, 300);
				// If the image cannot be loaded, a toast is shown, the activity finishes, and the
				// constructor returns before canvas and path are set.
				if (temp == null) {
					Toast.makeText(c, "图片异常", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				int wx = temp.getWidth();
				int hx = temp.getHeight();
				// Taller-than-wide images force portrait orientation. Two fits are computed:
				// height 485 (plus 2 on the width) or width 350. For example, 600×900 gives
				// width_temp 600*485/900+2 = 325, which is not over 350, so the bitmap becomes
				// 325×485.
				if (hx > wx) { // 竖向长图片
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					int width_temp = wx * 485 / hx + 2;
					int hight_temp = hx * 350 / wx;
					if (width_temp > 350) { // 大于手机宽度
						// The offsets centre the bitmap in the screen area minus 49 pixels.
						// Because the arithmetic is integer, the halves are rounded down.
						offsetX = Math.abs(dm.widthPixels - 350) / 2;
						offsetY = Math.abs(dm.heightPixels - 49 - hight_temp)
								/ 2;
						bitmap = Bitmap.createScaledBitmap(temp, 350,
								hight_temp, true);
					} else {// 没有超出手机宽度 则选定高度
						offsetX = Math.abs(dm.widthPixels - width_temp) / 2;
						offsetY = Math.abs(dm.heightPixels - 49 - 485) / 2;
						bitmap = Bitmap.createScaledBitmap(temp, width_temp,
								485, true);
					}
				} else { // 横向长图片
					// Wide or square images try height 275 or width 535. For example, 800×400
					// gives width_temp 800*275/400+2 = 552, which is at least 535, so the bitmap
					// becomes 535 × (400*535/800 = 267).
					int width_temp = wx * 275 / hx + 2;
					int hight_temp = hx * 535 / wx;
					if (width_temp >= 535) { // 宽度超出 则选定宽度
						offsetX = Math.abs(dm.widthPixels - 535) / 2;
						offsetY = Math.abs(dm.heightPixels - 49 - hight_temp)
								/ 2;
						bitmap = Bitmap.createScaledBitmap(temp, 535,
								hight_temp, true);
					} else {// 宽度没有超出 则选定高度
						int scrollHight = 275;
						offsetX = Math.abs(dm.widthPixels - width_temp) / 2;
						offsetY = Math.abs(dm.heightPixels - 49 - scrollHight)
								/ 2;
						bitmap = Bitmap.createScaledBitmap(temp, width_temp,
								scrollHight, true);
					}
				}
				if (temp != null && !temp.isRecycled()) {
					temp.recycle();
				}
			}
			// The canvas is created only after bitmap has its final size, since it draws into that
			// exact bitmap.
			canvas = new Canvas(bitmap);
			path = new Path();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			// 在(offsetX,offsetY)处画背景
			canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
			// 此处是画当前路径
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// 重置一条路径
				path.reset();
				// 移动到当前位置(使当前位置成为路径的头)
				path.moveTo(x, y);
				// 设置新起点
				lastX = x;
				lastY = y;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves shorter than 4 pixels on both axes are skipped. Otherwise a quadratic
				// curve uses the previous point as control and ends at the midpoint: from (10,10)
				// to (20,14) it curves to (15,12).
				float dx = Math.abs(x - lastX);
				float dy = Math.abs(y - lastY);
				// 横向或纵向移动不小于4
				if (dx >= 4 || dy >= 4) {
					// 绘制路径:小道路变成一条路,经过B时还有原样，经过C后原样+C=新的原样，如此继续
					path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
					lastX = x;
					lastY = y;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// 此路画完，画入原始画板
				path.offset(-1 * offsetX, -1 * offsetY);
				canvas.drawPath(path, paint);
				path.reset();
				// 重画
				invalidate();
				break;
			}

			// Every event is consumed, so the view keeps receiving the MOVE and UP events of a
			// stroke it saw start.
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获得从上个窗口的传递过来的图片路径和 修改前图片的状态
		Bundle bundle = getIntent().getExtras();
		// 获取前一个界面传过来是新建的图片，还是选择的图片
		fileName = bundle.getString("pathName");
		// 1:新建
		status = bundle.getInt("status");

		setContentView(R.layout.tuya);

		canvasLayout = (RelativeLayout) findViewById(R.id.canvas_layout);

		// 画布
		drawView = new MyView(this);
		canvasLayout.addView(drawView);

		// 画笔
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		// The pen starts opaque red with width 10, which matches the seek bar's starting progress
		// of 10.
		paintColor = 0xFFFF0000;
		paint.setColor(paintColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(10);

		// 浮雕滤镜
		embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6,
				3.5f);
		// 模糊滤镜
		blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

		context = this;
		hintView = (TextView) findViewById(R.id.hint_text);

		// 初始化工具按钮
		toolButtons = new TextView[9];
		// The loop count 9 matches the lengths of labelIds and iconIds.
		for (int i = 0; i < 9; i++) {
			toolButtons[i] = new TextView(context);
			toolButtons[i].setText(labelIds[i]);
			toolButtons[i].setCompoundDrawablesWithIntrinsicBounds(0,
					iconIds[i], 0, 0);
			toolButtons[i].setBackgroundResource(R.drawable.drawable_toolbar);
			toolButtons[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			toolButtons[i].setGravity(Gravity.CENTER_HORIZONTAL);
			toolButtons[i].setPadding(10, 8, 10, 5);
			toolButtons[i].setTextSize(10);
		}

		gallery = (MyGalleryOld) findViewById(R.id.tool_gallery);
		gallery.setAdapter(new ToolAdapter(this));
		gallery.setOnItemClickListener(new TuYaItemClickListener(this));
		gallery.setSpacing(20);
		// The gallery opens with item 3 selected.
		gallery.setSelection(3);

		sizeBar = (SeekBar) findViewById(R.id.size_seekbar);
		sizeBar.setProgress(10);
		// 监听滑动条
		sizeBar.setOnSeekBarChangeListener(new TuYaStrokeSeekBarListener(this));

	}

	/**
	 * 点击返回键时调用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only the confirmation dialog decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示一个提示框(返回键)
	 */
	private void showExitDialog() {
		new AlertDialog.Builder(context)
				.setTitle(R.string.exit)
				.setMessage(R.string.tuya_go_back)
				.setPositiveButton(R.string.ok, new TuYaExitDialogListener(this))
				.setNegativeButton(R.string.cancel, new TuYaNoopDialogListener(this)).show();
	}

	/**
	 * 点击事件
	 * 
	 * @param position
	 *            [点击位置]
	 */
	public void onClick(View v, int position) {
		// Any tool except 2 hides the size hint and seek bar; tool 2 toggles them instead.
		if (position != 2) {
			hintView.setVisibility(View.GONE);
			sizeBar.setVisibility(View.GONE);
		}
		// 按钮改变背景
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i].setBackgroundColor(0);
		}
		toolButtons[position].setBackgroundColor(0xFFFFFADC);
		// Position 0 asks to exit, and position 1 restores the pen color and opens the color
		// picker, whose choice comes back through colorChanged.
		if (position == 0) {
			// 退出
			showExitDialog();
		} else if (position == 1) {
			// 取色
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			new ColorPickerDialog(TuYaActivity.this, TuYaActivity.this,
					paint.getColor()).show();
		} else if (position == 2) {
			// 当正在调整大小的时候，这下次点击要取消
			if (sizeBar.getVisibility() == View.GONE) {
				hintView.setVisibility(View.VISIBLE);
				sizeBar.setVisibility(View.VISIBLE);
			} else {
				hintView.setVisibility(View.GONE);
				sizeBar.setVisibility(View.GONE);
			}
		} else if (position == 3) {
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			// Emboss toggles on and off, and the label and icon of tool 3 change to show the
			// current state.
			if (paint.getMaskFilter() != embossFilter) {
				toolButtons[3].setText(R.string.filter_pen_on);
				toolButtons[3].setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.ic_filter_on, 0, 0);
				paint.setMaskFilter(embossFilter);
			} else {
				paint.setMaskFilter(null);
				toolButtons[3].setText(R.string.filter_pen);
				toolButtons[3].setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.ic_filter, 0, 0);
			}
		} else if (position == 4) {
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			if (paint.getMaskFilter() != blurFilter) {
				paint.setMaskFilter(blurFilter);
			} else {
				paint.setMaskFilter(null);
			}
		} else if (position == 5) {
			// The current color is kept in paintColor before the paint turns opaque white, so
			// later tools can restore it. This erases by painting white, without anti-aliasing or
			// a filter.
			paintColor = paint.getColor();
			paint.setAntiAlias(false);
			paint.setDither(false);
			paint.setMaskFilter(null);
			// 橡皮擦，即白色画笔
			paint.setColor(0xffffffff);
		} else if (position == 6) {
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			// The SRC_ATOP mode with alpha 0x80 draws half-transparent and only where the bitmap
			// already has pixels. The mode and alpha stay on the paint until onOptionsItemSelected
			// clears them.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			paint.setAlpha(0x80);
		} else if (position == 7) {
			// 清空
			canvasLayout.removeView(drawView);
			drawView = null;
			drawView = new MyView(this);
			canvasLayout.addView(drawView);
		} else if (position == 8) {
			// 保存图片
			saveImage();
		}

	}

	/**
	 * 改变画笔的颜色(取色)
	 */
	@Override
	public void colorChanged(int color) {
		// Called by ColorPickerDialog. It updates both the remembered color and the live paint.
		paintColor = color;
		paint.setColor(paintColor);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu selection first clears the translucent mode and restores full alpha. Item ids
		// 1 to 6 then mirror the picker, emboss, blur, eraser, translucent and save tools, and any
		// other id goes to the superclass.
		paint.setXfermode(null);
		paint.setAlpha(0xFF);
		switch (item.getItemId()) {
		case 1:
			// 点击画笔选色
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			new ColorPickerDialog(TuYaActivity.this, TuYaActivity.this,
					paint.getColor()).show();
			break;
		case 2:
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			// 浮雕滤镜
			if (paint.getMaskFilter() != embossFilter) {
				paint.setMaskFilter(embossFilter);
			} else {
				paint.setMaskFilter(null);
			}
			break;
		case 3:
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			// 模糊滤镜
			if (paint.getMaskFilter() != blurFilter) {
				paint.setMaskFilter(blurFilter);
			} else {
				paint.setMaskFilter(null);
			}
			break;
		case 4:
			// 擦除
			paintColor = paint.getColor();
			paint.setAntiAlias(false);
			paint.setDither(false);
			paint.setMaskFilter(null);
			paint.setColor(0xffffffff);
			break;
		case 5:
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(paintColor);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			paint.setAlpha(0x80);
			break;
		case 6:
			// 保存图片
			saveImage();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * 保存图片
	 */
	private void saveImage() {
		try {
			BufferedOutputStream bos = null;
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			
			// 创建文件
			File f = null;
			// The file is named "tuya" plus the current time in milliseconds plus ".jpg". That
			// name also replaces fileName.
			if (MiscUtils.bIfExistFolder(MainConstants.URL_LOCAL)) {
				fileName = null;
				fileName = "tuya" + System.currentTimeMillis() + ".jpg";
				f = new File(MainConstants.URL_LOCAL, fileName);
			}
			try {
				bos = new BufferedOutputStream(new FileOutputStream(f));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
			// 输出流
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			
			Intent it = new Intent();
			Bundle b = new Bundle();
			// The caller receives the full path, built as the folder, "/" and the new name.
			b.putString("tuyaPath", MainConstants.URL_LOCAL + "/" + fileName);
			it.putExtras(b);
			setResult(Activity.RESULT_OK, it);
			bos.close();
			// 结束涂鸦
			finish();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Clicks from plain views are ignored; tool clicks arrive through onClick(View, int).
	 */
	@Override
	public void onClick(View v) {
	}
}
