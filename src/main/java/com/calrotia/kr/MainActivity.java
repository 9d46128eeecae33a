package com.calrotia.kr;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.HeaderModel;
import com.calrotia.kr.model.MeiqiaManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.service.UpdateService;
import com.calrotia.kr.ui.TestActivity;
import com.calrotia.kr.ui.activity.AccountSettingActivity;
import com.calrotia.kr.ui.activity.AddReplenishActivity;
import com.calrotia.kr.ui.activity.AddRequireActivity;
import com.calrotia.kr.ui.activity.AddressManagerActivity;
import com.calrotia.kr.ui.activity.ChooseCityActivity;
import com.calrotia.kr.ui.activity.EditReplenishActivity;
import com.calrotia.kr.ui.activity.FriendsActivity;
import com.calrotia.kr.ui.activity.IntegralActivity;
import com.calrotia.kr.ui.activity.KrBankInfoActivity;
import com.calrotia.kr.ui.activity.MyBalanceActivity;
import com.calrotia.kr.ui.activity.MyNeedActivity;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.PickUpActivity;
import com.calrotia.kr.ui.activity.PickUpSuccessActivity;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment_ems;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment_scp;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment_sf;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment_tg;
import com.calrotia.kr.ui.activity.help_send.HelpSendFragment_zy;
import com.calrotia.kr.ui.activity.help_send.HelpSendPresent;
import com.calrotia.kr.ui.activity.ShopCartForCardActivity;
import com.calrotia.kr.ui.activity.coupon.CouponsActivity;
import com.calrotia.kr.ui.activity.help_signed.HelpMeSignedActivity;
import com.calrotia.kr.ui.activity.my_order.MyOrderActivity;
import com.calrotia.kr.ui.activity.crowd.CrowdListActivity;
import com.calrotia.kr.ui.activity.notice.NoticeListActivity;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcActivity;
import com.calrotia.kr.ui.activity.transport_address.TranSportAddressActivity;
import com.calrotia.kr.ui.fragment.MyPackageFragment;
import com.calrotia.kr.ui.uiutils.UIUtils;

import de.greenrobot.event.EventBus;
import com.calrotia.kr.ui.fragment.MyNeedFragment;

