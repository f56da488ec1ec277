/*
 * Runs a three-roller lucky draw on an AndEngine scene. loadSceneResource creates the scene,
 * background, font and texture pack, and must run before loadScene, which builds every sprite and
 * popup from that pack. Pressing start spends one token, sets the three scroll flags, registers
 * each roller's update handler and shows three fading stop buttons; each stop button clears its
 * own flag. checkScrollResults compares the three chosen regions and either shows the win popup or
 * shakes the board and restores the buttons. Touch areas are cleared and re-registered as popups
 * open and close, and resetScene rebuilds them from the scroll flags.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.LuckyDrawInfo;
import com.dalmevia.google.topModelSportsEdition.LuckyDrawTopScroll;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.BuyTokensPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.NoTokensPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.WinLuckyDrawPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Only the buttons of the layer on top are registered as touch areas at any moment, so each
 * handler that opens a layer first clears every area and then registers just the ones it needs.
 */
public class LuckyDrawScene extends GameScene {

	/**
	 * Kept as a field so updateBackground can draw a second image into the same atlas at offset
	 * 0,0.
	 */
	private BitmapTextureAtlas mBGbitmapTextureAtlas;
	/**
	 * Filled by loadSceneResource and read by every sprite, roller and popup in loadScene; if the
	 * texture pack fails to parse it stays null.
	 */
	private TexturePackTextureRegionLibrary mLDTextureLib;
	private TextureRegion bgTextureRegion;
	private Sprite 	bgSprite;
	private Sprite  token;
	private Sprite	exitSprite, startBtn, tap1, tap2, tap3, info;
	public  LuckyDrawTopScroll  top, middle, bottom;
	/**
	 * Start sets all three to true and each stop button sets its own to false; resetScene reads
	 * them to decide which touch areas to restore.
	 */
	public  boolean scrollTop, scrollMid, scrollBottom;
	public  LuckyDrawInfo     infoPopUp;
	public  NoTokensPopUp     noTokPopUp;
	public  BuyTokensPopUp    buyTokPopUp;
	public  WinLuckyDrawPopUp  winLDPopUp;
	private Random rand = new Random();
	private Font  questionFont;
	private ChangeableText  tokensText;
	private Rectangle tapButtons;
	private AnimatedSprite bgMask;

	
	public LuckyDrawScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
		
	}
	/**
	 * Loops forever, fading alpha from 0 to 1 over one second and back to 0 over the next; this
	 * single instance is registered on all three stop buttons and unregistered from each as it is
	 * tapped.
	 */
	final LoopEntityModifier fadeInOutModifier = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1, 0, 1), new AlphaModifier(1, 1, 0)));

	@Override
	public void loadSceneResource() {
		
		// The scene must exist before loadBackground, which sets its background.
		mScene = new Scene();
		loadBackground();	
        
		// The 256x256 atlas holds the glyphs of the bold 30 px white font; the texture and the
		// font are each loaded into their managers below.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		questionFont =  new Font(fontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 30, true, Color.WHITE);
		
				
		// 1. Load the font we want to use
		mEngine.getTextureManager().loadTexture(fontTexture);
        
        // 2. Load the font into the FontManager
        mEngine.getFontManager().loadFont(questionFont);
		
		// Reads luckydraw.xml under spritesheets/, keeps its region library and uploads its
		// texture; on a parse failure only the stack trace is printed.
		try {
			TexturePack ldTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "luckydraw.xml");
			ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
			mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
		

	@Override
	public void loadScene() {

		// Every popup starts hidden and gets its touch areas only when its trigger fires.
		infoPopUp 		= new LuckyDrawInfo(15, 87, mLDTextureLib, mScene, this);
		infoPopUp.setVisible(false);
		buyTokPopUp 	= new BuyTokensPopUp(45, 87, mLDTextureLib, mScene, this, mContext);
		buyTokPopUp.setVisible(false);
		noTokPopUp 		= new NoTokensPopUp(68, 150, mLDTextureLib, mScene, this);
		noTokPopUp.setVisible(false);
		winLDPopUp		= new WinLuckyDrawPopUp(33, 87, mLDTextureLib, mScene, this);
		winLDPopUp.setVisible(false);
		
		// Grab main background sprite 
		bgTextureRegion = mLDTextureLib.get(luckydraw.LUCKYBG01_ID);
		// Centres the background on the camera height, then moves it 20 px down; with camera
		// height 480 and region height 400, y = (240 - 200) + 20 = 60. The shake reset uses the
		// same formula, so the position is restored exactly.
		bgSprite = new Sprite(12, ((mCamera.getHeight()/2)-(bgTextureRegion.getHeight()/2))+20, bgTextureRegion);
		bgSprite.setSize(299, 428);

		// On touch down, returns to the home scene through the activity, so the context must be a
		// TopModelActivity.
		exitSprite = new Sprite(265, -10, mLDTextureLib.get(luckydraw.POPUPCLOSE_ID)){
			     @Override
				 public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					if (pSceneTouchEvent.isActionDown()) ((TopModelActivity) mContext).changeSceneToHome();
					return true;
				  }
		};

		// The negative y lets the title stick out above the top edge of the background.
		Sprite title = new Sprite(31, -20, mLDTextureLib.get(luckydraw.LUCKY02_ID));
		// Make the size a little larger
		title.setSize(236, 76);
		
		Sprite border = new Sprite(41, 45, mLDTextureLib.get(luckydraw.LUCKYBORDER_ID));


		scrollTop = false;
		scrollMid = false;
		scrollBottom = false;
		//Create the 3 rollers and add them on as children to parent border sprite
		top = new LuckyDrawTopScroll(10, 12, mLDTextureLib, mEngine, mScene, this, luckydraw.LUCKY01A_ID, luckydraw.LUCKY02A_ID, luckydraw.LUCKY03A_ID, 1, 0.3f);
		middle = new LuckyDrawTopScroll(10, 116, mLDTextureLib, mEngine, mScene, this, luckydraw.LUCKY01B_ID, luckydraw.LUCKY02B_ID, luckydraw.LUCKY03B_ID, 2, 0.3f);
		bottom = new LuckyDrawTopScroll(10, 210, mLDTextureLib, mEngine, mScene, this, luckydraw.LUCKY01C_ID, luckydraw.LUCKY02C_ID, luckydraw.LUCKY03C_ID, 3, 0.1f);
		
		
		border.attachChild(top);
		border.attachChild(middle);
		border.attachChild(bottom);
		
		//Create the mask coverings for the scroller
		TextureRegion maskTR = mLDTextureLib.get(luckydraw.LUCKYDRAWMASKTILE_ID);
 		// Cuts the mask region into 2 columns and 1 row, so tiles 0 and 1 are each half the
 		// region's width.
 		TiledTextureRegion maskTiled = new TiledTextureRegion(maskTR.getTexture(), 
 		maskTR.getTexturePositionX(), maskTR.getTexturePositionY(), 
 		maskTR.getWidth(), maskTR.getHeight(), 2, 1);
		// These offsets cancel bgSprite's own position: x is 12 - 12 = 0 and y is (C + 20) + (-C -
		// 17) = 3, so the mask sits near the scene's top-left corner whatever the camera height C
		// is.
		bgMask = new AnimatedSprite(-12, -((mCamera.getHeight()/2)-(bgTextureRegion.getHeight()/2)) - 17,  maskTiled);
		// Tile 1 is shown at load; resetScene switches to tile 0, and a win animates through both
		// tiles.
		bgMask.setCurrentTileIndex(1);
		
		
		// On touch down, stops the top roller's flag, fade and visibility, then unregisters its
		// own touch area so it cannot fire twice in one round; the top roller's inChosenRegion is
		// only logged here.
		tap1 = new Sprite(0, 0, mLDTextureLib.get(luckydraw.STOP_ID)){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			if (pSceneTouchEvent.isActionDown()) {
				Globals.SoundManager.getSound("Click").play();
				scrollTop = false;
				tap1.unregisterEntityModifier(fadeInOutModifier);
				tap1.setVisible(false);
				// Finish and get chosen rectangle region value //
				Log.d("Tap 1 stopped", "Top chosen region is " + Integer.toString(top.inChosenRegion));
				mScene.unregisterTouchArea(tap1);
			}
	          return true;
		  	}
		};
		// Same steps as tap1, for the middle roller and scrollMid.
		tap2 = new Sprite(0, 105, mLDTextureLib.get(luckydraw.STOP_ID)){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
			    	scrollMid = false;
			    	tap2.unregisterEntityModifier(fadeInOutModifier);
			    	tap2.setVisible(false);
			    	// Finish and get chosen rectangle region value //
			    	Log.d("Tap 2 stopped", "Middle chosen region is " + Integer.toString(middle.inChosenRegion));
			    	mScene.unregisterTouchArea(tap2);
				}
			      	return true;
			  }
			};
		// Same steps as tap1, for the bottom roller and scrollBottom.
		tap3 = new Sprite(0, 191, mLDTextureLib.get(luckydraw.STOP_ID)){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					scrollBottom = false;
			    	tap3.unregisterEntityModifier(fadeInOutModifier);
			    	tap3.setVisible(false);
			    	// Finish and get chosen rectangle region value //
					Log.d("Tap 3 stopped", "Bottom chosen region is " + Integer.toString(bottom.inChosenRegion));
					mScene.unregisterTouchArea(tap3);
				}
			    	return true;
			     }
			};
			
		// The rectangle is one stop button wide and tall enough to reach from y 0 to the third
		// button at 191 plus its height. Alpha 0 makes its own fill transparent, and
		// setVisible(false) hides it and its buttons until start is pressed.
		tapButtons = new Rectangle(180, 77, mLDTextureLib.get(luckydraw.STOP_ID).getWidth(), mLDTextureLib.get(luckydraw.STOP_ID).getHeight()+191);
		tapButtons.setAlpha(0.0f);
		tapButtons.attachChild(tap1);
		tapButtons.attachChild(tap2);
		tapButtons.attachChild(tap3);
		tapButtons.setVisible(false);
		
		
		// Opening the info popup clears every touch area and registers only the popup's exit
		// button, so the rest of the scene ignores touches while it shows.
		info = new Sprite(19, border.getHeight()+18, mLDTextureLib.get(luckydraw.LDINFO_ID)){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			if (pSceneTouchEvent.isActionDown()) {
				Globals.SoundManager.getSound("Click").play();
				Log.d("InfoButton", "Info Button Touched");
		    	mScene.clearTouchAreas();
		    	infoPopUp.setVisible(true);
		    	mScene.registerTouchArea(infoPopUp.exitBtn);
			}
		      return true;
		  }
		};	
		
		// The token chip opens the buy-tokens popup through setUpAndShowBuyTokPopUp.
		token = new Sprite(159, 360, mLDTextureLib.get(luckydraw.CHIP_ID)){
				@Override
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("BuyTokensButton", "Buy Token Button Touched");
					setUpAndShowBuyTokPopUp();
				}
			      return true;
			  }
		};
		// Create the token text and set color
		tokensText = new ChangeableText(token.getWidth()/2-4,token.getHeight()/2-6, Globals.DefaultFont, Integer.toString(Globals.Tokens), 5);
		tokensText.setColor(0.5f, 0f, 0.5f);
		
		
		// Clears all touch areas before trying to spend a token, so nothing else reacts during the
		// attempt.
		startBtn  = new Sprite(19, 366, mLDTextureLib.get(luckydraw.START01_ID)){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			if (pSceneTouchEvent.isActionDown()) {
				Globals.SoundManager.getSound("Click").play();
				mScene.clearTouchAreas();
					// A true result means one token was spent: the label is updated, start shows
					// its pressed texture, all three rollers are enabled with regionSet cleared,
					// and the round's handlers and stop buttons are registered.
					if (Globals.changeTokens(-1)){
							Log.d("LuckyDrawScene", "Token decremented by 1 for a total of " + Integer.toString(Globals.Tokens));
							tokensText.setText(Integer.toString(Globals.Tokens));
							startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START02_ID));

							//Enable rollers
							scrollTop = true;
							scrollMid = true;
							scrollBottom = true;
							top.regionSet = false;
							middle.regionSet = false;
							bottom.regionSet = false;
							//Register update handlers //
							mScene.registerUpdateHandler(top.updateHandler);
							mScene.registerUpdateHandler(middle.updateHandler);
							mScene.registerUpdateHandler(bottom.updateHandler);
							
							// Only the stop buttons get touch areas here. Exit, start, info and
							// token stay off until checkScrollResults or resetScene registers them
							// again.
							mScene.registerTouchArea(tap1);
							mScene.registerTouchArea(tap2);
							mScene.registerTouchArea(tap3);
							
							tap1.registerEntityModifier(fadeInOutModifier);
							tap2.registerEntityModifier(fadeInOutModifier);
							tap3.registerEntityModifier(fadeInOutModifier);
							
							tap1.setVisible(true);
							tap2.setVisible(true);
							tap3.setVisible(true);
							tapButtons.setVisible(true);
							
					}else{
						Log.d("LuckyDrawScene", "Not enough tokens");
						noTokPopUp.setVisible(true);
						mScene.registerTouchArea(noTokPopUp.exitBtn);
						mScene.registerTouchArea(noTokPopUp.addTokRect);
					}
			      
			}
				return true;
			  }
		};
			
		// Children attached later draw on top: the mask covers the border and rollers, the stop
		// buttons cover the mask, and the title and exit button are drawn last.
		token.attachChild(tokensText);
		
		bgSprite.attachChild(border);
		bgSprite.attachChild(bgMask);
		bgSprite.attachChild(tapButtons);
		
		bgSprite.attachChild(info);
		bgSprite.attachChild(startBtn);
		bgSprite.attachChild(token);
		bgSprite.attachChild(title);
		bgSprite.attachChild(exitSprite);
		
		// The popups are attached after the background so they draw over it.
		mScene.attachChild(bgSprite);
		//Attach Popups
		mScene.attachChild(infoPopUp);
		mScene.attachChild(buyTokPopUp);
		mScene.attachChild(noTokPopUp);
		mScene.attachChild(winLDPopUp);
		
		// These are the starting touch areas; the stop buttons are registered only when a round
		// starts.
		mScene.registerTouchArea(info);
		mScene.registerTouchArea(exitSprite);
		mScene.registerTouchArea(startBtn);
		mScene.registerTouchArea(token);
		
		
	}
	
	/**
	 * Logs the three chosen regions, then either takes the win path or plays a sound and shakes
	 * the board before re-enabling the buttons.
	 */
	public void checkScrollResults(){
		Log.d("ScrollResultsChecked" , "Top " + Integer.toString(top.inChosenRegion) + " Mid " + Integer.toString(middle.inChosenRegion) + " Bottom " + 
					Integer.toString(bottom.inChosenRegion));
		
		
		// The third comparison follows from the first two. Any mismatch, such as 2, 2, 1, goes to
		// the shake branch.
		if ((top.inChosenRegion == middle.inChosenRegion) && (top.inChosenRegion == bottom.inChosenRegion) && (middle.inChosenRegion == bottom.inChosenRegion)){
			mScene.clearTouchAreas();
			
			// Shows each of the two mask tiles for 200 ms and repeats the cycle 4 times; the win
			// popup is set up from the shared region value.
			bgMask.animate(200, 4);
			winLDPopUp.setCongratsScene(top.inChosenRegion);
			winLDPopUp.setVisible(true);
			mScene.registerTouchArea(winLDPopUp.checkBtn);
			
		} else {
			Globals.SoundManager.getSound("NotEnough").play();
			// Moves the board through six points that swing y between +2 and -2 around its current
			// position over 1.5 s with sine easing. The path starts offset, which is why
			// onPathFinished resets the position exactly.
			bgSprite.registerEntityModifier(new PathModifier(1.5f, new PathModifier.Path(6).to(bgSprite.getX(), bgSprite.getY() + 2).to(bgSprite.getX(), bgSprite.getY() -2)
																					 .to(bgSprite.getX(), bgSprite.getY() + 2).to(bgSprite.getX(), bgSprite.getY() -2)
																					 .to(bgSprite.getX(), bgSprite.getY() + 2).to(bgSprite.getX(), bgSprite.getY() -2), 
					   null, new PathModifier.IPathModifierListener(){

							@Override
							public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
								
							}

							@Override
							public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
								
							}

							@Override
							public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
								
							}

							@Override
							public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
								mScene.registerTouchArea(info);
								mScene.registerTouchArea(token);
								
								//Reset the button and touch areas
								startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START01_ID));
								mScene.registerTouchArea(startBtn);
								mScene.registerTouchArea(exitSprite);
								//Reset the background
								bgSprite.setPosition(12, ((mCamera.getHeight()/2)-(bgTextureRegion.getHeight()/2))+20);
								//Reset the rollers
								top.resetVisibility();
								middle.resetVisibility();
								bottom.resetVisibility();
								
							}}
					  , EaseSineInOut.getInstance()));
			
		}
	}
	
	/**
	 * Only the buy popup's exit, three purchase buttons and add-coin area respond while it is
	 * open.
	 */
	public void setUpAndShowBuyTokPopUp(){
	    	mScene.clearTouchAreas();
	    	buyTokPopUp.setVisible(true);
	    	mScene.registerTouchArea(buyTokPopUp.exitBtn);
	    	mScene.registerTouchArea(buyTokPopUp.btn1);
	    	mScene.registerTouchArea(buyTokPopUp.btn2);
	    	mScene.registerTouchArea(buyTokPopUp.btn3);
	    	mScene.registerTouchArea(buyTokPopUp.addCoinRect);
	}
	
	

	@Override
	public void disposeSceneResource() {
		
	}
	
	/**
	 * Moves the shared hub into this scene, drops every popup touch area, refreshes the token
	 * label, and restores the main areas based on which rollers are still scrolling.
	 */
	public void resetScene(){
		Log.d("LuckyDrawScene", "Resetting scene..");
		
		// If the hub is attached elsewhere, it is detached while holding the lock on that parent's
		// child list, so the detach does not overlap other code that locks the same list.
		if (Globals.Hub.hasParent()){
			synchronized(((Scene) Globals.Hub.getParent()).getChildren()) {
				Globals.Hub.detachHub(mScene);
	        	Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene);
		
		//Unregister ALL popup ENTITIES TOUCH AREAS
		mScene.unregisterTouchArea(buyTokPopUp.exitBtn);
    	mScene.unregisterTouchArea(buyTokPopUp.btn1);
    	mScene.unregisterTouchArea(buyTokPopUp.btn2);
    	mScene.unregisterTouchArea(buyTokPopUp.btn3);
    	mScene.unregisterTouchArea(buyTokPopUp.addCoinRect);
    	
    	mScene.unregisterTouchArea(infoPopUp.exitBtn);
    	
    	mScene.unregisterTouchArea(noTokPopUp.exitBtn);
    	mScene.unregisterTouchArea(noTokPopUp.addTokRect);
		
    	mScene.unregisterTouchArea(winLDPopUp.checkBtn);
    	
    	//Reset the tokens
    	tokensText.setText(Integer.toString(Globals.Tokens));
    	
		mScene.registerTouchArea(info);
		//Re-register main scene touch areas, depending on which rollers are still scrolling
		if (!scrollTop && !scrollMid && !scrollBottom){
        	
        	mScene.registerTouchArea(exitSprite);
        	mScene.registerTouchArea(startBtn);
        	
        	startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START01_ID));
        	// Reset the scrollers' update handlers
        	
        	top.updateHandler.reset();
        	middle.updateHandler.reset();
        	bottom.updateHandler.reset();

        } else {
        	//Re-register the tap buttons of rollers still scrolling
        	if (scrollTop)
        		mScene.registerTouchArea(tap1);
        	if (scrollMid)
        		mScene.registerTouchArea(tap2);
        	if (scrollBottom)
        		mScene.registerTouchArea(tap3);
        	
        }
		// The background texture, mask tile and token button are restored whichever branch ran.
		bgSprite.setTextureRegion(mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
		bgMask.setCurrentTileIndex(0);
		mScene.registerTouchArea(token);
		// Re-sorts the scene's children by z-index after the hub was attached again.
		mScene.sortChildren();
	}



	@Override
	public void loadBackground() {
		// The 512x512 atlas holds the background JPEG at 0,0.
		mBGbitmapTextureAtlas = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
	
		   // Set the base path of the AssetTextureSource
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/"); 
		TextureRegion textureregion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY001.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBGbitmapTextureAtlas);
		SpriteBackground background = new SpriteBackground(new Sprite(0,0, textureregion));
		
		mScene.setBackground(background);
	
	}
	
	/**
	 * Draws the second background image into the same atlas at 0,0 without loading the atlas
	 * again, and wraps a deep copy of the new region in a fresh SpriteBackground.
	 */
	public void updateBackground(){
		Log.d("LuckyDrawScene", "Updating bg");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/"); 
		TextureRegion textureregion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY002.jpg", 0, 0);
		SpriteBackground background = new SpriteBackground(new Sprite(0,0, textureregion.deepCopy()));
		
		mScene.setBackground(background);
	}
	
}
