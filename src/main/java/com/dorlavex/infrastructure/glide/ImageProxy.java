/*
 * Builds a resizing-proxy URL by placing a size segment after the proxy base and then the original
 * URL as already-encoded path text; a null or empty original gives an empty string.
 */
package com.dorlavex.infrastructure.glide;

import android.net.Uri;

import com.google.common.base.Strings;

public class ImageProxy {

    static String getUrl(String originalUrl, int width, int height) {
        if (Strings.isNullOrEmpty(originalUrl)) {
            return "";
        }

        Uri.Builder builder = Uri.parse("https://imageproxy.newsreader.example/").buildUpon();

        // Only positive sizes count: (300, 0) gives "300x", (0, 300) gives "x300", and (0, 0) adds
        // no segment.
        if (width > 0 && height > 0) {
            builder = builder.appendPath(width + "x" + height);
        } else if (width > 0) {
            builder = builder.appendPath(width + "x");
        } else if (height > 0) {
            builder = builder.appendPath("x" + height);
        }

        return builder
                .appendEncodedPath(originalUrl)
                .build()
                .toString();
    }
}
