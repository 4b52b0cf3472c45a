// Server replacement: the routes of the app's Video_Interface that the recorder's music screen calls (the music
// an operator puts up, each with its file on the file host).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.ok;

class VideoRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the music whose name holds {name} (all for an empty name), by heat (songType 0), title (1) or time (2), paged
        s.route("GET", "otherServer-api/findMusicList/{songType}/{name}/{page}/{count}", req -> {
            String name = req.param("name");
            List<JsonObject> rows = store.find("music", m -> m.get("name").getAsString().contains(name));
            int type = Integer.parseInt(req.param("songType"));
            rows.sort(type == 1 ? Comparator.comparing((JsonObject m) -> m.get("name").getAsString())
                    : Comparator.comparing((JsonObject m) -> -m.get(type == 2 ? "id" : "useCount").getAsLong()));
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            rows = rows.subList(Math.min(rows.size(), (page - 1) * count), Math.min(rows.size(), page * count));
            for (JsonObject m : rows) {
                // the operator's upload of the music file
                s.file(m.get("musicUrl").getAsString(), ("music " + m.get("name").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows));
            return ok(data);
        });
    }
}
