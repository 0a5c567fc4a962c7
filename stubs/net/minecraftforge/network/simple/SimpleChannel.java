// Stand-in for Forge 47 (not the real loader): a channel of indexed message types; sending really encodes to bytes and decodes on the receiving side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /** Sends to each target player's client: encode, then decode and handle on the client. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> type = (Message<M>) byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Message type " + message.getClass() + " is not registered on " + name);
        if (type.direction != NetworkDirection.PLAY_TO_CLIENT) throw new IllegalStateException("Cannot send a " + type.direction + " message to a client");
        // Unlike Forge, nothing crosses a network: each message is encoded into a fresh buffer and
        // decoded from that same buffer in this process, and its handler runs inside send() before
        // send() returns.
        for (ServerPlayer player : target.players()) {
            Connection connection = player.connection;
            if (connection == null) continue;
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            buffer.writeInt(type.index);
            type.encoder.accept(message, buffer);
            Message<M> received = (Message<M>) byIndex.get(buffer.readInt());
            M decoded = received.decoder.apply(buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, connection.clientThread(), null);
            received.consumer.accept(decoded, () -> context);
        }
    }

    private record Message<M>(int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        /** The handler runs as the packet arrives and says itself whether it handled it. */
        public MessageBuilder<M> consumerNetworkThread(ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> handler) {
            // Here the handler runs on whatever thread called send(), not on a client network
            // thread as in Forge.
            this.consumer = (m, c) -> c.get().setPacketHandled(handler.applyAsBool(m, c));
            return this;
        }

        /** The handler runs on the receiving side's main thread. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (m, c) -> { c.get().enqueueWork(() -> handler.accept(m, c)); c.get().setPacketHandled(true); };
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException("Message " + type + " lacks an encoder, decoder or consumer");
            Message<M> message = new Message<>(index, direction, encoder, decoder, consumer);
            if (channel.byIndex.putIfAbsent(index, message) != null) throw new IllegalStateException("Duplicate message index " + index);
            channel.byClass.put(type, message);
        }
    }

    @FunctionalInterface
    public interface ToBooleanBiFunction<A, B> {
        boolean applyAsBool(A a, B b);
    }
}
