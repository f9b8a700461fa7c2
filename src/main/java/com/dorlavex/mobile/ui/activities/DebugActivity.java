package com.dorlavex.mobile.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.Config;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import javax.inject.Inject;

/**
 * Shows what the app runs with: its version, the API endpoint, the signed-in user and the
 * Android version.
 */
public class DebugActivity extends DorlavexFragmentActivity {

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    PackageInfo packageInfo;

    public static Intent buildIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // 16dp
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(describe());
        ((ViewGroup) findViewById(R.id.container)).addView(text);
    }

    private String describe() {
        ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
        return "Version: " + packageInfo.versionName + " (" + packageInfo.versionCode + ")\n"
                + "API endpoint: " + Config.get().getApiEndpoint() + "\n"
                + "User: " + (activeToken == null ? "not signed in"
                        : activeToken.user.getId() + " " + activeToken.user.getEmail()) + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_with_toolbar_no_drawer;
    }
}
