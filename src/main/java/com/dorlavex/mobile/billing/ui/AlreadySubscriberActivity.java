/*
 * A screen whose layout comes from getMainLayoutId. Its two handlers either finish the activity or
 * open the store's subscription page through an ACTION_VIEW intent.
 */
package com.dorlavex.mobile.billing.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;

/**
 * Shown to premium users: a close button and a button that opens the store's subscription
 * management page.
 */
public class AlreadySubscriberActivity extends DorlavexFragmentActivity {

    private static final String MANAGE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions?package=com.dorlavex.mobile";

    /**
     * The intent carries no extras, so the screen takes no input.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, AlreadySubscriberActivity.class);
    }

    void onClickClose() {
        finish();
    }

    void onClickManage() {
        // ACTION_VIEW lets the system choose which app opens the page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MANAGE_SUBSCRIPTIONS_URL)));
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_billing_already_subscriber;
    }
}
