/*
 * Builds the home menu: a scrolling list of text entries, where a click either starts another
 * screen or puts a fragment in a container that takes the list's place. initView wires the
 * entries, and onClick routes each one. showParcelScreen and showPart put a part in, and closePart
 * takes it out and shows the list again. The container's visibility is the only record of whether
 * a part is shown, so back, finish and the home and back bus events all try closePart first and
 * leave the screen only when it returns false. Bus events also keep the account entry's text in
 * step with the login state.
 */
package com.calrotia.kr;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ActivityController;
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
import com.calrotia.kr.ui.fragment.MyNeedFragment;
import com.calrotia.kr.ui.fragment.MyPackageFragment;

import de.greenrobot.event.EventBus;

/**
 * The app's main screen: the launcher. Its entries (activity_main.xml) lead to the other screens, or show a
 * part (my packages, a help-send screen, my needs) in the fragment container in their place.
 */
public class MainActivity extends BaseActivity {

    /**
     * Kept in a field because onEventMainThread rewrites its text on the user-info, login and
     * logout events.
     */
    private TextView mAccountUser;

    @Override
    public View setInitView() {
        // Inflated without a parent; BaseActivity's onCreate sets it as the content view, binds
        // views, registers for bus events and only then calls initView.
        return View.inflate(this, R.layout.activity_main, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Only direct TextView children of main_entries get this activity as their click listener;
        // an entry nested inside another layout within it gets none.
        ViewGroup entries = (ViewGroup) findViewById(R.id.main_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entries.getChildAt(i) instanceof TextView) {
                entries.getChildAt(i).setOnClickListener(this);
            }
        }
        mAccountUser = (TextView) findViewById(R.id.main_account_user);
        AccountManager.getInstance().getSession();
        // The cast needs main_crowd_banner to be a ConvenientBanner in activity_main.xml, or this
        // line throws at startup.
        HeaderModel.getInstance().initDta(this, (ConvenientBanner) findViewById(R.id.main_crowd_banner));
    }

