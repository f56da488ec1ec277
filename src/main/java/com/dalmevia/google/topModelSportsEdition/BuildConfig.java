package com.dalmevia.google.topModelSportsEdition;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
