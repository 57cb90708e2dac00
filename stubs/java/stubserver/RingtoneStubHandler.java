// Stand-in for the ringtone catalogue (categories, ringtones by category) and for its media
// files (the ringtones' audio and the category images). Answers from stubs/data/ringtones/.
package stubserver;

import static stubserver.StubServer.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Paths under /ringtone/:
 * <ul>
 *   <li>{@code categories}: every category of categories.tsv, as
 *   {@code {key, name, name_map:{lang: name}, source, lightModeSource}}, the two image URLs
 *   (dark and light look) pointing back at this server;</li>
 *   <li>{@code ringtones?category=<key>}: the ringtones of ringtones.tsv whose category key is
 *   {@code key} (exact match), in file order, as {@code {categoryKey, ringtoneName, ringtoneUrl}};
 *   an unknown key gives an empty list, a missing one a 400;</li>
 *   <li>{@code audio/<file>}: a ringtone's audio (WAV); {@code images/<file>}: a category image
 *   (PNG).</li>
 * </ul>
 * Media URLs use the host the request named, so they work on whatever port the server runs.
 */
public final class RingtoneStubHandler implements HttpHandler {
    public static final String PATH = "/ringtone/";

    // categories.tsv columns
    private static final int KEY = 0, NAME = 1, NAME_MAP = 2, SOURCE = 3, LIGHT_SOURCE = 4;
    // ringtones.tsv columns
    private static final int CATEGORY_KEY = 0, RINGTONE_NAME = 1, FILE = 2;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rest = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
        Map<String, String> query = StubServer.query(exchange.getRequestURI());
        if (rest.equals("categories")) {
            StubServer.sendJson(exchange, categories(baseUrl(exchange)));
        } else if (rest.equals("ringtones")) {
            String key = query.get("category");
            if (key == null || key.isEmpty()) {
                StubServer.send(exchange, 400, "text/plain; charset=utf-8",
                        "missing parameter: category".getBytes(StandardCharsets.UTF_8));
            } else {
                StubServer.sendJson(exchange, ringtones(baseUrl(exchange), key));
            }
        } else if (rest.startsWith("audio/")) {
            sendFile(exchange, "audio", rest.substring("audio/".length()), "audio/wav");
        } else if (rest.startsWith("images/")) {
            sendFile(exchange, "images", rest.substring("images/".length()), "image/png");
        } else {
            StubServer.sendNotFound(exchange);
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + PATH;
    }

    private static Path dir() {
        return StubServer.dataDir().resolve("ringtones");
    }

    /** Sends a file of the given subfolder; names with a path separator are refused. */
    private static void sendFile(HttpExchange exchange, String folder, String name, String type)
            throws IOException {
        Path file = dir().resolve(folder).resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || !Files.isRegularFile(file)) {
            StubServer.sendNotFound(exchange);
            return;
        }
        StubServer.send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static List<String[]> readTable(String name) throws IOException {
        return StubServer.readTable(dir().resolve(name));
    }

    private static String categories(String base) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : readTable("categories.tsv")) {
            if (json.length() > 1) json.append(',');
            json.append('{')
                    .append(field("key", row[KEY])).append(',')
                    .append(field("name", row[NAME])).append(',')
                    .append("\"name_map\":").append(nameMap(row[NAME_MAP])).append(',')
                    .append(field("source", base + "images/" + row[SOURCE])).append(',')
                    .append(field("lightModeSource", base + "images/" + row[LIGHT_SOURCE]))
                    .append('}');
        }
        return json.append(']').toString();
    }

    /** "en=Pop|de=Pop-Musik" becomes {"en":"Pop","de":"Pop-Musik"}. */
    private static String nameMap(String spec) {
        StringBuilder json = new StringBuilder("{");
        for (String pair : spec.split("\\|")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            if (json.length() > 1) json.append(',');
            json.append(field(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()));
        }
        return json.append('}').toString();
    }

    private static String ringtones(String base, String categoryKey) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : readTable("ringtones.tsv")) {
            if (!row[CATEGORY_KEY].equals(categoryKey)) continue;
            if (json.length() > 1) json.append(',');
            json.append('{')
                    .append(field("categoryKey", row[CATEGORY_KEY])).append(',')
                    .append(field("ringtoneName", row[RINGTONE_NAME])).append(',')
                    .append(field("ringtoneUrl", base + "audio/" + row[FILE]))
                    .append('}');
        }
        return json.append(']').toString();
    }

    private static String field(String name, String value) {
        return quote(name) + ':' + quote(value);
    }

}
