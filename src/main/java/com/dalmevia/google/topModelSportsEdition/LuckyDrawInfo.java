/*
 * Builds the lucky-draw info popup as one entity. A background sprite stretched to 290x312 carries
 * a close button, the lucky-draw symbol, a purple prizes heading, three bordered boxes each
 * holding a picture, three coin amounts (+20, +30, +50) and a free-token line. A press on either
 * the background or the close button hides the scene's infoPopUp and calls resetScene on the
 * owning LuckyDrawScene, and only the close button also plays the click sound. All parts are
 * children of the background, so moving or hiding this entity moves or hides the whole popup.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class LuckyDrawInfo extends Entity
{			
	//Variables for the info popup
	
	public Sprite bg;
	public Sprite exitBtn;
	
	/**
	 * Texture library for the popup's own art; the coin icons instead come from the global topBar
	 * library.
	 */
	private TexturePackTextureRegionLibrary mInfoLib;
	
	/**
	 * Owning scene; both touch handlers hide whatever entity its infoPopUp field holds, not this
	 * object directly.
	 */
	private LuckyDrawScene lDScene;
	
	
	public LuckyDrawInfo(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, Scene pScene, LuckyDrawScene ldScene) 
	{
		super(pX, pY);
		
		
		mInfoLib = pTextureLib;
		
		lDScene = ldScene;
		
		bg = new Sprite(0, 0, mInfoLib.get(luckydraw.LUCKYBG01_ID))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// Acting only on the down action makes one tap close the popup once, and returning
				// true for every action consumes the move and up events as well.
				if(pSceneTouchEvent.isActionDown() )
				{
					Log.d("InfoPopUp", "Making info popup invisible");
					
					lDScene.infoPopUp.setVisible(false);
					
					lDScene.resetScene();
				}
				
				return true;
			};
		};
		
		// The region is stretched to 290x312, and the child coordinates below are laid out against
		// that size, e.g. the close button at x 262 sits near its right edge.
		bg.setSize(290, 312);
		
		//exit button
		exitBtn = new Sprite(262, -13, mInfoLib.get(luckydraw.POPUPCLOSE_ID))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// Same close path as the background handler, with the click sound played first.
				if(pSceneTouchEvent.isActionDown() )
				{
					Globals.SoundManager.getSound("Click").play();
					
					Log.d("InfoPopUp", "Making info popup invisible");
					
					lDScene.infoPopUp.setVisible(false);
					
					lDScene.resetScene();
				}
				
				return true;
			};
		};
		
		//lucky draw symbol
		Sprite ldSymbol = new Sprite(72, 18, mInfoLib.get(luckydraw.LUCKYDRAW_ID));
					
		//Prizes Text
		Text prizeTxt = new Text(124, 30, Globals.JobFont, 
				Globals.TopModelActivity.getResources().getString( R.string.prizes), HorizontalAlign.CENTER);
		// Colour components run from 0 to 1, so (0.5, 0, 0.5) gives a purple heading.
		prizeTxt.setColor(0.5f, 0, 0.5f);
		
		//Box 1
		Sprite border1 = new Sprite(21, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		// Each border is stretched to 78x110 with its picture at (3,2) inside it; the boxes start
		// at x 21, 106 and 191, 85 apart, and the coin rows below reuse those x values so each
		// amount sits under its box.
		border1.setSize(78, 110);
		Sprite mag1 = new Sprite(3, 2, mInfoLib.get(luckydraw.MAG1_ID));
		
		border1.attachChild(mag1);
		
		//Box 2
		Sprite border2 = new Sprite(106, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		border2.setSize(78, 110);
		Sprite mag2 = new Sprite(3, 2, mInfoLib.get(luckydraw.MAG2_ID));
		border2.attachChild(mag2);
		
		//Box 3
		Sprite border3 = new Sprite(191, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		border3.setSize(78, 110);
		Sprite mag3 = new Sprite(3, 2, mInfoLib.get(luckydraw.MAG3_ID));
		border3.attachChild(mag3);
		
		//small coins
		Sprite coin1 = new Sprite(21, 192, Globals.topBar.get(topBar.COIN_ID));
		// Coin icons are scaled to 32x32 and their yellow amount text is placed just to the right,
		// a few pixels lower so it lines up with the icon.
		coin1.setSize(32, 32);
		Text coin1Txt = new Text(54, 197, Globals.JobFont, "+20", HorizontalAlign.CENTER);
		coin1Txt.setColor(1, 1, 0);
		
		Sprite coin2 = new Sprite(106, 192, Globals.topBar.get(topBar.COIN_ID));
		coin2.setSize(32, 32);
		Text coin2Txt = new Text(141, 197, Globals.JobFont, "+30", HorizontalAlign.CENTER);
		coin2Txt.setColor(1, 1, 0);
		
		Sprite coin3 = new Sprite(191, 192, Globals.topBar.get(topBar.COIN_ID));
		coin3.setSize(32, 32);
		Text coin3Txt = new Text(224, 197, Globals.JobFont, "+50", HorizontalAlign.CENTER);
		coin3Txt.setColor(1, 1, 0);
		
		//free token
		Sprite token = new Sprite(20, 263, mInfoLib.get(luckydraw.TOKEN_ID));
		token.setSize(28,28);
		Text tokenTxt = new Text(42, 265, Globals.DefaultFont, 
				Globals.TopModelActivity.getResources().getString( R.string.one_free_token), HorizontalAlign.CENTER);
		// The token line is drawn at 90% of its normal size.
		tokenTxt.setScale(0.9f);
		
		
		
		//attach to the background
		bg.attachChild(exitBtn);
		// Children draw in attach order, so later ones are drawn over earlier ones wherever they
		// overlap.
		bg.attachChild(ldSymbol);
		
		bg.attachChild(prizeTxt);
		
		bg.attachChild(border1);
		bg.attachChild(border2);
		bg.attachChild(border3);
		
		bg.attachChild(coin1);
		bg.attachChild(coin1Txt);
		
		bg.attachChild(coin2);
		bg.attachChild(coin2Txt);
		
		bg.attachChild(coin3);
		bg.attachChild(coin3Txt);
		
		bg.attachChild(token);
		bg.attachChild(tokenTxt);

		
		//attach bg to the entity
		this.attachChild(bg);
	}

}
