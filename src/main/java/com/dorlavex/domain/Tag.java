/*
 * A user-owned, named group of feed ids. It carries flags for where the tag came from (prototype,
 * bootstrap or user edit), an aggregating flag, and separate subscribed and unsubscribed feed id
 * lists. Equality and hash use both id and name with null-safe checks, so renaming through setName
 * changes the hash: a tag already used as a key in a hash-based set or map is then no longer found
 * there. createTag builds a new user-edited tag that has no id yet.
 */
package com.dorlavex.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A user's tag grouping a set of feeds.
 */
public class Tag implements Serializable {

  private String id;

  private String userId;

  private String prototypeId;

  private String prototypeName;

  private String sourceTagId;

  // name of the tag
  private String name;

  // name of icon
  private String icon;

  private boolean aggregatingTag;

  private boolean isFromPrototype;

  private boolean isModifiedByUser;

  private boolean isFromBootstrap;

  private String bootstrapName;

  private boolean inactive = false;

  private List<String> feedIds;

  private List<String> unsubscribedFeedIds;
  private List<String> subscribedFeedIds;

  private DateTime creationDate;
  private DateTime lastUpdated;

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public String getPrototypeName() {
    return prototypeName;
  }

  public String getId() {
    return id;
  }

  public String getUserId() {
    return userId;
  }

  public boolean isFromPrototype() {
    return isFromPrototype;
  }

  public String getSourceTagId() {
    return sourceTagId;
  }

  public List<String> getFeedIds() {
    // A null feedIds gives an empty list. The subscribed and unsubscribed getters below have no
    // such guard and throw on null.
    return feedIds == null ? Collections.<String>emptyList() : Collections.unmodifiableList(feedIds);
  }

  public DateTime getCreationDate() {
    return creationDate;
  }

  public DateTime getLastUpdated() {
    return lastUpdated;
  }

  public List<String> getSubscribedFeedIds() {
    return Collections.unmodifiableList(subscribedFeedIds);
  }

  public List<String> getUnsubscribedFeedIds() {
    return Collections.unmodifiableList(unsubscribedFeedIds);
  }

  public boolean isAggregatingTag() {
    return aggregatingTag;
  }

  public boolean isModifiedByUser() {
    return isModifiedByUser;
  }

  public boolean isInactive() {
    return inactive;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Tag tag = (Tag) o;

    if (id != null ? !id.equals(tag.id) : tag.id != null) return false;
    // The double negation is true only when both names are null or the names are equal.
    return !(name != null ? !name.equals(tag.name) : tag.name != null);

  }

  @Override
  public int hashCode() {
    // Combines name and then id with factor 31. With a null id, for example, the result is 31
    // times the name's hash.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (id != null ? id.hashCode() : 0);
    return result;
  }

  /**
   * isModifiedByUser is set to true. id and both dates stay null, and inactive stays false.
   */
  public static Tag createTag(String tagName, User user) {
    Tag tag = new Tag();
    tag.name = tagName;
    tag.userId = user.getId();
    tag.isModifiedByUser = true;
    return tag;
  }

  public String getBootstrapName() {
    return bootstrapName;
  }

  public boolean isFromBootstrap() {
    return isFromBootstrap;
  }

  public void setName(String tagName) {
    this.name = tagName;
  }
}
