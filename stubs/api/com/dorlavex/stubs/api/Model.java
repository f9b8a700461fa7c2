/*
 * Gson data holders for the server's JSON, with no behaviour of their own. List and map fields
 * start empty, so a newly built object carries [] or {} there, while its other unset references
 * stay null. User.isProfileReady alone starts true. Dates are boxed Longs, so an unset date stays
 * null rather than 0.
 */
package com.dorlavex.stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON shapes of {@link ApiServer}. Field names mirror the app's domain classes; Gson's
 * LOWER_CASE_WITH_UNDERSCORES turns them into the snake_case keys the app reads. Every date is a
 * Long of epoch milliseconds, as the app's DateTimeTypeConverter writes and reads them.
 */
final class Model {

    private Model() {
    }

    static class Feed {
        String id;
        String title;
        String url;
        String link;
        String description;
        String iconUrl;
    }

    static class Entry {
        String id;
        String url;
        String canonicalUrl;
        String ampHtmlUrl;
        Feed feed;
        String title;
        String content;
        String articleBody;
        Long published;
        String thumbnail;
        String author;
        List<String> images = new ArrayList<>();
        Map<String, Map<String, String>> imagesMeta = new HashMap<>();
        List<String> duplicates = new ArrayList<>();
        List<String> tags = new ArrayList<>();
    }

    static class Trace {
        String userId;
        String feedEntryId;
        String serverRequestId;
        int rank;
        Long serverRequestDate;
        Long traceRecordDate;
    }

    static class Metadata {
        List<String> images;
        String thumbnail;
        String redirectUrl;
        boolean isSponsored;
        boolean isViewed;
        String previewRedirectUrl;
        String entryPreviewUrl;
        Trace tracePrototype;
    }

    static class Prediction {
        String feedId;
        String entryId;
        boolean show;
        double score;
    }

    /** Values: "like", "dislike" or "" (neither). */
    static class Relevance {
        String id;
        String userId;
        Entry feedEntry;
        String value;
        Long date;
        boolean isOpened;
        Long openedDate;
        Trace trace;
    }

    static class ReadRecord {
        String userId;
        String feedEntryId;
        Long date;
    }

    static class Viewing {
        String id;
        String action;
        String userId;
        String feedEntryId;
        String feedId;
        Trace trace;
        Long date;
    }

    static class Bookmark {
        String id;
        String userId;
        String feedEntryId;
        Long creationDate;
        Entry feedEntry;
        Trace trace;
        boolean dismissed;
    }

    static class StreamEntry {
        Entry feedEntry;
        Relevance feedRelevance;
        ReadRecord feedReadRecord;
        Prediction prediction;
        Metadata metadata;
        boolean isPictureHidden;
        Bookmark bookmark;
    }

    static class Tag {
        String id;
        String userId;
        String prototypeId;
        String prototypeName;
        String sourceTagId;
        String name;
        String icon;
        boolean aggregatingTag;
        boolean isFromPrototype;
        boolean isModifiedByUser;
        boolean isFromBootstrap;
        String bootstrapName;
        boolean inactive;
        List<String> feedIds = new ArrayList<>();
        List<String> unsubscribedFeedIds = new ArrayList<>();
        List<String> subscribedFeedIds = new ArrayList<>();
        Long creationDate;
        Long lastUpdated;
    }

    static class Bootstrap {
        List<String> sourceTagIds = new ArrayList<>();
        List<String> sourceTagNames = new ArrayList<>();
        boolean cleanCurrentTags;
        List<String> appliedTagIds = new ArrayList<>();
    }

    /** campaign, settings and the two profiles are kept as the app sent them. */
    static class User {
        List<String> potentialEmails;
        List<Object> predictionSeeds = new ArrayList<>();
        String email;
        JsonElement campaign;
        Long registrationDate;
        Long lastLoginDate;
        List<String> subscriptions = new ArrayList<>();
        List<String> unsubscribed = new ArrayList<>();
        List<String> userAddedFeedIds = new ArrayList<>();
        String id;
        String realm;
        Bootstrap bootstrap;
        String name;
        JsonElement settings;
        JsonElement systemProfile;
        JsonElement socialProfile;
        boolean isProfileReady = true;
    }

    /** The server's own token; the app sends access_token back in the Authorization header. */
    static class AccessToken {
        String accessToken;
        String userId;
        String userEmail;
        Long creationDate;
    }

    static class Social {
        String id;
        String invitingUserId;
        String userId;
        String invitationId;
        Long creationDate;
    }

    static class NotificationRegistration {
        String id;
        String userId;
        String registrationId;
        Long creationDate;
    }

    static class Notification {
        String id;
        boolean isRead;
        Long readDate;
        String userId;
    }

    static class Purchase {
        String id;
        Long purchaseDate;
        String sku;
        String currency;
        double price;
        long priceMicros;
        String userId;
        String providerId;
        String purchaseType;
        String provider;
        /** The store's purchase JSON as the app sent it. */
        JsonObject providerData;
        Long lastValidated;
        Long cancelledDate;
        Long validUntil;
    }

    /** Premium only while a purchase the server validated runs (validUntil in the future). */
    static class PurchaseProfile {
        String userId;
        boolean isPremium;
        Long premiumUntil;
        List<Purchase> purchases = new ArrayList<>();
    }
}
