/*
 * Account settings screen that routes taps to the password, profile, binding and preference
 * screens and handles logout and avatar changes. onCreate can jump straight to preferences, binds
 * the views with ButterKnife, sets the title bar and loads the saved avatar. Logout shows a bottom
 * popup whose confirm button clears stored data through cleanCache. Avatar taps open a picker with
 * request code 1; onActivityResult saves the returned bitmap. Upload progress arrives as EventBus
 * events handled in onEventMainThread, which update the avatar view and the avatar URL held by
 * AccountManager.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ParcelHelpDao;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.ui.activity.bind_module.BindOperatingActivity;
import com.calrotia.kr.utils.BitMapUtils;
import com.calrotia.kr.utils.UpLoadImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class AccountSettingActivity extends BaseActivity {

	/**
	 * Boolean intent extra; when true, onCreate opens PreferencesActivity on top of this screen as
	 * soon as it is created.
	 */
	public static final String KEY_JUMP_PREFERENCE = "JUMP_PREFERENCE";

	@BindView(R.id.performLayout)
	RelativeLayout mPerformLayout;
	@BindView(R.id.baseInfoLayout)
	RelativeLayout mBaseInfoLayout;
	@BindView(R.id.logoutButton)
	Button mLogoutButton;

	@BindView(R.id.profile_image)
	CircleImageView mProfileImage;
	@BindView(R.id.avatarLayout)
	RelativeLayout mAvatarLayout;

	@BindView(R.id.title_iv_left)
	ImageView mTitleIvLeft;
	@BindView(R.id.title_tv_left)
	TextView mTitleTvLeft;
	@BindView(R.id.title_tv_center)
	TextView mTitleTvCenter;
	@BindView(R.id.title_tv_right)
	TextView mTitleTvRight;
	@BindView(R.id.title_iv_right)
	ImageView mTitleIvRight;
	private String mHeadIconUrl;
	@BindView(R.id.change_password_layout)
	RelativeLayout mChangePasswordLayout;
	private PopupWindow mPopWindow;


	@Override
	public View setInitView() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.activity_account_setting, null);
		return inflate;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra defaults to false, so a plain launch only shows this screen; when it is true
		// this screen still finishes its setup and stays underneath the preferences screen.
		boolean booleanExtra = getIntent().getBooleanExtra(KEY_JUMP_PREFERENCE, false);
		if (booleanExtra) {
			Intent intent = new Intent(this, PreferencesActivity.class);
			startActivity(intent);
		}
		// Binding must happen before the title views are touched below, otherwise those fields are
		// still null.
		ButterKnife.bind(this);

		mTitleIvLeft.setVisibility(View.VISIBLE);
		mTitleTvLeft.setVisibility(View.VISIBLE);
		mTitleTvLeft.setText(getString(R.string.main_me_tab_string));
		mTitleTvCenter.setText(getString(R.string.account_setting));

		// The avatar is loaded only when a nickname is present; memory and disk caching are
		// skipped so a new avatar saved under the same URL is fetched again, and a failed load
		// falls back to me_photo_white.
		if (!TextUtils.isEmpty(AccountManager.getInstance().nikename)) {
			Glide.with(this).load(AccountManager.getInstance().avater).error(R.mipmap.me_photo_white).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mProfileImage);
		}
	}

	/**
	 * Universal Image Loader settings: clear the view before each load, fade in over 100 ms, and
	 * cache in memory and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100)).cacheInMemory(true).cacheOnDisk(true).build();

	final ImageLoader loader = ImageLoader.getInstance();


	@OnClick({R.id.change_password_layout, R.id.baseInfoLayout, R.id.bind_layout, R.id.performLayout, R.id.logoutButton, R.id.title_iv_left, R.id.title_tv_left, R.id.avatarLayout, R.id.profile_image})
	@Override
	public void onClick(View v) {
		Intent intent;
		// Both the back arrow and the left title text go back; both the avatar row and the image
		// open the picker with request code 1, which onActivityResult handles.
		switch (v.getId()) {
			case R.id.change_password_layout:
				startDDMActivity(ChangePassWordActivity.class, true);
				break;
			case R.id.baseInfoLayout:
				startDDMActivity(UserDetailInfoActivity.class, true);
				break;
			case R.id.bind_layout:
				startDDMActivity(BindOperatingActivity.class, true);
				break;
			case R.id.performLayout:
				startDDMActivity(PreferencesActivity.class, true);
				break;
			case R.id.logoutButton:
				logout();
				break;

			case R.id.title_iv_left:
				onBackPressed();
				break;

			case R.id.title_tv_left:
				onBackPressed();
				break;
			case R.id.avatarLayout:
			case R.id.profile_image:
				intent = new Intent(AccountSettingActivity.this, Down2UpDialogActivity.class);
				intent.putExtra(Down2UpDialogActivity.GO_THIS_ACTIVITY_INTENT_KEY, Down2UpDialogActivity.CHANGE_HEAD_ICON_TYPE);
				startActivityForResult(intent, 1);
				break;

		}
	}

	/**
	 * 清除缓存数据
	 */
	private void cleanCache() {
		// Order matters: the type 12 event goes out and ParcelHelpDao rows are deleted before
		// AccountManager logs out, and finish closes this screen last.
		KLog.i("清除数据");
		EventBus.getDefault().post(new BusEvent(12, null));
		ParcelHelpDao.getInstance(this).deleteAll();
		AccountManager.getInstance().logout(AccountSettingActivity.this);
		finish();
	}

	/**
	 * 退出
	 */
	private void logout() {
		// Confirm runs cleanCache and then dismisses the popup; cancel only dismisses it; any
		// other id is ignored.
		View.OnClickListener itemsOnClick = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.pop_logout:
						//注销/退出
						cleanCache();
						if (mPopWindow != null)
							mPopWindow.dismiss();
						break;
					case R.id.pop_cancel:
						if (mPopWindow != null)
							mPopWindow.dismiss();
						break;
					default:
						break;
				}
			}
		};
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
		TextView logout = (TextView) inflate.findViewById(R.id.pop_logout);
		TextView cancel = (TextView) inflate.findViewById(R.id.pop_cancel);
		cancel.setOnClickListener(itemsOnClick);
		logout.setOnClickListener(itemsOnClick);

		// 实例化SelectPicPopupWindow
		mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View rootview = LayoutInflater.from(this).inflate(R.layout.activity_account_setting, null);

		mPopWindow.setFocusable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());

		mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
		// The window is dimmed to 0.6 while the popup shows; the dismiss listener puts it back to
		// 1 however the popup closes, whether by confirm, cancel or Back.
		backgroundAlpha(0.6f);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}


	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window, which tints everything behind a popup; 1
		// is fully opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 接收选择的头像图片并保存
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 is handled and resultCode is not checked, so any returned intent is
		// treated as a chosen avatar.
		switch (requestCode) {
			case 1:

				if (data != null) {
					Bundle bundleExtra = data.getBundleExtra("photo");
					Bitmap photo = bundleExtra.getParcelable("data");
					// The file name is the user's uin, then the current time in milliseconds, then
					// the head_icon_default_string resource, so each save gets a distinct name.
					BitMapUtils.setPicToView(photo, AccountManager.getInstance().mUin + System.currentTimeMillis() + getString(R.string.head_icon_default_string));
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 订阅收到事件
	 *
	 * @param event 消息实体
	 */
	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		switch (event.getType()) {
			// 头像文件已生成，上传到UpYun
			case 19:
				// The event parameter must be a File, or this cast throws; it is uploaded with
				// HEAD_ICON_TYPE and null as the second argument.
				File headIconFile = (File) event.getParam();
				UpLoadImageManager.getInstance().upLoaderToUpYun(headIconFile, null, UpLoadImageManager.HEAD_ICON_TYPE);
				break;

			/**
			 * 上传头像到我们服务器的回调
			 */
			case 18:
				boolean booleanParam1 = event.getBooleanParam();
				if (booleanParam1) {
					// 保存头像URL
					UserManager.getInstance().setUserInfo(1, event.getStrParam());
					// Storing the URL on AccountManager lets later loads in onCreate and in event
					// 66 show the new avatar.
					AccountManager.getInstance().avater = event.getStrParam();
				} else {
					// On failure a type 1 dialog with the failure text is shown and
					// dissMissProgressDiaLog is called with 1000.
					showProgressDiaLog(1, getString(R.string.head_icon_upload_fail));
					dissMissProgressDiaLog(1000);
				}

				break;

			/**
			 * 上传头像到UpYun的回调
			 */
			case 20:
				boolean booleanParam = event.getBooleanParam();
				if (booleanParam) {
					mHeadIconUrl = event.getStrParam();
					String strParam = event.getStrParam();
					// Loads the returned URL into the avatar view with caching off, so the new
					// image replaces any earlier one.
					Glide.with(this).load(mHeadIconUrl).error(R.mipmap.me_photo_white).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mProfileImage);
					showProgressDiaLog(2, getString(R.string.head_icon_upload_success));
				} else {
					showProgressDiaLog(1, getString(R.string.head_icon_upload_fail));
				}
				// Called in both branches, so the success or failure dialog is always followed by
				// a dismiss request.
				dissMissProgressDiaLog(1000);
				break;

			// 头像已更改，重新加载
			case 66:
				boolean bo = event.getBooleanParam();
				// Reloads from AccountManager.avater, not from the event, so the view shows
				// whatever URL was stored most recently.
				Glide.with(this).load(AccountManager.getInstance().avater).error(R.mipmap.me_photo_white).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mProfileImage);
				break;
		}
	}
}
