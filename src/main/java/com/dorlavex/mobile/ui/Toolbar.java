package com.dorlavex.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The app bar: a frame around the support Toolbar widget that can slide up out of sight and back.
 * The widget is the first support Toolbar found inside this view in the layout; when the layout
 * holds none, one is created.
 */
public class Toolbar extends FrameLayout implements HideExtraOnScrollListener.Extra {

    private static final int SLIDE_DURATION_MS = 200;

    private android.support.v7.widget.Toolbar widget;
    private boolean visible = true;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getWidget();
    }

    /**
     * The support Toolbar to hand to setSupportActionBar and to the drawer toggle.
     */
    public android.support.v7.widget.Toolbar getWidget() {
        if (widget == null) {
            widget = findWidget(this);
        }
        if (widget == null) {
            widget = new android.support.v7.widget.Toolbar(getContext());
            addView(widget, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return widget;
    }

    public void setNavigationIcon(int resId) {
        getWidget().setNavigationIcon(resId);
    }

    /**
     * True unless hidden by hide(); it turns true again as soon as show() is called.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Slides the bar back into place.
     */
    @Override
    public void show() {
        visible = true;
        animate().cancel();
        animate().translationY(0).setDuration(SLIDE_DURATION_MS).start();
    }

    /**
     * Slides the bar up by its own height, out of sight.
     */
    @Override
    public void hide() {
        visible = false;
        animate().cancel();
        animate().translationY(-getHeight()).setDuration(SLIDE_DURATION_MS).start();
    }

    private static android.support.v7.widget.Toolbar findWidget(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.support.v7.widget.Toolbar) {
                return (android.support.v7.widget.Toolbar) child;
            }
            if (child instanceof ViewGroup) {
                android.support.v7.widget.Toolbar found = findWidget((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
