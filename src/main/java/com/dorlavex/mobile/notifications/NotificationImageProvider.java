/*
 * Loads a feed entry's image as a bitmap for a notification, in a collapsed or an expanded size
 * read from dimension resources. Both public getters share getImageInSize. It blocks the calling
 * thread on Glide until the bitmap is ready. A missing URL or any load failure becomes an absent
 * result.
 */
package com.dorlavex.mobile.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlavex.domain.FeedEntry;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;

public class NotificationImageProvider {

    private final Context context;
    private final Optional<String> imageUrl;

    public NotificationImageProvider(Context context, FeedEntry feedEntry) {
        this.context = context;
        imageUrl = feedEntry.getImageUrl();
    }

    public Optional<Bitmap> getCollapsedViewImage() {
        Resources resources = context.getResources();

        int width = resources.getDimensionPixelSize(R.dimen.notification_breaking_news_collapsed_image_width);
        int height = resources.getDimensionPixelSize(R.dimen.notification_breaking_news_collapsed_image_height);

        return getImageInSize(width, height);
    }

    public Optional<Bitmap> getExpandedViewImage() {
        Resources resources = context.getResources();

        int width = resources.getDimensionPixelSize(R.dimen.notification_breaking_news_expanded_image_width);
        int height = resources.getDimensionPixelSize(R.dimen.notification_breaking_news_expanded_image_height);

        return getImageInSize(width, height);
    }


    private Optional<Bitmap> getImageInSize(int width, int height) {
        if (!imageUrl.isPresent()) return Optional.absent();

        // Every Throwable from the load is caught below, so callers get absent rather than a
        // thrown failure.
        try {
            return Optional.of(
                    Glide.with(context)
                        .load(imageUrl.get())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(width, height).get()
            );
        } catch (Throwable e) {
            Warns.wEasy(e); // Catches ExecutionException, InterruptedException
            return Optional.absent();
        }
    }
}
