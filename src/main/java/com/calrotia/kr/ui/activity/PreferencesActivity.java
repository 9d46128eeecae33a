/*
 * initView shows the current language and asks UserManager for the currency list, which is drawn
 * once event 68 reports success. A tapped language or currency is stored in a field before its
 * request goes out, because the answering event carries only a flag and the handlers read the
 * choice back from that field. A failed event leaves the account untouched. An accepted currency
 * triggers a fresh list request so the check marks are redrawn.
 */
package com.calrotia.kr.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.PreferencesBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's language and currency. The currency list comes as BusEvent 68; a change is sent
 * to the server (BusEvent 69 for a language, 70 for a currency) and kept on AccountManager once it
 * is accepted. A new language restarts the UI in it.
 */
public class PreferencesActivity extends BaseActivity {
    private View mRootView;
    private TextView mTvLanguage;
    private ListView mLvCurrency;
    /**
     * Kept in the same order as the rows on screen, so a list position indexes it directly.
     */
    private List<PreferencesBean> mCurrencies = new ArrayList<>();
    /**
     * Set on tap and read when event 70 arrives; a second tap before the answer replaces it.
     */
    private PreferencesBean mChosenCurrency;
    /**
     * Read back when event 69 arrives.
     */
    private String mChosenLocale;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_preferences, null);
        TitleBarView titleBarView = (TitleBarView) mRootView.findViewById(R.id.title_in_preferences);
        titleBarView.setTitleText(getString(R.string.account_preferences));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void initView() {
        mTvLanguage = (TextView) mRootView.findViewById(R.id.tv_preferences_language);
        // Shows the display name of the stored locale code, not the code itself.
        mTvLanguage.setText(UserManager.getInstance().localeTransfrormName(AccountManager.getInstance().getLocaleCode()));
        mRootView.findViewById(R.id.rl_preferences_language).setOnClickListener(this);
        mLvCurrency = (ListView) mRootView.findViewById(R.id.lv_preferences_currency);
        mLvCurrency.setOnItemClickListener(this);
        UserManager.getInstance().getCurrencyListRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.rl_preferences_language:
                // The names are built in LOCALES order, so the dialog's which index maps straight
                // back to a locale code.
                final String[] locales = LoginByPhoneActivity.LOCALES;
                String[] names = new String[locales.length];
                for (int i = 0; i < locales.length; i++) {
                    names[i] = UserManager.getInstance().localeTransfrormName(locales[i]);
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mChosenLocale = locales[which];
                        UserManager.getInstance().changeLocaleRequest(mChosenLocale);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mChosenCurrency = mCurrencies.get(position);
        // AccountManager is only updated once event 70 reports success.
        UserManager.getInstance().ChangeCurrencyRequest(mChosenCurrency.getBeanCode());
    }

    /** one row a currency, "name sign", the account's currency checked */
    private void showCurrencies() {
        // Takes the manager's list itself rather than a copy, so it stays in step with the rows
        // built from it below.
        mCurrencies = UserManager.getInstance().mPreferencesBeanList;
        List<String> rows = new ArrayList<>();
        for (PreferencesBean bean : mCurrencies) {
            rows.add(bean.getBeanString() + " " + bean.getBeanSign());
        }
        mLvCurrency.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        // The check marks follow each bean's isSelected flag; after an accepted currency change
        // the list is requested again and this runs anew.
        for (int i = 0; i < mCurrencies.size(); i++) {
            if (mCurrencies.get(i).isSelected()) {
                mLvCurrency.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // The base handler runs first for every event.
        super.onEventMainThread(event);
        AccountManager accountManager = AccountManager.getInstance();
        switch (event.getType()) {
            case 68:
                if (event.getBooleanParam()) {
                    showCurrencies();
                }
                break;
            case 69:
                if (event.getBooleanParam()) {
                    // The account stores the new locale before changeLoacleCodeMethod is called
                    // with the same code.
                    accountManager.setLocaleCode(mChosenLocale);
                    accountManager.changeLoacleCodeMethod(mChosenLocale, null, false);
                }
                break;
            case 70:
                if (event.getBooleanParam()) {
                    accountManager.setCurrencyCode(mChosenCurrency.getBeanCode(), mChosenCurrency.getBeanID());
                    accountManager.mCurrencySign = mChosenCurrency.getBeanSign();
                    accountManager.mCurrencyName = mChosenCurrency.getBeanString();
                    // The sign and the name are also written to SPUtils storage beside the
                    // in-memory fields.
                    SPUtils.put(this, "currency_sign", accountManager.mCurrencySign);
                    SPUtils.put(this, "currency_name", accountManager.mCurrencyName);
                    UserManager.getInstance().getCurrencyListRequest();
                }
                break;
        }
    }
}
