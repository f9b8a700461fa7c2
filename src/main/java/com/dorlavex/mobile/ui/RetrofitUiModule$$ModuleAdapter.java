package com.dorlavex.mobile.ui;

import dagger.internal.ModuleAdapter;

public final class RetrofitUiModule$$ModuleAdapter extends ModuleAdapter<RetrofitUiModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public RetrofitUiModule$$ModuleAdapter() {
    // No injects and no bindings; the flags mirror the annotation: complete false, library true.
    super(RetrofitUiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public RetrofitUiModule newModule() {
    return new RetrofitUiModule();
  }
}
