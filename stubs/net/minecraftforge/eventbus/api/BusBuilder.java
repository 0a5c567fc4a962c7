// Stand-in for Forge 47 (not the real loader): builds event buses; listeners are matched by the event's exact class.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BusBuilder {
    public static IEventBus build() {
        return new IEventBus() {
            private final Map<Class<?>, List<Consumer<Event>>> listeners = new ConcurrentHashMap<>();

            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                Class<?> type = isClass ? (Class<?>) target : target.getClass();
                for (Method method : type.getDeclaredMethods()) {
                    if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
                    if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                        throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
                    method.setAccessible(true);
                    Object receiver = isClass ? null : target;
                    listen(method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            Throwable cause = e.getCause() != null ? e.getCause() : e;
                            if (cause instanceof RuntimeException r) throw r;
                            if (cause instanceof Error err) throw err;
                            throw new RuntimeException(cause);
                        }
                    });
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
                listen(eventType, event -> listener.accept((T) event));
            }

            private void listen(Class<?> eventType, Consumer<Event> listener) {
                listeners.computeIfAbsent(eventType, k -> new CopyOnWriteArrayList<>()).add(listener);
            }

            @Override
            public boolean post(Event event) {
                // Listeners still run after a cancel, and only the exact class is looked up; Forge
                // skips canceled events for listeners not marked to receive them, reaches
                // listeners of superclasses and orders them by priority.
                for (Consumer<Event> listener : listeners.getOrDefault(event.getClass(), new ArrayList<>())) {
                    listener.accept(event);
                }
                return event.isCancelable() && event.isCanceled();
            }
        };
    }
}
