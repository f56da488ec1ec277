// Stand-in for AndEngine's Sound: keeps how often it was played; makes no sound.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		this.mPlayCount++;
	}
}
