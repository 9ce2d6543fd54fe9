/*
 * Lets Dagger both create and inject LocationMockingActivity. get builds an instance through its
 * no-argument constructor and then runs injectMembers. injectMembers sets the application field
 * from the Application binding, then lets the PremiseActivity members binding inject the inherited
 * fields. attach must run before get or injectMembers, because both bindings stay null until the
 * linker supplies them.
 */
package com.cyterel.v1.app.activities;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationMockingActivity$$InjectAdapter extends Binding<LocationMockingActivity> implements Provider<LocationMockingActivity>, MembersInjector<LocationMockingActivity> {
  private Binding<Application> application;
  private Binding<PremiseActivity> supertype;

  public LocationMockingActivity$$InjectAdapter() {
    // The first key lets the class be provided by its type, the second serves members injection,
    // and false leaves the binding unscoped, so every get returns a new instance.
    super("com.cyterel.v1.app.activities.LocationMockingActivity", "members/com.cyterel.v1.app.activities.LocationMockingActivity", false, LocationMockingActivity.class);
  }

  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationMockingActivity.class, getClass().getClassLoader());
    supertype = (Binding<PremiseActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseActivity", LocationMockingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both are members dependencies. Construction needs none, because the constructor takes no
   * arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
    injectMembersBindings.add(supertype);
  }

  @Override public LocationMockingActivity get() {
    LocationMockingActivity result = new LocationMockingActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LocationMockingActivity object) {
    object.application = application.get();
    supertype.injectMembers(object);
  }
}
