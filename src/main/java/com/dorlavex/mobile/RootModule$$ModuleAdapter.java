/*
 * Describes RootModule to Dagger 1: it injects nothing, includes AndroidModule and DorlavexModule,
 * and is complete and not a library, so every dependency must be bound.
 */
package com.dorlavex.mobile;

import dagger.internal.ModuleAdapter;

public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { AndroidModule.class, DorlavexModule.class, };

  public RootModule$$ModuleAdapter() {
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public RootModule newModule() {
    return new RootModule();
  }
}
