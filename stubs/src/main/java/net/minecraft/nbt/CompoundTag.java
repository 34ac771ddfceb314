/* Stand-in for Minecraft's CompoundTag: named numbers, strings, compounds and lists. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putByteArray(String key, byte[] value) { values.put(key, value); }
    public void put(String key, Tag tag) { values.put(key, tag); }

    /**
     * A long stored under the key gives empty here, while Minecraft converts any numeric tag.
     */
    public Optional<Integer> getInt(String key) { return get(key, Integer.class); }
    public Optional<Long> getLong(String key) { return get(key, Long.class); }
    public Optional<String> getString(String key) { return get(key, String.class); }
    public Optional<byte[]> getByteArray(String key) { return get(key, byte[].class); }
    public Optional<CompoundTag> getCompound(String key) { return get(key, CompoundTag.class); }
    public Optional<ListTag> getList(String key) { return get(key, ListTag.class); }

    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
    public long getLongOr(String key, long fallback) { return getLong(key).orElse(fallback); }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }

    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    public void remove(String key) { values.remove(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Byte arrays are shared with the copy here, while Minecraft copies them.
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
