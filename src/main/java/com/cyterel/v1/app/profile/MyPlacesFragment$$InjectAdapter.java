package com.cyterel.v1.app.profile;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.util.TimeUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between class members to be injected and their dependencies.
 */
public final class MyPlacesFragment$$InjectAdapter extends Binding<MyPlacesFragment>
        implements MembersInjector<MyPlacesFragment>, Provider<MyPlacesFragment> {
  private Binding<DataManager> data;
  private Binding<TimeUtil> timeUtil;
  private Binding<InjectingFragment> supertype;

  public MyPlacesFragment$$InjectAdapter() {
    // The first key is the provider key and the second is the members key. The false marks this
    // binding as not a singleton.
    super("com.cyterel.v1.app.profile.MyPlacesFragment", "members/com.cyterel.v1.app.profile.MyPlacesFragment", false, MyPlacesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", MyPlacesFragment.class, getClass().getClassLoader());
    timeUtil = (Binding<TimeUtil>) linker.requestBinding("com.cyterel.v1.util.TimeUtil", MyPlacesFragment.class, getClass().getClassLoader());
    // Requested by members key so InjectingFragment's fields are injected too. The flags mean it
    // need not have injections of its own.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingFragment", MyPlacesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(timeUtil);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance.
   */
  @Override public MyPlacesFragment get() {
    MyPlacesFragment result = new MyPlacesFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object} and its supertypes.
   */
  @Override public void injectMembers(MyPlacesFragment object) {
    // This class's fields are set first, then the base fragment's fields.
    object.data = data.get();
    object.timeUtil = timeUtil.get();
    supertype.injectMembers(object);
  }

}
