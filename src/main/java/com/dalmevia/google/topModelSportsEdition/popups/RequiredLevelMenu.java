/*
 * Builds a popup as an AndEngine MenuScene with a lock showing a required level, a line of text
 * from the string resources, a job button and a close button. Either button closes the popup by
 * clearing the child scene of mScene, the scene given to the constructor, and sets isOpen to
 * false. The job button also calls Globals.MakeupScene.onPostLeavingScene first. Nothing here sets
 * isOpen to true, so it reads true only after a caller has called setOpen(true);
 * setJobLevelReqText changes the level label.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class RequiredLevelMenu extends MenuScene {
	
    /**
     * Menu item IDs matched in the click listener. They are final with constant initializers, so
     * they count as constants, which lets them serve as case labels.
     */
    private final int MENU_JOB = 0;
    private final int MENU_CANCEL = 1;
    
    private SpriteMenuItem mJobBtn;
    private SpriteMenuItem mCancel;

    private Scene mScene;
    /**
     * Level shown on the lock. It is 0 until setJobLevelReqText is called, so the label first
     * reads "Lv0".
     */
    private int mLockLevel = 0;
    private ChangeableText jobLevelReq;
    
    private boolean isOpen = false;
	
	public RequiredLevelMenu(Camera pCamera, Scene pScene) {
		super(pCamera);
		mScene = pScene;
		 
		//popup rectangle
        Rectangle border = new Rectangle(30, 100, 260, 229);
        border.setColor(1, 0.4f, 1);
        
        // Inset by 10 px on each side, so the inner panel is 240 by 209. As a child of border it
        // sits at (40, 110) in scene space.
        Rectangle bg = new Rectangle(10, 10, border.getWidth() - 20, border.getHeight() - 20);
        bg.setColor(0.8f, 0.4f, 1);
        border.attachChild(bg);
        
        //popup sprite
        Sprite bling = new Sprite(30+10, 100+10, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
        // Placed at (40, 110) and sized 240 by 209, so the decoration lies exactly over bg,
        // although it is attached to this scene rather than to border.
        bling.setSize(border.getWidth() - 20, border.getHeight() - 20);
        
        Sprite gloss = new Sprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
        gloss.setSize(border.getWidth() - 20, border.getHeight() - 20);
        // As a child of bling at (0, 0) with the same size, gloss covers bling one to one.
        bling.attachChild(gloss);
        
        //Lock
        jobLevelReq = new ChangeableText(18,17,Globals.DefaultFont,"Lv" + Integer.toString(mLockLevel));
        
        Sprite lock = new Sprite(90, 30, Globals.commonUI.get(CommonUI.LOCK2_ID));
        // The level text at (18, 17) is a child of the lock, so it moves with the lock.
        lock.attachChild(jobLevelReq);
        
        Text jobtext = new Text(35,90,Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.dojobstolevelup), HorizontalAlign.CENTER);
        // Centres the text across bling's 240 px width: x is 120 minus half the text width, so a
        // 100 px line lands at x 70. This replaces the 35 given to the constructor.
        jobtext.setPosition(bling.getWidth()/2 - jobtext.getWidth()/2, 90);
        
        
    	//Cancel Button
        mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
        
        //Job Button
        Sprite jobIcon = new Sprite(-20,-22,Globals.commonUI.get(CommonUI.JOB_EN_ID));
        // The icon is shrunk to 70 percent and offset to (-20, -22) from the button's top left
        // corner.
        jobIcon.setScale(.7f);
               
        mJobBtn = new SpriteMenuItem(MENU_JOB, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
        Text jobBtnTxt = new Text(50,7,Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.jobs), HorizontalAlign.CENTER);
        jobBtnTxt.setColor(1, 0, 0.8f);
        mJobBtn.attachChild(jobBtnTxt);
        mJobBtn.attachChild(jobIcon);
        
        

        //attach
        this.attachChild(border);
        this.attachChild(bling);
        bling.attachChild(lock);
        bling.attachChild(jobtext);
        mJobBtn.setPosition(100, 260);
        this.addMenuItem(mJobBtn);
        
        this.addMenuItem(mCancel);
        
        //set properties
        this.setBackgroundEnabled(false);
        
        mCancel.setSize(29, 29);
        // The close item is 29 by 29 at (50, 120), which is 20 px in from the border's left and
        // top edges.
        mCancel.setPosition(50, 100+20);
        
        
        this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
	            
	            // Both known IDs return true to mark the click as handled; any other ID returns
	            // false.
	            public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuitemLocalX, final float pMenuItemLocalY) {
	                    switch(pMenuItem.getID()) {
	                            // The job button first tells the makeup scene it is being left,
	                            // then closes the popup the same way cancel does.
	                            case MENU_JOB:	                                
	                            	//clear popup scene
	                            	Globals.MakeupScene.onPostLeavingScene();
	            					mScene.clearChildScene();	            										            					
	            					isOpen = false;
	                            	return true;
	                            // Cancel only closes the popup and clears the flag; it leaves the
	                            // makeup scene alone.
	                            case MENU_CANCEL:
	                            	mScene.clearChildScene();	            									            				
	            					
		            				isOpen = false;
	            					return true;
	                            default:
	                                    return false;
	                    }
	            }
		});
		
	
	
	}
	
	public  boolean isOpen()
	{	
		return isOpen;
	}
	
	public  void setOpen(boolean mOpen)
	{
		isOpen = mOpen;
	}
	/**
	 * Stores the level and rebuilds the label, so 5 gives "Lv5".
	 */
	public void setJobLevelReqText(int level)
	{
		mLockLevel = level;
		jobLevelReq.setText("Lv" + Integer.toString(mLockLevel));	
		
	}
	
	

}
