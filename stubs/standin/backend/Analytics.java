package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The backend stand-in's analytics host: it takes the events that the analytics SDK sends (a
 * base64 list, gzipped when the SDK says so) and keeps their names.
 */
class Analytics {

    static void install(BackendServer server) {
        server.route("sa", call -> {
            String list = call.params.get("data_list");
            if (list == null) {
                throw new BackendServer.Refusal(400, "no data_list");
            }
            try {
                byte[] bytes = Base64.getMimeDecoder().decode(list);
                if ("1".equals(call.params.get("gzip"))) {
                    bytes = new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes();
                }
                JsonArray events = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonArray();
                List<String> names = new ArrayList<>();
                // Only each event's name is kept, and an event without one is dropped, while an
                // analytics server keeps every event with its properties.
                events.forEach(event -> {
                    if (event.getAsJsonObject().has("event")) {
                        names.add(event.getAsJsonObject().get("event").getAsString());
                    }
                });
                server.events.addAll(names);
                return names.size();
            } catch (IOException | RuntimeException e) {
                throw new BackendServer.Refusal(400, "bad data_list: " + e.getMessage());
            }
        });
    }
}
