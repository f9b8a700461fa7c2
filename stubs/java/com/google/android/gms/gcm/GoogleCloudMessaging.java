package com.google.android.gms.gcm;

/**
 * Stand-in for Google's play-services-gcm GoogleCloudMessaging, which no registry serves. Only
 * the scope name that InstanceID tokens for push messages are requested under is used.
 */
public class GoogleCloudMessaging {

    /** Scope of an InstanceID token used for push messages. */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
