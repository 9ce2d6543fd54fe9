/*
 * Supplies the singleton TransactionsDataManager to the Dagger graph. attach resolves the
 * PersistenceHelper, PremiseService and ConfigDataManager bindings, getDependencies reports the
 * three as dependencies that get needs, and get passes them to the constructor in that order. get
 * reads the fields set in attach, so calling it before attach fails with a NullPointerException.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.persistence.PersistenceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the field dependencies into {@code TransactionsDataManager}.
 */
public final class TransactionsDataManager$$InjectAdapter extends Binding<TransactionsDataManager> implements Provider<TransactionsDataManager> {
  private Binding<PersistenceHelper> persistenceHelper;
  private Binding<com.cyterel.app.data.PremiseService> premiseService;
  private Binding<com.cyterel.app.data.ConfigDataManager> configDataManager;

  public TransactionsDataManager$$InjectAdapter() {
    // true makes the binding a singleton, so the constructor's background disk load starts only
    // once per graph.
    super("com.cyterel.app.data.TransactionsDataManager", "members/com.cyterel.app.data.TransactionsDataManager", true, TransactionsDataManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    persistenceHelper = (Binding<PersistenceHelper>) linker.requestBinding("com.cyterel.app.data.persistence.PersistenceHelper", TransactionsDataManager.class, getClass().getClassLoader());
    premiseService = (Binding<com.cyterel.app.data.PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", TransactionsDataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<com.cyterel.app.data.ConfigDataManager>) linker.requestBinding("com.cyterel.app.data.ConfigDataManager", TransactionsDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(persistenceHelper);
    getBindings.add(premiseService);
    getBindings.add(configDataManager);
  }

  @Override
  public TransactionsDataManager get() {
    // Argument order must follow the constructor: persistence helper, then service, then config
    // manager.
    TransactionsDataManager result = new TransactionsDataManager(persistenceHelper.get(), premiseService.get(), configDataManager.get());
    return result;
  }

}
