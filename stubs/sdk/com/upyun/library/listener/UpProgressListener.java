// Stand-in for UpYun's upload progress callback: bytes written so far of the whole.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
