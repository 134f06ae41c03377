package jp.mideren.HappyKids.HappyKidsUnit;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
