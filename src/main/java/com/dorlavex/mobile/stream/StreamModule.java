/*
 * Declares the Dagger 1 bindings for the stream feature. Each of the four provides methods turns a
 * shared Retrofit RestAdapter into a singleton REST client for one repository interface. The
 * injects list names every class that may receive fields from this object graph.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.stream.cards.StreamCardAddFeedMessageViewHolder;
import com.dorlavex.mobile.stream.cards.StreamCardNoPictureViewHolder;
import com.dorlavex.mobile.stream.cards.StreamCardUpgradeNowOfferMessageViewHolder;
import com.dorlavex.mobile.stream.cards.StreamCardWithPictureViewHolder;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.stream.endless.EndlessRecyclerOnScrollListener;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.entrydb.CleanLocalDatabasePeriodicJob;
import com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository;
import com.dorlavex.mobile.stream.entryview.StreamEntryWebViewFragment;
import com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity;
import com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewFragment;
import com.dorlavex.mobile.stream.sharing.SharedEntriesReceiver;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.stream.viewings.EntryViewingsRepository;
import com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler;
import com.dorlavex.mobile.ui.BottomSheetFragment;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * complete=false is needed because RestAdapter is consumed but not provided here. library=true
 * allows bindings that no listed class uses. A class missing from injects cannot be
 * members-injected through this module.
 */
@dagger.Module(complete = false,
        library = true,
        injects = {
                StreamCardsFragment.class, StreamEntryWebViewFragment.class,
                StreamCardsAdapter.class, ViewedEntriesHandler.class,
                StreamRepository.class, EndlessRecyclerOnScrollListener.class,
                TagStreamActivity.class, TopStreamActivity.class, BookmarkStreamActivity.class,
                StreamSourceFactory.class, EntryIdsStreamActivity.class,
                CachingLocalStreamEntryRepositoryDecorator.class,
                SharedEntriesReceiver.class,
                BackupWebViewActivity.class,
                CleanLocalDatabasePeriodicJob.class,
                StorLocalStreamEntryRepository.class,
                ArticleBodyEntryViewActivity.class,
                LikedEntriesStreamActivity.class,
                TrendingStreamActivity.class,
                ArticleBodyEntryViewFragment.class,
                BottomSheetFragment.class,
                StreamCardNoPictureViewHolder.class,
                StreamCardWithPictureViewHolder.class,
                StreamCardAddFeedMessageViewHolder.class,
                StreamCardUpgradeNowOfferMessageViewHolder.class,
                NewStoriesChecker.class
        })
public class StreamModule {

    // As a singleton, one StreamRepository proxy is shared by every injection point in the graph.
    @Provides
    @Singleton
    StreamRepository provideStreamRepository(RestAdapter restAdapter) {
        // Retrofit builds a dynamic proxy that turns each annotated interface method into an HTTP
        // call against the adapter's configured endpoint.
        return restAdapter.create(StreamRepository.class);
    }

    @Provides
    @Singleton
    EntryViewingsRepository provideEntryViewingsRepository(RestAdapter restAdapter) {
        // Same pattern: a Retrofit proxy for the viewings API.
        return restAdapter.create(EntryViewingsRepository.class);
    }

    @Provides
    @Singleton
    FeedRelevanceRepository provideFeedRelevanceRepository(RestAdapter restAdapter) {
        // Same pattern: a Retrofit proxy for the feed relevance API.
        return restAdapter.create(FeedRelevanceRepository.class);
    }

    @Provides
    @Singleton
    FeedEntryRepository provideFeedEntryRepository(RestAdapter restAdapter) {
        // Same pattern: a Retrofit proxy for the feed entry API.
        return restAdapter.create(FeedEntryRepository.class);
    }

}
