/*
 * Holds one feed's descriptive strings, with getters only; the fields are package-private and no
 * setter exists in this class. The icon getter turns a missing value into an absent Optional.
 */
package com.dorlavex.domain;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.Serializable;

/**
 * A source of entries (a site's feed) as the server describes it.
 */
public class Feed implements Serializable {

  String id;
  String title;
  String url;
  String link;
  String description;
  String iconUrl;

  public String getId() {
    return id;
  }

  /**
   * False for a feed the server has not stored yet (null or empty id).
   */
  public boolean hasId() {
    return !Strings.isNullOrEmpty(id);
  }

  public String getTitle() {
    return title;
  }

  /**
   * Address of the feed document itself.
   */
  public String getUrl() {
    return url;
  }

  /**
   * Address of the site the feed belongs to.
   */
  public String getLink() {
    return link;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Absent when the icon URL is null or empty.
   */
  public Optional<String> getIconUrl() {
    // Strings.emptyToNull maps "" to null first, so Optional.fromNullable returns absent for both
    // cases instead of wrapping an empty string.
    return Optional.fromNullable(Strings.emptyToNull(iconUrl));
  }
}
