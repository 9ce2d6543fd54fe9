package com.cyterel.app.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.GoogleDataManager GoogleDataManager}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class GoogleDataManager$$InjectAdapter extends Binding<GoogleDataManager> implements Provider<GoogleDataManager> {
  private Binding<PremiseGoogleService> googleService;

  public GoogleDataManager$$InjectAdapter() {
    // IS_SINGLETON makes get() be used once and the same instance shared, matching the Singleton
    // annotation.
    super("com.cyterel.app.data.GoogleDataManager", "members/com.cyterel.app.data.GoogleDataManager", IS_SINGLETON, GoogleDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Resolves the service by its fully qualified class name, so renaming or moving
    // PremiseGoogleService changes this key.
    googleService = (Binding<PremiseGoogleService>) linker.requestBinding("com.cyterel.app.data.PremiseGoogleService", GoogleDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(googleService);
  }

  @Override
  public GoogleDataManager get() {
    // The service must be linked by attach() before get() is called.
    GoogleDataManager result = new GoogleDataManager(googleService.get());
    return result;
  }
}
