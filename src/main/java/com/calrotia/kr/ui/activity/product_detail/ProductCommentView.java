/*
 * A comment row is filled from an ItemComment: the avatar through ImageLoader, then nickname, date
 * and text into bound views. After that, one 60dp square, center-cropped thumbnail per attached
 * image goes into a horizontal row. The row is emptied first, so setComment can be called again on
 * the same view.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;
import jalrotia.CsItem;

/**
 * One comment of a product: who wrote it, when, the text and its pictures.
 */
public class ProductCommentView extends LinearLayout {
    @BindView(R.id.img_person_icon)
    SelectableRoundedImageView mImgPersonIcon;
    @BindView(R.id.tv_person_nicke_name)
    TextView mTvPersonNickeName;
    @BindView(R.id.tv_comment_date)
    TextView mTvCommentDate;
    @BindView(R.id.tv_person_comment)
    TextView mTvPersonComment;
    @BindView(R.id.ll_imgs)
    LinearLayout mLlImgs;

    public ProductCommentView(Context context) {
        this(context, null);
    }

    public ProductCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_product_comment, this);
        ButterKnife.bind(this);
    }

    public void setComment(CsItem.ItemComment comment) {
        ImageLoader loader = ImageLoader.getInstance();
        // The same "!small9" suffix is added to every URL loaded here; the avatar uses the icon
        // display options, and the thumbnails use the plain ones.
        loader.displayImage(comment.getUser().getAvatar() + "!small9", mImgPersonIcon,
                ImageLoaderHelper.getInstance(getContext()).getDisplayOptionsIcon());
        mTvPersonNickeName.setText(comment.getUser().getNickname());
        mTvCommentDate.setText(comment.getCreateTime());
        mTvPersonComment.setText(comment.getContent());
        // Without this, a second setComment would add its thumbnails after the old ones.
        mLlImgs.removeAllViews();
        // Converted from dp once, so the thumbnails keep one physical size across screen
        // densities.
        int size = UIUtils.dip2px(60);
        for (CsBase.ItemImage image : comment.getImagesList()) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // Each thumbnail, the last one included, gets a 4dp gap on its right.
            params.rightMargin = UIUtils.dip2px(4);
            mLlImgs.addView(img, params);
            loader.displayImage(image.getImageUrl() + "!small9", img, ImageLoaderHelper.getInstance(getContext()).getDisplayOptions());
        }
    }
}
