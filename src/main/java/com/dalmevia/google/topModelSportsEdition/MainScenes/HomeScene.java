/*
 * Builds the agency home screen and refreshes it on each visit. loadSceneResource must run first:
 * it creates the Scene, sets a background that depends on the level, and loads the agency texture
 * pack. loadScene then places the bars, the level title and the animated icons, and creates the
 * daily bonus popup. Touching an icon calls TopModelActivity to switch to the lucky draw, photo,
 * street or job scene. resetScene needs loadScene to have run, because it uses levelTitle and
 * dailyBonusPopUp. It moves the shared Globals Hub and Girl entities into this scene, then shows
 * either the daily bonus popup or the tutorial check.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.DailyBonusPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.agency;

import galnofen.android.core.Galnofen;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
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
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class HomeScene extends GameScene {
	private ITexture agencySpritesheetTexture;
	private ITexture animationSpritesheetTexture;

	/**
	 * Lookup table for regions by agency ID, used by loadScene and updateLevelTitle. It stays null
	 * if parsing the pack throws in loadSceneResource, and both of those methods read it without a
	 * check.
	 */
	private TexturePackTextureRegionLibrary mAgencySpritesheetTexturePackTextureRegionLibrary;
	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;

	private BitmapTextureAtlas mBackgroundTexture;
	/**
	 * Kept as a field so updateBackground can put the final-level image into the same atlas at
	 * 0,0.
	 */
	private BitmapTextureAtlas mBGbitmapTextureAtlas;
	/**
	 * Created once in loadScene; updateLevelTitle later swaps its region and size in place instead
	 * of creating a new sprite.
	 */
	private Sprite levelTitle;
	private Sprite mJobcountSprite;
	private ChangeableText mNameText;
	/**
	 * Built once per loadScene and reused by every resetScene that shows the daily bonus.
	 */
	private DailyBonusPopUp dailyBonusPopUp;
	private Rectangle mDailyBonusTag;

	public HomeScene(final Context mContext, final Engine mEngine,
			final Camera mCamera) {
		super(mContext, mEngine, mCamera);
	}

	/**
	 * The Scene is created before loadBackground because loadBackground sets the background on
	 * mScene.
	 */
	public void loadSceneResource() {
		mScene = new Scene();
		loadBackground();
		try {
			// The loader reads "agency.xml" under the "spritesheets/" asset folder and returns
			// both the texture and its region library.
			TexturePack agencySpritesheetTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "agency.xml");
			agencySpritesheetTexture = agencySpritesheetTexturePack.getTexture();
			mAgencySpritesheetTexturePackTextureRegionLibrary = agencySpritesheetTexturePack.getTexturePackTextureRegionLibrary();
			// The texture must be handed to the engine's texture manager, or the sprites built
			// from its regions in loadScene have nothing loaded to draw.
			mEngine.getTextureManager().loadTexture(agencySpritesheetTexture);

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void loadScene() {
		// Publishes this instance in Globals so code elsewhere can reach the home scene.
		Globals.HomeScene=this;
		Sprite bottomBarSprite = new Sprite(0, 452, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.BOTTOM_BAR_ID));
		Sprite eventBar = new Sprite(0, 428, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.NAME_BAR_EN_ID));
		//Level Title
		levelTitle = new Sprite(0, 0, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID));
		// Anchors the title to the bottom-right corner with a 5 px right margin: with a 320x480
		// camera and a 100x30 title, x = 320-100-5 = 215 and y = 480-30 = 450.
		levelTitle.setPosition(mCamera.getWidth()-levelTitle.getWidth()-5, mCamera.getHeight() - levelTitle.getHeight());

		final TextureRegion luckySpriteTextureRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LUCKDRAWICON_ID);
		// The icon is cut into 9 columns by 1 row, so each of the 9 frames is a ninth of the
		// region's width.
		final TiledTextureRegion luckySpriteTiledTextureRegion = new TiledTextureRegion(
			       luckySpriteTextureRegion.getTexture(),
			       luckySpriteTextureRegion.getTexturePositionX(),
			       luckySpriteTextureRegion.getTexturePositionY(),
			       luckySpriteTextureRegion.getWidth(),
			       luckySpriteTextureRegion.getHeight(), 9, 1
			);
		AnimatedSprite luckySprite = new AnimatedSprite(220, 38, luckySpriteTiledTextureRegion){
			// Switches scene only on the down action. It returns true for every touch event, so
			// the event counts as handled. The other three touch handlers below follow the same
			// pattern.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					((TopModelActivity)mContext).changeSceneToLuckyDraw();
				}
				return true;
			}
		};
		final TextureRegion camSpriteTextureRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.CAMERAICON_ID);
		final TiledTextureRegion camSpriteTiledTextureRegion = new TiledTextureRegion(
		       camSpriteTextureRegion.getTexture(),
		       camSpriteTextureRegion.getTexturePositionX(),
		       camSpriteTextureRegion.getTexturePositionY(),
		       camSpriteTextureRegion.getWidth(),
		       camSpriteTextureRegion.getHeight(), 9, 1
		);
		AnimatedSprite cameraSprite = new AnimatedSprite(275, 38, camSpriteTiledTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					((TopModelActivity)mContext).changeSceneToPhoto();
				}
				return true;
			}
		};

		Sprite exitSprite = new Sprite(-7,22, Globals.commonUI.get(CommonUI.OUT_ID)){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					((TopModelActivity)mContext).changeSceneToStreet();
				}
				return true;
			}
		};
		exitSprite.setScale(0.7f);
		final TextureRegion jobSpriteTextureRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.JOBANIMATED_ID);
		// The job icon is cut into 3 columns by 4 rows, giving 12 frames.
		final TiledTextureRegion jobSpriteTiledTextureRegion = new TiledTextureRegion(
		       jobSpriteTextureRegion.getTexture(),
		       jobSpriteTextureRegion.getTexturePositionX(),
		       jobSpriteTextureRegion.getTexturePositionY(),
		       jobSpriteTextureRegion.getWidth(),
		       jobSpriteTextureRegion.getHeight(), 3, 4
		);
