/*
 * Hosts parcel-list child fragments as tabs switched through a NoteRadioGroup, with a badge count
 * on the first tab. Each check change runs switchFragment, which hides all children, shows or
 * creates the fragment for the checked id under its tag, and commits. The transaction field is
 * shared: switchFragment opens it and getFragment adds to it, so getFragment depends on that
 * order. One bus event type makes the first tab refresh or become selected.
 */
package com.calrotia.kr.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.ui.activity.my_package.content.PackageAll;
import com.calrotia.kr.ui.activity.my_package.content.PackageDelivered;
import com.calrotia.kr.ui.activity.my_package.content.PackageToSendNow;
import com.calrotia.kr.ui.activity.my_package.content.PackageWaitReceive;
import com.calrotia.kr.ui.view.NoteRadioGroup;

import java.util.List;

public class MyPackageFragment extends BaseFragment<MainActivity> {
    /**
     * Tags that let getFragment find a tab's existing child instead of creating another.
     */
    public static final String TAB_TO_SEND = "tab_to_send";
    public static final String TAB_TO_RECEIVE = "tab_to_receive";
    public static final String TAB_DELIVERED = "tab_delivered";
    public static final String TAB_ALL = "tab_all";
    @BindView(R.id.toSendCountTV)
    TextView mToSendCountTV;
    @BindView(R.id.rbg_my_need_fragment)
    NoteRadioGroup rbgMyNeedFragment;
    private FragmentManager mFragmentManager;
    /**
     * Opened in switchFragment, filled by getFragment, then committed.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.package_fragment_layout, null);
        return inflate;
    }

    @Override
    public void initData() {
        mFragmentManager = getChildFragmentManager();
        rbgMyNeedFragment.setOnCheckedChangeListener(new NoteRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NoteRadioGroup group, int checkedId) {
                switchFragment(checkedId);
            }
        });
        // The first check fires the listener, and switchFragment then creates and shows
        // PackageToSendNow.
        rbgMyNeedFragment.check(R.id.rb_to_pay);
    }


    /**
     * Called from the check listener; the checked id decides which child ends up visible.
     */
    private void switchFragment(int checkedId) {
        transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment frg : fragments) {
                transaction.hide(frg);
            }
        }
        transaction.show(getFragment(checkedId));
        transaction.commitAllowingStateLoss();
        // The group is checked again only when this method runs for an id that is not already
        // checked. Called from the listener, the ids match, so no second callback fires.
        if (rbgMyNeedFragment.getCheckedRadioButtonId() != checkedId) {
            rbgMyNeedFragment.check(checkedId);
        }
    }

    /**
     * Maps rb_to_pay to PackageToSendNow, rb_instorage to PackageWaitReceive, rb_cancel to
     * PackageDelivered and rb_all to PackageAll, and returns null for any other id.
     */
    private Fragment getFragment(int status) {
        Fragment fragment = null;
        switch (status) {
            case R.id.rb_to_pay:
                // An existing child found by tag is reloaded, so returning to this tab refreshes
                // its data.
                fragment = (PackageToSendNow) mFragmentManager.findFragmentByTag(TAB_TO_SEND);
                if (fragment == null) {
                    fragment = new PackageToSendNow();
                    transaction.add(R.id.fl_parcel_container, fragment, TAB_TO_SEND);
                } else {
                    ((PackageToSendNow) fragment).reloade();
                }
                break;
            case R.id.rb_instorage:
                fragment = (PackageToSendNow) mFragmentManager.findFragmentByTag(TAB_TO_RECEIVE);
                if (fragment == null) {
                    fragment = new PackageWaitReceive();
                    transaction.add(R.id.fl_parcel_container, fragment, TAB_TO_RECEIVE);
                } else {
                    ((PackageToSendNow) fragment).reloade();
                }
                break;
            case R.id.rb_cancel:
                fragment = (PackageToSendNow) mFragmentManager.findFragmentByTag(TAB_DELIVERED);
                if (fragment == null) {
                    fragment = new PackageDelivered();
                    transaction.add(R.id.fl_parcel_container, fragment, TAB_DELIVERED);
                } else {
                    ((PackageToSendNow) fragment).reloade();
                }
                break;
            case R.id.rb_all:
                fragment = (PackageToSendNow) mFragmentManager.findFragmentByTag(TAB_ALL);
                if (fragment == null) {
                    fragment = new PackageAll();
                    transaction.add(R.id.fl_parcel_container, fragment, TAB_ALL);
                } else {
                    ((PackageToSendNow) fragment).reloade();
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // On the first tab the fragment reloads in place. Otherwise checking the first tab goes
        // through the listener and switchFragment, and getFragment reloads the existing fragment
        // there.
        if (event.getType() == 114) {
            if (rbgMyNeedFragment.getCheckedRadioButtonId() == R.id.rb_to_pay) {
                PackageToSendNow f = (PackageToSendNow) mFragmentManager.findFragmentByTag(TAB_TO_SEND);
                if (f != null) {
                    f.reloade();
                }
            } else {
                rbgMyNeedFragment.check(R.id.rb_to_pay);
            }
        }
    }
    /**
     * Example: count 2 shows "2" on the badge; 0 or any negative count hides it.
     */
    public void setNeedPayCount(int count) {
        if (count > 0) {
            mToSendCountTV.setVisibility(View.VISIBLE);
            mToSendCountTV.setText(count + "");
        } else {
            mToSendCountTV.setVisibility(View.GONE);
        }
    }
}
