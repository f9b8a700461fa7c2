/*
 * Dropdown login view that offers Facebook and Google login entries while logged out, and a logout
 * entry under the user's name while logged in. A tap on the label runs menuAction, which the
 * current LoginState swaps between Expand and Collapse, so each tap toggles that state's menu. Bus
 * events change the state: a login event enters LoggedInState, and a logout event enters
 * LoggedOutState. The view listens to the bus only while attached to a window. Menus open and
 * close by animating their layout height from a measured wrap-content value.
 */
package com.dorlavex.mobile.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ExpandableLoginButton extends RelativeLayout {

    @BindView(R.id.menu_login_label) TextView menuLoginLabel;
    @BindView(R.id.menu_login_dropdown_arrow) ImageView loginArrow;
    @BindView(R.id.login_buttons) View loginMenu;
    @BindView(R.id.menu_google_login) View menuGoogleLogin;
    @BindView(R.id.menu_facebook_login) View menuFacebookLogin;
    @BindView(R.id.menu_logout) View logoutMenu;
    @BindView(R.id.button_logout) View menuLogoutButton;
    @BindView(R.id.facebook_login_button) LoginButton loginButton;

    @Inject Bus bus;
    @Inject GoogleLoginConnectionCallbacks callbacks;

    /**
     * Action for the next label tap; it is DoNothing until a state's collapse or expand sets it to
     * Expand or Collapse, which init's first enter() does.
     */
    Runnable menuAction = new DoNothing();
    /**
     * Starts logged out; a saved login, replayed by its producer on attach, switches to logged in.
     */
    LoginState loginState = new LoggedOutState();
    /**
     * Label text for LoggedInState; updateStateAfterLogin sets it before that state enters.
     */
    private String loggedInUserName;

    public ExpandableLoginButton(final Context context) {
        super(context);
        init(context);
    }

    public ExpandableLoginButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableLoginButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        // Inflate, then bind views, then inject must come first, because the listeners and the
        // initial enter() below use the bound views and the injected bus and callbacks.
        LayoutInflater.from(context).inflate(R.layout.expandable_login_button, this);
        ButterKnife.bind(this);
        Injector.inject(this);

        menuLoginLabel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Opens or closes the dropdown of the current state.
                menuAction.run();
            }
        });

        menuFacebookLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Forwards the tap to the Facebook LoginButton so its login flow runs with the
                // read permissions set below.
                loginButton.performClick();
                bus.post(TrackingEvent.create("FacebookLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
            }
        });

        loginButton.setReadPermissions("public_profile", "email", "user_location", "user_birthday");

        menuGoogleLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                Ln.d("Google login clicked");
                // The Google flow is handed to the injected callbacks; this view only reports the
                // click and posts a tracking event.
                callbacks.theLoginButtonWasClicked();
                bus.post(TrackingEvent.create("GoogleLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
            }
        });

        menuLogoutButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The click only posts to the bus; this view's own logout subscriber and
                // ExternalSystemLoginSaver.delete react to that event.
                bus.post(new ExternalSystemLogoutInitiatedEvent());
            }
        });

        // Entering LoggedOutState sets the login label, collapses both menus and sets menuAction
        // to Expand; the login menu is then hidden right away rather than waiting for the collapse
        // animation to end.
        loginState.enter();
        loginMenu.setVisibility(View.GONE);
    }

    /**
     * The name must be stored before enter(), because LoggedInState.enter reads it for the label.
     */
    private void updateStateAfterLogin(final String name) {
        loggedInUserName = name;
        loginState = new LoggedInState();
        loginState.enter();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void on(final ExternalSystemLogoutInitiatedEvent event) {
        Ln.d("Received ExternalSystemLogoutInitiatedEvent");
        // A fresh state per event; enter() restores the login label and collapses both menus, even
        // if the view was already logged out.
        loginState = new LoggedOutState();
        loginState.enter();

    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void on(final ExternalSystemUserLoggedInEvent externalSystemLoginEvent) {
        Ln.i("Received external system login %s %s %s", externalSystemLoginEvent.email, externalSystemLoginEvent.name,
                externalSystemLoginEvent.system);
        // The event may be the saved login replayed by ExternalSystemLoginSaver's producer when
        // this view registers, so a returning user sees the name without logging in again.
        updateStateAfterLogin(externalSystemLoginEvent.name);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach keeps the bus from delivering to, or
        // holding, a view that is off screen.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bus.unregister(this);
    }

    private void setTextWithFadeOutIn(final TextView textView, final String text) {
        // No fade when the label already reads this text, for example when LoggedOutState is
        // entered twice.
        if (textView.getText().equals(text)) {
            return;
        }

        final ObjectAnimator outAnimation = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        final ObjectAnimator inAnimation = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        outAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(final Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(final Animator arg0) {
            }

            @Override
            public void onAnimationEnd(final Animator arg0) {
                // The text changes only after the fade-out ends at alpha 0, so the swap is not
                // visible; the fade-in then brings it back.
                textView.setText(text);
            }

            @Override
            public void onAnimationCancel(final Animator arg0) {
            }
        });

        final AnimatorSet fadeOutThenIn = new AnimatorSet();
        // Sequential play makes the fade-in start only after the fade-out and its text change are
        // done.
        fadeOutThenIn.playSequentially(outAnimation, inAnimation);
        fadeOutThenIn.start();
    }

    /**
     * Measures the view at full screen width with unbounded height and stores that height in its
     * layout params, as the target size for the expand and collapse animations; the view must
     * already have layout params.
     */
    private void setHeightForWrapContent(final Context context, final View v) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;

        // UNSPECIFIED lets the view report its natural wrap-content height; the size 0 is ignored
        // in this mode.
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        final int h = v.getMeasuredHeight();
        v.getLayoutParams().height = h;
    }

    class DoNothing implements Runnable {

        @Override
        public void run() {
        }
    }

    class Expand implements Runnable {

        @Override
        public void run() {
            loginState.expand();
        }
    }

    class Collapse implements Runnable {

        @Override
        public void run() {
            loginState.collapse();
        }
    }

    /**
     * enter() shows a state's label and hides the other state's menu; expand and collapse open and
     * close this state's own menu and flip menuAction.
     */
    interface LoginState {
        void expand();

        void collapse();

        void enter();
    }

    class LoggedOutState implements LoginState {

        @Override
        public void expand() {
            // The arrow points up, at 180 degrees, while a menu is open, and returns to 0 on
            // collapse.
            loginArrow.animate().rotation(180);
            final Animation a = new ExpandAnimation(loginMenu);
            loginMenu.startAnimation(a);
            menuAction = new Collapse();
        }

        @Override
        public void enter() {
            setTextWithFadeOutIn(menuLoginLabel, getResources().getString(R.string.menu_login_label));
            // Closes the logout menu the logged-in state may have left open before this state
            // takes over.
            final CollapseAnimation collapsingLogoutMessage = new CollapseAnimation(logoutMenu);
            logoutMenu.startAnimation(collapsingLogoutMessage);
            // collapse() also sets menuAction to Expand, so the next tap opens the login menu.
            collapse();
        }

        @Override
        public void collapse() {
            loginArrow.animate().rotation(0);
            final Animation a = new CollapseAnimation(loginMenu);
            loginMenu.startAnimation(a);
            menuAction = new Expand();
        }
    }

    class LoggedInState implements LoginState {

        @Override
        public void expand() {
            loginArrow.animate().rotation(180);
            final Animation a = new ExpandAnimation(logoutMenu);
            logoutMenu.startAnimation(a);
            menuAction = new Collapse();
        }

        @Override
        public void enter() {
            // Label shows the name from the login event, passed in through updateStateAfterLogin.
            setTextWithFadeOutIn(menuLoginLabel, loggedInUserName);
            final CollapseAnimation collapsingLoginMessage = new CollapseAnimation(loginMenu);
            loginMenu.startAnimation(collapsingLoginMessage);
            collapse();
        }

        @Override
        public void collapse() {
            loginArrow.animate().rotation(0);
            final Animation a = new CollapseAnimation(logoutMenu);
            logoutMenu.startAnimation(a);
            menuAction = new Expand();
        }
    }

    private class ExpandAnimation extends Animation {

        private int mFullHeight;
        private View mAnimatedView;

        public ExpandAnimation(final View view) {
            setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            // The full height is measured first, then the view is shown at height 0, so the
            // animation grows it from nothing to its wrap-content size.
            setHeightForWrapContent(view.getContext(), view);
            mAnimatedView = view;
            mFullHeight = mAnimatedView.getLayoutParams().height;
            mAnimatedView.setVisibility(View.VISIBLE);
            mAnimatedView.getLayoutParams().height = 0;
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (interpolatedTime < 1.0f) {
                // Example: mFullHeight 200 at interpolatedTime 0.25 gives height 50; the last
                // frame sets exactly 200, since the int cast would leave it short.
                mAnimatedView.getLayoutParams().height = (int) (mFullHeight * interpolatedTime);
                mAnimatedView.requestLayout();
            } else {
                mAnimatedView.getLayoutParams().height = mFullHeight;
                mAnimatedView.requestLayout();
            }
        }
    }

    private class CollapseAnimation extends Animation {

        private int mFullHeight;
        private View mAnimatedView;

        public CollapseAnimation(final View view) {
            setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            // The collapse starts from the measured wrap-content height, not from the view's
            // current height.
            setHeightForWrapContent(view.getContext(), view);
            mAnimatedView = view;
            mFullHeight = mAnimatedView.getLayoutParams().height;
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (interpolatedTime < 1.0f) {
                ViewGroup.LayoutParams layoutParams = mAnimatedView.getLayoutParams();
                // Example: mFullHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
                layoutParams.height = mFullHeight - (int) (mFullHeight * interpolatedTime);
                mAnimatedView.requestLayout();
            } else {
                // GONE is set before the full height is restored, so the view stays hidden while
                // its layout params again hold the full height for a later expand.
                mAnimatedView.getLayoutParams().height = 0;
                mAnimatedView.setVisibility(View.GONE);
                mAnimatedView.requestLayout();
                mAnimatedView.getLayoutParams().height = mFullHeight;
            }
        }

    }
}
