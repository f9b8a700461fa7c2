package com.dorlavex.mobile.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.dorlavex.mobile.core.UserSystemProfileProvider}.
 */
public final class UserSystemProfileProvider$$InjectAdapter extends Binding<UserSystemProfileProvider>
        implements MembersInjector<UserSystemProfileProvider>, Provider<UserSystemProfileProvider> {
    private Binding<PackageInfo> info;
    private Binding<TelephonyManager> telephonyManager;
    private Binding<Context> context;

    public UserSystemProfileProvider$$InjectAdapter() {
        // The first key is for provisioning and the second for member injection. The true flag
        // marks the binding as singleton, matching @Singleton on the class.
        super("com.dorlavex.mobile.core.UserSystemProfileProvider", "members/com.dorlavex.mobile.core.UserSystemProfileProvider",
                true, UserSystemProfileProvider.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified class name and requested on behalf of
        // UserSystemProfileProvider, so a missing binding is reported against it.
        info = (Binding<PackageInfo>) linker.requestBinding("android.content.pm.PackageInfo", UserSystemProfileProvider.class, getClass().getClassLoader());
        telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", UserSystemProfileProvider.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", UserSystemProfileProvider.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectBindings, Set<Binding<?>> injectMembersBindings) {
        // All three dependencies go to the member set because they are injected into fields; the
        // constructor takes no arguments.
        injectMembersBindings.add(info);
        injectMembersBindings.add(telephonyManager);
        injectMembersBindings.add(context);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public UserSystemProfileProvider get() {
        // Fields stay null until injectMembers fills them.
        UserSystemProfileProvider result = new UserSystemProfileProvider();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the dependencies of {@code UserSystemProfileProvider}.
     */
    @Override
    public void injectMembers(UserSystemProfileProvider object) {
        // attach() must have run first, or these bindings are still null.
        object.info = info.get();
        object.telephonyManager = telephonyManager.get();
        object.context = context.get();
    }

}
