/*
 * A purchase-confirmation popup, built as a MenuScene and shown as a child of mScene. The
 * constructor builds it once: a framed panel with a gloss layer, a confirmation text, an icon
 * slot, a coin with a price label, and yes/no buttons. Before each showing, a caller fills it
 * through setBuyIemMenu, which stores the item and the leaving-mode flag. The click listener later
 * reads both of them. Both buttons close the popup by clearing mScene's child scene, so mScene
 * must be the scene hosting this menu.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.opengl.GLES20;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.NormalItem;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.ShadowBoxItem;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class BuyItemMenu extends MenuScene{
	/* Static fields */
	protected static final int MENU_YES = 0;
	/**
	 * Evaluates to 1; both IDs are matched by the switch in the click listener.
	 */
	protected static final int MENU_NO = MENU_YES + 1; 

	/* Attributes */
	private Scene mScene;
	/**
	 * Set on each setBuyIemMenu call. When true, either button also calls
	 * MakeupScene.onPostLeavingScene: after the clear on yes, before it on no.
	 */
	private boolean mLeavingMode = false;

	/* Components */
	private final SpriteMenuItem mYes, mNo;
	private AlphaModifier am;
	private ChangeableText mConfirminfo;
	private Sprite background, mItemIconBg, mItemIcon, mCoin;

	private ChangeableText mPriceText;

	/**
	 * Must be set before yes is clicked, because the yes branch dereferences it without a null
	 * check.
	 */
	private NormalItem mNornalItem;

	/**
	 * Icon slot size minus 20, leaving a 10 px margin per side that matches mItemIcon's initial
	 * (10,10) position.
	 */
	private int maxIconWidth;

	private int maxIconHeight;

	public BuyItemMenu(Camera pCamera, Scene pScene) {
		super(pCamera);
		mScene = pScene;

		this.mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID));
		this.mNo = new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SHOP_BT_NO_ID));


		// Border at (30,70), 260x350; the inner bg is inset 10 px per side, giving 240x330.
		Rectangle border = new Rectangle(30, 70, 260, 350);
		border.setColor(1f, 0.4f, 1f);

		Rectangle bg = new Rectangle(10, 10, border.getWidth() -20, border.getHeight()-20);
		bg.setColor(0.8f, 0.4f, 1f);
		border.attachChild(bg);


		// Placed at the border's origin plus 10 and sized 240x330, so it lies exactly over bg;
		// gloss covers it from its own origin.
		Sprite bling = new Sprite(40, 80, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth() -20 , border.getHeight() -20);
		Sprite gloss = new Sprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth() -20 , border.getHeight() -20);

		bling.attachChild(gloss);

		// Sized for up to 50 characters. It is centered once using the width of the initial
		// string, and later setText calls do not re-center it.
		mConfirminfo = new ChangeableText(40, 30, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase), HorizontalAlign.RIGHT, 50);
		mConfirminfo.setPosition(bling.getWidth()/2 - mConfirminfo.getWidth()/2, 30);
		this.setBackgroundEnabled(false);

		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
					final float pMenuItemLocalX, final float pMenuItemLocalY) {
				switch(pMenuItem.getID()) {
				case MENU_YES:
					int price;

					Globals.SoundManager.getSound("Click").play();
					// The group id indexes ITEMGROUPS.values() and the item position indexes
					// mItemPropsList. The resulting price is then subtracted as gold, with no
					// experience change.
					price = Configuration.ITEMGROUPS.values()[mNornalItem.getmGroupId()].mItemPropsList[mNornalItem.getPosition()].price;
					Globals.changeGoldAndExp(-price, 0);

					mScene.clearChildScene();

					// An item nested in a ShadowBoxItem confirms with the parent's group and item
					// ids instead of its own.
					if (mNornalItem.getParent() instanceof ShadowBoxItem) {
						mNornalItem.onBuyConfirmed(
								((ShadowBoxItem)mNornalItem.getParent()).getGroupId(),
								((ShadowBoxItem)mNornalItem.getParent()).getItemId() );
					}
					else
						mNornalItem.onBuyConfirmed(mNornalItem.getmGroupId(), mNornalItem.getmItemId());



					Globals.Hub.updateHub();
					// The hub is refreshed first, then the negative delta is animated.
					Globals.Hub.showGoldChangeAnimation(-price);

					if (mLeavingMode)
						Globals.MakeupScene.onPostLeavingScene();

					return true;


				case MENU_NO:
					Globals.SoundManager.getSound("Click").play();

					if (mLeavingMode)
						Globals.MakeupScene.onPostLeavingScene();

					mScene.clearChildScene();

					return true;
				default:
					// IDs other than yes/no are not consumed.
					return false;
				}
			}
		});
		TextureRegion iconBGTR = Globals.commonUI.get(CommonUI.MAKEUP_BOTTOM1_ID);
		// Centered horizontally within bling at y 70; the icon's position is relative to this
		// background.
		mItemIconBg = new Sprite(bling.getWidth()/2 - iconBGTR.getWidth()/2, 70, iconBGTR);
		mItemIcon = new Sprite(10,10, Globals.commonUI.get(CommonUI.NOITEM_ID));
		maxIconWidth =(int) mItemIconBg.getWidth()-20;
		maxIconHeight = (int)mItemIconBg.getHeight()-20;
		// Starts as the no-item placeholder, stretched to the slot's inner size.
		mItemIcon.setSize(maxIconWidth, maxIconHeight);

		mCoin = new Sprite(40, 200, Globals.topBar.get(topBar.COIN_ID));
		mPriceText = new ChangeableText(150, 220, Globals.JobFont, "price");
		mPriceText.setColor(1f, 1f, 0f);

		// Standard alpha blending so the button textures' transparent parts show the panel
		// beneath.
		this.mYes.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mNo.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		/* Add the item to the scene. */
		mItemIconBg.attachChild(mItemIcon);
		bling.attachChild(mConfirminfo);
		bling.attachChild(mItemIconBg);
		bling.attachChild(mCoin);
		bling.attachChild(mPriceText);
		this.attachChild(border);
		this.attachChild(bling);

		this.addMenuItem(this.mYes);
		this.addMenuItem(this.mNo);

		this.mYes.setPosition(50, 370);
		this.mNo.setPosition(160, 370);
	}
	public void setScene(Scene s) {
		this.mScene = s;
	}

	public void createMenu() {

	}
	/**
	 * Swaps only the texture and the price text; unlike setBuyIemMenu, it neither resizes,
	 * rescales nor repositions the icon.
	 */
	public void setMenu(TextureRegion t,int price,int exp){
		this.mItemIcon.setTextureRegion(t);
		this.mPriceText.setText(Integer.toString(price));
	}
	public void setAnimation(){


	}
	public void setmNornalItem(NormalItem nm) {
		mNornalItem = nm;
	}
	/**
	 * Steps: the icon takes the texture's native size, then is scaled down to fit the slot, then
	 * placed with per-group offsets. Item, text and mode are stored last.
	 */
	public void setBuyIemMenu(int price,int exp, TextureRegion t, NormalItem nm, String text, boolean leavingMode){
		this.mPriceText.setText(Integer.toString(price));
		mItemIcon.setTextureRegion(t);
		mItemIcon.setWidth(t.getWidth());
		mItemIcon.setHeight(t.getHeight());

		Log.d("MaxIconWidth and Height", Integer.toString(maxIconWidth)+ " " +Integer.toString(maxIconHeight));
		Log.d("TextureWidth and Height", Float.toString(t.getWidth())+ " " +Float.toString(t.getHeight()));

		// An icon that fits keeps scale 1, whatever the previous item needed.
		mItemIcon.setScale(1);

		// Only the longer side is checked. For example, a 200x100 texture with maxIconWidth 100
		// gets scale 100/200 = 0.5.
		if(t.getWidth()>t.getHeight()&&t.getWidth()>maxIconWidth){

			float scale = (float) maxIconWidth / (float)t.getWidth();
			Log.d("Heightscale", Float.toString(scale));
			mItemIcon.setScale(scale);



		}else if(t.getHeight() > t.getWidth() && t.getHeight() >maxIconHeight ){
			float scale = (float) maxIconHeight / (float)t.getHeight();
			Log.d("Widthscale", Float.toString(scale));
			mItemIcon.setScale(scale);
		}else if(t.getWidth()== t.getHeight()&& t.getWidth() > maxIconWidth){
			float scale = (float) maxIconHeight / (float)t.getHeight();
			mItemIcon.setScale(scale);



		}

		Log.d("IconWidth and Height", Float.toString(mItemIcon.getWidth())+ " " +Float.toString(mItemIcon.getHeight()));
		// The scale is read back from X. The offsets are half the scaled size, so subtracting them
		// from the slot's center centers the icon.
		float scale = mItemIcon.getScaleX();
		float xoffset = (mItemIcon.getWidth()*scale)/2f;
		float yoffset = (mItemIcon.getHeight()*scale)/2f;


		Log.d("scale", Float.toString(scale));
		Log.d("xoffset", Float.toString(xoffset));
		Log.d("yoffset", Float.toString(yoffset));


		// Dress groups get extra shifts of (-25,-30), the inner dress (-20,-28), TUZKIHAT none,
		// and every other group (-12,-12). For example, with a 120 px wide slot and a 100 px icon
		// at scale 1, the default x is 60 - 50 - 12 = -2.
		if(nm.getmGroupId() == Configuration.ITEMGROUPS.DRESSOUTER.mId 
				|| nm.getmGroupId() == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId
				|| nm.getmGroupId() == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
			this.mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xoffset - 25, mItemIconBg.getHeight()/2 - yoffset -30);
		}
		else{
			if(nm.getmGroupId() == Configuration.ITEMGROUPS.DRESSINNER.mId){
				this.mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xoffset - 20, mItemIconBg.getHeight()/2 - yoffset -28);
			}
			else{

				if(nm.getmGroupId() == Configuration.ITEMGROUPS.TUZKIHAT.mId){
					this.mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xoffset, mItemIconBg.getHeight()/2 - yoffset);
				}
				else{
					this.mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xoffset - 12, mItemIconBg.getHeight()/2 - yoffset -12);
				}
			}
		}

		mNornalItem = nm;
		mConfirminfo.setText(text);
		mLeavingMode = leavingMode;
	}

}
