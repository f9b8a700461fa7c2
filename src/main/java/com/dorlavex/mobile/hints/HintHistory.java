/*
 * Plain mutable flags recording which hints and gestures the user has already met; each starts
 * false.
 */
package com.dorlavex.mobile.hints;

public class HintHistory {

    public boolean hasSeenBookmarks = false;
    public boolean hasSeenPullRefresh = false;
    public boolean hasSeenRelevanceScore = false;
    public boolean hasUsedSwipeNavigation = false;
    public boolean hasUsedSwipeDismissal = false;
    public boolean hasSeenTutorial = false;

}
