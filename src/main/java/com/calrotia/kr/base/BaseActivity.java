package com.calrotia.kr.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.SPUtils;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;
import de.greenrobot.event.EventBus;

/**
 * The base of the app's screens: the content view from setInitView, bound views, bus events while the
 * screen lives, a loading view, alert dialogs, toasts, and the title bar's back icon and menu.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /** the screens started by name, whose classes are not in the build on their own */
    private static final String LOGIN_ACTIVITY = "com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity";
    private static final String SHARE_SELECT_ACTIVITY = "com.calrotia.kr.ui.activity.ShareSelectActiviy";

    protected ViewUtils mViewUtils;
    protected int mWidthPixels;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCloseLoading = new Runnable() {
        @Override
        public void run() {
            closeLoading();
        }
    };
    private SweetAlertDialog mSweetAlertDialog;
    private View mLoadingView;
    private boolean mShareEnabled = true;
    /** set when this screen has opened the share targets, until it shows again */
    private boolean mShareOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
        mViewUtils = new ViewUtils(this);
        mWidthPixels = getResources().getDisplayMetrics().widthPixels;
        setContentView(setInitView());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityController.removeActivity(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    /** the screen's content view */
    public abstract View setInitView();

    /** runs after the content view is set and bound */
    public void initView() {
    }

    /**
     * a bus event, on the main thread, while the screen lives. 56 reports how many images of this
     * screen's share (string: the screen's hash) are downloaded; the first report opens the share targets.
     */
    public void onEventMainThread(BusEvent event) {
        if (event.getType() == 56 && event.getIntParam() == 0 && String.valueOf(hashCode()).equals(event.getStrParam())
                && !mShareOpened) {
            mShareOpened = true;
            startByName(SHARE_SELECT_ACTIVITY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShareOpened = false;
    }

    /** the title bar's back icon closes the screen */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public Activity myActivity() {
        return this;
    }

    public void toActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /** starts the screen; one that needs a signed-in user leads to the login screen until there is one */
    protected void startDDMActivity(Class<?> target, boolean needLogin) {
        if (needLogin && (int) SPUtils.get(this, "user_muin", 0) == 0) {
            startByName(LOGIN_ACTIVITY);
            return;
        }
        toActivity(target);
    }

    private void startByName(String className) {
        Intent intent = new Intent().setClassName(this, className);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** shows a loading view over the content, which takes the touches until closeLoading */
    public void showLoading() {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (mLoadingView == null) {
                    mLoadingView = View.inflate(BaseActivity.this, R.layout.view_base_loading, null);
                }
                if (mLoadingView.getParent() == null) {
                    ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingView);
                }
            }
        });
    }

    /** shows the loading view for at most timeoutMs */
    public void showLoading(int timeoutMs) {
        showLoading();
        mHandler.removeCallbacks(mCloseLoading);
        mHandler.postDelayed(mCloseLoading, timeoutMs);
    }

    public void closeLoading() {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(mCloseLoading);
                if (mLoadingView != null && mLoadingView.getParent() != null) {
                    ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
                }
                // a progress alert is a loading view too (AppendItemActivity closes its own this way)
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()
                        && mSweetAlertDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                    mSweetAlertDialog.dismiss();
                }
            }
        });
    }

    /** shows an alert of the SweetAlertDialog type (1 error, 2 success, 3 warning, 5 progress) in place of the last */
    public void showProgressDiaLog(int type, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.dismiss();
        }
        mSweetAlertDialog = new SweetAlertDialog(this, type).setTitleText(msg);
        mSweetAlertDialog.setCancelable(type != SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.show();
    }

    /** turns the shown alert into another type and text, or shows a new one */
    public void changeDiagLogAlertType(int type, String msg) {
        if (mSweetAlertDialog == null || !mSweetAlertDialog.isShowing()) {
            showProgressDiaLog(type, msg);
            return;
        }
        mSweetAlertDialog.setTitleText(msg);
        mSweetAlertDialog.changeAlertType(type);
        mSweetAlertDialog.setCancelable(type != SweetAlertDialog.PROGRESS_TYPE);
    }

    /** closes the shown alert after delayMs */
    public void dissMissProgressDiaLog(long delayMs) {
        final SweetAlertDialog dialog = mSweetAlertDialog;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, delayMs);
    }

    public SweetAlertDialog getSweetAlertDialog() {
        return mSweetAlertDialog;
    }

    /** a toast from any thread */
    public void showCustomerToastSafly(final String msg) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void Showkeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** the view the title menu opens at; screens with a menu name it */
    protected View getAnchorView() {
        return null;
    }

    /** gets the screen's images ready for sharing; screens that share override it */
    protected void share() {
    }

    /** leaves sharing out of the title menu */
    protected void unEnableShare() {
        mShareEnabled = false;
    }

    /** opens the title menu: share (then the share targets) and home */
    protected void switchMenu() {
        View anchor = getAnchorView();
        if (anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(this, anchor);
        if (mShareEnabled) {
            menu.getMenu().add(0, R.id.base_menu_share, 0, R.string.base_menu_share);
        }
        menu.getMenu().add(0, R.id.base_menu_home, 1, R.string.base_menu_home);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.base_menu_share) {
                    share();
                    if (!mShareOpened) {
                        mShareOpened = true;
                        startByName(SHARE_SELECT_ACTIVITY);
                    }
                } else {
                    startActivity(new Intent(BaseActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                return true;
            }
        });
        menu.show();
    }

    /** toasts for the screen */
    public static class ViewUtils {

        private final Context mContext;

        ViewUtils(Context context) {
            mContext = context;
        }

        public void toast(String msg) {
            CustomToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
