/*
 * Reads hint flags from the private "hints" preferences file into a fresh HintHistory, and writes
 * the tutorial flag back to the same file. Each findHintHistory call rereads the preferences, so a
 * flag stored by markTutorialAsSeen shows up on the next read. The injected Context must be set
 * before either method runs, since both open the preferences through it.
 */
package com.dorlavex.mobile.hints;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HintHistoryRepository {

    @Inject Context context;

    public HintHistory findHintHistory() {

        final SharedPreferences sharedPreferences = context.getSharedPreferences("hints", Context.MODE_PRIVATE);

        HintHistory hintHistory = new HintHistory();

        // The stored key HAS_SEEN_SWIPE fills hasUsedSwipeNavigation; a flag stays false when its
        // key is missing or holds false.
        if (sharedPreferences.contains("HAS_SEEN_SWIPE")) {
            if (sharedPreferences.getBoolean("HAS_SEEN_SWIPE", false)) {
                hintHistory.hasUsedSwipeNavigation = true;
            }
        }

        if (sharedPreferences.contains("HAS_SEEN_BOOKMARKS")) {
            if (sharedPreferences.getBoolean("HAS_SEEN_BOOKMARKS", false)) {
                hintHistory.hasSeenBookmarks = true;
            }
        }

        if (sharedPreferences.contains("HAS_SEEN_PULL_REFRESH")) {
            if (sharedPreferences.getBoolean("HAS_SEEN_PULL_REFRESH", false)) {
                hintHistory.hasSeenPullRefresh = true;
            }
        }

        if (sharedPreferences.contains("HAS_SEEN_RELEVANCE_SCORE")) {
            if (sharedPreferences.getBoolean("HAS_SEEN_RELEVANCE_SCORE", false)) {
                hintHistory.hasSeenRelevanceScore = true;
            }
        }

        if (sharedPreferences.contains("HAS_USED_SWIPE_DISMISSAL")) {
            if (sharedPreferences.getBoolean("HAS_USED_SWIPE_DISMISSAL", false)) {
                hintHistory.hasUsedSwipeDismissal = true;
            }
        }

        if (sharedPreferences.contains("HAS_SEEN_TUTORIAL")) {
            if (sharedPreferences.getBoolean("HAS_SEEN_TUTORIAL", false)) {
                hintHistory.hasSeenTutorial = true;
            }
        }

        // Flags are never reset to false here, so a key removed from the file only yields the
        // object's false default.
        return hintHistory;
    }

    /**
     * Records that the user went through the tutorial, so the app no longer opens it on start.
     */
    public void markTutorialAsSeen() {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an immediate findHintHistory already sees true.
        context.getSharedPreferences("hints", Context.MODE_PRIVATE).edit()
                .putBoolean("HAS_SEEN_TUTORIAL", true).apply();
    }

}
