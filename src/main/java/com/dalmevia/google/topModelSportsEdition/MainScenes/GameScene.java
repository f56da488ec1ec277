/*
 * Base for each screen, holding the context, engine, camera and Scene that subclasses use. The
 * constructor leaves mScene null, so getScene returns null until a subclass assigns it. mLoaded
 * starts false until setLoaded or a direct write changes it.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;

public abstract class GameScene{
	Context mContext;
	Engine mEngine;
	Camera mCamera;
	Scene mScene;
	public boolean mLoaded;
	
	public GameScene(Context context, Engine engine, Camera camera){
		mContext = context;
		mEngine = engine;
		mCamera = camera;
		mLoaded = false;
	}
	
	public Scene getScene(){
		return mScene;
	}
	
	public Context getContext(){
		return mContext;
	}

	public Engine getEngine(){
		return mEngine;
	}
	public void setLoaded(boolean set){
		mLoaded = set;
	}
	public abstract void loadSceneResource();
	public abstract void loadScene();
	public abstract void disposeSceneResource();
	public abstract void loadBackground();
	
}
