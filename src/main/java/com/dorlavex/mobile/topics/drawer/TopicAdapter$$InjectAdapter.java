package com.dorlavex.mobile.topics.drawer;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a members/ injection. Note that this binds only the
 * members of the given type. This does not bind an {@code @Inject} constructor
 * or any injectable supertypes.
 */
public final class TopicAdapter$$InjectAdapter extends Binding<TopicAdapter>
        implements MembersInjector<TopicAdapter> {
    private Binding<Bus> bus;

    public TopicAdapter$$InjectAdapter() {
        // The null provide key means this binding only injects members and never constructs a
        // TopicAdapter.
        super(null, "members/com.dorlavex.mobile.topics.drawer.TopicAdapter", false, TopicAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        // This must run before injectMembers, because until then the bus binding is null.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TopicAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
    }

    @Override
    public void injectMembers(TopicAdapter object) {
        object.bus = bus.get();
    }
}
