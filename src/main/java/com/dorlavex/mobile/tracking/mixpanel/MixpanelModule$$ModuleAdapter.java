/*
 * Adapter through which the injection framework builds MixpanelModule and learns its settings. It
 * declares no injected classes, static injections or included modules.
 */
package com.dorlavex.mobile.tracking.mixpanel;

import dagger.internal.ModuleAdapter;

public final class MixpanelModule$$ModuleAdapter extends ModuleAdapter<MixpanelModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MixpanelModule$$ModuleAdapter() {
    // No injects and no bindings; the flags mirror the annotation: complete false, library true.
    super(MixpanelModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public MixpanelModule newModule() {
    // Each call makes a new module with the no-argument constructor.
    return new MixpanelModule();
  }
}
