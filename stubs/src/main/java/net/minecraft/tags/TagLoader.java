/*
 * Stand-in for Minecraft's tag loading: reads data/<ns>/tags/<registry>/<path>.json from the class
 * path on first use, following nested "#ns:tag" entries, and answers whether an id is a member.
 */
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class TagLoader {
    private static final Map<String, Set<Identifier>> TAGS = new HashMap<>();

    private TagLoader() {
    }

    public static boolean contains(TagKey<?> tag, Identifier id) {
        return members(tag.registry().identifier().getPath(), tag.location()).contains(id);
    }

    private static synchronized Set<Identifier> members(String registry, Identifier tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + registry + "/" + tag.getPath() + ".json";
        Set<Identifier> cached = TAGS.get(file);
        if (cached != null) return cached;
        Set<Identifier> ids = new HashSet<>();
        // Stored before reading, so a tag naming itself yields a partial set instead of the game's
        // cyclic-tag error.
        TAGS.put(file, ids);
        JsonObject json = readJson(file);
        if (json != null) {
            for (JsonElement entry : json.getAsJsonArray("values")) {
                // Object entries are read by "id" alone; "required" is not checked.
                String value = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                if (value.startsWith("#")) ids.addAll(members(registry, Identifier.parse(value.substring(1))));
                else ids.add(Identifier.parse(value));
            }
        }
        return ids;
    }

    /** A JSON file from the class path, or null when there is none. */
    public static JsonObject readJson(String path) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = TagLoader.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException error) {
            throw new java.io.UncheckedIOException(error);
        }
    }
}
