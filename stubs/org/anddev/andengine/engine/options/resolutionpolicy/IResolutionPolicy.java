/* Stand-in for the AndEngine (GLES1) engine: how the render surface is sized. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
