// Stand-in for Minecraft 1.20.1 (not the real game): the properties of a block and its cached states.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    public Collection<Property<?>> getProperties() { return properties; }

    /** The state where every property holds its first possible value. */
    public S any() {
        Map<Property<?>, Comparable<?>> first = new HashMap<>();
        for (Property<?> p : properties) first.put(p, p.getPossibleValues().iterator().next());
        return state(first);
    }

    @SuppressWarnings("unchecked")
    S state(Map<Property<?>, Comparable<?>> values) {
        // States are made lazily, on first request, and cached by their value map, whereas the
        // game builds every combination when the definition is created.
        return states.computeIfAbsent(Map.copyOf(values), v -> {
            S s = factory.apply(owner, v);
            ((StateHolder<O, S>) s).definition = this;
            return s;
        });
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Properties are appended with no duplicate or name check, unlike the game's builder,
         * which rejects a repeated property.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, List.copyOf(properties), factory);
        }
    }
}
