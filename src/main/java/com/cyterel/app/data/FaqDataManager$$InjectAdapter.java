/*
 * Builds FaqDataManager for a Dagger 1 graph from two dependencies, ConnectivityChecker and
 * PremiseService. attach looks both up by key, getDependencies registers them for linking, and get
 * passes their values to the constructor in that order. attach must run first, or get reads null
 * fields.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.util.ConnectivityChecker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ConstructorInjector for {@link com.cyterel.app.data.FaqDataManager}.
 */
public final class FaqDataManager$$InjectAdapter extends Binding<FaqDataManager> implements Provider<FaqDataManager> {
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<PremiseService> premiseService;

  public FaqDataManager$$InjectAdapter() {
    // True marks the binding as a singleton, agreeing with the @Singleton on FaqDataManager, so
    // the graph reuses the first instance.
    super("com.cyterel.app.data.FaqDataManager", "members/com.cyterel.app.data.FaqDataManager", true, FaqDataManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", FaqDataManager.class, getClass().getClassLoader());
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", FaqDataManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectivityChecker);
    getBindings.add(premiseService);
  }

  @Override public FaqDataManager get() {
    FaqDataManager result = new FaqDataManager(connectivityChecker.get(), premiseService.get());
    return result;
  }

}
