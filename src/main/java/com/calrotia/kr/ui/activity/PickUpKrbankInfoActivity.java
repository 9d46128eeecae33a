/*
 * Shows bank transfer details after an order, from values passed in the intent and from a bank
 * info request to the server. setInitView fills the amount, balance, amount due and order id from
 * intent extras, then starts the request; the handler fills the bank name, payee and account
 * number once the reply arrives. When the caller came from the require flow, the handler also
 * clears the saved pick and product lists. The home button closes the stacked activities and posts
 * a bus event.
 */
package com.calrotia.kr.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.SPUtils;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

public class PickUpKrbankInfoActivity extends BaseActivity {
    private TitleBarView titleBarView;
    private ImageView backIv;
    private TextView payAmountTv;
    private TextView payTypeTv;
    private TextView balbanceTv;
    private TextView needPayTv;
    private TextView bankNameTv;
    private TextView payeeTv;
    private TextView bankIdTv;
    private TextView amountTv;
    private TextView noteNumberTv;
    private Button goHomeBtn;
    private View rootView;
    /**
     * Whether the caller was the require flow; the extra defaults to true, so the saved lists are
     * cleared unless the caller passes false.
     */
    private boolean fromRequire = true;

    /**
     * Intent extra keys read in setInitView.
     */
    public static final String CODE_PAY_TYPE = "code_pay_type";
    public static final String CODE_BALANCE_PAY = "code_balance_pay";//余额支付
    public static final String CODE_NEED_PAY = "code_need_pay";
    public static final String CODE_SALES_REQUIRE_MAN_ID = "code_salesRequireManId";
    public static final String CODE_TOTAL = "code_total";
    public static final String FROM_WHERE = "from_where";

    @Override
    public View setInitView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.krbank_order_info_layout, null);
        titleBarView = (TitleBarView) rootView.findViewById(R.id.krbank_info_title_bar);
        backIv = titleBarView.getIv_in_title_back();
        // Registers with ActivityController so the home button can close this screen along with
        // the others.
        ActivityController.addActivity(this);
        payAmountTv = (TextView) rootView.findViewById(R.id.krbank_info_pay_amount_tv);
        payTypeTv = (TextView) rootView.findViewById(R.id.krbank_info_pay_type_tv);
        balbanceTv = (TextView) rootView.findViewById(R.id.krbank_info_balance_tv);
        needPayTv = (TextView) rootView.findViewById(R.id.krbank_info_need_pay_tv);
        bankNameTv = (TextView) rootView.findViewById(R.id.krbank_info_bank_name_tv);
        payeeTv = (TextView) rootView.findViewById(R.id.krbank_info_payee_tv);
        bankIdTv = (TextView) rootView.findViewById(R.id.krbank_info_bank_id_tv);
        amountTv = (TextView) rootView.findViewById(R.id.krbank_info_amount_tv);
        noteNumberTv = (TextView) rootView.findViewById(R.id.krbank_info_note_number_tv);
        goHomeBtn = (Button) rootView.findViewById(R.id.krbank_info_go_home_btn);
        String salesRequireManId = getIntent().getStringExtra(CODE_SALES_REQUIRE_MAN_ID);
        String total = getIntent().getStringExtra(CODE_TOTAL);
        // Pay type defaults to -1; only 5 swaps the label, any other value keeps the layout's
        // text.
        int payType = getIntent().getIntExtra(CODE_PAY_TYPE, -1);
        String balance = getIntent().getStringExtra(CODE_BALANCE_PAY);
        String needPay = getIntent().getStringExtra(CODE_NEED_PAY);
        fromRequire = getIntent().getBooleanExtra(FROM_WHERE, true);
        payAmountTv.setText(total);
        if (payType == 5) {
            payTypeTv.setText(getString(R.string.String_krbank_pay2));
        }
        balbanceTv.setText(balance);
        needPayTv.setText(needPay);
        // The amount due is shown twice, in the summary and as the transfer amount.
        amountTv.setText(needPay);
        noteNumberTv.setText(salesRequireManId);
        // The request starts before the view is returned; the bank fields stay as laid out until
        // the reply is handled.
        getKrBankInfoRequest();
        backIv.setOnClickListener(this);
        goHomeBtn.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.krbank_info_go_home_btn:
                // Closes the registered activities other than the main one, then posts BusEvent 42
                // with no payload.
                ActivityController.finishActivityOutOfMainActivity();
                EventBus.getDefault().post(new BusEvent(42, null));
                break;
            default:

                break;
        }
    }

    /**
     * Sends a bank info request carrying the current user's base request; a successful reply is
     * wrapped in a Message and handed to handler, and a failure leaves the bank fields unchanged.
     */
    public void getKrBankInfoRequest() {
        CsUser.GetKrBankInfoRequest.Builder builder = CsUser.GetKrBankInfoRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetKrBankInfoResponse>() {
            @Override
            public void onSuccess(CsUser.GetKrBankInfoResponse getKrBankInfoResponse) {
                LogUtils.d(getKrBankInfoResponse.toString());
                Message message = Message.obtain();
                message.obj = getKrBankInfoResponse;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds the activity, where the views can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fromRequire) {
                // Saving null under both keys clears the stored pick and product lists of
                // AddRequireActivity.
                SPUtils.saveObject(PickUpKrbankInfoActivity.this, AddRequireActivity.CODE_PICK_LIST, null);
                SPUtils.saveObject(PickUpKrbankInfoActivity.this, AddRequireActivity.CODE_PRODUCT_LIST, null);
            }
            CsUser.GetKrBankInfoResponse bankInfoResponse = (CsUser.GetKrBankInfoResponse) msg.obj;
            bankNameTv.setText(bankInfoResponse.getBankName());
            payeeTv.setText(bankInfoResponse.getAcountName());
            bankIdTv.setText(bankInfoResponse.getAcountNumber());
        }
    };
}
