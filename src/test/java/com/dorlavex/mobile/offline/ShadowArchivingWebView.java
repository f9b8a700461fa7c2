/*
 * Replaces the web engine under Robolectric for every WebView. loadUrl records the URL through the
 * parent shadow. For any page not starting with "about:", it then posts a progress of 100 to the
 * chrome client on the main looper. saveWebArchive treats basename as the full file path and
 * writes a short MIME header naming the last loaded URL. It answers that path, or null on failure.
 * failSaves is static, so it affects every instance and stays set until a test clears it.
 */
package com.dorlavex.mobile.offline;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the web engine, which the host lacks: a loaded page reports full progress to the
 * chrome client, and saving a web archive writes the file and answers its path, as the engine
 * does, or null while {@link #failSaves} is set.
 */
@Implements(WebView.class)
public class ShadowArchivingWebView extends ShadowWebView {

    /**
     * volatile, so a value set on the test thread is seen on whichever thread calls
     * saveWebArchive.
     */
    public static volatile boolean failSaves;

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        // about: pages get no progress callback, so loading about:blank never looks like a
        // finished page.
        if (!url.startsWith("about:")) {
            // Posting rather than calling directly delivers the progress after loadUrl returns.
            // Tests only see it once the main looper idles.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The client is read when the posted task runs, so a client set after loadUrl
                // still gets the call. With none set, nothing happens.
                if (getWebChromeClient() != null) {
                    getWebChromeClient().onProgressChanged(webView, 100);
                }
            });
        }
    }

    @Implementation
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        if (failSaves) {
            callback.onReceiveValue(null);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(basename)) {
            // The file holds only headers and no page body. The Content-Location is the URL most
            // recently passed to loadUrl.
            out.write(("MIME-Version: 1.0\r\nContent-Location: " + getLastLoadedUrl() + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write answers null, exactly as failSaves does.
            callback.onReceiveValue(null);
            return;
        }
        callback.onReceiveValue(basename);
    }
}
