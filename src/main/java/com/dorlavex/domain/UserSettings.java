/*
 * Serializable user preferences: a country that can be set, and a daily digest flag that is only
 * read here.
 */
package com.dorlavex.domain;

import java.io.Serializable;

public class UserSettings implements Serializable {

    String country;

    boolean dailyDigest;

    public String getCountry() {
        return country;
    }

    public boolean isDailyDigest() {
        return dailyDigest;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
