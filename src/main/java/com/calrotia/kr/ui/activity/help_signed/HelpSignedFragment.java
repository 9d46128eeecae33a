/*
 * Screen for the help-me-sign form: it inflates a title bar, a scrolling list of demand items and
 * a submit button, and leaves all data work to a HelpSignedContract.Presenter. The presenter must
 * be set through setPresenter before initData and init run, because both dereference it. The list
 * adapter reports item events through mHelpAdapterInterface, which sends add, delete, edit, image
 * and warehouse actions to the presenter, to dialogs or to child activities. Picking an image
 * first requests storage permission with code 3. The grant callback then opens the selector, and
 * its result returns in onActivityResult under mISRequestCode for upload.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseFragment;
import com.calrotia.kr.bean.HelpAdapterValueBean;
import com.calrotia.kr.ui.activity.PreviewMerchandiseActivity;
import com.calrotia.kr.ui.activity.help_send.WarehouseDialog;
import com.calrotia.kr.ui.adapter.AdapterForHelpSigned;
import com.calrotia.kr.ui.adapter.HelpAdapterInterface;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomListView;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.InputBoxView;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.google.common.base.Preconditions;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮我代签收界面
 *
 */

public class HelpSignedFragment extends BaseFragment<HelpMeSignedActivity> implements HelpSignedContract.View {
    private View mRootView;
    private TitleBarView mTitleBarView;
    private CustomListView mLv_in_help_me_get_package;
    private HelpSignedContract.Presenter mHelpSignedPresenter;
    /**
     * Tags image-selector results in onActivityResult, kept apart from 100 (image preview) and 3
     * (storage permission).
     */
    private final int mISRequestCode = 1000;//启动图片选择器的请求码.
    private AdapterForHelpSigned mAdapterForHelp;


    @Override
    protected void initTitleBar() {

    }

    @Override
    public View initView() {
        // Inflated with no parent; the returned view becomes this fragment's root.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_help_me_signed, null);
        mTitleBarView = (TitleBarView) mRootView.findViewById(R.id.tl_in_help_get_package);
        TextView tv_in_title_right = mTitleBarView.getTv_in_title_right();
        tv_in_title_right.setText(getString(R.string.preview_delete_msg));
        // The title's right text and the submit button share this fragment's onClick, which tells
        // them apart by view id.
        tv_in_title_right.setOnClickListener(this);
        mLv_in_help_me_get_package = (CustomListView) mRootView.findViewById(R.id.lv_in_help_me_get_package);
        // Assigned here although declared at the end of the class; scrollToBottom depends on it.
        mSv_help_signed = (ScrollView) mRootView.findViewById(R.id.sv_help_signed);
        Button btn_help_signed = (Button) mRootView.findViewById(R.id.btn_help_signed);
        btn_help_signed.setOnClickListener(this);
        return mRootView;
    }

    /**
     * mHelpAdapterInterface is a field initializer, so it already exists when the presenter builds
     * the bean here; through it the adapter's item events come back to this fragment.
     */
    @Override
    public void initData() {
        //初始化Adapter
        HelpAdapterValueBean helpDataValueBean = mHelpSignedPresenter.getHelpDataValueBean(mContext, mHelpAdapterInterface);
        mAdapterForHelp = new AdapterForHelpSigned(helpDataValueBean);
        mAdapterForHelp.setPresenter(mHelpSignedPresenter);
        mLv_in_help_me_get_package.setAdapter(mAdapterForHelp);
    }

    public void scrollToBottom() {

        // Posting defers fullScroll to a later message on this thread's looper, after the pending
        // layout, so the scroll reaches the list's new height rather than the old one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mSv_help_signed.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void init() {
        //订阅数据
        mHelpSignedPresenter.subscribe();

    }

