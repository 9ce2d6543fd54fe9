/*
 * Dagger binding that creates AdvertisingClientUtil: attach looks up the Application binding,
 * getDependencies reports it so the graph can check it, and get passes its value into the
 * constructor.
 */
package com.cyterel.app.data.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AdvertisingClientUtil$$InjectAdapter extends Binding<AdvertisingClientUtil> implements Provider<AdvertisingClientUtil> {
  private Binding<Application> application;

  public AdvertisingClientUtil$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the class's own scope.
    super("com.cyterel.app.data.util.AdvertisingClientUtil", "members/com.cyterel.app.data.util.AdvertisingClientUtil", true, AdvertisingClientUtil.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", AdvertisingClientUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a get-time dependency because the Application is a constructor argument.
    getBindings.add(application);
  }

  @Override
  public AdvertisingClientUtil get() {
    AdvertisingClientUtil result = new AdvertisingClientUtil(application.get());
    return result;
  }

}
