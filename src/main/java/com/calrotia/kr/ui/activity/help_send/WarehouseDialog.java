/*
 * Shows a plain list of warehouses fetched from the server and acts on the row the user taps.
 * onCreateView builds a ListView with an empty adapter and starts load. When the response arrives,
 * mWarehouses and the adapter rows are refilled in the same order, so a row position indexes
 * straight into mWarehouses. select saves the choice. It then either calls the listener or, in
 * mode 2, opens the parcel append screen, and it closes the dialog in every case.
 */
package com.calrotia.kr.ui.activity.help_send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.append_parcel.AppendParcelActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the warehouses to choose from. Mode 1 hands the chosen warehouse to the listener; mode 2
 * (help-send) appends a parcel at the chosen warehouse unless a listener is set. The chosen
 * warehouse is remembered under "s_recent_city_id".
 */
public class WarehouseDialog extends DialogFragment {
    /**
     * Argument key for the mode passed to newInstance.
     */
    private static final String MODE = "mode";
    /**
     * When set it takes precedence over the mode in select.
     */
    private OnWareSelectListener mListener;
    /**
     * Same order as the adapter rows; changed only on the main thread.
     */
    private final List<CsBase.Warehouse> mWarehouses = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static WarehouseDialog newInstance(int mode) {
        WarehouseDialog dialog = new WarehouseDialog();
        Bundle args = new Bundle();
        // Kept in the arguments, which the framework restores when it recreates the fragment.
        args.putInt(MODE, mode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnWarehouseSelectListener(OnWareSelectListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.parcel_choose_warehouse);
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position fits mWarehouses because load fills both lists together.
                select(mWarehouses.get(position));
            }
        });
        load();
        return list;
    }

    private void load() {
        CsParcel.GetWarehouseListRequest.Builder builder = CsParcel.GetWarehouseListRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setLocaleCode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.GetWarehouseListResponse>() {
            @Override
            public void onSuccess(final CsParcel.GetWarehouseListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a repeated load replace the rows instead of adding
                        // to them.
                        mWarehouses.clear();
                        mWarehouses.addAll(response.getWarehouseListList());
                        mAdapter.clear();
                        for (CsBase.Warehouse warehouse : mWarehouses) {
                            // Each row shows two lines: the name, then the full address.
                            mAdapter.add(warehouse.getName() + "\n" + warehouse.getFulladdress());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may be gone when the failure arrives; without an activity no
                        // toast is shown.
                        if (getActivity() != null) {
                            CustomToast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void select(CsBase.Warehouse warehouse) {
        // Saved first, so the choice is remembered whichever branch handles it.
        SPUtils.putString(getActivity(), "s_recent_city_id", String.valueOf(warehouse.getWarehouseId()));
        if (mListener != null) {
            mListener.onSelect(warehouse);
        } else if (getArguments().getInt(MODE) == 2) {
            Intent intent = new Intent(getActivity(), AppendParcelActivity.class);
            intent.putExtra("warehouse_id", warehouse.getWarehouseId());
            intent.putExtra("default_weight", 0);
            intent.putExtra("TYPE", 0);
            intent.putExtra("back_string", getString(R.string.home_fg_help_04));
            startActivity(intent);
        }
        dismiss();
    }

    public interface OnWareSelectListener {
        void onSelect(CsBase.Warehouse warehouse);
    }
}
