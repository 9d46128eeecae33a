/*
 * Collects a receiver's ID card number and photos of the card's front and back, then returns them
 * to the caller as a result. Earlier values arrive in the starting intent under the same extra
 * keys and are shown on start. Picking a side opens a one-image selector. The chosen file is
 * uploaded, and only the uploaded address is kept and shown for that side. Saving needs a
 * non-empty number, but either photo may still be "".
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.utils.UpLoadImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Takes the receiver's ID card number and the photos of its front and back, and returns them as
 * the extras ID_CARD_NUMBER, ID_CARD_FRONT and ID_CARD_BACK (uploaded addresses) with RESULT_OK.
 * The same extras bring in what was entered before.
 */
public class IdCardActivity extends BaseActivity {
    /**
     * Keys used both for the incoming values and for the returned result, so a caller can pass a
     * previous result straight back in.
     */
    public static final String ID_CARD_NUMBER = "id_card_number";
    public static final String ID_CARD_FRONT = "id_card_front";
    public static final String ID_CARD_BACK = "id_card_back";
    /**
     * Request codes that tell onActivityResult which side of the card a picked image belongs to;
     * the same value is also passed as the upload index.
     */
    private static final int PICK_FRONT = 0x21;
    private static final int PICK_BACK = 0x22;

    @BindView(R.id.edt_input_id_info)
    EditText mEdtInputIdInfo;
    @BindView(R.id.btn_save_id_card)
    Button mBtnSaveIdCard;
    @BindView(R.id.img_uping_card_front)
    ImageView mImgUpingCardFront;
    @BindView(R.id.view_card_front_cover)
    View mViewCardFrontCover;
    @BindView(R.id.tv_card_front)
    TextView mTvCardFront;
    @BindView(R.id.img_uping_card_back)
    ImageView mImgUpingCardBack;
    @BindView(R.id.view_card_back_cover)
    View mViewCardBackCover;
    @BindView(R.id.tv_card_back)
    TextView mTvCardBack;
    @BindView(R.id.fl_front)
    FrameLayout mFlFront;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.title_tv_center)
    TextView titleTvCenter;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.ll_id_img)
    LinearLayout llIdImg;

    /**
     * Uploaded addresses of each side, set only by showPhoto; they stay "" until a photo is shown,
     * and save returns them as they are.
     */
    private String mFront = "";
    private String mBack = "";

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_id_card, null);
    }

    @Override
    public void initView() {
        titleTvCenter.setText(R.string.parcel_id_card_title);
        titleTvRight.setVisibility(View.GONE);
        titleIvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        String number = intent.getStringExtra(ID_CARD_NUMBER);
        // A missing extra becomes "" so the field is never given null.
        mEdtInputIdInfo.setText(number == null ? "" : number);
        // showPhoto skips null or empty addresses, so a side with no earlier photo keeps its cover
        // and hint text.
        showPhoto(true, intent.getStringExtra(ID_CARD_FRONT));
        showPhoto(false, intent.getStringExtra(ID_CARD_BACK));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.rl_append_idcard_front:
                // Opens the selector with no preselected images and a limit of one, so each pick
                // replaces that side rather than adding to it.
                UIUtils.startImageSelectorForAddItem(PICK_FRONT, new ArrayList<String>(), this, 1);
                break;
            case R.id.rl_append_idcard_back:
                UIUtils.startImageSelectorForAddItem(PICK_BACK, new ArrayList<String>(), this, 1);
                break;
            case R.id.btn_save_id_card:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Trimmed, so a number made only of spaces counts as empty and blocks saving.
        String number = mEdtInputIdInfo.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            CustomToast.makeText(this, R.string.parcel_id_card_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(ID_CARD_NUMBER, number);
        data.putExtra(ID_CARD_FRONT, mFront);
        data.putExtra(ID_CARD_BACK, mBack);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, cancelled picks and results with no data.
        if ((requestCode != PICK_FRONT && requestCode != PICK_BACK) || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first selected path is used, since the selector was limited to one image.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Captured as final so the upload callback, which runs later, still knows which side it is
        // filling.
        final boolean front = requestCode == PICK_FRONT;
        UpLoadImageValueBean bean = new UpLoadImageValueBean.Builder().setImagePathList(Collections.singletonList(paths.get(0)))
                .setIndex(requestCode).setType(UpLoadImageUtils.ADD_PACKAGE).build();
        UpLoadImageUtils.getInstance().zoomImageAndUpLoadToYun(bean, new UpLoadImageUtils.UpLaodUtilsListener() {
            @Override
            public void upLoadStateListener(final boolean isSucceed, int progress, int index, final String data) {
                // The view changes are handed to UIUtils.postTaskSafely rather than made directly
                // inside the upload listener.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (isSucceed) {
                            // Only the first comma-separated part of the reported data is shown
                            // and stored; for "u1,/p/a.jpg" that is "u1".
                            showPhoto(front, data.split(",")[0]);
                        } else {
                            CustomToast.makeText(IdCardActivity.this, R.string.parcel_photo_upload_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /** an uploaded photo replaces the "tap to add" cover of its side */
    private void showPhoto(boolean front, String url) {
        // An empty address leaves the side's current photo and stored value unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (front) {
            mFront = url;
        } else {
            mBack = url;
        }
        (front ? mViewCardFrontCover : mViewCardBackCover).setVisibility(View.GONE);
        (front ? mTvCardFront : mTvCardBack).setVisibility(View.GONE);
        // The cover and hint are hidden before loading, so the image shows even while it is still
        // loading.
        ImageLoader.getInstance().displayImage(url, front ? mImgUpingCardFront : mImgUpingCardBack,
                ImageLoaderHelper.getInstance(this).getDisplayOptions());
    }
}
