package cn.com.daltator.lib_common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.daltator.lib_common";
  public static final String BUILD_TYPE = "release";

  public static final boolean RELEASE = Boolean.parseBoolean("true");
  // 记录日志
  public static final boolean RECORD_LOG = Boolean.parseBoolean("false");

  // 显示日志
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String ANGEL_API_URL = "https://portal.example/";
  public static final String WEB_URL = "https://shop.example/%s";
  public static final String SSO_API_URL = "https://login.example/";
  public static final String API_TRACK_URL = "https://stats.example/bd-api-tracking/app/reportData";
    public static final String HOST = "portal.example";
    public static final String TRACK_HOST = "stats.example";
    public static final String API_URL = "https://shop.example/";
}
