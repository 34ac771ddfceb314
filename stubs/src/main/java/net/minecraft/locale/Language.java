/*
 * Stand-in for Minecraft's Language: English texts from assets/<ns>/lang/en_us.json of minecraft
 * and of every namespace with registered items, read when a text is first asked for.
 */
package net.minecraft.locale;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagLoader;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static Language getInstance() { return INSTANCE; }

    public synchronized String getOrDefault(String key) {
        load("minecraft");
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) load(id.getNamespace());
        return texts.getOrDefault(key, key);
    }

    private void load(String namespace) {
        if (!loaded.add(namespace)) return;
        JsonObject json = TagLoader.readJson("assets/" + namespace + "/lang/en_us.json");
        if (json != null) json.entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
    }
}
