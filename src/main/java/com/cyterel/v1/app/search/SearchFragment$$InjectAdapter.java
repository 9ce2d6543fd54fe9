package com.cyterel.v1.app.search;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SearchFragment}'s injectable members.
 */
public final class SearchFragment$$InjectAdapter extends Binding<SearchFragment>
    implements MembersInjector<SearchFragment>, Provider<SearchFragment> {
  private Binding<DataManager> dataManager;
  private Binding<InjectingFragment> supertype;

  public SearchFragment$$InjectAdapter() {
    // The first key names the provider binding and the second the members binding; false marks it
    // as not a singleton.
    super("com.cyterel.v1.app.search.SearchFragment", "members/com.cyterel.v1.app.search.SearchFragment", false, SearchFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    dataManager = (Binding<DataManager>)linker.requestBinding("com.cyterel.app.data.DataManager", SearchFragment.class, getClass().getClassLoader());
    // A members-only binding of the supertype, so fields declared in InjectingFragment are
    // injected as well.
    supertype = (Binding<InjectingFragment>)linker.requestBinding("members/com.cyterel.v1.InjectingFragment", SearchFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather a complete list of the transitive dependencies
   * of bindings and providers handled by this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchFragment get() {
    SearchFragment result = new SearchFragment();
    // A fragment built here gets its members injected before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchFragment object) {
    object.dataManager = dataManager.get();
    // The fragment's own field is set first, then the supertype's members.
    supertype.injectMembers(object);
  }

}
