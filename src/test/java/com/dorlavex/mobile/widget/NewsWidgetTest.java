/*
 * Runs the news widget against the test server for a signed-in stored user. The row factory comes
 * from WidgetService and loads its rows off the main thread. Those rows are checked against the
 * user's stream, fetched straight from the server, plus one last row. A tap is simulated by
 * filling a provider-targeted intent with a row's fill-in intent and handing it to the provider's
 * onReceive. The started link must resolve to the deep-link router, whose entry screen is then
 * built to see a deep-link tracking event.
 */
package com.dorlavex.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.deeplinking.DeepLinkRouterActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 20 with the widget part of job 21: the widget's rows are the top stream's entries and an
 * open-app row; a row's tap opens its entry through the widget link and the deep-link router.
 */
public class NewsWidgetTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Names of tracking events the bus delivers to on(). The test registers itself only just
     * before the entry screen is built.
     */
    private final List<String> tracked = new ArrayList<>();

    @Subscribe
    public void on(TrackingEvent event) {
        tracked.add(event.getName());
    }

    /** The home screen asks the factory for rows on its own thread, not on the main one. */
    private static <T> T offMainThread(java.util.concurrent.Callable<T> work) {
        // Holds either the callable's result or its exception, and null means not finished, so a
        // callable that returns null is never seen as done.
        AtomicReference<Object> result = new AtomicReference<>();
        new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                // The exception is kept in the same slot and rethrown as an AssertionError on the
                // test thread, so the failure reaches JUnit instead of ending with the worker
                // thread.
                result.set(e);
            }
        }).start();
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Exception) {
            throw new AssertionError(result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** The intent that a tap on a row adds to the widget's click template. */
    private static Intent fillInOf(RemoteViews row) throws Exception {
        // Reads the private action list of the RemoteViews and takes the first action with an
        // mResponse field; that response's mFillIntent is the intent set as the row's click
        // fill-in.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            // The field may be declared on a superclass of the action, so each class up the chain
            // is searched.
            for (Class<?> type = action.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals("mResponse")) {
                        field.setAccessible(true);
                        Object response = field.get(action);
                        Field fillIn = response.getClass().getDeclaredField("mFillIntent");
                        fillIn.setAccessible(true);
                        return (Intent) fillIn.get(response);
                    }
                }
            }
        }
        throw new AssertionError("no fill-in intent");
    }

    /** A tap on a row: the provider's template with the row's fill-in, broadcast to the provider. */
    private Intent tap(RemoteViews row) throws Exception {
        Intent click = new Intent(app, DorlavexNewsWidgetProvider.class);
        // With flags 0, fillIn copies only the fields the template leaves unset and merges the
        // extras, so the row's data and its entryId extra reach the provider.
        click.fillIn(fillInOf(row), 0);
        new DorlavexNewsWidgetProvider().onReceive(app, click);
        // onReceive is called directly rather than through a broadcast. The answer is the next
        // activity the application was asked to start, or null if it started none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsAreTheTopStreamAndOpenTheirEntryOrTheApp() throws Exception {
        ActiveToken token = signInStoredUser("widget-rows@example.com");
        // A widget put on the home screen gets its list bound to the app's row service.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(widgets).createWidget(DorlavexNewsWidgetProvider.class, R.layout.widget_layout);
        assertTrue(shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.news_items) instanceof android.widget.AdapterView);
        Intent bind = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class, bind)
                .create().get().onGetViewFactory(bind);
        factory.onCreate();
        // Rows load in onDataSetChanged off the main thread. The lambda returns true because
        // offMainThread treats a null result as unfinished.
        offMainThread(() -> {
            factory.onDataSetChanged();
            return true;
        });

        JsonArray stream = new JsonParser().parse(call("GET", "/users/" + token.user.getId() + "/stream?limit_result=20",
                null, token.accessToken.getAccessToken())).getAsJsonArray();
        // There is one row per stream entry plus the open-app row, which comes last: a 20-entry
        // stream gives 21 rows.
        assertEquals(stream.size() + 1, factory.getCount());
        RemoteViews first = offMainThread(() -> factory.getViewAt(0));
        TextView title = (TextView) first.apply(app, new FrameLayout(app)).findViewById(R.id.text_title);
        String entryId = fillInOf(first).getStringExtra("entryId");
        boolean fromStream = false;
        // The first row must match some stream entry by both id and title; its position in the
        // stream is not checked.
        for (int i = 0; i < stream.size(); i++) {
            com.google.gson.JsonObject entry = stream.get(i).getAsJsonObject().getAsJsonObject("feed_entry");
            fromStream |= entry.get("id").getAsString().equals(entryId)
                    && entry.get("title").getAsString().equals(title.getText().toString());
        }
        assertTrue(fromStream);

        // The row's tap opens the widget link, which only the deep-link router takes.
        Intent link = tap(first);
        assertEquals("dorlavex://dorlavex.widget.link?entryId=" + entryId, link.getDataString());
        assertEquals(DeepLinkRouterActivity.class.getName(), app.getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // The router opens the entry, telling the entry screen it came from a link.
        DeepLinkRouterActivity router = Robolectric.buildActivity(DeepLinkRouterActivity.class, link).setup().get();
        // The router may start the entry screen after setup returns, so the test waits until a
        // started intent is there.
        waitFor(() -> shadowOf(router).peekNextStartedActivity() != null);
        Intent article = shadowOf(router).getNextStartedActivity();
        assertEquals(BackupWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(router.isFinishing());
        // Registering before the entry screen is built lets on() catch events posted during its
        // setup.
        Injector.resolve(Bus.class).register(this);
        BackupWebViewActivity shown = Robolectric.buildActivity(BackupWebViewActivity.class, article).setup().get();
        assertTrue(!shown.isFinishing());
        waitFor(() -> tracked.contains("StreamEntryOpenedFromDeepLink"));

        // The last row opens the app.
        Intent launch = tap(offMainThread(() -> factory.getViewAt(factory.getCount() - 1)));
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }
}
