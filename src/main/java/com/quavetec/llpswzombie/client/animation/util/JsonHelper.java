/*
 * Loads a JSON array resource and converts each element into the requested class with one shared
 * Gson instance, returning a typed array.
 */
package com.quavetec.llpswzombie.client.animation.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.quavetec.llpswzombie.client.animation.data.ResourcesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Array;

import net.minecraft.resources.ResourceLocation;

public class JsonHelper
{
	private static Gson gson = new Gson();

	public static <T> T[] GetArray(ResourceLocation resourceLocation, Class<T> TClazz)
	{
		try (BufferedReader reader = FileUtil.ConvertStringToBufferedReader(FileUtil.ReadFileContents(resourceLocation, ResourcesHelper.GetResourceManager())))
		{
			JsonArray jsonArray = gson.fromJson(reader, JsonArray.class);

			// Load array
			T[] objects = (T[]) Array.newInstance(TClazz, jsonArray.size());
			for (int i = 0; i < jsonArray.size(); i++)
			{
				objects[i] = gson.fromJson(jsonArray.get(i), TClazz);
			}

			return objects;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
