/*
 * Shows a crowd order's warehouse and items, lets the user pick one of three shipping schemes and,
 * for the two direct ones, an address, then hands the choice back to the caller. initView reads
 * the incoming order, scheme and address. Every later change of scheme or address goes through
 * showScheme, which clears the old quote and, when a direct scheme has an address, calls
 * getShippingFee. The quote arrives asynchronously and fills mShippingFee and the rate panel. For
 * a direct scheme, confirm returns a result only once that panel is visible; mScheme, mAddress and
 * mShippingFee are the state these steps share.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import jalrotia.CsAddress;
import jalrotia.CsCrowd;

/**
 * Picks how a crowd order travels: merged into a parcel at the warehouse, mailed directly, or
 * sent directly by the warehouse. The two direct ways need an address, and are quoted with their
 * duties. The choice goes back as SCHEME, ADDRESS and SHIPPING_FEE.
 */
public class CrowdDeliveryActivity extends BaseActivity {
    /** the shipping schemes, numbered as ConfirmPaymentActivity reads them */
    public static final int DIRECT_MAIL = 1, MERGE_ORDER = 2, DIRECT_FU = 3;
    /**
     * Extra keys used twice: to read the caller's current choice in initView and to return the new
     * choice in the result Intent.
     */
    public static final String SCHEME = "scheme";
    public static final String ADDRESS = "address";
    public static final String SHIPPING_FEE = "shipping_fee";
    /**
     * Request code that ties onActivityResult to the address picker started from the address row.
     */
    private static final int REQUEST_ADDRESS = 1;

    /**
     * None of these views is assigned in this class, yet initView and showScheme use them, so they
     * must already be set when initView runs.
     */
    TextView mTitleTvCenter;
    TextView mMergeOrderTitle;
    ImageView mDeliveryMergeOrderHelpIv;
    ImageView mDeliveryMergeOrderIv;
    RelativeLayout mDeliveryMergeOrderLayout;
    TextView mDirectMailTitle;
    ImageView mDeliveryDirectMailHelpIv;
    ImageView mDeliveryDirectMailIv;
    RelativeLayout mDeliveryDirectMailLayout;
    ImageView mAddressPinIv;
    TextView mDeliveryNameAndPhoneTv;
    TextView mDeliveryDefaultAddressIv;
    TextView mDeliveryPhoneTv;
    RelativeLayout mDeliveryAddressLayout;
    LinearLayout mDeliveryCommodityLayout;
    Button mDeliveryConfirmBtn;
    TextView mTvWareHouseName;
    ImageView mImgArrow;
    LinearLayout mLlItemContainer;
    TextView mTvRealPriceNotice;
    TextView mTvRealPrice;
    TextView mTvProductRateNotice;
    TextView mTvProductTate;
    TextView mTvShippingRateNotice;
    TextView mTvShippingTate;
    RelativeLayout mRlRate;
    ImageView mDeliveryDirectFuIv;
    TextView mTvRealPriceText;
    TextView mTvProductRateText;
    TextView mTvShippingRateText;
    ImageView mTitleIvRight;

