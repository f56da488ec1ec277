/*
 * Job board screen. loadSceneResource creates the Scene and its background and must come before
 * loadScene, which sizes the bottom bar from bgtextureregion. loadScene attaches the JobBoard and
 * loads its jobs, then adds the top and bottom bars, an exit button back to home, an info sprite
 * and the NoEnergyPopUp. resetScene runs on each visit: it moves the shared Hub here, refreshes
 * the board, and either opens the next tutorial step or hides the board's hint arrow. Every atlas
 * loaded here is kept in mBitmapTextureAtlasList so unloadTexture can unload each one.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.JobBoard;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.NoEnergyPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class JobScene extends GameScene{
	public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList=new ArrayList<BitmapTextureAtlas>();
	public JobBoard mJobBoard;
	public NoEnergyPopUp mNoEnergyPopUp;
	/**
	 * Kept from loadBackground so loadScene can place the bottom bar against the background's
	 * height.
	 */
	private TextureRegion bgtextureregion;
	public JobScene(final Context mContext, final Engine mEngine, final Camera mCamera) {
		super(mContext, mEngine, mCamera);

	}
	public void disposeSceneResource() {
	}
	@Override
	public void loadBackground() {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		bgtextureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, "mission_bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, bgtextureregion));
		mScene.setBackground(background);
		mBitmapTextureAtlasList.add(bitmapTextureAtlas);
	}
	public void unloadTexture(){
		
		// Unloads every recorded atlas but leaves the list itself unchanged.
		for(int i=0;i<mBitmapTextureAtlasList.size();i++){
			
			mEngine.getTextureManager().unloadTexture( mBitmapTextureAtlasList.get(i));
		}
	}
	public void loadScene() {
		
		// The board is given this scene, the engine, the context and this JobScene.
		mJobBoard = new JobBoard(5, 48,Globals.commonUI.get(CommonUI.JOB_BG01B_ID),mScene,mEngine,mContext,this);
		mScene.attachChild(mJobBoard);
		try {
			// A parse failure is only printed; the board stays attached and the rest of the scene
			// is still built.
			mJobBoard.loadJobs();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		Sprite jbTop = new Sprite(0,0, Globals.commonUI.get(CommonUI.TOP_ID));
		mScene.attachChild(jbTop);
		
		// Aligns the bar's bottom edge with the background's: a 480 px background and a 30 px bar
		// give y = 450.
		Sprite jbBottom = new Sprite(0,bgtextureregion.getHeight()-Globals.commonUI.get(CommonUI.BOTTOM_ID).getHeight(),Globals.commonUI.get(CommonUI.BOTTOM_ID));
		mScene.attachChild(jbBottom);
		Sprite exitBtn = new Sprite(-7,22, Globals.commonUI.get(CommonUI.OUT_ID)){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown()){
					((TopModelActivity)mContext).changeSceneToHome();	
				}
				return true;
			}
		};
		exitBtn.setScale(0.7f);
		mScene.registerTouchArea(exitBtn);
		mScene.attachChild(exitBtn);
		Sprite refillInfo = new Sprite(mCamera.getWidth()-Globals.commonUI.get(CommonUI.INFORMATION_EN_ID).getWidth()-4, 35, Globals.commonUI.get(CommonUI.INFORMATION_EN_ID));
		mScene.attachChild(refillInfo);
		// Registering the board lets it receive area touches like the exit button.
		mScene.registerTouchArea(mJobBoard);
		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

				pSceneTouchEvent.isActionDown();

				return true;

			}
		});


		mNoEnergyPopUp = new NoEnergyPopUp(mCamera,mScene,mContext,mEngine);


	}
	public void loadSceneResource() {
		mScene = new Scene();
		loadBackground();
	}
	/**
	 * Clears touch areas and children only; textures stay loaded until unloadTexture runs.
	 */
	public void unloadResouce(){
		mScene.clearTouchAreas();
		mScene.detachChildren();
	}
	public void resetScene(){
		Log.d("In Job Scene", "In Job Scene");
		if (Globals.Hub.hasParent()){
			// The Hub is detached from its current scene while that scene's child list is held as
			// a lock, then reattached here.
			synchronized(((Scene) Globals.Hub.getParent()).getChildren()){
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene);

		mJobBoard.updateBoard(true);
		mScene.sortChildren();
		Globals.HintArrow.setVisible(false);
		// Records 3 as the current tutorial scene.
		Globals.CurrentTutorialScene=3;
		if (!Globals.finishedTutorial){
			// The job tutorial opens only once step ModelAgency5.2 is 1 and step JobScene6.1 is
			// still 0.
			if(Globals.TutorialSteps.get("ModelAgency5.2").intValue()==1&&Globals.TutorialSteps.get("JobScene6.1").intValue()==0){
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();
			}
		}else{
			// After the tutorial is finished, the board's hint arrow is hidden on every visit.
			mJobBoard.hideHintArrow();
		}
	}

	/**
	 * switches to the energy scene
	 */
	public void goToEnergyScene(){
		((TopModelActivity)mContext).changeSceneToCafe();
	}
	public void checkHintArrows(){
		mJobBoard.showHintArrow();
	}
}
