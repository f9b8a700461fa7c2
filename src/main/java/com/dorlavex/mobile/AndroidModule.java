package com.dorlavex.mobile;

import android.accounts.AccountManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorlavex.mobile.sql.DorlavexSQLiteOpenHelper;
import com.google.android.gms.gcm.GcmNetworkManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dependency injection module for providing various Android-specific injections.
 *
 */
@Module(
        includes = {
        },
        injects = {
                Context.class,
                SharedPreferences.class
        },
        complete = false,
        library = true
)
public class AndroidModule {

    @Provides
    @Singleton
    Context provideAppContext() {
        // Every Context injected from this graph is the application context, never an Activity. It
        // is cached for the life of the graph.
        return BootstrapApplication.getInstance().getApplicationContext();
    }

    // As a singleton, all consumers share one helper and so one database.
    @Provides
    @Singleton
    SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
        return new DorlavexSQLiteOpenHelper(context);
    }

    @Provides
    @Singleton
    GcmNetworkManager providesGcmNetworkManager(Context context) {
        return GcmNetworkManager.getInstance(context);
    }

    // Not a singleton, so each injection calls PreferenceManager again.
    @Provides SharedPreferences provideDefaultSharedPreferences(Context application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /** Construct and provide a {@link LayoutInflater} for this
     * module.
     *
     * @param context The context that is being wrapped.
     * @return A LayoutInflater that will properly inflate themed
     *          widgets when using a themed context.
     */
    @Provides LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Construct and provide a {@link PackageInfo} object for this
     * module.
     *
     * @param context The application context.
     * @return The package info for the current context.
     */
    @Provides PackageInfo providePackageInfo(Context context) {
        try {
            // A flags value of 0 requests no optional sections, such as activities or permissions.
            // Those fields stay unpopulated.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This should never happen.
            throw new RuntimeException(e);
        }
    }

    /** Construct and provide a {@link ConnectivityManager} for this
     * module.
     *
     * @param context The application context.
     * @return The connectivity manager for the current context.
     */
    @Provides
    ConnectivityManager provideConnectivityManager(Context context) {
        // The result type comes from the declared return type through the generic helper.
        return getSystemService(context, Context.CONNECTIVITY_SERVICE);
    }

    /** Construct and provide a {@link TelephonyManager} for this
     * module.
     *
     * @param context the application context.
     * @return The telephony manager for the current context.
     */
    @Provides TelephonyManager provideTelephonyManager(Context context) {
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    /**
     * Convenience method to retrieve a system-level service from a given {@link Context}.
     *
     * @param context The context to use.
     * @param name Name of the service to retrieve.
     * @param <T> The Class type expected to be returned.
     * @return The service looked up.
     */
    @SuppressWarnings({ "unchecked", "UnusedDeclaration" })
    public <T> T getSystemService(Context context, String name) {
        // The cast is unchecked. If T does not match the service, a ClassCastException occurs
        // where the caller assigns the result. This method is not a provider itself.
        return (T) context.getSystemService(name);
    }

    /** Construct and provide a {@link InputMethodManager} for this
     * module.
     *
     * @param context The application context.
     * @return The input method manager for the current context.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Provides InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Construct and provide a {@link WindowManager} for this module.
     *
     * @param context The application context.
     * @return The window manager for the current context.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Provides WindowManager provideWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Construct and provide the application info object for this module.
     *
     * @param context The application context.
     * @return The application info for the current context.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Provides ApplicationInfo provideApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Provides AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    /** Construct and provide the default classloader for this module.
     *
     * @param context The application context.
     * @return The class loader.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Provides ClassLoader provideClassLoader(Context context) {
        return context.getClassLoader();
    }

    @Provides
    SearchManager provideSearchManager(Context context) {
        // Not scoped, so each injection performs a fresh lookup.
        return (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
    }
}
