package com.hanks.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AnimateCheckBox view (com.hanks.animatecheckbox:library), which no registry
 * serves. A round check box: a filled circle with a white tick when checked, a grey ring when
 * not. It does not toggle itself on a click; the owner's click listener sets the state.
 */
public class AnimateCheckBox extends View {

    private static final int CHECKED_COLOR = Color.rgb(0x2E, 0x9C, 0xDA);
    private static final int UNCHECKED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    private boolean checked;

    public AnimateCheckBox(Context context) {
        this(context, null);
    }

    public AnimateCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes reach only View; the colours, stroke width and size are fixed here,
     * whereas the library view reads them from its own attributes.
     */
    public AnimateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStrokeWidth(2 * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The state changes at once with no animation and no change listener is told, unlike the
     * library view, which animates the tick.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float radius = Math.min(width, height) / 2 - circlePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        if (checked) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy + radius * 0.02f);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(tick, tickPaint);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(UNCHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
    }
}
