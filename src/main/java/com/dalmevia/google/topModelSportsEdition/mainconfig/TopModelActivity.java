/*
 * Runs the game's Android activity: it sets up a 320x480 portrait engine and shows a splash scene,
 * then on the first doResume preloads sprite sheets, fonts, the character, the scene objects,
 * popups, music and sounds into shared Globals fields before showing the start scene. Most scenes
 * are constructed up front but load their resources only the first time a changeSceneTo method
 * switches to them, and each switch resets the scene before giving it to the engine. Two flags
 * gate behaviour: mPreloaded guards the one-time preload, and loaded, set in onLoadComplete, gates
 * saving, timer restoration, music and point awards. Galnofen callbacks deliver banner ads, server
 * messages carrying credits, and purchase results, which update gold through Globals and refresh
 * the hub.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalmevia.google.topModelSportsEdition.AnimGirl;
import com.dalmevia.google.topModelSportsEdition.BaseExample;
import com.dalmevia.google.topModelSportsEdition.Hub;
import com.dalmevia.google.topModelSportsEdition.Integration.FacebookIntegration;
import com.dalmevia.google.topModelSportsEdition.MainScenes.BeautyShopScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.CafeScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.FashionShopScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.HomeScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.JewelShopScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.JobScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.PhotoScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.SalonShopScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.StartScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.StreetScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.TuzkiShopScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.Tutorial;
import com.dalmevia.google.topModelSportsEdition.popups.AppRaterPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.BuyPointsMenu;
import com.dalmevia.google.topModelSportsEdition.popups.FirstFacebookLoginPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.LevelUpPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.GalnofenMsgPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.QuestPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import galnofen.android.core.Galnofen;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.messages.CreditsMessage;
import galnofen.android.core.messages.Message;
import galnofen.android.core.messages.MessageType;
import galnofen.android.core.messages.TextMessage;
import galnofen.android.core.plugin.Listeners.AdListener;
import galnofen.android.core.plugin.Listeners.IapListener;
import galnofen.android.core.plugin.Listeners.OffersListener;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;

/**
 * Main activity. It hosts the engine, builds and switches scenes, and receives Galnofen ad, offer
 * and in-app purchase callbacks.
 */
public class TopModelActivity extends BaseExample implements AdListener, OffersListener, IapListener {
	    
	/**
	 * Logical camera size; RatioResolutionPolicy in onLoadEngine scales this area to the screen
	 * while keeping its 2:3 aspect ratio.
	 */
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Root vertical layout holding the render surface and, once showAD runs, the ad container
	 * below it.
	 */
	private LinearLayout mBannerLinearLayout;
	/**
	 * Banner container: setUpAdView creates it, onBannerLoaded fills it and hideAD removes it from
	 * mBannerLinearLayout.
	 */
	private LinearLayout adLayout;
	private View mBannerView;
	
	private Camera mCamera;
	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
	
	private HomeScene mHomeScene;
	private JobScene mJobScene;
	private LuckyDrawScene mLuckyDrawScene;
	private PhotoScene mPhotoScene;
	private BeautyShopScene mBeautyScene;
	private MakeupScene mMakeupScene;
	private StreetScene mStreetScene;
	private CafeScene mCafeScene;
	private SpaScene mSpaScene;
	private StartScene mStartScene;
	/**
	 * While captureFB or captureRoll is true, onBackPressed ignores Back in the photo scene;
	 * changeSceneToPhoto clears both.
	 */
	public boolean captureFB, captureRoll;
	
	private JewelShopScene mJewelScene;
	private SalonShopScene mSalonScene;
	private FashionShopScene mFashionScene;
	private TuzkiShopScene mTuzkiScene;
		
	private Scene mSplashScene;
	/**
	 * LOADINGSTATUS drives the loading toast: 0 hidden, 1 after showLoadingToast, 2 after the
	 * first hideLoadingToast. LOADINGTAGCOUNT picks how many dots the toast shows. Both are
	 * static, so they survive activity recreation within the same process.
	 */
	private static int LOADINGSTATUS = 0, LOADINGTAGCOUNT = 0;
	/**
	 * Set only in onLoadComplete; until then pause, resume, music and point-award code skips work
	 * that depends on preloaded objects.
	 */
	private boolean loaded = false;
	private Toast loadingtag;
	private SurfaceScrollDetector mScrollDetector;
	
	private static final int MENU_TRACE = Menu.FIRST;
	private static final int MENU_SAVE = Menu.FIRST + 1;
	private static final int MENU_RESETDATE = Menu.FIRST + 2;
	private static final int MENU_UPDATE = Menu.FIRST + 3;
	private static final int MENU_QUIT = Menu.FIRST + 4;
	private static final int MENU_SHOW_OFFERWALL = Menu.FIRST + 5;
	private static final int MENU_TAPJOYPOINT = Menu.FIRST + 6;
	
	private Hashtable<String,Scene> mScenes = new Hashtable<String,Scene>(); 
	
	/**
	 * Base names of the TexturePacker XML files under the spritesheets/ asset folder;
	 * preloadResource loads them in this order and publishes each region library to the matching
	 * Globals field.
	 */
	private String[] mSpritesheetsList = 
	{
			"topBar","CommonUI","Glasses","Accessories","DressInner","Earring","Hat","DailyBonus",
			"luckydraw",
			"InAppPurchase",
			"Quest",
			"galnofenBtns"
			
	};
	
	/**
	 * Set partway through preload, right after the start scene is shown, so later doResume calls
	 * skip the heavy preload.
	 */
	private boolean mPreloaded = false;
	
	/**
	 * Home is built eagerly in preload, so unlike most switches there is no lazy-load check here;
	 * resetScene runs before setScene, so the scene is reset before it becomes visible.
	 */
	public void changeSceneToHome()
	{
		loadAndPlayMusic("Gameplay");
		
		Globals.SoundManager.getSound("SwitchView").play();
		mHomeScene.resetScene();
		mEngine.setScene(mHomeScene.getScene());
	}
	
