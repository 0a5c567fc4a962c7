/*
 * Reads a resource through the resource manager into a UTF-8 string, and wraps a string in a
 * BufferedReader for parsers.
 */
package com.quavetec.llpswzombie.client.animation.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringReader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.apache.commons.io.IOUtils;

public class FileUtil
{
	public static String ReadFileContents(ResourceLocation FileResourceLocation, ResourceManager ResourceManagerCache)
	{
		try
		{
			// The try-with-resources block closes the stream whether reading succeeds or fails.
			try (InputStream inputStream = ResourceManagerCache.m_215593_(FileResourceLocation).m_215507_())
			{
				return IOUtils.toString(inputStream, "UTF-8");
			}
		}
		catch (Exception e)
		{
			// Any failure, including a missing resource, becomes an unchecked exception wrapping a
			// FileNotFoundException that names the location. The original cause is dropped.
			throw new RuntimeException(new FileNotFoundException(FileResourceLocation.toString()));
		}
	}

	public static BufferedReader ConvertStringToBufferedReader(String Content)
	{
		return new BufferedReader(new StringReader(Content));
	}
}
