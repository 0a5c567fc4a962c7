// Stand-in for Minecraft 1.20.1 (not the real game): a world with blocks, entities, time, light and sounds. The terrain is flat: bedrock, two dirt, grass on top at y=-61.
package net.minecraft.world.level;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> OVERWORLD = f_46428_;
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final Map<Integer, Entity> entities = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every sound played in this level, oldest first. */
    public final List<PlayedSound> playedSounds = new CopyOnWriteArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public boolean m_5776_() { return f_46443_; }
    @Override public RandomSource m_213780_() { return random; }
    public DamageSources m_269111_() { return damageSources; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public MinecraftServer getServer() { return m_7654_(); }

    @Override
    public int getSkyDarken() {
        // Unlike the game, which derives this from the sun angle and weather, this ramps linearly:
        // day time 12500 gives 500 × 11 / 1000 = 5, and 13000 to 23000 give 11.
        long t = dayTime % 24000L;
        if (t >= 13000L && t <= 23000L) return 11;
        if (t > 12000L && t < 13000L) return (int) ((t - 12000L) * 11L / 1000L);
        if (t > 23000L) return (int) ((24000L - t) * 11L / 1000L);
        return 0;
    }

    // ---- blocks
    protected BlockState generate(BlockPos pos) {
        int y = pos.m_123342_();
        if (y == -64) return Blocks.BEDROCK.m_49966_();
        if (y == -63 || y == -62) return Blocks.DIRT.m_49966_();
        if (y == -61) return Blocks.GRASS_BLOCK.m_49966_();
        return Blocks.AIR.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : generate(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        blocks.put(pos.immutable(), state);
        return true;
    }

    /**
     * Only the state is stored here, while the game's setBlockAndUpdate also updates neighbours
     * and sends the change to clients.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlock(pos, state); }
    /**
     * Always air here, while the game leaves the fluid of a waterlogged block in place.
     */
    public boolean removeBlock(BlockPos pos) { return setBlock(pos, Blocks.AIR.m_49966_()); }
    public boolean isEmptyBlock(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** Removes a block, playing its break sound. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The drop flag is ignored, so nothing drops, unlike the game, which drops the block's
        // loot when the flag is true.
        m_5594_(null, pos, state.getSoundType().m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);
        return removeBlock(pos);
    }

    @Override
    public ChunkAccess getChunk(int chunkX, int chunkZ) { return new ChunkAccess(this, new ChunkPos(chunkX, chunkZ)); }

    public int getHeight(Heightmap.Types type, int x, int z) { return m_46865_(new BlockPos(x, 0, z)).m_5885_(type, x, z) + 1; }

    /** Block light spreads from emitting blocks, one level less per block of distance; sky light is 15 above the surface. */
    @Override
    public int getLight(LightLayer layer, BlockPos pos) {
        // Unlike the game, light ignores walls here: a torch (14) three blocks away gives 11 even
        // through stone, and sky light is all or nothing at the surface.
        if (layer == LightLayer.SKY) {
            return pos.m_123342_() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            int emission = entry.getValue().getLightEmission();
            if (emission > light) light = Math.max(light, emission - entry.getKey().distManhattan(pos));
        }
        return light;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return Math.max(getLight(LightLayer.BLOCK, pos), getLight(LightLayer.SKY, pos) - getSkyDarken());
    }

    /** Boxes an entity moving through the area collides with: solid blocks, and entities it can collide with. */
    public List<AABB> getCollisionBoxes(Entity entity, AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.m_14107_(area.f_82288_ - 1.0E-7); x <= Mth.m_14107_(area.f_82291_ + 1.0E-7); x++)
            for (int y = Mth.m_14107_(area.f_82289_ - 1.0E-7); y <= Mth.m_14107_(area.f_82292_ + 1.0E-7); y++)
                for (int z = Mth.m_14107_(area.f_82290_ - 1.0E-7); z <= Mth.m_14107_(area.f_82293_ + 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) boxes.add(new AABB(pos));
                }
        if (entity != null) {
            for (Entity other : getEntities(entity, area.m_82400_(1.0E-7), e -> true)) {
                if (entity.m_7337_(other) && !entity.getPassengers().contains(other)) boxes.add(other.m_20191_());
            }
        }
        return boxes;
    }

    // ---- entities
    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId()) != null) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    public Entity getEntity(int id) { return entities.get(id); }

    public List<Entity> getAllEntities() {
        synchronized (entities) { return new ArrayList<>(entities.values()); }
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e != except && !e.isRemoved() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    /** Ticks every entity that rides nothing; riders tick after their vehicle. */
    public void tickEntities() {
        for (Entity e : getAllEntities()) {
            if (e.isRemoved() || e.isPassenger()) continue;
            e.m_8119_();
            tickPassengers(e);
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : vehicle.getPassengers()) {
            if (passenger.isRemoved() || passenger.m_20202_() != vehicle) continue;
            passenger.rideTick();
            tickPassengers(passenger);
        }
    }

    // ---- sounds
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The except player is ignored and every call is recorded, while the game sends the sound
        // to nearby players other than that one.
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** Plays a sound for the local player only; a server level has no local player and plays nothing. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }
}
