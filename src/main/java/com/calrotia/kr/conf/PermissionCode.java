/*
 * Distinct integer codes for phone-state and SD-card read permission requests.
 */
package com.calrotia.kr.conf;

public interface PermissionCode {
    public static final int readPhoneState = 1000000;
    public static final int readSDcard = 1000001;
}
