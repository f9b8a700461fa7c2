/*
 * Test helpers that find a particular screen the app asked to open, either by polling until it
 * appears or by checking once after background work has finished. Each lookup takes intents off
 * Robolectric's started-activity queue and throws away every non-matching one it passes. A later
 * check therefore only sees screens started after the last match.
 */
package com.dorlavex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The screens the app has asked to open. Robolectric keeps one queue of started activities for the
 * whole process, so these look through it for the screen in question and drop the others.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits until the app has asked to open the given screen, and returns that intent. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda pass back the match. Each poll consumes queue
        // entries, so intents for other screens started while waiting are lost.
        AppTestCase.waitFor(() -> (found[0] = next(screen.getName())) != null);
        return found[0];
    }

    /** Lets background work finish, then tells whether the app asked to open the given screen. */
    public static boolean wasStarted(Class<? extends Activity> screen) {
        AppTestCase.settle();
        return next(screen.getName()) != null;
    }

    /** The app's request to open the given component for a result, made from any activity. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, String className) {
        // Reads the given activity's own for-result queue, not the application's. Non-matching
        // requests are consumed, and an emptied queue ends in an AssertionError.
        for (ShadowActivity.IntentForResult request; (request = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (request.intent.getComponent() != null && className.equals(request.intent.getComponent().getClassName())) {
                return request;
            }
        }
        throw new AssertionError("not started: " + className);
    }

    private static Intent next(String className) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents with no component, such as implicit ones, never match. They are dropped like
            // any other miss.
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
