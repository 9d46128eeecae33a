/*
 * Shows a four-tab order screen: a title bar with back navigation, four tab layouts, a to-pay
 * count badge, and a container that shows one order-list fragment at a time. The integer status
 * selects the tab. It starts from the STATE intent extra, and each tab click sets it and calls
 * switchState, which restyles the tabs, sets the title and commits one transaction that shows that
 * tab's fragment. Fragments are created lazily and found again by tag, so going back to a tab
 * hides the others and shows the existing instance instead of building a new one. The badge is
 * drawn from RedPointCountManager.redPointOrderCount during setup and redrawn when a bus event of
 * type 79 arrives.
 */
package com.calrotia.kr.ui.activity.my_order;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.RedPointCountManager;
import com.socks.library.KLog;

import java.util.List;

public class MyOrderActivity extends BaseActivity {
    private static final String TAG = "MyOrderActivity";
    /**
     * Intent extra key read in setInitView. Callers pass 0 to 3 to open the screen on a given tab,
     * and when the extra is absent the screen falls back to 0.
     */
    public static final String STATE = "state";//跳转传参key
    /**
     * Tags that getFragment uses to find a tab's fragment again. Each tag must be distinct, or two
     * tabs would resolve to the same fragment instance.
     */
    private static String TO_SEND = "to_send";
    private static String WAIT_SEND = "wait_send";
    private static String SENDED = "sended";
    private static String ALL = "all";

    private FragmentManager mFragmentManager;
    private TextView centerTv;
    private TextView rigthTv;
    private TextView leftTv;
    private TextView sendedTv;
    private TextView waitSendTv;
    private TextView toSendTv;
    private TextView allTv;
    private ImageView leftIv;
    private ImageView rightIv;
    private ImageView toSendIv;
    private ImageView waitSendIv;
    private ImageView sendedIv;
    private ImageView allIv;
    private RelativeLayout toSendLayout;
    private RelativeLayout waitForSendingLayout;
    private RelativeLayout sendedLayout;
    private RelativeLayout allLayout;

