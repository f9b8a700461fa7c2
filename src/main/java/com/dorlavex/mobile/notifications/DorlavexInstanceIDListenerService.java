package com.dorlavex.mobile.notifications;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * A refreshed token is registered again through RegistrationIntentJob.
 */
public class DorlavexInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        RegistrationIntentJob.markRegistrationAsNotSent();
        RegistrationIntentJob.createJob().schedule();
    }
}
