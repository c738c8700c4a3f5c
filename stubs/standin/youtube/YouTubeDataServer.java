/*
 * Stand-in for the YouTube Data API server (not reachable here): a small HTTP server on this
 * machine that answers youtube/v3/playlistItems and youtube/v3/videos from a JSON file of videos,
 * 50 per page with nextPageToken, and a plain placeholder image for each thumbnail.
 * The app reaches it through the preference youtubeApiRootUrl (the root URL this prints).
 * Run: java -cp ... standin.youtube.YouTubeDataServer stubs/youtube-videos.json [port]
 */
package standin.youtube;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class YouTubeDataServer {
    private static final int PAGE = 50;
    /** A small grey PNG. */
    private static final byte[] THUMBNAIL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAEklEQVR42mOYRyJgGNUwKDQAALX0CrCHqjiRAAAAAElFTkSuQmCC");

    private final HttpServer server;
    private final JsonArray videos;
    private final Map<String, JsonObject> byId = new HashMap<>();

    /** videos file: {"items": [{"id", "title", "description", "duration", "viewCount"}, ...]} */
    public YouTubeDataServer(File videosFile, int port) throws IOException {
        try (Reader in = Files.newBufferedReader(videosFile.toPath(), StandardCharsets.UTF_8)) {
            videos = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("items");
        }
        for (JsonElement e : videos) byId.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/youtube/v3/videos", this::videos);
        server.createContext("/thumbnail/", ex -> send(ex, 200, "image/png", THUMBNAIL));
        server.start();
    }

    /** The API root URL to give the client, ending in '/'. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void playlistItems(HttpExchange ex) throws IOException {
        // Any playlistId and the key, part and maxResults parameters are ignored, so every
        // playlist gives the same videos; YouTube requires a key or OAuth token and returns only
        // the parts asked for.
        Map<String, String> q = query(ex);
        // Page tokens here are "p" plus the index of the page's first video, so the second page is
        // "p50"; YouTube's tokens are opaque.
        int from = q.containsKey("pageToken") ? Integer.parseInt(q.get("pageToken").substring(1)) : 0;
        // Pages always hold 50 videos, where YouTube defaults to 5 and honors maxResults up to 50.
        int to = Math.min(from + PAGE, videos.size());
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("videoId", videos.get(i).getAsJsonObject().get("id").getAsString());
            JsonObject snippet = new JsonObject();
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.addProperty("id", "item" + i);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", videos.size());
        pageInfo.addProperty("resultsPerPage", PAGE);
        JsonObject body = new JsonObject();
        if (to < videos.size()) body.addProperty("nextPageToken", "p" + to);
        body.add("pageInfo", pageInfo);
        body.add("items", items);
        sendJson(ex, body);
    }

    private void videos(HttpExchange ex) throws IOException {
        JsonArray items = new JsonArray();
        // in the order of the ids asked for
        for (String id : query(ex).getOrDefault("id", "").split(",")) {
            JsonObject v = byId.get(id);
            if (v == null) continue;
            // Only the high thumbnail size is given, with no width or height, and every id gets
            // the same image.
            JsonObject high = new JsonObject();
            high.addProperty("url", rootUrl() + "thumbnail/" + id + ".png");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", v.get("title").getAsString());
            snippet.addProperty("description", v.has("description") ? v.get("description").getAsString() : "");
            snippet.add("thumbnails", thumbnails);
            JsonObject contentDetails = new JsonObject();
            contentDetails.addProperty("duration", v.get("duration").getAsString());
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", v.get("viewCount").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.add("snippet", snippet);
            item.add("contentDetails", contentDetails);
            item.add("statistics", statistics);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        sendJson(ex, body);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        YouTubeDataServer s = new YouTubeDataServer(new File(args.length > 0 ? args[0] : "stubs/youtube-videos.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("YouTube stand-in serving at " + s.rootUrl());
    }
}
