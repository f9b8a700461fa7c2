/*
 * Records a user entering or leaving a feed entry at a given time, together with the entry, its
 * feed and the stream entry's trace. The action is stored as the string from Action.getValue, not
 * as the enum, so getAction returns 'enter' or 'leave'.
 */
package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;

public class FeedEntryViewing implements Serializable {

  public static enum Action {
    LEAVE("leave"), // user left the feed entry
    ENTER("enter"); // when user opens feed entry

    private String value;

    private Action(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  private String id;
  private String action;
  private String userId;
  private String feedEntryId;
  private String feedId;
  private Trace trace;
  private DateTime date;

  /**
   * The caller supplies the date, unlike the other factories here, which stamp now. id is left
   * unset. A feed entry with no feed throws when its feed id is read.
   */
  public static FeedEntryViewing create(User user, StreamEntry streamEntry, Action action, DateTime date) {
    FeedEntryViewing feedEntryViewing = new FeedEntryViewing();
    feedEntryViewing.action = action.getValue();
    feedEntryViewing.userId = user.getId();
    feedEntryViewing.feedEntryId = streamEntry.getFeedEntry().getId();
    feedEntryViewing.feedId = streamEntry.getFeedEntry().getFeed().getId();
    feedEntryViewing.trace = streamEntry.getMetadata().getTracePrototype();
    feedEntryViewing.date = date;
    return feedEntryViewing;
  }

  public String getId() {
    return id;
  }

  public String getFeedEntryId() {
    return feedEntryId;
  }

  public String getAction() {
    return action;
  }
}
