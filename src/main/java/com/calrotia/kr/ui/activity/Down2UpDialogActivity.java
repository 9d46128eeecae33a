/*
 * A bottom-anchored dialog activity that gets one image for the caller and returns it with result
 * code 100 before closing. The string extra under GO_THIS_ACTIVITY_INTENT_KEY is kept in mType,
 * and mType picks the crop ratio, which buttons are shown, and the shape of the result. The image
 * can come from an image selector (request 1000) or the system gallery (request 1). A gallery
 * image either goes to the crop activity (request 3) or is compressed and saved. A bus event of
 * type 19 can also supply the image file.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.BitMapUtils;
import com.calrotia.kr.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class Down2UpDialogActivity extends BaseActivity {

	public static String ADD_MERCHANT_ITEM_TYPE = "add_item_type";//添加商品类型
	public static String CHANGE_MERCHANT_PHOTO_TYPE = "change_merchant_photo_type";//修改商家图片类型
	public static String CHOOSE_ID_CARD_TYPE = "choose id card";//选择证件照片类型
	public static String CHANGE_HEAD_ICON_TYPE = "change_head_icon_type";//更换头像类型
	public static String GO_THIS_ACTIVITY_INTENT_KEY = "key";//intent传入key

	/**
	 * Stays null when the intent has no extra under GO_THIS_ACTIVITY_INTENT_KEY; every equals
	 * check is called on a constant, so a null type falls through to the head-icon branches.
	 */
	private String mType;//标识 区域添加商品 or 商家照片调用图库类型

	/**
	 * Set only by cropPhoto for non-head-icon types, and read back when the crop result (request
	 * 3) arrives, so cropPhoto must run before that result is handled.
	 */
	private Uri mUritempFile;
	/**
	 * Written by setInitView and passed as extras by cropPhoto, so they must be set before any
	 * crop starts.
	 */
	int aspectX = 0; //插屏宽比例
	int aspectY = 0; //插屏高比例
	int outputX = 0; //裁剪后图片宽
	int outputY = 0; //裁剪后图片高
	/**
	 * Handed to the image selector. Only its first entry is read when request 1000 returns.
	 */
	private ArrayList<String> mPathList;//选择图片路径

	@Override
	public View setInitView() {
		//获取type
		Intent intent = getIntent();
		mType = intent.getStringExtra(GO_THIS_ACTIVITY_INTENT_KEY);
		
		View view = View.inflate(this, R.layout.activity_down2_up_dialog, null);
		setLocalInBottom(view);
		TextView take_photo = (TextView) view.findViewById(R.id.tv_in_down_to_up_dialog_take_photo);
		take_photo.setOnClickListener(this);
		TextView loaction_photo = (TextView) view.findViewById(R.id.tv_in_down_to_up_dialog_take_choose_in_album);
		TextView cancle = (TextView) view.findViewById(R.id.tv_in_down_to_up_dialog_cancle);
		cancle.setOnClickListener(this);
		TextView locale_album = (TextView) view.findViewById(R.id.tv_in_down_to_up_dialog_take_choose_in_location_album);
		locale_album.setOnClickListener(this);

		// For a 1080-pixel-wide screen, a merchant photo gets aspect 1080:720 and output 1080x720,
		// since 1080 / 1.5 = 720 after the int cast. Only this branch wires up the in-app album
		// button.
		if (CHANGE_MERCHANT_PHOTO_TYPE.equals(mType)) {
			//商家照片1.5：1
			aspectX = SysApplication.mWidthPixels;
			aspectY = (int) (SysApplication.mWidthPixels / 1.5);
			outputX = SysApplication.mWidthPixels;
			outputY = (int) (SysApplication.mWidthPixels / 1.5);
			loaction_photo.setOnClickListener(this);
			loaction_photo.setVisibility(View.VISIBLE);
		} else if(ADD_MERCHANT_ITEM_TYPE.equals(mType) || CHOOSE_ID_CARD_TYPE.equals(mType)){
			//商品泡泡1:1
			aspectX = SysApplication.mWidthPixels;
			aspectY = SysApplication.mWidthPixels;
			outputX = SysApplication.mWidthPixels;
			outputY = outputX;

			locale_album.setVisibility(View.VISIBLE);
			loaction_photo.setVisibility(View.GONE);
		}else{
			//点击头像，拍照和图库 1:1
			aspectX = 1;
			aspectY = 1;
			outputX = 140;
			outputY = 140;
			
			locale_album.setVisibility(View.VISIBLE);			
			loaction_photo.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * 底下__上来的Active 显示底部
	 * @param view
	 */
	public void setLocalInBottom(View view)
	{
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Gravity.BOTTOM pins the window to the bottom edge, and the minimum width stretches the
		// content to the screen width.
		lp.gravity = Gravity.BOTTOM;
		int w = mWidthPixels;
		//这里设置Dialog的宽度为手机分辨率的宽度
		view.setMinimumWidth(w);
		window.setAttributes(lp);
		LinearLayout ll_01 = (LinearLayout) view.findViewById(R.id.ll_01_in_down_to_up_dialog);
		ll_01.setAlpha(0.9f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_in_down_to_up_dialog_take_photo:
				mPathList = new ArrayList<>();
				// Only the head-icon type uses the head-icon selector. Every other type uses the
				// merchant-cover selector, and both report back under request code 1000.
				if (CHANGE_HEAD_ICON_TYPE.equals(mType)) {
					UIUtils.startImageSelectorForHeadIcon(1000, mPathList, this);
				} else {
					UIUtils.startImageSelectorForChangeMerChantCover(1000, mPathList, this);
				}
				break;
			case R.id.tv_in_down_to_up_dialog_take_choose_in_album:
				finish();
				break;
			case R.id.tv_in_down_to_up_dialog_take_choose_in_location_album:
				//从图库选择图片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 1);
				break;
			case R.id.tv_in_down_to_up_dialog_cancle:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int respCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (respCode == RESULT_OK) {
					// Item and ID-card images skip cropping and are only compressed and saved. All
					// other types go to the crop activity.
					if (ADD_MERCHANT_ITEM_TYPE.equals(mType) || CHOOSE_ID_CARD_TYPE.equals(mType)) {
						//站位1:1
						zoomThisImagMethod(data.getData());
					} else {
						//进行裁剪
						cropPhoto(data.getData());
					}
				}
				break;
			case 2:
				if (respCode == RESULT_OK) {
					// The image is read from the fixed file head.jpg in external storage. Unlike
					// request 1, only the item type skips cropping here.
					File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
					if (ADD_MERCHANT_ITEM_TYPE.equals(mType)) {
						//占位1:1
						zoomThisImagMethod(Uri.fromFile(temp));
					} else {
						//裁剪
						cropPhoto(Uri.fromFile(temp));
					}
				}
				break;
			case 3:
				if (data != null) {
					Intent intent = new Intent();
					// With the head-icon type, cropPhoto asked for return-data, so the cropped
					// Bitmap comes back in the "data" extra and is passed on inside a Bundle under
					// "photo". Other types were cropped into mUritempFile, and that URI is
					// returned instead.
					if (CHANGE_HEAD_ICON_TYPE.equals(mType)) {
						Bitmap head_icon_bitmap = data.getExtras().getParcelable("data");
						Bundle bundle = new Bundle();
						bundle.putParcelable("data", head_icon_bitmap);
						intent.putExtra("photo", bundle);
						setResult(100, intent);
					} else {
						//返回选择图片的全路径
						intent.putExtra("output", mUritempFile);
						// 定义一个私有常量，值为String，用于记录输出文件编码格式
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("image", mUritempFile.toString());
						setResult(100, intent);
					}
					finish();
				}
				break;
			case 1000:
				// finish runs even when no path was selected, so the caller then gets no result
				// from this screen.
				if (mPathList != null && mPathList.size() > 0) {
					Intent intent = new Intent();
					if (CHANGE_HEAD_ICON_TYPE.equals(mType)) {
						Bundle bundle = new Bundle();
						// The head icon is decoded from the file into a Bitmap so that callers get
						// the same "photo" Bundle shape as from the crop path.
						Bitmap head_icon_bitmap = BitmapFactory.decodeFile(mPathList.get(0));
						bundle.putParcelable("data", head_icon_bitmap);
						intent.putExtra("photo", bundle);
						setResult(100, intent);
					} else {
						intent.putExtra("image", mPathList.get(0));
						setResult(100, intent);
					}
				}
				finish();
				break;
		}
		// Called for every request code, after the local handling.
		super.onActivityResult(requestCode, respCode, data);
	}

	/**
	 * 点击泡泡拍照后调用的函数
	 *
	 * @param temp Uri地址
	 */
	private void zoomThisImagMethod(Uri temp) {
		//进行品质压缩，返回位图
		Bitmap bitmap = BitMapUtils.zoomImg(temp, this);
		//把位图送到sd卡中
		BitMapUtils.setPicToView(bitmap, "addItemPhoto" + AccountManager.getInstance().mUin + System.currentTimeMillis());
	}

	/**
	 * 剪切图片
	 */
	public void cropPhoto(Uri uri) {
		// The crop result returns as request 3. The "scale" and aspect extras limit the crop box
		// to the ratio chosen in setInitView.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("noFaceDetection", true);
		if (CHANGE_HEAD_ICON_TYPE.equals(mType)) {
			intent.putExtra("return-data", true);
		} else {
			// A timestamped file in the app cache dir receives the crop output, and
			// onActivityResult returns its URI under both "output" and "image".
			mUritempFile = Uri.parse("file:///" + FileUtils.getCacheDir() + "/" + System.currentTimeMillis() + "image.jpg");
			// 设置输出路径
			intent.putExtra("output", mUritempFile);
			// 定义一个私有常量，值为String，用于记录输出文件编码格式
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		}
		startActivityForResult(intent, 3);
	}

	public void finish() {
		super.finish();
		// Every close, including cancel and each result path, plays the dialog enter and exit
		// animations.
		overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
	}

	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		switch (event.getType()) {
			// Type 19 carries a File. Its file URI string is returned under "image" the same way
			// the crop path returns one, and the dialog then closes.
			case 19:
				File outputImage = (File) event.getParam();
				Uri imageUri = Uri.fromFile(outputImage);
				Intent intent = new Intent();
				intent.putExtra("image", imageUri.toString());
				setResult(100, intent);
				finish();
				break;
		}
	}
}
