/*
 * Lists the two external login providers, each paired with the lowercase name that getName
 * returns.
 */
package com.dorlavex.mobile.login;

public enum LoginSystem {

    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String name;

    LoginSystem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
