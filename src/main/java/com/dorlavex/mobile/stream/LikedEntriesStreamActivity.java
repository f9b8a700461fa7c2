/*
 * Concrete stream screen for liked entries. onCreate builds the liked-entries stream source before
 * the base class runs, titles the screen and adds a StreamCardsFragment on first creation. The
 * on(...) overrides only add @Subscribe so the inherited handlers receive bus events.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.squareup.otto.Subscribe;

public class LikedEntriesStreamActivity extends GeneralStreamActivity {
    private StreamSource streamSource;

    public static Intent buildIntent(Context context) {
        return new Intent(context, LikedEntriesStreamActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resolved before super.onCreate so getStreamSource is non-null during the base setup and
        // anything it triggers.
        StreamSourceFactory streamSourceFactory = Injector.resolve(StreamSourceFactory.class);
        streamSource = streamSourceFactory.createLikedEntriesStreamSource();

        super.onCreate(savedInstanceState);

        StreamCardsFragment likedEntriesFragment = StreamCardsFragment.createFragment();
        // If the activity is restored, fragments will be restored on top. Otherwise, create a new fragment
        setTitle(getResources().getString(R.string.menu_liked_entries_label));
        if (savedInstanceState == null) {
            addFragment(R.id.container, likedEntriesFragment);
        }
    }

    @Override
    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is not on the back stack, so Back leaves the screen instead of removing the
        // fragment.
        ft.add(containerViewId, fragment).disallowAddToBackStack().commit();
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

    @Override
    @Subscribe
    public void on(BookmarkEntryMenuPressedEvent event) {
        super.on(event);
    }

    @Override
    @Subscribe
    public void on(BookmarkCountChangedEvent event) {
        super.on(event);
    }

    @Override
    @Subscribe
    public void on(ShowSimilarArticlesEvent event) {
        super.on(event);
    }

    @Override
    public String getTrackingLabel() {
        // Tracking label reported for this screen.
        return "liked_entries";
    }
}
