package com.appsflyer;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ReflectionAccessFilter;

import java.lang.reflect.AccessibleObject;
import java.util.Map;

import ObreFen.SdkConfig;
import reflect.ReflectionAccessor;

/** The app's JSON mapper (Gson); init hands the application to the SDK settings. */
public class JsonMapper {
    /** The fields and constructors of the app's model classes are opened by ReflectionAccessor. */
    private static final Gson GSON = new GsonBuilder().addReflectionAccessFilter(type -> {
        if (type.getClassLoader() == null) {
            return ReflectionAccessFilter.FilterResult.INDECISIVE;
        }
        ReflectionAccessor accessor = ReflectionAccessor.getInstance();
        for (AccessibleObject field : type.getDeclaredFields()) {
            accessor.makeAccessible(field);
        }
        for (AccessibleObject constructor : type.getDeclaredConstructors()) {
            accessor.makeAccessible(constructor);
        }
        return ReflectionAccessFilter.FilterResult.ALLOW;
    }).create();

    public static void init(Application application, Map<String, String> config) {
        SdkConfig.setContext(application);
    }

    public static Gson getGson() {
        return GSON;
    }
}