AnimatedSprite jobsSprite= new AnimatedSprite(240, 340, jobSpriteTiledTextureRegion){

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					((TopModelActivity)mContext).changeSceneToJob();
				}
				return true;
			}
		};
		jobsSprite.setScale(0.8f);

		// Each call loops through all frames, 200 ms per frame for the camera and lucky icons and
		// 180 ms for the job icon.
		cameraSprite.animate(200,true);
		luckySprite.animate(200,true);
		jobsSprite.animate(180,true);

		//attach all sprites
		mScene.attachChild(bottomBarSprite);
		// Children are drawn in attach order, so the level title, attached last, draws over the
		// icons and the bottom bar.
		mScene.attachChild(luckySprite);
		mScene.attachChild(cameraSprite);
		mScene.attachChild(exitSprite);
		mScene.attachChild(jobsSprite);
		mScene.attachChild(levelTitle);
		//register touch
		mScene.registerTouchArea(luckySprite);
		// onAreaTouched only fires for registered areas, so the bars and the level title never
		// receive touches.
		mScene.registerTouchArea(cameraSprite);
		mScene.registerTouchArea(exitSprite);
		mScene.registerTouchArea(jobsSprite);

		// The popup is given the camera and this scene; resetScene later sets it as a child scene.
		dailyBonusPopUp = new DailyBonusPopUp(mCamera, mScene);



	}

	public void disposeSceneResource() {


	}

	/**
	 * Loads background. sets background to scene;
	 */
	public void loadBackground() {
		// One 512x512 atlas holds the single background image at 0,0.
		mBGbitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The factory's asset base path is static state that other scenes also set, so it is set
		// right before each createFromAsset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion textureregion;
		// The last index of Configuration.LEVELEXPS counts as the final level. If it had 8
		// entries, level 7 gets pv_BGAGENCY002.jpg and every other level gets pv_BGAGENCY001.jpg.
		if(Globals.Level==Configuration.LEVELEXPS.length-1){
			textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas,
					mContext, "pv_BGAGENCY002.jpg", 0, 0);
		}else{
		textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas,
				mContext, "pv_BGAGENCY001.jpg", 0, 0);
		}
		mEngine.getTextureManager().loadTexture(mBGbitmapTextureAtlas);
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, textureregion));
		mScene.setBackground(background);
	}

	/**
	 * Hub may still be attached to another scene. It is detached while holding that scene's child
	 * list as a lock, so the removal cannot interleave with other code that synchronizes on the
	 * same list.
	 */
	public void resetScene(){
		if (Globals.Hub.hasParent()){
			synchronized(((Scene) Globals.Hub.getParent()).getChildren()){
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		// Reattached to this scene and refreshed on every visit.
		Globals.Hub.attachHub(mScene);
		Globals.Hub.updateHub();
		//Model
		if (Globals.Girl.hasParent()){
			synchronized(((Scene) Globals.Girl.getParent()).getChildren()){
				Globals.Girl.detachSelf();
			}
		}
		// The girl is reset and the spa robe removed before she is attached here, so she appears
		// in her default look.
		Globals.Girl.resetGirl();
		Globals.Girl.removeSpaRobe();
		updateDailyStuffs();
		updateLevelTitle(Globals.Level);
		mScene.attachChild(Globals.Girl);
		// Sorting applies the z-order of the newly attached Hub and Girl relative to the sprites
		// attached in loadScene.
		mScene.sortChildren();

		// The popup is shown only while the bonus flag is set and Day is below 9. The three
		// booleans make the child scene modal for update and touch but not for drawing, so the
		// home scene stays visible behind it. On this path the featured call and the tutorial
		// check are skipped.
		if(Globals.DailyBonusAvailable&&Globals.Day<9){
			dailyBonusPopUp.updateLockView();
			mScene.setChildScene(dailyBonusPopUp, false, true, true);
		}else{
			Log.d("GLobals.featuredadshown",Boolean.toString(Globals.FeaturedAdShownThisSession));
			// The session flag is set right after the call, so the featured takeover is requested
			// at most once per session.
			if(!Globals.FeaturedAdShownThisSession){
				Galnofen.loadTakeover("featured", Globals.TopModelActivity, Globals.TopModelActivity);
				Globals.FeaturedAdShownThisSession=true;
			}
			checkForTutorial();
		}
	}
	/**
	 * background only changes when the final level is reached
	 */
	public void updateBackground(){
		// Acts only at the final level, using the same LEVELEXPS test as loadBackground. It writes
		// into mBGbitmapTextureAtlas, so loadBackground must have run first.
		if(Globals.Level==Configuration.LEVELEXPS.length-1){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
			TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas,
					mContext, "pv_BGAGENCY002.jpg", 0, 0);
			SpriteBackground background =  new SpriteBackground(new Sprite(0, 0, textureregion));
			mScene.setBackground(background);
		}
	}
	public void checkForTutorial(){
		// Records 1 as the current tutorial scene whether or not the tutorial is shown.
		Globals.HintArrow.setVisible(false);
		Globals.CurrentTutorialScene=1;
		// The tutorial opens while it is unfinished and either step ModelAgency1.1 is 0, or the
		// spa has been visited and step ModelAgency5.2 is 0.
		if((!Globals.finishedTutorial)&&( Globals.TutorialSteps.get("ModelAgency1.1").intValue()==0||(Globals.spaVisited&&Globals.TutorialSteps.get("ModelAgency5.2").intValue()==0))){
			Globals.Tutorial.updateTutorial(mScene);
			mScene.setChildScene(Globals.Tutorial, false, true, true);
			Globals.SoundManager.getSound("AgentPop").play();
		}
	}
	/**
	 * updates level title
	 */
	public void updateLevelTitle(int pLevel){
		// Levels 1 to 7 map to their LVn_TITLE_EN region; any other level falls back to the
		// level 1 title. Width and height are reset because the regions can differ in size.
		switch(pLevel){
		case 1:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID).getHeight());
			break;
		case 2:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV2_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV2_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV2_TITLE_EN_ID).getHeight());
			break;
		case 3:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV3_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV3_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV3_TITLE_EN_ID).getHeight());
			break;
		case 4:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV4_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV4_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV4_TITLE_EN_ID).getHeight());
			break;
		case 5:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV5_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV5_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV5_TITLE_EN_ID).getHeight());
			break;
		case 6:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV6_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV6_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV6_TITLE_EN_ID).getHeight());
			break;
		case 7:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV7_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV7_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV7_TITLE_EN_ID).getHeight());
			break;
		default:
			levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID));
			levelTitle.setWidth(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID).getWidth());
			levelTitle.setHeight(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV1_TITLE_EN_ID).getHeight());
			break;
		}
		// Repositions with the same formula as loadScene, because the new region can have a
		// different size and the title must stay right- and bottom-aligned.
		levelTitle.setPosition(mCamera.getWidth()-levelTitle.getWidth()-5, mCamera.getHeight() - levelTitle.getHeight());
	}
	public void updateDailyStuffs(){
	}
	public void showNameReader(){
		// Android dialogs must be built on the UI thread, hence runOnUiThread; the engine is not
		// touched here.
		Globals.TopModelActivity.runOnUiThread(new Runnable(){
		public void run(){
		AlertDialog.Builder builder = new AlertDialog.Builder(Globals.TopModelActivity);

		builder.setMessage("Name Your Model Here");
		// Not cancelable, so the dialog closes only through Ok, and the name is always stored from
		// the field.
		builder.setCancelable(false);
		builder.setTitle("Hello");
		final EditText input=new EditText(mContext);
		input.setSingleLine();
        // Input is one line of at most 15 characters, prefilled with the current Globals.Name.
        input.setFilters( new InputFilter[] { new InputFilter.LengthFilter(15) } );

        input.setTextSize(20);
        input.setText(Globals.Name);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(input);
		builder.setPositiveButton("Ok",
	               new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {

	   					Globals.Name=input.getText().toString();
	   					// The scene is changed on the engine's update thread, not on this UI thread.
	   					mEngine.runOnUpdateThread(new Runnable(){
	   					public void run(){
	   					if (mNameText != null) {
	   						mNameText.setText(Globals.Name);
	   					}
	   					// NameHasBeenSet is set before resetScene runs on the same update-thread
	   					// call.
	   					Globals.NameHasBeenSet=true;
	   					resetScene();
	   					}});

	           }

		         });
		AlertDialog alert = builder.create();
		alert.show();




		}});
		}
}
