// Stand-in for Minecraft 1.20.1 (not the real game): a kind of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Only fall, magic and generic bypass armor here; in-wall damage also does in-game.
 */
public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public String getMsgId() { return msgId; }
    public Entity getDirectEntity() { return directEntity; }
    public Entity getEntity() { return causingEntity; }
    public boolean isBypassArmor() { return msgId.equals("fall") || msgId.equals("magic") || msgId.equals("generic"); }
    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
