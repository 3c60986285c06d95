/*
 * Declares what a presenter offers: bind or unbind a service against a Context, and release.
 */
package com.lge.media.thinqalexaloginmanager;

import android.content.Context;

public interface BasePresenter {

    void bindService(Context context);

    void unbindService(Context context);

    void release();
}
