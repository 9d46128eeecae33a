package com.calrotia.kr.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** closes the stream if there is one; a failure to close is only logged */
    public static void close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }
}
