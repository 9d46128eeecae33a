package com.calrotia.kr.ui.activity.help_signed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSignedLocalDataSource;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;

/**
 * Help-me-sign: the preview of the items with the fees and the pay method, the editor of one item
 * and the success screen, all on the same draft repository. With KEY_LIST_EDITOR it shows the
 * older editor that lists every item on one page.
 */
public class HelpMeSignedActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {
    public static final String KEY_LIST_EDITOR = "list_editor";
    private static final String TAG_PREVIEW = "preview";

    private HelpSingedDataRepository mRepository;
    private HSPreviewFragment mPreviewFragment;
    private HelpSignedPVPresenter mPreviewPresenter;
    private boolean mIsClickSub;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_help_me_signed_host, null);
    }

    @Override
    public void initView() {
        mRepository = HelpSingedDataRepository.getInstance(new HelpSignedLocalDataSource(this));
        mRepository.initBeanDataList();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (getIntent().getBooleanExtra(KEY_LIST_EDITOR, false)) {
            HelpSignedFragment fragment = new HelpSignedFragment();
            new HelpSignedPresenter(mRepository, fragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_hs_container, fragment).commit();
        } else {
            mPreviewFragment = new HSPreviewFragment();
            mPreviewPresenter = new HelpSignedPVPresenter(mRepository, mPreviewFragment);
            mPreviewFragment.setPresenter(mPreviewPresenter);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_hs_container, mPreviewFragment, TAG_PREVIEW).commit();
        }
    }

    /**
     * -1 shows the success screen; n shows the editor of item n (n == number of items adds one).
     */
    public void changeDetailFragmentShow(final int position) {
        // the presenter may answer from the network's thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFragment(position);
            }
        });
    }

    private void showFragment(int position) {
        FragmentManager manager = getSupportFragmentManager();
        if (position == -1) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.beginTransaction().replace(R.id.fl_hs_container, new HSSuccessFragment()).commitAllowingStateLoss();
            return;
        }
        HSItemDetailFragment detailFragment = new HSItemDetailFragment();
        detailFragment.setPresenter(new HelpSignedNewPresenter(mRepository, detailFragment, position));
        manager.beginTransaction().hide(mPreviewFragment).add(R.id.fl_hs_container, detailFragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /** closes the item editor and shows the preview again */
    public void closeDetailFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackStackChanged() {
        if (mPreviewFragment != null && getSupportFragmentManager().getBackStackEntryCount() == 0
                && mPreviewFragment.isAdded()) {
            mPreviewFragment.refreshLiistViewShow();
        }
    }

    /** leaving from the preview keeps the draft, as its back icon does */
    @Override
    public void onBackPressed() {
        if (mPreviewPresenter != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mPreviewPresenter.saveDataToLoacl();
        }
        super.onBackPressed();
    }

    public void setIsClickSub(boolean isClickSub) {
        mIsClickSub = isClickSub;
    }

    public boolean getIsClickSub() {
        return mIsClickSub;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the image selector and the cropper are started with this activity: the editor on
        // screen gets their results
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_hs_container);
        if ((requestCode & 0xffff0000) == 0 && current != null && current.isVisible()) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // the result of a payment made outside the app (WeChat) for this screen
        if (event.getType() == 35 && "KEY_HELP_SING_PAY".equals(event.getStrParam()) && mPreviewPresenter != null) {
            if (event.getBooleanParam()) {
                mPreviewPresenter.submitSuccess();
            } else {
                dissMissProgressDiaLog(0);
                setIsClickSub(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }
}
