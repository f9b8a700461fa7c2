/*
 * Holds the user's settings in memory and stores them as JSON in SharedPreferences under
 * "userSettings". The constructor reads and parses that entry right away. setCountry changes one
 * field and writes the whole object back, while setUserSettings replaces the object in memory
 * only. A separate boolean preference decides the predictor name.
 */
package com.dorlavex.mobile.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavex.domain.UserSettings;
import com.dorlavex.mobile.R;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class to manage updating the user settings when he changes the information.
 */
@Singleton
public class UserSettingsFacade {

    /**
     * Gson can still leave this null when the stored text is empty or the JSON literal null;
     * setCountry recreates it in that case.
     */
    UserSettings userSettings = null;

    SharedPreferences sharedPreferences;
    Context context;
    @Inject
    public UserSettingsFacade(SharedPreferences sharedPreferences, Context context, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.gson = gson;

        // gson must be assigned before this call because loadSettings parses with it.
        loadSettings();
    }

    private void loadSettings() {
        // With no stored entry, "{}" parses to a UserSettings with default field values, so a
        // first run gets an object rather than null.
        String json = sharedPreferences.getString("userSettings", "{}");
        userSettings = gson.fromJson(json, UserSettings.class);
    }

    private void ensureSettingsObjectPresent() {
        if (userSettings == null) {
            userSettings = new UserSettings();
        }
    }

    private final Gson gson;

    public String getPredictorName() {
        String isPredictorEnabledKey = context.getString(R.string.pref_predictor_enabled);
        boolean predictorEnabled = sharedPreferences.getBoolean(isPredictorEnabledKey, true);
        // A missing preference counts as enabled and yields the empty string; only an explicit
        // false yields "TimePredictor".
        return predictorEnabled ? "" : "TimePredictor";
    }

    public void setUserSettings(UserSettings userSettings) {
        // A null argument is ignored and the previous settings stay; nothing here is written to
        // SharedPreferences.
        if (userSettings == null) {
            return;
        }
        this.userSettings = userSettings;
    }

    public Optional<UserSettings> getUserSettings() {
        return Optional.fromNullable(userSettings);
    }

    public void setCountry(String country) {
        ensureSettingsObjectPresent();
        userSettings.setCountry(country);
        saveSettings();
    }

    private void saveSettings() {
        // apply writes in the background; the in-memory object is already updated, so reads
        // through getUserSettings see the change at once.
        sharedPreferences.edit().putString("userSettings", gson.toJson(userSettings)).apply();
    }
}
