package com.obvefen.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final boolean LOG_DEBUG= Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obvefen.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "obvefen";
  public static final int VERSION_CODE =213;
  public static final String VERSION_NAME = "3.0.5";
    public static final String ENTRANCE = FLAVOR;

    public static final String HTTPDEBUG="http://debug.example";

    public static final String HTTPREALSE="https://service.example";
    public static final String PLATFORM="obvefen";
}
