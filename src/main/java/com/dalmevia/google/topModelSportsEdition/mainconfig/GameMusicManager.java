/*
 * Loads looping background tracks from assets into a key-to-Music table and switches the single
 * track held in Globals.BackgroundMusic. Tracks must be registered with addSound before they can
 * be played. The playback methods call methods on whatever Globals.BackgroundMusic holds, so it
 * must already refer to a Music, and a lookup of an unknown key leaves null there.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;

public class GameMusicManager {
	
	private Engine engine;
	private Context context;
	private Hashtable<String, Music> musicTable;
	
	public GameMusicManager(Engine engine, Context context) {
		this.musicTable = new Hashtable<String, Music>();
		this.engine = engine;
		this.context = context;
		
		// Sets the base path on the static MusicFactory, so every later asset filename, from any
		// caller, is resolved under mfx/.
		MusicFactory.setAssetBasePath("mfx/");
	}
	
	public Music getMusic(String key) {
		return this.musicTable.get(key);
	}
	
	public void playMusic(String key) {
		if (Globals.BackgroundMusic.isPlaying()) {
			Globals.BackgroundMusic.stop();
		}
		
		Globals.BackgroundMusic = this.musicTable.get(key);
		Globals.BackgroundMusic.setLooping(true);
		Globals.BackgroundMusic.play();
	}
	
	public void playMain() {
		// Looks the track up through Globals.MusicManager rather than this instance, and does not
		// stop a track that is already playing.
		Globals.BackgroundMusic = Globals.MusicManager.getMusic("Gameplay");
		Globals.BackgroundMusic.setLooping(true);
		Globals.BackgroundMusic.play(); 
	}
	
	public void stopMusic() {
		Globals.BackgroundMusic.stop();
	}
	
	public boolean addSound(String key, String filename) {
		Music music;
		
		try {
			music = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), this.context, filename);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			return false;
		}
		
		// A repeated key replaces the earlier Music; when loading throws, this line is skipped and
		// the table is unchanged.
		this.musicTable.put(key, music);
		
		return true;
	}
	
}
