/*
 * Builds and fully starts the harness activity under Robolectric, then requires a view carrying
 * the app's container id, which shows the layout came from the app's own resources.
 */
package com.dorlavex.mobile.test;

import static org.junit.Assert.assertNotNull;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The build's resources and class path: the harness activity inflates its layout from the app's R.
 */
public class TestFragmentActivityTest extends AppTestCase {

    @Test
    public void inflatesTheTestLayout() {
        TestFragmentActivity activity = Robolectric.buildActivity(TestFragmentActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.container));
    }
}
