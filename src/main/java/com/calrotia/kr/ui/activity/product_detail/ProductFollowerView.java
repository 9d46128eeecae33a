/*
 * A row that shows one liker: avatar, nickname and region, then a strip of square thumbnails of
 * items that the liker authored. `setLiker` must be called before `notifyDataChange`, which fills
 * the header and then calls `getUserLikeItem`. That call first adds placeholder thumbnails sized
 * to the screen width, then requests page 1 of the user's items. When the response arrives, it
 * fills as many placeholders as there are items, and a tap on a filled thumbnail opens
 * `ProductDetailActivity` for that item. The hosting context must be an `Activity`, since it is
 * cast to one.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.ClassUtil;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;
import jalrotia.CsItem;

import java.util.List;

public class ProductFollowerView extends LinearLayout {
  /**
   * Set only through `setLiker`; `notifyDataChange` dereferences it without a check.
   */
  CsItem.Liker mLiker;
  @BindView(R.id.tv_follow_name) TextView mTvFollowName;
  @BindView(R.id.tv_follow_location) TextView mTvFollowLocation;
  @BindView(R.id.ll_follows_pictures) LinearLayout mLlFollowsPictures;
  @BindView(R.id.img_follow_icon) SelectableRoundedImageView mImgFollowIcon;
  /**
   * Number of thumbnail slots made by `addLikersItemView`; it caps how many returned items are
   * shown.
   */
  private int mLikersItemCount;
  private int mImageCount;
  private int mImageMarginLeft;
  private int mImageWidth;
  private DisplayImageOptions mImageOptions;

  public ProductFollowerView(Context context) {
    this(context, null);
  }

  public ProductFollowerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProductFollowerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Inflating comes first so the ids exist when `ButterKnife.bind` looks them up.
    inflate(getContext(), R.layout.item_for_item_follow, this);
    ButterKnife.bind(this);
    mImageOptions = ImageLoaderHelper.getInstance(getContext()).getDisplayOptions();
    mImageWidth = (int) UIUtils.dip2px(50);
    mImageMarginLeft = (int) UIUtils.dip2px(4);
  }

  public void notifyDataChange() {
    CsBase.UserInfo user = mLiker.getUser();
    // The same suffix is appended to the avatar URL here and to every thumbnail URL below.
    ImageLoader.getInstance().displayImage(user.getAvatar() + "!small9", mImgFollowIcon, mImageOptions);
    mTvFollowName.setText(user.getNickname());
    String region = user.getFullRegionName();
    // An empty region hides the location line rather than showing a blank row.
    if (region.equals("")) {
      mTvFollowLocation.setVisibility(View.GONE);
    } else {
      mTvFollowLocation.setText(region);
    }
    getUserLikeItem(mLiker.getUser().getUin());
  }

  public void getUserLikeItem(int uid) {
    // Placeholders are added before the request, so the slots and `mLikersItemCount` exist by the
    // time `onSuccess` reads them.
    addLikersItemView();
    final CsItem.GetMyItemListRequest.Builder builder = CsItem.GetMyItemListRequest.newBuilder();
    builder.setAuthor(uid);
    builder.setPageno(1).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
    NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetMyItemListResponse>() {
      @Override
      public void onSuccess(CsItem.GetMyItemListResponse response) {
        List<CsBase.Item> itemsList = response.getItemsList();
        int leng;
        // `leng` is the smaller of slots and items. For example, 5 slots and 3 items fill 3 and
        // leave 2 placeholders; 5 slots and 12 items fill all 5.
        if (mLikersItemCount < itemsList.size()) {
          leng = mLikersItemCount;
        } else {
          leng = itemsList.size();
        }
        for (int i = 0; i < leng; i++) {
          final ItemBean item = ClassUtil.convertItem2ItemBean(itemsList.get(i));
          // The cast relies on the first `leng` children of `mLlFollowsPictures` being the
          // `ImageView`s from `addLikersItemView`.
          final ImageView child = (ImageView) mLlFollowsPictures.getChildAt(i);
          ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String uri = item.getImageUrl() + "!small9";
              ImageLoader.getInstance().displayImage(uri,child,mImageOptions);
            }
          });

          mLlFollowsPictures.getChildAt(i).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(getContext(), ProductDetailActivity.class);
              // The detail screen receives the item under the extra key "item_id".
              intent.putExtra("item_id", item.getItemid());
              getContext().startActivity(intent);
            }
          });
        }
      }

      // On failure nothing happens, so the placeholders stay as they are.
      @Override public void onFailure(int ret, String errMsg) {

      }
    });
  }

  private void addLikersItemView() {
    // All sizes are converted from dp to pixels so the layout math below works in the same unit as
    // the display width.
    int size50 = (int) UIUtils.dip2px(50);
    int margin8 = (int) UIUtils.dip2px(8);
    int padding1 = (int) UIUtils.dip2px(1);
    measure(0, 0);
    int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
    // This is how many 50dp tiles, each with an 8dp left margin, fit after an 8dp margin on both
    // edges; integer division drops a partial tile. For example, at 3 px per dp: (1080 - 48) /
    // (150 + 24) = 5.
    mLikersItemCount = (screenWidth - margin8 * 2) / (size50 + margin8);
    // A single `LayoutParams` instance is passed to every `addView`, so all thumbnails share it.
    LayoutParams params = new LayoutParams(size50, size50);
    for (int i = 0; i < mLikersItemCount; i++) {
      ImageView img = new ImageView(getContext());
      img.setPadding(padding1, padding1, padding1, padding1);
      // The 1dp padding with crop-to-padding clips the image inside the circle background, leaving
      // that shape visible as a thin border.
      img.setCropToPadding(true);
      img.setBackground(getResources().getDrawable(R.drawable.shape_album_circle_bg));
      // A solid color is the placeholder that stays until an item image is loaded into the slot.
      img.setImageDrawable(getResources().getDrawable(R.color.home_add_and_like_bg));
      img.setScaleType(ImageView.ScaleType.CENTER_CROP);
      params.setMargins(margin8, 0, 0, 0);
      mLlFollowsPictures.addView(img, params);

    }
  }

  /**
   * Only stores the liker; nothing is drawn until `notifyDataChange` is called.
   */
  public void setLiker(CsItem.Liker liker) {
    this.mLiker = liker;
  }
}
