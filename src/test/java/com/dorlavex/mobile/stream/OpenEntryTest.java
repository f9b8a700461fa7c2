/*
 * Taps the ferry card and checks which screen, or which browser intent, the app starts. Online
 * with no custom-tabs browser, the story opens in BackupWebViewActivity. With such a browser it
 * goes to that browser's package. Offline, a page saved under WebViewSaver's filename opens in the
 * web view; without one, the stored article body is shown. tapAndOpen loads the stream, switches
 * connectivity, taps the card, then builds whichever activity the app asked for.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity;
import com.dorlavex.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 12: a tapped card opens its story in a custom tab when a browser offers the service, else in
 * the app's web view; offline, in the page saved on the device, else as the stored article body.
 */
public class OpenEntryTest extends StreamTestCase {

    private static final String FERRY = "Harbour city opens its new ferry line";
    private static final String FERRY_URL = "https://world.newsreader.example/articles/entry-world-1";

    @Test
    public void withoutACustomTabsBrowserTheStoryOpensInTheWebView() {
        token = signInStoredUser("web-view@example.com");
        // No custom-tabs browser is installed here, so the app falls back to its own web view.
        BackupWebViewActivity article = tapAndOpen(BackupWebViewActivity.class);
        WebView webView = article.findViewById(R.id.webView1);
        // The web view loads the story's URL, and the screen takes the story title.
        assertEquals(FERRY_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(FERRY, article.getTitle());
    }

    @Test
    public void aBrowserOfferingCustomTabsOpensTheStoryInATab() {
        token = signInStoredUser("custom-tab@example.com");
        // With such a browser installed, the tap starts an intent aimed at its package rather than
        // an app screen.
        installCustomTabsBrowser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        card(list, FERRY).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(Uri.parse(FERRY_URL), tab.getData());
        // The session extra marks a custom-tabs intent, as opposed to a plain view intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void offlineTheStoryOpensAsItsStoredArticleBody() {
        token = signInStoredUser("article-body@example.com");
        // Offline with nothing saved for the entry, the stored article body is shown.
        ArticleBodyEntryViewActivity article = tapAndOpen(ArticleBodyEntryViewActivity.class, false);
        TextView body = article.findViewById(R.id.text_article_body);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(body.getText().toString().contains("The full made-up text of the story"));
        // The empty state stays hidden when a body is available.
        assertEquals(View.GONE, article.findViewById(R.id.empty_state).getVisibility());
    }

    @Test
    public void offlineASavedPageOpensFromTheDevice() throws Exception {
        token = signInStoredUser("saved-page@example.com");
        // Written at the path WebViewSaver gives for this entry, which is where the app looks for
        // a saved page.
        File saved = new File(WebViewSaver.getFilename(RuntimeEnvironment.getApplication(), "entry-world-1"));
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write("<html><body>Saved ferry story</body></html>".getBytes("UTF-8"));
        }
        BackupWebViewActivity article = tapAndOpen(BackupWebViewActivity.class, false);
        WebView webView = article.findViewById(R.id.webView1);
        // The saved page loads by its file URL, as File.toURI gives it.
        assertEquals(saved.toURI().toURL().toString(), shadowOf(webView).getLastLoadedUrl());
    }

    private <T extends android.app.Activity> T tapAndOpen(Class<T> screen) {
        return tapAndOpen(screen, true);
    }

    /** Opens the main stream, goes online or offline, taps the ferry story and opens what it starts. */
    private <T extends android.app.Activity> T tapAndOpen(Class<T> screen, boolean online) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        // Connectivity changes only after the cards are loaded, so the stream was fetched online
        // and only the tap sees the new state.
        setOnline(online);
        card(list, FERRY).performClick();
        // The start happens asynchronously. Peeking waits without consuming;
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the app chose a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
