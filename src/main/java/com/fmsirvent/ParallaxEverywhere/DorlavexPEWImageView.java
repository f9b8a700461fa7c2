/*
 * A parallax image view whose static applyScrollY computes the scroll the base view would reach
 * for a picture at the card's current screen position. It reads the base view's blockParallaxY and
 * reverseY settings.
 */
package com.fmsirvent.ParallaxEverywhere;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The card picture: a parallax image view whose offset can be set for a new picture before the
 * picture is shown, so a picture loaded into a card already on screen does not jump on the first
 * scroll.
 */
public class DorlavexPEWImageView extends PEWImageView {

    public DorlavexPEWImageView(Context context) {
        super(context);
    }

    public DorlavexPEWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorlavexPEWImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the vertical parallax offset that the given drawable will have in this view at its
     * present place on the screen. The drawable is scaled to cover the view; the part taller than
     * the view is the room to move in. A view in the middle of the screen shows the middle of the
     * picture, one at the top or bottom edge the picture's bottom or top. Does nothing before the
     * view is laid out, for a drawable without a size, or when vertical parallax is blocked.
     */
    public static void applyScrollY(DorlavexPEWImageView view, Drawable drawable) {
        if (view == null || drawable == null || view.blockParallaxY) {
            return;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0 || screenHeight <= 0) {
            return;
        }

        // Center-crop scale. For a 300×200 view and a 600×600 drawable, the scale is max(0.5,
        // 0.333) = 0.5, so the drawable becomes 300×300 and leaves 100 px of room.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        float scrollSpaceY = Math.max(0f, drawableHeight * scale - viewHeight);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 0 when the view's center is at the top of the screen and 1 at the bottom. Offset 0.5 −
        // ratio is clamped to ±0.5: a center at a quarter of the screen gives 0.25, so a scroll of
        // 25 px with 100 px of room.
        float centerRatio = (location[1] + viewHeight / 2f) / screenHeight;
        float offset = Math.max(-0.5f, Math.min(0.5f, 0.5f - centerRatio));
        // reverseY mirrors the offset.
        if (view.reverseY) {
            offset = -offset;
        }
        // The cast truncates toward zero.
        view.setScrollY((int) (offset * scrollSpaceY));
    }
}
