package com.calrotia.kr.bean;

/**
 * One system notice as the notice list shows it (filled by ClassUtil from CsNotice.MesssageItemdata).
 */
public class SysNoticeBean {
    public int coreMsgId;
    public String title;
    public String sendTimeStr;
    /** 1 once read */
    public int isRead;
}
