/*
 * Checks that a login answered with HTTP 500 reaches the listener's onFailure with the message
 * "网络错误", and that the request is sent with a JSON content type. It does this by briefly pointing
 * the JVM proxy port at a throwaway loopback server that records the Content-Type header and fails
 * every exchange.
 */
package com.daldanor.tutor.teacher.common.api;

import static org.junit.Assert.assertEquals;

import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LoginRes;
import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

    /**
     * A single slot filled by whichever callback runs: a LoginRes on success or the message string
     * on failure. The wait loop stops as soon as it is non-null.
     */
    private final Object[] outcome = new Object[1];

    private final ResponseListener<LoginRes> listener = new ResponseListener<LoginRes>() {
        @Override
        public void onSuccess(LoginRes res) {
            outcome[0] = res;
        }

        @Override
        public void onFailure(String message) {
            outcome[0] = message;
        }
    };

    /** Also: the JSON body goes out labelled as JSON. */
    @Test
    public void failingServerGivesOnFailureWithBaseReqsMessage() throws Exception {
        // Starting the shared server first makes sure http.proxyPort is set, so the value saved
        // below is not null and can be put back in the finally block.
        TestSupport.server();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String[] contentType = new String[1];
        failing.createContext("/", exchange -> {
            contentType[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String port = System.getProperty("http.proxyPort");
        // Pooled connections opened through the shared server's port are dropped, so the login has
        // to connect through the failing server.
        ConnectionPool.getDefault().evictAll();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            HttpApi.login("13800000001", "x", "1", "reg", listener);
            TestSupport.waitUntil(() -> outcome[0] != null);
            assertEquals("网络错误", outcome[0]);
            assertEquals("application/json; charset=UTF-8", contentType[0]);
        } finally {
            // Restores the shared server's port and clears the pool again, so later tests reach
            // the shared server.
            System.setProperty("http.proxyPort", port);
            ConnectionPool.getDefault().evictAll();
            failing.stop(0);
        }
    }
}
