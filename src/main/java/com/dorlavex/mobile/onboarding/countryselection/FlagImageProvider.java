/*
 * Resolves the flag picture for a country code. A drawable named flag_<code> that is bundled with
 * the app is preferred. When none exists, the image is fetched from a remote directory by URL.
 * getByCountryCode bundles both results in a FlagImage, and loadInto then chooses between them for
 * a given ImageView.
 */
package com.dorlavex.mobile.onboarding.countryselection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FlagImageProvider {

    private final Context context;
    /**
     * Base address for remote flag images; a country code and ".png" are appended to it.
     */
    private final String FLAGS_DIRECTORY = "https://storage.googleapis.com/public_cdn/android/flags_64/";

    public FlagImageProvider(Context context) {
        this.context = context;
    }

    public FlagImage getByCountryCode(String countryCode) {
        Drawable drawable = findDrawableByCountryCode(countryCode);
        String imageUrl = getUrlByCountryCode(countryCode);
        return new FlagImage(drawable, imageUrl);
    }

    private String getUrlByCountryCode(String countryCode) {
        // For example, the code "de" yields FLAGS_DIRECTORY followed by "de.png".
        return FLAGS_DIRECTORY + countryCode + ".png";
    }

    private Drawable findDrawableByCountryCode(String countryCode) {
        Resources resources = context.getResources();
        String resourceName = "flag_" + countryCode;
        // getIdentifier returns 0 when no drawable named flag_<code> exists in the app's package,
        // which makes the result null and sends loading to the URL path.
        int resourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
        boolean resourceExists = resourceId != 0;
        return resourceExists ? resources.getDrawable(resourceId) : null;
    }

    /**
     * An inner class, so loadInto can use the provider's context for Glide.
     */
    class FlagImage {
        private Drawable drawable;
        private String url;

        private FlagImage(Drawable drawable, String url) {
            this.drawable = drawable;
            this.url = url;
        }

        // Uses the bundled drawable when present, otherwise downloads the flag
        public void loadInto(ImageView imageView) {
            // Cleared first so a recycled ImageView does not keep showing the previous flag.
            imageView.setImageDrawable(null);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        }
    }
}
