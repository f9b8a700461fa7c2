package com.dorlavex.mobile.ui;

import dagger.Module;

/**
 * Included in the app graph for the ui package. No class there needs a binding from it,
 * so it provides none.
 */
@Module(
        complete = false,
        library = true
)
public class RetrofitUiModule {
}
