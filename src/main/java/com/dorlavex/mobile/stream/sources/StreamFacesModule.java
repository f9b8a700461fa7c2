/*
 * Declares a Dagger module whose only listed injection target is StreamSourceFactory.
 */
package com.dorlavex.mobile.stream.sources;

@dagger.Module(complete = false, library = true, injects = {StreamSourceFactory.class})
public class StreamFacesModule {
}
