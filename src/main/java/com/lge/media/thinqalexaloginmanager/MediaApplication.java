/*
 * Application subclass that only calls the platform onCreate; it implements LifecycleObserver but
 * registers no callbacks.
 */
package com.lge.media.thinqalexaloginmanager;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

public class MediaApplication extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
