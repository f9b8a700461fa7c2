/*
 * Shows a stored stream entry in a web view fragment inside a toolbar activity, as the fallback
 * when no custom tab can be opened. The entry id arrives as an intent extra and is looked up in
 * the local repository, and the activity finishes when no entry is found. The options menu opens
 * the entry's URL in a browser or bookmarks it for the active user. Back presses go to the web
 * view before the activity.
 */
package com.dorlavex.mobile.stream.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.entryview.StreamEntryWebViewFragment;
import com.dorlavex.mobile.stream.entryview.WebViewBackHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;

import javax.inject.Inject;

import rx.functions.Action1;

public class BackupWebViewActivity extends DorlavexFragmentActivity {

    @Inject
    RxExceptionHandler exceptionHandlerFactory;
    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject
    ActiveTokenProvider activeTokenProvider;

    /**
     * Set in onCreate once the lookup succeeds, and read by the menu handlers.
     */
    private StreamEntry streamEntry;

    private WebViewBackHandler webViewBackHandler = new WebViewBackHandler();

    public static Intent buildIntent(Context context, String entryId) {
        Intent intent = new Intent(context, BackupWebViewActivity.class);
        intent.putExtra("entryId", entryId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String entryId = getIntent().getStringExtra("entryId");
        // isFromDeepLink defaults to false; buildIntent sets only the entry id.
        final boolean isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);

        // The loading title shows until the entry is found and its own title replaces it.
        setTitle(R.string.deeplink_loading);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Optional<StreamEntry> streamEntryOptional = localStreamEntryRepository.findOneByEntryId(entryId);
        if (!streamEntryOptional.isPresent()) {
            Warns.w("Stream entry id not available");
            finish();
            return;
        }
        streamEntry = streamEntryOptional.get();
        setTitle(streamEntry.getFeedEntry().getTitle());

        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy, and the deep-link event would be counted twice.
        if (savedInstanceState != null) {
            return;
        }

        if (isFromDeepLink) {
            bus.post(TrackingEvent.create("StreamEntryOpenedFromDeepLink")
              .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
              .putStreamEntryProperties(streamEntry)
              .build());
        }

        addFragment(R.id.container, StreamEntryWebViewFragment.createFragmentForNavigation(entryId));
    }

    @Override
    public boolean isParentNavigationFromBackButtonEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.entryview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.open_in_browser) {
            bus.post(TrackingEvent.create("StreamEntryOpenedInBrowser")
              .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
              .build());

            // The entry's viewing URL goes to whatever app handles ACTION_VIEW, and returning true
            // marks the item handled.
            String url = streamEntry.getFeedEntry().getUrlForViewing();
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_item_bookmark_entry) {
            // The bookmark is posted only after the active token arrives, and errors go to the
            // shared handler. This branch does not return, so the item also reaches super.
            activeTokenProvider.activeToken().subscribe(new Action1<ActiveToken>() {
                @Override
                public void call(ActiveToken activeToken) {
                bus.post(new BookmarkCreateEvent(
                  activeToken.user,
                  streamEntry,
                  true)
                );
                }
            }, exceptionHandlerFactory.getHandler());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A true result means the web view handled the press, so the activity stays open.
        if (webViewBackHandler.back(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_with_toolbar_no_drawer;
    }
}
