package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Record of a user having read a feed entry.
 */
public class FeedReadRecord implements Serializable {

  /**
   * There are no setters, so only code in this package can assign these fields.
   */
  String userId;
  String feedEntryId;
  DateTime date;

  public String getUserId() {
    return userId;
  }

  public String getFeedEntryId() {
    return feedEntryId;
  }

  public DateTime getDate() {
    return date;
  }
}
