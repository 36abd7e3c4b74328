package com.draralix.fastfinger;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
