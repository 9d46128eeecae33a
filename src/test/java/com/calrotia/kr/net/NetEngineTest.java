/*
 * Checks NetEngine.postRequest against a backend that TestSupport starts in the temporary folder
 * and that answers with the text written by respond. A request goes out with its head filled in,
 * and the parsed response reaches onSuccess. A response whose head carries ret -6 reaches
 * onFailure with that code and message, and a stopped backend yields -12. Answer records the one
 * callback and lets the test block on it; BaseProtocolTest reuses it.
 */
package com.calrotia.kr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.TestSupport;
import com.google.protobuf.GeneratedMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jalrotia.CsBase;
import jalrotia.CsHead;
import jalrotia.CsNotice;

@RunWith(RobolectricTestRunner.class)
public class NetEngineTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRequestReachesTheBackendAndItsTypedResponseComesBack() throws Exception {
        // The canned answer carries one message item; titile is the field's own spelling.
        respond("GetSysNoticeMsgResponse", "Messageitems { coreMsgId: 7 titile: \"Parcel arrived\" }");
        CsNotice.GetSysNoticeMsgRequest.Builder request = CsNotice.GetSysNoticeMsgRequest.newBuilder()
                .setUserHead(CsBase.BaseUserRequest.newBuilder().setUin(42).setTicket("ticket"))
                .setLocalecode("en_US");

        Answer<CsNotice.GetSysNoticeMsgResponse> answer = new Answer<>();
        NetEngine.postRequest(request, answer);

        assertEquals("Parcel arrived", answer.await().response.getMessageitems(0).getTitile());
        // The backend keeps the requests it parsed, in arrival order.
        CsNotice.GetSysNoticeMsgRequest got = (CsNotice.GetSysNoticeMsgRequest) backend.received().get(0);
        assertEquals("en_US", got.getLocalecode());
        assertEquals(42, got.getUserHead().getUin());
        assertEquals("ticket", got.getUserHead().getTicket());
        // NetEngine adds a head with user agent, uuid, language and network type to what it sends.
        assertFalse(got.getHead().getUa().isEmpty());
        assertFalse(got.getHead().getUuid().isEmpty());
        assertEquals(CsHead.LANG.LANG_EN.getNumber(), got.getHead().getLang());
        assertTrue(got.getHead().getNet() != 0);
        // The head goes on a copy: the caller's builder still has none.
        assertFalse("the caller's builder is left as it was", request.hasHead());
    }

    @Test
    public void aResponseWithAnErrorReachesOnFailure() throws Exception {
        respond("GetSysNoticeMsgResponse", "head { ret: -6 errmsg: \"ticket invalid\" }");

        Answer<CsNotice.GetSysNoticeMsgResponse> answer = new Answer<>();
        NetEngine.postRequest(CsNotice.GetSysNoticeMsgRequest.newBuilder(), answer);

        answer.await();
        // On failure no response is set, so the field keeps its null default.
        assertNull(answer.response);
        assertEquals(-6, answer.code);
        assertEquals("ticket invalid", answer.message);
    }

    @Test
    public void anUnreachableBackendReachesOnFailure() throws Exception {
        // Stopping before posting leaves nothing to answer, so the call ends in failure.
        backend.stop();

        Answer<CsNotice.GetSysNoticeMsgResponse> answer = new Answer<>();
        NetEngine.postRequest(CsNotice.GetSysNoticeMsgRequest.newBuilder(), answer);

        answer.await();
        assertNull(answer.response);
        assertEquals(-12, answer.code); // RESULT_ID_RPC_TIMEOUT
    }

    private void respond(String response, String text) throws Exception {
        // The backend looks up its answer in a file named after the response type.
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** the listener's one answer, awaited */
    static class Answer<T extends GeneratedMessage> implements INetEngineListener<T> {
        /**
         * Counts down once, so the first callback of either kind releases await.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * These plain fields are read after await; countDown happening before await returns makes
         * the callback's writes visible to the test.
         */
        T response;
        int code;
        String message;

        @Override
        public void onSuccess(T response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            code = errorCode;
            message = errorMsg;
            done.countDown();
        }

        /**
         * Fails with "no answer" after 20 seconds, and returns this so a test can chain .response.
         */
        Answer<T> await() throws InterruptedException {
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }
}
