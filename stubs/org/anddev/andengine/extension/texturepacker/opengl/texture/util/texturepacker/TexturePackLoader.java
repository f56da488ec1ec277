// Stand-in for the AndEngine TexturePacker extension's TexturePackLoader: parses a TexturePacker XML from assets.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {
	private final Context mContext;
	private final String mAssetBasePath;

	public TexturePackLoader(final Context pContext, final String pAssetBasePath) {
		this.mContext = pContext;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pContext.getAssets().open(this.mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			ITexture texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				final String tag = parser.getName();
				if (tag.equals("texture")) {
					texture = this.loadTexture(parser.getAttributeValue(null, "file"));
				} else if (tag.equals("textureregion")) {
					library.put(new TexturePackerTextureRegion(texture, intAttribute(parser, "x"), intAttribute(parser, "y"), intAttribute(parser, "width"), intAttribute(parser, "height"), intAttribute(parser, "id")));
				} else {
					throw new TexturePackParseException("Unexpected tag: '" + tag + "'.");
				}
			}
			return new TexturePack(texture, library);
		} catch (final IOException | XmlPullParserException e) {
			throw new TexturePackParseException(e);
		}
	}

	/** The sheet's size is read from its image's bounds; a non power-of-two size throws IllegalArgumentException. */
	private ITexture loadTexture(final String pFile) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = this.mContext.getAssets().open(this.mAssetBasePath + pFile)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		// This stub decodes only the image's bounds, so the atlas holds no pixels, and it always
		// uses bilinear options. The extension fills the texture from the image and takes its
		// options from the texture tag's attributes.
		return new BitmapTextureAtlas(options.outWidth, options.outHeight, TextureOptions.BILINEAR);
	}

	/** A missing attribute fails with NumberFormatException, an IllegalArgumentException as in the engine. */
	private static int intAttribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
