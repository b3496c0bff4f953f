package com.zendetro.brainoptimizer.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
