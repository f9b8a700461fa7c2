/*
 * Dagger module that turns the graph's RestAdapter into Retrofit implementations of TagRepository
 * and FeedRepository, each kept as one instance because of @Singleton. With complete = false,
 * RestAdapter must come from another module in the same graph. library = true allows these
 * bindings to go unused without an error.
 */
package com.dorlavex.mobile.topics;

import com.dorlavex.mobile.topics.drawer.TopicAdapter;
import com.dorlavex.mobile.topics.drawer.TopicsDrawerFragment;
import com.dorlavex.mobile.topics.sources.CreateTopicNameDialog;
import com.dorlavex.mobile.topics.sources.EditTopicNameDialog;
import com.dorlavex.mobile.topics.sources.FeedListAdapter;
import com.dorlavex.mobile.topics.sources.FeedSearchFragment;
import com.dorlavex.mobile.topics.sources.SourcesEditActivity;
import com.dorlavex.mobile.topics.sources.SourcesEditFragment;
import com.dorlavex.mobile.topics.sources.TopicEditActivity;
import com.dorlavex.mobile.topics.sources.TopicNameDialogFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * injects lists the classes that may be field-injected or requested through this module;
 * TopicsDrawerFragment is listed twice.
 */
@Module(library = true, complete = false, includes = {}, injects = {
        TopicsDrawerFragment.class,
        TopicAdapter.class,
        FeedListAdapter.class,
        TagRepository.class,
        TopicsDrawerFragment.class,
        TopicNameDialogFragment.class,
        CreateTopicNameDialog.class,
        EditTopicNameDialog.class,
        TopicEditActivity.class,
        SourcesEditFragment.class,
        SourcesEditActivity.class,
        FeedSearchFragment.class
})
public class TopicModule {

    // restAdapter.create builds the implementation from the interface annotations, so the
    // endpoint, converter and headers it uses are those configured on the RestAdapter.
    @Provides @Singleton TagRepository provideTagRepository(RestAdapter restAdapter) {
        return restAdapter.create(TagRepository.class);
    }

    @Provides @Singleton FeedRepository provideFeedRepository(RestAdapter restAdapter) {
        return restAdapter.create(FeedRepository.class);
    }
}
