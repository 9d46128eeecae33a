/*
 * Shows one product attribute as a label plus a flowing row of tappable option chips, and tracks
 * which chip is selected. showOption sets the label and adds one TextView per option with a
 * non-empty name, tagging each chip with its option. Tapping a chip stores its child index in
 * mCurrentOption and restyles every chip. getCurrentOptionValue turns the attribute id and the
 * selected option id into a key/value pair. mCurrentOption starts at 0, so before any tap the
 * first chip counts as chosen.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsBase;

import java.util.List;

/**
 * 商品扩展属性
 */
public class ProductExtendView extends LinearLayout {
    /**
     * Shows the attribute name followed by a colon, and is set visible only when the attribute has
     * options.
     */
    private TextView mCategory;
    private FlowLayout mContainer;
    /**
     * An index into mContainer's children, not into the options list; the two differ once
     * empty-named options are skipped.
     */
    private int mCurrentOption;
    /**
     * Computed once from 8 and reused for chip spacing, padding and text size.
     */
    private int mMargin;
    CsBase.ItemExtend extendValue;

    public ProductExtendView(Context context) {
        super(context);
        initView();
    }

    public ProductExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_product_extend, this);
        mCategory = (TextView) findViewById(R.id.tv_category);
        mContainer = (FlowLayout) findViewById(R.id.fl_op_container);
        mMargin = UIUtils.dip2px(8);
    }

    /**
     * Chips are appended without clearing the container, so each call adds to any chips already
     * there.
     */
    public void showOption(CsBase.ItemExtend extend) {
        if (extend != null) {
            mCategory.setText(extend.getAttr().getAttrName() + ":");
        }
        // Stored even when null; getCurrentOptionValue then returns null.
        extendValue = extend;
        mContainer.setHorizontalSpacing(mMargin);
        mContainer.setVerticalSpacing(mMargin);

        if (extend != null) {
            List<CsBase.ItemExtendOption> options = extend.getOptionsList();
            // With no options, the label keeps the visibility the layout gave it.
            if (options.size() > 0) {
                mCategory.setVisibility(VISIBLE);
            }
            for (final CsBase.ItemExtendOption option : options) {

                // An option with an empty name gets no chip, which shifts every later chip's index
                // down by one.
                if (!"".equals(option.getOptionName())) {
                    TextView sizeButton = new TextView(getContext());
                    sizeButton.setGravity(Gravity.CENTER);
                    sizeButton.setText(option.getOptionName().replaceAll("\n", "").trim());
                    // For example, if mMargin is 24 px, the text size is 24 / 1.6 = 15 sp and the
                    // padding is 24 * 1.5 = 36 px on each side.
                    sizeButton.setTextSize((float) (mMargin / 1.6));
                    sizeButton.setPadding((int) (mMargin * 1.5), 0, (int) (mMargin * 1.5), 0);
                    int fixHeight = UIUtils.dip2px(28);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, fixHeight);
                    // The tag lets getCurrentOptionValue map the selected child back to its option
                    // even when child indices and list indices differ.
                    sizeButton.setTag(option);
                    mContainer.addView(sizeButton, params);
                    sizeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A linear scan finds the tapped chip's position among the container's
                            // children.
                            for (int i = 0; i < mContainer.getChildCount(); i++) {

                                if (v.equals(mContainer.getChildAt(i))) {
                                    mCurrentOption = i;
                                }
                            }

                            switchCurrentOption();
                        }
                    });
                }
                // Runs once per option, including skipped ones, so the highlight is reapplied as
                // chips are added and ends the same as a single final pass.
                switchCurrentOption();
            }


        }
    }

    public CsBase.ItemExtend getExtendValue() {
        return this.extendValue;
    }

    public CsBase.PairIntInt getCurrentOptionValue() {
        // Returns null when no attribute is set or the attribute has no options.
        if (extendValue != null && extendValue.getOptionsList().size() > 0) {
            int attrId = extendValue.getAttr().getAttrId();
            View label = mContainer.getChildAt(mCurrentOption);
            // Prefers the chip's tagged option. It falls back to the option list at the same index
            // when the child is missing or carries no such tag.
            CsBase.ItemExtendOption current = label != null && label.getTag() instanceof CsBase.ItemExtendOption
                    ? (CsBase.ItemExtendOption) label.getTag() : extendValue.getOptions(mCurrentOption);
            int optionId = current.getOptionId();
            return CsBase.PairIntInt.newBuilder().setK(attrId).setV(optionId).build();
        }
        return null;
    }

    /**
     * Every child is cast to TextView, so the container must hold only chips. The selected chip
     * gets red text on the selected shape; the others get gray text on the normal shape.
     */
    private void switchCurrentOption() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView button = (TextView) mContainer.getChildAt(i);
            if (mCurrentOption == i) {
                button.setBackground(getResources().getDrawable(R.drawable.shape_for_price_selected));
                button.setTextColor(Color.RED);
            } else {
                button.setBackground(getResources().getDrawable(R.drawable.shape_for_price_normal));
                button.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }
    }
}
