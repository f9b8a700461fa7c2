package com.dorlavex.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A sheet that slides up from the bottom of the screen over the content, holding the similar
 * articles. It starts hidden.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final int SLIDE_DURATION_MS = 250;

    private boolean visible = false;

    public BottomSheetLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Slides the sheet up from below its resting place.
     */
    public void show() {
        visible = true;
        animate().cancel();
        setVisibility(VISIBLE);
        setTranslationY(getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels);
        animate().translationY(0).setDuration(SLIDE_DURATION_MS).start();
    }

    /**
     * Slides the sheet down out of sight, then removes it from the layout.
     */
    public void hide() {
        visible = false;
        animate().cancel();
        animate().translationY(getHeight()).setDuration(SLIDE_DURATION_MS)
                .withEndAction(() -> {
                    if (!visible) {
                        setVisibility(GONE);
                    }
                })
                .start();
    }
}
