/*
 * Lets the user pick a category in two steps: a parent list fragment, then a child list fragment
 * swapped in over it. Callers create the launch intent through IntentBuilder, which puts the
 * preselected parent and child IDs and a caller tag into extras and sets the static result
 * listener. initView shows the parent fragment, and changeToSubFragment records the chosen parent
 * and swaps in the child fragment. finish asks both fragments what was clicked and reports the
 * result to the listener before closing.
 */
package com.calrotia.kr.ui.activity.choose_category;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.CategoryBean;
import com.google.common.base.Preconditions;

public class ChooseCategoryActivity extends BaseActivity {

    /**
     * Tag under which the parent fragment is added.
     */
    private static final String KEY_F_TAG     = "F_TAG";
    private static final String KEY_SUB_TAG   = "SUB_TAG";
    /**
     * Static, so one listener is shared by every instance and outlives the activity. finish()
     * calls it when one is set, so set it before the activity starts.
     */
    private static       ChooseCategoryListener mListener = null;
    /**
     * Each fragment is created once per activity instance and reused on later switches.
     */
    CategoryFatherFragment mCategoryFatherFragment;
    CategorySubFragment    mCategorySubFragment;
    private String mWhereFrom;
    private String mParentText = "";
    /**
     * -1 means no parent chosen yet; changeToSubFragment sets it.
     */
    private int    mParentID   = -1;
    private int    mSubID      = -1;

    public static ChooseCategoryListener getmListener() {
        return mListener;
    }

    public static void setmListener(ChooseCategoryListener mListener) {
        ChooseCategoryActivity.mListener = mListener;
    }

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_choose_category, null);
    }

    @Override
    public void initView() {
        // Extras come from IntentBuilder; a missing PARENT_ID gives -1, which is passed on as the
        // parent fragment's preselection.
        setWhereFrom(getIntent().getStringExtra("WHERE_FROM"));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (mCategoryFatherFragment == null) {
            mCategoryFatherFragment = new CategoryFatherFragment();
        }
        mCategoryFatherFragment.setChoosePosition(getIntent().getIntExtra("PARENT_ID", -1));
        // Added without a back-stack entry, so back from this screen leaves the activity.
        fragmentTransaction.add(R.id.fl_container_in_category, mCategoryFatherFragment, KEY_F_TAG);
        fragmentTransaction.commit();
    }

    public void setParentText(String text) {
        mParentText = text;
    }

    public String getParentText() {
        return mParentText;
    }

    public int getParentID() {
        return mParentID;
    }

    public void setParentID(int parentID) {
        mParentID = parentID;
    }

    public String getWhereFrom() {
        return mWhereFrom;
    }

    public void setWhereFrom(String whereFrom) {
        mWhereFrom = whereFrom;
    }

    /**
     * Stores the chosen parent ID, then replaces the parent fragment with the child fragment,
     * preselecting SUB_ID (-1 when absent), with slide animations for enter and exit and their
     * reverse on pop.
     */
    public void changeToSubFragment(int parentid) {
        setParentID(parentid);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R
                .anim.push_right_in, R.anim.push_right_out);
        if (mCategorySubFragment == null) {
            mCategorySubFragment = new CategorySubFragment();
        }
        mCategorySubFragment.setChooseID(getIntent().getIntExtra("SUB_ID", -1));
        fragmentTransaction.replace(R.id.fl_container_in_category, mCategorySubFragment);
        // The back-stack entry lets back return to the parent list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        // A selection is reported only when both fragments exist and each says it was clicked;
        // e.g. closing before the child fragment was ever created gives select(false, null).
        if (mCategoryFatherFragment != null && mCategorySubFragment != null) {
            int pID = mCategoryFatherFragment.getChooseID();
            int subID = mCategorySubFragment.getSubID();
            if (mCategoryFatherFragment.isClick() && mCategorySubFragment.isClick()) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setSubName(mCategorySubFragment.getSubName());
                categoryBean.setSubID(subID);
                categoryBean.setParentID(pID);
                // The listener is optional; each path calls it at most once, before super.finish.
                if (mListener != null) mListener.select(true, categoryBean);
            } else {
                if (mListener != null) mListener.select(false, null);
            }
        } else {
            if (mListener != null) mListener.select(false, null);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // With any back-stack entry present, a null name with INCLUSIVE pops all entries at once,
        // returning to the parent list instead of closing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager
                    .POP_BACK_STACK_INCLUSIVE);
        } else {
            super.onBackPressed();
        }
    }

    public interface ChooseCategoryListener {
        void select(boolean isClick, CategoryBean bean);
    }

    /**
     * Holds a single static intent. build replaces it with a fresh instance on every call, and the
     * setters act on the latest one.
     */
    public static class IntentBuilder extends Intent {
        /**
         * Null until build runs; each setter checks it and otherwise throws NullPointerException
         * with the build-first message.
         */
        static IntentBuilder thisIntent = null;

        private IntentBuilder(Context packageContext, Class<?> cls) {
            super(packageContext, cls);
        }

        /**
         * Leaves the intent as it is; the listener is stored statically on the activity, replacing
         * any earlier one.
         */
        public IntentBuilder setListener(ChooseCategoryListener listener) {
            Preconditions.checkNotNull(thisIntent, "please build first!");
            ChooseCategoryActivity.setmListener(listener);
            return thisIntent;
        }

        public IntentBuilder setParentID(int parentID) {
            Preconditions.checkNotNull(thisIntent, "please build first!");
            // Example: build(ctx).setParentID(3).setSubID(7) yields an intent with PARENT_ID 3 and
            // SUB_ID 7, which initView and changeToSubFragment read back.
            thisIntent.putExtra("PARENT_ID", parentID);
            return thisIntent;
        }

        public IntentBuilder setSubID(int subID) {
            Preconditions.checkNotNull(thisIntent, "please build first!");
            thisIntent.putExtra("SUB_ID", subID);
            return thisIntent;
        }

        public IntentBuilder setWhereFrom(String whichActivity) {
            Preconditions.checkNotNull(thisIntent, "please build first!");
            thisIntent.putExtra("WHERE_FROM", whichActivity);
            return thisIntent;
        }

        /**
         * Targets ChooseCategoryActivity; the returned object is the intent to start.
         */
        public static IntentBuilder build(Context context) {
            thisIntent = new IntentBuilder(context, ChooseCategoryActivity.class);
            return thisIntent;
        }
    }
}
