/*
 * Declares the one call that every view must answer: finish.
 */
package com.lge.media.thinqalexaloginmanager;

public interface BaseView {

    void finish();
}
