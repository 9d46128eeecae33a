// Stand-in for UpYun's upload-finished callback: success flag and the reply (JSON) or error text.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
