package com.solmelio.gansu.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the portal server: serves a static folder and answers the DAOs' APIs from portal.json
 * beside it and what it keeps in memory. Run: PortalStub PORT STATIC_FOLDER
 */
public class PortalStub {

    /** 列表接口及其数据 */
    private static final Map<String, String> LISTS = Map.of("config/channel/getChannelList", "channels",
            "integral/detail/list", "points", "integral/rule/display", "rules", "getAppMessageBoardType", "types",
            "getAppMessageBoradDeptList", "depts", "getAppMessageBoradLeaderList", "leaders",
            "getAppMessageBoradDomain", "domains", "getAppMessageBoradList", "messages");

    private static final Gson GSON = new Gson();

    private final File folder;
    private final Map<String, List<Map<String, String>>> data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastId;

    private PortalStub(File folder) throws IOException {
        this.folder = folder;
        data = GSON.fromJson(Files.readString(folder.toPath().resolveSibling("portal.json")),
                new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new PortalStub(folder)::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body = {};
        try {
            Object answer = answer(path.replaceFirst("^/\\w+api/api/", ""), params(exchange), exchange.getRequestHeaders().getFirst("Host"));
            body = answer != null ? GSON.toJson(answer).getBytes(UTF_8)
                    : uploads.containsKey(path) ? uploads.get(path) : Files.readAllBytes(new File(folder, path).toPath());
        } catch (IllegalArgumentException err) {
            status = 400;
        } catch (NoSuchElementException | IOException err) {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String api, Map<String, String> p, String host) {
        List<Map<String, String>> messages = data.get("messages");
        switch (api) {
            case "config/channel/getChildChannelListByCode":
                require(p, "parentCode");
                return Map.of("children", filter(data.get("channels"), p));
            case "config/channel/getChannelById":
                return find(data.get("channels"), "id", require(p, "id"));
            case "config/appTpl/getClienttplData":
                return find(data.get("appConfigs"), "siteId", require(p, "siteId"));
            case "config/site/getSiteInfo":
                return find(data.get("sites"), "id", require(p, "siteId"));
            case "member/subscribe":
                find(data.get("channels"), "id", require(p, "memberId", "channelId"));
                return Map.of();
            case "integral/detail/list":
                require(p, "memberId");
                break;
            case "integral/user/query":
                require(p, "memberId");
                return Map.of("total", filter(data.get("points"), p).stream().mapToInt(e -> Integer.parseInt(e.get("points"))).sum());
            case "operation/statistics/openApp":
                if (p.containsKey("memberId"))
                    data.get("points").add(Map.of("memberId", p.get("memberId"), "code", "openApp",
                            "points", find(data.get("rules"), "code", "openApp").get("points")));
                return Map.of();
            case "addAppMessageBorad":
                require(p, "memberId", "title", "content");
                p.put("id", String.valueOf(++lastId));
                messages.add(p);
                return Map.of();
            case "editAppMessageBorad":
                find(messages, "id", require(p, "id")).putAll(p);
                return Map.of();
            case "getAppMessageBoradContent":
                return find(messages, "id", require(p, "id"));
            case "getAppMessageBoradSearchList":
                String keyword = require(p, "keyword");
                return Map.of("list", filter(messages, p).stream()
                        .filter(m -> m.get("title").contains(keyword) || m.get("content").contains(keyword)).toList());
            case "appMessageBoradStatistics":
                return Map.of("list", data.get("types").stream().map(type -> {
                    p.put("typeId", type.get("id"));
                    return Map.of("typeId", type.get("id"), "count", filter(messages, p).size());
                }).toList());
            case "app/image/upload":
                String name = "/upload/" + (uploads.size() + 1) + "-" + require(p, "filename");
                uploads.put(name, require(p, "file").getBytes(ISO_8859_1));
                return Map.of("url", "http://" + host + name);
        }
        if (api.startsWith("deleteAppMessageBorad/")) {
            messages.remove(find(messages, "id", api.substring(api.indexOf('/') + 1)));
            return Map.of();
        }
        return LISTS.containsKey(api) ? Map.of("list", filter(data.get(LISTS.get(api)), p)) : null;
    }

    private static String require(Map<String, String> p, String... keys) {
        for (String key : keys)
            if (p.getOrDefault(key, "").isEmpty())
                throw new IllegalArgumentException(key);
        return p.get(keys[keys.length - 1]);
    }

    /** 与记录字段同名的参数都要相等 */
    private static List<Map<String, String>> filter(List<Map<String, String>> records, Map<String, String> p) {
        return records.stream().filter(r -> p.keySet().stream().allMatch(key -> p.get(key).equals(r.getOrDefault(key, p.get(key)))))
                .toList();
    }

    private static Map<String, String> find(List<Map<String, String>> records, String key, String value) {
        return records.stream().filter(r -> value.equals(r.get(key))).findFirst().orElseThrow();
    }

    /** 查询串和表单的参数，multipart的文件存为file */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        int file = body.indexOf("filename=\"") + 10;
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/") && file >= 10) {
            p.put("filename", body.substring(file, body.indexOf('"', file)));
            p.put("file", body.substring(body.indexOf("\r\n\r\n", file) + 4, body.lastIndexOf("\r\n--")));
        } else
            decode(body, p);
        decode(exchange.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void decode(String query, Map<String, String> p) {
        if (query != null && !query.isEmpty())
            for (String pair : query.split("&")) {
                String[] field = pair.split("=", 2);
                p.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
            }
    }
}
