// Stand-in for AndEngine's ITexture (GLES1): only the size; nothing is uploaded to GL.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
