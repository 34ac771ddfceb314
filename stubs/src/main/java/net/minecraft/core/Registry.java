/*
 * Stand-in for Minecraft's Registry: ids mapped to values in registration order. A defaulted
 * registry answers unknown ids and values with its default entry, as ITEM and BLOCK do.
 */
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final Identifier defaultId;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new java.util.IdentityHashMap<>();

    public Registry(Identifier defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        Registered.added(value);
        return value;
    }

    public T getValue(Identifier id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public Identifier getKey(T value) {
        Identifier id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    public java.util.Set<Identifier> keySet() { return byId.keySet(); }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }

    /** Lets a registered value react to its registration (a BlockItem records its block's item). */
    public interface Registered {
        void onRegistered();

        static void added(Object value) {
            if (value instanceof Registered registered) registered.onRegistered();
        }
    }
}
