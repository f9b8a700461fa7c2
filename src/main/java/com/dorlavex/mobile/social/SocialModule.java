package com.dorlavex.mobile.social;

import dagger.Module;

/**
 * Included in the app graph for social features. No class needs a binding from it, so it
 * provides none.
 */
@Module(
        complete = false,
        library = true
)
public class SocialModule {
}
