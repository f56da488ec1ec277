/*
 * Shows an out-of-tokens popup for the lucky draw scene, built as a plain Entity rather than a
 * MenuScene. Touches are handled by the onAreaTouched overrides on the public exitBtn and
 * addTokRect sprites, which receive touches only when registered as touch areas on a scene. This
 * class does not register them. Both handlers hide the popup through lDScene.noTokPopUp and call
 * resetScene. The add-tokens button then opens the buy-tokens popup.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class NoTokensPopUp extends Entity {
	public Sprite exitBtn, addTokRect;
	private TexturePackTextureRegionLibrary mLib;
	private LuckyDrawScene lDScene;

	public NoTokensPopUp(float pX, float pY,
			TexturePackTextureRegionLibrary pTextureLib, Scene pScene,
			LuckyDrawScene ldScene) {
		super(pX, pY);
		mLib = pTextureLib;
		lDScene = ldScene;

		final Sprite bg = new Sprite(0, 0, mLib.get(luckydraw.LUCKYBG01_ID));
		// Forces the background panel to 190x214; every other part is attached to it and
		// positioned relative to it.
		bg.setSize(190.0f, 214.0f);

		// The close button at (155,-13) overhangs the panel's top-right edge.
		exitBtn = new Sprite(155.0f, -13.0f, mLib.get(luckydraw.POPUPCLOSE_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Acts only on action-down. Returning true for every event, including move and up,
				// consumes the whole gesture on this sprite.
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("NoTokenPopUp", "Making NoToken popup invisible");
					// Hides the popup through the scene's noTokPopUp field rather than this, so
					// the result depends on that field being this instance.
					lDScene.noTokPopUp.setVisible(false);
					lDScene.resetScene();
				}
				return true;
			}
		};

		// InfoText
		final Text titleTxt = new Text(45.0f, 50.0f, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.outoftokens), HorizontalAlign.CENTER);
		titleTxt.setColor(0.5f, 0.0f, 0.5f);

		final Sprite token = new Sprite(9.0f, -1.0f, mLib.get(luckydraw.TOKEN_ID));
		// Nested inside the button are the token icon at (9,-1) and the label at (55,12).
		addTokRect = new Sprite(19.0f, 127.0f, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					lDScene.noTokPopUp.setVisible(false);
					lDScene.resetScene();
					// The no-tokens popup is hidden and the scene reset before the buy-tokens
					// popup is set up and shown.
					lDScene.setUpAndShowBuyTokPopUp();

				}
				return true;
			}
		};

		// Resizes the button to 150x45 after construction; the label and icon keep their own
		// sizes.
		this.addTokRect.setSize(150.0f, 45.0f);

		// AddTokensText
		final Text addTokTxt = new Text(55.0f, 12.0f,
				Globals.DefaultFont,
				Globals.TopModelActivity.getResources().getString(R.string.addtokens),
				HorizontalAlign.CENTER);
		addTokTxt.setColor(1.0f, 0.0f, 0.8f);
		addTokRect.attachChild(addTokTxt);

		// The token icon is attached after the label, so it is drawn above the label where they
		// overlap.
		addTokRect.attachChild(token);
		bg.attachChild(exitBtn);
		bg.attachChild(titleTxt);
		bg.attachChild(addTokRect);
		this.attachChild(bg);
	}

}
