/*
 * Fills in HistoryTabFragment's injected fields for Dagger. attach resolves the DataManager
 * binding and the superclass's members binding through the linker, and getDependencies reports
 * both of them. injectMembers sets data and then hands the object to the superclass injector.
 * attach must run before get or injectMembers, because both binding fields stay null until it
 * does.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link HistoryTabFragment}'s members.
 */
public final class HistoryTabFragment$$InjectAdapter extends Binding<HistoryTabFragment> implements MembersInjector<HistoryTabFragment>, Provider<HistoryTabFragment> {
  private Binding<DataManager> data;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public HistoryTabFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.cyterel.v1.app.fragment.HistoryTabFragment", "members/com.cyterel.v1.app.fragment.HistoryTabFragment", false, HistoryTabFragment.class);
  }

  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", HistoryTabFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", HistoryTabFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed only as members-injection dependencies, because the fragment is
    // created with a no-argument constructor.
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override public HistoryTabFragment get() {
    HistoryTabFragment result = new HistoryTabFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(HistoryTabFragment object) {
    object.data = data.get();
    // The superclass's fields are injected after this class's own field.
    supertype.injectMembers(object);
  }

}
