// Stand-in for Minecraft 1.20.1 (not the real game): an entity's synced values, with dirty tracking for the client copy.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** Ids are numbered per class, after the ids of its superclasses. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (ID_POOL) {
            int id;
            if (ID_POOL.containsKey(clazz)) {
                id = ID_POOL.get(clazz) + 1;
            } else {
                id = 0;
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (ID_POOL.containsKey(c)) { id = ID_POOL.get(c) + 1; break; }
                }
            }
            // No upper bound on ids here; the game rejects ids above 254.
            ID_POOL.put(clazz, id);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        items.put(key.id(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        DataItem<?> item = items.get(key.id());
        if (item == null) throw new NullPointerException("Unknown data item " + key.id() + " for " + entity);
        return (T) item.value;
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { set(key, value, false); }

    @SuppressWarnings("unchecked")
    public <T> void set(EntityDataAccessor<T> key, T value, boolean force) {
        DataItem<T> item = (DataItem<T>) items.get(key.id());
        if (item == null) throw new NullPointerException("Unknown data item " + key.id() + " for " + entity);
        if (force || !Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            dirty = true;
            entity.m_7350_(key);
        }
    }

    public boolean isDirty() { return dirty; }

    /** Takes the values changed since the last call, as the server sends them to clients. */
    public List<DataValue<?>> packDirty() {
        List<DataValue<?>> out = new ArrayList<>();
        // Nothing dirty gives an empty list here, where the game's packDirty returns null.
        if (!dirty) return out;
        for (DataItem<?> item : items.values()) {
            if (item.dirty) { item.dirty = false; out.add(item.pack()); }
        }
        dirty = false;
        return out;
    }

    /** Every value, as sent when a client first sees the entity. */
    public List<DataValue<?>> getAll() {
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) out.add(item.pack());
        return out;
    }

    /** Applies values received from the server and tells the entity which changed. */
    @SuppressWarnings("unchecked")
    public void assignValues(List<DataValue<?>> values) {
        for (DataValue<?> value : values) {
            DataItem<Object> item = (DataItem<Object>) items.get(value.accessor().id());
            // Only changed values reach the entity here; the game notifies it for every received
            // value with a known id.
            if (item != null && !Objects.equals(item.value, value.value())) {
                item.value = value.value();
                entity.m_7350_(item.accessor);
            }
        }
    }

    public record DataValue<T>(EntityDataAccessor<T> accessor, T value) {
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.value = value; }

        DataValue<T> pack() { return new DataValue<>(accessor, value); }
    }
}
