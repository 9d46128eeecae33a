/*
 * Shows one gift or purchased item of a parcel, with an on-demand translation of its Korean order
 * text and merchant message. setItem fills the views, hides empty lines and restores the
 * translation state from two static collections shared by all instances. translatedMap maps
 * original text to translated text, and translatedID lists the order numbers whose translation is
 * switched on. Tapping the message area toggles the translation. If the order number is listed, it
 * is removed and the originals are shown again. Otherwise translate spins the icon, sends the
 * texts to TranslateManager and, on success, caches the results and redraws. Because setItem can
 * rebind the view to another item, the callback checks that mItem is still the item it started
 * for.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.TranslateManager;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParcelItemView2 extends LinearLayout {
    private String mOrderMessage;
    private RotateAnimation mRotateAnimation;

    @BindView(R.id.view_divide)
    View mDivide;
    private String sAttendWarehouse;
    private String sWaiteSend;
    private String sHasSended;

    private Object mStateString;
    private String sWhere;
    private String sSize;
    private String sState;
    private String sX;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.img_parcle_item_icon)
    ImageView mImgParcleItemIcon;
    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_item_count)
    TextView mTvItemCount;
    @BindView(R.id.img_translate)
    ImageView mImgTranslate;
    @BindView(R.id.auto_translate_tv)
    TextView mAutoTranslateTv;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_korea_order)
    TextView mTvKoreaOrder;
    @BindView(R.id.tv_korea_color)
    TextView mTvKoreaColor;
    @BindView(R.id.order_message)
    TextView mTvOrderMesage;
    @BindView(R.id.tv_merchant_message)
    TextView mTvMerchantMessage;
    @BindView(R.id.message_3_layout)
    RelativeLayout mMessage3Layout;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.tv_item_price)
    TextView mTvItemPrice;
    @BindView(R.id.tv_where_buy)
    TextView mTvWhereBuy;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_parcle_state)
    TextView mTvParcleState;
    @BindView(R.id.devide)
    TextView mTvDevide;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    private CsParcel.ParcelItemList mItem;

    /**
     * Static, so cached translations outlive any single view. Keys are the source texts
     * themselves, so two items with identical text share one translation.
     */
    private static ArrayMap<String,String> translatedMap = new ArrayMap<>();
    /**
     * Order numbers whose items should display translated text. The click toggle checks this list,
     * not mTranState.
     */
    private static List<String> translatedID = new ArrayList<>();
    /**
     * Whether the current item shows translations. It is set from translatedID in initState and by
     * a successful callback for the same item.
     */
    private boolean mTranState;
    /**
     * True while a translation request is pending. The rotate animation cancels itself on its next
     * repeat once this turns false.
     */
    boolean loading;
    private boolean mOrderNumberVisable;

    public ParcelItemView2(Context context) {
        this(context,null);
    }

    public ParcelItemView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ParcelItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(),R.layout.view_parcel_item_gift,this);
        // Label strings are resolved once per view and reused on every setItem call.
        sAttendWarehouse  =  getContext().getString(R.string.package_attend_Warehouse);
        sWaiteSend  =  getContext().getString(R.string.package_waite_send);
        sHasSended  =  getContext().getString(R.string.package_has_sended);
        sWhere  =  getContext().getString(R.string.String_cart_buyfrom);
        sSize  =  getContext().getString(R.string.String_cart_size);
        sState  =  getContext().getString(R.string.package_item_state);
        sX  =  getContext().getString(R.string.package_cheng);
        mOrderMessage = getContext().getString(R.string.String_details_order_note_02);
        ButterKnife.bind(this);
    }

    /**
     * Writes the original texts, then overwrites them with cached translations when mTranState is
     * set. A text with no cached translation keeps its original. An empty input leaves the view's
     * old text, but setItem hides that line in this case.
     */
    private void setTranslateText(String order,String message){
        if(!TextUtils.isEmpty(order)) {
            mTvKoreaOrder.setText(order);
            if (mTranState) {
                String temp = translatedMap.get(order);
                temp = TextUtils.isEmpty(temp) ? order : temp;
                mTvKoreaOrder.setText(temp);
            }
        }

        if(!TextUtils.isEmpty(message)) {
            mTvMerchantMessage.setText(message);
            if (mTranState) {
                String   temp  = translatedMap.get(message);
                temp = TextUtils.isEmpty(temp) ? message : temp;
                mTvMerchantMessage.setText(temp);
            }
        }
        // The toggle label offers the opposite action: "view original" while translated, "auto
        // translate" otherwise.
        if(mTranState)
           mAutoTranslateTv.setText(getContext().getString(R.string.view_original));
        else mAutoTranslateTv.setText(getContext().getString(R.string.auto_translate));
    }
    public void setItem(CsParcel.ParcelItemList item) {
        // Resetting loading lets a spinner left running for a previous item stop at its next
        // repeat.
        loading  =  false;
        mItem   =   item;
        // initState must run before setTranslateText at the end of this method, which reads
        // mTranState.
        initState(mItem);
        mTvOrderNumber.setText(getResources().getString(R.string.gift_card_order_id_title)+":"+item.getOrderNumber());
        setOrderNumberVisable(!TextUtils.isEmpty(item.getOrderNumber()));
        // Each call installs a new listener holding this item, so a tap translates the item the
        // listener was created with.
        mMessage3Layout.setOnClickListener(new TranslateListener(item));

        mTvItemName.setText(item.getName());
        mTvItemCount.setText(sX+" "+item.getQty());
        mTvOrderMesage.setText(mOrderMessage+" "+item.getRemark());
        mTvOrderMesage.setVisibility(TextUtils.isEmpty(item.getRemark())?GONE:VISIBLE);
        // hideApi is true only when both the Korean order text and the message are empty. The
        // other block is then removed, and the divider turns INVISIBLE, so it keeps its space.
        boolean hideApi  =   TextUtils.isEmpty(item.getKoreaorder()) && TextUtils.isEmpty(item.getMessage());
        ((LinearLayout)mTvMerchantMessage.getParent()).setVisibility(TextUtils.isEmpty(item.getMessage())?GONE:VISIBLE );
        ((LinearLayout)mTvKoreaOrder.getParent()).setVisibility(TextUtils.isEmpty(item.getKoreaorder())?GONE:VISIBLE);
        mTvKoreaColor.setVisibility(TextUtils.isEmpty(item.getKoreacolor())?GONE:VISIBLE);

        mLlOther.setVisibility(hideApi?GONE:VISIBLE);
        mTvDevide.setVisibility(hideApi?INVISIBLE:VISIBLE);
        mTvKoreaColor.setText(item.getKoreacolor());
        setTranslateText(item.getKoreaorder(),item.getMessage());

        mTvParcleState.setText(getstateString(item));
        String currencyTemp  =   UIUtils.getCurrency(getContext(),item.getPriceCurrencyCode(),item.getPrice());
        mTvItemPrice.setText(currencyTemp);
        mTvWhereBuy.setText(sWhere+" "+item.getBuyfrom());
        String extend  =   item.getExtendattributes();
        // The size line is shown whenever the extended attributes differ from the empty string,
        // with their text as is.
        if(!"".equals(extend)) {
            mTvSize.setVisibility(VISIBLE);
            mTvSize.setText(extend);
        }
        else mTvSize.setVisibility(GONE);

        // The icon loads the image URL with "!small9" appended.
        ImageLoader.getInstance().displayImage(item.getImageurl()+"!small9",mImgParcleItemIcon, ImageLoaderHelper.getInstance(getContext()).getDisplayOptions());

    }

    @OnClick({R.id.rl_top, 2131756964})
    public void onClick(View view) {
        // Only rl_top is handled. Any other id falls through the switch with no action.
        switch (view.getId()) {
            case R.id.rl_top:
                Intent intent  =  new Intent(getContext(),OrderDetailPayedActivity.class);
                // Opens the paid-order detail screen with the sales order id passed as a long
                // under "bean", as ParceOrderItemView does for type "0".
                intent.putExtra("bean", (long) mItem.getSalesOrderId());
                getContext().startActivity(intent);
                break;
        }
    }

    public SpannableStringBuilder getstateString(CsParcel.ParcelItemList item){
        String stateTitle  =  UIUtils.getString(R.string.order_status);
        SpannableStringBuilder spanTemp = new SpannableStringBuilder(stateTitle+" "+ Constants.getStatusString(item.getStatus(),item));
        // Bold covers indexes 0 to stateTitle.length(). For a six-character title, only those six
        // characters are bold, and the space and status text stay regular.
        spanTemp.setSpan(new StyleSpan(Typeface.BOLD),0,stateTitle.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTemp ;
    }

    public void setOrderNumberVisable(boolean orderNumberVisable) {
        int visability = orderNumberVisable ? View.VISIBLE : View.GONE;
        int count  =  mRlTop.getChildCount();
        for (int i  =  0 ;i<count;i++){
            mRlTop.getChildAt(i).setVisibility(visability);
        }
    }

    private void initState(CsParcel.ParcelItemList item){
        // Translation state is keyed by order number, so items sharing an order number share the
        // on or off state.
        if(translatedID.contains(item.getOrderNumber()))
            mTranState  = true;
        else  mTranState  = false;
    }

    /**
     * Collects the non-empty texts, the Korean order text first and then the message, so the
     * request holds zero, one or two strings.
     */
    private void translate(TranslateListener listener){
        rotate(true);
        mAutoTranslateTv.setText(getContext().getString(R.string.auto_translateing));
        CsParcel.ParcelItemList item  =  listener.getItem();
        List<String> translateList  =  new ArrayList<>();
        if(!TextUtils.isEmpty(item.getKoreaorder()))
            translateList.add(item.getKoreaorder());
        if(!TextUtils.isEmpty(item.getMessage()))  translateList.add(item.getMessage());
        TranslateManager.getInstance().translate(translateList, new TranslateManager.iTranslateListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result, String message) {
                // Clearing loading here stops the spinner at its next repeat, whether the request
                // succeeded or failed.
                loading  =  false;
                if(success) {
                    // The cache and the shared on-list are updated before posting. mTranState
                    // changes only if this view still shows the item that was translated.
                    translatedMap.putAll(result);
                    if (!translatedID.contains(item.getOrderNumber()))
                        translatedID.add(item.getOrderNumber());
                    if (mItem == item)
                        mTranState = true;
                }
                // Text and toast updates go through UIUtils.postTaskSafely. A successful redraw
                // also requires that the view still shows this item and is on screen.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if(success  && mItem == item && ParcelItemView2.this.isShown()) {
                            setTranslateText(item.getKoreaorder(),item.getMessage());
                            mAutoTranslateTv.setText(getContext().getString(R.string.view_original));
                        }
                        // On failure the label reverts and a toast is shown, even if the view has
                        // since been rebound to another item.
                        if(!success) {
                            mAutoTranslateTv.setText(getContext().getString(R.string.auto_translate));
                            Toast.makeText(getContext(), getResources().getString(R.string.translation_failure), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void rotate(boolean rotate) {
        // Only a true argument does anything. It marks loading and starts one reused
        // RotateAnimation.
        if(rotate) {
            loading  =  true;
            if (mRotateAnimation == null) {
                // A full 0 to 360 degree turn around the view's centre. It is created once and
                // reused by later calls.
                mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            // Repeats without end at 500 ms per turn. The repeat listener below stops it when a
            // turn completes after loading is cleared.
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if(!loading) animation.cancel();
                }
            });
            mImgTranslate.startAnimation(mRotateAnimation);
        }
    }

    /**
     * Click handler for the message area that remembers which item it was created for.
     */
    class TranslateListener implements View.OnClickListener{

        CsParcel.ParcelItemList item;
        public CsParcel.ParcelItemList getItem(){
            return item;
        }

        public TranslateListener(CsParcel.ParcelItemList item){
            this.item  =  item;
        }
        @Override
        public void onClick(View v) {
            // Turning the translation off removes the order number from the static list, which
            // affects every view showing that order number, but only this view is redrawn here.
            if(translatedID.contains(item.getOrderNumber())) {
                translatedID.remove(item.getOrderNumber());
                mTranState = false;
                setTranslateText(item.getKoreaorder(), item.getMessage());
            }
            else{
                // The order number is not listed, so a fresh translation request starts for this
                // listener's item.
                translate(this);
            }
        }
    }
}
