/*
 * Shows the sub categories of the parent id held by the activity, in a single-choice list. They
 * load like the parent list: from CategoryDataManager's cache first, then from the network. The
 * row of any sub category chosen before is checked. A tap stores the id, the name and the click
 * flag and then finishes the activity, which can read them through the getters. The back arrow
 * calls onBackPressed rather than finish.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The sub categories of the parent chosen in the activity. A tap keeps the sub category and ends
 * the choice.
 */
public class CategorySubFragment extends BaseFragment<ChooseCategoryActivity> {
    @BindView(R.id.tv_in_sub_category)
    TitleBarView mTvInSubCategory;
    @BindView(R.id.lv_sub_category)
    ListView mLvSubCategory;

    private int mSubID = -1;
    /**
     * Null until a row is tapped; setChooseID sets only the id, so a choice passed in from outside
     * has no name here.
     */
    private String mSubName;
    private boolean mIsClick;

    /**
     * The sub category chosen before, by id; -1 for none.
     */
    public void setChooseID(int subID) {
        mSubID = subID;
    }

    public int getSubID() {
        return mSubID;
    }

    public String getSubName() {
        return mSubName;
    }

    public boolean isClick() {
        return mIsClick;
    }

    /**
     * Also used by the parent fragment. The labels keep the list's order, so row i of the adapter
     * is category i of the list, and the click handlers rely on that when they call
     * list.get(position).
     */
    static List<String> names(List<CsUser.MatchItemCategory> list) {
        List<String> names = new ArrayList<>();
        for (CsUser.MatchItemCategory category : list) {
            names.add(category.getName());
        }
        return names;
    }

    @Override
    protected void initTitleBar() {
        // The title is the parent's name, which the parent fragment passes to the activity before
        // switching here.
        mTvInSubCategory.setTitleText(mContext.getParentText());
        mTvInSubCategory.getIv_in_title_back().setOnClickListener(this);
    }

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_category_sub, null);
    }

    @Override
    public void initData() {
        // The parent id is read from the activity each time data loads, so the list always belongs
        // to the parent chosen last.
        final int parentID = mContext.getParentID();
        List<CsUser.MatchItemCategory> list = CategoryDataManager.getInstance().getDataList(parentID);
        if (list != null) {
            showList(list);
            return;
        }
        CategoryDataManager.getInstance().getCategoryDataFromNet(parentID, new CategoryDataManager.CategoryDataListener() {
            @Override
            public void onSuccess(final List<CsUser.MatchItemCategory> categoryList) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (mLvSubCategory != null) {
                            showList(categoryList);
                        }
                    }
                });
            }

            @Override
            public void onFail(int ret, String errMsg) {
            }
        });
    }

    private void showList(final List<CsUser.MatchItemCategory> list) {
        mLvSubCategory.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, names(list)));
        mLvSubCategory.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == mSubID) {
                mLvSubCategory.setItemChecked(i, true);
            }
        }
        mLvSubCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CsUser.MatchItemCategory category = list.get(position);
                // The id, name and flag are set before finish, so they already hold the choice
                // while the activity closes.
                mSubID = category.getId();
                mSubName = category.getName();
                mIsClick = true;
                mContext.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            mContext.onBackPressed();
        }
    }
}
