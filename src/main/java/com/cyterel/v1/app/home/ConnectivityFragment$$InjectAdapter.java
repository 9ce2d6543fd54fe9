/*
 * Fills a ConnectivityFragment's injected fields. attach looks up the DataManager binding and the
 * members binding of InjectingFragmentWithVisibility, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets dataManager first, then lets the supertype
 * binding fill the inherited fields. attach must run before get or injectMembers, because both
 * binding fields stay null until then.
 */
package com.cyterel.v1.app.home;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectivityFragment$$InjectAdapter extends Binding<ConnectivityFragment> implements MembersInjector<ConnectivityFragment>, Provider<ConnectivityFragment> {
  private Binding<DataManager> dataManager;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public ConnectivityFragment$$InjectAdapter() {
    // Registers the provide key, the members/ key and the class; the false flag marks the binding
    // as not a singleton, so each get call builds a new fragment.
    super("com.cyterel.v1.app.home.ConnectivityFragment", "members/com.cyterel.v1.app.home.ConnectivityFragment", false, ConnectivityFragment.class);
  }

  @Override public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", ConnectivityFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", ConnectivityFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override public ConnectivityFragment get() {
    ConnectivityFragment result = new ConnectivityFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ConnectivityFragment object) {
    object.dataManager = dataManager.get();
    supertype.injectMembers(object);
  }

}
