/*
 * Hosts test_fragment_layout in a support FragmentActivity. onConfigurationChanged only delegates
 * to the superclass, so any configuration change it receives gets default handling.
 */
package com.dorlavex.mobile.test;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorlavex.mobile.R;

public class TestFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_fragment_layout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
