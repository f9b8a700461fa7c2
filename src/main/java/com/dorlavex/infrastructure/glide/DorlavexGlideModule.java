/*
 * Registers two model loaders with Glide, so a FeedEntry or a Feed can be given straight to
 * Glide's load call. Glide then fetches the image bytes for it through the matching loader.
 */
package com.dorlavex.infrastructure.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.dorlavex.domain.Feed;
import com.dorlavex.domain.FeedEntry;

import java.io.InputStream;

/**
 * Lets Glide load feed entries and feeds as images. Glide finds this module through the
 * manifest's meta-data entry named after this class with the value "GlideModule".
 */
public class DorlavexGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The defaults are kept.
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Each register call ties a model class to the factory of its loader; the loader's
        // InputStream is what Glide decodes into an image.
        glide.register(FeedEntry.class, InputStream.class, new FeedEntryModelLoader.Factory());
        glide.register(Feed.class, InputStream.class, new FeedModelLoader.Factory());
    }
}
