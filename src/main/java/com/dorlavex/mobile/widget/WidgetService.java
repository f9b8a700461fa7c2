/*
 * Gives the widget's list a new DorlavexNewsViewsFactory, built from the application context and
 * the service intent, which carries the widget ID.
 */
package com.dorlavex.mobile.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.dorlavex.mobile.util.Ln;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Ln.d("Starting Widget onGetViewFactory %s", intent);
        RemoteViewsFactory factory = new DorlavexNewsViewsFactory(getApplicationContext(), intent);
        Ln.d("Returning Widget onGetViewFactory ");
        return factory;
    }
}
