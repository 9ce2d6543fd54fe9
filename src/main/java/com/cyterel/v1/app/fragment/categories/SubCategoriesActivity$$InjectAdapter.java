/*
 * Dagger binding for SubCategoriesActivity. attach requests the UpNavigator binding and the
 * members binding of PremiseAuthenticatedActivity, and injectMembers sets upNavigator before
 * delegating inherited fields to that supertype binding. get constructs a new activity and injects
 * it, since the binding is not a singleton. Both binding fields are null until attach has run, so
 * injection must follow linking.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link SubCategoriesActivity} and injects its members.
 */
public final class SubCategoriesActivity$$InjectAdapter extends Binding<SubCategoriesActivity>
    implements MembersInjector<SubCategoriesActivity>, Provider<SubCategoriesActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public SubCategoriesActivity$$InjectAdapter() {
    super("com.cyterel.v1.app.fragment.categories.SubCategoriesActivity", "members/com.cyterel.v1.app.fragment.categories.SubCategoriesActivity", false, SubCategoriesActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", SubCategoriesActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector rather than a provider, so
    // inherited injected fields are handled there.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", SubCategoriesActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete list of dependencies
   * for this type.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(supertype);
  }

  @Override public SubCategoriesActivity get() {
    SubCategoriesActivity result = new SubCategoriesActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SubCategoriesActivity object) {
    // Only upNavigator is set here; everything declared in superclasses comes from the supertype
    // call.
    object.upNavigator = upNavigator.get();
    supertype.injectMembers(object);
  }

}
