/* Stand-in for Minecraft's NonNullList: a fixed-size list whose clear() restores the default. */
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public final class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        this.items = new Object[size];
        this.defaultValue = defaultValue;
        Arrays.fill(items, defaultValue);
    }

    /**
     * A null default is accepted here, while Minecraft's withSize rejects it.
     */
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(size, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override public E get(int index) { return (E) items[index]; }

    @Override public E set(int index, E value) {
        E old = get(index);
        items[index] = java.util.Objects.requireNonNull(value);
        return old;
    }

    @Override public int size() { return items.length; }

    @Override public void clear() { Arrays.fill(items, defaultValue); }
}
