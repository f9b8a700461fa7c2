package com.dorlavex.mobile.stream.entrydb;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LocalStreamLoadingPutResolver>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors and fields of
 *     {@code LocalStreamLoadingPutResolver}.
 * <li>Delegating to the superclass Binding for injections declared by the
 *     superclass.
 * </ul>
 * <p><strong>Warning:</strong> This class is intended for consumption only by
 * Dagger's generated code. We provide <em>no</em> API stability guarantees.
 */
public final class LocalStreamLoadingPutResolver$$InjectAdapter extends Binding<LocalStreamLoadingPutResolver> implements MembersInjector<LocalStreamLoadingPutResolver>, Provider<LocalStreamLoadingPutResolver> {
	private Binding<DefaultPutResolver> supertype;

	public LocalStreamLoadingPutResolver$$InjectAdapter() {
		super("com.dorlavex.mobile.stream.entrydb.LocalStreamLoadingPutResolver", "members/com.dorlavex.mobile.stream.entrydb.LocalStreamLoadingPutResolver", IS_SINGLETON, LocalStreamLoadingPutResolver.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Superclass members are injected through this binding. The two flags let the superclass
		// have no injectable members without failing.
		supertype = (Binding<DefaultPutResolver>) linker.requestBinding("members/com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver", LocalStreamLoadingPutResolver.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Returns the binding's transitive dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public LocalStreamLoadingPutResolver get() {
		LocalStreamLoadingPutResolver result = new LocalStreamLoadingPutResolver();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider.get()}.
	 */
	@Override
	public void injectMembers(LocalStreamLoadingPutResolver object) {
		// Only the superclass is injected; this class has no @Inject fields of its own.
		supertype.injectMembers(object);
	}
}
