/*
 * Acts as one tappable category icon in the CatagoryBar. On a finger release, it plays the click
 * sound and then drives the display board and the bar in a fixed order: the board loads the
 * category, the bar reconciles the previous category and highlights this one, and finally the
 * board's side bar is set for this id at index 0.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CatagoryItemSprite extends Sprite {

	/**
	 * Category id that this icon selects. CatagoryBar passes null for mName.
	 */
	private int mId;
	private String mName;
	private DisplayBoard mBoard;
	private CatagoryBar mCatagorybar;

	public CatagoryItemSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);

	}

	public CatagoryItemSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion, final int pId, final String pName,
			final DisplayBoard pBoard, final CatagoryBar pCatagorybar) {
		super(pX, pY, pTextureRegion);
		mId = pId;
		mName = pName;
		mBoard = pBoard;
		mCatagorybar = pCatagorybar;

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		// Only the release acts, and nothing happens while Globals.HUDVisible is true.
		if (pSceneTouchEvent.isActionUp()) {

			if (!Globals.HUDVisible) {
				Log.v("CatagoryItemSprite", Integer.toString(mId) + " touched");

				// If loadCatagory throws, the exception is printed and the bar and side bar are
				// not updated for this tap.
				try {
					Globals.SoundManager.getSound("Click").play();
					mBoard.loadCatagory(mId);
					mCatagorybar.changeCatagory(mId);
					mBoard.setSideBar(mId, 0, false);
				} catch (final TexturePackParseException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns true for every event, so touches on the icon are always consumed.
		return true;
	}

	public void loadCatagory(final int pId) {

	}

}
