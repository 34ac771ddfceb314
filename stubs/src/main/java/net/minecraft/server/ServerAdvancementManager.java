/* Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<ns>/advancement/<path>.json. */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagLoader;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    /** The advancement with that id, or null when no such file exists. */
    public AdvancementHolder get(Identifier id) {
        return advancements.computeIfAbsent(id, key -> {
            JsonObject json = TagLoader.readJson("data/" + key.getNamespace() + "/advancement/" + key.getPath() + ".json");
            return json == null ? null : new AdvancementHolder(key, Set.copyOf(json.getAsJsonObject("criteria").keySet()));
        });
    }
}
