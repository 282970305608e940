package com.valtetia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's API server (which can't be had here): it serves the endpoints that
 * the app's presenters, ApiManager and PaymentController call, from the place data in
 * stubs/data.json, and computes each answer from the request: lookups by id, tips filtered by
 * keyword, orders created per product and channel. What the app reports (ad events, device ids,
 * orders) is kept so that a run can read it back.
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final String baseUrl;
    private final Path imageDir;
    public final List<Map<String, String>> adReports = new CopyOnWriteArrayList<>();
    public final List<String> oaids = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();

    public ApiServer(int port, Path dataFile, Path imageDir) throws IOException {
        this.baseUrl = "http://127.0.0.1:" + port;
        this.imageDir = imageDir;
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        this.data = JsonParser.parseString(text).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        new ApiServer(port, Paths.get("stubs/data.json"), Paths.get("src/main/res/drawable")).start();
        System.out.println("API server replacement on http://127.0.0.1:" + port);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/images/")) {
                Path file = imageDir.resolve(path.substring("/images/".length())).normalize();
                if (!file.startsWith(imageDir) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                }
                return;
            }
            if (path.startsWith("/m/") || path.startsWith("/pay/")) {
                String html = "<html><body><h1>" + path + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = answer(exchange.getRequestMethod(), path, query, body);
            if (answer == null) {
                send(exchange, 404, "application/json", error("no such endpoint: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String method, String path, Map<String, String> query, byte[] body) {
        boolean post = "POST".equals(method);
        switch (path) {
            case "/api/ads/config":
                return data.get("ad_config");
            case "/api/ads/report":
                if (post) adReports.add(jsonBody(body));
                return post ? ok() : list(GSON.toJsonTree(adReports));
            case "/api/devices/oaid":
                if (post) oaids.add(jsonBody(body).get("oaid"));
                return post ? ok() : list(GSON.toJsonTree(oaids));
            case "/api/posters": {
                String key = query.get("page") + (query.containsKey("state") ? "_" + query.get("state") : "");
                JsonObject posters = data.getAsJsonObject("posters");
                return posters.has(key) ? posters.get(key) : ok();
            }
            case "/api/posters/top":
                return data.get("top_poster");
            case "/api/streetscapes/hot":
                return list(data.get("hot"));
            case "/api/streetscapes/hometown":
                return list(data.get("hometown"));
            case "/api/streetscapes/global":
                return list(data.get("global"));
            case "/api/streetscapes": {
                JsonElement items = data.getAsJsonObject("streetscapes").get(String.valueOf(query.get("type")));
                return items == null ? error("no such type") : list(items);
            }
            case "/api/streetscapes/detail": {
                JsonElement detail = data.getAsJsonObject("details").get(String.valueOf(query.get("id")));
                return detail == null ? error("no street view with id " + query.get("id")) : detail;
            }
            case "/api/search/overseas_tips":
                return tips(query.get("keywords"), true);
            // Unlike AMap's input-tips service, no key is checked, and tips come only from a plain
            // substring match over the places in stubs/data.json, with the keywords read from the
            // form body.
            case "/v3/assistant/inputtips":
                return tips(parseForm(new String(body, StandardCharsets.UTF_8)).get("keywords"), false);
            case "/api/products/return_box":
                return data.get("return_box");
            case "/api/payments":
                if (!post) return list(GSON.toJsonTree(orders));
                return createOrder(jsonBody(body));
            default:
                return null;
        }
    }

    /**
     * The places of one region whose name, district or address holds the keyword, in the format
     * of AMap's input tips.
     */
    private JsonObject tips(String keyword, boolean abroad) {
        JsonArray tips = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("abroad").getAsBoolean() != abroad || keyword == null || keyword.isEmpty()) continue;
            String text = place.get("name").getAsString() + place.get("district").getAsString() + place.get("address").getAsString();
            if (text.contains(keyword)) {
                JsonObject tip = place.deepCopy();
                tip.remove("abroad");
                tips.add(tip);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        answer.addProperty("count", String.valueOf(tips.size()));
        answer.add("tips", tips);
        return answer;
    }

    private JsonObject createOrder(Map<String, String> request) {
        String productId = request.get("product_id");
        String channelId = request.get("payment_channel_id");
        boolean productKnown = false;
        for (JsonElement p : data.getAsJsonArray("products")) {
            productKnown |= p.getAsJsonObject().get("id").getAsString().equals(productId);
        }
        String channelType = null;
        for (JsonElement c : data.getAsJsonObject("return_box").getAsJsonArray("payment_channels")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                channelType = c.getAsJsonObject().get("payment_type").getAsString();
            }
        }
        if (!productKnown || channelType == null) {
            return error("unknown product or payment channel");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("id", String.valueOf(orders.size() + 1));
        order.put("product_id", productId);
        order.put("payment_channel_id", channelId);
        order.put("payment_type", channelType);
        order.put("url", baseUrl + "/pay/" + order.get("id"));
        orders.add(order);
        JsonObject answer = ok();
        answer.addProperty("url", order.get("url"));
        return answer;
    }

    private static JsonObject list(JsonElement items) {
        JsonObject answer = ok();
        answer.add("list", items);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        return answer;
    }

    private static JsonObject error(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", -1);
        answer.addProperty("error_reason", reason);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> jsonBody(byte[] body) {
        Map<String, String> map = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        return map == null ? new LinkedHashMap<>() : map;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
