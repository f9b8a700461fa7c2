package com.instabug.library;

import android.util.Log;

/**
 * Stand-in for Instabug's bug reporter (com.instabug.library), of which no served version has
 * both identifyUser(String, String) and invoke(). There is no bug reporting backend here: the
 * user is remembered and invoking the reporter only logs.
 */
public class Instabug {

    private static final String TAG = "Instabug";

    private static String userName;
    private static String userEmail;

    /**
     * Names the user that later reports come from.
     */
    public static synchronized void identifyUser(String name, String email) {
        userName = name;
        userEmail = email;
    }

    /**
     * Would open the reporter; here it only logs.
     */
    public static synchronized void invoke() {
        Log.i(TAG, "Bug reporter invoked" + (userEmail != null ? " by an identified user" : "")
                + "; no reporter is available");
    }
}
