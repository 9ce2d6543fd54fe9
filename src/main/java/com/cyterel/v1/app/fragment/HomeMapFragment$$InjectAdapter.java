/*
 * Connects HomeMapFragment to the Dagger object graph. attach looks up a binding for each of the
 * four injected fields, plus the superclass's members binding. getDependencies reports all five as
 * members-injection dependencies. injectMembers copies each binding's value into the fragment's
 * fields, then hands over to the superclass binding. get builds a fresh fragment with its
 * no-argument constructor and injects it, so attach must run before either get or injectMembers.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.cyterel.v1.app.fragment.HomeMapFragment}
 */
public final class HomeMapFragment$$InjectAdapter extends Binding<HomeMapFragment> implements MembersInjector<HomeMapFragment>, Provider<HomeMapFragment> {
  private Binding<DataManager> data;
  private Binding<FrescoImageLoader> frescoImageLoader;
  private Binding<EventTracker> eventTracker;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public HomeMapFragment$$InjectAdapter() {
    // HomeMapFragment is registered under both a provide key and a members key; get below
    // constructs a new instance on every call.
    super("com.cyterel.v1.app.fragment.HomeMapFragment", "members/com.cyterel.v1.app.fragment.HomeMapFragment", false, HomeMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", HomeMapFragment.class, getClass().getClassLoader());
    frescoImageLoader = (Binding<FrescoImageLoader>) linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", HomeMapFragment.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", HomeMapFragment.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", HomeMapFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass, not for a way to construct
    // it.
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", HomeMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled because the fragment is built with its plain constructor and
    // so has no constructor dependencies.
    injectMembersBindings.add(data);
    injectMembersBindings.add(frescoImageLoader);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(experimentPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeMapFragment get() {
    HomeMapFragment result = new HomeMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeMapFragment object) {
    // Fields are assigned directly, so they must stay visible to this package in HomeMapFragment;
    // this class's fields are set before the superclass's.
    object.data = data.get();
    object.frescoImageLoader = frescoImageLoader.get();
    object.eventTracker = eventTracker.get();
    object.experimentPreferences = experimentPreferences.get();
    supertype.injectMembers(object);
  }

}
