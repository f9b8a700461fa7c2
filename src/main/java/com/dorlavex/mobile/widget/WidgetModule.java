/*
 * Declares the widget service and the views factory as injectable entry points, with their
 * bindings supplied by other modules.
 */
package com.dorlavex.mobile.widget;

import dagger.Module;

@Module(library = true, complete = false, injects = {
        WidgetService.class,
        DorlavexNewsViewsFactory.class
})
public class WidgetModule {
}