    @Override
    public void onClick(View v) {
        // super handles the title-bar back icon, which calls finish and so closes a shown part
        // first; ids matched by no case below do nothing.
        super.onClick(v);
        // Read on every click, though only the bank and pay-method entries pass it on.
        String currency = AccountManager.getInstance().getCurrencyCode();
        switch (v.getId()) {
            // CROWD: group buys, notices, bank transfer, customer service, app update
            case R.id.main_crowd_list:
                toActivity(CrowdListActivity.class);
                break;
            case R.id.main_crowd_notice:
                startActivity(new Intent(this, NoticeListActivity.class)
                        .putExtra("return_title", getString(R.string.main_home_tab_string)));
                break;
            case R.id.main_crowd_bank:
                startActivity(new Intent(this, KrBankInfoActivity.class).putExtra(KrBankInfoActivity.PAY_CURRENCY_CODE, currency));
                break;
            case R.id.main_crowd_service:
                MeiqiaManager.getInstance(this).contactCustomerService();
                break;
            case R.id.main_crowd_update:
                // Starts UpdateService rather than a screen, so the menu stays as it is.
                startService(new Intent(this, UpdateService.class));
                break;
            // ACCOUNT: the user's settings (or the login), friends, credits, balance
            case R.id.main_account_user:
                // The settings screen opens only when isUserLogin returns true; otherwise this
                // case does nothing itself.
                if (AccountManager.getInstance().isUserLogin(this)) {
                    toActivity(AccountSettingActivity.class);
                }
                break;
            case R.id.main_account_friends:
                // With needLogin true, startDDMActivity sends a user whose stored user_muin is 0
                // to the login screen instead; the same holds for every startDDMActivity entry
                // here.
                startDDMActivity(FriendsActivity.class, true);
                break;
            case R.id.main_account_credits:
                startDDMActivity(IntegralActivity.class, true);
                break;
            case R.id.main_account_balance:
                startDDMActivity(MyBalanceActivity.class, true);
                break;
            // PRODUCT: search (its results lead to the product, merchant and place pages), the product sources
            case R.id.main_product_search:
                toActivity(SearchActivity.class);
                break;
            case R.id.main_product_sources:
                toActivity(ProduSrcActivity.class);
                break;
            // PARCEL: my packages and the help-send screens of send types 0 to 5
            case R.id.main_parcel_packages:
                // These codes must match the cases in showParcelScreen: -1 for my packages, 0 to 5
                // for the send types.
                showParcelScreen(-1);
                break;
            case R.id.main_help_send:
                showParcelScreen(0);
                break;
            case R.id.main_help_send_ems:
                showParcelScreen(1);
                break;
            case R.id.main_help_send_sf:
                showParcelScreen(2);
                break;
            case R.id.main_help_send_scp:
                showParcelScreen(3);
                break;
            case R.id.main_help_send_tg:
                showParcelScreen(4);
                break;
            case R.id.main_help_send_zy:
                showParcelScreen(5);
                break;
            // ADDRESS: the address book, the warehouse city and the warehouse addresses, for a signed-in user
            case R.id.main_address_book:
                startDDMActivity(AddressManagerActivity.class, true);
                break;
            case R.id.main_address_city:
                startDDMActivity(ChooseCityActivity.class, true);
                break;
            case R.id.main_address_warehouses:
                startDDMActivity(TranSportAddressActivity.class, true);
                break;
            // ORDER: my orders, coupons, the gift-card cart, a parcel's pay method and gift-card top-up
            case R.id.main_order_all:
                toActivity(MyOrderActivity.class);
                break;
            case R.id.main_order_coupons:
                toActivity(CouponsActivity.class);
                break;
            case R.id.main_order_gift_cards:
                toActivity(ShopCartForCardActivity.class);
                break;
            case R.id.main_order_pay_method:
                // Passes the account's currency code and USE_CHARGE set to true.
                startActivity(new Intent(this, ParcelPayMethodActivity.class)
                        .putExtra(ParcelPayMethodActivity.CURRENCY_CODE, currency).putExtra(ParcelPayMethodActivity.USE_CHARGE, true));
                break;
            // HELPSIGN: help me sign (item by item or on one page), my needs, replenishing, pick-up, item details
            case R.id.main_sign_items:
                toActivity(HelpMeSignedActivity.class);
                break;
            case R.id.main_sign_list:
                // Opens the same screen as main_sign_items, but with KEY_LIST_EDITOR set to true.
                startActivity(new Intent(this, HelpMeSignedActivity.class).putExtra(HelpMeSignedActivity.KEY_LIST_EDITOR, true));
                break;
            case R.id.main_my_need:
                // Shown in place, like the parcel screens, while main_my_need_screen opens
                // MyNeedActivity as a screen of its own.
                showPart(new MyNeedFragment());
                break;
            case R.id.main_my_need_screen:
                toActivity(MyNeedActivity.class);
                break;
            case R.id.main_replenish_add:
                toActivity(AddReplenishActivity.class);
                break;
            case R.id.main_replenish_edit:
                toActivity(EditReplenishActivity.class);
                break;
            case R.id.main_add_require:
                toActivity(AddRequireActivity.class);
                break;
            case R.id.main_pick_up:
                toActivity(PickUpActivity.class);
                break;
            case R.id.main_pick_up_success:
                toActivity(PickUpSuccessActivity.class);
                break;
            case R.id.main_brand_test:
                toActivity(TestActivity.class);
                break;
        }
    }

