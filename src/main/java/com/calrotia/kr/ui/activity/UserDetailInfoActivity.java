/*
 * Shows the signed-in user's profile and saves edits to it. initView puts the cached nickname in
 * at once, shows the loading view and asks UserManager for the other fields. Every answer comes
 * back through onEventMainThread, which reads the values from UserManager's fields, not from the
 * event. A successful detail load chains a second request for the member group's label. A save
 * sends the editable fields together, and the result event both closes the loading view and shows
 * a toast.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.UserManager;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile: loads the detail fields (UserManager.getUserDetailInfo, BusEvent 72) and the member
 * group's name (BusEvent 117), and saves the edited fields in one request (BusEvent 73).
 */
public class UserDetailInfoActivity extends BaseActivity {
    /** field types of CsUser.UserInfoField */
    private static final int FIELD_NICKNAME = 2;
    /**
     * These values are the keys of the map sent by setUserInfo. They must match the numbering of
     * the server's field types, or the text would be saved into another field.
     */
    private static final int FIELD_EMAIL = 3;
    private static final int FIELD_BIRTHDAY = 6;
    private static final int FIELD_HOME_PAGE = 17;

    /**
     * initView finds its views inside mRootView, so it relies on setInitView having inflated the
     * layout first.
     */
    private View mRootView;
    private EditText mEdNickname;
    private EditText mEdEmail;
    private EditText mEdBirthday;
    private EditText mEdHomePage;
    private TextView mTvMobile;
    private TextView mTvMemberGroup;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_user_detail_info, null);
        TitleBarView titleBarView = (TitleBarView) mRootView.findViewById(R.id.title_in_user_detail);
        titleBarView.setTitleText(getString(R.string.account_user_info));
        // The back arrow is sent to onClick, which finishes the screen.
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void initView() {
        mEdNickname = (EditText) mRootView.findViewById(R.id.ed_user_nickname);
        mEdEmail = (EditText) mRootView.findViewById(R.id.ed_user_email);
        mEdBirthday = (EditText) mRootView.findViewById(R.id.ed_user_birthday);
        mEdHomePage = (EditText) mRootView.findViewById(R.id.ed_user_home_page);
        mTvMobile = (TextView) mRootView.findViewById(R.id.tv_user_mobile);
        mTvMemberGroup = (TextView) mRootView.findViewById(R.id.tv_user_member_group);
        mRootView.findViewById(R.id.btn_save_user_info).setOnClickListener(this);
        // The nickname comes from the cached account rather than from the detail request, so it is
        // visible before that answer arrives.
        mEdNickname.setText(AccountManager.getInstance().nikename);
        // The loading view stays up until event 72 arrives, and it is closed whether the load
        // succeeded or failed.
        showLoading();
        UserManager.getInstance().getUserDetailInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.btn_save_user_info:
                // All four fields are sent on every save, each trimmed. A field cleared in the
                // form is therefore sent as an empty string rather than left out.
                Map<Integer, String> fields = new HashMap<>();
                fields.put(FIELD_NICKNAME, mEdNickname.getText().toString().trim());
                fields.put(FIELD_EMAIL, mEdEmail.getText().toString().trim());
                fields.put(FIELD_BIRTHDAY, mEdBirthday.getText().toString().trim());
                fields.put(FIELD_HOME_PAGE, mEdHomePage.getText().toString().trim());
                showLoading();
                UserManager.getInstance().setUserInfo(fields);
                break;
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // The base class handles the event first, and only then are this screen's event types
        // matched.
        super.onEventMainThread(event);
        UserManager userManager = UserManager.getInstance();
        switch (event.getType()) {
            case 72:
                closeLoading();
                if (event.getBooleanParam()) {
                    mEdEmail.setText(userManager.mEmail);
                    mEdBirthday.setText(userManager.mBrithday);
                    mEdHomePage.setText(userManager.mHomePage);
                    mTvMobile.setText(userManager.mMobile);
                    // The group name is asked for only after the details succeed, because the
                    // member group id is read from them. Its answer, event 117, does not touch the
                    // loading view.
                    userManager.getMemberGroupNameRequest(userManager.getMemberGroup());
                }
                break;
            case 117:
                if (event.getBooleanParam()) {
                    // The label is the member-group string, a space, then the name, for example
                    // "Group Gold".
                    mTvMemberGroup.setText(getString(R.string.account_member_group) + " " + userManager.getGroupName());
                }
                break;
            case 73:
                closeLoading();
                if (event.getBooleanParam()) {
                    // The cached nickname changes only on success, so screens that read
                    // AccountManager keep the old name after a failed save.
                    AccountManager.getInstance().nikename = mEdNickname.getText().toString().trim();
                }
                // The toast appears in both cases; only its text depends on the result.
                CustomToast.makeText(this, event.getBooleanParam() ? R.string.account_saved : R.string.account_not_saved, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
