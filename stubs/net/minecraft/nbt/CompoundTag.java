// Stand-in for Minecraft 1.20.1 (not the real game): a named-value save tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    /**
     * A missing key gives null here; the game's getUUID throws.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public void putFloat(String key, float value) { values.put(key, value); }
    public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    public void putInt(String key, int value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    /**
     * Only a stored Boolean counts here; the game reads any nonzero number as true.
     */
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void put(String key, CompoundTag tag) { values.put(key, tag); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    @Override public String toString() { return values.toString(); }
}
