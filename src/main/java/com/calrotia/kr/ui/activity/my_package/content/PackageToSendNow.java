/*
 * Lists one tab of the user's parcels. reloade posts a list request for page 1 with the tab and
 * type the class returns, and the answer replaces the whole list on the main thread. Subclasses
 * change only getTab, so each tab is this fragment with another tab string. The adapter reads
 * mParcels directly, so the list and the adapter have to change together, as showParcels does.
 * Only this exact class reports its count to a MyPackageFragment parent.
 */
package com.calrotia.kr.ui.activity.my_package.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;
import com.calrotia.kr.ui.fragment.MyPackageFragment;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of my packages: the parcels of one tab and type, newest first as the server lists them. A
 * tap opens the parcel. This tab holds the parcels to send, and its count is the badge of the
 * tab host.
 */
public class PackageToSendNow extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Shared by the adapter and the click handler. It is cleared and refilled as a whole on each
     * answer.
     */
    private final List<CsParcel.Parcel> mParcels = new ArrayList<>();
    private ParcelAdapter mAdapter;
    private TextView mEmpty;

    /**
     * The tab sent to the server; subclasses return their own string.
     */
    protected String getTab() {
        return "to_send";
    }

    /**
     * Sent as the type; empty in every class shown.
     */
    protected String getType() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_parcel_list, container, false);
        ListView list = (ListView) root.findViewById(R.id.lv_parcels);
        mEmpty = (TextView) root.findViewById(R.id.tv_parcels_empty);
        list.setEmptyView(mEmpty);
        mAdapter = new ParcelAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        // The first load starts as soon as the view exists.
        reloade();
        return root;
    }

    public void reloade() {
        // Null until onCreateView has run, so a call before then sends nothing.
        if (mAdapter == null) {
            return;
        }
        CsParcel.GetParcelListRequest.Builder builder = CsParcel.GetParcelListRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        // Only page 1 is requested; no later pages are loaded.
        builder.setTab(getTab()).setType(getType()).setPage(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.GetParcelListResponse>() {
            @Override
            public void onSuccess(final CsParcel.GetParcelListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        showParcels(response.getParcelsList());
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the failure arrives the fragment may have left its activity;
                        // then no message is shown.
                        if (getActivity() != null) {
                            CustomToast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void showParcels(List<CsParcel.Parcel> parcels) {
        mParcels.clear();
        mParcels.addAll(parcels);
        mAdapter.notifyDataSetChanged();
        // The empty view gets its text only once an answer has arrived, not while the first
        // request is pending.
        mEmpty.setText(R.string.parcel_list_empty);
        // The exact-class check keeps subclasses, which inherit this method, from overwriting the
        // badge. With three parcels the parent is given 3.
        if (getClass() == PackageToSendNow.class && getParentFragment() instanceof MyPackageFragment) {
            ((MyPackageFragment) getParentFragment()).setNeedPayCount(parcels.size());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PackageDetailActivity.class);
        // The position indexes mParcels directly, since this list view has no header.
        intent.putExtra(PackageDetailActivity.PARCEL_ID, mParcels.get(position).getParcelId());
        intent.putExtra(PackageDetailActivity.FROM_WHERE, getString(R.string.main_package_tab_string));
        startActivity(intent);
    }

    /** the state of a parcel as the detail screen names it */
    static int stateText(int state) {
        switch (state) {
            case 0:
                return R.string.String_parcel_goto_pay;
            case 1:
                return R.string.String_waite_receive;
            case 2:
                return R.string.String_parcel_goto_send;
            case 5:
                return R.string.String_sended;
            default:
                return R.string.String_waite_out;
        }
    }

    private class ParcelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mParcels.size();
        }

        @Override
        public CsParcel.Parcel getItem(int position) {
            return mParcels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the parcel ids.
            return getItem(position).getParcelId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one, and inflates the platform's two-line
            // row only when it does not.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), android.R.layout.simple_list_item_2, null);
            }
            CsParcel.Parcel parcel = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                    getString(R.string.package_number) + parcel.getParcelNumber());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(getString(stateText(parcel.getState()))
                    + "  " + UIUtils.getCurrency(getActivity(), parcel.getCurrencycode(), parcel.getSubtotal()));
            return convertView;
        }
    }
}
