package com.cyterel.app.data;

import com.cyterel.app.data.persistence.PersistenceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PlaceDataManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link com.cyterel.app.data.PlaceDataManager#PlaceDataManager}.</li>
 * </ul>
 * @see javax.inject.Inject
 * @generated
 */
public final class PlaceDataManager$$InjectAdapter extends Binding<PlaceDataManager> implements Provider<PlaceDataManager> {
  private Binding<PremiseService> premiseService;
  private Binding<PersistenceHelper> persistenceHelper;
  private Binding<ConfigDataManager> configDataManager;

  public PlaceDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.PlaceDataManager", "members/com.cyterel.app.data.PlaceDataManager", true, PlaceDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", PlaceDataManager.class, getClass().getClassLoader());
    persistenceHelper = (Binding<PersistenceHelper>) linker.requestBinding("com.cyterel.app.data.persistence.PersistenceHelper", PlaceDataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<ConfigDataManager>) linker.requestBinding("com.cyterel.app.data.ConfigDataManager", PlaceDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(premiseService);
    getBindings.add(persistenceHelper);
    getBindings.add(configDataManager);
  }

  @Override
  public PlaceDataManager get() {
    PlaceDataManager result = new PlaceDataManager(premiseService.get(), persistenceHelper.get(), configDataManager.get());
    return result;
  }

}
