package com.dorlavex.mobile.seeding;

import dagger.Module;

/**
 * Included in the app graph for stream seeding. The seeding-ready push is handled in the
 * notifications package, and no class needs a binding from this module, so it provides none.
 */
@Module(
        complete = false,
        library = true
)
public class SeedingModule {
}
