// Stand-in for Minecraft 1.20.1 (not the real game): the serializers of synced entity values.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() { };
}
