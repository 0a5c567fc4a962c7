// Stand-in for Minecraft 1.20.1 (not the real game): the natural-spawn placement rule of each entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

public class SpawnPlacements {
    /**
     * Starts empty, unlike the game, which registers the vanilla entity types statically; here
     * every type gets NO_RESTRICTIONS, MOTION_BLOCKING_NO_LEAVES and a passing spawn check until
     * register is called for it.
     */
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate,
                                                   SpawnPlacementRegisterEvent.Operation operation) {
        Data old = DATA.get(type);
        SpawnPredicate<T> combined = predicate;
        if (old != null && operation != SpawnPlacementRegisterEvent.Operation.REPLACE) {
            SpawnPredicate oldPredicate = old.predicate;
            combined = operation == SpawnPlacementRegisterEvent.Operation.AND
                    ? (t, l, r, p, rnd) -> oldPredicate.test(t, l, r, p, rnd) && predicate.test(t, l, r, p, rnd)
                    : (t, l, r, p, rnd) -> oldPredicate.test(t, l, r, p, rnd) || predicate.test(t, l, r, p, rnd);
        }
        DATA.put(type, new Data(placement, heightmap, combined));
    }

    public static Type getPlacementType(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Type.NO_RESTRICTIONS : data.placement;
    }

    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : data.heightmap;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate).test(type, level, reason, pos, random);
    }
}
