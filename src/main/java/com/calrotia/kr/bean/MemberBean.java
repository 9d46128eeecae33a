/*
 * An immutable row: all four values come from the constructor and none can change afterwards, so
 * marking another level as selected means building new beans. singAndPrice is one text value that
 * the bean never parses.
 */
package com.calrotia.kr.bean;

/**
 * One member level row of the member list.
 */
public class MemberBean {
    private int memberId;
    private String memberName;
    private String singAndPrice;
    private boolean selected;

    public MemberBean(int memberId, String memberName, String singAndPrice, boolean selected) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.singAndPrice = singAndPrice;
        this.selected = selected;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSingAndPrice() {
        return singAndPrice;
    }

    public boolean isSelected() {
        return selected;
    }
}
