// Stand-in for Minecraft 1.20.1 (not the real game): a player on the server; it keeps the chat it receives and uses items as the game does.
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** The link to this player's client; null while no client is connected. */
    public net.minecraft.network.Connection connection;
    /** Every chat line sent to this player, oldest first. */
    public final List<Component> receivedMessages = new CopyOnWriteArrayList<>();
    private boolean creative;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public void m_213846_(Component message) { receivedMessages.add(message); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, server, (ServerLevel) m_9236_(), server.getPlayerList().getOpLevel(this));
    }

    /** A right click in the air with the item in the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        // No RightClickItem event or cooldown check here; Forge's server runs both first.
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        if (result.getObject() != stack) m_21008_(hand, result.getObject());
        if (m_21120_(hand).m_41619_()) m_21008_(hand, ItemStack.f_41583_);
        return result.getResult();
    }

    /** A right click on a block face: Forge's event first, then the block's use, then the item's use on the block. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, hit.m_82425_(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        boolean bypass = isShiftKeyDown() && (!m_21205_().m_41619_() || !m_21206_().m_41619_());
        if (!bypass) {
            BlockState state = m_9236_().m_8055_(hit.m_82425_());
            InteractionResult used = state.use(m_9236_(), this, hand, hit);
            if (used.consumesAction()) return used;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        // Creative players lose items here; Minecraft restores the stack count after useOn in
        // creative.
        InteractionResult result = stack.useOn(new UseOnContext(this, hand, hit));
        if (stack.m_41619_()) m_21008_(hand, ItemStack.f_41583_);
        return result;
    }
}
