/*
 * Lists three speaker kinds as plain constants carrying no data.
 */
package com.lge.media.thinqalexaloginmanager;

public enum SpeakerType {
    SOUNDBAR,
    XBOOM,
    TONE_FREE
}
