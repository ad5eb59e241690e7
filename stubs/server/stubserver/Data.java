/*
 * Reference data of the stand-in backend (cities, car types, dictionaries, categories, drivers, coupon kinds, ...),
 * read from the data file beside this class: stubs/server/data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Data {

    private final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() {
        File file = new File(System.getProperty("stub.data", "stubs/server/data.json"));
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Data(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }

    public JsonArray list(String name) {
        return root.getAsJsonArray(name).deepCopy();
    }

    public JsonElement get(String name) {
        return root.get(name).deepCopy();
    }
}