    /**
     * 9 user info loaded, 10 logged in (the badge counts are fetched too), 12 logging out; 36 opens my packages
     * (a sent parcel's confirmation), 34 goes back to the entries; 42 and 97 go home (the screens above close),
     * 152 opens the product sources
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        // super runs first so BaseActivity's share handling for event 56 still happens.
        super.onEventMainThread(event);
        switch (event.getType()) {
            // Case 10 has no break: after UserManager is asked for the badge counts, control falls
            // through to case 9, which sets the account text too.
            case 10:
                UserManager.getInstance().getAllRedPointNum();
            case 9:
                String nikename = AccountManager.getInstance().nikename;
                // An empty nickname shows the account-setting label instead; "" gives
                // R.string.account_setting.
                mAccountUser.setText(nikename.isEmpty() ? getString(R.string.account_setting) : nikename);
                break;
            case 12:
                mAccountUser.setText(R.string.account_login);
                break;
            case 36:
                // Works even while another part is shown, because showPart replaces the fragment
                // in the container.
                showParcelScreen(-1);
                break;
            case 42:
            case 97:
                // The other screens are finished first, then closePart brings the entries back, so
                // the user lands on the menu and not on a part.
                ActivityController.finishActivityOutOfMainActivity();
                closePart();
                break;
            case 34:
                // The false result, meaning nothing was shown, is ignored here.
                closePart();
                break;
            case 152:
                toActivity(ProduSrcActivity.class);
                break;
        }
    }

    /** a pay method chosen for a help-send reloads the help-send screens (event 24) */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay-method request answered with result code 4113 counts; any other result, a
        // cancelled one included, posts nothing.
        if (requestCode == HelpSendPresent.REQUEST_PAY_METHOD && resultCode == 4113) {
            // The empty string picks BusEvent's String constructor. Posting on the default bus
            // means whichever help-send part is registered at that moment receives it.
            EventBus.getDefault().post(new BusEvent(24, ""));
        }
    }

    /** -1 shows my packages, 0 to 5 the help-send screen of that send type */
    public void showParcelScreen(int screen) {
        Fragment fragment;
        // Any code other than 0 to 5 falls to default, so 7 shows my packages just as -1 does;
        // each call builds a new fragment.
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
        showPart(fragment);
    }

    /** shows the part below the title in the entries' place */
    private void showPart(Fragment part) {
        // replace drops the fragment already in the container, so only one part exists at a time.
        // commitAllowingStateLoss lets this run after state is saved, for example from a bus event
        // while the screen is paused, but that change may then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, part).commitAllowingStateLoss();
        // The list and the container swap visibility together, because closePart reads the
        // container's visibility to know whether a part is shown.
        findViewById(R.id.main_entries_scroll).setVisibility(View.GONE);
        findViewById(R.id.main_fragment_container).setVisibility(View.VISIBLE);
    }

    /** removes the part shown and shows the entries again; false when none was shown */
    private boolean closePart() {
        View container = findViewById(R.id.main_fragment_container);
        // A hidden container means no part, so onBackPressed and finish go on to their default
        // behaviour.
        if (container.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Looked up in the fragment manager instead of a field, so it finds whatever the last
        // replace put there; it can be null if that commit has not run yet.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        if (shown != null) {
            // Removing the part destroys its view; a part built on BaseFragment or MbaseFragment
            // then unregisters from the bus.
            getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        // Hiding the container is what makes the next back or finish call fall through to the
        // activity.
        container.setVisibility(View.GONE);
        findViewById(R.id.main_entries_scroll).setVisibility(View.VISIBLE);
        return true;
    }

    /** the back key closes the part shown first */
    @Override
    public void onBackPressed() {
        // When a part was closed, the key is used up; the default back behaviour runs only when no
        // part is shown.
        if (!closePart()) {
            super.onBackPressed();
        }
    }

    /** so does a part's own back arrow, which finishes its activity */
    @Override
    public void finish() {
        // The title back icon and a part's own call to finish both land here, so they close the
        // part and keep the menu; the next call, with nothing shown, finishes the activity.
        if (!closePart()) {
            super.finish();
        }
    }
}
