/*
 * Turns a feed entry into a Glide image stream: the fetcher first loads the entry's image URL
 * rewritten by ImageProxy to width 1024, and if that throws it retries the raw URL. Both attempts
 * go through the String-to-InputStream loader supplied by Factory, and the fetcher keeps the
 * delegate it made last so cleanup and cancel reach it.
 */
package com.dorlavex.infrastructure.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.dorlavex.domain.FeedEntry;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.InputStream;

class FeedEntryModelLoader implements StreamModelLoader<FeedEntry> {

    private final ModelLoader<String, InputStream> loader;

    public FeedEntryModelLoader(ModelLoader<String, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final FeedEntry feedEntry, final int width, final int height) {
        return new DataFetcher<InputStream>() {

            // Null until loadData runs, so cleanup and cancel do nothing before a load starts.
            private DataFetcher<InputStream> fetcher;

            @Override
            public String getId() {
                // The cache key falls back from the entry id to the image URL to an empty string,
                // so entries that share an id share one cached image even if their URLs differ.
                String id = feedEntry.getId();
                if (!Strings.isNullOrEmpty(id)) {
                    return id;
                }

                if (feedEntry.getImageUrl().isPresent()) {
                    return feedEntry.getImageUrl().get();
                }

                return "";
            }

            public InputStream loadData(Priority priority) throws Exception {
                Optional<String> imageUrlOptional = feedEntry.getImageUrl();
                if (!imageUrlOptional.isPresent()) {
                    // Absent and empty URLs fail alike, before any delegate fetcher is created.
                    throw new RuntimeException("Image is not available");
                }

                String imageUrl = imageUrlOptional.get();
                if (Strings.isNullOrEmpty(imageUrl)) {
                    throw new RuntimeException("Image is not available");
                }

                try {
                    // Height 0 asks the proxy for a width-only resize, giving a path segment
                    // "1024x"; the width and height Glide requested go only to the delegate
                    // fetcher.
                    String proxyUrl = ImageProxy.getUrl(imageUrl, 1024, 0);
                    Ln.d("Fetching picture %s", proxyUrl);
                    fetcher = loader.getResourceFetcher(proxyUrl, width, height);
                    return fetcher.loadData(priority);
                } catch (Exception e) {
                    // Proxy failed, fall back to the original URL
                    if (fetcher != null) {
                        // Releases the proxy attempt before the field is overwritten by the
                        // fallback fetcher.
                        fetcher.cleanup();
                    }
                    Ln.d("Fetching picture backup %s", imageUrl);
                    fetcher = loader.getResourceFetcher(imageUrl, width, height);
                    // A failure here is not caught and becomes Glide's load failure.
                    return fetcher.loadData(priority);
                }
            }

            public void cleanup() {
                if (fetcher != null) {
                    fetcher.cleanup();
                }
            }

            public void cancel() {
                if (fetcher != null) {
                    fetcher.cancel();
                }
            }
        };
    }

    static class Factory implements ModelLoaderFactory<FeedEntry, InputStream> {
        /**
         * Wraps the URL-string stream loader that Glide resolves from its registered factories.
         */
        public ModelLoader<FeedEntry, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new FeedEntryModelLoader(factories.buildModelLoader(String.class, InputStream.class));
        }

        public void teardown() {
            // Do nothing.
        }
    }
}
