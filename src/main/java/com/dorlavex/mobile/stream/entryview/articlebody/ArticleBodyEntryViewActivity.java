/*
 * Screen that shows one stream entry's article body. buildIntent stores the entry id under
 * "entryId", and onCreate reads it back under the same key. onCreate looks the entry up in the
 * injected repository to set the title, and on a fresh start it adds the body fragment for that id
 * to R.id.container.
 */
package com.dorlavex.mobile.stream.entryview.articlebody;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;

import javax.inject.Inject;

public class ArticleBodyEntryViewActivity extends DorlavexFragmentActivity {

    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    private StreamEntry streamEntry;

    public static Intent buildIntent(Context context, String entityId) {
        Intent intent = new Intent(context, ArticleBodyEntryViewActivity.class);
        // The key must match the one read in onCreate, or the lookup gets a null id.
        intent.putExtra("entryId", entityId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entryId = getIntent().getStringExtra("entryId");
        // Placeholder title, which stays if the lookup below fails.
        setTitle(R.string.deeplink_loading);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Optional<StreamEntry> maybeStreamEntry = localStreamEntryRepository.findOneByEntryId(entryId);
        if (maybeStreamEntry.isPresent()) {
            streamEntry = maybeStreamEntry.get();
            setTitle(streamEntry.getFeedEntry().getTitle());
        } else {
            Warns.w("Stream entry id not available");
            // Returning here adds no fragment, so the screen keeps only the loading title and an
            // empty container.
            return;
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        addFragment(R.id.container, ArticleBodyEntryViewFragment.createFragmentForNavigation(entryId));
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_with_toolbar_no_drawer;
    }

}
