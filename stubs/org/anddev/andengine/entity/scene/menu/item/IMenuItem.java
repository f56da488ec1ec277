/* Stand-in for the AndEngine (GLES1) engine: an item of a MenuScene. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IMenuItem extends IEntity, ITouchArea {

	public int getID();

	public void onSelected();

	public void onUnselected();
}
