/*
 * Sends every POST through one shared AsyncHttpClient and prefixes the relative path with
 * getBaseUrl. That method reads the server.url property on every call, so a value set later still
 * takes effect; for example, "pay" becomes the base URL followed by pay.
 */
package org.mitano.xzb.http;

import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

/**
 * 服务端接口的请求
 */
public class AppRestClient {
    /** 服务端地址的默认值，可由系统属性 server.url 改写 */
    private static final String BASE_URL = "http://203.0.113.10:8080/xzbClient/";

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static String getBaseUrl() {
        return System.getProperty("server.url", BASE_URL);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getBaseUrl() + url, params, responseHandler);
    }
}
