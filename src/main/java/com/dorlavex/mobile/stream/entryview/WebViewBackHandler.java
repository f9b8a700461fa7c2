/*
 * Moves the activity's web view one page back in its history; returns true only when it did, and
 * false for a null activity, no web view, or no history.
 */
package com.dorlavex.mobile.stream.entryview;

import android.app.Activity;
import android.webkit.WebView;

import com.dorlavex.mobile.R;

public class WebViewBackHandler {

    public boolean back(Activity activity) {
        if (activity == null) {
            return false;
        }

        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }
}
