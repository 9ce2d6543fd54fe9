/*
 * Dagger binding that builds CheckinFragment objects and fills their injected fields. attach asks
 * the Linker for the DataManager binding and for the members binding of
 * InjectingFragmentWithVisibility. getDependencies reports both as members-injection dependencies.
 * get constructs a fragment and injects it; injectMembers sets data and then hands the object to
 * the supertype binding. attach must run before get or injectMembers, because both binding fields
 * stay null until then.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into CheckinFragment
 */
public final class CheckinFragment$$InjectAdapter extends Binding<CheckinFragment>
    implements MembersInjector<CheckinFragment>, Provider<CheckinFragment> {
  private Binding<DataManager> data;
  private Binding<InjectingFragmentWithVisibility> supertype;
  public CheckinFragment$$InjectAdapter() {
    // The first key is the one other bindings use to request a CheckinFragment, the second is the
    // key for injecting its members, and false marks the binding as not a singleton.
    super("com.cyterel.v1.app.fragment.checkin.CheckinFragment", "members/com.cyterel.v1.app.fragment.checkin.CheckinFragment", false, CheckinFragment.class);
  }
  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", CheckinFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", CheckinFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }
  @Override public CheckinFragment get() {
    CheckinFragment result = new CheckinFragment();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(CheckinFragment object) {
    object.data = data.get();
    // The subclass field is set first, then the superclass's injected fields are filled through
    // its own binding.
    supertype.injectMembers(object);
  }
}
