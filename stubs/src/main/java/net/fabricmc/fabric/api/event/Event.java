/* Stand-in for Fabric's Event: listeners registered in order, called through one invoker. */
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] handlers;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        handlers = (T[]) Array.newInstance(type, 0);
        invoker = invokerFactory.apply(handlers);
    }

    public final T invoker() { return invoker; }

    /**
     * No phases here: listeners run in registration order only, unlike Fabric's phased register.
     */
    public synchronized void register(T listener) {
        handlers = Arrays.copyOf(handlers, handlers.length + 1);
        handlers[handlers.length - 1] = listener;
        invoker = invokerFactory.apply(handlers);
    }
}