    /**
     * Order passed in under CrowdCartOrderActivity.ORDER_INFO; its item, count and warehouse feed
     * the header, the item rows and the quote request.
     */
    private CrowdOrderInfo mInfo;
    /**
     * Currently selected scheme, one of the three constants above; showScheme compares against it
     * to set the selected icon.
     */
    private int mScheme;
    /**
     * Chosen address, null until one is passed in or picked; a direct scheme cannot be confirmed
     * while it is null.
     */
    private CsAddress.CustomerAddress mAddress;
    /**
     * Fee from the latest accepted quote; showScheme resets it to 0, so merge orders always return
     * 0.
     */
    private float mShippingFee;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_crowd_delivery, null);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleTvCenter.setText(R.string.crowd_delivery_title);
        Intent intent = getIntent();
        mInfo = (CrowdOrderInfo) intent.getSerializableExtra(CrowdCartOrderActivity.ORDER_INFO);
        // With no scheme extra the screen starts on MERGE_ORDER, which needs no address or quote.
        mScheme = intent.getIntExtra(SCHEME, MERGE_ORDER);
        mAddress = (CsAddress.CustomerAddress) intent.getSerializableExtra(ADDRESS);
        // mInfo is dereferenced at once, so the caller must always pass ORDER_INFO.
        mTvWareHouseName.setText(mInfo.getWarehouse().getName());
        CrowdCartOrderActivity.addItemRow(mLlItemContainer, mInfo);
        showScheme();
    }

    /**
     * Redraws the screen for the current mScheme and mAddress, and starts a new quote when one is
     * needed.
     */
    private void showScheme() {
        mDeliveryMergeOrderIv.setSelected(mScheme == MERGE_ORDER);
        mDeliveryDirectMailIv.setSelected(mScheme == DIRECT_MAIL);
        mDeliveryDirectFuIv.setSelected(mScheme == DIRECT_FU);
        // Fee and rate panel are cleared first, so a quote for an earlier scheme or address never
        // survives a change; confirm relies on the hidden panel to know no quote is in hand.
        mShippingFee = 0;
        mRlRate.setVisibility(View.GONE);
        // The address row only matters for the direct schemes, so it is hidden for MERGE_ORDER.
        mDeliveryAddressLayout.setVisibility(mScheme == MERGE_ORDER ? View.GONE : View.VISIBLE);
        boolean hasAddress = mAddress != null;
        mDeliveryNameAndPhoneTv.setText(hasAddress ? mAddress.getName() + "  " + mAddress.getPhone() : "");
        mDeliveryPhoneTv.setText(hasAddress ? CrowdCartOrderActivity.addressLine(mAddress) : "");
        // The default marker needs both a non-null address and its default flag.
        mDeliveryDefaultAddressIv.setVisibility(hasAddress && mAddress.getIsDefault() ? View.VISIBLE : View.GONE);
        // For example, DIRECT_MAIL with an address sends a request, DIRECT_MAIL without one waits
        // for the picker, and MERGE_ORDER never asks.
        if (mScheme != MERGE_ORDER && hasAddress) {
            getShippingFee();
        }
    }

    /** quotes the chosen direct way to the chosen address */
    private void getShippingFee() {
        // The scheme is captured at request time so the reply can be checked against whatever is
        // selected when it arrives.
        final int scheme = mScheme;
        AccountManager account = AccountManager.getInstance();
        CsCrowd.GetCrowdShippingMethodListRequest.Builder builder = CsCrowd.GetCrowdShippingMethodListRequest.newBuilder()
                .setUserinfo(account.getBaseUserRequest())
                .setItemId(mInfo.getItemBean().getItemid())
                .setQty(mInfo.getCount())
                .setShippingScheme(scheme)
                .setAddressId(mAddress.getAddressId())
                .setCurrencyCode(account.getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsCrowd.GetCrowdShippingMethodListResponse>() {
            @Override
            public void onSuccess(final CsCrowd.GetCrowdShippingMethodListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // If the user switched schemes while waiting, say from DIRECT_MAIL to
                        // DIRECT_FU, the DIRECT_MAIL reply is dropped and neither the fee nor the
                        // panel changes.
                        if (scheme != mScheme) {
                            return;
                        }
                        // This value is what confirm later returns under SHIPPING_FEE.
                        mShippingFee = response.getShippingFee();
                        mTvRealPrice.setText(UIUtils.getCurrency(CrowdDeliveryActivity.this, response.getRealPrice()));
                        mTvProductTate.setText(UIUtils.getCurrency(CrowdDeliveryActivity.this, response.getProductRate()));
                        mTvShippingTate.setText(UIUtils.getCurrency(CrowdDeliveryActivity.this, response.getShippingRate()));
                        // Showing the panel marks the quote as complete; confirm tests this
                        // visibility.
                        mRlRate.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the panel stays hidden, so the next confirm tap asks for the
                        // quote again.
                        CustomToast.makeText(CrowdDeliveryActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_merge_order_iv:
                // All three scheme cases set mScheme before calling showScheme, which reads it.
                mScheme = MERGE_ORDER;
                showScheme();
                break;
            case R.id.delivery_direct_mail_iv:
                mScheme = DIRECT_MAIL;
                showScheme();
                break;
            case R.id.delivery_direct_fu_layout:
                mScheme = DIRECT_FU;
                showScheme();
                break;
            case R.id.delivery_merge_order_help_iv:
                CustomToast.makeText(this, R.string.crowd_merge_order_help, Toast.LENGTH_LONG).show();
                break;
            case R.id.delivery_direct_mail_help_iv:
                CustomToast.makeText(this, R.string.crowd_direct_mail_help, Toast.LENGTH_LONG).show();
                break;
            case R.id.delivery_direct_fu_help_iv:
                CustomToast.makeText(this, R.string.crowd_direct_fu_help, Toast.LENGTH_LONG).show();
                break;
            case R.id.delivery_address_layout:
                // Opens the address list in choose mode; the pick comes back in onActivityResult.
                Intent intent = new Intent(this, AddressSearchActivity.class);
                intent.putExtra(AddressSearchActivity.KEY_IS_CHOOSE, true);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.img_arrow:
                // The arrow toggles the item list between shown and hidden.
                mLlItemContainer.setVisibility(mLlItemContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.title_iv_right:
                switchMenu();
                break;
            case R.id.delivery_confirm_btn:
                // A direct scheme without an address stops here with a prompt and returns nothing.
                if (mScheme != MERGE_ORDER && mAddress == null) {
                    CustomToast.makeText(this, R.string.crowd_choose_address, Toast.LENGTH_SHORT).show();
                    break;
                }
                // A direct scheme whose quote has not arrived requests it instead of returning;
                // the user has to tap confirm again once the panel shows.
                if (mScheme != MERGE_ORDER && mRlRate.getVisibility() != View.VISIBLE) {
                    getShippingFee();
                    break;
                }
                // For MERGE_ORDER the fee is 0 and the address is passed back as it stands,
                // possibly null.
                setResult(RESULT_OK, new Intent().putExtra(SCHEME, mScheme).putExtra(ADDRESS, mAddress)
                        .putExtra(SHIPPING_FEE, mShippingFee));
                finish();
                break;
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with AddressSearchActivity.AddressResultCode and a data Intent is
        // used; any other result, including a cancel, keeps the current address.
        if (requestCode == REQUEST_ADDRESS && resultCode == AddressSearchActivity.AddressResultCode && data != null) {
            // The "address" literal is the key read from the picker's extras; it matches ADDRESS
            // by value.
            mAddress = (CsAddress.CustomerAddress) data.getExtras().getSerializable("address");
            // Redrawing with the new address starts a fresh quote when a direct scheme is
            // selected.
            showScheme();
        }
    }

    @Override
    protected View getAnchorView() {
        // The same right title icon whose click calls switchMenu.
        return mTitleIvRight;
    }
}
