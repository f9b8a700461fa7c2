package com.dorlavex.mobile.stream.endless;

import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<EndlessRecyclerOnScrollListener>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors and fields of
 *     {@code EndlessRecyclerOnScrollListener}.
 * </ul>
 * <p><strong>Warning:</strong> This class is intended for consumption only by
 * Dagger's generated code. We provide <em>no</em> API stability guarantees.
 */
public final class EndlessRecyclerOnScrollListener$$InjectAdapter extends Binding<EndlessRecyclerOnScrollListener> implements MembersInjector<EndlessRecyclerOnScrollListener> {
	private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
	private Binding<ActiveTokenProvider> activeTokenProvider;
	private Binding<Bus> bus;

	public EndlessRecyclerOnScrollListener$$InjectAdapter() {
		// The null provide key means this binding can only inject fields into an existing
		// instance; it never constructs one.
		super(null, "members/com.dorlavex.mobile.stream.endless.EndlessRecyclerOnScrollListener", NOT_SINGLETON, EndlessRecyclerOnScrollListener.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Keys are fully qualified class names. Renaming or moving a dependency class requires
		// these strings to change with it.
		localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", EndlessRecyclerOnScrollListener.class, getClass().getClassLoader());
		activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", EndlessRecyclerOnScrollListener.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EndlessRecyclerOnScrollListener.class, getClass().getClassLoader());
	}

	/**
	 * Returns the binding's transitive dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(localStreamEntryRepository);
		injectMembersBindings.add(activeTokenProvider);
		injectMembersBindings.add(bus);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider.get()}.
	 */
	@Override
	public void injectMembers(EndlessRecyclerOnScrollListener object) {
		// Assigns the fields directly, so the @Inject fields must stay non-private.
		object.localStreamEntryRepository = localStreamEntryRepository.get();
		object.activeTokenProvider = activeTokenProvider.get();
		object.bus = bus.get();
	}
}
