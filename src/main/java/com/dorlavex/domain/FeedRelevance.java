/*
 * Captures one user's reaction to a feed entry: a like, a dislike, an empty value, or the fact
 * that its link was opened. createDefaultFeedRelevance fills the shared fields with opened set to
 * false, and the like, dislike and empty factories then set only value. The open path sets
 * isOpened and stamps both openedDate and date as now in UTC. Dismissed means the value equals
 * DISLIKE, so a null value is not dismissed.
 */
package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Data object for the relevance of a feed entry for a user.
 */
public class FeedRelevance implements Serializable {

  public final static String LIKE = "like";
  public final static String DISLIKE = "dislike";
  /**
   * Marks a record with neither a like nor a dislike. The opened-link and empty factories use it.
   */
  public final static String EMPTY = "";

  String id;
  String userId;
  FeedEntry feedEntry;
  String value;
  DateTime date;
  boolean isOpened = false;
  DateTime openedDate;
  Trace trace;

  public String getId() {
    return id;
  }

  public FeedEntry getFeedEntry() {
    return feedEntry;
  }

  public String getUserId() {
    return userId;
  }

  public DateTime getDate() {
    return date;
  }

  public String getValue() {
    return value;
  }

  public boolean isDismissed() {
    return DISLIKE.equals(value);
  }

  public boolean isOpened() {
    return isOpened;
  }

  public DateTime getOpenedDate() {
    return openedDate;
  }

  /**
   * Any string is accepted, and passing DISLIKE makes isDismissed true.
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Sets no trace; only the StreamEntry overload adds one. The two now() calls are separate, so
   * openedDate and date can differ by a few milliseconds.
   */
  public static FeedRelevance createOpenedLinkFor(User user, FeedEntry feedEntry) {
    FeedRelevance feedRelevance = new FeedRelevance();
    feedRelevance.feedEntry = feedEntry;
    feedRelevance.isOpened = true;
    feedRelevance.openedDate = DateTime.now(DateTimeZone.UTC);
    feedRelevance.date = DateTime.now(DateTimeZone.UTC);
    feedRelevance.userId = user.getId();
    feedRelevance.value = EMPTY;
    return feedRelevance;
  }

  /**
   * Delegates to the FeedEntry overload and then attaches the metadata's own Trace object, not a
   * copy.
   */
  public static FeedRelevance createOpenedLinkFor(User user, StreamEntry streamEntry) {
    FeedRelevance feedRelevance = createOpenedLinkFor(user, streamEntry.getFeedEntry());
    feedRelevance.trace = streamEntry.getMetadata().getTracePrototype();
    return feedRelevance;
  }

  public static FeedRelevance createDislikeFor(User user, StreamEntry streamEntry) {
    FeedRelevance feedRelevance = createDefaultFeedRelevance(user, streamEntry);
    feedRelevance.value = DISLIKE;
    return feedRelevance;
  }

  public static FeedRelevance createEmptyFor(User user, StreamEntry streamEntry) {
    FeedRelevance feedRelevance = createDefaultFeedRelevance(user, streamEntry);
    feedRelevance.value = EMPTY;
    return feedRelevance;
  }

  private static FeedRelevance createDefaultFeedRelevance(User user, StreamEntry streamEntry) {
    FeedRelevance feedRelevance = new FeedRelevance();
    feedRelevance.feedEntry = streamEntry.getFeedEntry();
    feedRelevance.isOpened = false;
    feedRelevance.openedDate = null;
    feedRelevance.date = DateTime.now(DateTimeZone.UTC);
    feedRelevance.userId = user.getId();
    feedRelevance.trace = streamEntry.getMetadata().getTracePrototype();
    return feedRelevance;
  }

  public static FeedRelevance createLikeFor(User user, StreamEntry streamEntry) {
    FeedRelevance feedRelevance = createDefaultFeedRelevance(user, streamEntry);
    feedRelevance.value = LIKE;
    return feedRelevance;
  }
}
