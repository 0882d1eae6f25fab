/*
 * Stand-in for the game engine's global entry points (com.rabbit.gbd), which no registry serves.
 * It keeps only what the game calls: the audio switches, the string cache, the screen size and
 * the asset files. CCAndroidApplication.initialize fills these fields.
 */
package com.rabbit.gbd;

import android.content.res.AssetManager;
import android.view.View;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.graphics.font.CCBitmapFont;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Gbd
{
	public static CCAndroidApplication app;
	public static Audio audio;
	public static FontCache fontCache;
	public static CCCanvas canvas;
	public static Graphics graphics;
	public static Files files;

	/** Plays nothing; keeps the two switches and what would be heard while they are on. */
	public static class Audio
	{
		private boolean musicEnable = true;
		private boolean soundEnable = true;
		/** The music that would be playing now, or null. */
		public String music;
		/** Every sound id that would have been heard, in order. */
		public final List<Integer> sounds = new ArrayList<Integer>();

		public void init(int musicChannels, int soundChannels, int soundCount)
		{
		}

		public void playMusic(int channel, String path, boolean loop)
		{
			if (musicEnable)
			{
				music = path;
			}
		}

		public void stopMusic(int channel)
		{
			music = null;
		}

		public void playSoundNoStop(int channel, int soundId)
		{
			if (soundEnable)
			{
				sounds.add(soundId);
			}
		}

		public void playSound(int channel, int soundId, boolean loop, float volume, float pan)
		{
			playSoundNoStop(channel, soundId);
		}

		public void setMusicEnable(boolean enable)
		{
			musicEnable = enable;
		}

		public boolean getMusicEnable()
		{
			return musicEnable;
		}

		public void setSoundEnable(boolean enable)
		{
			soundEnable = enable;
		}

		public boolean getSoundEnable()
		{
			return soundEnable;
		}
	}

	/** Hands each string of a frame to the canvas, which draws it on its layer. */
	public static class FontCache
	{
		public void init(int capacity, int fonts, int size)
		{
		}

		public void writeString(CharSequence text, int font, float x, float y, int layer, float red,
				float green, float blue, float alpha, float scaleX, float scaleY,
				CCBitmapFont.HAlignment align)
		{
			canvas.writeString(text.toString(), x, y, layer, red, green, blue, alpha, scaleY);
		}
	}

	/** Maps the view's pixels to the fixed game screen. */
	public static class Graphics
	{
		private final View view;
		private final int width;
		private final int height;

		public Graphics(View view, int width, int height)
		{
			this.view = view;
			this.width = width;
			this.height = height;
		}

		public float convertToScreenX(float x)
		{
			return view.getWidth() == 0 ? x : x * width / view.getWidth();
		}

		public float convertToScreenY(float y)
		{
			return view.getHeight() == 0 ? y : y * height / view.getHeight();
		}

		public int getAppWidth()
		{
			return width;
		}

		public int getAppHeight()
		{
			return height;
		}
	}

	/** Reads the app's assets. */
	public static class Files
	{
		private final AssetManager assets;

		public Files(AssetManager assets)
		{
			this.assets = assets;
		}

		public FileHandle internal(String path)
		{
			return new FileHandle(assets, path);
		}
	}

	public static class FileHandle
	{
		private final AssetManager assets;
		public final String path;

		FileHandle(AssetManager assets, String path)
		{
			this.assets = assets;
			this.path = path;
		}

		public InputStream read() throws IOException
		{
			return assets.open(path);
		}
	}
}
