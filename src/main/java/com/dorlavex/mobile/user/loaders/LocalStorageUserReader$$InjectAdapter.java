/*
 * Dagger binding that builds LocalStorageUserReader objects and fills their context and gson
 * fields. attach must run first, because it resolves the two bindings through the linker; get and
 * injectMembers read them. getDependencies tells the graph which bindings this one needs, so a
 * missing Context or Gson can be detected.
 */
package com.dorlavex.mobile.user.loaders;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Inject Adapter Class for class:LocalStorageUserReader
 */

public final class LocalStorageUserReader$$InjectAdapter extends Binding<LocalStorageUserReader> implements MembersInjector<LocalStorageUserReader>, Provider<LocalStorageUserReader>{

	private Binding<Context> context;
	private Binding<Gson> gson;

	public LocalStorageUserReader$$InjectAdapter()
	{
		// The two string keys register this adapter both as the provider of the class and as its
		// members injector; false means it is not a singleton.
		super("com.dorlavex.mobile.user.loaders.LocalStorageUserReader", "members/com.dorlavex.mobile.user.loaders.LocalStorageUserReader", false, LocalStorageUserReader.class);
	}
	@Override
	public void attach(Linker linker)
	{
		context = (Binding<Context>)linker.requestBinding("android.content.Context", LocalStorageUserReader.class, getClass().getClassLoader());
		gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", LocalStorageUserReader.class, getClass().getClassLoader());
	}
	@Override
	public void getDependencies(Set<Binding<?>> injectionSet, Set<Binding<?>> dependencySet)
	{
		dependencySet.add(context);
		dependencySet.add(gson);
	}
	@Override
	public LocalStorageUserReader get()
	{
		// Each call builds a new reader with the no-argument constructor, then fills its fields.
		LocalStorageUserReader result = new LocalStorageUserReader();
		injectMembers(result);
		return result;
	}
	@Override
	public void injectMembers(LocalStorageUserReader object)
	{
		object.context = context.get();
		object.gson = gson.get();
	}
}
