/*
 * Builds an intent that opens the app from the package manager's launch entry for this package;
 * callers must handle a null result.
 */
package com.dorlavex.mobile.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open the app from outside it.
 */
public class DorlavexIntentFactory {

    /**
     * The app's launcher intent, which starts a new task, or null when the app has none.
     */
    public static Intent createDorlavexPromoIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
