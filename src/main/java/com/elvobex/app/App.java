package com.elvobex.app;

import android.app.Application;
import android.content.Context;

import com.elvobex.app.model.MyObjectBox;

import io.objectbox.BoxStore;

public class App extends Application {
    private static App instance;
    private static BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Built when first asked for, so that the jobs without alarms run where ObjectBox has no native
     * library.
     */
    public static synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(instance).build();
        }
        return boxStore;
    }
}
