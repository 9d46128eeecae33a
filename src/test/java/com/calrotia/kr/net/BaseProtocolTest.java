/*
 * Checks how BaseProtocol.loadData answers from memory, from its cache file and from the backend.
 * A backend started by TestSupport in the temporary folder answers with the text written by
 * respond, and each test gets a fresh folder and backend. The first load reaches the backend, and
 * awaitCacheFile then waits for the file. Clearing the application's protocol map forces the next
 * load to look past memory. Counting the requests the backend received shows which loads went over
 * the network.
 */
package com.calrotia.kr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jalrotia.CsAddress;

@RunWith(RobolectricTestRunner.class)
public class BaseProtocolTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        // Every load in these tests gets this country list unless a test rewrites the answer.
        respond("country_info_list { directory_country_code: \"KR\" }");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void servesFromMemoryThenFromItsFreshFile() throws Exception {
        CsAddress.GetCountryListRequest.Builder request = CsAddress.GetCountryListRequest.newBuilder().setPage(1);
        CsAddress.GetCountryListResponse fromNet = load(request, 300).response;
        awaitCacheFile(fromNet);

        // assertSame rather than assertEquals: the very same object proves the second load came
        // from memory.
        assertSame(fromNet, load(request, 300).response);

        ((SysApplication) RuntimeEnvironment.getApplication()).getProtocolMap().clear();
        assertEquals(fromNet, load(request, 300).response);
        // One request in all, so the load after clearing the map was answered from the file.
        assertEquals(1, backend.received().size());
    }

    @Test
    public void servesItsStaleFileWhenTheBackendSaysTheDataIsUnchanged() throws Exception {
        CsAddress.GetCountryListRequest.Builder request = CsAddress.GetCountryListRequest.newBuilder().setPage(2);
        // The test relies on a negative timeLong making the written file stale by the next load.
        CsAddress.GetCountryListResponse fromNet = load(request, -10).response;
        awaitCacheFile(fromNet);
        ((SysApplication) RuntimeEnvironment.getApplication()).getProtocolMap().clear();
        respond("head { ret: -11 }"); // RESULT_ID_VERSION_SAME

        assertEquals(fromNet, load(request, 300).response);
        // Two requests: the second load asked the backend, and its unchanged answer sent the load
        // back to the file.
        assertEquals(2, backend.received().size());
    }

    @SuppressWarnings("unchecked")
    private NetEngineTest.Answer<CsAddress.GetCountryListResponse> load(CsAddress.GetCountryListRequest.Builder request,
                                                                       int timeLong) throws Exception {
        NetEngineTest.Answer<CsAddress.GetCountryListResponse> answer = new NetEngineTest.Answer<>();
        // Blocks until the listener is called, for at most 20 seconds through Answer.await.
        BaseProtocol.getInstance().loadData(request, answer, true, timeLong);
        return answer.await();
    }

    private void respond(String text) throws Exception {
        Files.write(new File(data.getRoot(), "GetCountryListResponse.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** BaseProtocol writes its file after answering: wait until the response and its expiry are there */
    private static void awaitCacheFile(CsAddress.GetCountryListResponse response) throws InterruptedException {
        // Polls every 50 ms, 100 times, so about 5 seconds. The single file must be 4 bytes longer
        // than the serialized response, so a 30-byte response needs a 34-byte file.
        File dir = new File(FileUtils.getDir("response"));
        for (int i = 0; i < 100; i++) {
            File[] files = dir.listFiles();
            if (files != null && files.length == 1 && files[0].length() == response.getSerializedSize() + 4) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("no cache file in " + dir, false);
    }
}
