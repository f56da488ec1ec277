// Stand-in for AndEngine's MusicManager: only passed along to MusicFactory.
package org.anddev.andengine.audio.music;

public class MusicManager {
	public MusicManager() {
	}
}
