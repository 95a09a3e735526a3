// Stand-in for the SDK's platform server (sign-in, billing and game server), which can't be had here: a plain
// HTTP server on 127.0.0.1 that answers XJGame's four calls with the ApiResponse envelope as JSON
// (code "0" for success, msg, exts). Pay answers unpaid unless a test's own call to setPaid says otherwise.
package com.calvira.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer {

    private final HttpServer server;
    private final Map<String, String> userNos = new ConcurrentHashMap<>();
    private volatile boolean paid;

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PlatformServer start() throws IOException {
        return new PlatformServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath(), body).toString();
        } catch (JSONException e) {
            answer = "{\"code\":\"1\",\"msg\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/auth":
                return body.optString("pid").isEmpty() ? envelope("1", "pid required", null) : envelope("0", "ok", null);
            case "/login":
                String account = body.optString("loginName");
                if (account.isEmpty() || body.optString("password").isEmpty()) {
                    return envelope("1", "account and password required", null);
                }
                String userNo = userNos.computeIfAbsent(account, a -> String.valueOf(100000 + userNos.size()));
                JSONObject user = new JSONObject().put("userNo", userNo).put("token", UUID.randomUUID().toString());
                return envelope("0", "ok", user.toString());
            case "/role":
                return body.optString("gamersRoleId").isEmpty() ? envelope("1", "role id required", null) : envelope("0", "ok", null);
            case "/pay":
                return paid ? envelope("0", "paid", null) : envelope("1", "unpaid", null);
            default:
                return envelope("1", "unknown call " + path, null);
        }
    }

    private static JSONObject envelope(String code, String msg, String exts) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("exts", exts);
    }
}
