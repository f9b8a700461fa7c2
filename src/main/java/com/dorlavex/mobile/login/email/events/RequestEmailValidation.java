/*
 * Declares an empty class that holds no data, so only its type can tell it apart.
 */
package com.dorlavex.mobile.login.email.events;

public class RequestEmailValidation {

}
