// Server replacement (stands in for the app's backend, which cannot be had): its in-memory data,
// named JSON collections, filled from seed.json and the start's -Ddata file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long lastId = 1000;

    /** Adds every collection of a JSON file ({"name": [ {...}, ... ], ...}) to the store. */
    public synchronized void load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), row.getAsJsonObject());
                }
            }
        }
    }

    public synchronized List<JsonObject> all(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(name)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = find(name, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores a row; a row without "id" gets the next free one. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        if (row.has("id")) {
            lastId = Math.max(lastId, row.get("id").getAsLong());
        } else {
            row.addProperty("id", ++lastId);
        }
        all(name).add(row);
        return row;
    }

    public synchronized int delete(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = all(name);
        int before = rows.size();
        rows.removeIf(filter);
        return before - rows.size();
    }

    public static Predicate<JsonObject> eq(String key, String value) {
        return row -> row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
