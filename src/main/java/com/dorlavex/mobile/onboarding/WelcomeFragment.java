/*
 * First onboarding screen. It shows the tutorial_welcome layout and, when its get-started button
 * is clicked, posts a GetStartedClickedEvent on the shared Otto bus. Injection in onCreate sets
 * bus before onCreateView creates the button, so the click handler can use it.
 */
package com.dorlavex.mobile.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.onboarding.events.GetStartedClickedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class WelcomeFragment extends Fragment {

    @Inject Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.tutorial_welcome, container, false);
        // Binding after inflation wires btn_get_started to onClickGetStarted; without it clicks
        // are ignored.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_get_started)
    void onClickGetStarted() {
        // The event carries no data; subscribers decide what follows the welcome screen.
        bus.post(new GetStartedClickedEvent());
    }
}
