/*
 * Shows which sign-in methods the current account has linked and lets the user link or unlink
 * them. The methods are phone, WeChat, QQ and Facebook. Each onResume reloads the state through
 * ThirdBindManager.getBindInfoRequest, which rebuilds bindInfoMap and updates the row labels. A
 * row tap records the platform in paltNum. It then either opens a confirm dialog or starts a
 * third-party login; Facebook and QQ report back to thirdLoginListener, while WeChat arrives as a
 * bus event. Bind and unbind requests share requestNetListenerWithMsg, which reads paltNum and the
 * platform's earlier flag to tell which one finished, then reloads.
 */
package com.calrotia.kr.ui.activity.bind_module;

import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;

import jalrotia.CsLogin;

import java.util.List;
import java.util.Set;

/**
 * 描述:用户资料账户管理
 */
public class BindOperatingActivity extends BaseActivity{
    private View rootView;
    private TextView tv_facebook;
    private TextView tv_qq;
    private TextView tv_wechat;
    /**
     * Maps a platform code (1 WeChat, 2 QQ, 3 Weibo, 4 Facebook) to whether it is bound. It is
     * recreated by every initData, so once that has run each code from 1 to 4 has an entry.
     */
    private ArrayMap<Integer, Boolean> bindInfoMap;
    private TextView tv_phone;
    /**
     * Set by setViewWithDataList; decides whether tapping a bound platform offers unbinding or
     * asks the user to bind a phone first.
     */
    private boolean isCanUnBind = false;
    //是否绑定手机
    private boolean isBindphone ;
    //当前已绑定的手机号码
    private String phoneNumer;
    //解绑、绑定手机的 dialog
    private CustomDialog.Builder dialog;
    private ImageView iv_phone_arrow;
    //当前操作的第三方平台
    private int paltNum = -1;
    //当前操作的第三方平台名称
    private String paltName="";
    /**
     * Dialog kinds for showTheDialog: KEY_UNBIND_TYPE confirms unlinking, and KEY_BIND_PHONE_TYPE
     * leads to BindPhoneActivity.
     */
    private static  final int KEY_UNBIND_TYPE = 1;
    private static  final int KEY_BIND_PHONE_TYPE = 2;


  @Override
    public View setInitView() {
        rootView = View.inflate(this, R.layout.activity_bind_operating, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.title_in_bind);
        // Both the back icon and the back text go to onClick, which finishes the activity for
        // either id.
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        TextView back_tv = titleBarView.getmTv_in_title_back_tv();
        back_tv.setText(getString(R.string.account_setting));
        back_tv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initView() {
        LinearLayout ll_bind_phone = (LinearLayout) rootView.findViewById(R.id.ll_bind_phone);
         tv_phone = (TextView)ll_bind_phone.findViewById(R.id.tv_phone);
        iv_phone_arrow = (ImageView) ll_bind_phone.findViewById(R.id.iv_phone_arrow);
        // The whole row is the click target, not its inner TextView, so onClick switches on the
        // row ids.
        ll_bind_phone.setOnClickListener(this);
        LinearLayout ll_bind_wechat = (LinearLayout) rootView.findViewById(R.id.ll_bind_wechat);
        tv_wechat = (TextView)ll_bind_wechat.findViewById(R.id.tv_wechat);
        ll_bind_wechat.setOnClickListener(this);

        LinearLayout ll_bind_qq = (LinearLayout) rootView.findViewById(R.id.ll_bind_qq);
        tv_qq = (TextView)ll_bind_qq.findViewById(R.id.tv_qq);
        ll_bind_qq.setOnClickListener(this);

        LinearLayout ll_bind_facebook = (LinearLayout) rootView.findViewById(R.id.ll_bind_facebook);
        tv_facebook = (TextView)ll_bind_facebook.findViewById(R.id.tv_facebook);
        ll_bind_facebook.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from BindPhoneActivity or a login screen shows the
        // new state.
        initData();
    }

    private void initData () {
        // A fresh map replaces the old one, so flags from a previous load never carry over.
        bindInfoMap = new ArrayMap<>();
        // i runs from 1 to 4, giving one false entry per platform code, including 3, which has no
        // row.
        for (int i = 1; i <5; i++) {
            //默认全未绑定
            bindInfoMap.put(i , false);
        }
        ThirdBindManager.getInstance().getBindInfoRequest( new RequestNetListenerWithMsg<CsLogin.GetBindInfoResponse>(){
            @Override
            public void onSuccess(final CsLogin.GetBindInfoResponse response) {
                LogUtils.e("成功："+response.toString());
 // Values are kept in fields because onClick, bindMethod and unBindMethod read them later.
 isBindphone = response.getIsBindphone();
                phoneNumer = response.getPhoneNumer();
                final List<Integer> platformList = response.getPlatformList();
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a white fill when the phone is bound and the fill_5 image when the
                        // phone row still leads to binding.
                        iv_phone_arrow.setImageResource(isBindphone? R.color.white : R.mipmap.fill_5);
                        if(!isBindphone){
                            tv_phone.setText(getString(R.string.is_not_bind));
                        }
                        // Applied after the unbound-phone text, which setViewWithDataList
                        // overwrites only when a phone is bound.
                        setViewWithDataList( isBindphone, phoneNumer, platformList);
                    }
                });

            }

            @Override
            public void onFailure(final int ret, final String msg) {
                LogUtils.e("fail:"+ret +msg);
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // On failure bindInfoMap stays all false, so every platform then behaves
                        // as unbound when tapped.
                        mViewUtils.toast("fail:"+ret +msg );
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_phone:
                // A bound phone row does nothing on tap; this screen has no unbind path for the
                // phone.
                if(!isBindphone){
                    startDDMActivity(BindPhoneActivity.class,true);
                }
                break;
            case R.id.ll_bind_wechat:
                // paltName is set before bindMethod because showTheDialog formats it into the
                // unbind message.
                paltName = getString(R.string.wechat);
                bindMethod(1);
                break;
            case R.id.ll_bind_qq:
                paltName = getString(R.string.qq);
                bindMethod(2);
                break;
            case R.id.ll_bind_facebook:
                paltName = getString(R.string.facebook);
                bindMethod(4);
                break;
            case R.id.iv_in_title_back:
            case R.id.tv_in_title_back_tv:
                finish();
                break;
        }
    }

