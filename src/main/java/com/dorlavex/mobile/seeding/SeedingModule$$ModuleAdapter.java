/*
 * Adapter that lets the injection framework create SeedingModule and read its settings. It
 * declares no injected classes, static injections or included modules, and newModule builds a
 * plain instance.
 */
package com.dorlavex.mobile.seeding;

import dagger.internal.ModuleAdapter;

public final class SeedingModule$$ModuleAdapter extends ModuleAdapter<SeedingModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SeedingModule$$ModuleAdapter() {
    // No injects and no bindings; the flags mirror the annotation: complete false, library true.
    super(SeedingModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SeedingModule newModule() {
    return new SeedingModule();
  }
}
