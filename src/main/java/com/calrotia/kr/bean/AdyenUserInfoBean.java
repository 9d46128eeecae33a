package com.calrotia.kr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cards the card gateway keeps for a user (JSON); the first one pays in one step.
 */
public class AdyenUserInfoBean implements Serializable {
    public List<Detail> details;

    public static class Detail implements Serializable {
        public RecurringDetailBean RecurringDetail;
    }

    public static class RecurringDetailBean implements Serializable {
        public String recurringDetailReference;
    }
}
