/*
 * Supplies PlaceAdapter instances to the injection graph. attach looks up the Application binding,
 * getDependencies reports it, and get builds a new adapter from it. attach must run before get,
 * because application stays null until it does.
 */
package com.cyterel.v1.app.place;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlaceAdapter$$InjectAdapter extends Binding<PlaceAdapter> implements Provider<PlaceAdapter> {
  private Binding<Application> application;

  public PlaceAdapter$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, consistent with get creating a new
    // adapter on every call.
    super("com.cyterel.v1.app.place.PlaceAdapter", "members/com.cyterel.v1.app.place.PlaceAdapter", false, PlaceAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", PlaceAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Application is only a constructor argument, so it goes in getBindings and nothing is added
    // for member injection.
    getBindings.add(application);
  }

  @Override
  public PlaceAdapter get() {
    PlaceAdapter result = new PlaceAdapter(application.get());
    return result;
  }
}
