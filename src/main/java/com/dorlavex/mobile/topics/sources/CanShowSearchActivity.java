/*
 * A one-method contract: implementers provide showSearch, which takes no arguments and returns
 * nothing.
 */
package com.dorlavex.mobile.topics.sources;

public interface CanShowSearchActivity {
    void showSearch();
}
