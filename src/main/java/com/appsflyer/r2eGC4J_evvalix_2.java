package com.appsflyer;

import android.app.Application;

import com.google.gson.Gson;

import java.util.Map;

import ObreFen.SdkConfig;

/** The app's JSON mapper (Gson); init hands the application to the SDK settings. */
public class r2eGC4J_evvalix_2 {
    private static final Gson GSON = new Gson();

    public static void init(Application application, Map<String, String> config) {
        SdkConfig.setContext(application);
    }

    public static Gson FA1wQ0L_evvalix() {
        return GSON;
    }
}
