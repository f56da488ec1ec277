package com.dalmevia.google.topModelSportsEdition;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the game's activity: the engine's BaseGameActivity, which TopModelActivity extends.
 */
public abstract class BaseExample extends BaseGameActivity {
}
