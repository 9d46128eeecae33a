/*
 * A dialog-style screen that shows the images to share in a banner and offers share targets for
 * one of two messaging apps, chosen by the IS_WECHAT extra. Image URLs come from the static
 * ShareManager.urls; the banner is built in onCreate and rebuilt when a BusEvent of type 33
 * arrives. Tapping a target checks that the app is installed, then sends a SEND_MULTIPLE intent to
 * a fixed activity in that app. The intent carries ShareManager.desc as text and every .png or
 * .jpg file in the app's external Downloads directory. The screen registers on EventBus in
 * onCreate and unregisters in onDestroy, where it also clears two ShareManager flags.
 */
package com.calrotia.kr.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.ShareManager;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.NetworkImageHolderView;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity implements View.OnClickListener {

    public final static String WECHAT = "Wechat";
    public final static String QQ = "QQ";
    public final static String IS_WECHAT = "is_wechat";
    public final static String ITEM_ID = "itemId";
    /**
     * Read from the intent but only written to the log.
     */
    private long mItemId = 0;
    /**
     * Overwritten in onCreate; if the extra is missing it becomes null and neither target group is
     * shown.
     */
    private String wechatStr = "is_wechat";
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.wxShareFriendLayout)
    RelativeLayout mWxShareFriendLayout;
    @BindView(R.id.wxShareTimeLayout)
    RelativeLayout mWxShareTimeLayout;
    @BindView(R.id.wxAddFavLayout)
    RelativeLayout mWxAddFavLayout;
    @BindView(R.id.cancelTv)
    TextView mCancelTv;
    @BindView(R.id.size_tv)
    TextView mSizeTv;
    @BindView(R.id.qqShareFriendLayout)
    RelativeLayout mQqShareFriendLayout;
    @BindView(R.id.qqShareQzoneLayout)
    RelativeLayout mQqShareQzoneLayout;
    @BindView(R.id.shareLayout)
    RelativeLayout mShareLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.actiivty_dialog_share, null);
        setFinishOnTouchOutside(true);                                                              //点击空白区域退出activity
        setContentView(view);
        ButterKnife.bind(this);
        // All targets start hidden, so only the group matching the mode becomes visible; any other
        // mode value leaves just the cancel text.
        hideShareLayout();

        mItemId = getIntent().getLongExtra(ITEM_ID, 0);
        wechatStr = getIntent().getStringExtra(IS_WECHAT);
        if (WECHAT.equals(wechatStr)) {
            mWxAddFavLayout.setVisibility(View.VISIBLE);
            mWxShareFriendLayout.setVisibility(View.VISIBLE);
            mWxShareTimeLayout.setVisibility(View.VISIBLE);
            mCancelTv.setTextColor(UIUtils.getColor(R.color.share_green));
        }
        // QQ mode also shows shareLayout, the favourites target, alongside the friend and Qzone
        // targets.
        if (QQ.equals(wechatStr)) {
            mShareLayout.setVisibility(View.VISIBLE);
            mQqShareQzoneLayout.setVisibility(View.VISIBLE);
            mQqShareFriendLayout.setVisibility(View.VISIBLE);
            mCancelTv.setTextColor(UIUtils.getColor(R.color.share_blue));
        }

        setUrlList();

        KLog.i("id = " + mItemId);
    }

    /**
     * Looping is off in both branches; one or zero images also stops auto-turning, and the page
     * indicator is set only for two or more.
     */
    private void setUrlList() {
        mConvenientBanner.refreshDrawableState();
        mSizeTv.setText("共" + ShareManager.urls.size() + "张");
        if (ShareManager.urls.size() <= 1) {
            mConvenientBanner.stopTurning();
            mConvenientBanner.setCanLoop(false);
        } else {
            mConvenientBanner.setCanLoop(false);
            mConvenientBanner.setPageIndicator(new int[]{R.drawable.graypoint, R.drawable.redpoint});
        }
        List<String> url = new ArrayList<String>();
        // Each URL gets the "!dplist" suffix unless it already contains it, e.g. "a.jpg" becomes
        // "a.jpg!dplist"; the caption count uses the unsuffixed list size, which is the same.
        for (String str : ShareManager.urls) {
            if (!str.contains("!dplist"))
                str += "!dplist";
            url.add(str);
        }
        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, url).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Only event type 33 is handled; it repeats the banner rebuild from setUrlList, so the banner
     * and count follow later changes to ShareManager.urls.
     */
    public void onEventMainThread(BusEvent event) {
        if (event.getType() == 33) {
            mConvenientBanner.refreshDrawableState();
            mSizeTv.setText("共" + ShareManager.urls.size() + "张");
            if (ShareManager.urls.size() <= 1) {
                mConvenientBanner.stopTurning();
                mConvenientBanner.setCanLoop(false);
            } else {
                mConvenientBanner.setCanLoop(false);
                mConvenientBanner.setPageIndicator(new int[]{R.drawable.graypoint, R.drawable.redpoint});
            }
            List<String> url = new ArrayList<String>();
            for (String str : ShareManager.urls) {
                if (!str.contains("!dplist"))
                    str += "!dplist";
                url.add(str);
            }
            mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, url).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static flags are cleared here so the next share starts from a reset state.
        ShareManager.downloadComplete = false;
        ShareManager.shareNow = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Linear scan of installed packages with exact name matching; returns false when the list is
     * null or has no match.
     */
    public static boolean isClintAvailable(Context context, String pageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(pageName))
                    return true;
            }
        }
        return false;
    }

    @Override
    @OnClick({R.id.cancelTv, R.id.wxShareFriendLayout, R.id.wxShareTimeLayout, R.id.wxAddFavLayout, R.id.qqShareFriendLayout, R.id.qqShareQzoneLayout, R.id.shareLayout})
    public void onClick(View view) {
        // Each target maps to a fixed package and activity name for Share; cancel only closes the
        // dialog.
        switch (view.getId()) {
            case R.id.cancelTv:
                ShareActivity.this.finish();
                break;
            case R.id.wxShareFriendLayout:
                Share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.wxShareTimeLayout:
                Share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case R.id.wxAddFavLayout:
                Share("com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
                break;
            case R.id.qqShareFriendLayout:
                Share("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case R.id.qqShareQzoneLayout:
                Share("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            case R.id.shareLayout:
                Share("com.tencent.mobileqq", "cooperation.qqfav.widget.QfavJumpActivity");
                break;
        }
    }

    private void Share(String packageName, String activityName) {
        // When the app is missing, a toast is shown and the dialog stays open.
        if (!isClintAvailable(this, packageName)) {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.share_error_info), Toast.LENGTH_SHORT);
            toast.show();

        } else {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(packageName, activityName);
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            // The description is sent both under a custom "Kdescription" key and as EXTRA_TEXT.
            intent.putExtra("Kdescription", ShareManager.desc);
            intent.putExtra(Intent.EXTRA_TEXT, ShareManager.desc);
            ArrayList<Uri> imageUris = new ArrayList<>();

            // getFiles returns an empty array instead of null, so this loop is safe. It shares
            // every matching file in the directory, not only the images in the banner.
            File fs[] = getFiles();
            for (File f : fs) {
                KLog.i(f.getName().toString());
                imageUris.add(Uri.fromFile(f));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            KLog.i("shareToTimeLine");
            startActivity(intent);
            // The dialog closes only after the share intent has been started.
            finish();
        }
    }


    public File[] getFiles() {
        // Returns an empty array when external storage is unavailable or the directory cannot be
        // listed.
        File root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (root == null)
            return new File[0];
        KLog.i("root.name = " + root.getAbsolutePath());
        File[] files = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Suffix matching is case-sensitive, so a file named "x.PNG" is not shared.
                return pathname.getName().endsWith(".png") || pathname.getName().endsWith(".jpg");
            }
        });
        if (files == null)
            return new File[0];
        for (File file : files) {
            KLog.i("file.name=  " + file.getName());
        }
        return files;
    }

    /**
     * Hides all six share targets; onCreate then shows one group by mode.
     */
    private void hideShareLayout() {
        mShareLayout.setVisibility(View.GONE);
        mWxShareFriendLayout.setVisibility(View.GONE);
        mWxShareTimeLayout.setVisibility(View.GONE);
        mWxAddFavLayout.setVisibility(View.GONE);
        mQqShareFriendLayout.setVisibility(View.GONE);
        mQqShareQzoneLayout.setVisibility(View.GONE);
    }


}
