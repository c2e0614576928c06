/*
 * Stand-in for the app's backend (the xzbClient service, which can't be had here): a small
 * com.sun.net.httpserver server on 127.0.0.1 with the endpoints the app calls. The newest versions
 * come from a data file (versions.tsv beside this folder), read at every request; uploaded images are
 * stored in a folder; Alipay orders are signed SHA1withRSA with a key made at start, WeChat prepay
 * orders MD5-signed with a key made at start.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    private final Gson gson = new Gson();
    private final Path versions;
    private final Path store;
    private final KeyPair alipayKey;
    private final String wxKey = UUID.randomUUID().toString().replace("-", "");
    private final HttpServer server;

    public BackendServer(Path versions, Path store) throws Exception {
        this.versions = versions;
        this.store = store;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        alipayKey = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/xzbClient/version/getLastVersion.do", json(this::lastVersion));
        server.createContext("/xzbClient/alipay/getOrderInfo.do", json(this::alipayOrder));
        server.createContext("/xzbClient/pay/webchatPrePay.do", json(this::wechatPrePay));
        server.createContext("/xzbClient/customerinfo/uploadPhoto.do", json(this::uploadPhoto));
        server.createContext("/xzbClient/commentInfo/uploadCommentImage.do", json(this::uploadCommentImage));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/xzbClient/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An endpoint: the request's parameters in, the answer's object out (null: 400 Bad Request). */
    private interface Endpoint {
        Object answer(Map<String, String> params) throws Exception;
    }

    private HttpHandler json(Endpoint endpoint) {
        return exchange -> {
            try {
                Object answer = endpoint.answer(params(exchange));
                byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        };
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private Object lastVersion(Map<String, String> params) throws IOException {
        Map<String, Object> newest = null;
        for (String line : Files.readAllLines(versions)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5 || !f[0].equals(params.get("type"))) {
                continue;
            }
            int code = Integer.parseInt(f[1]);
            if (newest == null || code > (Integer) newest.get("code")) {
                newest = new LinkedHashMap<>();
                newest.put("code", code);
                newest.put("name", f[2]);
                newest.put("vc", f[3]);
                newest.put("URL", baseUrl() + "apk/" + f[4]);
            }
        }
        return newest;
    }

    /** Why an order is refused, or null when it is good. */
    private static String refusal(Map<String, String> params) {
        if (params.getOrDefault("outTradeNo", "").isEmpty()) {
            return "缺少订单号";
        }
        try {
            if (new BigDecimal(params.getOrDefault("price", "")).signum() > 0) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "订单金额无效";
    }

    private static Map<String, Object> refused(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("msg", msg);
        return answer;
    }

    private Object alipayOrder(Map<String, String> params) throws Exception {
        String refusal = refusal(params);
        if (refusal != null) {
            return refused(refusal);
        }
        List<String> pairs = new ArrayList<>();
        for (String key : new String[]{"subject", "body", "price", "outTradeNo"}) {
            pairs.add(key + "=\"" + params.getOrDefault(key, "") + "\"");
        }
        String orderInfo = String.join("&", pairs);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(alipayKey.getPrivate());
        signature.update(orderInfo.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("orderInfo", orderInfo);
        answer.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return answer;
    }

    private Object wechatPrePay(Map<String, String> params) throws Exception {
        String refusal = refusal(params);
        if (refusal != null) {
            return refused(refusal);
        }
        Map<String, String> result = new TreeMap<>();
        result.put("appid", WX_APP_ID);
        result.put("partnerid", WX_PARTNER_ID);
        result.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        result.put("package", "Sign=WXPay");
        result.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        signed.append("key=").append(wxKey);
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        result.put("sign", sign.toString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("result", result);
        return answer;
    }

    private Object uploadPhoto(Map<String, String> params) throws IOException {
        String userId = params.remove("userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        return storeImages(params, store.resolve(userId));
    }

    private Object uploadCommentImage(Map<String, String> params) throws IOException {
        return storeImages(params, store);
    }

    private Object storeImages(Map<String, String> images, Path folder) throws IOException {
        Files.createDirectories(folder);
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> image : images.entrySet()) {
            String name = image.getKey() + ".png";
            Files.write(folder.resolve(name), Base64.getMimeDecoder().decode(image.getValue()));
            names.add(name);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("result", names);
        return answer;
    }
}
