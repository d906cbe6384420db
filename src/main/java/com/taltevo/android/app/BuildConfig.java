package com.taltevo.android.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.taltevo.android.kangli";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavorKangLiKShengHuo";
  public static final int VERSION_CODE = 2020062000;
  public static final String VERSION_NAME = "7.5.0";
  public static final String GIT_REVISION = "51ef73d53faf1f1909023645ae8dbe4d5ac03853";
}
