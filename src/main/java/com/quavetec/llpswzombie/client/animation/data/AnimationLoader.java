/*
 * Reads an animation JSON resource and deserializes it into an AnimationCollection, using a Gson
 * instance with AnimationAdapter registered.
 */
package com.quavetec.llpswzombie.client.animation.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavetec.llpswzombie.client.animation.util.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class AnimationLoader {

    /**
     * Shared by both overloads, so both parse through AnimationAdapter and both can return null
     * when the document has no "animations" object.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AnimationCollection.class, new AnimationAdapter())
            .create();

    public static AnimationCollection LoadAnimations(ResourceLocation resourceLocation, ResourceManager resourceManager) {
        try {
            // A missing resource makes orElseThrow raise an exception. The reader decodes with the
            // platform default charset.
            try (InputStream inputStream = resourceManager.m_213713_(resourceLocation).orElseThrow().m_215507_()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                return gson.fromJson(reader, AnimationCollection.class);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new AnimationCollection();
        }
    }

    public static AnimationCollection LoadAnimations(ResourceLocation resourceLocation) {
        // Uses the cached game resource manager. A null or empty result gives an empty collection,
        // while a parse error here propagates to the caller, unlike the other overload.
        String jsonContent = FileUtil.ReadFileContents(resourceLocation,ResourcesHelper.GetResourceManager());
        if (jsonContent == null || jsonContent.isEmpty()) {
            return new AnimationCollection();
        }

        return gson.fromJson(jsonContent, AnimationCollection.class);
    }
}
