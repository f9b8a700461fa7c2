/*
 * Shows the trending stream. A trending StreamSource is built before the base class starts,
 * because the base class reads it from getStreamSource. A StreamCardsFragment is added only on a
 * fresh start. buildIntent takes no extras, since the source needs no parameters. The bus handlers
 * are re-declared so Otto delivers them here.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.squareup.otto.Subscribe;

public class TrendingStreamActivity extends GeneralStreamActivity {

    private StreamSource streamSource;

    public static Intent buildIntent(Context context) {
        // No extras are needed; onCreate builds the trending source without any input.
        return new Intent(context, TrendingStreamActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StreamSourceFactory factory = Injector.resolve(StreamSourceFactory.class);
        // Assigned before super.onCreate, so the base class finds a source when it calls
        // getStreamSource.
        streamSource = factory.createTrendingStreamSource();

        super.onCreate(savedInstanceState);
        // Built on every create; after recreation, the restored fragment is used and this one is
        // discarded.
        StreamCardsFragment cards = StreamCardsFragment.createFragment();
        setTitle(getResources().getString(R.string.topic_trending));

        // Add the fragment only if it is not already initialized
        // This prevents duplication of the fragment when recreating the activity on configuration changes
        if (savedInstanceState == null) {
            addFragment(R.id.container, cards);
        }
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

    /**
     * Otto does not look for subscribers in superclasses, so each handler is re-annotated here and
     * simply forwards to the base class.
     */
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
