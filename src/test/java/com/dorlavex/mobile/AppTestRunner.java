/*
 * The static block runs once per class loader that loads this runner. The property check means
 * only the first load starts a server and later loads reuse it. The endpoint goes into
 * dorlavex.api.endpoint, which the app and AppTestCase.call both read.
 */
package com.dorlavex.mobile;

import com.dorlavex.stubs.api.ApiServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the API stand-in before Robolectric creates the first Application: the app reads the
 * endpoint while its graph is built, which happens before the test class itself is loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static final String API_KEY = "dorlavex.test.api";

    static {
        if (System.getProperties().get(API_KEY) == null) {
            try {
                // Port 0 lets the server take any free port.
                ApiServer server = new ApiServer(0);
                server.start();
                System.setProperty("dorlavex.api.endpoint", server.getEndpoint());
                System.getProperties().put(API_KEY, server);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
