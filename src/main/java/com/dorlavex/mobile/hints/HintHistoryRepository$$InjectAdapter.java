package com.dorlavex.mobile.hints;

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
public final class HintHistoryRepository$$InjectAdapter extends Binding<HintHistoryRepository> implements Provider<HintHistoryRepository>, MembersInjector<HintHistoryRepository> {
  /**
   * Resolved once in attach() and read on every injectMembers call.
   */
  private Binding<Context> context;

  public HintHistoryRepository$$InjectAdapter() {
    // Registers under the class name as provider key and under the "members/" key for field
    // injection. The third argument, true, marks the binding as a singleton, which matches
    // @Singleton on the class.
    super("com.dorlavex.mobile.hints.HintHistoryRepository", "members/com.dorlavex.mobile.hints.HintHistoryRepository", true, HintHistoryRepository.class);
  }

  /**
   * Links this binding with its dependencies.
   *
   * @param linker the linker to use when getting bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified name of Context, so it has to match that type name exactly.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", HintHistoryRepository.class, getClass().getClassLoader());
  }

  /**
   * Statically adds the dependent bindings to a set so they can be fulfilled.
   *
   * @param getBindings the set of bindings to add this bindings dependencies to.
   * @param injectMembersBindings the set of bindings to add any members injection dependencies to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is needed only to fill a field, so it goes into the members set and not into
    // getBindings.
    injectMembersBindings.add(context);
  }

  /**
   * Injects the member bindings.
   *
   * @param object instance of the class that contains the members to inject.
   */
  @Override public void injectMembers(HintHistoryRepository object) {
    // Overwrites the field with the value from the Context binding.
    object.context = context.get();
  }

  /**
   * Offers a new instance when it is requested by the object graph.
   *
   * @return an instance of the object.
   */
  @Override public HintHistoryRepository get() {
    // The constructor takes no arguments and context is set only after it. The field is therefore
    // null inside the constructor.
    HintHistoryRepository result = new HintHistoryRepository();
    injectMembers(result);
    return result;
  }
}