    /**
     * Selected tab: 0 is all orders (ALL/OrderAll), 1 is TO_SEND/OrderPanding, 2 is
     * WAIT_SEND/OrderPayed and 3 is SENDED/OrderCanceled. switchState and getFragment both switch
     * on this value, so their cases must stay in step.
     */
    private int status = 0;//默认是全部订单
    private TextView toPayCountTv;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_my_order, null);
        // Read before switchState runs at the end of this method, so the first tab shown is the
        // one the caller asked for.
        status = getIntent().getIntExtra(STATE, 0);//获取从哪里跳过来的订单状态
        leftIv = (ImageView) view.findViewById(R.id.title_iv_left);
        rightIv = (ImageView) view.findViewById(R.id.title_iv_right);
        leftTv = (TextView) view.findViewById(R.id.title_tv_left);
        centerTv = (TextView) view.findViewById(R.id.title_tv_center);
        rigthTv = (TextView) view.findViewById(R.id.title_tv_right);

        //重置右边
        rightIv.setVisibility(View.GONE);
        rigthTv.setVisibility(View.GONE);

        leftIv.setOnClickListener(onClickListener);
        leftTv.setOnClickListener(onClickListener);
        leftTv.setText(getString(R.string.integral_management_back_msg));
        centerTv.setText(getString(R.string.all_order));
        toSendLayout = (RelativeLayout) view.findViewById(R.id.gotoSendLayout);
        waitForSendingLayout = (RelativeLayout) view.findViewById(R.id.waitingForSendLayout);
        sendedLayout = (RelativeLayout) view.findViewById(R.id.sendedLayout);
        allLayout = (RelativeLayout) view.findViewById(R.id.allLayout);

        toSendIv = (ImageView) view.findViewById(R.id.gotoSendIv);
        toSendTv = (TextView) view.findViewById(R.id.gotoSendTv);

        waitSendIv = (ImageView) view.findViewById(R.id.waitingForSendIv);
        waitSendTv = (TextView) view.findViewById(R.id.waitingForSendTv);

        sendedIv = (ImageView) view.findViewById(R.id.sendedIv);
        sendedTv = (TextView) view.findViewById(R.id.sendedTv);

        allIv = (ImageView) view.findViewById(R.id.allIv);
        allTv = (TextView) view.findViewById(R.id.allTv);

        toSendLayout.setOnClickListener(onClickListener);
        waitForSendingLayout.setOnClickListener(onClickListener);
        sendedLayout.setOnClickListener(onClickListener);
        allLayout.setOnClickListener(onClickListener);
        toPayCountTv = (TextView) view.findViewById(R.id.toPayCountTV);
        // The badge is shown only for a nonzero count. INVISIBLE keeps its layout space, so the
        // tab does not shift. onEventMainThread repeats this logic, so change both together.
        if (RedPointCountManager.redPointOrderCount != 0){
            toPayCountTv.setText(""+ RedPointCountManager.redPointOrderCount);
            toPayCountTv.setVisibility(View.VISIBLE);
        }else {
            toPayCountTv.setVisibility(View.INVISIBLE);
        }

        // This must be assigned before switchState, because commintFragment and getFragment both
        // read it.
        mFragmentManager = getSupportFragmentManager();
        // Shows the initial tab. Any fragment the manager already holds under a tab's tag is
        // reused rather than added again.
        switchState();



        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 还原界面原始样式:字体黑色
     */
    private void reset() {
        // Puts all four tabs back to black text and their unselected icons, so switchState only
        // has to highlight the chosen tab.
        sendedTv.setTextColor(Color.BLACK);
        sendedIv.setImageResource(R.mipmap.canceled);
        waitSendTv.setTextColor(Color.BLACK);
        waitSendIv.setImageResource(R.mipmap.payed);
        toSendTv.setTextColor(Color.BLACK);
        toSendIv.setImageResource(R.mipmap.topay);
        allTv.setTextColor(Color.BLACK);
        allIv.setImageResource(R.mipmap.all_order);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        // Only type 79 is handled here. The handler rereads the static count, so the badge shows
        // whatever value that field holds when the event is delivered.
        switch (event.getType()) {
            case 79:
                if (RedPointCountManager.redPointOrderCount != 0){
                    toPayCountTv.setText(""+ RedPointCountManager.redPointOrderCount);
                    toPayCountTv.setVisibility(View.VISIBLE);
                }else {
                    toPayCountTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Both back controls call onBackPressed. Each tab layout sets status and calls switchState.
     * Clicking the tab that is already selected runs the switch again: every fragment is hidden
     * and the same one is shown again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_iv_left:
                    onBackPressed();
                    break;
                case R.id.title_tv_left:
                    onBackPressed();
                    break;
                case R.id.gotoSendLayout:
                    status = 1;
                    switchState();
                    break;
                case R.id.waitingForSendLayout:
                    status = 2;
                    switchState();
                    break;
                case R.id.sendedLayout:
                    status = 3;
                    switchState();
                    break;
                case R.id.allLayout:
                    status = 0;
                    switchState();
                    break;
            }
        }
    };

    /**
     * 点击tab
     */
    private void switchState() {
        // reset runs before the highlight. The transaction is opened here, filled by
        // commintFragment and committed exactly once at the end. For a status outside 0 to 3,
        // every tab is left in its reset style and an empty transaction is committed.
        Log.i(TAG,"click "+status);
        reset();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (status) {
            case 0:
                allTv.setTextColor(Color.RED);
                allIv.setImageResource(R.mipmap.all_order_r);
                centerTv.setText(getString(R.string.all_order));
                commintFragment(transaction);
                break;
            case 1:
                toSendTv.setTextColor(Color.RED);
                toSendIv.setImageResource(R.mipmap.waitpay_r);
                centerTv.setText(getString(R.string.String_goto_pay));
                commintFragment(transaction);

                break;
            case 2:
                waitSendTv.setTextColor(Color.RED);
                waitSendIv.setImageResource(R.mipmap.payed_r);
                // In cases 2 and 3 the title is set after commintFragment. The order makes no
                // difference, because nothing is applied until the commit below.
                commintFragment(transaction);
                centerTv.setText(getString(R.string.String_payed));
                break;
            case 3:
                sendedTv.setTextColor(Color.RED);
                sendedIv.setImageResource(R.mipmap.canceled_r);
                commintFragment(transaction);
                centerTv.setText(R.string.String_canceled);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved. In that case the change may not survive if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 提交事务,更换fragment
     */
    private void commintFragment(FragmentTransaction transaction) {
        // 所有的fragment
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment frg : fragments) {
                transaction.hide(frg);
            }
        }
        // getFragment may add the fragment to this transaction first, so the add and the show are
        // applied together.
        transaction.show(getFragment(transaction));
    }

    /**
     * 根据标示找到相应的fragment对象
     */
    private Fragment getFragment(FragmentTransaction transaction) {
        // Looks up the fragment for the current status by its tag. If none is found, it creates
        // one and adds it to the container under that tag inside the caller's transaction, so each
        // tab's fragment is built only once per manager.
        Fragment fragment = null;
        switch (status) {
            case 0:
                KLog.i(ALL);
                fragment = mFragmentManager.findFragmentByTag(ALL);
                if (fragment == null) {
                    fragment = new OrderAll();
                    transaction.add(R.id.fl_packages_container, fragment,
                            ALL);
                }
                break;
            case 1:
                fragment = mFragmentManager.findFragmentByTag(TO_SEND);
                if (fragment == null) {
                    fragment = new OrderPanding();
                    transaction.add(R.id.fl_packages_container, fragment,
                            TO_SEND);
                }
                break;
            case 2:
                fragment = mFragmentManager.findFragmentByTag(WAIT_SEND);
                if (fragment == null) {
                    fragment = new OrderPayed();
                    transaction.add(R.id.fl_packages_container, fragment,
                            WAIT_SEND);
                }
                break;
            case 3:
                fragment = mFragmentManager.findFragmentByTag(SENDED);
                if (fragment == null) {
                    fragment = new OrderCanceled();
                    transaction.add(R.id.fl_packages_container,
                            fragment, SENDED);
                }
                break;
        }
        return fragment;
    }
}
