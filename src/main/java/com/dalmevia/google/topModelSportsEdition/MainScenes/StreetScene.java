/*
 * Builds the side-scrolling street hub: loadSceneResource loads two texture packs, and loadScene
 * then lays the street out from them. The street holds shop fronts, a floor, flags, props,
 * animated decorations and a mailbox. Dragging the surface moves every sprite tracked in mUIItems,
 * plus four animated sprites, by a clamped distance. goToStore records the chosen shop number in
 * Globals and asks the activity to switch scenes. resetScene runs when the street is shown again:
 * it reattaches the shared Hub and Girl, updates tutorial hint arrows and popups, and sets the
 * mailbox animation from quest progress. loadSceneResource must run before loadScene, and
 * loadScene before resetScene, because each reads what the earlier one created.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Quest;
import com.dalmevia.google.topModelSportsEdition.spritesheets.StreetShops;
import com.dalmevia.google.topModelSportsEdition.spritesheets.galnofenBtns;
import com.dalmevia.google.topModelSportsEdition.spritesheets.streetview;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.core.Galnofen;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StreetScene extends GameScene implements
		ScrollDetector.IScrollDetectorListener, ClickDetector.IClickDetectorListener {

	/**
	 * Fed every scene touch by the listener set in loadScene; its scroll callbacks land in
	 * onScroll.
	 */
	public SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(
			this);
	/**
	 * Region libraries filled by loadSceneResource; both stay null if a pack fails to parse.
	 */
	private TexturePackTextureRegionLibrary mStreetLib, mStreetShopLib;

	public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList = new ArrayList<BitmapTextureAtlas>();

	private ClickDetector mClickDetector = new ClickDetector(this);
	/**
	 * Sprites moved together by onScroll, which uses the first entry as the left bound and the
	 * last entry as the right bound.
	 */
	public List<Sprite> mUIItems = new ArrayList<Sprite>();
	
	/**
	 * Animated sprites kept in fields so onScroll can move them by hand, since they are never
	 * added to mUIItems.
	 */
	private AnimatedSprite shopDecor01, shopDecor02;
	private AnimatedSprite agent, mailbox;
	private com.dalmevia.google.topModelSportsEdition.StreetShop tuzkiShop, fashionShop, salon, jewelShop, beautyShop, agency, cafe, spa;

	public StreetScene(Context pContext, Engine pEngine, Camera pCamera) {
		super(pContext, pEngine, pCamera);
	}

	@Override
	public void disposeSceneResource() {
	}

	@Override
	public void loadBackground() {
		ColorBackground back = new ColorBackground(0.5f, 0.5f, 0.5f);
		mScene.setBackground(back);
	}

	/**
	 * Unloads each atlas in mBitmapTextureAtlasList from the engine's texture manager; this class
	 * itself adds none.
	 */
	public void unloadTexture() {
		for (int i = 0; i < mBitmapTextureAtlasList.size(); i++) {
			mEngine.getTextureManager().unloadTexture(
					mBitmapTextureAtlasList.get(i));
		}
	}

	@Override
	public void loadScene() {
		mScene = new Scene();
		// Every touch goes to both the click and the scroll detector, and returning true marks it
		// handled.
		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				mClickDetector.onTouchEvent(pSceneTouchEvent);
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		});
		mScene.setTouchAreaBindingEnabled(true);
		mScene.setOnSceneTouchListenerBindingEnabled(true);
		// Touch areas are tested front to back, so the topmost sprite under a finger gets the
		// touch first.
		mScene.setOnAreaTouchTraversalFrontToBack();

		this.loadBackground();
		// Needs mStreetLib and mStreetShopLib, so loadSceneResource must already have run.
		this.loadSceneScrollableItems();

		// The more-apps button appears only when Galnofen reports other apps; the email button
		// below is always added.
		if (Galnofen.hasMoreApps()) {

			Sprite OtherGamesBtn = new Sprite(54, 425, Globals.galnofenBtnsLib
					.get(galnofenBtns.ICON_MOREAPPS_ID)) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						((TopModelActivity) mContext).openMoreApps();
					}
					return true;
				}
			};
			OtherGamesBtn.setScale(0.9f);
			mScene.registerTouchArea(OtherGamesBtn);
			mScene.attachChild(OtherGamesBtn);
		}
		Sprite emailBtn = new Sprite(2, 425, Globals.galnofenBtnsLib.get(galnofenBtns.ICON_SENDMAIL_ID)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					((TopModelActivity) mContext).openSupportEmailView();
				}
				return true;
			}
		};
		emailBtn.setScale(0.9f);
		mScene.registerTouchArea(emailBtn);
		mScene.attachChild(emailBtn);
	}

	public void loadSceneScrollableItems() {
		
		// Added to mUIItems first, so it is the left scroll bound read by onScroll.
		Sprite leftSide = new Sprite(0, 21, mStreetLib.get(streetview.BG_L_ID));
		mScene.attachChild(leftSide);
		mUIItems.add(leftSide);

		// A deep copy of the left background, flipped, mirrors it on the right without flipping
		// the shared region that leftSide uses.
		TextureRegion rightSideTR = mStreetLib.get(streetview.BG_L_ID).deepCopy();
		rightSideTR.setFlippedHorizontal(true);
		Sprite rightSide = new Sprite(1435, 21, rightSideTR);
		mScene.attachChild(rightSide);

		// The fifth argument is the shop number 1 to 8 that goToStore switches on. The first shop
		// is placed at y -9999, far outside the view.
		tuzkiShop = new com.dalmevia.google.topModelSportsEdition.StreetShop(leftSide.getWidth() - 9999, -9999, mStreetLib.get(streetview.SHOP_01_EXT_ID), mStreetLib, 1, 121, 245, mScene, this);
		// Each later shop starts at the previous shop's x plus its width, minus 115 to 125 pixels,
		// so neighbouring fronts overlap slightly.
		fashionShop = new com.dalmevia.google.topModelSportsEdition.StreetShop(leftSide.getWidth() - 115, -38, mStreetShopLib.get(StreetShops.SHOP_05_EXT_02_ID), mStreetLib, 2, 58, 245, mScene, this);
		salon = new com.dalmevia.google.topModelSportsEdition.StreetShop(fashionShop.getX() + fashionShop.getWidth() - 120, -38, mStreetShopLib.get(StreetShops.SHOP_02_EXT_ID), mStreetLib, 3, 72, 245, mScene, this);
		jewelShop = new com.dalmevia.google.topModelSportsEdition.StreetShop(salon.getX() + salon.getWidth() - 120, -40, mStreetShopLib.get(StreetShops.SHOP_04_EXT_ID), mStreetLib, 4, 122, 245, mScene, this);
		beautyShop = new com.dalmevia.google.topModelSportsEdition.StreetShop(jewelShop.getX() + jewelShop.getWidth() - 115, -38, mStreetShopLib.get(StreetShops.SHOP_07_EXT_ID), mStreetLib, 5, 121, 245, mScene, this);
		agency = new com.dalmevia.google.topModelSportsEdition.StreetShop(beautyShop.getX() + beautyShop.getWidth() - 115, -39, mStreetLib.get(streetview.SHOP_01_EXT_ID), mStreetLib, 6, 119, 245, mScene, this);
		cafe = new com.dalmevia.google.topModelSportsEdition.StreetShop(agency.getX() + agency.getWidth() - 124, -38, mStreetShopLib.get(StreetShops.SHOP05_ID), mStreetLib, 7, 212, 245, mScene, this);
		spa = new com.dalmevia.google.topModelSportsEdition.StreetShop(cafe.getX() + cafe.getWidth() - 125, -41, mStreetShopLib.get(StreetShops.SHOP_03_EXT_ID), mStreetLib, 8, 118, 245, mScene, this);

		// Lower z draws behind: jewelShop sits behind salon, spa behind cafe, and rightSide behind
		// spa. The order only takes effect when sortChildren runs at the end.
		jewelShop.setZIndex(salon.getZIndex() - 1);
		spa.setZIndex(cafe.getZIndex() - 1);
		rightSide.setZIndex(spa.getZIndex() - 1);

		/**
		 * The floor
		 */

		TextureRegion floorTL = mStreetLib.get(streetview.FLOOR2_ID);
		int i = 0;

		// the floor before the boundries
		Sprite lastfloor = null;
		// Tiles the floor from x = 0 until it covers rightSide's right edge, stepping by the tile
		// width. For example, with a 200-wide tile and an edge at 1700, tiles start at 0, 200, ...
		// 1600, each shifted 5 pixels left.
		while (i < (rightSide.getX() + rightSide.getWidth())) {
			Sprite floor = new Sprite(i - 5, 480, floorTL);
			// Moves the tile up by its own height so its bottom edge sits on y = 480.
			floor.setPosition(floor.getX(), 480 - floor.getHeight());
			mScene.attachChild(floor);
			mUIItems.add(floor);
			floor.setZIndex(rightSide.getZIndex() - 1);
			lastfloor = floor;

			i += floorTL.getWidth();
		}
		TextureRegion floorTR = mStreetLib.get(streetview.FLOOR1_ID);
		// The end floor piece takes the last tile's position and is drawn one z level behind it.
		Sprite floorR = new Sprite(lastfloor.getX(), lastfloor.getY(), floorTR);
		mScene.attachChild(floorR);
		mUIItems.add(floorR);
		floorR.setZIndex(lastfloor.getZIndex() - 1);

		// Flags go on seven shops, starting from fashionShop; tuzkiShop gets none.
		com.dalmevia.google.topModelSportsEdition.StreetShop[] flagShops = new com.dalmevia.google.topModelSportsEdition.StreetShop[7];
		flagShops[0] = fashionShop;
		flagShops[1] = salon;
		flagShops[2] = jewelShop;
		flagShops[3] = beautyShop;
		flagShops[4] = agency;
		flagShops[5] = cafe;
		flagShops[6] = spa;

		/**
		 * Attach the flags
		 */

		int flagY = 30;
		int flagCount = 0;

		for (i = 0; i < flagShops.length; i++) {
			Sprite sprite;
			// Even-numbered flags use PROPS_08 and odd ones PROPS_09, so the two textures
			// alternate along the street.
			if (flagCount % 2 == 0) {
				sprite = new Sprite(flagShops[i].getX(), flagY, mStreetLib.get(streetview.PROPS_08_ID));
			} else {
				sprite = new Sprite(flagShops[i].getX(), flagY, mStreetLib.get(streetview.PROPS_09_ID));
			}
			sprite.setScale(.68f);
			// Shifts each flag by half its width minus 120 from its shop's left edge.
			sprite.setPosition(sprite.getX() + sprite.getWidth() / 2 - 120, sprite.getY());
			mScene.attachChild(sprite);
			mUIItems.add(sprite);
			flagCount++;
		}

		/**
		 * The animated shop decorations
		 */
		TextureRegion shopDecor01TR = mStreetLib.get(streetview.SHOP_DECOR01_ID); 
		// Cuts the decoration region into 3 columns by 1 row of frames; animate(380) shows each
		// frame for 380 ms and loops.
		TiledTextureRegion shopDecor01TTR = new TiledTextureRegion(shopDecor01TR.getTexture(), shopDecor01TR.getTexturePositionX(), shopDecor01TR.getTexturePositionY(), 
																shopDecor01TR.getWidth(), shopDecor01TR.getHeight(), 3, 1);
		shopDecor01 = new AnimatedSprite(salon.getX() + salon.getWidth() / 2 - 38, 68, shopDecor01TTR);
		shopDecor01.setScale(.7f);
		shopDecor01.animate(380);
		mScene.attachChild(shopDecor01);

		TextureRegion shopDecor02TR = mStreetLib.get(streetview.SHOP_DECOR02_ID); 
		// This decoration's frames are stacked vertically: 1 column by 2 rows.
		TiledTextureRegion shopDecor02TTR = new TiledTextureRegion(shopDecor02TR.getTexture(), shopDecor02TR.getTexturePositionX(), shopDecor02TR.getTexturePositionY(), 
																shopDecor02TR.getWidth(), shopDecor02TR.getHeight(), 1, 2);
		shopDecor02 = new AnimatedSprite(agency.getX() + 55, 136, shopDecor02TTR);
		shopDecor02.setScale(.7f);
		shopDecor02.animate(800);
		mScene.attachChild(shopDecor02);

		Sprite columnL = new Sprite(fashionShop.getX() + 10, 110, mStreetLib.get(streetview.PROPS_02_ID));
		mScene.attachChild(columnL);
		mUIItems.add(columnL);

		Sprite columnR = new Sprite(spa.getX() + spa.getWidth() / 2 + 90, 110, mStreetLib.get(streetview.PROPS_02_ID));
		mScene.attachChild(columnR);
		mUIItems.add(columnR);

		Sprite seats = new Sprite(cafe.getX() + 30, 140, mStreetLib.get(streetview.PROPS_01_ID));
		seats.setScale(.75f);
		mScene.attachChild(seats);
		mUIItems.add(seats);

		/**
		 * The mail box
		 */
		TextureRegion mailboxTR = Globals.QuestLib.get(Quest.MAILBOXANIM_ID);
		// The mailbox strip holds 5 frames: frame 0 is the idle frame and frames 1 to 4 form the
		// loop that resetScene starts.
		TiledTextureRegion mailboxTTR = new TiledTextureRegion(mailboxTR.getTexture(), mailboxTR.getTexturePositionX(), mailboxTR.getTexturePositionY(),
																mailboxTR.getWidth(), mailboxTR.getHeight(), 5, 1);
		mailbox = new AnimatedSprite(agency.getX() + agency.getWidth() / 2 + 10, 165, mailboxTTR) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a press within a vertical band (local y between 21 and 109) opens the
				// quest. A touch outside the band returns false, so it is not consumed.
				if (pSceneTouchEvent.isActionDown() && pTouchAreaLocalY > 21 && pTouchAreaLocalY < 109) {
					Globals.SoundManager.getSound("Mailbox").play();
					Globals.Quest.updateQuest(mScene);
					Globals.Quest.setAnimation();
					// Shows the shared Quest scene as a child scene over the street after
					// refreshing it.
					mScene.setChildScene(Globals.Quest, false, true, true);
					return true;
				} else {
					return false;
				}
			}
		};
		mailbox.setScale(.8f);
		mScene.attachChild(mailbox);
		mScene.registerTouchArea(mailbox);

		int charY = 320, charX = 50;

		Sprite char01 = new Sprite(fashionShop.getX() + fashionShop.getWidth() / 2, charY, mStreetLib.get(streetview.PROPS_03_ID));
		char01.setScale(.94f);
		// Each figure is anchored at its shop's horizontal centre plus 50, with its bottom edge on
		// y = 320.
		char01.setPosition(char01.getX() + charX, char01.getY() - char01.getHeight());
		Sprite char02 = new Sprite(salon.getX() + salon.getWidth() / 2, charY, mStreetLib.get(streetview.PROPS_04_ID));
		char02.setScale(.94f);
		char02.setPosition(char02.getX() + charX, char02.getY() - char02.getHeight());
		Sprite char03 = new Sprite(jewelShop.getX() + jewelShop.getWidth() / 2, charY, mStreetLib.get(streetview.PROPS_05_ID));
		char03.setScale(.94f);
		char03.setPosition(char03.getX() + charX, char03.getY() - char03.getHeight());
		Sprite char04 = new Sprite(beautyShop.getX() + beautyShop.getWidth() / 2, charY, mStreetLib.get(streetview.PROPS_06_ID));
		char04.setScale(.94f);
		char04.setPosition(char04.getX() + charX, char04.getY() - char04.getHeight());
		Sprite char05 = new Sprite(cafe.getX() + cafe.getWidth() / 2, charY, mStreetLib.get(streetview.PROPS_07_ID));
		char05.setScale(.94f);
		char05.setPosition(char05.getX() + charX, char05.getY() - char05.getHeight());

		mScene.attachChild(char01);
		mScene.attachChild(char02);
		mScene.attachChild(char03);
		mScene.attachChild(char04);
		mScene.attachChild(char05);

		mUIItems.add(char01);
		mUIItems.add(char02);
		mUIItems.add(char03);
		mUIItems.add(char04);
		mUIItems.add(char05);
		
		TextureRegion agTR = mStreetLib.get(streetview.AGENT_ID);
		TiledTextureRegion agTTR = new TiledTextureRegion(agTR.getTexture(), agTR.getTexturePositionX(), agTR.getTexturePositionY(), agTR.getWidth(), 
														agTR.getHeight(), 2, 1);
		agent = new AnimatedSprite(agency.getX() + 24, 90, agTTR);
		agent.setScale(.7f);
		agent.animate(250);
		mScene.attachChild(agent);
		// rightSide is added last so that it is the last mUIItems entry, which onScroll uses as
		// the right bound.
		mUIItems.add(rightSide);
		// Applies the z indices set above; until this call, children draw in attach order.
		mScene.sortChildren();

		 }

	public void goToStore(int shopNum) {
		Log.d("Shop Visited", "going to shop " + Integer.toString(shopNum));
		// Records the shop number in Globals.ShopVisited before changing scene. Shop 6 leads to
		// the home scene, shop 8 also sets spaVisited for the tutorial checks, and any other
		// number does nothing.
		switch (shopNum) {

		case (1):
			Globals.ShopVisited = 1;
			((TopModelActivity) mContext).changeSceneToTuzkiShop(); //tuzki
			break;
		case (2):
			Globals.ShopVisited = 2;
			((TopModelActivity) mContext).changeSceneToFashionShop(); //fashion
			break;
		case (3):
			Globals.ShopVisited = 3;
			((TopModelActivity) mContext).changeSceneToSalonShop(); //Salon
			break;
		case (4):
			Globals.ShopVisited = 4;
			((TopModelActivity) mContext).changeSceneToJewelShop(); //Jewel
			break;
		case (5):
			Globals.ShopVisited = 5;
			((TopModelActivity) mContext).changeSceneToBeautyShop(); //Beauty
			break;
		case (6):
			Globals.ShopVisited = 6;
			((TopModelActivity) mContext).changeSceneToHome(); //agent
			break;
		case (7):
			Globals.ShopVisited = 7;
			((TopModelActivity) mContext).changeSceneToCafe(); //Cafe
			break;
		case (8):
			Globals.ShopVisited = 8;
			Globals.spaVisited = true;
			((TopModelActivity) mContext).changeSceneToSpa(); //Spa
			break;
		default:
			break;

		}
	}

	@Override
	public void loadSceneResource() {
		// Each pack's texture is loaded into the texture manager after its region library is
		// taken. If either parse fails, only the stack trace is printed and the libraries that
		// were not reached stay null.
		try {

			TexturePack streetTexturePack = new TexturePackLoader(mContext,
					"spritesheets/").loadFromAsset(mContext, "streetview.xml");
			
			ITexture streetSpritesheetTexture = streetTexturePack.getTexture();
			mStreetLib = streetTexturePack
					.getTexturePackTextureRegionLibrary();

			mEngine.getTextureManager().loadTexture(streetSpritesheetTexture);
			
			
			
			TexturePack streetTexturePack2 = new TexturePackLoader(mContext,
					"spritesheets/").loadFromAsset(mContext, "StreetShops.xml");
			
			ITexture streetSpritesheetTexture2 = streetTexturePack2
					.getTexture();
			mStreetShopLib = streetTexturePack2
					.getTexturePackTextureRegionLibrary();

			mEngine.getTextureManager().loadTexture(streetSpritesheetTexture2);

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadResouce() {
		// Clears touch areas and children from the scene but leaves the texture packs loaded.
		mScene.clearTouchAreas();
		mScene.detachChildren();
	}

	public void resetScene() {
		// Hides and unregisters every go button before the shared Hub and Girl are reattached to
		// this scene.
		clearGoButtons();
		Globals.ShopVisited = 0;
		if (Globals.Hub.hasParent()) {
			// The Hub and Girl are shared across scenes. Each one is detached inside a lock on its
			// current parent's child list, then attached here.
			synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {

				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene);

		if (Globals.Girl.hasParent()) {
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}

		Globals.Girl.setSize(.45f);
		Globals.Girl.setPosition(95, 270);
		Globals.Girl.removeSpaRobe();
		mScene.attachChild(Globals.Girl);
		clearAllHintArrows();
		Globals.CurrentTutorialScene = 2;
		// During the tutorial only the first matching step acts: it either shows hint arrows or
		// pops the tutorial scene with the agent sound.
		if (!Globals.finishedTutorial) {
			if (Globals.TutorialSteps.get("ModelAgency1.2") == 1
					&& Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) {
				this.checkHintArrows();
			} else if (Globals.shopHasBeenVisited
					&& Globals.TutorialSteps.get("LeaveFirstShop3.1") == 0) {
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();
			} else if (Globals.spaVisited
					&& Globals.TutorialSteps.get("StreetScene5.1") == 0) {
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();
			}
		}

		// When progress for the current quest equals the count needed, the mailbox rests on frame
		// 0. Otherwise it loops frames 1 to 4 at 150 ms each.
		if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == Configuration.QUESTDATA[Globals.CurrentQuest].count) {
			if (mailbox.isAnimationRunning()) {
				mailbox.stopAnimation();
			}
			mailbox.setCurrentTileIndex(0);
		} else {
			mailbox.animate(new long[] { 150, 150, 150, 150 }, 1, 4, true);
		}

	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// With no tracked sprites there are no bounds to clamp against.
		if(mUIItems.size() == 0) {
			return;
		}
		float leftmost = mUIItems.get(0).getX();
		float rightmost = mUIItems.get(mUIItems.size() - 1).getX()
				+ (mUIItems.get(mUIItems.size() - 1)).getWidth();

		// A positive distance moves content right and is capped at -leftmost, so the left edge
		// stops at x = 0. For example, with leftmost at -100 and a drag of 150, the distance
		// becomes 100.
		if(pDistanceX > 0){
			if(pDistanceX > -leftmost){
				pDistanceX = -leftmost;
			} 
		}
		else {
			// A leftward drag is capped so the right edge stops at x = 320. For example, with
			// rightmost at 400 and a drag of -120, the distance becomes -80.
			if(-pDistanceX > (rightmost - 320)){
				pDistanceX = (320 - rightmost);
			}
		}

		for (int i = 0; i < mUIItems.size(); i++) {
			Sprite item = mUIItems.get(i);
			item.setPosition(item.getX() + pDistanceX, item.getY());
		}
		// These animated sprites are not in mUIItems, so each is moved separately by the same
		// distance.
		agent.setPosition((agent.getX() + pDistanceX), agent.getY());
		mailbox.setPosition((mailbox.getX() + pDistanceX), mailbox.getY());
		shopDecor01.setPosition((shopDecor01.getX() + pDistanceX), shopDecor01.getY());
		shopDecor02.setPosition((shopDecor02.getX() + pDistanceX), shopDecor02.getY());
	}

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
		Log.d("StreetScene", "Item Clicked");
	}

	public void clearGoButtons() {
		// Casts mUIItems entries 1 to 8 to StreetShop, so those slots must hold the shops; any
		// other sprite there throws ClassCastException.
		for (int i = 1; i <= 8; i++) {
			com.dalmevia.google.topModelSportsEdition.StreetShop shop = (com.dalmevia.google.topModelSportsEdition.StreetShop) mUIItems.get(i);
			shop.mGoButton.setVisible(false);
			mScene.unregisterTouchArea(shop.mGoButton);
		}
	}

	public void checkHintArrows() {
		// Only the first matching tutorial stage shows arrows: the four first shops, then the spa,
		// then the agency.
		if (!Globals.finishedTutorial) {
			if (Globals.TutorialSteps.get("ModelAgency1.2") == 1
					&& Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) {
				fashionShop.setHintArrowVisible(true);
				salon.setHintArrowVisible(true);
				beautyShop.setHintArrowVisible(true);
				jewelShop.setHintArrowVisible(true);
			} else if (Globals.shopHasBeenVisited
					&& Globals.TutorialSteps.get("StreetScene5.1") == 0) {
				spa.setHintArrowVisible(true);
			} else if (Globals.spaVisited
					&& Globals.TutorialSteps.get("ModelAgency5.2") == 0) {
				agency.setHintArrowVisible(true);
			}
		}
	}

	private void clearAllHintArrows() {
		// Reads the same mUIItems slots 1 to 8 as clearGoButtons and hides each shop's hint arrow.
		for (int i = 1; i <= 8; i++) {
			com.dalmevia.google.topModelSportsEdition.StreetShop shop = (com.dalmevia.google.topModelSportsEdition.StreetShop) mUIItems.get(i);
			shop.setHintArrowVisible(false);
		}
	}
}