    @Override
    public void referListViewShow(final boolean isScrollToBottom) {
        // Switches to the UI thread whatever thread calls in, because adapter notification and
        // scrolling touch views.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAdapterForHelp.notifyDataSetChanged();
                if (isScrollToBottom) {
                    scrollToBottom();
                }
            }
        });

    }

    @Override
    public void doDeleteAnimator() {
        mAdapterForHelp.doDeletAnimation();
    }

    @Override
    public void setPresenter(@NonNull HelpSignedContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException with this message when presenter is
        // null, so a missing presenter fails here rather than later.
        mHelpSignedPresenter = Preconditions.checkNotNull(presenter, "presenter is not null!");
    }

    @Override
    public void showLoadingView(final int type, final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If a dialog is already showing, only its type and message change; otherwise a
                // new progress dialog opens.
                if (((HelpMeSignedActivity) mContext).getSweetAlertDialog() != null && ((HelpMeSignedActivity) mContext).getSweetAlertDialog().isShowing()) {
                    ((HelpMeSignedActivity) mContext).changeDiagLogAlertType(type, msg);
                } else {
                    ((HelpMeSignedActivity) mContext).showProgressDiaLog(type, msg);
                }
            }
        });
    }

    @Override
    public void dissMissLoadingView(long delayTime) {
        //如果此时的Dialog处于显示状态才能取消.否则不做任何处理.
        if (mContext.getSweetAlertDialog() != null && mContext.getSweetAlertDialog().isShowing()) {
            // The delay is passed on unchanged; nothing happens when no dialog is showing.
            mContext.dissMissProgressDiaLog(delayTime);
        }
    }

    @Override
    public void showCustomToast(String tipMessage) {
        CustomToast.makeText(mContext, tipMessage, 0).show();
    }

    //获取上下文
    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * 显示删除确认弹框
     *
     * @param itemInex
     */
    @Override
    public void showDeleteDialog(final int itemInex) {

        CustomToast.makeText(mContext, "显示删除确认对话框", 0).show();
        // The delete animation starts before confirmation; the item itself is removed only by the
        // positive button.
        doDeleteAnimator();
        CustomDialog.Builder dialog = new CustomDialog.Builder(mContext);
        dialog.setMessage(getString(R.string.delete_demand_note));
        dialog.setPositiveButton(getString(R.string.my_gift_card_order_binding_dialog_config), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // itemInex is captured from the final parameter, so the index fixed when the
                // dialog opened is the one deleted.
                mHelpSignedPresenter.deleteDemand(itemInex);
            }
        });
        dialog.setNegativeButton(getString(R.string.my_gift_card_order_binding_dialog_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog and leaves the data unchanged.
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * 将选择的仓库信息传递给适配器.让适配器显示对应的仓库地址.
     *
     * @param wareHouseID
     * @param warehouse
     */
    @Override
    public void setAdapterWareHouseData(String wareHouseID, CsBase.Warehouse warehouse) {
        mAdapterForHelp.setWareHouseData(wareHouseID, warehouse);
    }

    /**
     * 显示仓库选择对话框.
     *
     * @param itemIndex
     */
    public void showWarehouseDialog(final int itemIndex) {

        //通过Fragment比较方便进行对话框消失.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Any fragment still tagged "dialog" is removed in the same transaction, so at most one
        // warehouse dialog is shown; the back-stack entry lets Back pop it.
        Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog
        WarehouseDialog dialog = WarehouseDialog.newInstance(1);
        //设置回调监听.
        dialog.setOnWarehouseSelectListener(new WarehouseDialog.OnWareSelectListener() {
            @Override
            public void onSelect(CsBase.Warehouse warehouse) {
                LogUtils.e("获得了仓库的返回值:" + warehouse.toString());
                // The numeric warehouse id is turned into a string for the presenter, and
                // itemIndex is the row whose centre text opened the dialog.
                mHelpSignedPresenter.enterItemWareHouse(itemIndex, String.valueOf(warehouse.getWarehouseId()), warehouse);
            }
        });
        // Showing the dialog with ft commits the transaction, including the removal above.
        dialog.show(ft, "dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //取消订阅
        mHelpSignedPresenter.unsubscribe();
    }


    /**
     * 处理不同请求码返回回来的值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent skips handling, but super still receives the result below.
        if (data != null) {
            List<String> backImgList;
            switch (requestCode) {

                case 100://处理图片预览返回回来的数据.
                    // Preview returns the edited image list; itemIndex falls back to 0 when the
                    // extra is absent.
                    backImgList = (List<String>) data.getExtras().getSerializable("backImgList");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    mHelpSignedPresenter.handleImageSelectorReturn(itemIndex, backImgList);
                    LogUtils.e("返回的图片集合的ItemIndex:" + itemIndex);
                    break;
                case mISRequestCode:// 处理图片选择器返回的数据.
                    List<String> shouldUpLoadImagePathList;
                    //获得图片地址的集合
                    ArrayList<String> returnImagePathList = data.getStringArrayListExtra("select_result");
                    //判断返回的结果
                    shouldUpLoadImagePathList = mHelpSignedPresenter.handleImageSelectorReturn(mHelpSignedPresenter.getChooseImageItemPosition(), returnImagePathList);
                    if (shouldUpLoadImagePathList != null) {
                        //开始进行上传
                        mHelpSignedPresenter.upLoadImageToUpYun(new ArrayList<String>(shouldUpLoadImagePathList), 1, mHelpSignedPresenter.getPresenterUpLoadListener(), mHelpSignedPresenter.getChooseImageItemPosition());
                    }
                    break;
            }
        }
        // Always called, so the base classes still see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 这个是帮我代签收页面的回调接口值(传递数据给Activity
     */

    HelpAdapterInterface mHelpAdapterInterface = new HelpAdapterInterface() {

        @Override
        public void deletData(int position) {
            CustomToast.makeText(mContext, "删除需求", 0).show();
            // Deletion goes through the confirmation dialog rather than happening here.
            showDeleteDialog(position);
        }

        @Override
        public void addData() {
            //调用Presenter的新增AdpaterBean对象的方法.
            mHelpSignedPresenter.addNewDeMand();
            CustomToast.makeText(mContext, "添加需求", 0).show();
        }

        @Override
        public void editData(EditText editText, int typeCode, int positon) {
            // The EditText itself is passed on, so the presenter reads its content.
            mHelpSignedPresenter.editData(editText, typeCode, positon);
        }

        @Override
        public void editImage(int typeCode, int position) {
            CustomToast.makeText(mContext, "预览图片", 0).show();
            Intent intent = new Intent();
            intent.setClass(mContext, PreviewMerchandiseActivity.class);
            Bundle bundle = new Bundle();
            //预览时需要传递对应Item的索引和图片集合.
            //获取图片的集合
            bundle.putSerializable("imgList", (ArrayList<String>) mHelpSignedPresenter.getItemImageList(typeCode));
            //获取类型.(从本地/.网络)
            intent.putExtra("resourceType", 0);
            //获取点击的位置.
            bundle.putInt("position", position);
            //获取对应的ItemIndex
            intent.putExtra("itemIndex", typeCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }

        /**
         * 选择图片(即点击图片中的最后那个添加按钮)
         */
        @Override
        public void addImage(int startItemIndex) {
            CustomToast.makeText(mContext, "启动图片选择器", 0).show();
            // Stored before the request because the grant arrives later in requestContactSuccess,
            // which reads this position back.
            mHelpSignedPresenter.setChooseImageItemPosition(startItemIndex);
            //Android 6.0 检测权限
            MPermissions.requestPermissions(HelpSignedFragment.this,
                    3, "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        @Override
        public void centerTvOnClick(InputBoxView ibv, int startIndex) {
            // This overload only shows a toast; the int overload below opens the dialog.
            CustomToast.makeText(mContext, "启动仓库选择器", 0).show();
        }

        //点击时弹出仓库选择对话框
        @Override
        public void centerTvOnClick(int center_position) {
            CustomToast.makeText(mContext, "启动仓库选择器", 0).show();
            showWarehouseDialog(center_position);
        }

    };

    /**
     * 点击帮我代签收页面的事件的开始
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help_signed:
                //检查数据的合理性,然后提交数据给服务器.
                CustomToast.makeText(mContext, "提交", 1).show();
                // The product list is validated first and sent only when checkItemParameter
                // returns true.
                boolean isReady = mHelpSignedPresenter.checkItemParameter(mHelpSignedPresenter.getProductDataList());
                if (isReady) {
                    mHelpSignedPresenter.submitItemToServer(mHelpSignedPresenter.getProductDataList());
                }
                break;
            case R.id.tv_in_title_right:
                // The title's right text triggers the same delete animation the confirmation
                // dialog starts.
                doDeleteAnimator();
                break;
        }
    }

    /**
     * 存储权限申请成功后启动图片选择器
     */
    @PermissionGrant(3)
    public void requestContactSuccess() {
        int startItemIndex = mHelpSignedPresenter.getChooseImageItemPosition();
        // -1 means no item was chosen before the grant; an exception is thrown instead of opening
        // the selector.
        if (-1==startItemIndex){
            throw new RuntimeException("start IS position == -1!");
        }
        //获得原始图片集合的数据,传递给图片选择器.
        ArrayList<String> itemImageList = (ArrayList<String>) mHelpSignedPresenter.getItemImageList(startItemIndex);
        // The chosen item's current images go to the selector, and its result returns under
        // mISRequestCode.
        UIUtils.startImageSelectorForAddItem(mISRequestCode, itemImageList, mContext, 4);
    }

    @PermissionDenied(3)
    public void requestContactFailed() {
        CustomToast.makeText(mContext, "DENY ACCESS CONTACTS!", 0).show();
    }

    //动态权限申请封装
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Forwarding lets MPermissions call the @PermissionGrant/@PermissionDenied methods through
        // the proxy; without it neither callback runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public int getISRequestCode() {
        return mISRequestCode;
    }

    //从P层那里获取Map的值
    public ArrayMap<Integer, ArrayList<String>> getItemLoaclPathMap() {
        // Returns the presenter's map directly; this fragment keeps no copy.
        return mHelpSignedPresenter.getItemLocalPathMap();
    }

    private ScrollView mSv_help_signed;
}
