/*
 * setUp builds three paints from the display density and the theme's accent color. The setters
 * clamp their value and redraw. onDraw places the ring at the left of the content area, with the
 * percent centered in the ring, and the bar in whatever width is left to its right. The collapsed
 * width leaves no room for the bar, which is why reset puts the width back.
 */
package com.dorlavex.mobile.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavex.mobile.R;

/**
 * Shows how well an entry matches the reader's interests: a ring filled to the score, with the
 * score in percent in its middle. When the view is widened, a bar filled to the same score
 * appears beside the ring as the explain ratio goes from 0 to 1.
 */
public class InterestCounterView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw so onDraw does not allocate.
     */
    private final RectF ringBounds = new RectF();

    private float score = 0f;
    private float explainVisibilityRatio = 0f;

    public InterestCounterView(Context context) {
        super(context);
        setUp(context);
    }

    public InterestCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public InterestCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    private void setUp(Context context) {
        // Converts dp sizes to pixels: a 3 dp stroke is 9 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        // Reads colorAccent from the theme; dark gray is used if the theme has none.
        TypedArray themeColors = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
        int accent = themeColors.getColor(0, Color.DKGRAY);
        themeColors.recycle();

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(Color.LTGRAY);

        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeWidth(3 * density);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(accent);

        textPaint.setColor(accent);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    /**
     * Back to an empty, collapsed counter, as a recycled card needs.
     */
    public void reset() {
        score = 0f;
        explainVisibilityRatio = 0f;
        ViewGroup.LayoutParams params = getLayoutParams();
        // The width is changed, and a layout requested, only when it differs. With no layout
        // params (not yet attached), only the values are reset.
        int closedWidth = getResources().getDimensionPixelSize(R.dimen.interest_counter_width_closed);
        if (params != null && params.width != closedWidth) {
            params.width = closedWidth;
            requestLayout();
        }
        invalidate();
    }

    /**
     * The score, from 0 to 1; values outside are clamped.
     */
    public void setScore(float score) {
        this.score = Math.max(0f, Math.min(1f, score));
        invalidate();
    }

    /**
     * How much of the explaining bar is shown, from 0 (none) to 1 (all). Animated by name.
     */
    public void setExplainVisibilityRatio(float explainVisibilityRatio) {
        this.explainVisibilityRatio = Math.max(0f, Math.min(1f, explainVisibilityRatio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = scorePaint.getStrokeWidth();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The smaller content side less one stroke, so the outer half of the stroke stays inside.
        // For example, 48×200 content with a 9 px stroke gives a diameter of 39; nothing is drawn
        // at 0 or below.
        float diameter = Math.min(height, width) - stroke;
        if (diameter <= 0) {
            return;
        }

        // The ring starts half a stroke in from the left padding and is centered vertically.
        ringBounds.set(left + stroke / 2, top + (height - diameter) / 2,
                left + stroke / 2 + diameter, top + (height + diameter) / 2);
        canvas.drawOval(ringBounds, trackPaint);
        // The arc starts at the top (-90°) and runs clockwise: a score of 0.25 sweeps 90°.
        canvas.drawArc(ringBounds, -90f, 360f * score, false, scorePaint);

        // Rounded to a whole percent: 0.456 shows "46".
        String percent = String.valueOf(Math.round(score * 100));
        // Moves the baseline by half of ascent plus descent, so the glyphs are centered on the
        // ring's middle.
        float textY = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent, ringBounds.centerX(), textY, textPaint);

        // The bar starts two strokes right of the ring and ends one stroke before the content's
        // right edge.
        float barStart = ringBounds.right + stroke * 2;
        float barEnd = left + width - stroke;
        if (explainVisibilityRatio <= 0f || barEnd <= barStart) {
            return;
        }
        // The paints are shared with the ring, so their alpha is restored after the bar is drawn.
        int trackAlpha = trackPaint.getAlpha();
        int scoreAlpha = scorePaint.getAlpha();
        trackPaint.setAlpha((int) (trackAlpha * explainVisibilityRatio));
        scorePaint.setAlpha((int) (scoreAlpha * explainVisibilityRatio));

        // The track grows with the ratio, and the filled part is the score's share of it: 100 px
        // of room, ratio 0.5 and score 0.6 give a 50 px track with 30 px filled.
        float barLength = (barEnd - barStart) * explainVisibilityRatio;
        float barY = ringBounds.centerY();
        canvas.drawLine(barStart, barY, barStart + barLength, barY, trackPaint);
        canvas.drawLine(barStart, barY, barStart + barLength * score, barY, scorePaint);

        trackPaint.setAlpha(trackAlpha);
        scorePaint.setAlpha(scoreAlpha);
    }
}
