/*
 * Adapter that gives the injection framework SocialModule's settings, with every list empty, and
 * builds the module through newModule.
 */
package com.dorlavex.mobile.social;

import dagger.internal.ModuleAdapter;

public final class SocialModule$$ModuleAdapter extends ModuleAdapter<SocialModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SocialModule$$ModuleAdapter() {
    // No injects and no bindings; the flags mirror the annotation: complete false, library true.
    super(SocialModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SocialModule newModule() {
    // Makes a new module on each call; the module holds no state.
    return new SocialModule();
  }
}
