package com.android.game;

public final class BuildConfig {
    
    public static final String APPLICATION_ID = "com.android.game";
    
    public static final String DEFAULT_CHANNEL = "default";
    
    public static final String BUILD_TYPE = "release";
    
    public static final String AUTO_MODE = "auto";
    
    public static final boolean DEBUG = false;
    
    public static final String FLAVOR = "";
    
    public static final String PROJECT_TAG = "evvalix";
    
    public static final String VERSION = "1.0.151";
    
    public static final String PREFIX = "evvalix-max-";
    
    public static final int VERSION_CODE = 1;
    
    public static final String VERSION_NAME = "1.0.151";
    
    public static final String BLANK_VALUE_A = "";
    
    public static final String BLANK_VALUE_B = "";
    
    public static final int BUILD_NUMBER = 1;
    
    public static final String OFF_MODE = "off";
    
    public static final String BLANK_VALUE_C = "";
    
    public static final String BLANK_VALUE_D = "";
    
    public static final String BLANK_VALUE_E = "";
}
