/*
 * Base class for the app's tests. They reach the one API server through system properties: api
 * calls its methods and call sends it HTTP requests. signInStoredUser uses both to set up a
 * signed-in user. waitFor and settle run the main looper while background work goes on.
 * dropObjectGraph clears process-wide statics after each test.
 */
package com.dorlavex.mobile;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests. One API stand-in on loopback serves the whole run, started by
 * AppTestRunner before the first Application; the object graph is dropped after each
 * test, so the next test's Application builds its own.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    /**
     * Calls a method of the API stand-in. Robolectric may load the server's class more than once,
     * so the one running instance is reached by reflection.
     */
    protected static Object api(String name, Object... args) {
        Object server = apiServer();
        try {
            // Methods are matched by name and argument count only, not by argument types. Any
            // invocation failure, including one thrown by the method itself, is wrapped in an
            // IllegalStateException.
            for (Method method : server.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    return method.invoke(server, args);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // No public method has that name and argument count.
        throw new IllegalArgumentException(name);
    }

    /** The one running API stand-in; holding its lock keeps it from answering. */
    protected static Object apiServer() {
        // Kept as an object in the system Properties, which every class loader sees, rather than
        // as a string property.
        return System.getProperties().get(AppTestRunner.API_KEY);
    }

    @After
    public void dropObjectGraph() throws Exception {
        // Must match the static field name in Injector; passing null as the receiver is how a
        // static field is set.
        Field graph = Injector.class.getDeclaredField("objectGraph");
        graph.setAccessible(true);
        graph.set(null, null);
        // android-job keeps one manager per process, holding the old Application and its job
        // creator: dropped too, so the next test's Application makes its own.
        Field jobManager = com.evernote.android.job.JobManager.class.getDeclaredField("instance");
        jobManager.setAccessible(true);
        jobManager.set(null, null);
        // ButterKnife drops clicks until the main looper runs its re-enabling task; a test that
        // ends before that would leave every later click dropped.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitFor(BooleanSupplier condition) {
        // A condition still false after 15 seconds fails the test.
        long end = System.currentTimeMillis() + 15000;
        // The looper runs before the first check too: a condition met at once must not leave the
        // main thread's posted tasks (ButterKnife's click re-enabling among them) unrun.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives background threads time between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so background results reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        // A condition that turns true after half a second, so the looper keeps being run until
        // then.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A plain HTTP call to the API stand-in, as another device of the user would make it. */
    protected static String call(String method, String path, String body, String token) {
        try {
            // Set by AppTestRunner when it starts the server.
            URL url = new URL(System.getProperty("dorlavex.api.endpoint") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Error statuses give back the error body instead of throwing; the status code is not
            // returned. With no stream at all, the result is an empty string.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A returning user: signed up with email earlier, so the token and the user are stored where
     * the app keeps them, and the tutorial is seen. The app then finds its active token.
     */
    protected static ActiveToken signInStoredUser(String email) {
        // Registers through the server: it asks for a code, reads the code the server last issued
        // for this email, then exchanges it for the token JSON.
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        String code = (String) api("lastCodeFor", email);
        String token = call("POST", "/auth/email_registration_token?access_token=" + code, "{\"email\":\"\"}", null);
        // The whole token JSON is stored below, while only its access_token is sent to /users/me.
        String accessToken = new JsonParser().parse(token).getAsJsonObject().get("access_token").getAsString();
        String me = call("GET", "/users/me", null, accessToken);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SYSTEMAvailableAccessTokenNEW", token).commit();
        try (OutputStream out = context.openFileOutput("user_file", Context.MODE_PRIVATE)) {
            out.write(me.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences("hints", Context.MODE_PRIVATE).edit()
                .putBoolean("HAS_SEEN_TUTORIAL", true).commit();
        ActiveTokenProvider provider = Injector.resolve(ActiveTokenProvider.class);
        provider.pingForActiveToken();
        // Waits until the active token belongs to this email, not just until any token appears.
        waitFor(() -> provider.getCurrentActiveToken() != null
                && email.equals(provider.getCurrentActiveToken().user.getEmail()));
        return provider.getCurrentActiveToken();
    }
}
