/*
 * Binds to a browser's custom tabs service and, once connected, warms it up and opens a session.
 * onCreate must be called before getSession can return anything. The binding is asynchronous, so
 * getSession returns null until the connection callback has run, and stays null when no package
 * supports custom tabs.
 */
package com.dorlavex.mobile.stream.customtabs;

import android.content.Context;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsSession;

import com.dorlavex.mobile.stream.customtabs.google.CustomTabsHelper;
import com.dorlavex.mobile.stream.customtabs.google.ServiceConnection;
import com.dorlavex.mobile.stream.customtabs.google.ServiceConnectionCallback;
import com.dorlavex.mobile.util.Ln;

public class DorlavexCustomTabs {

    private final Context context;
    private CustomTabsClient mClient;
    private CustomTabsSession session;
    /**
     * The connection holds its callback only weakly; this field keeps it for as long as this
     * object lives.
     */
    private ServiceConnectionCallback connectionCallback;

    public DorlavexCustomTabs(Context context) {
        this.context = context;
    }


    public void onCreate() {
        Ln.d("onCreate");

        String packageNameToUse = CustomTabsHelper.getPackageNameToUse(context);

        // Without a supporting package nothing is bound, so client and session stay null.
        if (packageNameToUse == null) {
            return;
        }

        ServiceConnection mConnection = new ServiceConnection(connectionCallback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(CustomTabsClient client) {
                Ln.d("onCustomTabsServiceConnected");
                mClient = client;
                mClient.warmup(0L);

                session = mClient.newSession(new DorlavexCustomTabsCallback());

            }

            @Override
            public void onServiceDisconnected() {
                Ln.d("onServiceDisconnected");
                // Only the client is cleared; getSession still returns the session from the last
                // connection.
                mClient = null;
            }
        });

        // A false result means the service could not be bound, and it is only logged.
        boolean ok = CustomTabsClient.bindCustomTabsService(context, packageNameToUse, mConnection);

        Ln.d("CustomTabs binding result: %s", ok);
    }

    public CustomTabsSession getSession() {
        return session;
    }
}
