/* Stand-in for the engine's texture: an image decoded from an asset; a missing file fails. */
package com.rabbit.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rabbit.gbd.Gbd;

import java.io.IOException;
import java.io.InputStream;

public class CCPicture
{
	public Bitmap bitmap;

	public CCPicture(Gbd.FileHandle file)
	{
		try (InputStream in = file.read())
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("cannot read " + file.path, e);
		}
		if (bitmap == null)
		{
			throw new IllegalStateException("cannot decode " + file.path);
		}
	}

	public void dispose()
	{
		bitmap = null;
	}
}
