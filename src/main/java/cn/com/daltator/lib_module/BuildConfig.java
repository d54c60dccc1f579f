package cn.com.daltator.lib_module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean LOG_DEBUG = false;

  public static final boolean RELEASE = true;

  public static final String HOST = "portal.example";

  public static final String WEB_URL = "https://shopapi.example/%s";

  public static final String API_URL = "https://shopapi.example/";

  public static final String ANGEL_API_URL = "https://portal.example/";

  public static final String SSO_API_URL = "https://login.example/";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "cn.com.daltator.lib_module";

  public static final boolean RECORD_LOG = false;

  // User defined field.
  public static final String TRACK_HOST = "tracking.example";

  // User defined field.
  public static final String API_TRACK_URL = "https://tracking.example/bd-api-tracking/app/reportData";
}
