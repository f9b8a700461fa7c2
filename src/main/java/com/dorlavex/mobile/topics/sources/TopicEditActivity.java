/*
 * Screen for editing one topic, held as a Tag: it shows the sources editor, offers delete, rename
 * and add-feed actions from the menu, and reacts to feed subscribe and unsubscribe events from the
 * bus. The tag arrives as the serializable "tag" extra and is kept in mTag. Each feed event
 * carrying a tag replaces mTag, writes it back as the activity result and republishes it as
 * TagUpdatedEvent. sourceOrigin is derived from mTag during onCreate and handed out through
 * getSourceOrigin.
 */
package com.dorlavex.mobile.topics.sources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.topics.events.FeedSubscribedEvent;
import com.dorlavex.mobile.topics.events.FeedUnsubscribedEvent;
import com.dorlavex.mobile.topics.events.TagDeletedEvent;
import com.dorlavex.mobile.topics.events.TagUpdatedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicEditActivity extends DorlavexFragmentActivity implements CanShowSearchActivity,
        CanSupplySourceOrigin {

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    TagRepository tagRepository;

    private Tag mTag;

    @Inject
    SourceOriginFactory sourceOriginFactory;
    private SourceOrigin sourceOrigin = SourceOriginFactory.NULL_ORIGIN;

    /**
     * Starts two activities as one stack: the tag's stream below and this editor on top, so Back
     * from the editor lands on the new tag's stream.
     */
    public static void buildAndStartIntentForCreateTag(Context context, Tag tag) {
        Intent showCreatedTag = new Intent(context, TopicEditActivity.class);
        showCreatedTag.putExtra("tag", tag);
        showCreatedTag.putExtra("is_create", true);

        final Intent tagStreamIntent = TagStreamActivity.buildIntentForTag(context, tag);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(tagStreamIntent);
        taskStackBuilder.addNextIntent(showCreatedTag);
        taskStackBuilder.startActivities();
    }

    /**
     * Only builds the intent; the caller chooses how to start it, and "is_create" is false here
     * against true in the create path.
     */
    public static Intent buildIntentForEditTag(Context appContext, Tag tag) {
        Intent intent = new Intent(appContext, TopicEditActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("is_create", false);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is shown as a done icon and simply finishes; any result already set by setTagResult
        // is kept.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        final int itemId = item.getItemId();
        if (itemId == R.id.topic_edit_menu_delete) {
            // Deletion runs only from the positive button; the negative button has a null
            // listener, so it just dismisses the dialog.
            AlertDialog areYouSure = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete_tag_confirm_title))
                    .setMessage(getString(R.string.delete_tag_confirm_message))
                    .setPositiveButton(getString(R.string.delete_button_label),
                            (dialog, which) -> {
                                // deleteTag only starts asynchronous work, so the toast and the
                                // jump to MainActivity happen at once, before the server answers,
                                // and use mTag's current name.
                                deleteTag();
                                Toast.makeText(this, String.format(getString(R.string.topic_deleted_msg),
                                        mTag.getName()), Toast.LENGTH_SHORT).show();
                                startActivity(MainActivity.buildIntent(this));
                            })
                    .setNegativeButton(getString(R.string.cancel_button_label), null)
                    .create();
            areYouSure.show();
            return true;
        } else if (itemId == R.id.topic_edit_menu_rename) {
            EditTopicNameDialog.buildForTag(mTag).show(getSupportFragmentManager(), null);
            return true;
        } else if (item.getItemId() == R.id.topic_edit_menu_add_feed) {
            showFeedSearchFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the search fragment over the existing content and puts it on the back stack, so Back
     * removes it and returns to the sources editor.
     */
    private void showFeedSearchFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_minus_toolbar, FeedSearchFragment.buildFragmentForTag(mTag))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first because sourceOriginFactory is used a few lines below.
        Injector.inject(this);

        if (mTag == null) {
            mTag = (Tag) getIntent().getSerializableExtra("tag");
        }
        // Set before super.onCreate, which creates a restored fragment that reads it.
        sourceOrigin = sourceOriginFactory.createTopicOrigin(mTag);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.edit_topic_title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_done_white_24dp);
        }

        // Only a first launch adds the fragment; on recreation the fragment manager restores it,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_minus_toolbar, SourcesEditFragment.buildFragmentForTag(mTag))
                    .commit();
        }
    }

    /**
     * Gets the active token, then asks the repository to delete mTag for that user's id. The work
     * runs on the io scheduler and the result is observed on the main thread, so bus posts happen
     * there. Errors go to RxExceptionHandler, and then no events are posted.
     */
    private void deleteTag() {
        Ln.d("Preparing to delete tag %s", mTag.getName());

        activeTokenProvider.activeToken()
                .flatMap(activeToken -> tagRepository.deleteTag(activeToken.user.getId(), mTag.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tag -> {
                            Ln.i("Tag was deleted %s", mTag.getName());
                            // Listeners receive the tag emitted by the repository, not mTag; the
                            // tracking event is sent after the deletion event.
                            bus.post(new TagDeletedEvent(tag));
                            bus.post(TrackingEvent.create("TagDeleted")
                                    .setCategory(TrackingEvent.Category.TOPIC)
                                    .putTagProperties(tag).build());
                        },
                        RxExceptionHandler.exceptionHandler());
    }

    @Subscribe
    public void on(FeedSubscribedEvent feedSubscribedEvent) {
        Feed feed = feedSubscribedEvent.getFeed();

        // An event without a tag is ignored entirely: no result, no bus post and no toast.
        if (!feedSubscribedEvent.getTag().isPresent()) {
            return;
        }
        Tag tag = feedSubscribedEvent.getTag().get();

        // Later menu actions and the activity result use the tag carried by the event from this
        // point on.
        mTag = tag;
        setTagResult();
        bus.post(new TagUpdatedEvent(tag));
        bus.post(TrackingEvent.create("TopicFeedSubscribed")
                .setCategory(TrackingEvent.Category.TOPIC)
                .putTagProperties(tag)
                .putFeedProperties(feed).build());
        Toast.makeText(this, String.format(getResources().getString(R.string.flash_topic_source_subscribed),
                feed.getTitle()), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void on(FeedUnsubscribedEvent feedUnsubscribedEvent) {
        Feed feed = feedUnsubscribedEvent.getFeed();

        // Mirrors the subscribed handler and differs only in the tracking name and the toast text.
        if (!feedUnsubscribedEvent.getTag().isPresent()) {
            return;
        }
        Tag tag = feedUnsubscribedEvent.getTag().get();

        mTag = tag;
        setTagResult();
        bus.post(new TagUpdatedEvent(tag));
        bus.post(TrackingEvent.create("TopicFeedUnsubscribed")
                .setCategory(TrackingEvent.Category.TOPIC)
                .putTagProperties(tag)
                .putFeedProperties(feed).build());
        Toast.makeText(this, String.format(getResources().getString(R.string.flash_topic_source_unsubscribed),
                feed.getTitle()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets RESULT_OK with the current mTag under "tag". It runs on every feed change, so the last
     * change before finishing wins.
     */
    private void setTagResult() {
        Intent result = new Intent();
        result.putExtra("tag", mTag);
        this.setResult(RESULT_OK, result);
    }

    @Override
    public void showSearch() {
        showFeedSearchFragment();
    }

    @Override
    public SourceOrigin getSourceOrigin() {
        // This is NULL_ORIGIN until onCreate has run.
        return sourceOrigin;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_with_toolbar_no_drawer;
    }
}
