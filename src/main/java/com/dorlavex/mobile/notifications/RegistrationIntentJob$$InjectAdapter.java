/*
 * Builds RegistrationIntentJob instances for the Dagger graph and injects their Bus and Context
 * fields, then any members of the Job superclass. attach must run first so the three bindings
 * exist. get uses the no-argument constructor before injecting.
 */
package com.dorlavex.mobile.notifications;

import android.content.Context;

import com.evernote.android.job.Job;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegistrationIntentJob$$InjectAdapter extends Binding<RegistrationIntentJob> implements Provider<RegistrationIntentJob>, MembersInjector<RegistrationIntentJob> {
  private Binding<Bus> bus;
  private Binding<Context> context;
  private Binding<Job> supertype;

  public RegistrationIntentJob$$InjectAdapter() {
    // false means not singleton, so each get returns a new job.
    super("com.dorlavex.mobile.notifications.RegistrationIntentJob", "members/com.dorlavex.mobile.notifications.RegistrationIntentJob", false, com.dorlavex.mobile.notifications.RegistrationIntentJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.dorlavex.mobile.notifications.RegistrationIntentJob.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.dorlavex.mobile.notifications.RegistrationIntentJob.class, getClass().getClassLoader());
    // The members key of Job targets its injectable fields. mustHaveInjections false lets Job have
    // none, and library true keeps the binding out of unused-binding reports.
    supertype = (Binding<Job>) linker.requestBinding("members/com.evernote.android.job.Job", com.dorlavex.mobile.notifications.RegistrationIntentJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.dorlavex.mobile.notifications.RegistrationIntentJob get() {
    com.dorlavex.mobile.notifications.RegistrationIntentJob result = new com.dorlavex.mobile.notifications.RegistrationIntentJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.dorlavex.mobile.notifications.RegistrationIntentJob object) {
    object.bus = bus.get();
    object.context = context.get();
    // Superclass members are injected after the subclass's own fields.
    supertype.injectMembers(object);
  }

}
