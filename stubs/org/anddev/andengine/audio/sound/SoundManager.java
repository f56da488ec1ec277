// Stand-in for AndEngine's SoundManager: only passed along to SoundFactory.
package org.anddev.andengine.audio.sound;

public class SoundManager {
	public SoundManager() {
	}
}
