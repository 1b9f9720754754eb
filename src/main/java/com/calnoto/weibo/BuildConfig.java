package com.calnoto.weibo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
