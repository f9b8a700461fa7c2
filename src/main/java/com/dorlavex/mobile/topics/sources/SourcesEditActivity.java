/*
 * Hosts SourcesEditFragment and gives it the SourceOrigin built from the intent's user and tags
 * extras. It opens FeedSearchFragment over the list, either from the add-feed menu item or when
 * asked through CanShowSearchActivity. When the feed subscribe and unsubscribe events arrive, it
 * posts a tracking event and shows a short toast.
 */
package com.dorlavex.mobile.topics.sources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.topics.events.FeedSubscribedEvent;
import com.dorlavex.mobile.topics.events.FeedUnsubscribedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class SourcesEditActivity extends DorlavexFragmentActivity implements CanShowSearchActivity,
        CanSupplySourceOrigin {

    @Inject SourceOriginFactory sourceOriginFactory;

    /**
     * Starts as NULL_ORIGIN, so getSourceOrigin never returns null even before onCreate assigns
     * the real origin.
     */
    private SourceOrigin sourceOrigin = SourceOriginFactory.NULL_ORIGIN;

    /**
     * The "user" and "tags" keys must match the ones onCreate reads. Both values go in as
     * Serializable extras and come back out through getSerializableExtra.
     */
    public static Intent buildIntent(Context context, User user, ArrayList<Tag> tags) {
        Intent intent = new Intent(context, SourcesEditActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("tags", tags);

        return intent;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_with_toolbar_no_drawer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the factory is used in either branch below.
        Injector.inject(this);

        if (getIntent() != null) {
            User user = (User) getIntent().getSerializableExtra("user");
            //noinspection unchecked
            ArrayList<Tag> tags = (ArrayList<Tag>) getIntent().getSerializableExtra("tags");
            // The fragment reads this through getSourceOrigin in its own onCreate, so it must be
            // assigned before the fragment is created; a restored fragment is created in
            // super.onCreate below.
            sourceOrigin = sourceOriginFactory.createUserOrigin(user, tags);
        } else {
            // Used only when there is no intent; it takes no user or tags.
            sourceOrigin = sourceOriginFactory.createUserOrigin();
        }

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.menu_label_sources);
            // The up arrow is shown as a done icon, and pressing it finishes the activity.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_done_white_24dp);
        }

        // After recreation the fragment manager restores the retained fragment, so adding it again
        // would put a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_minus_toolbar, SourcesEditFragment.buildFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.topic_edit_menu, menu);
        // The menu resource is shared with the topic editor. Only add-feed is handled here, so
        // rename and delete are hidden.
        menu.findItem(R.id.topic_edit_menu_rename).setVisible(false);
        menu.findItem(R.id.topic_edit_menu_delete).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Finishes the activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            case R.id.topic_edit_menu_add_feed:
                showFeedSearchFragment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds the search fragment on top of the list in the same container and puts it on the back
     * stack, so Back pops it and shows the list again.
     */
    private void showFeedSearchFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_minus_toolbar, FeedSearchFragment.buildFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showSearch() {
        showFeedSearchFragment();
    }

    /**
     * Records the subscription under the SOURCES category with the feed's properties, then shows
     * the feed title in a formatted toast.
     */
    @Subscribe
    public void on(FeedSubscribedEvent event) {
        Feed feed = event.getFeed();
        bus.post(TrackingEvent.create("FeedSubscribed")
                .setCategory(TrackingEvent.Category.SOURCES)
                .putFeedProperties(feed)
                .build());
        Toast.makeText(this, String.format(getResources().getString(R.string.flash_topic_source_subscribed),
                       feed.getTitle()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the subscribe handler with the unsubscribe event name and message.
     */
    @Subscribe
    public void on(FeedUnsubscribedEvent event) {
        Feed feed = event.getFeed();
        bus.post(TrackingEvent.create("FeedUnsubscribed")
                .setCategory(TrackingEvent.Category.SOURCES)
                .putFeedProperties(feed)
                .build());
        Toast.makeText(this, String.format(getResources().getString(R.string.flash_topic_source_unsubscribed),
                       feed.getTitle()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public SourceOrigin getSourceOrigin() {
        return sourceOrigin;
    }
}
