package com.dorlavex.mobile.test;

import static org.junit.Assert.assertNotNull;

import com.dorlavex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The build's resources and class path: the harness activity inflates its layout from the app's R.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentActivityTest {

    @Test
    public void inflatesTheTestLayout() {
        TestFragmentActivity activity = Robolectric.buildActivity(TestFragmentActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.container));
    }
}
