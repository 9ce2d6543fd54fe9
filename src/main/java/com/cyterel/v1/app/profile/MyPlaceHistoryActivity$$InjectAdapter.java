/*
 * Dagger binding that fills the two injected fields of MyPlaceHistoryActivity and then hands the
 * object to the superclass's member injection. The linker must call attach before get or
 * injectMembers, because attach resolves the three bindings those methods dereference.
 * getDependencies reports the same three bindings so the graph can be checked and linked. get
 * builds an instance with the no-arg constructor and then runs injectMembers on it.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between class members to be injected and their dependencies.
 */
public final class MyPlaceHistoryActivity$$InjectAdapter extends Binding<MyPlaceHistoryActivity>
        implements MembersInjector<MyPlaceHistoryActivity>, Provider<MyPlaceHistoryActivity> {
  private Binding<DataManager> dataManager;
  private Binding<UpNavigator> upNavigator;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public MyPlaceHistoryActivity$$InjectAdapter() {
    // The first key lets the activity be requested as a type and the "members/" key lets it be
    // member-injected; false marks it as not a singleton.
    super("com.cyterel.v1.app.profile.MyPlaceHistoryActivity", "members/com.cyterel.v1.app.profile.MyPlaceHistoryActivity", false, MyPlaceHistoryActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", MyPlaceHistoryActivity.class, getClass().getClassLoader());
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", MyPlaceHistoryActivity.class, getClass().getClassLoader());
    // Requested by its members key, so this binding only fills the superclass's fields and never
    // constructs a PremiseAuthenticatedActivity.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", MyPlaceHistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance.
   */
  @Override public MyPlaceHistoryActivity get() {
    MyPlaceHistoryActivity result = new MyPlaceHistoryActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object} and its supertypes.
   */
  @Override public void injectMembers(MyPlaceHistoryActivity object) {
    object.dataManager = dataManager.get();
    object.upNavigator = upNavigator.get();
    // Fields declared in PremiseAuthenticatedActivity are filled by its own binding; without this
    // call they would stay null.
    supertype.injectMembers(object);
  }

}
