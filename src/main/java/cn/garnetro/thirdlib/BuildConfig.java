package cn.garnetro.thirdlib;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "cn.garnetro.thirdlib";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 2;
  public static final String versionName = "1.1";
  @Deprecated
  public static final String applicationIdLegacy = "cn.garnetro.thirdlib";
}
