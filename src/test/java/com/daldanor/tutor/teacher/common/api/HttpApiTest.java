package com.daldanor.tutor.teacher.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.LoginRes;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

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

    @Test
    public void requestReachesTheServerThroughTheProxyAndTheAnswerIsParsed() throws Exception {
        TestSupport.server();
        String password = MD5Util.md5(MD5Util.md5(MD5Util.md5("123456")));
        HttpApi.login("13800000001", password, "1", "reg", listener);
        TestSupport.waitUntil(() -> outcome[0] != null);
        LoginRes res = (LoginRes) outcome[0];
        assertTrue(res.isSuccess());
        assertEquals("王丽", res.getData().getTecher_name());
    }

    @Test
    public void failingServerGivesOnFailureWithBaseReqsMessage() throws Exception {
        TestSupport.server();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String port = System.getProperty("http.proxyPort");
        ConnectionPool.getDefault().evictAll();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            HttpApi.login("13800000001", "x", "1", "reg", listener);
            TestSupport.waitUntil(() -> outcome[0] != null);
            assertEquals("网络错误", outcome[0]);
        } finally {
            System.setProperty("http.proxyPort", port);
            ConnectionPool.getDefault().evictAll();
            failing.stop(0);
        }
    }
}
