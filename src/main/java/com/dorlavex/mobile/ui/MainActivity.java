package com.dorlavex.mobile.ui;

import android.content.Context;
import android.content.Intent;

import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.stream.TopStreamActivity;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.squareup.otto.Subscribe;

/**
 * The app's main screen: the top stream with the topics drawer.
 */
public class MainActivity extends TopStreamActivity {

    /**
     * Brings an existing main screen to the front instead of stacking another one.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Starts the main screen as the only screen of a new task, also from a non-activity context.
     */
    public static Intent buildClearingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    // Otto finds only the methods declared on the registered class itself, so the stream
    // handlers are declared again here.

    @Subscribe
    @Override
    public void on(BookmarkEntryMenuPressedEvent event) {
        super.on(event);
    }

    @Subscribe
    @Override
    public void on(BookmarkCountChangedEvent event) {
        super.on(event);
    }

    @Subscribe
    @Override
    public void on(ShowSimilarArticlesEvent event) {
        super.on(event);
    }
}
