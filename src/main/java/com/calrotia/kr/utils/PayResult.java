package com.calrotia.kr.utils;

import android.text.TextUtils;

/**
 * Reads the answer string of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 * Status 9000 is paid, 8000 is being confirmed, 6001 is cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus={")) {
                resultStatus = getValue(param);
            } else if (param.startsWith("result={")) {
                result = getValue(param);
            }
        }
    }

    /** the text between the first "{" and the last "}" */
    private String getValue(String param) {
        int end = param.lastIndexOf('}');
        return end > param.indexOf('{') ? param.substring(param.indexOf('{') + 1, end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
