/*
 * Transparent overlay menu scene that shows the agent's speech box with a Next or Ok button and
 * steps the player through a scripted tutorial. Progress lives in Globals.TutorialSteps, which
 * maps step keys to 0 (pending) or 1 (done), and Globals.CurrentTutorialScene selects which
 * scene's steps apply. updateTutorial shows the first pending step for that scene. Next marks its
 * step done and calls updateTutorial again. Ok marks its step done, places and animates the shared
 * hint arrow, and closes the overlay. The order of the if-chains sets the order of the steps.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Tutorial extends MenuScene{
	
	private TopModelActivity mTopModelActivity;
	private PathModifier mHintPath;
	private LoopEntityModifier mHintLoop;
	private Sprite mArrow;
	/**
	 * The scene under the overlay. Each updateTutorial call replaces it, and it is compared with
	 * the street and job scenes to decide who handles the hint arrow.
	 */
	private Scene mCurrentScene;
	private Sprite agentNext;
	public Sprite agentOk;
	public Sprite agentBox;
	public ChangeableText agentText;
	
	public Tutorial(Camera pCamera, Scene pScene, TopModelActivity pActivity){
		super(pCamera);
		mCurrentScene = pScene;
		this.mTopModelActivity = pActivity;
		this.setBackgroundEnabled(false);
		
		TextureRegion boxTR = Globals.commonUI.get(CommonUI.AGENT_ID);
		// Anchors the box to the bottom edge of the camera: a 480-pixel-high camera and a
		// 160-pixel box put it at y 320.
		agentBox = new Sprite(0, mCamera.getHeight()-boxTR.getHeight(), boxTR);
		
		//agent Ok button
		agentOk = new Sprite(270, 100, Globals.commonUI.get(CommonUI.AGENT_OK_ID)){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on touch-down but returns true for every event, so moves and ups are
				// consumed too and never reach the scene underneath.
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("Tutorial", "Agent Ok touched");
					finishedTutorialOkStep();
				}
				return true;
			}
			
		};
		
		//agent Next button
		agentNext = new Sprite(270, 100, Globals.commonUI.get(CommonUI.AGENT_NEXT_ID)){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("Tutorial", "Agent Next touched");
					incrementTutorialStep();
					// Next goes straight on to the following pending step for the same scene.
					updateTutorial(mCurrentScene);
				}
				return true;
			}
			
		};
		// Capacity of 500 characters; updateTutorial replaces the initial text before the box is
		// used.
		this.agentText = new ChangeableText(105, 20, Globals.SmallFont, "blah", HorizontalAlign.LEFT, 500);
		// Both buttons start hidden and unregistered; updateTutorial shows and registers one of
		// them.
		this.agentNext.setVisible(false);
		this.agentOk.setVisible(false);
		this.agentBox.attachChild(this.agentNext);
		this.agentBox.attachChild(this.agentText);
		this.agentBox.attachChild(this.agentOk);
		this.attachChild(this.agentBox);
	}
	
	/**
	 * Marks done only the first matching pending Next step; in scene 3, 6.1 is marked before 6.2,
	 * in the same order updateTutorial shows them. The box stays visible because updateTutorial
	 * runs straight after this.
	 */
	private void incrementTutorialStep(){
		//Next
		if(Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency1.1") == 0){
			Globals.TutorialSteps.put("ModelAgency1.1", 1);
		}else if(Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.1") == 0){
			Globals.TutorialSteps.put("JobScene6.1", 1);
		}else if(Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.2") == 0){
			Globals.TutorialSteps.put("JobScene6.2", 1);
		}
		
		this.agentNext.setVisible(false);
		this.unregisterTouchArea(this.agentNext);
	}
	
	private void finishedTutorialOkStep(){
		//OK	
		this.agentOk.setVisible(false);
		this.agentBox.setVisible(false);
		this.unregisterTouchArea(this.agentOk);
		
		int x = 0, y = 0;
		
		// Stops the previous bobbing before the arrow moves. x and y stay 0,0 for branches that do
		// not place the arrow.
		Globals.HintArrow.unregisterEntityModifier(Globals.mHintLoop);
		Globals.HintArrow.setFlippedVertical(false);
		// Only the first matching pending step is completed per tap.
		if(Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency1.2") == 0){
			Globals.TutorialSteps.put("ModelAgency1.2", 1);
			Globals.HintArrow.setPosition(-5, 70);
			x = -5; y = 70;
		}else if(Globals.CurrentTutorialScene == 4 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 0){
			Globals.TutorialSteps.put("FirstShopEntered2.1", 1);
			Globals.HintArrow.setFlippedVertical(true);
			Globals.HintArrow.setPosition(-5, 240);
			x = -5; y = 240;
		}else if(Globals.CurrentTutorialScene == 2 && Globals.TutorialSteps.get("LeaveFirstShop3.1") == 0){
			Globals.TutorialSteps.put("LeaveFirstShop3.1", 1);
			//check hints for street scene
			if(mCurrentScene == Globals.StreetScene.getScene()){
				Globals.StreetScene.checkHintArrows();
			}
		}else if(Globals.CurrentTutorialScene == 2 && Globals.TutorialSteps.get("StreetScene5.1") == 0){
			Globals.TutorialSteps.put("StreetScene5.1", 1);
			//check hints for street scene
			if(mCurrentScene == Globals.StreetScene.getScene()){
				Globals.StreetScene.checkHintArrows();
			}
		}else if(Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency5.2") == 0){
			Globals.TutorialSteps.put("ModelAgency5.2", 1);
			Globals.HintArrow.setFlippedVertical(true);
			Globals.HintArrow.setPosition(245, 275);
			x = 245; y = 275;
		}else if(Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.3") == 0){
			Globals.TutorialSteps.put("JobScene6.3", 1);
			if(mCurrentScene == Globals.JobScene.getScene()){
				Globals.JobScene.checkHintArrows();
				// finishedTutorial becomes true only when this last step is closed over the job
				// scene.
				Globals.finishedTutorial = true;
			}
			
		}
		
		// bobbing animation for the hint arrow
		Globals.mHintLoop = new LoopEntityModifier(new PathModifier(1, new PathModifier.Path(3).to(x, y+15).to(x, y).to(x, y+15), null
				, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}
				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}
				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {}						
		},EaseSineInOut.getInstance()));
		
		// The street and job scenes handle their own arrows, so the new loop is attached only on
		// other scenes.
		if(mCurrentScene != Globals.StreetScene.getScene() && mCurrentScene != Globals.JobScene.getScene()){
			Globals.HintArrow.registerEntityModifier(Globals.mHintLoop);
			mCurrentScene.attachChild(Globals.HintArrow);
			Globals.HintArrow.setVisible(true);
		}
		
		// Clearing the engine's current scene's child scene removes this overlay.
		mTopModelActivity.getEngine().getScene().clearChildScene(); //remove tutorial overlay
	}
	
	/**
	 * Shows the first pending step that matches the scene and the visit flags. Each branch shows
	 * the box and one button and registers that button's touch area. If nothing matches, the
	 * overlay is left unchanged.
	 */
	public void updateTutorial(Scene pScene){
		//Only used for checking where we are in tutorial to continue from
		Log.d("Current Map", Globals.TutorialSteps.toString());
		
		mCurrentScene = pScene;
		
		//Remove the hint arrow which is always present as soon as the scene is created.
		if(Globals.HintArrow.hasParent()){
			synchronized (((Scene)Globals.HintArrow.getParent()).getChildren()) {
				Globals.HintArrow.detachSelf();
			}
		}
		
		if(Globals.CurrentTutorialScene == 1){
			//First session in game
			if(Globals.TutorialSteps.get("ModelAgency1.1") == 0){
				this.agentNext.setVisible(true);
				this.agentBox.setVisible(true);
				this.registerTouchArea(this.agentNext);
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut1_1_agency_2));
				return;
			}
			// The box is not re-shown here because step 1.1's Next leaves it visible.
			if(Globals.TutorialSteps.get("ModelAgency1.2") == 0){
				this.agentOk.setVisible(true);
				this.registerTouchArea(this.agentOk);
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut1_2_agency));
				return;
			}
		}
		// The shop step waits until at least one shop visit has been counted.
		if(Globals.CurrentTutorialScene == 4 && Globals.ShopVisited > 0
				&& Globals.TutorialSteps.get("FirstShopEntered2.1") == 0){
			this.agentOk.setVisible(true);
			this.agentBox.setVisible(true);
			this.registerTouchArea(this.agentOk);
			agentText.setText(mTopModelActivity.getResources().getString(R.string.tut2_1_shop_entered));
		}else{
			if(Globals.CurrentTutorialScene == 2){
				//Show the tutorials continuing if they have visited another shop before leaving
				if(Globals.shopHasBeenVisited && Globals.TutorialSteps.get("LeaveFirstShop3.1") == 0){
					this.agentOk.setVisible(true);
					this.agentBox.setVisible(true);
					this.registerTouchArea(this.agentOk);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut3_1_leftshop));
					return;
				}
				if(Globals.spaVisited && Globals.TutorialSteps.get("StreetScene5.1") == 0){
					this.agentOk.setVisible(true);
					this.agentBox.setVisible(true);
					this.registerTouchArea(this.agentOk);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut5_1_street));
					return;
				}
			}
			// The agency wrap-up step 5.2 shows only after the spa has been visited.
			if(Globals.CurrentTutorialScene == 1 && Globals.spaVisited
					&& Globals.TutorialSteps.get("ModelAgency5.2") == 0){
				//Show the completion of the tutorial after they have visited the spa
				this.agentOk.setVisible(true);
				this.agentBox.setVisible(true);
				this.registerTouchArea(this.agentOk);
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut5_2_agency));
			}else if(Globals.CurrentTutorialScene == 3 && Globals.spaVisited
					&& Globals.TutorialSteps.get("ModelAgency5.2") == 1){
				if(Globals.TutorialSteps.get("JobScene6.1") == 0){
					this.agentNext.setVisible(true);
					this.agentBox.setVisible(true);
					this.registerTouchArea(this.agentNext);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_1_job));
				}else if(Globals.TutorialSteps.get("JobScene6.2") == 0){
					this.agentNext.setVisible(true);
					this.agentBox.setVisible(true);
					this.registerTouchArea(this.agentNext);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_2_job));
				}else if(Globals.TutorialSteps.get("JobScene6.3") == 0){
					this.agentOk.setVisible(true);
					this.agentBox.setVisible(true);
					this.registerTouchArea(this.agentOk);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_3_job));
				}
			}
		}
	}
}
