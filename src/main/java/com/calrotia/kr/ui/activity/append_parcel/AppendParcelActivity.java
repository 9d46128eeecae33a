/*
 * Builds one parcel as the view half of the append-parcel contract. ParcelAppendPresenter keeps
 * the parcel bean and calls back through the View methods here. Items are edited in
 * AppendItemActivity and come back as a whole list. This screen sums their price and count and
 * stores the list as JSON in the bean's ext2, from which initView restores a draft. The address,
 * ID card and photos return through onActivityResult and are handed to the presenter. Leaving with
 * anything entered asks whether to keep a draft or delete the parcel.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.bean.IDinfoBean;
import com.calrotia.kr.bean.ItemAppendBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.activity.CompensateInfoActivity;
import com.calrotia.kr.ui.activity.append_item.AppendItemActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.BitMapUtils;
import com.calrotia.kr.utils.FloatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jalrotia.CsAddress;
import jalrotia.CsBase;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a parcel to a help-send screen: its name, items, declared price and count, weight,
 * address, shipping method, ID card and photos. Started with the extras "warehouse_id",
 * "default_weight", "TYPE" (the send type) and "back_string" (the title to go back to).
 */
public class AppendParcelActivity extends BaseActivity implements ParcelAppendContract.View {
    /**
     * The address and photo request codes belong to the presenter, which starts those screens;
     * onActivityResult matches all four.
     */
    private static final int REQUEST_ITEMS = 0x1014;
    private static final int REQUEST_ID_CARD = 0x0b;

    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_parcel_name)
    TextView mTvParcelName;
    @BindView(R.id.edt_declare_price)
    EditText mEdtDeclarePrice;
    @BindView(R.id.tv_price_type)
    TextView mTvPriceType;
    @BindView(R.id.edt_item_counts)
    EditText mEdtItemCounts;
    @BindView(R.id.edt_parcel_weight)
    EditText mEdtParcelWeight;
    @BindView(R.id.tv_weight_type)
    TextView mTvWeightType;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_shippings_container)
    LinearLayout mLlShippingsContainer;
    @BindView(R.id.tv_parcel_shipping_fee)
    TextView mTvParcelShippingFee;
    @BindView(R.id.sc_root)
    ScrollView mScRoot;
    @BindView(R.id.ll_item_container)
    LinearLayout llItemContainer;
    @BindView(R.id.tv_id_card_name)
    TextView mTvIdCardName;
    @BindView(R.id.tv_apply_price)
    TextView tvApplyPrice;
    @BindView(R.id.tv_apply_price_notice)
    TextView tvApplyPriceNotice;
    @BindView(R.id.tv_transport_insurance)
    TextView tvTransportInsurance;
    @BindView(R.id.tv_transport_insurance_notice)
    TextView tvTransportInsuranceNotice;
    @BindView(R.id.rl_insurance)
    RelativeLayout rlInsurance;
    @BindView(R.id.tv_realy_price_notice)
    TextView tvRealyPriceNotice;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_tarrif_notice)
    TextView tvProductTarrifNotice;
    @BindView(R.id.tv_product_tarrif_price)
    TextView tvProductTarrifPrice;
    @BindView(R.id.tv_shipping_tarrif_notice)
    TextView tvShippingTarrifNotice;
    @BindView(R.id.tv_shipping_tarrif_price)
    TextView tvShippingTarrifPrice;
    @BindView(R.id.rl_tariff)
    RelativeLayout rlTariff;
    @BindView(R.id.tl_to_input_id)
    RelativeLayout rlInputId;
    @BindView(R.id.btn_append_item)
    Button btnAddItem;
    @BindView(R.id.rl_parcel_compensate)
    RelativeLayout mRlParcelCompensate;

    private View mRootView;
    private LinearLayout mLlPhotos;
    private TextView mTvProductInfo;
    private ParcelAppendPresenter mPresenter;
    /**
     * showItems replaces this list as a whole. It feeds the item rows, getItemCount, the price and
     * count totals, and the ext2 JSON.
     */
    private ArrayList<ItemAppendBean> mItems = new ArrayList<>();
    /**
     * The presenter sets this through showCompenstateState, and the compensation row passes it to
     * CompensateInfoActivity.
     */
    private String mCompensateText = "";

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_append_parcel, null);
        return mRootView;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        TextView back = (TextView) mRootView.findViewById(R.id.title_tv_left);
        back.setText(intent.getStringExtra("back_string"));
        back.setOnClickListener(this);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(R.string.parcel_append_title);
        mLlPhotos = (LinearLayout) mRootView.findViewById(R.id.ll_parcel_photos);
        mRootView.findViewById(R.id.img_add_parcel_photo).setOnClickListener(this);
        mTvProductInfo = (TextView) mRootView.findViewById(R.id.tv_product_info);
        mTvWeightType.setText(R.string.parcel_weight_unit);
        rlInsurance.setVisibility(View.GONE);
        rlTariff.setVisibility(View.GONE);
        rlInputId.setVisibility(View.GONE);
        mRlParcelCompensate.setVisibility(View.GONE);
        // Save and append-item stay disabled until the presenter calls switchButtonState(true).
        switchButtonState(false);
        mEdtParcelWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit pushes the parsed weight to the presenter. Weight text set later
                // through showPircelWeight reaches it too, because mPresenter is assigned just
                // below, before any such call.
                mPresenter.setWeight(FloatUtils.vlaueOf(s.toString()));
            }
        });
        // The type, warehouse and default weight are given to the presenter before setVM hands it
        // the view and model.
        mPresenter = new ParcelAppendPresenter(intent.getIntExtra("TYPE", 0));
        mPresenter.setmWarehouseid(intent.getIntExtra("warehouse_id", 0));
        mPresenter.setDefaultWeight(intent.getIntExtra("default_weight", 0));
        mPresenter.setVM(this, new ParcelAppendModel());
        HelpSendParcelBean bean = mPresenter.getParcelBean();
        // A bean with saved ext2 JSON restores the items of an earlier draft.
        if (bean != null && !TextUtils.isEmpty(bean.getExt2())) {
            List<ItemAppendBean> items = new Gson().fromJson(bean.getExt2(), new TypeToken<ArrayList<ItemAppendBean>>() {
            }.getType());
            showItems(items);
        }
        showIdCard(mPresenter.getIdInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                onBackPressed();
                break;
            case R.id.btn_save:
                mPresenter.sava();
                break;
            case R.id.tv_parcel_name:
                askParcelName();
                break;
            case R.id.tv_address:
                mPresenter.selectAddress();
                break;
            case R.id.tl_to_input_id:
                IDinfoBean id = mPresenter.getIdInfo();
                Intent idIntent = new Intent(this, IdCardActivity.class);
                if (id != null) {
                    idIntent.putExtra(IdCardActivity.ID_CARD_NUMBER, id.getIdCard());
                    idIntent.putExtra(IdCardActivity.ID_CARD_FRONT, id.getFront());
                    idIntent.putExtra(IdCardActivity.ID_CARD_BACK, id.getBack());
                }
                startActivityForResult(idIntent, REQUEST_ID_CARD);
                break;
            case R.id.btn_append_item:
                // Position -1 opens the item screen in append mode.
                openItems(-1);
                break;
            case R.id.rl_parcel_compensate:
                Intent compensate = new Intent(this, CompensateInfoActivity.class);
                compensate.putExtra(CompensateInfoActivity.CONTENT, mCompensateText);
                startActivity(compensate);
                break;
            case R.id.img_add_parcel_photo:
                mPresenter.upPhoto();
                break;
            default:
                break;
        }
    }

    /** position -1 appends a new item, otherwise the item at position is edited */
    private void openItems(int position) {
        HelpSendParcelBean bean = mPresenter.getParcelBean();
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, AppendItemActivity.class);
        // The whole current list is sent with the position, and TYPE is true only when appending.
        intent.putExtra(AppendItemActivity.ITEM_LIST, mItems);
        intent.putExtra(AppendItemActivity.PARCEL_ID, bean.getParcelid());
        intent.putExtra(AppendItemActivity.TYPE, position < 0);
        intent.putExtra(AppendItemActivity.POSITION, position);
        startActivityForResult(intent, REQUEST_ITEMS);
    }

    private void askParcelName() {
        final EditText input = new EditText(this);
        input.setText(mTvParcelName.getText());
        new AlertDialog.Builder(this).setTitle(R.string.parcel_name_title).setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shoParcelName(input.getText().toString().trim());
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ITEMS && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            List<ItemAppendBean> items = (List<ItemAppendBean>) data.getSerializableExtra(AppendItemActivity.RESULT_ITEMS);
            showItems(items);
            float price = 0;
            int count = 0;
            // The totals sum price times count over all items. For example, 10.0 × 2 and 5.5 × 1
            // give a price of 25.5 and a count of 3.
            for (ItemAppendBean item : mItems) {
                price += item.getDeclarePrice() * item.getCount();
                count += item.getCount();
            }
            showDeclarePrice(price);
            showPircelItemCount(count);
            HelpSendParcelBean bean = mPresenter.getParcelBean();
            if (bean != null) {
                // The items are saved as JSON in ext2 so that a reopened draft gets them back
                // through initView.
                bean.setExt2(new Gson().toJson(mItems));
            }
        } else if (requestCode == ParcelAppendPresenter.REQUEST_ADDRESS && resultCode == AddressSearchActivity.AddressResultCode) {
            CsAddress.CustomerAddress address = (CsAddress.CustomerAddress) data.getSerializableExtra("address");
            // The address screen's result is turned into a parcel address whose display text is
            // "name,phone", a newline, then "street,region".
            CsParcel.AddressList parcelAddress = CsParcel.AddressList.newBuilder().setAddressId(address.getAddressId())
                    .setName(address.getName()).setPhone(address.getPhone())
                    .setAddress(address.getName() + "," + address.getPhone() + "\n" + address.getStreet() + "," + address.getRegion())
                    .build();
            showAddress(parcelAddress);
            mPresenter.setAddress(parcelAddress);
        } else if (requestCode == REQUEST_ID_CARD && resultCode == RESULT_OK) {
            String number = data.getStringExtra(IdCardActivity.ID_CARD_NUMBER);
            String front = data.getStringExtra(IdCardActivity.ID_CARD_FRONT);
            String back = data.getStringExtra(IdCardActivity.ID_CARD_BACK);
            // The ID card is stored as one comma-joined string in the order number, front, back.
            mPresenter.getParcelBean().setIDCardInfo(number + "," + front + "," + back);
            showIdCard(mPresenter.getIdInfo());
        } else if (requestCode == ParcelAppendPresenter.REQUEST_PHOTOS && resultCode == RESULT_OK) {
            // The photo selector returns the chosen paths under "select_result", and a missing
            // list is ignored.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                mPresenter.setPhotosPath(paths);
            }
        }
    }

    private void showItems(List<ItemAppendBean> items) {
        // A null list becomes empty, and a non-null list is copied, so the rows and totals use
        // this screen's own list.
        mItems = items == null ? new ArrayList<ItemAppendBean>() : new ArrayList<>(items);
        llItemContainer.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            ItemAppendBean item = mItems.get(i);
            TextView row = (TextView) View.inflate(this, android.R.layout.simple_list_item_1, null);
            row.setText(getString(R.string.parcel_item_row, item.getInfo(), item.getCount(),
                    UIUtils.getCurrency(this, currency(), item.getDeclarePrice())));
            // The index is copied into a final local so each row's listener opens its own item.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItems(position);
                }
            });
            llItemContainer.addView(row);
        }
    }

    private void showIdCard(IDinfoBean id) {
        mTvIdCardName.setText(id == null ? "" : id.getIdCard());
    }

    @Override
    public void onBackPressed() {
        // With anything entered the draft dialog decides what happens; with nothing entered the
        // parcel is deleted at once.
        if (getInfo(mPresenter.getPhotosPath(), false, false)) {
            showParcleDialog(getString(R.string.parcel_draft_title), getString(R.string.parcel_draft_message), getString(R.string.parcel_draft_keep));
        } else {
            mPresenter.delectParcel();
            finish();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void showDeclarePrice(float price) {
        // The price is shown in the parcel's currency, with an empty field for zero, and it is
        // also pushed to the presenter.
        mEdtDeclarePrice.setText(price > 0 ? NumberFormate.getCurrency(this, currency(), price) : "");
        mPresenter.setDeclarePrice(price);
    }

    @Override
    public void showPircelItemCount(int i) {
        mEdtItemCounts.setText(i > 0 ? String.valueOf(i) : "");
        mPresenter.setItemCount(i);
    }

    @Override
    public void shoParcelName(String name) {
        mTvParcelName.setText(name);
    }

    @Override
    public void showProductInfo(String info) {
        mTvProductInfo.setText(info);
    }

    @Override
    public void showAddress(CsParcel.AddressList parcelBean) {
        showAddress(parcelBean.getAddress());
    }

    @Override
    public void showAddress(String info) {
        mTvAddress.setText(info);
    }

    /** one thumbnail per photo; tapping a thumbnail removes that photo */
    @Override
    public void appendPhotos(List<String> photoPath) {
        mLlPhotos.removeAllViews();
        for (final String path : photoPath) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitMapUtils.efficientZoomBitMapByPath(path));
            // The photo's path is also set as the image's content description.
            image.setContentDescription(path);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> removed = new ArrayList<>();
                    removed.add(path);
                    // Only the presenter is told to remove the photo; the thumbnails are not
                    // redrawn here.
                    mPresenter.delectPhoto(removed);
                }
            });
            int size = UIUtils.dip2px(60);
            mLlPhotos.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** checks the row of the chosen method; a method that needs an ID card shows the ID card row */
    @Override
    public void selsetShippingMethod(int id, float weight, Float fee) {
        // The ID row is visible only when the chosen method needs a card. For example, choosing id
        // 3 whose flag is 1 shows the row, and choosing another method hides it.
        boolean needId = false;
        for (int i = 0; i < mLlShippingsContainer.getChildCount(); i++) {
            View row = mLlShippingsContainer.getChildAt(i);
            CsBase.ShippingMethod method = (CsBase.ShippingMethod) row.getTag();
            boolean chosen = method.getShippingmethodid() == id;
            ((RadioButton) row.findViewById(R.id.rb_check_state)).setChecked(chosen);
            needId |= chosen && method.getIsneedidcard() == 1;
        }
        rlInputId.setVisibility(needId ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean getInfo(List<String> mChooseList, boolean isDialog) {
        // The values are pushed to the presenter before they are checked, so it holds the latest
        // input even when this returns false.
        String name = mTvParcelName.getText().toString().trim();
        float price = FloatUtils.vlaueOf(mEdtDeclarePrice.getText().toString().replace(",", ""));
        int count = (int) FloatUtils.vlaueOf(mEdtItemCounts.getText().toString());
        float weight = FloatUtils.vlaueOf(mEdtParcelWeight.getText().toString());
        mPresenter.saveItems(name, mTvProductInfo.getText().toString());
        mPresenter.setDeclarePrice(price);
        mPresenter.setItemCount(count);
        mPresenter.setWeight(weight);
        int missing = TextUtils.isEmpty(name) ? R.string.parcel_name_needed
                : price <= 0 ? R.string.parcel_price_needed
                : count <= 0 ? R.string.parcel_count_needed
                : weight <= 0 ? R.string.parcel_weight_needed : 0;
        // The first missing value, in the order name, price, count, weight, is shown only when
        // isDialog is true.
        if (missing != 0 && isDialog) {
            CustomToast.makeText(this, missing, Toast.LENGTH_SHORT).show();
        }
        return missing == 0;
    }

    @Override
    public void showShippingMethods(List<CsParcel.MerchantParcelShippingMethodList> lists) {
        List<CsBase.ShippingMethod> methods = new ArrayList<>();
        for (CsParcel.MerchantParcelShippingMethodList list : lists) {
            // Only the id, the text and the ID-card flag are carried over, which is all
            // showShippingList and selsetShippingMethod read.
            methods.add(CsBase.ShippingMethod.newBuilder().setShippingmethodid((int) list.getParcelshippingmethodid())
                    .setShippingmethodstring(list.getShippingmethodstring()).setIsneedidcard(list.getIsneedidcard()).build());
        }
        showShippingList(methods);
    }

    /** one row per method with its first line as title; a tap chooses it */
    @Override
    public void showShippingList(List<CsBase.ShippingMethod> methodLists) {
        mLlShippingsContainer.removeAllViews();
        for (CsBase.ShippingMethod method : methodLists) {
            View row = View.inflate(this, R.layout.view_item_transport_parcel, null);
            // The limit of 2 splits only at the first newline. For example, "Air\n3-5
            // days\nTracked" gives the title "Air" and the detail "3-5 days\nTracked".
            String[] lines = method.getShippingmethodstring().split("\n", 2);
            ((TextView) row.findViewById(R.id.tv_transport_des)).setText(lines[0]);
            ((TextView) row.findViewById(R.id.tv_transport_detail)).setText(lines.length > 1 ? lines[1] : "");
            // The tag holds the method, which the click listener and selsetShippingMethod read
            // back.
            row.setTag(method);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.setShippingMethodId(((CsBase.ShippingMethod) v.getTag()).getShippingmethodid());
                    mPresenter.updateShippingMethod();
                }
            });
            mLlShippingsContainer.addView(row);
        }
    }

    /** true when anything was entered; with isSave2Local that is kept as a draft */
    @Override
    public boolean getInfo(List<String> mChooseList, boolean isSave2Local, boolean isEdit) {
        // Any text in the four fields, any item or any photo counts as entered.
        boolean entered = mTvParcelName.getText().length() > 0 || mEdtDeclarePrice.getText().length() > 0
                || mEdtItemCounts.getText().length() > 0 || mEdtParcelWeight.getText().length() > 0
                || !mItems.isEmpty() || !mChooseList.isEmpty();
        if (entered && isSave2Local) {
            mPresenter.save2Db(mChooseList, isEdit);
        }
        return entered;
    }

    /** opened once the parcel has its id, and with it the currency of its prices */
    @Override
    public void switchButtonState(boolean opened) {
        mBtnSave.setEnabled(opened);
        btnAddItem.setEnabled(opened);
        // The price currency label is refreshed each time the state changes.
        mTvPriceType.setText(currency());
    }

    private String currency() {
        // The parcel's currency is preferred, with the account's currency as fallback. The null
        // check matters because initView calls switchButtonState before the presenter is created.
        HelpSendParcelBean bean = mPresenter == null ? null : mPresenter.getParcelBean();
        return bean != null && !TextUtils.isEmpty(bean.getCurrencyCode()) ? bean.getCurrencyCode()
                : AccountManager.getInstance().getCurrencyCode();
    }

    @Override
    public void showCompenstateState(boolean show, String currencyCode) {
        // The value passed as currencyCode is kept as the text later shown by the compensation
        // screen.
        mCompensateText = currencyCode;
        mRlParcelCompensate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** asks whether to keep what was entered as a draft before leaving */
    @Override
    public void showParcleDialog(String title, String message, String positiveText) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(title + "\n" + message);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Keeping saves the input as a draft with isEdit true before the screen closes.
                getInfo(mPresenter.getPhotosPath(), true, true);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.parcel_draft_drop), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dropping deletes the parcel, just as leaving with nothing entered does.
                mPresenter.delectParcel();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void showShippingFee(float fee) {
        // A fee of zero or less clears the text; otherwise the fee is shown in the parcel's
        // currency.
        mTvParcelShippingFee.setText(fee > 0 ? UIUtils.getCurrency(this, currency(), fee) : "");
    }

    @Override
    public void showPircelWeight(float weight) {
        // A weight of zero or less shows an empty field. Setting the text also fires the watcher,
        // which pushes the weight back to the presenter.
        mEdtParcelWeight.setText(weight > 0 ? String.valueOf(weight) : "");
    }
}
