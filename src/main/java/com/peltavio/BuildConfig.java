package com.peltavio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nivedita.peltavio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nivedita";
  public static final int VERSION_CODE = 38260310;
  public static final String VERSION_NAME = "38.260310";
  public static final String PROVIDER_AUTHORITY = "com.nivedita.peltavio.content_providers";
}
