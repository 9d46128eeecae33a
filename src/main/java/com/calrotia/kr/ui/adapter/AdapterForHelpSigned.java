/*
 * Builds each row of the help-sign form from a CsParcel.ProductDataList and that position's image
 * list. Every user action goes to HelpAdapterInterface by row position: delete, add or edit an
 * image, a text edit tagged with a TYPE_ code, a warehouse choice, or adding a row. The adapter
 * never changes mDataList itself; its owner changes the data and refreshes the list. Warehouse
 * names come from mWareHouseMap, which setWareHouseData fills. Delete mode is a flag that
 * doDeletAnimation flips. Both of these call notifyDataSetChanged so every row is rebuilt.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.HelpAdapterValueBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.help_signed.HelpSignedContract;
import com.calrotia.kr.ui.view.InputBoxView;
import com.calrotia.kr.utils.InPutBoxViewFactory;

import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the help-me-sign list editor, one per item: pictures, description, price, quantity,
 * remark and warehouse. Every change goes back through HelpAdapterInterface. In delete mode each
 * row shows a delete button.
 */
public class AdapterForHelpSigned extends BaseAdapter {
    /**
     * Passed to editData so the receiver knows which field the edited EditText belongs to.
     */
    public static final int TYPE_DESC = 0;
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_QUANTITY = 2;
    public static final int TYPE_REMARK = 3;

    /**
     * The data list and image map come from the value bean as shared references, so the owner's
     * changes appear at the next notifyDataSetChanged.
     */
    private final Context mContext;
    private final HelpAdapterInterface mAdapterInterface;
    private final List<CsParcel.ProductDataList> mDataList;
    /**
     * Keyed by row position; a row without an entry gets an empty image grid.
     */
    private final ArrayMap<Integer, ArrayList<String>> mImageMap;
    /**
     * Keyed by warehouse id and matched against each row's getWarehouseid; putting the same id
     * again replaces the earlier warehouse.
     */
    private final ArrayMap<String, CsBase.Warehouse> mWareHouseMap = new ArrayMap<>();
    private HelpSignedContract.Presenter mPresenter;
    private boolean mIsDeleteMode;

    public AdapterForHelpSigned(HelpAdapterValueBean valueBean) {
        mContext = valueBean.getContext();
        mAdapterInterface = valueBean.getAdapterInterface();
        mDataList = valueBean.getDataList();
        mImageMap = valueBean.getImageMap();
    }

    public void setPresenter(HelpSignedContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /** switches the rows' delete buttons on or off */
    public void doDeletAnimation() {
        // Calling it twice returns to the earlier mode, since each call inverts the flag.
        mIsDeleteMode = !mIsDeleteMode;
        notifyDataSetChanged();
    }

    public void setWareHouseData(String wareHouseId, CsBase.Warehouse warehouse) {
        mWareHouseMap.put(wareHouseId, warehouse);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on each call, so the input boxes and
        // TextWatchers added below never pile up on a reused row.
        View row = View.inflate(mContext, R.layout.item_for_help_signed, null);
        CsParcel.ProductDataList data = mDataList.get(position);
        ((TextView) row.findViewById(R.id.tv_hs_row_title)).setText(mContext.getString(R.string.hs_item_title, position + 1));
        TextView delete = (TextView) row.findViewById(R.id.tv_hs_row_delete);
        delete.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends the position this row was built for; the owner must refresh
                // after deleting, or later rows keep stale positions.
                mAdapterInterface.deletData(position);
            }
        });
        ArrayList<String> images = mImageMap.get(position);
        // Kept for the grid's click listener. A click on cell imageCount is sent as addImage, and
        // lower cells are sent as editImage; for example, with 2 images, cells 0 and 1 edit and
        // cell 2 adds.
        final int imageCount = images == null ? 0 : images.size();
        GridView gridView = (GridView) row.findViewById(R.id.gv_hs_row_images);
        // A missing image list becomes an empty one, so HelpHeadAdapter always receives a list.
        gridView.setAdapter(new HelpHeadAdapter(mContext, images == null ? new ArrayList<String>() : images, 4));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int cell, long id) {
                if (cell == imageCount) {
                    mAdapterInterface.addImage(position);
                } else {
                    mAdapterInterface.editImage(position, cell);
                }
            }
        });
        InPutBoxViewFactory factory = InPutBoxViewFactory.getInstance(mContext.getApplicationContext());
        LinearLayout boxes = (LinearLayout) row.findViewById(R.id.ll_hs_row_boxes);
        String desc = mContext.getString(R.string.hs_label_desc);
        boxes.addView(editBox(factory.createNormalInputBoxView(desc, desc), data.getProductdescription(), TYPE_DESC, position));
        String price = mContext.getString(R.string.hs_label_price);
        boxes.addView(editBox(factory.createPriceInputBoxView(price, price, AccountManager.getInstance().getCurrencyCode()),
                data.getPrice(), TYPE_PRICE, position));
        String quantity = mContext.getString(R.string.hs_label_quantity);
        boxes.addView(editBox(factory.createNormalInputBoxView(quantity, quantity),
                data.getNum() > 0 ? String.valueOf(data.getNum()) : "", TYPE_QUANTITY, position));
        String remark = mContext.getString(R.string.hs_label_remark);
        boxes.addView(editBox(factory.createNormalInputBoxView(remark, remark), data.getProductremark(), TYPE_REMARK, position));
        // A warehouse id that is not yet in the map shows the hs_choose prompt instead of a name.
        CsBase.Warehouse warehouse = mWareHouseMap.get(data.getWarehouseid());
        InputBoxView wareHouseBox = factory.createWareHouseInputBoxView(mContext.getString(R.string.hs_label_warehouse),
                warehouse == null ? mContext.getString(R.string.hs_choose) : warehouse.getName());
        wareHouseBox.setOnCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterInterface.centerTvOnClick(position);
            }
        });
        boxes.addView(wareHouseBox);
        TextView add = (TextView) row.findViewById(R.id.tv_hs_row_add);
        // The add button appears only on the last row, and only while there are fewer than 4 rows.
        // With 3 rows it shows on the third row; with 4 rows it shows on none.
        add.setVisibility(position == mDataList.size() - 1 && mDataList.size() < 4 ? View.VISIBLE : View.GONE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterInterface.addData();
            }
        });
        return row;
    }

    private InputBoxView editBox(final InputBoxView box, String text, final int type, final int position) {
        // The text is set before the watcher is attached, so filling the box while building the
        // row does not call editData.
        box.getEditText().setText(text);
        box.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the EditText itself along with the field type and row position; the
                // receiver reads the text from it.
                mAdapterInterface.editData(box.getEditText(), type, position);
            }
        });
        return box;
    }
}
