/*
 * The form collects name, phone, postcode, street, country and region, then sends one of three
 * save requests: a parcel save, an add or an edit. Countries arrive page by page as event 110
 * answers to RegionDataManager. Regions are walked through ChooseAddressPresenter. showAddressData
 * opens the top level, and each wheel pick calls chooseRegion. The presenter answers either
 * jumpNextAddressPage with sub-regions, or setSelectedAddress and chooseFinished once a leaf is
 * reached. A parcel edit waits for event 155 to fill the form.
 */
package com.calrotia.kr.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.AddressManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.address_new.ChooseAddressContract;
import com.calrotia.kr.ui.activity.address_new.ChooseAddressPresenter;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBean;
import com.calrotia.kr.ui.activity.choose_address.AddressResponBean;
import com.calrotia.kr.ui.activity.choose_address.RegionDataManager;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.ui.view.wheel.WheelView;
import com.calrotia.kr.ui.view.wheel.wheeladapter.CycleStringsWheelViewAdapter;

import com.google.protobuf.GeneratedMessage;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑收货地址. Extras: Bundle "address" (the CustomerAddress to edit), "addressListSize"
 * (how many addresses the user has; the only one stays the default) and "PARCEL_ID" (edit the
 * address of that gift parcel: the form is filled from the server and saved to the parcel, and
 * the screen answers RESULT_OK). Country and region are picked on a wheel from the server's lists,
 * the region level by level.
 */
public class AddNewAddressActivity extends BaseActivity implements ChooseAddressContract.View {
    /**
     * Tells onWheelPicked which list the wheel shows. It stays 0 until the first wheel opens, so
     * OK does nothing before then.
     */
    private static final int WHEEL_COUNTRY = 1;
    private static final int WHEEL_REGION = 2;

    private View mRootView;
    private EditText mEtName, mEtPhone, mEtPostcode, mEtStreet;
    private TextView mTvCountry, mTvRegion;
    private CheckBox mCbDefault;
    private View mLlWheel;
    private WheelView mWheel;

    private ChooseAddressPresenter mPresenter;
    private CsAddress.CustomerAddress mAddress;
    private long mParcelId;
    /**
     * An empty country code means no country has been chosen. Region picking and saving both
     * refuse until one is chosen.
     */
    private String mCountryCode = "";
    private String mCountryName = "";
    /**
     * 0 means no region chosen: showRegion then shows the please-choose text and save refuses.
     */
    private int mRegionId;
    private String mRegionName = "";
    /**
     * When true, save clears the address's stored region field so it is not sent alongside a newly
     * picked region id.
     */
    private boolean mRegionChanged;
    /**
     * Names picked during the current region walk, newest first.
     */
    private final List<String> mRegionPath = new ArrayList<>();

