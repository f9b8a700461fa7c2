/*
 * Names the onboarding screens that may be injected through this module; complete = false lets
 * their dependencies, such as Bus, be bound by other modules.
 */
package com.dorlavex.mobile.onboarding;

import com.dorlavex.mobile.onboarding.countryselection.CountrySelectionFragment;

import dagger.Module;

@Module(injects = {
        OnboardingActivity.class,
        WelcomeFragment.class,
        CountrySelectionFragment.class,
        StartNowFragment.class,
        LoginFragment.class,
        FeaturesPagerFragment.class
}, complete = false)
public class OnboardingModule {
}
