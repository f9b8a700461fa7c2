/*
 * Builds the User-Agent from the installed package's version name and code plus the device's
 * Android release and model, anew on each get().
 */
package com.dorlavex.mobile.core;

import android.content.pm.PackageInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The User-Agent sent with every REST call, e.g. "Dorlavex/1.0 (21; Android 5.0; Nexus 5)".
 */
@Singleton
public class UserAgentProvider implements Provider<String> {

    private final PackageInfo info;

    @Inject
    public UserAgentProvider(PackageInfo info) {
        this.info = info;
    }

    @Override
    public String get() {
        // Every field uses %s, so a null versionName prints as "null".
        return String.format("Dorlavex/%s (%s; Android %s; %s)",
                info.versionName, info.versionCode, Build.VERSION.RELEASE, Build.MODEL);
    }
}
