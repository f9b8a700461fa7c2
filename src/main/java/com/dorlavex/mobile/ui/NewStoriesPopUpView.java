package com.dorlavex.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "new stories" pop-up over the stream. Its content comes from the layout. It starts hidden,
 * and show() reveals it only while it is active, that is while newer stories are known to exist,
 * so scrolling up never brings back a stale pop-up.
 */
public class NewStoriesPopUpView extends FrameLayout implements HideExtraOnScrollListener.Extra {

    private static final int FADE_DURATION_MS = 200;

    private boolean active = false;

    public NewStoriesPopUpView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public NewStoriesPopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public NewStoriesPopUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Fades the pop-up in. Does nothing while inactive or already shown.
     */
    @Override
    public void show() {
        if (!active || getVisibility() == VISIBLE) {
            return;
        }
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION_MS).start();
    }

    @Override
    public void hide() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(GONE);
    }
}
