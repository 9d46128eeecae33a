/*
 * Shows the detail screen for one parcel as the View side of a presenter/model contract. initView
 * reads the parcel id and origin from the intent, builds the presenter and model and binds both to
 * this screen; the data then arrives through the overridden show* callbacks. The body is a
 * sticky-header list with an inflated header and footer, and shipping-method rows are inflated
 * into a container whose taps go to the presenter. Several callbacks share state: the chosen
 * customer address, whether an ID card is needed, the parcel items and the title text. Results
 * from launched screens and bus events come back through onActivityResult and onEventMainThread,
 * which mostly reload or forward to the presenter.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.MbaseActivity;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.ParcelItemBean;
import com.calrotia.kr.bean.ShareFriendsBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.model.ShareManager2Friend;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.AddNewAddressActivity;
import com.calrotia.kr.ui.activity.CompensateInfoActivity;
import com.calrotia.kr.ui.activity.DemandsDetailActivity;
import com.calrotia.kr.ui.activity.ParcelSplitActivity;
import com.calrotia.kr.ui.activity.order_detail.OrderDetailPayedActivity;
import com.calrotia.kr.ui.adapter.SalesOrderItemsAdapter;
import com.calrotia.kr.ui.adapter.DemandItemsAdapter;
import com.calrotia.kr.ui.adapter.TransferItemsAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.wheel.OpenListView;

import jalrotia.CsAddress;
import jalrotia.CsParcel;
import jalrotia.CsUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PackageDetailActivity extends MbaseActivity<PackageDetailContract.Presenter,PackageDetailContract.Model> implements PackageDetailContract.View,StickyListHeadersListView.OnHeaderClickListener {


	@BindView(R.id.tv_package_number)
	TextView                mTvPackageNumber;
	@BindView(R.id.tv_package_type)
	TextView                mTvPackageType;
	@BindView(R.id.tv_in_storage_time)
	TextView                mTvInStorageTime;
	@BindView(R.id.tv_out_storage_time)
	TextView                mTvOutStorageTime;
	@BindView(R.id.tv_storage_name)
	TextView                mTvStorageName;
	@BindView(R.id.img_is_choice)
	ImageView               mImgIsChoice;
	@BindView(R.id.tv_is_default)
	TextView                mTvIsDefault;
	@BindView(R.id.tv_person_name)
	TextView                mTvPersonName;
	@BindView(R.id.img_arrow_address_right)
	ImageView               mImgArrowAddressRight;
	@BindView(R.id.rl_customer_address)
	RelativeLayout          mRlCustomerAddress;
	@BindView(R.id.tv_transport_type)
	TextView                mTvTransportType;
	@BindView(R.id.tv_transport_detail)
	TextView                mTvTransportDetail;
	@BindView(R.id.tv_shipping_des)
	TextView                mTvShippingDes;
	@BindView(R.id.ll_transport_container)
	LinearLayout            mLlTransportContainer;
	@BindView(R.id.ll_transport_all)
	LinearLayout            mLlTransportAll;
	@BindView(R.id.rl_tariff)
	RelativeLayout mRlTariff;
	@BindView(R.id.tv_apply_price)
	TextView                mTvApplyPrice;
	@BindView(R.id.tv_apply_price_notice)
	TextView                mTvApplyPriceNotice;
	@BindView(R.id.tv_transport_insurance)
	TextView                mTvTransportInsurance;
	@BindView(R.id.tv_transport_insurance_notice)
	TextView                mTvTransportInsuranceNotice;
	@BindView(R.id.rl_insurance)
	RelativeLayout          mRlInsurance;
	@BindView(R.id.tv_product_price)
	TextView                mTvProductPrice;
	@BindView(R.id.tv_realy_price_notice)
	TextView                mTvRealyPriceNotice;
	@BindView(R.id.tv_product_tarrif_price)
	TextView                mTvProductTarrifPrice;
	@BindView(R.id.tv_product_tarrif_notice)
	TextView                mTvProductTarrifNotice;
	@BindView(R.id.tv_shipping_tarrif_price)
	TextView                mTvShippingTarrifPrice;
	@BindView(R.id.tv_shipping_tarrif_notice)
	TextView                mTvShippingTarrifNotice;
	@BindView(R.id.rl_counter)
	RelativeLayout          mRlCounter;
	@BindView(R.id.tv_pavkage_apply_price)
	TextView                mTvPavkageApplyPrice;
	@BindView(R.id.tv_pavkage_real_price)
	TextView                mTvRealPrice;
	@BindView(R.id.tv_pavkage_item_count)
	TextView                mTvPavkageItemCount;
	@BindView(R.id.tv_prospect_price)
	TextView                mTvProspectPrice;
	@BindView(R.id.tv_prospect_price_des)
	TextView mTvProspectPriceDes;
	@BindView(R.id.tv_prospect_weight)
	TextView                mTvProspectWeight;
	@BindView(R.id.ll_comment_all)
	LinearLayout            mLlCommentAll;
	@BindView(R.id.ll_comment_container)
	LinearLayout            mLlCommentContainer;
	@BindView(R.id.rl_parcle_detail_bottom)
	RelativeLayout          mRlParcleDetailBottom;
	@BindView(R.id.tv_address_name)
	TextView                mTvAddressName;
	@BindView(R.id.tv_address_detail_foot)
	TextView      mTvAddressDetailFoot;
	@BindView(R.id.tv_trace)
	TextView                mTvTrace;
	@BindView(R.id.tv_transport_insurance_text)
	TextView                mTvTransportInsuranceText;
	@BindView(R.id.tv_apply_price_text)
	TextView                mTvApplyPriceText;
	@BindView(R.id.tv_split_parcel)
	TextView                mTvSplitParcel;
	@BindView(R.id.tv_account_balance)
	TextView                mTvAccountBalance;
	TextView                mTvAccountBalancePayType;
	@BindView(R.id.tl_to_input_id)
	RelativeLayout          mTlToInputId;
	@BindView(R.id.tv_id_card_name)
	TextView mTvIdCardName;
	TextView              tvCoupon;
	@BindView(R.id.tv_send_fu)
	TextView mTvSendFu;
	@BindView(R.id.tv_commint_send_package)
	TextView                mTvCommintSendPackage;
	@BindView(R.id.ll_balance_container)
	RelativeLayout          mLlBalanceContainer;
	@BindView(R.id.tv_insurance_parcel)
	TextView                mTvInsuranceParcel;
	@BindView(R.id.tv_availability_time)
	TextView                mTvAvailabilityName;
	@BindView(R.id.tv_forecast_carriage)
	TextView                mTvForecastCarriage;
	@BindView(R.id.tv_forecast_weight)
	TextView                mTvForecastWeight;
	@BindView(R.id.rl_gift_address)
	RelativeLayout          mRlGiftAddress;
	@BindView(R.id.rl_parcel_compensate)
	RelativeLayout          mRlParcelCompensate;
	/**
	 * Title text chosen by showTitle and initOtherType. It is also passed to the demand detail
	 * screen as its back title.
	 */
	private   String        mTitleName;
	private ShareManager2Friend mShareManager2Friend;
	private   StickyListHeadersListView mBody;
	private   LinearLayout      mHeaderView;
	private   View                foot;

	private List<CsParcel.ParcelItemList> mParcelItems;
	private OpenListView mShareListView;
	/**
	 * One key is used twice: once for the bundle extra, and once for the serialized parcel inside
	 * that bundle.
	 */
	public static final String PARCEL_BEAN  = "parcel_beal";
	/**
	 * Compensation text stored by showCompenstateState and passed unchanged to
	 * CompensateInfoActivity when the compensate row is tapped.
	 */
	private              String              mCompenstateInfo;
	private           String mFromWhere;
	public static final String PARCEL_ID    = "parcel_id";
	public static final String FROM_WHERE   = "from_where";
	private CsAddress.CustomerAddress mCustomerAddress;
	private String sWaitReceive;
	private String sWaitOut;
	private String sSended;
	private String sToSend;
	private String sTopay;
	/**
	 * Set from the selected shipping method in showShippingMethodInsurance. sendPackage asks the
	 * presenter to check the ID card only while this is true.
	 */
	private boolean mNeedIdCard;
	private float mPureFee;
	/**
	 * Request code for the address editor opened from tv_edit_address. A RESULT_OK reply reloads
	 * the screen through mPresenter.onStart.
	 */
	private int mGiftAddressCode = 1003;
	/**
	 * Request code for the insurance declaration screen. Like mGiftAddressCode, a RESULT_OK reply
	 * reloads the screen.
	 */
	int declareCode=93;

	@Override
	protected int getViewResId() {
		return R.layout.activity_package_detail;
	}

	@Override
	public View setInitView() {
		super.setInitView();
		// The header and footer are added here, before any adapter is set by setParcelsItme.
		mBody = (StickyListHeadersListView) mRootView.findViewById(R.id.lv_body);
		mHeaderView = (LinearLayout) View.inflate(this, R.layout.view_package_detail_header, null);
		mBody.addHeaderView(mHeaderView);

		// The footer is kept in a field so that hitFoot can remove this exact view later.
		foot = View.inflate(this, R.layout.view_parcel_detail_foot, null);
		mBody.addFooterView(foot);
		ArrayList<ParcelItemBean> data = new ArrayList<>();
		data.add(new ParcelItemBean());
		return mRootView;
	}

	@Override
	public void initView() {
		hintIVRight();
		// A missing extra gives parcel id 0, which is passed straight to the presenter.
		long       parcelId   = getIntent().getLongExtra(PARCEL_ID, 0);
		mFromWhere = getIntent().getStringExtra(FROM_WHERE);
		// With no origin given, the main package tab name becomes the back label shown by
		// initTitle.
		if (TextUtils.isEmpty(mFromWhere)) {
			mFromWhere = getString(R.string.main_package_tab_string);
		}
		Bundle bundleExtra = getIntent().getBundleExtra(PARCEL_BEAN);
		mTitleName = "";
		sWaitReceive = getString(R.string.String_waite_receive);
		sWaitOut = getString(R.string.String_waite_out);
		sSended = getString(R.string.String_sended);
		sToSend = getString(R.string.String_parcel_goto_send);
		sTopay = getString(R.string.String_parcel_goto_pay);
		if (bundleExtra != null) {
				CsParcel.Parcel serializable = (CsParcel.Parcel) bundleExtra.getSerializable(PARCEL_BEAN);
		}
		// Clears the current coupon on the shared PayMethodManager, so a coupon picked before this
		// screen opened does not carry into this parcel.
		PayMethodManager.getInstance(this).setCurrentCoupon(null);
		// Presenter and model must both exist before setVM hands them this view. All later
		// callbacks read mPresenter.
		mPresenter = new PackageDeatilPresent(parcelId);
		mModel = new PackageDetailModel();
		mPresenter.setVM(this, mModel);

	}


	@Override
	public void showTitle(CsParcel.Parcel parcel) {
		int status = parcel.getState();

		switch (status) {
			case 0:
				mTitleName = sTopay;
				mRlParcleDetailBottom.setVisibility(View.VISIBLE);
				initOtherType(parcel);
				break;
			case 1:
				mTitleName = sWaitReceive;
				initOtherType(parcel);
				break;
			case 2:
				mTitleName = sToSend;
				mRlParcleDetailBottom.setVisibility(View.VISIBLE);
				initOtherType(parcel);
				break;
			case 3:
				mTitleName = sWaitOut;
				break;
			case 4:
				mTitleName = sWaitOut;
				break;
			case 5:
				mTitleName = sSended;
				break;
			default:
				break;
		}
		initTitle(mFromWhere, mTitleName, "");
		hintIVRight();
	}

	private void initOtherType(CsParcel.Parcel parcel) {
		//状态微送货时，  等待用户填写地址0=未过期，1=已过期  ，bagstatus =1 是已填地址，0 是未填地址
		if (parcel.getType() == 4) {
			// Any bagstatus above 0 gives the had-sent title whether or not the parcel is expired.
			// Only bagstatus <= 0 splits on expiry: expired gives the time-out title, not expired
			// gives sToSend.
			if (parcel.getIsexpiry() ==1 & parcel.getBagstatus() > 0) {  //已填地址的话无论过期和未过期都不显示等待用户填写地址
				mTitleName = getString(R.string.string_had_send_fu);
			} else if (parcel.getIsexpiry() ==1 & parcel.getBagstatus() <= 0) {
				mTitleName = getString(R.string.string_parcel_time_out);
			} else if (parcel.getIsexpiry() != 1 & parcel.getBagstatus() > 0) {
				mTitleName = getString(R.string.string_had_send_fu);
			} else if (parcel.getIsexpiry() != 1 & parcel.getBagstatus() > 0 ? false : true) {
				mTitleName = sToSend;
			}
		}
	}

	@Override
	public void hintHeader() {
		mRlCustomerAddress.setVisibility(View.GONE);
		mLlTransportAll.setVisibility(View.GONE);
		mRlCounter.setVisibility(View.GONE);
		mRlParcleDetailBottom.setVisibility(View.GONE);
	}


	@Override
	public void setTraceVisibility(boolean visibility, List<CsParcel.ParcelItemList> items) {
		// INVISIBLE rather than GONE keeps the trace link's space in the title bar when it is
		// hidden.
		mTvTrace.setVisibility((visibility ? View.VISIBLE : View.INVISIBLE));//right title
		mTvTrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.traceShiping();
			}
		});
		// Quantities are summed over all items, so one item with qty 2 counts the same as two
		// items with qty 1. items must be non-null.
		int effect_quantity = 0;
		for (CsParcel.ParcelItemList item : items) {
			effect_quantity += item.getQty();
		}
		//合单拆单
		if (effect_quantity >= 2 && mPresenter.getParcel().getType() != 2
				&&mPresenter.getParcel().getType()!=4) {
			final     CsParcel.Parcel parcel = mPresenter.getParcel();
			switch ((int) parcel.getState()) {
				case 0://待付款
				case 2://待发货
					mTvSplitParcel.setVisibility(View.VISIBLE);
					mTvSplitParcel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							toParcelSplit(parcel);
						}
					});
					break;

			}
		}
	}

	private void toParcelSplit(CsParcel.Parcel parcel) {
		final Bundle bundle = new Bundle();
		// The parcel is wrapped in a bundle, and that bundle is put under the same PARCEL_IREM
		// key. The receiving screen therefore has to read the bundle first and then the parcel
		// from it.
		bundle.putSerializable(ParcelSplitActivity.PARCEL_IREM, parcel);
		Intent intent = new Intent(PackageDetailActivity.this, ParcelSplitActivity.class);
		intent.putExtra(ParcelSplitActivity.PARCEL_IREM, bundle);
		startActivity(intent);
	}

	@Override
	public void hitFoot() {
		mRlParcleDetailBottom.setVisibility(View.VISIBLE);
		mBody.removeFooterView(foot);
		TextView textView = new TextView(this);
		textView.setBackgroundColor(getResources().getColor(R.color.default_bg));
		int height = UIUtils.dip2px(10);
		textView.setHeight(height);
		mBody.addFooterView(textView);
	}

	@Override
	public void showComment(List<CsParcel.ParcelMessage> comments) {
		// A null or empty list hides the whole comment section and leaves the old rows in place.
		if (comments == null || comments.size() <= 0) {
			mLlCommentAll.setVisibility(View.GONE);
			return;
		}
		mLlCommentAll.setVisibility(View.VISIBLE);
		// Old rows are cleared first, so calling this again replaces the comments instead of
		// appending to them.
		mLlCommentContainer.removeAllViews();
		for (int i = 0; i < comments.size(); i++) {
			final CsParcel.ParcelMessage message = comments.get(i);
			View commentView = View.inflate(this, R.layout.item_parcel_comment, null);
			TextView  name        = (TextView) commentView.findViewById(R.id.tv_comment_name);
			TextView  time        = (TextView) commentView.findViewById(R.id.tv_comment_time);
			TextView  content     = (TextView) commentView.findViewById(R.id.tv_comment_content);
			name.setText(message.getFromRole());
			time.setText(message.getCreateTime());
			content.setText(message.getContent());
			mLlCommentContainer.addView(commentView);
		}
	}


	@Override
	public void showHeader(CsParcel.Parcel parcel, String wareHouse, boolean outStore) {
		String parcleType = "";
		if (parcel != null) {

			mTvPackageNumber.setText(getString(R.string.package_number) + parcel.getParcelNumber());
			switch ((int) parcel.getType()) {
				case 1:
				case 5:
					mTvCommintSendPackage.setText(getString(R.string.String_submit_send));
					parcleType = getString(R.string.package_type_order);
					break;
				case 2://转运
					parcleType = getString(R.string.package_type_transport);
					break;
				case 3:
					parcleType = getString(R.string.package_type_direct);
					break;
				case 4:
					mTvCommintSendPackage.setText(getString(R.string.String_submit_send));
					parcleType = getString(R.string.parcel_type_gift);
					//微送货
					mTvAvailabilityName.setVisibility(TextUtils.isEmpty(parcel.getExpiryDate()) || !showDate(parcel) ? View.GONE : View.VISIBLE);
					mTvAvailabilityName.setText(getString(R.string.string_availabe_time) + parcel.getExpiryDate());
					// The send button appears only when PackageDeatilPresent.isGab is 1 and the
					// state is 0 or 2. The expiry test after it reads the presenter's parcel and
					// can hide the button again. Example: isGab 1, state 2, isexpiry 1 ends GONE.
					if (PackageDeatilPresent.isGab == 1) {
						if (isWaitForSend(parcel)) {
							mTvSendFu.setVisibility(View.VISIBLE);
						}
					}//1表示过期 ，其他表示未过期
					if (mPresenter.getParcel().getIsexpiry()==1) {
						mTvSendFu.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
			mTvPackageType.setText(getString(R.string.package_type) + parcleType);

			String instoreTime = parcel.getInstoreTime();
			// An empty in-store time hides the row, although its text is still set below. outStore
			// false leaves the out-store row as it was.
			if ("".equals(instoreTime)) {
				mTvInStorageTime.setVisibility(View.GONE);
			}
			if (outStore) {
				mTvOutStorageTime.setVisibility(View.VISIBLE);
				String out = getString(R.string.package_out_house_time) + parcel.getOutstoreTime();
				mTvOutStorageTime.setText(out);
			}
			String inTime = getString(R.string.package_in_house_time) + instoreTime;
			mTvInStorageTime.setText(inTime);
			if (wareHouse != null) {
				mTvStorageName.setText(getString(R.string.package_house_location) + wareHouse);
			}
		}
	}

	private boolean isWaitForSend(CsParcel.Parcel parcel) {
		// States 0 and 2 are the ones showTitle labels as to-pay and to-send.
		return parcel.getState() == 2 || parcel.getState() == 0;

	}

	@Override
	public void showCustomerAddress(CsAddress.CustomerAddress address) {
		// Stored for later use: the ID-card name in showIdNumber and onActivityResult, and the
		// address editor.
		mCustomerAddress = (CsAddress.CustomerAddress) address;

		//微送货地址
		if (mPresenter.getParcel().getType() == 4 & address.getAddressId()==0) {
			mRlGiftAddress.setVisibility(View.VISIBLE);
			mRlCustomerAddress.setClickable(false);
			mImgArrowAddressRight.setVisibility(View.GONE);
			mRlCustomerAddress.setVisibility(View.VISIBLE);
			mRlCounter.setVisibility(View.VISIBLE);
			mTvShippingDes.setText(getString(R.string.package_transport_type));
			mTvShippingDes.setTextColor(getResources().getColor(R.color.gray_02));
		}

		// Builds "name,phone  postcode" on line one and "street,region" on line two. Example: name
		// A, phone 1, postcode P, street S, region R gives "A,1  P\nS,R".
		String address2 = address.getName() + "," + address.getPhone() + "  " + address.getPostcode()
				+ "\n";

		address2 += (address.getStreet() + "," + address.getRegion());
		showAddress(address2);
	}

	public void showAddress(String address) {
		// Null becomes "". Only commas and newlines are removed before the emptiness test, so an
		// address made only of separators shows the tips text instead.
		address = (address == null || "".equals(address) ? "" : address);
		if (TextUtils.isEmpty(address.replaceAll(",", "").replaceAll("\n", ""))) {
			mTvPersonName.setText(getString(R.string.String_parcel_item_address_tips));
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder(address);
			// Colors everything before the first newline, which is the name/phone/postcode line.
			// showCustomerAddress always includes that newline.
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_parcel)), 0, address.indexOf("\n"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			mTvPersonName.setText(ssb);
		}
	}


	@Override
	public void showShippingMethods(List<CsParcel.MerchantParcelShippingMethodList> methods) {
		// One listener instance serves every row. It reads the shipping method from each row's
		// tag.
		TransportClickListener listener = new TransportClickListener();
		mLlTransportContainer.removeAllViews();
		// A null list leaves the container empty and the submit button as it was. An empty list
		// disables submit and clears the estimate price, because showEstimatePrice treats 0 as no
		// price.
		if (methods != null) {
			if (methods.size() == 0) {//商品不支持该国国流配送
				mTvCommintSendPackage.setEnabled(false);
				showEstimatePrice(0.0F);
			}
			for (int i = 0; i < methods.size(); i++) {
				ViewGroup inflate = (ViewGroup) View.inflate(this, R.layout.view_item_transport_parcel, null);
				inflate.setOnClickListener(listener);
				TextView child2 = (TextView) inflate.findViewById
						(R.id.tv_transport_des);
				TextView child3 = (TextView) inflate.findViewById
						(R.id.tv_transport_detail);
				CsParcel.MerchantParcelShippingMethodList shippingMethod = methods.get(i);
				// The first line of the method string becomes the title, and the remaining lines
				// are rejoined with newlines as the detail. Example: "A\nB\nC" gives title "A" and
				// detail "B\nC", with no trailing newline.
				String[] split  = shippingMethod.getShippingmethodstring().split("\n");
				String   title  = "";
				String   detail = "";
				if (split.length >= 1) {
					title = split[0];
					if (split.length >= 2) {
						for (int j = 1; j < split.length; j++) {
							if (j == split.length - 1) {
								detail += split[j];
							} else {
								detail += split[j] + "\n";
							}
						}
					}
				}
				child2.setText(title);
				child3.setText(detail);
				// The tag carries the method to TransportClickListener and to
				// showShippingMethodInsurance, which matches rows by its id.
				inflate.setTag(shippingMethod);
				mLlTransportContainer.addView(inflate);
				// The first row is clicked as soon as it is added, before the later rows exist.
				// TransportClickListener then passes it to the presenter unless the bag status is
				// above 0.
				if (i == 0) {
					inflate.callOnClick(); //select default shipping method
				}
			}
		}
	}


	@Override
	public float getPureFee() {
		return mPureFee;
	}

	@Override
	public void showBalanceAndPayType(final String result) {
		// The text update runs as a task posted through UIUtils rather than inline.
		UIUtils.postTaskSafely(new Runnable() {
			@Override
			public void run() {
				mTvAccountBalance.setVisibility(View.VISIBLE);
				mTvAccountBalance.setText(result);
			}
		});
	}

	@Override
	public void showProductInfo(int count, float declarePrice) {
		// Amounts are formatted with the presenter's currency code. The real price is the parcel
		// subtotal.
		mTvPavkageApplyPrice.setText(getString(R.string.package_declare_price, UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), declarePrice)));
		float realPrice = mPresenter.getParcel().getSubtotal();
		mTvRealPrice.setText(getString(R.string.package_price_realy, UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), mPresenter.getParcel().getSubtotal())));
		// The real price is shown only for types 1, 4 and 5. A count of 0 leaves the count text
		// unchanged.
		mTvRealPrice.setVisibility((mPresenter.getParcel().getType() == 1 | mPresenter.getParcel().getType() == 4|mPresenter.getParcel().getType()==5
				? View.VISIBLE : View.GONE));//1=订单包, 5是订单子包
		if (count != 0) {
			mTvPavkageItemCount.setText(getString(R.string.package_product_count, count));
		}
	}

	@Override
	public void showTransportInfo(String name, String detail) {
		mTvTransportType.setText(name);
		mTvTransportDetail.setText(detail);
	}

	public String getTitel() {
		return mTitleName;
	}

	@Override
	public void setParcelsItme(List<CsParcel.ParcelItemList> itemBeans, int parcelType) {
		// Kept so that the send screen opened by onClick() receives the same items.
		mParcelItems = itemBeans;
			// Types 1, 3, 4 and 5 get non-sticky, clickable headers. The adapter is chosen by the
			// first item's type: "0" selects SalesOrderItemsAdapter and anything else selects
			// DemandItemsAdapter. An empty list sets no adapter. Type 2 always uses
			// TransferItemsAdapter, and any other type sets none.
			switch (parcelType) {
				case 1:
				case 3:
				case 4:
				case 5:
					mBody.setAreHeadersSticky(false);
					// Header taps go to onHeaderClick, which opens the order or demand behind that
					// group.
					mBody.setOnHeaderClickListener(this);
					if (itemBeans.size() > 0) {
						if ("0".equals(itemBeans.get(0).getType())){
							mBody.setAdapter(new SalesOrderItemsAdapter(this, itemBeans));
						} else{
							if (itemBeans.size() > 0) {
								mBody.setAdapter(new DemandItemsAdapter(this, itemBeans));
							}
						}
					}
					break;
				case 2://转运
					mBody.setAdapter(new TransferItemsAdapter(this, itemBeans));
					break;
		}
	}

	@Override
	public void showParcelAddress(CsAddress.CustomerAddress address) {
		// Footer address: "name,phone" on the first line, then street and region on separate
		// lines.
		mTvAddressName.setText(address.getName() + "," + address.getPhone());
		String addressStr = address.getStreet() + "\n" + address.getRegion();
		mTvAddressDetailFoot.setText(addressStr);
	}

	@Override
	public void showEstimatePrice(float price) {
		// Zero or negative prices clear the text instead of showing a formatted amount.
		if (price > 0.0F) {
			mTvProspectPrice.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), price));
		} else {
			mTvProspectPrice.setText("");
		}
	}

	@Override
	public void showEstimateWeight(float weight) {
		// The weight text is followed by the tips text. The span grays from where the tips start
		// to start plus their length. Example: 5 chars of weight text and 4 of tips give a gray
		// span over 5..9.
		String tips      = getString(R.string.package_weight, weight) + getString(R.string.package_weight_tips);
		int    end_index = tips.indexOf(getString(R.string.package_weight_tips));
		end_index += getString(R.string.package_weight_tips).length();
		SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999)), end_index - getString(R.string.package_weight_tips).length(), end_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTvProspectWeight.setText(ssb);
		// A zero weight clears the text after it was built, so nothing is shown.
		if (weight == 0.0F) {
			mTvProspectWeight.setText("");
		}
	}

	@Override
	public void showInsurance(CsParcel.MerchantParcelShippingMethodList shippingMethod) {
		// Re-enables submit, which an empty shipping list or the gift-share layout may have
		// disabled.
		mTvCommintSendPackage.setEnabled(true);
		// The insurance entry appears only for state 2 with a nonzero valuealert. Every other case
		// hides it.
		if (mPresenter.getParcel().getState() == 2 && shippingMethod.getValuealert() != 0) {
			mTvInsuranceParcel.setVisibility(View.VISIBLE);
			mTvInsuranceParcel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					insurance();
				}
			});
		} else {
			mTvInsuranceParcel.setVisibility(View.GONE);
		}

	}

	public void insurance() {
		Intent intent = new Intent(PackageDetailActivity.this, InsuranceDeclarationActivity.class);
		intent.putExtra("currency_id", mPresenter.getCurrencyCode());
		intent.putExtra(InsuranceDeclarationActivity.PARCLE_ID, mPresenter.getParcel().getParcelId());
		// Result handling is in onActivityResult: a RESULT_OK reply under declareCode reloads the
		// screen.
		startActivityForResult(intent,declareCode);
	}


	@OnClick(R.id.rl_customer_address)
	public void pickAddress() {
		mPresenter.choiceAddress();
	}

	@OnClick(R.id.tv_commint_send_package)
	public void sendPackage() {
		// When an ID card is needed, payment starts only if checkIdCard returns true. Otherwise it
		// starts directly.
		if (mNeedIdCard) {
			if (mPresenter.checkIdCard()) {
				mPresenter.toPay();
			}
		} else {
			mPresenter.toPay();
		}
	}

	@OnClick(R.id.tv_account_balance)
	public void pickPayType() {
		mPresenter.switchPayType();
	}

	@OnClick(R.id.rl_parcel_compensate)
	public void showParcelCompensateInfo() {
		Intent it = new Intent(this, CompensateInfoActivity.class);
		it.putExtra(CompensateInfoActivity.CONTENT, mCompenstateInfo);
		startActivity(it);
	}

	@OnClick(R.id.tl_to_input_id)
	public void inputIdNumber() {
		mPresenter.inputIdNumber();
	}

	@Override
	@OnClick(R.id.tv_edit_address)
	public void onClick(View view) {
		// The base class sees every click first. Only tv_edit_address is handled here.
		super.onClick(view);
		switch (view.getId()) {
			//微送货编辑地址
			case R.id.tv_edit_address:
				Intent intent = new Intent(PackageDetailActivity.this, AddNewAddressActivity.class);
				// The editor gets the parcel id and the last address from showCustomerAddress,
				// which is null if that callback has not run yet.
				intent.putExtra("PARCEL_ID", mPresenter.getParcel().getParcelId());
				Bundle bundle = new Bundle();
				bundle.putSerializable("address",mCustomerAddress);
				intent.putExtras(bundle);
				startActivityForResult(intent, mGiftAddressCode);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.tv_send_fu)
	public void onClick() {
		Intent it = new Intent(this,SendFuActivity.class);
		Bundle bundle= new Bundle();
		if (mParcelItems!=null) {
			// The items are added only after setParcelsItme has set them. The whole parcel object
			// goes under the PARCEL_ID key.
			bundle.putSerializable(SendFuActivity.DATA, (Serializable) mParcelItems);
		}
		bundle.putSerializable(SendFuActivity.PARCEL_ID,mPresenter.getParcel());
		it.putExtras(bundle);
		startActivity(it);
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
		StickyListHeadersAdapter                         mAdapter = l.getAdapter();
		// The item at the header's position identifies the group that was tapped.
		CsParcel.ParcelItemList  tob = (CsParcel.ParcelItemList) mAdapter.getItem(itemPosition);
		topDetail(tob);

	}

	private void topDetail(CsParcel.ParcelItemList tob) {
	   // Nothing opens for type 2. Item type "0" opens the order by its sales order id. Any other
	   // type is parsed as an integer into a Require whose sales require id is the parcel item id.
	   // A non-numeric type makes Integer.valueOf throw.
	   if (mPresenter.getParcel().getType()!=2) {//转运
		   if ("0".equals(tob.getType())) {
			   Intent intent = new Intent(this, OrderDetailPayedActivity.class);
			   intent.putExtra("bean", (long) tob.getSalesOrderId());
			   startActivity(intent);
		   } else {
			   CsUser.Require require = CsUser.Require.newBuilder().setType(Integer.valueOf(tob.getType())).setSalesRequireId(tob.getParcelitemid()).build();
			   Intent     intent      = new Intent(this, DemandsDetailActivity.class);
			   intent.putExtra("title_back", getTitel());
			   intent.putExtra("demand_bean", require);
			   startActivity(intent);
		   }
	   }
	}

	@Override
	public void showShippingMethodInsurance(int isShow, float maxdeclaredvalue, float declareValue, float premiumrate, float premium,float shippingid,CsParcel.SelectShippingMethodReponse response) {
		CsParcel.MerchantParcelShippingMethodList selectShippingMethod =null;
		// Every row is unchecked, then the row whose tag id equals shippingid is checked. If no id
		// matches, nothing is checked and the ID-card and tariff part below is skipped, which
		// leaves mNeedIdCard unchanged.
		for (int i = 0; i < mLlTransportContainer.getChildCount(); i++) {
			View child0 = mLlTransportContainer.getChildAt(i);
			RadioButton radioButton= (RadioButton) child0.findViewById(R.id.rb_check_state);
			radioButton.setChecked(false);
			CsParcel.MerchantParcelShippingMethodList   child    = (CsParcel.MerchantParcelShippingMethodList) child0.getTag();
			if (shippingid==child.getParcelshippingmethodid()) {
				radioButton.setChecked(true);
				selectShippingMethod = child;
			}
		}
		// Only isShow == 1 shows the insurance row, filled with the maximum declared value, the
		// declared value, the premium rate and the premium.
		if (isShow==1) {
			mRlInsurance.setVisibility(View.VISIBLE);
			mTvApplyPriceNotice.setText(getString(R.string.package_apply_price_detail, UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), maxdeclaredvalue)));
			mTvApplyPrice.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), declareValue));
			mTvTransportInsuranceNotice.setText(getString(R.string.package_shipping_insurance_detail, premiumrate));
			mTvTransportInsurance.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), premium));
		} else {
			mRlInsurance.setVisibility(View.GONE);
		}

		if (selectShippingMethod!=null&&response!=null){
			boolean isNeedIdCard = selectShippingMethod.getIsneedidcard() == 1;
			mTlToInputId.setVisibility(isNeedIdCard? View.VISIBLE :View.GONE);
			mNeedIdCard = isNeedIdCard;
			// isneedduty 0 hides the tariff row. Any other value shows the subtotal quota, the
			// product subtotal, the duty rate, and the product and shipping duty from the
			// response.
			if (selectShippingMethod.getIsneedduty()==0){
				mRlTariff.setVisibility(View.GONE);
			}else{
				mRlTariff.setVisibility(View.VISIBLE);
				mTvRealyPriceNotice.setText(getResources().getString(R.string.package_product_realy_price_note, UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), selectShippingMethod.getParcelsubtotalquota())));
				mTvProductPrice.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), mPresenter.getParcel().getSubtotal()));
				mTvProductTarrifNotice.setText(getString(R.string.package_product_tarrif_note, response.getDuty()));
				mTvProductTarrifPrice.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), response.getProductduty()));
				mTvShippingTarrifNotice.setText(getString(R.string.package_shipping_tarrif_note, response.getDuty()));
				mTvShippingTarrifPrice.setText(UIUtils.getCurrency(this, mPresenter.getCurrencyCode(), response.getShippingduty()));
			}
		}
	}

	@Override
	public void showIdNumber(boolean show,String idcard) {
		// The masked number is shown after the current address name, or after "" when no address
		// is stored yet.
		mTlToInputId.setVisibility(show?View.VISIBLE:View.GONE);
		String userName="";
		if (mCustomerAddress!=null){
			userName = mCustomerAddress.getName();
		}
		setIdCardNum(userName,idcard);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Address result: the picked address is copied into a new one whose region is its full
		// region name. Type-4 parcels save it to the server. Other types hide the ID row, store
		// the address and ID data in the presenter, and redisplay the address.
		if (requestCode == 0x1012
				&& resultCode == 0x64) {
			if (data != null) {
				CsAddress.CustomerAddress address = (CsAddress.CustomerAddress) data.getExtras().getSerializable("address");
				final CsAddress.CustomerAddress toBuilderAddress = (CsAddress.CustomerAddress) address;
				CsAddress.CustomerAddress newBuildAddress = CsAddress.CustomerAddress.newBuilder()
						.setAddressId(toBuilderAddress.getAddressId()).setIdCard(toBuilderAddress.getIdCard())
						.setIdcardbackimage(toBuilderAddress.getIdcardbackimage()).setIdcardfrontimage(toBuilderAddress.getIdcardfrontimage()).setIsDefault(toBuilderAddress.getIsDefault())
						.setName(toBuilderAddress.getName()).setPhone(toBuilderAddress.getPhone()).setPostcode(toBuilderAddress.getPostcode()).setRegion(toBuilderAddress.getFullRegionName()).setStreet(toBuilderAddress.getStreet())
						.build();
				if (mPresenter.getParcel().getType() == 4 ) {
				submitEditAddressParcelType(address);
				} else{
				mTlToInputId.setVisibility(View.GONE);
				String top = data.getStringExtra("topText");
				String detail = data.getStringExtra("addressText");
				int addressID = data.getIntExtra("addressId", 0);
				mPresenter.setAddress(newBuildAddress);
				mPresenter.setIdInfo(newBuildAddress.getIdCard(), newBuildAddress.getIdcardfrontimage(), newBuildAddress.getIdcardbackimage());
				showCustomerAddress(newBuildAddress);
			}
		}
		}
		if (requestCode == 0x0 && resultCode == 0x1011) {//coupon select
			if (data != null) {
				mPresenter.setCouponsAndCalc(true);
			}
		}
		// ID-card result: the masked number is shown and the front image, back image and number
		// are stored in the presenter.
		if (requestCode == 0x0b && resultCode == RESULT_OK) {
			String face = data.getStringExtra("id_card_front");
			String back = data.getStringExtra("id_card_back");
			String idcard = data.getStringExtra("id_card_number");
			String userName="";
			if (mCustomerAddress!=null){
				userName = mCustomerAddress.getName();
			}
			setIdCardNum(userName,idcard);
			mPresenter.setIdInfo(idcard, face, back);
		}
		// A RESULT_OK reply from the gift-address editor or the insurance declaration reloads the
		// whole screen.
		if((requestCode==mGiftAddressCode|requestCode==declareCode)&& resultCode==RESULT_OK){
			mPresenter.onStart();//刷新页面
		}if (mShareManager2Friend != null) {
			mShareManager2Friend.onActivityResult(requestCode,resultCode,data);
		}
	}

	private void setIdCardNum(String userName,String idcard) {
		StringBuilder temp = new StringBuilder();
		// The first 6 characters are kept and each later one becomes '*'. IDs of 6 or fewer
		// characters are shown unchanged. Example: name A and "123456789" give "A  123456***".
		if (idcard.length() > 6) {
			temp.append(idcard.substring(0, 6));
			for (int i = 6; i < idcard.length(); i++) {
				temp.append("*");
			}
		} else {
			temp.append(idcard);
		}
		temp.insert(0,userName+"  ");
		mTvIdCardName.setText(temp.toString());
	}

	@Override
	public  void showParcleDialog(String message, final int type,String cancelText) {
		// Type 1 labels and wires the positive button for splitting, and type 2 for re-declaration
		// through insurance(). Any other type gets a plain confirm that only dismisses.
		String split_text = getString(R.string.package_split_parcel);
		String re_declaration =getString(R.string.package_re_declaration);
		String positiveString =getString(R.string.confirm);
		switch (type){
			case 1:
				positiveString = split_text;
				break;
			case 2:
				positiveString = re_declaration;
				break;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.create().setCanceledOnTouchOutside(false);
		builder.setMessage(message);
		builder.setPositiveButton(positiveString,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (type){
					case 1:
						toParcelSplit(mPresenter.getParcel());
						break;
					case 2:
						insurance();
						break;
				}
				dialog.dismiss();
			}
		});
		// The cancel button is added only when cancelText is not "".
		if (!"".equals(cancelText)) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

		// The dialog shown is this second create(), which is why it sets canceledOnTouchOutside
		// again.
		CustomDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void showFuGiftShipping(boolean showShareMethods) {
		mLlTransportContainer.removeAllViews();
		mRlCustomerAddress.setVisibility(View.GONE);
		mRlCounter.setVisibility(View.GONE);
		mTvShippingDes.setText(getString(R.string.send_friend_for_address));
		mTvShippingDes.setTextColor(Color.BLACK);
		mTvShippingDes.setVisibility(View.VISIBLE);
		mTvCommintSendPackage.setEnabled(false);
		// With sharing not requested or bagstatus above 0, only the description is hidden, and the
		// item info block is pulled up by 8dp.
		if (!showShareMethods | mPresenter.getParcel().getBagstatus() > 0) {
			mTvShippingDes.setVisibility(View.GONE);
			View               mRlItemInfo = mHeaderView.findViewById(R.id.rl_item_info);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlItemInfo.getLayoutParams();
			params.setMargins(0, UIUtils.dip2px(-8), 0, 0);
			mHeaderView.updateViewLayout(mRlItemInfo, params);
		} else {
			mShareListView = new OpenListView(this);
			View tempView=View.inflate(this, R.layout.invite_item, null);
			mShareListView.addFooterView(tempView);
			(tempView.findViewById(R.id.invite_item_logo_iv)).setVisibility(View.GONE);
			TextView text = (TextView) (tempView.findViewById(R.id.invite_item_name_tv));
			text.setText(R.string.string_my_receive_address);
			tempView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// callOnClick runs the address row's listener, which reaches pickAddress, even
					// though the row is hidden above.
					mRlCustomerAddress.callOnClick();
				}
			});
			View line = new View(this);
			line.setBackgroundResource(R.color.divide_line);
			mLlTransportContainer.addView(line,new ViewGroup.LayoutParams(ViewGroup.LayoutParams
					.MATCH_PARENT,UIUtils.dip2px(1.0f)));
			mLlTransportContainer.addView(mShareListView);
			// The share manager is created only in this branch, so onActivityResult forwards
			// results only after the share list was built.
			mShareManager2Friend = new ShareManager2Friend(this);
			Integer[]        methods   = new Integer[]{0,1,4,6,8};
			mShareManager2Friend.setmMethods(Arrays.asList(methods));
			mShareManager2Friend.initView(mShareListView,this);
			ShareFriendsBean response = new ShareFriendsBean();
			response.setTitle(getString(R.string.share_friend_title));
			response.setInfo(getString(R.string.share_friend_info));
			// The shared link is the parcel's init-address URL.
			response.setUrl(mPresenter.getParcel().getInitaddressurl());
			mShareManager2Friend.setShareInfo(response);
		}
	}

	@Override
	public void showCompenstateState(boolean compenstated,String compenstateText) {
		mCompenstateInfo = compenstateText;
		mRlParcelCompensate.setVisibility(compenstated? View.VISIBLE :View.GONE);
	}

	private void submitEditAddressParcelType(CsAddress.CustomerAddress address) {
		showLoading();
		CsAddress.SaveAddressAjaxRequest.Builder builder=CsAddress.SaveAddressAjaxRequest.newBuilder();
		builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
		builder.setDirectoryCountryCode(address.getCountryCode())
				.setDirectoryCountryRegionId(address.getRegionId())
				.setName(address.getName())
				.setPostcode(address.getPostcode())
				.setStreet(address.getStreet())
				.setTelephone(address.getPhone())
		;
		// A parcel id of -1 stops before any request is sent, closes loading and shows a toast.
		if (-1== mPresenter.getParcel().getParcelId()){
			closeLoading();
			CustomToast.makeText(this,"Not Have parcelID!",Toast.LENGTH_SHORT).show();
		}else{
			// The parcel id is narrowed to int for the request.
			builder.setParcelId((int) mPresenter.getParcel().getParcelId());
			NetEngine.postRequest(builder, new INetEngineListener<CsAddress.SaveAddressAjaxResponse>() {


				@Override
				public void onSuccess(CsAddress.SaveAddressAjaxResponse response) {
					// Both callbacks close loading only after a 400 ms delay. Success reloads the
					// screen through mPresenter.onStart, and failure shows the server's message.
					UIUtils.postTaskSafelyDelayed(new Runnable() {
						@Override
						public void run() {
							closeLoading();
							mPresenter.onStart();
						}
					}, 400);
				}

				@Override
				public void onFailure(int ret, final String errMsg) {
					UIUtils.postTaskSafelyDelayed(new Runnable() {
						@Override
						public void run() {
							closeLoading();
							CustomToast.makeText(PackageDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();

						}
					}, 400);
				}
			});
		}
	}


	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		// A type-35 event for this presenter's parcel name first clears
		// SysApplication.mCurrentRequestPayment. Type-1 parcels then go to the order-parcel use
		// case. Other types close loading and pass the boolean result to submitSucess.
		if (event.getType()== 35&&event.getStrParam().equals(PackageDetailContract.Presenter.mParcelName)){
			SysApplication.mCurrentRequestPayment="";
			if (mPresenter.getParcel().getType()==1) {
				mPresenter.getOrderParcelUseCase().paySuccess(event.getBooleanParam());
			} else{
				closeLoading();
				mPresenter.submitSucess(event.getBooleanParam());
			}
		}
		// A type-36 event carrying this parcel's id closes the screen.
		if (event.getType()== 36&&event.getmLongParam()==mPresenter.getParcel().getParcelId()) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closing loading here means no loading view stays up when another screen covers this one.
		closeLoading();
	}


	/**
	 * 状态为 3、4、5 时不显示有效期
	 */
	private boolean showDate(CsParcel.Parcel parcel) {
         boolean show = true;
		// & on booleans is a plain AND here. Each line clears show when the state matches.
		// Example: state 4 makes the second line false.
		show = show & 3 != parcel.getState();
		show = show & 4 !=parcel.getState();
		show = show & 5 != parcel.getState();
		return show;
	}

	class TransportClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Once bagstatus is above 0, taps on shipping rows are ignored.
			if (mPresenter.getParcel().getBagstatus()>0){
				return;
			}
			CsParcel.MerchantParcelShippingMethodList shippingMethod = (CsParcel.MerchantParcelShippingMethodList) v.getTag();
			for (int i = 0; i < mLlTransportContainer.getChildCount(); i++) {
				View child0 = mLlTransportContainer.getChildAt(i);
				RadioButton radioButton= (RadioButton) child0.findViewById(R.id.rb_check_state);
				// Every row is unchecked and none is checked here. showShippingMethodInsurance
				// checks the row whose id matches.
				radioButton.setChecked(false);
			}
			mRlParcelCompensate.setVisibility(View.GONE);
			// The compensate row is hidden before the presenter is told of the new shipping
			// method.
			mPresenter.selectShippingMethod(shippingMethod);
		}


	}

}
