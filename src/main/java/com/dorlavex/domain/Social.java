/*
 * Links an invited user to the user who invited them and to the invitation used.
 */
package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Social implements Serializable {

  String id;
  String invitingUserId;
  String userId;
  String invitationId;
  DateTime creationDate;

  /**
   * Takes the invited user as an object but the inviter only as an id. It stamps the creation time
   * as now in UTC and leaves id unset.
   */
  public static Social create(User invitedUser, String invitingUserId, String invitationId) {
    Social social = new Social();
    social.invitingUserId = invitingUserId;
    social.userId = invitedUser.getId();
    social.creationDate = DateTime.now(DateTimeZone.UTC);
    social.invitationId = invitationId;
    return social;
  }

  public String getId() {
    return id;
  }

  public String getInvitingUserId() {
    return invitingUserId;
  }

  public String getUserId() {
    return userId;
  }

  public DateTime getCreationDate() {
    return creationDate;
  }

  public String getInvitationId() {
    return invitationId;
  }
}
