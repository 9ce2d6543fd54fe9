/*
 * Wires a CategoriesFragment into a Dagger object graph. The constructor registers the provider
 * key and the members key. attach asks the linker for the DataManager binding and for the members
 * binding of InjectingFragmentWithVisibility, and getDependencies reports both as
 * members-injection dependencies. get builds a new fragment and fills it through injectMembers,
 * which sets data and then lets the supertype binding fill the parent class's fields. attach must
 * run before get or injectMembers, since both read the bindings it stores.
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
 * Holds references to all @Injected objects and services that a CategoriesFragment needs.
 */
public final class CategoriesFragment$$InjectAdapter extends Binding<CategoriesFragment>
    implements Provider<CategoriesFragment>, MembersInjector<CategoriesFragment> {
  private Binding<DataManager> data;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public CategoriesFragment$$InjectAdapter() {
    super("com.cyterel.v1.app.fragment.categories.CategoriesFragment", "members/com.cyterel.v1.app.fragment.categories.CategoriesFragment", false, CategoriesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", CategoriesFragment.class, getClass().getClassLoader());
    // The trailing false lets this superclass binding resolve even when the parent class has no
    // @Inject members of its own.
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", CategoriesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CategoriesFragment get() {
    CategoriesFragment result = new CategoriesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CategoriesFragment object) {
    object.data = data.get();
    supertype.injectMembers(object);
  }
}
