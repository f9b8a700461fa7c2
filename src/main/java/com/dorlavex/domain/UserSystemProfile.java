/*
 * Records device and app install details for a user as public, mutable fields. Equality covers all
 * twelve fields, with versionCode compared as an int and the rest through Guava's null-tolerant
 * Objects.equal. Two profiles are therefore equal only when every field matches. hashCode uses the
 * same twelve fields, so a profile changed after being put in a hash-based collection can no
 * longer be found there.
 */
package com.dorlavex.domain;

import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * User system profile.
 */
public class UserSystemProfile implements Serializable {

    public String manufacturer;

    public String device;

    public String brand;

    public String model;

    public String simOperator;

    public String simCountryIso;

    public String networkCountryIso;

    public String defaultLocale;

    public String packageName;

    public String versionName;

    public int versionCode;

    public String deviceId;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // instanceof also accepts subclasses, and the identity and null checks above let the
        // common cases return early.
        if (o instanceof UserSystemProfile) {
            UserSystemProfile other = (UserSystemProfile)o;

            return versionCode == other.versionCode
                    && Objects.equal(versionName, other.versionName)
                    && Objects.equal(manufacturer, other.manufacturer)
                    && Objects.equal(device, other.device)
                    && Objects.equal(brand, other.brand)
                    && Objects.equal(model, other.model)
                    && Objects.equal(simOperator, other.simOperator)
                    && Objects.equal(simCountryIso, other.simCountryIso)
                    && Objects.equal(networkCountryIso, other.networkCountryIso)
                    && Objects.equal(defaultLocale, other.defaultLocale)
                    && Objects.equal(packageName, other.packageName)
                    && Objects.equal(deviceId, other.deviceId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal profiles always hash alike.
        return Objects.hashCode(versionName, versionCode, manufacturer, device, brand, model,
                simOperator, simCountryIso, networkCountryIso, defaultLocale, packageName, deviceId);
    }
}
