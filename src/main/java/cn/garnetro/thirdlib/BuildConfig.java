package cn.garnetro.thirdlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.garnetro.thirdlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  @Deprecated
  public static final String DEPRECATED_APPLICATION_ID = "cn.garnetro.thirdlib";
}
