/* Stand-in for the AndEngine (GLES1) engine: what a scene shows behind its entities. Draws nothing. */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}
