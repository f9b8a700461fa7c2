/*
 * Holds a user id, feed entry id, server request id and date, a rank and a record date. Only rank
 * can change after creation. Factories in this package store the metadata's trace prototype by
 * reference, so a setRank call is seen by every record that holds that same object.
 */
package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Trace implements Serializable {

  private String userId;
  private String feedEntryId;
  private String serverRequestId;
  private int rank;
  private DateTime serverRequestDate;
  private DateTime traceRecordDate;

  public String getFeedEntryId() {
    return this.feedEntryId;
  }

  public String getServerRequestId() {
    return this.serverRequestId;
  }

  public int getRank() {
    return this.rank;
  }

  public String getUserId() {
    return this.userId;
  }

  public DateTime getServerRequestDate() {
    return serverRequestDate;
  }

  public DateTime getTraceRecordDate() {
    return traceRecordDate;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }
}
