/*
 * Display and tracking data that goes with a stream entry: images, thumbnail, redirect and preview
 * links, sponsored and viewed flags, and a trace prototype. Only the two flags have setters.
 * getImages returns the stored list itself, so callers share it and can change it.
 */
package com.dorlavex.domain;

import java.io.Serializable;
import java.util.List;

public class Metadata implements Serializable {

  private List<String> images;
  private String thumbnail;
  private String redirectUrl;
  private boolean isSponsored = false;
  private boolean isViewed = false;
  private String previewRedirectUrl;
  private String entryPreviewUrl;
  private Trace tracePrototype;

  public List<String> getImages() {
    return images;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  /**
   * The returned object is the one that Bookmark, FeedRelevance and FeedEntryViewing store, so a
   * setRank call on it shows in each of them.
   */
  public Trace getTracePrototype() {
    return tracePrototype;
  }

  public boolean isSponsored() {
    return isSponsored;
  }

  public void setIsSponsored(boolean isSponsored) {
    this.isSponsored = isSponsored;
  }

  public boolean isViewed() {
    return isViewed;
  }

  public String getPreviewRedirectUrl() {
    return previewRedirectUrl;
  }

  public String getEntryPreviewUrl() {
    return entryPreviewUrl;
  }

  public void setIsViewed(boolean isViewed) {
    this.isViewed = isViewed;
  }
}
