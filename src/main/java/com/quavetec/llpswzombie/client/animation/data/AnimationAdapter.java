/*
 * Gson deserializer that turns a JSON document with a top-level "animations" object into an
 * AnimationCollection. Each named entry becomes an Animation with its loop mode, length and bones.
 * For each bone, the position, rotation and scale tracks become keyframes sorted by time. A track
 * is given either as one constant vector or as a map from time strings to vectors. Each vector is
 * converted according to its track before it is stored.
 */
package com.quavetec.llpswzombie.client.animation.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quavetec.llpswzombie.client.animation.play.AnimationTrackEnum;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class AnimationAdapter  implements JsonDeserializer<AnimationCollection> {
    /**
     * Keys are protected fields rather than constants, so a subclass can read a document that uses
     * different key names.
     */
    protected String animationsKey = "animations";
    protected String loopKey = "loop";
    protected String animationLengthKey = "animation_length";
    protected String boneKey = "bones";
    protected String scaleKey = "scale";
    protected String positionKey = "position";
    protected String rotationKey = "rotation";
    protected String vectorKey = "vector";

    @Override
    public AnimationCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AnimationCollection collection = new AnimationCollection();

        JsonObject root = json.getAsJsonObject();

        // Parse animations object
        JsonObject animationsObj = root.getAsJsonObject(animationsKey);
        // A document without an "animations" object yields null instead of an empty collection,
        // and callers of fromJson receive that null.
        if (animationsObj == null) {
            return null;
        }

        Set<Map.Entry<String, JsonElement>> entries = animationsObj.entrySet();
        // Every animation value must be a JSON object, or getAsJsonObject throws. A repeated
        // animation name replaces the earlier entry in the collection.
        for (Map.Entry<String, JsonElement> entry : entries) {
            String animationName = entry.getKey();
            JsonObject animationObj = entry.getValue().getAsJsonObject();

            Animation animation = ParseAnimation(animationName, animationObj, context);

            collection.AddAnimation(animationName, animation);

        }

        return collection;
    }

    private Animation ParseAnimation(String name, JsonObject animationObj, JsonDeserializationContext context) {
        Animation animation = new Animation(name);

        // Parse loop property
        if (animationObj.has(loopKey)) {
            JsonElement loopElem = animationObj.get(loopKey);
            if (loopElem.isJsonPrimitive()) {
                animation.SetLoop(loopElem.getAsString());
            }
            else if(loopElem.isJsonObject())
            {
                animation.SetLoop("true");
            }
        }else
        {
            animation.SetLoop("false");
        }

        // Defaults to 0 when the key is missing. It is parsed before the bones because the
        // constant-vector form places its closing keyframe at this time.
        float animationLength=0;
        // Parse animation_length
        if (animationObj.has(animationLengthKey)) {
            animationLength = animationObj.get(animationLengthKey).getAsFloat();
            animation.SetAnimationLength(animationLength);
        }

        // Parse bones
        if (animationObj.has(boneKey)) {
            JsonObject bonesObj = animationObj.getAsJsonObject(boneKey);
            ParseBones(bonesObj, animation, context, animationLength);
        }

        return animation;
    }

    private void ParseBones(JsonObject bonesObj, Animation animation, JsonDeserializationContext context, float animationLength) {
        Set<Map.Entry<String, JsonElement>> boneEntries = bonesObj.entrySet();
        for (Map.Entry<String, JsonElement> boneEntry : boneEntries) {
            String boneName = boneEntry.getKey();
            // Tracks are parsed in the order position, rotation, scale, each only if its key is
            // present. A bone with none of them is still added, with empty keyframe maps.
            JsonObject boneDataObj = boneEntry.getValue().getAsJsonObject();

            BoneAnimationData boneData = new BoneAnimationData();

            // Parse position
            if (boneDataObj.has(positionKey)) {
                ParseTransformData(boneDataObj.get(positionKey), boneData, AnimationTrackEnum.POSITION, animationLength);
            }

            // Parse rotation
            if (boneDataObj.has(rotationKey)) {
                ParseTransformData(boneDataObj.get(rotationKey), boneData, AnimationTrackEnum.ROTATE, animationLength);
            }

            // Parse scale
            if (boneDataObj.has(scaleKey)) {
                ParseTransformData(boneDataObj.get(scaleKey), boneData, AnimationTrackEnum.SCALE, animationLength);
            }

            animation.AddBone(boneName, boneData);
        }
    }

    private void ParseTransformData(JsonElement transformElem, BoneAnimationData boneData,
                                    AnimationTrackEnum trackEnum, float animationLength) {
        // A track value that is not an object, such as a bare array, adds no keyframes.
        if (transformElem.isJsonObject()) {
            JsonObject transformObj = transformElem.getAsJsonObject();

            // Check if it's a direct vector format
            if (transformObj.has(vectorKey) && transformObj.get(vectorKey).isJsonArray()) {
                // Single vector value for the entire animation
                Vector3f vector = ParseVector(transformObj.get(vectorKey), trackEnum);

                // Add keyframe at time 0
                AnimationKeyframe keyframe = new AnimationKeyframe(0, vector, trackEnum);
                switch(trackEnum)
                {
                    case POSITION:
                        boneData.AddPositionKeyframe(0,keyframe);
                        break;
                    case ROTATE:
                        boneData.AddRotationKeyframe(0,keyframe);
                        break;
                    case SCALE:
                        boneData.AddScaleKeyframe(0,keyframe);
                        break;

                }

                // Add keyframe at animation_length
                AnimationKeyframe endKeyframe = new AnimationKeyframe(animationLength, vector, trackEnum);
                switch(trackEnum)
                {
                    case POSITION:
                        boneData.AddPositionKeyframe(animationLength,endKeyframe);
                        break;
                    case ROTATE:
                        boneData.AddRotationKeyframe(animationLength,endKeyframe);
                        break;
                    case SCALE:
                        boneData.AddScaleKeyframe(animationLength,endKeyframe);
                        break;

                }
            } else {
                // Keyframe data
                Set<Map.Entry<String, JsonElement>> keyframeEntries = transformObj.entrySet();
                for (Map.Entry<String, JsonElement> keyframeEntry : keyframeEntries) {
                    String key = keyframeEntry.getKey();
                    JsonElement value = keyframeEntry.getValue();

                    float time = Float.parseFloat(key);
                    JsonObject keyframeObj = value.getAsJsonObject();

                    // Parse vector for this keyframe
                    if (keyframeObj.has(vectorKey)) {
                        Vector3f vector = ParseVector(keyframeObj.get(vectorKey), trackEnum);

                        AnimationKeyframe keyframe = new AnimationKeyframe(time, vector, trackEnum);

                        switch(trackEnum)
                        {
                            case POSITION:
                                boneData.AddPositionKeyframe(time,keyframe);
                                break;
                            case ROTATE:
                                boneData.AddRotationKeyframe(time,keyframe);
                                break;
                            case SCALE:
                                boneData.AddScaleKeyframe(time,keyframe);
                                break;

                        }



                    }
                }
            }
        }
    }

    /**
     * Converts a raw three-element array into the runtime units of its track. Arrays shorter than
     * three, values that are not arrays, and any track other than the three handled all give a
     * zero vector.
     */
    private Vector3f ParseVector(JsonElement vectorElem, AnimationTrackEnum trackEnum) {
        if (vectorElem.isJsonArray()) {
            JsonArray array = vectorElem.getAsJsonArray();
            if (array.size() >= 3) {
                // Apply transformations based on the track type
                if (trackEnum == AnimationTrackEnum.POSITION) {
                    // Position scales x by 1/4096, negates y and keeps z. For example, [8192, 2,
                    // 3] becomes (2, -2, 3).
                    float inversionx = 1.0f / 4096.0f;

                    return new Vector3f(
                            array.get(0).getAsFloat()*inversionx,
                            array.get(1).getAsFloat()*-1,
                            array.get(2).getAsFloat()
                    );
                }
                else if (trackEnum == AnimationTrackEnum.SCALE) {
                    // Scale is stored as an offset from 1. For example, [1.5, 1, 1] becomes (0.5,
                    // 0, 0), and the identity scale becomes zero.
                    return new Vector3f(
                            array.get(0).getAsFloat() -1,
                            array.get(1).getAsFloat() - 1,
                            array.get(2).getAsFloat() - 1
                    );
                }
                if (trackEnum == AnimationTrackEnum.ROTATE) {
                    // Rotation arrives in degrees and is stored in radians, so 90 becomes about
                    // 1.5708.
                    return new Vector3f(
                            DegreesToRadians(array.get(0).getAsFloat()),
                            DegreesToRadians(array.get(1).getAsFloat()),
                            DegreesToRadians(array.get(2).getAsFloat())
                    );
                }

            }
        }
        return new Vector3f(0, 0, 0);
    }
    private float DegreesToRadians(float degrees) {
        // Evaluated left to right as (degrees × π) / 180 in float precision.
        return degrees * (float)Math.PI/180.0f;
    }
}
