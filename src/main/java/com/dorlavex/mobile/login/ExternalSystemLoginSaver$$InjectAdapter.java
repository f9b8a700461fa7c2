package com.dorlavex.mobile.login;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder for the fields and constructor of classes with {@code @Inject}
 * annotations in their constructors or {@code @Inject} fields or methods. This binding is
 * necessary when performing just in time bindings of concrete types and when injecting
 * members of types.
 */
public final class ExternalSystemLoginSaver$$InjectAdapter extends Binding<ExternalSystemLoginSaver> implements Provider<ExternalSystemLoginSaver>, MembersInjector<ExternalSystemLoginSaver> {
  /**
   * Resolved in attach() and read in injectMembers.
   */
  private Binding<Context> context;

  public ExternalSystemLoginSaver$$InjectAdapter() {
    // Provides the class by name and injects its fields. The false flag means no singleton, so
    // each get() builds a new saver.
    super("com.dorlavex.mobile.login.ExternalSystemLoginSaver", "members/com.dorlavex.mobile.login.ExternalSystemLoginSaver", false, ExternalSystemLoginSaver.class);
  }

  /**
   * Links this binding with its dependencies.
   *
   * @param linker the linker to use when getting bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified name of Context.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ExternalSystemLoginSaver.class, getClass().getClassLoader());
  }

  /**
   * Statically adds the dependent bindings to a set so they can be fulfilled.
   *
   * @param getBindings the set of bindings to add this bindings dependencies to.
   * @param injectMembersBindings the set of bindings to add any members injection dependencies to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is a field dependency only, so it goes into the members set.
    injectMembersBindings.add(context);
  }

  /**
   * Injects the member bindings.
   *
   * @param object instance of the class that contains the members to inject.
   */
  @Override public void injectMembers(ExternalSystemLoginSaver object) {
    object.context = context.get();
  }

  /**
   * Offers a new instance when it is requested by the object graph.
   *
   * @return an instance of the object.
   */
  @Override public ExternalSystemLoginSaver get() {
    // context stays null until injectMembers runs, so the saver is not usable before get()
    // returns.
    ExternalSystemLoginSaver result = new ExternalSystemLoginSaver();
    injectMembers(result);
    return result;
  }
}
