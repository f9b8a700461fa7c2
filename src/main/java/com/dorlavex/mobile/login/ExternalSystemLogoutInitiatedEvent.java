package com.dorlavex.mobile.login;

/**
 * Posted by the logout button. ExternalSystemLoginSaver clears the stored login, and
 * ExpandableLoginButton switches to the logged-out state.
 */
public class ExternalSystemLogoutInitiatedEvent {

    // no need to have anything in here.

}
