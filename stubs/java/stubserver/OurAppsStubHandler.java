// Stand-in for the "our apps" cross-promotion server. Answers from stubs/data/our_apps/our_apps.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * {@code /ourapps/list?package=<asking app>}: the list file, as
 * {@code [{link, apps:[{packageName}]}]}, without the asking app in any "apps" list.
 */
public final class OurAppsStubHandler implements HttpHandler {
    public static final String PATH = "/ourapps/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals(PATH + "list")) {
            StubServer.sendNotFound(exchange);
            return;
        }
        Path file = StubServer.dataDir().resolve("our_apps").resolve("our_apps.json");
        if (!Files.exists(file)) {
            StubServer.sendNotFound(exchange);
            return;
        }
        String asking = StubServer.query(exchange.getRequestURI()).get("package");
        JsonArray entries = new JsonParser().parse(
                new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            JsonArray apps = new JsonArray();
            if (entry.has("apps")) {
                for (JsonElement app : entry.getAsJsonArray("apps")) {
                    JsonElement pkg = app.getAsJsonObject().get("packageName");
                    if (asking == null || pkg == null || !asking.equals(pkg.getAsString())) apps.add(app);
                }
            }
            entry.add("apps", apps);
            result.add(entry);
        }
        StubServer.sendJson(exchange, new Gson().toJson(result));
    }
}
