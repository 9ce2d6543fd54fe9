package com.cyterel.v1.app.fragment;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the {@code NuxNagBarFragment} class, using field injection.
 */
public final class NuxNagBarFragment$$InjectAdapter extends Binding<NuxNagBarFragment> implements MembersInjector<NuxNagBarFragment>, Provider<NuxNagBarFragment> {
  /**
   * Resolved in attach and read in injectMembers.
   */
  private Binding<DataManager> data;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public NuxNagBarFragment$$InjectAdapter() {
    // The "members/" key marks this binding as the one that fills fields on an existing
    // NuxNagBarFragment instance.
    super("com.cyterel.v1.app.fragment.NuxNagBarFragment", "members/com.cyterel.v1.app.fragment.NuxNagBarFragment", false, NuxNagBarFragment.class);
  }

  /**
   * Used internally by the framework to bind the dependencies to the binding
   *
   * @param linker the linker to which the binding should be attached
   */
  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>)linker.requestBinding("com.cyterel.app.data.DataManager", NuxNagBarFragment.class, getClass().getClassLoader());
    // Requests members injection of the base class, so its injected fields are filled as well.
    supertype = (Binding<InjectingFragmentWithVisibility>)linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", NuxNagBarFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by the framework to update the other dependencies of the binding
   *
   * @param getBindings A set of dependencies which is required for this binding to work.
   * @param injectMembersBindings The members injections required for this binding to work.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are needed only to fill fields, not to construct the fragment.
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the {@code NuxNagBarFragment} class.
   *
   * @return a non-null value
   */
  @Override public NuxNagBarFragment get() {
    // Builds the fragment with its no-argument constructor, then fills its fields.
    NuxNagBarFragment result = new NuxNagBarFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance.
   *
   * @param object the NuxNagBarFragment instance to be injected
   */
  @Override public void injectMembers(NuxNagBarFragment object) {
    // Sets this class's field first, then hands the object to the base class binding.
    object.data = data.get();
    supertype.injectMembers(object);
  }
}
