/*
 * Collects a user's profile from an outside login system through setters. Only the name has a
 * getter here, so the other values are only written in this class. Every value is kept as the
 * string it was given, with no checks or parsing. This includes the age range and the timezone
 * offset.
 */
package com.dorlavex.domain;

import java.io.Serializable;

/**
 * What an outside login system (Facebook or Google) tells about the user.
 */
public class UserSocialProfile implements Serializable {

    /**
     * Lower-case login system id, "facebook" or "google".
     */
    String system;
    String name;
    String id;
    /**
     * For example "18-20", or "21-" when there is no upper bound.
     */
    String ageRange;
    String firstName;
    String lastName;
    String accountUrl;
    String location;
    String locale;
    /**
     * Offset from UTC in hours, as text: "2.0".
     */
    String timezone;
    String imageUrl;

    /**
     * Stored as given; nothing here lower-cases it, so callers must pass the lower-case id
     * described on the field.
     */
    public void setSystem(String system) {
        this.system = system;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Not split or checked here; an open range such as "21-" is stored unchanged.
     */
    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
