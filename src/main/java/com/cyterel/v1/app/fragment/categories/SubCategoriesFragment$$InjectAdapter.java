/*
 * Fills SubCategoriesFragment's fields for Dagger. attach looks up the DataManager binding and
 * InjectingFragment's members binding, and getDependencies reports both. injectMembers sets the
 * data field, then hands the same object to the superclass injector. attach must run before get or
 * injectMembers, since both read the bindings it looked up.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of SubCategoriesFragment.
 */
public final class SubCategoriesFragment$$InjectAdapter extends Binding<SubCategoriesFragment> implements MembersInjector<SubCategoriesFragment>, Provider<SubCategoriesFragment> {
  private Binding<DataManager> data;
  private Binding<InjectingFragment> supertype;

  public SubCategoriesFragment$$InjectAdapter() {
    // The fragment is registered under both a provision key and a members key, without scoping, so
    // the graph can build a new fragment or only fill one that already exists.
    super("com.cyterel.v1.app.fragment.categories.SubCategoriesFragment", "members/com.cyterel.v1.app.fragment.categories.SubCategoriesFragment", false, SubCategoriesFragment.class);
  }

  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", SubCategoriesFragment.class, getClass().getClassLoader());
    // The members key asks for InjectingFragment's field injection, and the false flag lets that
    // class have no injectable fields.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingFragment", SubCategoriesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override public SubCategoriesFragment get() {
    SubCategoriesFragment result = new SubCategoriesFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SubCategoriesFragment object) {
    object.data = data.get();
    supertype.injectMembers(object);
  }
}
