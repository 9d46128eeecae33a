/*
 * Lets the user add, edit and delete the items of one parcel, showing one AppendItemFragment at a
 * time in fl_container. initdata reads the item list, parcel id and mode from the launching intent
 * and builds one fragment per item, plus a blank one when adding. The field index tracks which
 * fragment is on screen. Saving and deleting go through ParcelItemUseCase and then update items in
 * place. Back and deleting the last item both end in close, which returns items to the caller with
 * RESULT_OK.
 */
package com.calrotia.kr.ui.activity.append_item;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.ItemAppendBean;
import com.calrotia.kr.ui.activity.help_send.ParcelItemUseCase;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppendItemActivity extends BaseActivity {
    /**
     * Parallel to items by position, but it can hold one extra trailing fragment for a new item
     * whose bean has not been saved into items yet.
     */
    private List<AppendItemFragment> fragmentList;
    private List<ItemAppendBean> items;
    /**
     * Position of the fragment on screen. initdata and appendNewItem set it, and deleteItem moves
     * it back by one.
     */
    private int index;
    public static final String RESULT_ITEMS="RESULT_ITEMS";
    public static String PARCEL_ID="PARCEL_ID";
    public static String ITEM_LIST="ITEM_LIST";
    public static String TYPE="TYPE";
    public static String POSITION = "POSITION";
    /**
     * Falls back to 0 when the intent has no PARCEL_ID extra; it is passed to every fragment and
     * new bean.
     */
    private int mParcelID;
    private ParcelItemUseCase itemUseCase;
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView titleTvCenter;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_append_item,null);
    }

    @Override
    public void initView() {
        titleTvCenter.setText(R.string.string_append_item);
        titleIvLeft.setVisibility(View.VISIBLE);
        titleTvLeft.setText(getString(R.string.String_parcle_add));
        titleTvLeft.setVisibility(View.VISIBLE);
        titleTvRight.setText(R.string.String_parcel_delete);
        // Reads the intent, builds the fragments and shows the one at index, so the title views
        // set above are already in place.
        initFragment();
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_left,R.id.title_tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                onBackPressed();
                break;
            case R.id.title_tv_right:
                showDeleteDiglog();
                break;
        }
    }

    /**
     * Only the positive button leads to deleteItem; cancel just closes the dialog.
     */
    private void showDeleteDiglog() {
        CustomDialog.Builder builder=new CustomDialog.Builder(AppendItemActivity.this);
        builder.setMessage(getString(R.string.string_confirm_del_item));
        builder.setPositiveButton(getString(R.string.confirm),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItem();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Deletes the item at index remotely. On success it removes the entry from both lists and
     * steps index back one. Example: with items 0 and 1 and index 1, deleting leaves index 0 and
     * shows that fragment. Deleting the only item gives -1, and the activity closes with the
     * now-empty list. On failure the lists stay as they were and the message is shown.
     */
    private void deleteItem() {
        showProgressDiaLog(5, getString(R.string.string_deleting));
        itemUseCase.deleteItem(items.get(index).getmItemID(), new ParcelItemUseCase.IOperareResult() {
            @Override
            public void onResult(boolean success, int itemID,String msg) {
                closeLoading();
                if(success) {
                    items.remove(index);
                    fragmentList.remove(index);
                    index--;
                    if(index<0) {
                        close();
                    }else {
                        showFragment();
                    }
                }else {
                    CustomToast.makeText(AppendItemActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initFragment() {
        initdata();
        showFragment();
    }

    private void showFragment() {
        // Uses fragmentList.get(index), so index must point inside fragmentList when this runs.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragmentList.get(index), R.id.fl_container);
    }

    private void initdata() {
        itemUseCase=new ParcelItemUseCase();
        Intent intent=getIntent();
        items = (List<ItemAppendBean>) intent.getSerializableExtra(ITEM_LIST);
        mParcelID=intent.getIntExtra(PARCEL_ID,0);
        // A missing ITEM_LIST extra becomes an empty list, so the loop below and getItemSize still
        // have a list to work on.
        if(items==null) {
            items=new ArrayList<>();
        }
        boolean appendNew=intent.getBooleanExtra(TYPE,false);
        fragmentList=new ArrayList<>();
        for(int i=0;i<items.size();i++) {
            ItemAppendBean itemAppendBean = items.get(i);
            fragmentList.add(AppendItemFragment.newInstance(itemAppendBean,i,mParcelID));
        }
        // TYPE true adds a blank item and points index at it without a toast. Otherwise POSITION
        // picks an existing item and defaults to -1.
        if(appendNew) {
            appendNewItem(false);
        }else {
            index = intent.getIntExtra(POSITION,-1);
        }
    }

    public void appendNewItem(boolean show) {
        // The bean starts with empty collections and only enters items once saveItem appends it.
        ItemAppendBean bean=new ItemAppendBean(new ArrayList(),new HashMap(),new ArrayList());
        bean.setmParcelId(mParcelID);
        // The new fragment's position equals the current fragment count; for example, with 3
        // fragments it gets index 3.
        index=fragmentList.size();
        fragmentList.add(AppendItemFragment.newInstance(bean, index, mParcelID));
        // Callers passing false, such as initdata, show the fragment themselves.
        if(show) {
            CustomToast.makeText(this,getResources().getString(R.string.item_append_success),Toast.LENGTH_SHORT).show();
            showFragment();
        }

    }

    public int getItemSize() {
        return items!=null? items.size():0;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The parameter index shadows the field. A position inside items means an edit of that entry,
     * and a position at or past the end means a new item. The caller's result is always told the
     * outcome of whichever path runs.
     */
    public void saveItem(final ItemAppendBean bean, final int index, final ParcelItemUseCase.IOperareResult result) {
        showProgressDiaLog(5,getString(R.string.stirng_item_saving));
        final ParcelItemUseCase.IOperareResult operareResult=new ParcelItemUseCase.IOperareResult() {
            @Override
            public void onResult(final boolean success, final int itemID, final String msg) {
                // On success the returned id is written into bean, and a separate ItemAppendBean
                // filled by ItemAppendBean.copy is stored in items; that stored entry is what the
                // equals check below compares against next time.
                if(success) {
                    bean.setmItemID(itemID);
                    ItemAppendBean value=new ItemAppendBean();
                    ItemAppendBean.copy(bean, value);
                    value.setmItemID(itemID);
                    // For an edit the entry is replaced at its position. Because the size does not
                    // change, the append check below does not also fire.
                    if(index>=0&&index<items.size()) {
                        items.remove(index);
                        items.add(index, value);
                    }
                    // For a new item the copy is added at the end. Example: with 2 items and index
                    // 2, it becomes items[2].
                    if(index>=items.size()) {
                        items.add(value);
                    }
                }
                // items is updated first, directly in the callback. The loading dialog, the toast
                // and the forwarding to result then run together through UIUtils.postTaskSafely,
                // so result sees the updated list.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        CustomToast.makeText(AppendItemActivity.this, msg, Toast.LENGTH_SHORT).show();
                        result.onResult(success,itemID, msg);
                    }
                });
            }
        };
        // An unchanged bean skips the network: it reports success with its existing id and closes
        // the loading dialog opened above.
        if(index>=0&&index<items.size()&&items.get(index).equals(bean)) {
            result.onResult(true,bean.getmItemID(),"sucess");
            closeLoading();
        }else if(index>=0&&index<items.size()){
            itemUseCase.editItem(bean,operareResult);
        }else if(index>=items.size()) {
            itemUseCase.appendItem(bean,operareResult);
        }
    }

    public void close() {
        Intent intent=new Intent();
        // The cast requires items to be Serializable; the ArrayList created in initdata is.
        intent.putExtra(RESULT_ITEMS, (Serializable) items);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showDelete(boolean appended) {
        // true shows the delete action with the edit title; false hides it and shows the append
        // title.
        if(appended) {
            titleTvRight.setVisibility(View.VISIBLE);
            titleTvCenter.setText(R.string.string_edit_item);
        }else {
            titleTvRight.setVisibility(View.GONE);
            titleTvCenter.setText(R.string.string_append_item);
        }
    }
}
