/*
 * Bundles a feed entry with the user's relevance, read record, prediction, display metadata and
 * bookmark, forming one item of a stream. Equality and hash delegate to the feed entry, so two
 * items for the same feed entry id are equal even when their other parts differ. Only the bookmark
 * and relevance can be replaced after creation, and hidePicture is one-way because nothing resets
 * the flag.
 */
package com.dorlavex.domain;

import java.io.Serializable;

public class StreamEntry implements Serializable {

  private FeedEntry feedEntry;
  private FeedRelevance feedRelevance;
  private FeedReadRecord feedReadRecord;
  private Prediction prediction;
  private Metadata metadata;
  private boolean isPictureHidden = false;
  private Bookmark bookmark;

  public FeedEntry getFeedEntry() {
    return feedEntry;
  }

  public FeedRelevance getFeedRelevance() {
    return feedRelevance;
  }

  public FeedReadRecord getFeedReadRecord() {
    return feedReadRecord;
  }

  public Prediction getPrediction() {
    return prediction;
  }

  public Metadata getMetadata() {
    return metadata;
  }

  public Bookmark getBookmark() {
    return bookmark;
  }

  public void setBookmark(Bookmark bookmark) {
    this.bookmark = bookmark;
  }

  public void setFeedRelevance(FeedRelevance feedRelevance) {
    this.feedRelevance = feedRelevance;
  }

  public void hidePicture() {
    isPictureHidden = true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StreamEntry streamEntry = (StreamEntry) o;

    if (!feedEntry.equals(streamEntry.feedEntry)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return feedEntry.hashCode();
  }

  /**
   * The first feed entry image overrides the metadata thumbnail. The thumbnail, which may be null,
   * is used only when the image list is empty.
   */
  public String getPictureUrl() {
    String imageUrl = getMetadata().getThumbnail();
    if (!getFeedEntry().getImages().isEmpty()) {
      imageUrl = getFeedEntry().getImages().get(0);
    }
    return imageUrl;
  }

  /**
   * A hidden picture wins over any URL. Otherwise a null or empty URL means there is no picture.
   */
  public boolean hasPicture() {
    if (isPictureHidden) {
      return false;
    }
    String imageUrl = getPictureUrl();
    return imageUrl != null && !imageUrl.isEmpty();
  }

  public boolean hasBookmark() {
    return bookmark != null;
  }

  public boolean hasPrediction() {
    return prediction != null;
  }

  public void removeBookmark() {
    bookmark = null;
  }
}
