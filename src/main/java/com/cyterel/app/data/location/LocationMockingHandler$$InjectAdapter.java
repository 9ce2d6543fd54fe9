/*
 * Dagger binding that supplies LocationMockingHandler. attach resolves the Application binding and
 * the ForLocationMocking-qualified Class binding through the Linker, getDependencies reports both,
 * and get builds the handler from their current values. get depends on attach having run, because
 * the two fields stay null until then.
 */
package com.cyterel.app.data.location;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationMockingHandler$$InjectAdapter extends Binding<LocationMockingHandler> implements Provider<LocationMockingHandler> {
  private Binding<Application> application;
  private Binding<Class> locationMockingClass;

  public LocationMockingHandler$$InjectAdapter() {
    // The first key is the one other bindings request. The true flag marks the binding as a
    // singleton, matching the class annotation.
    super("com.cyterel.app.data.location.LocationMockingHandler", "members/com.cyterel.app.data.location.LocationMockingHandler", true, LocationMockingHandler.class);
  }

  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationMockingHandler.class, getClass().getClassLoader());
    locationMockingClass = (Binding<Class>) linker.requestBinding("@com.cyterel.app.data.annotations.ForLocationMocking()/java.lang.Class", LocationMockingHandler.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(locationMockingClass);
  }

  @Override public LocationMockingHandler get() {
    LocationMockingHandler result = new LocationMockingHandler(application.get(), locationMockingClass.get());
    return result;
  }
}