	/**
	 * Pattern shared by the lazy switches: on the first visit, load the scene's resources, build
	 * it and mark it loaded, so later visits only reset it. Every switch plays SwitchView, which
	 * requires setUpSoundManager to have run during preload.
	 */
	public void changeSceneToJob()
	{
		loadAndPlayMusic("Jobs");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mJobScene.mLoaded == false)
		{
			mJobScene.loadSceneResource();
			mJobScene.loadScene();
			mJobScene.setLoaded(true);
		}
		mJobScene.resetScene();
		mEngine.setScene(mJobScene.getScene());
	}
	
	/**
	 * Unlike most switches, this one leaves the current music playing.
	 */
	public void changeSceneToLuckyDraw()
	{
		Globals.SoundManager.getSound("SwitchView").play();
		if (mLuckyDrawScene.mLoaded == false)
		{
			mLuckyDrawScene.loadSceneResource();
			mLuckyDrawScene.loadScene();
			mLuckyDrawScene.setLoaded(true);
		}
		mLuckyDrawScene.resetScene();
		mEngine.setScene(mLuckyDrawScene.getScene());
	}
	
	/**
	 * Clears both capture flags so that an earlier capture state cannot block Back in the photo
	 * scene; the music is left unchanged.
	 */
	public void changeSceneToPhoto()
	{
		Globals.SoundManager.getSound("SwitchView").play();
		captureRoll = false;captureFB = false;
		if (mPhotoScene.mLoaded == false)
		{
			mPhotoScene.loadSceneResource();
			mPhotoScene.loadScene();
			mPhotoScene.setLoaded(true);
		}
		mPhotoScene.resetScene();
		mEngine.setScene(mPhotoScene.getScene());
	}
	
	public void changeSceneToBeautyShop()
	{
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mBeautyScene.mLoaded == false)
		{
			mBeautyScene.loadSceneResource();
			mBeautyScene.loadScene();
			mBeautyScene.setLoaded(true);
		}
		mBeautyScene.resetScene();
		mEngine.setScene(mBeautyScene.getScene());
	}
	
	public void changeSceneToStreet()
	{
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mStreetScene.mLoaded == false)
		{
			mStreetScene.loadSceneResource();
			mStreetScene.loadScene();
			mStreetScene.setLoaded(true);
		}
		mStreetScene.resetScene();
		mEngine.setScene(mStreetScene.getScene());
	}
	
	public void changeSceneToTuzkiShop()
	{
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mTuzkiScene.mLoaded == false)
		{
			mTuzkiScene.loadSceneResource();
			mTuzkiScene.loadScene();
			mTuzkiScene.setLoaded(true);
		}
		mTuzkiScene.resetScene();
		mEngine.setScene(mTuzkiScene.getScene());
	}
	
	public void changeSceneToCafe()
	{
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mCafeScene.mLoaded == false)
		{
			mCafeScene.loadSceneResource();
			mCafeScene.loadScene();
			mCafeScene.setLoaded(true);
		}
		mCafeScene.resetScene();
		mEngine.setScene(mCafeScene.getScene());
	}
	
	/**
	 * Spa, like Home, is built in preload, so no lazy-load branch is needed.
	 */
	public void changeSceneToSpa()
	{
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		mSpaScene.resetScene();
		mEngine.setScene(mSpaScene.getScene());
	}
	
	public void changeSceneToJewelShop()
	{
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mJewelScene.mLoaded == false)
		{
			mJewelScene.loadSceneResource();
			mJewelScene.loadScene();
			mJewelScene.setLoaded(true);
		}
		mJewelScene.resetScene();
		mEngine.setScene(mJewelScene.getScene());
	}
	
	public void changeSceneToSalonShop()
	{
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (mSalonScene.mLoaded == false)
		{
			mSalonScene.loadSceneResource();
			mSalonScene.loadScene();
			mSalonScene.setLoaded(true);
		}
		mSalonScene.resetScene();
		mEngine.setScene(mSalonScene.getScene());
	}
	
	/**
	 * DressInnerTouched is cleared on every entry, before the scene is loaded or reset.
	 */
	public void changeSceneToFashionShop()
	{
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		Globals.DressInnerTouched = false;
		if (mFashionScene.mLoaded == false)
		{
			mFashionScene.loadSceneResource();
			mFashionScene.loadScene();
			mFashionScene.setLoaded(true);
		}
		mFashionScene.resetScene();
		mEngine.setScene(mFashionScene.getScene());	
	}
	
	/**
	 * Returns the engine's current scene; the popup openers below attach to it as child scenes.
	 */
	public Scene getCurrentScene()
	{
		return mEngine.getScene();
	}

	/**
	 * Posted to the UI thread so callers running on engine threads can use it.
	 */
	public void showNoNetworkToast() {
		runOnUiThread(new Runnable() { 
            public void run(){
        	Toast.makeText(TopModelActivity.this, Globals.TopModelActivity.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show(); 
            }});
	}
	/**
	 * HasInternetConnection is the value sampled in onSetContentView; without a connection only
	 * the toast appears.
	 */
	public void openMoreApps()
	{
		if (Globals.HasInternetConnection == true)
		{
			Galnofen.showMoreApps(this);
		}
		else
			showNoNetworkToast();
		
	}
	/**
	 * The popup is given the current scene before being attached to it as a child scene; the flags
	 * keep the parent drawn while its updates and touch input are held back.
	 */
	public void openAppRaterPopUp()
	{
		Globals.AppRaterPopUp.setScene(getCurrentScene());
		getCurrentScene().setChildScene(Globals.AppRaterPopUp,false,true,true);
	}
	
	public void openSupportEmailView()
	{
		if (Globals.HasInternetConnection == true)
		{
			Galnofen.showCustomerSupport(this);
		}
		else
			showNoNetworkToast();
	}
	
	  /**
	   * Awards pPoint gold with zero experience and refreshes the hub and buy-points menu. The
	   * whole call is ignored until loaded is true, and the toast is skipped for a zero award; for
	   * example, pPoint 50 adds 50 gold and shows one toast.
	   */
	  public void getPointsfromTapjoy(final int pPoint)
      {
		  if (loaded == true)
		  {
			
			Globals.changeGoldAndExp(pPoint, 0);
			Globals.Hub.updateHub();
			Globals.BuyPointMenu.updateCurrentPoints();
			runOnUiThread(new Runnable() { 
		            public void run(){
		            	
		            	if (pPoint != 0)
						{
			        		Toast.makeText(TopModelActivity.this, "You have got " + pPoint + " points from Tapjoy",	Toast.LENGTH_SHORT).show();
						}
		            }});
		  }
      }
	  
	  /**
	   * Works like the method above, but also plays the gold change animation and builds the toast
	   * from the earnedpoints_1 and earnedpoints_2 resources, with spaces around the number.
	   */
	  public void getPointsfromMessage(final int pPoint)
      {
		  if (loaded == true)
		  {
			
			Globals.changeGoldAndExp(pPoint, 0);
			Globals.Hub.showGoldChangeAnimation(pPoint);
			Globals.Hub.updateHub();
			Globals.BuyPointMenu.updateCurrentPoints();
			runOnUiThread(new Runnable() { 
		            public void run(){
		            	
		            	if (pPoint != 0)
						{
			        		Toast.makeText(TopModelActivity.this, Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_1) + " " +  pPoint + " " + Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2),	Toast.LENGTH_SHORT).show();
						}
		            }});
		  }
      }
	  
	public void loadHUD()
	{
		// The hub is shared through Globals; preload calls this after the start scene is shown and
		// before saved data is loaded.
		Globals.Hub = new Hub(this);
	}
	
	public void loadMenus()
	{
	}
	
	private void loadSplash()
	{
		Log.d("APO TEST" ,"APO: loadSplash");
		
		// Uses its own 512x512 atlas with splash.png at the origin; this runs before preload, so
		// the splash texture is the only one loaded at this point.
		mSplashScene = new Scene();
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		TextureRegion splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, this, "splash.png", 0, 0);

		mEngine.getTextureManager().loadTexture(textureAtlas);
		
		final Sprite splash = new Sprite(0, 0,splashTextureRegion);
		
		final SpriteBackground splashbackground = new SpriteBackground(splash);
		
		mSplashScene.setBackground(splashbackground);
		
		// onLoadScene later returns this same scene, so the engine starts on the splash.
		mEngine.setScene(mSplashScene);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Debug.d("APO: onActivityResult");
	    // The result is handed to FacebookIntegration before the base class sees it.
	    FacebookIntegration.onFacebookActivityResult(requestCode, resultCode, data);
	    
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		// Globals.MakeupScene holds the beauty shop scene (set in preload), so Back there runs
		// checkItemsOnLeavingScene. On Home or Start, Back asks to exit; in the photo scene during
		// a capture it does nothing; anywhere else it returns Home.
		if (mEngine.getScene() == Globals.MakeupScene.getScene())
		{
			Globals.MakeupScene.checkItemsOnLeavingScene();
		}
		else
			if (mEngine.getScene() == mHomeScene.getScene() || mEngine.getScene() == mStartScene.getScene())
			{
				showExit();
			}
			else
				if (mEngine.getScene() == mPhotoScene.getScene() && (captureFB == true || captureRoll == true))
				{
					// Stay in the photo scene while a capture is in progress.
				}
				else
			{
				changeSceneToHome();
			}
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		// Quit is the only item this menu adds.
		pMenu.add(Menu.NONE, MENU_QUIT, Menu.NONE, "Quit Game");
		return super.onCreateOptionsMenu(pMenu);
	}
	
	@Override
	public void onLoadComplete() {

		Debug.d("APO: onLoadComplete");
		// From here on, onPause saves, onResume restores the mask timers, doResume plays music and
		// point awards take effect.
		loaded = true;
		
	}

	@Override
	public Engine onLoadEngine() {
		Debug.d("APO: onLoadEngine");
		// Kept in mCamera because the scenes and popups created in preload share this camera.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera = camera;
		// The first argument requests fullscreen; RatioResolutionPolicy letterboxes the view to
		// keep the 320x480 ratio.
		final EngineOptions opt = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	    // Music and sound are enabled on the engine options so that the engine's music and sound
	    // managers, used later by the music manager and loadandPlaySoundEffect, are available.
	    opt.setNeedsMusic(true);
		opt.setNeedsSound(true);
		opt.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		opt.getRenderOptions().disableExtensionVertexBufferObjects();
		// Touch events are handled on the engine's update thread, the same thread that updates
		// scenes, instead of the UI thread.
		opt.getTouchOptions().setRunOnUpdateThread(true);
	
		return new Engine(opt);
		
	}

	@Override
	public void onLoadResources() {
		Debug.d("APO: onLoadResources");
		// Only the splash is loaded here; all other assets wait for preload in doResume.
		loadSplash();
	}

	@Override
	public Scene onLoadScene() {
		Debug.d("APO: onLoadScene");
		
		// Facebook setup runs before the splash scene is returned to the engine.
		FacebookIntegration.setupFacebookAndSysncRunner();
		
		return mSplashScene;
	
	}
	
	@Override
	public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
		// Every branch returns true, including unknown ids, so any selected item counts as
		// handled.
		switch (pItem.getItemId()) {
		case MENU_TRACE:
			if (this.mEngine.isMethodTracing()) {
				this.mEngine.stopMethodTracing();
			} else {
				this.mEngine.startMethodTracing("AndEngine_" + System.currentTimeMillis() + ".trace");
			}
			return true;
			
		case MENU_SAVE:
			Globals.saveData(this);
			return true;
		case MENU_UPDATE:
			Globals.loadData(this,true);
			// After the saved data is reloaded, the mask timers are recalculated from it.
			adjustTimer();
			return true;
			
		case MENU_QUIT:
			showExit();
			return true;
			
		default:
			return true;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		return super.onPrepareOptionsMenu(pMenu);
	}
	
	@Override
	public boolean onSearchRequested() {
		// Returning true without calling super keeps the search UI from opening.
		return true;
	}
	
	@Override
	protected void onSetContentView() {
		Debug.d("APO: onSetContentView");
		
		// Network state is sampled here; openMoreApps and openSupportEmailView read this value.
		Globals.HasInternetConnection = isNetworkAvailable();

		this.mBannerLinearLayout = new LinearLayout(this);
		
	      
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		// The render surface is the first child; setUpAdView later appends the ad container
		// beneath it.
		this.mBannerLinearLayout.addView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
		mBannerLinearLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
		mBannerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(this.mBannerLinearLayout);
	}
	
    /**
     * Full width and wrap-content height, so the banner spans the screen under the game view.
     */
    private void setUpAdView() {  
        adLayout = new LinearLayout(this);  
        adLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
    			android.view.ViewGroup.LayoutParams.FILL_PARENT,
    			android.view.ViewGroup.LayoutParams.WRAP_CONTENT));  
        mBannerLinearLayout.addView(adLayout);  
    } 
    
    private void preload()
    {
		// preloadResource must run first, because the character and HintArrow below read regions
		// from Globals.commonUI, which it sets.
		Debug.d("APO: preload");
		
		/* Load Graphics and Fonts. */
		preloadResource();
		
		// Each of the four fonts gets its own 512x512 atlas, and each atlas and font is loaded
		// into the engine's managers: default 14 bold, job 16, timer 60 bold and small 11, all
		// white.
		final BitmapTextureAtlas deffonttext = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.DefaultFont = new Font(deffonttext, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(deffonttext);
		mEngine.getFontManager().loadFont(Globals.DefaultFont);
		
		final BitmapTextureAtlas jobfonttexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.JobFont = new Font(jobfonttexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16,	true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(jobfonttexture);
		mEngine.getFontManager().loadFont(Globals.JobFont);
		
		final BitmapTextureAtlas timerfonttexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.TimerFont = new Font(timerfonttexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 60, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(timerfonttexture);
		mEngine.getFontManager().loadFont(Globals.TimerFont);
		
		final BitmapTextureAtlas smallfonttexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.SmallFont = new Font(smallfonttexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 11,	true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(smallfonttexture);
		mEngine.getFontManager().loadFont(Globals.SmallFont);
		
		/* Load main character. */
		Globals.Girl = new AnimGirl(0, 0, Globals.commonUI.get(CommonUI.BLANKLARGE_ID), this.mEngine,this, Globals.commonUI.get(CommonUI.BLANKLARGE_ID));
		// The character is built with the BLANKLARGE region for both region arguments, then takes
		// its default look and z-index -1.
		Globals.Girl.loadDefault();
		Globals.Girl.setZIndex(-1);
		
		/* Load scenes. */
		mHomeScene = new HomeScene(this,mEngine,mCamera);
		// Only Home, Spa and Start are built here; the other scenes are only constructed, and
		// their changeSceneTo methods load them on the first visit. Start gets loadScene without
		// loadSceneResource.
		mHomeScene.loadSceneResource();
		mHomeScene.loadScene();
		
		this.mJobScene = new JobScene(this,mEngine,mCamera);	
		// Globals.JobScene and Globals.StreetScene expose these scenes to other classes.
		Globals.JobScene = mJobScene;
		

		this.mLuckyDrawScene = new LuckyDrawScene(this,mEngine,mCamera);	
		
		this.mPhotoScene = new PhotoScene(this,mEngine,mCamera);	

		this.mStreetScene = new StreetScene(this,mEngine,mCamera);	
		Globals.StreetScene = mStreetScene;
		
		this.mCafeScene = new CafeScene(this, mEngine, mCamera);
		
		this.mSpaScene = new SpaScene(this, mEngine, mCamera);
		mSpaScene.loadSceneResource();
		mSpaScene.loadScene();
		
		this.mStartScene = new StartScene(this, mEngine, mCamera);
		mStartScene.loadScene();
		
		this.mBeautyScene = new BeautyShopScene(this, mEngine, mCamera, Configuration.BEAUTYITEMS);
		// Globals.MakeupScene refers to the beauty shop scene; onBackPressed compares against it.
		Globals.MakeupScene = mBeautyScene;
		
		this.mJewelScene = new JewelShopScene(this, mEngine, mCamera, Configuration.JEWELITEMS);
		
		this.mSalonScene = new SalonShopScene(this, mEngine, mCamera, Configuration.SALONITEMS);
		
		this.mFashionScene = new FashionShopScene(this, mEngine, mCamera, Configuration.FASHIONITEMS);
		
		this.mTuzkiScene = new TuzkiShopScene(this, mEngine, mCamera, Configuration.TUZKIITEMS);
		
		/* Set start screen. */
		mEngine.setScene(mStartScene.getScene());
		// The start scene was made current just above, so loadTutorial and loadQuest, which pass
		// getCurrentScene, attach to it.
		mStartScene.loadTitleAnimation();
		
		// Set before the remaining steps, so preload does not run again on later doResume calls.
		mPreloaded = true;
		
		/* Load HUD. */
		loadHUD();
		
		// Saved data is loaded after the hub exists and before adjustTimer, which reads the
		// Globals timer fields and registers mSpaScene's handlers.
		Globals.loadData(this,true);
		adjustTimer();
		
		Globals.HintArrow = new Sprite(0, 0, Globals.commonUI.get(CommonUI.HINT_ARROW_ID));
		Globals.HintArrow.setScale(0.7f);
		Globals.HintArrow.setVisible(false);
		
		loadTutorial();
		loadQuest();
		

		// The popups are first bound to the start scene; their open methods rebind them to the
		// current scene each time they are shown.
		Globals.LevelUpPopUp = new LevelUpPopUp(mCamera, mStartScene.getScene());
		
		Globals.AppRaterPopUp = new AppRaterPopUp(mCamera, mStartScene.getScene(),this);
		
		Globals.FirstFacebookLoginPopUp = new FirstFacebookLoginPopUp(mCamera, mStartScene.getScene(),this);
		
		Globals.GalnofenMsgPopUp = new GalnofenMsgPopUp(mCamera, mStartScene.getScene());
		
		Globals.BuyPointMenu = new BuyPointsMenu(mCamera,this);
		
		Globals.checkDate();
		
		// The music manager must exist before loadAndPlayMusic; the sound manager is created next,
		// before any scene change plays SwitchView.
		setUpMusicManager();
		
		loadAndPlayMusic("Gameplay");
		
		setUpSoundManager();
		

		// Login on start
		FacebookIntegration.loginFacebook(this);
		
		// The banner is requested last, after the game view and start scene are in place.
		showAD();
    }
     
    private void loadTutorial()
    {
    	// Bound to the current scene, which preload has just set to the start scene.
    	Globals.Tutorial = new Tutorial(mCamera,getCurrentScene(),this);
    }
    private void loadQuest()
    {
    	Globals.Quest = new QuestPopUp(mCamera,getCurrentScene());
    }
    public void preloadResource() {
    	Debug.d("APO: preloadResource");
    	try {
    		// A new loader reads spritesheets/<name>.xml for each sheet: "CommonUI", for example,
    		// loads spritesheets/CommonUI.xml, sends its texture to the texture manager and stores
    		// its region library in Globals.commonUI.
    		for (int i = 0; i < mSpritesheetsList.length; i++)
    		{
	            final TexturePackLoader spritesheetTexturePackLoader = new TexturePackLoader(this, "spritesheets/");
	            final TexturePack spritesheetTexturePack = spritesheetTexturePackLoader.loadFromAsset(this, mSpritesheetsList[i] + ".xml");
	    		
	            ITexture mSpritesheetTexture = spritesheetTexturePack.getTexture();

	            TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
	            mEngine.getTextureManager().loadTexture(mSpritesheetTexture);
	            
	            // Each name in mSpritesheetsList matches exactly one of these branches.
	            if (mSpritesheetsList[i] == "topBar")
	            {
	            	Globals.topBar = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "CommonUI")
	            {
	            	Globals.commonUI = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "Glasses")
	            {
	            	Globals.Glasses = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "Accessories")
	            {
	            	Globals.Accessories = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "DressInner")
	            {
	            	Globals.DressInner = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "Earring")
	            {
	            	Globals.Earring = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "Hat")
	            {
	            	Globals.Hat = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "DailyBonus")
	            {
	            	Globals.DailyBonus = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "luckydraw")
	            {
	            	Globals.LuckyDraw = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "InAppPurchase")
	            {
	            	Globals.inApp = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "Quest")
	            {
	            	Globals.QuestLib = mSpritesheetTexturePackTextureRegionLibrary;
	            }
	            if (mSpritesheetsList[i] == "galnofenBtns")
	            {
	            	Globals.galnofenBtnsLib = mSpritesheetTexturePackTextureRegionLibrary;
	            }

    		}
    		
        } catch (final TexturePackParseException e) {
            // The catch sits outside the loop, so a parse failure in one sheet skips every later
            // sheet and leaves their Globals fields unset.
            Debug.e(e);
        }
       
    }
    
    /* Exit box function. */
    private void showExit()
    {
    	// The engine is stopped while the dialog is up; "No" restarts it, and the dialog cannot be
    	// dismissed any other way because it is not cancelable.
    	mEngine.stop();
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("Are you sure you want to exit?")
    	       .setCancelable(false)
    	       .setTitle("EXIT")
    	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                // Data is saved and the spa timer handlers are unregistered before finish,
    	                // so the timers no longer run on the engine.
    	                Globals.saveData(TopModelActivity.this);
    	                
    	                mEngine.unregisterUpdateHandler(mSpaScene.maskTimerHandler);
						mEngine.unregisterUpdateHandler(mSpaScene.maskExpiryTimerHandler);
						
						
    	                finish();
    	           }
    	       })
    	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	                mEngine.start();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    }
    
    
    
    public void showAD()
    {
    	Debug.d("APO: showAD");
    	// The worker thread only posts to the UI thread, where setUpAdView adds the container and
    	// loadAd is called with this activity as the AdListener; results arrive in onBannerLoaded
    	// or onBannerFailed.
    	new Thread(new Runnable() {
			  public void run() {
				   runOnUiThread(new Runnable() { 
			            public void run(){
			            	setUpAdView();
			            	Galnofen.loadAd("adZone", TopModelActivity.this, TopModelActivity.this);
			            }});
			            
			  }}).start();
    }
    
    // Removes the banner layout 15 seconds after this call.
    private void hideAD()
    {
		new Thread(new Runnable() {
			  public void run() {
				  
					try {
						// Sleeps on a background thread so the UI is not blocked; an interrupt
						// only prints the stack trace, and the removal still happens.
						Thread.sleep(15000);
					} catch (InterruptedException e) {							
						e.printStackTrace();
					}
  			  
					  runOnUiThread(new Runnable() { 
					            public void run(){
					   		// Skips the removal if setUpAdView never created adLayout.
					   		if (adLayout != null)
					   		{
								mBannerLinearLayout.removeView(adLayout);
					   		}
					   }});
					   
			  }}).start();
    }
    
    public boolean isNetworkAvailable()
	{
		// Any non-null active network counts as available; its connected state is not checked.
		final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return (activeNetworkInfo != null);
	}
    
	@Override
	protected void onDestroy() {
		Debug.d("APO: onDestroy");
		Log.d("Destroy","destroy");
		
		// Globals fields are static, so without this reset the flag would carry over to a new
		// activity instance in the same process.
		Globals.FeaturedAdShownThisSession = false;
		
		Galnofen.onDestroy(this);
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		Debug.d("APO: onStop");
		Log.d("Stop","Stop");
		Galnofen.onStop(this);
		super.onStop();
	}
	
	@Override
	protected void onRestart() {
		Debug.d("APO: onRestart");
		Log.d("Restart","Restart");
			
		// The loading toast is shown before the base restart runs.
		showLoadingToast();
		
		super.onRestart();
		
		Galnofen.onRestart(this);
	}
	
	@Override
	protected void onStart() {
		Debug.d("APO: onStart");
		Log.d("Start","start");
				
		super.onStart();
		
		Galnofen.onStart(this);
	}
	
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		Debug.d("APO: onCreate");
		Log.d("create","create");
		
		super.onCreate(pSavedInstanceState);
		
		Galnofen.onCreate(this);
		
		// Published so that other code, including showNoNetworkToast and getPointsfromMessage, can
		// reach this activity's resources.
		Globals.TopModelActivity = this;
	}
	
	@Override
	protected void onPause() {
		Debug.d("APO: onPause");
		Log.d("pause","pause");
		
		// Before onLoadComplete, the spa scene and music may not exist yet, so nothing is saved or
		// paused.
		if (loaded == true)
		{
			Globals.saveData(this);
			// The mask timers are unregistered while paused; adjustTimer in onResume recalculates
			// the counters from the elapsed value and registers the handlers again.
			mEngine.unregisterUpdateHandler(mSpaScene.maskTimerHandler);
			mEngine.unregisterUpdateHandler(mSpaScene.maskExpiryTimerHandler);

			// Any exception from pausing the music is logged and ignored, so the Galnofen and super
			// calls still run.
			try {
				Globals.BackgroundMusic.pause();
			} catch (Exception e) {
				Debug.e(e);
			}	
			
		}
		
		Galnofen.onPause(this);
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Debug.d("APO: onResume");
		Log.d("Resume","Resume");
		Log.d("Preloaded","preloaded " + Boolean.toString(mPreloaded));
		Log.d("Loaded","loaded " + Boolean.toString(loaded));
		
		super.onResume();
		
		Galnofen.onResume(this);
		
		if (loaded == true)
		{
			adjustTimer();
			
			// If the spa scene is showing, it is reset and set again after adjustTimer has updated
			// the counters.
			if (mEngine.getScene() == mSpaScene.getScene())
			{
				mSpaScene.resetScene();
				mEngine.setScene(mSpaScene.getScene());
			}
		}

	}
	
	@Override
	protected void doResume()
	{
		Debug.d("APO: doResume");
		
		// The toast appears on every doResume, including the first one, which triggers preload.
		showLoadingToast();

	
		super.doResume();
		
		// Only the first doResume runs preload; mPreloaded stays true afterwards for this activity
		// instance.
		if (mPreloaded == false)
		{
			Debug.d("APO: doResume preload");
			Log.d("Preload","Not preloaded so preload");
			preload();
		}
		
		// Music resumes only after loading has completed, since BackgroundMusic is assigned during
		// preload.
		if (loaded == true)
		{
			Debug.d("APO: BackgroundMusic play");
			Globals.BackgroundMusic.play();
		}

	}
	
	public void fbUploadPhoto()
	{     
		FacebookIntegration.loginFacebookandUploadPhoto(this);
	}
	public void fbPublishStream()
	{     
		// The Facebook flow is started on the UI thread so this can be called from engine threads.
		runOnUiThread(new Runnable() { 
        public void run(){
        	FacebookIntegration.loginFacebookandPublishStream(TopModelActivity.this);
        }});
	}
	
	public void openFirstFacebookLoginPopUp()
	{
		Globals.FirstFacebookLoginPopUp.setScene(getCurrentScene());
		getCurrentScene().setChildScene(Globals.FirstFacebookLoginPopUp,false,true,true);
	}
	
	public void closeFirstFacebookLoginPopUp(boolean ok)
	{
		// When ok is true, the pending Facebook action continues on the UI thread; otherwise it is
		// cancelled.
		if(ok)
		{
			runOnUiThread(new Runnable() { 
	        public void run(){
	        	FacebookIntegration.backFromFirstFacebookLoginPopUp(TopModelActivity.this);
	        }});
		}
		else
		{
			FacebookIntegration.cancelFacebookAction();
		}
	}
	
	public void GalnofenCheckMessages()
	{
		// Results come back through onMessagesReceived or onMessagesFailed on this activity.
		Galnofen.checkMessages(TopModelActivity.this, MessageType.Text, MessageType.Credits, MessageType.UnKnown);
	}
	
	public void openGalnofenMsgPopUp(String popupmsg)
	{
		// The popup text is updated after the popup is bound to the current scene and before it is
		// attached.
		Globals.GalnofenMsgPopUp.setScene(getCurrentScene());
		Globals.GalnofenMsgPopUp.updatePopUp(popupmsg);
		getCurrentScene().setChildScene(Globals.GalnofenMsgPopUp,false,true,true);
	}
	/**
	 * Shows the toast with 0 to 3 dots chosen by LOADINGTAGCOUNT, then advances the count. A count
	 * of 0 shows no dots, 1 shows one and 2 shows two; anything higher shows three and resets the
	 * count to 0 before the increment, so the cycle resumes at one dot. The trailing spaces keep
	 * the text a fixed width.
	 */
	public void setLoadingToastText()
	{
		if (LOADINGTAGCOUNT == 0)
		{
			loadingtag.setText("Loading TopModels   ");
		}
		else
			if (LOADINGTAGCOUNT == 1)
			{
				loadingtag.setText("Loading TopModels.  ");
			}
			else
				if (LOADINGTAGCOUNT == 2)
				{
					loadingtag.setText("Loading TopModels.. ");
				}
				else
				{
					loadingtag.setText("Loading TopModels...");
					LOADINGTAGCOUNT = 0;
				}
		
		loadingtag.show();
		LOADINGTAGCOUNT++;
	}
	
	public void showLoadingToast()
	{
		runOnUiThread(new Runnable() { 
            public void run(){
            	
            	Debug.d("APO: showLoadingToast");
			
            	// A new long toast replaces the stored reference on each call; setLoadingToastText
            	// shows it with the current dot count.
            	loadingtag = Toast.makeText(TopModelActivity.this, "Loading TopModels", Toast.LENGTH_LONG);
				
            	setLoadingToastText();
				
				  // Re-shows the toast about once a second for nine seconds, but only while
				  // LOADINGSTATUS is above 0, so hideLoadingToast stops the animation by setting
				  // it to 0.
				  CountDownTimer timer = new CountDownTimer(9000, 1000) {

					    public void onTick(long millisUntilFinished) {
					    	if (LOADINGSTATUS > 0)
					    	{
					    		setLoadingToastText();
					    	}
					    }

					    public void onFinish() {
					    	if (LOADINGSTATUS > 0)
					    	{
					    		setLoadingToastText();
					    	}
					    }
					 }.start();
            }});
		// Set on the calling thread, possibly before the runnable above runs.
		LOADINGSTATUS = 1;
	}
	
	/**
	 * Closing the toast takes two calls: the first moves LOADINGSTATUS from 1 to 2, and the second
	 * cancels the toast on the UI thread and resets the status to 0. Calls while it is 0 do
	 * nothing.
	 */
	public void hideLoadingToast()
	{
		if (LOADINGSTATUS > 0)
		{
			if (LOADINGSTATUS >= 2)
			{
				runOnUiThread(new Runnable() { 
		            public void run(){
		    			loadingtag.cancel();
		            }});
				
				LOADINGSTATUS = 0;
			}
			else
			{
				LOADINGSTATUS++;
			}
		}
		
	}
	
	public void setUpSoundManager()
	{
		// The keys are the names passed to getSound; for example, the changeSceneTo methods play
		// "SwitchView", which is backed by switching_view.mp3.
		Globals.SoundManager = new GameSoundManager(mEngine, this);
		Globals.SoundManager.addSound("SwitchView","switching_view.mp3");
		Globals.SoundManager.addSound("Purchase","Purchase.mp3");
		Globals.SoundManager.addSound("DoJob","DoJob.mp3");
		Globals.SoundManager.addSound("Cash","Cash.mp3");
		Globals.SoundManager.addSound("Click","UIclick.mp3");
		Globals.SoundManager.addSound("PatOnMask","PatOnMask.mp3");
		Globals.SoundManager.addSound("MaskOn","MaskOn.mp3");
		Globals.SoundManager.addSound("LDSpin","LuckyDrawSpinning.mp3");
		Globals.SoundManager.addSound("Finish","Finish.mp3");
		Globals.SoundManager.addSound("AgentPop","AgentPop.mp3");
		Globals.SoundManager.addSound("NotEnough","shop_not_enough_FP.mp3");
		Globals.SoundManager.addSound("Camera","Camera.mp3");
		Globals.SoundManager.addSound("ColorBar","ColorBar.mp3");
		Globals.SoundManager.addSound("Mailbox","MailBox.mp3");
		Globals.SoundManager.addSound("QuestCompleted","QuestCompleted.mp3");
	}
	
	public void setUpMusicManager()
	{
		// loadAndPlayMusic expects one of these three keys.
		Globals.MusicManager = new GameMusicManager(mEngine, this);
		Globals.MusicManager.addSound("Gameplay","Gameplay.mp3");
		Globals.MusicManager.addSound("Shopping","Shopping.mp3");
		Globals.MusicManager.addSound("Jobs","Jobs.mp3");
	}
	
	public void loadAndPlayMusic(String mFileName)
	{
		// BackgroundMusic is null before the first call; an IllegalStateException from pausing is
		// only logged.
		if (Globals.BackgroundMusic != null)
		{
			try {
				Globals.BackgroundMusic.pause();
			} catch (final IllegalStateException e) {
				Debug.e(e);
			}
		}
		// Any name other than "Gameplay" restarts that track from the beginning on a loop, so
		// "Shopping" plays Shopping.mp3 from position 0; "Gameplay" is handed to playMain instead.
		if (mFileName != "Gameplay")
		{
			Globals.BackgroundMusic = Globals.MusicManager.getMusic(mFileName);
			Globals.BackgroundMusic.setLooping(true);
			
			Globals.BackgroundMusic.seekTo(0);
			
			Globals.BackgroundMusic.play();
		}
		else
		{
			Globals.MusicManager.playMain();
		}
	}
	
	/**
	 * Changes MusicFactory's asset base path for every later load. The previous effect's player is
	 * released first; if loading fails, CurrentEffect keeps that released player.
	 */
	public void loadandPlaySoundEffect(String mFileName){
		MusicFactory.setAssetBasePath("mfx/");
		try {
			if (Globals.CurrentEffect != null) Globals.CurrentEffect.release();
			Globals.CurrentEffect = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, mFileName.concat(".mp3"));
			Globals.CurrentEffect.play();
		} catch (IOException e) {
			Debug.e(e);
		}
		
    }
	
	public void adjustTimer()
	{
		// The elapsed value comes from Globals.checkSecondsElapsed and is truncated to int.
		int timeElapsed = (int)Globals.checkSecondsElapsed();
		
		// The mask phase lasts 600 and the expiry phase a further 300, both measured on the same
		// elapsed value. For example, 250 gives TimerCounter 350 and registers the mask handler;
		// 700 ends the mask phase with ExpiryTimerCounter 300-(700-600)=200 and registers the
		// expiry handler; 950 marks the expiry as expired.
		if (Globals.TimerRunning == true)
		{
			Log.d("APO TEST" ,"APO: adjustTimer TimerRunning");
			if (timeElapsed > 600)
			{
				Globals.TimerRunning = false;
				Globals.TimerCounter = 600;
				// In this branch, an elapsed value of exactly 900 counts as expired.
				if (timeElapsed < 900)
				{
					Globals.ExpiryTimerRunning = true;
					Globals.ExpiryTimerCounter = 300 - (timeElapsed - 600);
					mEngine.registerUpdateHandler(mSpaScene.maskExpiryTimerHandler);
				}
				else
				{
					Globals.ExpiryTimerExpired = true;
				}
			}
			else
			{
				Globals.TimerCounter = 600 - timeElapsed;
				mEngine.registerUpdateHandler(mSpaScene.maskTimerHandler);
			}
		}
		else
			if (Globals.ExpiryTimerRunning == true)
			{
				Log.d("APO TEST" ,"APO: adjustTimer ExpiryTimerRunning");
				// In the expiry phase, 750 gives 300-(750-600)=150. Anything above 900 marks the
				// expiry as expired and resets the counter to 300, while exactly 900 leaves a
				// counter of 0 and registers the handler.
				if (timeElapsed > 900)
				{
					Globals.ExpiryTimerRunning = false;
					Globals.ExpiryTimerExpired = true;
					Globals.ExpiryTimerCounter = 300;
				}
				else
				{
					Globals.ExpiryTimerCounter = 300 - (timeElapsed - 600);
					mEngine.registerUpdateHandler(mSpaScene.maskExpiryTimerHandler);
				}
			}
	}
	
	@Override
	 public void onBannerLoaded(View bannerview) {
	     final View adview = bannerview;
	     runOnUiThread(new Runnable() { 
            public void run(){
            	// A view that already has a parent cannot be added to another layout, so such
            	// banners are skipped. The container is emptied first so only one banner shows,
            	// and hideAD schedules its removal.
            	if (adview!=null&&adview.getParent()==null)
            	{
            		adLayout.removeAllViews();
            		adLayout.addView(adview);
            		Log.d("galnofen_banner", "banner added");
            		hideAD();
            	}
            }});
	   }

	@Override
	public void onBannerClosed(View view) {
		Log.d("munerisdebug","on banner closed");
	}

	@Override
	public void onBannerFailed(String message) {
		Log.d("munerisdebug","on banner failed " + message);
		// Removal is scheduled even on failure, which takes the empty ad container out of the
		// layout.
		hideAD();
	}

	@Override
	public void onMessagesReceived(List<Message> messages) {
		Log.d("munerisdebug","on messages received");
		Debug.d("APO: messages = " + messages);
		// Text messages open a popup, credits messages award points and open a popup, and unknown
		// or other types are only logged.
		for (Message msg : messages) { 
        switch (msg.getType()) {
          case UnKnown: 
            Debug.d("APO: munerisdebug onMessagesReceived UnKnown: msg=" + msg);
            break;
          case Text:
            Debug.d("APO: munerisdebug onMessagesReceived Text: msg=" + msg);
            TextMessage textMessage = (TextMessage) msg;
            openGalnofenMsgPopUp(textMessage.getText());
            break;
          // If credits have been added
          case Credits:
            CreditsMessage creditsMessage = (CreditsMessage) msg;
            int points = creditsMessage.getCredits();
            // getPointsfromMessage does the award and the toast, but only once loaded is true.
            getPointsfromMessage(points);
            Log.d("munerisdebug","creditsMessage: credit=" + creditsMessage.getCredits() + " reason=" + creditsMessage.getReason() + "\n");
            
            Debug.d("APO: 1 creditsMessage: credit=" + creditsMessage.getCredits() + " reason=" + creditsMessage.getReason() + "\n");
            // The popup joins earnedpoints_1, the credit count and earnedpoints_2 directly,
            // without the spaces the toast adds; a non-empty reason goes on its own line above.
            String popupmsg = getResources().getString(R.string.earnedpoints_1) + creditsMessage.getCredits() +  getResources().getString(R.string.earnedpoints_2);
            if( !"".equals(creditsMessage.getReason()))
           	popupmsg = creditsMessage.getReason() + "\n" + popupmsg;
            openGalnofenMsgPopUp(popupmsg);
            
            Debug.d("APO: 2 creditsMessage: credit=" + creditsMessage.getCredits() + " reason=" + creditsMessage.getReason() + "\n");
            break;
          default:
            break;
        }
      }
	}

	@Override
	public void onMessagesFailed(GalnofenException e) {
		Log.d("munerisdebug","on messages failed");
	}

	@Override
	public void didFinishedLoadingTakeover() {
		Log.d("munerisdebug","on did finished loading takeover");
	}

	@Override
	public boolean shouldShowTakeover() {
		Log.d("munerisdebug","on should show takeover");
		// Returns true on every call, so takeovers are allowed to show.
		return true;
	}

	@Override
	public void onDismissTakeover() {
	    // After a takeover is dismissed, Text, Credits and UnKnown messages are requested again.
	    Galnofen.checkMessages(TopModelActivity.this, MessageType.Text, MessageType.Credits, MessageType.UnKnown);
		Log.d("munerisdebug","on takeover dismissed");
	}

	@Override
	public void didFailedToLoadTakeover() {
		Log.d("munerisdebug","did failed to load takeover");
	}

	public void showToastMessage(final String message)
	{
		runOnUiThread(new Runnable() { 
			public void run(){
	    		Toast.makeText(TopModelActivity.this, message, Toast.LENGTH_SHORT).show();
	    	}});
	}
	@Override
	public void IapFailed(GalnofenException error, String message) {
		Log.d("Galnofen","IAP Failed " + error + " " + message);
		runOnUiThread(new Runnable() { 
            public void run(){
        		Toast.makeText(TopModelActivity.this, "Purchase failed.", Toast.LENGTH_SHORT).show();
            }});
	}

	@Override
	public void IapSuccess(String itemId) {
		Log.d("Galnofen","IAP Success " + itemId);
		int gainpoints = 0;
		// Maps item ids to points; for example, "1150Points" gives 1150. An unrecognised id leaves
		// 0, so the balance is unchanged but the toast and save still run.
		if (itemId.equals("250Points"))
		{
			gainpoints = 250;
		}
		
		if (itemId.equals("525Points"))
		{
			gainpoints = 525;
		}
		
		if (itemId.equals("1150Points"))
		{
			gainpoints = 1150;
		}
		
		if (itemId.equals("3200Points"))
		{
			gainpoints = 3200;
		}
		
		if (itemId.equals("7000Points"))
		{
			gainpoints = 7000;
		}
		
		Globals.changeGoldAndExp(gainpoints, 0);
		Globals.Hub.updateHub();
		Globals.BuyPointMenu.updateCurrentPoints();
		final int purchasedPoints = gainpoints;
		
		runOnUiThread(new Runnable() { 
            public void run(){
        		Toast.makeText(TopModelActivity.this, "You've purchased " + purchasedPoints + " points.", Toast.LENGTH_SHORT).show();
            }});
		
		// Saved right away so the purchased points are written to storage.
		Globals.saveData(this);
		Log.v("BillingDebug", "added " + gainpoints);
	}
}
