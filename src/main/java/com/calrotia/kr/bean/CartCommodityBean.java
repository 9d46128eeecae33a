package com.calrotia.kr.bean;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart line to add: item, quantity, note and the chosen option of each extend attribute
 * (attribute id, option id).
 */
public class CartCommodityBean {
    private long itemID;
    private int qty;
    private String note;
    private List<CsBase.PairIntInt> extendAttrs = new ArrayList<>();

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<CsBase.PairIntInt> getExtendAttrs() {
        return extendAttrs;
    }

    public void addAttrs(CsBase.PairIntInt attr) {
        extendAttrs.add(attr);
    }
}
