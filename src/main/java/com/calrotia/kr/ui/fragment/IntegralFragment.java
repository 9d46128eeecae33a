/*
 * Shows one currency's credit balance in a TextView built in code. One detail request for page 1
 * is sent as soon as the view is created. On success, on the posted UI task, the response is filed
 * on the host IntegralActivity, which must be the host for the cast to hold. The balance and
 * credits are also copied to it, and its static loaded flag is set. On failure the message is
 * shown in place of the balance.
 */
package com.calrotia.kr.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.IntegralActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsUser;

/**
 * The credits of one currency (arguments "currency_code", "currency_sign"). The loaded detail is
 * kept on IntegralActivity (creditMap, creditList, amount, credits), and makes withdrawing possible
 * (IntegralActivity.loaded).
 */
public class IntegralFragment extends Fragment {
    /**
     * The only view of the fragment. Both callbacks write into it.
     */
    private TextView mTvCredits;

    public static IntegralFragment newInstance(Bundle data) {
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTvCredits = new TextView(getActivity());
        // The padding is in raw pixels, not density-scaled units.
        mTvCredits.setPadding(32, 32, 32, 32);
        // Both arguments must be present in the Bundle given to newInstance.
        getCreditsDetail(getArguments().getString("currency_code"), getArguments().getString("currency_sign"));
        return mTvCredits;
    }

    private void getCreditsDetail(final String currencyCode, final String currencySign) {
        CsUser.GetCreditsDetailRequest.Builder builder = CsUser.GetCreditsDetailRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currencyCode);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        // Only the first page is asked for.
        builder.setPagenum(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetCreditsDetailResponse>() {
            @Override
            public void onSuccess(final CsUser.GetCreditsDetailResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        IntegralActivity activity = (IntegralActivity) getActivity();
                        // By the time the reply arrives the fragment may be detached. getActivity
                        // then returns null, and the reply is dropped.
                        if (activity == null) {
                            return;
                        }

                        // put returns the response this currency had before, if any, so a reload
                        // can find its old slot in creditList.
                        Object previous = activity.creditMap.put(currencyCode, response);
                        // For example, the first load of a currency finds no previous entry and
                        // appends, while a second load replaces the first load's response in
                        // place. This keeps creditList free of duplicates per currency.
                        int index = previous == null ? -1 : activity.creditList.indexOf(previous);
                        if (index >= 0) {
                            activity.creditList.set(index, response);
                        } else {
                            activity.creditList.add(response);
                        }
                        // The activity's amount and credits always reflect the currency loaded
                        // last, not any particular one.
                        activity.amount = response.getAmount();
                        activity.credits = response.getCredits();
                        // A static flag, so it stays set for the whole process after any
                        // fragment's load succeeds.
                        IntegralActivity.loaded = true;
                        mTvCredits.setText(currencySign + response.getAmount() + "\n" + getString(R.string.account_credits, response.getCredits()));
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Same detach guard as on success, so the text view is not touched after
                        // the fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        mTvCredits.setText(errorMsg);
                    }
                });
            }
        });
    }
}
