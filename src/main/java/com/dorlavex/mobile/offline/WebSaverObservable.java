/*
 * Saves a stream entry's web page as a web archive file and reports the file path through an
 * Observable. On subscription, a main-thread worker loads the entry's viewing URL in a new
 * WebView, with JavaScript on and cache preferred over network. A chrome client watches load
 * progress and saves the archive to the path from WebViewSaver.getFilename. The WebView field is
 * shared state: SaveAction creates it, and an unsubscribe cleanup on the main thread destroys it.
 * Any error is turned into a single empty string by onErrorResumeNext.
 */
package com.dorlavex.mobile.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.core.Clock;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import java.io.File;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Each subscription creates a new WebView and stores it in the same field, so a second
 * subscription replaces the reference to the first one's view.
 */
public class WebSaverObservable {


    private final Context context;

    private final StreamEntry streamEntry;

    private final Bus bus;
    /**
     * This field is written only on the main thread: by save through the main-thread worker, and
     * by the cleanup through a main-looper Handler.
     */
    private WebView webView;

    public WebSaverObservable(Context context, Bus bus, StreamEntry streamEntry) {
        this.context = context;
        this.streamEntry = streamEntry;
        this.bus = bus;

    }

    public Observable<String> observable() {

        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {

                // WebView must be created and used on the main thread, so the save is scheduled
                // there. Adding the worker to the subscriber cancels a save that has not yet run
                // if the subscriber unsubscribes first.
                Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                subscriber.add(worker);
                worker.schedule(new SaveAction(subscriber));
            }
        }).unsubscribeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The cleanup is posted to the main looper because doOnUnsubscribe runs on
                        // whichever thread unsubscribes, while WebView calls must happen on the
                        // main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Unsubscribed before the save ever ran: there is no WebView.
                                if (webView == null) {
                                    return;
                                }
                                Ln.d("Cleaning webview");
                                webView.stopLoading();
                                webView.loadUrl("about:blank");
                                webView.stopLoading();
                                webView.onPause();
                                webView.removeAllViews();
                                webView.destroy();
                                // The field is cleared last, after destroy, so a repeated cleanup
                                // stops at the null check instead of touching a destroyed view.
                                webView = null;
                                Ln.d("Finished cleaning webview");
                            }
                        });
                    }
                }).onErrorResumeNext(Observable.just(""));

    }

    /**
     * One flag per load, set when a save starts. Within the first 60 seconds it blocks further
     * saves on later 100% progress calls.
     */
    static class LoadState {

        public boolean isLoaded = false;
    }

    private class SaveAction implements Action0 {
        private final Subscriber<? super String> subscriber;

        public SaveAction(Subscriber<? super String> subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * Only builds the WebView and starts loading. The archive is written later, from the
         * chrome client's progress callback.
         */
        public void save(final StreamEntry streamEntry) {

            Ln.d("UI thread %s ", Thread.currentThread().toString());

            final FeedEntry feedEntry = streamEntry.getFeedEntry();
            Ln.i("Saving entry %s %s", feedEntry.getId(), feedEntry.getTitle());

            // A null URL skips the cookie step below and is passed to loadUrl unchanged.
            final String urlForScreenshot = streamEntry.getFeedEntry().getUrlForViewing();

            final LoadState loadState = new LoadState();

            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            // Cached resources are used when present, even if expired, and the network is used
            // otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // A plain WebViewClient keeps navigation and redirects inside this WebView instead of
            // handing them to another app.
            webView.setWebViewClient(new WebViewClient());

            // This is the start time for the 60-second limit in the chrome client.
            final DateTime startOfLoading = DateTime.now();

            webView.setWebChromeClient(new OnProgressWebChromeClient(loadState, webView, startOfLoading));

            // Delfi hack
            CookieManager cookieManager = CookieManager.getInstance();

            // For URLs containing that host, a cookie is set on its mobile host before loading, so
            // the page request carries it.
            if (streamEntry.getFeedEntry().getUrlForViewing() != null && streamEntry.getFeedEntry().getUrlForViewing().contains("delfi.lt") ) {
                cookieManager.setCookie("m.delfi.lt", "cookiebar=1");
            }

            webView.loadUrl(urlForScreenshot);
        }


        @Override
        public void call() {


            save(streamEntry);

        }


        private class OnProgressWebChromeClient extends WebChromeClient {
            private final LoadState loadState;
            private final WebView webView;
            private final DateTime startOfLoading;

            public OnProgressWebChromeClient(LoadState loadState, WebView webView, DateTime startOfLoading) {
                this.loadState = loadState;
                this.webView = webView;
                this.startOfLoading = startOfLoading;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {


                DateTime now = DateTime.now();
                long secsOfLoading = Clock.getLengthInSeconds(startOfLoading, now);

                Ln.d("Loading step %s", newProgress);

                // Within 60 seconds, a save fires only at progress 100 and only if none has
                // started. For example, at 30 s, progress 80 returns and progress 100 saves. From
                // 60 s on, every progress callback saves, whatever the progress or flag.
                if (secsOfLoading < 60) {
                    // Just in case of some really bad load where progress never reaches maximum

                    if (newProgress < 100 || loadState.isLoaded) {
                        return;
                    }
                }


                Ln.d("Firing saving job %s %s", newProgress, secsOfLoading);
                saveWebArchive(webView, loadState, streamEntry);

            }

            void saveWebArchive(WebView webView, final LoadState loadState, final StreamEntry entry) {
                // The flag is set before writing, so 100% callbacks that arrive meanwhile within
                // the first minute do not start another save.
                loadState.isLoaded = true;

                // This is the same path that WebViewSaver.delete and isOfflineVersionAvailable
                // check, so the archive is found again by entry id.
                String filename = WebViewSaver.getFilename(context, entry.getFeedEntry());


                final FeedEntry feedEntry = entry.getFeedEntry();
                // autoname is false, so filename is taken as the full file path. The callback gets
                // that path, or null on failure.
                webView.saveWebArchive(filename, false, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        // finally runs after every branch, including the returns, so onCompleted
                        // follows each onNext or onError sent from this callback.
                        try {
                            if (value == null) {

                                Ln.e("Could not save entry %s %s", feedEntry.getId(), feedEntry.getTitle());
                                subscriber.onError(new RuntimeException("Entry wasn't saved"));
                                return;
                            } else {
                                File file = new File(value);
                                // A non-null path whose file does not exist falls through to the
                                // error below.
                                if (file.exists()) {

                                    Ln.d("File saved and exists %s", file);
                                    Ln.i("Saved entry %s %s %s", feedEntry.getId(), feedEntry.getTitle(), value);
                                    subscriber.onNext(value);
                                    return;
                                }
                            }
                            subscriber.onError(new RuntimeException("Entry wasn't saved"));
                        } finally {
                            Ln.d("Finished up %s", feedEntry.getId());
                            subscriber.onCompleted();
                        }

                    }
                });

            }
        }
    }
}
