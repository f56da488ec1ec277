/*
 * Presents the level-up reward as a menu popup. A framed panel shows the level-up message with the
 * level's name, a gift item icon inside a background slot, and the gold bonus. Every
 * level-dependent value is read from Globals.Level at index Level - 1 of Configuration.LEVELNAMES
 * and LEVELBONUS, so updatePopUp has to run after the level changes; until updateIconImg runs, the
 * slot shows the NOITEM placeholder. The yes button closes the popup, grants the gift item, adds
 * the gold bonus, refreshes the hub and calls fbPublishStream on the activity.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.opengl.GLES10;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.Integration.FacebookIntegration;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Accessories;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.DressInner;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Earring;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Glasses;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Hat;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelUpPopUp extends MenuScene
{
	protected static final int MENU_YES = 0;
	private final SpriteMenuItem mYes;
	private Scene mScene;
	
	private ChangeableText mTitle;
	/**
	 * These hold the largest icon size that fits the slot, 20 less than the slot texture in each
	 * direction; they are set once in the constructor and read by updateIconImg.
	 */
	private int maxIconWidth;
	private int maxIconHeight;
	
	private Sprite bling;
	private Sprite mItemIconBg;	
	private Sprite mItemIcon; 
	private Sprite mCoin;	
	private ChangeableText mPriceText;
	
	public LevelUpPopUp(final Camera pCamera, Scene pScene){
		super(pCamera);
		FacebookIntegration.setupFacebookAndSysncRunner();
		this.mScene = pScene;
		mYes = new SpriteMenuItem(MENU_YES,
				Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID)); 
		
		final Rectangle border = new Rectangle(30, 70, 260, 350); 
		border.setColor(1.f,0.4f,1.f);
		final Rectangle bg = new Rectangle(10, 10, border.getWidth()-20, border.getHeight()-20);  //// 10 is border width
		bg.setColor(0.8f,0.4f,1.f);
		border.attachChild(bg);
		
		// The bling sits at 40,80 with size 240x330, the same area as the inner fill (the border
		// at 30,70 plus 10), so the fill lies exactly under it.
		bling = new Sprite(40,80,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		final Sprite gloss = new Sprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		bling.attachChild(gloss);
		
		String levelupMsg = Globals.TopModelActivity.getResources().getString(R.string.levelup);
		// Level 1 maps to index 0, so Globals.Level must be between 1 and the array length or the
		// lookup throws ArrayIndexOutOfBoundsException.
		String levelName = Configuration.LEVELNAMES[Globals.Level -1];
		mTitle = new ChangeableText(40, 28, Globals.JobFont, 
				new StringBuilder().append(levelupMsg).append("\n").append(levelName).toString(),
				HorizontalAlign.CENTER, 50);
		mTitle.setColor(0.5f, 0.f, 0.5f);
		mTitle.setPosition(bling.getWidth()/2 - mTitle.getWidth()/2, 28); 
		
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
					float pMenuItemLocalX, float pMenuItemLocalY) {
				switch(pMenuItem.getID())
				{
					case MENU_YES:
						Globals.SoundManager.getSound("Click").play();
						// The popup is dismissed first, and the rewards that follow are granted
						// for the current Globals.Level, which nothing in this handler changes.
						mScene.clearChildScene();
						addGiftItem();
						// The hub is refreshed either way, but the gold animation plays only when
						// changeGoldAndExp returns true.
						boolean addCoin = Globals.changeGoldAndExp(Configuration.LEVELBONUS[Globals.Level-1], 0);
						
						Globals.Hub.updateHub();
						if(addCoin) Globals.Hub.showGoldChangeAnimation(Configuration.LEVELBONUS[Globals.Level-1]);
						Globals.TopModelActivity.fbPublishStream();
						
						return true;
					default:
						return false;
				}
			}
		});
		
		final TextureRegion iconBGTR = Globals.commonUI.get(CommonUI.MAKEUP_BOTTOM1_ID);
		mItemIconBg = new Sprite(bling.getWidth()/2 - iconBGTR.getWidth()/2, 75, iconBGTR );
		
		// The icon starts as a placeholder stretched to the maximum icon area, and updateIconImg
		// later swaps in the level's item texture.
		mItemIcon = new Sprite(10,10, Globals.commonUI.get(CommonUI.NOITEM_ID));
		maxIconWidth = (int) mItemIconBg.getWidth()-20;
		maxIconHeight = (int) mItemIconBg.getHeight()-20;
		mItemIcon.setSize(maxIconWidth, maxIconHeight);
		
		mCoin = new Sprite(40, 200, Globals.topBar.get(topBar.COIN_ID));
		mPriceText = new ChangeableText(150, 220, Globals.JobFont, 
				"+"+Integer.toString(Configuration.LEVELBONUS[Globals.Level-1]), HorizontalAlign.CENTER, 7);
		mPriceText.setColor(1.f, 1.f,0);
		
		// Standard alpha blending lets the button's transparent pixels blend over the panel.
		mYes.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		mItemIconBg.attachChild(mItemIcon);
		
		bling.attachChild(mTitle);		
		bling.attachChild(mItemIconBg);
		
		bling.attachChild(mCoin);
		bling.attachChild(mPriceText);
		
		this.attachChild(border);
		this.attachChild(bling);
		this.addMenuItem(mYes);
		mYes.setPosition(110,370);
	}
	
	
	/**
	 * Grants one item only for levels 2 through 7; any other level adds nothing. Each item ID is
	 * one below the number in the sprite name that getTextureRegionOfItem picks for the same
	 * level, for example glasses 0 for level 2 with GLASSES001.
	 */
	protected void addGiftItem(){
		switch(Globals.Level){
		case 2:
			Globals.addItem(Configuration.ITEMGROUPS.GLASSES.mId,	0);
			break;
		case 3:
			Globals.addItem(Configuration.ITEMGROUPS.ACCESSORIES.mId,4);
			break;
		case 4:
			Globals.addItem(Configuration.ITEMGROUPS.DRESSINNER.mId, 24);
			break;
		case 5:
			Globals.addItem(Configuration.ITEMGROUPS.EARRING.mId,	15);			
			break;
		case 6:
			Globals.addItem(Configuration.ITEMGROUPS.HAT.mId,8);
			break;
		case 7:
			Globals.addItem(Configuration.ITEMGROUPS.DRESSINNER.mId,37);
			
			break;
		}
	}
	
	/**
	 * Rebuilds every level-dependent element from the current Globals.Level, and re-centres the
	 * title because its width changes with the level name.
	 */
	public void updatePopUp(){
		String levelupMsg = Globals.TopModelActivity.getResources().getString(R.string.levelup);
		String levelName = Configuration.LEVELNAMES[Globals.Level -1];
		mTitle.setText(new StringBuilder().append(levelupMsg).append("\n").append(levelName).toString());
		
		mTitle.setPosition(bling.getWidth()/2 - mTitle.getWidth()/2, 28);  
		mPriceText.setText("+"+Integer.toString(Configuration.LEVELBONUS[Globals.Level-1]));
		
		updateIconImg();
	}
	
	
	/**
	 * Replaces the scene whose child scene is cleared when the button is pressed.
	 */
	public void setScene(Scene pScene){
		this.mScene = pScene; 
	}
	
	
	public void updateIconImg(){
		
		Debug.d("APO: updateIconImg");
		final TextureRegion pTextureRegion= getTextureRegionOfItem();
		
		Debug.d("APO: getTextureRegionOfItem");
		mItemIcon.setTextureRegion(pTextureRegion);
		// Resets the sprite to the texture's native size before scaling, so the previous item's
		// size does not carry over.
		mItemIcon.setWidth(pTextureRegion.getWidth());
		mItemIcon.setHeight(pTextureRegion.getHeight());
		
		Log.d("MaxIconWidth and Height", Integer.toString(maxIconWidth)+" "+Integer.toString(maxIconHeight));
		Log.d("TextureWidth and Height", Float.toString(pTextureRegion.getWidth())+" "+Float.toString(pTextureRegion.getHeight()));
		
		// shrink oversized icons to fit inside the item background; an icon that fits keeps scale 1
		mItemIcon.setScale(1);
		// Only the longer side is checked against its limit: a 160x100 texture with maxIconWidth
		// 80 gets scale 80/160 = 0.5, while one within both limits keeps scale 1.
		if(pTextureRegion.getWidth() > pTextureRegion.getHeight() && pTextureRegion.getWidth() > maxIconWidth	){
			float scale = (float) maxIconWidth / (float)pTextureRegion.getWidth();  
			Log.d("Heightscale", Float.toString(scale));
			mItemIcon.setScale(scale);

		}
		else if ((pTextureRegion.getHeight() > pTextureRegion.getWidth()) && pTextureRegion.getHeight() >  maxIconHeight ){
			float scale = (float) maxIconHeight / (float)pTextureRegion.getHeight();
			Log.d("Widthscale", Float.toString(scale));
			mItemIcon.setScale(scale);
		}
		else if ((pTextureRegion.getWidth() == pTextureRegion.getHeight()) && pTextureRegion.getWidth() > maxIconWidth )
		{
			
			// For a square icon the height limit sets the scale; a 100x100 texture with
			// maxIconHeight 80 gets 0.8.
			float scale = (float) maxIconHeight / (float)pTextureRegion.getHeight();
			mItemIcon.setScale(scale);
		}
	
		Log.d("IconWidth and Height", Float.toString(mItemIcon.getWidth())+" "+Float.toString(mItemIcon.getHeight()));
		
		float scale = mItemIcon.getScaleX();
		// The offsets are half the scaled size, so the 160x100 example at scale 0.5 gives 40 and
		// 25.
		float xOffset = (mItemIcon.getWidth()*scale)/2;
		float yOffset = (mItemIcon.getHeight()*scale)/2; 
		
		Log.d("scale", Float.toString(scale));
		Log.d("xoffset", Float.toString(xOffset));
		Log.d("yoffset", Float.toString(yOffset));
		
		// Centres the scaled icon in the slot and shifts it a further 12 up and left; in a 100x100
		// slot the example icon gets x = 50 - 40 - 12 = -2 and y = 50 - 25 - 12 = 13.
		mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xOffset - 12 ,
				mItemIconBg.getHeight()/2 - yOffset - 12);
		
	}
	
	
	/**
	 * Returns the texture of the level's gift item for levels 2 through 7, and null for any other
	 * level.
	 */
	private TextureRegion getTextureRegionOfItem(){

		Debug.d("APO: getTextureRegionOfItem");
		TextureRegion pTextureRegion = null;
		
		switch(Globals.Level){
		case 2:
			pTextureRegion =  Globals.Glasses.get(Glasses.GLASSES001_ID);
			break;
		case 3:
			pTextureRegion =  Globals.Accessories.get(Accessories.ACCESSORIES005_ID);
			break;
		case 4:
			pTextureRegion =  Globals.DressInner.get(DressInner.DRESSINNER025_ID);
			break;
		case 5:
			pTextureRegion =  Globals.Earring.get(Earring.EARRING016_ID);
			break;
		case 6:
			pTextureRegion =  Globals.Hat.get(Hat.HAT009_ID);
			break;
		case 7:
			pTextureRegion =  Globals.DressInner.get(DressInner.DRESSINNER038_ID);
			break;
		}
		
		return pTextureRegion;
	}
	
	public void setAnimation(){
		
		
	}
}
