/*
 * Shows a stream card that adds a picture to the text-only card it extends. bind lets the parent
 * fill the text. Then, when the container holds a stream entry, bind hides the scrim and starts a
 * Glide load into the parallax image view, and the load's target shows the scrim again once the
 * picture is ready. Viewed entries are drawn in grayscale. create inflates the picture layout and
 * wraps it in a new holder.
 */
package com.dorlavex.mobile.stream.cards;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.R;
import com.fmsirvent.ParallaxEverywhere.DorlavexPEWImageView;

public class StreamCardWithPictureViewHolder extends StreamCardNoPictureViewHolder {
    private DorlavexPEWImageView imageView;
    private View sponsoredNotificationScrim;

    public StreamCardWithPictureViewHolder(View itemView) {
        super(itemView);
        this.imageView = (DorlavexPEWImageView) itemView.findViewById(R.id.stream_entry_image);
        this.sponsoredNotificationScrim = itemView.findViewById(R.id.sponsored_notification_scrim);
    }

    @Override
    public void bind(final StreamCardEntryDataContainer entryDataContainer, Fragment fragment) {
        super.bind(entryDataContainer, fragment);

        // A card without a stream entry keeps only what the parent bind set, and no picture is
        // loaded.
        if (!entryDataContainer.getStreamEntry().isPresent()) {
            return;
        }

        // The scrim stays hidden while the picture loads; MyGlideDrawableImageViewTarget makes it
        // visible again when the drawable arrives.
        sponsoredNotificationScrim.setVisibility(View.INVISIBLE);
        loadPicture(entryDataContainer.getStreamEntry().get(), fragment);
    }

    /**
     * Shows or hides the scrim over the picture.
     */
    @Override
    public void setScrimsVisibility(int visibility) {
        sponsoredNotificationScrim.setVisibility(visibility);
    }

    public DorlavexPEWImageView getImageView() {
        return this.imageView;
    }

    private void loadPicture(StreamEntry streamEntry, Fragment fragment) {
        // findViewById returns null when the layout has no view with this id, and then nothing is
        // loaded.
        if (imageView == null) {
            return;
        }

        // Glide is started only while the fragment is attached to its activity.
        if (!fragment.isAdded()) {
            return;
        }

        // Holders are reused, so a grayscale filter left from an earlier viewed entry must be
        // cleared before the viewed check decides again.
        imageView.clearColorFilter();
        imageView.setContentDescription(streamEntry.getFeedEntry().getTitle());

        if (streamEntry.getMetadata().isViewed()) {
            transformImageViewToGrayscale(imageView);
        }

        // The load is tied to the fragment, uses the feed entry as its model, and caches the
        // resized result on disk rather than the source image.
        Glide.with(fragment)
             .load(streamEntry.getFeedEntry())
             .fitCenter()
             .diskCacheStrategy(DiskCacheStrategy.RESULT)
             .into(new MyGlideDrawableImageViewTarget(imageView, this));
    }

    private void transformImageViewToGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all colour, so each pixel keeps only its brightness.
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static StreamCardViewHolder create(ViewGroup parent, FragmentActivity fragmentActivity) {
        final View itemView = LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.stream_card_single_entry_with_picture, parent, false);
        return new StreamCardWithPictureViewHolder(itemView);
    }

    /**
     * Glide target that keeps the holder, so it can reach the holder's image view and scrim when
     * the drawable arrives.
     */
    private static class MyGlideDrawableImageViewTarget extends GlideDrawableImageViewTarget {
        private final StreamCardWithPictureViewHolder holder;

        public MyGlideDrawableImageViewTarget(ImageView view,
                                              StreamCardWithPictureViewHolder holder) {
            super(view);
            this.holder = holder;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            // The drawable goes to applyScrollY before super.onResourceReady puts it in the view,
            // and the scrim is shown last.
            DorlavexPEWImageView.applyScrollY(holder.getImageView(), resource);
            super.onResourceReady(resource, animation);
            holder.setScrimsVisibility(View.VISIBLE);
        }
    }
}
