package com.yh.hyzb.uc;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
