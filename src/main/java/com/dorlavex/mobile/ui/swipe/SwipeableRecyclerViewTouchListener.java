/*
 * Tracks one touch gesture at a time across shared fields. On a down event, onInterceptTouchEvent
 * records the card under the finger, its adapter position and a velocity tracker. trackMove then
 * decides whether the gesture is sideways; once it returns true, the RecyclerView sends the rest
 * of the gesture to onTouchEvent, which ends in finishSwipe. stopTracking clears all of that state
 * and gives pull-to-refresh back. The scroll listener from makeScrollListener must be added to the
 * same RecyclerView, or swipes are never paused.
 */
package com.dorlavex.mobile.ui.swipe;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a card of a RecyclerView sideways: the card follows the finger and fades, and
 * once it is dragged past half its width, or flung fast enough, it slides out and the listener is
 * told which way it went (left or right) and at which adapter position. Otherwise it slides back.
 * The listener removes the item itself. While a card is being swiped the pull-to-refresh is
 * switched off, and while the list scrolls no swipe starts.
 */
public class SwipeableRecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Told about swipes; canSwipe decides which positions may be swiped at all.
     */
    public interface SwipeListener {
        boolean canSwipe(int position);

        void onDismissedBySwipeLeft(RecyclerView recyclerView, int position);

        void onDismissedBySwipeRight(RecyclerView recyclerView, int position);
    }

    /**
     * Used for the slide-out, the slide-back and the fade-in after a dismissal.
     */
    private static final long ANIMATION_DURATION_MS = 200;

    private final RecyclerView recyclerView;
    private final SwipeListener swipeListener;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Set only by the scroll listener and checked only on a down event, so a swipe already under
     * way goes on even if the list starts scrolling.
     */
    private boolean paused = false;
    /**
     * Becomes true once trackMove sees a sideways gesture and stays true until stopTracking; while
     * it is true, pull-to-refresh is disabled.
     */
    private boolean swiping = false;
    /**
     * Raw screen coordinates of the down event; later events' raw coordinates are measured against
     * them.
     */
    private float downX;
    private float downY;
    /**
     * Captured at the down event and handed to the listener after the slide-out animation.
     */
    private int downPosition = RecyclerView.NO_POSITION;
    private View downView;
    /**
     * Non-null exactly while a gesture on a swipable card is tracked; obtained in startTracking
     * and recycled in stopTracking.
     */
    private VelocityTracker velocityTracker;

    public SwipeableRecyclerViewTouchListener(RecyclerView recyclerView, SwipeListener swipeListener,
                                              SwipeRefreshLayout swipeRefreshLayout, FragmentActivity activity) {
        this.recyclerView = recyclerView;
        this.swipeListener = swipeListener;
        this.swipeRefreshLayout = swipeRefreshLayout;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(activity);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // Sixteen times the system minimum, so only a quick flick dismisses a short drag; for
        // example, a system value of 50 px/s gives 800 px/s.
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
        // Caps the computed velocity in finishSwipe.
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }

    /**
     * Pauses swiping while the list is dragged or flung, and allows it again once the list rests.
     */
    public RecyclerView.OnScrollListener makeScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling) pauses.
                paused = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false lets the RecyclerView still scroll and click with this touch;
                // the gesture is taken over only when trackMove returns true.
                startTracking(motionEvent);
                return false;
            case MotionEvent.ACTION_MOVE:
                return trackMove(motionEvent);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reached when the gesture ends before any swipe began; onTouchEvent does not see
                // it, so the state is cleared here.
                stopTracking();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is intercepted, moves arrive here; the return value is not
                // needed.
                trackMove(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                finishSwipe(motionEvent, false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always slides the card back.
                finishSwipe(motionEvent, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // nothing to do
    }

    private void startTracking(MotionEvent motionEvent) {
        // Clears any tracker left from an earlier gesture before a new one starts.
        stopTracking();
        if (paused) {
            return;
        }
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        // A child with no known adapter position, or one the listener refuses, is not tracked, so
        // the later trackMove calls return false.
        if (position == RecyclerView.NO_POSITION || !swipeListener.canSwipe(position)) {
            return;
        }
        downView = child;
        downPosition = position;
        downX = motionEvent.getRawX();
        downY = motionEvent.getRawY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(motionEvent);
    }

    /**
     * Moves the card with the finger once the gesture is clearly sideways. Returns true while a
     * card is being swiped, so the RecyclerView hands the gesture to this listener.
     */
    private boolean trackMove(MotionEvent motionEvent) {
        if (velocityTracker == null || downView == null) {
            return false;
        }
        velocityTracker.addMovement(motionEvent);
        float deltaX = motionEvent.getRawX() - downX;
        float deltaY = motionEvent.getRawY() - downY;
        // Sideways means past the touch slop horizontally and less than half as far vertically.
        // For example, with a slop of 16 and dx 30, dy 10 starts a swipe but dy 20 does not. A
        // failed test can still pass on a later move; once passed, it is not checked again.
        if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
            swiping = true;
            // Keeps parents such as the SwipeRefreshLayout from taking the rest of the gesture.
            recyclerView.requestDisallowInterceptTouchEvent(true);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        if (swiping) {
            // At least 1, so an unmeasured card does not divide by zero.
            int width = Math.max(downView.getWidth(), 1);
            downView.setTranslationX(deltaX);
            // Alpha falls linearly to 0 at half the width: for a width of 400, dx 100 gives 0.5
            // and dx 200 or more gives 0.
            downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
        }
        return swiping;
    }

    private void finishSwipe(MotionEvent motionEvent, boolean cancelled) {
        // No swipe began, so there is nothing to animate; only the state is reset.
        if (velocityTracker == null || downView == null || !swiping) {
            stopTracking();
            return;
        }
        velocityTracker.addMovement(motionEvent);
        // Pixels per second, capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float deltaX = motionEvent.getRawX() - downX;
        float velocityX = velocityTracker.getXVelocity();
        float velocityY = velocityTracker.getYVelocity();

        boolean dismiss = false;
        // The direction comes from the displacement, not the velocity.
        boolean toRight = deltaX > 0;
        if (!cancelled) {
            // Dismissed if dragged past half the width, or if flung at least minFlingVelocity,
            // more horizontally than vertically and in the drag's direction, so flinging back
            // toward the start keeps the card. For example, with a width of 400 and dx 120, the
            // card is not past 200, but velocityX 1200 with dx > 0 dismisses to the right when
            // minFlingVelocity is at most 1200.
            if (Math.abs(deltaX) > downView.getWidth() / 2f) {
                dismiss = true;
            } else if (Math.abs(velocityX) >= minFlingVelocity && Math.abs(velocityY) < Math.abs(velocityX)
                    && (velocityX > 0) == toRight) {
                dismiss = true;
            }
        }

        // Copied to locals because stopTracking below clears the fields before the animation ends.
        final View view = downView;
        final int position = downPosition;
        if (dismiss) {
            final boolean dismissedToRight = toRight;
            // The listener is told only in the end action, after the card has left the screen.
            view.animate()
                    .translationX(dismissedToRight ? view.getWidth() : -view.getWidth())
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION_MS)
                    .withEndAction(() -> onDismissed(view, position, dismissedToRight))
                    .start();
        } else {
            view.animate().translationX(0f).alpha(1f).setDuration(ANIMATION_DURATION_MS).start();
        }
        // Tracking is cleared at once, so a new down event can start while the animation still
        // runs.
        stopTracking();
    }

    /**
     * Tells the listener, then puts the card's view back in place: still invisible if its item was
     * removed (the item animator restores it before the view is reused), in sight otherwise.
     */
    private void onDismissed(View view, int position, boolean toRight) {
        if (toRight) {
            swipeListener.onDismissedBySwipeRight(recyclerView, position);
        } else {
            swipeListener.onDismissedBySwipeLeft(recyclerView, position);
        }
        view.setTranslationX(0f);
        // A view that still has an adapter position kept its item, so it fades back in.
        if (recyclerView.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            view.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start();
        }
    }

    private void stopTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Re-enables pull-to-refresh only if this gesture disabled it.
        if (swiping && swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        swiping = false;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
    }
}
