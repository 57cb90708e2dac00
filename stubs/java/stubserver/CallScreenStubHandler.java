// Stand-in for the call-screen media host: serves the catalogue's media files and thumbnails
// (the catalogue itself ships with the app in assets/callscreen/catalogue.json) from
// stubs/data/callscreen/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Paths under /callscreen/: {@code media/<id>.png|.mp4} (a screen's image or video) and
 * {@code thumbs/<id>.png} (its thumbnail). Anything else, or a missing file, is 404.
 */
public final class CallScreenStubHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rest = path.startsWith("/callscreen/") ? path.substring("/callscreen/".length()) : "";
        Path root = StubServer.dataDir().resolve("callscreen").toAbsolutePath().normalize();
        Path file = root.resolve(rest).normalize();
        boolean allowed = rest.startsWith("media/") || rest.startsWith("thumbs/");
        if (!allowed || !file.startsWith(root) || !Files.isRegularFile(file)) {
            StubServer.sendNotFound(exchange);
            return;
        }
        StubServer.send(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    static String contentType(String name) {
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
