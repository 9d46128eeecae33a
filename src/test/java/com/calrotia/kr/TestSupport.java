package com.calrotia.kr;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.conf.Constants;

import java.io.File;
import java.io.IOException;

/** Shared by the tests and the start. */
public class TestSupport {

    /** starts the backend stand-in with the given data folder and points the app (POST_URL) at it */
    public static BackendStandIn startBackend(File dataDir) throws IOException {
        BackendStandIn backend = BackendStandIn.start(dataDir);
        Constants.POST_URL = backend.url();
        return backend;
    }
}
