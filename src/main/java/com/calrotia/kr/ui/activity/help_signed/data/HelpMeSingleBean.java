package com.calrotia.kr.ui.activity.help_signed.data;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One help-me-sign item as the user fills it in: description, brand, material, category, price,
 * quantity, remark, warehouse and pictures (local paths, each with its uploaded url once known).
 * The draft list of these beans is kept as JSON under the SharedPreferences key "help_signed_data".
 */
public class HelpMeSingleBean {
    private String desc;
    private String remark = "";
    private String price;
    private String brandName;
    private int itemNum;
    private String currency_Code;
    private boolean clickConfirm;
    private boolean urlReady = true;
    private CategoryBean categoryBean;
    private MaterialsBean materialsBean;
    private WareHouseBean wareHouseBean;
    /** the pictures of the item, in the order they are shown */
    private List<String> imagePathList = new ArrayList<>();
    /** local path -> uploaded url ("" while not uploaded) */
    private ArrayMap<String, String> pathUrlMap = new ArrayMap<>();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getCurrency_Code() {
        return currency_Code;
    }

    public void setCurrency_Code(String currency_Code) {
        this.currency_Code = currency_Code;
    }

    public boolean isClickConfirm() {
        return clickConfirm;
    }

    public void setClickConfirm(boolean clickConfirm) {
        this.clickConfirm = clickConfirm;
    }

    public boolean isUrlReady() {
        return urlReady;
    }

    public void setIsUrlReady(boolean urlReady) {
        this.urlReady = urlReady;
    }

    public CategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public MaterialsBean getMaterialsBean() {
        return materialsBean;
    }

    public void setMaterialsBean(MaterialsBean materialsBean) {
        this.materialsBean = materialsBean;
    }

    public WareHouseBean getWareHouseBean() {
        return wareHouseBean;
    }

    public void setWareHouseBean(WareHouseBean wareHouseBean) {
        this.wareHouseBean = wareHouseBean;
    }

    public String getWareHouseID() {
        return wareHouseBean == null ? "" : wareHouseBean.getID();
    }

    public List<String> getImagePathLit() {
        return imagePathList;
    }

    public List<String> getShowImgList() {
        return imagePathList;
    }

    public ArrayMap<String, String> getPathUrlMap() {
        return pathUrlMap;
    }

    /** the first picture, shown in the preview list */
    public String getCoverImagePath() {
        return imagePathList.isEmpty() ? null : imagePathList.get(0);
    }

    /**
     * Whether the item can be submitted: confirmed, every field filled and every picture uploaded.
     */
    public boolean isReady() {
        if (!clickConfirm || TextUtils.isEmpty(desc) || TextUtils.isEmpty(brandName) || TextUtils.isEmpty(price)
                || itemNum <= 0 || TextUtils.isEmpty(getWareHouseID()) || categoryBean == null || materialsBean == null) {
            return false;
        }
        for (String path : imagePathList) {
            if (TextUtils.isEmpty(pathUrlMap.get(path))) {
                return false;
            }
        }
        return true;
    }
}
