package com.ixtavik.yaguplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixtavik.yaguplayer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.165387595";
}
