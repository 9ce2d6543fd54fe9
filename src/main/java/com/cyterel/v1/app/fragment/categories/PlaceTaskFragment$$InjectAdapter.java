/*
 * Dagger binding for PlaceTaskFragment. attach looks up the DataManager binding and the members
 * binding of InjectingFragmentWithVisibility, and get builds a new fragment and fills it through
 * injectMembers. Both binding fields stay null until attach runs, so get and injectMembers depend
 * on the linker having attached this binding first.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link PlaceTaskFragment} and injects its members.
 */
public final class PlaceTaskFragment$$InjectAdapter extends Binding<PlaceTaskFragment>
    implements MembersInjector<PlaceTaskFragment>, Provider<PlaceTaskFragment> {
  private Binding<DataManager> data;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public PlaceTaskFragment$$InjectAdapter() {
    // Registers both the provider key and the members key for the class with singleton off, so
    // each get call builds a fresh fragment.
    super("com.cyterel.v1.app.fragment.categories.PlaceTaskFragment", "members/com.cyterel.v1.app.fragment.categories.PlaceTaskFragment", false, PlaceTaskFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", PlaceTaskFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", PlaceTaskFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete list of dependencies
   * for this type.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override public PlaceTaskFragment get() {
    PlaceTaskFragment result = new PlaceTaskFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Sets the fragment's own data field, then hands the object to the superclass binding so
   * inherited injected fields are filled too.
   */
  @Override public void injectMembers(PlaceTaskFragment object) {
    object.data = data.get();
    supertype.injectMembers(object);
  }

}
