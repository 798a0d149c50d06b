package com.cymerex.imeirepair;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
