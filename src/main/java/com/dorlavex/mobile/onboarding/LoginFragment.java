/*
 * Login screen of onboarding. Facebook, Google and email sign-in buttons are enabled only while an
 * agreement checkbox is ticked. Each button click posts a tracking event on the injected bus and
 * starts its own sign-in route: it clicks a hidden Facebook LoginButton, notifies the Google
 * callbacks object, or opens the email activity. An explanation button animates a layout change
 * once. While the fragment is started, it listens on the bus for LoginSuccessfulEvent and fades in
 * a spinner overlay.
 */
package com.dorlavex.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.login.email.SignInWithEmailActivity;
import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.dorlavex.mobile.onboarding.events.LoginSuccessfulEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

public class LoginFragment extends RxFragment {

    @Inject
    Bus bus;

    @Inject
    GoogleLoginConnectionCallbacks googleLoginConnectionCallbacks;

    /**
     * This is the SDK button that actually runs the Facebook login. The visible facebookButton
     * only forwards its clicks here.
     */
    @BindView(R.id.invisible_facebook_login_button)
    LoginButton invisibleFacebookButton;

    @BindView(R.id.btn_why_account)
    Button explanationButton;

    @BindView(R.id.btn_login_facebook)
    Button facebookButton;

    @BindView(R.id.btn_login_google)
    Button googleButton;

    @BindView(R.id.btn_login_email)
    Button emailButton;

    @BindView(R.id.text_explanation)
    TextView explanationText;

    @BindView(R.id.text_subhead)
    TextView subheadText;

    @BindView(R.id.layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.spinner_overlay)
    View spinnerOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection in onCreate ensures bus is set before onStart registers it.
        Injector.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means LoginSuccessfulEvent is
        // delivered only while the fragment is started. Events posted while it is stopped do not
        // reach it.
        bus.register(this);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.tutorial_page_login, container, false);
        ButterKnife.bind(this, view);

        // Permissions are set right after binding, so they are in place before any forwarded click
        // can start the Facebook login.
        invisibleFacebookButton.setReadPermissions("public_profile", "email");

        return view;
    }

    @OnCheckedChanged(R.id.login_fragment_agreement_checkbox)
    void onAgreed(CompoundButton button, boolean checked) {
        // All three sign-in buttons follow the checkbox together: checking it enables every one,
        // and unchecking it disables every one.
        if (checked) {
            facebookButton.setEnabled(true);
            googleButton.setEnabled(true);
            emailButton.setEnabled(true);
        } else {
            facebookButton.setEnabled(false);
            googleButton.setEnabled(false);
            emailButton.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_login_facebook)
    void onClickFacebookButton() {
        // performClick runs the hidden LoginButton's own click handling, so the styled button
        // triggers the SDK flow.
        invisibleFacebookButton.performClick();
        bus.post(TrackingEvent.create("FacebookLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
    }

    @OnClick(R.id.btn_login_google)
    void onClickGoogleButton() {
        googleLoginConnectionCallbacks.theLoginButtonWasClicked();
        bus.post(TrackingEvent.create("GoogleLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
    }

    @OnClick(R.id.btn_login_email)
    void onClickSignInWithEmailButton() {
        // The tracking event is posted before the email activity starts.
        Intent intent = new Intent(getContext(), SignInWithEmailActivity.class);
        bus.post(TrackingEvent.create("EmailLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
        startActivity(intent);
    }

    @OnClick(R.id.btn_why_account)
    void onClickExplanationButton() {
        AutoTransition transition = new AutoTransition();
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        // Shared by the layout transition and both fades, so they all last 400 ms.
        final long duration = 400;
        transition.setDuration(duration);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {
                //nothing to do here
            }

            @Override
            public void onTransitionEnd(Transition anotherTransition) {
                // Disabled only when the transition ends, so the explanation can be opened once
                // and later clicks do nothing.
                explanationButton.setEnabled(false);
            }

            @Override
            public void onTransitionCancel(Transition anotherTransition) {
                //nothing to do here
            }

            @Override
            public void onTransitionPause(Transition anotherTransition) {
                //nothing to do here
            }

            @Override
            public void onTransitionResume(Transition anotherTransition) {
                //nothing to do here
            }
        });

        // Must be called before the constraint change is applied, so the transition captures the
        // before and after layouts and animates between them.
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // Removes the bottom constraint of text_title so it can move to a new position, which the
        // transition animates.
        constraintSet.clear(R.id.text_title, ConstraintLayout.LayoutParams.BOTTOM);
        constraintSet.applyTo(rootLayout);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(duration);
        // With the 200 ms offset, the explanation fades in from 200 to 600 ms while the subhead
        // fades out from 0 to 400 ms, so the two overlap between 200 and 400 ms.
        fadeIn.setStartOffset(200);
        // Keeps the explanation at full opacity after the animation ends.
        fadeIn.setFillAfter(true);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(duration);
        // Fill-after keeps the subhead hidden once it has faded out.
        fadeOut.setFillAfter(true);

        explanationText.startAnimation(fadeIn);
        subheadText.startAnimation(fadeOut);
    }

    @Subscribe
    public void on(LoginSuccessfulEvent evt) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setInterpolator(new AccelerateInterpolator());

        // The overlay fades in over 300 ms, starting slowly because of the accelerate
        // interpolator. Visibility is set to VISIBLE right after the animation starts, so the
        // overlay stays shown once it finishes.
        spinnerOverlay.startAnimation(fadeIn);
        spinnerOverlay.setVisibility(View.VISIBLE);
    }
}
