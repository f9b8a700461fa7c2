/*
 * Holds one user of the app: identity (id, email, realm), campaign, login and registration times,
 * subscriptions, settings, device and social profiles, and bootstrap tag data. Instances come from
 * static factories that set only a few fields, and the rest are filled through setters or package
 * access. applyBootstrap builds up bootstrap data across calls by merging. List getters hand out
 * read-only views and turn a null backing list into an empty list, so callers never see null from
 * them.
 */
package com.dorlavex.domain;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * User entity.
 */
public class User implements Serializable {

    /**
     * May stay null until setPotentialEmails is called, and getPotentialEmails maps null to an
     * empty list.
     */
    List<String> potentialEmails;

    /**
     * Never assigned in this class, and getPredictionSeeds returns an empty list while it is null.
     */
    List<Object> predictionSeeds;

    String email;

    Campaign campaign;

    DateTime registrationDate;

    DateTime lastLoginDate;

    /**
     * Starts as an empty list, so a new user returns empty views from getSubscriptions and
     * getUnsubscribed rather than failing on null.
     */
    List<String> subscriptions = Lists.newArrayList();

    List<String> unsubscribed = Lists.newArrayList();

    List<String> userAddedFeedIds = Lists.newArrayList();

    String id;

    private String realm;

    UserBootstrap bootstrap;

    String name;

    UserSettings settings;

    private UserSystemProfile systemProfile;

    private UserSocialProfile socialProfile;

    /**
     * Defaults to true and has no setter here, so every user built by the factories reports a
     * ready profile.
     */
    private boolean isProfileReady = true;

    /**
     * @return name of user
     */
    public String getName() {
        return name;
    }

    /**
     * @param name of user to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The prototype gets a placeholder email and no id, so isNull returns true for it until an id
     * is assigned.
     */
    public static User createQuickUserPrototype(String realm) {
        User user = new User();
        user.email = "quickuser";
        user.realm = realm;

        return user;
    }

    public static User createQuickUserPrototype(String realm, Campaign campaign) {
        User user = new User();
        user.email = "quickuser";
        user.campaign = campaign;
        user.realm = realm;

        return user;
    }

    /**
     * With a non-empty id the result is a real user: isNull returns false.
     */
    public static User createUser(String id, String email, String realm) {
        User user = new User();
        user.id = id;
        user.email = email;
        user.realm = realm;

        return user;
    }

    public boolean isProfileReady() {
        return isProfileReady;
    }

    public List<Object> getPredictionSeeds() {
        if (predictionSeeds == null) {
            return Collections.emptyList();
        }
        // The view reflects later changes to the backing list, and writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(predictionSeeds) ;
    }

    public DateTime getRegistrationDate() {
        return registrationDate;
    }

    public DateTime getLastLoginDate() {
        return lastLoginDate;
    }

    public List<String> getSubscriptions() {
        return Collections.unmodifiableList(subscriptions);
    }

    public List<String> getUnsubscribed() {
        return Collections.unmodifiableList(unsubscribed);
    }

    public String getId() {
        return id;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stores the caller's list as given; only the getter wraps it read-only.
     */
    public void setPotentialEmails(List<String> potentialEmails) {
        this.potentialEmails = potentialEmails;
    }

    public List<String> getPotentialEmails() {
        if (potentialEmails == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(potentialEmails);
    }

    public void setSystemProfile(UserSystemProfile systemProfile) {
        this.systemProfile = systemProfile;
    }

    public UserSystemProfile getSystemProfile() {
        return systemProfile;
    }

    public boolean isQuickUser() {
        // Matches by substring anywhere in the email; email must be non-null here or the call
        // throws NullPointerException.
        return email.contains("@quickuser.newsreader.example");
    }

    public UserBootstrap getBootstrap() {
        return bootstrap;
    }

    public UserSocialProfile getSocialProfile() {
        return socialProfile;
    }

    public void setSocialProfile(UserSocialProfile socialProfile) {
        this.socialProfile = socialProfile;
    }

    /**
     * The first call stores the argument as is; later calls replace it with a new merged instance,
     * whose clean flag merge always sets to false.
     */
    public void applyBootstrap(UserBootstrap bootstrap) {
        if (this.bootstrap != null) {
            this.bootstrap = this.bootstrap.merge(bootstrap);
        } else {
            this.bootstrap = bootstrap;
        }
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public boolean isNull(){
        // A null or empty id both count as no user.
        return Strings.isNullOrEmpty(id);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public UserSettings getSettings() {
        return settings;
    }

    public void setSettings(UserSettings settings) {
        this.settings = settings;
    }

    public List<String> getUserAddedFeedIds() {
        // Unlike the other list getters this returns the live list, so callers can add or remove
        // feed ids directly.
        return userAddedFeedIds;
    }
}
