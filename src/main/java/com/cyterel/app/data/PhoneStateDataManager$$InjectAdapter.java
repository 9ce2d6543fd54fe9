package com.cyterel.app.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binding<PhoneStateDataManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link com.cyterel.app.data.PhoneStateDataManager#PhoneStateDataManager}.</li>
 * </ul>
 * @see javax.inject.Inject
 * @generated
 */
public final class PhoneStateDataManager$$InjectAdapter extends Binding<PhoneStateDataManager> implements Provider<PhoneStateDataManager> {
  private Binding<Application> application;
  private Binding<Scheduler> backgroundScheduler;
  private Binding<Scheduler> immediateScheduler;
  private Binding<PremiseService> premiseService;

  public PhoneStateDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.PhoneStateDataManager", "members/com.cyterel.app.data.PhoneStateDataManager", true, PhoneStateDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", PhoneStateDataManager.class, getClass().getClassLoader());
    backgroundScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForBackground()/rx.Scheduler", PhoneStateDataManager.class, getClass().getClassLoader());
    immediateScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForImmediate()/rx.Scheduler", PhoneStateDataManager.class, getClass().getClassLoader());
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", PhoneStateDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(backgroundScheduler);
    getBindings.add(immediateScheduler);
    getBindings.add(premiseService);
  }

  @Override
  public PhoneStateDataManager get() {
    PhoneStateDataManager result = new PhoneStateDataManager(application.get(), backgroundScheduler.get(), immediateScheduler.get(), premiseService.get());
    return result;
  }

}