    /**
     * 根据服务器返回的已绑定平台列表设置本地绑定情况
     * 微信：WECHAT = 1;
     * qq:QQ = 2;
     * 微博：NEWSINA = 3;
     * facebook:FACEBOOK = 4;
     */
    public void setViewWithDataList(boolean isBindPhone ,String phoneNumber ,List<Integer> platformList) {
        // Only the bound case touches tv_phone; the caller sets the unbound text beforehand.
        if(isBindPhone){
            tv_phone.setText(phoneNumber );
        }
        Set<Integer> integers = bindInfoMap.keySet();
        // Only keys 1 to 4 are checked, so unknown codes in platformList are ignored. Listed
        // platforms are marked bound in both label and map, while unlisted ones keep their current
        // label. For the unbind rule below: with only WeChat linked and no phone, size is 1 and
        // isCanUnBind is false, so tapping WeChat shows the bind-phone prompt.
        for ( int key : integers) {
            if(platformList.contains(key)){
                switchData(key,true);
                bindInfoMap.put(key,true);
            }
        }
        //只有当 绑定的列表大于等于2 或者已绑定手机号 才可进行解除操作
        isCanUnBind = (platformList.size()>=2||isBindPhone);
    }
    /**
     * 根据 绑定和不绑定 赋值
     * @param paltNum
     * @param isBind
     */
    public void switchData(int paltNum , boolean isBind) {
        // A bound platform gets the is_bind text in gray_666; an unbound one gets the is_not_bind
        // text in gray_999.
        String bindString ;
        if (isBind) {
            bindString = getString(R.string.is_bind);
        }
        else {
            bindString = getString(R.string.is_not_bind);
        }
        TextView textView = null;
        int color ;
        if(isBind){
            color = getResources().getColor(R.color.gray_666);
        }else {
            color = getResources().getColor(R.color.gray_999);
        }

        // Code 3 has no row, so textView stays null and only a log line is written.
        switch (paltNum) {
            case 4:
                textView = tv_facebook;
                break;
            case 2:
               textView= tv_qq;
                break;
            case 1:
                textView = tv_wechat;
                break;
            case 3:
                //福快递 不支持 微博登录？？
                LogUtils.e("目前福快递不支持新浪登录");
                break;
        }
        if(textView !=null){
            textView.setText(bindString);
            textView.setTextColor(color);
        }
        if(isBindphone){

        }
    }

