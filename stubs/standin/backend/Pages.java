package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the backend stand-in serves beside its API: the media that its answers name (a plain
 * placeholder picture for every image, the name's own bytes for videos and apps) and a plain page
 * for every web page under h5/. Any other path is HTTP 404.
 */
class Pages {

    /** The one placeholder picture of the project, in the app's assets. */
    static final String PICTURE = "src/main/assets/ad_placeholder.png";

    static void serve(HttpExchange exchange, String path) throws IOException {
        byte[] body;
        String type;
        int status = 200;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("media/") && name.endsWith(".png")) {
            body = Files.readAllBytes(Paths.get(PICTURE));
            type = "image/png";
        } else if (path.startsWith("media/") && (name.endsWith(".mp4") || name.endsWith(".apk"))) {
            body = name.getBytes(StandardCharsets.UTF_8);
            type = name.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
        } else if (path.startsWith("h5/") && name.endsWith(".html")) {
            String page = path.substring("h5/".length());
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head>"
                    + "<body><h1>" + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = ("没有这个地址: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            status = 404;
        }
        exchange.getRequestBody().close();
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