    private int mWheelMode;
    /**
     * Non-null only while a country list request is in flight. Event 110 is ignored otherwise.
     */
    private AddressBundleBean mCountryBean;
    private List<CsAddress.DirectoryCountryInfo> mCountries;
    private List<CsAddress.DirectoryRegionInfo> mRegions;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_add_new_address, null);
        return mRootView;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = (TitleBarView) mRootView.findViewById(R.id.title_in_add_address);
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        TextView backText = titleBarView.getmTv_in_title_back_tv();
        backText.setText(getString(R.string.address_manager));
        backText.setOnClickListener(this);
        mEtName = (EditText) mRootView.findViewById(R.id.et_address_name);
        mEtPhone = (EditText) mRootView.findViewById(R.id.et_address_phone);
        mEtPostcode = (EditText) mRootView.findViewById(R.id.et_address_postcode);
        mEtStreet = (EditText) mRootView.findViewById(R.id.et_address_street);
        mTvCountry = (TextView) mRootView.findViewById(R.id.tv_address_country);
        mTvRegion = (TextView) mRootView.findViewById(R.id.tv_address_region);
        mCbDefault = (CheckBox) mRootView.findViewById(R.id.cb_address_default);
        mLlWheel = mRootView.findViewById(R.id.ll_address_wheel);
        mWheel = (WheelView) mRootView.findViewById(R.id.wv_address);
        mTvCountry.setOnClickListener(this);
        mTvRegion.setOnClickListener(this);
        mRootView.findViewById(R.id.btn_address_wheel_ok).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_address_save).setOnClickListener(this);

        // Loads the address dictionary on first use; fillForm's code-to-name lookups read from it.
        if (AddressManager.getInstance().mCountryList == null) {
            AddressManager.getInstance().prepareAddressData();
        }
        // The result is discarded: mPresenter is set only through setPresenter, which must be
        // called back before subscribe on the next line.
        new ChooseAddressPresenter(this);
        mPresenter.subscribe();

        // -1 means the screen is not editing a parcel's address.
        mParcelId = getIntent().getLongExtra("PARCEL_ID", -1);
        mAddress = (CsAddress.CustomerAddress) getIntent().getSerializableExtra("address");
        titleBarView.setTitleText(getString(mAddress == null ? R.string.address_new_title : R.string.address_edit_title));
        if (mAddress != null) {
            fillForm(mAddress);
            // With a single address on file it has to remain the default, so the box is checked
            // and locked.
            if (getIntent().getIntExtra("addressListSize", 0) == 1) {
                mCbDefault.setChecked(true);
                mCbDefault.setEnabled(false);
            }
        } else {
            showRegion();
        }
        // For a parcel, the default box is hidden and the form is filled when event 155 delivers
        // the parcel's address.
        if (mParcelId != -1) {
            mCbDefault.setVisibility(View.GONE);
            showProgressDiaLog(5, null);
            AddressManager.getInstance().getParcelAddressRequest(mParcelId);
        }
    }

    /** shows address; its region is read from the region dictionary when it has a region code */
    private void fillForm(CsAddress.CustomerAddress address) {
        mEtName.setText(address.getName());
        mEtPhone.setText(address.getPhone());
        mEtPostcode.setText(address.getPostcode());
        mEtStreet.setText(address.getStreet());
        mCbDefault.setChecked(address.getIsDefault());
        mCountryCode = address.getCountryCode();
        mCountryName = address.getCountryname();
        mRegionId = address.getRegionId();
        mRegionName = address.getRegionname();
        String region = address.getRegion();
        // A region value containing an underscore is treated as a code. The country and region
        // names then come from the dictionary, replacing the stored names.
        if (region.contains("_")) {
            mCountryName = AddressManager.getInstance().getRegionStringByCode(region, AddressManager.COUNTRY_TYPE);
            mRegionName = AddressManager.getInstance().getRegionStringByCode(region, AddressManager.EDIT_ADDRESS_TYPE);
        }
        // A freshly loaded region counts as unchanged, so save keeps the address's region field.
        mRegionChanged = false;
        mTvCountry.setText(TextUtils.isEmpty(mCountryName) ? AddressManager.getInstance().getPleaseChooseString() : mCountryName);
        showRegion();
    }

    private void showRegion() {
        mTvRegion.setText(mRegionId == 0 ? AddressManager.getInstance().getPleaseChooseString() : mRegionName);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            case R.id.tv_address_country:
                // After the first full load the countries are reused without another request.
                if (mCountries != null) {
                    showWheel(WHEEL_COUNTRY);
                } else {
                    showProgressDiaLog(5, null);
                    mCountryBean = new AddressBundleBean();
                    RegionDataManager.getInstance().getCountryListData(mCountryBean);
                }
                break;
            case R.id.tv_address_region:
                // Regions are fetched per country, so a country must be chosen first.
                if (TextUtils.isEmpty(mCountryCode)) {
                    CustomToast.makeText(this, getString(R.string.address_choose_country_first), 0).show();
                } else {
                    mPresenter.getAddressDataRemote(mCountryCode);
                }
                break;
            case R.id.btn_address_wheel_ok:
                onWheelPicked(mWheel.getCurrentItem());
                break;
            case R.id.btn_address_save:
                save();
                break;
        }
    }

    private void showWheel(int mode) {
        mWheelMode = mode;
        List<String> names = new ArrayList<>();
        if (mode == WHEEL_COUNTRY) {
            for (CsAddress.DirectoryCountryInfo country : mCountries) {
                names.add(country.getDirectoryCountryName());
            }
        } else {
            for (CsAddress.DirectoryRegionInfo region : mRegions) {
                names.add(region.getRegionName());
            }
        }
        mWheel.setViewAdapter(new CycleStringsWheelViewAdapter(this, names));
        // An empty list hides the wheel instead of showing nothing to pick.
        mLlWheel.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onWheelPicked(int index) {
        if (mWheelMode == WHEEL_COUNTRY) {
            // The country wheel closes on a pick. The region wheel stays open until the presenter
            // calls chooseFinished.
            mLlWheel.setVisibility(View.GONE);
            CsAddress.DirectoryCountryInfo country = mCountries.get(index);
            // Picking the country already set changes nothing. A different country resets the
            // region to 0 and marks it changed.
            if (!country.getDirectoryCountryCode().equals(mCountryCode)) {
                mCountryCode = country.getDirectoryCountryCode();
                mCountryName = country.getDirectoryCountryName();
                mTvCountry.setText(mCountryName);
                mRegionId = 0;
                mRegionChanged = true;
                showRegion();
            }
        } else if (mWheelMode == WHEEL_REGION) {
            CsAddress.DirectoryRegionInfo region = mRegions.get(index);
            // Inserting at the front keeps the newest pick first. For example, picking "Seoul"
            // then "Gangnam" leaves ["Gangnam", "Seoul"].
            mRegionPath.add(0, region.getRegionName());
            mPresenter.chooseRegion(region);
        }
    }

    @Override
    public void setPresenter(ChooseAddressContract.Presenter presenter) {
        mPresenter = (ChooseAddressPresenter) presenter;
    }

    @Override
    public void showAddressData() {
        // A new walk from the top level starts with an empty path.
        mRegionPath.clear();
        mRegions = RegionDataManager.getInstance().getRegionInfoListList();
        showWheel(WHEEL_REGION);
    }

    @Override
    public void operateAlertDialog(boolean isShow, int msgId, String msg) {
        // msgId 0 shows a progress dialog with msg. A non-zero msgId shows that string in the
        // dialog, which is then dismissed after a delay of 500.
        if (!isShow) {
            dissMissProgressDiaLog(0);
        } else if (msgId == 0) {
            showProgressDiaLog(5, msg);
        } else {
            changeDiagLogAlertType(1, getString(msgId));
            dissMissProgressDiaLog(500);
        }
    }

    @Override
    public void setSelectedAddress(String shipaddressId) {
        // The presenter's id must be a decimal integer; anything else makes parseInt throw.
        mRegionId = Integer.parseInt(shipaddressId);
        // With the path from the example above, the region reads "Gangnam Seoul".
        mRegionName = TextUtils.join(" ", mRegionPath);
        mRegionChanged = true;
        showRegion();
    }

    @Override
    public void chooseFinished() {
        mLlWheel.setVisibility(View.GONE);
    }

    @Override
    public void jumpNextAddressPage(String addressId) {
        // The sub-region list replaces the current one on the same wheel, and the path keeps
        // growing.
        mRegions = RegionDataManager.getInstance().getSubRegionInfoListList();
        showWheel(WHEEL_REGION);
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String street = mEtStreet.getText().toString().trim();
        String postcode = mEtPostcode.getText().toString().trim();
        // Postcode is optional; every other field, the country and a non-zero region are required.
        if (name.isEmpty() || phone.isEmpty() || street.isEmpty() || TextUtils.isEmpty(mCountryCode) || mRegionId == 0) {
            CustomToast.makeText(this, getString(R.string.address_fill_all), 0).show();
            return;
        }
        showProgressDiaLog(5, null);
        // A parcel save sends the fields one by one in its own request and returns early, so the
        // CustomerAddress below is not built.
        if (mParcelId != -1) {
            CsAddress.SaveAddressAjaxRequest.Builder builder = CsAddress.SaveAddressAjaxRequest.newBuilder();
            builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
            builder.setParcelId((int) mParcelId);
            builder.setDirectoryCountryCode(mCountryCode);
            builder.setDirectoryCountryRegionId(mRegionId);
            builder.setName(name);
            builder.setPostcode(postcode);
            builder.setStreet(street);
            builder.setTelephone(phone);
            NetEngine.postRequest(builder, new SaveListener<CsAddress.SaveAddressAjaxResponse>());
            return;
        }
        // Editing starts from the loaded address, so fields the form does not show are carried
        // over unchanged.
        CsAddress.CustomerAddress.Builder address = mAddress == null ? CsAddress.CustomerAddress.newBuilder() : mAddress.toBuilder();
        address.setName(name).setPhone(phone).setPostcode(postcode).setStreet(street)
                .setCountryCode(mCountryCode).setCountryname(mCountryName)
                .setRegionId(mRegionId).setRegionname(mRegionName).setIsDefault(mCbDefault.isChecked());
        if (mRegionChanged) {
            address.clearRegion();
        }
        if (mAddress == null) {
            CsAddress.AddCustomerAddressRequest.Builder builder = CsAddress.AddCustomerAddressRequest.newBuilder();
            builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
            builder.setAddress(address);
            NetEngine.postRequest(builder, new SaveListener<CsAddress.AddCustomerAddressResponse>());
        } else {
            CsAddress.EditCustomerAddressRequest.Builder builder = CsAddress.EditCustomerAddressRequest.newBuilder();
            builder.setBaseuser(AccountManager.getInstance().getBaseUserRequest());
            builder.setAddress(address);
            NetEngine.postRequest(builder, new SaveListener<CsAddress.EditCustomerAddressResponse>());
        }
    }

    /** closes the form once the server has the address, with RESULT_OK */
    private class SaveListener<T extends GeneratedMessage> implements INetEngineListener<T> {
        @Override
        public void onSuccess(T response) {
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    dissMissProgressDiaLog(0);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    changeDiagLogAlertType(1, getString(R.string.string_for_send_requset_fail_02));
                    dissMissProgressDiaLog(500);
                }
            });
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            // Event 110 is a page of the country list.
            case 110:
                // Without a pending request of our own the event is not ours to handle.
                if (mCountryBean == null) break;
                if (!event.getBooleanParam()) {
                    mCountryBean = null;
                    changeDiagLogAlertType(1, event.getStrParam());
                    dissMissProgressDiaLog(500);
                    break;
                }
                AddressResponBean countries = (AddressResponBean) event.getParam();
                if (countries.getDirectoryCountryInfos() == null) break;
                // More pages: the same bean asks for the next page. The wheel is filled from the
                // country list in the final page's response.
                if (countries.isHasMore()) {
                    mCountryBean.setPage(mCountryBean.getPage() + 1);
                    RegionDataManager.getInstance().getCountryListData(mCountryBean);
                } else {
                    mCountryBean = null;
                    dissMissProgressDiaLog(0);
                    mCountries = countries.getDirectoryCountryInfos();
                    showWheel(WHEEL_COUNTRY);
                }
                break;
            case 155:
                // Only a parcel edit asked for the parcel address.
                if (mParcelId == -1) break;
                dissMissProgressDiaLog(0);
                // The form is filled only on success with a CustomerAddress; otherwise it keeps
                // what it shows.
                if (event.getBooleanParam() && event.getParam() instanceof CsAddress.CustomerAddress) {
                    fillForm((CsAddress.CustomerAddress) event.getParam());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter that was subscribed in initView.
        mPresenter.unsubscribe();
        super.onDestroy();
    }
}
