/*
 * Only event, screen view, timing and exception hits can be built here; the library's impression
 * and promotion methods are absent.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's play-services-analytics HitBuilders, which cannot run beside the
 * play-services 16 libraries. Each builder makes the parameter map of one hit, keyed by
 * Measurement Protocol parameter names with a leading "&amp;", for {@link Tracker#send(Map)}.
 */
public class HitBuilders {

    /**
     * Parameters common to every hit type.
     */
    @SuppressWarnings("unchecked")
    protected static class HitBuilder<T extends HitBuilder> {

        private final Map<String, String> map = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private ProductAction productAction;

        public final T set(String paramName, String paramValue) {
            // A null name throws here, where the library only logs a warning and ignores the call.
            if (paramName == null) {
                throw new IllegalArgumentException("Parameter name is null");
            }
            if (paramValue == null) {
                map.remove(paramName);
            } else {
                map.put(paramName, paramValue);
            }
            return (T) this;
        }

        public T setNonInteraction(boolean nonInteraction) {
            return set("&ni", nonInteraction ? "1" : "0");
        }

        /**
         * Takes the campaign parameters (utm_* and gclid) from the query of a URL, or from a
         * bare query string; an encoded query ("utm_source%3D...") is decoded first.
         */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null || url.isEmpty()) {
                return (T) this;
            }
            if (url.contains("%3D")) {
                url = Uri.decode(url);
            }
            String query = url.contains("?") ? url : "?" + url;
            Uri uri = Uri.parse("http://campaign" + query.substring(query.indexOf('?')));
            set("&cn", uri.getQueryParameter("utm_campaign"));
            set("&cs", uri.getQueryParameter("utm_source"));
            set("&cm", uri.getQueryParameter("utm_medium"));
            set("&ck", uri.getQueryParameter("utm_term"));
            set("&cc", uri.getQueryParameter("utm_content"));
            set("&ci", uri.getQueryParameter("utm_id"));
            set("&gclid", uri.getQueryParameter("gclid"));
            return (T) this;
        }

        public T addProduct(Product product) {
            if (product != null) {
                products.add(product);
            }
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        protected T setHitType(String hitType) {
            return set("&t", hitType);
        }

        /**
         * A new map with the hit's parameters.
         */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(map);
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            for (int i = 0; i < products.size(); i++) {
                hit.putAll(products.get(i).build("&pr" + (i + 1)));
            }
            return hit;
        }
    }

    /**
     * An event hit: category, action and optional label.
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            setHitType("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    /**
     * A screen view hit; the screen name is the one set on the tracker.
     */
    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            setHitType("screenview");
        }
    }

    /**
     * A user timing hit: category, variable and time in milliseconds.
     */
    public static class TimingBuilder extends HitBuilder<TimingBuilder> {

        public TimingBuilder() {
            setHitType("timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setValue(long milliseconds) {
            return set("&utt", Long.toString(milliseconds));
        }
    }

    /**
     * An exception hit: description and whether it was fatal.
     */
    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {

        public ExceptionBuilder() {
            setHitType("exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }
}
