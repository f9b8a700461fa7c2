package com.dorlavex.mobile;

import dagger.Module;

/**
 * Top-level module that combines AndroidModule with DorlavexModule. Both must supply the
 * bindings DorlavexModule leaves open.
 */
@Module(
    includes = {
        AndroidModule.class,
        DorlavexModule.class
    }
)
public class RootModule {
}
