/*
 * Supplies BookmarkRepository to the graph by having a RestAdapter, bound elsewhere, build the
 * Retrofit implementation, which is then shared as a singleton.
 */
package com.dorlavex.mobile.bookmarks;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false,
        injects = {
                BookmarkEventHandler.class,
                BookmarkEntriesReceiver.class
        })
public class RetrofitBookmarkModule {

    @Provides
    @Singleton
    BookmarkRepository provideBookmarkRepository(RestAdapter restAdapter) {
        return restAdapter.create(BookmarkRepository.class);
    }
}
