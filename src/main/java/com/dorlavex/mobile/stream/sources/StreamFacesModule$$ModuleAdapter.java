/*
 * Describes StreamFacesModule to Dagger. It lists the StreamSourceFactory members key as its
 * injectable entry, has no static injections or includes, and creates module instances with the
 * no-argument constructor.
 */
package com.dorlavex.mobile.stream.sources;

import dagger.internal.ModuleAdapter;

public final class StreamFacesModule$$ModuleAdapter extends ModuleAdapter<StreamFacesModule> {
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.stream.sources.StreamSourceFactory", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public StreamFacesModule$$ModuleAdapter() {
    super(StreamFacesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public StreamFacesModule newModule() {
    return new StreamFacesModule();
  }
}
