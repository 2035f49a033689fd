package com.miribex.PhotoFeeling;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
