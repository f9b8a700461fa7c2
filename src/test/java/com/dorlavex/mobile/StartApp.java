/*
 * Drives the app from the launcher through every screen it opens, printing each screen's visible
 * text and saving a PNG of the last one. Each new activity is built from the intent the previous
 * one started, so extras reach it. The chain stops when a screen starts nothing, or starts an
 * intent with no component.
 */
package com.dorlavex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavex.mobile.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the API stand-in on loopback (AppTestCase), then the launcher,
 * LoginActivity, through BootstrapApplication, then each screen the app opens from there. Prints
 * what each screen shows and saves a screenshot of the last one as target/start.png.
 * Run with: mvn -B -ntp test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume. settle() then lets the screen's background work
        // post its results.
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        print(screen);
        Intent next;
        // Only the current screen's queue is read. Anything started elsewhere is not followed.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity, and
            // Class.forName needs the class on the test classpath.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(screen);
        }
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects zero sizes, and a decor view that was never laid out reports 0x0.
        // Clamping to 1 keeps the screenshot from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so it relies on target/ existing, as it
        // does under Maven.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the printout is flat rather than nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
