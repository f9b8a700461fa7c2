package com.dorlavex.mobile.ui.deeplinking;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.MainActivity;

import io.branch.referral.Branch;

import javax.inject.Inject;

/**
 * Opens what a link names: a widget story link (<scheme>://dorlavex.widget.link?entryId=...) opens
 * the story, any other link is read as a Branch referral link. The router closes once it has
 * started the next screen.
 */
public class DeepLinkRouterActivity extends Activity {

    @Inject
    StreamEntryRoutingHandler streamEntryRoutingHandler;

    @Inject
    NavigationBranchReferralInitListenerFactory branchLinkListenerFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setTitle(R.string.deeplink_loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RouterContext routerContext = new RouterContext();
        Uri data = getIntent().getData();

        if (data != null && "dorlavex.widget.link".equals(data.getHost())) {
            // A story that can be found neither locally nor on the server leaves the main screen.
            streamEntryRoutingHandler.openEntry(routerContext, data.getQueryParameter("entryId"),
                    error -> runOnUiThread(() -> routerContext.startActivity(MainActivity.buildIntent(this))));
        } else {
            Branch.getInstance().initSession(branchLinkListenerFactory.create(routerContext), data, this);
        }
    }

    /**
     * Starts screens from the router. The last screen of a started stack, the opened story, gets
     * the "isFromDeepLink" extra; the router then finishes.
     */
    private class RouterContext extends ContextWrapper {

        RouterContext() {
            super(DeepLinkRouterActivity.this);
        }

        @Override
        public void startActivities(Intent[] intents, Bundle options) {
            intents[intents.length - 1].putExtra("isFromDeepLink", true);
            super.startActivities(intents, options);
            finish();
        }

        @Override
        public void startActivity(Intent intent) {
            super.startActivity(intent);
            finish();
        }
    }
}
