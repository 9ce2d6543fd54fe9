/*
 * Dagger binding that supplies LocationUtils. attach resolves the Application binding through the
 * Linker, getDependencies reports it, and get constructs LocationUtils from it.
 */
package com.cyterel.app.data.location;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationUtils$$InjectAdapter extends Binding<LocationUtils> implements Provider<LocationUtils> {
  private Binding<Application> application;

  public LocationUtils$$InjectAdapter() {
    // The true flag marks this as a singleton binding, in line with the class annotation.
    super("com.cyterel.app.data.location.LocationUtils", "members/com.cyterel.app.data.location.LocationUtils", true, LocationUtils.class);
  }

  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override public LocationUtils get() {
    // Calling get before attach fails because application is still null.
    LocationUtils result = new LocationUtils(application.get());
    return result;
  }
}
