/*
 * Read-only prediction for one entry of a feed: whether to show it and its score. StreamEntry
 * treats a null Prediction as none.
 */
package com.dorlavex.domain;

import java.io.Serializable;

public class Prediction implements Serializable {

  String feedId;
  String entryId;
  boolean show;
  double score;

  public String getFeedId() {
    return feedId;
  }

  public String getEntryId() {
    return entryId;
  }

  public boolean isShow() {
    return show;
  }

  public double getScore() {
    return score;
  }
}
