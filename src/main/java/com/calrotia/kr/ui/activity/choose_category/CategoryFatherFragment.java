/*
 * Shows the top-level product categories in a single-choice list inside ChooseCategoryActivity.
 * initData takes the cached list for parent id -1 from CategoryDataManager. If none is cached, it
 * loads the list from the network and shows it on the UI thread. A tap records the chosen id and
 * the click flag, passes the name to the activity and asks the activity to switch to the
 * sub-category fragment. The back arrow finishes the activity.
 */
package com.calrotia.kr.ui.activity.choose_category;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

import java.util.List;

/**
 * The top-level categories. A tap keeps the parent category and shows its sub categories.
 */
public class CategoryFatherFragment extends BaseFragment<ChooseCategoryActivity> {
    @BindView(R.id.tv_in_parent_category)
    TitleBarView mTvInParentCategory;
    @BindView(R.id.lv_parent_category)
    ListView mLvParentCategory;

    /**
     * -1 means nothing has been chosen yet; setChoosePosition or a tap replaces it.
     */
    private int mChooseID = -1;
    /**
     * Set only by a real tap, so a caller can tell a fresh choice from one passed in through
     * setChoosePosition.
     */
    private boolean mIsClick;

    /**
     * The parent category chosen before, by id; -1 for none.
     */
    public void setChoosePosition(int chooseID) {
        mChooseID = chooseID;
    }

    public int getChooseID() {
        return mChooseID;
    }

    public boolean isClick() {
        return mIsClick;
    }

    @Override
    protected void initTitleBar() {
        mTvInParentCategory.setTitleText(getString(R.string.product_category));
        mTvInParentCategory.getIv_in_title_back().setOnClickListener(this);
    }

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_category_father, null);
    }

    @Override
    public void initData() {
        // Parent id -1 asks for the top-level categories; a non-null cached list is shown at once
        // and no request is made.
        List<CsUser.MatchItemCategory> list = CategoryDataManager.getInstance().getDataList(-1);
        if (list != null) {
            showList(list);
            return;
        }
        CategoryDataManager.getInstance().getCategoryDataFromNet(-1, new CategoryDataManager.CategoryDataListener() {
            @Override
            public void onSuccess(final List<CsUser.MatchItemCategory> categoryList) {
                // The list is shown through postTaskSafely rather than directly in the callback;
                // the null check skips it when the view is no longer bound.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (mLvParentCategory != null) {
                            showList(categoryList);
                        }
                    }
                });
            }

            // A failed load leaves the list without an adapter, so it stays empty and no message
            // is shown.
            @Override
            public void onFail(int ret, String errMsg) {
            }
        });
    }

    private void showList(final List<CsUser.MatchItemCategory> list) {
        mLvParentCategory.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                CategorySubFragment.names(list)));
        mLvParentCategory.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the row whose id equals the earlier choice: for example, mChooseID 7 checks the
        // row of the category with id 7, so returning to this list highlights that row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == mChooseID) {
                mLvParentCategory.setItemChecked(i, true);
            }
        }
        mLvParentCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CsUser.MatchItemCategory category = list.get(position);
                mChooseID = category.getId();
                mIsClick = true;
                mContext.setParentText(category.getName());
                mContext.changeToSubFragment(mChooseID);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            mContext.finish();
        }
    }
}
