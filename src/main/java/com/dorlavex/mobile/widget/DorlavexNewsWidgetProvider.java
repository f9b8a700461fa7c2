/*
 * Receives the widget's broadcasts and dispatches on their action. A story click opens the entry
 * through a view intent built from its entryId, the open-app row launches the app, and a
 * connectivity or wifi state change triggers a refresh when wifi is connected. Other broadcasts go
 * to AppWidgetProvider, whose update handling calls onUpdate; onUpdate binds each widget's list to
 * WidgetService and sets a click template aimed back at this provider. The two action constants
 * are shared with DorlavexNewsViewsFactory, whose fill-in intents carry them on row clicks.
 */
package com.dorlavex.mobile.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.widget.RemoteViews;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.Config;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;

public class DorlavexNewsWidgetProvider extends AppWidgetProvider {
    public static final String WIDGET_EVENT_NEWS_ENTRY_OPEN_LINK = "com.dorlavex.mobile.widget.NEWS_ENTRY_OPEN_LINK";
    public static final String DORLAVEX_OPEN_LINK_INTENT_FILTER = "com.dorlavex.mobile.widget.DORLAVEX_OPEN_LINK";

    @Override
    public void onReceive(Context context, Intent intent) {
        Ln.d("Received intent %s", intent);

        AppWidgetManager.getInstance(context);

        // At most one branch handles the intent. Unmatched actions, including widget update
        // broadcasts, reach the superclass.
        if (isLinkOpen(intent)) {
            openEntryFromListClick(context, intent);
        } else if (isOpenAppLink(intent)) {
            openDorlavexApp(context, intent);
        } else if (isConnectivityChange(intent)) {
            startNewsUpdate(context, intent);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager mgr, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Ln.d("Starting onUpdate %s", appWidgetId);
            Intent intent = new Intent(context, WidgetService.class);

            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so encoding the intent, widget ID included, as its
            // data URI makes each widget's service intent distinct and gives each widget its own
            // factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            widget.setRemoteAdapter(appWidgetId, R.id.news_items, intent);
            // The empty view shows while the factory reports zero rows.
            widget.setEmptyView(R.id.news_items, R.id.empty_view);

            // A row click merges its fill-in intent into this one, adding the action and any
            // entryId, so the merged broadcast comes back to onReceive.
            Intent clickIntent = new Intent(context, DorlavexNewsWidgetProvider.class);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            PendingIntent clickPI = PendingIntent.getBroadcast(context, 0,
                    clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            widget.setPendingIntentTemplate(R.id.news_items, clickPI);
            mgr.updateAppWidget(appWidgetId, widget);
        }
    }

    private void startNewsUpdate(Context context, Intent intent) {
        Ln.d("Start news update");

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Only a connected wifi network triggers a refresh. Other connectivity changes are logged
        // and ignored.
        if (wifiNetworkInfo.isConnected()) {
            ActiveTokenProvider activeTokenProvider = Injector.resolve(ActiveTokenProvider.class);
            activeTokenProvider.pingForActiveToken();

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DorlavexNewsWidgetProvider.class));
            // Makes each widget's factory run onDataSetChanged, which reloads the stream.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.news_items);
            Ln.d("App widget notified for updates");
        } else {
            Ln.d("Skipping update as we are not on wifi");
        }
    }

    private boolean isCallable(Context context, Intent i) {
        // Returns true only when at least one activity accepts the intent in the default category.
        return context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private void openEntryFromListClick(Context context, Intent intent) {
        final Intent dorlavexEntryIntent = createDorlavexEntryIntent(context, intent);

        // The click needs both an entryId and a resolvable activity; otherwise it only logs a
        // warning.
        if (isStoryLink(intent)) {
            if (isCallable(context, dorlavexEntryIntent)) {
                // Starting an activity from a receiver's context requires a new task.
                dorlavexEntryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dorlavexEntryIntent);
                return;
            }
        }

        Warns.w("Could not start the Dorlavex App from the Widget Story");
    }

    private void openDorlavexApp(Context context, Intent intent) {
        final Intent launchIntent = DorlavexIntentFactory.createDorlavexPromoIntent(context);
        // A null launch intent means there is nothing to start, so the click is ignored.
        if (launchIntent == null) {
            return;
        }

        context.startActivity(launchIntent);
    }

    private boolean isOpenAppLink(Intent intent) {
        return DORLAVEX_OPEN_LINK_INTENT_FILTER.equals(intent.getAction());
    }

    private boolean isStoryLink(Intent intent) {
        return intent.getStringExtra("entryId") != null;
    }

    private Intent createDorlavexEntryIntent(Context context, Intent intent) {
        final String entryId = intent.getStringExtra("entryId");
        final Intent dorlavexEntryIntent = new Intent(Intent.ACTION_VIEW);
        dorlavexEntryIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        dorlavexEntryIntent.addCategory(Intent.CATEGORY_DEFAULT);

        dorlavexEntryIntent.putExtra("entryId", entryId);

        final Uri uri = Uri.parse("dorlavex-debug://dorlavex.widget.link").buildUpon()
                .scheme(Config.get().getScheme())
                .appendQueryParameter("entryId", entryId)
                .build();

        dorlavexEntryIntent.setData(uri);
        Ln.d("Uri created %s", uri);

        return dorlavexEntryIntent;
    }

    private boolean isConnectivityChange(Intent intent) {
        final String action = intent.getAction();
        // Broadcasts without an action are not connectivity changes.
        if (action == null) {
            return false;
        }

        // Either a general connectivity change or a wifi state change counts.
        boolean isConnectivityChange = action.equals(ConnectivityManager.CONNECTIVITY_ACTION) || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION);

        Ln.d("isConnectivityChange %s", isConnectivityChange);

        return isConnectivityChange;
    }


    private boolean isLinkOpen(Intent intent) {
        final boolean linkOpen = WIDGET_EVENT_NEWS_ENTRY_OPEN_LINK.equals(intent.getAction());
        Ln.d("isLinkOpen %s", linkOpen);
        return linkOpen;
    }
}
