package com.elvobex.app;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("false");
  public static final String applicationId = "com.elvobex.wallpaperacg";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 5;
  public static final String versionName = "1.0.5";
}
