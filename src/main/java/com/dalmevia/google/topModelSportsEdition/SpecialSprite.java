package com.dalmevia.google.topModelSportsEdition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpecialSprite extends Sprite {

	public SpecialSprite(float pX, float pY,
			TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	

	// Children are drawn first so the sprite itself is rendered on top of them.
	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		// Push and pop so this sprite's transform does not leak into sibling drawing.
		pGL.glPushMatrix();
		// The transform is applied once, before both the children and the sprite are drawn.
		onApplyTransformations(pGL);
		onDrawChildren(pGL, pCamera);
		doDraw(pGL, pCamera);
		pGL.glPopMatrix();

	}


}
