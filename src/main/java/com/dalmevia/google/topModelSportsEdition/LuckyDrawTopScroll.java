/*
 * Runs one horizontal reel of three strips laid end to end. The reel scrolls left in a per-frame
 * update handler and settles on one strip. While the scene's flag for this reel is true
 * (scrollTop, scrollMid or scrollBottom, chosen by whichScroll 1 to 3), each strip that has fully
 * left the left edge is moved to the right end, and inChosenRegion tracks the leading strip. Once
 * the flag clears, the reel creeps on at a fixed slow rate until the next strip reaches x 0. It
 * then snaps that strip to 0, hides the other two, sets regionSet and removes the handler from
 * mScene. When all three reels of the scene report regionSet, the scene's checkScrollResults runs.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.texture.ITexture;

public class LuckyDrawTopScroll extends Entity 
{
	
	private TexturePackTextureRegionLibrary mLibrary;
	
	private Scene mScene;
	
	private Engine mEngine;
	
	private ITexture mCurrentTexture;
	
	private Context mContext;
	
	private Sprite top1, top2, top3;
	
	/**
	 * Holds 1, 2 or 3 for the strip currently leading; after a stop it names the strip shown at x
	 * 0.
	 */
	public int inChosenRegion;
	
	/**
	 * Used as the divisor in getDropDistance, so a larger value scrolls more slowly.
	 */
	private float scrollSpeed;
	
	private int pWhichScroll;
	
	private LuckyDrawScene mLDScene;
		
	public IUpdateHandler updateHandler;
	
	private Sprite top;
	
	/**
	 * Becomes true when the reel stops; the other reels read it through the scene in
	 * checkIfAllScrollsStopped.
	 */
	public boolean regionSet;
	

	public LuckyDrawTopScroll(float pX, float pY, TexturePackTextureRegionLibrary mLDLibrary, Engine engine, Scene pScene, LuckyDrawScene mldScene, 
						int LD1, int LD2, int LD3, final int whichScroll, float speed)
	{
		super(pX,pY);
		
		mScene = pScene;
		
		mEngine = engine;
		
		mLDScene = mldScene;
		
		mLibrary = mLDLibrary;
		
		pWhichScroll = whichScroll;
		
		scrollSpeed = speed;
		
		
		//top lucky draw scroll
		top1  = new Sprite(0 , 0, mLibrary.get(LD1));
		// Strips abut: top2 starts at top1's width and top3 at top2's right edge.
		top2 = new Sprite(top1.getWidth(), 0, mLibrary.get(LD2));
		top3 = new Sprite(top2.getX() + top2.getWidth(), 0, mLibrary.get(LD3));
		
		this.attachChild(top1);
		this.attachChild(top2);
		this.attachChild(top3);
		
		//in 1st region to start with
		inChosenRegion = 1;
		
		//region not set at start
		regionSet = false;
		
		// Registering this handler is left to the caller; it unregisters itself from mScene once
		// it stops, and reset rebuilds the starting layout.
		updateHandler = new IUpdateHandler() {
			
			@Override
			public void reset() 
			{
				resetVisibility();
				
				// Only x is reset; each strip keeps its own y.
				top1.setPosition(0, top1.getY());
				top2.setPosition(top1.getWidth(), top2.getY());
				top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
				
				inChosenRegion = 1;
				
				regionSet = false;
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				//while scrolling still
				
				if(whichScroll == 1 && mLDScene.scrollTop || 
						whichScroll == 2 && mLDScene.scrollMid ||
						whichScroll == 3 && mLDScene.scrollBottom )
				{
										
					//reposition top 1
					if(top1.getX() + top1.getWidth() < 0)
					{
						// A strip whose right edge is past x 0 moves behind the last one in the
						// cycle 1→2→3→1. The check runs before this frame's move, so a strip can
						// sit just off screen for one frame.
						top1.setPosition(top3.getX() + top3.getWidth(), top1.getY());
						inChosenRegion = 2;
					}
					
					//reposition top 2
					if(top2.getX() + top2.getWidth() < 0)
					{
						top2.setPosition(top1.getX() + top1.getWidth(), top2.getY());
						inChosenRegion = 3;
					}
					
					//reposition top 3
					if(top3.getX() + top3.getWidth() < 0)
					{
						top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
						inChosenRegion = 1;						
					}
								
					// Step per frame is 197 × seconds / scrollSpeed; e.g. speed 0.5 at 1/60 s
					// gives about 6.57 px, applied equally to all three strips so the gaps stay
					// closed.
					top1.setPosition(top1.getX() - (float) getDropDistance(scrollSpeed,pSecondsElapsed), top1.getY());

					top2.setPosition(top2.getX() - (float) getDropDistance(scrollSpeed,pSecondsElapsed), top2.getY());
					
					top3.setPosition(top3.getX() - (float) getDropDistance(scrollSpeed,pSecondsElapsed), top3.getY());
					
					
				}
				//is stopped 
				else if(whichScroll == 1 && !mLDScene.scrollTop || 
						whichScroll == 2 && !mLDScene.scrollMid ||
						whichScroll == 3 && !mLDScene.scrollBottom)
					{
						
						//region 2 (middle) is set
						if(inChosenRegion == 1 && top2.getX() <= 0)
						{
							// With strip 1 leading, the stop waits for strip 2 to reach x 0, so
							// the reel always lands on the strip after the current one.
							top2.setPosition(0, top2.getY());
							
							top3.setVisible(false);
							top1.setVisible(false);
							
							// The hidden strips are chained to the right of the chosen one in
							// cycle order so the layout stays contiguous.
							top3.setPosition(top2.getWidth(), top3.getY());
							top1.setPosition(top3.getX() + top3.getWidth(), top1.getY());
							inChosenRegion = 2;	
							
							regionSet = true;
							
							// Checked before unregistering, so the last reel to stop is the one
							// that triggers the result check.
							checkIfAllScrollsStopped();
							
							mScene.unregisterUpdateHandler(this);
							
						}
						//region 3 (right) is set
						else if(inChosenRegion == 2 && top3.getX() <= 0)
						{																
							top3.setPosition(0, top3.getY());
							
							top1.setVisible(false);
							top2.setVisible(false);
														
							top1.setPosition(top3.getWidth(), top1.getY());
							top2.setPosition(top1.getX() + top1.getWidth(), top2.getY());
							inChosenRegion = 3;	
							
							regionSet = true;
							checkIfAllScrollsStopped();
							

							mScene.unregisterUpdateHandler(this);
						}
						
						//region 1 (left) is set
						else if(inChosenRegion == 3 && top1.getX() <= 0)
						{
							top1.setPosition(0, top1.getY());
							
							top2.setVisible(false);
							top3.setVisible(false);
														
							top2.setPosition(top1.getWidth(), top2.getY());
							top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
							inChosenRegion = 1;
							
							regionSet = true;
							
							checkIfAllScrollsStopped();
							
							mScene.unregisterUpdateHandler(this);
						}
						
						//default values for stopping
						else if(top1.getX() == 1 || top2.getX() == 1 || top3.getX() == 1){}
						//else not stopped
						else
						{
							// Stopping rate uses a fixed divisor of 4: at 1/60 s that is 197 / 60
							// / 4, about 0.82 px per frame.
							top1.setPosition(top1.getX() - (float) getDropDistance(4, pSecondsElapsed), top1.getY());
							
							top2.setPosition(top2.getX() - (float) getDropDistance(4, pSecondsElapsed), top2.getY());
														
							top3.setPosition(top3.getX() - (float) getDropDistance(4, pSecondsElapsed), top3.getY());
						}
					}
							
			}
		};
		

	}
	
	
	
	public void checkIfAllScrollsStopped()
	{
		Log.d("Scroll with region set", Integer.toString(pWhichScroll));
		
		// Each reel calls this when it stops, so only the call from the reel that stops last finds
		// all three flags set.
		if(mLDScene.top.regionSet && mLDScene.middle.regionSet && mLDScene.bottom.regionSet)
		{
			
			mLDScene.checkScrollResults();
		}	
	}
	
	
	public void resetVisibility()
	{
		top1.setVisible(true);
		top2.setVisible(true);
		top3.setVisible(true);
		
	}
	
	/**
	 * Distance grows linearly with elapsed time; e.g. 0.1 s with a divisor of 2 gives 197 × 0.1 /
	 * 2 = 9.85 px.
	 */
	public static double getDropDistance(final float pRationLength, final float pSecondsElapsed) 
	{

		final float height = 197;
		return (height * pSecondsElapsed / pRationLength);

	}


}
