/*
 * Assembles a fresh UserSystemProfile on each get() call from the injected package info, Build
 * constants, the telephony manager and the default locale; injection must fill the fields before
 * get() runs.
 */
package com.dorlavex.mobile.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dorlavex.domain.UserSystemProfile;
import com.dorlavex.mobile.util.Strings;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Singleton scope means the graph hands out one provider, but each get() call still creates a new
 * profile.
 */
@Singleton
public class UserSystemProfileProvider implements Provider<UserSystemProfile> {

    @Inject
    protected PackageInfo info;

    @Inject
    protected TelephonyManager telephonyManager;

    @Inject
    protected Context context;

    @Override
    public UserSystemProfile get() {
        UserSystemProfile userSystemProfile = new UserSystemProfile();

        userSystemProfile.versionName = info.versionName;
        userSystemProfile.versionCode = info.versionCode;

        userSystemProfile.manufacturer = Strings.capitalize(Build.MANUFACTURER);
        userSystemProfile.device = Strings.capitalize(Build.DEVICE);
        userSystemProfile.brand = Strings.capitalize(Build.BRAND);
        userSystemProfile.model = Strings.capitalize(Build.MODEL);

        // A null telephony manager leaves all three SIM and network fields null instead of
        // throwing.
        userSystemProfile.simOperator = telephonyManager == null ? null : telephonyManager.getSimOperatorName();
        userSystemProfile.simCountryIso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        userSystemProfile.networkCountryIso = telephonyManager == null ? null : telephonyManager.getNetworkCountryIso();

        // The locale string uses the Locale.toString form, for example "en_US" for US English.
        userSystemProfile.defaultLocale = Locale.getDefault().toString();

        userSystemProfile.deviceId = getDeviceId();
        userSystemProfile.packageName = getPackageName();

        return userSystemProfile;
    }

    /**
     * The device id is the hardware serial from Build, not a telephony identifier.
     */
    public String getDeviceId() {
        return Build.SERIAL;
    }

    public String getPackageName() {
        return info.packageName;
    }

}
