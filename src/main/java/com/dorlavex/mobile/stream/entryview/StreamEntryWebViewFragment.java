/*
 * Shows one stream entry in a web view, loading either the live page or a locally saved copy. The
 * entry id travels in the arguments set by createFragmentForNavigation. onCreateView injects
 * dependencies and binds views; onViewCreated then looks the entry up, configures the web view and
 * hands it to a PageLoader chosen by current connectivity. Load errors from the web view client
 * and a missing offline copy both end in showErrorMessage, whose headline depends on whether the
 * device is online. onDestroy tears the web view down explicitly.
 */
package com.dorlavex.mobile.stream.entryview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.google.common.base.Optional;
import com.google.common.io.Files;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;

public class StreamEntryWebViewFragment extends Fragment {

    @BindView(R.id.webView1)
    ObservableWebView webView;

    @BindView(R.id.stream_single_entry_layout)
    FrameLayout frameLayout;
    /**
     * Looked up in the hosting activity, not in this fragment's layout, and null when the activity
     * has no such button.
     */
    FloatingActionButton floatingShareButton;
    @Inject
    Bus bus;
    @Inject
    Connectivity connectivity;
    @Inject
    Context context;
    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @BindView(R.id.web_view_error_screen)
    LinearLayout webViewErrorScreen;

    /**
     * Belongs to the activity toolbar, so it is found through the activity rather than bound from
     * this layout.
     */
    ProgressBar webViewProgressBar;
    /**
     * Set only after the repository lookup succeeds; stays null for an unknown id.
     */
    private StreamEntry streamEntry;

    /**
     * Stores the id under the same key that onViewCreated reads; a fragment built with the bare
     * constructor has no arguments for it to read.
     */
    public static StreamEntryWebViewFragment createFragmentForNavigation(String id) {
        StreamEntryWebViewFragment fragment = new StreamEntryWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stream_entry_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ln.d("onCreateView");

        // Must run before onViewCreated, which uses the repository, connectivity and context
        // fields.
        Injector.inject(this);

        View view = getActivity().getLayoutInflater().inflate(R.layout.stream_single_entry_webview_fragment, container, false);
        ButterKnife.bind(this, view);
        webViewProgressBar = (ProgressBar) getActivity().findViewById(R.id.toolbar_progress_bar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Ln.d("onViewCreated");
        // Looked up in the local repository, so only entries already stored on the device can be
        // shown.
        String streamEntryId = getArguments().getString("stream_entry_id");

        Optional<StreamEntry> streamEntryOptional = localStreamEntryRepository.findOneByEntryId(streamEntryId);

        // An unknown id leaves the web view blank: no settings are applied, no loader runs and the
        // progress bar is not touched.
        if (!streamEntryOptional.isPresent()) {
            Warns.w("Stream entry id not available");
            return;
        }

        streamEntry = streamEntryOptional.get();

        // Progress is shown from the start, and the error screen is hidden in case it was left
        // visible.
        webViewProgressBar.setVisibility(View.VISIBLE);
        webViewErrorScreen.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        // Cached resources are used even when stale, and the network only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // enables zooming
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new ExtendedWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; below 100 the bar is re-shown only if it was made
                // invisible here, and 100 hides it with INVISIBLE, which keeps its layout space.
                if (progress < 100) {
                    if (webViewProgressBar.getVisibility() == ProgressBar.INVISIBLE) {
                        webViewProgressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    return;
                }

                webViewProgressBar.setVisibility(ProgressBar.INVISIBLE);
            }
        });

        // Cookies are set before loading starts, so the first request for those hosts already
        // carries them.
        CookieManager cookieManager = CookieManager.getInstance();
        // marks the cookie bar as dismissed on delfi.lt pages
        if (streamEntry.getFeedEntry().getUrlForViewing() != null && streamEntry.getFeedEntry().getUrlForViewing().contains("delfi.lt")) {
            cookieManager.setCookie("m.delfi.lt", "cookiebar=1");
            cookieManager.setCookie("en.delfi.lt", "cookiebar=1");
            cookieManager.setCookie("m.en.delfi.lt", "cookiebar=1");
        }


        PageLoader pageLoader = getLoader();
        // The scroll callback is attached only when the activity has a share button; otherwise
        // scrolling moves no button.
        floatingShareButton = (FloatingActionButton) getActivity().findViewById(R.id.share_entry_floating);
        if (floatingShareButton != null) {
            webView.setScrollViewCallbacks(new WebViewShareButtonScrollCallback(floatingShareButton, context));
        }

