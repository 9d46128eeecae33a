/*
 * Hosts four child fragments as tabs chosen through a NoteRadioGroup, with badge counts on two tab
 * labels. initData wires the group so that each check change hides every child and shows the one
 * for the checked id. A child is created and added under its tag the first time its tab is chosen.
 * The transaction field is shared: the listener opens it and getFragment adds new children to it,
 * so getFragment may only run while that transaction is open. Two bus event types lead to a reload
 * of the to-pay list.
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
import com.calrotia.kr.ui.fragment.myneed.AllFragment;
import com.calrotia.kr.ui.fragment.myneed.CancelFragment;
import com.calrotia.kr.ui.fragment.myneed.InStorgeFragment;
import com.calrotia.kr.ui.fragment.myneed.ToPayFragment;
import com.calrotia.kr.ui.view.NoteRadioGroup;

import java.util.List;

public class MyNeedFragment extends BaseFragment<MainActivity> {
    /**
     * Tags used to find an existing child, so each tab's fragment is created only once.
     */
    public static final String TAB_TO_PAY = "tab_to_pay";
    public static final String TAB_IN_STOAGE = "tab_in_stoage";
    public static final String TAB_CANCEL = "tab_cancel";
    public static final String TAB_ALL = "tab_all";
    @BindView(R.id.rbg_my_need_fragment)
    NoteRadioGroup rbgMyNeedFragment;
    @BindView(R.id.toSendCountTV)
    TextView mToSendCountTV;
    @BindView(R.id.toInstorageCountTV)
    TextView mToInstorageCountTV;
    private FragmentManager mFragmentManager;
    /**
     * Opened by the check listener before getFragment runs, and committed after it.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.activity_tab, null);
        return inflate;
    }

    @Override
    public void initData() {
        // Child manager, so the tab fragments live inside this fragment's lifecycle.
        mFragmentManager = getChildFragmentManager();
        rbgMyNeedFragment.setOnCheckedChangeListener(new NoteRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NoteRadioGroup group, int checkedId) {
                transaction = mFragmentManager.beginTransaction();
                List<Fragment> fragments = mFragmentManager.getFragments();
                // Hiding every existing child before showing one keeps a single tab visible. A
                // fragment that getFragment adds below is not in this list yet, so it is only
                // shown.
                if (fragments != null) {
                    for (Fragment frg : fragments) {
                        transaction.hide(frg);
                    }
                }
                // getFragment returns null for any id other than the four tab ids.
                transaction.show(getFragment(checkedId));
                // commitAllowingStateLoss lets the switch go through even after the state has been
                // saved, at the cost of possibly losing it on restore.
                transaction.commitAllowingStateLoss();
            }
        });
        // Checking the first tab fires the listener, which creates and shows the to-pay fragment.
        rbgMyNeedFragment.check(R.id.rb_to_pay);
    }

    /**
     * Example: count 3 shows "3" on the badge; 0 or any negative count hides it.
     */
    public void setNeedPayCount(int count) {
        if (count > 0) {
            mToSendCountTV.setVisibility(View.VISIBLE);
            mToSendCountTV.setText(count + "");
        } else {
            mToSendCountTV.setVisibility(View.GONE);
        }
    }

    public void setInstorageCount(int count){
        if(count>0){
            mToInstorageCountTV.setVisibility(View.VISIBLE);
            mToInstorageCountTV.setText(count+"");
        }else{
            mToInstorageCountTV.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the child by its tag, or else creates it and adds it to the open transaction under
     * that tag. An existing child is returned as it is, without a reload.
     */
    private Fragment getFragment(int status) {
        Fragment fragment = null;
        switch (status) {
            case R.id.rb_to_pay:
                fragment = mFragmentManager.findFragmentByTag(TAB_TO_PAY);
                if (fragment == null) {
                    fragment = new ToPayFragment();
                    transaction.add(R.id.fl_need_container, fragment, TAB_TO_PAY);
                }
                break;
            case R.id.rb_instorage:
                fragment = mFragmentManager.findFragmentByTag(TAB_IN_STOAGE);
                if (fragment == null) {
                    fragment = new InStorgeFragment();
                    transaction.add(R.id.fl_need_container, fragment, TAB_IN_STOAGE);
                }
                break;
            case R.id.rb_cancel:
                fragment = mFragmentManager.findFragmentByTag(TAB_CANCEL);
                if (fragment == null) {
                    fragment = new CancelFragment();
                    transaction.add(R.id.fl_need_container, fragment, TAB_CANCEL);
                }
                break;
            case R.id.rb_all:
                fragment = mFragmentManager.findFragmentByTag(TAB_ALL);
                if (fragment == null) {
                    fragment = new AllFragment();
                    transaction.add(R.id.fl_need_container, fragment, TAB_ALL);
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
        if (event.getType() == 104) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (!fragment.isHidden()) {
                    ((ToPayFragment) fragment).reloade();
                }
            }
        }
        // If the to-pay tab is checked, its fragment reloads in place. Otherwise checking that tab
        // switches to it through the listener, which shows the existing fragment without reloading
        // it.
        if (event.getType() == 115) {
            if (rbgMyNeedFragment.getCheckedRadioButtonId() == R.id.rb_to_pay) {
                ToPayFragment f = (ToPayFragment) mFragmentManager.findFragmentByTag(TAB_TO_PAY);
                if (f != null) {
                    f.reloade();
                }
            } else {
                rbgMyNeedFragment.check(R.id.rb_to_pay);
            }
        }
    }
}
