/*
 * Dagger binding that constructs BatteryDataManager from the Application. attach resolves that one
 * dependency from the linker. getDependencies reports it for linking. get builds a new instance
 * from it, so attach must run before get.
 */
package com.cyterel.app.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BatteryDataManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking itself to the object graph.
 * </ul>
 */
public final class BatteryDataManager$$InjectAdapter extends Binding<BatteryDataManager> implements Provider<BatteryDataManager> {
  private Binding<Application> application;

  public BatteryDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.BatteryDataManager", "members/com.cyterel.app.data.BatteryDataManager", true, BatteryDataManager.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Resolved with no qualifier, so the graph's plain Application binding is injected.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", BatteryDataManager.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override 
  public BatteryDataManager get() {
    BatteryDataManager result = new BatteryDataManager(application.get());
    return result;
  }

}