        // Loading starts last, once settings, clients and cookies are in place.
        pageLoader.load(webView, streamEntry);
        Ln.d("onViewCreated end");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Ln.d("onCreate");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        Ln.d("onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Ln.d("[StreamEntryWebViewFragment] onDestroy");
        super.onDestroy();

        // Null when the views were never bound.
        if (webView != null) {
            Ln.d("[StreamEntryWebViewFragment] Clearing web view");

            // Make sure WebView is stopped
            webView.stopLoading();
            // stop javascripts execution
            webView.loadUrl("about:blank");
            // The second stopLoading halts the blank-page load just requested, and onPause pauses
            // the view before teardown.
            webView.stopLoading();
            webView.onPause();

            // The view is detached from its parent before destroy, which is called last.
            if (frameLayout != null) {
                frameLayout.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        Ln.d("onPause");
        super.onPause();
    }

    /**
     * Chosen once per view creation; a connection lost or regained later does not switch the
     * loader for the page already shown.
     */
    public PageLoader getLoader() {
        if (connectivity.isOnline()) {
            return new OnlinePageLoader();
        } else {
            return new OfflinePageLoader();
        }
    }

    /**
     * Show error screen if web page can not be opened.
     */
    private void showErrorMessage(String description) {
        // Called by ExtendedWebViewClient for any reported load error and by the offline loader
        // when no saved copy exists; the headline comes from current connectivity, and the detail
        // is the text passed in.
        webViewErrorScreen.setVisibility(View.VISIBLE);

        TextView errorMessageTextView = (TextView) webViewErrorScreen.findViewById(R.id.web_view_error_message);
        TextView errorDetailTextView = (TextView) webViewErrorScreen.findViewById(R.id.web_view_error_detail);

        String pageOpeningErrorMessage = getPageOpeningErrorMessage();

        errorMessageTextView.setText(pageOpeningErrorMessage);
        errorDetailTextView.setText(description);
    }

    /**
     * Gets the message which informs the user about the error, which occurred while opening the web page.
     * Error message can differ depending on the state of the online connection.
     */
    private String getPageOpeningErrorMessage() {
        String pageOpeningErrorMessage;

        if (!connectivity.isOnline()) {
            pageOpeningErrorMessage = getResources().getString(R.string.web_view_error_message_unavailable_offline);
        } else {
            pageOpeningErrorMessage = getResources().getString(R.string.web_view_error_message_generic);
        }

        return pageOpeningErrorMessage;
    }

    interface PageLoader {
        void load(WebView webView, StreamEntry streamEntry);
    }

    private class ExtendedWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The web view's own error description becomes the detail line under the headline.
            showErrorMessage(description);
        }
    }

    class OnlinePageLoader implements PageLoader {
        @Override
        public void load(WebView webView, StreamEntry streamEntry) {
            webView.loadUrl(streamEntry.getFeedEntry().getUrlForViewing());
        }
    }

    class OfflinePageLoader implements PageLoader {
        @Override
        public void load(WebView webView, StreamEntry streamEntry) {
            try {
                // The saved copy's path is derived by WebViewSaver from the feed entry.
                String filename = WebViewSaver.getFilename(context, streamEntry.getFeedEntry());
                File file = new File(filename);

                // From KitKat on, the file is opened by URL; on older versions its whole content
                // is read into a string and passed as web-archive data with the file path as base
                // URL, which is where memory can run out.
                if (isCompat()) {
                    webView.loadUrl(file.toURL().toString());
                } else {
                    webView.loadDataWithBaseURL(filename, Files.toString(file, Charset.forName("utf-8")), "application/x-webarchive-xml", "UTF-8", null);
                }
            } catch (FileNotFoundException fileNotFoundException) {
                // Reached when the saved copy cannot be found: the user gets both a toast and the
                // inline error screen with the offline-unavailable text.
                Toast.makeText(context, R.string.web_view_error_message_unavailable_offline, Toast.LENGTH_LONG).show();
                Ln.w("Offline version for entry %s %s not found", streamEntry.getFeedEntry().getId(), streamEntry.getFeedEntry().getTitle());

                String errorMessage = getResources().getString(R.string.web_view_error_message_unavailable_offline);
                showErrorMessage(errorMessage);
            } catch (IOException e) {
                // Any other read failure is only logged, leaving the page blank with no error
                // screen.
                Ln.e(e);
            } catch (OutOfMemoryError outOfMemoryError) {
                // Catching this keeps an oversized archive from crashing the fragment; the error
                // is also posted on the bus as a general exception event.
                Toast.makeText(context, R.string.web_archive_could_not_be_loaded, Toast.LENGTH_LONG).show();
                Ln.e(outOfMemoryError);
                bus.post(new GeneralExceptionEvent(outOfMemoryError));
            }
        }
    }

    /**
     * True for API level 19 and above, which selects the file-URL path in OfflinePageLoader.
     */
    public boolean isCompat() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion >= Build.VERSION_CODES.KITKAT;
    }
}
