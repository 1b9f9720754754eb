/*
 * Activity that shows an image from the "path" extra in a CropImageView and finishes with a result
 * code when the user confirms or cancels. The bitmap is loaded in onResume, so it is read again
 * each time the activity resumes.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.edmodo.cropper.CropImageView;
import com.calnoto.weibo.utils.BitmapUtil;

/**
 * 裁剪图片类
 */
public class CropPhotoActivity extends Activity implements OnClickListener{

    /**
     * 默认布局参数
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(480, 600);

    /**
     * 图片路径
     */ 
    private String imagePath;
    
    /**
     * 裁减控件
     */
    private CropImageView cropImageView;
    
    /**
     * 确认按钮
     */
    private TextView confirmButton;
    
    private TextView cancelButton;
    
    /**
     * 裁剪类型：1为直接显示，2为旋转90度显示
     */
    private int cropType = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cropphotos_layout);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        confirmButton = (TextView) findViewById(R.id.confirm_photo);
        cancelButton = (TextView)findViewById(R.id.cancel_photo);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
		super.onCreate(savedInstanceState);
	}
	
    @SuppressLint("NewApi")
	@Override
    protected void onResume() {
		Intent intent = getIntent();
		// A missing or empty path shows a long toast and leaves the crop view empty.
		if(intent.getStringExtra("path")==null||"".equals(intent.getStringExtra("path"))){
			Toast.makeText(this, "\u56fe\u7247\u5730\u5740\u672a\u83b7\u53d6\u5230,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
			super.onResume();
			return;
		}
		imagePath = intent.getStringExtra("path");
		cropType = intent.getIntExtra("type", 0);
		// Decodes the file with 1280 by 1280 passed as bounds; a null bitmap is handled like a
		// missing path.
		Bitmap bitmap = BitmapUtil.convertToBitmap(imagePath,1280,1280);
		if(bitmap==null){
			Toast.makeText(this, "\u56fe\u7247\u5730\u5740\u672a\u83b7\u53d6\u5230,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
			super.onResume();
			return;
		}else{
			// Type 1 shows the bitmap as it is and type 2 rotates it 90 degrees; the default 0 or
			// any other type leaves the view without an image.
			if(cropType == 1){
				cropImageView.setImageBitmap(bitmap);
			}else if(cropType == 2){
				cropImageView.setImageBitmap(bitmap,null,90.0F);
			}
		}
		super.onResume();
	}
    
	@Override
	public void onClick(View v) {
		if(confirmButton == v){
			// Confirm finishes with result code 1111 and an Intent with no extras; cancel finishes
			// with 0, the value of RESULT_CANCELED.
			setResult(1111,new Intent());
			finish();
		}else if(cancelButton == v){
			setResult(0);
			finish();
		}
	}
}
