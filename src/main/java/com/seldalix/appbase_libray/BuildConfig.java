package com.seldalix.appbase_libray;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.seldalix.appbase_libray";
  public static final String BUILD_TYPE = "release";
  // Fields from build type: release
  public static final String huanxiang = "https://portal.example/";
  public static final String basehost = "https://portal.example/api";
  public static final int APP_MODE = 1;
  public static final boolean LOG_DEBUG = true;
  public static final boolean IS_HTTPS = true;
  public static final String RegistURL = "https://portal.example/notify/agreement";
  public static final String EIRURL = "https://eir.terminal.example:8082/app/impcnt/?union_open_id=";
  public static final String H5URL = "https://portal.example/app-h5/";
  public static final String CHECKBOX = "https://eir.terminal.example:8082/app/cntexam/?union_open_id=";
}
