/*
 * Names two screens; MainActivity reads one from an intent extra.
 */
package com.lge.media.thinqalexaloginmanager;

public enum UiType {
    HOME,
    SETTING
}
