package com.cyterel.app.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for com.cyterel.app.data.PaypalDataManager.
 * Provides instances of {@link com.cyterel.app.data.PaypalDataManager}.
 */
public final class PaypalDataManager$$InjectAdapter extends Binding<PaypalDataManager> implements Provider<PaypalDataManager> {
  /**
   * Filled in attach() before get() runs.
   */
  private Binding<PremiseService> premiseService;

  public PaypalDataManager$$InjectAdapter() {
    // The true flag marks this binding as singleton, and the second string is its
    // members-injection key.
    super("com.cyterel.app.data.PaypalDataManager", "members/com.cyterel.app.data.PaypalDataManager", true, PaypalDataManager.class);
  }

  /**
   * Used internally to obtain bindings for dependencies.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key has no qualifier, so it matches the unqualified PremiseService provider.
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", PaypalDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The only dependency is reported so the graph can validate and detect cycles.
    getBindings.add(premiseService);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public PaypalDataManager get() {
    // Depends on attach() having already set premiseService.
    PaypalDataManager result = new PaypalDataManager(premiseService.get());
    return result;
  }

}
