// Stand-in for the wallpaper module's backends: the Pixabay-shaped image search, the own wallpaper
// server (v1/wallpaper?type=) and their media files. Answers from stubs/data/wallpaper/.
package stubserver;

import static stubserver.StubServer.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Registered under three context paths:
 * <ul>
 *   <li>{@code /api/?key=&q=&category=&lang=&page=&per_page=&safesearch=}: the Pixabay-shaped
 *   search over {@code pixabay.tsv}. {@code key} is required; {@code category} keeps one
 *   category; every word of {@code q} must occur in the image's tags (case-insensitive);
 *   {@code lang} must be one of Pixabay's language codes; {@code page} (from 1) of
 *   {@code per_page} (3 to 200, default 20) hits. Answers
 *   {@code {"total","totalHits","hits":[{"id","type","tags","previewURL","webformatURL",
 *   "largeImageURL","imageWidth","imageHeight"}]}}; a page past the end has no hits.</li>
 *   <li>{@code /v1/wallpaper?type=}: the own server over {@code custom.tsv}, a bare JSON array of
 *   {@code {"id","tags","type","webformatURL","largeImageURL"}}, the items of that type
 *   (case-insensitive); with no type, every item except the "live" videos.</li>
 *   <li>{@code /wallpaper/media/<name>}: the placeholder images and videos under
 *   {@code media/}; {@code /wallpaper/media/pixabay/<id>.png} is the image of a search item.</li>
 * </ul>
 * Media URLs point back at this server, at the host the request named.
 */
public final class WallpaperStubHandler implements HttpHandler {
    public static final String SEARCH_PATH = "/api/";
    public static final String OWN_SERVER_PATH = "/v1/wallpaper";
    public static final String MEDIA_PATH = "/wallpaper/";

