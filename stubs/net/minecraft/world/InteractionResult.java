// Stand-in for Minecraft 1.20.1 (not the real game): the result of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * The game's enum also has CONSUME_PARTIAL.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }

    public static InteractionResult m_19078_(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
