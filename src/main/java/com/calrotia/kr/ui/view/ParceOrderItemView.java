/*
 * Shows one item of a parcel as a row. initView binds the layout through ButterKnife, and initData
 * copies the item's image, name, price, quantity, number, status, note and merchant message into
 * it, hiding each optional line whose source text is empty. The item's type string picks the
 * branch. For type "0" the row shows the gift-card order id, and a tap on the top area opens
 * OrderDetailPayedActivity. For any other type it shows the parcel item id and opens
 * DemandsDetailActivity. The click handler reads the stored item, so initData must run before the
 * row can be tapped.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.ui.activity.DemandsDetailActivity;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;
import com.calrotia.kr.ui.activity.package_detail.PackageDetailActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsParcel;
import jalrotia.CsUser;

/**
 * 包裹详情页面订单条目 商品item View
 */

public class ParceOrderItemView extends RelativeLayout {
    @BindView(R.id.tv_order_number)  TextView mTvOrderNumber;
    /**
     * Item last passed to initData. It stays null until then, and onClick and topDetail
     * dereference it.
     */
    private CsParcel.ParcelItemList   item;
    @BindView(R.id.img_icon)    ImageView mImgIcon;
    @BindView(R.id.tv_count)    TextView mTvCount;
    @BindView(R.id.tv_title)    TextView mTvTitle;
    @BindView(R.id.tv_price)    TextView mTvPrice;
    @BindView(R.id.tv_item_state)    TextView mTvItemState;
    @BindView(R.id.tv_note)    TextView mTvNote;
    @BindView(R.id.ll_buttom)   LinearLayout mLlButtom;

    @BindView(R.id.tv_merchant_message)    TextView mTvMerchantMessage;
    @BindView(R.id.rl_top)    RelativeLayout mRlTop;
    @BindView(R.id.view_divide)      View mDivide;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    public ParceOrderItemView(Context context) {
        this(context,null);
    }

    public ParceOrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ParceOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        // Inflation has to come before ButterKnife.bind, because binding looks the ids up among
        // the children this inflate adds.
        inflate(getContext(), R.layout.view_parcel_detail_item,this);
        ButterKnife.bind(this);
        // Display options and the loader are fetched once here and reused by every setIvIcon call.
        options  =  ImageLoaderHelper.getInstance(getContext()).getDisplayOptions();
        imageLoader     =   ImageLoader.getInstance();
    }
    public void initData(CsParcel.ParcelItemList item){
        this.item  =  item;
        setIvIcon(item.getImageurl());
        mTvTitle.setText(item.getName());
        mTvPrice.setText(UIUtils.getCurrency(getContext(),item.getPriceCurrencyCode(),item.getPrice()));
        mTvCount.setText("×"+item.getQty());
        // For type "0" the top row is hidden when the order number is empty. Other types always
        // show it, with the parcel item id formatted into a resource string.
        if("0".equals(item.getType())) {
            mTvOrderNumber.setText(getResources().getString(R.string.gift_card_order_id_title) + ":" + item.getOrderNumber());
            setOrderNumberVisable(!TextUtils.isEmpty(item.getOrderNumber()));
        }
        else {
            mTvOrderNumber.setText(getResources().getString(R.string.package_item_need_number,item.getParcelitemid()));
            setOrderNumberVisable(true);
        }

        mTvItemState.setText(getResources().getString(R.string.package_item_state, Constants.getStatusString(item.getStatus(), item)));
        // The status text is always set, but the line is hidden when the raw status string is
        // empty.
        mTvItemState.setVisibility(TextUtils.isEmpty(item.getStatus()) ? View.GONE : View.VISIBLE);
        // For type "1" the remark is labelled as a pick-up address. Every other type labels it as
        // a note.
        if("1".equals(item.getType())){
            mTvNote.setText(getResources().getString(R.string.package_item_pick_address,item.getRemark()));
        }else{
            mTvNote.setText(getResources().getString(R.string.package_item_note,item.getRemark()));
        }
        mTvNote.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE: View.VISIBLE);
        mTvMerchantMessage.setText(item.getMessage());
        // The whole bottom block follows the message: it is shown only when the message is
        // non-empty.
        mLlButtom.setVisibility( TextUtils.isEmpty(item.getMessage())?View.GONE:View.VISIBLE);
    }

    public void setIvIcon(String url) {
        mImgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The "!dplist" suffix is appended to the given URL before loading, as ParcelItemView also
        // does.
        imageLoader.displayImage(url+"!dplist",mImgIcon,options);
    }

    @OnClick({R.id.rl_top, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only a tap on the top area navigates. Which screen opens depends on the item type in
            // topDetail.
            case R.id.rl_top:
                topDetail();
                break;
            case R.id.rl_bottom:
                if("0".equals(item.getType())){
                }else{
                }
                break;

        }
    }

    private void topDetail() {
        // Type "0" opens the paid-order detail screen with the sales order id passed as a long
        // under "bean".
        if("0".equals(item.getType())){
            Intent intent  =  new Intent(getContext(),OrderDetailPayedActivity.class);
            intent.putExtra("bean", (long) item.getSalesOrderId());
            getContext().startActivity(intent);
        }else{
            // Integer.valueOf parses the type string, so a non-numeric type throws
            // NumberFormatException here.
            CsUser.Require bean =  CsUser.Require.newBuilder().setType(Integer.valueOf(item.getType())).setSalesRequireId(item.getParcelitemid()).build();
            // This cast requires the view's context to be a PackageDetailActivity, whose title is
            // passed on as "title_back".
            PackageDetailActivity activity = (PackageDetailActivity) getContext();
            Intent intent = new Intent(getContext(), DemandsDetailActivity.class);
            intent.putExtra("title_back",activity.getTitel());
            intent.putExtra("demand_bean",bean);
            activity.startActivity(intent);
        }
    }

    /**
     * Visibility is applied to each child of mRlTop in turn, and mRlTop's own visibility is left
     * unchanged.
     */
    public void setOrderNumberVisable(boolean orderNumberVisable) {
        int visability = orderNumberVisable ? View.VISIBLE : View.GONE;
        int count  =  mRlTop.getChildCount();
        for (int i  =  0 ;i<count;i++){
            mRlTop.getChildAt(i).setVisibility(visability);
        }
    }
}
