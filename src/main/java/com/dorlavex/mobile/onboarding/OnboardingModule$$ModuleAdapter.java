/*
 * Registers the onboarding module with the Dagger object graph and builds its instances. INJECTS
 * lists six screens under members/ keys, so they get field injection rather than being provided.
 * The constructor declares no static injections or includes and marks the module as not
 * overriding, not complete and not a library, so bindings such as Bus must come from other
 * modules.
 */
package com.dorlavex.mobile.onboarding;

import dagger.internal.ModuleAdapter;

public final class OnboardingModule$$ModuleAdapter extends ModuleAdapter<OnboardingModule> {
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.onboarding.OnboardingActivity", "members/com.dorlavex.mobile.onboarding.WelcomeFragment", "members/com.dorlavex.mobile.onboarding.countryselection.CountrySelectionFragment", "members/com.dorlavex.mobile.onboarding.StartNowFragment", "members/com.dorlavex.mobile.onboarding.LoginFragment", "members/com.dorlavex.mobile.onboarding.FeaturesPagerFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };


  public OnboardingModule$$ModuleAdapter() {
    super(OnboardingModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override
  public OnboardingModule newModule() {
    // The module has no state or provider methods, so a plain new instance is enough.
    return new OnboardingModule();
  }
}
