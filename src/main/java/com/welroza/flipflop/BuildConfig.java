package com.welroza.flipflop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.4";
  public static final String GOSSIP_DOMAIN = "gossip.broadcast.example";
  public static final boolean USE_DECODER_EXTENSIONS = true;
  public static final String SERVER_DOMAIN = "api.broadcast.example";
  public static final String CONFERENCE_DOMAIN = "conference-dev.broadcast.example";
  public static final String MEDIA_DOMAIN = "media.broadcast.example";
  public static final String LIBRARY_PACKAGE_NAME = "com.welroza.flipflop";
}
