// Stand-in for GeckoLib 4 (not the real library): reads a Bedrock geometry file into a baked model and a GeckoLib/Bedrock animation file into its clips.
package software.bernie.geckolib.loading;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.object.BakedAnimations;

public final class FileLoader {
    private static final float DEG_TO_RAD = (float) Math.PI / 180F;

    private FileLoader() { }

    private static JsonObject readJson(ResourceLocation location, InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new GeckoLibException(location, "Error reading file", e);
        }
    }

    // ---- geometry

    /**
     * A Bedrock geometry file ("minecraft:geometry"[0]). Bedrock x points the other way from the game's model space, so x
     * positions are mirrored and the x and y rotations negated; sizes stay in pixels until the cubes are baked (blocks).
     */
    public static BakedGeoModel loadModel(ResourceLocation location, InputStream in) {
        JsonObject root = readJson(location, in);
        try {
            JsonObject geometry = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            JsonObject description = geometry.getAsJsonObject("description");
            int texWidth = description.get("texture_width").getAsInt();
            int texHeight = description.get("texture_height").getAsInt();
            Map<String, GeoBone> byName = new LinkedHashMap<>();
            List<GeoBone> topLevel = new ArrayList<>();
            JsonArray bones = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
            // a bone may be listed before its parent: keep placing the ones whose parent is placed
            List<JsonObject> pending = new ArrayList<>();
            for (JsonElement e : bones) pending.add(e.getAsJsonObject());
            while (!pending.isEmpty()) {
                boolean placed = false;
                for (Iterator<JsonObject> it = pending.iterator(); it.hasNext(); ) {
                    JsonObject json = it.next();
                    String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
                    GeoBone parent = parentName == null ? null : byName.get(parentName);
                    if (parentName != null && parent == null) continue;
                    GeoBone bone = bakeBone(json, texWidth, texHeight);
                    byName.put(bone.getName(), bone);
                    (parent == null ? topLevel : parent.getChildBones()).add(bone);
                    it.remove();
                    placed = true;
                }
                if (!placed) throw new IllegalStateException("Bone parent not found for " + pending.get(0).get("name"));
            }
            return new BakedGeoModel(List.copyOf(topLevel));
        } catch (RuntimeException e) {
            throw new GeckoLibException(location, "Error loading model file", e);
        }
    }

    private static GeoBone bakeBone(JsonObject json, int texWidth, int texHeight) {
        float[] pivot = vector(json.get("pivot"), 0);
        float[] rotation = vector(json.get("rotation"), 0);
        GeoBone bone = new GeoBone(json.get("name").getAsString(), -pivot[0], pivot[1], pivot[2],
                -rotation[0] * DEG_TO_RAD, -rotation[1] * DEG_TO_RAD, rotation[2] * DEG_TO_RAD);
        boolean mirror = json.has("mirror") && json.get("mirror").getAsBoolean();
        float inflate = json.has("inflate") ? json.get("inflate").getAsFloat() : 0;
        if (json.has("cubes")) {
            for (JsonElement e : json.getAsJsonArray("cubes")) bone.getCubes().add(bakeCube(e.getAsJsonObject(), mirror, inflate, texWidth, texHeight));
        }
        return bone;
    }

    /** Bedrock face names with their box-UV rectangle {u, v, width, height} for a cube of size (w, h, d). */
    private static final String[] FACES = {"up", "down", "east", "north", "west", "south"};

    private static float[] boxUv(String face, float u, float v, float w, float h, float d) {
        return switch (face) {
            case "up" -> new float[] {u + d, v, w, d};
            case "down" -> new float[] {u + d + w, v, w, d};
            case "east" -> new float[] {u, v + d, d, h};
            case "north" -> new float[] {u + d, v + d, w, h};
            case "west" -> new float[] {u + d + w, v + d, d, h};
            default -> new float[] {u + d + w + d, v + d, w, h};
        };
    }

    private static GeoCube bakeCube(JsonObject json, boolean boneMirror, float boneInflate, int texWidth, int texHeight) {
        float[] origin = vector(json.get("origin"), 0);
        float[] size = vector(json.get("size"), 0);
        float inflate = json.has("inflate") ? json.get("inflate").getAsFloat() : boneInflate;
        boolean mirror = json.has("mirror") ? json.get("mirror").getAsBoolean() : boneMirror;
        // model-space box in pixels (x mirrored)
        float x0 = -(origin[0] + size[0]) - inflate, x1 = -origin[0] + inflate;
        float y0 = origin[1] - inflate, y1 = origin[1] + size[1] + inflate;
        float z0 = origin[2] - inflate, z1 = origin[2] + size[2] + inflate;
        Quaternionf turn = null;
        Vector3f turnPivot = null;
        if (json.has("rotation")) {
            float[] r = vector(json.get("rotation"), 0);
            float[] p = vector(json.get("pivot"), 0);
            turn = new Quaternionf().rotationZYX(r[2] * DEG_TO_RAD, -r[1] * DEG_TO_RAD, -r[0] * DEG_TO_RAD);
            turnPivot = new Vector3f(-p[0], p[1], p[2]);
        }
        JsonElement uvJson = json.get("uv");
        List<GeoCube.GeoQuad> quads = new ArrayList<>();
        for (String face : FACES) {
            float[] rect;
            if (uvJson != null && uvJson.isJsonObject()) {
                JsonObject perFace = uvJson.getAsJsonObject();
                if (!perFace.has(face)) continue;
                JsonObject f = perFace.getAsJsonObject(face);
                float[] uv = vector(f.get("uv"), 0);
                float[] uvSize = vector(f.get("uv_size"), 0);
                rect = new float[] {uv[0], uv[1], uvSize[0], uvSize[1]};
            } else {
                float[] uv = vector(uvJson, 0);
                rect = boxUv(face, uv[0], uv[1], size[0], size[1], size[2]);
            }
            float u0 = rect[0] / texWidth, v0 = rect[1] / texHeight;
            float u1 = (rect[0] + rect[2]) / texWidth, v1 = (rect[1] + rect[3]) / texHeight;
            if (mirror) { float t = u0; u0 = u1; u1 = t; }
            // corners {x, y, z} in model space, then the face normal; Bedrock east (+x) is model -x after the mirror
            float[][] c;
            float[] n;
            switch (face) {
                case "up" -> { c = new float[][] {{x0, y1, z0}, {x1, y1, z0}, {x1, y1, z1}, {x0, y1, z1}}; n = new float[] {0, 1, 0}; }
                case "down" -> { c = new float[][] {{x0, y0, z1}, {x1, y0, z1}, {x1, y0, z0}, {x0, y0, z0}}; n = new float[] {0, -1, 0}; }
                case "east" -> { c = new float[][] {{x0, y1, z1}, {x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}}; n = new float[] {-1, 0, 0}; }
                case "north" -> { c = new float[][] {{x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}}; n = new float[] {0, 0, -1}; }
                case "west" -> { c = new float[][] {{x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}}; n = new float[] {1, 0, 0}; }
                default -> { c = new float[][] {{x1, y1, z1}, {x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}}; n = new float[] {0, 0, 1}; }
            }
            float[][] uvs = {{u0, v0}, {u1, v0}, {u1, v1}, {u0, v1}};
            GeoCube.GeoVertex[] vertices = new GeoCube.GeoVertex[4];
            for (int i = 0; i < 4; i++) {
                Vector3f p = new Vector3f(c[i][0], c[i][1], c[i][2]);
                if (turn != null) p.sub(turnPivot).rotate(turn).add(turnPivot);
                vertices[i] = new GeoCube.GeoVertex(p.x / 16F, p.y / 16F, p.z / 16F, uvs[i][0], uvs[i][1]);
            }
            Vector3f normal = new Vector3f(n[0], n[1], n[2]);
            if (turn != null) normal.rotate(turn);
            quads.add(new GeoCube.GeoQuad(vertices, normal.x, normal.y, normal.z));
        }
        return new GeoCube(List.copyOf(quads));
    }

    // ---- animations

    /** A GeckoLib/Bedrock animation file: {"animations": {name: {"loop", "animation_length", "bones": {...}}}}. */
    public static BakedAnimations loadAnimations(ResourceLocation location, InputStream in) {
        JsonObject root = readJson(location, in);
        try {
            JsonObject animations = Objects.requireNonNull(root.getAsJsonObject("animations"), "no \"animations\" object");
            Map<String, Animation> clips = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
                clips.put(entry.getKey(), bakeAnimation(entry.getKey(), entry.getValue().getAsJsonObject()));
            }
            return new BakedAnimations(Collections.unmodifiableMap(clips));
        } catch (RuntimeException e) {
            throw new GeckoLibException(location, "Error loading animation file", e);
        }
    }

    private static Animation bakeAnimation(String name, JsonObject json) {
        Animation.LoopType loop = Animation.LoopType.PLAY_ONCE;
        if (json.has("loop")) {
            JsonElement l = json.get("loop");
            if (l.getAsJsonPrimitive().isBoolean()) loop = l.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
            else if ("hold_on_last_frame".equals(l.getAsString())) loop = Animation.LoopType.HOLD_ON_LAST_FRAME;
        }
        List<Animation.BoneAnimation> bones = new ArrayList<>();
        double lastKeyframe = 0;
        if (json.has("bones")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("bones").entrySet()) {
                JsonObject channels = entry.getValue().getAsJsonObject();
                Animation.Keyframes rotation = keyframes(channels.get("rotation"), 0);
                Animation.Keyframes position = keyframes(channels.get("position"), 0);
                Animation.Keyframes scale = keyframes(channels.get("scale"), 1);
                for (Animation.Keyframes k : List.of(rotation, position, scale)) {
                    if (!k.isEmpty()) lastKeyframe = Math.max(lastKeyframe, k.times()[k.times().length - 1]);
                }
                bones.add(new Animation.BoneAnimation(entry.getKey(), rotation, position, scale));
            }
        }
        double length = json.has("animation_length") ? json.get("animation_length").getAsDouble() : lastKeyframe;
        return new Animation(name, length, loop, List.copyOf(bones));
    }

    /** A channel: a constant (number, [x, y, z], {"vector": ...}) or a map of time to such values (or {"pre", "post"}). */
    private static Animation.Keyframes keyframes(JsonElement json, float fallback) {
        if (json == null || json.isJsonNull()) return Animation.Keyframes.NONE;
        if (json.isJsonObject() && !json.getAsJsonObject().has("vector") && !json.getAsJsonObject().has("post")) {
            TreeMap<Double, float[]> frames = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                try {
                    frames.put(Double.parseDouble(entry.getKey()), keyframeValue(entry.getValue(), fallback));
                } catch (NumberFormatException notATime) {
                    // not a keyframe time (e.g. "lerp_mode"); skipped
                }
            }
            if (frames.isEmpty()) return Animation.Keyframes.NONE;
            double[] times = frames.keySet().stream().mapToDouble(Double::doubleValue).toArray();
            return new Animation.Keyframes(times, frames.values().toArray(new float[0][]));
        }
        return new Animation.Keyframes(new double[] {0}, new float[][] {keyframeValue(json, fallback)});
    }

    private static float[] keyframeValue(JsonElement json, float fallback) {
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("vector")) return keyframeValue(o.get("vector"), fallback);
            if (o.has("post")) return keyframeValue(o.get("post"), fallback);
            return new float[] {fallback, fallback, fallback};
        }
        return vector(json, fallback);
    }

    /** [x, y, z] (a single number stands for all three); values that are not plain numbers (Molang) count as the fallback. */
    private static float[] vector(JsonElement json, float fallback) {
        if (json == null || json.isJsonNull()) return new float[] {fallback, fallback, fallback};
        if (json.isJsonPrimitive()) {
            float v = number(json, fallback);
            return new float[] {v, v, v};
        }
        JsonArray a = json.getAsJsonArray();
        float[] out = {fallback, fallback, fallback};
        for (int i = 0; i < Math.min(3, a.size()); i++) out[i] = number(a.get(i), fallback);
        return out;
    }

    private static float number(JsonElement json, float fallback) {
        try {
            return Float.parseFloat(json.getAsString().trim());
        } catch (RuntimeException notANumber) {
            return fallback;
        }
    }
}