    /**
     * 点击平台处理：
     * 已绑定：可解绑时弹出解绑对话框，否则弹出绑定手机对话框
     * 未绑定：跳转对应平台登录
     */
    public void bindMethod(int paltNum) {
        // Kept in the field so the login and request callbacks, which receive no platform code,
        // know which platform they answer for.
        this.paltNum = paltNum;
        // A bound platform goes to a dialog, and an unbound one starts that platform's login. The
        // bind-phone prompt passes a second argument that showTheDialog does not read for that
        // type.
        if(paltNum!=-1){
            //取当前点击的是 哪一个 平台，判断 绑定于否
            if(bindInfoMap.get(paltNum)) {
                //已绑定且可解绑
                if (isCanUnBind) {
                    //解绑
                    showTheDialog(KEY_UNBIND_TYPE, paltNum);
                }else{
                    //prompt
                    showTheDialog(KEY_BIND_PHONE_TYPE, 101010);
                }
            }else {
                //登录
                switch (paltNum) {
                    case 4:
                        ThirdLoginManager.getInstance().loginByFaceBook(this, thirdLoginListener);
                        break;
                    case 2:
                        ThirdLoginManager.getInstance().loginByQQ(this, thirdLoginListener);
                        break;
                    // WeChat login takes no listener; its result comes back through
                    // onEventMainThread as a bus event.
                    case 1:
                        ThirdLoginManager.getInstance().loginByWX(this);
                        break;
                }
            }
        }
    }
    //第三方登录回调
    ThirdLoginListener thirdLoginListener = new ThirdLoginListener() {
        // Used by the Facebook and QQ logins: the openID and token from a successful login are
        // sent to bind the platform held in paltNum.
        @Override
        public void onRequestSuccess(String openID, String token) {
            if (paltNum!= -1) {
                ThirdBindManager.getInstance().bindThirdPlatformInfo(paltNum,openID ,token,requestNetListenerWithMsg);
            }
        }

        @Override
        public void onRequestFail(final String errMsg) {
            // Only a toast is shown; paltNum and bindInfoMap are left unchanged.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    mViewUtils.toast("error:"+errMsg);
                }
            });

        }
    };

    /**
     * Shared by bindThirdPlatformInfo and removeBindInfo. The response does not say which call it
     * answers, so onSuccess infers this from the platform's flag before the call.
     */
    RequestNetListenerWithMsg<CsLogin.AccountResponse> requestNetListenerWithMsg = new RequestNetListenerWithMsg<CsLogin.AccountResponse>(){
        @Override
        public void onSuccess(CsLogin.AccountResponse response) {
            if(paltNum !=-1){
                // Example: WeChat is bound (true) and unbinding is confirmed, so aBoolean is true,
                // the map flips to false and the unbind message is shown. Starting from false, the
                // flip gives true and the bind message.
                final Boolean aBoolean = bindInfoMap.get(paltNum);
                bindInfoMap.put(paltNum,!aBoolean);
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The label is switched here because setViewWithDataList, run again by
                        // initData, only updates bound platforms and would leave a newly unbound
                        // label unchanged.
                        switchData(paltNum,!aBoolean);
                        if(!aBoolean){
                            // initData replaces bindInfoMap and recomputes isCanUnBind, so the
                            // next tap uses server state rather than the local flip.
                            initData();
                            showProgressDiaLog(2,getString(R.string.bind_successful));
                        }else {
                            //reFresh
                            initData();
                            showProgressDiaLog(2,getString(R.string.unbind_successful));
                        }
                        dissMissProgressDiaLog( 1000L);
                    }
                });
            }
        }

        @Override
        public void onFailure(int ret, final String msg) {
            // On failure the map and labels stay as they were, so a retry sends the same request.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    showProgressDiaLog(3,msg);
                    dissMissProgressDiaLog(1000L);
                }
            });
        }
    };

    /**
     * 解除第三方平台绑定
     */
    private void unBindMethod(int paltNum) {
        // Sends the platform code together with the phone number from the last bind-info load.
        ThirdBindManager.getInstance().removeBindInfo(paltNum,phoneNumer,requestNetListenerWithMsg);
    }

    /**
     * 点击平台中的 解绑弹窗，或者绑定手机弹窗
     * @param type
     * @param paltNum
     */
    public void showTheDialog(final int type, final int paltNum) {
        String dialogConfig  ;
        // The positive button reads unbind or bind phone depending on type; the message also
        // depends on type, with paltName filled into the unbind text.
        if(KEY_UNBIND_TYPE ==type) {
            dialogConfig = getString(R.string.string_unbind);
        }
        else {
            dialogConfig = getString(R.string.String_bind_phone);
        }
        String dialogcancle = getString(R.string.cancel);
        // A new builder is made on every call and kept in the dialog field.
        dialog = new CustomDialog.Builder(this);
        dialog.setMessage( KEY_UNBIND_TYPE ==type? getString(R.string.string_unbind_02,paltName): getString(R.string.unbind_messg));
        dialog.setPositiveButton(dialogConfig, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // paltNum here is the parameter, not the field, and it is read only for the unbind
                // type.
                if (KEY_UNBIND_TYPE == type) {
                    unBindMethod(paltNum);
                }
                else {
                    //bind phone
                    startDDMActivity(BindPhoneActivity.class, true);
                }
            dialog.dismiss();
            }
        });
        dialog.setNegativeButton(dialogcancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * 接受  微信登录  fb 和qq登录 走另外一个流程
     * @param event
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()){
            // Handles the WeChat login result: the first string parameter is sent as openID and
            // the second as token, for code 1. bindMethod set paltNum to 1 when that login
            // started, and the shared response listener relies on it.
            case 155:
                ThirdBindManager.getInstance().bindThirdPlatformInfo(1,event.getStrParam() ,event.getStrParam02(),requestNetListenerWithMsg);
                break;
        }
    }
}
