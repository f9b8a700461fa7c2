package com.dorlavex.mobile.widget;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link WidgetModule}; entry points are {@link WidgetService} and
 * {@link DorlavexNewsViewsFactory}, with no static injections and no included modules.
 */
public final class WidgetModule$$ModuleAdapter extends ModuleAdapter<WidgetModule> {
  /**
   * These keys must match the keys used by the members-injection adapters.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.widget.WidgetService", "members/com.dorlavex.mobile.widget.DorlavexNewsViewsFactory", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public WidgetModule$$ModuleAdapter() {
    // The trailing flags mean no overrides, complete false and library true, matching the @Module
    // annotation.
    super(com.dorlavex.mobile.widget.WidgetModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public WidgetModule newModule() {
    return new WidgetModule();
  }
}