/**
 * The app's main screen: the launcher, which hosts the home fragments and leads to the other screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_main, null);
    }

    @Override
    public void initView() {
        super.initView();
        initCrowd();
        initAccount();
        initProduct();
        initParcel();
        initAddress();
        initOrder();
        initHelpSign();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        onAccountEvent(event);
        onParcelEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onParcelResult(requestCode, resultCode);
    }

    // ---- CROWD (issue 11): the home banner, group buys, notices, bank transfer, customer service, app update ----
    private void initCrowd() {
        View crowd = View.inflate(this, R.layout.main_crowd, null);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(crowd, 1);
        HeaderModel.getInstance().initDta(this, (ConvenientBanner) crowd.findViewById(R.id.main_crowd_banner));
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_crowd_list:
                        toActivity(CrowdListActivity.class);
                        break;
                    case R.id.main_crowd_notice:
                        startActivity(new Intent(MainActivity.this, NoticeListActivity.class)
                                .putExtra("return_title", getString(R.string.main_home_tab_string)));
                        break;
                    case R.id.main_crowd_bank:
                        startActivity(new Intent(MainActivity.this, KrBankInfoActivity.class)
                                .putExtra(KrBankInfoActivity.PAY_CURRENCY_CODE, AccountManager.getInstance().getCurrencyCode()));
                        break;
                    case R.id.main_crowd_service:
                        MeiqiaManager.getInstance(MainActivity.this).contactCustomerService();
                        break;
                    case R.id.main_crowd_update:
                        startService(new Intent(MainActivity.this, UpdateService.class));
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.main_crowd_list, R.id.main_crowd_notice, R.id.main_crowd_bank,
                R.id.main_crowd_service, R.id.main_crowd_update}) {
            crowd.findViewById(id).setOnClickListener(open);
        }
    }
    // ---- end CROWD ----

    // ---- ACCOUNT: the saved session at start, and the way to the account screens ----

    private TextView mAccountUser;

    /** restores the saved session (AccountManager.getSession); the account entries */
    private void initAccount() {
        View account = View.inflate(this, R.layout.main_account, null);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(account, 1);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_account_user:
                        if (AccountManager.getInstance().isUserLogin(MainActivity.this)) {
                            toActivity(AccountSettingActivity.class);
                        }
                        break;
                    case R.id.main_account_friends:
                        startDDMActivity(FriendsActivity.class, true);
                        break;
                    case R.id.main_account_credits:
                        startDDMActivity(IntegralActivity.class, true);
                        break;
                    case R.id.main_account_balance:
                        startDDMActivity(MyBalanceActivity.class, true);
                        break;
                }
            }
        };
        mAccountUser = (TextView) account.findViewById(R.id.main_account_user);
        mAccountUser.setOnClickListener(open);
        for (int id : new int[]{R.id.main_account_friends, R.id.main_account_credits, R.id.main_account_balance}) {
            account.findViewById(id).setOnClickListener(open);
        }
        AccountManager.getInstance().getSession();
    }

    /** 9 user info loaded, 10 logged in (the badge counts are fetched too), 12 logging out */
    private void onAccountEvent(BusEvent event) {
        switch (event.getType()) {
            case 10:
                UserManager.getInstance().getAllRedPointNum();
            case 9:
                String nikename = AccountManager.getInstance().nikename;
                mAccountUser.setText(nikename.isEmpty() ? getString(R.string.account_setting) : nikename);
                break;
            case 12:
                mAccountUser.setText(R.string.account_login);
                break;
        }
    }
    // ---- end ACCOUNT ----

    // ---- PRODUCT (issue 7): search (its results lead to the product, merchant and place pages) and the product sources ----
    private void initProduct() {
        ViewGroup root = (ViewGroup) findViewById(R.id.main_fragment_container).getParent();
        int[] texts = {R.string.product_search, R.string.product_sources};
        final Class<?>[] screens = {SearchActivity.class, ProduSrcActivity.class};
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < screens.length; i++) {
            final Class<?> screen = screens[i];
            TextView entry = new TextView(this);
            entry.setText(texts[i]);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
            root.addView(entry, root.getChildCount() - 1);
        }
    }
    // ---- end PRODUCT ----

    // ---- PARCEL (issue 9): my packages and the six help-send screens, shown in the fragment container ----

    /** the entries: my packages, then the help-send screens of send types 0 to 5 */
    private void initParcel() {
        int[] texts = {R.string.main_package_tab_string, R.string.home_fg_help_04, R.string.home_fg_help_ems,
                R.string.home_fg_help_yt, R.string.home_fg_help_lux, R.string.home_fg_help_cosmetic, R.string.home_fg_help_direct};
        LinearLayout entries = new LinearLayout(this);
        int padding = UIUtils.dip2px(12);
        for (int i = 0; i < texts.length; i++) {
            final int screen = i - 1;
            TextView entry = new TextView(this);
            entry.setText(texts[i]);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showParcelScreen(screen);
                }
            });
            entries.addView(entry);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(entries);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(scroll, 1);
    }

    /** -1 shows my packages, 0 to 5 the help-send screen of that send type */
    public void showParcelScreen(int screen) {
        Fragment fragment;
        switch (screen) {
            case 0:
                fragment = new HelpSendFragment();
                break;
            case 1:
                fragment = new HelpSendFragment_ems();
                break;
            case 2:
                fragment = new HelpSendFragment_sf();
                break;
            case 3:
                fragment = new HelpSendFragment_scp();
                break;
            case 4:
                fragment = new HelpSendFragment_tg();
                break;
            case 5:
                fragment = new HelpSendFragment_zy();
                break;
            default:
                fragment = new MyPackageFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment).commitAllowingStateLoss();
    }

    /** 36 opens my packages (a sent parcel's confirmation); 34 goes back home */
    private void onParcelEvent(BusEvent event) {
        if (event.getType() == 36) {
            showParcelScreen(-1);
        } else if (event.getType() == 34) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            }
        }
    }

    /** a pay method chosen for a help-send reloads the help-send screens (event 24) */
    private void onParcelResult(int requestCode, int resultCode) {
        if (requestCode == HelpSendPresent.REQUEST_PAY_METHOD && resultCode == 4113) {
            EventBus.getDefault().post(new BusEvent(24, ""));
        }
    }
    // ---- end PARCEL ----

    // ---- ADDRESS (issue 6): the address book (and from it the address form), the warehouse city and the
    // warehouse addresses, each for a signed-in user ----
    private void initAddress() {
        View address = View.inflate(this, R.layout.main_address, null);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(address, 1);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_address_book:
                        startDDMActivity(AddressManagerActivity.class, true);
                        break;
                    case R.id.main_address_city:
                        startDDMActivity(ChooseCityActivity.class, true);
                        break;
                    case R.id.main_address_warehouses:
                        startDDMActivity(TranSportAddressActivity.class, true);
                        break;
                }
            }
        };
        address.findViewById(R.id.main_address_book).setOnClickListener(open);
        address.findViewById(R.id.main_address_city).setOnClickListener(open);
        address.findViewById(R.id.main_address_warehouses).setOnClickListener(open);
    }
    // ---- end ADDRESS ----

    // ---- ORDER (issue 8): my orders (their detail, payment and photos), coupons, the gift-card cart,
    // a parcel's pay method and gift-card top-up, the Korean bank transfer details ----
    private void initOrder() {
        ViewGroup root = (ViewGroup) findViewById(R.id.main_fragment_container).getParent();
        int[] texts = {R.string.all_order, R.string.coupon, R.string.gift_card_title_bar_title,
                R.string.order_pay_method, R.string.String_krbank_pay2};
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView entry = new TextView(this);
            entry.setText(texts[i]);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(orderScreen(index));
                }
            });
            root.addView(entry, root.getChildCount() - 1);
        }
    }

    private Intent orderScreen(int index) {
        String currency = AccountManager.getInstance().getCurrencyCode();
        switch (index) {
            case 0:
                return new Intent(this, MyOrderActivity.class);
            case 1:
                return new Intent(this, CouponsActivity.class);
            case 2:
                return new Intent(this, ShopCartForCardActivity.class);
            case 3:
                return new Intent(this, ParcelPayMethodActivity.class)
                        .putExtra(ParcelPayMethodActivity.CURRENCY_CODE, currency).putExtra(ParcelPayMethodActivity.USE_CHARGE, true);
            default:
                return new Intent(this, KrBankInfoActivity.class).putExtra(KrBankInfoActivity.PAY_CURRENCY_CODE, currency);
        }
    }
    // ---- end ORDER ----

    // ---- HELPSIGN (issue 10): help-me-sign, my needs, item details ----

    /** a row of entries under the title: help me sign (item by item or on one page), my needs, item details */
    private void initHelpSign() {
        LinearLayout row = new LinearLayout(this);
        helpSignEntry(row, R.string.demand_type_receive, new Intent(this, HelpMeSignedActivity.class));
        helpSignEntry(row, R.string.main_hs_list, new Intent(this, HelpMeSignedActivity.class)
                .putExtra(HelpMeSignedActivity.KEY_LIST_EDITOR, true));
        helpSignEntry(row, R.string.main_my_need, null);
        helpSignEntry(row, R.string.main_my_need_screen, new Intent(this, MyNeedActivity.class));
        helpSignEntry(row, R.string.main_replenish_add, new Intent(this, AddReplenishActivity.class));
        helpSignEntry(row, R.string.main_replenish_edit, new Intent(this, EditReplenishActivity.class));
        helpSignEntry(row, R.string.add_require_title, new Intent(this, AddRequireActivity.class));
        helpSignEntry(row, R.string.pick_up_title, new Intent(this, PickUpActivity.class));
        helpSignEntry(row, R.string.pick_up_success_title, new Intent(this, PickUpSuccessActivity.class));
        helpSignEntry(row, R.string.main_brand_test, new Intent(this, TestActivity.class));
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        ViewGroup root = (ViewGroup) findViewById(R.id.main_title_tv).getParent();
        root.addView(scroll, root.indexOfChild(findViewById(R.id.main_title_tv)) + 1);
    }

    /** an entry that starts intent, or shows the user's needs here when intent is null */
    private void helpSignEntry(LinearLayout row, int text, final Intent intent) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_fragment_container, new MyNeedFragment()).commit();
                } else {
                    startActivity(intent);
                }
            }
        });
        row.addView(button);
    }

    // ---- end HELPSIGN ----
}
