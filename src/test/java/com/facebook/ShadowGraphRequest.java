/*
 * Robolectric shadow that makes GraphRequest.executeAsync finish at once, on the calling thread,
 * with a response built from the static me object.
 */
package com.facebook;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Answers Graph requests in Facebook's place with a fixed /me object. */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {
    /**
     * Must be set before any request runs.
     */
    public static JSONObject me;

    @RealObject GraphRequest request;

    @Implementation
    public GraphRequestAsyncTask executeAsync() {
        request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
        return null;
    }
}
