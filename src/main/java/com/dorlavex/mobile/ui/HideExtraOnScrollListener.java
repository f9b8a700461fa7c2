package com.dorlavex.mobile.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Hides an extra view (the toolbar, the new-stories pop-up) while the list scrolls down and shows
 * it again when the list scrolls up. A direction counts once the list has moved a few pixels that
 * way, so small jitters change nothing.
 */
public class HideExtraOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * A view that can be hidden and shown again.
     */
    public interface Extra {
        void show();

        void hide();
    }

    private static final int DIRECTION_THRESHOLD_PX = 8;

    private final Extra extra;
    private int scrolledInDirection = 0;

    public HideExtraOnScrollListener(Extra extra) {
        this.extra = extra;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A layout pass reports dy 0; only real scrolls count.
        if (dy == 0 || extra == null) {
            return;
        }
        // A change of direction starts the count again.
        if ((dy > 0) != (scrolledInDirection > 0)) {
            scrolledInDirection = 0;
        }
        scrolledInDirection += dy;

        if (scrolledInDirection > DIRECTION_THRESHOLD_PX) {
            extra.hide();
        } else if (scrolledInDirection < -DIRECTION_THRESHOLD_PX) {
            extra.show();
        }
    }
}
