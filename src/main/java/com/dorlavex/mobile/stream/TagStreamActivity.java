/*
 * Shows the stream for one tag. The activity reads the tag from the launching Intent and builds a
 * tag-filtered StreamSource before the base class starts, because the base class reads it from
 * getStreamSource. A StreamCardsFragment is added only on a fresh start. The menu opens the topic
 * editor with request code 1. When the editor returns a changed tag, the title is updated and the
 * cards are reloaded only if the tag's set of feed ids changed. An optional flash dialog, passed
 * in the Intent, is shown on the first resume.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.dorlavex.mobile.topics.sources.TopicEditActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

public class TagStreamActivity extends GeneralStreamActivity {

    /**
     * Set once the flash dialog is displayed, so later onResume calls on this instance do not show
     * it again.
     */
    private boolean flashShown;
    private Tag tag;
    private StreamSource streamSource;

    /**
     * The flash title and message are read back in showFlashNotice on resume.
     */
    public static Intent buildIntentForBootstrappedTag(Context context, Tag tag, String title, String flashMessage) {
        Intent intent = new Intent(context, TagStreamActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("FLASH_TITLE", title);
        intent.putExtra("FLASH_MESSAGE", flashMessage);
        return intent;
    }

    public static Intent buildIntentForTag(Context context, Tag tag, Tag currentTag) {
        Intent intent = new Intent(context, TagStreamActivity.class);
        if (tag.equals(currentTag)) {
            // When reopening the tag already on screen, CLEAR_TOP with SINGLE_TOP reuses the
            // existing instance instead of stacking a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("tag", tag);
        return intent;
    }

    public static Intent buildIntentForTag(Context context, Tag tag) {
        Intent intent = new Intent(context, TagStreamActivity.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assumes the launching Intent has extras holding a Tag under "tag", as each builder above
        // provides.
        tag = (Tag) getIntent().getExtras().getSerializable("tag");

        // Create a new stream source with a new filter.
        StreamSourceFactory factory = Injector.resolve(StreamSourceFactory.class);
        // Must be assigned before super.onCreate.
        streamSource = factory.createTagStreamSource(tag);

        super.onCreate(savedInstanceState); // This uses the streamSource
        // Built on every create but only added on a fresh start; after recreation, the fragment
        // manager restores the earlier fragment.
        StreamCardsFragment cards = StreamCardsFragment.createFragment();
        setTitle(tag.getName());

        if (savedInstanceState == null) {
            addFragment(R.id.container, cards);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFlashNotice();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the editor for the current tag and tracks the click; request code 1 is matched in
        // onActivityResult.
        if (item.getItemId() == R.id.menu_edit_topic) {
            Intent intentToEditTopic = TopicEditActivity.buildIntentForEditTag(this, tag);
            startActivityForResult(intentToEditTopic, 1);
            bus.post(TrackingEvent.create("TopicEditActionBarClick")
                                  .setCategory(TrackingEvent.Category.TOPIC)
                                  .putTagProperties(tag)
                                  .build());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tag_stream, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The old tag is still in the field when refreshIfSubscriptionsChanged compares feed ids,
        // so the assignment must come after that call.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Tag changedTag = (Tag) data.getSerializableExtra("tag");
            setTitle(changedTag.getName());
            refreshIfSubscriptionsChanged(changedTag);
            tag = changedTag;
        }
    }

    @Override
    public String getTrackingLabel() {
        // Tags from a prototype are tracked by prototype name; all others share the label
        // "custom".
        if (tag.isFromPrototype()) {
            return tag.getPrototypeName();
        }
        return "custom";
    }

    /**
     * The stream fragment is added without a back-stack entry, so Back leaves the activity instead
     * of first removing the fragment.
     */
    @Override
    public void addFragment(int container, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(container, fragment)
                .disallowAddToBackStack()
                .commit();
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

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

    /*
     * Private
     */

    private void showFlashNotice() {
        // Returns early once shown, so returning to the screen does not reopen the dialog.
        if (flashShown) {
            return;
        }

        String flashMessage = getIntent().getStringExtra("FLASH_MESSAGE");
        String flashTitle = getIntent().getStringExtra("FLASH_TITLE");
        // Shown only when a message is present; the title may be null, giving a dialog without a
        // title.
        if (flashMessage != null) {
            new AlertDialog.Builder(this)
                    .setTitle(flashTitle)
                    .setMessage(flashMessage)
                    .setPositiveButton(R.string.dialog_btn_got_it, (dialog, which) -> dialog.dismiss())
                    .show();
            flashShown = true;
        }
    }

    /**
     * Compares feed ids as sets, so order and duplicates do not matter: old [a, b] and new [b, a,
     * a] are equal and cause no reload.
     */
    private void refreshIfSubscriptionsChanged(Tag changedTag) {
        Set<String> oldIds = new HashSet<>(tag.getFeedIds());
        Set<String> newIds = new HashSet<>(changedTag.getFeedIds());
        if (oldIds.equals(newIds)) {
            return;
        }
        StreamCardsFragment cards = (StreamCardsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment may not be found in the container, in which case nothing is reloaded.
        if (cards == null) return;
        cards.triggerReload();
    }

}
