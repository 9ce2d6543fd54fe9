/*
 * Fills SubCategoriesListFragment's fields for Dagger. attach looks up the DataManager binding and
 * CategoriesListBaseFragment's members binding, and getDependencies reports both. injectMembers
 * sets data first, then passes the object to the base-class injector so the inherited fields are
 * filled too. attach must run before get or injectMembers.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of SubCategoriesListFragment.
 */
public final class SubCategoriesListFragment$$InjectAdapter extends Binding<SubCategoriesListFragment> implements MembersInjector<SubCategoriesListFragment>, Provider<SubCategoriesListFragment> {
  private Binding<DataManager> data;
  private Binding<CategoriesListBaseFragment> supertype;

  public SubCategoriesListFragment$$InjectAdapter() {
    // The fragment is registered under a provision key and a members key, without scoping, so
    // Dagger can either build one or fill an existing one.
    super("com.cyterel.v1.app.fragment.categories.SubCategoriesListFragment", "members/com.cyterel.v1.app.fragment.categories.SubCategoriesListFragment", false, SubCategoriesListFragment.class);
  }

  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", SubCategoriesListFragment.class, getClass().getClassLoader());
    // The members key requests the base fragment's field injection, and the false flag lets that
    // class have no injectable fields.
    supertype = (Binding<CategoriesListBaseFragment>) linker.requestBinding("members/com.cyterel.v1.app.fragment.categories.CategoriesListBaseFragment", SubCategoriesListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override public SubCategoriesListFragment get() {
    SubCategoriesListFragment result = new SubCategoriesListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SubCategoriesListFragment object) {
    object.data = data.get();
    supertype.injectMembers(object);
  }
}
