package com.calrotia.backend;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cynonor.CsPdu;
import jalrotia.CsAddress;
import jalrotia.CsBase;
import jalrotia.CsCard;
import jalrotia.CsCart;
import jalrotia.CsCrowd;
import jalrotia.CsFeed;
import jalrotia.CsHead;
import jalrotia.CsItem;
import jalrotia.CsLogin;
import jalrotia.CsMerchant;
import jalrotia.CsMsgid.FksCSProtoMsgId;
import jalrotia.CsNotice;
import jalrotia.CsOrder;
import jalrotia.CsParcel;
import jalrotia.CsSearch;
import jalrotia.CsShipping;
import jalrotia.CsUser;

/**
 * Stand-in for the app's backend, which is not rebuilt: a plain HTTP server on this machine.
 * Each POST carries a CsPdu with a jalrotia request; the stand-in prints the request and answers
 * with the message of msgid + 1, holding head.ret = 0 and then the fields of the text-format file
 * "ResponseName.txt" of its data folder (a file may set head too), or nothing more when there is
 * no such file. It has no other logic.
 */
public class BackendStandIn {

    private static final Class<?>[] MESSAGES = {CsAddress.class, CsBase.class, CsCard.class, CsCart.class,
            CsCrowd.class, CsFeed.class, CsItem.class, CsLogin.class, CsMerchant.class, CsNotice.class,
            CsOrder.class, CsParcel.class, CsSearch.class, CsShipping.class, CsUser.class};

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Message> types = new HashMap<>();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());

    /** starts on a free port of 127.0.0.1, answering from dataDir */
    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir);
    }

    private BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (Class<?> outer : MESSAGES) {
            for (Class<?> type : outer.getDeclaredClasses()) {
                if (Message.class.isAssignableFrom(type)) {
                    try {
                        types.put(key(type.getSimpleName()), (Message) type.getMethod("getDefaultInstance").invoke(null));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** the requests got so far, in order */
    public List<Message> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** a request counts as received once it is answered, so a test that saw it leaves no answer unsent */
    private void answer(HttpExchange exchange) throws IOException {
        Message request = null;
        try {
            CsPdu.CSPDU pdu = CsPdu.CSPDU.parseFrom(readAll(exchange.getRequestBody()));
            request = typeOf(pdu.getMsgid()).getParserForType().parseFrom(pdu.getBody());
            System.out.println("backend got " + request.getDescriptorForType().getName()
                    + " (msgid " + pdu.getMsgid() + ")\n" + request);

            Message.Builder response = typeOf(pdu.getMsgid() + 1).newBuilderForType();
            Descriptors.FieldDescriptor head = response.getDescriptorForType().findFieldByName("head");
            response.setField(head, CsHead.BaseResponse.newBuilder().setRet(0).build());
            File data = new File(dataDir, response.getDescriptorForType().getName() + ".txt");
            if (data.isFile()) {
                TextFormat.merge(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), response);
            }
            byte[] out = CsPdu.CSPDU.newBuilder().setMsgid(pdu.getMsgid() + 1)
                    .setBody(response.build().toByteString()).build().toByteArray();
            exchange.sendResponseHeaders(200, out.length);
            OutputStream body = exchange.getResponseBody();
            body.write(out);
            body.close();
        } catch (Exception e) {
            System.out.println("backend could not answer: " + e);
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
            if (request != null) {
                received.add(request);
            }
        }
    }

    private Message typeOf(int msgid) {
        FksCSProtoMsgId id = FksCSProtoMsgId.valueOf(msgid);
        Message type = id == null ? null : types.get(key(id.name().replaceFirst("^MSG(ID)?_", "")));
        if (type == null) {
            throw new IllegalArgumentException("no message for msgid " + msgid);
        }
        return type;
    }

    /** message and msgid names alike: no '_', lower case, the ids' spelling slips ignored */
    private static String key(String name) {
        return name.replace("_", "").toLowerCase(Locale.US)
                .replace("requset", "request").replace("reqrest", "request").replace("reponse", "response");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
