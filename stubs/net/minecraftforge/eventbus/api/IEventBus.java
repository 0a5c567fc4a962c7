// Stand-in for Forge 47 (not the real loader): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers every static @SubscribeEvent method of a class, or every instance method of an object. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Sends the event to the listeners of its exact class; returns whether it ended canceled. */
    boolean post(Event event);
}
