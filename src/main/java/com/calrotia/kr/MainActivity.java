package com.calrotia.kr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MeiqiaManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.service.UpdateService;
import com.calrotia.kr.ui.TestActivity;
import com.calrotia.kr.ui.activity.AccountSettingActivity;
import com.calrotia.kr.ui.activity.AddReplenishActivity;
import com.calrotia.kr.ui.activity.AddRequireActivity;
import com.calrotia.kr.ui.activity.EditReplenishActivity;
import com.calrotia.kr.ui.activity.FriendsActivity;
import com.calrotia.kr.ui.activity.IntegralActivity;
import com.calrotia.kr.ui.activity.MyBalanceActivity;
import com.calrotia.kr.ui.activity.MyNeedActivity;
import com.calrotia.kr.ui.activity.PickUpActivity;
import com.calrotia.kr.ui.activity.PickUpSuccessActivity;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.help_signed.HelpMeSignedActivity;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcActivity;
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
        initHelpSign();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        onAccountEvent(event);
    }

    // ---- CROWD (issue 11): customer service, app update ----
    private void initCrowd() {
        View crowd = View.inflate(this, R.layout.main_crowd, null);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(crowd, 1);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_crowd_service:
                        MeiqiaManager.getInstance(MainActivity.this).contactCustomerService();
                        break;
                    case R.id.main_crowd_update:
                        startService(new Intent(MainActivity.this, UpdateService.class));
                        break;
                }
            }
        };
        crowd.findViewById(R.id.main_crowd_service).setOnClickListener(open);
        crowd.findViewById(R.id.main_crowd_update).setOnClickListener(open);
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
