package com.calrotia.kr.bean;

import java.util.List;

/**
 * The tracking service's JSON reply for one tracking number (read with Gson): its state and the
 * tracking steps, newest first.
 */
public class KuaiDiBaen {
    public String message;
    public String nu;
    public String state;
    public List<Step> data;

    /** one tracking step */
    public static class Step {
        public String time;
        public String context;
    }
}
