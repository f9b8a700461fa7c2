/*
 * Hides the floating share button once the page has been scrolled down far enough, and shows it
 * again on scrolling back up. Each scroll callback turns the new position into a delta and adds it
 * to a counter clamped between zero and the button height plus an offset. That counter is mapped
 * to a translation and compared against the hiding threshold. mFabIsShown keeps show and hide from
 * being repeated.
 */
package com.dorlavex.mobile.stream.entryview;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;

import com.dorlavex.mobile.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public class WebViewShareButtonScrollCallback implements ObservableScrollViewCallbacks {
    private final FloatingActionButton floatingShareButton;
    private boolean mFabIsShown = true;
    private final int floatingShareButtonHeight;
    private final float maxFabTranslationY;
    private final float minValue;
    private int mFlexibleSpaceShowFabOffset;
    private int currentScroll = 0;
    private int lastScroll = 0;

    public WebViewShareButtonScrollCallback(FloatingActionButton floatingActionButton, Context context) {
        mFlexibleSpaceShowFabOffset = context.getResources().getDimensionPixelSize(R.dimen.flexible_space_show_fab_offset);
        floatingShareButton = floatingActionButton;
        floatingShareButtonHeight = floatingActionButton.getHeight();
        // The threshold is the starting translation plus the height plus the offset; the height is
        // read only once, when the callback is built.
        maxFabTranslationY = floatingShareButton.getTranslationY() + floatingShareButtonHeight + mFlexibleSpaceShowFabOffset;
        minValue = floatingShareButton.getTranslationY();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Working in deltas lets the counter rise and fall with the scroll direction; since
        // lastScroll starts at 0, the first call adds the full scrollY.
        int dif = scrollY - lastScroll;
        lastScroll = scrollY;

        currentScroll += dif;

        currentScroll = (int) ScrollUtils.getFloat(currentScroll, 0, floatingShareButtonHeight + mFlexibleSpaceShowFabOffset);

        float translationY = ScrollUtils.getFloat(currentScroll + minValue, minValue, maxFabTranslationY);

        // Example: with height 56, offset 16 and starting translation 0, the range is 0 to 72; a
        // net downward scroll reaching 72 hides the button, and any upward scroll from there drops
        // below 72 and shows it again, because the +1 means only the clamped maximum hides it.
        if (translationY + 1 <= maxFabTranslationY) {
            showFab();
        } else {
            hideFab();
        }
    }

    private void showFab() {
        if (!mFabIsShown) {
            floatingShareButton.show();
            mFabIsShown = true;
        }
    }

    private void hideFab() {
        if (mFabIsShown) {
            floatingShareButton.hide();
            mFabIsShown = false;
        }
    }

    @Override
    public void onDownMotionEvent() {
        // ignore
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // ignore
    }
}
