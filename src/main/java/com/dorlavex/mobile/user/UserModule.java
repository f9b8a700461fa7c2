/*
 * Builds the Retrofit service interfaces for user data and access tokens from a RestAdapter
 * supplied by another module, and names the classes that may receive injection through this
 * module.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.mobile.BootstrapApplication;
import com.dorlavex.mobile.ui.MainActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        injects = {
                BootstrapApplication.class,
                MainActivity.class,
                AccessTokenEndpoint.class,
                ActiveTokenProvider.class,

                UserEventHandler.class
        },
        complete = false,
        library = true
)
public class UserModule {

    @Provides @Singleton
    UserRepository provideUserRepository(RestAdapter adapter) {
        // Retrofit's create returns a proxy implementing the annotated interface; with @Singleton
        // the graph keeps one proxy and does not rebuild it for each consumer.
        return adapter.create(UserRepository.class);
    }


    @Provides
    @Singleton
    AccessTokenEndpoint provideAccessTokenEndpoint(RestAdapter adapter) {
        return adapter.create(AccessTokenEndpoint.class);
    }
}
