package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.mobile.core.RxExceptionHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CachingLocalStreamEntryRepositoryDecorator>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors and fields of
 *     {@code CachingLocalStreamEntryRepositoryDecorator}.
 * </ul>
 * <p><strong>Warning:</strong> This class is intended for consumption only by
 * Dagger's generated code. We provide <em>no</em> API stability guarantees.
 */
public final class CachingLocalStreamEntryRepositoryDecorator$$InjectAdapter extends Binding<CachingLocalStreamEntryRepositoryDecorator> implements MembersInjector<CachingLocalStreamEntryRepositoryDecorator>, Provider<CachingLocalStreamEntryRepositoryDecorator> {
	private Binding<StorLocalStreamEntryRepository> localStreamEntryRepository;
	private Binding<RxExceptionHandler> exceptionHandlerFactory;

	public CachingLocalStreamEntryRepositoryDecorator$$InjectAdapter() {
		// Marked singleton, so the graph creates one instance and reuses it.
		super("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", "members/com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", IS_SINGLETON, CachingLocalStreamEntryRepositoryDecorator.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		localStreamEntryRepository = (Binding<StorLocalStreamEntryRepository>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository", CachingLocalStreamEntryRepositoryDecorator.class, getClass().getClassLoader());
		exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", CachingLocalStreamEntryRepositoryDecorator.class, getClass().getClassLoader());
	}

	/**
	 * Returns the binding's transitive dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(localStreamEntryRepository);
		injectMembersBindings.add(exceptionHandlerFactory);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public CachingLocalStreamEntryRepositoryDecorator get() {
		// Uses the no-argument constructor and then injects fields. The cache initializer
		// therefore runs before the dependencies are set.
		CachingLocalStreamEntryRepositoryDecorator result = new CachingLocalStreamEntryRepositoryDecorator();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider.get()}.
	 */
	@Override
	public void injectMembers(CachingLocalStreamEntryRepositoryDecorator object) {
		// Direct field assignment requires these @Inject fields to stay non-private.
		object.localStreamEntryRepository = localStreamEntryRepository.get();
		object.exceptionHandlerFactory = exceptionHandlerFactory.get();
	}
}
