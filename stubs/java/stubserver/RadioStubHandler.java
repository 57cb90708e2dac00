// Stand-in for the radio station directory (stations, countries, tags, languages) and for the
// stations' streams, favicons and country flags. Answers from stubs/data/radio/.
package stubserver;

import static stubserver.StubServer.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paths under /radio/:
 * <ul>
 *   <li>{@code stations?countrycode=&language=&tag=&limit=&page=}: stations, most voted first,
 *   filtered on each given parameter (case-insensitive; language and tag match one entry of the
 *   station's comma-separated list), then page {@code page} (from 0) of {@code limit} stations;</li>
 *   <li>{@code countries}, {@code languages}: name, code and station count;</li>
 *   <li>{@code tags}: name and station count;</li>
 *   <li>{@code stream/<id>.wav}: a live audio stream (a short tone, repeated); {@code favicon/<id>.png} and
 *   {@code flags/<code>.png}: placeholder images.</li>
 * </ul>
 * Stream and favicon URLs point back at this server, at the host the request named.
 */
public final class RadioStubHandler implements HttpHandler {
    private static final int DEFAULT_LIMIT = 100;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rest = path.startsWith("/radio/") ? path.substring("/radio/".length()) : "";
        Map<String, String> query = StubServer.query(exchange.getRequestURI());
        try {
            if (rest.equals("stations")) {
                StubServer.sendJson(exchange, stations(baseUrl(exchange), query));
            } else if (rest.equals("countries")) {
                StubServer.sendJson(exchange, counted(readTable("countries.tsv"), true));
            } else if (rest.equals("languages")) {
                StubServer.sendJson(exchange, counted(readTable("languages.tsv"), false));
            } else if (rest.equals("tags")) {
                StubServer.sendJson(exchange, tags());
            } else if (rest.startsWith("stream/")) {
                stream(exchange);
            } else if (rest.startsWith("favicon/")) {
                StubServer.send(exchange, 200, "image/png", readBytes("favicon.png"));
            } else if (rest.startsWith("flags/")) {
                StubServer.send(exchange, 200, "image/png", readBytes("flag.png"));
            } else {
                StubServer.sendNotFound(exchange);
            }
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 400, "text/plain; charset=utf-8",
                    ("bad number: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A live stream, as a radio station sends: the WAV header of stream.wav with an open-ended
     * length, then its samples over and over, paced to play time, until the client hangs up.
     */
    private static void stream(HttpExchange exchange) throws IOException {
        byte[] wav = readBytes("stream.wav");
        int dataStart = 44; // canonical PCM header
        ByteBuffer header = ByteBuffer.wrap(Arrays.copyOf(wav, dataStart)).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = header.getInt(28);
        header.putInt(4, Integer.MAX_VALUE - 8);      // RIFF size: open-ended
        header.putInt(40, Integer.MAX_VALUE - dataStart); // data size: open-ended
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, 0);
        int chunk = Math.max(1, byteRate / 4) & ~1; // a quarter second, whole samples
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(header.array());
            int pos = dataStart;
            while (true) {
                int n = Math.min(chunk, wav.length - pos);
                out.write(wav, pos, n);
                out.flush();
                pos += n;
                if (pos >= wav.length) pos = dataStart;
                Thread.sleep(250L * n / chunk);
            }
        } catch (IOException | InterruptedException e) {
            // the player stopped or skipped to another station
        } finally {
            exchange.close();
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/radio/";
    }

    private static Path dir() {
        return StubServer.dataDir().resolve("radio");
    }

    private static byte[] readBytes(String name) throws IOException {
        return Files.readAllBytes(dir().resolve(name));
    }

    private static List<String[]> readTable(String name) throws IOException {
        return StubServer.readTable(dir().resolve(name));
    }

    // stations.tsv columns
    private static final int ID = 0, NAME = 1, COUNTRY_CODE = 2, COUNTRY = 3, LANGUAGE = 4, TAGS = 5;

    private static boolean listHas(String commaList, String wanted) {
        for (String item : commaList.split(",")) {
            if (item.trim().equalsIgnoreCase(wanted)) return true;
        }
        return false;
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty();
    }

    private static String stations(String base, Map<String, String> query) throws IOException {
        String countryCode = query.get("countrycode");
        String language = query.get("language");
        String tag = query.get("tag");
        int limit = given(query.get("limit")) ? Integer.parseInt(query.get("limit")) : DEFAULT_LIMIT;
        int page = given(query.get("page")) ? Integer.parseInt(query.get("page")) : 0;

        List<String[]> matching = new ArrayList<>();
        for (String[] row : readTable("stations.tsv")) {
            if (given(countryCode) && !row[COUNTRY_CODE].equalsIgnoreCase(countryCode)) continue;
            if (given(language) && !listHas(row[LANGUAGE], language)) continue;
            if (given(tag) && !listHas(row[TAGS], tag)) continue;
            matching.add(row);
        }
        StringBuilder json = new StringBuilder("[");
        long from = Math.max(0, (long) page * Math.max(0, limit));
        long to = Math.min(matching.size(), from + Math.max(0, limit));
        for (long i = from; i < to; i++) {
            String[] row = matching.get((int) i);
            String stream = base + "stream/" + row[ID] + ".wav";
            if (json.length() > 1) json.append(',');
            json.append('{')
                    .append(field("stationuuid", row[ID])).append(',')
                    .append(field("name", row[NAME])).append(',')
                    .append(field("url", stream)).append(',')
                    .append(field("url_resolved", stream)).append(',')
                    .append(field("favicon", base + "favicon/" + row[ID] + ".png")).append(',')
                    .append(field("country", row[COUNTRY])).append(',')
                    .append(field("countrycode", row[COUNTRY_CODE])).append(',')
                    .append(field("language", row[LANGUAGE])).append(',')
                    .append(field("tags", row[TAGS]))
                    .append('}');
        }
        return json.append(']').toString();
    }

    /**
     * Countries or languages (code, name rows) with the number of stations that have them:
     * countries by the station's country code, languages by name in its language list.
     */
    private static String counted(List<String[]> entries, boolean byCountryCode)
            throws IOException {
        List<String[]> stations = readTable("stations.tsv");
        StringBuilder json = new StringBuilder("[");
        for (String[] entry : entries) {
            int count = 0;
            for (String[] row : stations) {
                boolean has = byCountryCode ? row[COUNTRY_CODE].equalsIgnoreCase(entry[0])
                        : listHas(row[LANGUAGE], entry[1]);
                if (has) count++;
            }
            if (json.length() > 1) json.append(',');
            json.append('{').append(field("name", entry[1])).append(',')
                    .append(field("code", entry[0])).append(',')
                    .append("\"stationcount\":").append(count).append('}');
        }
        return json.append(']').toString();
    }

    /** Every tag used by a station, by name, with the number of stations that carry it. */
    private static String tags() throws IOException {
        Map<String, Integer> counts = new TreeMap<>();
        for (String[] row : readTable("stations.tsv")) {
            for (String tag : Arrays.asList(row[TAGS].split(","))) {
                String name = tag.trim().toLowerCase(Locale.ROOT);
                if (!name.isEmpty()) counts.merge(name, 1, Integer::sum);
            }
        }
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append('{').append(field("name", e.getKey())).append(',')
                    .append("\"stationcount\":").append(e.getValue()).append('}');
        }
        return json.append(']').toString();
    }

    private static String field(String name, String value) {
        return '"' + name + "\":" + quote(value);
    }

}
