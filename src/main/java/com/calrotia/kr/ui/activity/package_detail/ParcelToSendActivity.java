/*
 * Shows a confirmation screen after a parcel send request is submitted, with the message filled in
 * from the TITLE intent extra. Each of its two actions posts a different BusEvent code on the
 * default EventBus (36 or 34) and then closes the screen, leaving other subscribers to react.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.MbaseActivity;

import de.greenrobot.event.EventBus;

public class ParcelToSendActivity extends MbaseActivity {

    @BindView(R.id.tv_tile)
    TextView mTvTile;

    /**
     * Intent extra key whose value is inserted into the package_to_send_submit message.
     */
    public static final String TITLE = "title";

    @Override
    protected int getViewResId() {
        return R.layout.activity_parcel_to_send;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("", getString(R.string.package_send_submit_sucess), "");
        hintIVRight();

        String title = getIntent().getStringExtra(TITLE);
        mTvTile.setText(getString(R.string.package_to_send_submit, title));
    }

    @OnClick(R.id.btn_open_getpackage)
    public void onClick() {
        EventBus.getDefault().post(new BusEvent(36, ""));
        finish();
    }

    /**
     * Public and takes a View, which is the signature a layout onClick attribute calls.
     */
    public void goHome(View view) {
        EventBus.getDefault().post(new BusEvent(34, ""));
        finish();
    }
}
