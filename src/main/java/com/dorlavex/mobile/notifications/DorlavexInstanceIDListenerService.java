package com.dorlavex.mobile.notifications;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * All instance ID handling is inherited unchanged from the base service.
 */
public class DorlavexInstanceIDListenerService extends InstanceIDListenerService {
}
