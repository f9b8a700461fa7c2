/*
 * Onboarding screen with one get-started button. A click posts a StartNowButtonClicked event on
 * the shared Otto bus and leaves the reaction to whatever subscribes. Injection in onCreate sets
 * bus before onCreateView builds the button, so the click handler finds it set.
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
import com.dorlavex.mobile.onboarding.events.StartNowButtonClicked;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class StartNowFragment extends Fragment {

    @Inject Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_onboarding_startnow, container, false);
        // Binding after inflation wires btn_get_started to onClickProceedButton; without it the
        // button does nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_get_started)
    void onClickProceedButton() {
        // The event carries no data, so subscribers learn only that the button was pressed.
        bus.post(new StartNowButtonClicked());
    }

}
