/*
 * Holds one article from a feed with its links, text, images, duplicates and tags, and picks which
 * link or image to use for sharing, viewing or previews. Identity rests on id alone: equals and
 * hashCode compare only id, so entries with the same id are equal whatever their other fields
 * hold, and id must be non-null. The list and map getters return read-only views of the stored
 * collections, and those calls throw when the field is null.
 */
package com.dorlavex.domain;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * A feed entry represents a single entry from a feed.
 */
public class FeedEntry implements Serializable {

  String id;
  String url;
  String canonicalUrl;
  String ampHtmlUrl;
  Feed feed;
  String title;
  String content;
  private String articleBody;
  DateTime published;
  String thumbnail;
  String author;
  List<String> images;
  Map<String, Map<String, String>> imagesMeta;
  List<String> duplicates;
  List<String> tags;

  public String getArticleBody() {
    return articleBody;
  }

  public String getId() {
    return id;
  }

  public Feed getFeed() {
    return feed;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public DateTime getPublished() {
    return published;
  }

  /**
   * Uses canonicalUrl when it is non-empty. An empty string counts as missing and falls back to
   * url.
   */
  public String getUrlForSharing() {
    if (! Strings.isNullOrEmpty(canonicalUrl)) {
      return canonicalUrl;
    } else {
      return url;
    }
  }

  /**
   * Uses ampHtmlUrl when it is non-empty, otherwise url.
   */
  public String getUrlForViewing() {
    if (! Strings.isNullOrEmpty(ampHtmlUrl)) {
      return ampHtmlUrl;
    } else {
      return url;
    }
  }

  /**
   * Returns the first image, or absent when the list is empty. A null images list throws.
   */
  public Optional<String> getImageUrl() {
    if (images.isEmpty()) {
      return Optional.absent();
    } else {
      return Optional.of(images.get(0));
    }
  }

  public List<String> getImages() {
    return Collections.unmodifiableList(images);
  }

  public Map<String, Map<String, String>> getImagesMeta() {
    return Collections.unmodifiableMap(imagesMeta);
  }

  public String getThumbnail() {
    return thumbnail;
  }

  /**
   * Order: a non-empty thumbnail, else the second image when two or more exist, else the only
   * image, else an empty string, never null. For example, images [a, b, c] with no thumbnail give
   * b.
   */
  public String getPreviewImage() {
    if (!Strings.isNullOrEmpty(thumbnail)) {
      return thumbnail;
    }
    else if (!images.isEmpty()) {
      if (images.size() >= 2) {
        return images.get(1);
      }
      return images.get(0);
    } else {
      return "";
    }
  }

  public String getAuthor() {
    return author;
  }

  public List<String> getTags() {
    return Collections.unmodifiableList(tags);
  }

  public List<String> getDuplicates() {
    return Collections.unmodifiableList(duplicates);
  }

  /**
   * Goes through getDuplicates, so a null duplicates list throws instead of returning false.
   */
  public boolean hasDuplicates() {
    return !getDuplicates().isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FeedEntry feedEntry = (FeedEntry) o;

    // id is dereferenced directly, so comparing from an entry with a null id throws.
    if (!id.equals(feedEntry.id)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }
}
