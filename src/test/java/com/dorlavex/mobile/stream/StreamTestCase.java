/*
 * Shared helpers for the stream tests on top of AppTestCase. They read the cards a RecyclerView
 * currently holds through their content descriptions, drive a swipe gesture and the refresh
 * listener, switch the emulated connection, fake a custom tabs browser, and read or write the
 * signed-in user's state on the server over HTTP. The token field ties the instance helpers
 * together: each builds its path from the token's user id and sends its access token, so those
 * helpers may run only after a test has assigned it. The list readers see only attached child
 * views, so an off-screen card is absent until the test scrolls to it.
 */
package com.dorlavex.mobile.stream;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.user.ActiveToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helpers of the stream tests: the cards on screen, a finger's swipe, the device's connection and
 * what the server holds for the signed-in user.
 */
abstract class StreamTestCase extends AppTestCase {

    /**
     * Assigned by each test after signing in, and null until then. relevanceFromAnotherDevice,
     * serverEntry and serverRelevance dereference it.
     */
    ActiveToken token;

    /** The titles of the stream cards, in order (message cards have none). */
    static List<String> titles(RecyclerView list) {
        // Reads the child views rather than the adapter, so only rows currently laid out count. A
        // null description becomes "" to keep indexes aligned with the children; with the add-feed
        // card at child 0, get(1) is the first story.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence title = list.getChildAt(i).getContentDescription();
            titles.add(title == null ? "" : title.toString());
        }
        return titles;
    }

    /** The titles of the story cards only, in order. */
    static List<String> stories(RecyclerView list) {
        List<String> stories = titles(list);
        // Also drops any card whose description is the empty string.
        stories.removeIf(String::isEmpty);
        return stories;
    }

    static RecyclerView cards(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.stream_cards_recycler_view);
        // Waits until at least one child is laid out. A stream that stays empty never ends this
        // wait.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // String.valueOf turns a null description into "null". Only an exact title matches,
            // and the first matching child is returned.
            if (title.equals(String.valueOf(list.getChildAt(i).getContentDescription()))) {
                return list.getChildAt(i);
            }
        }
        // The message lists the titles on screen, so a failure shows what was there instead.
        throw new AssertionError("no card " + title + " in " + titles(list));
    }

    /** Drags the card three quarters of its width sideways and lets go, as a finger does. */
    static void swipe(RecyclerView list, View card, boolean toRight) {
        // Presses at the vertical middle of the card and the horizontal middle of the list, so the
        // gesture stays inside that card's row.
        float y = card.getTop() + card.getHeight() / 2f;
        float x = list.getWidth() / 2f;
        // The drag is split into five equal moves. For a 400 px card each step is 400 × 0.75 / 5 =
        // 60 px, 300 px in all, negative when toRight is false.
        float step = (toRight ? 1 : -1) * card.getWidth() * 0.75f / 5;
        // All events share one down time. Moves are 20 ms apart and the release comes at 120 ms,
        // so the gesture carries a drag speed.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + 5 * step, y, 0));
        // Runs 500 ms of main-looper time, so the swipe-out animation and its removal callback
        // finish before the caller checks the list.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Pulls the list down. The widget calls its listener once the pulled spinner has settled, at
     * the end of an animation that runs only when drawn; the listener is called here in its place.
     */
    static void pullToRefresh(android.app.Activity activity) {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.stream_cards_swipe_refresh);
        try {
            // The listener sits in a private field, read by reflection. A missing field is
            // rethrown as IllegalStateException, and a field with no listener set gives a
            // NullPointerException on the call.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the device's connection off or on; coming back is announced as the system does. */
    static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the Wi-Fi type, subtype 0, available true and
        // connected equal to online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online));
        // Sends the connectivity-change broadcast and then runs the main looper, so receivers
        // registered by the app react before this method returns.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** The signed-in user's verdict on an entry, given on another of the user's devices. */
    void relevanceFromAnotherDevice(String entryId, String value) {
        // Posts to the server without going through the app, so the screen shows the verdict only
        // after it loads the stream again.
        call("POST", "/users/" + token.user.getId() + "/feed_relevancies",
                "{\"feed_entry\":{\"id\":\"" + entryId + "\"},\"value\":\"" + value + "\"}",
                token.accessToken.getAccessToken());
    }

    /**
     * Installs a browser that opens http links and offers the custom tabs service, with the
     * service's side of the connection.
     */
    static void installCustomTabsBrowser() {
        // Registers a browser activity whose filter takes http VIEW intents, so such links resolve
        // to it. Links with any other scheme do not match this filter.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, http);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        // Registers the service under the custom tabs action, then binds that action's intent for
        // the browser package to the stub below, so bindService connects in process.
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"),
                tabs, new BrowserTabsService());
    }

    /** The browser's side of the custom tabs connection: it takes every request. */
    static class BrowserTabsService extends ICustomTabsService.Stub {
        @Override public boolean warmup(long flags) { return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { return true; }
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return true; }
        @Override public Bundle extraCommand(String command, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return true; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    /** The entry as the server streams it to the user now. */
    JsonObject serverEntry(String entryId) {
        // Filters the stream to the one id and takes the first element. An empty array, for
        // example when the entry is not in the user's stream, throws IndexOutOfBoundsException.
        String body = call("GET", "/users/" + token.user.getId() + "/stream?entry_ids=" + entryId, null,
                token.accessToken.getAccessToken());
        JsonArray entries = new JsonParser().parse(body).getAsJsonArray();
        return entries.get(0).getAsJsonObject();
    }

    /** The user's verdict on the entry kept by the server: like, dislike, "" or null (none). */
    String serverRelevance(String entryId) {
        JsonObject entry = serverEntry(entryId);
        // Returns null both when the key is absent and when it holds JSON null; otherwise it
        // returns the verdict's value string.
        return entry.has("feed_relevance") && !entry.get("feed_relevance").isJsonNull()
                ? entry.getAsJsonObject("feed_relevance").get("value").getAsString() : null;
    }
}