    private static final int DEFAULT_PER_PAGE = 20;
    private static final String LIVE_TYPE = "live";
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(
            "cs", "da", "de", "en", "es", "fr", "id", "it", "hu", "nl", "no", "pl", "pt", "ro", "sk",
            "fi", "sv", "tr", "vi", "th", "bg", "ru", "el", "ja", "ko", "zh"));

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StubServer.query(exchange.getRequestURI());
        try {
            if (path.equals(SEARCH_PATH) || path.equals("/api")) {
                search(exchange, query);
            } else if (path.equals(OWN_SERVER_PATH) || path.equals(OWN_SERVER_PATH + "/")) {
                StubServer.sendJson(exchange, ownServer(baseUrl(exchange), query.get("type")));
            } else if (path.startsWith(MEDIA_PATH + "media/")) {
                media(exchange, path.substring((MEDIA_PATH + "media/").length()));
            } else {
                StubServer.sendNotFound(exchange);
            }
        } catch (NumberFormatException e) {
            badRequest(exchange, "[ERROR 400] bad number: " + e.getMessage());
        }
    }

    // ---- Pixabay-shaped search ----

    private void search(HttpExchange exchange, Map<String, String> query) throws IOException {
        String key = query.getOrDefault("key", "").trim();
        if (key.isEmpty()) {
            badRequest(exchange, "[ERROR 400] \"key\" is required.");
            return;
        }
        String lang = query.getOrDefault("lang", "en");
        if (!LANGUAGES.contains(lang)) {
            badRequest(exchange, "[ERROR 400] \"lang\" is not a supported language.");
            return;
        }
        int page = parse(query.get("page"), 1);
        int perPage = parse(query.get("per_page"), DEFAULT_PER_PAGE);
        if (page < 1 || perPage < 3 || perPage > 200) {
            badRequest(exchange, "[ERROR 400] \"page\" must be 1 or more and \"per_page\" 3 to 200.");
            return;
        }
        String category = query.getOrDefault("category", "").trim().toLowerCase(Locale.ROOT);
        List<String> words = words(query.getOrDefault("q", ""));

        List<String[]> matches = new ArrayList<>();
        for (String[] row : readTable("pixabay.tsv")) {
            if (!category.isEmpty() && !row[1].equalsIgnoreCase(category)) continue;
            if (!containsAll(row[2], words)) continue;
            matches.add(row);
        }
        String base = baseUrl(exchange);
        StringBuilder hits = new StringBuilder();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(matches.size(), from + perPage); i++) {
            String[] row = matches.get(i);
            String image = base + "wallpaper/media/pixabay/" + row[0] + ".png";
            if (hits.length() > 0) hits.append(',');
            hits.append('{')
                    .append("\"id\":").append(row[0])
                    .append(",\"type\":\"photo\"")
                    .append(",\"tags\":").append(quote(row[2]))
                    .append(",\"previewURL\":").append(quote(image))
                    .append(",\"webformatURL\":").append(quote(image))
                    .append(",\"largeImageURL\":").append(quote(image))
                    .append(",\"imageWidth\":360,\"imageHeight\":640")
                    .append('}');
        }
        StubServer.sendJson(exchange, "{\"total\":" + matches.size() + ",\"totalHits\":" + matches.size()
                + ",\"hits\":[" + hits + "]}");
    }

    // ---- Own wallpaper server ----

    private static String ownServer(String base, String type) throws IOException {
        String wanted = type == null ? "" : type.trim();
        StringBuilder items = new StringBuilder();
        for (String[] row : readTable("custom.tsv")) {
            boolean keep = wanted.isEmpty() ? !row[1].equalsIgnoreCase(LIVE_TYPE) : row[1].equalsIgnoreCase(wanted);
            if (!keep) continue;
            boolean video = row[3].endsWith(".mp4");
            String thumb = base + "wallpaper/media/" + (video ? "own_live.png" : row[3]);
            String large = base + "wallpaper/media/" + row[3];
            if (items.length() > 0) items.append(',');
            items.append('{')
                    .append("\"id\":").append(row[0])
                    .append(",\"tags\":").append(quote(row[2]))
                    .append(",\"type\":").append(quote(row[1]))
                    .append(",\"webformatURL\":").append(quote(thumb))
                    .append(",\"largeImageURL\":").append(quote(large))
                    .append('}');
        }
        return "[" + items + "]";
    }

    // ---- Media ----

    private static void media(HttpExchange exchange, String name) throws IOException {
        if (name.startsWith("pixabay/") && name.endsWith(".png")) {
            String id = name.substring("pixabay/".length(), name.length() - ".png".length());
            for (String[] row : readTable("pixabay.tsv")) {
                if (row[0].equals(id)) {
                    StubServer.send(exchange, 200, "image/png", readMedia(row[1] + ".png"));
                    return;
                }
            }
            StubServer.sendNotFound(exchange);
            return;
        }
        if (name.contains("/") || name.contains("..")) {
            StubServer.sendNotFound(exchange);
            return;
        }
        Path file = dir().resolve("media").resolve(name);
        if (!Files.isRegularFile(file)) {
            StubServer.sendNotFound(exchange);
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : "application/octet-stream";
        StubServer.send(exchange, 200, type, Files.readAllBytes(file));
    }

    // ---- Helpers ----

    private static Path dir() {
        return StubServer.dataDir().resolve("wallpaper");
    }

    private static byte[] readMedia(String name) throws IOException {
        return Files.readAllBytes(dir().resolve("media").resolve(name));
    }

    /** Rows of a tab-separated data file, without blank and "#" comment lines. */
    private static List<String[]> readTable(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dir().resolve(name), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            rows.add(line.split("\t", -1));
        }
        return rows;
    }

    private static List<String> words(String q) {
        List<String> words = new ArrayList<>();
        for (String w : q.toLowerCase(Locale.ROOT).split("[\\s+,]+")) {
            if (!w.isEmpty()) words.add(w);
        }
        return words;
    }

    private static boolean containsAll(String tags, List<String> words) {
        String lower = tags.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!lower.contains(w)) return false;
        }
        return true;
    }

    private static int parse(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static void badRequest(HttpExchange exchange, String message) throws IOException {
        StubServer.send(exchange, 400, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

}
