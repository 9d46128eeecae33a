/*
 * Holds one item while it is being edited. The no-argument constructor starts with empty photo
 * collections, and the other constructor adopts the caller's collections as they are. copy moves
 * all state into an existing bean and gives it its own photo containers, so later edits to one
 * bean's photos leave the other alone. equals and hashCode compare only some fields.
 */
package com.calrotia.kr.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One item of a parcel as the append-item form edits it. The photos are kept as local paths, a
 * map from a local path to its uploaded address, and the uploaded addresses in order.
 */
public class ItemAppendBean implements Serializable {
    private int mParcelId;
    private int mItemID;
    private String mInfo = "";
    private float mDeclarePrice;
    private int mCount;
    private int mMaterialId;
    private String mMaterial = "";
    private int mCategoryId;
    private String mCategory = "";
    private String mBrandName = "";
    private ArrayList<String> mPhotoPaths;
    private HashMap<String, String> mPhotoUrls;
    private ArrayList<String> mUrls;

    public ItemAppendBean() {
        // Chains to the three-argument constructor so a new bean never starts with null photo
        // collections.
        this(new ArrayList<String>(), new HashMap<String, String>(), new ArrayList<String>());
    }

    /**
     * Stores the given collections by reference, so a change made through either the caller or
     * this bean is seen by both.
     */
    public ItemAppendBean(ArrayList<String> photoPaths, HashMap<String, String> photoUrls, ArrayList<String> urls) {
        mPhotoPaths = photoPaths;
        mPhotoUrls = photoUrls;
        mUrls = urls;
    }

    /** copies every field of from into to; the photo lists are copied, not shared */
    public static void copy(ItemAppendBean from, ItemAppendBean to) {
        to.mParcelId = from.mParcelId;
        to.mItemID = from.mItemID;
        to.mInfo = from.mInfo;
        to.mDeclarePrice = from.mDeclarePrice;
        to.mCount = from.mCount;
        to.mMaterialId = from.mMaterialId;
        to.mMaterial = from.mMaterial;
        to.mCategoryId = from.mCategoryId;
        to.mCategory = from.mCategory;
        to.mBrandName = from.mBrandName;
        // New containers over the same strings; because strings are immutable, this is enough to
        // keep the two beans' photo data separate.
        to.mPhotoPaths = new ArrayList<>(from.mPhotoPaths);
        to.mPhotoUrls = new HashMap<>(from.mPhotoUrls);
        to.mUrls = new ArrayList<>(from.mUrls);
    }

    /** the same item with the same content, so saving it again changes nothing */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemAppendBean)) {
            return false;
        }
        ItemAppendBean other = (ItemAppendBean) o;
        // Compares ids, text, price, count, material and category ids, brand and uploaded urls.
        // Material and category names, local paths and the path-to-url map are left out, so two
        // beans that differ only there are equal. mInfo and mBrandName must not be null when this
        // runs.
        return mParcelId == other.mParcelId && mItemID == other.mItemID && mInfo.equals(other.mInfo)
                && mDeclarePrice == other.mDeclarePrice && mCount == other.mCount
                && mMaterialId == other.mMaterialId && mCategoryId == other.mCategoryId
                && mBrandName.equals(other.mBrandName) && mUrls.equals(other.mUrls);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also checks, so equal beans get the same hash; for example,
        // item 2 with info "a" gives 2 * 31 + 97 = 159.
        return mItemID * 31 + mInfo.hashCode();
    }

    public int getmParcelId() {
        return mParcelId;
    }

    public void setmParcelId(int parcelId) {
        mParcelId = parcelId;
    }

    public int getmItemID() {
        return mItemID;
    }

    public void setmItemID(int itemID) {
        mItemID = itemID;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public float getDeclarePrice() {
        return mDeclarePrice;
    }

    public void setDeclarePrice(float declarePrice) {
        mDeclarePrice = declarePrice;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getMaterialId() {
        return mMaterialId;
    }

    public String getMaterial() {
        return mMaterial;
    }

    /**
     * Sets the id and the name together so they stay in step, although equals looks only at the
     * id.
     */
    public void setMaterial(int id, String material) {
        mMaterialId = id;
        mMaterial = material;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(int id, String category) {
        mCategoryId = id;
        mCategory = category;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    /**
     * Returns the live list, so adding to it changes this bean without any setter.
     */
    public ArrayList<String> getPhotoPaths() {
        return mPhotoPaths;
    }

    public HashMap<String, String> getPhotoUrls() {
        return mPhotoUrls;
    }

    public ArrayList<String> getUrls() {
        return mUrls;
    }
}
