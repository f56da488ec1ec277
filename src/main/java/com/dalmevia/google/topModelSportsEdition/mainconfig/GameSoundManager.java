/*
 * Loads short sound effects from assets under mfx/ into a key-to-Sound table for later lookup;
 * unlike the music manager, it plays nothing itself.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class GameSoundManager {
	
	private Engine engine;
	private Context context;
	private Hashtable<String, Sound> soundsTable;
	
	public GameSoundManager(Engine engine, Context context) {
		this.soundsTable = new Hashtable<String, Sound>();
		this.engine = engine;
		this.context = context;
		
		SoundFactory.setAssetBasePath("mfx/");
	}
	
	public Sound getSound(String key) {
		return this.soundsTable.get(key);
	}
	
	/**
	 * Returns false and leaves the table untouched if loading throws; a repeated key replaces the
	 * earlier Sound, and getSound returns null for keys never added.
	 */
	public boolean addSound(String key, String filename) {
		Sound sound;
		
		try {
			sound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.context, filename);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			return false;
		}
		
		this.soundsTable.put(key, sound);
		
		return true;
	}
	
}
