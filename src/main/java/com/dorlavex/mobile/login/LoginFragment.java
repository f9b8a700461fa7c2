/*
 * Login screen. onCreateView inflates the layout, injects dependencies, binds views, starts an
 * animated background and sets Facebook read permissions on a hidden LoginButton. Each visible
 * button routes its click to Facebook, through the hidden button, or to the Google callbacks. Each
 * click also posts a LOGIN-category tracking event on the shared bus. Injection and view binding
 * both finish inside onCreateView, before any click handler can run.
 */
package com.dorlavex.mobile.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class LoginFragment extends Fragment {

    @Inject Bus bus;
    @Inject GoogleLoginConnectionCallbacks googleLoginConnectionCallbacks;

    @BindView(R.id.image) KenBurnsView backgroundImage;
    @BindView(R.id.facebook_login_button) LoginButton invisibleFacebookButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Injection must happen before either click handler runs, since both handlers dereference
        // bus and one uses googleLoginConnectionCallbacks.
        Injector.inject(this);
        ButterKnife.bind(this, view);
        setUpKenBurnsView();
        // The permissions are set when the view is created, so they are in place before
        // onClickFacebookButton triggers the hidden button.
        invisibleFacebookButton.setReadPermissions("public_profile", "email", "user_location", "user_birthday",
                "user_posts", "user_likes");
        return view;
    }

    private void setUpKenBurnsView() {
        Glide.with(this).load("https://storage.googleapis.com/public_cdn/android/login_screen_background.jpg").into(backgroundImage);
        // Each pan-and-zoom transition lasts 40000 ms, i.e. 40 seconds, at constant speed because
        // of the linear interpolator.
        RandomTransitionGenerator generator = new RandomTransitionGenerator(40000, new LinearInterpolator());
        backgroundImage.setTransitionGenerator(generator);
    }

    // The visible button forwards to the hidden Facebook SDK button
    @OnClick(R.id.btn_login_facebook) void onClickFacebookButton() {
        // The login flow is started first and the tracking event is posted afterwards, so a
        // posting failure cannot block the login.
        invisibleFacebookButton.performClick();
        bus.post(TrackingEvent.create("FacebookLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
    }

    @OnClick(R.id.btn_login_google) void onClickGoogleButton() {
        // The Google flow is handed to the shared callbacks object, the same one LoginModule wires
        // into the GoogleApiClient.
        googleLoginConnectionCallbacks.theLoginButtonWasClicked();
        bus.post(TrackingEvent.create("GoogleLoginButtonWasClicked").setCategory(TrackingEvent.Category.LOGIN).build());
    }
}
