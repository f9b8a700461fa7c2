/*
 * Holds one stream entry for sending over the Android Wear API: a title, text content and a
 * picture Asset. All three fields are final and set only in the constructor, which takes title
 * before content.
 */
package com.dorlavex.mobile.util;

import com.google.android.gms.wearable.Asset;

import java.io.Serializable;

/**
 * Lightweight stream entry that can be sent via Android Wear API
 */
public class WearableStreamEntry implements Serializable {

    private final String content;
    private final String title;
    private final Asset picture;

    public WearableStreamEntry(String title, String content, Asset picture) {
        this.title = title;
        this.content = content;
        this.picture = picture;
    }

    public String getContent() {
        return content;
    }

    public Asset getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }
}
